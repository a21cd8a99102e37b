/*
 * Inflates a layout holding one ImageView and shows a photo from a path, loaded by Universal Image
 * Loader with the application's avatar display options.
 */
package com.cytalin.instantmessage.ui.attendance.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessagetest.R;
import com.nostra13.universalimageloader.core.ImageLoader;

public class BaiduTuDingView extends FrameLayout {

    private ImageView imgView;
    Context context;

    public BaiduTuDingView(Context context) {
        super(context);
        initView(context);
    }
    private void initView(Context context){
        inflate(context, R.layout.view_baidu_tuding, this);
        imgView= (ImageView) findViewById(R.id.imgView);
    }
    public BaiduTuDingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }
    /**
     * 设置头像路径
     * @param photoPath 图片路径,为空时显示默认头像
     */
    public void setPhotoPath(String photoPath){
        // The default drawable is set as the background on every call. With an empty path it is
        // what shows, and a loaded image is drawn over it.
        imgView.setBackgroundResource(R.drawable.default_tuding_avatar);
        try {
            // Null or empty paths skip loading entirely.
            if (!TextUtils.isEmpty(photoPath)){

               ImageLoader.getInstance().displayImage(photoPath, imgView, InstantMessageApplication.userLogoDisplayImgOption);
            }
        } catch (Exception e) {

        }
    }
}
