/*
 * Shows one contact's details in a scroll view holding three lists: base fields, addresses and
 * contact types, all read from the static itemModel. onCreateView inflates the layout, and
 * initView wires the adapters and calls setData. An EventBus event of type "lianxiren_detail"
 * later copies the activity's itemModel in and rebuilds the lists, while header-height events
 * resize headerView. Scroll changes go to the inherited mScrollTabHolder together with this page's
 * position. The EventBus subscription made in onCreate is removed in onDestroy.
 */
package com.cytalin.instantmessage.ui.crm.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.cytalin.instantmessage.ui.crm.activity.CrmCusLianXiRenDetailActivity;
import com.cytalin.instantmessage.ui.crm.adapter.CrmCusLianXiRenAddressInfoAdapter;
import com.cytalin.instantmessage.ui.crm.adapter.CrmCusLianXiRenBaseInfoAdapter;
import com.cytalin.instantmessage.ui.crm.adapter.CrmCusLianXiRenInfoAdapter;
import com.cytalin.instantmessage.ui.crm.model.CrmLianXiRenBaseinfo;
import com.cytalin.instantmessage.ui.crm.response.CusLianXiRenResponse;
import com.cytalin.instantmessage.ui.crm.view.CrmDetailInfoScrollview;
import com.cytalin.instantmessage.ui.destboard.eventbus.PandaEventBusObject;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ListViewForScrollView;
import com.cytalin.unificationmanagement.library.utils.StringUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class CrmCusLianXiRenDetailInfoFramgent extends BaseCustomManagerFragment implements View.OnClickListener, CrmDetailInfoScrollview.ScrollViewListener {
    private View headerView;
    private CrmDetailInfoScrollview scrollview;
    private View v;
    private CrmCusLianXiRenAddressInfoAdapter addressadapter;
    private CrmCusLianXiRenBaseInfoAdapter baseadapter;
    private CrmCusLianXiRenInfoAdapter lianxirenadapter;
    private ListViewForScrollView listview_addressinfo;
    private ListViewForScrollView listview_basicinfo;
    private ListViewForScrollView listview_lianxireninfo;
    /**
     * Page index read from the "position" argument; it is sent with each scroll report so the
     * holder can tell the pages apart.
     */
    private int mPosition;

    /**
     * Shared by every instance through the static field. setData reads crmContact,
     * crmContactAddress and crmContactType from it, so crmContact must be non-null before setData
     * runs.
     */
    public static CusLianXiRenResponse itemModel = new CusLianXiRenResponse();

    /**
     * Rows for the base info list, rebuilt from scratch on every setData call.
     */
    private List<CrmLianXiRenBaseinfo> baseinfolist = new ArrayList<>();

    public CrmCusLianXiRenDetailInfoFramgent() {

    }

    public CrmCusLianXiRenDetailInfoFramgent(String title) {
        super(title);
    }

    public CrmCusLianXiRenDetailInfoFramgent(String title, String keyid) {
        super(title, keyid);
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Throws if the fragment was created without an arguments Bundle; a missing "position" key
        // yields 0.
        mPosition = getArguments().getInt("position");
        // Subscribes onEventMainThread. Together with unregister in onDestroy, events arrive only
        // between onCreate and onDestroy.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Kept in the field v because initView looks up every child view through it.
        v = View.inflate(getActivity(), R.layout.fragment_crm_lianxiren_detail_info_layout, null);
        initView();
        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initView() {

        headerView = v.findViewById(R.id.headerView);

        scrollview = (CrmDetailInfoScrollview) v.findViewById(R.id.scrollView);
        scrollview.setOverScrollMode(CrmDetailInfoScrollview.OVER_SCROLL_NEVER);
        baseadapter = new CrmCusLianXiRenBaseInfoAdapter(getActivity());

        listview_basicinfo = (ListViewForScrollView) v.findViewById(R.id.listview_basicinfo);
        listview_addressinfo = (ListViewForScrollView) v.findViewById(R.id.listview_addressinfo);
        listview_lianxireninfo = (ListViewForScrollView) v.findViewById(R.id.listview_lianxireninfo);

        addressadapter = new CrmCusLianXiRenAddressInfoAdapter(getActivity());
        lianxirenadapter = new CrmCusLianXiRenInfoAdapter(getActivity());
        baseadapter = new CrmCusLianXiRenBaseInfoAdapter(getActivity());


        listview_addressinfo.setAdapter(addressadapter);
        listview_lianxireninfo.setAdapter(lianxirenadapter);
        listview_basicinfo.setAdapter(baseadapter);

        scrollview.setScrollViewListener(this);


        ViewGroup.LayoutParams params = headerView.getLayoutParams();
        // The header height comes from the activity's static mHeaderHeight; later changes arrive
        // through the header-height event.
        params.height = CrmCusLianXiRenDetailActivity.mHeaderHeight;

        // Fills the lists right away from whatever itemModel holds at this moment.
        setData();

    }

    /**
     * All three adapters are cleared first, so repeated calls replace the lists rather than append
     * to them. Base rows are added in a fixed order, each one only when its field is non-empty: a
     * contact with only customerName and dept set gives two rows, name then department.
     */
    private void setData() {
        baseinfolist.clear();
        baseadapter.clear();
        addressadapter.clear();
        lianxirenadapter.clear();

        addressadapter.addData(itemModel.crmContactAddress);
        lianxirenadapter.addData(itemModel.crmContactType);


        if (!StringUtils.isEmpty(itemModel.crmContact.customerName)) {
            CrmLianXiRenBaseinfo item = new CrmLianXiRenBaseinfo();
            item.title = "姓名";
            item.value = itemModel.crmContact.customerName;
            baseinfolist.add(item);
        }

        if (!StringUtils.isEmpty(itemModel.crmContact.sexLabel)) {
            CrmLianXiRenBaseinfo item = new CrmLianXiRenBaseinfo();
            item.title = "性别";
            item.value = itemModel.crmContact.sexLabel;
            baseinfolist.add(item);
        }

        if (!StringUtils.isEmpty(itemModel.crmContact.title)) {
            CrmLianXiRenBaseinfo item = new CrmLianXiRenBaseinfo();
            item.title = "工作头衔";
            item.value = itemModel.crmContact.title;
            baseinfolist.add(item);
        }

        if (!StringUtils.isEmpty(itemModel.crmContact.dept)) {
            CrmLianXiRenBaseinfo item = new CrmLianXiRenBaseinfo();
            item.title = "部门名称";
            item.value = itemModel.crmContact.dept;
            baseinfolist.add(item);
        }

        if (!StringUtils.isEmpty(itemModel.crmContact.contactAlias)) {
            CrmLianXiRenBaseinfo item = new CrmLianXiRenBaseinfo();
            item.title = "角色";
            item.value = itemModel.crmContact.contactAlias;
            baseinfolist.add(item);
        }

        if (!StringUtils.isEmpty(itemModel.crmContact.intimacyLabel)) {
            CrmLianXiRenBaseinfo item = new CrmLianXiRenBaseinfo();
            item.title = "亲密度";
            item.value = itemModel.crmContact.intimacyLabel;
            baseinfolist.add(item);
        }

        baseadapter.addData(baseinfolist);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
        }
    }

    @Override
    public void adjustScroll(int scrollHeight) {
        // The offset is negated: a scrollHeight of -120 scrolls the content to y = 120.
        scrollview.scrollTo(0, -scrollHeight);
    }

    @Override
    public void onScroll(View header, int p1, int p2) {

    }

    @Override
    public void onScrollChanged(ScrollView scrollView, int x, int y, int oldx, int oldy) {
        if (mScrollTabHolder != null) {
            // Only the vertical offset and this page's index are forwarded; x is ignored.
            mScrollTabHolder.onScroll(scrollView, y, mPosition);
        }
    }

    public void onEventMainThread(PandaEventBusObject event) {
        if (PandaEventBusObject.CRM_CUS_DETIAL_SETTING_HEADER_HEIGHT.equals(event.getType())) {
            try {
                // The cast fails unless the payload is an Integer, and the catch below drops such
                // events without resizing.
                int type = (int) event.getObj();
                if (headerView != null) {
                    ViewGroup.LayoutParams params = headerView.getLayoutParams();
                    params.height = type;
                    // setLayoutParams is needed so that the new height triggers a relayout.
                    headerView.setLayoutParams(params);
                }
            } catch (Exception e) {

            }
        } else if (PandaEventBusObject.CRM_REFRESH_CUS_INFO_LIST.equals(event.getType())) {

        } else if ("lianxiren_detail".equals(event.getType())) {
            // Copies the activity's static model into this class's static field before rebuilding
            // the lists.
            itemModel = CrmCusLianXiRenDetailActivity.itemModel;
            setData();
        }

    }

}
