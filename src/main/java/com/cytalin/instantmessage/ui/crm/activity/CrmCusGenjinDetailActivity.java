/*
 * Shows one CRM follow-up record. It reads followupId and the customer name from the launching
 * intent, posts followupId to the detail endpoint, and fills the text views and a view-only photo
 * grid from the reply. Each valid reply is stored in the static response field and announced on
 * EventBus, and a comment-update event from the bus triggers a reload. A two-page ViewPager holds
 * the comment and thumb fragments, with a cursor image that slides under the tab headers. The
 * thumb button chooses between a thumb-up and a cancel request based on the stored reply.
 */
package com.cytalin.instantmessage.ui.crm.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.config.HttpConfig;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.crm.adapter.CrmCusGenjinFileAdapter;
import com.cytalin.instantmessage.ui.crm.fragment.CrmCusGenjinZanFragment;
import com.cytalin.instantmessage.ui.crm.fragment.CrmGenjinCommentFragment;
import com.cytalin.instantmessage.ui.crm.model.common.UploadFile;
import com.cytalin.instantmessage.ui.crm.response.CrmCusGenjinDetailResponse;
import com.cytalin.instantmessage.ui.destboard.eventbus.PandaEventBusObject;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.GridViewForScrollView;
import com.cytalin.unificationmanagement.library.customview.ListViewForScrollView;
import com.cytalin.unificationmanagement.library.utils.DisplayUtil;
import com.cytalin.unificationmanagement.library.utils.StringUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * @ClassName: CrmCusGenjinDetailActivity
 * @Description:CRM跟进记录详情
 */
public class CrmCusGenjinDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * followupId and customer come from the launching intent, and followupId is sent with every
     * request made here.
     */
    private String customer, followupId, contactId;
    private LinearLayout linear_comment,linear_zan,linear_setTask;
    private GridViewForScrollView gridview;
    private ListViewForScrollView listview;
    private CrmCusGenjinAddPhotoAdapter photoadapter;
    private CrmCusGenjinFileAdapter fileadapter;
    /**
     * Rebuilt from each valid detail reply before being handed to the photo adapter.
     */
    private List<UploadFile> imglist = new ArrayList<UploadFile>();

    /**
     * Static, so it outlives this activity and other classes can read it through getResponse. Each
     * valid reply replaces it, and the thumb button reads it to choose its request.
     */
    public static CrmCusGenjinDetailResponse response;

    public static CrmCusGenjinDetailResponse getResponse() {
        return response;
    }

    public static void setResponse(CrmCusGenjinDetailResponse response) {
        CrmCusGenjinDetailActivity.response = response;
    }

    /*****切换*********/
    private TextView text1, text2;
    /**
     * Cursor image under the tab headers, moved by MyOnPageChangeListener.
     */
    private ImageView imageView;
    /**
     * Left inset that centres the cursor under a 100dp tab, set by InitImageView.
     */
    private int offset = 0;
    private int bmpW;       //游标宽度
    private int currIndex = 0;  //当前页编号
    private ViewPager viewpager;


    private TextView tv_genjin_name, tv_genjin_time, tv_genjin_people, tv_genjin_content, text_customer;
    private TextView text_contact;
    private TextView tv_call_phone;
    /*************/

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.genjin_record_detail_activity);
        setImmergeState();
        // Null when the intent carries no such extra.
        followupId = getIntent().getStringExtra("followupId");
        customer=getIntent().getStringExtra("customer");
        // Must run before initView. The page change listener built there reads offset and bmpW in
        // its field initializers, so in the opposite order both would still be 0 and the cursor
        // would not move.
        InitImageView();
        // Registered before the first request so that reload events are received; onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);
        initView();
        setListener();
        getDetail();
    }

    private void initView() {
        setActionBarTitle("跟进记录详情");
        linear_comment = (LinearLayout) findViewById(R.id.linear_comment);
        gridview = (GridViewForScrollView) findViewById(R.id.gridview);
        listview = (ListViewForScrollView) findViewById(R.id.listview);

        linear_zan = (LinearLayout) findViewById(R.id.linear_zan);
        linear_setTask = (LinearLayout) findViewById(R.id.linear_setTask);

        tv_genjin_name = (TextView) findViewById(R.id.tv_genjin_name);
        tv_genjin_people = (TextView) findViewById(R.id.tv_genjin_people);
        tv_genjin_time = (TextView) findViewById(R.id.tv_genjin_time);
        tv_genjin_content = (TextView) findViewById(R.id.tv_genjin_content);
        text_customer = (TextView) findViewById(R.id.text_school);
        text_contact = (TextView) findViewById(R.id.text_contact);
        tv_call_phone = (TextView) findViewById(R.id.tv_call_phone);

        // "1" puts the photo adapter in view mode, with no add tile and no delete buttons.
        photoadapter = new CrmCusGenjinAddPhotoAdapter(context, "1");
        fileadapter = new CrmCusGenjinFileAdapter(context);

        text1 = (TextView) findViewById(R.id.text1);
        text2 = (TextView) findViewById(R.id.text2);
        viewpager = (ViewPager) findViewById(R.id.viewpager);

        viewpager.setOffscreenPageLimit(1);//缓存一个页面
        viewpager.setOnPageChangeListener(new MyOnPageChangeListener());//页卡切换事件

        List<Fragment> fragments = new ArrayList<Fragment>();
        // Page order matches the tab headers: index 0 is comments and index 1 is thumbs, as used
        // by MyOnClickListener.
        fragments.add(CrmGenjinCommentFragment.newInstance());
        fragments.add(CrmCusGenjinZanFragment.newInstance());
        mPagerAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), fragments);
        viewpager.setAdapter(mPagerAdapter);

        gridview.setAdapter(photoadapter);
        listview.setAdapter(fileadapter);

        text1.setOnClickListener(new MyOnClickListener(0));
        text2.setOnClickListener(new MyOnClickListener(1));

        linear_zan.setOnClickListener(this);
    }

    private void setListener() {
        linear_comment.setOnClickListener(this);

        setLeftIcon(R.drawable.back, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        setRightIconVisibily(true, R.drawable.boardgonggao, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startActivity(new Intent(CrmCusGenjinDetailActivity.this, CreateCrmCusGenjinActivity.class)
                        .putExtra("item", CrmCusDetailActivity.getItemModel()));
            }
        });
    }

    private void InitImageView() {
        imageView = (ImageView) findViewById(R.id.cursor);
        bmpW = BitmapFactory.decodeResource(getResources(), R.drawable.tab_down).getWidth();
        int widthPixels = DisplayUtil.widthPixels;
        int cswz = DisplayUtil.dip2px(context, 100);

        // Half the space left in a 100dp tab beside the cursor bitmap; abs keeps it positive when
        // the bitmap is wider. If 100dp converts to 300px and the bitmap is 60px wide, offset is
        // (300 - 60) / 2 = 120.
        offset = Math.abs((cswz - bmpW) / 2);
        Matrix matrix = new Matrix();
        matrix.postTranslate(offset, 0);
        imageView.setImageMatrix(matrix);
    }

    private void getDetail() {
        // Adds followupId to the parameters from getParams_2 and posts them; a failed request is
        // passed on as null.
        Map<String, String> params = InstantMessageApplication.getInstance().getParams_2();
        params.put("followupId", followupId);
        new Request<CrmCusGenjinDetailResponse>()
                .loadDataPost(HttpConfig.CRM_CUS_FOLLOWUPDETAIL,
                        CrmCusGenjinDetailResponse.class, null,
                        params, new Request.OnNetWorkListener<CrmCusGenjinDetailResponse>() {

                            @Override
                            public void onSuccess(CrmCusGenjinDetailResponse object) {
                                onsuccess(object);
                            }

                            @Override
                            public void onError() {
                                onsuccess(null);
                            }
                        });
    }

    private void onsuccess(CrmCusGenjinDetailResponse object) {
        // A null or invalid reply leaves the screen and the stored response unchanged.
        if (object != null && object.isVaild()) {
            // Cleared first so that a reload after a comment event does not duplicate images.
            imglist.clear();
            // Stored before the event is posted, so a subscriber that calls getResponse sees this
            // reply.
            setResponse(object);
            EventBus.getDefault().post(new PandaEventBusObject(object, PandaEventBusObject.CRM_GENJIN_DETAIL_LOADED));
            text1.setText("评论 " + object.commentNum);
            text2.setText("赞 " + object.thumbNum);

            tv_genjin_name.setText(object.getCrmFollowupInfo().title);
            tv_genjin_people.setText(object.getCrmFollowupInfo().contactName);
            tv_genjin_time.setText(object.getCrmFollowupInfo().createTime);
            tv_genjin_content.setText(object.getCrmFollowupInfo().content);
            text_customer.setText(customer);
            text_contact.setText(object.getCrmFollowupInfo().contactName);
            // An empty follow-up type label falls back to the 电话 label.
            tv_call_phone.setText(StringUtils.isEmpty(object.getCrmFollowupInfo().followTypeLabel) ? "电话" : object.getCrmFollowupInfo().followTypeLabel);


            for (Iterator<CrmCusGenjinDetailResponse.ImgList> it = object.getImgList().iterator(); it.hasNext(); ) {
                CrmCusGenjinDetailResponse.ImgList bean = it.next();
                UploadFile file = new UploadFile();
                file.setFileId(bean.getFileId());
                file.setFileName(bean.getFileName());
                // The display path is the image endpoint with the file id appended, and the
                // adapter loads it later.
                file.setFilePath(HttpConfig.CRM_APP_SHOWIMG + bean.getFileId());
                file.setFileSize(bean.getFileSize());
                file.setFileTime(bean.getCreateTime());
                imglist.add(file);
            }

            // Cleared before adding so the grid mirrors the latest reply and stays empty when the
            // reply has no images.
            photoadapter.clear();
            if (imglist.size() > 0) {
                photoadapter.addData(imglist);
            }
        }
    }

    /**
     * Called on the main thread by EventBus. Only the comment-update event type reloads the
     * detail, and the reload also refreshes the counts on the tab headers.
     */
    public void onEventMainThread(PandaEventBusObject event) {
        String type = event.getType();
        if (PandaEventBusObject.CRM_DANWEI_CUS_UPDATE_COMMENT.equals(type)) {
            getDetail();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linear_comment:
                startActivity(new Intent(CrmCusGenjinDetailActivity.this, CrmGenjinSendCommentActivity.class).putExtra("followupId", followupId));
                break;
            case R.id.linear_zan:
                // No request is sent until a detail reply has been stored.
                if (response == null) {
                    break;
                }
                // Only "0" sends a thumb-up; any other value, including null, sends the cancel
                // request.
                if ("0".equals(response.getHasThumbUp())) {//没赞
                    DianZan();
                } else {
                    QuXiaoDianZan();
                }
                break;
            case R.id.linear_setTask:
                startActivity(new Intent(CrmCusGenjinDetailActivity.this, CreateCrmCusGenjinTaskActivity.class).putExtra("data", response));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    // 未赞点赞
    private void DianZan() {
        // Posts followupId to the thumb-up endpoint. Success and failure both end in
        // DianZanSuccess, with null passed on failure.
        Map<String, String> params = InstantMessageApplication.getInstance()
                .getParams_2();
        params.put("followupId", followupId);
        new Request<BaseResponse>().loadDataPost(
                HttpConfig.CRM_CUS_FOLLOWUP_THUMBUP, BaseResponse.class,
                null, params, new Request.OnNetWorkListener<BaseResponse>() {

                    @Override
                    public void onSuccess(BaseResponse object) {
                        DianZanSuccess(object);
                    }


                    @Override
                    public void onError() {
                        DianZanSuccess(null);
                    }
                });
    }

    private void DianZanSuccess(BaseResponse object) {

    }

    // 取消点赞
    private void QuXiaoDianZan() {
        // Builds the same parameters and posts to the same thumb-up endpoint as DianZan. The
        // reply, or null on failure, goes to QuXiaoDianZanSuccess.
        Map<String, String> params = InstantMessageApplication.getInstance()
                .getParams_2();
        params.put("followupId", followupId);
        new Request<BaseResponse>().loadDataPost(
                HttpConfig.CRM_CUS_FOLLOWUP_THUMBUP, BaseResponse.class,
                null, params, new Request.OnNetWorkListener<BaseResponse>() {

                    @Override
                    public void onSuccess(BaseResponse object) {
                        QuXiaoDianZanSuccess(object);
                    }


                    @Override
                    public void onError() {
                        QuXiaoDianZanSuccess(null);

                    }
                });
    }

    private void QuXiaoDianZanSuccess(BaseResponse object) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate; without it the bus would keep delivering events
        // to this destroyed activity.
        EventBus.getDefault().unregister(this);
    }


    private TabFragmentPagerAdapter mPagerAdapter;

    /*********切换****************/

    public static class TabFragmentPagerAdapter extends FragmentPagerAdapter {
        /**
         * Held as given, and the pager asks for each page by its index in this list.
         */
        private List<Fragment> mFragments;

        public TabFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            mFragments = fragments;
        }

        /**
         * 得到每个item
         */
        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        /**
         * 每个item的id
         */
        @Override
        public long getItemId(int position) {
            return super.getItemId(position);
        }

        /**
         * 几个item
         */
        @Override
        public int getCount() {
            // A null list gives no pages.
            return mFragments == null ? 0 : mFragments.size();
        }

        /**
         * 设置某个item
         */
        public void set(int position, Fragment fragment) {
        }
    }


    //头标点击监听类
    private class MyOnClickListener implements View.OnClickListener {
        private int index = 0;

        public MyOnClickListener(int i) {
            index = i;
        }

        @Override
        public void onClick(View v) {
            // Selecting the page fires MyOnPageChangeListener, which then moves the cursor.
            viewpager.setCurrentItem(index);
        }
    }

    //页卡切换监听事件
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        /**
         * Computed once when the listener is constructed, so offset and bmpW must already be set.
         * one is the distance between neighbouring tabs: with offset 120 and a 60px cursor it is
         * 300px, the width of one 100dp tab in that example.
         */
        int one = offset * 2 + bmpW;//页卡1 -> 页卡2 偏移量
        int two = one * 2;//页卡1 -> 页卡3 偏移量

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int arg0) {
            // Slides from the previous page's position to the new one, so going from page 0 to
            // page 1 with one = 300 moves the cursor from 0 to 300px. currIndex is updated after
            // the animation is built so that the start point is the old page.
            Animation animation = new TranslateAnimation(one * currIndex, one * arg0, 0, 0);
            currIndex = arg0;
            animation.setFillAfter(true);//True:图片停在动画结束位置
            animation.setDuration(300);
            imageView.startAnimation(animation);
        }
    }

    /****************切换*************************/

}
