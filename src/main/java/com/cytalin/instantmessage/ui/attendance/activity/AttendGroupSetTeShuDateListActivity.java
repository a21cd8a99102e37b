/*
 * Edits the list of special dates passed in through "teshuCheckList" and posts it on the default
 * EventBus under "set_kaoqin_teshu_date". Rows are added as blank entries. Each row's shift
 * (BanCiEntity) comes back through onActivityResult, which uses the request code as the row's
 * position in the adapter. Confirming is refused while any row still lacks a shift.
 */
package com.cytalin.instantmessage.ui.attendance.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.base.EventBusObject;
import com.cytalin.instantmessage.ui.attendance.adapter.AttendGroupSetTeshuDateAddListAdapter;
import com.cytalin.instantmessage.ui.attendance.entity.BanCiEntity;
import com.cytalin.instantmessage.ui.attendance.entity.TeshuDateEntity;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.List;

//考勤组设置 特殊日期页面
public class AttendGroupSetTeShuDateListActivity extends BaseActivity {

    private ListView listviewSetTeshuDate;
    private AttendGroupSetTeshuDateAddListAdapter setTeshuDateListAdapter;
    private LinearLayout linearAddAttendgroupTeshudate;
    private List<TeshuDateEntity> saveList = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.attend_group_teshudate_list_layout);
        setImmergeState();
        // May be null when the caller sent no list; initView then leaves the adapter empty.
        saveList = (List<TeshuDateEntity>) getIntent().getSerializableExtra("teshuCheckList");
        initView();
        setListener();
    }

    private void initView() {
        setActionBarTitle("设置特殊日期");
        listviewSetTeshuDate = (ListView) findViewById(R.id.listview_setTeshudate);
        setTeshuDateListAdapter = new AttendGroupSetTeshuDateAddListAdapter(this);
        listviewSetTeshuDate.setAdapter(setTeshuDateListAdapter);
        // Clearing first ensures the adapter shows only the passed entries.
        if (saveList != null) {
            setTeshuDateListAdapter.clear();
            setTeshuDateListAdapter.addData(saveList);
        }
        linearAddAttendgroupTeshudate = (LinearLayout) findViewById(R.id.linear_add_attend_group_teshudate);
    }

    /**
     * 设置监听事件
     */
    private void setListener() {
        setLeftIcon(R.drawable.back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setRightText("确定", true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveListData();
            }
        });
        linearAddAttendgroupTeshudate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Appends an entry with no date and no shift and scrolls to it; getCount() - 1 is
                // the new row's index.
                setTeshuDateListAdapter.addData(new TeshuDateEntity(null, null));
                listviewSetTeshuDate.setSelection(setTeshuDateListAdapter.getCount() - 1);
            }
        });
    }

    //保存数据
    private void saveListData() {
        saveList = setTeshuDateListAdapter.getList();
        // The first row without a shift shows the toast and returns, so nothing is posted and the
        // page stays open; an empty list passes the check and is posted as empty.
        for (TeshuDateEntity teshu : saveList) {
            if (teshu.getBanci() == null) {
                ToastUtil.getInstance(AttendGroupSetTeShuDateListActivity.this).show("请设置班次");
                return;
            }
        }
        EventBus.getDefault().post(new EventBusObject("set_kaoqin_teshu_date", saveList));
        finish();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results are applied; a cancelled pick leaves the row unchanged.
        if (resultCode == Activity.RESULT_OK) {
            try {
                // The request code is read as the adapter position of the row that asked for a
                // shift; a null data intent or a position outside the list throws inside the try,
                // and the result is then ignored.
                TeshuDateEntity teshuDateEntity = setTeshuDateListAdapter.getItem(requestCode);
                BanCiEntity banci = (BanCiEntity) data.getSerializableExtra("currentBanci");
                teshuDateEntity.setBanci(banci);
                // Redraws the rows so the chosen shift shows in its row.
                setTeshuDateListAdapter.notifyDataSetChanged();
            } catch (Exception e) {
            }
        }
    }
}
