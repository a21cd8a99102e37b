/*
 * Renders one row with an icon and a text, both fixed at construction. The text view is hidden
 * when the text is empty, and the icon when the resource id is -1.
 */
package com.cytalin.instantmessage.ui.card.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytalin.instantmessage.base.CoustomBaseView;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.StringUtils;

/**
 * 卡片时间信息项（图标加文字）
 */
public class CardTimeInfoView extends CoustomBaseView {
    private TextView tv_card_attr_value;
    private String count;
    private int resId;
    private ImageView iv_card_attr_img;

    /**
     * count is the full row text, not a number; CardOtherInfoView passes prefixed dates or an
     * hours value.
     */
    public CardTimeInfoView(Context context, String count, int resId) {
        super(context, R.layout.card_time_info_view);
        this.count = count;
        this.resId = resId;
        setData();
    }

    /**
     * Reads the stored text and resource id, so it runs only after the constructor has stored
     * them.
     */
    private void setData() {
        iv_card_attr_img.setImageResource(resId);
        tv_card_attr_value.setText(count);
        // An empty or null text hides the text view.
        if (!StringUtils.isEmpty(count)) {
            tv_card_attr_value.setVisibility(View.VISIBLE);
        } else {
            tv_card_attr_value.setVisibility(View.GONE);
        }
        // Passing -1 as resId hides the icon.
        if (resId != -1) {
            iv_card_attr_img.setVisibility(View.VISIBLE);
        } else {
            iv_card_attr_img.setVisibility(View.GONE);
        }
    }


    @Override
    public void initView() {
        iv_card_attr_img = (ImageView) rootView.findViewById(R.id.iv_card_attr_img);
        tv_card_attr_value = (TextView) rootView.findViewById(R.id.tv_card_attr_value);

    }

    @Override
    public String getTextString() {
        // Returns null, since this row has no editable text.
        return null;
    }

}
