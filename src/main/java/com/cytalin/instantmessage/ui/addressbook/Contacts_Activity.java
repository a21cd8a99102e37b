/*
 * Shows the organization tree with each organization's members listed inline, plus a name search
 * over those members. onCreate wires the views, reads paramKey, paramValue and cardHeaderId from a
 * nested "bundle" extra, and posts the tree request with the pair added when both are set.
 * contactSuccess flattens the response into treelist, where organizations have type 0 and members
 * have type 1. It also collects every member into childrenlist for search, then binds a
 * SimpleTreeAdapter. Text in the query box swaps the tree for the search list, and tapping a
 * member in either list opens UserProfileActivity.
 */
package com.cytalin.instantmessage.ui.addressbook;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.cytalin.easemob.chatuidemo.activity.UserProfileActivity;
import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.base.EventBusObject;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.addressbook.adapter.OrganMemSearchAdapter;
import com.cytalin.instantmessage.ui.addressbook.entity.Children;
import com.cytalin.instantmessage.ui.addressbook.entity.Memberlist;
import com.cytalin.instantmessage.ui.addressbook.response.OrganResponse;
import com.cytalin.instantmessage.ui.addressbook.tree.bean.Node;
import com.cytalin.instantmessage.ui.addressbook.tree.bean.Orginzed;
import com.cytalin.instantmessage.ui.addressbook.tree.bean.TreeListViewAdapter;
import com.cytalin.instantmessage.ui.addressbook.tree.view.SimpleTreeAdapter;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.StringUtils;
import com.cytalin.unificationmanagement.library.utils.UIHelper;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 展开式列表 直接加载网络数据
 */
public class Contacts_Activity extends BaseActivity {

	private ListView listView, search_listview;
	private EditText query;
	private ImageView image_view;
	private LinearLayout linear;
	private SimpleTreeAdapter mAdapter;
	private OrganMemSearchAdapter search_Adapter;
	private Bundle bundle;
	private String paramKey;
	private String paramValue;
	private String cardHeaderId;

	private List<Orginzed> treelist = new ArrayList<Orginzed>();
	/**
	 * Filled by treechildren with every member met while flattening; search reads only this list.
	 */
	private List<Memberlist> childrenlist = new ArrayList<Memberlist>();

	private View.OnClickListener onclickListener = new View.OnClickListener() {
		public void onClick(View view) {
			Contacts_Activity.this.finish();
		}
	};

	private View.OnClickListener clickListener = new View.OnClickListener() {
		public void onClick(View view) {
			// Confirming returns RESULT_OK and posts "update_creategroup_fromcontact" before
			// closing.
			setResult(RESULT_OK);
			EventBus.getDefault().post(new EventBusObject("update_creategroup_fromcontact"));
			finish();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_expendable);
		setImmergeState();
		UIHelper.showDialogForLoading(this, "加载中...", false);

		setActionBarTitle(R.string.Organization);
		setLeftIcon(R.drawable.back, onclickListener);
		listView = (ListView) findViewById(R.id.listView);
		query = (EditText) findViewById(R.id.query);
		image_view = (ImageView) findViewById(R.id.image_view);
		linear = (LinearLayout) findViewById(R.id.linear);
		search_listview = (ListView) findViewById(R.id.search_listview);

		bundle = getIntent().getBundleExtra("bundle");
		if (bundle != null) {
			paramKey = bundle.getString("paramKey");
			paramValue = bundle.getString("paramValue");
			cardHeaderId = bundle.getString("cardHeaderId");
			// The confirm button appears only when a bundle exists and paramKey is neither
			// "cardId" nor "boardId"; without a bundle there is no confirm button.
			if ((!"cardId".equals(paramKey)) && (!"boardId".equals(paramKey))) {
				setRightText("确定", true, clickListener);
			}
		}

		query.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

			}

			@Override
			public void afterTextChanged(Editable arg0) {

				// Non-empty text shows the search list; empty text restores the tree and refreshes
				// its adapter.
				if (arg0.length() > 0) {
					search_listview.setVisibility(View.VISIBLE);
					listView.setVisibility(View.GONE);
				} else {
					search_listview.setVisibility(View.GONE);
					listView.setVisibility(View.VISIBLE);
					if (mAdapter != null) {
						mAdapter.notifyDataSetChanged();
					}
				}
				// This runs on every change, including empty text: an empty quoted pattern matches
				// every non-empty name, so the hidden search list is filled with all members. It
				// uses search_Adapter, which is created further down in onCreate.
				search_Adapter.clear();
				search_listview.setAdapter(search_Adapter);
				search_Adapter.addData(search(query.getText().toString(), childrenlist));
			}
		});

		// 查找联系
		search_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				// Search rows are the Node objects built by search, which carry the member id and
				// huanxin id.
				Node node = (Node) arg0.getAdapter().getItem(arg2);
				// 查看用户详情
				startActivity(new Intent(Contacts_Activity.this, UserProfileActivity.class)
						.putExtra("keyid", node.getMemberId()).putExtra("huanxinid", node.getHuanxinid()));
			}
		});

		search_Adapter = new OrganMemSearchAdapter(this, paramKey, paramValue);
		search_Adapter.setCardHeaderId(cardHeaderId);

		getcontact();
	}

	/**
	 * Pattern.quote treats the input literally and find() matches anywhere in the name,
	 * case-sensitively; for example "张" matches both "张三" and "小张", and members with empty names
	 * are skipped.
	 */
	public List<Node> search(String query, List<Memberlist> list) {
		List<Node> nodes = new ArrayList<Node>();
		Pattern pattern = Pattern.compile(Pattern.quote(query));// 用户输入的内容
		for (int i = 0; i < list.size(); i++) {// 遍历list集合的值
			String name = list.get(i).getRealName();
			if (!StringUtils.isEmpty(name)) {
				Matcher matcher = pattern.matcher(name);// 正则判断
				if (matcher.find()) {
					Node tree1 = new Node(null, null, list.get(i).getRealName(), list.get(i).getPhotoPath(), null, list
							.get(i).getMemberId(), list.get(i).getHuanxinId(), -1, list.get(i).getPositionName(), null,
							-1, -1, null);
					nodes.add(tree1);
				}
			}
		}
		return nodes;
	}

	/**************************
	 * 获取网络数据
	 *************************/

	private void getcontact() {
		Map<String, String> params = InstantMessageApplication.getInstance().getParams_2();
		// The caller's pair is sent only when both parts are non-empty, for example paramKey
		// "cardId" with its id as the value.
		if (!StringUtils.isEmpty(paramKey) && !StringUtils.isEmpty(paramValue)) {
			params.put(paramKey, paramValue);
		}
		new Request<OrganResponse>().loadDataPost("/api/organ/organMemberTree.json", OrganResponse.class, null,
				params, new Request.OnNetWorkListener<OrganResponse>() {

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
	 * Null shows the empty image, and a valid response toggles the views and rebuilds the tree; an
	 * invalid one changes no views, but the dialog is still hidden.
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
			// If construction throws, the trace is printed and the previous mAdapter, null on the
			// first load, is set on the list.
			mAdapter = new SimpleTreeAdapter(listView, this, treelist, 10, paramKey, paramValue);
			mAdapter.setCardHeaderId(cardHeaderId);
			mAdapter.setOnTreeNodeClickListener(new TreeListViewAdapter.OnTreeNodeClickListener() {
				@Override
				public void onClick(Node node, int position) {
					if (node.isLeaf()) {
						// Leaf rows without a memberId, such as an organization with no members or
						// suborganizations, do nothing when tapped.
						if (StringUtils.isEmpty(node.getMemberId())) {
							return;
						}
						// 查看用户详情
						startActivity(new Intent(Contacts_Activity.this, UserProfileActivity.class).putExtra("keyid",
								node.getMemberId()).putExtra("huanxinid", node.getHuanxinid()));
					}
				}
			});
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

				treechildren(children, parentId);
			}
		}

	}

	public void treememberlist(List<Memberlist> list, String id) {
		for (int z = 0; z < list.size(); z++) {
			Memberlist memberlist = list.get(z);
			// Every member row uses id "-1", so no row can name a member as its parent; the parent
			// is the organization id, and type 1 marks it as a member.
			Orginzed tree1 = new Orginzed("-1", id, memberlist.getRealName(),
					memberlist.getPhotoPath(), memberlist.getJoinFlag(), memberlist.getMemberId(),
					memberlist.getHuanxinId(), 1, memberlist.getPositionName(), "false", -1, -1);
			treelist.add(tree1);
		}
	}

	/**
	 * Rows are added in pre-order: the organization, then its members, then each child
	 * organization recursively; for example, A with members m1 and m2 and child B with member m3
	 * gives A, m1, m2, B, m3.
	 */
	public void treechildren(Children children, String parentId) {
		Orginzed tree1 = new Orginzed(children.getId(), parentId, children.getOrganName(), "", "", "", "", 0, "",
				"false", -1, -1);

		treelist.add(tree1);

		List<Memberlist> memberList = children.getMemberList();
		if (memberList != null) {
			// Members are also collected here so the search box can match them without walking the
			// tree.
			childrenlist.addAll(memberList);
			treememberlist(memberList, children.getId());
		}
		List<Children> childrens = children.getChildren();
		if (childrens != null) {
			for (int i = 0; i < childrens.size(); i++) {
				Children child = childrens.get(i);
				if (child != null) {
					treechildren(child, children.getId());
				}
			}
		}

	}
}
