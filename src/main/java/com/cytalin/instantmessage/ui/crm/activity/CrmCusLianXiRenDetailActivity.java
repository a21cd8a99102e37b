/*
 * Shows one CRM contact's detail screen. It reads the contact id from the launching intent and
 * builds four tab fragments from it. It then loads the contact's detail by POST, fills the header
 * text views and a one-entry call list, and lets the header slide up as the visible tab's content
 * scrolls. The static contactId and itemModel carry the id and the last valid response to other
 * code. initView must run before the detail request, because onsuccess writes into the views it
 * finds. A separate request sets the permission flag that onClick checks before opening the task
 * screen.
 */
package com.cytalin.instantmessage.ui.crm.activity;

import android.content.Context;
import android.content.Intent;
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
import com.cytalin.instantmessage.ui.crm.fragment.CrmCusLianXiRenDetailInfoFramgent;
import com.cytalin.instantmessage.ui.crm.fragment.CrmCusLianXiRenGenjinListFramgent;
import com.cytalin.instantmessage.ui.crm.fragment.CrmLianXiRenAboutListFramgent;
import com.cytalin.instantmessage.ui.crm.fragment.CrmLianXiRenGenjinTaskListFramgent;
import com.cytalin.instantmessage.ui.crm.model.CallEntity;
import com.cytalin.instantmessage.ui.crm.response.CusLianXiRenResponse;
import com.cytalin.instantmessage.ui.crm.view.RecyclerTabLayoutNoOperation;
import com.cytalin.instantmessage.ui.crm.view.parallaxHeaderViewPager.ScrollTabHolder;
import com.cytalin.instantmessage.ui.destboard.eventbus.PandaEventBusObject;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.NoScrollViewPager;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.utils.DisplayUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CrmCusLianXiRenDetailActivity extends BaseActivity implements ScrollTabHolder, View.OnClickListener, ViewPager.OnPageChangeListener {

    /**
     * Full measured header height in pixels. It is set once after the first layout pass and posted
     * over EventBus so tab content can reserve that much space.
     */
    public static int mHeaderHeight;
    private LinearLayout mHeader;

    private CustomerManagementPageAdapter mPagerAdapter;
    List<BaseCustomManagerFragment> fragments = new ArrayList<>();
    private RecyclerTabLayoutNoOperation mRecyclerTabLayout;
    private NoScrollViewPager viewpager;
    private ImageView image_view;
    /**
     * Contact id taken from the intent extra "contactId". It is passed to every fragment and sent
     * with each detail request.
     */
    public static String contactId;
    private TextView text_contactName, text_contactAlias, text_customername, text_followtime, text_dealstate, text_type;
    private LinearLayout linear_creat_task;

    public com.cytalin.instantmessage.ui.crm.response.CusLianXiRenResponse getItemModel() {
        return itemModel;
    }

    public void setItemModel(com.cytalin.instantmessage.ui.crm.response.CusLianXiRenResponse itemModel) {
        this.itemModel = itemModel;
    }

    /**
     * Last valid detail response. It stays null until the first valid load, and it is sent as the
     * "item" extra to the create screens in onClick.
     */
    public static com.cytalin.instantmessage.ui.crm.response.CusLianXiRenResponse itemModel;
    /**
     * Stays false until the permission request returns a valid response, so a tap before that
     * answer arrives shows the hint dialog.
     */
    private boolean isjurisdictionl;//是否有权限添加任务

    /**
     * Holds at most one entry, rebuilt on each valid detail load. While it is empty, the call
     * button only shows a toast.
     */
    private List<CallEntity> callEntityList = new ArrayList<CallEntity>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crm_cus_lianxiren_detail);
        // onCreate runs initView, then the permission request, then the detail request. onResume
        // also requests the detail, so the first launch issues that request twice.
        setImmergeState();
        initView();
        setJurisdictio();
        setCrmCusDeatail();

    }

    private void initView() {
        findViewById(R.id.callPhone).setOnClickListener(this);
        // Screen height in pixels, later used as the shade's height.
        WindowManager wm = (WindowManager) BMapManager.getContext().getSystemService(Context.WINDOW_SERVICE);
        screenHeight = wm.getDefaultDisplay().getHeight();

        imgBg = (ImageView) findViewById(R.id.imgBg);
        shade = findViewById(R.id.shade);

        text_contactAlias = (TextView) findViewById(R.id.text_contactAlias);
        text_contactName = (TextView) findViewById(R.id.text_contactName);
        text_type = (TextView) findViewById(R.id.text_type);

        mHeader = (LinearLayout) findViewById(R.id.header);
        // The id must be read before the fragments below are built, since each one receives it.
        contactId = getIntent().getStringExtra("contactId");
        linear_creat_task = (LinearLayout) findViewById(R.id.linear_creat_task);
        findViewById(R.id.genjin_record).setOnClickListener(this);
        fragments.clear();
        viewpager = (NoScrollViewPager) findViewById(R.id.id_stickynavlayout_viewpager);
        // Each fragment's position (0 to 3) matches its tab index, which the scroll callbacks use
        // to find the right page.
        fragments.add(new CrmCusLianXiRenDetailInfoFramgent("联系人信息", contactId).setPosition(0));
        fragments.add(new CrmCusLianXiRenGenjinListFramgent("跟进记录", contactId).setPosition(1));
        fragments.add(new CrmLianXiRenGenjinTaskListFramgent("跟进任务", contactId).setPosition(2));
        fragments.add(new CrmLianXiRenAboutListFramgent("相关", contactId).setPosition(3));

        mPagerAdapter = new CustomerManagementPageAdapter(getSupportFragmentManager());
        // The adapter reports tab scroll events back to this activity through ScrollTabHolder,
        // which drives onScroll.
        mPagerAdapter.setTabHolderScrollingContent(this);

        linear_creat_task.setOnClickListener(this);
        // Swiping is disabled, so pages change only through the tab layout.
        viewpager.setNoScroll(true);
        viewpager.setAdapter(mPagerAdapter);
        viewpager.setOnPageChangeListener(this);

        mRecyclerTabLayout = (RecyclerTabLayoutNoOperation) findViewById(R.id.recycler_tab_layout);
        mRecyclerTabLayout.setUpWithViewPager(viewpager);
        // The fragments are given to the adapter after the tab layout is bound, and
        // notifyDataSetChanged makes the pager and tabs pick them up.
        mPagerAdapter.setFragments(fragments);
        mPagerAdapter.notifyDataSetChanged();

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) viewpager.getLayoutParams();
        // Top offset is 45dp plus the status bar height. For example, at density 3 with a 72px
        // status bar that is 135 + 72 = 207px. It is applied to both the pager and the header
        // container so both sit below the title bar.
        int top = DisplayUtil.dip2px(context, 45);
        top += getStatusBarHeight();
        params.setMargins(0, top, 0, 0);
        text_customername = (TextView) findViewById(R.id.text_customer);
        text_followtime = (TextView) findViewById(R.id.text_followtime);

        text_dealstate = (TextView) findViewById(R.id.text_dealstate);
        image_view = (ImageView) findViewById(R.id.back);
        image_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        FrameLayout headerContainer = (FrameLayout) findViewById(R.id.headerContainer);
        FrameLayout.LayoutParams headerParams = (FrameLayout.LayoutParams) headerContainer.getLayoutParams();
        headerParams.setMargins(0, top, 0, 0);


        ViewTreeObserver vto = mHeader.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself on its first call, so the header is measured only
                // once, after it has a real size.
                mHeader.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                mHeaderHeight = mHeader.getMeasuredHeight();
                // Smallest header height is the full height minus 45dp. For example, a 600px
                // header at density 3 gives 600 − 135 = 465, so the translation floor is −465 and
                // 135px of header stays visible.
                mMinHeaderHeight = mHeaderHeight - DisplayUtil.dip2px(CrmCusLianXiRenDetailActivity.this, 45);

                mMinHeaderTranslation = -mMinHeaderHeight;
                EventBus.getDefault().post(new PandaEventBusObject(mHeaderHeight, PandaEventBusObject.CRM_CUS_DETIAL_SETTING_HEADER_HEIGHT));

                ViewGroup.LayoutParams paramsImg = imgBg.getLayoutParams();
                // The background image covers the status bar, the 45dp bar and the whole header.
                paramsImg.height = getStatusBarHeight() + DisplayUtil.dip2px(CrmCusLianXiRenDetailActivity.this, 45) + mHeaderHeight;
                ViewGroup.LayoutParams paramsShade = shade.getLayoutParams();
                paramsShade.height = screenHeight;
            }
        });
    }

    private int mMinHeaderHeight;
    private int mMinHeaderTranslation;
    private ImageView imgBg;
    private View shade;
    private int screenHeight;


    @Override
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = this.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = this.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }


    @Override
    public void adjustScroll(int scrollHeight) {

    }

    @Override
    public void onScroll(View view, int scrollY, int pagePosition) {
        // Only scrolls reported by the page currently shown move the header, so offscreen pages
        // cannot shift it.
        if (viewpager.getCurrentItem() == pagePosition) {
            Log.i("ttttttt", "scrollY  " + scrollY + "mMinHeaderTranslation  = " + mMinHeaderTranslation);
            // Math.max clamps the upward shift. For example, scrollY 200 gives −200, while scrollY
            // 600 with a floor of −465 gives −465. The shade moves in step with the header.
            mHeader.setTranslationY(Math.max(-scrollY, mMinHeaderTranslation));
            shade.setTranslationY(Math.max(-scrollY, mMinHeaderTranslation));
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


        // A positive pixel offset means a page transition is under way.
        if (positionOffsetPixels > 0) {
            int currentItem = viewpager.getCurrentItem();
            SparseArrayCompat<ScrollTabHolder> scrollTabHolders = mPagerAdapter.getScrollTabHolders();
            ScrollTabHolder currentHolder;

            // valueAt indexes the holders by storage order, not by key. A lower position means the
            // page to the left is coming in; otherwise the holder after position is taken.
            if (position < currentItem) {
                currentHolder = scrollTabHolders.valueAt(position);
            } else {
                currentHolder = scrollTabHolders.valueAt(position + 1);
            }
            // The incoming page's scroll is reset and the header and shade are put back at 0, so
            // the new tab starts fully expanded.
            currentHolder.adjustScroll(0);
            mHeader.setTranslationY(0);
            shade.setTranslationY(0);
        }
    }


    @Override
    public void onPageSelected(int position) {

        SparseArrayCompat<ScrollTabHolder> scrollTabHolders = mPagerAdapter.getScrollTabHolders();
        // Same reset as during the transition, applied to the selected page's holder.
        ScrollTabHolder currentHolder = scrollTabHolders.valueAt(position);
        currentHolder.adjustScroll(0);
        mHeader.setTranslationY(0);
        shade.setTranslationY(0);

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private void setCrmCusDeatail() {
        // Takes the base parameter map from the application and adds contactId. A network error is
        // routed to onsuccess(null), which changes nothing.
        Map<String, String> params = InstantMessageApplication.getInstance().getParams_2();
        params.put("contactId", contactId);
        new Request<CusLianXiRenResponse>().loadDataPost(HttpConfig.CRM_ADD_LIANXIREN_DETAIL, CusLianXiRenResponse.class, null, params, new Request.OnNetWorkListener<CusLianXiRenResponse>() {
            @Override
            public void onSuccess(CusLianXiRenResponse object) {
                onsuccess(object);
            }

            @Override
            public void onError() {

                onsuccess(null);
            }


        });

    }

    private void onsuccess(CusLianXiRenResponse object) {
        // Only a non-null, valid response updates the screen; otherwise the views keep their
        // previous text.
        if (object != null && object.isVaild()) {

            setItemModel(object);
            CallEntity callEntity = new CallEntity();
            callEntity.name = object.crmContact.contactName;
            callEntity.phoneNumber = object.crmContact.tel;
            // Clearing before adding keeps the call list at exactly one entry: the contact's name
            // and tel.
            callEntityList.clear();
            callEntityList.add(callEntity);
            text_contactName.setText(object.crmContact.contactName);
            text_contactAlias.setText(object.crmContact.contactAlias);
            text_customername.setText("客户：" + object.crmContact.customerName);
            text_followtime.setText("跟进时间：" + object.crmContact.followTimeStr);
            text_type.setText(object.crmContact.title);

            // Tells subscribers that a detail load has finished and itemModel is current.
            EventBus.getDefault().post(new PandaEventBusObject("lianxiren_detail"));


        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The detail is reloaded each time the screen returns to the front, so edits made in the
        // screens opened from here show up.
        setCrmCusDeatail();
    }


    private void setFollow(String contactId) {
        // Sends contactId under the key "item". A valid response shows a success toast and reloads
        // the detail. An invalid one shows the server message, and a null response or failure
        // shows a network-error toast.
        Map<String, String> params = InstantMessageApplication.instance.getParams_2();
        params.put("item", contactId);
        new Request<BaseResponse>().loadDataPost(HttpConfig.CRM_FOLLOW, BaseResponse.class, null, params, new Request.OnNetWorkListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse object) {
                if (object != null) {
                    if (object.isVaild()) {
                        ToastUtil.getInstance(CrmCusLianXiRenDetailActivity.this).show("关注成功");
                        setCrmCusDeatail();
                    } else {
                        ToastUtil.getInstance(CrmCusLianXiRenDetailActivity.this).show(object.getMsg());
                    }
                } else {
                    ToastUtil.getInstance(CrmCusLianXiRenDetailActivity.this).show("网络请求失败");
                }

            }

            @Override
            public void onError() {
                ToastUtil.getInstance(CrmCusLianXiRenDetailActivity.this).show("网络请求失败");
            }


        });
    }

    private void setCancelFollow(String contactId) {
        // Mirrors setFollow against the cancel endpoint, with the same handling of valid, invalid,
        // null and failed responses.
        Map<String, String> params = InstantMessageApplication.instance.getParams_2();
        params.put("item", contactId);
        new Request<BaseResponse>().loadDataPost(HttpConfig.CRM_CANCEL_FOLL0W, BaseResponse.class, null, params, new Request.OnNetWorkListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse object) {
                if (object != null) {
                    if (object.isVaild()) {
                        ToastUtil.getInstance(CrmCusLianXiRenDetailActivity.this).show("取消关注成功");
                        setCrmCusDeatail();

                    } else {
                        ToastUtil.getInstance(CrmCusLianXiRenDetailActivity.this).show(object.getMsg());
                    }
                } else {
                    ToastUtil.getInstance(CrmCusLianXiRenDetailActivity.this).show("网络请求失败");
                }

            }

            @Override
            public void onError() {
                ToastUtil.getInstance(CrmCusLianXiRenDetailActivity.this).show("网络请求失败");
            }


        });
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The follow-up record screen opens with no permission check and receives the current
            // itemModel.
            case R.id.genjin_record:
                startActivity(new Intent(CrmCusLianXiRenDetailActivity.this, CreateCrmLianXiRenGenjinActivity.class).putExtra("item", itemModel));
                break;

            case R.id.linear_creat_task:
                // The task screen opens only when the permission request succeeded. Otherwise a
                // hint dialog appears whose callback does nothing.
                if (isjurisdictionl) {
                    startActivity(new Intent(CrmCusLianXiRenDetailActivity.this, CreateCrmCusGenjinTaskActivity.class).putExtra("item", itemModel));

                } else {

                    HintDialog hintDialog = new HintDialog(context, "请在网页端的左侧菜单【系统设置->工作板设置】中设置工作板", true, "NoOk");
                    hintDialog.tipShow(new BaseDialog.TipCallBack() {
                        @Override
                        public void tipCallBack(Object object) {

                        }
                    });
                }
                break;
            case R.id.callPhone:
                // The phone dialog is shown only after a valid detail load has filled the call
                // list.
                if (callEntityList.size() > 0) {
                    CrmCusPhoneListDialog phoneListDialog = new CrmCusPhoneListDialog(CrmCusLianXiRenDetailActivity.this, callEntityList);
                    phoneListDialog.tipShow(new BaseDialog.TipCallBack() {
                        @Override
                        public void tipCallBack(Object object) {

                        }
                    });
                } else {
                    ToastUtil.showToast(this, "没有联系人信息");
                }
                break;
        }

    }

    private void setJurisdictio() {
        // Sends only the application's base parameters, with no contact id. Any invalid, null or
        // failed result leaves the flag false and shows a toast.
        Map<String, String> params = InstantMessageApplication.instance.getParams_2();
        new Request<BaseResponse>().loadDataPost(HttpConfig.CRM_CUS_FOLLOWUP_JURISDICTION, BaseResponse.class, null, params, new Request.OnNetWorkListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse object) {
                if (object != null) {
                    if (object.isVaild()) {
                        isjurisdictionl = true;
                    } else {
                        isjurisdictionl = false;
                        ToastUtil.getInstance(CrmCusLianXiRenDetailActivity.this).show(object.getMsg());
                    }
                } else {
                    isjurisdictionl = false;
                    ToastUtil.getInstance(CrmCusLianXiRenDetailActivity.this).show("网络请求失败");
                }

            }

            @Override
            public void onError() {
                isjurisdictionl = false;
                ToastUtil.getInstance(CrmCusLianXiRenDetailActivity.this).show("网络请求失败");
            }


        });
    }
}
