/*
 * Shows a list of entries passed in by the caller and returns the one the user taps as the
 * activity result. The caller supplies the entries as the serializable extra "asset" and the bar
 * title as "title". A tap sends the chosen entry back under "data" with RESULT_OK and closes the
 * screen.
 */
package com.cytalin.instantmessage.ui.assets.activity;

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

public class AssetAddPuchActivity extends BaseActivity {
    private ListView listview;
    private String title;
    private AssetAddPuchAdapter adapter;

    private AssetTypeListResponse asset;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.assetaddpuch_activity);
        initview();
    }

    private void initview() {
        // The extra can be null when the caller's list request has not finished or has failed; the
        // null check below then leaves the list empty.
        asset = (AssetTypeListResponse) getIntent().getSerializableExtra("asset");
        title = getIntent().getStringExtra("title");
        setActionBarTitle(title);
        setLeftIcon(R.drawable.back, new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Finishing without setResult leaves the result as RESULT_CANCELED, so the caller
                // keeps its previous selection.
                AssetAddPuchActivity.this.finish();
            }
        });

        listview = (ListView) findViewById(R.id.listview);
        adapter = new AssetAddPuchAdapter(context);
        listview.setAdapter(adapter);
        if (asset != null) {
            adapter.addData(asset.getDictList());
        }
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AssetTypeList asset = adapter.getItem(position);
                Intent it = new Intent();
                // "data" is the key the caller reads back in onActivityResult.
                it.putExtra("data", asset);
                setResult(RESULT_OK, it);
                finish();
            }
        });
    }

}
