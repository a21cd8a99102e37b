/*
 * Loads an organization tree with members' card statistics for a chosen type and date, flattens it
 * into Orginzed nodes and shows it through a tree adapter. getcontact stores type and strDate in
 * fields and posts them. On a valid response contactSuccess rebuilds treelist from scratch and
 * installs a new adapter. The flattening walks each organization depth first, adding the
 * organization, then its direct members, then its sub-organizations. Tapping a leaf node with a
 * member id opens MemberCardListActivity with the stored type and date and that member's figures.
 */
package com.cytalin.instantmessage.ui.membermanagement.view;

import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.CoustomBaseView;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.addressbook.entity.Children;
import com.cytalin.instantmessage.ui.addressbook.entity.Memberlist;
import com.cytalin.instantmessage.ui.addressbook.response.OrganResponse;
import com.cytalin.instantmessage.ui.addressbook.tree.bean.Node;
import com.cytalin.instantmessage.ui.addressbook.tree.bean.Orginzed;
import com.cytalin.instantmessage.ui.addressbook.tree.bean.TreeListViewAdapter;
import com.cytalin.instantmessage.ui.membermanagement.activity.MemberCardListActivity;
import com.cytalin.instantmessage.ui.membermanagement.adapter.MemManagementByOrginzedListAdapter;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MemManagementByOrginzed extends CoustomBaseView {
    private ListView listView;
    private MemManagementByOrginzedListAdapter mAdapter;
    /**
     * Flat node list handed to the adapter, in parent-before-child order; it is cleared and
     * refilled on each valid response.
     */
    private List<Orginzed> treelist = new ArrayList<Orginzed>();
    /**
     * type and strDate keep the values of the last accepted getcontact call, so leaf clicks
     * forward the same filters that loaded the tree.
     */
    private String type;
    private String strDate;

    @Override
    public void initView() {
        listView = (ListView) rootView.findViewById(R.id.ListView);
    }

    @Override
    public String getTextString() {
        return null;
    }

    public MemManagementByOrginzed(Context context) {
        super(context, R.layout.orginzed_expendable);
    }

    /**
     * 获取通讯录联系人
     */
    public void getcontact(String type, String strDate) {
        // Both filters are required; if either is empty nothing is stored or requested and the
        // current tree stays.
        if (StringUtils.isEmpty(type) || StringUtils.isEmpty(strDate)) {
            return;
        }
        this.type = type;
        this.strDate = strDate;
        Map<String, String> params = InstantMessageApplication.getInstance().getParams_2();
        params.put("type", type);
        params.put("strDate", strDate);
        Request request = new Request<>();
        request.loadDataPost("/api/cardstatistics/getOrganMembersByType.json", OrganResponse.class, null, params, new Request.OnNetWorkListener<OrganResponse>() {
            @Override
            public void onSuccess(OrganResponse object) {
                contactSuccess(object);
            }

            @Override
            public void onError() {
                // Errors pass null, which contactSuccess ignores, so a failed load leaves the
                // previous tree on screen with no further feedback.
                contactSuccess(null);
            }
        });
    }

    private void contactSuccess(OrganResponse object) {
        if (object != null && object.isVaild()) {
            // Cleared before rebuilding so nodes from an earlier load are not duplicated.
            treelist.clear();
            initData(object);
            setadapter();
        }
    }

    private void setadapter() {
        try {
            // A new adapter over treelist is created on every load; the final argument 10 is
            // passed through as given.
            mAdapter = new MemManagementByOrginzedListAdapter(listView, context, treelist, 10);
            mAdapter.setOnTreeNodeClickListener(new TreeListViewAdapter.OnTreeNodeClickListener() {

                @Override
                public void onClick(Node node, int position) {
                    // Only leaf nodes that carry a non-empty member id open the member screen;
                    // other clicks do nothing here.
                    if (node.isLeaf()) {// 叶子节点，打开成员任务页面
                        if (!StringUtils.isEmpty(node.getMemberId())) {
                            Intent it = new Intent(context, MemberCardListActivity.class);
                            it.putExtra("strDate", strDate);
                            it.putExtra("type", type);
                            it.putExtra("memberId", node.getMemberId());
                            // The counts are turned into strings with + "", so a value of 3
                            // travels as the extra "3".
                            it.putExtra("cardCount", node.getCardCount() + "");
                            it.putExtra("usedTime", node.getUsedTime() + "");
                            it.putExtra("memPhoto", node.getPhoto());
                            it.putExtra("memName", node.getName());
                            context.startActivity(it);
                        }
                    }

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
        // This runs even after a failure above, so the list gets whatever mAdapter holds. That is
        // the adapter just built or, if construction threw, the earlier one, which is null on the
        // first load.
        listView.setAdapter(mAdapter);
    }

    private void initData(OrganResponse object) {
        // Each non-null top-level organization starts a depth-first walk, using its own parentsId
        // as the root's parent; null entries are skipped.
        for (int i = 0; i < object.getResultList().size(); i++) {
            Children children = object.getResultList().get(i);
            if (children != null) {
                String parentId = children.getParentsId();
                treechildren(children, parentId);
            }
        }

    }

    /**
     * 将成员数据加入树形图
     *
     * @param list
     * @param parentId
     */
    private void treememberlist(List<Memberlist> list, String parentId) {
        for (int i = 0; i < list.size(); i++) {
            Memberlist mem = list.get(i);

            // Every member node gets the id "-1" and the organization's id as its parent. It
            // passes 1 where organization nodes pass 0, and carries its own card count and used
            // time where organizations pass -1.
            Orginzed tree = new Orginzed("-1", parentId, mem.getRealName(), mem.getPhotoPath(), mem.getJoinFlag(), mem.getMemberId(), mem.getHuanxinId(), 1, mem.getPositionName(), "false", mem.getCardCount(), mem.getUsedTime());
            treelist.add(tree);
        }
    }

    /**
     * 将组织结构加入树形图
     *
     * @param parent
     * @param parentId
     */
    private void treechildren(Children parent, String parentId) {
        // Organization nodes carry empty strings for all member fields and -1 for both counts.
        Orginzed tree = new Orginzed(parent.getId(), parentId, parent.getOrganName(), "", "", "", "", 0, "", "false", -1, -1);

        // The organization is added before its members and sub-organizations, which keeps parents
        // ahead of children in the flat list. For organization A with member m1 and child B
        // holding m2, the list becomes A, m1, B, m2.
        treelist.add(tree);
        List<Memberlist> memberList = parent.getMemberList();
        if (memberList != null) {
            treememberlist(memberList, parent.getId());
        }
        List<Children> childrens = parent.getChildren();
        if (childrens != null) {
            for (int i = 0; i < childrens.size(); i++) {
                Children children = childrens.get(i);
                if (children != null) {
                    // Child organizations are parented to this organization's id rather than to
                    // their own parentsId value.
                    treechildren(children, parent.getId());
                }
            }
        }

    }
}
