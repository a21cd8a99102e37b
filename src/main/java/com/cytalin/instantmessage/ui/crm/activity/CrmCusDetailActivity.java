/*
 * Shows one company customer's detail screen: a header with name, last follow-up time, owner, deal
 * state and three prices; four tabbed fragments in a pager that cannot be swiped; and buttons to
 * follow or unfollow, call contacts, add follow-up records and create tasks. onCreate builds the
 * views, asks the server whether task creation is allowed, and requests the customer detail, which
 * onResume requests again. The detail response fills the static itemModel and the contact call
 * list, which the click handlers read later. The header collapses as the current page scrolls,
 * through the ScrollTabHolder callbacks. Its height is measured once after layout and posted on
 * EventBus.
 */
package com.cytalin.instantmessage.ui.crm.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.util.SparseArrayCompat;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.BMapManager;
import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.base.BaseDialog;
import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.base.HintDialog;
import com.cytalin.instantmessage.config.HttpConfig;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.crm.adapter.CustomerManagementPageAdapter;
import com.cytalin.instantmessage.ui.crm.dialog.CrmCusPhoneListDialog;
import com.cytalin.instantmessage.ui.crm.fragment.BaseCustomManagerFragment;
import com.cytalin.instantmessage.ui.crm.fragment.CrmCusAboutListFramgent;
import com.cytalin.instantmessage.ui.crm.fragment.CrmCusDetailInfoFramgent;
import com.cytalin.instantmessage.ui.crm.fragment.CrmCusGenjinListFramgent;
import com.cytalin.instantmessage.ui.crm.fragment.CrmCusGenjinTaskListFramgent;
import com.cytalin.instantmessage.ui.crm.model.CallEntity;
import com.cytalin.instantmessage.ui.crm.model.DanweiItemModel;
import com.cytalin.instantmessage.ui.crm.view.RecyclerTabLayoutNoOperation;
import com.cytalin.instantmessage.ui.crm.view.parallaxHeaderViewPager.ScrollTabHolder;
import com.cytalin.instantmessage.ui.destboard.eventbus.PandaEventBusObject;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.NoScrollViewPager;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.utils.DisplayUtil;
import com.cytalin.unificationmanagement.library.utils.StringUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 单位客户详情界面
 */
public class CrmCusDetailActivity extends BaseActivity implements ScrollTabHolder, View.OnClickListener, ViewPager.OnPageChangeListener {

    /**
     * Cleared and refilled in initView; list order matches the positions 0 to 3 given to each
     * fragment by setPosition.
     */
    List<BaseCustomManagerFragment> fragments = new ArrayList<BaseCustomManagerFragment>();
    /**
     * Static, so it is shared by every instance of this screen. It stays null until a valid detail
     * response arrives, and the click handlers read it from there.
     */
    public static DanweiItemModel itemModel;
    private TextView text_customername;
    private TextView text_followtime;
    private TextView text_ownername;
    private TextView text_dealstate;
    private TextView text_busiprice;
    private TextView text_contractprice;
    private TextView text_contractreturnprice;
    /**
     * Rebuilt from the response's contactList on each valid detail response; while it is empty,
     * the call button only shows a toast.
     */
    private List<CallEntity> callEntityList = new ArrayList<>();
    private TextView tv_follow;
    private ImageView image_view;
    /**
     * Static and set from the "customerId" intent extra in initView; setCrmCusDeatail sends it
     * only when it is not empty.
     */
    public static String customerId = "";
    private LinearLayout linear_creat_task;
    public static DanweiItemModel getItemModel() {
        return itemModel;
    }
    /**
     * False until the permission request in setJurisdictio reports a valid response, so an early
     * tap on the task button shows the hint dialog.
     */
    private boolean isjurisdictionl;
    public static void setItemModel(DanweiItemModel itemModel) {
        CrmCusDetailActivity.itemModel = itemModel;
    }

    /**
     * Order matters: the layout must be set before initView looks up views, and initView must run
     * before the two requests whose callbacks write into those views. On first start the detail is
     * requested here and again in onResume.
     */
    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.activity_crm_cus_detail);
        setImmergeState();
        initView();
        setJurisdictio();
        setCrmCusDeatail();
    }

    private int screenHeight;
    private NoScrollViewPager viewpager;
    // 标签
    private RecyclerTabLayoutNoOperation mRecyclerTabLayout;
    private CustomerManagementPageAdapter mPagerAdapter;
    private LinearLayout mHeader;
    private int mMinHeaderHeight;
    /**
     * Public static and written once by the global layout listener in initView; it is 0 until the
     * header has been laid out.
     */
    public static int mHeaderHeight;
    /**
     * Lowest translationY the header may reach: minus (header height minus 45dp). With a 600px
     * header at density 3, 45dp is 135px, so this is -465.
     */
    private int mMinHeaderTranslation;
    private ImageView imgBg;
    private View shade;

    /**
     * 初始化界面
     */
    private void initView() {
        findViewById(R.id.callPhone).setOnClickListener(this);
        // 获取屏幕的高度
        WindowManager wm = (WindowManager) BMapManager.getContext().getSystemService(Context.WINDOW_SERVICE);
        // Only used later to size the shade view to the full screen height.
        screenHeight = wm.getDefaultDisplay().getHeight();
        imgBg = (ImageView) findViewById(R.id.imgBg);
        shade = findViewById(R.id.shade);
        mHeader = (LinearLayout) findViewById(R.id.header);

        customerId = getIntent().getStringExtra("customerId");
        // The model of a customer shown before is dropped, so the actions wait for this
        // customer's detail.
        itemModel = null;
        fragments.clear();
        viewpager = (NoScrollViewPager) findViewById(R.id.id_stickynavlayout_viewpager);
        // 客户信息
        fragments.add(new CrmCusDetailInfoFramgent("客户信息", customerId).setPosition(0));
        // 跟进记录
        fragments.add(new CrmCusGenjinListFramgent("跟进记录", customerId).setPosition(1));
        // 跟进任务
        fragments.add(new CrmCusGenjinTaskListFramgent("跟进任务", customerId).setPosition(2));
        // 相关
        fragments.add(new CrmCusAboutListFramgent("相关", customerId).setPosition(3));


        mPagerAdapter = new CustomerManagementPageAdapter(getSupportFragmentManager());
        viewpager.setNoScroll(true);//禁止viewpager的左右滑动功能
        viewpager.setAdapter(mPagerAdapter);

        mRecyclerTabLayout = (RecyclerTabLayoutNoOperation) findViewById(R.id.recycler_tab_layout);
        mRecyclerTabLayout.setUpWithViewPager(viewpager);

        tv_follow = (TextView) findViewById(R.id.tv_follow);
        linear_creat_task = (LinearLayout) findViewById(R.id.linear_creat_task);
        text_customername = (TextView) findViewById(R.id.text_customername);
        text_followtime = (TextView) findViewById(R.id.text_followtime);
        text_ownername = (TextView) findViewById(R.id.text_ownername);
        text_dealstate = (TextView) findViewById(R.id.text_dealstate);
        text_busiprice = (TextView) findViewById(R.id.text_busiprice);
        text_contractprice = (TextView) findViewById(R.id.text_contractprice);
        text_contractreturnprice = (TextView) findViewById(R.id.text_contractreturnprice);
        // 返回按钮
        image_view = (ImageView) findViewById(R.id.back);
        // The adapter was attached before the fragments were handed over, so notifyDataSetChanged
        // is what makes the pager show the four pages.
        mPagerAdapter.setFragments(fragments);
        mPagerAdapter.notifyDataSetChanged();
        // These layout params are changed in place. top is 45dp plus the status bar height, for
        // example 90px plus 50px, which gives 140px at density 2.
        FrameLayout.LayoutParams params=(FrameLayout.LayoutParams) viewpager.getLayoutParams();
        // 只设置上外边距：标题栏高度加状态栏高度
        int top= DisplayUtil.dip2px(context,45);
        top+=getStatusBarHeight();
        params.setMargins(0,top,0,0);
        /*添加跟进记录*/
        findViewById(R.id.genjin_record).setOnClickListener(this);
        // Registers this activity with the adapter as its ScrollTabHolder; onScroll below is the
        // callback that moves the header.
        mPagerAdapter.setTabHolderScrollingContent(this);
        viewpager.setOnPageChangeListener(this);
        /*添加任务*/
        linear_creat_task.setOnClickListener(this);
        tv_follow.setOnClickListener(this);
        image_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        FrameLayout headerContainer = (FrameLayout) findViewById(R.id.headerContainer);
        FrameLayout.LayoutParams params_headerContainer = (FrameLayout.LayoutParams) headerContainer.getLayoutParams();
        // 只设置上外边距
        params_headerContainer.setMargins(0,top,0,0);

        // The header's measured height is only known after layout, so the sizes that depend on it
        // are computed in this listener.
        ViewTreeObserver vto = mHeader.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener first makes the measurement and the EventBus post happen
                // only once.
                mHeader.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                mHeaderHeight = mHeader.getMeasuredHeight();
                mMinHeaderHeight = mHeaderHeight - DisplayUtil.dip2px(CrmCusDetailActivity.this, 45);
                mMinHeaderTranslation = -mMinHeaderHeight;
                // Posts the measured header height on the default EventBus, tagged with the
                // header-height type.
                EventBus.getDefault().post(new PandaEventBusObject(mHeaderHeight, PandaEventBusObject.CRM_CUS_DETIAL_SETTING_HEADER_HEIGHT));
                ViewGroup.LayoutParams imgLayoutParamsparams = imgBg.getLayoutParams();
                // The background image spans the status bar, the 45dp title bar and the whole
                // header.
                imgLayoutParamsparams.height = getStatusBarHeight()+DisplayUtil.dip2px(CrmCusDetailActivity.this, 45) + mHeaderHeight;
                ViewGroup.LayoutParams paramsparams = shade.getLayoutParams();
                paramsparams.height = screenHeight;
            }
            });


    }

    /**
     * 获取 状态栏高度
     * @return
     */
    @Override
    public int getStatusBarHeight() {
        // Stays 0 when the system "status_bar_height" dimen cannot be found.
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            /*关注 / 取消关注*/
            case R.id.tv_follow:
                // Nothing happens until a detail has loaded. An isAttention of "1" means the
                // customer is already followed, so the tap cancels; any other value follows.
                if(itemModel!=null) {
                    if (itemModel.crmCustomer != null) {
                        if ("1".equals(itemModel.crmCustomer.isAttention)) {
                            setCancelFollow(itemModel.crmCustomer.id);
                        } else {
                            setFollow(itemModel.crmCustomer.id);
                        }
                    }
                }
                break;
            /*打电话*/
            case R.id.callPhone:

                // An empty list means the last valid detail had no contacts, or no valid detail
                // has arrived yet.
                if(callEntityList==null||callEntityList.isEmpty()){
                    ToastUtil.showToast(this,"没有联系人信息");
                    break;
                }
                CrmCusPhoneListDialog phoneListDialog = new CrmCusPhoneListDialog(this,callEntityList);
                phoneListDialog.tipShow(new BaseDialog.TipCallBack() {
                    @Override
                    public void tipCallBack(Object dialog) {

                    }
                });
                break;
            /*添加跟进记录*/
            case R.id.genjin_record:
                // Passes the current itemModel, which is still null if no valid detail has
                // arrived.
                startActivity(new Intent(this,CreateCrmCusGenjinActivity.class).putExtra("item",itemModel));
                break;
            case R.id.linear_creat_task:
                // Depends on the permission result stored by setJurisdictio; without it, a hint
                // dialog points to the web settings.
                if(isjurisdictionl) {
                    startActivity(new Intent(this, CreateCrmCusGenjinTaskActivity.class).putExtra("item", itemModel));
                }else{

                    HintDialog hintDialog = new HintDialog(context,"请在网页端的左侧菜单【系统设置->工作板设置】中设置工作板", true, "NoOk");
                    hintDialog.tipShow(new BaseDialog.TipCallBack() {
                        @Override
                        public void tipCallBack(Object dialog) {

                        }
                    });
                }
                break;

        }
    }

    // ==================滑动标签START===================
    // 页面滑动中
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Runs only while the pager is actually between pages. It picks the holder of the page
        // being moved to: if position is below currentItem the move is leftward and the target is
        // position, otherwise it is position + 1. With currentItem 1, scrolling right reports
        // position 1, so the holder at 2 is used.
        if (positionOffsetPixels > 0) {
            int currentItem = viewpager.getCurrentItem();
            SparseArrayCompat<ScrollTabHolder> scrollTabHolders = mPagerAdapter.getScrollTabHolders();
            ScrollTabHolder currentHolder;
            if (position < currentItem) {
                // valueAt takes an index into the sparse array, not a key, so the page position is
                // used as that index.
                currentHolder = scrollTabHolders.valueAt(position);
            } else {
                currentHolder = scrollTabHolders.valueAt(position + 1);
            }
            // Resets the target page's scroll and puts the header and shade back in their fully
            // expanded place, so the new page starts from the top.
            currentHolder.adjustScroll(0);
            mHeader.setTranslationY(0);
            shade.setTranslationY(0);
        }
    }

    // 选中某个标签
    @Override
    public void onPageSelected(int position) {
        SparseArrayCompat<ScrollTabHolder> scrollTabHolders = mPagerAdapter.getScrollTabHolders();
        // Same reset as during a page move, applied to the page that was just selected.
        ScrollTabHolder currentHolder = scrollTabHolders.valueAt(position);
        currentHolder.adjustScroll(0);
        mHeader.setTranslationY(0);
        shade.setTranslationY(0);
    }

    /**
     * Left empty because the activity has no scrolling content of its own to adjust.
     */
    @Override
    public void adjustScroll(int scrollHeight) {

    }

    @Override
    public void onScroll(View view, int scrollY, int pagePosition) {
        // Scroll reports from pages other than the current one are ignored, so only the visible
        // page moves the header.
        if (viewpager.getCurrentItem() == pagePosition) {
            Log.i("ttttttt", "scrollY  " + scrollY + "mMinHeaderTranslation  = " + mMinHeaderTranslation);
            // Header and shade follow the scroll but are clamped at mMinHeaderTranslation: scrollY
            // 200 gives -200, while scrollY 700 with a minimum of -465 stops at -465.
            mHeader.setTranslationY(Math.max(-scrollY, mMinHeaderTranslation));
            shade.setTranslationY(Math.max(-scrollY, mMinHeaderTranslation));
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    // =============滑滑动标签END ===================

    /**
     * 查看客户详情
     */
    private void setCrmCusDeatail() {
        // Starts from the application's common request params; customerId is added only when it is
        // not empty.
        Map<String, String> params = InstantMessageApplication.getInstance().getParams_2();
        if (!StringUtils.isEmpty(customerId)) {
            params.put("customerId", customerId);
        }

        // Both outcomes go to onsuccess. The error path passes null, which leaves the screen
        // unchanged.
        new Request<DanweiItemModel>().loadDataPost(HttpConfig.CRM_DANWEI_CUS_CATEGORY_DETAIL, DanweiItemModel.class, null, params, new Request.OnNetWorkListener<DanweiItemModel>() {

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

    /**
     * Acts only on a valid response: it replaces itemModel, rebuilds the call list from
     * contactList, and fills the header texts from crmCustomer and priceMap. Null or invalid
     * responses change nothing.
     */
    private void onsuccess(DanweiItemModel object) {
        if (object != null) {
            if (object.isVaild()) {
                itemModel=object;
                callEntityList.clear();
                // Each contact becomes one CallEntity with its name and tel, which the phone list
                // dialog later displays.
                for(int i=0;i<object.contactList.size();i++){
                    CallEntity callEntity = new CallEntity();
                    callEntity.name = object.contactList.get(i).contactName;
                    callEntity.phoneNumber =object.contactList.get(i).tel;
                    callEntityList.add(callEntity);
                }

                text_customername.setText(object.crmCustomer.customerName);
                text_followtime.setText("最后跟进时间："+object.crmCustomer.followTime);
                text_ownername.setText("负责人："+object.crmCustomer.ownerName);
                text_dealstate.setText("成交状态："+object.crmCustomer.dealState);
                text_busiprice.setText(object.priceMap.busiPrice);
                text_contractprice.setText(object.priceMap.contractPrice);
                text_contractreturnprice.setText(object.priceMap.contractReturnPrice);
                if (object != null) {
                    if (object.crmCustomer != null) {
                        // Picks the pressed icon and "已关注" when isAttention is "1", and otherwise
                        // the normal icon and "关注".
                        if ("1".equals(itemModel.crmCustomer.isAttention)) {
                            Drawable nav_up = getResources().getDrawable(R.drawable.crm_follow_pressed);
                            // setCompoundDrawables draws using the drawable's own bounds, so the
                            // bounds are set to its minimum size first.
                            nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                            tv_follow.setCompoundDrawables(null, nav_up, null, null);
                            tv_follow.setCompoundDrawablePadding(DisplayUtil.dip2px(this, 5));
                            tv_follow.setText("已关注");
                        }else{
                            Drawable nav_up = getResources().getDrawable(R.drawable.crm_follow_normal);
                            nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                            tv_follow.setCompoundDrawables(null, nav_up, null, null);
                            tv_follow.setCompoundDrawablePadding(DisplayUtil.dip2px(this, 5));
                            tv_follow.setText("关注");
                        }
                    }
                }
            }
        }

    }

    @Override
    protected void onResume() {
        // Requests the detail again each time the screen comes back to the front, for example
        // after a follow-up creation screen started from onClick has finished.
        super.onResume();
        setCrmCusDeatail();
    }

    /**
     * 关注
     */
    private void setFollow(String id) {
        // The customer id is sent under the "item" key.
        Map<String, String> params = InstantMessageApplication.instance.getParams_2();
        params.put("item", id);

        new Request<BaseResponse>().loadDataPost(HttpConfig.CRM_FOLLOW, BaseResponse.class, null, params, new Request.OnNetWorkListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse object) {
                if (object != null) {
                    if (object.isVaild()) {
                        ToastUtil.getInstance(CrmCusDetailActivity.this).show("关注成功");
                        // On success the detail is reloaded so that isAttention and the follow
                        // label reflect the server's new state.
                        setCrmCusDeatail();

                    } else {
                        ToastUtil.getInstance(CrmCusDetailActivity.this).show(object.getMsg());
                    }
                } else {
                    ToastUtil.getInstance(CrmCusDetailActivity.this).show("网络请求失败");
                }
            }

            @Override
            public void onError() {
                ToastUtil.getInstance(CrmCusDetailActivity.this).show("网络请求失败");
            }
        });
    }
    /**
     * 取消关注
     */
    private void setCancelFollow(String id) {
        Map<String, String> params = InstantMessageApplication.instance.getParams_2();
        params.put("item", id);


        // Mirrors setFollow but uses the cancel endpoint and a different success toast; a null
        // response and an error both show the same network failure toast.
        new Request<BaseResponse>().loadDataPost(HttpConfig.CRM_CANCEL_FOLL0W, BaseResponse.class, null, params, new Request.OnNetWorkListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse object) {
               if (object != null) {
                    if (object.isVaild()) {
                        ToastUtil.getInstance(CrmCusDetailActivity.this).show("取消关注成功");
                        setCrmCusDeatail();

                    } else {
                        ToastUtil.getInstance(CrmCusDetailActivity.this).show(object.getMsg());
                    }
                } else {
                    ToastUtil.getInstance(CrmCusDetailActivity.this).show("网络请求失败");
                }
            }

            @Override
            public void onError() {
                ToastUtil.getInstance(CrmCusDetailActivity.this).show("网络请求失败");
            }
        });
    }
    /**
     * 获取跟进任务权限
     */
    private void setJurisdictio() {
        // Sends only the common params, with no customer id, so the permission does not depend on
        // which customer is shown.
        Map<String, String> params = InstantMessageApplication.instance.getParams_2();

        new Request<BaseResponse>().loadDataPost(HttpConfig.CRM_CUS_FOLLOWUP_JURISDICTION, BaseResponse.class, null, params, new Request.OnNetWorkListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse object) {
                if (object != null) {
                    if (object.isVaild()) {
                       // Only a valid response grants the permission; every other outcome clears
                       // it and shows a toast.
                       isjurisdictionl=true;

                    } else {
                        isjurisdictionl=false;
                        ToastUtil.getInstance(CrmCusDetailActivity.this).show(object.getMsg());
                    }
                } else {
                    isjurisdictionl=false;
                    ToastUtil.getInstance(CrmCusDetailActivity.this).show("网络请求失败");
                }
            }

            @Override
            public void onError() {
                isjurisdictionl=false;
                ToastUtil.getInstance(CrmCusDetailActivity.this).show("网络请求失败");
            }
        });
    }



}
