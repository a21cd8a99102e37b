/*
 * Lists notices fetched from the server in a ListView backed by Quan_adapter, and opens
 * AboutActivity with the url and title of a tapped notice. On creation it builds the list and,
 * when the userid extra is non-empty, marks every message of the chat conversation with that id as
 * read. It then sends one POST request. Rows are added only when the response arrives and is
 * valid.
 */
package com.cytalin.instantmessage.ui.quan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.config.HttpConfig;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.quan.adapter.Quan_adapter;
import com.cytalin.instantmessage.ui.quan.entity.ResultList;
import com.cytalin.instantmessage.ui.quan.response.QuanResponse;
import com.cytalin.instantmessage.ui.setting.AboutActivity;
import com.cytalin.instantmessagetest.R;

import java.util.Map;

public class QuanActivity extends BaseActivity {
    private Quan_adapter adapter;
    private ListView listview;
    private String userid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quan_activity);
        setActionBarTitle("圈圈助手");
        setLeftIcon(R.drawable.back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        adapter = new Quan_adapter(context);
        listview = (ListView) findViewById(R.id.listview);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row object comes from the adapter this ListView holds, which is
                // Quan_adapter, so the cast to ResultList matches its item type.
                ResultList result = (ResultList) parent.getAdapter().getItem(position);
                Intent intent = new Intent(QuanActivity.this, AboutActivity.class)
                        .putExtra("url", result.getUrl())
                        .putExtra("title", result.getTitle());
                startActivity(intent);

            }
        });
        userid=getIntent().getStringExtra("userid");
        // Skipped when the extra is missing or empty, so opening the screen without a user id
        // still loads the notices.
        if (userid!=null&&!"".equals(userid)) {
            EMConversation conversation = EMChatManager.getInstance().getConversation(userid);
            conversation.markAllMessagesAsRead();
        }
        getQuanMessage();
    }

    /**
     * 获取圈圈助手信息
     */
    private void getQuanMessage(){
        Map<String,String> params=InstantMessageApplication.getInstance().getParams_2();
        // noticeType is added to the parameter map obtained from the application before the
        // request is posted.
        params.put("noticeType","1");
        new Request<QuanResponse>().loadDataPost(HttpConfig.GETNOTICE, QuanResponse.class, null, params, new Request.OnNetWorkListener<QuanResponse>() {
            @Override
            public void onSuccess(QuanResponse object) {
                onsucess(object);
            }

            @Override
            public void onError() {

            }
        });
    }

    private void onsucess(QuanResponse object){
        // A null or invalid response leaves the list unchanged; a valid one appends its result
        // list through addData.
        if (object!=null&&object.isVaild()){
            adapter.addData(object.getResultList());
        }
    }
}
