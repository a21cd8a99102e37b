/*
 * Shows one contract's detail screen: a collapsing header with name, status, code and amount sits
 * above a two-page pager holding a basic-info page and a task page, both built with the contract
 * id from the launching intent. onCreate reads the id, builds the views and pages in initView,
 * then requests the contract; the response fills the header and is posted over EventBus. The
 * activity is the ScrollTabHolder for the pager's pages. When onScroll is called for the page on
 * screen, it slides the header and shade up until only a 45dp strip of header stays visible, and a
 * page change resets both the incoming page and the header to zero. The header height is measured
 * once after the first layout and is also posted over EventBus.
 */
package com.cytalin.instantmessage.ui.newcontract.activity;

import android.os.Bundle;
import android.support.v4.util.SparseArrayCompat;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.base.BasePageFragment;
import com.cytalin.instantmessage.base.EventBusObject;
import com.cytalin.instantmessage.base.FragmentPageAdapter;
import com.cytalin.instantmessage.config.HttpConfig;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.crm.view.RecyclerTabLayoutNoOperation;
import com.cytalin.instantmessage.ui.crm.view.parallaxHeaderViewPager.ScrollTabHolder;
import com.cytalin.instantmessage.ui.newcontract.fragment.ContractMagementBaseInfoFragment;
import com.cytalin.instantmessage.ui.newcontract.fragment.ContractMagementTaskFragment;
import com.cytalin.instantmessage.ui.newcontract.model.ContractBaseInfoEntity;
import com.cytalin.instantmessage.ui.newcontract.response.ContractBaseInfoResponse;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.NoScrollViewPager;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.utils.DisplayUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 合同管理--》合同详情
 */
public class ContractMagementDetailActivity extends BaseActivity implements ScrollTabHolder, View.OnClickListener, ViewPager.OnPageChangeListener {
    /**
     * Pages in pager order: index 0 is the basic-info page and index 1 the task page, matching the
     * positions set on them.
     */
    List<BasePageFragment> fragments = new ArrayList<>();
    /**
     * Measured header height in pixels, set once after the first layout. It is static, so every
     * instance shares it, and it stays 0 until that measurement.
     */
    public static int mHeaderHeight;
    private FragmentPageAdapter mPagerAdapter;
    private ImageView imgBg_contract_magement;
    private View shade;
    private ImageView image_view;
    private LinearLayout header_contract_magement;
    private RecyclerTabLayoutNoOperation recycler_tab_layout_contract_magement;
    private NoScrollViewPager id_stickynavlayout_viewpager_contract_magement;
    private int mMinHeaderHeight;
    private int screenHeight;
    /**
     * Lowest translationY the header may take, equal to minus the header height less 45dp. It
     * stays 0 until the header is measured, so before then onScroll never moves the header up.
     */
    private int mMinHeaderTranslation;
/**
 * Contract id from the intent's "contractId" extra; it goes both to the two pages and to the
 * detail request.
 */
private String contractId;
private TextView tv_contract_magement_name;
    private TextView tv_contract_magement_status;
    private TextView tv_contract_magement_code;

    private TextView tv_contract_magement_conamount;

    /**
     * Last contract loaded from a valid response; null until one arrives.
     */
    private ContractBaseInfoEntity contractBaseInfoEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contract_magement_detail);
        setImmergeState();
         // Read before initView because the pages are constructed with this id.
         contractId=getIntent().getStringExtra("contractId");
        initView();
        // Runs after initView because the response handler writes into the text views found there.
        getContractDetail();
    }

    private void initView() {

        screenHeight = DisplayUtil.heightPixels;
        imgBg_contract_magement = (ImageView) findViewById(R.id.imgBg_contract_magement);

        shade = findViewById(R.id.shade);
        header_contract_magement = (LinearLayout) findViewById(R.id.header_contract_magement);
        fragments.clear();
        // These positions are the page numbers that onScroll compares with the pager's current
        // item.
        fragments.add(new ContractMagementBaseInfoFragment("基本信息",contractId).setPosition(0));
        fragments.add(new ContractMagementTaskFragment("合同任务",contractId).setPosition(1));
        id_stickynavlayout_viewpager_contract_magement = (NoScrollViewPager) findViewById(R.id.id_stickynavlayout_viewpager_contract_magement);
        mPagerAdapter = new FragmentPageAdapter(getSupportFragmentManager());

        id_stickynavlayout_viewpager_contract_magement.setNoScroll(true);
        id_stickynavlayout_viewpager_contract_magement.setAdapter(mPagerAdapter);
        recycler_tab_layout_contract_magement = (RecyclerTabLayoutNoOperation) findViewById(R.id.recycler_tab_layout_contract_magement);
        recycler_tab_layout_contract_magement.setUpWithViewPager(id_stickynavlayout_viewpager_contract_magement);
        image_view = (ImageView) findViewById(R.id.back);

        mPagerAdapter.setFragments(fragments);
        mPagerAdapter.notifyDataSetChanged();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) id_stickynavlayout_viewpager_contract_magement.getLayoutParams();

        // Content starts below a 45dp title bar plus the status bar. For example, at density 3
        // with a 72px status bar this gives 135 + 72 = 207px.
        int top = DisplayUtil.dip2px(context, 45);
        top += getStatusBarHeight();

        // The margin is changed on the existing LayoutParams before the first layout pass, so it
        // takes effect without a setLayoutParams call.
        params.setMargins(0, top, 0, 0);
        // Hands this activity to the adapter as the ScrollTabHolder for its pages.
        mPagerAdapter.setTabHolderScrollingContent(this);
        id_stickynavlayout_viewpager_contract_magement.setOnPageChangeListener(this);


        image_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //headerContainer设置
        final FrameLayout headerContainer = (FrameLayout) findViewById(R.id.headerContainer_contract_magement);
        final FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) headerContainer.getLayoutParams();

        // The header container gets the same top offset as the pager, so both begin below the
        // title and status bars.
        layoutParams.setMargins(0, top, 0, 0);

        ViewTreeObserver vto = header_contract_magement.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener first makes this measurement run once instead of on every
                // later layout.
                header_contract_magement.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                mHeaderHeight = header_contract_magement.getMeasuredHeight();
                // Example: a 300px header with 45dp = 135px gives mMinHeaderHeight 165 and
                // mMinHeaderTranslation -165, so 135px of header stays on screen when fully
                // collapsed.
                mMinHeaderHeight = mHeaderHeight - DisplayUtil.dip2px(ContractMagementDetailActivity.this, 45);
                mMinHeaderTranslation = -mMinHeaderHeight;
                EventBus.getDefault().post(new EventBusObject("update_view_header_height", mHeaderHeight));
                ViewGroup.LayoutParams params = imgBg_contract_magement.getLayoutParams();
                //设置布局高度
                //title的高度 + status的高度 + header_contract_magement的高度
                params.height = getStatusBarHeight() + DisplayUtil.dip2px(ContractMagementDetailActivity.this, 45) + mHeaderHeight;
                // The shade is sized to the full screen height read from DisplayUtil.heightPixels
                // in initView.
                ViewGroup.LayoutParams params2 = shade.getLayoutParams();
                params2.height = screenHeight;
            }
        });

        tv_contract_magement_name = (TextView) findViewById(R.id.tv_contract_magement_name);
        tv_contract_magement_status=(TextView) findViewById(R.id.tv_contract_magement_status);
        tv_contract_magement_code=(TextView) findViewById(R.id.tv_contract_magement_code);
        tv_contract_magement_conamount=(TextView) findViewById(R.id.tv_contract_magement_conamount);


    }


    /**
     * Returns null until a valid detail response has been handled.
     */
    public ContractBaseInfoEntity getContractBaseInfoEntity() {
        return contractBaseInfoEntity;
    }

    @Override
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }


    @Override
    public void onClick(View v) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Acts only while a drag has moved the pages; an offset of 0 means the pager is settled.
        if (positionOffsetPixels > 0) {
            int currentItem = id_stickynavlayout_viewpager_contract_magement.getCurrentItem();
            SparseArrayCompat<ScrollTabHolder> scrollTabHolders = mPagerAdapter.getScrollTabHolders();
            ScrollTabHolder currentHolder;
            // Picks the page coming into view. If position is below the current item the user is
            // moving back to position, otherwise forward to position + 1. Example: with current 0,
            // dragging toward page 1 gives position 0 and so valueAt(1); with current 1, dragging
            // back gives position 0 and so valueAt(0). valueAt indexes holders in key order, not
            // by key.
            if (position < currentItem) {
                currentHolder = scrollTabHolders.valueAt(position);
            } else {
                currentHolder = scrollTabHolders.valueAt(position + 1);

            }

            // The incoming page is scrolled to its top and the header fully shown, so a collapsed
            // header never sits over an unscrolled page.
            currentHolder.adjustScroll(0);

            header_contract_magement.setTranslationY(0);
            shade.setTranslationY(0);

        }
    }

    @Override
    public void onPageSelected(int position) {
        SparseArrayCompat<ScrollTabHolder> scrollTabHolders = mPagerAdapter.getScrollTabHolders();
        // Same reset as during a drag, applied to the newly selected page.
        ScrollTabHolder currentHolder = scrollTabHolders.valueAt(position);
        currentHolder.adjustScroll(0);

        header_contract_magement.setTranslationY(0);
        shade.setTranslationY(0);
    }

    @Override
    public void adjustScroll(int scrollHeight) {

    }

    @Override
    public void onScroll(View view, int scrollY, int pagePosition) {
        // Only the page on screen moves the header; reports from the other page are ignored.
        if (id_stickynavlayout_viewpager_contract_magement.getCurrentItem() == pagePosition) {
            Log.i("ttttttt", "scrollY  " + scrollY + "mMinHeaderTranslation  = " + mMinHeaderTranslation);
            // Clamps the translation. scrollY 100 gives -100, while scrollY 400 with
            // mMinHeaderTranslation -165 gives -165, holding the header collapsed. The shade moves
            // by the same amount so it stays aligned.
            header_contract_magement.setTranslationY(Math.max(-scrollY, mMinHeaderTranslation));
            shade.setTranslationY(Math.max(-scrollY, mMinHeaderTranslation));
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
    //客户
    private void getContractDetailCUS() {

        // Customer variant of the detail request: it sends only the shared params and organization
        // id, with no contractId, and uses the same result handler.
        Map<String, String> params = InstantMessageApplication.getInstance().getParams_2();
        InstantMessageApplication.getInstance().getorganid(params);
        new Request<ContractBaseInfoResponse>().loadDataGet(HttpConfig.CONTRACT_TASK_DETAIL_CUSTOMER, ContractBaseInfoResponse.class, params,
                new Request.OnNetWorkListener<ContractBaseInfoResponse>() {

                    @Override
                    public void onSuccess(ContractBaseInfoResponse object) {
                        getContractInfoSuccess(object);
                    }

                    @Override
                    public void onError() {
                        getContractInfoSuccess(null);
                    }
                });
    }

    private void getContractDetail() {


        Map<String, String> params = InstantMessageApplication.getInstance().getParams_2();
        InstantMessageApplication.getInstance().getorganid(params);
        params.put("contractId",contractId);
        new Request<ContractBaseInfoResponse>().loadDataGet(HttpConfig.CONTRACT_BASE_INFO, ContractBaseInfoResponse.class, params,
                new Request.OnNetWorkListener<ContractBaseInfoResponse>() {

                    @Override
                    public void onSuccess(ContractBaseInfoResponse object) {
                        getContractInfoSuccess(object);
                    }

                    @Override
                    public void onError() {
                        // A failed request is passed on as null, which the handler reports as a
                        // connection failure.
                        getContractInfoSuccess(null);
                    }
                });
    }

    /**
     * Has three outcomes: null shows a network-failure toast, an invalid response shows the
     * server's message, and a valid one stores the entity, fills the header and notifies the
     * pages.
     */
    private void getContractInfoSuccess(ContractBaseInfoResponse object) {
        if (null != object) {
            if (object.isVaild()) {
                contractBaseInfoEntity = object.getItems();
                tv_contract_magement_name.setText(contractBaseInfoEntity.getConName());
                tv_contract_magement_status.setText(contractBaseInfoEntity.getConStatusName());
                tv_contract_magement_code.setText(contractBaseInfoEntity.getConCode());
                // The amount is shown with a yuan suffix.
                tv_contract_magement_conamount.setText(contractBaseInfoEntity.getConAmount()+"元");
                // Pages already made receive the loaded entity through this event, after the header
                // text has been set; a page made later reads it through getContractBaseInfoEntity.
                EventBus.getDefault().post(new EventBusObject("set_contract_info_to_fragment",contractBaseInfoEntity));
            } else {
                ToastUtil.getInstance(this).show(object.getMsg());
            }
        } else {
            ToastUtil.getInstance(this).show("网络连接失败");
        }

    }




}
