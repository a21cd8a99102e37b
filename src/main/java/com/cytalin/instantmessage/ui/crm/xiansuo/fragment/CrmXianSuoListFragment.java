/*
 * Shows one category of clue entries, chosen by keyid, in a swipe-menu list loaded from the CRM
 * clue-list endpoint. The user can dial or text a row, follow or unfollow it, or open its detail
 * screen. In edit mode the user can select rows for a batch move, copy or transfer to the pool.
 * Loading starts in onCreateView and runs again when an EventBus event asks for it or when a batch
 * move or copy succeeds; a valid reply replaces the adapter's contents. Sort order and filter are
 * static fields, so every instance of the fragment sends the same values. Batch actions read each
 * entity's selection flag into selectData, join the clue ids with commas and post them; move and
 * copy first open CommonSelectActivity to pick a target type and finish in onActivityResult.
 */
package com.cytalin.instantmessage.ui.crm.xiansuo.fragment;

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
import com.cytalin.instantmessage.ui.crm.activity.CommonSelectActivity;
import com.cytalin.instantmessage.ui.crm.fragment.BaseCustomManagerFragment;
import com.cytalin.instantmessage.ui.crm.home.dialog.CrmMoveCopyDialog;
import com.cytalin.instantmessage.ui.crm.model.SelectType;
import com.cytalin.instantmessage.ui.crm.xiansuo.activity.CrmXianSuoDetailActivity;
import com.cytalin.instantmessage.ui.crm.xiansuo.adapter.CrmXianSuoListAdapter;
import com.cytalin.instantmessage.ui.crm.xiansuo.dialog.XianSuoMoreDialog;
import com.cytalin.instantmessage.ui.crm.xiansuo.model.XianSuoEntity;
import com.cytalin.instantmessage.ui.crm.xiansuo.response.XianSuoResponse;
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
import java.util.List;
import java.util.Map;

/**
 * The fragment is its own listener for button clicks, row taps and swipe-menu taps, so each of
 * those paths enters through one of the three overridden callbacks below.
 */
public class CrmXianSuoListFragment extends BaseCustomManagerFragment implements AdapterView.OnItemClickListener, View.OnClickListener, SwipeMenuListView.OnMenuItemClickListener {

    /**
     * The adapter holds the displayed rows and each row's selection flag, and every handler below
     * reads rows from it by position.
     */
    private CrmXianSuoListAdapter adapter;
    /**
     * Root view inflated in onCreateView; initView and onclicklistener look up children on it, so
     * they only work after inflation.
     */
    private View v;

    private SwipeMenuListView listview;
    private TextView bottomleft;
    /**
     * Bar holding the batch-action buttons, visible only while edit mode is on.
     */
    private View buttomView;

    //客户类型
    private String formCustomerTypeId = "";

    /**
     * Request codes for the CommonSelectActivity launches; onActivityResult uses them to tell a
     * move result (1021) from a copy result (1022).
     */
    private static int MOVE = 1021;
    private static int COPY = 1022;

    /**
     * Static, so a sort or filter set through an event on one instance is also sent by the next
     * load of every other instance; sortType starts at "1" and selectValue starts empty.
     */
    private static String sortType = "1";
    private static String selectValue = "";
    private static String customStartTime = "";
    private static String customEndTime = "";

    /**
     * Reused buffer for the current selection; getSelectData clears and refills it, so its
     * contents only match the list right after that call.
     */
    private List<XianSuoEntity> selectData = new ArrayList<>();

    /**
     * Public no-argument constructor, which Android needs to recreate a fragment from saved state.
     */
    public CrmXianSuoListFragment() {
    }

    public CrmXianSuoListFragment(String title, String keyid) {
        super(title, keyid);
    }

    public CrmXianSuoListFragment(String title) {
        super(title);
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so reload events reach this fragment for
        // its whole lifetime.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The three setup calls below all depend on v, and getCustomerList runs last so the
        // adapter and list already exist when the reply arrives.
        v = View.inflate(getActivity(), R.layout.fragment_crm_xiansuo_drag_layout, null);

        initView();

        onclicklistener();

        setListMenuView();


        getCustomerList();
        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The onEventMainThread name makes EventBus deliver this on the main thread, so the adapter is
     * updated on the UI thread. A plain update event reloads only when its payload equals this
     * fragment's keyid, so only the matching category refreshes. Condition and sort events store
     * their message in the static field and reload whatever the category; for example, a condition
     * event with message "abc" makes every registered instance reload with selectValue "abc".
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
        }
    }

    private void initView() {
        listview = (SwipeMenuListView) v.findViewById(R.id.listview);
        bottomleft = (TextView) v.findViewById(R.id.bottomleft);
        buttomView = v.findViewById(R.id.bottomView);
        adapter = new CrmXianSuoListAdapter(getActivity());
        bottomleft = (TextView) v.findViewById(R.id.bottomleft);
        listview.setAdapter(adapter);
        // Label and colour depend on the category: keyid "2" gets the move-and-copy text in gray,
        // "1" gets copy only in blue, and any other value gets move-and-copy in blue. The click
        // handler for this view branches on title, not on this label.
        if ("2".equals(keyid)) {
            bottomleft.setText("移动和复制");
            bottomleft.setTextColor(getContext().getResources().getColor(R.color.common_text_gray));
        } else {
            if ("1".equals(keyid)) {
                bottomleft.setText("复制");
            } else {
                bottomleft.setText("移动和复制");
            }
            bottomleft.setTextColor(getContext().getResources().getColor(R.color.crm_blue));
        }
    }

    private void onclicklistener() {
        // Button clicks go to onClick, row taps to onItemClick and swipe-menu taps to
        // onMenuItemClick.
        v.findViewById(R.id.sendmsg).setOnClickListener(this);
        v.findViewById(R.id.more).setOnClickListener(this);
        listview.setOnMenuItemClickListener(this);
        listview.setOnItemClickListener(this);
        bottomleft.setOnClickListener(this);
    }

    /**
     * 设置ListView滑动菜单
     */
    private void setListMenuView() {
        // create adds the same three items to each menu in the order dial, message, follow, so
        // indexes 0, 1 and 2 in menuItemClick refer to them. getView then retitles item 2 for the
        // row at that position.
        SwipeMenuCreator menuCreator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu arg0) {
                createMenu(arg0);
            }

            @Override
            public void getView(int position, SwipeMenu menu) {
                // position is taken to be in range whenever the list is non-empty; an isAttention
                // of "1" marks the row as followed, so the item offers to unfollow.
                List<XianSuoEntity> myCustomerMaps = adapter.getList();
                if (myCustomerMaps != null && myCustomerMaps.size() > 0) {
                    if ("1".equals(myCustomerMaps.get(position).getIsAttention())) {
                        menu.getMenuItem(2).setTitle("取消关注");
                    } else {
                        menu.getMenuItem(2).setTitle("关注");
                    }
                }
            }

            /**
             * 添加ListView菜单
             *
             * @param menu
             */
            private void createMenu(SwipeMenu menu) {
                SwipeMenuItem menuItemCall = new SwipeMenuItem(getActivity());
                menuItemCall.setBackground(R.drawable.crm_bohao);
                menuItemCall.setTitle("拨号");
                menuItemCall.setTitleColor(Color.WHITE);
                menuItemCall.setTitleSize(16);
                // Width is 76dp, converted to pixels for the screen density so the items keep
                // their size on every display.
                menuItemCall.setWidth(DisplayUtil.dip2px(getActivity(), 76));
                // add to menu
                menu.addMenuItem(menuItemCall);

                SwipeMenuItem menuItemSendMsg = new SwipeMenuItem(getActivity());
                menuItemSendMsg.setBackground(R.drawable.crm_send_sms);
                menuItemSendMsg.setTitle("发信息");
                menuItemSendMsg.setTitleColor(Color.WHITE);
                menuItemSendMsg.setTitleSize(16);
                menuItemSendMsg.setWidth(DisplayUtil.dip2px(getActivity(), 76));
                // add to menu
                menu.addMenuItem(menuItemSendMsg);

                SwipeMenuItem menuItemFollow = new SwipeMenuItem(getActivity());
                menuItemFollow.setBackground(R.drawable.crm_follow);
                menuItemFollow.setTitle("关注");
                menuItemFollow.setTitleColor(Color.WHITE);
                menuItemFollow.setTitleSize(16);
                menuItemFollow.setWidth(DisplayUtil.dip2px(getActivity(), 76));
                // add to menu
                menu.addMenuItem(menuItemFollow);
            }
        };
        listview.setMenuCreator(menuCreator);
    }

    /**
     * 处理点击菜单的点击事件
     *
     * @param position
     * @param index
     */
    private void menuItemClick(int position, int index) {
        // index is the item's place in the menu, in the order createMenu added them.
        switch (index) {
            case 0:
                //拨号
                XianSuoEntity myCustomerMap = adapter.getItem(position);

                if (myCustomerMap != null) {
                    // Dialing needs a non-empty tel; otherwise only a toast is shown.
                    if (!TextUtils.isEmpty(myCustomerMap.getTel())) {
                        call(myCustomerMap.getTel());
                    } else {
                        //提示用户没有设置号码

                        ToastUtil.getInstance(getActivity()).show("用户没有设置电话号码无法拨打");
                    }
                }
                break;
            case 1:
                //发信息
                XianSuoEntity msgCus = adapter.getItem(position);
                if (msgCus != null) {
                    if (!TextUtils.isEmpty(msgCus.getTel())) {
                        // The body is passed as empty, so the SMS app opens with no text filled
                        // in.
                        doSendSMSTo(msgCus.getTel(), "");
                    } else {
                        //提示用户没有设置号码
                        ToastUtil.getInstance(getActivity()).show("用户没有设置电话号码无法发短信");
                    }

                }
                break;
            case 2:
                //关注
                XianSuoEntity guanzhu = adapter.getItem(position);
                if (guanzhu != null) {
                    // The follow flag picks the request: "1" sends unfollow, and any other value,
                    // including null, sends follow. Both requests carry position so the callback
                    // can update the same row.
                    if ("1".equals(guanzhu.getIsAttention())) {
                        setCancelFollow(position, guanzhu.getClueId());
                    } else {
                        setFollow(position, guanzhu.getClueId());
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 跳转到拨号的界面，用户手动点击拨打
     *
     * @param phone
     */
    private void call(String phone) {
        // ACTION_DIAL opens the dialer with the number filled in and leaves placing the call to
        // the user, so no call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    public void doSendSMSTo(String phoneNumber, String message) {
        // Only numbers that pass PhoneNumberUtils.isGlobalPhoneNumber open the SMS app; any other
        // number does nothing and shows no toast. The text goes in the "sms_body" extra, which
        // messaging apps read as the draft body.
        if (PhoneNumberUtils.isGlobalPhoneNumber(phoneNumber)) {
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phoneNumber));
            intent.putExtra("sms_body", message);
            startActivity(intent);
        }
    }

    @Override
    public void setPagerCurrentItem() {
        // Once a load has succeeded, appends the row count after "#". For example, "全部线索" with 5
        // rows becomes "全部线索#5"; a later call with 7 rows splits off "#5" and gives "全部线索#7", so
        // counts never pile up. Before any successful load the title is left unchanged.
        if (isRequestSuccess) {
            int count = adapter.getCount();
            if (title.contains("#")) {
                //截取title 防止重复添加
                title = title.split("#")[0];
            }
            title = title + "#" + count;
        }
    }

    /**
     * 获取线索列表
     */
    private void getCustomerList() {
        // The shared params map is passed to getorganid before the list keys are added; clueType
        // is this fragment's keyid, and sortType and selectValue come from the static fields.
        Map<String, String> params = InstantMessageApplication.instance.getParams_2();
        InstantMessageApplication.getInstance().getorganid(params);
        params.put("clueType", keyid);
        params.put("sortType", sortType);
        params.put("selectValue", selectValue);   //筛选条件
        new Request<XianSuoResponse>().loadDataPost(HttpConfig.CRM_CLUE_LIST, XianSuoResponse.class, null, params,
                new Request.OnNetWorkListener<XianSuoResponse>() {
                    @Override
                    public void onSuccess(XianSuoResponse object) {
                        // Marks that a reply arrived, which setPagerCurrentItem needs before it
                        // adds a count. onError passes null, so customerListSuccess shows the
                        // generic failure toast.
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
     * The adapter is cleared only on a valid reply, so an invalid or failed reply leaves the
     * previous rows on screen and shows a toast. A valid reply with a null clue list leaves the
     * list empty.
     */
    private void customerListSuccess(XianSuoResponse object) {
        if (object != null) {
            if (object.isVaild()) {
                adapter.clear();
                if (object.getClueList() != null) {
                    adapter.addData(object.getClueList());
                }
            } else {
                ToastUtil.getInstance(getActivity()).show(object.getMsg());
            }
        } else {
            ToastUtil.getInstance(getActivity()).show("数据获取失败");
        }
    }

    @Override
    public void setEditStatus(boolean status) {
        //批量操作
        if (status) {
            adapter.isShowSelectButton = true;
            adapter.notifyDataSetChanged();
            buttomView.setVisibility(View.VISIBLE);
        } else {
            adapter.isShowSelectButton = false;
            adapter.clearSelectStatus();
            adapter.notifyDataSetChanged();
            buttomView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

        XianSuoEntity model = adapter.getItem(i);

        // In edit mode a tap toggles the row's selection flag instead of opening the detail
        // screen; outside edit mode the detail activity receives the row's clueId under "clueId".
        if (adapter.isShowSelectButton) {
            if (model.isSelect()) {
                model.setSelect(false);
            } else {
                model.setSelect(true);
            }
            adapter.notifyDataSetChanged();
        } else {

            Intent in = new Intent(getActivity(), CrmXianSuoDetailActivity.class);
            in.putExtra("clueId", model.getClueId());
            getActivity().startActivity(in);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.more:
                // In the more-actions dialog, only transferpool sends a request from this
                // fragment.
                final XianSuoMoreDialog dialog = new XianSuoMoreDialog(getActivity(), R.style.crmCusMore);
                dialog.setCrmMoreListener(new XianSuoMoreDialog.CrmMoreListener() {
                    @Override
                    public void transfercus() {
                    }

                    @Override
                    public void transferpool() {
                        //移动到客户池
                        getSelectData();
                        if (selectData != null && selectData.size() > 0) {
                            StringBuilder builder = new StringBuilder();
                            for (int x = 0; x < selectData.size(); x++) {
                                XianSuoEntity map = selectData.get(x);
                                if (x == 0) {
                                    builder.append(map.getClueId());
                                } else {
                                    builder.append(",");
                                    builder.append(map.getClueId());
                                }
                            }
                            setTransferCusPool(builder.toString());
                        }
                    }
                });
                dialog.show();
                break;
            case R.id.bottomleft:
                // Branches on title. "全部线索" opens the type picker directly with request code COPY.
                // Any title other than "最近线索" or "全部线索" shows a dialog to choose move or copy
                // first. Every picker launch passes dataType "22" and keyid as customerId.
                if (title.equals("最近线索")) {
                } else if (title.equals("全部线索")) {

                    Intent selectIntent = new Intent(getContext(), CommonSelectActivity.class);
                    Bundle bundle = new Bundle();
                    selectIntent.putExtra("dataType", "22");
                    selectIntent.putExtra("customerId", keyid);
                    selectIntent.putExtras(bundle);
                    startActivityForResult(selectIntent, COPY);
                } else {
                    final CrmMoveCopyDialog moveCopyDialog = new CrmMoveCopyDialog(getActivity(), R.style.crmCusMore);
                    moveCopyDialog.setCrmMoveCopyListener(new CrmMoveCopyDialog.CrmMoveCopyListener() {
                        @Override
                        public void move() {

                            moveCopyDialog.dismiss();

                            Intent selectIntent = new Intent(getContext(), CommonSelectActivity.class);
                            Bundle bundle = new Bundle();
                            selectIntent.putExtra("dataType", "22");
                            selectIntent.putExtra("customerId", keyid);
                            selectIntent.putExtras(bundle);
                            // The source type is recorded before the picker opens because
                            // onActivityResult sends it as fromClueTypeId; the copy path does not
                            // use it.
                            formCustomerTypeId = keyid;
                            startActivityForResult(selectIntent, MOVE);

                        }

                        @Override
                        public void copy() {
                            moveCopyDialog.dismiss();
                            Intent selectIntent = new Intent(getContext(), CommonSelectActivity.class);
                            Bundle bundle = new Bundle();
                            selectIntent.putExtra("dataType", "22");
                            selectIntent.putExtra("customerId", keyid);
                            selectIntent.putExtras(bundle);
                            startActivityForResult(selectIntent, COPY);

                        }
                    });

                    moveCopyDialog.show();
                }

                break;
            case R.id.sendmsg:
                ToastUtil.getInstance(getActivity()).show("发送短信");
                break;
        }
    }

    /**
     * Walks the adapter's list in order and keeps rows whose isSelect is true; a null or empty
     * list yields an empty selection. It returns the shared selectData field, which callers then
     * read.
     */
    public List<XianSuoEntity> getSelectData() {
        selectData.clear();
        List<XianSuoEntity> myCustomerMaps = adapter.getList();
        if (myCustomerMaps != null && myCustomerMaps.size() > 0) {
            for (int x = 0; x < myCustomerMaps.size(); x++) {
                XianSuoEntity myCustomerMap = myCustomerMaps.get(x);
                if (myCustomerMap.isSelect()) {
                    selectData.add(myCustomerMap);
                }
            }
        }
        return selectData;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on RESULT_OK with a matching request code, and expects data to carry a
        // SelectType under "selecttype" whose label value becomes the target clueTypeId. A null
        // SelectType or an empty selection sends nothing.
        if (requestCode == MOVE && resultCode == getActivity().RESULT_OK) {
            SelectType selectType = (SelectType) data.getSerializableExtra("selecttype");
            if (null != selectType) {
                getSelectData();
                if (selectData != null && selectData.size() > 0) {
                    StringBuilder builder = new StringBuilder();
                    for (int x = 0; x < selectData.size(); x++) {
                        XianSuoEntity map = selectData.get(x);
                        if (x == 0) {
                            builder.append(map.getClueId());
                        } else {
                            builder.append(",");
                            builder.append(map.getClueId());
                        }
                    }
                    // formCustomerTypeId holds the keyid recorded in move(), so the source type
                    // sent is the category this fragment shows.
                    setCusMove(builder.toString(), formCustomerTypeId, selectType.getLabelValue());
                }
            }
        } else if (requestCode == COPY && resultCode == getActivity().RESULT_OK) {
            SelectType selectType = (SelectType) data.getSerializableExtra("selecttype");
            if (null != selectType) {
                getSelectData();
                if (selectData != null && selectData.size() > 0) {
                    StringBuilder builder = new StringBuilder();
                    for (int x = 0; x < selectData.size(); x++) {
                        XianSuoEntity map = selectData.get(x);
                        if (x == 0) {
                            builder.append(map.getClueId());
                        } else {
                            builder.append(",");
                            builder.append(map.getClueId());
                        }
                    }
                    setCusCopy(builder.toString(), selectType.getLabelValue());
                }
            }
        }
    }

    @Override
    public void onMenuItemClick(int position, SwipeMenu menu, int index) {
        // Forwards to menuItemClick; the menu argument is not needed because the index alone
        // identifies the item.
        menuItemClick(position, index);
    }

    /**
     * 添加线索关注
     */
    private void setFollow(final int position, String id) {

        Map<String, String> params = InstantMessageApplication.instance.getParams_2();
        // id is a single clueId, sent under "items".
        params.put("items", id);

        new Request<BaseResponse>().loadDataPost(HttpConfig.CRM_XIANSUO_FOLLOW, BaseResponse.class, null, params, new Request.OnNetWorkListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse object) {
                if (object != null) {
                    if (object.isVaild()) {
                        // A valid reply updates the row in place by position instead of reloading
                        // the list; if getItem returns null for that position, the whole list is
                        // reloaded.
                        XianSuoEntity followCus = adapter.getItem(position);
                        if (followCus != null) {
                            followCus.setIsAttention("1");
                            adapter.notifyDataSetChanged();
                        } else {
                            //调用接口更新数据
                            getCustomerList();
                        }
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
     * 添加线索取消关注
     */
    private void setCancelFollow(final int position, String id) {

        Map<String, String> params = InstantMessageApplication.instance.getParams_2();
        params.put("items", id);

        new Request<BaseResponse>().loadDataPost(HttpConfig.CRM_XIANSUO_CANCEL_FOLLOW, BaseResponse.class, null, params, new Request.OnNetWorkListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse object) {
                if (object != null) {
                    if (object.isVaild()) {
                        // Works like setFollow but sets the flag to "0", and when the row is not
                        // found it does not reload.
                        XianSuoEntity followCus = adapter.getItem(position);
                        if (followCus != null) {
                            followCus.setIsAttention("0");
                            adapter.notifyDataSetChanged();
                        }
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
     * 移动到客户池
     *
     * @param id
     */
    private void setTransferCusPool(String id) {

        Map<String, String> params = InstantMessageApplication.instance.getParams_2();
        // id is the comma-joined list of selected clue ids, sent under "item"; a valid reply only
        // shows a toast and the list is not reloaded.
        params.put("item", id);
        new Request<BaseResponse>().loadDataPost(HttpConfig.CRM_CUSTOMER_MOVE_POOL, BaseResponse.class, null, params, new Request.OnNetWorkListener<BaseResponse>() {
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
     * 线索复制
     *
     * @param itemId
     * @param typeId
     */
    private void setCusCopy(String itemId, String typeId) {
        Map<String, String> params = InstantMessageApplication.instance.getParams_2();
        params.put("items", itemId);
        params.put("clueTypeId", typeId);
        // Sent as a GET, unlike the other requests here, with the comma-joined ids and the target
        // type; a valid reply reloads the list so the copied rows appear.
        new Request<BaseResponse>().loadDataGet(HttpConfig.CRM_XIANSUO_COPY, BaseResponse.class, params, new Request.OnNetWorkListener<BaseResponse>() {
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
     * 线索移动
     *
     * @param itemId
     * @param formCustomerTypeId
     * @param typeId
     */
    private void setCusMove(String itemId, String formCustomerTypeId, String typeId) {
        Map<String, String> params = InstantMessageApplication.instance.getParams_2();
        // Adds the organization params through getorganid, as the list request does, and sends the
        // source type as fromClueTypeId; a valid reply reloads the list so moved rows leave this
        // category.
        InstantMessageApplication.getInstance().getorganid(params);
        params.put("items", itemId);
        params.put("clueTypeId", typeId);
        params.put("fromClueTypeId", formCustomerTypeId);
        new Request<BaseResponse>().loadDataPost(HttpConfig.CRM_XIANSUO_MOVE, BaseResponse.class, null, params, new Request.OnNetWorkListener<BaseResponse>() {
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
}
