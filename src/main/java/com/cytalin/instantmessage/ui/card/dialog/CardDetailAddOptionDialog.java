/*
 * Shows a menu of things that can be added to a card and routes each choice. When the card is
 * null, every option does nothing. The label and working-hour options start their own activities
 * and then close the dialog. The checklist option posts a create request and closes once the
 * server answers. Every other option closes the dialog and returns a string tag, and the screen
 * that opened it decides what to do from that tag.
 */
package com.cytalin.instantmessage.ui.card.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseDialog;
import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.base.EventBusObject;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.card.activity.AddLabelActivity;
import com.cytalin.instantmessage.ui.card.activity.SetCardWorkingHourActivity;
import com.cytalin.instantmessage.ui.card.entity.CardInfo;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.utils.DisplayUtil;

import de.greenrobot.event.EventBus;

import java.util.Map;

public class CardDetailAddOptionDialog extends BaseDialog {

    private LinearLayout linear_add_label,linear_add_member,linear_add_attachment
            ,linear_add_expire,linear_add_inventory,linear_add_workinghour,linear_add_beeptimer
            ,linear_add_pic,linear_add_camera,linear_add_plan_begin_time;

    /**
     * Card the options apply to; its ids are copied into intents and requests, so it must be set
     * for any option to act.
     */
    private CardInfo card;

    public CardDetailAddOptionDialog(Context activity, CardInfo card) {
        // Slides in with the bottom-in animation style but is placed at the center of the screen.
        super(activity, R.layout.card_detail_add_option_dialog, R.style.dialog_bottom_in, Gravity.CENTER, false, true);
        this.card = card;
    }

    @Override
    public void initView(View view) {
        linear_add_label = (LinearLayout) view.findViewById(R.id.linear_add_label);
        linear_add_member = (LinearLayout) view.findViewById(R.id.linear_add_member);
        linear_add_expire = (LinearLayout) view.findViewById(R.id.linear_add_expire);
        linear_add_attachment = (LinearLayout) view.findViewById(R.id.linear_add_attachment);
        linear_add_inventory = (LinearLayout) view.findViewById(R.id.linear_add_inventory);
        linear_add_workinghour = (LinearLayout) view.findViewById(R.id.linear_add_workinghour);
        linear_add_beeptimer = (LinearLayout) view.findViewById(R.id.linear_add_beeptimer);
        linear_add_pic = (LinearLayout) view.findViewById(R.id.linear_add_pic);
        linear_add_camera = (LinearLayout) view.findViewById(R.id.linear_add_camera);
        linear_add_plan_begin_time = (LinearLayout) view.findViewById(R.id.linear_add_plan_begin_time);

        setListener();
    }

    private void setListener(){
        linear_add_label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(card!=null){
                    // The label screen receives three ids: the card's key id as cardHeaderId, its
                    // card id as cardId, and its board id.
                    Intent it = new Intent(mContext, AddLabelActivity.class);
                    it.putExtra("cardHeaderId",card.getKeyId());
                    it.putExtra("cardId",card.getCardId());
                    it.putExtra("boardId",card.getBoardId());
                    mContext.startActivity(it);
                    // The activity is started before the dialog closes, so the dialog's context is
                    // still usable for the launch.
                    tipClose();
                }

            }
        });
        linear_add_member.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(card!=null){
                    //通知当前打开的activity 跳转到添加成员界面
                    tipCloseAndReturn("call_back_add_card_mem");
                }
            }
        });
        linear_add_workinghour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(card!=null){
                    //跳转至设置工时界面
                    Intent it = new Intent(mContext,SetCardWorkingHourActivity.class);
                    // Here the extra named cardId carries the card's key id, not getCardId() as
                    // the label option does.
                    it.putExtra("cardId",card.getKeyId());
                    mContext.startActivity(it);
                    tipClose();
                }
            }
        });

        linear_add_beeptimer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(card!=null){
                    // Tag-returning options send a fixed string each; the caller must match these
                    // exact strings to react.
                    tipCloseAndReturn("beep_timer");
                }
            }
        });
        linear_add_expire.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(card!=null){
                    // "expire_close" and "plan_begin_close" are separate tags, so the caller can
                    // tell the expiry option from the planned-start option.
                    tipCloseAndReturn("expire_close");
                }
            }
        });
        linear_add_plan_begin_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(card!=null){
                    tipCloseAndReturn("plan_begin_close");
                }
            }
        });
        linear_add_inventory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(card!=null){
                    // Unlike the other options, the dialog is not closed here; closing waits for
                    // the server response in createInvetory.
                    createInvetory();
                }
            }
        });

        linear_add_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(card!=null){
                    // The picture, camera and file options differ only in the tag they hand back.
                    tipCloseAndReturn("call_back_img");
                }
            }
        });

        linear_add_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(card!=null){
                    tipCloseAndReturn("call_back_camera");
                }
            }
        });

        linear_add_attachment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(card!=null){
                    tipCloseAndReturn("call_back_select_file");
                }
            }
        });
    }

    @Override
    public WindowManager.LayoutParams getParams() {
        WindowManager.LayoutParams attributes = this.getWindow().getAttributes();
        //屏幕宽度的百分比
        attributes.width = (int) (DisplayUtil.widthPixels * 0.75);
        //内容高度
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        return attributes;
    }

    /**
     * 方法描述：创建清单
     * @return void
     */
    private void createInvetory(){
        Map<String, String> params = InstantMessageApplication.instance.getParams_2();
        params.put("cardId", card.getCardId());
        // Every checklist is created with the same fixed title.
        params.put("title", "新清单");
        new Request<BaseResponse>().loadDataPost(
                "/api/card/inventoryCreate.json",
                BaseResponse.class,
                null,
                params,
                new Request.OnNetWorkListener<BaseResponse>() {
                    @Override
                    public void onError() {
                    }

                    @Override
                    public void onSuccess(BaseResponse object) {
                        // A null response leaves the dialog open; any non-null response closes it.
                        if (object != null) {
                            if (object.isVaild()) {
                                // A valid result posts "update_cardinfo" so subscribers on the
                                // default bus can refresh the card.
                                EventBus.getDefault().post(new EventBusObject("update_cardinfo"));
                            } else {
                                // An invalid result shows the server message and the dialog still
                                // closes; mContext must be an Activity for this cast.
                                ToastUtil.getInstance((Activity) mContext).show(object.getMsg());
                            }
                            tipClose();
                        }
                    }
                });
    }
}
