/*
 * Lets the user pick a target organization from an organizations-only tree and hands the choice
 * back to the calling screen. The flow matches the member-organization picker but uses the
 * organization-organization tree endpoint. This version also toasts on network failure and shows
 * the server's message when the response is invalid. onCreate reads the extras and starts the
 * request; contactSuccess flattens the result into treelist and installs the adapter. A row tap
 * sets RESULT_OK with the chosen id and name and finishes.
 */
package com.cytalin.instantmessage.ui.organ.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.config.HttpConfig;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.addressbook.entity.Children;
import com.cytalin.instantmessage.ui.addressbook.response.OrganResponse;
import com.cytalin.instantmessage.ui.organ.adapter.OrganListNoMemAdapter;
import com.cytalin.instantmessage.ui.organ.adapter.TreeListViewAdapter;
import com.cytalin.instantmessage.ui.organ.bean.Node;
import com.cytalin.instantmessage.ui.organ.bean.Orginzed;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.utils.UIHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/************************************************
 * @Description <组织架构>选择界面
 ***********************************************/

public class OrganListNoMemForOrganActivity extends BaseActivity {

    private OrganListNoMemAdapter mAdapter;
    private ListView listView;
    private ImageView image_view;
    private List<Orginzed> treelist = new ArrayList<Orginzed>();
    /**
     * organId goes into the request; newOrganId holds the caller's value until a row is tapped.
     */
    private String organId,newOrganId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.organ_list_no_mem_activity);
        UIHelper.showDialogForLoading(this, "加载中...", false);
        setActionBarTitle(R.string.Organization);
        setLeftIcon(R.drawable.back, onclickListener);

        listView = (ListView) findViewById(R.id.ListView);
        image_view = (ImageView) findViewById(R.id.image_view);
        organId = getIntent().getStringExtra("organId");
        newOrganId = getIntent().getStringExtra("newOrganId");
        getcontact();
    }

    private View.OnClickListener onclickListener = new View.OnClickListener() {
        @Override
        public void onClick(View arg0) {
            switch (arg0.getId()) {
                case R.id.left_icon:// 返回
                    finish();
                    break;
            }
        }
    };

    private void getcontact() {
        Map<String, String> params = InstantMessageApplication.getInstance().getParams_2();
        // The caller's organId is added to the common parameters before posting to the
        // organization tree endpoint.
        params.put("organId", organId);
        Request<OrganResponse> request = new Request<OrganResponse>();
        request.loadDataPost(HttpConfig.FOR_ORGAN_ORGAN_LIST_TREE, OrganResponse.class, null, params,
                new Request.OnNetWorkListener<OrganResponse>() {
                    @Override
                    public void onSuccess(OrganResponse object) {
                        contactSuccess(object);
                    }
                    @Override
                    public void onError() {
                        contactSuccess(null);
                    }

                });

    }

    /**
     * Network failure shows the empty image and a connection-failure toast. An invalid response
     * shows the server's message and leaves the views as they were. The loading dialog is closed
     * in every case.
     */
    private void contactSuccess(OrganResponse object) {
        if (object == null) {
            image_view.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            ToastUtil.showToast(context, "网络连接失败");
        } else {
            if (object.isVaild()) {
                // A valid response with no top-level organizations shows the empty image instead
                // of the list.
                if (object.getResultList().size() > 0) {
                    image_view.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                }
                else {
                    image_view.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                }
                initData(object);
                setadapter();
            } else {
                ToastUtil.showToast(context, object.getMsg());
            }
        }

        UIHelper.hideDialogForLoading();
    }

    /**
     * A failing adapter constructor is only logged, leaving the list with a null adapter. Every
     * row is an organization, so any tap ends the screen with that node's id and name as the
     * result.
     */
    private void setadapter() {
        try {
            mAdapter = new OrganListNoMemAdapter(listView, this, treelist, 10);
            mAdapter.setOnTreeNodeClickListener(new TreeListViewAdapter.OnTreeNodeClickListener() {
                @Override
                public void onClick(Node node, int position) {
                    newOrganId = node.getId();
                    Intent it = new Intent();
                    it.putExtra("newOrganId",newOrganId);
                    it.putExtra("newOrganName",node.getName());
                    setResult(Activity.RESULT_OK,it);
                    finish();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        listView.setAdapter(mAdapter);

    }

    /**
     * Runs once, after the single request made in onCreate, so treelist needs no clearing. Each
     * top-level organization keeps the parent id the server gave it.
     */
    private void initData(OrganResponse object) {
        for (int i = 0; i < object.getResultList().size(); i++) {
            Children children = object.getResultList().get(i);
            if (children != null) {
                String parentId = children.getParentsId();
                treechildren(children, parentId);
            }
        }

    }

    /**
     * Adds the organization, then recurses into its sub-organizations with this organization's id
     * as their parent, skipping null entries. For example, A with sub-organization B, which holds
     * C, yields [A, B, C].
     */
    public void treechildren(Children parent, String parentId) {
        Orginzed tree1 = new Orginzed(parent.getId(), parentId,
                parent.getOrganName(), "", "", "", "", 0, "","false", -1, -1, parent.getOrganFlag());
        treelist.add(tree1);
        List<Children> childrens = parent.getChildren();
        if (childrens != null) {
            for (int j = 0; j < childrens.size(); j++) {
                Children children = childrens.get(j);
                if (children != null) {
                    treechildren(children, parent.getId());
                }
            }
        }
    }
}
