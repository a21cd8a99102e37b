/*
 * Base screen that inflates the shared activity_new_common layout and exposes its list, bottom
 * frame, adapter and model list to subclasses. onCreate binds the views and attaches a fresh
 * ContractNewCommonAdapter to the list, so subclasses can use these fields once super.onCreate has
 * returned.
 */
package com.cytalin.instantmessage.ui.newcontract.activity;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.ui.newcontract.adapter.ContractNewCommonAdapter;
import com.cytalin.instantmessage.ui.newcontract.model.NewContractCommonModel;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.NoScrollListViewForScrollView;

import java.util.ArrayList;
import java.util.List;

public class NewBaseCommonActivity extends BaseActivity {

    protected NoScrollListViewForScrollView listview;
    protected FrameLayout bottomFramelayout;
    protected ContractNewCommonAdapter adapter;
    /**
     * Created at construction, so it is non-null even before onCreate runs.
     */
    protected List<NewContractCommonModel> models = new ArrayList<NewContractCommonModel>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_new_common);
        setImmergeState();
        bottomFramelayout = (FrameLayout) findViewById(R.id.bottom_framelayout);
        listview = (NoScrollListViewForScrollView) findViewById(R.id.ll);
        adapter = new ContractNewCommonAdapter(this);
        // The adapter is attached immediately after the list is found, so subclasses get a list
        // already bound to it.
        listview.setAdapter(adapter);
    }
}
