/*
 * Form row that shows a labelled grid of chosen members and lets the user add more from the
 * contacts screen. Tapping a grid cell whose adapter item is null stores this row's form item in
 * AssetsCreateFormActivity.currentEditFormItem and starts Contacts_Activity for a result. addList
 * appends one node or replaces the whole list. getValueTittle joins the members' IDs into one
 * comma-separated String.
 */
package com.cytalin.instantmessage.ui.assets.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.cytalin.instantmessage.base.CoustomBaseView;
import com.cytalin.instantmessage.tools.IntentRequestCode;
import com.cytalin.instantmessage.ui.addressbook.Contacts_Activity;
import com.cytalin.instantmessage.ui.addressbook.tree.bean.Node;
import com.cytalin.instantmessage.ui.assets.activity.AssetsCreateFormActivity;
import com.cytalin.instantmessage.ui.assets.adapter.AssetAddMemListAdapter;
import com.cytalin.instantmessage.ui.assets.entity.AssetFormEntity;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.StringUtils;

import java.util.List;

public class AssetAddMemView extends CoustomBaseView{

    private GridView gridView;
    private TextView tv_picture;

    private AssetAddMemListAdapter adapter;

    private AssetFormEntity formItem;



    public AssetAddMemView(Context context, AssetFormEntity formItem) {
        super(context, R.layout.asset_receiver_add_mem_layout);
        this.formItem = formItem;
        // setData reads tv_picture, so it can only run once initView has bound the views; calling
        // it after super(...) relies on that.
        setData();
    }

    @Override
    public void initView() {
        gridView = (GridView) rootView.findViewById(R.id.gridview);
        tv_picture = (TextView) rootView.findViewById(R.id.tv_picture);

        adapter = new AssetAddMemListAdapter(context);
        gridView.setAdapter(adapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Node node = (Node) parent.getAdapter()
                        .getItem(position);

                // A null item is the "add member" cell: open the contact picker
                if (node == null) {
                    Intent it = new Intent(context, Contacts_Activity.class);

                    Bundle bundle = new Bundle();
                    // The static field is the hand-off that tells the result handler which form
                    // item the picked members belong to. It must be set before the activity
                    // starts.
                    AssetsCreateFormActivity.currentEditFormItem = formItem;
                    // The picker receives its parameters inside a nested Bundle stored under the
                    // extra key "bundle", with paramKey marking the request as coming from this
                    // view.
                    bundle.putString("paramKey","assetAddMem");
                    it.putExtra("bundle", bundle);
                    ((Activity) context).startActivityForResult(it, IntentRequestCode.INTENT_REQUEST_1031);
                }
            }
        });


    }

    private void setData() {
        tv_picture.setText(formItem.getItemLabel());
    }

    @Override
    public String getTextString() {
        return null;
    }

    @Override
    public String getValueTittle() {
        // Appends "id," for each member, then cuts at the last comma. Members 12 and 34 give
        // "12,34," and then "12,34". An empty list leaves str empty, so "" is returned.
        StringBuffer sb = new StringBuffer();
        List<Node> list = getList();
        for (Node node : list) {
            sb.append(node.getMemberId()+",");
        }

        String str = sb.toString();
        String re = "";
        if(!StringUtils.isEmpty(str)){re = str.substring(0,str.lastIndexOf(","));}
        return re;
    }

    public List<Node> getList(){
        return adapter.getList();
    }

    public void addList(Node node){
        adapter.addData(node);
    }

    public void addList(List<Node> list){
        // Clearing first makes this overload replace the members shown, while addList(Node)
        // appends one.
        adapter.clear();
        adapter.addData(list);
    }
}
