/*
 * Edits the list of no-check dates passed in through the intent extra "noCheckList" and returns it
 * to whoever listens on the default EventBus. The received list fills the adapter. The add row
 * appends blank entries. The confirm button posts the adapter's current list under
 * "set_kaoqin_nocheck_date" and closes the page. The back icon closes without posting, so any
 * edits are dropped.
 */
package com.cytalin.instantmessage.ui.attendance.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.base.EventBusObject;
import com.cytalin.instantmessage.ui.attendance.adapter.AttendGroupSetNoCheckDateAddListAdapter;
import com.cytalin.instantmessage.ui.attendance.entity.TeshuDateEntity;
import com.cytalin.instantmessagetest.R;

import de.greenrobot.event.EventBus;

import java.util.List;

//考勤组设置 不打卡日期页面
public class AttendGroupSetNoCheckDateListActivity extends BaseActivity {


    private TextView tvAddLabel;//设置标签

    private ListView listviewSetTeshuDate;
    private AttendGroupSetNoCheckDateAddListAdapter attendGroupSetNoCheckDateAddListAdapter;
    private LinearLayout linearAddAttendgroupTeshudate;
    private List<TeshuDateEntity> saveList = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.attend_group_teshudate_list_layout);
        setImmergeState();
        // The extra may be absent, which leaves saveList null; the unchecked cast expects the
        // caller to have put a serializable List of TeshuDateEntity.
        saveList = (List<TeshuDateEntity>) getIntent().getSerializableExtra("noCheckList");
        initView();
        setListener();
    }

    private void initView() {
        setActionBarTitle("设置不打卡日期");
        tvAddLabel = (TextView) findViewById(R.id.tv_add_label);
        tvAddLabel.setText("新增不打卡日期");

        listviewSetTeshuDate = (ListView) findViewById(R.id.listview_setTeshudate);
        attendGroupSetNoCheckDateAddListAdapter = new AttendGroupSetNoCheckDateAddListAdapter(this);
        listviewSetTeshuDate.setAdapter(attendGroupSetNoCheckDateAddListAdapter);
        // Clearing before addData makes the adapter hold exactly the passed entries; with no extra
        // the list simply starts empty.
        if (saveList != null) {
            attendGroupSetNoCheckDateAddListAdapter.clear();
            attendGroupSetNoCheckDateAddListAdapter.addData(saveList);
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
                // A new entry starts with both constructor values null, to be filled in from its
                // row; count - 1 is the index of the appended row, e.g. three rows before the add
                // gives selection 3, scrolling it into view.
                attendGroupSetNoCheckDateAddListAdapter.addData(new TeshuDateEntity(null, null));
                listviewSetTeshuDate.setSelection(attendGroupSetNoCheckDateAddListAdapter.getCount() - 1);
            }
        });
    }

    //保存数据
    private void saveListData() {
        // The result comes from the adapter, not from the incoming list, so added and edited rows
        // are included; nothing is validated before posting here.
        saveList = attendGroupSetNoCheckDateAddListAdapter.getList();
        EventBus.getDefault().post(new EventBusObject("set_kaoqin_nocheck_date", saveList));
        finish();
    }
}
