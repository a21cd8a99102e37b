/*
 * Hosts a pager of clue lists whose tabs are two fixed ones, "全部线索" (key "1") and "最近线索" (key
 * "2"), followed by one tab for each clue category loaded from the server. initView builds the
 * fixed fragments and the adapter, setListener wires the add button and the tab long-press and
 * close callbacks, and getXianSuoTypeList fetches categories for xiansuoTypeSuccess to rebuild the
 * tabs. customerCategoryList is kept aligned with the tab indexes by two blank entries at the
 * front, so a tab position can be used directly to look up its category. Creating, editing or
 * deleting a category each finish with a new fetch, which rebuilds every tab.
 */
package com.cytalin.instantmessage.ui.crm.xiansuo.fragment;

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
import com.cytalin.instantmessage.ui.crm.fragment.BaseCustomManagerFragment;
import com.cytalin.instantmessage.ui.crm.home.view.CrmTitleLinearLayout;
import com.cytalin.instantmessage.ui.crm.interfaces.MyItemCloseClickListener;
import com.cytalin.instantmessage.ui.crm.interfaces.MyItemLongClickListener;
import com.cytalin.instantmessage.ui.crm.view.RecyclerTabLayoutDelete;
import com.cytalin.instantmessage.ui.crm.xiansuo.dialog.CreateXianSuoCategoryDialog;
import com.cytalin.instantmessage.ui.crm.xiansuo.model.XianSuoTypyeEntity;
import com.cytalin.instantmessage.ui.crm.xiansuo.response.XianSuoTypeResponse;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/*
 线索分类页面
 */
public class CrmXianSuoViewPagerFragment extends BaseCustomManagerFragment implements View.OnClickListener, ViewPager.OnPageChangeListener, MyItemLongClickListener, MyItemCloseClickListener {

    protected RecyclerTabLayoutDelete mRecyclerTabLayout;
    private CrmTitleLinearLayout titleLinearLayout;
    private NoScrollViewPager viewpager;
    /**
     * Holds the two fixed tabs; they are created once in initView and reused on every rebuild.
     */
    private List<BaseCustomManagerFragment> baseFragments = new ArrayList<>();
    /**
     * The tabs in their current order: the fixed ones first, then one for each category.
     */
    private List<BaseCustomManagerFragment> fragments = new ArrayList<>();
    private CustomerManagementPageAdapter adapter;
    /**
     * Aligned with the tab indexes: entries 0 and 1 are blank placeholders, and server categories
     * start at index 2.
     */
    private List<XianSuoTypyeEntity> customerCategoryList = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View v = View.inflate(getActivity(), R.layout.activity_customer_management_viewpager, null);
        initView(v);
        setListener(v);
        getXianSuoTypeList();
        return v;
    }

    /**
     *初始化界面，添加固定分类
     */
    private void initView(View view) {

        // Both lists are cleared because onCreateView can run again when the view is recreated.
        baseFragments.clear();
        fragments.clear();

        viewpager = (NoScrollViewPager) view.findViewById(R.id.viewpager);
        titleLinearLayout = (CrmTitleLinearLayout) view.findViewById(R.id.tabview);
        //全部 和 最近
        baseFragments.add(new CrmXianSuoListFragment("全部线索", "1").setPosition(0));
        baseFragments.add(new CrmXianSuoListFragment("最近线索", "2").setPosition(1));

        adapter = new CustomerManagementPageAdapter(getChildFragmentManager());

        viewpager.setNoScroll(true);

        mRecyclerTabLayout = (RecyclerTabLayoutDelete) view.findViewById(R.id.recycler_tab_layout);

    }

    private void setListener(View view) {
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
            case R.id.iv_add_customer_type:
                // null is passed where the long-press path passes an existing category.
                CreateXianSuoCategoryDialog createDialog = new CreateXianSuoCategoryDialog(getActivity(), null);
                createDialog.tipShow(new BaseDialog.TipCallBack() {
                    @Override
                    public void tipCallBack(Object result) {
                        getXianSuoTypeList();
                    }
                });
                break;
        }
    }


    /**
     * 获取线索分类
     */
    private void getXianSuoTypeList() {
        Map<String, String> params = InstantMessageApplication.instance.getParams_2();
        Request<XianSuoTypeResponse> request = new Request<XianSuoTypeResponse>();
        request.loadDataPost(HttpConfig.CRM_CLUE_TYPE_LIST, XianSuoTypeResponse.class, null, params, new Request.OnNetWorkListener<XianSuoTypeResponse>() {
            @Override
            public void onSuccess(XianSuoTypeResponse object) {
                xiansuoTypeSuccess(object);
            }

            @Override
            public void onError() {
                // On error the rebuild still runs, leaving only the two fixed tabs.
                xiansuoTypeSuccess(null);
            }
        });
    }

    private void xiansuoTypeSuccess(XianSuoTypeResponse object) {
        //每次执行清空集合，重新添加Fragment和title
        fragments.clear();
        customerCategoryList.clear();
        // The same two fixed fragment instances lead the list on every rebuild.
        fragments.addAll(baseFragments);
        if (object != null && object.isVaild()) {
            customerCategoryList.addAll(object.getCrmClueTypeList());
            for (XianSuoTypyeEntity xiansuoType : object.getCrmClueTypeList()) {
                // setPosition reads the size before the add, so with two categories their tabs get
                // positions 2 and 3.
                fragments.add(new CrmXianSuoListFragment(xiansuoType.getTypeName(), xiansuoType.getClueTypeId()).setPosition(fragments.size()));
            }
        }
        // Placeholders shift the server categories to match the tabs; for example, tab 3 maps to
        // customerCategoryList.get(3), the second server category.
        customerCategoryList.add(0, new XianSuoTypyeEntity());
        customerCategoryList.add(1, new XianSuoTypyeEntity());
        if (adapter != null) {
            // The adapter is reattached and the tab layout is rebound before the new fragments are
            // set, on every rebuild.
            viewpager.setAdapter(adapter);
            mRecyclerTabLayout.setUpWithViewPager(viewpager);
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
    public void onItemLongClick(View view, int position) {
        // Tabs 0 and 1 are the fixed lists and have no category to edit.
        if (position >= 2) {
            CreateXianSuoCategoryDialog createDialog = new CreateXianSuoCategoryDialog(getActivity(), customerCategoryList.get(position));
            createDialog.tipShow(new BaseDialog.TipCallBack() {
                @Override
                public void tipCallBack(Object result) {
                    getXianSuoTypeList();
                }
            });
        }
    }

    @Override
    public void onItemCloseClick(View view, int position) {
        // The category is looked up by tab position and made final so the confirm callback can use
        // its id.
        final XianSuoTypyeEntity category = customerCategoryList.get(position);
        HintDialog delCategoryDialog = new HintDialog(getActivity(), "确定删除分类吗?", true);
        delCategoryDialog.tipShow(new BaseDialog.TipCallBack() {
            @Override
            public void tipCallBack(Object result) {
                delCategory(category.getClueTypeId());
            }
        });
    }


    /**
     * Indexes the local fragments list, while setEditStatus asks the adapter for the same
     * position.
     */
    public BaseCustomManagerFragment getCurrentFragment() {
        return fragments.get(viewpager.getCurrentItem());
    }

    @Override
    public void setEditStatus(boolean status) {
        BaseCustomManagerFragment fragment = adapter.getFragment(viewpager.getCurrentItem());
        if (fragment != null) {
            fragment.setEditStatus(status);
        }

        // Touch on the title layout is turned off while editing and turned back on when editing
        // ends.
        if (status) {
            titleLinearLayout.setTouchStatus(false);
        } else {
            titleLinearLayout.setTouchStatus(true);
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }


    /**
     * 删除分类
     */
    private void delCategory(String clueTypeId) {
        Map<String, String> params = InstantMessageApplication.instance.getParams_2();
        // Sends the clue type id of the category at the closed tab.
        params.put("clueTypeId", clueTypeId);
        Request<BaseResponse> request = new Request<BaseResponse>();
        request.loadDataPost(HttpConfig.CRM_CLUE_TYPE_DEL, BaseResponse.class, null, params, new Request.OnNetWorkListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse object) {
                // Any response triggers a refetch and full rebuild of the tabs; an error leaves
                // the tabs unchanged.
                getXianSuoTypeList();
            }

            @Override
            public void onError() {
            }
        });
    }

}
