/*
 * Lets the user choose who can see a card (everyone, board members or card members) and sends the
 * choice back through setResult. Each option row shows a large title over a smaller gray
 * description, built as one spannable string. The incoming "visible" extra decides which checkmark
 * is shown. Tapping a row sets the code and its title and calls intentWithData, which returns them
 * and closes the screen.
 */
package com.cytalin.instantmessage.ui.board.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.DisplayUtil;

/**
 * 类描述：可视范围设置
 */
public class BoardCardVisibilitySettingActivity extends BaseActivity {
    private String visibilityValue;//选择值
    private String visibilityTitle;//选择的标签文字
    private TextView rb_public, rb_board_member, rb_card_member;
    private ImageView iv_public_status, iv_board_member_status, iv_card_member_status;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.boardcardvisibility_setting);
        setImmergeState();

        visibilityValue = getIntent().getStringExtra("visible");
        initView();
    }

    private void initView() {
        this.setActionBarTitle(R.string.Visual_range);
        this.setLeftIcon(R.drawable.back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rb_public = (TextView) findViewById(R.id.rb_public);
        iv_public_status = (ImageView) findViewById(R.id.iv_public_status);
        rb_board_member = (TextView) findViewById(R.id.rb_board_member);
        iv_board_member_status = (ImageView) findViewById(R.id.iv_board_member_status);
        rb_card_member = (TextView) findViewById(R.id.rb_card_member);
        iv_card_member_status = (ImageView) findViewById(R.id.iv_card_member_status);

        // The two size spans are created once and attached to all three builders.
        SpannableStringBuilder builder = null;
        AbsoluteSizeSpan fontSizeBig = new AbsoluteSizeSpan(
                DisplayUtil.sp2px(this, 14));                   //定义标题字段样式
        AbsoluteSizeSpan fontSizeSmall = new AbsoluteSizeSpan(
                DisplayUtil.sp2px(this, 10));                   //定义描述字段样式

        final String title1 = getResources().getString(R.string.card_visible_all);
        final String desc1 = getResources().getString(R.string.card_visible_all_desc);
        // The title and description are joined with a newline so they show as two lines in one
        // TextView.
        builder = new SpannableStringBuilder(title1 + "\n" + desc1);
        ForegroundColorSpan descSpan1 = new ForegroundColorSpan(getResources().getColor(R.color.gray));
        // The gray color and the small size run from the end of the title to the end of the text,
        // covering the newline and the description. For example, with a 4-character title and a
        // 10-character description the builder is 15 long: the large span covers 0 to 4, and the
        // small gray spans cover 4 to 15.
        builder.setSpan(descSpan1, title1.length(), builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(fontSizeBig, 0, title1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(fontSizeSmall, title1.length(), builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        rb_public.setText(builder);

        final String title2 = getResources().getString(R.string.card_visible_board_mem);
        final String desc2 = getResources().getString(R.string.card_visible_board_mem_desc);
        builder = new SpannableStringBuilder(title2 + "\n" + desc2);
        ForegroundColorSpan descSpan2 = new ForegroundColorSpan(getResources().getColor(R.color.gray));
        builder.setSpan(descSpan2, title2.length(), builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(fontSizeBig, 0, title2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(fontSizeSmall, title2.length(), builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        rb_board_member.setText(builder);

        final String title3 = getResources().getString(R.string.card_visible_card_mem);
        final String desc3 = getResources().getString(R.string.card_visible_card_mem_desc);
        builder = new SpannableStringBuilder(title3 + "\n" + desc3);
        ForegroundColorSpan descSpan3 = new ForegroundColorSpan(getResources().getColor(R.color.gray));
        builder.setSpan(descSpan3, title3.length(), builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(fontSizeBig, 0, title3.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(fontSizeSmall, title3.length(), builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        rb_card_member.setText(builder);

        // The codes are "0" for everyone, "1" for board members and "2" for card members. Any
        // other value, including a missing extra, leaves every checkmark as the layout defines it.
        if ("1".equals(visibilityValue)) {
            iv_public_status.setVisibility(View.INVISIBLE);
            iv_board_member_status.setVisibility(View.VISIBLE);
            iv_card_member_status.setVisibility(View.INVISIBLE);
        } else if ("0".equals(visibilityValue)) {
            iv_public_status.setVisibility(View.VISIBLE);
            iv_board_member_status.setVisibility(View.INVISIBLE);
            iv_card_member_status.setVisibility(View.INVISIBLE);
        } else if ("2".equals(visibilityValue)) {
            iv_public_status.setVisibility(View.INVISIBLE);
            iv_board_member_status.setVisibility(View.INVISIBLE);
            iv_card_member_status.setVisibility(View.VISIBLE);
        }

        rb_public.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same codes as the check above, and the row's title becomes the label
                // returned under "visibleTitle".
                visibilityValue = "0";
                visibilityTitle = title1;
                intentWithData();
            }
        });
        rb_board_member.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                visibilityValue = "1";
                visibilityTitle = title2;
                intentWithData();
            }
        });
        rb_card_member.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                visibilityValue = "2";
                visibilityTitle = title3;
                intentWithData();
            }
        });
    }

    /**
     * The result uses the same "visible" key this screen reads on entry, so the caller can pass
     * the returned code back in to reopen the screen with the same mark. The back icon finishes
     * without setting a result.
     */
    private void intentWithData() {
        Intent it = new Intent();
        it.putExtra("visible", visibilityValue);
        it.putExtra("visibleTitle", visibilityTitle);
        setResult(Activity.RESULT_OK, it);
        finish();
    }
}
