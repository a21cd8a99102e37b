/*
 * Bottom-anchored picker titled 结束 that offers three ways a repeat can end, shown one per row by
 * CompassMyWorkStatusListAdapter. initView wires the cancel text and calls the base setup before
 * it clears the adapter and adds the choices. getParams makes the window as wide as
 * DisplayUtil.widthPixels.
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
 * 重复结束方式选择对话框
 */
public class CompassProgrammeRepeatEndTypeDialog extends OneColumnSelectDialog<SelectType> {
    private TextView tv_cancel;

    public CompassProgrammeRepeatEndTypeDialog(Context context) {
        // Shares the compass_programme_repeattype_dialog layout with the repeat-type and
        // repeat-date pickers, so any change to that layout affects all three.
        super(context, R.layout.compass_programme_repeattype_dialog, "结束", Gravity.BOTTOM);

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
        // Codes are fixed per entry: 永不 is "1", 次数 is "2" and 日期 is "3". Reordering the add calls
        // below changes where an entry appears but not its code.
        SelectType entity1 = new SelectType("永不", "1");
        SelectType entity2 = new SelectType("次数", "2");
        SelectType entity3 = new SelectType("日期", "3");
        list.add(entity1);
        list.add(entity2);
        list.add(entity3);
        adapter.addData(list);
    }

    @Override
    public WindowManager.LayoutParams getParams() {
        // Edits the window's current attributes directly and returns them, with full width from
        // DisplayUtil.widthPixels and height wrapping the three rows.
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        params.width = 1 * DisplayUtil.widthPixels;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        return params;
    }
}
