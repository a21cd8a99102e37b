/*
 * Shows the user's contacts in a pull-to-refresh list. A POST request loads the contacts,
 * filledData gives each one a sort letter from the pinyin of its real name, and the sorted result
 * in child feeds the adapter, the search filter, the side letter bar and a pinned section title
 * that follows scrolling. Fragment arguments are read once in onActivityCreated; they decide which
 * header entries show, whether contacts are requested at all, and what the header clicks open. A
 * header view above the rows links to other screens and carries two badges: the new-friend count,
 * which comes from the chat SDK helper and from EventBus events, and the pending
 * organization-request count, which a second request stores in sumCount. The fragment registers
 * with EventBus after its first load request and unregisters in onDestroy.
 */
package com.cytalin.easemob.chatuidemo.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;
import android.widget.Toast;

import com.cytalin.easemob.applib.controller.HXSDKHelper;
import com.cytalin.easemob.chatuidemo.DemoHXSDKHelper;
import com.cytalin.easemob.chatuidemo.domain.User;
import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.EventBusObject;
import com.cytalin.instantmessage.config.HttpConfig;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.addressbook.Contacts_Activity;
import com.cytalin.instantmessage.ui.addressbook.adapter.Contacts_Adapter2;
import com.cytalin.instantmessage.ui.addressbook.addbooklist.ActivityAddFriends;
import com.cytalin.instantmessage.ui.addressbook.addbooklist.CharacterParser;
import com.cytalin.instantmessage.ui.addressbook.addbooklist.PinyinComparator2;
import com.cytalin.instantmessage.ui.addressbook.addbooklist.SideBar;
import com.cytalin.instantmessage.ui.addressbook.entity.ContactsList;
import com.cytalin.instantmessage.ui.addressbook.response.ContactResponse;
import com.cytalin.instantmessage.ui.board.activity.BoardMemberListActivity;
import com.cytalin.instantmessage.ui.organ.activity.OrganListActivity;
import com.cytalin.instantmessage.ui.organ.response.OrganApplyResponse;
import com.cytalin.instantmessage.ui.team.TeamListActivity2;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshBase;
import com.cytalin.unificationmanagement.library.customview.pulltorefresh.PullToRefreshListView;
import com.cytalin.unificationmanagement.library.utils.StringUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 联系人列表页
 */
public class EaseContactListFragment extends EaseBaseFragment implements
        SectionIndexer {
    /**
     * Badge for pending organization requests; it is filled only by getApprovalCount, and only
     * when the fragment has no arguments.
     */
    private TextView tv_organ_number;
    /**
     * Together with paramKey, this is sent as an extra request parameter by getcontact and passed
     * to the adapter; the request carries it only when both are non-empty.
     */
    private String paramValue;
    /**
     * Besides naming the extra request parameter, this selects the header layout: "cardId" gives
     * the reduced board view, and any other non-empty value hides the application, group and
     * address book entries.
     */
    private String paramKey;
    /**
     * The value "1" disables pull-to-refresh and skips the contact request in getcontact; together
     * with "cardId" it also hides the organization entry.
     */
    private String boardBelong;
    /**
     * Forwarded to BoardMemberListActivity when the team entry is clicked in the "cardId" case.
     */
    private String boardid;
    private String cardHeaderId;
    /**
     * Fragment arguments. Null means the fragment was opened without them, which changes where
     * header clicks lead and lets the organization badge be shown.
     */
    protected Bundle bundle = null;
    private View search_bar_view;
    /**
     * Pending organization-request count from the last valid response of getAddOrganApprovalCount;
     * it keeps its previous value when a request fails.
     */
    private int sumCount;
    /**
     * 搜索框
     */
    protected EditText query;
    protected ImageButton clearSearch;
    protected boolean hidden;
    protected Handler handler = new Handler();
    /** 用户列表 */
    protected PullToRefreshListView listView;
    protected boolean isConflict;
    protected FrameLayout contentContainer;

    protected String toBeProcessUsername;
    private LinearLayout listheader;
    private Contacts_Adapter2 adapter;
    private Map<String, String> params;
    /**
     * Full contact list sorted by sort letter; it is null until the first non-empty load.
     * filterData, getSectionForPosition, getPositionForSection and the pinned title all index into
     * it, so it must stay in the same order as the unfiltered rows.
     */
    private List<ContactsList> child;
    private CharacterParser characterParser;
    private PinyinComparator2 pinyinComparator;
    private TextView dialog;
    private SideBar sideBar;
    private TextView unreadAddressLable;// 申请与通知
    private LinearLayout titleLayout;
    private TextView title;
    private TextView tvNofriends;
    private List<Integer> integer;
    /**
     * A pull-down refresh starts a new contact request and a new organization-count request.
     * notifyDataSetChanged only redraws the current rows, because the new data arrives later
     * through contactSuccess.
     */
    private PullToRefreshBase.OnRefreshListener<ListView> onRefreshListener = new PullToRefreshBase.OnRefreshListener<ListView>() {
        @Override
        public void onRefresh(PullToRefreshBase<ListView> refreshView) {
            getcontact();
            adapter.notifyDataSetChanged();
            getAddOrganApprovalCount();

        }
    };

    /**
     * 申请与通知
     */
    private LinearLayout applicationItem;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.ease_fragment_contact_list, container,
                false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // When restored state marks a conflict, the method returns before it reads arguments,
        // builds the adapter, loads contacts or registers with EventBus.
        if (savedInstanceState != null
                && savedInstanceState.getBoolean("isConflict", false)) {
            return;
        }
        // Arguments are read first so that paramKey, paramValue and cardHeaderId are set before
        // setListViewAdapter hands them to the adapter and before getcontact builds its request.
        bundle = getArguments();
        if (bundle != null) {
            paramKey = bundle.getString("paramKey");
            paramValue = bundle.getString("paramValue");
            boardBelong = bundle.getString("boardBelong");
            boardid = bundle.getString("boardid");
            cardHeaderId = bundle.getString("cardHeaderId");
        }
        super.onActivityCreated(savedInstanceState);
        // setListViewAdapter uses listView, so initView must have looked it up by this point.
        setListViewAdapter();
        // 获取联系人信息
        getcontact();

        //注册事件订阅
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        //注销事件订阅
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView() {
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator2();

        /** **************** 联系人界面   start ***************************************************/
        search_bar_view = getView().findViewById(R.id.search_bar_view);
        titleLayout = (LinearLayout) getView().findViewById(R.id.title_layout);
        title = (TextView) getView().findViewById(R.id.title_layout_catalog);
        contentContainer = (FrameLayout) getView().findViewById(
                R.id.content_container);
        listView = (PullToRefreshListView) getView().findViewById(R.id.listview);
        // Pull-to-refresh is turned off when boardBelong is "1", matching getcontact, which sends
        // no request in that case.
        if ("1".equals(boardBelong)) {
            listView.setMode(PullToRefreshBase.Mode.DISABLED);
        }

        sideBar = (SideBar) getView().findViewById(R.id.sidrbar);
        dialog = (TextView) getView().findViewById(R.id.dialog);
        tvNofriends = (TextView) getView().findViewById(R.id.title_layout_no_friends);
        sideBar.setTextView(dialog);

        View headerView = LayoutInflater.from(getActivity()).inflate(
                R.layout.em_contacts_header, null);
        HeaderItemClickListener clickListener = new HeaderItemClickListener();// 点击头部监听
        applicationItem = (LinearLayout) headerView
                .findViewById(R.id.application_item);
        applicationItem.setOnClickListener(clickListener);
        listheader = (LinearLayout) headerView.findViewById(R.id.listheader);// 设置列表头是否显示
        tv_organ_number = (TextView) headerView.findViewById(R.id.tv_organ_number);// 待审批/申请通知数字

        // 组织架构
        headerView.findViewById(R.id.organization_item).setOnClickListener(
                clickListener);
        // 团队(proj)
        headerView.findViewById(R.id.team_item).setOnClickListener(
                clickListener);

        // 添加地址簿
        headerView.findViewById(R.id.addressbook).setOnClickListener(
                clickListener);

        // 群组
        headerView.findViewById(R.id.group_item).setOnClickListener(
                clickListener);
        // The header is added to the inner ListView, so it scrolls with the rows. The scroll
        // listener in initData treats list position 0 as this header and subtracts 1 to reach a
        // child index.
        listView.getRefreshableView().addHeaderView(headerView);

        query = (EditText) getView().findViewById(R.id.query);
        clearSearch = (ImageButton) getView().findViewById(R.id.search_clear);
        // 下拉刷新

        listView.setOnRefreshListener(onRefreshListener);

        // 申请与通知 (待审批和未读通知)
        unreadAddressLable = (TextView) headerView.findViewById(R.id.unread_msg_number);

        // 点击item 进入个人详细页面
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Header rows carry no ContactsList data, so getItem yields null for them and the
                // check ignores those taps.
                ContactsList contact = (ContactsList) parent.getAdapter()
                        .getItem(position);
                if (contact != null) {
                    // The profile screen gets both the server friend id and the chat account id.
                    startActivity(new Intent(getActivity(),
                            UserProfileActivity.class)
                            .putExtra("keyid", contact.getFriendId())
                            .putExtra("huanxinid", contact.getHuanxinId()));
                }
            }
        });
        query.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // While text is present, the header, the pinned title and pull-to-refresh are all
                // turned off so only filtered rows show. Clearing the text restores the header and
                // pull mode, and the scroll listener decides about the title again.
                if (s.length() > 0) {
                    titleLayout.setVisibility(View.GONE);
                    listheader.setVisibility(View.GONE);
                    clearSearch.setVisibility(View.VISIBLE);
                    // 设置不能进行下拉操作
                    listView.setMode(PullToRefreshBase.Mode.DISABLED);
                } else {
                    listheader.setVisibility(View.VISIBLE);
                    clearSearch.setVisibility(View.INVISIBLE);
                    listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }
                // Runs for every change, including the change to empty, which restores the full
                // list.
                filterData(s.toString());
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
                // Clearing the text fires onTextChanged with an empty string, which restores the
                // full list and the header.
                query.getText().clear();
                hideSoftKeyboard();

            }
        });

        // The "cardId" case hides the search bar and most header entries, and also hides the
        // organization entry when boardBelong is "1"; the team entry stays and leads to the board
        // member list.
        if ("cardId".equals(paramKey)) {
            search_bar_view.setVisibility(View.GONE);
            if ("1".equals(boardBelong)) {
                headerView.findViewById(R.id.organization_item).setVisibility(View.GONE);
            }
            headerView.findViewById(R.id.view_line1).setVisibility(View.GONE);
            headerView.findViewById(R.id.group_item).setVisibility(View.GONE);
            headerView.findViewById(R.id.view_line2).setVisibility(View.GONE);
            headerView.findViewById(R.id.addressbook).setVisibility(View.GONE);

            // 申请与通知
            applicationItem.setVisibility(View.GONE);
        } else {
            headerView.findViewById(R.id.group_item).setVisibility(View.VISIBLE);
            headerView.findViewById(R.id.view_line1).setVisibility(View.VISIBLE);
            headerView.findViewById(R.id.view_line2).setVisibility(View.VISIBLE);
            headerView.findViewById(R.id.addressbook).setVisibility(View.VISIBLE);
            headerView.findViewById(R.id.view_line3).setVisibility(View.VISIBLE);
            applicationItem.setVisibility(View.VISIBLE);
            // Any other non-empty paramKey still hides the application, group and address book
            // entries, while their divider lines stay visible.
            if (!StringUtils.isEmpty(paramKey)) {
                applicationItem.setVisibility(View.GONE);
                headerView.findViewById(R.id.group_item).setVisibility(View.GONE);

                headerView.findViewById(R.id.addressbook).setVisibility(View.GONE);

            }
        }

        /** **************** 联系人界面   end ***************************************************/
    }

    /**
     * 设置联系人列表适配器
     */
    private void setListViewAdapter() {
        // The adapter receives paramValue, paramKey and cardHeaderId from the arguments; rows are
        // added later by initData and filterData.
        adapter = new Contacts_Adapter2(getActivity(), paramValue, paramKey);
        adapter.setCardHeaderId(cardHeaderId);
        listView.setAdapter(adapter);
    }

    /**
     * 获取联系人信息
     */
    private void getcontact() {
        // Nothing is requested when boardBelong is "1", so the list keeps whatever the adapter
        // already holds.
        if (!"1".equals(boardBelong)) {
            // getParams_2 supplies the base request map, and getorganid is given that map before
            // the optional key/value pair is added; the map is kept in the params field.
            params = InstantMessageApplication.getInstance().getParams_2();
            InstantMessageApplication.getInstance().getorganid(params);
            if (!StringUtils.isEmpty(paramKey) && !StringUtils.isEmpty(paramValue)) {
                params.put(paramKey, paramValue);
            }
            // Success and error both end in contactSuccess, so the refresh indicator is stopped
            // either way. An error passes null and leaves the list unchanged.
            new Request<ContactResponse>().loadDataPost(
                    "/api/contacts/contactsList.json", ContactResponse.class, null, params,
                    new Request.OnNetWorkListener<ContactResponse>() {
                        @Override
                        public void onSuccess(ContactResponse object) {
                            contactSuccess(object);
                        }

                        @Override
                        public void onError() {
                            contactSuccess(null);
                        }
                    });
        }

    }

    /**
     * 获取联系人成功回调
     *
     * @param object
     */
    private void contactSuccess(ContactResponse object) {

        // Stops the pull-to-refresh animation before any validation, so the animation ends even
        // for invalid or empty responses.
        listView.onRefreshComplete();
        if (object != null && object.isVaild()) {
            initData(object);
        }
    }

    /**
     * Installs the side bar listener. For a non-empty list it then rebuilds child and the adapter
     * rows, and installs the scroll listener that drives the pinned section title.
     */
    private void initData(ContactResponse object) {
        // 侧边
        integer = new ArrayList<>();
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String s) {
                // 该字母首次出现的位置
                int position = adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    listView.getRefreshableView().setSelection(position);
                }
            }
        });

        // An empty or missing list returns early, so the adapter keeps its previous rows, child
        // keeps its old contents and the side bar keeps its visibility.
        if (object.getContactsList() == null
                || object.getContactsList().size() == 0) {
            return;
        }
        sideBar.setVisibility(View.VISIBLE);

        // filledData sets sort letters on the response objects themselves; sorting then groups
        // those objects by letter into sections.
        child = filledData(object.getContactsList());
        Collections.sort(child, pinyinComparator);
        // Clearing before adding replaces the rows instead of appending to them, so repeated
        // refreshes do not duplicate contacts.
        adapter.clear();
        adapter.addData(child);

        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                // List position 0 is the header, and no title is pinned while it is on screen.
                if (firstVisibleItem == 0) {
                    titleLayout.setVisibility(View.GONE);

                } else if (query.getText().length() > 0) {
                    // While a search filter is active the rows do not match child, so no pinned
                    // title is shown.
                    titleLayout.setVisibility(View.GONE);
                    // Resetting to -1 makes the title text update on the next scroll once the
                    // search is cleared.
                    lastFirstVisibleItem = -1;
                } else {
                    // p = firstVisibleItem - 1 is the child index of the top row. section is the
                    // letter code of row p, and nextSecPosition is the first index with the letter
                    // of row p + 1. For letters A, A, B at indices 0 to 2 and p = 1, nextSection
                    // is 'B' and nextSecPosition is 2, so the next row starts a section.
                    titleLayout.setVisibility(View.VISIBLE);
                    int section = getSectionForPosition(firstVisibleItem - 1);
                    int nextSection = getSectionForPosition(firstVisibleItem - 1 + 1);
                    int nextSecPosition = getPositionForSection(+nextSection);
                    // The text and margin are reset only when the top row has changed since the
                    // last call, which avoids layout requests on every scroll frame.
                    if (firstVisibleItem - 1 != lastFirstVisibleItem) {
                        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) titleLayout
                                .getLayoutParams();
                        params.topMargin = 0;
                        titleLayout.setLayoutParams(params);
                        // With the first contact at the top, p is 0 and the title is hidden again.
                        if (firstVisibleItem - 1 == 0) {
                            titleLayout.setVisibility(View.GONE);
                        }
                        // The letter shown is that of the first child in the section, which equals
                        // the top row's own letter.
                        title.setText(child.get(
                                getPositionForSection(section))
                                .getSortLetters());

                    }
                    // When the next row begins a new section, the title is pushed up by the amount
                    // that the top row's bottom edge falls short of the title height. For a title
                    // 40 px tall and a row bottom at 25, topMargin becomes -15; it snaps back to 0
                    // once the bottom is at least 40.
                    if (nextSecPosition == firstVisibleItem - 1 + 1) {
                        View childView = view.getChildAt(0);
                        if (childView != null) {
                            int titleHeight = titleLayout.getHeight();
                            int bottom = childView.getBottom();
                            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) titleLayout
                                    .getLayoutParams();
                            if (bottom < titleHeight) {
                                float pushedDistance = bottom - titleHeight;
                                params.topMargin = (int) pushedDistance;
                                titleLayout.setLayoutParams(params);
                            } else {
                                if (params.topMargin != 0) {
                                    params.topMargin = 0;
                                    titleLayout.setLayoutParams(params);
                                }
                            }
                        }
                    }
                    // Remembered so the next call can tell whether the top row changed.
                    lastFirstVisibleItem = firstVisibleItem - 1;
                }
            }
        });
    }

    /**
     * Child index of the top row when the pinned title was last updated; -1 means none, which
     * forces an update.
     */
    private int lastFirstVisibleItem = -1;

    /**
     * 记录当前是否被隐藏
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Kept for onResume.
        this.hidden = hidden;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!hidden) {
        }
        // Refreshes both badges: the new-friend count comes from the SDK helper right away, and
        // the organization count comes through a new request.
        updateUnreadLabel();
        // Rows are redrawn only when no search is active, so a filtered list is not disturbed.
        if (query.getText().toString() == null
                || "".equals(query.getText().toString())) {
            adapter.notifyDataSetChanged();
        }

    }

    /***
     * 移入黑名单
     *
     * @param username
     */
    protected void moveToBlacklist(final String username) {
        // The dialog cannot be dismissed by touching outside it. The background thread returns to
        // the UI thread to dismiss the dialog and show the success message.
        final ProgressDialog pd = new ProgressDialog(getActivity());
        String st1 = getResources().getString(R.string.Is_moved_into_blacklist);
        final String st2 = getResources().getString(R.string.Move_into_blacklist_success);
        final String st3 = getResources().getString(R.string.Move_into_blacklist_failure);
        pd.setMessage(st1);
        pd.setCanceledOnTouchOutside(false);
        pd.show();
        new Thread(new Runnable() {
            public void run() {

                getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        pd.dismiss();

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

    @Override
    public void onStop() {
        super.onStop();
    }

    @SuppressWarnings("unchecked")
    private List<ContactsList> filledData(List<ContactsList> contactsList) {
        // Each entry of the result is the same ContactsList instance as in the input, with its
        // sort letter set; only the list itself is new.
        List<ContactsList> mSortList = new ArrayList<>();
        for (int i = 0; i < contactsList.size(); i++) {

            ContactsList sortModel = new ContactsList();
            sortModel = contactsList.get(i);
            String pinyin = characterParser.getSelling(contactsList.get(i)
                    .getRealName());
            String sortString;

            // Worked cases: a pinyin of "zhang" gives "Z", and an empty pinyin gives "#". A pinyin
            // that starts with a digit gives that digit, which fails the [A-Z] test and also
            // becomes "#".
            if ("".equals(pinyin)) {
                sortString = "#";
            } else {
                sortString = pinyin.substring(0, 1).toUpperCase();
            }
            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                sortModel.setSortLetters(sortString.toUpperCase());
            } else {
                sortModel.setSortLetters("#");
            }
            mSortList.add(sortModel);
        }
        return mSortList;

    }

    /**
     * 根据输入框中的值来过滤数据并更新ListView
     *
     * @param filterStr
     */
    private void filterData(String filterStr) {
        List<ContactsList> filterDateList = new ArrayList<>();
        // An empty filter shows all of child again and hides the no-friends text.
        if (TextUtils.isEmpty(filterStr)) {
            List<ContactsList> child = this.child;

            tvNofriends.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            adapter.clear();
            adapter.addData(this.child);
        } else {
            filterDateList.clear();
            if (child != null) {
                // 搜索出显示的内容，并且显示出来
                for (ContactsList sortModel : child) {
                    String name;
                    if (sortModel.getRealName() != null
                            && !"".equals(sortModel.getRealName())) {
                        name = sortModel.getRealName();
                    } else {
                        name = "#";
                    }

                    if (name.indexOf(filterStr.toString()) != -1
                            || characterParser.getSelling(name).startsWith(
                            filterStr.toString())) {
                        filterDateList.add(sortModel);
                    }
                }

                // 根据新的数据集合来排序
                Collections.sort(filterDateList, pinyinComparator);
                adapter.clear();
                adapter.addData(filterDateList);
            }

            // With no matches, or when nothing has loaded yet and child is null, the list is
            // hidden and the no-friends text is shown.
            if (filterDateList.size() == 0) {
                tvNofriends.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
            } else {
                tvNofriends.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    @Override
    public int getSectionForPosition(int sectionIndex) {
        // Returns the char code of the sort letter at a child index, not a section number; for the
        // letter "B" that is 66. Callers pass child indices, which must lie within child's bounds.
        return child.get(sectionIndex).getSortLetters().charAt(0);
    }

    @Override
    public int getPositionForSection(int position) {

        // Linear scan for the first child whose upper-cased sort letter equals the given code.
        // With letters A, A, B, a code of 66 gives 2, and a letter no contact has gives -1.
        for (int i = 0; i < child.size(); i++) {
            String sortStr = child.get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == position) {
                return i;
            }
        }
        return -1;
    }

    @Override
    protected void setUpView() {
    }

    // 点击头部监听
    protected class HeaderItemClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Switches on the id of the header entry that was clicked.
            switch (v.getId()) {
                case R.id.application_item: // 申请与通知
                    getActivity().startActivity(new Intent(getActivity(),
                            NewFriendsMsgActivity.class));
                    break;
                case R.id.group_item:// 群聊
                    Intent groupList = new Intent(getActivity(),
                            GroupsActivity.class);
                    // The whole argument bundle is forwarded when present.
                    if (bundle != null) {
                        groupList.putExtra("bundle", bundle);
                    }
                    getActivity().startActivity(groupList);
                    break;
                case R.id.team_item:// 团队（proj）
                    Intent teamList = new Intent();
                    // With arguments and paramKey "cardId", the team entry opens the board member
                    // list for boardid. Otherwise it opens the team list, passing the bundle when
                    // there is one.
                    if (null != bundle) {
                        if ("cardId".equals(paramKey)) {
                            teamList.setClass(getActivity(), BoardMemberListActivity.class);
                            teamList.putExtra("boardid", boardid);
                        } else {
                            teamList.setClass(getActivity(), TeamListActivity2.class);
                        }
                        teamList.putExtra("bundle", bundle);
                    } else {
                        teamList.setClass(getActivity(), TeamListActivity2.class);
                    }

                    getActivity().startActivity(teamList);
                    break;
                case R.id.organization_item:// 组织架构
                    Intent organization = new Intent();
                    // With arguments, the organization entry opens the contacts screen with the
                    // bundle. Without arguments, it opens the organization list and passes the
                    // current pending count.
                    if (bundle != null) {
                        organization.setClass(getActivity(), Contacts_Activity.class);
                        organization.putExtra("bundle", bundle);
                    } else {
                        organization.setClass(getActivity(), OrganListActivity.class);
                        organization.putExtra("sumCount", sumCount);
                    }
                    getActivity().startActivity(organization);
                    break;

                case R.id.addressbook:// 添加通信录
                    getActivity().startActivity(new Intent(getActivity(), ActivityAddFriends.class));
                    break;

                default:
                    break;
            }

        }
    }


    /**
     * EventBus calls this on the main thread for each posted EventBusObject while the fragment is
     * registered. Only "update_message_count" events are handled; their object is a map whose
     * "count" value drives the new-friend badge.
     */
    public void onEventMainThread(EventBusObject event) {
        if ("update_message_count".equals(event.getType())) {
            Map<String, String> map = (Map<String, String>) event.getObject();
            String unReadCount = map.get("count");

            // update new action numbers
            int count = 0;
            // A missing or empty count is treated as 0, which hides the badge.
            if (!StringUtils.isEmpty(unReadCount)) {
                count = Integer.parseInt(unReadCount);
            }
            if (count > 0) {
                unreadAddressLable.setText(unReadCount);
                unreadAddressLable.setVisibility(View.VISIBLE);
            } else {
                unreadAddressLable.setVisibility(View.GONE);
            }
        }
    }


    /**
     * 刷新申请与通知消息数
     */
    public void updateUnreadLabel() {
        // Writes the same badge as onEventMainThread, so whichever runs last decides what is
        // shown.
        int count = getUnreadAddressCountTotal();
        if (count > 0) {
            unreadAddressLable.setText(String.valueOf(count));
            unreadAddressLable.setVisibility(View.VISIBLE);
        } else {
            unreadAddressLable.setVisibility(View.GONE);
        }
        //申请与通知 右上角数字
        getAddOrganApprovalCount();
    }

    /**
     * 新好友请求数量
     */
    public int getUnreadAddressCountTotal() {
        // Returns the unread count of the "item_new_friends" entry in the SDK helper's contact
        // map, or 0 when the map is null, empty or lacks that entry.
        int unreadAddressCountTotal = 0;//初始
        //判断是否是新好友
        if (((DemoHXSDKHelper) HXSDKHelper.getInstance()).getContactList() != null && !((DemoHXSDKHelper) HXSDKHelper.getInstance()).getContactList().isEmpty() && ((DemoHXSDKHelper) HXSDKHelper.getInstance()).getContactList().get("item_new_friends") != null) {
            //获取新好友请求数量
            unreadAddressCountTotal =
                    ((DemoHXSDKHelper) HXSDKHelper.getInstance()).getContactList().get("item_new_friends").getUnreadMsgCount();

        }

        return unreadAddressCountTotal;
    }

    /**
     * 获取当前用户新的带办理的添加组织请求
     *
     *
     */
    private void getAddOrganApprovalCount() {
        // Sends a new request on every call, which happens from updateUnreadLabel in onResume and
        // from every pull refresh.
        Map<String, String> params = InstantMessageApplication.getInstance().getParams_2();
        new Request<OrganApplyResponse>().loadDataPost(HttpConfig.ADD_ORGAN_LIST,
                OrganApplyResponse.class, null, params,
                new Request.OnNetWorkListener<OrganApplyResponse>() {
                    @Override
                    public void onSuccess(OrganApplyResponse object) {

                        // Only a valid response updates sumCount; on error or invalid data the
                        // previous value stays. Either way, getApprovalCount then refreshes the
                        // badge.
                        if (object != null && object.isVaild()) {
                            sumCount = object.getSumCount();

                        }
                        getApprovalCount();
                    }

                    @Override
                    public void onError() {
                        getApprovalCount();
                    }
                });
    }
    @SuppressWarnings("deprecation")
    private void getApprovalCount() {

        // The badge is managed only when the fragment has no arguments; with arguments,
        // tv_organ_number keeps its layout state.
        if (null == bundle) {
            if (sumCount > 0) {
                tv_organ_number.setVisibility(View.VISIBLE);
                tv_organ_number.setText("" + sumCount);
            } else {
                tv_organ_number.setVisibility(View.GONE);
            }
        }

    }
}
