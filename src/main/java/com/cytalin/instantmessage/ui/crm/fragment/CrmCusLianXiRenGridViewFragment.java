/*
 * Shows one class of CRM contacts in a swipeable list grouped under letter headers, and lets the
 * user dial, text, follow or unfollow a contact, or check several and follow, copy or move them.
 * getCustomerList posts the class id (keyid) with the shared sort and query values, and
 * customerListSuccess replaces the adapter rows with the output of filledData, which assigns sort
 * letters, sorts and inserts header rows. EventBus events handled on the main thread change the
 * sort or query and trigger a reload, or scroll to a letter. Batch actions read the checked rows
 * through getSelectData, join their contact ids with commas and post them. Copy and move first
 * open CommonSelectActivity and continue in onActivityResult, keyed by the MOVE or COPY request
 * code, and each successful copy or move reloads the list.
 */
package com.cytalin.instantmessage.ui.crm.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.config.HttpConfig;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.addressbook.addbooklist.CharacterParser;
import com.cytalin.instantmessage.ui.crm.activity.CommonSelectActivity;
import com.cytalin.instantmessage.ui.crm.activity.CrmCusLianXiRenDetailActivity;
import com.cytalin.instantmessage.ui.crm.adapter.CrmContactAdapter;
import com.cytalin.instantmessage.ui.crm.home.dialog.CrmMoveCopyDialog;
import com.cytalin.instantmessage.ui.crm.model.CrmContactModel;
import com.cytalin.instantmessage.ui.crm.model.PinyinComparator2;
import com.cytalin.instantmessage.ui.crm.model.SelectType;
import com.cytalin.instantmessage.ui.crm.response.CrmContactResponse;
import com.cytalin.instantmessage.ui.destboard.eventbus.PandaEventBusObject;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.SwipeMenuListview.SwipeMenu;
import com.cytalin.unificationmanagement.library.customview.SwipeMenuListview.SwipeMenuCreator;
import com.cytalin.unificationmanagement.library.customview.SwipeMenuListview.SwipeMenuItem;
import com.cytalin.unificationmanagement.library.customview.SwipeMenuListview.SwipeMenuListView;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.utils.DisplayUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class CrmCusLianXiRenGridViewFragment extends BaseCustomManagerFragment implements AdapterView.OnItemClickListener, View.OnClickListener, SwipeMenuListView.OnMenuItemClickListener {

    private SwipeMenuListView listview;
    private CrmContactAdapter adapter;
    private View v;//布局
    private TextView bottomleft;
    private View buttomView;

    /**
     * Source class id for a move: set to keyid just before the move picker is launched and read in
     * onActivityResult as fromContactClassId, so it must be written before startActivityForResult
     * is called with MOVE.
     */
    private String formCustomerTypeId = "";
    /**
     * Reused holder for checked rows; getSelectData clears and refills it, and batch actions read
     * this field right after that call rather than keeping their own copy.
     */
    private List<CrmContactModel> selectData = new ArrayList<>();
    /**
     * Request codes that tell onActivityResult whether the picker result belongs to a move or a
     * copy; the two values must differ.
     */
    private static int MOVE = 1021;
    private static int COPY = 1022;

    /**
     * Static, so the sort type and query string are shared by every instance of this fragment; a
     * sort or condition event received by one instance changes what all later getCustomerList
     * calls send. Sort starts as "1" and the query starts empty.
     */
    private static String sortType = "1";
    private static String selectValue = "";//查询
    private static String customStartTime = "";
    private static String customEndTime = "";

    /**
     * 姓名排序
     */
    private PinyinComparator2 pinyinComparator;
    /**
     * 汉字转换成拼音的类
     */
    private CharacterParser characterParser;

    public CrmCusLianXiRenGridViewFragment() {
    }

    /**
     * keyid, passed to the base class, serves as the contact class id: it is sent as contactClass,
     * matched against update events, and decides the bottom button label.
     */
    public CrmCusLianXiRenGridViewFragment(String title, String keyid) {
        super(title, keyid);
    }

    public CrmCusLianXiRenGridViewFragment(String title) {
        super(title);
    }


    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so events keep arriving across the whole
        // fragment lifetime, not only while the view exists.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; each call replaces v, and every view below is looked up from
        // this new layout.
        v = View.inflate(getActivity(), R.layout.fragment_crm_lianxiren_drag_layout, null);
        initView();
        onclicklistener();
        setListMenuView();
        // Order matters: initView creates the adapter and list view that the listener, menu and
        // load steps use, and the first load starts only after they exist.
        getCustomerList();
        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * A data-update event carries a class id in its object, and only the fragment whose keyid
     * equals it reloads. Condition and sort events store their message in the static fields before
     * reloading, a contact-list update reloads without any check, and a letter event scrolls to
     * that letter's section.
     */
    public void onEventMainThread(PandaEventBusObject event) {

        if (event.getType().equals(PandaEventBusObject.CRM_DANWEI_CUS_UPDATE_DATA)) {
            String key = (String) event.getObj();
            if (key.equals(keyid)) {
                getCustomerList();
            }

        } else if (event.getType().equals(PandaEventBusObject.CRM_DANWEI_CUS_UPDATE_DATA_CONDITION)) {
            selectValue = event.getMessage();
            getCustomerList();
        } else if (event.getType().equals(PandaEventBusObject.CRM_DANWEI_CUS_UPDATE_DATA_SORT)) {
            sortType = event.getMessage();
            getCustomerList();
        } else if (PandaEventBusObject.CRM_CONTACT_LIST_UPDATE.equals(event.getType())) {
            getCustomerList();
        } else if (PandaEventBusObject.CRM_CONTACT_LIST_LETTER.equals(event.getType())) {
            onTouchingChanged(event.getMessage());
        }
    }

    private void initView() {
        pinyinComparator = new PinyinComparator2();
        characterParser = CharacterParser.getInstance();
        listview = (SwipeMenuListView) v.findViewById(R.id.listview);
        bottomleft = (TextView) v.findViewById(R.id.bottomleft);
        buttomView = v.findViewById(R.id.bottomView);
        adapter = new CrmContactAdapter(getActivity());
        bottomleft = (TextView) v.findViewById(R.id.bottomleft);
        //设置适配器
        listview.setAdapter(adapter);

        // keyid "2" gets a gray move-and-copy label, "1" a copy-only label, and any other class a
        // move-and-copy label, both of the latter in blue; what the button does is chosen in
        // onClick by title, not by keyid.
        if (keyid.equals("2")) {
            bottomleft.setText("移动和复制");
            bottomleft.setTextColor(getContext().getResources().getColor(R.color.common_text_gray));
        } else {
            if (keyid.equals("1")) {
                bottomleft.setText("复制");
            } else {
                //复制和移动
                bottomleft.setText("移动和复制");
            }
            bottomleft.setTextColor(getContext().getResources().getColor(R.color.crm_blue));
        }
    }

    private void onclicklistener() {

        v.findViewById(R.id.sendmsg).setOnClickListener(this);
        v.findViewById(R.id.more).setOnClickListener(this);
        listview.setOnMenuItemClickListener(this);
        listview.setOnItemClickListener(this);
        bottomleft.setOnClickListener(this);
    }

    /**
     * create builds the buttons, and getView adjusts them for the row at the given position before
     * the menu is used.
     */
    private void setListMenuView() {
        //步骤1.新建侧滑菜单
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                createMenu(menu);
            }

            @Override
            public void getView(int position, SwipeMenu menu) {
                // For view type 0 the button at index 2, the follow button added last in
                // createMenu, is retitled from the row's isAttention. After a follow or unfollow
                // updates the model and notifies the adapter, the title flips to match; any other
                // view type has all its buttons removed.
                List<CrmContactModel> myCustomerMaps = adapter.getList();
                if (myCustomerMaps != null && myCustomerMaps.size() > 0) {
                    if (menu.getViewType() == 0) {
                        if ("1".equals(myCustomerMaps.get(position).getIsAttention())) {//关注
                            menu.getMenuItem(2).setTitle("取消关注");
                        } else {
                            menu.getMenuItem(2).setTitle("关注");
                        }
                    } else {
                        List<SwipeMenuItem> list = menu.getMenuItems();
                        for (SwipeMenuItem item : list) {
                            menu.removeMenuItem(item);
                        }
                    }
                }
            }

            private void createMenu(SwipeMenu menu) {

                // Buttons are added in the order dial, SMS, follow, which fixes indexes 0, 1 and 2
                // used by menuItemClick and getView; reordering these calls would route taps to
                // the wrong action. Each button is 76 dp wide, converted to pixels for the device.
                SwipeMenuItem guanzhuItem = new SwipeMenuItem(getActivity());
                SwipeMenuItem bohaoItem = new SwipeMenuItem(getActivity());
                SwipeMenuItem smsItem = new SwipeMenuItem(getActivity());
                bohaoItem.setBackground(R.drawable.crm_bohao);
                bohaoItem.setTitle("拨号");
                bohaoItem.setTitleColor(Color.WHITE);
                bohaoItem.setTitleSize(16);
                bohaoItem.setWidth(DisplayUtil.dip2px(getActivity(), 76));
                // add to menu
                menu.addMenuItem(bohaoItem);

                smsItem.setBackground(R.drawable.crm_send_sms);
                smsItem.setTitle("发信息");
                smsItem.setTitleColor(Color.WHITE);
                smsItem.setTitleSize(16);
                smsItem.setWidth(DisplayUtil.dip2px(getActivity(), 76));
                // add to menu
                menu.addMenuItem(smsItem);


                // set item background
                guanzhuItem.setBackground(R.drawable.crm_follow);
                guanzhuItem.setTitle("关注");
                guanzhuItem.setTitleColor(Color.WHITE);
                guanzhuItem.setTitleSize(16);
                guanzhuItem.setWidth(DisplayUtil.dip2px(getActivity(), 76));
                // add to menu
                menu.addMenuItem(guanzhuItem);
                // For view type 1 all three buttons are removed again, so those rows end up with
                // no swipe menu.
                if (menu.getViewType() == 1) {
                    menu.removeMenuItem(guanzhuItem);
                    menu.removeMenuItem(smsItem);
                    menu.removeMenuItem(bohaoItem);
                }

            }
        };
        // 步骤2.为ListView设置creator
        listview.setMenuCreator(creator);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picked class comes back from CommonSelectActivity as a SelectType under
        // "selecttype"; a non-OK result or a missing SelectType does nothing. The checked rows are
        // read only now, at result time.
        if (requestCode == MOVE) {
            if (resultCode == getActivity().RESULT_OK) {
                SelectType selectType = (SelectType) data.getSerializableExtra("selecttype");
                if (selectType != null) {
                    getSelectData();
                    if (selectData != null && selectData.size() > 0) {
                        // Contact ids are joined with commas in list order, so ids 12 and 40
                        // become "12,40". The move request also sends formCustomerTypeId, set when
                        // the move picker was opened, as the source class, and the picked label
                        // value as the target.
                        StringBuilder builder = new StringBuilder();
                        for (int x = 0; x < selectData.size(); x++) {
                            CrmContactModel map = selectData.get(x);
                            if (x == 0) {
                                builder.append(map.getContactId());
                            } else {
                                builder.append(",");
                                builder.append(map.getContactId());
                            }
                        }
                        //设置移动
                        setCusMove(builder.toString(), formCustomerTypeId, selectType.getLabelValue());
                    }
                }
            }
        } else if (requestCode == COPY) {
            if (resultCode == getActivity().RESULT_OK) {
                SelectType selectType = (SelectType) data.getSerializableExtra("selecttype");
                if (selectType != null) {
                    getSelectData();
                    if (selectData != null && selectData.size() > 0) {
                        //设置复制
                        StringBuilder builder = new StringBuilder();
                        // Same comma join as the move branch; copy sends only the target class,
                        // taken from the picked label value.
                        for (int x = 0; x < selectData.size(); x++) {
                            CrmContactModel map = selectData.get(x);
                            if (x == 0) {
                                builder.append(map.getContactId());
                            } else {
                                builder.append(",");
                                builder.append(map.getContactId());
                            }
                        }
                        setCusCopy(builder.toString(), selectType.getLabelValue());
                    }
                }
            }
        }
    }

    /**
     * index is the swipe button index: 0 dials, 1 opens an SMS composer, 2 follows or unfollows.
     * Dial and SMS show a toast instead when the contact has no tel, and a null item does nothing.
     */
    private void menuItemClick(int position, int index) {
        switch (index) {
            case 0://拨号
                CrmContactModel myCustomerMap = adapter.getItem(position);
                if (myCustomerMap != null) {
                    if (!TextUtils.isEmpty(myCustomerMap.getTel())) {
                        call(myCustomerMap.getTel());
                    } else {
                        ToastUtil.getInstance(getActivity()).show("用户没有设置电话号码无法拨打");
                    }
                }
                break;
            case 1://发信息
                CrmContactModel msgCus = adapter.getItem(position);
                if (msgCus != null) {
                    if (!TextUtils.isEmpty(msgCus.getTel())) {
                        doSendSMSTo(msgCus.getTel(), "");
                    } else {
                        ToastUtil.getInstance(getActivity()).show("用户没有设置电话号码无法发短信");
                    }
                }
                break;
            case 2://关注

                CrmContactModel guanzhu = adapter.getItem(position);
                if (guanzhu != null) {
                    // isAttention "1" means already followed, so the same button unfollows; any
                    // other value, including null, follows.
                    if ("1".equals(guanzhu.getIsAttention())) {//已经关注 点就是取消关注
                        setCancelFollow(position, guanzhu.getContactId());
                    } else {//未关注
                        setFollow(position, guanzhu.getContactId());
                    }
                }
                break;
        }
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in; the user still places the call.
     */
    private void call(String phone) {
        //拨号：
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);

    }

    /**
     * Only numbers that PhoneNumberUtils accepts as global numbers open the SMS app, with message
     * as the prefilled body; other numbers are dropped without a toast, unlike the empty-tel case
     * in menuItemClick.
     */
    public void doSendSMSTo(String phoneNumber, String message) {
        if (PhoneNumberUtils.isGlobalPhoneNumber(phoneNumber)) {
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phoneNumber));
            intent.putExtra("sms_body", message);
            startActivity(intent);
        }
    }

    /**
     * Starts from the shared parameter map, passes it to getorganid, then adds keyid as
     * contactClass plus the static sortType and selectValue. Both callbacks go to
     * customerListSuccess, onError with null, and the base-class flag isRequestSuccess is set only
     * on success.
     */
    private void getCustomerList() {
        Map<String, String> params = InstantMessageApplication.instance.getParams_2();
        InstantMessageApplication.getInstance().getorganid(params);
        params.put("contactClass", keyid);
        params.put("sortType", sortType);
        params.put("selectValue", selectValue);
        new Request<>().loadDataPost(HttpConfig.CRM_CONTACT_LIST, CrmContactResponse.class, null, params, new Request.OnNetWorkListener<CrmContactResponse>() {
            @Override
            public void onSuccess(CrmContactResponse object) {
                isRequestSuccess = true;
                customerListSuccess(object);

            }

            @Override
            public void onError() {
                customerListSuccess(null);
            }
        });
    }

    /**
     * A valid response clears the adapter before adding rows, so a valid response with a null list
     * leaves the list empty. An invalid response keeps the old rows and shows the server message,
     * and null, from a network error, keeps them and shows a generic failure.
     */
    private void customerListSuccess(CrmContactResponse object) {
        if (object != null) {
            if (object.isVaild()) {
                adapter.clear();
                if (object.getList() != null) {
                    adapter.addData(filledData(object.getList()));
                }
            } else {
                ToastUtil.getInstance(getActivity()).show(object.getMsg());
            }
        } else {
            ToastUtil.getInstance(getActivity()).show("数据获取失败");
        }
    }

    /**
     * 侧边栏 信息修改
     */
    public void onTouchingChanged(String letter) {
        // Scrolls to the first row of the given letter using the adapter's own section lookup on
        // the first character of letter, which therefore must not be empty; a letter with no rows
        // gives -1 and leaves the list where it is.
        if (adapter != null) {
            int position = adapter.getPositionForSection(letter.charAt(0));
            if (position != -1) {
                listview.setSelection(position);
            }
        }
    }

    /**
     * Leaving edit mode also clears every selection through the adapter, so a later batch action
     * cannot pick up rows checked in an earlier session; the bottom action bar is visible only
     * while editing.
     */
    @Override
    public void setEditStatus(boolean isEdit) {
        if (isEdit) {//编辑状态
            adapter.isShowSelectButton = true;
            adapter.notifyDataSetChanged();

            buttomView.setVisibility(View.VISIBLE);
        } else {
            adapter.isShowSelectButton = false;
            adapter.clearSelectStatus();
            adapter.notifyDataSetChanged();

            //非编辑状态
            buttomView.setVisibility(View.GONE);
        }

    }

    /**
     * In edit mode a tap toggles the row's select flag and redraws; otherwise it opens the detail
     * screen with the row's contactId.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        CrmContactModel model = adapter.getItem(position);

        if (adapter.isShowSelectButton) {//点击选中
            if (model.isSelect()) {
                model.setSelect(false);
            } else {
                model.setSelect(true);
            }
            adapter.notifyDataSetChanged();
        } else {
            Intent in = new Intent(getActivity(), CrmCusLianXiRenDetailActivity.class);
            in.putExtra("contactId", model.getContactId());
            getActivity().startActivity(in);
        }
    }

    /**
     * The SMS button only shows a toast. The focus and more cases both follow all checked contacts
     * in one request, passing -1 as position since no single row is involved, and do nothing when
     * no row is checked.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sendmsg://发送短信
                ToastUtil.getInstance(getActivity()).show("发送短信");
                break;
            case R.id.focus://关注

                getSelectData();
                if (selectData != null && selectData.size() > 0) {
                    StringBuilder builder = new StringBuilder();
                    for (int x = 0; x < selectData.size(); x++) {
                        CrmContactModel map = selectData.get(x);
                        if (x == 0) {
                            builder.append(map.getContactId());
                        } else {
                            builder.append(",");
                            builder.append(map.getContactId());
                        }
                    }
                    setFollow(-1, builder.toString());
                }
                break;
            case R.id.more:
                getSelectData();
                if (selectData != null && selectData.size() > 0) {
                    StringBuilder builder = new StringBuilder();
                    for (int x = 0; x < selectData.size(); x++) {
                        CrmContactModel map = selectData.get(x);
                        if (x == 0) {
                            builder.append(map.getContactId());
                        } else {
                            builder.append(",");
                            builder.append(map.getContactId());
                        }
                    }
                    setFollow(-1, builder.toString());
                }
                break;
            case R.id.bottomleft://移动和复制

                // The action depends on the tab title: the recent-contacts tab does nothing, the
                // all-contacts tab goes straight to the copy picker, and any other tab asks move
                // or copy in a dialog. Each path opens CommonSelectActivity with dataType "9" and
                // keyid as customerId, and the result lands in onActivityResult.
                if (title.equals("最近联系人")) {

                } else if (title.equals("全部联系人")) {//复制
                    Intent selectIntent = new Intent(getContext(), CommonSelectActivity.class);
                    Bundle bundle = new Bundle();
                    selectIntent.putExtra("dataType", "9");
                    selectIntent.putExtra("customerId", keyid);
                    selectIntent.putExtras(bundle);
                    startActivityForResult(selectIntent, COPY);
                } else {//移动和复制
                    final CrmMoveCopyDialog moveCopyDialog = new CrmMoveCopyDialog(getActivity(), R.style.crmCusMore);
                    moveCopyDialog.setCrmMoveCopyListener(new CrmMoveCopyDialog.CrmMoveCopyListener() {
                        @Override
                        public void move() {

                            moveCopyDialog.dismiss();
                            Intent selectIntent = new Intent(getContext(), CommonSelectActivity.class);
                            Bundle bundle = new Bundle();
                            selectIntent.putExtra("dataType", "9");
                            selectIntent.putExtra("customerId", keyid);
                            selectIntent.putExtras(bundle);
                            // Stored before launching so onActivityResult can send this class as
                            // the move source; the copy path does not set it.
                            formCustomerTypeId = keyid;
                            startActivityForResult(selectIntent, MOVE);
                        }

                        @Override
                        public void copy() {
                            moveCopyDialog.dismiss();
                            Intent selectIntent = new Intent(getContext(), CommonSelectActivity.class);
                            Bundle bundle = new Bundle();
                            selectIntent.putExtra("dataType", "9");
                            selectIntent.putExtra("customerId", keyid);
                            selectIntent.putExtras(bundle);
                            startActivityForResult(selectIntent, COPY);
                        }
                    });
                    moveCopyDialog.show();

                }
                break;
        }

    }

    /**
     * 获取选中的数据
     */
    public List<CrmContactModel> getSelectData() {
        // Clears and refills the shared selectData list with rows whose select flag is set, in
        // adapter order, and returns that same list; an empty or null adapter list leaves it
        // empty.
        selectData.clear();
        List<CrmContactModel> myCustomerMaps = adapter.getList();
        if (myCustomerMaps != null && myCustomerMaps.size() > 0) {
            for (int x = 0; x < myCustomerMaps.size(); x++) {
                CrmContactModel myCustomerMap = myCustomerMaps.get(x);
                if (myCustomerMap.isSelect()) {
                    selectData.add(myCustomerMap);
                }
            }
        }
        return selectData;
    }

    @Override
    public void onMenuItemClick(int position, SwipeMenu menu, int index) {
        menuItemClick(position, index);
    }

    /**
     * Posts the comma-joined ids as items. On success, if getItem(position) returns a row it is
     * marked followed ("1") and redrawn; if it returns null the whole list is reloaded instead.
     * Batch callers pass -1 as position.
     */
    private void setFollow(final int position, String id) {
        Map<String, String> params = InstantMessageApplication.instance.getParams_2();
        InstantMessageApplication.instance.getorganid(params);
        params.put("items", id);

        new Request<>().loadDataPost(HttpConfig.CRM_LIANXIREN_FOLLOW, BaseResponse.class, null, params, new Request.OnNetWorkListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse object) {
                if (object != null) {
                    if (object.isVaild()) {
                        CrmContactModel followCus = adapter.getItem(position);
                        if (followCus != null) {
                            followCus.setIsAttention("1");
                            adapter.notifyDataSetChanged();
                        } else {
                            getCustomerList();
                        }

                        ToastUtil.getInstance(getActivity()).show("关注成功");
                    } else {
                        ToastUtil.getInstance(getActivity()).show(object.getMsg());
                    }
                } else {
                    ToastUtil.getInstance(getActivity()).show("网络请求失败");
                }
            }

            @Override
            public void onError() {
                ToastUtil.getInstance(getActivity()).show("网络请求失败");
            }
        });
    }

    /**
     * 取消关注
     */

    private void setCancelFollow(final int position, String id) {
        // Counterpart of setFollow that marks the row "0" on success; when no row is found for
        // position nothing is reloaded.
        Map<String, String> params = InstantMessageApplication.instance.getParams_2();
        params.put("items", id);

        new Request<>().loadDataPost(HttpConfig.CRM_LIANXIREN_CANCEL_FOLL0W, BaseResponse.class, null, params, new Request.OnNetWorkListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse object) {
                if (object != null) {
                    if (object.isVaild()) {
                        CrmContactModel followCus = adapter.getItem(position);
                        if (followCus != null) {
                            followCus.setIsAttention("0");
                            adapter.notifyDataSetChanged();
                        }
                        ToastUtil.getInstance(getActivity()).show("取消关注成功");
                    } else {
                        ToastUtil.getInstance(getActivity()).show(object.getMsg());
                    }
                } else {
                    ToastUtil.getInstance(getActivity()).show("网络请求失败");
                }
            }

            @Override
            public void onError() {
                ToastUtil.getInstance(getActivity()).show("网络请求失败");
            }
        });
    }


    /**
     * 转入客户池
     */

    private void setTransferCusPool(String id) {
        // Posts the given ids as customerIds to the customer-pool endpoint and only reports the
        // outcome in a toast; the list is not reloaded.
        Map<String, String> params = InstantMessageApplication.instance.getParams_2();
        params.put("customerIds", id);

        new Request<>().loadDataPost(HttpConfig.CRM_CUSTOMER_MOVE_POOL, BaseResponse.class, null, params, new Request.OnNetWorkListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse object) {
                if (object != null) {
                    if (object.isVaild()) {

                        ToastUtil.getInstance(getActivity()).show("已转到客户池");
                    } else {
                        ToastUtil.getInstance(getActivity()).show(object.getMsg());
                    }
                } else {
                    ToastUtil.getInstance(getActivity()).show("网络请求失败");
                }
            }

            @Override
            public void onError() {
                ToastUtil.getInstance(getActivity()).show("网络请求失败");
            }
        });
    }

    /**
     * 设置单位成员联系人复制
     */
    private void setCusCopy(String itemId, String typeId) {
        // itemId is the comma-joined contact ids and typeId the target class; on success the list
        // is reloaded.
        Map<String, String> params = InstantMessageApplication.instance.getParams_2();
        InstantMessageApplication.getInstance().getorganid(params);
        params.put("items", itemId);
        params.put("contactClassId", typeId);
        new Request<>().loadDataPost(HttpConfig.CRM_ADD_LIANXIREN_COPY, BaseResponse.class, null, params, new Request.OnNetWorkListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse object) {

                if (object != null) {
                    if (object.isVaild()) {
                        ToastUtil.getInstance(getActivity()).show("复制成功");
                        getCustomerList();
                    } else {
                        ToastUtil.getInstance(getActivity()).show(object.getMsg());
                    }
                } else {
                    ToastUtil.getInstance(getActivity()).show("网络请求失败");
                }
            }

            @Override
            public void onError() {
                ToastUtil.getInstance(getActivity()).show("网络请求失败");
            }
        });
    }

    /**
     * 移动客户
     */
    private void setCusMove(String itemId, String formCustomerTypeId, String typeId) {
        // Like setCusCopy but also sends the source class as fromContactClassId; the parameter
        // formCustomerTypeId shadows the field of the same name, and the list reloads on success.
        Map<String, String> params = InstantMessageApplication.instance.getParams_2();
        InstantMessageApplication.getInstance().getorganid(params);
        params.put("items", itemId);
        params.put("contactClassId", typeId);
        params.put("fromContactClassId", formCustomerTypeId);

        new Request<>().loadDataPost(HttpConfig.CRM_ADD_LIANXIREN_MOVE, BaseResponse.class, null, params, new Request.OnNetWorkListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse object) {

                if (object != null) {
                    if (object.isVaild()) {

                        ToastUtil.getInstance(getActivity()).show("移动成功");
                        getCustomerList();
                    } else {
                        ToastUtil.getInstance(getActivity()).show(object.getMsg());
                    }
                } else {
                    ToastUtil.getInstance(getActivity()).show("网络请求失败");
                }
            }

            @Override
            public void onError() {
                ToastUtil.getInstance(getActivity()).show("网络请求失败");
            }
        });
    }

    /**
     * 填充数据
     */
    private List<CrmContactModel> filledData(List<CrmContactModel> date) {
        // Gives each contact a sort letter, sorts the list in place and returns a new list with a
        // header row before the first contact of each letter. The input list itself is sorted,
        // since mSortList is the same object, but header rows go only into the returned copy; null
        // input returns null.
        if (date == null) {
            return null;
        }

        List<CrmContactModel> mSortList = date;

        for (CrmContactModel sortModel : mSortList) {
            String pinyin = characterParser.getSelling(sortModel.getContactName());
            String sortString;
            // An empty pinyin goes under "#"; otherwise the first character is uppercased and kept
            // only if it is A–Z, so a first character outside that range, such as a digit, also
            // lands under "#".
            if ("".equals(pinyin)) {
                sortString = "#";
            } else {
                sortString = pinyin.substring(0, 1).toUpperCase();
            }

            if (sortString.matches("[A-Z]")) {
                sortModel.setSortLetters(sortString.toUpperCase());
            } else {
                sortModel.setSortLetters("#");
            }
        }
        // 根据a-z进行排序源数据
        Collections.sort(mSortList, pinyinComparator);

        List<CrmContactModel> arrayList = new ArrayList<>();
        arrayList.addAll(mSortList);

        // count is how many headers have been inserted so far, which shifts each later insert
        // point. Example with sorted letters L, L, Z: at x=0 the first L gets a header at 0 and
        // count becomes 1; x=1 is not a first occurrence; at x=2 the first Z gets a header at
        // 2+1=3, giving header L, L, L, header Z, Z.
        int count = 0;

        for (int x = 0; x < mSortList.size(); x++) {
            int section = getSectionForPosition(x, mSortList);
            // The header test scans mSortList, which has no headers, so indexes there stay those
            // of the sorted contacts; each check rescans from the start of the list.
            if (x == getPositionForSection(section, mSortList)) {
                CrmContactModel sortModel = new CrmContactModel();
                sortModel.setIslabel(true);
                sortModel.setSortLetters(mSortList.get(x).getSortLetters());
                arrayList.add(x + count, sortModel);
                count++;
            }
        }
        return arrayList;
    }

    /**
     * 根据拼音的首字母Ascii值来获取对应的ListView的position  右边的字母条
     */
    public int getPositionForSection(int sectionIndex, List<CrmContactModel> m) {
        // Returns the index of the first row whose uppercased sort letter has the given character
        // code, or -1 if none; each row needs a non-empty sort letter or charAt(0) throws.
        for (int i = 0; i < m.size(); i++) {
            String sortStr = m.get(i).getSortLetters();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == sectionIndex) {
                return i;
            }
        }

        return -1;
    }

    /**
     * 根据ListView的当前位置获取分类的首字母的Char ascii值
     */
    public int getSectionForPosition(int position, List<CrmContactModel> m) {
        // Returns the character code of the row's first sort letter, e.g. 76 for "L", for
        // comparison in getPositionForSection.
        return m.get(position).getSortLetters().charAt(0);
    }


}
