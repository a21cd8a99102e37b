/*
 * Lets the user pick whether a board belongs to an organization or to a person, and returns the
 * choice to the caller through setResult. The incoming "boardBelong" extra decides which of the
 * two checkmarks is shown. Tapping either row stores the matching code and title, then
 * intentWithData returns them and closes the screen at once.
 */
package com.cytalin.instantmessage.ui.board.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.DisplayUtil;

/**
 * 类描述：圈子所属设置页面
 */
public class BoardBelongSettingActivity extends BaseActivity {
    private String boardBelong;         //圈子所属（1个人2机构）
    private String boardBelongTitle;  //圈子所属标签
    private TextView rb_board_organ, rb_board_personal;
    private ImageView iv_board_organ_status, iv_board_personal_status;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.boardbelong_setting);
        setImmergeState();

        boardBelong = getIntent().getStringExtra("boardBelong");
        initView();
    }

    private void initView() {
        this.setActionBarTitle(R.string.board_belong);
        this.setLeftIcon(R.drawable.back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rb_board_organ = (TextView) findViewById(R.id.rb_board_organ);
        iv_board_organ_status = (ImageView) findViewById(R.id.iv_board_organ_status);
        rb_board_personal = (TextView) findViewById(R.id.rb_board_personal);
        iv_board_personal_status = (ImageView) findViewById(R.id.iv_board_personal_status);

        // A single 14 sp size span is shared by both titles, and each builder applies it over its
        // whole title, from 0 to the title's length.
        SpannableStringBuilder builder = null;
        AbsoluteSizeSpan fontSizeBig = new AbsoluteSizeSpan(
                DisplayUtil.sp2px(this, 14));                   //定义标题字段样式


        final String title1 = getResources().getString(R.string.board_belong_organ);
        builder = new SpannableStringBuilder(title1);
        builder.setSpan(fontSizeBig, 0, title1.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        rb_board_organ.setText(builder);

        final String title2 = getResources().getString(R.string.board_belong_personal);
        builder = new SpannableStringBuilder(title2);
        builder.setSpan(fontSizeBig, 0, title2.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        rb_board_personal.setText(builder);

        // "1" marks the personal row and "2" marks the organization row; a missing or unknown
        // value hides both checkmarks.
        if ("1".equals(boardBelong)) {
            iv_board_organ_status.setVisibility(View.INVISIBLE);
            iv_board_personal_status.setVisibility(View.VISIBLE);
        }else if ("2".equals(boardBelong)) {
            iv_board_organ_status.setVisibility(View.VISIBLE);
            iv_board_personal_status.setVisibility(View.INVISIBLE);
        }else {
            iv_board_organ_status.setVisibility(View.INVISIBLE);
            iv_board_personal_status.setVisibility(View.INVISIBLE);
        }

        rb_board_organ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The organization row returns "2" together with its own title, which serves as
                // the label the caller can display.
                boardBelong = "2";
                boardBelongTitle = title1;
                intentWithData();
            }
        });
        rb_board_personal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The personal row returns "1", the same code that shows its checkmark when the
                // screen opens.
                boardBelong = "1";
                boardBelongTitle = title2;
                intentWithData();
            }
        });
    }

    /**
     * Returns RESULT_OK with the code under "boardBelong" and the label under "boardBelongTitle".
     * Leaving through the back icon sets no result, so the caller receives RESULT_CANCELED.
     */
    private void intentWithData() {
        Intent it = new Intent();
        it.putExtra("boardBelong", boardBelong);
        it.putExtra("boardBelongTitle", boardBelongTitle);
        setResult(Activity.RESULT_OK, it);
        finish();
    }
}
