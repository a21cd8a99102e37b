/*
 * Renders each ResultList item as a card with a title, content, a date and an optional image
 * loaded through Universal Image Loader with the application's display options. Each row reuses
 * the recycled view when one is given and finds its child views through ViewHolder.get.
 */
package com.cytalin.instantmessage.ui.quan.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.quan.entity.ResultList;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.CalendarUtil;
import com.cytalin.unificationmanagement.library.utils.DisplayUtil;
import com.cytalin.unificationmanagement.library.utils.StringUtils;
import com.cytalin.unificationmanagement.library.utils.ViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;

public class Quan_adapter extends MyBaseAdapter<ResultList> {
    public Quan_adapter(Context context) {
        super(context);
    }

    @Override
    public View convertToView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.quan_activity_list, parent, false);
        }
        TextView text_content = (TextView) ViewHolder.get(convertView, R.id.text_content);
        ImageView image_view = (ImageView) ViewHolder.get(convertView, R.id.image_view);
        TextView text_time = (TextView) ViewHolder.get(convertView, R.id.text_time);
        TextView text_title = (TextView) ViewHolder.get(convertView, R.id.text_title);
        ResultList list=getItem(position);
        text_content.setText(list.getContent());
        // The publish time is reformatted from a date-time pattern to a date-only pattern; an
        // empty value clears the text so a recycled row does not keep an older date.
        if (!StringUtils.isEmpty(list.getPublishTime())) {
            text_time.setText(CalendarUtil.StringFormat(list.getPublishTime(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));
        } else {
            text_time.setText("");
        }
        text_title.setText(list.getTitle());
        String imgPath=list.getImgPath();
        // Image height is tied to screen width: with widthPixels 1080, (1080 - 40) * 34 / 60 =
        // 35360 / 60 = 589 in integer division. The height is applied even when the image is
        // hidden afterwards.
        int height = (DisplayUtil.widthPixels - 40) * 34 / 60;
        ViewGroup.LayoutParams para = image_view.getLayoutParams();
        para.height =height;
        image_view.setLayoutParams(para);
        image_view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Visibility is set in both branches because a recycled row may still carry the state of
        // an earlier item.
        if (!StringUtils.isEmpty(imgPath)) {
            image_view.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(imgPath, image_view, InstantMessageApplication.getInstance().imgDisplayImgOption);
        } else {
            image_view.setVisibility(View.GONE);
        }
        return convertView;
    }
}
