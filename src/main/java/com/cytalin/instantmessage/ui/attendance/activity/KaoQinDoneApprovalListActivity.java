/*
 * Shows the done-approval list in a fragment and reloads it from two inputs: the search box and a
 * filter screen opened for a result. Non-empty typing and every onResume reload the fragment with
 * the search text and empty category and status codes. A filter result instead reloads it with the
 * first chosen category and status plus the text. onActivityResult runs before the onResume that
 * follows it, so filterJustApplied tells that onResume to skip its text-only reload and keep the
 * filtered list.
 */
package com.cytalin.instantmessage.ui.attendance.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.ui.approval.entity.CategoryList;
import com.cytalin.instantmessage.ui.approval.entity.TaskStatus;
import com.cytalin.instantmessage.ui.attendance.fragment.KaoQinDoneApprovalListFragment;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class KaoQinDoneApprovalListActivity extends BaseActivity {

    /**
     * Filter icon; it opens the filter screen and is drawn selected while a category or status
     * filter is active.
     */
    private ImageView shaixuan;
    private KaoQinDoneApprovalListFragment DonepprovalFragment;
    //搜索关键字
    private EditText query;
    //审批类型
    private List<CategoryList> CategoryList = new ArrayList<>();
    //状态
    private List<TaskStatus> TaskStatus = new ArrayList<>();

    /**
     * Every list operation here runs only when this is 0.
     */
    private int index = 0;

    /**
     * Last text sent by refresh(); showFragment() writes it back into the search box.
     */
    private String search_wait = new String();
    private String search_done = new String();
    /**
     * Set when a filter result has just reloaded the list, so the following onResume keeps it.
     */
    private boolean filterJustApplied = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kaoqin_mycreated_wait_approval_main);
        setImmergeState();
        initView();
        setListener();
    }

    private void initView() {
        setActionBarTitle("我的已办列表");
        query = (EditText) findViewById(R.id.query);
        shaixuan = (ImageView) findViewById(R.id.shaixuan);
    }

    private void setListener() {
        setLeftIcon(R.drawable.back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        shaixuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(KaoQinDoneApprovalListActivity.this, KaoQinApprovalSearchActivity.class);
                // Request code 21 is checked again in onActivityResult, so the two values must
                // stay equal.
                startActivityForResult(intent, 21);
            }

        });

        query.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

            }

            @Override
            public void afterTextChanged(Editable arg0) {
                // Only non-empty text reloads, so emptying the box keeps the last results until
                // the next keystroke or onResume.
                if (!StringUtils.isEmpty(arg0.toString())) {
                    refresh();
                }
            }
        });

        showFragment();
    }

    private void showFragment() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        if (index == 0) {
            DonepprovalFragment = KaoQinDoneApprovalListFragment.newInstance(KaoQinDoneApprovalListActivity.this);
            ft.replace(R.id.frame_view, DonepprovalFragment);
            // The fragment field is assigned before this setText because setText fires the text
            // watcher, which calls refresh() on the fragment when search_wait is non-empty.
            query.setText(search_wait);
        }
        ft.commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 21) {
            CategoryList.clear();
            // The selections are copied from AttendApplyActivity's static maps, replacing whatever
            // an earlier result left in the lists.
            for (String key : AttendApplyActivity.adapter1_map.keySet()) {
                CategoryList.add(AttendApplyActivity.adapter1_map.get(key));
            }
            TaskStatus.clear();
            for (String key : AttendApplyActivity.adapter2_map.keySet()) {
                TaskStatus.add(AttendApplyActivity.adapter2_map.get(key));
            }
            if (index == 0) {
                // Only the first entry of each list is sent, and each map must hold at least one
                // entry or get(0) throws.
                DonepprovalFragment.refresh(CategoryList.get(0).getCategoryCode(), TaskStatus.get(0).getValue(), query.getText().toString());
                filterJustApplied = true;
            }

            // Highlight the filter icon while a filter is active
            if (StringUtils.isEmpty(CategoryList.get(0).getCategoryCode())
                    && StringUtils.isEmpty(TaskStatus.get(0).getValue())
                    ) {
                shaixuan.setSelected(false);
            } else {
                shaixuan.setSelected(true);
            }
        }
    }

    private void refresh() {
        if (index == 0) {
            // Keeps the text and reloads with empty category and status, so any earlier filter is
            // left out of this reload.
            search_wait = query.getText().toString();
            DonepprovalFragment.refresh("", "", query.getText().toString());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, including right after onCreate, except right
        // after a filter result has reloaded the list.
        if (filterJustApplied) {
            filterJustApplied = false;
        } else {
            refresh();
        }
    }
}
