/*
 * Shows the organizations fetched from the server and returns the tapped one to the calling screen
 * as an activity result. onCreate builds the list, reads the current organization id from the
 * launching intent and posts a single request. On success, the adapter is refilled and that
 * incoming id is marked as selected. Tapping a row overwrites organId and organIdLabel with the
 * row's values, so the same field serves first as the highlight and then as the returned choice.
 */
package com.cytalin.instantmessage.ui.board.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.board.adapter.BoardOrganListAdapter;
import com.cytalin.instantmessage.ui.login.entity.BelongOrganEntity;
import com.cytalin.instantmessage.ui.login.response.BelongOrganResponse;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshBase;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshListView;

import java.util.Map;

/**
 * @Description:选择组织信息列表
 */
public class BoardOrganListActivity extends BaseActivity {

    private PullToRefreshListView listview_boardtypelist;
    private BoardOrganListAdapter boardOrganListAdapter;
    /**
     * Starts as the caller's "organId" extra, used to highlight the current row; replaced by the
     * tapped row's key id before returning.
     */
    private String organId;
    /**
     * Set only when a row is tapped.
     */
    private String organIdLabel;

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.boardtype_list_layout);

        setImmergeState();

        initView();
        // Read before getOrganInfo runs, so the response handler can mark this id as selected;
        // getStringExtra gives null if the caller passed no such extra.
        organId = getIntent().getStringExtra("organId");
        getOrganInfo();
    }

    /**
     * @Description:初始化控件
     */
    private void initView() {
        setActionBarTitle(R.string.board_organ);

        listview_boardtypelist = (PullToRefreshListView) findViewById(R.id.listview_boardtypelist);
        // Pull-to-refresh is turned off, so the list is loaded only once, when the screen opens.
        listview_boardtypelist.setMode(PullToRefreshBase.Mode.DISABLED);

        boardOrganListAdapter = new BoardOrganListAdapter(this);
        listview_boardtypelist.setAdapter(boardOrganListAdapter);

        setLeftIcon(R.drawable.back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing without setResult hands the caller RESULT_CANCELED, so no organization
                // is returned.
                finish();
            }
        });

        //组织信息item的点击事件
        listview_boardtypelist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each adapter item is expected to be a BelongOrganEntity.
                BelongOrganEntity organ = (BelongOrganEntity) parent.getAdapter().getItem(position);
                organId = organ.getKeyId();
                organIdLabel = organ.getOrgan_name();

                intentWithData();
            }
        });
    }

    /**
     * @Description:返回选择的参数
     */
    private void intentWithData() {
        Intent it = new Intent();
        it.putExtra("organId", organId);
        it.putExtra("organIdLabel", organIdLabel);
        // The extras "organId" and "organIdLabel" are the keys the caller reads the choice under.
        setResult(Activity.RESULT_OK, it);

        finish();
    }

    /**
     * @Description:获得所属组织相关验证：用在选择组织信息接口上
     */
    private void getOrganInfo() {
        Map<String, String> params = InstantMessageApplication.instance.getParams_2();
        //获得组织信息列表
        Request<BelongOrganResponse> request = new Request<>();
        request.loadDataPost("/api/organ/getMemberCompany.json", BelongOrganResponse.class, null, params, new Request.OnNetWorkListener<BelongOrganResponse>() {
            @Override
            public void onSuccess(BelongOrganResponse object) {
                getOrganSuccess(object);
            }

            @Override
            public void onError() {
                // A failed request is passed on as null, which getOrganSuccess treats as nothing
                // to show.
                getOrganSuccess(null);
            }

        });
    }

    /**
     * @Description:获得组织成功
     */
    private void getOrganSuccess(BelongOrganResponse object) {
        // On null, the list stays as it was and no message is shown.
        if (object != null) {
            // Clearing first leaves only this response's organizations in the list.
            boardOrganListAdapter.clear();
            boardOrganListAdapter.addData(object.getResultList());
            boardOrganListAdapter.setCurrentSelected(organId);
        }
    }
}
