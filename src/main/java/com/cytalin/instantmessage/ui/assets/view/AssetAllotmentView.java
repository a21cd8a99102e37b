/*
 * Read-only panel for one lending or allotment record. It inflates a fixed layout into itself, and
 * SetText fills four titled rows plus a status text. Each of the three constructors routes through
 * initView, so the child views are bound whether the view is created from code or from XML.
 */
package com.cytalin.instantmessage.ui.assets.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytalin.instantmessage.ui.crm.view.TitleAlignLeftView;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.StringUtils;

public class AssetAllotmentView extends LinearLayout{
    private TitleAlignLeftView return_time;
    private TextView allot_status;
    private TitleAlignLeftView lend_time;
    private TitleAlignLeftView create_user;
    private TitleAlignLeftView revice_user;
    private Context mContext;


    public AssetAllotmentView(Context context) {
        super(context);
        initView(context, null);
    }

    public AssetAllotmentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public AssetAllotmentView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        mContext = context;

        // Passing this as the root attaches the inflated layout directly to this LinearLayout, so
        // the findViewById calls below search it.
        inflate(getContext(), R.layout.assetsledgerdetail_change_allot, this);

        return_time = (TitleAlignLeftView) findViewById(R.id.return_time);
        allot_status=(TextView) findViewById(R.id.allot_status);
        lend_time = (TitleAlignLeftView) findViewById(R.id.lend_time);
        create_user = (TitleAlignLeftView) findViewById(R.id.create_user);
        revice_user = (TitleAlignLeftView) findViewById(R.id.revice_user);
    }

    public void SetText(String returntime, String lendtime, String createuser, String reviceuser) {
        return_time.setText(returntime);
        // The status depends only on the return time. An empty returntime shows "未归还" (not
        // returned); any other value shows "已归还" (returned).
        if (StringUtils.isEmpty(returntime)) {
            allot_status.setText("未归还");
        } else {
            allot_status.setText("已归还");
        }
        lend_time.setText(lendtime);
        create_user.setText(createuser);
        revice_user.setText(reviceuser);
    }
}
