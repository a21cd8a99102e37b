/*
 * Loads a company customer's detail by POST and shows it as labels, address rows, contact rows,
 * the owner and the participant team. setCrmCusDeatail runs from onCreateView and again on refresh
 * events. onsuccess stores a valid result in the static itemModel and rebuilds every container
 * from it. onClick reads itemModel to pass addresses, contacts, owners or the whole model to other
 * screens, so those screens see whatever the last load produced. The page also reports scroll
 * offsets to mScrollTabHolder and keeps a header spacer at the activity's header height.
 */
package com.cytalin.instantmessage.ui.crm.fragment;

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

public class CrmCusDetailInfoFramgent extends BaseCustomManagerFragment implements View.OnClickListener, CrmDetailInfoScrollview.ScrollViewListener{
    private View v;
    /**
     * Tab index read from the "position" argument and sent with each scroll report.
     */
    private int mPosition;
    private CrmDetailInfoScrollview scrollview;
    /**
     * Empty spacer at the top of the scroll content, kept at the activity's header height.
     */
    private View headerView;
    private ImageView addAddress;
    private LinearLayout linear_address,linear_contact;
    private TextView text_contact,text_addresscount;
    private LinearLayout linear_group_join,linearGroup;
    private TextView text_costomername,text_naturelabel,text_scalelabel,text_customerstatelabel,text_customersrclabel,text_intimacylabel,text_creditlabel;
    /**
     * Static, so every instance reads and writes the same model, holding whichever customer loaded
     * last. It starts, and starts again with each new view, as an empty model, so the click
     * handlers never see null before a load, though its fields may still be null.
     */
    public static   DanweiItemModel itemModel = new DanweiItemModel();
    public CrmCusDetailInfoFramgent() {
        super();
    }

    public CrmCusDetailInfoFramgent(String title) {
        super(title);
    }
    public CrmCusDetailInfoFramgent(String title,String keyid) {
        super(title,keyid);
    }
    public String getTitle(){
        return title;
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null, so the fragment needs an arguments Bundle before
        // onCreate.
        mPosition = getArguments().getInt("position");
        // Registered until onDestroy rather than for the view's life, so events can come before
        // onCreateView, while headerView is null.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        v = View.inflate(getActivity(), R.layout.fragment_crm_cus_detail_info_layout,null);
        // The model of a customer shown before is dropped until this customer's detail loads.
        itemModel = new DanweiItemModel();
        // initView must come before setCrmCusDeatail, because onsuccess fills the views that
        // initView looks up.
        initView();
        setCrmCusDeatail();
        return v;
    }
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    private void initView() {
        v.findViewById(R.id.editInfo).setOnClickListener(this);
        headerView = v.findViewById(R.id.headerView);
        v.findViewById(R.id.seeMoreInfo).setOnClickListener(this);
        linearGroup = (LinearLayout)v.findViewById(R.id.linear_group);
        linear_group_join = (LinearLayout)v.findViewById(R.id.linear_group_join);
        text_costomername = (TextView)v.findViewById(R.id.text_costomername);
        text_naturelabel = (TextView)v.findViewById(R.id.text_naturelabel);
        text_scalelabel = (TextView)v.findViewById(R.id.text_scalelabel);
        text_customerstatelabel = (TextView)v.findViewById(R.id.text_customerstatelabel);
        text_customersrclabel = (TextView)v.findViewById(R.id.text_customersrclabel);
        text_intimacylabel = (TextView)v.findViewById(R.id.text_intimacylabel);
        text_creditlabel = (TextView)v.findViewById(R.id.text_creditlabel);
        linear_address =  (LinearLayout)v.findViewById(R.id.linear_address);
        linear_contact = (LinearLayout)v.findViewById(R.id.linear_contact);
        text_addresscount = (TextView)v.findViewById(R.id.text_addresscount);
        text_contact =(TextView)v.findViewById(R.id.text_contact);
        scrollview = (CrmDetailInfoScrollview)v.findViewById(R.id.scrollView);
        scrollview.setOverScrollMode(ScrollView.OVER_SCROLL_NEVER);
        v.findViewById(R.id.addContact).setOnClickListener(this);
        v.findViewById(R.id.contactAll).setOnClickListener(this);
        v.findViewById(R.id.addressinfo).setOnClickListener(this);
        v.findViewById(R.id.addAddress).setOnClickListener(this);
        v.findViewById(R.id.allGenjinGroup).setOnClickListener(this);
        scrollview.setScrollViewListener(this);
        // The starting spacer height comes from the static CrmCusDetailActivity.mHeaderHeight; the
        // header-height event sets later values.
        ViewGroup.LayoutParams params = headerView.getLayoutParams();
        params.height = CrmCusDetailActivity.mHeaderHeight;
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.addAddress:
                // Adding an address needs only the customer id.
                getActivity().startActivity(new Intent(getActivity(), CrmAddAddressActivity.class).putExtra("customerId", keyid));
                break;
            case R.id.addressinfo:
                Intent addressIntent = new Intent(getActivity(), CrmAllAddressActivity.class);
                // The cast requires the list's runtime type to be Serializable. A null list, as
                // before the first load, is passed as a null extra.
                addressIntent.putExtra("list", (Serializable)itemModel.crmOrganCustomerAddr);
                addressIntent.putExtra("customerId", keyid);
                getActivity().startActivity(addressIntent);
                break;
            case R.id.editInfo:
                Intent editInfoIntent = new Intent(getActivity(), NewDanweiCustomerActivity.class);
                // The whole model is sent as one extra, so putExtra depends on DanweiItemModel
                // being Serializable or Parcelable. Before the first load this is the empty model
                // set in onCreateView.
                editInfoIntent.putExtra("model", itemModel);
                editInfoIntent.putExtra("customerId", keyid);
                getActivity().startActivity(editInfoIntent);

                break;
            case R.id.seeMoreInfo:
                Intent seeIntent = new Intent(getActivity(), CrmBasicInfoDetailActivity.class);
                seeIntent.putExtra("model", itemModel);
                seeIntent.putExtra("customerId", keyid);
                getActivity().startActivity(seeIntent);
                break;
            case R.id.addContact:
                // The new-contact screen gets neither a customer id nor a list.
                getActivity().startActivity(new Intent(getActivity(), NewContactsActivity.class));
                break;
            case R.id.contactAll:
                // Sends the contact list together with the customer id.
                getActivity().startActivity(new Intent(getActivity(), CrmAllContactActivity.class).putExtra("list", (Serializable)itemModel.contactList).putExtra("customerId", keyid));
                break;
            case R.id.allGenjinGroup:
                // This screen gets the follow-up people but no customerId.
                getActivity().startActivity(new Intent(getActivity(), CrmFollowUpPesonActivity.class).putExtra("list", (Serializable)itemModel.crmCustomerOwnerList));
                break;
            default:
                break;
        }
    }
    @Override
    public void adjustScroll(final int scrollHeight) {
        // The sign is flipped, so adjustScroll(-120) scrolls the page to y 120.
        scrollview.scrollTo(0, -scrollHeight);
    }
    @Override
    public void onScroll(View view, int scrollY, int pagePosition) {


    }
    @Override
    public void onScrollChanged(ScrollView who, int l, int t, int oldl, int oldt) {
        // Reports each vertical offset t with mPosition; nothing is sent when no holder is set.
        if (mScrollTabHolder != null)
        {
            mScrollTabHolder.onScroll(who, t, mPosition);
        }
    }
    /**
     * 获取单位客户详细信息接口
     */
    private void setCrmCusDeatail(){
        // The base parameters come from the application's getParams_2 map, and customerId is added
        // to it.
        Map<String, String> params = InstantMessageApplication
                .getInstance().getParams_2();
        params.put("customerId", keyid);

        // Success and error both end in onsuccess. An error passes null, so the screen and
        // itemModel keep their earlier content.
        new Request<DanweiItemModel>().loadDataPost(
                HttpConfig.CRM_DANWEI_CUS_CATEGORY_DETAIL, DanweiItemModel.class,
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
        // A response that arrives after the fragment has detached is dropped, since building rows
        // needs the activity as Context.
        if(getActivity()==null){
            return;
        }
        // Only a valid model replaces itemModel and redraws the page. crmCustomer and
        // crmCustomerOwnerList are read without null checks, while the address and contact lists
        // may be null or empty.
        if(model!=null&&model.isVaild()){
            // Stored before the views are filled, so click handlers use the new data from here on.
            itemModel = model;
            text_costomername.setText(model.crmCustomer.customerName);
            text_naturelabel.setText(model.crmCustomer.natureLabel);
            text_scalelabel.setText(model.crmCustomer.scaleLabel);
            text_customerstatelabel.setText(model.crmCustomer.customerStateLabel);
            text_customersrclabel.setText(model.crmCustomer.customerSrcLabel);
            text_intimacylabel.setText(model.crmCustomer.intimacyLabel);
            text_creditlabel.setText(model.crmCustomer.creditLabel);
            // Cleared even when the new list is empty, so an emptied address list shows no rows,
            // while the count text keeps its earlier value.
            linear_address.removeAllViews();
            if(model.crmOrganCustomerAddr!=null&&model.crmOrganCustomerAddr.size()>0){
                // With three addresses the label reads 查看全部地址信息(3).
                text_addresscount.setText("查看全部地址信息("+model.crmOrganCustomerAddr.size()+")");
                for(int i = 0;i<model.crmOrganCustomerAddr.size();i++){

                    CrmAddAddressView view = new CrmAddAddressView(getActivity());
                    view.SetText(model.crmOrganCustomerAddr.get(i).provinceName, model.crmOrganCustomerAddr.get(i).cityName, model.crmOrganCustomerAddr.get(i).address);

                    // Only the exact string "1" marks the default address; null or any other value
                    // is shown as "0".
                    if("1".equals(model.crmOrganCustomerAddr.get(i).defaultFlag)){
                        view.setDefaultFlag("1");
                    }else{
                        view.setDefaultFlag("0");
                    }

                    // A divider goes before every row after the first, so three addresses give
                    // row, line, row, line, row.
                    if (i > 0) {
                        View line = new View(getActivity());
                        // Each divider is 1 px tall and full width, inset 20 dp on the left with
                        // 10 dp above and below.
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
                        int dp10 = DisplayUtil.dip2px(getActivity(), 10);
                        int dp20 = DisplayUtil.dip2px(getActivity(), 20);
                        params.setMargins(dp20,dp10,0,dp10);
                        line.setBackgroundColor(getResources().getColor(R.color.gray1));
                        line.setLayoutParams(params);
                        linear_address.addView(line);



                    }
                    linear_address.addView(view);
                }
            }
            linear_contact.removeAllViews();//清除联系人view
            // Contacts follow the same pattern: a count label, then rows separated by dividers,
            // with a row marked default only when isDefault is "1".
            if(model.contactList!=null&&model.contactList.size()>0){
                text_contact.setText("查看全部联系人信息("+model.contactList.size()+")");
                for(int i= 0;i<model.contactList.size();i++){

                    CrmAddContactView view = new CrmAddContactView(getActivity());
                    view.SetText(model.contactList.get(i).contactName, model.contactList.get(i).contactAlias, model.contactList.get(i).dept, model.contactList.get(i).roleLabel, model.contactList.get(i).tel);


                    if (i > 0) {
                        View line = new View(getActivity());
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
                        int dp10 = DisplayUtil.dip2px(getActivity(), 10);
                        int dp20 = DisplayUtil.dip2px(getActivity(), 20);
                        params.setMargins(dp20,dp10,0,dp10);
                        line.setBackgroundColor(getResources().getColor(R.color.gray1));
                        line.setLayoutParams(params);
                        linear_contact.addView(line);
                    }
                    if("1".equals(model.contactList.get(i).isDefault)){
                        view.setDefaultFlag("1");
                    }else{
                        view.setDefaultFlag("0");
                    }
                    linear_contact.addView(view);

                }
            }

            linearGroup.removeAllViews();//先清除负责人  一个负责人的view
            // One owner view is always shown, built from crmCustomer's ownerName and photoPath.
            CrmGenjinGroupView view = new CrmGenjinGroupView(getActivity());
            view.setTopText("负责人");
            view.setBottomText(model.crmCustomer.ownerName);
            view.setMiddleImg(model.crmCustomer.photoPath);
            linearGroup.addView(view);


            linear_group_join.removeAllViews();//清除参与人团队view
            // Each entry of crmCustomerOwnerList becomes one participant view. Only the first gets
            // the top label, so the label appears once above the row.
            for (int x = 0; x < model.crmCustomerOwnerList.size(); x++) {
                // Declared final so the click listener below can read this entry's participant id.
                final DanweiItemModel.CrmCustomerOwner joinUser = model.crmCustomerOwnerList.get(x);
                CrmGenjinGroupView viewjoin = new CrmGenjinGroupView(getActivity());
                if(x==0){
                    viewjoin.setTopText("参与人");
                }
                viewjoin.setBottomText(joinUser.realName);
                viewjoin.setMiddleImg(joinUser.photoPath);
                viewjoin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), UserProfileActivity.class);
                        // The entry's participant field is passed as keyid to the profile screen.
                        intent.putExtra("keyid", joinUser.participant);
                        startActivity(intent);

                    }
                });
                linear_group_join.addView(viewjoin);
            }

            for (final DanweiItemModel.CrmCustomerOwner owner : model.crmCustomerOwnerList) {

            }
        }
    }
    /**
     * EventBus picks this overload for EventBusObject posts and the next one for
     * PandaEventBusObject. This one reloads the detail on the "send_bitmap_to_show_activity" type.
     */
    public void onEventMainThread(EventBusObject event) {
        if ("send_bitmap_to_show_activity".equals(event.getType())) {
            setCrmCusDeatail();
        }
    }
    public void onEventMainThread(PandaEventBusObject event){
        if(PandaEventBusObject.CRM_CUS_DETIAL_SETTING_HEADER_HEIGHT.equals(event.getType())){
            try {
                // A null or non-Integer payload throws inside the try and is ignored, so the
                // spacer keeps its height.
                int height = (Integer)event.getObj();
                if(headerView!=null){
                    ViewGroup.LayoutParams params = headerView.getLayoutParams();
                    params.height = height;
                    headerView.setLayoutParams(params);
                }
            } catch (Exception e) {
            }
        }else if(PandaEventBusObject.CRM_REFRESH_CUS_INFO_LIST.equals(event.getType())){
            // A refresh request reloads the whole detail, and itemModel is replaced if the result
            // is valid.
            setCrmCusDeatail();
        }
    }
}
