/*
 * Shows the organization tree from the server as a list, where each organization row carries a
 * member count. onCreate reads an optional nested "bundle" extra for paramKey and paramValue,
 * builds the views, shows a loading dialog and posts the tree request. contactSuccess switches
 * between the empty image and the list. It then flattens the response into treelist through
 * initData and the recursive treechildren, and hands treelist to a new AddOrganListAdapter.
 * paramKey and paramValue reach only the adapter, not the request.
 */
package com.cytalin.instantmessage.ui.addressbook;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.addressbook.entity.Children;
import com.cytalin.instantmessage.ui.addressbook.response.OrganResponse;
import com.cytalin.instantmessage.ui.addressbook.tree.bean.Orginzed;
import com.cytalin.instantmessage.ui.addressbook.tree.view.AddOrganListAdapter;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.UIHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AttOrganListActivity extends BaseActivity {

    private ListView listView;
    private ImageView image_view;
    private LinearLayout linear;

    private List<Orginzed> treelist = new ArrayList<Orginzed>();
    private AddOrganListAdapter mAdapter;
    private Bundle bundle;
    private String paramKey;
    private String paramValue;

    /**
     * The left icon finishes with the default result, while the right "确定" text returns RESULT_OK
     * to the caller.
     */
    private View.OnClickListener onclickListener = new View.OnClickListener() {
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.left_icon:
                    AttOrganListActivity.this.finish();
                    break;
                case R.id.right_text:
                    setResult(RESULT_OK);
                    finish();
                    break;

            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.organ_list_activity);
        setImmergeState();
        // The parameters arrive nested inside a Bundle under "bundle"; when it is missing,
        // paramKey and paramValue stay null and are passed to the adapter as null.
        bundle = getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            paramKey = bundle.getString("paramKey");
            paramValue = bundle.getString("paramValue");
        }

        initView();
        setListener();
        // The dialog opens before the request and is closed in contactSuccess, which both network
        // callbacks reach.
        UIHelper.showDialogForLoading(this, "加载中...", false);
        getcontact();
    }

    private void initView() {
        setActionBarTitle("组织");
        listView = (ListView) findViewById(R.id.ListView);
        image_view = (ImageView) findViewById(R.id.image_view);
        linear = (LinearLayout) findViewById(R.id.linear);

    }

    private void setListener() {
        setLeftIcon(R.drawable.back, onclickListener);
        setRightText("确定", true, onclickListener);
    }

    /**************************
     * 获取网络数据
     *************************/

    private void getcontact() {
        // Only the application-wide parameters are posted; paramKey and paramValue are not added
        // to them here.
        Map<String, String> params = InstantMessageApplication.getInstance().getParams_2();
        new Request<OrganResponse>().loadDataPost("/api/organ/organMemberTree.json", OrganResponse.class, null,
                params, new Request.OnNetWorkListener<OrganResponse>() {

                    @Override
                    public void onSuccess(OrganResponse object) {
                        contactSuccess(object);
                    }

                    @Override
                    public void onError() {
                        // A network error is routed to contactSuccess(null), so the empty image
                        // appears and the loading dialog still closes.
                        contactSuccess(null);
                    }
                });
    }

    /**
     * A null response shows the empty image, and a valid one toggles the views by result count and
     * rebuilds the list even when it is empty; an invalid response leaves the views untouched, but
     * the dialog is still hidden.
     */
    private void contactSuccess(OrganResponse object) {
        if (object == null) {
            image_view.setVisibility(View.VISIBLE);
            linear.setVisibility(View.GONE);
        } else if (object.isVaild()) {
            if (object.getResultList().size() > 0) {
                image_view.setVisibility(View.GONE);
                linear.setVisibility(View.VISIBLE);
            } else {
                image_view.setVisibility(View.VISIBLE);
                linear.setVisibility(View.GONE);
            }
            initData(object);
            setadapter();
        }
        UIHelper.hideDialogForLoading();
    }

    private void setadapter() {
        try {
            // If the constructor throws, the trace is printed and the previous mAdapter (null on
            // the first load) is set on the list below.
            mAdapter = new AddOrganListAdapter(listView, this, treelist, 10, paramKey, paramValue);

        } catch (Exception e) {
            e.printStackTrace();
        }
        listView.setAdapter(mAdapter);
    }

    private void initData(OrganResponse object) {
        // 清空树数据
        treelist.clear();
        // 生成数据结构，关键点,不能直接加人treelist,只能从根部一个一个来遍历
        for (int i = 0; i < object.getResultList().size(); i++) {
            Children children = object.getResultList().get(i);
            if (children != null) {
                String parentId = children.getParentsId();
                // Top-level entries keep their own parentsId as their parent, while nested entries
                // get their parent's id from the recursion.
                treechildren(children, parentId);
            }
        }
    }

    /**
     * 加入到展示List
     *
     * @param children
     * @param parentId
     */
    public void treechildren(Children children, String parentId) {
        // The count is this node's members plus those of its direct children only; for example 3
        // own members and children with 2 and 4 give "9", and a grandchild's 5 members are not
        // included.
        int count = 0;
        // 只能得到子级的人数,不能得到该节点下面全部人数
        if (children.getMemberList() != null) {
            count = children.getMemberList().size();
        }
        // /遍历子辈
        List<Children> childrens = children.getChildren();
        if (childrens != null) {
            // 累加直接子节点的人数
            for (int i = 0; i < childrens.size(); i++) {
                Children child = childrens.get(i);
                if (child != null && (child.getMemberList() != null)) {
                    count += child.getMemberList().size();
                }
            }
        }
        Orginzed tree1 = new Orginzed(children.getId(), parentId, children.getOrganName(), "", "", "", "", 0, "",
                "false", -1, -1, count + "");

        // The node is added before its children are visited, so treelist is in pre-order with
        // every parent ahead of its descendants.
        treelist.add(tree1);

        if (childrens != null) {
            // 遍历得到小组数据结构，存放到 treelist 中
            for (int i = 0; i < childrens.size(); i++) {
                Children child = childrens.get(i);
                if (child != null) {
                    treechildren(child, children.getId());
                }
            }
        }
    }
}
