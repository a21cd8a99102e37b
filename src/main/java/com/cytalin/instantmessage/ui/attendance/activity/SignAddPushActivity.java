/*
 * Lets the user choose one SelectType from a list and returns it under the "data" extra with
 * RESULT_OK. The rows come from the "selecttype" extra when it is non-empty; otherwise they are
 * built from the "type" extra. The title comes from the "title" extra.
 */
package com.cytalin.instantmessage.ui.attendance.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.ui.crm.adapter.CommonAdapter;
import com.cytalin.instantmessage.ui.crm.model.SelectType;
import com.cytalin.instantmessagetest.R;

import java.util.ArrayList;
import java.util.List;

public class SignAddPushActivity extends BaseActivity {
    private ListView listview;
    private CommonAdapter adapter;
    private String type;
    private String title;
    private List<SelectType> selecttype;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.assetaddpuch_activity);
        setImmergeState();
        type = getIntent().getStringExtra("type");
        title = getIntent().getStringExtra("title");
        setActionBarTitle(title);
        // An unchecked cast, so the serializable extra must be a List of SelectType.
        selecttype = (List<SelectType>) getIntent()
                .getSerializableExtra("selecttype");
        // initview must run first because it creates the adapter that is filled next.
        initview();
        // A non-empty list passed in takes precedence over "type". If neither is given, the list
        // stays empty.
        if (selecttype != null && selecttype.size() > 0) {
            adapter.addData(selecttype);
        } else if (type != null && !"".equals(type)) {
            getType(type);
        }
    }

    private void initview() {
        setLeftIcon(R.drawable.back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        listview = (ListView) findViewById(R.id.listview);
        adapter = new CommonAdapter(context);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // The tapped SelectType is returned whole, and finishing at once means only one
                // choice is ever sent back.
                SelectType asset = adapter.getItem(position);
                Intent it = new Intent();
                it.putExtra("data", asset);
                setResult(RESULT_OK, it);
                finish();

            }
        });
    }

    private void getType(String type) {
        // Only "1" is handled. It gives the make-up options for starting work (code "1") and
        // leaving work (code "2"). Any other value leaves the list empty.
        switch (type) {
            case "1":
                List<SelectType> bukaTypeList = new ArrayList<SelectType>();
                bukaTypeList.add(new SelectType("上班补卡", "1"));
                bukaTypeList.add(new SelectType("下班补卡", "2"));
                adapter.addData(bukaTypeList);
                break;
            default:
                break;
        }
    }
}
