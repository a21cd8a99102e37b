/*
 * Shows a bottom-anchored, single-column picker titled 选择任务状态 that offers four fixed work-status
 * choices through a CompassMyWorkStatusListAdapter. The base OneColumnSelectDialog gets the
 * layout, title and gravity, and the constructor then installs the adapter. initView wires the
 * cancel text, lets the base class set up the view, and then loads the choices. getParams sizes
 * the window.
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
 * 任务状态选择对话框
 */
public class CompassMyWorkSelectStatusDialog extends OneColumnSelectDialog<SelectType> {
    private TextView tv_cancel;

    public CompassMyWorkSelectStatusDialog(Context context) {
        super(context, R.layout.select_attendgroup_dialog, "选择任务状态", Gravity.BOTTOM);

        // initView clears and fills whatever adapter this field holds, so this assignment decides
        // which list type shows the choices.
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
        // Clearing first keeps the list at exactly these four entries even if the adapter already
        // held items when initView runs.
        adapter.clear();
        List<SelectType> list = new ArrayList<>();
        SelectType entity2 = new SelectType("全部工作", "");
        list.add(entity2);
        // Only the three daily entries carry numeric codes, 1001, 1002 and 1003 in display order.
        // 全部工作 is given an empty code.
        SelectType entity3 = new SelectType("今日待办", "1001");
        list.add(entity3);
        SelectType entity4 = new SelectType("今日进行", "1002");
        list.add(entity4);
        SelectType entity5 = new SelectType("今日完成", "1003");
        list.add(entity5);
        adapter.addData(list);
    }

    @Override
    public WindowManager.LayoutParams getParams() {
        // Changes the window's own attribute object in place, setting the width to
        // DisplayUtil.widthPixels and the height to wrap content, and returns that same object.
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        params.width = 1 * DisplayUtil.widthPixels;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        return params;
    }
}
