/*
 * Hosts a non-swipeable pager of personal customer tabs, starting with three fixed tabs: all,
 * recent and important. Each fixed tab is a grid fragment keyed "1" to "3". The category list is
 * requested from a separate endpoint, and both its success and error paths route to
 * customerTypeSuccess. The add button and a long press on a non-fixed tab open the category
 * dialog, and its callback fetches the list again. setEditStatus passes edit mode to the visible
 * page and locks the title bar while editing.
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
import com.cytalin.instantmessage.config.HttpConfig;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.crm.adapter.CustomerManagementPageAdapter;
import com.cytalin.instantmessage.ui.crm.dialog.CreateCrmCategoryDialog;
import com.cytalin.instantmessage.ui.crm.home.view.CrmTitleLinearLayout;
import com.cytalin.instantmessage.ui.crm.interfaces.MyItemCloseClickListener;
import com.cytalin.instantmessage.ui.crm.interfaces.MyItemLongClickListener;
import com.cytalin.instantmessage.ui.crm.model.CustomerTypeEntity;
import com.cytalin.instantmessage.ui.crm.response.CustomerTypeResponse;
import com.cytalin.instantmessage.ui.crm.view.RecyclerTabLayout;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CustomerGeRenFragment extends BaseCustomManagerFragment implements View.OnClickListener, ViewPager.OnPageChangeListener, MyItemLongClickListener, MyItemCloseClickListener {

    private NoScrollViewPager viewpager;

    protected RecyclerTabLayout mRecyclerTabLayout;

    /**
     * Only the fixed tabs. fragments holds them too, in the pager's order, and is the list
     * getCurrentFragment reads from.
     */
    List<BaseCustomManagerFragment> baseFragments = new ArrayList<>();

    /**
     * Tab list in pager order; initView fills it with the fixed tabs.
     */
    List<BaseCustomManagerFragment> fragments = new ArrayList<>();

    /**
     * Category entities read by the long-press handler; nothing shown here adds to it.
     */
    List<CustomerTypeEntity> customerCategoryList = new ArrayList<>();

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
        // Both lists persist across view recreation, so they are cleared before the fixed tabs are
        // added again.
        baseFragments.clear();
        fragments.clear();
        viewpager = view.findViewById(R.id.viewpager);
        baseFragments.add(new CrmCustomerGridViewFragment("全部客户","1").setPosition(0));
        baseFragments.add(new CrmCustomerGridViewFragment("最近客户","2").setPosition(1));
        baseFragments.add(new CrmCustomerGridViewFragment("重要客户","3").setPosition(2));
        // Copying the fixed tabs here lets getCurrentFragment index fragments before any server
        // reply arrives.
        fragments.addAll(baseFragments);
        adapter = new CustomerManagementPageAdapter(getChildFragmentManager());
        viewpager.setNoScroll(true);
        viewpager.setAdapter(adapter);
        mRecyclerTabLayout = view.findViewById(R.id.recycler_tab_layout);
        mRecyclerTabLayout.setUpWithViewPager(viewpager);
        // The adapter starts with the three fixed tabs.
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
                CreateCrmCategoryDialog createDialog = new CreateCrmCategoryDialog(getActivity(), null,CreateCrmCategoryDialog.GEREN_TYPE);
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
        // getParams_2 supplies the fields; the reply is parsed as CustomerTypeResponse, and a
        // failure hands null to the same handler.
        new Request().loadDataPost(HttpConfig.CRM_CUSTOMER_TYPE, CustomerTypeResponse.class, null, params, new Request.OnNetWorkListener<CustomerTypeResponse>() {

            @Override
            public void onSuccess(CustomerTypeResponse response) {
                customerTypeSuccess(response);
            }

            @Override
            public void onError() {
                customerTypeSuccess(null);
            }
        });

    }

    private void customerTypeSuccess(CustomerTypeResponse response) {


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
    public void onItemLongClick(View view, final int position) {
        // Long presses on tabs 0 to 2, the fixed tabs, do nothing. Other positions open the edit
        // dialog with customerCategoryList.get(position) and fetch the list again when it reports
        // back.
        if (position >= 3) {
            CreateCrmCategoryDialog createDialog = new CreateCrmCategoryDialog(getActivity(), customerCategoryList.get(position),CreateCrmCategoryDialog.GEREN_TYPE);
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

    }

    /**
     * Requires onCreateView to have run, because viewpager and fragments are set up there; the
     * pager index is used directly as the index into fragments.
     */
    public BaseCustomManagerFragment getCurrentFragment() {
        return fragments.get(viewpager.getCurrentItem());
    }

    @Override
    public void setEditStatus(boolean status) {

        // Only the page the pager currently shows receives the new status; a null from getFragment
        // is skipped.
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

}
