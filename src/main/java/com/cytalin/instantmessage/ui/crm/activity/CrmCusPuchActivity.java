/*
 * Lists the dictionary entries of an AssetTypeListResponse passed under the "asset" extra, under a
 * title from the "title" extra, and returns the tapped entry to the caller. A tap puts that
 * AssetTypeList in a result intent under "data" with RESULT_OK and finishes. The back icon
 * finishes with no result set.
 */
package com.cytalin.instantmessage.ui.crm.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.ui.assets.adapter.AssetAddPuchAdapter;
import com.cytalin.instantmessage.ui.assets.entity.AssetTypeList;
import com.cytalin.instantmessage.ui.assets.response.AssetTypeListResponse;
import com.cytalin.instantmessagetest.R;

public class CrmCusPuchActivity extends BaseActivity {
    private AssetAddPuchAdapter adapter;
    private ListView listview;
    private AssetTypeListResponse asset;
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.assetaddpuch_activity);
        initview();
    }

    private void initview() {
        asset = (AssetTypeListResponse) getIntent().getSerializableExtra("asset");
        title = getIntent().getStringExtra("title");
        setActionBarTitle(title);
        setLeftIcon(R.drawable.back, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        listview = (ListView) findViewById(R.id.listview);
        adapter = new AssetAddPuchAdapter(context);
        listview.setAdapter(adapter);
        // Without an "asset" extra the adapter gets no data and the list stays empty, so nothing
        // can be picked.
        if (asset != null) {
            adapter.addData(asset.getDictList());
        }
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // This local shadows the asset field; it holds the row at the tapped position, not
                // the whole response.
                AssetTypeList asset = adapter.getItem(position);
                Intent it = new Intent();
                it.putExtra("data", asset);
                setResult(RESULT_OK, it);
                finish();
            }
        });
    }
}
