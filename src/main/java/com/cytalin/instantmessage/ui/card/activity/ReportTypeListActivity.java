/*
 * Lets the user pick a card type from a list loaded from the server and returns the choice to the
 * caller. The incoming "typeValue" extra is stored after initView and before the request, so it is
 * set when the loaded rows mark the current selection. Tapping a row returns that row's typeValue
 * and typeTitle, under the keys "typeValue" and "typeLabel", with RESULT_OK. The back icon
 * finishes without setting a result.
 */
package com.cytalin.instantmessage.ui.card.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.card.adapter.ReportTypeListAdapter;
import com.cytalin.instantmessage.ui.card.entity.CardType;
import com.cytalin.instantmessage.ui.card.response.CardTypeResponse;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshListView;

import java.util.Map;

public class ReportTypeListActivity extends BaseActivity {

    private PullToRefreshListView listview_boardtypelist;
    /**
     * The field has the same name as its class; inside this class, calls such as
     * ReportTypeListAdapter.clear() resolve to the field, because Java prefers a variable over a
     * type with the same name.
     */
    private ReportTypeListAdapter ReportTypeListAdapter;
    private String typeLabel;
    private String typeValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.boardtype_list_layout);
        setImmergeState();
        initView();
        typeValue = getIntent().getStringExtra("typeValue");
        CreatCardType();
    }

    private void initView() {
        setActionBarTitle("任务类型");
        listview_boardtypelist = (PullToRefreshListView) findViewById(R.id.listview_boardtypelist);
        ReportTypeListAdapter = new ReportTypeListAdapter(this);
        listview_boardtypelist.setAdapter(ReportTypeListAdapter);

        setLeftIcon(R.drawable.back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        listview_boardtypelist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CardType cardType = (CardType) parent.getAdapter().getItem(position);
                // The tapped row's value and title overwrite the fields and are returned at once.
                typeValue = cardType.getTypeValue();
                typeLabel = cardType.getTypeTitle();
                intentWithData();
            }
        });

    }

    private void intentWithData() {
        Intent it = new Intent();
        it.putExtra("typeValue", typeValue);
        it.putExtra("typeLabel", typeLabel);
        setResult(RESULT_OK, it);
        finish();
    }


    /**
     * Loads once from onCreate. A null, invalid or failed response leaves the list empty and shows
     * no message.
     */
    private void CreatCardType() {
        Map<String, String> params = InstantMessageApplication.instance.getParams_2();
        new Request().loadDataPost("/api/card/cardType.json", CardTypeResponse.class, null, params, new Request.OnNetWorkListener<CardTypeResponse>() {
            @Override
            public void onSuccess(CardTypeResponse object) {
                if (object != null) {
                    if (object.isVaild()) {
                        ReportTypeListAdapter.clear();
                        ReportTypeListAdapter.addData(object.getResultList());
                        // Applied after addData, so the incoming typeValue can mark the row that
                        // matches it.
                        ReportTypeListAdapter.setCurrentSelected(typeValue);
                    }
                }
            }

            @Override
            public void onError() {

            }
        });
    }
}
