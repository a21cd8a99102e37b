/*
 * Hosts the CRM home screen: a horizontal title strip, three shortcut grids and a card-style
 * ViewPager of report fragments that wraps around endlessly. onCreate must run bindViews, logic
 * and setFragments in that order. logic configures the pager bound in bindViews, and setFragments
 * passes that configured pager into each fragment it creates. The pager's page list holds a copy
 * of the last page at index 0 and a copy of the first page at the end. onPageSelected maps a
 * landing on either copy to its real page, and onPageScrollStateChanged jumps there without
 * animation once scrolling stops. onPageScrolled works out the swipe direction from successive
 * pixel offsets and passes page, direction and fraction to the pager's resetHeight.
 */
package com.cytalin.instantmessage.ui.crm.home.activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cytalin.instantmessage.ui.crm.home.CrmConstants;
import com.cytalin.instantmessage.ui.crm.home.ScalePageTransformer;
import com.cytalin.instantmessage.ui.crm.home.adapter.CrmHomeTitleAdapter;
import com.cytalin.instantmessage.ui.crm.home.adapter.CrmMainTitleAdapter;
import com.cytalin.instantmessage.ui.crm.home.fragment.CrmMainDaiBanTaskFragment;
import com.cytalin.instantmessage.ui.crm.home.fragment.CrmMainJianBaoFragment;
import com.cytalin.instantmessage.ui.crm.home.fragment.CrmMainSaleFunnelFragment;
import com.cytalin.instantmessage.ui.crm.home.fragment.CrmMainSaleTargetFragment;
import com.cytalin.instantmessage.ui.crm.home.fragment.CrmMainTiXingFragment;
import com.cytalin.instantmessage.ui.crm.home.fragment.CrmMainYeJiFragment;
import com.cytalin.instantmessage.ui.crm.home.model.CrmTitleModel;
import com.cytalin.instantmessage.ui.crm.home.view.CrmMainItemView;
import com.cytalin.instantmessage.ui.crm.home.view.CrmTopView;
import com.cytalin.instantmessage.ui.crm.home.view.CustomViewpager;
import com.cytalin.instantmessage.ui.crm.model.CrmMainBlockModel;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * CRM主页
 *
 */

public class CrmMainActivity extends FragmentActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {

    /**
     * Index of the first real page, because index 0 holds the wrap-around copy of the last page.
     */
    private static final int FIRST_PAGE = 1;
    private CrmTopView topView;
    private RecyclerView recyclerView;
    private CustomViewpager viewPager;
    private CrmMainItemView xsgl, xsgj,xjyy;
    private View titleView;
    private CrmHomeTitleAdapter adapter;
    private ScalePageTransformer pageTransformer;
    private CrmMainTitleAdapter titleAdapter;
    public List<List<CrmMainBlockModel>> datas = new ArrayList<>();
    /**
     * Pager pages in adapter order, including the two wrap-around copies at both ends;
     * onPageSelected uses its size to recognise them.
     */
    List<Fragment> fragments = new ArrayList<>();
    private ImageView image_set;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_crm);
        setImmergeState();
        bindViews();
        logic();
        setFragments();

    }

    private void bindViews() {
        topView = (CrmTopView) findViewById(R.id.topView);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        viewPager = (CustomViewpager) findViewById(R.id.viewpager);
        xsgl = (CrmMainItemView) findViewById(R.id.xsgl);
        xsgj = (CrmMainItemView) findViewById(R.id.xsgj);
        xjyy = (CrmMainItemView) findViewById(R.id.xjyy);
        titleView = findViewById(R.id.titleView);
        image_set = (ImageView) findViewById(R.id.image_set);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // The title strip scrolls sideways rather than stacking vertically.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        titleAdapter = new CrmMainTitleAdapter(this);
        recyclerView.setAdapter(titleAdapter);
        // The strip gets these five labels, which are set separately from the six pages built in
        // setFragments.
        List<CrmTitleModel> list = new ArrayList<>();
        list.clear();
        list.add(new CrmTitleModel("简报"));
        list.add(new CrmTitleModel("销售目标"));
        list.add(new CrmTitleModel("销售业绩"));
        list.add(new CrmTitleModel("待办任务"));
        list.add(new CrmTitleModel("销售漏斗"));
        titleAdapter.setDatas(list);
        findViewById(R.id.back).setOnClickListener(this);
        image_set.setOnClickListener(this);
    }

    private void logic() {
        pageTransformer = new ScalePageTransformer(this);
        // The same transformer goes to the standard ViewPager hook, with drawing order reversed,
        // and to the custom pager's own setter.
        viewPager.setPageTransformer(true, pageTransformer);
        viewPager.setScalePageTransformer(pageTransformer);
        // Keeps pages up to six positions either side of the current one alive; with the eight
        // pages built in setFragments, that covers every page except the far end when sitting at
        // an end.
        viewPager.setOffscreenPageLimit(6);
        viewPager.setCrmTopView(topView);
        viewPager.setTitleView(titleView);
        viewPager.setOnPageChangeListener(this);

        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        // The pager is made 45dp narrower than the screen, with 4dp between pages, so neighbouring
        // cards show at the sides. For example, if dip2px gives 135px for 45dp on a 1080px screen,
        // the pager becomes 945px wide.
        int width = wm.getDefaultDisplay().getWidth();
        ViewGroup.LayoutParams layoutParams = viewPager.getLayoutParams();
        layoutParams.width = width - DisplayUtil.dip2px(this, 45);
        viewPager.setPageMargin(DisplayUtil.dip2px(this, 4));
        viewPager.setLayoutParams(layoutParams);

        titleView.setVisibility(View.INVISIBLE);

        xsgl.setDatas(CrmConstants.getXsglLists(), "客户管理", 5);
        xsgj.setDatas(CrmConstants.getXsgjLists(), "CRM相关", 5);
        xjyy.setDatas(CrmConstants.getXjyyLists(), "快捷功能", 5);
        // Touches anywhere on the pager's parent, including the side strips outside the narrowed
        // pager, are forwarded to the pager so swipes there also turn pages. The listener returns
        // whatever the pager reports as consumed.
        findViewById(R.id.viewpagerParent).setOnTouchListener(
                new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return viewPager.dispatchTouchEvent(event);
                    }
                }
        );

    }

    @Override
    public void onClick(View view) {
        // Only the back button has a case here, and it closes the screen.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    public void setFragments() {
        // Clearing first keeps a repeated call from appending a second set of pages.
        fragments.clear();
        List<String> mDataLists = new ArrayList<>();
        mDataLists.clear();

        mDataLists.add("简报");
        mDataLists.add("销售目标");
        mDataLists.add("待办任务");
        mDataLists.add("销售漏斗");
        mDataLists.add("提醒");
        mDataLists.add("销售业绩");

        // The last title is built first, as the left-hand wrap copy at index 0. With six titles,
        // "销售业绩" becomes page 0, the six titles become pages 1 to 6, and "简报" appears again as
        // page 7, giving eight pages in all.
        String str = mDataLists.get(mDataLists.size()-1);
        Fragment fragmentEnd = StringToFrgment(str,0);
        fragments.add(fragmentEnd);
        // Real pages get indices 1 to size, matching their position in the pager.
        for (int x =0;x<mDataLists.size();x++){
            String s = mDataLists.get(x);
            Fragment f = StringToFrgment(s,x+1);
            fragments.add(f);
        }
        String strEnd = mDataLists.get(0);
        Fragment fragment = StringToFrgment(strEnd,mDataLists.size()+1);
        fragments.add(fragment);
        adapter = new CrmHomeTitleAdapter(getSupportFragmentManager());
        adapter.setFragments(fragments);

        viewPager.setAdapter(adapter);
        // Starting at FIRST_PAGE (1) rather than 0 shows the real first page, with the wrap copy
        // of the last page to its left.
        viewPager.setCurrentItem(FIRST_PAGE);

        viewPager.resetHeight(FIRST_PAGE);
    }
    /**
     * Maps a title to a new fragment instance that receives the pager and its own pager position;
     * a title matching no case returns null.
     */
    public Fragment StringToFrgment(String str, int position) {
        Fragment fragment=null;
        switch (str) {
            case "简报":
                fragment = CrmMainJianBaoFragment.newInstance(viewPager, position);
                break;
            case "销售目标":
                CrmMainSaleTargetFragment saleTargetFragment= CrmMainSaleTargetFragment.newInstance(viewPager, position);
                fragment = saleTargetFragment;
                break;
            case "待办任务":
                CrmMainDaiBanTaskFragment daiBanTaskFragment = CrmMainDaiBanTaskFragment.newInstance(viewPager, position);
                fragment = daiBanTaskFragment;
                break;
            case "销售漏斗":
                CrmMainSaleFunnelFragment salefunnelfragment = CrmMainSaleFunnelFragment.newInstance(viewPager, position);
                fragment = salefunnelfragment;
                break;
            case "提醒":
                CrmMainTiXingFragment tiXingFragment = CrmMainTiXingFragment.newInstance(viewPager, position);
                fragment = tiXingFragment;
                break;
            case "销售业绩":
                CrmMainYeJiFragment yeJiFragment = CrmMainYeJiFragment.newInstance(viewPager, position);
                fragment = yeJiFragment;
                break;

        }
        return fragment;
    }

    /**
     * On API 19 and above, content is drawn under a translucent status bar, and on API 21 and
     * above the bar's colour is also set. Any linear_bar or linear_bar1 placeholder found in the
     * layout is shown and sized to the status bar height, pushing the content below it clear of
     * the bar.
     */
    protected void setImmergeState() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //×××××××××××××××××透明状态栏××××××××××××××××××
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.setStatusBarColor(getResources().getColor(R.color.alltranslucent_background));
            }

            //×××××××××××动态设置×××××××××
            LinearLayout linear_bar = (LinearLayout) findViewById(R.id.linear_bar);
            if (null != linear_bar) {
                linear_bar.setVisibility(View.VISIBLE);
                int statusHeight = getStatusBarHeight();//状态栏高度
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) linear_bar.getLayoutParams();
                params.height = statusHeight;
                linear_bar.setLayoutParams(params);
            }
            LinearLayout linear_bar1 = (LinearLayout) findViewById(R.id.linear_bar1);
            if (null != linear_bar1) {
                linear_bar1.setVisibility(View.VISIBLE);
                int statusHeight = getStatusBarHeight();//状态栏高度
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) linear_bar1.getLayoutParams();
                params.height = statusHeight;
                linear_bar1.setLayoutParams(params);
            }
        }
    }

    /**
     * 获取状态栏高度
     */
    public int getStatusBarHeight() {
        int result = 0;
        // Looks the system dimension up by name; when the platform defines none, the result stays
        // 0 and the placeholders get zero height.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }
    /**
     * Real page to jump to once scrolling stops, as set by onPageSelected.
     */
    private int currentPosition;
    private int mCurrentPage;
    /**
     * Pixel offset from the previous onPageScrolled call; it starts at -1 before any call.
     */
    private int lastValue = -1;
    @Override
    public void onPageSelected(int position) {
        // With eight pages, landing on 7 (copy of the first) maps to 1, and landing on 0 (copy of
        // the last) maps to 6, which is fragments.size() - 2. Any other position is already a real
        // page.
        if (position == fragments.size() - 1) {
            currentPosition = FIRST_PAGE;
        } else if (position == 0) {
            currentPosition = fragments.size() - 2;
        } else {
            currentPosition = position;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // An offset of 0 means the pager rests exactly on a page; in that case only lastValue is
        // updated below.
        if (positionOffset != 0) {
            mCurrentPage = position;
            boolean isLeft = false;
            Log.i("uuuuuuu","mCurrentPage = "+mCurrentPage+"   positionOffsetPixels = "+positionOffsetPixels+"  lastValue = "+lastValue);
            // A stored offset of 0 means this is the first frame of a new drag, so the offset is
            // recorded and the frame skipped. Otherwise a growing offset, such as 120 after 80,
            // counts as a left swipe, and an equal or shrinking one counts as a right swipe. The
            // initial -1 is below any offset, so the very first frame counts as left.
            if (lastValue != 0) {
                if (lastValue >= positionOffsetPixels) {
                    isLeft = false;//右滑
                } else if (lastValue < positionOffsetPixels) {
                    isLeft = true;//左滑
                }
            }else {
                lastValue = positionOffsetPixels;
                return;
            }
            if (isLeft) {
                Log.i("uuuuuuu","左滑");
                viewPager.resetHeight(mCurrentPage, isLeft, positionOffset);
            } else {
                viewPager.resetHeight(mCurrentPage, isLeft, positionOffset);
                Log.i("uuuuuuu","右滑");
            }
        }
        lastValue = positionOffsetPixels;
    }

    @Override
    public void onPageScrollStateChanged(int position) {
        // State 0 is ViewPager.SCROLL_STATE_IDLE; jumping with smoothScroll false swaps a wrap
        // copy for its real page with no visible animation.
        if (position == 0) {
            viewPager.setCurrentItem(currentPosition, false);
        }
    }
}
