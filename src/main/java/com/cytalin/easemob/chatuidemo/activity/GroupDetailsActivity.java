/*
 * Shows and edits one chat group's details: the member grid, the group name, the per-member flags
 * and the leave, dissolve, add-member and block actions. Most actions are applied in two places:
 * the chat SDK on a worker thread that posts its outcome back with runOnUiThread, and the app
 * backend through Request.loadDataPost, whose responses land in small handler methods. Backend
 * group info is fetched by infoResponse on create, on resume and after several changes, and it
 * alone fills the grid, the title count, the member id list and the three flag icons. One shared
 * progressDialog is shown before a long operation and dismissed by the callback that ends it, and
 * screens launched for a result return through onActivityResult by request code.
 */
package com.cytalin.easemob.chatuidemo.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.easemob.exceptions.EaseMobException;
import com.easemob.util.EMLog;
import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.base.BaseDialog.TipCallBack;
import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.card.dialog.SingleTxtInputDialog;
import com.cytalin.instantmessage.ui.groupchat.group.activity.GroupDeleteActivity;
import com.cytalin.instantmessage.ui.groupchat.group.activity.GroupNoticeActivity;
import com.cytalin.instantmessage.ui.groupchat.group.activity.GroupfileActivity;
import com.cytalin.instantmessage.ui.groupchat.group.entity.MemBerList;
import com.cytalin.instantmessage.ui.groupchat.group.response.GroupInfoResponse;
import com.cytalin.instantmessage.ui.setting.MycodeActivity;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.GridViewForScrollView;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 群详情
 */
public class GroupDetailsActivity extends BaseActivity implements
		OnClickListener {
	private static final String TAG = "GroupDetailsActivity";
	/**
	 * Request codes for startActivityForResult; onActivityResult acts only on add user, exit,
	 * exit-and-delete, clear history and blacklist, so any other code falls to its default branch
	 * and does nothing there.
	 */
	private static final int REQUEST_CODE_ADD_USER = 0;
	private static final int REQUEST_CODE_EXIT = 1;
	private static final int REQUEST_CODE_EXIT_DELETE = 2;
	private static final int REQUEST_CODE_CLEAR_ALL_HISTORY = 3;
	private static final int REQUEST_CODE_ADD_TO_BALCKLIST = 4;
	private static final int REQUEST_CODE_EDIT_GROUPNAME = 5;
	private static final int REQUEST_CODE_DELETE = 6;

	/**
	 * Set in onCreate once the group is found and cleared in onDestroy; onClick passes it as the
	 * context of the nickname input dialog.
	 */
	public static GroupDetailsActivity instance;
	private GridAdapter adapter;
	private int referenceWidth;
	private int referenceHeight;
	/**
	 * Comes from the "groupId" intent extra and keys every SDK call and backend request made by
	 * this screen.
	 */
	private String groupId;
	/**
	 * Local SDK group loaded in onCreate; every owner check in this class compares its owner with
	 * the current user.
	 */
	private EMGroup group;
	/**
	 * Shared by most long operations: created lazily or replaced, given a message and shown, then
	 * dismissed from the UI-thread callback of the work it covers.
	 */
	private ProgressDialog progressDialog;
	private GridViewForScrollView userGridview;
	private ProgressBar loadingPB;
	private Button exitBtn;
	private Button deleteBtn;
	private RelativeLayout iv_groupanno;
	private TextView iv_groupfile, iv_groupsearch;
	private TextView tv_count;
	private TextView tv_groupname;
	private RelativeLayout nickFlag, assistantFlag, topFlag, nickName,relat_code;
	private ImageView iv_nickFlag_block_groupmsg;
	private ImageView iv_nickFlag_unblock_groupmsg;
	private ImageView iv_assistantFlag_block_groupmsg;
	private ImageView iv_assistantFlag_unblock_groupmsg;
	private ImageView iv_topFlag_block_groupmsg;
	private ImageView iv_topFlag_unblock_groupmsg;
	private TextView deletemessage;
	/**
	 * Last valid backend group info; only infoSuccess assigns it.
	 */
	private GroupInfoResponse response;
	private TextView nickname;
	/**
	 * Request parameters; each request method replaces this field with the map from getParams_2
	 * and then adds its own keys.
	 */
	private Map<String, String> params;
	Dialog informationdialog;
	private TextView tv_save;
	private TextView informationdialogOk;
	private TextView tv_title;
	private EditText et_text;
	/**
	 * Member chosen by the owner's long press, kept until the confirmation dialog returns to the
	 * blacklist branch of onActivityResult.
	 */
	String longClickUsername = null;
	/**
	 * Localized suffix appended after the member count in the group title.
	 */
	String st = "";
	/**
	 * HuanxinId values of the current members, rebuilt by infoSuccess and handed to the contact
	 * picker as its "list" extra.
	 */
	private List<String> strlist = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without a local group for this id the screen closes at once and no views are bound.
		groupId = getIntent().getStringExtra("groupId");
		group = EMGroupManager.getInstance().getGroup(groupId);
		if (group == null) {
			finish();
		} else {
			setContentView(R.layout.activity_group_details);
			instance = this;
			st = getResources().getString(R.string.people);
			nickname = (TextView) findViewById(R.id.nickname);
			relat_code=(RelativeLayout) findViewById(R.id.relat_code);
			userGridview = (GridViewForScrollView) findViewById(R.id.gridview);
			tv_groupname = (TextView) findViewById(R.id.tv_groupname);
			loadingPB = (ProgressBar) findViewById(R.id.progressBar);
			exitBtn = (Button) findViewById(R.id.btn_exit_grp);
			deleteBtn = (Button) findViewById(R.id.btn_exitdel_grp);
			iv_groupanno = (RelativeLayout) findViewById(R.id.team_item);
			iv_groupfile = (TextView) findViewById(R.id.team_item1);
			iv_groupsearch = (TextView) findViewById(R.id.team_item2);
			deletemessage = (TextView) findViewById(R.id.deletemessage);
			iv_nickFlag_block_groupmsg = (ImageView) findViewById(R.id.iv_nickFlag_block_groupmsg);
			iv_nickFlag_unblock_groupmsg = (ImageView) findViewById(R.id.iv_nickFlag_unblock_groupmsg);
			iv_assistantFlag_block_groupmsg = (ImageView) findViewById(R.id.iv_assistantFlag_block_groupmsg);
			iv_assistantFlag_unblock_groupmsg = (ImageView) findViewById(R.id.iv_assistantFlag_unblock_groupmsg);
			iv_topFlag_block_groupmsg = (ImageView) findViewById(R.id.iv_topFlag_block_groupmsg);
			iv_topFlag_unblock_groupmsg = (ImageView) findViewById(R.id.iv_topFlag_unblock_groupmsg);
			deletemessage.setOnClickListener(onClickListener);
			tv_count = (TextView) findViewById(R.id.tv_count);
			iv_groupanno.setOnClickListener(onClickListener);
			iv_groupfile.setOnClickListener(onClickListener);
			iv_groupsearch.setOnClickListener(onClickListener);
			relat_code.setOnClickListener(onClickListener);
			nickFlag = (RelativeLayout) findViewById(R.id.nickFlag);
			assistantFlag = (RelativeLayout) findViewById(R.id.assistantFlag);
			topFlag = (RelativeLayout) findViewById(R.id.topFlag);
			nickName = (RelativeLayout) findViewById(R.id.nickName);
			tv_groupname.setOnClickListener(onClickListener);
			nickFlag.setOnClickListener(this);
			assistantFlag.setOnClickListener(this);
			topFlag.setOnClickListener(this);
			nickName.setOnClickListener(this);
			Drawable addDrawable = getResources().getDrawable(
					R.drawable.add_img_01);
			referenceWidth = addDrawable.getIntrinsicWidth();
			referenceHeight = addDrawable.getIntrinsicHeight();

			// 不是群主时隐藏退出和解散按钮
			if (group.getOwner() == null
					|| "".equals(group.getOwner())
					|| !group.getOwner().equals(EMChatManager.getInstance().getCurrentUser())) {
				// A member who is not the owner sees neither button until updateGroup's callback
				// shows exit; for the owner the next check shows delete.
				exitBtn.setVisibility(View.GONE);
				deleteBtn.setVisibility(View.GONE);
			}

			// 如果自己是群主，显示解散按钮
			if (EMChatManager.getInstance().getCurrentUser()
					.equals(group.getOwner())) {
				exitBtn.setVisibility(View.GONE);
				deleteBtn.setVisibility(View.VISIBLE);
			}
			// The grid starts with no member data; cells arrive when infoSuccess fills the
			// adapter.
			adapter = new GridAdapter(this, R.layout.grid);
			userGridview.setAdapter(adapter);
			// 保证每次进详情看到的都是最新的group
			updateGroup();
			// onResume also calls refreshMembers, so on first launch the backend info request is
			// sent twice.
			infoResponse();
		}

	}

	/**
	 * Handles the group name, QR code, notice, file and clear-history clicks; iv_groupsearch is
	 * registered with this listener too but has no case, so its clicks do nothing.
	 */
	private OnClickListener onClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.tv_groupname:
				SingleTxtInputDialog dialog = new SingleTxtInputDialog(context,
						"群名称", "输入群名称", "1");
				dialog.tipShow(new TipCallBack() {
					@Override
					public void tipCallBack(final Object result) {
						if (TextUtils.isEmpty(result.toString())) {
							ToastUtil.getInstance(GroupDetailsActivity.this)
									.show("群名称不能为空！");
						} else {
							final String st1 = getResources().getString(
									R.string.being_added);
							String st5 = getResources().getString(
									R.string.is_modify_the_group_name);
							getResources().getString(
									R.string.Modify_the_group_name_successful);
							getResources()
									.getString(
											R.string.change_the_group_name_failed_please);
							// Created on first use; its message is then set to the rename text
							// just before it is shown.
							if (progressDialog == null) {
								progressDialog = new ProgressDialog(
										GroupDetailsActivity.this);
								progressDialog.setMessage(st1);
								progressDialog.setCanceledOnTouchOutside(false);

							}
							// The rename goes to the chat SDK on a worker thread, and changegroup
							// sends it to the backend only after the SDK rename succeeds.
							if (!TextUtils.isEmpty(result.toString())) {
								progressDialog.setMessage(st5);
								progressDialog.show();
								new Thread(new Runnable() {
									@Override
									public void run() {
										try {
											EMGroupManager
													.getInstance()
													.changeGroupName(groupId,
															result.toString());
											// Posted to the UI thread because dismissing the
											// dialog and starting the backend request both touch
											// views and listeners that belong there.
											runOnUiThread(new Runnable() {
												@Override
												public void run() {
													progressDialog.dismiss();
													changegroup(result.toString());
												}
											});
										} catch (EaseMobException e) {
											e.printStackTrace();
											// When the SDK rename fails the backend is never
											// called, so the name is left unchanged in both
											// places.
											runOnUiThread(new Runnable() {
												@Override
												public void run() {
													progressDialog.dismiss();
													Toast.makeText(
															getApplicationContext(),
															getResources().getString(R.string.change_the_group_name_failed_please),
															Toast.LENGTH_SHORT).show();
												}
											});
										}
									}
								}).start();
							}
						}
					}
				});
				break;
			case R.id.relat_code:
				// The QR screen gets the name and id from the local SDK group, not from the
				// backend info.
				startActivity(new Intent(GroupDetailsActivity.this,
						MycodeActivity.class).putExtra("groupname",
						group.getGroupName()).putExtra(
						"groupid", group.getGroupId()));
				break;
			case R.id.team_item:
				startActivity(new Intent(GroupDetailsActivity.this,
						GroupNoticeActivity.class).putExtra("groupId", group.getGroupId()));

				break;
			case R.id.team_item1:
				// Opened without the group id or any other extra.
				startActivity(new Intent(GroupDetailsActivity.this,
						GroupfileActivity.class));
				break;
			case R.id.deletemessage:
				deleteMessage();
				break;

			}

		}
	};

	private int minThreeHeight = 0;

	/**
	 * 初始化群详情信息
	 */
	protected void updateGroup() {
		// Fetches the group from the server on a worker thread and writes it into the SDK's local
		// store so later getGroup calls see it; UI work is posted back afterwards.
		new Thread(new Runnable() {
			public void run() {
				try {
					EMGroup returnGroup = EMGroupManager.getInstance()
							.getGroupFromServer(groupId);
					// 更新本地数据
					EMGroupManager.getInstance().createOrUpdateLocalGroup(
							returnGroup);

					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							loadingPB.setVisibility(View.INVISIBLE);
							// refreshMembers reloads backend info; the grid is not filled from
							// returnGroup.
							refreshMembers();
							// Unlike onCreate this hides the unused button with INVISIBLE, so it
							// keeps its space; the owner sees delete and everyone else sees exit.
							if (EMChatManager.getInstance().getCurrentUser()
									.equals(group.getOwner())) {
								exitBtn.setVisibility(View.INVISIBLE);
								deleteBtn.setVisibility(View.VISIBLE);
							} else {
								exitBtn.setVisibility(View.VISIBLE);
								deleteBtn.setVisibility(View.INVISIBLE);
							}
							EMLog.d(TAG,
									"group msg is blocked:"
											+ group.getMsgBlocked());
						}
					});
				} catch (Exception e) {
					// Any failure, network errors included, only hides the spinner, and the
					// buttons keep the state onCreate gave them.
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							loadingPB.setVisibility(View.INVISIBLE);
						}
					});
				}
			}
		}).start();
	}

	// 修改群名
	private void changegroup(final String str) {
		// Sends the id, the new name and an empty description to the backend update endpoint; a
		// network error reaches changegroupsuccess as null, which it ignores.
		params = InstantMessageApplication.getInstance().getParams_2();
		params.put("Id", groupId);
		params.put("groupName", str);
		params.put("groupDesc", "");
		Request<BaseResponse> entityRequest = new Request<BaseResponse>();
		entityRequest.loadDataPost("/api/group/groupUpdate.json", BaseResponse.class, null, params,
				new Request.OnNetWorkListener<BaseResponse>() {

					@Override
					public void onSuccess(BaseResponse object) {
						changegroupsuccess(object);

					}

					@Override
					public void onError() {
						changegroupsuccess(null);
					}
				});
	}

	private void changegroupsuccess(BaseResponse object) {
		if (object != null) {
			if (object.isVaild()) {
				ToastUtil.getInstance(GroupDetailsActivity.this).show("修改成功");
				// Reloading info makes tv_groupname and the title show the name as the server now
				// holds it.
				infoResponse();
			} else {
				ToastUtil.getInstance(GroupDetailsActivity.this).show(
						object.getMsg());
			}
		}
	}

	/**
	 * Updates one member setting for this group: str picks the key and flag is its value, e.g.
	 * getResponse("topFlag", "1") posts groupId plus topFlag=1. A str matching none of the four
	 * keys posts only groupId.
	 */
	private void getResponse(String str, String flag) {
		params = InstantMessageApplication.getInstance().getParams_2();
		params.put("groupId", groupId);
		if ("nickFlag".equals(str)) {
			params.put("nickFlag", flag);
		}
		if ("assistantFlag".equals(str)) {
			params.put("assistantFlag", flag);
		}
		if ("topFlag".equals(str)) {
			params.put("topFlag", flag);
		}
		if ("nickName".equals(str)) {
			params.put("nickName", flag);
		}
		Request<BaseResponse> entityRequest = new Request<BaseResponse>();
		entityRequest.loadDataPost("/api/group/groupMemberUpdate.json", BaseResponse.class, null, params,
				new Request.OnNetWorkListener<BaseResponse>() {

					@Override
					public void onSuccess(BaseResponse object) {
						Success(object);

					}

					@Override
					public void onError() {
						Success(null);
					}
				});
	}

	/**
	 * Backend side of dissolving; it is sent alongside deleteGrop's SDK call and reports through
	 * Success.
	 */
	private void deleteResponse() {
		params = InstantMessageApplication.getInstance().getParams_2();
		params.put("groupId", groupId);
		Request<BaseResponse> entityRequest = new Request<BaseResponse>();
		entityRequest.loadDataPost("/api/group/groupDelete.json", BaseResponse.class, null, params,
				new Request.OnNetWorkListener<BaseResponse>() {

					@Override
					public void onSuccess(BaseResponse object) {
						Success(object);
					}

					@Override
					public void onError() {
						Success(null);
					}
				});
	}

	/**
	 * Asks the backend for the group's info; errors reach infoSuccess as null so the spinner is
	 * still hidden.
	 */
	private void infoResponse() {
		params = InstantMessageApplication.getInstance().getParams_2();
		params.put("groupId", groupId);
		Request<GroupInfoResponse> entityRequest = new Request<GroupInfoResponse>();
		entityRequest.loadDataPost("/api/group/groupInfo.json",
				GroupInfoResponse.class, null, params,
				new Request.OnNetWorkListener<GroupInfoResponse>() {

					@Override
					public void onSuccess(GroupInfoResponse object) {
						infoSuccess(object);
					}

					@Override
					public void onError() {
						infoSuccess(null);
					}
				});
	}

	/**
	 * Only a non-null valid response replaces the grid data; on any other outcome the screen keeps
	 * its previous content.
	 */
	private void infoSuccess(GroupInfoResponse object) {
		if (object != null && object.isVaild()) {
			response = object;
			// clear and addData each notify the grid, and addData copies into a new list, so the
			// adapter does not hold the response's own list.
			adapter.clear();
			adapter.addData(object.getGroupInfo().getMemberList());
			adapter.notifyDataSetChanged();
			tv_groupname.setText(response.getGroupInfo().getGroupName());

			// Title example: name "Team" with 5 members becomes "Team(5" followed by st, and
			// tv_count shows "5人"; with no members neither label is touched.
			if (response.getGroupInfo().getMemberList() != null
					&& response.getGroupInfo().getMemberList().size() > 0) {
				((TextView) findViewById(R.id.group_name)).setText(response
						.getGroupInfo().getGroupName()
						+ "("
						+ response.getGroupInfo().getMemberList().size()
						+ st);
				tv_count.setText(response.getGroupInfo().getMemberList().size()
						+ "人");
			}
			// Emptied even when the new member list is empty, so the picker then receives an empty
			// list.
			strlist.clear();
			if (response.getGroupInfo() != null) {
				if (response.getGroupInfo().getMemberList() != null
						&& response.getGroupInfo().getMemberList().size() > 0) {
					for (int m = 0; m < response.getGroupInfo().getMemberList()
							.size(); m++) {
						strlist.add(response.getGroupInfo().getMemberList()
								.get(m).getHuanxinId());
					}
				}

				// Each flag is "1" for the on state, shown by the block icon; any other value,
				// null included, shows the unblock icon. onClick reads these icons as the current
				// state of each setting.
				if ("1".equals(object.getGroupInfo().getAssistantFlag())) {
					iv_assistantFlag_block_groupmsg.setVisibility(View.VISIBLE);
					iv_assistantFlag_unblock_groupmsg
							.setVisibility(View.GONE);
				} else {
					iv_assistantFlag_unblock_groupmsg
							.setVisibility(View.VISIBLE);
					iv_assistantFlag_block_groupmsg.setVisibility(View.GONE);
				}
				if ("1".equals(object.getGroupInfo().getNickFlag())) {
					iv_nickFlag_block_groupmsg.setVisibility(View.VISIBLE);
					iv_nickFlag_unblock_groupmsg
							.setVisibility(View.GONE);
				} else {
					iv_nickFlag_unblock_groupmsg.setVisibility(View.VISIBLE);
					iv_nickFlag_block_groupmsg.setVisibility(View.GONE);
				}
				if ("1".equals(object.getGroupInfo().getTopFlag())) {
					iv_topFlag_block_groupmsg.setVisibility(View.VISIBLE);
					iv_topFlag_unblock_groupmsg.setVisibility(View.GONE);
				} else {
					iv_topFlag_unblock_groupmsg.setVisibility(View.VISIBLE);
					iv_topFlag_block_groupmsg.setVisibility(View.GONE);
				}
			}

		}
		// Runs on every outcome, failures included.
		loadingPB.setVisibility(View.INVISIBLE);

	}

	// 加入群
	private void joinResponse(String[] newmembers) {
		// Joins newmembers with commas, e.g. {"a","b","c"} becomes "a,b,c" and a single element is
		// sent with no comma; the only caller passes a non-empty array.
		params = InstantMessageApplication.getInstance().getParams_2();
		params.put("groupId", groupId);
		StringBuffer sb = new StringBuffer();

		// 将string拼接成逗号分隔的字符串
		for (int i = 0; i < newmembers.length; i++) {
			if (i == newmembers.length - 1)
				sb.append(newmembers[i]);
			else
				sb.append(newmembers[i] + ",");
		}
		params.put("memberId", String.valueOf(sb));
		Request<BaseResponse> entityRequest = new Request<BaseResponse>();
		entityRequest.loadDataPost("/api/group/groupJoin.json", BaseResponse.class, null, params,
				new Request.OnNetWorkListener<BaseResponse>() {

					@Override
					public void onSuccess(BaseResponse object) {
						Success(object);
					}

					@Override
					public void onError() {
						Success(null);
					}
				});
	}

	// 退群
	private void quitResponse(String str) {
		// Backend side of leaving; it is posted at the same time as exitGrop's SDK call, with no
		// ordering between the two.
		params = InstantMessageApplication.getInstance().getParams_2();
		params.put("groupId", groupId);
		Request<BaseResponse> entityRequest = new Request<BaseResponse>();
		entityRequest.loadDataPost("/api/group/groupQuit.json", BaseResponse.class, null, params,
				new Request.OnNetWorkListener<BaseResponse>() {

					@Override
					public void onSuccess(BaseResponse object) {
						Success(object);
					}

					@Override
					public void onError() {
						Success(null);
					}
				});
	}

	private void Success(BaseResponse object) {
		// A valid response gets the success toast and an invalid one shows the backend message.
		// Network errors pass null and are not reported.
		if (object != null) {
			if (object.isVaild()) {
				ToastUtil.getInstance(GroupDetailsActivity.this).show("成功");
			} else {
				ToastUtil.getInstance(GroupDetailsActivity.this).show(
						object.getMsg());
			}
		}
	}

	/**
	 * 删除消息
	 */
	private void deleteMessage() {
		// Replaces the shared dialog with a new one each time; the SDK clears the local
		// conversation on a worker thread and the dialog closes when it finishes, with no success
		// or error message.
		progressDialog = new ProgressDialog(this);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setMessage("正在清除");
		progressDialog.show();

		new Thread(new Runnable() {
			public void run() {
				EMChatManager.getInstance().clearConversation(groupId);
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						progressDialog.dismiss();
					}
				});
			}
		}).start();
	}

	/**
	 * Only RESULT_OK results act, so cancelling any launched screen leaves everything unchanged.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		final String st1 = getResources().getString(R.string.being_added);
		final String st2 = getResources().getString(
				R.string.is_quit_the_group_chat);
		final String st3 = getResources().getString(
				R.string.chatting_is_dissolution);
		final String st4 = getResources().getString(
				R.string.are_empty_group_of_news);
		getResources().getString(
				R.string.is_modify_the_group_name);
		getResources().getString(
				R.string.Modify_the_group_name_successful);
		getResources().getString(R.string.change_the_group_name_failed_please);
		final String st8 = getResources().getString(
				R.string.Are_moving_to_blacklist);
		final String st9 = getResources().getString(
				R.string.failed_to_move_into);
		final String stsuccess = getResources().getString(
				R.string.Move_into_blacklist_success);
		if (resultCode == RESULT_OK) {
			// Creates the shared dialog here if no earlier action has.
			if (progressDialog == null) {
				progressDialog = new ProgressDialog(this);
				progressDialog.setMessage(st1);
				progressDialog.setCanceledOnTouchOutside(false);
			}
			switch (requestCode) {
			case REQUEST_CODE_ADD_USER:// 添加群成员
				// newhuanxins go to the SDK add or invite and newmembers to the backend join
				// request; the backend call is skipped when newmembers is null or empty.
				final String[] newmembers = data
						.getStringArrayExtra("newmembers");
				final String[] newhuanxins = data
						.getStringArrayExtra("newhuanxins");
				progressDialog.setMessage(st1);
				progressDialog.show();
				addMembersToGroup(newhuanxins);
				if (newmembers != null && newmembers.length > 0) {
					joinResponse(newmembers);
				}

				break;
			case REQUEST_CODE_EXIT: // 退出群
				progressDialog.setMessage(st2);
				progressDialog.show();
				// Both exits start together; exitGrop closes this screen once the SDK call
				// succeeds.
				exitGrop();
				quitResponse("");
				break;
			case REQUEST_CODE_EXIT_DELETE: // 解散群
				progressDialog.setMessage(st3);
				progressDialog.show();
				deleteGrop();
				deleteResponse();
				break;
			case REQUEST_CODE_CLEAR_ALL_HISTORY:
				// 清空此群聊天记录
				progressDialog.setMessage(st4);
				progressDialog.show();
				// clearGroupHistory clears synchronously and dismisses the dialog in the same
				// call.
				clearGroupHistory();

				break;
			case REQUEST_CODE_ADD_TO_BALCKLIST:
				// 移入黑名单
				progressDialog.setMessage(st8);
				progressDialog.show();
				// Blocks the member saved by the long press on a worker thread; on success the
				// grid is reloaded from the backend before the toast.
				new Thread(new Runnable() {
					public void run() {
						try {
							EMGroupManager.getInstance().blockUser(groupId,
									longClickUsername);
							runOnUiThread(new Runnable() {
								public void run() {
									refreshMembers();
									progressDialog.dismiss();
									Toast.makeText(
											getApplicationContext(),
											stsuccess,
											Toast.LENGTH_SHORT).show();
								}
							});
						} catch (EaseMobException e) {
							runOnUiThread(new Runnable() {
								public void run() {
									progressDialog.dismiss();
									Toast.makeText(
											getApplicationContext(),
											st9,
											Toast.LENGTH_SHORT).show();
								}
							});
						}
					}
				}).start();
				break;
			default:
				break;
			}
		}
	}

	/**
	 * 刷新群成员
	 */
	private void refreshMembers() {
		// Delegates to infoResponse, since the grid is filled only from backend info.
		infoResponse();
	}

	/**
	 * Layout click handler; a RESULT_OK from the confirm dialog leads to the exit branch of
	 * onActivityResult, and exitDeleteGroup below opens the same dialog with a "deleteToast" text
	 * for dissolving.
	 */
	public void exitGroup(View view) {
		startActivityForResult((new Intent(this, ExitGroupDialog.class)),
				REQUEST_CODE_EXIT);

	}

	public void exitDeleteGroup(View view) {
		startActivityForResult(
				(new Intent(this, ExitGroupDialog.class).putExtra(
						"deleteToast",
						getString(R.string.dissolution_group_hint))),
				REQUEST_CODE_EXIT_DELETE);
	}

	/**
	 * 清空群聊天记录
	 */
	public void clearGroupHistory() {

		// Expects progressDialog to exist; its only caller, onActivityResult, creates it first.
		EMChatManager.getInstance().clearConversation(group.getGroupId());
		progressDialog.dismiss();

	}

	private void exitGrop() {
		// Leaves through the SDK on a worker thread; on success it returns RESULT_OK, closes this
		// screen and also the chat screen when ChatActivity.activityInstance is set. On failure
		// the dialog closes and a toast adds the exception message after a space.
		String st5 = getResources().getString(R.string.Exit_the_group_chat_failure);
		new Thread(new Runnable() {
			public void run() {
				try {
					EMGroupManager.getInstance().exitFromGroup(groupId);
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							progressDialog.dismiss();
							setResult(RESULT_OK);
							finish();
							if (ChatActivity.activityInstance != null)
								ChatActivity.activityInstance.finish();
						}
					});
				} catch (Exception e) {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							progressDialog.dismiss();
							Toast.makeText(
									getApplicationContext(),
									st5 + " "
											+ e.getMessage(),
									Toast.LENGTH_SHORT).show();
						}
					});
				}

			}
		}).start();
	}

	private void deleteGrop() {
		// Same flow as exitGrop but dissolves through exitAndDeleteGroup; here the failure message
		// is joined without a space.
		final String st5 = getResources().getString(
				R.string.Dissolve_group_chat_tofail);
		new Thread(new Runnable() {
			public void run() {
				try {
					EMGroupManager.getInstance().exitAndDeleteGroup(groupId);
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							progressDialog.dismiss();
							setResult(RESULT_OK);
							finish();
							if (ChatActivity.activityInstance != null)
								ChatActivity.activityInstance.finish();
						}
					});
				} catch (Exception e) {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							progressDialog.dismiss();
							Toast.makeText(getApplicationContext(),
									st5 + e.getMessage(), Toast.LENGTH_SHORT)
									.show();
						}
					});
				}

			}
		}).start();
	}

	/**
	 * 增加群成员
	 * 
	 * @param newmembers
	 */
	private void addMembersToGroup(final String[] newmembers) {
		// The owner adds users directly and anyone else sends invitations, passing null as the
		// third argument; either way the dialog closes in the posted callback.
		final String st6 = getResources().getString(
				R.string.Add_group_members_fail);
		new Thread(new Runnable() {
			public void run() {
				try {
					if (EMChatManager.getInstance().getCurrentUser()
							.equals(group.getOwner())) {
						// 创建者调用add方法
						EMGroupManager.getInstance().addUsersToGroup(groupId,
								newmembers);
					} else {
						// 一般成员调用invite方法
						EMGroupManager.getInstance().inviteUser(groupId,
								newmembers, null);
					}
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							refreshMembers();
							((TextView) findViewById(R.id.group_name)).setText(group.getGroupName()
									+ "(" + group.getAffiliationsCount() + st);
							progressDialog.dismiss();
						}
					});
				} catch (final Exception e) {
					runOnUiThread(new Runnable() {
						public void run() {
							progressDialog.dismiss();
							Toast.makeText(
									getApplicationContext(),
									st6 + e.getMessage(), Toast.LENGTH_SHORT)
									.show();
						}
					});
				}
			}
		}).start();

	}

	/**
	 * 群组成员gridadapter
	 * 
	 */
	private class GridAdapter extends BaseAdapter {

		/**
		 * Layout inflated for each cell, R.layout.grid in this activity.
		 */
		private int res;
		private Context context;
		/**
		 * Members from the last backend info; null until addData first runs.
		 */
		private List<MemBerList> list;

		public GridAdapter(Context context, int textViewResourceId) {
			res = textViewResourceId;
			this.context = context;
		}

		/**
		 * Copies l into a new list; a null l leaves the grid with only its trailing button cells.
		 */
		public void addData(List<MemBerList> l) {
			list = new ArrayList<MemBerList>();
			if (l != null) {
				list.addAll(l);
			}
			notifyDataSetChanged();
		}

		public void clear() {
			if (list != null) {
				list.clear();
			}
			notifyDataSetChanged();
		}

		/**
		 * Cells are the members followed by buttons: the owner gets add and remove (size + 2),
		 * others only add (size + 1), and a null list counts as empty.
		 */
		@Override
		public int getCount() {
			return EMChatManager.getInstance().getCurrentUser().equals(
					group.getOwner()) ? (list == null ? 2
					: list.size() + 2)
					: (list == null ? 1 : list.size() + 1);
		}

		@Override
		public MemBerList getItem(int position) {

			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Every position reports id 0.
			return 0;
		}

		/**
		 * Recycled views keep their holder in the tag, so inflation and lookups happen once per
		 * view; each branch sets visibility because a recycled view may arrive hidden from another
		 * position.
		 */
		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			ViewHolder holder = null;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(context).inflate(res, null);
				holder.imageView = (ImageView) convertView
						.findViewById(R.id.iv_avatar);
				holder.textView = (TextView) convertView
						.findViewById(R.id.tv_name);
				holder.badgeDeleteView = (ImageView) convertView
						.findViewById(R.id.badge_delete);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			final LinearLayout button = (LinearLayout) convertView
					.findViewById(R.id.button_avatar);
			// 最后一个item，减人按钮
			int s = 0;
			// Worked positions: an owner with 3 members has getCount 5 and s 5, so position 4 is
			// remove, 3 is add and 0 to 2 are members. A non-owner with 3 members has getCount 4
			// and s 5, so position 3 is add, 0 to 2 are members and position 4 is never requested.
			if (!EMChatManager.getInstance().getCurrentUser().equals(
					group.getOwner())) {
				s = (getCount() + 1);
			} else {
				s = getCount();
			}

			if (position == s - 1) {
				holder.textView.setText("");
				holder.imageView.setImageResource(R.drawable.delete);
				// 设置成删除按钮
				if (!EMChatManager.getInstance().getCurrentUser().equals(
						group.getOwner())) {
					// 如果不是创建者或者没有相应权限，不提供加减人按钮
					convertView.setVisibility(View.GONE);
				} else {
					// 显示删除按钮
					convertView.setVisibility(View.VISIBLE);
					convertView.findViewById(R.id.badge_delete).setVisibility(
							View.INVISIBLE);
					final String st10 = getResources().getString(
							R.string.The_delete_button_is_clicked);
					button.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							EMLog.d(TAG, st10);
							// onActivityResult has no branch for REQUEST_CODE_DELETE, so the grid
							// updates through onResume's refresh when this screen returns.
							startActivityForResult(
									new Intent(
											GroupDetailsActivity.this,
											GroupDeleteActivity.class)
											.putExtra("groupId", groupId),
									REQUEST_CODE_DELETE);
						}
					});
				}
			} else if (position == s - 2) {
				holder.textView.setText("");
				holder.imageView.setImageResource(R.drawable.add_img_01);
				convertView.setVisibility(View.VISIBLE);
				convertView.findViewById(R.id.badge_delete).setVisibility(
						View.INVISIBLE);
				final String st11 = getResources().getString(
						R.string.Add_a_button_was_clicked);
				// 添加群成员
				button.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						EMLog.d(TAG, st11);
						// The picker receives the group id and the current HuanxinId values in
						// strlist; its result returns as REQUEST_CODE_ADD_USER.
						startActivityForResult(
								new Intent(
										GroupDetailsActivity.this,
										GroupPickContactsActivity.class)
										.putExtra("groupId", groupId).putStringArrayListExtra("list",(ArrayList<String>) strlist),
										REQUEST_CODE_ADD_USER);
					}

				});

			} else { // 普通item，显示群成员
				// Reads from list; by the count above, a member position is always below
				// list.size().
				final String username = getItem(position).getHuanxinId();
				convertView.setVisibility(View.VISIBLE);
				button.setVisibility(View.VISIBLE);
				if (list != null && list.size() > 0) {
					holder.textView.setText(list.get(position).getRealName());
					String photoUrl = list.get(position).getPhotoPath();
					// ImageLoader loads the photo path into the avatar using the application's
					// shared avatar options.
					ImageLoader
							.getInstance()
							.displayImage(
									photoUrl,
									holder.imageView,
									InstantMessageApplication.userLogoDisplayImgOption);
				}

				getResources().getString(R.string.not_delete_myself);
				final String st15 = getResources().getString(
						R.string.confirm_the_members);
				// Plain clicks on a member cell do nothing.
				button.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
					}
				});
				// A long press on your own cell returns true and does nothing; the owner on
				// another member's cell opens the confirmation and records username for the
				// blacklist branch; every other case returns false.
				button.setOnLongClickListener(new OnLongClickListener() {
					@Override
					public boolean onLongClick(View v) {
						if (EMChatManager.getInstance().getCurrentUser()
								.equals(username)) {
							return true;
						}
						if (EMChatManager.getInstance().getCurrentUser().equals(
								group.getOwner())) {
							startActivityForResult(
									(new Intent(GroupDetailsActivity.this,
											AlertDialog.class).putExtra("msg",
											st15).putExtra("cancel", true)),
									REQUEST_CODE_ADD_TO_BALCKLIST);
							longClickUsername = username;
						}
						return false;
					}
				});

			}
			return convertView;
		}

	}

	/**
	 * Views found once per inflated cell and kept in its tag.
	 */
	private static class ViewHolder {
		ImageView imageView;
		TextView textView;
		ImageView badgeDeleteView;
	}

	/**
	 * Both back paths return RESULT_OK to the caller before closing.
	 */
	public void back(View view) {
		setResult(RESULT_OK);
		finish();
	}

	@Override
	public void onBackPressed() {
		setResult(RESULT_OK);
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the static reference so the destroyed activity is no longer held by it.
		instance = null;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads members on every return to the screen, for example after the notice, remove or
		// picker screens.
		refreshMembers();
	}

	/**
	 * Handles the nickname and the three toggles. For a toggle the visible block icon is the
	 * current state: if shown it is hidden and "0" is sent, otherwise it is shown and "1" is sent.
	 * Icons flip before the request and its outcome does not change them; the next infoSuccess
	 * sets them from the server.
	 */
	@Override
	public void onClick(View v) {
		getResources().getString(R.string.Is_unblock);
		getResources().getString(R.string.remove_group_of);
		switch (v.getId()) {
		case R.id.nickName:// 个人群昵称
			SingleTxtInputDialog dialog = new SingleTxtInputDialog(instance, "群昵称", "输入群昵称", "1");
			dialog.tipShow(new TipCallBack() {
				@Override
				public void tipCallBack(final Object result) {
					if (TextUtils.isEmpty(result.toString())) {
						ToastUtil.getInstance(GroupDetailsActivity.this)
								.show("数据不能为空！");
					} else {
						getResponse("nickName",
								result.toString());
						// The label changes right after the request is sent, not when the response
						// arrives.
						nickname.setText(result.toString());
					}
				}
			});
			break;
		case R.id.nickFlag:// 昵称显示
			if (iv_nickFlag_block_groupmsg.getVisibility() == View.VISIBLE) {
				iv_nickFlag_block_groupmsg.setVisibility(View.GONE);
				iv_nickFlag_unblock_groupmsg.setVisibility(View.VISIBLE);
				getResponse("nickFlag", "0");
			} else {
				iv_nickFlag_block_groupmsg.setVisibility(View.VISIBLE);
				iv_nickFlag_unblock_groupmsg.setVisibility(View.GONE);
				getResponse("nickFlag", "1");
			}
			break;

		case R.id.assistantFlag:// 小助手
			if (iv_assistantFlag_block_groupmsg.getVisibility() == View.VISIBLE) {
				iv_assistantFlag_block_groupmsg.setVisibility(View.GONE);
				iv_assistantFlag_unblock_groupmsg.setVisibility(View.VISIBLE);
				getResponse("assistantFlag", "0");
			} else {
				iv_assistantFlag_block_groupmsg.setVisibility(View.VISIBLE);
				iv_assistantFlag_unblock_groupmsg.setVisibility(View.GONE);
				getResponse("assistantFlag", "1");
			}
			break;

		case R.id.topFlag:// 置顶
			if (iv_topFlag_block_groupmsg.getVisibility() == View.VISIBLE) {
				iv_topFlag_block_groupmsg.setVisibility(View.GONE);
				iv_topFlag_unblock_groupmsg.setVisibility(View.VISIBLE);
				getResponse("topFlag", "0");
			} else {
				iv_topFlag_block_groupmsg.setVisibility(View.VISIBLE);
				iv_topFlag_unblock_groupmsg.setVisibility(View.GONE);
				getResponse("topFlag", "1");
			}
			break;
		default:
			break;
		}
	}

	// 输入框
	@SuppressWarnings("deprecation")
	private void namedialog(String title, final String hint) {
		// Builds the dialog once and reuses it; each call resets text, height, gravity, title,
		// hint and input type and replaces the OK listener, so the latest title decides what OK
		// does.
		if (informationdialog == null) {
			minThreeHeight = getResources().getDimensionPixelOffset(
					R.dimen.DIMEN_40DP);
			final View deletefriendView = LayoutInflater.from(this).inflate(
					R.layout.dail_dialog_kuang, null);
			tv_save = (TextView) deletefriendView.findViewById(R.id.ok);
			tv_title = (TextView) deletefriendView.findViewById(R.id.tv_title);
			et_text = (EditText) deletefriendView.findViewById(R.id.et_text);
			informationdialogOk = (TextView) deletefriendView
					.findViewById(R.id.tv_input_ok);

			informationdialog = new Dialog(this,
					R.style.transparentFrameWindowStyle);
			informationdialog.setContentView(deletefriendView);
			int width = getResources().getDisplayMetrics().widthPixels;
			WindowManager.LayoutParams params = informationdialog.getWindow()
					.getAttributes();
			// 设置dialog宽度为屏幕的90%
			params.width = (int) (width * 0.9);
			params.height = WindowManager.LayoutParams.WRAP_CONTENT;
			informationdialog.getWindow().setAttributes(params);
		}

		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) et_text
				.getLayoutParams();
		et_text.setText("");
		lp.height = minThreeHeight;
		et_text.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		et_text.setLayoutParams(lp);
		tv_title.setText(title);
		et_text.setHint(hint);
		et_text.setInputType(InputType.TYPE_CLASS_TEXT);
		informationdialogOk.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				final String gettext = et_text.getText().toString();

				// With title "群名称" the SDK rename starts on a worker thread and changegroup is
				// sent at once without waiting for it; an empty name shows a toast and returns
				// before the dismiss, keeping the dialog open.
				if ("群名称".equals(title)) {
					if (TextUtils.isEmpty(gettext)) {
						ToastUtil.getInstance(GroupDetailsActivity.this)
								.show("数据不能为空！");
						return;
					}
					final String st1 = getResources().getString(
							R.string.being_added);
					String st5 = getResources().getString(
							R.string.is_modify_the_group_name);
					getResources().getString(
							R.string.Modify_the_group_name_successful);
					getResources().getString(
							R.string.change_the_group_name_failed_please);
					if (progressDialog == null) {
						progressDialog = new ProgressDialog(
								GroupDetailsActivity.this);
						progressDialog.setMessage(st1);
						progressDialog.setCanceledOnTouchOutside(false);

					}
					if (!TextUtils.isEmpty(gettext)) {
						progressDialog.setMessage(st5);
						progressDialog.show();

						new Thread(new Runnable() {
							@Override
							public void run() {
								try {
									EMGroupManager.getInstance()
											.changeGroupName(groupId, gettext);
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											progressDialog.dismiss();
										}
									});
								} catch (EaseMobException e) {
									e.printStackTrace();
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											progressDialog.dismiss();
										}
									});
								}
							}
						}).start();
					}
					changegroup(gettext);

				} 
				else {
					// Any other title edits the nickname; here an empty value shows a toast and
					// the dialog still closes.
					if (TextUtils.isEmpty(gettext)) {
						ToastUtil.getInstance(GroupDetailsActivity.this)
								.show("数据不能为空！");
					} else {
						getResponse("nickName", gettext);
						nickname.setText(gettext);
					}
				}
				informationdialog.dismiss();
			}
		});
		informationdialog.show();

	}

}
