/*
 * Shows a pull-to-refresh list of cards fetched from HttpConfig.GET_CARD_AT_LIST and opens the
 * detail screen for a tapped card. onCreate builds the views, then attaches listeners, then starts
 * the first load, so the list and adapter exist before any callback or response uses them. Every
 * load, whether from onCreate or a pull in either direction, goes through gettask and ends in
 * onsuccess. onsuccess stops the refresh indicator and replaces the adapter's contents.
 */
package com.cytalin.instantmessage.ui.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.config.HttpConfig;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.card.activity.CardDetailActivity;
import com.cytalin.instantmessage.ui.card.entity.Card;
import com.cytalin.instantmessage.ui.my.Response.MyCardListResponse;
import com.cytalin.instantmessage.ui.my.adapter.MyTaskTabAdapter;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshBase;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshListView;

import java.util.Map;

public class AtTaskListActivity extends BaseActivity {
    private PullToRefreshListView listview;
    private MyTaskTabAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.at_task_activity);
        initView();
        setListener();
        gettask();
    }

    private void initView() {
        setActionBarTitle("@我的任务");
        listview = (PullToRefreshListView) findViewById(R.id.listview);
        // BOTH enables both the pull-down and the pull-up gesture, and both are wired to the same
        // full reload below.
        listview.setMode(PullToRefreshBase.Mode.BOTH);
        adapter = new MyTaskTabAdapter(context);
        listview.setAdapter(adapter);
    }

    private void setListener() {
        setLeftIcon(R.drawable.back, new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                finish();
            }
        });
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> set, View itemView, int position, long id) {
                Card card = (Card) set.getAdapter().getItem(position);
                Intent it = new Intent(AtTaskListActivity.this, CardDetailActivity.class);
                // showMore is always passed as false for cards opened from this list.
                it.putExtra("cardId", card.getKeyId());
                it.putExtra("showMore", false);
                startActivity(it);
            }
        });
        listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                gettask();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up sends the same parameters as pull-down, so it reloads the whole list
                // rather than fetching a further page.
                gettask();
            }
        });
    }

    private void gettask() {
        Map<String, String> params = InstantMessageApplication.getInstance().getParams_2();
        new Request<MyCardListResponse>().loadDataPost(HttpConfig.GET_CARD_AT_LIST, MyCardListResponse.class, null,
                params, new Request.OnNetWorkListener<MyCardListResponse>() {
                    @Override
                    public void onSuccess(MyCardListResponse object) {
                        onsuccess(object);
                    }

                    @Override
                    public void onError() {
                        // Errors reuse the success path with null so that the refresh indicator
                        // still stops.
                        onsuccess(null);
                    }
                });
    }

    private void onsuccess(MyCardListResponse object) {
        // This is called before the validity check so that a failed or invalid response still ends
        // the refresh animation. In that case the old items stay.
        listview.onRefreshComplete();
        if (object != null && object.isVaild()) {
            // Clearing first makes each valid load replace the list instead of adding duplicate
            // cards.
            adapter.clear();
            adapter.addData(object.getCardList());
        }
    }
}
