/*
 * Lists a customer's contacts, starting from the "list" Intent extra and reloading from the server
 * on a CRM_REFRESH_CUS_INFO_LIST event. A reload posts customerId to the customer detail endpoint
 * and, if the returned model is valid, swaps the adapter's rows for the model's contactList. The
 * activity is registered with EventBus from onCreate until onDestroy.
 */
package com.cytalin.instantmessage.ui.crm.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.config.HttpConfig;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.crm.adapter.AllContactAdapter;
import com.cytalin.instantmessage.ui.crm.model.DanweiItemModel;
import com.cytalin.instantmessage.ui.destboard.eventbus.PandaEventBusObject;
import com.cytalin.instantmessagetest.R;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.Map;

/**
 * 所有的联系人信息
 */
public class CrmAllContactActivity extends BaseActivity implements View.OnClickListener {
    private ListView listview;
    AllContactAdapter allContactAdapter;
    private List<DanweiItemModel.CrmCusContact> contactList;
    /**
     * Static and shared by all instances; each onCreate overwrites it, and setCrmCusDeatail sends
     * whatever value is current.
     */
    public static String customerId;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_contact);
        setImmergeState();
        setActionBarTitle("联系人信息");
        setLeftIcon(R.drawable.back, this);
        EventBus.getDefault().register(this);
        // The add-contact icon gets this activity as its listener, but onClick has no case for it,
        // so tapping it does nothing here.
        setRightIconVisibily(true, R.drawable.add_new_contact, this);

        // Unchecked cast; a missing extra leaves contactList null, and that null goes straight to
        // addData.
        contactList = (List<DanweiItemModel.CrmCusContact>) getIntent().getSerializableExtra("list");
        customerId = getIntent().getStringExtra("customerId");
        initView();
    }

    private void initView() {
        listview = (ListView) findViewById(R.id.listview);
        allContactAdapter = new AllContactAdapter(this);
        listview.setAdapter(allContactAdapter);

        allContactAdapter.addData(contactList);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_text:
                finish();
                break;
            case R.id.left_icon:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void setCrmCusDeatail() {
        Map<String, String> params = InstantMessageApplication.getInstance().getParams_2();
        params.put("customerId", customerId);
        new Request<DanweiItemModel>().loadDataPost(HttpConfig.CRM_DANWEI_CUS_CATEGORY_DETAIL, DanweiItemModel.class, null, params, new Request.OnNetWorkListener<DanweiItemModel>() {
            @Override
            public void onSuccess(DanweiItemModel object) {
                onsuccess(object);
            }

            @Override
            public void onError() {
                // A failed request passes null, which onsuccess ignores, keeping the rows already
                // shown.
                onsuccess(null);
            }
        });
    }

    private void onsuccess(DanweiItemModel object) {
        if (object != null && object.isVaild()) {
            // The field is updated along with the adapter so both hold the same refreshed list.
            contactList = object.contactList;
            allContactAdapter.clear();
            allContactAdapter.addData(object.contactList);
            // Forces the ListView to redraw after the clear-and-refill.
            allContactAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Invoked by EventBus on the main thread; event types other than the refresh one are ignored.
     */
    public void onEventMainThread(PandaEventBusObject event) {
        if (PandaEventBusObject.CRM_REFRESH_CUS_INFO_LIST.equals(event.getType())) {
            setCrmCusDeatail();
        }
    }
}
