/*
 * Bottom-anchored picker titled 重复时间 that lists the days of a month in one column. It reuses the
 * compass_programme_repeattype_dialog layout and CompassMyWorkStatusListAdapter. initView wires
 * the cancel text, lets the base class set up the view, and then clears and refills the adapter.
 * getParams sizes the window.
 */
package com.cytalin.instantmessage.ui.compass.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.cytalin.instantmessage.base.OneColumnSelectDialog;
import com.cytalin.instantmessage.ui.compass.adapter.CompassMyWorkStatusListAdapter;
import com.cytalin.instantmessage.ui.crm.model.SelectType;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 重复日期（每月第几号）选择对话框
 */
public class CompassProgrammeRepeatDateDialog extends OneColumnSelectDialog<SelectType> {
    private TextView tv_cancel;

    public CompassProgrammeRepeatDateDialog(Context context) {
        super(context, R.layout.compass_programme_repeattype_dialog, "重复时间", Gravity.BOTTOM);

        adapter = new CompassMyWorkStatusListAdapter(mContext);
    }

    @Override
    public void initView(View view) {
        tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipClose();
            }
        });
        super.initView(view);
        adapter.clear();
        List<SelectType> list = new ArrayList<>();
        // j runs from 0 to 30 and is shifted by one, giving 31 entries. For example, j = 0 yields
        // label 1号 with code "1", and j = 30 yields 31号 with code "31". No entry depends on the
        // length of any real month.
        for (int j = 0; j < 31; j++) {
            SelectType entity = new SelectType((j + 1) + "号", (j + 1) + "");
            list.add(entity);
        }
        adapter.addData(list);
    }

    @Override
    public WindowManager.LayoutParams getParams() {
        // Same sizing as the other pickers: the width comes from DisplayUtil.widthPixels and the
        // height wraps the content, set on the window's own attribute object.
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        params.width = 1 * DisplayUtil.widthPixels;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        return params;
    }
}
