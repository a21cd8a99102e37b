/*
 * Shows a full-screen two-list picker: the left list holds AssetSelectEntitiy parents, and the
 * right list holds the AssetTypeList children of the highlighted parent. The constructor attaches
 * both adapters, loads all parents and the first parent's children, and highlights index 0 on both
 * sides. Tapping a parent swaps in its children and clears the pending choice, while tapping a
 * child records an AssetMine that carries the child's value and the parent's index as a string. OK
 * returns that pending AssetMine, reset returns an empty one, and a tap on the root layout closes
 * without returning anything.
 */
package com.cytalin.instantmessage.ui.newcontract.dialog;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cytalin.instantmessage.base.BasePopWindow;
import com.cytalin.instantmessage.ui.assets.adapter.AssetSelectAdapter;
import com.cytalin.instantmessage.ui.assets.adapter.AssetSelectChildAdapter;
import com.cytalin.instantmessage.ui.assets.entity.AssetMine;
import com.cytalin.instantmessage.ui.assets.entity.AssetSelectEntitiy;
import com.cytalin.instantmessage.ui.assets.entity.AssetTypeList;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.ViewHolder;

import java.util.List;

public class ContractTaskTypePop extends BasePopWindow {

    private LinearLayout linear_organ_root;
    private LinearLayout linear_organ;
    private TextView text_reset;
    private TextView text_ok;
    private AssetSelectChildAdapter childadapter;
    private AssetSelectAdapter Adapter;
    private ListView listview_assetparentList;
    private ListView listview_assetchildlist;
    private List<AssetSelectEntitiy> entity;
    private AssetMine mine;
    /**
     * Index of the highlighted parent as a decimal string, so tapping the third parent gives "2";
     * it stays null when the constructor gets a null or empty list.
     */
    private String parentlist;



    public ContractTaskTypePop(Context activity, List<AssetSelectEntitiy> model) {
        super(activity, R.layout.contract_select_list);
        this.entity = model;
        // setListener and the setAdapter calls below use views that initView has already looked
        // up. The listeners read childadapter and Adapter only when a row is tapped, so creating
        // those adapters afterwards works.
        setListener();
        childadapter = new AssetSelectChildAdapter(activity);
        Adapter = new AssetSelectAdapter(activity);

        listview_assetparentList.setAdapter(Adapter);
        listview_assetchildlist.setAdapter(childadapter);

        // Checking the size keeps model.get(0) from failing on an empty list; in that case both
        // lists stay empty and nothing is highlighted.
        if (model != null && model.size() > 0) {
            Adapter.addData(model);
            childadapter.addData(model.get(0).getAssettypelist());
            Adapter.setOrganKeyId(0);
            childadapter.setSelectOrgan(0);
            parentlist = String.valueOf(0);
        }

    }

    @Override
    public void initView(View view) {
        listview_assetparentList = ViewHolder.get(view, R.id.listview_newmission_boardlist);
        listview_assetchildlist = ViewHolder.get(view, R.id.listview_newmission_boardmemlist);
        text_reset = ViewHolder.get(view, R.id.text_reset);
        text_ok = ViewHolder.get(view, R.id.text_ok);
        linear_organ_root = ViewHolder.get(view, R.id.linear_organ_root);
        linear_organ = ViewHolder.get(view, R.id.linear_organ);


    }


    private void setListener() {

        listview_assetchildlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads the row from the list's own adapter, which is childadapter, and casts it
                // to AssetTypeList.
                AssetTypeList type = (AssetTypeList) parent.getAdapter().getItem(position);
                childadapter.setSelectOrgan(position);
                // A fresh AssetMine is built on each tap, so OK returns only the last child
                // tapped.
                mine = new AssetMine();
                mine.setValue(type.getValue());
                // parentlist starts at the first parent's index, so a child picked under the
                // default first parent gets that parent.
                mine.setParent(parentlist);

            }
        });
        listview_assetparentList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Kept as text, the form later passed to setParent; position 0 gives "0".
                parentlist=String.valueOf(position);
                Adapter.setOrganKeyId(position);
                // Clearing before adding keeps the previous parent's children out of the right
                // list.
                childadapter.clear();
                childadapter.addData(entity.get(position).getAssettypelist());
                // Switching parents highlights child 0 and drops the earlier mine, which may
                // belong to another parent.
                childadapter.setSelectOrgan(0);
                mine = null;

            }
        });

        linear_organ_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });

        text_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AssetMine type=new AssetMine();
                // Reset closes with a fresh AssetMine whose fields are never set, so reset hands
                // back an object where OK may hand back null.
                closeAndReturn(type);
            }
        });
        text_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mine is null here if no child row has been tapped since the popup opened or
                // the parent last changed.
                closeAndReturn(mine);
            }
        });
    }

    @Override
    public void setLayoutParam() {
        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        // With outside touches and focus off, the popup closes through the root layout, reset or
        // OK.
        setOutsideTouchable(false);
        setFocusable(false);
        setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.TRANSPARENT));
    }

}
