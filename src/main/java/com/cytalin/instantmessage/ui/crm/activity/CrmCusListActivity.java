/*
 * Lists the contacts carried in a DanweiItemModel passed as the "item" extra and returns the
 * tapped one to the caller. Tapping a row puts that CrmCusContact under "model" in the result
 * intent with RESULT_OK and finishes. The back icon finishes without setting a result.
 */
package com.cytalin.instantmessage.ui.crm.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.ui.crm.adapter.CrmCusListAdapter;
import com.cytalin.instantmessage.ui.crm.model.DanweiItemModel;
import com.cytalin.instantmessagetest.R;

public class CrmCusListActivity extends BaseActivity {

    private ListView listview;
    private CrmCusListAdapter adapter;

    private DanweiItemModel item;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.crmcus_list_activity);
        setImmergeState();
        setActionBarTitle("联系人");
        setLeftIcon(R.drawable.back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The extra may be absent; initview then leaves the list empty.
        item = (DanweiItemModel) getIntent().getSerializableExtra("item");
        initview();
        Listenter();
    }

    private void initview() {
        listview=(ListView)findViewById(R.id.listview);
        adapter=new CrmCusListAdapter(CrmCusListActivity.this);
        listview.setAdapter(adapter);
        // Adds nothing when either the item or its contactList is null.
        if (item!=null&&item.contactList!=null){
            adapter.addData(item.contactList);
        }

    }

    private void Listenter() {
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The adapter's getItem is cast to CrmCusContact, which must match what addData
                // stored.
                DanweiItemModel.CrmCusContact crmCusContact= (DanweiItemModel.CrmCusContact) adapterView.getAdapter().getItem(i);
                Intent intent=new Intent();
                intent.putExtra("model",crmCusContact);
                setResult(RESULT_OK,intent);
                finish();
            }
        });
    }
}
