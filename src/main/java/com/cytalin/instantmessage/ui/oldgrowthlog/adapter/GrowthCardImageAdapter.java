/*
 * Binds CardPhoto items to rows of the img_item layout. Each image is sized as a square one third
 * of the screen width, and its photo path is loaded through the shared ImageLoader with the
 * application's card image options.
 */
package com.cytalin.instantmessage.ui.oldgrowthlog.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.card.entity.CardPhoto;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.RoundImageView;
import com.cytalin.unificationmanagement.library.utils.DisplayUtil;
import com.cytalin.unificationmanagement.library.utils.ViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 界面 : 成长日志查看卡片详情 -> 卡片图片列表
 */
public class GrowthCardImageAdapter extends MyBaseAdapter<CardPhoto> {

    public GrowthCardImageAdapter(Context context) {
        super(context);
    }

    @Override
    public View convertToView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.img_item, parent, false);
        }
        // For a width of 1080 pixels, each image is 360 by 360. The layout params are rebuilt on
        // every bind, so recycled rows also pick up the current width.
        int size = DisplayUtil.widthPixels;
        int width = size/3;
        CardPhoto photo = getItem(position);
        RoundImageView iv_card_img = ViewHolder.get(convertView, R.id.iv_card_img);
        RelativeLayout.LayoutParams l = new RelativeLayout.LayoutParams(width, width);
        iv_card_img.setLayoutParams(l);
        ImageLoader.getInstance().displayImage(photo.getPhotoPath(), iv_card_img, InstantMessageApplication.cardImgDisplayImgOption);
        return convertView;
    }
}
