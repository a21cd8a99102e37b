/*
 * Bottom-anchored picker titled 重复类型 that lists four repeat periods in one column using
 * CompassMyWorkStatusListAdapter and the compass_programme_repeattype_dialog layout. The
 * constructor installs the adapter after the base setup. initView hooks the cancel text to
 * tipClose, runs the base initView, then clears the adapter and adds the periods. getParams sizes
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
 * 重复类型选择对话框
 */
public class CompassProgrammeRepeatTypeDialog extends OneColumnSelectDialog<SelectType> {
    private TextView tv_cancel;

    public CompassProgrammeRepeatTypeDialog(Context context) {
        super(context, R.layout.compass_programme_repeattype_dialog, "重复类型", Gravity.BOTTOM);

        // Assigned after the super call; initView works on whatever adapter this field holds at
        // that point.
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
        // Emptying the adapter first keeps exactly four rows even if initView finds items already
        // present.
        adapter.clear();
        List<SelectType> list = new ArrayList<>();
        // Codes run "1" to "4" in the order 每日, 每周, 每月, 每年. Each code is tied to its label, not to
        // its position in the list.
        SelectType entity1 = new SelectType("每日", "1");
        SelectType entity2 = new SelectType("每周", "2");
        SelectType entity3 = new SelectType("每月", "3");
        SelectType entity4 = new SelectType("每年", "4");
        list.add(entity1);
        list.add(entity2);
        list.add(entity3);
        list.add(entity4);
        adapter.addData(list);
    }

    @Override
    public WindowManager.LayoutParams getParams() {
        // Returns the window's own attribute object after setting its width to
        // DisplayUtil.widthPixels and its height to wrap content.
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        params.width = 1 * DisplayUtil.widthPixels;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        return params;
    }
}
