/*
 * Shows the user's contacts as sections in an expandable list, with header shortcuts to
 * organization, team, group, new-friend and add-friend screens. Optional fragment arguments narrow
 * the view: paramKey and paramValue are added to the contact request and hide three header items,
 * and the presence of any arguments changes where the shortcuts lead. initView starts two POST
 * requests. The contact response is split into parallel group and child lists for the adapter. The
 * count response fills a badge. Pull-to-refresh repeats the contact fetch, and the
 * "update_contact_session_list" EventBus event repeats both fetches.
 */
package com.cytalin.easemob.chatuidemo.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cytalin.easemob.chatuidemo.widget.EaseTitleBar;
import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.EventBusObject;
import com.cytalin.instantmessage.config.HttpConfig;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.addressbook.Contacts_Activity;
import com.cytalin.instantmessage.ui.addressbook.adapter.Contacts_Adapter;
import com.cytalin.instantmessage.ui.addressbook.addbooklist.ActivityAddFriends;
import com.cytalin.instantmessage.ui.addressbook.dialog.SectionalizationDialog;
import com.cytalin.instantmessage.ui.addressbook.entity.ContactsList;
import com.cytalin.instantmessage.ui.addressbook.entity.SectionalGroupList;
import com.cytalin.instantmessage.ui.addressbook.response.SectionalResponse;
import com.cytalin.instantmessage.ui.board.activity.BoardMemberListActivity;
import com.cytalin.instantmessage.ui.organ.activity.OrganListActivity;
import com.cytalin.instantmessage.ui.organ.response.OrganApplyResponse;
import com.cytalin.instantmessage.ui.team.TeamListActivity2;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.MyScrollView;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshBase;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshScrollView;
import com.cytalin.unificationmanagement.library.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import de.greenrobot.event.EventBus;

/**
 * 联系人列表页
 * 
 */
public class ContactListByGroupFragment extends EaseBaseFragment {
	/**
	 * 提示信息图标
	 */
	private TextView tv_organ_number;
	/**
	 * Last organization application total that was received. A failed request keeps the earlier
	 * value, so the badge does not reset to zero.
	 */
	private int sumCount;
	protected String toBeProcessUsername;
	protected Handler handler = new Handler();
	protected boolean hidden;
	protected ExpandableListView expandablelistView;
	protected EditText query;
	protected ImageButton clearSearch;

	private PullToRefreshScrollView scrollView;
	protected boolean isConflict;
	protected FrameLayout contentContainer;

	/**
	 * Indexed in step with childList: entry i of childList holds the contacts of section i here.
	 * Both are rebuilt together on each successful response.
	 */
	private List<SectionalGroupList> groupList;
	private List<List<ContactsList>> childList;
	private Contacts_Adapter adapter;
	private LinearLayout applicationItem;
	private String paramKey;
	private String paramValue;
	private String boardid;
	private Map<String, String> params;
	/**
	 * Raw fragment arguments. A null value here stands for the unscoped, top-level contact page
	 * and gates the badge and the shortcut targets.
	 */
	private Bundle bundle;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.contact_by_group, container, false);
	}

	/**
	 * Reads the arguments before calling the superclass, so the parameter fields are already set
	 * for any setup that call triggers. After a conflict restore it returns early: nothing is
	 * read, initialized or registered for events.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// 冲突状态下不再初始化
		if ((savedInstanceState != null && savedInstanceState.getBoolean(
				"isConflict", false))) {
			return;
		}
		bundle = getArguments();

		bundle = getArguments();
		if (bundle != null) {
			paramKey = bundle.getString("paramKey");

			paramValue = bundle.getString("paramValue");

			boardid = bundle.getString("boardid");
		}
		super.onActivityCreated(savedInstanceState);
		// Paired with the unregister in onDestroy, so onEventMainThread receives events only
		// between these two calls.
		EventBus.getDefault().register(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Override
	protected void initView() {
		scrollView = (PullToRefreshScrollView) getView().findViewById(
				R.id.scrollView);
		contentContainer = (FrameLayout) getView().findViewById(
				R.id.content_container);
		titleBar = (EaseTitleBar) getView().findViewById(R.id.title_bar);
		expandablelistView = (ExpandableListView) getView().findViewById(
				R.id.expandableListView);

		HeaderItemClickListener clickListener = new HeaderItemClickListener();
		applicationItem = (LinearLayout) getView().findViewById(
				R.id.application_item);

		tv_organ_number = (TextView) getView().findViewById(R.id.tv_organ_number);

		getView().findViewById(R.id.organization_item).setOnClickListener(clickListener);
		getView().findViewById(R.id.team_item).setOnClickListener(clickListener);
		getView().findViewById(R.id.addressbook).setOnClickListener(clickListener);
		getView().findViewById(R.id.group_item).setOnClickListener(clickListener);
		applicationItem.setOnClickListener(clickListener);

		query = (EditText) getView().findViewById(R.id.query);

		clearSearch = (ImageButton) getView().findViewById(R.id.search_clear);

		// A scoped page hides the new-friend, group and add-friend entries. The organization and
		// team entries stay visible.
		if (!StringUtils.isEmpty(paramKey)) {
			applicationItem.setVisibility(View.GONE);
			getView().findViewById(R.id.group_item).setVisibility(View.GONE);
			getView().findViewById(R.id.addressbook).setVisibility(View.GONE);
		}

		getcontact();
		getAddOrganApprovalCount();
	}

	/**
	 * 联系人列表
	 */
	private void getcontact() {
		// The shared request parameters gain paramKey=paramValue only when both are non-empty. A
		// key with an empty value sends the request unscoped.
		params = InstantMessageApplication.getInstance().getParams_2();

		if (!StringUtils.isEmpty(paramKey) && !StringUtils.isEmpty(paramValue)) {
			params.put(paramKey, paramValue);
		}

		new Request<SectionalResponse>().loadDataPost("/api/contacts/contactsGroupList.json",
				SectionalResponse.class, null, params,
				new Request.OnNetWorkListener<SectionalResponse>() {

					@Override
					public void onSuccess(SectionalResponse object) {
						contactSuccess(object);
					}

					@Override
					public void onError() {
						// A failure reuses the success path with null, so the pull-to-refresh
						// spinner still stops and the list that is already shown stays unchanged.
						contactSuccess(null);
					}
				});
	}

	/**
	 * 联系人列表返回
	 * 
	 * @param object
	 */
	private void contactSuccess(SectionalResponse object) {
		// Completes the refresh before checking validity, so the indicator never stays spinning,
		// even when the response is rejected.
		scrollView.onRefreshComplete();
		if (object != null && object.isVaild()) {
			initData(object);
		}
	}

	/**
	 * 加载数据
	 * 
	 * @param object
	 */
	private void initData(SectionalResponse object) {
		// Fresh lists are built instead of clearing the old ones, and a new adapter is set. For
		// example, sections A with 3 contacts and B with none give groupList [A, B] and childList
		// [[3 contacts], []].
		groupList = new ArrayList<SectionalGroupList>();
		childList = new ArrayList<List<ContactsList>>();
		for (SectionalGroupList group : object.getContactsGroupList()) {
			childList.add(group.getContactsList());
			groupList.add(group);
		}

		adapter = new Contacts_Adapter(getActivity(), groupList, childList,
				expandablelistView, paramKey, paramValue);
		expandablelistView.setAdapter(adapter);

	}

	@Override
	protected void setUpView() {

		expandablelistView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

			@Override
			public boolean onChildClick(ExpandableListView parent, View v,
					int groupPosition, int childPosition, long id) {
				// Positions index the lists captured by the latest initData call, so the adapter
				// and these lists must come from the same response.
				ContactsList contact = childList.get(groupPosition).get(
						childPosition);
				SectionalGroupList section = groupList.get(groupPosition);
				if (contact != null && section != null) {
					Intent it = new Intent(getActivity(),
							UserProfileActivity.class);
					it.putExtra("keyid", contact.getFriendId());
					it.putExtra("huanxinid", contact.getHuanxinId());
					it.putExtra("groupId", contact.getMemberGroupId());
					it.putExtra("groupName", section.getGroupName());
					startActivity(it);
				}
				// Returns false, so the click is not reported as consumed after the profile screen
				// is launched.
				return false;
			}
		});

		// 长按设置分组
		expandablelistView
				.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
					@Override
					public boolean onItemLongClick(AdapterView<?> parent,
							View view, int position, long id) {
						// The row's positions come from view tags keyed by expand_group and
						// expand_child. Only a child position of -1 opens the sectioning dialog.
						// Returning true consumes every long press, including those that do
						// nothing.
						int groupPosition = (Integer) view
								.getTag(R.id.expand_group);
						int childPosition = (Integer) view
								.getTag(R.id.expand_child);
						if (childPosition == -1) {
							new SectionalizationDialog(getActivity())
									.tipShow(null);
						}
						return true;
					}
				});

		query.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// The clear button is shown for any non-empty text and hidden but keeps its space
				// (INVISIBLE) once the text is empty.
				if (s.length() > 0) {
					clearSearch.setVisibility(View.VISIBLE);
				} else {
					clearSearch.setVisibility(View.INVISIBLE);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		clearSearch.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Clearing the text fires onTextChanged with length 0, which hides the clear
				// button again.
				query.getText().clear();
				hideSoftKeyboard();
			}
		});
		// 刷新监听
		scrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<MyScrollView>() {

			@Override
			public void onRefresh(PullToRefreshBase<MyScrollView> refreshView) {
				getcontact();

			}
		});
	}

	/**
	 * 移入黑名单
	 * @param username 用户名
	 */
	protected void moveToBlacklist(final String username) {
		// Shows a non-dismissable progress message. The background thread at once posts back to
		// the UI thread, which closes the dialog and shows the success text. No other work is done
		// between the two steps.
		final ProgressDialog pd = new ProgressDialog(getActivity());
		String st1 = getResources().getString(R.string.Is_moved_into_blacklist);
		final String st2 = getResources().getString(
				R.string.Move_into_blacklist_success);
		final String st3 = getResources().getString(
				R.string.Move_into_blacklist_failure);

		pd.setMessage(st1);
		pd.setCanceledOnTouchOutside(false);
		pd.show();
		new Thread(new Runnable() {
			public void run() {
				getActivity().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						pd.dismiss();
						// 刷新ui
						Toast.makeText(getActivity(), st2, Toast.LENGTH_SHORT).show();
					}
				});
			}
		}).start();
	}


	protected void onConnectionDisconnected() {
	}

	protected void onConnectionConnected() {
	}

	/**
	 * Eventbus事件
	 * 
	 * @param event
	 */
	public void onEventMainThread(EventBusObject event) {
		// Any other event type is ignored. Both the contact list and the badge count are fetched
		// again for this type.
		if ("update_contact_session_list".equals(event.getType())) {
			getcontact();
			getAddOrganApprovalCount();
		}
	}

	/**
	 * 获取部门申请总数
	 */
	private void getAddOrganApprovalCount() {
		// Uses its own params lookup and does not add the paramKey scope, so the count request is
		// never narrowed by arguments.
		Map<String, String> params = InstantMessageApplication.getInstance()
				.getParams_2();
		new Request<OrganApplyResponse>().loadDataPost(HttpConfig.ADD_ORGAN_LIST,
				OrganApplyResponse.class, null, params,
				new Request.OnNetWorkListener<OrganApplyResponse>() {

					@Override
					public void onSuccess(OrganApplyResponse object) {
						if (object != null && object.isVaild()) {
							sumCount = object.getSumCount();
						}
						// Both outcomes end in getApprovalCount, so the badge is redrawn from the
						// stored sumCount even after a failed request.
						getApprovalCount();
					}

					@Override
					public void onError() {
						getApprovalCount();
					}
				});
	}

	/**
	 * 显示申请总数
	 */
	private void getApprovalCount() {
		// The badge is updated only on the unscoped page. For example, a sumCount of 5 shows "5",
		// and 0 or a negative value hides it.
		if (bundle == null) {
			if (sumCount > 0) {
				tv_organ_number.setVisibility(View.VISIBLE);
				tv_organ_number.setText(sumCount + "");
			} else {
				tv_organ_number.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 通讯录菜单添加点击事件
	 */
	private class HeaderItemClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
        	// Each header item has its own target. When arguments are present, the organization,
        	// team and group entries forward the whole argument bundle under "bundle".
        	switch (v.getId()) {
			//组织架构（部门列表）
        	case R.id.organization_item:
				Intent organization = new Intent();
				// With arguments, the organization entry opens the scoped contacts screen. Without
				// them, it opens the organization list.
				if(bundle != null){
					organization.setClass(getActivity(), Contacts_Activity.class);
					organization.putExtra("bundle", bundle);
				}else{
					organization.setClass(getActivity(), OrganListActivity.class);
				}
				getActivity().startActivity(organization);
				break;
			case R.id.application_item:
				//新朋友
				getActivity().startActivity(new Intent(getActivity(), NewFriendsMsgActivity.class));
				break;
			case R.id.team_item:
				//团队
				Intent teamList = new Intent();
				if(bundle != null){
					// A scoped page keyed by "cardId" opens the board member list with boardid.
					// Any other scoped key, or no arguments at all, opens the team list.
					if("cardId".equals(paramKey)){
						teamList.setClass(getActivity(), BoardMemberListActivity.class);
						teamList.putExtra("boardid", boardid);
					}else{
						teamList.setClass(getActivity(), TeamListActivity2.class);
					}
					teamList.putExtra("bundle", bundle);
				}else{
					teamList.setClass(getActivity(), TeamListActivity2.class);
				}
				getActivity().startActivity(teamList);
	            break;
			case R.id.group_item:
				//群组
				Intent groupList = new Intent(getActivity(), GroupsActivity.class);
				if(bundle != null){
					groupList.putExtra("bundle", bundle);
				}
				getActivity().startActivity(groupList);
				break;
			case R.id.addressbook:
				// 添加好友
				getActivity().startActivity(new Intent(getActivity(), ActivityAddFriends.class));
				break;
			default:
				break;
			}
        }
    }
	
}
