/*
 * Lets the user choose one of three visibility levels for a board and returns the choice to the
 * caller. onCreate reads the current level from the "visible" extra and the board's ownership from
 * "boardBelong". initView then builds three two-line rows, each a larger title over a smaller gray
 * description, and shows a status icon beside the row that matches the current level. Tapping a
 * row stores its code and title and returns them at once as "visible" and "visibleTitle" with
 * RESULT_OK.
 */
package com.cytalin.instantmessage.ui.board.activity;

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

public class BoardVisibilitySettingActivity extends BaseActivity {

    /**
     * Three tappable rows, one per level. They are TextViews with click listeners, not radio
     * buttons, so no group logic keeps them exclusive; returning on the first tap makes that
     * unnecessary.
     */
    private TextView rb_private,rb_public,rb_net;
    /**
     * Status icons paired with the rows. At most one is made visible, chosen from visibilityValue
     * when the screen opens.
     */
    private ImageView iv_private_status,iv_public_status,iv_net_status;
    /**
     * Level code: "1" private, "2" public, "3" network-wide, as the branches below map them. It
     * starts as the caller's value and a tap overwrites it.
     */
    private String visibilityValue;
    /**
     * Set only by a tap, and holds only the title part of the row text, without the description.
     */
    private String visibilityTitle;
    /**
     * Compared against "2" to swap the first two descriptions for their organization wording. Any
     * other value, including null, keeps the personal and friends wording.
     */
    private String boardBelong;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.boardvisibility_setting);
        setImmergeState();
        visibilityValue = getIntent().getStringExtra("visible");
        boardBelong = getIntent().getStringExtra("boardBelong");
        initView();
    }

    private void initView() {
        setActionBarTitle(R.string.Visual_range);
        setLeftIcon(R.drawable.back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rb_private = (TextView) findViewById(R.id.rb_private);
        iv_private_status = (ImageView) findViewById(R.id.iv_private_status);
        rb_public = (TextView) findViewById(R.id.rb_public);
        iv_public_status = (ImageView) findViewById(R.id.iv_public_status);
        rb_net = (TextView) findViewById(R.id.rb_net);
        iv_net_status = (ImageView) findViewById(R.id.iv_net_status);



        // Sizes are converted from sp to pixels because an AbsoluteSizeSpan built from a single
        // int takes pixels. The same two span objects are attached to all three rows.
        AbsoluteSizeSpan fontSizeBig = new AbsoluteSizeSpan(DisplayUtil.sp2px(this,14));
        AbsoluteSizeSpan fontSizeSmall = new AbsoluteSizeSpan(DisplayUtil.sp2px(this,10));

        //私有
        final String title1 = getResources().getString(R.string.board_visible_member_title);
        String desc1 = getResources().getString(R.string.board_visible_personal_desc);
        if ("2".equals(boardBelong)){//如果是企业看板，显示成员即可查看
            desc1 = getResources().getString(R.string.board_visible_member_desc);
        }
        // Worked layout: with title "AB" and description "CD", the text is "AB\nCD" of length 5.
        // The large span covers 0 to 2, and the gray and small spans cover 2 to 5, so the newline
        // shares the description's smaller gray style.
        final SpannableStringBuilder builder1 = new SpannableStringBuilder(title1 + "\n" + desc1);
        ForegroundColorSpan descSpan1 = new ForegroundColorSpan(getResources().getColor(R.color.gray));
        builder1.setSpan(descSpan1,title1.length(), builder1.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder1.setSpan(fontSizeBig,0,title1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder1.setSpan(fontSizeSmall,title1.length(), builder1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        rb_private.setText(builder1);

        //公开
        final String title2 = getResources().getString(R.string.board_visible_all_title);
        String desc2 = getResources().getString(R.string.board_visible_friends_desc);
        if ("2".equals(boardBelong)){//如果是企业看板，显示组织成员即可查看
            desc2 = getResources().getString(R.string.board_visible_organ_desc);
        }
        final SpannableStringBuilder builder2 = new SpannableStringBuilder(title2 + "\n" + desc2);
        ForegroundColorSpan descSpan2 = new ForegroundColorSpan(getResources().getColor(R.color.gray));
        builder2.setSpan(descSpan2,title2.length(), builder2.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder2.setSpan(fontSizeBig,0,title2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder2.setSpan(fontSizeSmall,title2.length(), builder2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        rb_public.setText(builder2);

        //网络级看板
        final String title3 = getResources().getString(R.string.board_visible_net_title);
        // Unlike the first two rows, the network-level description does not depend on boardBelong.
        String desc3 = getResources().getString(R.string.board_visible_net_all_desc);
        final SpannableStringBuilder builder3 = new SpannableStringBuilder(title3+"\n"+desc3);
        ForegroundColorSpan descSpan3 = new ForegroundColorSpan(getResources().getColor(R.color.gray));
        builder3.setSpan(descSpan3,title3.length(), builder3.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder3.setSpan(fontSizeBig,0,title3.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder3.setSpan(fontSizeSmall,title3.length(), builder3.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        rb_net.setText(builder3);


        // A null or unknown code hides all three icons, so no row appears selected.
        if ("1".equals(visibilityValue)) {//私有
            iv_private_status.setVisibility(View.VISIBLE);
            iv_public_status.setVisibility(View.INVISIBLE);
            iv_net_status.setVisibility(View.INVISIBLE);
        }else if ("2".equals(visibilityValue)) {//公开
            iv_private_status.setVisibility(View.INVISIBLE);
            iv_public_status.setVisibility(View.VISIBLE);
            iv_net_status.setVisibility(View.INVISIBLE);
        }else if ("3".equals(visibilityValue)){//网络
            iv_private_status.setVisibility(View.INVISIBLE);
            iv_public_status.setVisibility(View.INVISIBLE);
            iv_net_status.setVisibility(View.VISIBLE);
        }else{
            iv_private_status.setVisibility(View.INVISIBLE);
            iv_public_status.setVisibility(View.INVISIBLE);
            iv_net_status.setVisibility(View.INVISIBLE);
        }

        // Titles are captured from the final locals above. Each listener sets code and title
        // together, so the returned pair always matches.
        rb_private.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                visibilityValue = "1";
                visibilityTitle = title1;
                intentWithData();
            }
        });
        rb_public.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                visibilityValue = "2";
                visibilityTitle = title2;
                intentWithData();
            }
        });
        rb_net.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                visibilityValue = "3";
                visibilityTitle = title3;
                intentWithData();
            }
        });
    }

    /**
     * Pressing back or the back icon instead finishes without calling setResult here, so the
     * caller gets no chosen level.
     */
    private void intentWithData() {
        Intent it = new Intent();
        it.putExtra("visible",visibilityValue);
        it.putExtra("visibleTitle", visibilityTitle);
        setResult(RESULT_OK,it);
        finish();
    }
}
