/*
 * Sets up the sales target screen with a title, a back icon that closes it and a right icon that
 * only shows a toast. initView binds the date and list views, and logic has an empty body.
 * getSaleYeJiList posts the shared parameters plus organisation id to the sign list endpoint,
 * leaves the reply unused and shows a toast on failure. In the shown code it runs only when reload
 * is called.
 */
package com.cytalin.instantmessage.ui.crm.home.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.config.HttpConfig;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.attendance.adapter.SignAdapter;
import com.cytalin.instantmessage.ui.attendance.response.SignListModel;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.customview.loading.UniversalLoadingView;

import java.util.Map;

public class CrmSaleTargetActivity extends BaseActivity implements View.OnClickListener, UniversalLoadingView.ReloadListner {

    private TextView date;
    private ListView listView;
    private View kaoqinNodata;
    private TextView organText;
    private SignAdapter signAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crm_sale_target);
        setImmergeState();
        setActionBarTitle("销售目标");
        setLeftIcon(R.drawable.back, this);
        setRightIconVisibily(true, R.drawable.jinrukanban, this);
        initView();
        logic();
    }

    private void logic() {

    }

    /**
     * Binds only the date and list views; the other view fields stay null.
     */
    private void initView() {
        date = (TextView) findViewById(R.id.date);
        listView = (ListView) findViewById(R.id.list);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_icon:
                finish();
                break;
            case R.id.right_icon:
                ToastUtil.showToast(this, "跳转看板");
                break;
        }
    }

    /**
     * 获取信息
     */
    private void getSaleYeJiList() {
        Map<String, String> maps = InstantMessageApplication.getInstance().getParams_2();
        InstantMessageApplication.getInstance().getorganid(maps);
        Request<SignListModel> request = new Request<SignListModel>();
        request.loadDataPost(HttpConfig.SIGN_LIST, SignListModel.class, null, maps, new Request.OnNetWorkListener<SignListModel>() {
            @Override
            public void onSuccess(SignListModel object) {


            }

            @Override
            public void onError() {
                // The activity itself is passed as context because this code runs inside the
                // anonymous listener.
                ToastUtil.showToast(CrmSaleTargetActivity.this, "网络请求失败");
            }
        });
    }


    @Override
    public void reload() {
        getSaleYeJiList();
    }


}
