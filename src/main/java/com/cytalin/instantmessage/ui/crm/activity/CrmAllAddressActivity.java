/*
 * Shows one customer's addresses in a list and reloads them from the server whenever a
 * CRM_REFRESH_CUS_INFO_LIST event arrives. The list starts from the "list" extra of the launching
 * Intent. EventBus registration in onCreate and unregistration in onDestroy bound the time
 * refreshes can arrive. A refresh posts customerId and, when the parsed model is valid, replaces
 * the adapter contents with its address list.
 */
package com.cytalin.instantmessage.ui.crm.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.config.HttpConfig;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.crm.adapter.AllAddressAdapter;
import com.cytalin.instantmessage.ui.crm.model.DanweiItemModel;
import com.cytalin.instantmessage.ui.destboard.eventbus.PandaEventBusObject;
import com.cytalin.instantmessagetest.R;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.Map;

/**
 * 所有的地址信息
 */
public class CrmAllAddressActivity extends BaseActivity implements View.OnClickListener {
    private ListView listview;
    AllAddressAdapter allAddressAdapter;
    private List<DanweiItemModel.CrmOrganCustomerAddr> crmOrganCustomerAddr;
    /**
     * Static, so every instance of this activity shares one value, and each onCreate overwrites
     * it; the refresh request reads it.
     */
    public static String customerId;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_address);
        setImmergeState();
        EventBus.getDefault().register(this);
        setActionBarTitle("地址信息");
        setLeftIcon(R.drawable.back, this);
        setRightText("确定", true, this);

        // Unchecked cast of the serializable extra; if the caller sent no "list", null is handed
        // to addData.
        crmOrganCustomerAddr = (List<DanweiItemModel.CrmOrganCustomerAddr>) getIntent().getSerializableExtra("list");
        customerId = getIntent().getStringExtra("customerId");
        initView();
    }

    private void initView() {
        listview = (ListView) findViewById(R.id.listview);
        allAddressAdapter = new AllAddressAdapter(this);
        listview.setAdapter(allAddressAdapter);

        allAddressAdapter.addData(crmOrganCustomerAddr);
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
            // The confirm text saves nothing; like the back controls, it only closes the screen.
            case R.id.right_text:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so EventBus stops delivering events to this
        // destroyed activity.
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
                // Errors reuse the success handler with null, which its null check turns into a
                // no-op, so the current list stays on screen.
                onsuccess(null);
            }
        });
    }

    private void onsuccess(DanweiItemModel object) {
        // Clearing before addData makes the refreshed addresses replace the old rows instead of
        // being appended after them.
        if (object != null && object.isVaild()) {
            crmOrganCustomerAddr = object.crmOrganCustomerAddr;
            allAddressAdapter.clear();
            allAddressAdapter.addData(crmOrganCustomerAddr);
        }
    }


    /**
     * EventBus calls methods with this name on the main thread for each posted
     * PandaEventBusObject; only the refresh type triggers a reload.
     */
    public void onEventMainThread(PandaEventBusObject event) {
        if (PandaEventBusObject.CRM_REFRESH_CUS_INFO_LIST.equals(event.getType())) {
            setCrmCusDeatail();
        }
    }
}
