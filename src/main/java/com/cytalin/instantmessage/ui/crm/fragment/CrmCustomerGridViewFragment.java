/*
 * Shows one tab of a CRM customer list in a swipe-menu list view, loading that tab's customers
 * from the server by keyid plus the sort and filter values, and reloading whenever an event-bus
 * message asks for it. Swiping a row offers dial, SMS and a follow toggle; tapping a row opens the
 * customer's details, or toggles its selection in edit mode. In edit mode, the more dialog and the
 * bottom button act on the selected rows: follow, transfer to the customer pool, or move/copy once
 * a target type is picked in CommonSelectActivity. The request code MOVE or COPY tells
 * onActivityResult which server call to make. Successful move and copy reload the list, while a
 * follow change patches the row in place.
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
import com.cytalin.instantmessage.ui.crm.activity.CommonSelectActivity;
import com.cytalin.instantmessage.ui.crm.activity.CrmCusDetailActivity;
import com.cytalin.instantmessage.ui.crm.adapter.CustomerGridViewAdapter;
import com.cytalin.instantmessage.ui.crm.home.dialog.CrmMoreDialog;
import com.cytalin.instantmessage.ui.crm.home.dialog.CrmMoveCopyDialog;
import com.cytalin.instantmessage.ui.crm.home.model.CrmDanweiCusModel;
import com.cytalin.instantmessage.ui.crm.model.SelectType;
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

public class CrmCustomerGridViewFragment extends BaseCustomManagerFragment implements AdapterView.OnItemClickListener,
        View.OnClickListener, SwipeMenuListView.OnMenuItemClickListener {
    /**
     * Request codes handed to startActivityForResult and matched in onActivityResult. Their
     * distinct values are what route the picked target type to setCusMove or to setCusCopy.
     */
    private static int MOVE = 1021;
    private static int COPY = 1022;
    /**
     * These are static, so a sort or filter value stored by one event stays for all later loads of
     * every instance of this fragment. Sort starts as "1" and the filter starts empty.
     */
    private static String sortType = "1";
    private static String selectValue = "";
    private static String customStartTime = "";//自定义开始时间
    private static String customEndTime = "";//自定义结束时间
    private View v;
    private SwipeMenuListView listview;
    private TextView bottomleft;
    private View buttomView;
    private CustomerGridViewAdapter adapter;
    /**
     * The customer type the rows are moved from. It is set to keyid when the user chooses move,
     * and sent by onActivityResult once the target type comes back.
     */
    private String formCustomerTypeId = "";

    /**
     * Android re-creates fragments through the public no-argument constructor. The other two
     * constructors hand the title and keyid to the base class, and the list load, bottom button
     * and click handling depend on those values.
     */
    public CrmCustomerGridViewFragment() {
    }

    public CrmCustomerGridViewFragment(String title) {
        super(title);
    }

    public CrmCustomerGridViewFragment(String title, String keyid) {
        super(title, keyid);
    }

    /**
     * Returns title, which setPagerCurrentItem rewrites to carry the row count after a "#".
     */
    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts from onCreate to the unregister in onDestroy. EventBus finds
        // onEventMainThread by its name and calls it on the main thread.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // A fresh view is inflated on each call. The order matters: initView creates the list and
        // adapter before listeners and the menu creator use them, and the load runs last so the
        // adapter exists when the response arrives.
        v = View.inflate(getActivity(), R.layout.fragment_crm_drag_layout, null);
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
     * Two of the event types carry a new filter or sort value in the message. It is stored in the
     * static field before the reload, so later loads keep using it.
     */
    public void onEventMainThread(PandaEventBusObject event) {
        if (event.getType().equals(PandaEventBusObject.CRM_DANWEI_CUS_UPDATE_DATA)) {//更新数据
            getCustomerList();
        } else if (event.getType().equals(PandaEventBusObject.CRM_DANWEI_CUS_UPDATE_DATA_CONDITION)) {//更新数据
            selectValue = event.getMessage();
            getCustomerList();
        } else if (event.getType().equals(PandaEventBusObject.CRM_DANWEI_CUS_UPDATE_DATA_SORT)) {//更新数据
            sortType = event.getMessage();
            getCustomerList();
        }
    }

    //初始化视图
    private void initView() {
        listview = (SwipeMenuListView) v.findViewById(R.id.listview);
        bottomleft = (TextView) v.findViewById(R.id.bottomleft);
        buttomView = v.findViewById(R.id.bottomView);
        // One adapter lives for the view's life. Every load clears and refills it rather than
        // replacing it.
        adapter = new CustomerGridViewAdapter(getActivity());
        bottomleft = (TextView) v.findViewById(R.id.bottomleft);
        listview.setAdapter(adapter);
        // The bottom button label depends on keyid. "2" shows move-and-copy in gray, "1" shows
        // copy only, and any other value shows move-and-copy in blue. The click handler in onClick
        // branches on title, not on keyid.
        if (keyid.equals("2")) {
            bottomleft.setText("移动和复制");
            bottomleft.setTextColor(getContext().getResources().getColor(R.color.common_text_gray));
        } else {
            if (keyid.equals("1")) {
                bottomleft.setText("复制");
            } else {
                bottomleft.setText("移动和复制");
            }
            bottomleft.setTextColor(getContext().getResources().getColor(R.color.crm_blue));
        }
    }

    //事件监听
    private void onclicklistener() {
        v.findViewById(R.id.sendmsg).setOnClickListener(this);
        v.findViewById(R.id.more).setOnClickListener(this);
        listview.setOnMenuItemClickListener(this);
        listview.setOnItemClickListener(this);
        bottomleft.setOnClickListener(this);
    }

    //滑动列表
    private void setListMenuView() {
        // The creator builds the same three items in a fixed order: 0 dial, 1 SMS, 2 follow.
        // menuItemClick and getView both depend on those indices.
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                createMenu(menu);
            }

            @Override
            public void getView(int index, SwipeMenu menu) {
                // Item 2 is retitled for each row from isAttention. "1" means the customer is
                // already followed, so the item offers to unfollow. An empty or null list leaves
                // the default title.
                List<CrmDanweiCusModel.MyCustomerMap> myCustomerMaps = adapter.getList();
                if (myCustomerMaps != null && myCustomerMaps.size() > 0) {
                    CrmDanweiCusModel.MyCustomerMap myCustomerMap = myCustomerMaps.get(index);
                    if (myCustomerMap.getIsAttention().equals("1")) {
                        menu.getMenuItem(2).setTitle("取消关注");
                    } else {
                        menu.getMenuItem(2).setTitle("关注");
                    }
                }
            }

            private void createMenu(SwipeMenu menu) {
                // create "call" item
                SwipeMenuItem item1 = new SwipeMenuItem(getActivity());
                item1.setBackground(R.drawable.crm_bohao);
                item1.setTitle("拨号");
                item1.setTitleColor(Color.WHITE);
                item1.setTitleSize(16);
                // 76 dp is converted to pixels so the three buttons keep the same physical width
                // on any screen density.
                item1.setWidth(DisplayUtil.dip2px(getActivity(), 76));
                menu.addMenuItem(item1);
                // create "send msg" item
                SwipeMenuItem item2 = new SwipeMenuItem(getActivity());
                item2.setBackground(R.drawable.crm_send_sms);
                item2.setTitle("发信息");
                item2.setTitleColor(Color.WHITE);
                item2.setTitleSize(16);
                item2.setWidth(DisplayUtil.dip2px(getActivity(), 76));
                menu.addMenuItem(item2);
                // create "follow" item
                SwipeMenuItem item3 = new SwipeMenuItem(getActivity());
                item3.setBackground(R.drawable.crm_follow);
                item3.setTitle("关注");
                item3.setTitleColor(Color.WHITE);
                item3.setTitleSize(16);
                item3.setWidth(DisplayUtil.dip2px(getActivity(), 76));
                menu.addMenuItem(item3);
            }
        };
        listview.setMenuCreator(creator);

    }

    //点击打电话，发消息，关注事件
    private void menuItemClick(int position, int index) {
        // index follows the creator's order. Each case looks the row up again by position, does
        // nothing if the row is null, and shows a toast instead of dialing or texting when the
        // phone field is empty.
        switch (index) {
            case 0://拨打电话
                CrmDanweiCusModel.MyCustomerMap myCustomerMap = adapter.getItem(position);
                if (myCustomerMap != null) {
                    if (!TextUtils.isEmpty(myCustomerMap.phone)) {
                        call(myCustomerMap.phone);
                    } else {
                        ToastUtil.getInstance(getActivity()).show("用户没有设置电话号码无法拨打");
                    }
                }
                break;
            case 1://发送短信
                CrmDanweiCusModel.MyCustomerMap msgCus = adapter.getItem(position);
                if (msgCus != null) {
                    if (!TextUtils.isEmpty(msgCus.phone)) {
                        doSendSMSTo(msgCus.phone, "");
                    } else {
                        ToastUtil.getInstance(getActivity()).show("用户没有设置电话号码无法发短信");
                    }
                }
                break;
            case 2://关注
                CrmDanweiCusModel.MyCustomerMap guanzhu = adapter.getItem(position);
                if (guanzhu != null) {
                    // Follow toggles on isAttention. The position is passed along so the success
                    // callback can patch this row without reloading.
                    if (guanzhu.isAttention.equals("1")) {
                        setCancelFollow(position, guanzhu.id);
                    } else {
                        setFollow(position, guanzhu.id);
                    }
                }
                break;
        }
    }

    //拨打电话
    private void call(String phone) {
        // ACTION_DIAL opens the dialer with the number filled in and leaves placing the call to
        // the user, so no call permission is needed.
        Intent mIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(mIntent);
    }

    public void doSendSMSTo(String phoneNumber, String message) {
        // Only numbers that PhoneNumberUtils accepts as global phone numbers open the SMS app; any
        // other number does nothing. The message goes into the sms_body extra and is empty when
        // called from the swipe menu.
        if (PhoneNumberUtils.isGlobalPhoneNumber(phoneNumber)) {
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phoneNumber));
            intent.putExtra("sms_body", message);
            startActivity(intent);
        }
    }

    //修改头部名字
    @Override
    public void setPagerCurrentItem() {
        // The title is kept as "name#count". Any old suffix is cut at the first "#" before the
        // current adapter count is added, so "A#5" with 8 rows becomes "A#8". Nothing changes
        // until a load has succeeded.
        if (isRequestSuccess) {
            int count = adapter.getCount();
            if (title.contains("#")) {
                title = title.split("#")[0];
            }
            title = title + "#" + count;
        }
    }

    //获取客户列表
    private void getCustomerList() {
        // The request starts from getParams_2, and getorganid fills more into the same map. The
        // tab's keyid and the static sort, filter and time values are then added.
        Map<String, String> params = InstantMessageApplication.instance.getParams_2();
        InstantMessageApplication.getInstance().getorganid(params);
        params.put("customerType", keyid);
        params.put("sortType", sortType);
        params.put("selectValue", selectValue);
        params.put("customStartTime", customStartTime);
        params.put("customEndTime", customEndTime);
        new Request<CrmDanweiCusModel>().loadDataPost(HttpConfig.CRM_DANWEI_CUS_LIST_BY_TAB, CrmDanweiCusModel.class, null, params, new Request.OnNetWorkListener<CrmDanweiCusModel>() {
            @Override
            public void onSuccess(CrmDanweiCusModel object) {
                // This flag is set only here and is never reset in this class, so after one
                // success setPagerCurrentItem keeps updating the count even after later failures.
                isRequestSuccess = true;
                customerListSuccess(object);
            }

            @Override
            public void onError() {
                // A network error is passed on as null so customerListSuccess shows the generic
                // failure toast.
                customerListSuccess(null);
            }
        });
    }

    //获取客户列表成功
    private void customerListSuccess(CrmDanweiCusModel object) {
        if (object != null) {
            if (object.isVaild()) {
                // On a valid response the adapter is cleared before new rows are added, so a
                // reload replaces the rows instead of appending them. A valid response without a
                // list leaves the list empty. An invalid response keeps the old rows and shows the
                // server's message.
                adapter.clear();
                if (object.myCustomerMap != null)
                    adapter.addData(object.myCustomerMap);
            } else {
                ToastUtil.getInstance(getActivity()).show(object.getMsg());
            }
        } else {
            ToastUtil.getInstance(getActivity()).show("数据获取失败");
        }
    }

    //设置编辑
    @Override
    public void setEditStatus(boolean isEdit) {
        // Leaving edit mode also clears every row's select flag, so a later edit session or batch
        // action doesn't pick up stale selections.
        if (isEdit) {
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
    public void onItemClick(AdapterView<?> parent, View v, int position, long ids) {
        CrmDanweiCusModel.MyCustomerMap model = adapter.getItem(position);
        // In edit mode a tap only flips the row's select flag. getSelectData collects these flags
        // later for the batch actions.
        if (adapter.isShowSelectButton) {
            if (model.isSelect()) {
                model.setSelect(false);
            } else {
                model.setSelect(true);
            }
            adapter.notifyDataSetChanged();
        } else {//客户详情
            Intent in = new Intent(getActivity(), CrmCusDetailActivity.class);
            in.putExtra("customerId", model.getId());
            getActivity().startActivity(in);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.more:
                final CrmMoreDialog dialog = new CrmMoreDialog(getActivity(), R.style.crmCusMore);
                dialog.setCrmMoreListener(new CrmMoreDialog.CrmMoreListener() {
                    @Override
                    public void follow() {//关注
                        // getSelectData refills the selectData field, and nothing happens when no
                        // row is selected. The selected ids are joined in list order with commas,
                        // so ids 3, 7 and 9 become "3,7,9". Position -1 is not a row index: on
                        // success setFollow patches a row only if adapter.getItem returns one for
                        // it, and otherwise reloads the list.
                        getSelectData();
                        if (selectData != null && selectData.size() > 0) {
                            StringBuilder builder = new StringBuilder();
                            for (int x = 0; x < selectData.size(); x++) {
                                CrmDanweiCusModel.MyCustomerMap map = selectData.get(x);
                                if (x == 0) {
                                    builder.append(map.id);
                                } else {
                                    builder.append(",");
                                    builder.append(map.id);
                                }
                            }
                            setFollow(-1, builder.toString());
                        }
                    }

                    @Override
                    public void transferpool() {//转入客户池
                        // Uses the same comma-joined id string as follow, with no row position,
                        // because the pool call's result doesn't touch individual rows.
                        getSelectData();
                        if (selectData != null && selectData.size() > 0) {
                            StringBuilder builder = new StringBuilder();
                            for (int x = 0; x < selectData.size(); x++) {
                                CrmDanweiCusModel.MyCustomerMap map = selectData.get(x);
                                if (x == 0) {
                                    builder.append(map.id);
                                } else {
                                    builder.append(",");
                                    builder.append(map.id);
                                }
                            }
                            setTransferCusPool(builder.toString());
                        }
                    }

                    @Override
                    public void transfercus() {//转入客户

                    }
                });
                dialog.show();
                break;
            case R.id.bottomleft:
                // The title picks the path. The recent-customers tab does nothing, the
                // all-customers tab goes straight to picking a copy target, and any other tab
                // first asks whether to move or copy.
                if (!title.equals("最近客户")) {
                    if (title.equals("全部客户")) {
                        Intent selectIntent = new Intent(getContext(), CommonSelectActivity.class);
                        Bundle bundle = new Bundle();
                        selectIntent.putExtra("dataType", "21");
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
                                selectIntent.putExtra("dataType", "21");
                                selectIntent.putExtra("customerId", keyid);
                                selectIntent.putExtras(bundle);
                                // The source type is saved before the picker opens because
                                // onActivityResult only receives the picked target type back.
                                formCustomerTypeId = keyid;
                                startActivityForResult(selectIntent, MOVE);
                            }

                            @Override
                            public void copy() {
                                moveCopyDialog.dismiss();
                                Intent selectIntent = new Intent(getContext(), CommonSelectActivity.class);
                                Bundle bundle = new Bundle();
                                selectIntent.putExtra("dataType", "21");
                                selectIntent.putExtra("customerId", keyid);
                                selectIntent.putExtras(bundle);
                                startActivityForResult(selectIntent, COPY);
                            }
                        });
                        moveCopyDialog.show();

                    }
                }
                break;
            case R.id.sendmsg:
                ToastUtil.getInstance(getActivity()).show("发送短信");
                break;
        }
    }

    //得到所有选择数据
    private List<CrmDanweiCusModel.MyCustomerMap> selectData = new ArrayList<>();

    /**
     * Clears and refills the selectData field with the rows whose select flag is set, in list
     * order, and returns that same list object. Callers in this class call it and then read the
     * field directly.
     */
    public List<CrmDanweiCusModel.MyCustomerMap> getSelectData() {
        selectData.clear();
        List<CrmDanweiCusModel.MyCustomerMap> myCustomerMaps = adapter.getList();
        if (myCustomerMaps != null && myCustomerMaps.size() > 0) {
            for (int x = 0; x < myCustomerMaps.size(); x++) {
                CrmDanweiCusModel.MyCustomerMap myCustomerMap = myCustomerMaps.get(x);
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
        // Both branches need RESULT_OK and a non-null SelectType under "selecttype", and at least
        // one selected row. If the picker is cancelled, no request is sent. The selected ids are
        // joined as "3,7,9", and the picked type's label value becomes the target type.
        if (requestCode == MOVE && getActivity().RESULT_OK == resultCode) {
            SelectType selectType = (SelectType) data.getSerializableExtra("selecttype");
            if (selectType != null) {
                getSelectData();
                if (selectData != null && selectData.size() > 0) {
                    StringBuilder builder = new StringBuilder();
                    for (int x = 0; x < selectData.size(); x++) {
                        CrmDanweiCusModel.MyCustomerMap map = selectData.get(x);
                        if (x == 0) {
                            builder.append(map.id);
                        } else {
                            builder.append(",");
                            builder.append(map.id);
                        }
                    }
                    // A move also sends the source type saved in formCustomerTypeId when move was
                    // chosen.
                    setCusMove(builder.toString(), formCustomerTypeId, selectType.getLabelValue());
                }
            }
        } else if (requestCode == COPY && getActivity().RESULT_OK == resultCode) {
            SelectType selectType = (SelectType) data.getSerializableExtra("selecttype");
            if (selectType != null) {
                getSelectData();
                if (selectData != null && selectData.size() > 0) {
                    StringBuilder builder = new StringBuilder();
                    for (int x = 0; x < selectData.size(); x++) {
                        CrmDanweiCusModel.MyCustomerMap map = selectData.get(x);
                        if (x == 0) {
                            builder.append(map.id);
                        } else {
                            builder.append(",");
                            builder.append(map.id);
                        }
                    }
                    // A copy sends only the ids and the target type, because the rows stay in
                    // their current type.
                    setCusCopy(builder.toString(), selectType.getLabelValue());
                }
            }
        }
    }

    //滑动点击事件
    @Override
    public void onMenuItemClick(int position, SwipeMenu menu, int index) {
        // position is the list row and index is the swipe item, 0 to 2 in creator order.
        menuItemClick(position, index);
    }

    //设置关注
    private void setFollow(final int position, String id) {
        // id is either one row's id from the swipe menu or a comma-joined batch from the more
        // dialog. On success, the row found at position is set to "1" and the adapter is notified
        // so the swipe title can follow; if no row is found there, the list is reloaded.
        Map<String, String> params = InstantMessageApplication.instance.getParams_2();
        InstantMessageApplication.instance.getorganid(params);
        params.put("item", id);
        new Request<BaseResponse>().loadDataPost(HttpConfig.CRM_FOLLOW, BaseResponse.class, null, params, new Request.OnNetWorkListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse object) {
                if (object != null) {
                    if (object.isVaild()) {
                        CrmDanweiCusModel.MyCustomerMap followCus = adapter.getItem(position);
                        if (followCus != null) {
                            followCus.isAttention = "1";
                            adapter.notifyDataSetChanged();
                        } else {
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

    //取消关注
    private void setCancelFollow(final int position, String id) {
        // Only the swipe menu calls this, with a real row position. On success that row is set to
        // "0" in place; if the row can't be found, nothing is reloaded.
        Map<String, String> params = InstantMessageApplication.instance.getParams_2();
        params.put("item", id);
        new Request<BaseResponse>().loadDataPost(HttpConfig.CRM_CANCEL_FOLL0W, BaseResponse.class, null, params, new Request.OnNetWorkListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse object) {
                if (object != null) {
                    if (object.isVaild()) {
                        CrmDanweiCusModel.MyCustomerMap followCus = adapter.getItem(position);
                        if (followCus != null) {
                            followCus.isAttention = "0";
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

    //设置转入客户池
    private void setTransferCusPool(String id) {
        // Sends the comma-joined selected ids. A success shows a toast only and doesn't reload the
        // list, so the rows stay on screen until the next load.
        Map<String, String> params = InstantMessageApplication.instance.getParams_2();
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

    //设置复制客户
    private void setCusCopy(String itemId, String typeId) {
        // Sends the ids, the target type and a fixed category value. A success reloads the list so
        // the new rows show up in this tab when they belong to it.
        Map<String, String> params = InstantMessageApplication.instance.getParams_2();
        InstantMessageApplication.getInstance().getorganid(params);
        params.put("customerIds", itemId);
        params.put("customerTypeId", typeId);
        params.put("category", "2");
        new Request<BaseResponse>().loadDataPost(HttpConfig.CRM_CUS_COPY, BaseResponse.class, null, params, new Request.OnNetWorkListener<BaseResponse>() {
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

    //设置移动客户
    private void setCusMove(String itemId, String formCustomerTypeId, String typeId) {
        // Sends the ids with both the source and the target type. A success reloads the list so
        // the moved rows drop out of or appear in this tab.
        Map<String, String> params = InstantMessageApplication.instance.getParams_2();
        InstantMessageApplication.getInstance().getorganid(params);
        params.put("customerIds", itemId);
        params.put("customerTypeId", typeId);
        params.put("formCustomerTypeId", formCustomerTypeId);
        new Request<BaseResponse>().loadDataPost(HttpConfig.CRM_CUS_MOVE, BaseResponse.class, null, params, new Request.OnNetWorkListener<BaseResponse>() {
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
