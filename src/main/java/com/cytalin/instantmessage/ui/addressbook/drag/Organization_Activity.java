/*
 * Shows an organization tree of departments and members, loaded from the server, and lets the user
 * open a member's profile or send to a department. onCreate reads the intent extras and starts
 * getcontact. Its callback, contactSuccess, switches between the placeholder image and the content
 * and calls initData. initData flattens the response recursively into treelist, and setadapter
 * then binds that list to the ListView. When a "bundle" extra is present, the right button returns
 * selectedNodeList as the result. Otherwise it opens the invitation screen. send(id) walks the
 * stored response to collect one department's members for group sending.
 */
package com.cytalin.instantmessage.ui.addressbook.drag;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.cytalin.easemob.chatuidemo.activity.UserProfileActivity;
import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.addressbook.entity.Children;
import com.cytalin.instantmessage.ui.addressbook.entity.Memberlist;
import com.cytalin.instantmessage.ui.addressbook.response.OrganResponse;
import com.cytalin.instantmessage.ui.addressbook.tree.bean.Node;
import com.cytalin.instantmessage.ui.addressbook.tree.bean.Orginzed;
import com.cytalin.instantmessage.ui.addressbook.tree.bean.TreeListViewAdapter;
import com.cytalin.instantmessage.ui.addressbook.tree.view.SimpleTreeAdapter;
import com.cytalin.instantmessage.ui.groupsend.activity.GroupSendActivity;
import com.cytalin.instantmessage.ui.invitation.InvitationAddActivity;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.StringUtils;
import com.cytalin.unificationmanagement.library.utils.UIHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Organization_Activity extends BaseActivity {

	private ListView listView;
	private SimpleTreeAdapter mAdapter;
	private EditText query;
	private Bundle bundle;
	/**
	 * Flat rows in depth-first order: each organization, then its members, then its
	 * sub-organizations, in the order SimpleTreeAdapter receives them.
	 */
	private List<Orginzed> treelist = new ArrayList<Orginzed>();
	/**
	 * Receives every organization's member list as the tree is built, so a member listed under two
	 * organizations appears twice.
	 */
	private List<Memberlist> childrenlist = new ArrayList<Memberlist>();
	private ImageView image_view;
	private LinearLayout linear;
	// 选中返回值用
	private List<Node> selectedNodeList = new ArrayList<Node>();
	/**
	 * Replaced in onCreate by the "list" extra, which may be null; then no member starts selected.
	 */
	private List<String> strlist = new ArrayList<String>();

	/**
	 * Set by initData; send reads it, so send needs a successful load first.
	 */
	private OrganResponse response;

	/**
	 * Optional extra request parameter from the bundle, also handed to the adapter.
	 */
	private String paramKey;
	private String paramValue;
	/**
	 * Shares its type's name; send clears and refills it on every call.
	 */
	private List<Memberlist> Memberlist = new ArrayList<Memberlist>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_expendable);
		setImmergeState();
		// contactSuccess hides this dialog on every outcome: success, error or an invalid
		// response.
		UIHelper.showDialogForLoading(Organization_Activity.this, "加载中...",
				false);
		setActionBarTitle(R.string.Organization);
		setLeftIcon(R.drawable.back, onclickListener);
		listView = (ListView) findViewById(R.id.listView);
		query = (EditText) findViewById(R.id.query);
		image_view = (ImageView) findViewById(R.id.image_view);
		linear = (LinearLayout) findViewById(R.id.linear);
		// Whether this bundle is present decides which right-button action is installed below.
		bundle = getIntent().getBundleExtra("bundle");
		strlist = getIntent().getStringArrayListExtra("list");
		if (bundle != null) {
			paramKey = bundle.getString("paramKey");
			paramValue = bundle.getString("paramValue");
			setRightText("确定", true, clickListener);
		} else {
			setRightText("申请", true, new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					startActivity(new Intent(Organization_Activity.this,
							InvitationAddActivity.class));
				}
			});
		}

		query.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable editable) {
				// Only visibility changes here: any non-empty text hides the tree, and empty text
				// shows it again.
				if (editable.length() > 0) {
					listView.setVisibility(View.GONE);// 我的组织隐藏

				} else {

					listView.setVisibility(View.VISIBLE);

				}
			}

		});
		getcontact();
	}

	/**
	 * str is compiled as a regular expression, so metacharacters act as regex syntax. find()
	 * matches anywhere in the name, so "an" keeps "Dan" and "Annie" is dropped. Results keep input
	 * order.
	 */
	public List<Memberlist> search(String str, List<Memberlist> arrayList) {
		List<Memberlist> array = new ArrayList<Memberlist>();
		Pattern pattern = Pattern.compile(str);
		Matcher matcher;
		for (int i = 0; i < arrayList.size(); i++) {
			matcher = pattern.matcher(arrayList.get(i).getRealName());
			if (matcher.find()) {
				array.add(arrayList.get(i));
			}

		}

		return array;

	}

	private View.OnClickListener onclickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			finish();
		}
	};

	private View.OnClickListener clickListener = new android.view.View.OnClickListener() {

		@Override
		public void onClick(View v) {
			Intent intent = new Intent();
			// ArrayList is Serializable, so the cast holds for the list itself.
			intent.putExtra("data", (Serializable) selectedNodeList);
			setResult(Activity.RESULT_OK, intent);
			finish();
		}
	};

	/**
	 * 获取联系人
	 */
	private void getcontact() {
		Map<String, String> params = InstantMessageApplication.getInstance()
				.getParams_2();
		// paramKey is added only when it is non-empty.
		if (!StringUtils.isEmpty(paramKey)) {
			params.put(paramKey, paramValue);
		}
		new Request<OrganResponse>().loadDataPost(
				"/api/organ/organMemberTree.json", OrganResponse.class, null,
				params, new Request.OnNetWorkListener<OrganResponse>() {

					@Override
					public void onSuccess(OrganResponse object) {
						contactSuccess(object);
					}

					@Override
					public void onError() {
						// Errors go through the null branch, so the placeholder shows and the
						// loading dialog still closes.
						contactSuccess(null);
					}
				});
	}

	/**
	 * 获取联系人结果
	 */
	private void contactSuccess(OrganResponse object) {
		if (object == null) {
			image_view.setVisibility(View.VISIBLE);
			linear.setVisibility(View.GONE);
		} else {
			// When isVaild() is false, visibility is left unchanged and no tree is built.
			if (object.isVaild()) {
				// An empty result shows the placeholder, but an empty adapter is still set.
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
		}
		UIHelper.hideDialogForLoading();

	}

	private void setadapter() {
		// If construction throws, the trace is printed and listView gets whatever mAdapter holds,
		// which is null on the first load.
		try {
			mAdapter = new SimpleTreeAdapter(listView, Organization_Activity.this, treelist, 10, paramKey, paramValue);
			mAdapter.setOnTreeNodeClickListener(new TreeListViewAdapter.OnTreeNodeClickListener() {
				@Override
				public void onClick(Node node, int position) {
					// Only leaf rows with a non-empty member id open a profile; organization rows
					// do nothing here.
					if (node.isLeaf()) {
						if (!StringUtils.isEmpty(node.getMemberId())) {
							startActivity(new Intent(Organization_Activity.this, UserProfileActivity.class)
									.putExtra("keyid", node.getMemberId())
									.putExtra("huanxinid", node.getHuanxinid()));
						}

					}

				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}

		listView.setAdapter(mAdapter);
	}

	/**
	 * 构造树的数据
	 */
	private void initData(OrganResponse response2) {
		// Rows are appended without clearing treelist, so a second call would duplicate them.
		this.response = response2;
		for (int i = 0; i < response2.getResultList().size(); i++) {
			Children children = response2.getResultList().get(i);
			if (children != null) {
				// A top-level organization uses its own parentsId as its parent; nested ones get
				// their parent's id in treechildren.
				String orgid = children.getParentsId();
				treechildren(children, orgid);
			}
		}
	}

	/**
	 * Adds one row per member under organId. The "true"/"false" flag marks members whose huanxin
	 * id is in strlist. Example: strlist ["a"] with members "a" and "b" gives flags "true" and
	 * "false", and one Node for "a" in selectedNodeList.
	 */
	public void treememberlist(List<Memberlist> memList, String organId) {
		for (int z = 0; z < memList.size(); z++) {
			Memberlist m = memList.get(z);
			Orginzed tree;
			if (strlist != null) {
				if (strlist.contains(m.getHuanxinId())) {
					// Every member row shares id "-1"; only the parent id places it in the tree.
					tree = new Orginzed("-1", organId, m.getRealName(),
							m.getPhotoPath(), m.getJoinFlag(),
							m.getMemberId(), m.getHuanxinId(), 1,
							m.getPositionName(), "true", -1, -1);

					Node node = new Node();
					node.setHuanxinid(m.getHuanxinId());
					node.setName(m.getRealName());
					node.setMemberId(m.getMemberId());
					selectedNodeList.add(node);

				} else {
					tree = new Orginzed("-1", organId, m.getRealName(),
							m.getPhotoPath(), m.getJoinFlag(),
							m.getMemberId(), m.getHuanxinId(), 1,
							m.getPositionName(), "false", -1, -1);
				}
			} else {
				tree = new Orginzed("-1", organId, m.getRealName(),
						m.getPhotoPath(), m.getJoinFlag(),
						m.getMemberId(), m.getHuanxinId(), 1,
						m.getPositionName(), "false", -1, -1);
			}

			treelist.add(tree);
		}

	}

	/**
	 * Recursive preorder walk. Organization A with member m and child B yields the rows A, m, B,
	 * then B's members.
	 */
	public void treechildren(Children children, String orgid) {
		Orginzed tree = new Orginzed(children.getId(), orgid,
				children.getOrganName(), "", "", "", "", 0, "", "false", -1,
				-1);
		treelist.add(tree);
		List<Memberlist> memList = children.getMemberList();
		if (memList != null) {
			childrenlist.addAll(memList);
			treememberlist(memList, children.getId());
		}
		// This local list shadows the field of the same name.
		List<Children> childrenlist = children.getChildren();
		if (childrenlist != null) {
			for (int j = 0; j < childrenlist.size(); j++) {
				Children c = childrenlist.get(j);
				if (c != null) {
					String orgid2 = children.getId();
					treechildren(c, orgid2);
				}

			}
		}
	}

	/**
	 * Collects all members under organization id, including its sub-organizations. The result is
	 * empty if the id is not found.
	 */
	public void send(String id) {
		Memberlist.clear();
		for (int i = 0; i < response.getResultList().size(); i++)

			getlist2(response.getResultList().get(i), id);
		startActivity(new Intent(this, GroupSendActivity.class).putExtra(
				"list", (Serializable) Memberlist));
	}

	/**
	 * Once id matches, the whole subtree is collected and the walk stops descending there. id must
	 * be non-null, or equals throws.
	 */
	public void getlist2(Children childre, String id) {
		if (id.equals(childre.getId())) {
			getlist(childre);
		} else {

			List<Children> childrenlist = childre.getChildren();

			if (childrenlist != null) {
				for (int j = 0; j < childrenlist.size(); j++) {
					Children c = childrenlist.get(j);
					if (c != null) {
						getlist2(c, id);
					}

				}
			}
		}

	}

	/**
	 * Adds this organization's members, then recursively those of every descendant. A with one
	 * member and child B with two gives three entries.
	 */
	public void getlist(Children children) {
		List<Memberlist> memList = children.getMemberList();
		if (memList != null) {

			Memberlist.addAll(memList);
		}
		List<Children> childrenlist = children.getChildren();

		if (childrenlist != null) {
			for (int j = 0; j < childrenlist.size(); j++) {
				Children c = childrenlist.get(j);
				if (c != null) {
					getlist(c);
				}

			}
		}
	}

}
