/*
 * Shows the signed-in user's chat conversations, with pinned conversations first and the rest
 * ordered newest last message first. The pinned order is a list of user names kept in ShareInfo
 * under "conversation". setadapter, refresh, setTop and unSetTop each rebuild conversationList,
 * setTopList and adapterList from that stored list and the conversations loaded from
 * EMChatManager, and the adapter shows adapterList. A tap opens a chat or another screen, a long
 * press offers delete or pin/unpin, the search box drives the adapter's filter, and the title bar
 * opens the profile menu, announcements or an options dropdown. EventBus registration happens at
 * the end of onActivityCreated and is undone in onDestroy.
 */
package com.cytalin.easemob.chatuidemo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.exceptions.EaseMobException;
import com.easemob.util.NetUtils;
import com.cytalin.easemob.chatuidemo.adapter.ChatAllHistoryAdapter;
import com.cytalin.easemob.chatuidemo.db.InviteMessgeDao;
import com.cytalin.easemob.chatuidemo.utils.NewEMConversation;
import com.cytalin.easemob.chatuidemo.widget.EaseTitleBar;
import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseDialog;
import com.cytalin.instantmessage.base.BaseFragment;
import com.cytalin.instantmessage.base.BasePopWindow;
import com.cytalin.instantmessage.base.EventBusObject;
import com.cytalin.instantmessage.tools.FunctionItem;
import com.cytalin.instantmessage.tools.ShareInfo;
import com.cytalin.instantmessage.ui.announcement.AnnouncementActivity;
import com.cytalin.instantmessage.ui.board.dialog.OptionListPop;
import com.cytalin.instantmessage.ui.groupchat.GroupChatActivity2;
import com.cytalin.instantmessage.ui.groupsend.activity.GroupSendListActivity;
import com.cytalin.instantmessage.ui.my.MyMenuActivity;
import com.cytalin.instantmessage.ui.my.dialog.MessageTopDialog;
import com.cytalin.instantmessage.ui.quan.activity.QuanActivity;
import com.cytalin.instantmessage.ui.welcome.HomeActivity;
import com.cytalin.instantmessage.zbar.client.CaptureActivity;
import com.cytalin.instantmessagetest.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.Predicate;

/**
 * 会话历史界面
 *
 */
public class ChatAllHistoryFragment extends BaseFragment {
	private InputMethodManager inputMethodManager;
	private ListView listView;
	private ImageView image_view;
	private EditText query;
	private ImageButton clearSearch;
	public TextView errorText;
	protected EaseTitleBar titleBar;
	private List<FunctionItem> optionItems;
	
	/**
	 * Loaded conversations that are not pinned; every rebuild moves each pinned match out of this
	 * list into setTopList.
	 */
	private List<NewEMConversation> conversationList = new ArrayList<NewEMConversation>();
	/**
	 * Pinned conversations, in the order their user names appear in the stored "conversation"
	 * list.
	 */
	private List<NewEMConversation> setTopList = new ArrayList<NewEMConversation>();
	/**
	 * Rows the adapter displays: pinned entries first, then the rest, so a position below
	 * setTopList.size() is a pinned row.
	 */
	private List<NewEMConversation> adapterList =  new ArrayList<NewEMConversation>();
	private ChatAllHistoryAdapter adapter;

	/**
	 * Holds the stored pinned user-name list under the key "conversation", read and written by
	 * every rebuild.
	 */
	private ShareInfo shareInfo = ShareInfo.newInstance(getActivity());

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_conversation_history, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// When the saved state carries the conflict flag written in onSaveInstanceState, all setup
		// is skipped, including listeners and EventBus registration.
		if(savedInstanceState != null && savedInstanceState.getBoolean("isConflict", false))
            return;
		setView(getView());
		setImmergeState();
		inputMethodManager= (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		listView = (ListView)getView().findViewById(R.id.list);
		image_view=(ImageView)(getView().findViewById(R.id.image_view));
		// image_view must already be assigned, because setadapter toggles its visibility to show
		// the empty state.
		setadapter();
		//图片自适应大小
		DisplayMetrics dm = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Multiplying before dividing keeps integer precision; on a 1080x1920 screen the image
		// becomes 1080*133/216 = 665 wide and 1920*150/306 = 941 high.
		int width = dm.widthPixels * 133 / 216;
		int height = dm.heightPixels * 150 / 306;
		android.view.ViewGroup.LayoutParams para;
		para = image_view.getLayoutParams();
		para.height =height;
		para.width = width;
		image_view.setLayoutParams(para);
		// optionItems has to exist before the add button's dropdown is opened.
		initOptionData();
		titleBar = (EaseTitleBar)getView().findViewById(R.id.title_bar);

        getResources().getString(R.string.Cant_chat_with_yourself);
        
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				NewEMConversation conversation = adapter.getItem(position);
				// Two special user names open their own list screens and get the user name as
				// "userid" instead of a chat.
				if ("qunfaxiaoxi".equals(conversation.getEmconversation().getUserName())) {
					startActivity(new Intent(getActivity(), GroupSendListActivity.class)
							.putExtra("userid", conversation.getEmconversation().getUserName()));
				} else if ("quanquanzhushou".equals(conversation.getEmconversation().getUserName())) {
					startActivity(new Intent(getActivity(), QuanActivity.class)
							.putExtra("userid", conversation.getEmconversation().getUserName()));
				} else {
					// 进入聊天页面
					String username = conversation.getEmconversation().getUserName();
					String type = "";
					try {
						// If reading the attribute throws, type stays "" and no "type" extra is
						// sent.
						type = conversation.getEmconversation().getLastMessage().getStringAttribute("type");
					} catch (EaseMobException e) {
						e.printStackTrace();
					}
					Intent intent = new Intent(getActivity(), ChatActivity.class);
					// Chat rooms get chatType 3 and group chats chatType 2, both with "groupId";
					// single chats get "userId" and no chatType.
					if (conversation.getEmconversation().isGroup()) {
						if (conversation.getEmconversation().getType() == EMConversation.EMConversationType.ChatRoom) {
							// it's chat room
							intent.putExtra("chatType", 3);
							intent.putExtra("groupId", username);
						} else {
							// it's group chat
							intent.putExtra("chatType", 2);
							intent.putExtra("groupId", username);
						}
					} else {
						// it's single chat
						intent.putExtra("userId", username);
						if (type != null && !"".equals(type)) {
							intent.putExtra("type",type);
						}
					}
					startActivity(intent);
				}
			}
		});
        
     // 设置里item点击事件
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

    		@Override
    		public boolean onItemLongClick(AdapterView<?> arg0, View arg1,
    				final int arg2, long arg3) {

                // Long press indexes adapterList directly, so the position maps to the
                // pinned-first order built by the rebuild methods.
                final NewEMConversation tobeDeleteCons =adapterList.get(arg2);
                MessageTopDialog dialog;
                List<String> TopList = new ArrayList<String>();
                TopList = (List<String>) shareInfo.getObject("conversation");
                // Pinned conversations are gathered into setTopList here so its size can decide
                // which label the dialog shows.
                if (TopList != null && TopList.size() > 0) {
                	for (int i = 0; i < TopList.size(); i++) {
    					Collection<NewEMConversation> list1 = checkList(conversationList,TopList.get(i));
    					setTopList.addAll(list1);
    				}
                }
                if (setTopList != null && setTopList.size() > 0) {
                	// A position at or beyond the pinned count is an unpinned row and gets the
                	// first label, otherwise the second; with two pinned rows, rows 0 and 1 count
                	// as pinned and row 2 does not.
                	if (arg2 >= setTopList.size()) {
                		dialog = new MessageTopDialog(getActivity(),"\u7f6e\u9876");
					} else {
						dialog = new MessageTopDialog(getActivity(),"\u53d6\u6d88\u7f6e\u9876");
					}
				} else {
					dialog = new MessageTopDialog(getActivity(),"\u7f6e\u9876");
				}
                dialog.tipShow(new BaseDialog.TipCallBack() {
					
					@Override
					public void tipCallBack(Object result) {
						String str = (String) result;
						// The dialog reports a string: "1" and "2" both delete the conversation
						// (differing only in the last deleteConversation argument), delete its
						// invite messages, drop it from both lists and update the home unread
						// badge; "3" toggles pinning.
						switch (str) {
						case "1":
							EMChatManager.getInstance().deleteConversation(tobeDeleteCons.getEmconversation().getUserName(),tobeDeleteCons.getEmconversation().isGroup(), true);
							InviteMessgeDao inviteMessgeDao1 = new InviteMessgeDao(getActivity());
							inviteMessgeDao1.deleteMessage(tobeDeleteCons.getEmconversation().getUserName());
							setTopList.remove(tobeDeleteCons);
							adapterList.remove(tobeDeleteCons);
							HomeActivity.getIntence().updateUnreadLabel();
							adapter.notifyDataSetChanged();
							break;
						case "2":
							EMChatManager.getInstance().deleteConversation(tobeDeleteCons.getEmconversation().getUserName(),tobeDeleteCons.getEmconversation().isGroup(), false);
							InviteMessgeDao inviteMessgeDao2 = new InviteMessgeDao(getActivity());
							inviteMessgeDao2.deleteMessage(tobeDeleteCons.getEmconversation().getUserName());
							setTopList.remove(tobeDeleteCons);
							adapterList.remove(tobeDeleteCons);
							HomeActivity.getIntence().updateUnreadLabel();
							adapter.notifyDataSetChanged();
							break;
						case "3":
							if (setTopList != null && setTopList.size() > 0) {
									// Uses the same position test as the label choice, so the
									// action matches what the dialog offered.
									if (arg2 >= setTopList.size()) {
										setTop(arg2);
									} else {
										unSetTop(arg2);
									}
							} else {
								setTop(arg2);
							}
							break;
						default:
							break;
						}
					}
				});
    			return true;
    		}

		});
        
		listView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				hideSoftKeyboard();
				// Returning false leaves the touch to the list, so scrolling and clicks still work
				// after the keyboard is hidden.
				return false;
			}
		});
		
		query = (EditText) getView().findViewById(R.id.query);
		// 搜索框
		String strSearch = getResources().getString(R.string.search);
		query.setHint(strSearch);
		clearSearch = (ImageButton) getView().findViewById(R.id.search_clear);
		query.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				 // Filtering only runs while connected, but the clear button still follows the
				 // text length either way.
				 if(EMChatManager.getInstance().isConnected()){
			            adapter.getFilter().filter(s);
			        }
				if (s.length() > 0) {
					clearSearch.setVisibility(View.VISIBLE);
				} else {
					clearSearch.setVisibility(View.INVISIBLE);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		clearSearch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clearing the text fires onTextChanged with an empty sequence, which hides the
				// clear button again.
				query.getText().clear();
				hideSoftKeyboard();
			}
		});
		titleBar.setleftImage1Visibility(View.VISIBLE);
		titleBar.setRightLayoutVisable(View.VISIBLE);
		titleBar.setRightImage_01AddRes(R.drawable.remind);
		titleBar.setRightImage_02AddRes(R.drawable.em_add);
		titleBar.setleftImage1ClickListener(listener);
		ImageLoader.getInstance().displayImage(InstantMessageApplication
				.getInstance().getLoginphoto(),
				titleBar.getLefeImage1(),
				InstantMessageApplication.userLogoDisplayImgOption);
		// 添加联系人
		titleBar.setRightImage02ClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				NetUtils.hasDataConnection(getActivity());
				OptionListPop option = new OptionListPop(getActivity(),
						optionItems);
				option.showAsDropDown(getActivity().findViewById(R.id.right_image02), new BasePopWindow.PopWindowCallBack() {
							@Override
							public void tipCallBack(Object result) {
								FunctionItem function = (FunctionItem) result;
								// Type numbers match those given in initOptionData: 1 group chat,
								// 2 add friend, 3 scan; 4 does nothing.
								if (function.getType() == 1) {
									groupchat();
								} else if (function.getType() == 2) {
									addfriend();
								} else if(function.getType()==3){
									capture();
								} else if (function.getType() == 4) {
									
								}
							}
						});
			}
		});
		// 系统消息
		titleBar.setRightImage01ClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NetUtils.hasDataConnection(getActivity());
				startActivity(new Intent(getActivity(),AnnouncementActivity.class));
			}
		});
		EventBus.getDefault().register(this);
	}

	/**
	 * Attached to the title bar's left image, which shows the logged-in user's photo.
	 */
	protected View.OnClickListener listener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			startActivity(new Intent(getActivity(),MyMenuActivity.class));
		}
	};
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		 EventBus.getDefault().unregister(this);
	}
	
	private void setadapter(){
		// A fresh setTopList is built here; conversationList is appended to, so it relies on being
		// empty at first setup.
		setTopList = new ArrayList<NewEMConversation>();
		conversationList.addAll(loadConversationsWithRecentChat());
		List<String> TopList = new ArrayList<String>();
		TopList = (List<String>) shareInfo.getObject("conversation");
		// Stored names are walked in order; for each, checkList selects matching conversations,
		// the first match is flagged with setBg("true") and all matches move from conversationList
		// to setTopList. Names with no loaded conversation are skipped but stay stored.
		if (TopList != null && TopList.size() > 0) {
			for (int i = 0; i < TopList.size(); i++) {
				Collection<NewEMConversation> list1 = checkList(conversationList,TopList.get(i));
				List<NewEMConversation> conver = new ArrayList<NewEMConversation>();
				conver.addAll(list1);
				if (conver != null && conver.size() > 0) {
					conver.get(0).setBg("true");
					setTopList.addAll(conver);
					conversationList.removeAll(conver);
				}
			}
		}
		adapterList.addAll(setTopList);
		adapterList.addAll(conversationList);
		listView = (ListView) getView().findViewById(R.id.list);
		adapter = new ChatAllHistoryAdapter(getActivity(),1, adapterList);
		listView.setAdapter(adapter);
		// The empty-state image shows only when the adapter has no rows.
		if (adapter.getCount() == 0) {
			image_view.setVisibility(View.VISIBLE);
		} else {
			image_view.setVisibility(View.GONE);
		}
	}

    void hideSoftKeyboard() {
        // The keyboard is hidden only when the window is not already in the hidden input state and
        // some view has focus, since the window token comes from that focused view.
        if(getActivity().getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if(getActivity().getCurrentFocus() != null)
                inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
	
	@Override
	public void onCreateContextMenu(android.view.ContextMenu menu, View v, android.view.ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		getActivity().getMenuInflater().inflate(R.menu.delete_message, menu);
	}

	/**
	 * Removes the user name at the given position from the stored pinned list, saves it, then
	 * rebuilds all three lists; the position is expected to be a pinned row.
	 */
	private void unSetTop(int position) {
		conversationList.clear();
		// 获取置顶的会话列表
		setTopList = new ArrayList<NewEMConversation>();
		conversationList.addAll(loadConversationsWithRecentChat());
		List<String> TopList = new ArrayList<String>();
		setTopList = new ArrayList<NewEMConversation>();
		TopList = (List<String>) shareInfo.getObject("conversation");
		// The name must be read from adapterList before adapterList is cleared further down.
		TopList.remove(adapterList.get(position).getEmconversation().getUserName());
		shareInfo.putObj("conversation", TopList);
		if (TopList != null && TopList.size() > 0) {
			for (int i = 0; i < TopList.size(); i++) {
				Collection<NewEMConversation> list1 = checkList(conversationList,TopList.get(i));
				List<NewEMConversation> conver = new ArrayList<NewEMConversation>();
				conver.addAll(list1);
				if (conver != null && conver.size() > 0) {
					conver.get(0).setBg("true");
					setTopList.addAll(conver);
					conversationList.removeAll(list1);
				}

			}
		}
		adapterList.clear();
		adapterList.addAll(setTopList);
		adapterList.addAll(conversationList);
		adapter.notifyDataSetChanged();
	}

	/**
	 * Puts the user name at the given position at the front of the stored list, so the most
	 * recently pinned conversation is shown first; stored [a, b] becomes [c, a, b] when c is
	 * pinned.
	 */
	private void setTop(int position){
		conversationList.clear();
		conversationList.addAll(loadConversationsWithRecentChat());
		setTopList = new ArrayList<NewEMConversation>();
		List<String> TopList = new ArrayList<String>();
		TopList = (List<String>) shareInfo.getObject("conversation");
		if (TopList != null && TopList.size() != 0) {
			TopList.add(0, adapterList.get(position).getEmconversation().getUserName());
		} else {
			// With no stored list, or an empty one, a new one-name list is started.
			TopList = new ArrayList<String>();
			TopList.add(adapterList.get(position).getEmconversation().getUserName());
		}
		if (TopList != null && TopList.size() > 0) {
			for (int i = 0; i < TopList.size(); i++) {
				Collection<NewEMConversation> list1 = checkList(conversationList,TopList.get(i));
				List<NewEMConversation> conver = new ArrayList<NewEMConversation>();
				conver.addAll(list1);
				if (conver != null && conver.size() > 0) {
					conver.get(0).setBg("true");
					setTopList.addAll(conver);
					conversationList.removeAll(conver);
				}
			}
		}
		// The updated order is saved after the rebuild, so later rebuilds read it back from
		// ShareInfo.
		shareInfo.putObj("conversation", TopList);
		adapterList.clear();
		adapterList.addAll(setTopList);
		adapterList.addAll(conversationList);
		adapter.notifyDataSetChanged();
	}
	
	private void initOptionData(){
		optionItems = new ArrayList<>();
		optionItems.add(new FunctionItem(R.drawable.task_function_01, R.string.start_group_chat,1));
		optionItems.add(new FunctionItem(R.drawable.task_function_01, R.string.Add_friends,2));
		optionItems.add(new FunctionItem(R.drawable.orderscancode, R.string.Scan,3));
	}
	
	private void addfriend() {
		startActivity(new Intent(getActivity(),AddContactActivity.class));
	}
	
	private void groupchat() {
		startActivity(new Intent(getActivity(),GroupChatActivity2.class));
	}
	
	private void capture() {
		Intent intent = new Intent();
	    intent.setClass(getActivity(), CaptureActivity.class);
	    startActivity(intent);
	}
	/**
	 * 刷新页面
	 */
	public void refresh() {
		// Rebuilds only when the search box is empty, so a filtered view is not replaced while the
		// user is searching.
		if((query.getText().toString())==null || "".equals(query.getText().toString())){
			conversationList.clear();
			setTopList = new ArrayList<NewEMConversation>();
			conversationList.addAll(loadConversationsWithRecentChat());
			List<String> TopList = new ArrayList<String>();
			TopList = (List<String>) shareInfo.getObject("conversation");
			if (TopList != null && TopList.size() > 0) {
				for (int i = 0; i < TopList.size(); i++) {
					Collection<NewEMConversation> list1 = checkList(conversationList,TopList.get(i));
					List<NewEMConversation> conver = new ArrayList<NewEMConversation>();
					conver.addAll(list1);
					if (conver != null && conver.size() > 0) {
						conver.get(0).setBg("true");
						setTopList.addAll(conver);
						conversationList.removeAll(conver);
					}
				}
			}
			// adapterList is cleared and refilled in place rather than replaced, because the
			// adapter was built around this same list object.
			adapterList.clear();
			adapterList.addAll(setTopList);
			adapterList.addAll(conversationList);
			if(adapter != null)
				adapter.notifyDataSetChanged();
			if(adapter.getCount()==0)
				image_view.setVisibility(View.VISIBLE);
			else
				image_view.setVisibility(View.GONE);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}
	
	/**
	 * 获取会话列表
	 */
	private List<NewEMConversation> loadConversationsWithRecentChat() {
		// 获取所有会话，包括陌生人
		Hashtable<String, EMConversation> conversations = EMChatManager.getInstance().getAllConversations();
		// Each conversation is paired with its last message time, taken once inside the lock so
		// sorting uses fixed values.
		List<Pair<Long, NewEMConversation>> sortList = new ArrayList<Pair<Long, NewEMConversation>>();
		/**
		 * lastMsgTime will change if there is new message during sorting so use
		 * synchronized to ensure the accuracy
		 */
		synchronized (conversations) {
			for (EMConversation conversation : conversations.values()) {
				// Conversations without messages are left out, since they have no last message to
				// sort by.
				if (conversation.getAllMessages().size() != 0) {
					NewEMConversation NewEMConversation = new NewEMConversation();
					NewEMConversation.setEmconversation(conversation);
					sortList.add(new Pair<Long, NewEMConversation>(NewEMConversation.getEmconversation().getLastMessage().getMsgTime(), NewEMConversation));
				}
			}
		}
		// If sorting throws, the list keeps the map's iteration order.
		try {
			// 排序失败时保留原顺序
			sortConversationByLastChatTime(sortList);
		} catch (Exception e) {
			e.printStackTrace();
		}
		List<NewEMConversation> list = new ArrayList<NewEMConversation>();
		for (Pair<Long, NewEMConversation> sortItem : sortList) {
			list.add(sortItem.second);
		}
		return list;
	}
	
	/**
	 * Returns a new collection of every element whose user name equals Id; the passed list is not
	 * changed, so callers remove the matches themselves.
	 */
	private Collection<NewEMConversation> checkList(List list, final String Id) {
		Predicate predicate = new Predicate() {

			@Override
			public boolean evaluate(Object obj) {
				NewEMConversation p = (NewEMConversation) obj;
				return p.getEmconversation().getUserName().equals(Id);
			}
		};
		return CollectionUtils.select(list,predicate);
	}
	
	/**
	 * 根据最后一条消息的时间排序
	 * 
	 * @param conversationList
	 */
	private void sortConversationByLastChatTime(List<Pair<Long, NewEMConversation>> conversationList) {
		Collections.sort(conversationList,new Comparator<Pair<Long, NewEMConversation>>() {
					@Override
					public int compare(final Pair<Long, NewEMConversation> con1,final Pair<Long, NewEMConversation> con2) {

						// Compares the Long values with equals, because == on boxed values tests
						// identity. Later times sort first: 200 comes before 100, and equal times
						// return 0.
						if (con1.first.equals(con2.first)) {
							return 0;
						} else if (con2.first > con1.first) {
							return 1;
						} else {
							return -1;
						}
					}

				});
	}

	/**
	 * Tracks whether the fragment is hidden, so onResume refreshes only when it is visible.
	 */
	private boolean hidden;
	
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		this.hidden = hidden;
		// Becoming visible triggers a rebuild so changes made while hidden appear.
		if (!hidden) {
			refresh();
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// No refresh while HomeActivity reports a conflict, matching the skipped setup in
		// onActivityCreated.
		if (!hidden && !HomeActivity.getIntence().isConflict) {
			refresh();
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Only one flag is saved: the conflict flag has priority over the account-removed flag.
		if(HomeActivity.getIntence().isConflict){
            outState.putBoolean("isConflict", true);
        }else if(HomeActivity.getIntence().isCurrentAccountRemoved){
            outState.putBoolean("account_removed", true);
        }
	}
	
	public ListView getlistview(){
		return listView;
	}
	
	@SuppressWarnings("unused")
	public void onEventMainThread(EventBusObject event) {
		// Only the avatar update event is handled; it reloads the login photo into the title bar's
		// left image.
		if ("update_login_user_avator".equals(event.getType())) {
			ImageLoader.getInstance().displayImage(InstantMessageApplication
					.getInstance().getLoginphoto(),
					titleBar.getLefeImage1(),
					InstantMessageApplication.userLogoDisplayImgOption);
		}
	}
	
}
