/*
 * Full-screen pager for card photos, offering save for every photo and delete for the user's own
 * photos when the caller allows editing. isDel shows the delete text only when the current photo's
 * creator id matches the user id and the "isEditFlag" extra is true, and it runs again on every
 * scroll state change. delPhoto posts the photo's key id to the delete endpoint. On a valid
 * response it notifies subscribers over EventBus, removes the photo locally and rebuilds the
 * pager, and it finishes the activity when the last photo is gone.
 */
package com.cytalin.instantmessage.ui.attachment.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.base.EventBusObject;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.tools.MImageLoader;
import com.cytalin.instantmessage.ui.card.entity.CardPhoto;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.customview.XPagerView;

import de.greenrobot.event.EventBus;

import java.util.Map;

public class PictureActivity extends PictureBaseActivity {
    private TextView textview_title, tv_img_save, tv_img_del;//标题,保存图片,删除图片
    private boolean isEditFlag;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_picture);
        setImmergeState();
        mViewPager = (XPagerView) findViewById(R.id.mViewPager_photo);
        mViewPager.setBackgroundColor(Color.parseColor("#000000"));
        tv_img_save = (TextView) findViewById(R.id.tv_img_save);
        tv_img_del = (TextView) findViewById(R.id.tv_img_del);
        textview_title = (TextView) findViewById(R.id.textview_title);
        // Read before super.onCreate so it is set before isDel first runs.
        isEditFlag = getIntent().getBooleanExtra("isEditFlag", false);
        super.onCreate(savedInstanceState);
        textview_title.setText((currentpage + 1) + "/" + list.size());
        mViewPager.setCurrentItem(currentpage);
        isDel();
    }

    /**
     * 是否显示删除按钮
     */
    private void isDel() {
        CardPhoto cardPhoto = (CardPhoto) list.get(currentpage);
        // Compares the logged-in user id with the photo's creator id; a mismatch always hides
        // delete, whatever isEditFlag is.
        if (InstantMessageApplication.getInstance().getUserId_2().equals(cardPhoto.getCreateId())) {
            if (isEditFlag)
                tv_img_del.setVisibility(View.VISIBLE);
            else
                tv_img_del.setVisibility(View.GONE);
        } else {
            tv_img_del.setVisibility(View.GONE);
        }
    }

    /**
     * 删除照片
     */
    private void delPhoto() {
        // Shared request parameters with the photo's key id added as "photoId".
        Map<String, String> params = InstantMessageApplication.instance.getParams_2();
        params.put("photoId", ((CardPhoto) list.get(currentpage)).getKeyId());

        new Request<BaseResponse>().loadDataPost("/api/card/cardPhotoDelete.json", BaseResponse.class, null, params,
                new Request.OnNetWorkListener<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse object) {
                        if (object != null) {
                            if (object.isVaild()) {
                                // Posted before the local removal so subscribers can refresh the
                                // card info.
                                EventBus.getDefault().post(new EventBusObject("update_cardinfo"));
                                list.remove(currentpage);
                                if (currentpage == 0 && list.size() == 0) {
                                    finish();
                                }
                                // A new adapter is needed because the list shrank.
                                mViewPager.setAdapter(new SamplePagerAdapter());
                                // With 3 photos on page 2, removal leaves 2, the pager moves to
                                // index 1 and the title reads "2/2". On page 0 it stays at 0, with
                                // the old second photo now first, and reads "1/2".
                                if (currentpage != 0) {
                                    mViewPager.setCurrentItem(currentpage - 1);
                                    textview_title.setText((currentpage) + "/" + (list.size()));
                                } else {
                                    textview_title.setText((currentpage + 1) + "/" + (list.size()));
                                }
                            } else {
                                ToastUtil.getInstance(PictureActivity.this).show(object.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onError() {

                    }
                });
    }

    @Override
    public void setListener() {
        tv_img_save.setOnClickListener(new View.OnClickListener() {// 保存图片
            @Override
            public void onClick(View v) {
                MImageLoader.mdownloadBitmap(list.get(currentpage).getPath());
            }
        });

        /**
         * 删除照片
         */
        tv_img_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delPhoto();
            }
        });

        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrolled(int current, float arg1, int arg2) {
                currentpage = current;
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
                textview_title.setText((currentpage + 1) + "/" + list.size());
                // Re-checked per page because each photo has its own creator.
                isDel();
            }
        });
    }
}
