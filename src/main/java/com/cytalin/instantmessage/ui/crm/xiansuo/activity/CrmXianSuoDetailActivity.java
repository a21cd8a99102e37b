/*
 * Detail screen for one clue, identified by the clueId extra of the launching Intent. initView
 * builds four fragments behind a ViewPager with a RecyclerTabLayout, and sizes the header once it
 * is first laid out. setCrmCusDeatail posts the id and hands the reply to onsuccess, which fills
 * the header texts and the follow button; it runs from onCreate and again from every onResume,
 * including the first. As the current page reports its scroll through onScroll, the header and
 * shade are moved up, clamped so the top 45dp of the header stays visible. Changing page resets
 * both to zero and asks the incoming page's holder to reset its scroll.
 */
package com.cytalin.instantmessage.ui.crm.xiansuo.activity;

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
import com.cytalin.instantmessage.config.HttpConfig;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.crm.activity.CreateCrmCusGenjinActivity;
import com.cytalin.instantmessage.ui.crm.adapter.CustomerManagementPageAdapter;
import com.cytalin.instantmessage.ui.crm.dialog.CrmCusPhoneListDialog;
import com.cytalin.instantmessage.ui.crm.fragment.BaseCustomManagerFragment;
import com.cytalin.instantmessage.ui.crm.view.RecyclerTabLayout;
import com.cytalin.instantmessage.ui.crm.view.parallaxHeaderViewPager.ScrollTabHolder;
import com.cytalin.instantmessage.ui.crm.xiansuo.fragment.CrmXianSuoAboutListFramgent;
import com.cytalin.instantmessage.ui.crm.xiansuo.fragment.CrmXianSuoDetailInfoFramgent;
import com.cytalin.instantmessage.ui.crm.xiansuo.fragment.CrmXianSuoGenjinListFramgent;
import com.cytalin.instantmessage.ui.crm.xiansuo.fragment.CrmXianSuoTaskListFramgent;
import com.cytalin.instantmessage.ui.crm.xiansuo.response.XianSuoDetailResponse;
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

public class CrmXianSuoDetailActivity extends BaseActivity implements ScrollTabHolder, View.OnClickListener, ViewPager.OnPageChangeListener {

    private RecyclerTabLayout mRecyclerTabLayout;

    private NoScrollViewPager viewpager;

    /**
     * Pages in tab order; each fragment's setPosition value equals its index in this list.
     */
    List<BaseCustomManagerFragment> fragments = new ArrayList<BaseCustomManagerFragment>();

    private CustomerManagementPageAdapter mPagerAdapter;

    private LinearLayout mHeader;
    private ImageView imgBg;

    /**
     * Moves together with mHeader; after the first layout its height is set to the full screen
     * height.
     */
    private View shade;

    private TextView text_phone;

    /**
     * Header height minus 45dp; its negation, mMinHeaderTranslation, is the farthest the header
     * may move up.
     */
    private int mMinHeaderHeight;
    private int screenHeight;

    /**
     * Static, so a newer instance of this screen overwrites it; every request and every fragment
     * gets this value, which is null if the extra is missing.
     */
    public static String clueId;

    private ImageView image_view;
    /**
     * Static; measured after the first layout and also posted over EventBus.
     */
    public static int mHeaderHeight;
    /**
     * Example: header 300px and 45dp = 135px at density 3 give mMinHeaderHeight 165 and a
     * translation of -165, leaving 135px of header on screen.
     */
    private int mMinHeaderTranslation;
    private TextView text_followtime;
    private TextView text_customername;
    private TextView text_ownername;
    private TextView text_dealstate;
    //关注
    private TextView tv_follow;

    /**
     * Null until the first valid detail reply; follow clicks do nothing while it is null, and the
     * follow-up screen then receives null.
     */
    XianSuoDetailResponse itemModel;

    /**
     * initView must run before the request, because onsuccess writes into the text views it looks
     * up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crm_xiansuo_detail);
        setImmergeState();
        initView();
        setCrmCusDeatail();
    }

    private void initView() {
        findViewById(R.id.callPhone).setOnClickListener(this);
        // Screen height taken from the window's default display; it is used only to size the
        // shade.
        WindowManager wm = (WindowManager) BMapManager.getContext()
                .getSystemService(Context.WINDOW_SERVICE);
        screenHeight = wm.getDefaultDisplay().getHeight();
        imgBg = (ImageView) findViewById(R.id.imgBg);
        text_phone = (TextView) findViewById(R.id.text_phone);
        shade = findViewById(R.id.shade);
        mHeader = (LinearLayout) findViewById(R.id.header);
        Intent data = getIntent();
        clueId = data.getStringExtra("clueId");
        findViewById(R.id.genjin_record).setOnClickListener(this);
        // Clearing keeps the list at exactly the four pages added below.
        fragments.clear();

        viewpager = (NoScrollViewPager) findViewById(R.id.id_stickynavlayout_viewpager);
        fragments.add(new CrmXianSuoDetailInfoFramgent("详细信息", clueId).setPosition(0));
        fragments.add(new CrmXianSuoGenjinListFramgent("跟进记录", clueId).setPosition(1));
        fragments.add(new CrmXianSuoTaskListFramgent("跟进任务", clueId).setPosition(2));

        fragments.add(new CrmXianSuoAboutListFramgent("相关", clueId).setPosition(3));

        mPagerAdapter = new CustomerManagementPageAdapter(
                getSupportFragmentManager());
        // This activity is handed to the adapter as its ScrollTabHolder; onScroll below moves the
        // header only when called with the current page's index.
        mPagerAdapter.setTabHolderScrollingContent(this);

        viewpager.setNoScroll(true);
        viewpager.setAdapter(mPagerAdapter);
        viewpager.setOnPageChangeListener(this);

        mRecyclerTabLayout = (RecyclerTabLayout) findViewById(R.id.recycler_tab_layout);
        mRecyclerTabLayout.setUpWithViewPager(viewpager);
        // The list is set after the adapter is attached, so notifyDataSetChanged is needed for the
        // pager and the tab strip to pick up the four pages.
        mPagerAdapter.setFragments(fragments);
        mPagerAdapter.notifyDataSetChanged();

        // The pager and the header container both start below a 45dp bar plus the status bar; for
        // example, 135px + 72px gives a top margin of 207px.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) viewpager.getLayoutParams();
        int top = DisplayUtil.dip2px(context, 45);
        top += getStatusBarHeight();
        params.setMargins(0, top, 0, 0);

        tv_follow = (TextView) findViewById(R.id.tv_follow);
        tv_follow.setOnClickListener(this);

        text_customername = (TextView) findViewById(R.id.text_customername);
        text_followtime = (TextView) findViewById(R.id.text_followtime);
        text_ownername = (TextView) findViewById(R.id.text_ownername);
        text_dealstate = (TextView) findViewById(R.id.text_dealstate);

        image_view = (ImageView) findViewById(R.id.back);
        image_view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        FrameLayout headerContainer = (FrameLayout) findViewById(R.id.headerContainer);
        FrameLayout.LayoutParams layoutParam = (FrameLayout.LayoutParams) headerContainer.getLayoutParams();
        layoutParam.setMargins(0, top, 0, 0);

        // The header's height is unknown until layout; the listener removes itself on its first
        // call, so this sizing runs once.
        ViewTreeObserver vto = mHeader.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                mHeader.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                mHeaderHeight = mHeader.getMeasuredHeight();
                mMinHeaderHeight = mHeaderHeight - DisplayUtil.dip2px(CrmXianSuoDetailActivity.this, 45);
                mMinHeaderTranslation = -mMinHeaderHeight;
                // Other components receive the header height through this event type rather than
                // by reading the static field.
                EventBus.getDefault()
                        .post(new PandaEventBusObject(mHeaderHeight, PandaEventBusObject.CRM_CUS_DETIAL_SETTING_HEADER_HEIGHT));

                ViewGroup.LayoutParams param = imgBg.getLayoutParams();
                // The background spans the status bar, the 45dp bar and the header, so it stays
                // behind all three.
                param.height = getStatusBarHeight() + DisplayUtil.dip2px(CrmXianSuoDetailActivity.this, 45) + mHeaderHeight;
                ViewGroup.LayoutParams shadeParam = shade.getLayoutParams();
                shadeParam.height = screenHeight;
            }
        });
    }

    /**
     * Looks up the platform dimension "status_bar_height"; getIdentifier returns 0 when it is
     * absent, and the method then returns 0.
     */
    @Override
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Follow toggling needs loaded details: an isAttention of "1" means already followed and sends
     * a cancel request, and any other value sends a follow request. The phone dialog is opened
     * with null data and an empty callback.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_follow:
                if (itemModel != null && itemModel.getCrmClue() != null) {
                    if ("1".equals(itemModel.getCrmClue().getIsAttention())) {//已经关注
                        setCancelFollow(clueId);
                    } else {
                        setFollow(clueId);
                    }
                }
                break;
            case R.id.callPhone:
                CrmCusPhoneListDialog phoneListDialog = new CrmCusPhoneListDialog(CrmXianSuoDetailActivity.this, null);
                phoneListDialog.tipShow(new BaseDialog.TipCallBack() {
                    @Override
                    public void tipCallBack(Object value) {

                    }
                });
                break;
            case R.id.genjin_record:
                startActivity(new Intent(this, CreateCrmCusGenjinActivity.class).putExtra("item", itemModel));
                break;
            default:
                break;
        }
    }

    /**
     * Acts only mid-drag, when positionOffsetPixels > 0; position is the left page of the pair. If
     * it lies before the current item, the left page is the one coming in; otherwise the right
     * page, position + 1, is. Example: current 2 and position 1 reset holder 1, while current 1
     * and position 1 reset holder 2. On the last page the offset is 0, so position + 1 is never
     * read past the end.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {
        if (positionOffsetPixels > 0) {
            int currentItem = viewpager.getCurrentItem();

            SparseArrayCompat<ScrollTabHolder> scrollTabHolders = mPagerAdapter.getScrollTabHolders();
            ScrollTabHolder currentHolder;
            if (position < currentItem) {
                currentHolder = scrollTabHolders.valueAt(position);
            } else {
                currentHolder = scrollTabHolders.valueAt(position + 1);
            }

            // The incoming page is scrolled back to the top while the header returns to zero, so
            // the two line up again.
            currentHolder.adjustScroll(0);

            mHeader.setTranslationY(0);
            shade.setTranslationY(0);
        }
    }

    /**
     * Picks the holder by index in the adapter's array, then resets both that page and the header
     * to the top.
     */
    @Override
    public void onPageSelected(int position) {
        SparseArrayCompat<ScrollTabHolder> scrollTabHolders = mPagerAdapter.getScrollTabHolders();

        ScrollTabHolder currentHolder = scrollTabHolders.valueAt(position);
        currentHolder.adjustScroll(0);
        mHeader.setTranslationY(0);
        shade.setTranslationY(0);
    }

    /**
     * Empty, because the activity only receives scroll reports and has no content of its own to
     * reposition.
     */
    @Override
    public void adjustScroll(int scrollHeight) {
    }

    /**
     * Reports from pages that are not shown are dropped. The translation is max(-scrollY,
     * mMinHeaderTranslation): with a minimum of -165, scrollY 100 gives -100 and scrollY 400 gives
     * -165.
     */
    @Override
    public void onScroll(View view, final int scrollY, int pagePosition) {
        if (viewpager.getCurrentItem() == pagePosition) {
            Log.i("ttttttt", "scrollY  " + scrollY + "mMinHeaderTranslation  = " + mMinHeaderTranslation);
            mHeader.setTranslationY(Math.max(-scrollY, mMinHeaderTranslation));
            shade.setTranslationY(Math.max(-scrollY, mMinHeaderTranslation));
        }
    }


    /**
     * A network error is passed on as null, which onsuccess ignores, so the screen keeps the
     * values it last showed.
     */
    private void setCrmCusDeatail() {
        Map<String, String> params = InstantMessageApplication.getInstance().getParams_2();
        params.put("clueId", clueId);
        Request<XianSuoDetailResponse> request = new Request<XianSuoDetailResponse>();
        request.loadDataPost(HttpConfig.CRM_XIANSUO_DETAIL, XianSuoDetailResponse.class, null, params, new Request.OnNetWorkListener() {
            @Override
            public void onSuccess(Object object) {
                onsuccess((XianSuoDetailResponse) object);
            }

            @Override
            public void onError() {
                onsuccess(null);
            }
        });
    }

    /**
     * Only a non-null, valid reply is stored and shown; each empty field is displayed as "暂无".
     */
    private void onsuccess(XianSuoDetailResponse object) {
        if (object != null && object.isVaild()) {
            itemModel = object;
            text_customername.setText(object.getCrmClue().getContactName());
            text_followtime.setText("最后跟进时间：" + (StringUtils.isEmpty(object.getCrmClue().getFollowTimeStr()) ? "暂无" : object.getCrmClue().getFollowTimeStr()));
            text_ownername.setText("负责人：" + (StringUtils.isEmpty(object.getCrmClue().getOwnerName()) ? "暂无" : object.getCrmClue().getOwnerName()));
            text_dealstate.setText("成交状态：" + (StringUtils.isEmpty(object.getCrmClue().getStatusLabel()) ? "暂无" : object.getCrmClue().getStatusLabel()));
            text_phone.setText("手机：" + (StringUtils.isEmpty(object.getCrmClue().getTel()) ? "暂无" : object.getCrmClue().getTel()));
            if (object == null) {
                return;
            }
            // Any value other than "1", including null, shows the not-followed icon and text.
            if ("1".equals(itemModel.getCrmClue().getIsAttention())) {//1、已经关注
                //一定要设置Bounds，不然图片显示不出来
                Drawable nav_up = getResources().getDrawable(R.drawable.crm_follow_pressed);
                nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                tv_follow.setCompoundDrawables(null, nav_up, null, null);
                tv_follow.setCompoundDrawablePadding(DisplayUtil.dip2px(this, 5));
                tv_follow.setText("已关注");
            } else {
                //一定要设置Bounds，不然图片显示不出来
                Drawable nav_up = getResources().getDrawable(R.drawable.crm_follow_normal);
                nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                tv_follow.setCompoundDrawables(null, nav_up, null, null);
                tv_follow.setCompoundDrawablePadding(DisplayUtil.dip2px(this, 5));
                tv_follow.setText("关注");
            }
        }
    }

    /**
     * Re-fetching on each resume refreshes the header after returning from another screen; on
     * first start it adds a second request to the one from onCreate.
     */
    @Override
    protected void onResume() {
        super.onResume();
        setCrmCusDeatail();
    }

    /**
     * Sends the id under the key "item". On a valid reply the details are fetched again, so the
     * button's icon and text come from the server's new state. An invalid reply shows the server's
     * message, and a null reply or an error shows a generic failure toast.
     */
    private void setFollow(String id) {
        Map<String, String> params = InstantMessageApplication.instance.getParams_2();
        params.put("item", id);
        Request<BaseResponse> request = new Request<BaseResponse>();
        request.loadDataPost(HttpConfig.CRM_FOLLOW, BaseResponse.class, null, params, new Request.OnNetWorkListener() {
            @Override
            public void onSuccess(Object object) {
                if (object != null) {
                    if (((BaseResponse) object).isVaild()) {
                        ToastUtil.getInstance(CrmXianSuoDetailActivity.this).show("关注成功");
                        setCrmCusDeatail();
                    } else {
                        ToastUtil.getInstance(CrmXianSuoDetailActivity.this).show(((BaseResponse) object).getMsg());
                    }
                } else {
                    ToastUtil.getInstance(CrmXianSuoDetailActivity.this).show("网络请求失败");
                }
            }

            @Override
            public void onError() {
                ToastUtil.getInstance(CrmXianSuoDetailActivity.this).show("网络请求失败");
            }
        });
    }


    /**
     * Same flow as setFollow, but against the cancel endpoint and with its own success toast.
     */
    private void setCancelFollow(String id) {
        Map<String, String> params = InstantMessageApplication.instance.getParams_2();
        params.put("item", id);
        Request<BaseResponse> request = new Request<BaseResponse>();
        request.loadDataPost(HttpConfig.CRM_CANCEL_FOLL0W, BaseResponse.class, null, params, new Request.OnNetWorkListener() {
            @Override
            public void onSuccess(Object object) {
                if (object != null) {
                    if (((BaseResponse) object).isVaild()) {
                        ToastUtil.getInstance(CrmXianSuoDetailActivity.this).show("取消关注成功");
                        setCrmCusDeatail();
                    } else {
                        ToastUtil.getInstance(CrmXianSuoDetailActivity.this).show(((BaseResponse) object).getMsg());
                    }
                } else {
                    ToastUtil.getInstance(CrmXianSuoDetailActivity.this).show("网络请求失败");
                }
            }

            @Override
            public void onError() {
                ToastUtil.getInstance(CrmXianSuoDetailActivity.this).show("网络请求失败");
            }
        });
    }

    /**
     * Required by OnPageChangeListener; the scroll state is not used.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
