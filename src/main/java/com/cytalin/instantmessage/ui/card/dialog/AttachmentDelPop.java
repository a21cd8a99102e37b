/*
 * Popup offering a single delete action for one card attachment. Tapping tv_attachment_del posts
 * cardId and fileId to the card file delete endpoint. A valid response closes the popup and hands
 * the response back through closeAndReturn, while an invalid one shows the server message.
 */
package com.cytalin.instantmessage.ui.card.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BasePopWindow;
import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.utils.DisplayUtil;

import java.util.Map;

public class AttachmentDelPop extends BasePopWindow {

    private TextView tv_attachment_del;
    //附件的id
    private String fileId;
    //cardId
    private String cardId;

    public AttachmentDelPop(Context context, String cardId, String fileId) {
        super(context, R.layout.attachment_option_layout);
        this.fileId = fileId;
        this.cardId = cardId;
        // setListener dereferences tv_attachment_del, which only initView assigns, so initView
        // must already have run inside the super constructor by this point.
        setListener();
    }

    @Override
    public void initView(View view) {
        tv_attachment_del = (TextView) view.findViewById(R.id.tv_attachment_del);
    }

    private void setListener() {
        tv_attachment_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //删除附件
                delAttachment();
            }
        });
    }

    @Override
    public void setLayoutParam() {
        // Size is a fraction of the screen: 30% of the width and 20% of the height, so a 1080x1920
        // screen gives 324x384 pixels.
        setWidth((int) (DisplayUtil.widthPixels * 0.3));
        setHeight((int) (DisplayUtil.heightPixels * 0.2));
        // Being outside-touchable and focusable, with a background drawable set, lets a touch
        // outside the popup dismiss it.
        setOutsideTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.TRANSPARENT));
    }

    /**
     * 删除附件
     */
    private void delAttachment() {
        Map<String, String> params = InstantMessageApplication.instance.getParams_2();
        params.put("cardId", cardId);
        params.put("id", fileId);
        Request<BaseResponse> request = new Request<BaseResponse>();
        request.loadDataPost("/api/card/cardFileDelete.json", BaseResponse.class, null, params, new Request.OnNetWorkListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse object) {
                // A null response or a network error leaves the popup open with nothing shown.
                if (object != null) {
                    if (object.isVaild()) {
                        closeAndReturn(object);
                    } else {
                        ToastUtil.getInstance((Activity) mContext).show(object.getMsg());
                    }
                }
            }

            @Override
            public void onError() {

            }
        });
    }
}
