/*
 * Shows the details of one recorded out-of-office check. The record comes from the intent as a
 * CheckTimeAxisEntity or, when that is absent, a SchedulingEntity. Location name, remarks, check
 * time and photo are filled from whichever is present. When both coordinates exist and are
 * numeric, the point is drawn on the map labelled with the current user's stored name and photo.
 * The photo is loaded from the attendance server by its id and hidden when there is no id.
 */
package com.cytalin.instantmessage.ui.attendance.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.map.TextureMapView;
import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.config.HttpConfig;
import com.cytalin.instantmessage.tools.ShareInfo;
import com.cytalin.instantmessage.ui.attendance.daka.entity.SchedulingEntity;
import com.cytalin.instantmessage.ui.attendance.entity.CheckTimeAxisEntity;
import com.cytalin.instantmessage.ui.attendance.util.KaoQinGroupLocationMapHelper;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 外勤详情界面
 */
public class OutWorkDaKaDetailActivity extends BaseActivity {
    private TextureMapView mMapView = null;
    private KaoQinGroupLocationMapHelper mapHelper; // 地图辅助类
    private TextView text_mylocation, tv_time, tv_remarks;
    private ImageView image_paizhao;
    private CheckTimeAxisEntity attendData;//位置和时间数据来源
    /**
     * Used only when attendData is null; if both are null the views keep their layout defaults.
     */
    private SchedulingEntity attendCheckData;//位置和时间数据来源

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.outwork_daka_detail_activity);
        // Both extras are read, but setData prefers attendData whenever it is present.
        attendData = (CheckTimeAxisEntity) getIntent().getSerializableExtra("attendData");
        attendCheckData = (SchedulingEntity) getIntent().getSerializableExtra("attendCheckData");
        initView();
        setListener();
        setData();
    }


    /**
     * 初始化组件
     */
    private void initView() {
        this.setActionBarTitle("外勤详情");
        image_paizhao = (ImageView) findViewById(R.id.image_paizhao);
        mMapView = (TextureMapView) findViewById(R.id.bmapView);
        // The map helper needs mMapView, so it is created only after the view lookup.
        mapHelper = new KaoQinGroupLocationMapHelper(false, mMapView, this);
        text_mylocation = (TextView) findViewById(R.id.text_mylocation);
        tv_remarks = (TextView) findViewById(R.id.tv_remarks);
        tv_time = (TextView) findViewById(R.id.tv_time);
    }


    /**
     * The two branches do the same work; they differ only in that one entity uses getters and the
     * other uses fields.
     */
    private void setData() {
        if (attendData != null) {
            String latitudeStr = attendData.getLocationLat();
            String longtitudeStr = attendData.getLocationLon();
            // Both coordinates must be non-empty; a parse failure is swallowed, which leaves the
            // map without a marker while the text fields are still filled.
            if (!StringUtils.isEmpty(latitudeStr) && !StringUtils.isEmpty(longtitudeStr)) {
                try {
                    double latitude = Double.parseDouble(latitudeStr);
                    double longtitude = Double.parseDouble(longtitudeStr);
                    mapHelper.showMap(latitude, longtitude, ShareInfo.newInstance(OutWorkDaKaDetailActivity.this).getString("realName"), ShareInfo.newInstance(OutWorkDaKaDetailActivity.this).getString("photo"));
                } catch (Exception e) {
                }
            }
            text_mylocation.setText(attendData.getLocation());
            tv_remarks.setText(attendData.getRemarks());
            tv_time.setText("打卡时间:" + attendData.getCheckinTime());
            String photoId = attendData.getPhotoId();
            if (!StringUtils.isEmpty(photoId)) {
                image_paizhao.setVisibility(View.VISIBLE);
                // The image URL is built from the photo id under the attendance server's image
                // path.
                String photoUrl = HttpConfig.ATTENDANCE_IP + "/api/upload/img/" + photoId;
                ImageLoader.getInstance().displayImage(photoUrl, image_paizhao, InstantMessageApplication.imgDisplayImgOption);
            } else {
                image_paizhao.setVisibility(View.GONE);
            }
        } else if (attendCheckData != null) {
            String latitudeStr = attendCheckData.locationLat;
            String longtitudeStr = attendCheckData.locationLon;
            if (!StringUtils.isEmpty(latitudeStr) && !StringUtils.isEmpty(longtitudeStr)) {
                try {
                    double latitude = Double.parseDouble(latitudeStr);
                    double longtitude = Double.parseDouble(longtitudeStr);
                    mapHelper.showMap(latitude, longtitude, ShareInfo.newInstance(OutWorkDaKaDetailActivity.this).getString("realName"), ShareInfo.newInstance(OutWorkDaKaDetailActivity.this).getString("photo"));
                } catch (Exception e) {
                }
            }
            text_mylocation.setText(attendCheckData.locationName);
            tv_remarks.setText(attendCheckData.remarks);
            tv_time.setText("打卡时间:" + attendCheckData.checkTime);
            String photoId = attendCheckData.photoId;
            if (!StringUtils.isEmpty(photoId)) {
                image_paizhao.setVisibility(View.VISIBLE);
                String photoUrl = HttpConfig.ATTENDANCE_IP + "/api/upload/img/" + photoId;
                ImageLoader.getInstance().displayImage(photoUrl, image_paizhao, InstantMessageApplication.imgDisplayImgOption);
            } else {
                image_paizhao.setVisibility(View.GONE);
            }
        }

    }

    /**
     * 添加事件
     */
    private void setListener() {
        setLeftIcon(R.drawable.back, new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                finish();
            }
        });
    }


    @Override
    protected void onDestroy() {
        // The null check covers the case where initView never ran.
        if (mapHelper != null) {
            mapHelper.onDestroy();
        }
        super.onDestroy();
    }


}
