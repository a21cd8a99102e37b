/*
 * Holds the waiting-approval list in a KaoQinWaitApprovalListFragment and reloads it from two
 * sources, the search box and a filter screen. Typing non-empty text reloads with that text and an
 * empty category and status, and so does each onResume. Returning from
 * KaoQinApprovalSearchActivity with RESULT_OK reads the chosen category and status from
 * AttendApplyActivity's static maps and reloads with them plus the current text. Android calls
 * onActivityResult before onResume, so filterJustApplied keeps the following onResume from
 * replacing the filtered list with an unfiltered one.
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
import com.cytalin.instantmessage.ui.attendance.fragment.KaoQinWaitApprovalListFragment;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class KaoQinWaitApprovalListActivity extends BaseActivity {
    private EditText query;
    private ImageView shaixuan;
    /**
     * Both lists are filled only in onActivityResult, and only their first elements are read.
     */
    private List<CategoryList> CategoryList = new ArrayList<CategoryList>();
    private List<TaskStatus> TaskStatus = new ArrayList<TaskStatus>();
    private KaoQinWaitApprovalListFragment waitApprovalFragment;
    /**
     * Nothing here assigns index, so it stays 0 and every index == 0 branch runs.
     */
    private int index = 0;
    /**
     * The text last sent by refresh. showFragment writes it back into the search box.
     */
    private String search_wait = new String();
    private String search_done = new String();
    /**
     * Set when a filter result has just reloaded the list, so the following onResume keeps it.
     */
    private boolean filterJustApplied = false;

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.kaoqin_mycreated_wait_approval_main);
        setImmergeState();
        initView();
        setListener();
    }

    private void initView() {
        setActionBarTitle("我的待办列表");
        query = (EditText) findViewById(R.id.query);
        shaixuan = (ImageView) findViewById(R.id.shaixuan);
    }

    private void setListener() {

        setLeftIcon(R.drawable.back, new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                finish();
            }
        });

        shaixuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(KaoQinWaitApprovalListActivity.this,
                                KaoQinApprovalSearchActivity.class),
                        21);
            }
        });
        query.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the box does not reload here. An empty search reaches the fragment only
                // through onResume.
                if (!(StringUtils.isEmpty(s.toString()))) {
                    refresh();
                }
            }
        });
        // Runs after the watcher is attached, so query.setText(search_wait) in showFragment fires
        // afterTextChanged. With the starting empty text, that fires no reload.
        showFragment();
    }

    private void showFragment() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        if (index == 0) {
            // The fragment is built with this activity. replace swaps out any list fragment
            // already in frame_view.
            waitApprovalFragment = KaoQinWaitApprovalListFragment.newInstance(this);
            ft.replace(R.id.frame_view, waitApprovalFragment);
            query.setText(search_wait);
        }
        ft.commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 21) {// 返回筛选结果
            // The filter screen leaves its choice in AttendApplyActivity.adapter1_map and
            // adapter2_map. Both lists are rebuilt from those maps on each result, so their order
            // follows the maps' key iteration.
            CategoryList.clear();
            for (String key : AttendApplyActivity.adapter1_map.keySet()) {
                CategoryList.add(AttendApplyActivity.adapter1_map.get(key));
            }

            TaskStatus.clear();
            for (String key : AttendApplyActivity.adapter2_map.keySet()) {
                TaskStatus.add(AttendApplyActivity.adapter2_map.get(key));
            }

            if (index == 0) {
                // Reloads with the first category code, the first status value and the current
                // search text. The flag then makes the next onResume skip its own refresh.
                waitApprovalFragment.refresh(CategoryList.get(0).getCategoryCode(), TaskStatus.get(0).getValue(),
                        query.getText().toString());
                filterJustApplied = true;
            }
            // The filter icon shows as selected when either the category code or the status value
            // is non-empty. Example: empty code with status value 1 still selects it.
            if (StringUtils.isEmpty(CategoryList.get(0).getCategoryCode())
                    && StringUtils.isEmpty(TaskStatus.get(0).getValue())) {
                shaixuan.setSelected(false);
            } else {
                shaixuan.setSelected(true);
            }
        }
    }

    /**
     * Stores the text in search_wait, then reloads with an empty category and status and that
     * text.
     */
    private void refresh() {
        if (index == 0) {
            search_wait = query.getText().toString();
            waitApprovalFragment.refresh("", "", query.getText().toString());
        }
    }

    /**
     * Reloads the list with the current text, even when it is empty, each time the screen returns
     * to the front, except right after a filter result has reloaded it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (filterJustApplied) {
            filterJustApplied = false;
        } else {
            refresh();
        }
    }
}
