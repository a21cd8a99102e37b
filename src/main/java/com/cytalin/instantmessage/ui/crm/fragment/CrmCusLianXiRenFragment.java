/*
 * Hosts a tab bar over a non-swipeable pager of contact grid pages: two fixed tabs, followed by
 * one tab per contact category fetched from the server. onCreateView builds the fixed tabs, wires
 * the listeners and requests the category list; customerTypeSuccess then rebuilds the fragments
 * list and hands it to the pager adapter. The list is requested again after a category is added or
 * edited through the dialog, or deleted successfully, so the tabs are always rebuilt from the
 * server. Indices in fragments match tab positions, with category i at index i + 2; the long-click
 * and delete handlers both rely on this. Side-bar letter touches are broadcast on EventBus.
 */
package com.cytalin.instantmessage.ui.crm.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseDialog;
import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.base.HintDialog;
import com.cytalin.instantmessage.config.HttpConfig;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.addressbook.addbooklist.SideBar;
import com.cytalin.instantmessage.ui.crm.adapter.LinXinRenManagementPageAdapter;
import com.cytalin.instantmessage.ui.crm.dialog.CreateCrmLianXiRenDialog;
import com.cytalin.instantmessage.ui.crm.home.view.CrmTitleLinearLayout;
import com.cytalin.instantmessage.ui.crm.interfaces.MyItemCloseClickListener;
import com.cytalin.instantmessage.ui.crm.interfaces.MyItemLongClickListener;
import com.cytalin.instantmessage.ui.crm.model.CrmContactClassList;
import com.cytalin.instantmessage.ui.crm.response.CrmCusClassifyResponse;
import com.cytalin.instantmessage.ui.crm.view.RecyclerTabLayoutDelete;
import com.cytalin.instantmessage.ui.destboard.eventbus.PandaEventBusObject;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.NoScrollViewPager;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CrmCusLianXiRenFragment extends BaseCustomManagerFragment implements View.OnClickListener,
        ViewPager.OnPageChangeListener, MyItemLongClickListener, MyItemCloseClickListener {

    private NoScrollViewPager viewpager;

    protected RecyclerTabLayoutDelete mRecyclerTabLayout;
    LinXinRenManagementPageAdapter adapter;
    /**
     * The two fixed pages, created on each onCreateView and placed first on every rebuild.
     */
    List<BaseCustomManagerFragment> baseFragments = new ArrayList<>();
    /**
     * Pages currently handed to the adapter, indexed by tab position; empty until the first
     * category response is handled.
     */
    List<BaseCustomManagerFragment> fragments = new ArrayList<>();

    private SideBar sideBar;
    private TextView dialog;

    private CrmTitleLinearLayout titleLinearLayout;

    /**
     * Categories from the last valid response, in server order; entry i is shown at tab i + 2.
     */
    List<CrmContactClassList> customerCategoryList = new ArrayList<>();

    public String customId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View v = View.inflate(getActivity(), R.layout.activity_lianxiren_management_viewpager, null);
        super.onCreateView(inflater, container, savedInstanceState);

        initView(v);
        setListener(v);
        // The fixed tabs show first, and the category tabs appear once this request completes.
        getCustomerTypeList();
        return v;
    }

    private void initView(View view) {
        fragments.clear();
        baseFragments.clear();

        viewpager = (NoScrollViewPager) view.findViewById(R.id.viewpager);

        // Positions 0 and 1 are fixed, so category pages start at 2.
        baseFragments.add(new CrmCusLianXiRenGridViewFragment("全部联系人", "1").setPosition(0));
        baseFragments.add(new CrmCusLianXiRenGridViewFragment("最近联系人", "2").setPosition(1));

        viewpager = (NoScrollViewPager) view.findViewById(R.id.viewpager);
        mRecyclerTabLayout = (RecyclerTabLayoutDelete) view.findViewById(R.id.recycler_tab_layout);
        //设置适配器
        adapter = new LinXinRenManagementPageAdapter(getChildFragmentManager());
        viewpager.setNoScroll(true);
        viewpager.setAdapter(adapter);
        viewpager.setOffscreenPageLimit(1);
        // The adapter starts with only the fixed pages.
        adapter.setFragments(baseFragments);
        adapter.notifyDataSetChanged();
        // Using the RecyclerTabLayout
        mRecyclerTabLayout.setUpWithViewPager(viewpager);

        sideBar = (SideBar) view.findViewById(R.id.sideBar);
        dialog = (TextView) view.findViewById(R.id.dialog);
        sideBar.setTextView(dialog);
    }

    private void setListener(View view) {
        titleLinearLayout = (CrmTitleLinearLayout) view.findViewById(R.id.tabview);
        view.findViewById(R.id.iv_add_customer_type).setOnClickListener(this);
        viewpager.setOnPageChangeListener(this);
        mRecyclerTabLayout.setOnItemLongClickListener(this);
        mRecyclerTabLayout.setCloseClickListener(this);

        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // Each touched letter is posted on EventBus with type CRM_CONTACT_LIST_LETTER, for
                // any subscriber to pick up.
                PandaEventBusObject par = new PandaEventBusObject(s, PandaEventBusObject.CRM_CONTACT_LIST_LETTER);
                EventBus.getDefault().post(par);
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_add_customer_type:
                // A null category opens the dialog for a new one, and its callback refetches the
                // list so the new tab appears.
                CreateCrmLianXiRenDialog createDialog = new CreateCrmLianXiRenDialog(getActivity(), null, CreateCrmLianXiRenDialog.DANWEI_TYPE);
                createDialog.tipShow(new BaseDialog.TipCallBack() {
                    @Override
                    public void tipCallBack(Object obj) {
                        getCustomerTypeList();
                    }
                });
                break;
        }
    }

    /**
     * 获取客户分类列表
     */
    private void getCustomerTypeList() {
        Map<String, String> params = InstantMessageApplication.instance.getParams_2();
        // Both outcomes go to customerTypeSuccess; a network error passes null.
        new Request<CrmCusClassifyResponse>().loadDataPost(HttpConfig.CRM_CONTACT_FENLEI_LIST, CrmCusClassifyResponse.class, null, params
                , new Request.OnNetWorkListener<CrmCusClassifyResponse>() {

                    @Override
                    public void onSuccess(CrmCusClassifyResponse arg0) {
                        customerTypeSuccess(arg0);
                    }

                    @Override
                    public void onError() {
                        customerTypeSuccess(null);
                    }
                });
    }

    /**
     * The list is rebuilt only on a valid response. On failure or an invalid response, the loaded
     * tabs are handed to the adapter again, or the fixed tabs when none were loaded yet.
     */
    private void customerTypeSuccess(CrmCusClassifyResponse arg0) {
        if (arg0 != null && arg0.isVaild()) {
            fragments.clear();
            customerCategoryList.clear();
            // Fixed pages come first, so category indices start at 2.
            fragments.addAll(baseFragments);
            if (arg0.crmContactClassList != null) {
                for (CrmContactClassList customerType : arg0.crmContactClassList) {
                    // Only the type name and contactClassId are copied, into fresh objects.
                    customerCategoryList.add(new CrmContactClassList(customerType.getTypeName(), customerType.contactClassId));
                }
            }
            for (CrmContactClassList item : customerCategoryList) {
                // The tab title gets a "#" suffix, and the position is the index the page is about
                // to take: with two categories, they get positions 2 and 3.
                fragments.add(new CrmCusLianXiRenGridViewFragment(item.getTypeName() + "#", item.getContactClassId()).setPosition(fragments.size()));
            }
        }
        if (fragments.isEmpty()) {
            fragments.addAll(baseFragments);
        }
        if (adapter != null) {
            adapter.setFragments(fragments);
            adapter.notifyDataSetChanged();
        }

    }

    private void deleteCusCategory(int position) {
        Map<String, String> params = InstantMessageApplication.instance.getParams_2();
        // position must be a tab index into fragments; that page's keyid is sent as
        // contactClassId.
        params.put("contactClassId", fragments.get(position).keyid);
        new Request<BaseResponse>().loadDataPost(HttpConfig.CRM_ADD_LIANXIREN_DELETE, BaseResponse.class, null, params
                , new Request.OnNetWorkListener<BaseResponse>() {

                    @Override
                    public void onSuccess(BaseResponse arg0) {
                        DeleteSuccess(arg0);
                    }

                    @Override
                    public void onError() {
                        DeleteSuccess(null);
                    }
                });
    }

    /**
     * On success the list is fetched again, which drops the deleted tab. Otherwise a toast shows
     * either the server message or a network-failure text.
     */
    private void DeleteSuccess(BaseResponse arg0) {
        if (arg0 != null) {
            if (arg0.isVaild()) {
                getCustomerTypeList();
            } else {
                ToastUtil.showToast(getActivity(), arg0.getMsg());
            }
        } else {
            ToastUtil.showToast(getActivity(), "网络连接失败");
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
    }

    @Override
    public void onPageSelected(int i) {
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onItemLongClick(View view, int position) {
        // Fixed tabs 0 and 1 cannot be edited; a long click on tab 3 edits customerCategoryList
        // entry 1.
        if (position >= 2) {
            //编辑联系人分类
            CreateCrmLianXiRenDialog createDialog = new CreateCrmLianXiRenDialog(getActivity(), customerCategoryList.get(position - 2), CreateCrmLianXiRenDialog.DANWEI_TYPE);
            createDialog.tipShow(new BaseDialog.TipCallBack() {
                @Override
                public void tipCallBack(Object obj) {
                    getCustomerTypeList();
                }
            });
        }
    }

    @Override
    public void onItemCloseClick(View view, final int position) {
        //删除
        HintDialog hintDialog = new HintDialog(getActivity(), "是否删除？", true);
        // The delete request is sent only after the user confirms the dialog.
        hintDialog.tipShow(new BaseDialog.TipCallBack() {
            @Override
            public void tipCallBack(Object obj) {
                //确定删除
                deleteCusCategory(position);
            }
        });
    }

    @Override
    public String getTitle() {

        // This container has no title, so callers get null.
        return null;
    }

    /**
     * Left empty without calling super, so no state is saved for this fragment.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    public BaseCustomManagerFragment getCurrentFragment() {
        // Reads fragments rather than the adapter, so it throws while fragments is still empty.
        return fragments.get(viewpager.getCurrentItem());
    }

    @Override
    public void setEditStatus(boolean isEditStatus) {
        // Asks the adapter for the visible page. A null result skips that page, but the title
        // touch state is still set.
        BaseCustomManagerFragment fragment = adapter.getFragment(viewpager.getCurrentItem());
        if (fragment != null) {
            fragment.setEditStatus(isEditStatus);
        }
        // Touch on the title bar is turned off while editing and turned back on when editing ends.
        if (isEditStatus) {
            titleLinearLayout.setTouchStatus(false);
        } else {
            titleLinearLayout.setTouchStatus(true);
        }
    }

    //当前页的联系人分类ID
    public String getContactClassID() {
        // Returns the keyid of the visible page, such as "1" for the first fixed tab, or an empty
        // string before any pages are loaded.
        return (fragments != null && fragments.size() > 0) ? fragments.get(viewpager.getCurrentItem()).keyid : "";
    }
}
