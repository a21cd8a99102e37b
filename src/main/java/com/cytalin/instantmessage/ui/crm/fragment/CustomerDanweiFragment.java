/*
 * Hosts a non-swipeable pager of customer grid tabs: two fixed tabs, followed by one tab per
 * customer category fetched from the server. Each category fetch rebuilds fragments from the fixed
 * tabs plus the categories and hands the list to the adapter. Creating a category (add button),
 * editing one (long press) and deleting one (close button after confirmation) all go through a
 * dialog, and each ends by fetching the list again. customerCategoryList keeps the categories in
 * tab order after the fixed tabs, so tab index minus 2 gives the category index. setEditStatus
 * passes edit mode to the visible page and blocks touches on the title bar while editing.
 */
package com.cytalin.instantmessage.ui.crm.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseDialog;
import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.base.HintDialog;
import com.cytalin.instantmessage.config.HttpConfig;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.crm.adapter.CustomerManagementPageAdapter;
import com.cytalin.instantmessage.ui.crm.dialog.CreateCrmCategoryDialog;
import com.cytalin.instantmessage.ui.crm.home.view.CrmTitleLinearLayout;
import com.cytalin.instantmessage.ui.crm.interfaces.MyItemCloseClickListener;
import com.cytalin.instantmessage.ui.crm.interfaces.MyItemLongClickListener;
import com.cytalin.instantmessage.ui.crm.model.CrmDanweiCategoryListModel;
import com.cytalin.instantmessage.ui.crm.model.CustomerTypeEntity;
import com.cytalin.instantmessage.ui.crm.view.RecyclerTabLayoutDelete;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.NoScrollViewPager;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CustomerDanweiFragment extends BaseCustomManagerFragment implements View.OnClickListener, ViewPager.OnPageChangeListener, MyItemLongClickListener, MyItemCloseClickListener {

    private NoScrollViewPager viewpager;

    protected RecyclerTabLayoutDelete mRecyclerTabLayout;

    /**
     * The two fixed tabs; they are rebuilt in initView and put at the head of fragments on every
     * successful fetch.
     */
    List<BaseCustomManagerFragment> baseFragments = new ArrayList<>();

    /**
     * The full tab list the adapter shows. It starts empty and is filled only when the first
     * category response is handled.
     */
    List<BaseCustomManagerFragment> fragments = new ArrayList<>();

    List<CustomerTypeEntity> customerCategoryList = new ArrayList<>();

    public String customId;

    private CrmTitleLinearLayout titleLinearLayout;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    CustomerManagementPageAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View v = View.inflate(getActivity(), R.layout.activity_customer_management_viewpager, null);
        super.onCreateView(inflater, container, savedInstanceState);
        initView(v);
        setListener(v);
        getCustomerTypeList();
        return v;
    }

    private void initView(View view) {
        // Both lists are fields, so they are cleared first; otherwise a recreated view would
        // append duplicate fixed tabs.
        baseFragments.clear();
        fragments.clear();
        viewpager = view.findViewById(R.id.viewpager);
        baseFragments.add(new CrmCustomerGridViewFragment("全部客户","1").setPosition(0));
        baseFragments.add(new CrmCustomerGridViewFragment("最近客户","2").setPosition(1));
        adapter = new CustomerManagementPageAdapter(getChildFragmentManager());
        viewpager.setNoScroll(true);
        viewpager.setAdapter(adapter);
        mRecyclerTabLayout = view.findViewById(R.id.recycler_tab_layout);
        mRecyclerTabLayout.setUpWithViewPager(viewpager);
        // Until the category response arrives, the pager shows only the fixed tabs, while
        // fragments is still empty.
        adapter.setFragments(baseFragments);
        adapter.notifyDataSetChanged();
    }


    private void setListener(View view) {
        titleLinearLayout = view.findViewById(R.id.tabview);
        view.findViewById(R.id.iv_add_customer_type).setOnClickListener(this);
        viewpager.setOnPageChangeListener(this);
        mRecyclerTabLayout.setOnItemLongClickListener(this);
        mRecyclerTabLayout.setCloseClickListener(this);
    }


    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_add_customer_type:{
                CreateCrmCategoryDialog createDialog = new CreateCrmCategoryDialog(getActivity(), null,CreateCrmCategoryDialog.DANWEI_TYPE);
                createDialog.tipShow(new BaseDialog.TipCallBack() {
                    @Override
                    public void tipCallBack(Object o) {
                        getCustomerTypeList();
                    }
                });
            }
                break;
        }
    }

    private void getCustomerTypeList() {
        Map<String,String> params = InstantMessageApplication.instance.getParams_2();

        new Request().loadDataPost(HttpConfig.CRM_DANWEI_CUS_CATEGORY_LIST, CrmDanweiCategoryListModel.class, null, params, new Request.OnNetWorkListener<CrmDanweiCategoryListModel>() {

            @Override
            public void onSuccess(CrmDanweiCategoryListModel response) {
                customerTypeSuccess(response);
            }

            @Override
            public void onError() {
                // On error null is passed. The loaded tabs stay; with none loaded yet the adapter
                // gets the fixed tabs.
                customerTypeSuccess(null);
            }
        });

    }

    private void customerTypeSuccess(CrmDanweiCategoryListModel response) {
        // Only a response that reports itself valid replaces the tabs; the lists are cleared
        // together so fragments and customerCategoryList keep matching indexes.
        if (response != null && response.isVaild()) {
            fragments.clear();
            customerCategoryList.clear();
            // The fixed tabs go first, so the category at list index i sits on tab i + 2.
            fragments.addAll(baseFragments);
            if (response.customerTypeMap != null) {
                for (CrmDanweiCategoryListModel.CusTomerTypeMap entry:response.customerTypeMap) {
                    customerCategoryList.add(new CustomerTypeEntity(entry.getTypeName(), entry.getCustomerTypeId()));
                }
            }
            for (CustomerTypeEntity customerType : customerCategoryList) {
                // setPosition is given the index the tab is about to take; with two fixed tabs,
                // the first category gets 2 and the second gets 3.
                fragments.add(new CrmCustomerGridViewFragment(customerType.getTypeName(),customerType.getCustomerTypeId()).setPosition(fragments.size()));
            }
        }

        // This covers a failed or invalid response before any success: fragments is still empty
        // from initView, so the fixed tabs are used.
        if (fragments.isEmpty()) {
            fragments.addAll(baseFragments);
        }
        if (adapter != null) {
            adapter.setFragments(fragments);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onItemLongClick(View view, final int position) {
        // Tabs 0 and 1 are the fixed tabs and cannot be edited. Tab 2 maps to
        // customerCategoryList.get(0), and so on.
        if (position >= 2) {
            CreateCrmCategoryDialog createDialog = new CreateCrmCategoryDialog(getActivity(), customerCategoryList.get(position - 2),CreateCrmCategoryDialog.DANWEI_TYPE);
            createDialog.tipShow(new BaseDialog.TipCallBack() {
                @Override
                public void tipCallBack(Object o) {
                    getCustomerTypeList();
                }
            });
        }
    }

    @Override
    public void onItemCloseClick(View view, final int position) {
        // The delete request is sent only from the dialog's callback, after the user confirms.
        HintDialog hintDialog = new HintDialog(getActivity(), "是否删除？", true);
        hintDialog.tipShow(new BaseDialog.TipCallBack() {
            @Override
            public void tipCallBack(Object o) {
                deleteCusCategory(position);
            }
        });
    }

    /**
     * @param position 删除客户分类
     */

    private void deleteCusCategory(final int position) {
        Map<String,String> params = InstantMessageApplication.instance.getParams_2();

        InstantMessageApplication.getInstance().getorganid(params);
        // position indexes fragments, the same list the adapter shows, so the fixed tabs are
        // counted in it; keyid and type of that page are sent.
        params.put("categoryId",fragments.get(position).keyid);
        params.put("customerType",String.valueOf(fragments.get(position).type));
        new Request().loadDataPost(HttpConfig.CRM_CUSTOMER_TYPE_DELETE, BaseResponse.class, null, params, new Request.OnNetWorkListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                DeleteSuccess(response);
            }

            @Override
            public void onError() {
                DeleteSuccess(null);
            }
        });
    }

    /**
     * On a valid reply the category list is fetched again, which rebuilds the tabs. On an invalid
     * reply the server's message is shown. A null reply means the request failed.
     */
    private void DeleteSuccess(BaseResponse response) {
        if (response != null) {
            if (response.isVaild()) {
                getCustomerTypeList();
            } else {
                ToastUtil.showToast(getActivity(), response.getMsg());
            }
        } else {
            ToastUtil.showToast(getActivity(), "网络连接失败");
        }
    }

    @Override
    public void setEditStatus(boolean status) {

        // Only the page currently shown in the pager is told; getFragment may return null, which
        // is checked.
        BaseCustomManagerFragment fragment = adapter.getFragment(viewpager.getCurrentItem());
        if (fragment != null) {
            fragment.setEditStatus(status);
        }
        // Touches on the title bar are disabled while editing and enabled again when editing ends.
        if (status) {
            titleLinearLayout.setTouchStatus(false);
        } else {
            titleLinearLayout.setTouchStatus(true);
        }
    }

    public String getCustomerTypeId() {

        // Returns "" until the first category response fills fragments; after that it returns the
        // keyid of the page shown in the pager.
        return fragments != null && fragments.size() > 0 ? fragments.get(viewpager.getCurrentItem()).keyid : "";
    }

}
