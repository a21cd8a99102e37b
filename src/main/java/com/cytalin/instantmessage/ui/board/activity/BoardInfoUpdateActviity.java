/*
 * Hosts one text-editing fragment for changing a descriptive board field; the field is chosen by
 * the enum name passed under MODE_KEY, and the current value from "paramValue" is handed to that
 * fragment.
 */
package com.cytalin.instantmessage.ui.board.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.ui.board.fragment.TxtEditFragment;
import com.cytalin.instantmessagetest.R;

/**
 * 类描述：用来修改圈子某些说明性的字段信息
 */
public class BoardInfoUpdateActviity extends BaseActivity {
    public static final String MODE_KEY = "BoardInfoUpdateActviity.mode.key";
    private TxtUpdateType mMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frame_layout);
        setFragment();
    }

    private void setFragment() {
        String value = getIntent().getStringExtra(MODE_KEY);
        String strValue = getIntent().getStringExtra("paramValue");
        if (!TextUtils.isEmpty(value)) {
            // valueOf needs the exact constant name, and any other non-empty string throws
            // IllegalArgumentException. An empty or missing extra leaves mMode null, and no
            // fragment is shown.
            mMode = TxtUpdateType.valueOf(value);
        }

        // Both modes open the same fragment, which receives only the value and not which field it
        // is.
        if (mMode == TxtUpdateType.NAME || mMode == TxtUpdateType.INTRO) {
            this.updateBoardName(strValue);
        }
    }

    /**
     * 修改某些说明性信息
     *
     * @param paramValue 待修改的字段值
     */
    private void updateBoardName(String paramValue) {
        FragmentTransaction trx = getSupportFragmentManager().beginTransaction();
        TxtEditFragment txtEditFragment = TxtEditFragment.newInstance();
        Bundle bundle = new Bundle();
        bundle.putString("paramValue", paramValue);
        txtEditFragment.setArguments(bundle);

        // replace swaps out whatever is in frame_list, so repeated calls still leave a single
        // editor.
        trx.replace(R.id.frame_list, txtEditFragment);
        trx.commit();
    }


    public enum TxtUpdateType {
        NAME, INTRO;
    }
}
