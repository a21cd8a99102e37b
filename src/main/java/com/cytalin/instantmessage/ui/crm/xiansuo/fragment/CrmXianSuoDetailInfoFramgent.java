/*
 * Shows the detail page of one customer (identified by keyid) and keeps the last loaded record in
 * the static itemModel. onCreate reads the page position and registers for EventBus events.
 * onCreateView inflates the layout, resets the model, wires the views in initView and then posts
 * the detail request. onsuccess fills the label texts and rebuilds the address, contact, owner and
 * participant rows from the response. The click handlers start other screens with whatever
 * itemModel holds at that moment. Scroll changes go to mScrollTabHolder, and refresh and
 * header-height events arrive through the onEventMainThread overloads.
 */
package com.cytalin.instantmessage.ui.crm.xiansuo.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cytalin.easemob.chatuidemo.activity.UserProfileActivity;
import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.EventBusObject;
import com.cytalin.instantmessage.config.HttpConfig;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.crm.activity.CrmAddAddressActivity;
import com.cytalin.instantmessage.ui.crm.activity.CrmAllAddressActivity;
import com.cytalin.instantmessage.ui.crm.activity.CrmAllContactActivity;
import com.cytalin.instantmessage.ui.crm.activity.CrmBasicInfoDetailActivity;
import com.cytalin.instantmessage.ui.crm.activity.CrmCusDetailActivity;
import com.cytalin.instantmessage.ui.crm.activity.CrmFollowUpPesonActivity;
import com.cytalin.instantmessage.ui.crm.activity.NewContactsActivity;
import com.cytalin.instantmessage.ui.crm.activity.NewDanweiCustomerActivity;
import com.cytalin.instantmessage.ui.crm.fragment.BaseCustomManagerFragment;
import com.cytalin.instantmessage.ui.crm.model.DanweiItemModel;
import com.cytalin.instantmessage.ui.crm.view.CrmAddAddressView;
import com.cytalin.instantmessage.ui.crm.view.CrmAddContactView;
import com.cytalin.instantmessage.ui.crm.view.CrmDetailInfoScrollview;
import com.cytalin.instantmessage.ui.crm.view.CrmGenjinGroupView;
import com.cytalin.instantmessage.ui.destboard.eventbus.PandaEventBusObject;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.DisplayUtil;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.Map;

/**
 * 功能作用：客户 [基本信息Fragment]
 */
public class CrmXianSuoDetailInfoFramgent extends BaseCustomManagerFragment implements View.OnClickListener, CrmDetailInfoScrollview.ScrollViewListener {
    /**
     * Root view inflated in onCreateView; every findViewById in initView searches inside it.
     */
    private View v;
    /**
     * Spacer at the top whose height follows CrmCusDetailActivity.mHeaderHeight and later
     * header-height events.
     */
    private View headerView;
    /**
     * Holds only the owner row, cleared and rebuilt on each successful load.
     */
    private LinearLayout linearGroup;
    /**
     * Holds one row per participant, cleared and rebuilt on each successful load.
     */
    private LinearLayout linear_group_join;
    private ImageView addAddress;

    private TextView text_costomername;
    private TextView text_naturelabel;     //客户性质
    private TextView text_scalelabel;      //规模
    private TextView text_customerstatelabel;  //客户状态
    private TextView text_customersrclabel;    //客户来源
    private TextView text_intimacylabel;    //亲密度
    private TextView text_creditlabel;   //资信
    private LinearLayout linear_address, linear_contact;   //地址，联系人
    private TextView text_addresscount; //查看全部地址信息（20）
    private TextView text_contact;//查看全部联系人信息（20）
    /**
     * Its scroll changes reach onScrollChanged, which reports them to the tab holder.
     */
    private CrmDetailInfoScrollview scrollview;


    /**
     * Page index taken from the "position" argument and sent with every scroll report so the
     * holder knows which page moved.
     */
    private int mPosition;

    /**
     * Static, so every instance of this fragment shares one model. It holds the last valid detail
     * response, and onClick hands it to the edit, detail, contact, address and follow-up screens.
     * Each new view starts it again as an empty DanweiItemModel until its own load succeeds.
     */
    public static DanweiItemModel itemModel = new DanweiItemModel();

    public CrmXianSuoDetailInfoFramgent() {
    }

    public CrmXianSuoDetailInfoFramgent(String title) {
        super(title);
    }

    /**
     * keyid goes to the base class and is used as customerId in the detail request and in the
     * intents started from onClick.
     */
    public CrmXianSuoDetailInfoFramgent(String title, String keyid) {
        super(title, keyid);
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must not be null, so the fragment has to be created with an arguments
        // Bundle; a missing "position" key reads as 0.
        mPosition = getArguments().getInt("position");
        // Paired with unregister in onDestroy; both onEventMainThread overloads receive events
        // only while registered.
        EventBus.getDefault().register(this);

    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        v = View.inflate(getActivity(), R.layout.fragment_crm_xiansuo_detail_info_layout, null);
        // The model of a lead shown before is dropped until this lead's detail loads.
        itemModel = new DanweiItemModel();

        // initView must run first because onsuccess writes into the views it looks up.
        initView();
        setCrmCusDeatail();
        return v;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    private void initView() {
        // Every click registered in this method is handled by the switch in onClick.
        v.findViewById(R.id.editInfo).setOnClickListener(this);
        headerView = v.findViewById(R.id.headerView);
        v.findViewById(R.id.seeMoreInfo).setOnClickListener(this);
        linearGroup = (LinearLayout) v.findViewById(R.id.linear_group);

        linear_group_join = (LinearLayout) v.findViewById(R.id.linear_group_join);


        text_costomername = (TextView) v.findViewById(R.id.text_costomername);
        text_naturelabel = (TextView) v.findViewById(R.id.text_naturelabel);     //客户性质
        text_scalelabel = (TextView) v.findViewById(R.id.text_scalelabel);      //规模
        text_customerstatelabel = (TextView) v.findViewById(R.id.text_customerstatelabel);  //客户状态
        text_customersrclabel = (TextView) v.findViewById(R.id.text_customersrclabel);    //客户来源
        text_intimacylabel = (TextView) v.findViewById(R.id.text_intimacylabel);    //亲密度
        text_creditlabel = (TextView) v.findViewById(R.id.text_creditlabel);   //资信
        linear_address = (LinearLayout) v.findViewById(R.id.linear_address);   //地址
        linear_contact = (LinearLayout) v.findViewById(R.id.linear_contact);
        text_addresscount = (TextView) v.findViewById(R.id.text_addresscount); //查看全部地址信息（20）
        text_contact = (TextView) v.findViewById(R.id.text_contact);//查看全部联系人信息（20）


        scrollview = (CrmDetailInfoScrollview) v.findViewById(R.id.scrollView);
        scrollview.setOverScrollMode(View.OVER_SCROLL_NEVER);


        v.findViewById(R.id.addContact).setOnClickListener(this);
        v.findViewById(R.id.contactAll).setOnClickListener(this);
        v.findViewById(R.id.addressinfo).setOnClickListener(this);
        v.findViewById(R.id.addAddress).setOnClickListener(this);
        v.findViewById(R.id.allGenjinGroup).setOnClickListener(this);
        // Scroll movement from here flows to onScrollChanged.
        scrollview.setScrollViewListener(this);

        // The header starts at the activity's shared header height; later changes come through the
        // CRM_CUS_DETIAL_SETTING_HEADER_HEIGHT event.
        ViewGroup.LayoutParams params = headerView.getLayoutParams();
        params.height = CrmCusDetailActivity.mHeaderHeight;

    }

    @Override
    public void onClick(View v) {
        // Cases that pass itemModel or its lists send the current contents, which is an empty
        // DanweiItemModel until a load has succeeded.
        switch (v.getId()) {
            case R.id.editInfo://修改基本信息
                Intent intent1 = new Intent(getActivity(), NewDanweiCustomerActivity.class);
                intent1.putExtra("model", itemModel);
                intent1.putExtra("customerId", keyid);
                getActivity().startActivity(intent1);

                break;
            case R.id.seeMoreInfo://查看基本信息详情
                Intent intent = new Intent(getActivity(), CrmBasicInfoDetailActivity.class);
                intent.putExtra("model", itemModel);
                intent.putExtra("customerId", keyid);
                getActivity().startActivity(intent);
                break;
            case R.id.addContact: //添加联系人
                // Started with no extras, not even customerId.
                getActivity().startActivity(new Intent(getActivity(), NewContactsActivity.class));

                break;
            case R.id.contactAll://查看所有联系人
                // If contactList is null, the "list" extra is null.
                getActivity().startActivity(new Intent(getActivity(), CrmAllContactActivity.class)
                        .putExtra("list", (Serializable) itemModel.contactList)
                        .putExtra("customerId", keyid));
                break;
            case R.id.addressinfo: //查看全部地址信息
                Intent addressIntent = new Intent(getActivity(), CrmAllAddressActivity.class);
                addressIntent.putExtra("list", (Serializable) itemModel.crmOrganCustomerAddr);
                addressIntent.putExtra("customerId", keyid);
                getActivity().startActivity(addressIntent);
                break;
            case R.id.addAddress://添加地址
                getActivity().startActivity(new Intent(getActivity(), CrmAddAddressActivity.class).putExtra("customerId", keyid));

                break;
            case R.id.allGenjinGroup://查看所有跟进人
                // Only the participant list is passed; this screen gets no customerId.
                getActivity().startActivity(new Intent(getActivity(), CrmFollowUpPesonActivity.class)
                        .putExtra("list", (Serializable) itemModel.crmCustomerOwnerList));
                break;
        }
    }

    @Override
    public void adjustScroll(int scrollHeight) {
        // The sign is flipped, so for example adjustScroll(-120) scrolls the view to y = 120.
        scrollview.scrollTo(0, -scrollHeight);
    }


    @Override
    public void onScroll(View view, int scrollY, int pagePosition) {

    }

    @Override
    public void onScrollChanged(ScrollView scrollView, int x, int y, int oldx, int oldy) {
        // mScrollTabHolder comes from the base class; while it is null, scroll changes are not
        // reported.
        if (mScrollTabHolder != null) {
            mScrollTabHolder.onScroll(scrollView, y, mPosition);
        }
    }


    /**
     * 加载联系人信息，地址，基本信息，跟进人列表
     */
    private void setCrmCusDeatail() {
        // Shared request parameters from the application, with this customer's keyid added as
        // customerId.
        Map<String, String> params = InstantMessageApplication.getInstance().getParams_2();
        params.put("customerId", keyid);

        // The response is parsed into DanweiItemModel; success and error both end in onsuccess,
        // and an error is passed as null.
        new Request<>().loadDataPost(HttpConfig.CRM_DANWEI_CUS_CATEGORY_DETAIL,
                DanweiItemModel.class,
                null, params, new Request.OnNetWorkListener<DanweiItemModel>() {
                    @Override
                    public void onSuccess(DanweiItemModel object) {
                        onsuccess(object);
                    }

                    @Override
                    public void onError() {
                        onsuccess(null);
                    }
                });

    }

    private void onsuccess(DanweiItemModel model) {
        // If the fragment is no longer attached, it returns before touching views or
        // getResources().
        if (getActivity() == null) {
            return;
        }
        // Only a non-null, valid response replaces itemModel and the screen; null or invalid
        // responses leave both as they were.
        if (model != null && model.isVaild()) {
            itemModel = model;
            text_costomername.setText(model.crmCustomer.customerName);
            text_naturelabel.setText(model.crmCustomer.natureLabel);//客户性质
            text_scalelabel.setText(model.crmCustomer.scaleLabel);      //规模
            text_customerstatelabel.setText(model.crmCustomer.customerStateLabel);  //客户状态
            text_customersrclabel.setText(model.crmCustomer.customerSrcLabel);    //客户来源
            text_intimacylabel.setText(model.crmCustomer.intimacyLabel);    //亲密度
            text_creditlabel.setText(model.crmCustomer.creditLabel);   //资信

            // Cleared first so that reloads do not stack duplicate rows; with no addresses the
            // section stays empty and text_addresscount is not updated.
            linear_address.removeAllViews();

            if (model.crmOrganCustomerAddr != null && model.crmOrganCustomerAddr.size() > 0) {
                // For example, three addresses give "查看全部地址信息(3)".
                text_addresscount.setText("查看全部地址信息(" + model.crmOrganCustomerAddr.size() + ")");

                for (int i = 0; i < model.crmOrganCustomerAddr.size(); i++) {

                    CrmAddAddressView view = new CrmAddAddressView(getActivity());
                    view.SetText(model.crmOrganCustomerAddr.get(i).provinceName, model.crmOrganCustomerAddr.get(i).cityName, model.crmOrganCustomerAddr.get(i).address);

                    // Only a defaultFlag of exactly "1" marks the row as default; null or any
                    // other value shows as "0".
                    if ("1".equals(model.crmOrganCustomerAddr.get(i).defaultFlag)) {
                        view.setDefaultFlag("1");
                    } else {
                        view.setDefaultFlag("0");
                    }
                    // Separators go only between rows, so three addresses get two lines, each 1px
                    // high with a 20dp left margin and 10dp above and below.
                    if (i > 0) {
                        View line = new View(getActivity());
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
                        // dip2px converts density-independent units to pixels for the current
                        // screen.
                        int dp10 = DisplayUtil.dip2px(getActivity(), 10);
                        int dp20 = DisplayUtil.dip2px(getActivity(), 20);
                        params.setMargins(dp20, dp10, 0, dp10);
                        line.setBackgroundColor(getResources().getColor(R.color.gray1));
                        line.setLayoutParams(params);

                        linear_address.addView(line);
                    }
                    linear_address.addView(view);
                }
            }

            // Rebuilt the same way as the addresses; an empty list leaves text_contact unchanged.
            linear_contact.removeAllViews();
            if (model.contactList != null && model.contactList.size() > 0) {

                text_contact.setText("查看全部联系人信息(" + model.contactList.size() + ")");
                for (int i = 0; i < model.contactList.size(); i++) {
                    CrmAddContactView view = new CrmAddContactView(getActivity());
                    view.SetText(model.contactList.get(i).contactName, model.contactList.get(i).contactAlias, model.contactList.get(i).dept, model.contactList.get(i).roleLabel, model.contactList.get(i).tel);

                    // Same separator rule as for addresses: each row after the first gets a line
                    // above it.
                    if (i > 0) {
                        View line = new View(getActivity());
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
                        int dp10 = DisplayUtil.dip2px(getActivity(), 10);
                        int dp20 = DisplayUtil.dip2px(getActivity(), 20);
                        params.setMargins(dp20, dp10, 0, dp10);
                        line.setBackgroundColor(getResources().getColor(R.color.gray1));
                        line.setLayoutParams(params);

                        linear_contact.addView(line);
                    }

                    // Only an isDefault of exactly "1" marks the contact as default.
                    if ("1".equals(model.contactList.get(i).isDefault)) {
                        view.setDefaultFlag("1");
                    } else {
                        view.setDefaultFlag("0");
                    }
                    linear_contact.addView(view);
                }
            }


            // Always exactly one owner row, labelled "负责人", with the owner's name and photo.
            linearGroup.removeAllViews();
            CrmGenjinGroupView genjinGroupView = new CrmGenjinGroupView(getActivity());
            genjinGroupView.setTopText("负责人");
            genjinGroupView.setBottomText(model.crmCustomer.ownerName);
            genjinGroupView.setMiddleImg(model.crmCustomer.photoPath);
            linearGroup.addView(genjinGroupView);


            linear_group_join.removeAllViews();
            // One row per participant; only the first row gets the "参与人" label, so it shows once
            // at the head of the group.
            for (int x = 0; x < model.crmCustomerOwnerList.size(); x++) {
                // Declared final so the click listener below can capture this participant.
                final DanweiItemModel.CrmCustomerOwner joinUser = model.crmCustomerOwnerList.get(x);
                CrmGenjinGroupView genjinJoinUserGroupView = new CrmGenjinGroupView(getActivity());
                if (x == 0) {
                    genjinJoinUserGroupView.setTopText("参与人");
                }
                genjinJoinUserGroupView.setBottomText(joinUser.realName);
                genjinJoinUserGroupView.setMiddleImg(joinUser.photoPath);
                genjinJoinUserGroupView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), UserProfileActivity.class);
                        // The participant value is passed as keyid to the profile screen.
                        intent.putExtra("keyid", joinUser.participant);
                        startActivity(intent);
                    }
                });
                linear_group_join.addView(genjinJoinUserGroupView);
            }
            for (DanweiItemModel.CrmCustomerOwner owner : model.crmCustomerOwnerList) {
            }
        }
    }


    /**
     * Reloads the detail only for the "send_bitmap_to_show_activity" type; other types are
     * ignored.
     */
    public void onEventMainThread(EventBusObject event) {
        if ("send_bitmap_to_show_activity".equals(event.getType())) {
            setCrmCusDeatail();
        }
    }


    public void onEventMainThread(PandaEventBusObject event) {

        if (PandaEventBusObject.CRM_CUS_DETIAL_SETTING_HEADER_HEIGHT.equals(event.getType())) {
            try {

                // event.getObj() must be an Integer; a null or another type throws, the catch
                // skips it, and the height stays unchanged.
                int height = (Integer) event.getObj();
                if (headerView != null) {
                    ViewGroup.LayoutParams params = headerView.getLayoutParams();
                    params.height = height;
                    // setLayoutParams is called so the new height is applied in the next layout
                    // pass.
                    headerView.setLayoutParams(params);
                }
            } catch (Exception e) {
            }
        } else if (PandaEventBusObject.CRM_REFRESH_CUS_INFO_LIST.equals(event.getType())) {
            // A refresh event reloads the whole detail and rebuilds every section.
            setCrmCusDeatail();
        }
    }


}
