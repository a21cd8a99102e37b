/*
 * Loads the organization member tree from the server once, on construction, and shows it in a
 * ListView through a SimpleTreeAdapter. The nested response is flattened depth-first into treelist
 * as Orginzed nodes that link to their parent by id. A failed request or an invalid response
 * leaves the list without an adapter.
 */
package com.cytalin.instantmessage.ui.card.view;

import android.content.Context;
import android.widget.ListView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.CoustomBaseView;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.addressbook.entity.Children;
import com.cytalin.instantmessage.ui.addressbook.entity.Memberlist;
import com.cytalin.instantmessage.ui.addressbook.response.OrganResponse;
import com.cytalin.instantmessage.ui.addressbook.tree.bean.Orginzed;
import com.cytalin.instantmessage.ui.addressbook.tree.view.SimpleTreeAdapter;
import com.cytalin.instantmessagetest.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class OrginzedView extends CoustomBaseView {
	private ListView listView;
	private SimpleTreeAdapter mAdapter;
	/**
	 * Only ever appended to, in depth-first order: each organization, then its members, then its
	 * sub-organizations.
	 */
	private List<Orginzed> treelist = new ArrayList<Orginzed>();

	public OrginzedView(Context context) {
		super(context, R.layout.orginzed_expendable);
		getcontact();
	}

	@Override
	public void initView() {
		listView = (ListView) rootView.findViewById(R.id.ListView);
	}

	@Override
	public String getTextString() {
		return null;
	}

	private void getcontact() {
		Map<String, String> params = InstantMessageApplication.getInstance().getParams_2();
		Request<OrganResponse> request = new Request<OrganResponse>();
		request.loadDataPost("/api/organ/organMemberTree.json", OrganResponse.class, null, params, new Request.OnNetWorkListener<OrganResponse>() {
			@Override
			public void onSuccess(OrganResponse object) {
				contactSuccess(object);
			}
			@Override
			public void onError() {
				// A network error goes through the same path as a null response, which does
				// nothing.
				contactSuccess(null);
			}
		});
	}

	private void contactSuccess(OrganResponse object) {
		if (object != null) {
			if (object.isVaild()) {
				initData(object);
				setadapter();
			}
		}
	}

	@SuppressWarnings("unchecked")
	private void setadapter() {
		try {
			// If the adapter constructor throws, the exception is only printed and whatever
			// mAdapter held, null on first load, is still set on the list.
			mAdapter = new SimpleTreeAdapter(listView, context, treelist, 10, null, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		listView.setAdapter(mAdapter);
	}

	private void initData(OrganResponse object) {
		for (int i = 0; i < object.getResultList().size(); i++) {
			Children children = object.getResultList().get(i);
			if (children != null) {
				String parentId = children.getParentsId();
				// Top-level entries are linked to the parent id given in the response.
				treechildren(children,parentId);
			}
		}
	}

	/**
	 * 处理 memberlist 列表
	 * 
	 * @param memList
	 * @param parentId
	 */
	private void treememberlist(List<Memberlist> memList, String parentId) {
		for (int i = 0; i < memList.size(); i++) {
			Memberlist mem = memList.get(i);
			// Every member node has id "-1" and the organization id as its parent, and passes 1
			// where organization nodes pass 0.
			Orginzed tree = new Orginzed("-1", parentId, mem.getRealName(), mem.getPhotoPath(), mem.getJoinFlag(), mem.getMemberId(),mem.getHuanxinId(), 1, mem.getPositionName(), "false", -1, -1);
			treelist.add(tree);
		}
	}

	/**
	 * 处理 children 列表
	 * 
	 * @param c
	 * @param parentId
	 */
	private void treechildren(Children c, String parentId) {
		// For an organization A with members m1 and m2 and a sub-organization B, this appends A,
		// m1, m2, then recurses into B with A's id as B's parent; null sub-organizations are
		// skipped.
		Orginzed tree = new Orginzed(c.getId(), parentId, c.getOrganName(), "", "", "", "",0, "", "false", -1, -1);
		treelist.add(tree);
		List<Memberlist> memList = c.getMemberList();
		if (memList != null) {
			treememberlist(memList, c.getId());
		}
		List<Children> childs = c.getChildren();

		if (childs != null) {
			for (int j = 0; j < childs.size(); j++) {
				Children con = childs.get(j);
				if (con != null) {
					treechildren(con, c.getId());
				}
			}
		}
	}
}
