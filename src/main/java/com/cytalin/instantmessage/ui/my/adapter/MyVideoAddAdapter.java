/*
 * Shows the picked video, at most one row, followed by a trailing "add" tile, in a list view.
 * getCount reserves the last position for the add tile, and getItemViewType marks it type 0 while
 * any earlier position is a video row of type 1. Both convertToView and the add-tile click read
 * the inherited list. A tap on the tile reaches the registered listener only while that list is
 * empty. The delete icon on a video row passes that row's item to the inherited deleteObj.
 */
package com.cytalin.instantmessage.ui.my.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.card.entity.VideoList;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

public class MyVideoAddAdapter extends MyBaseAdapter<VideoList> {
    /**
     * Receives taps on the add tile; when it is unset, tapping the tile does nothing.
     */
    private onaddvideoclickListener oncListener;

    public MyVideoAddAdapter(Context context) {
        super(context);
    }

    public void setonclicklistener(onaddvideoclickListener onclicklistener) {
        oncListener = onclicklistener;
    }

    public interface onaddvideoclickListener {
        void setonclicklistener();
    }

    @Override
    public int getCount() {
        // The add tile is always counted, but video rows are capped at one: null or empty list
        // gives 1, one video gives 2, three videos still give 2.
        return null != list ? (list.size() <= 1 ? list.size() + 1 : 2) : 1;
    }

    @Override
    public VideoList getItem(int position) {
        // The last position is the add tile and has no item, so it maps to null; e.g. with count
        // 2, position 1 returns null and position 0 returns list.get(0).
        return (position == getCount() - 1) ? null : list.get(position);
    }

    @Override
    public int getViewTypeCount() {
        // Two types let the list view recycle add tiles and video rows separately, so a recycled
        // convertView always has the holder fields its type needs.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return position == getCount() - 1 ? 0 : 1;
    }

    @Override
    public View convertToView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        int type = getItemViewType(position);
        if (convertView == null) {
            viewHolder = new ViewHolder();
            if (type == 0) {
                convertView = mInflater.inflate(R.layout.add_imageview, parent, false);
                viewHolder.imageViewadd = (ImageView) convertView.findViewById(R.id.im_add);
                // Set once when the tile is created; it reads list at tap time, so a recycled tile
                // still sees the current size.
                viewHolder.imageViewadd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (oncListener != null) {
                            // Only an empty list forwards the tap; with one video already present
                            // a toast says at most one video can be added.
                            if (list.size() >= 1) {
                                ToastUtil.getInstance((Activity) mContext).show("最多只能添加一个视频");
                            } else {
                                oncListener.setonclicklistener();
                            }
                        }
                    }
                });
            } else {
                convertView = mInflater.inflate(R.layout.assit_add_item, parent, false);
                viewHolder.imageView = (ImageView) convertView.findViewById(R.id.im_view);
                viewHolder.name = (TextView) convertView.findViewById(R.id.tv_name);
                viewHolder.im_view = (ImageView) convertView.findViewById(R.id.im_view_del);
            }
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        if (type == 1) {
            final VideoList video = getItem(position);
            viewHolder.name.setText(video.getFileName());
            // An empty path shows a fixed placeholder drawable; otherwise ImageLoader loads the
            // path with the application's shared display options.
            if (TextUtils.isEmpty(video.getFilePath())) {
                viewHolder.imageView.setImageResource(R.drawable.signin_local_gallry);
            } else {
                ImageLoader.getInstance().displayImage(video.getFilePath(), viewHolder.imageView, InstantMessageApplication.userLogoDisplayImgOption);
            }
            // Reassigned on every bind because a recycled row may now show a different video, and
            // the closure must capture this position's item.
            viewHolder.im_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    deleteObj(video);
                }
            });
        }
        return convertView;
    }

    /**
     * Only imageViewadd is filled for the add tile; name, imageView and im_view are filled only
     * for video rows.
     */
    public static class ViewHolder {
        ImageView imageViewadd;
        TextView name;
        ImageView imageView;
        ImageView im_view;
    }
}
