/*
 * Lets the user pick one resource from a list fetched from the server and hands the choice back to
 * the calling screen. onCreate builds the views, wires the listeners and then starts the fetch.
 * The network callback either fills the adapter or puts the loading view into its failed state,
 * and the loading view's reload hook runs the same fetch again. A row tap copies three values from
 * the tapped entity into fields, then intentWithData returns them as result extras and closes the
 * screen.
 */
package com.cytalin.instantmessage.ui.attendance.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.config.HttpConfig;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.attendance.adapter.ResourceListAdapter;
import com.cytalin.instantmessage.ui.attendance.entity.ResourceEntity;
import com.cytalin.instantmessage.ui.attendance.response.ResourceResponse;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.customview.loading.UniversalLoadingView;
import com.cytalin.unificationmanagement.library.utils.StringUtils;

import java.util.Map;

public class ResourceListActivity extends BaseActivity implements UniversalLoadingView.ReloadListner {

    private UniversalLoadingView mLoadingView;
    private ListView listview_resource;
    private ResourceListAdapter resourceListAdapter;
    private String resourceId;
    private String resourceName;
    private String resourceNameDesc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.attendance_approval_resource_list_activity);
        setImmergeState();
        // initView must run before setListener, because setListener uses listview_resource and
        // mLoadingView, which are only assigned in initView.
        initView();
        setListener();
        getResource();
    }

    private void initView() {
        mLoadingView = (UniversalLoadingView) findViewById(R.id.loadingView);
        setActionBarTitle(StringUtils.getStringById(this,R.string.resource_list) );
        listview_resource = (ListView) findViewById(R.id.listview_resource);
        resourceListAdapter = new ResourceListAdapter(this);
        listview_resource.setAdapter(resourceListAdapter);
    }

    private void setListener() {
        setLeftIcon(R.drawable.back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        listview_resource.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> paent, View arg1, int position, long arg3) {
                // The item comes from the AdapterView's own adapter, cast to ResourceEntity, so
                // the adapter must only hold ResourceEntity objects.
                ResourceEntity resource = (ResourceEntity) paent.getAdapter().getItem(position);
                resourceId = resource.getKeyId();
                // The extra "resourceName" carries the plate number and "resourceNameDesc" carries
                // the code, so callers read these keys with that meaning.
                resourceName = resource.getCarPlateNum();
                resourceNameDesc = resource.getCarCode();
                intentWithData();
            }
        });

        mLoadingView.setOnReloadListener(this);
    }

    /**
     * Reads the three fields set by the row-click listener. It returns RESULT_OK and finishes, so
     * the caller receives exactly one selection.
     */
    void intentWithData() {
        Intent it = new Intent();
        it.putExtra("resourceId", resourceId);
        it.putExtra("resourceName", resourceName);
        it.putExtra("resourceNameDesc", resourceNameDesc);
        setResult(RESULT_OK, it);
        finish();
    }

    private void getResource() {
        Map<String, String> map = InstantMessageApplication.getInstance()
                .getParams_2();
        InstantMessageApplication.getInstance();
        InstantMessageApplication.getInstance().getorganid(map);
        // The loading state is shown before the request is sent and stays until one of the
        // callbacks changes it.
        mLoadingView.postLoadState(UniversalLoadingView.State.LOADING);
        new Request<ResourceResponse>().loadDataPost(HttpConfig.APPLY_CAR_LIST,
                ResourceResponse.class, null, map, new Request.OnNetWorkListener<ResourceResponse>() {
                    @Override
                    public void onSuccess(ResourceResponse object) {
                        getResourceSuccess(object);
                    }

                    @Override
                    public void onError() {
                        // A failure goes through the same handler with null, which selects the
                        // failed-state branch.
                        getResourceSuccess(null);
                    }
                });
    }

    /**
     * There are three cases. With null, the loading view shows failed and a generic toast appears.
     * With a valid response, loading is hidden and the list is replaced. With an invalid response,
     * loading is hidden, the server message is shown and the old list is kept.
     */
    void getResourceSuccess(ResourceResponse object) {
        if (null != object) {
            mLoadingView.postLoadState(UniversalLoadingView.State.GONE);
            if (object.isVaild()) {
                // Clearing first makes a reload replace the rows instead of appending duplicates.
                resourceListAdapter.clear();
                resourceListAdapter.addData(object.getList());
            } else {
                ToastUtil.getInstance(this).show(object.getMsg());
            }
        } else {
            mLoadingView.postLoadState(UniversalLoadingView.State.LOADING_FALIED);
            ToastUtil.getInstance(this).show(StringUtils.getStringById(this, R.string.error_toast));
        }
    }


    @Override
    public void reload() {
        // The loading view calls this after a failed load, which repeats the whole request.
        getResource();
    }
}
