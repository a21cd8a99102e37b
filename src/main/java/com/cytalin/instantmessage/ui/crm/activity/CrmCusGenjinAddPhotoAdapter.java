/*
 * Feeds a grid of photo tiles built from a list of UploadFile in one of two modes, chosen by the
 * type string given to the constructor. With type "1", every position is a photo and no delete
 * button is shown. With any other type, a trailing add tile follows the photos and each photo gets
 * a delete button. getCount, getItem and getItemViewType all test the same mode and the last
 * position, so the add tile is the final position and maps to a null item.
 */
package com.cytalin.instantmessage.ui.crm.activity;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.crm.model.common.UploadFile;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.utils.DisplayUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * @ClassName: CrmCusGenjinAddPhotoAdapter
 * @Description:跟进 添加图片
 */

public class CrmCusGenjinAddPhotoAdapter extends
        MyBaseAdapter<UploadFile> {

    /**
     * Callback fired when the add tile is tapped while fewer than 4 photos are added.
     */
    public static interface onCrmAddPhotoListener {
        /**
         * Called with no arguments, so the listener decides how the new photo is picked.
         */
        void setOnListener();
    }

    /**
     * Stays null until setonclicklistener is called; until then a tap on the add tile only ever
     * shows the limit toast.
     */
    private onCrmAddPhotoListener onListener;

    /**
     * "1" selects view mode, and any other value, including null, selects edit mode with the add
     * tile.
     */
    private String type;

    public void setonclicklistener(onCrmAddPhotoListener listener) {
        onListener = listener;
    }

    public CrmCusGenjinAddPhotoAdapter(Context context, String type) {
        super(context);
        this.type = type;
    }

    @Override
    public int getCount() {
        // Edit mode adds one position for the add tile, so 3 photos give 4 positions. An empty or
        // null list gives 0 in both modes, so no add tile appears then.
        int count = 0;
        if ("1".equals(type)) {
            if (list != null) {
                count = list.size();
            }
        } else {
            if (list != null && list.size() > 0) {
                count = list == null ? 1 : list.size() + 1;
            } else if (list != null) {
                count = list.size();
            }
        }
        return count;
    }

    @Override
    public int getViewTypeCount() {
        // Two kinds of tile: 0 for the add tile and 1 for a photo, matching getItemViewType.
        return 2;
    }

    @Override
    public UploadFile getItem(int position) {
        // Returns null for the add tile in edit mode, so callers must check the view type before
        // using the item.
        return ("1".equals(type) ? list.get(position)
                : position == this.getCount() - 1 ? null : list.get(position));
    }

    @Override
    public int getItemViewType(int position) {
        return (!"1".equals(type) && position == this.getCount() - 1)? 0: 1;
    }

    // 定义一个ViewHolder类，用来缓存从布局文件中查找到的View
    public static class ViewHolder {
        ImageView imageView;
        ImageView im_add;
        ImageView im_view;
        ImageView imageViewadd;
        RelativeLayout relat_parent;
    }

    @Override
    public View convertToView(final int position, View convertView,
                              ViewGroup parent) {
        final UploadFile photo;
        final int viewType = getItemViewType(position);
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = mInflater.inflate(
                    R.layout.crm_add_image_item, parent, false);

            viewHolder.imageView = (ImageView) convertView
                    .findViewById(R.id.im_view);

            viewHolder.relat_parent = (RelativeLayout) convertView
                    .findViewById(R.id.relat_parent);

            // Requires mContext to be an Activity, because it is cast to reach the window manager.
            // The tile side is a quarter of the screen width after 35dp is taken off. On a 1080px
            // screen where 35dp converts to 105px, the side is (1080 - 105) / 4 = 243px, and the
            // inner image is 10dp smaller.
            DisplayMetrics dm = new DisplayMetrics();
            ((Activity) mContext).getWindowManager().getDefaultDisplay()
                    .getMetrics(dm);
            int width = (dm.widthPixels - DisplayUtil.dip2px(mContext, 35)) / 4;
            ViewGroup.LayoutParams para = viewHolder.relat_parent.getLayoutParams();
            para.height = width;
            para.width = width;
            viewHolder.relat_parent.setLayoutParams(para);

            ViewGroup.LayoutParams para_img = viewHolder.imageView.getLayoutParams();
            para_img.height = width - DisplayUtil.dip2px(mContext, 10);
            para_img.width = width - DisplayUtil.dip2px(mContext, 10);
            viewHolder.imageView.setLayoutParams(para_img);

            viewHolder.im_view = (ImageView) convertView
                    .findViewById(R.id.im_view_del);
            viewHolder.im_add = (ImageView) convertView
                    .findViewById(R.id.im_add);
            // The add icon reuses the inner image's size so it lines up with the photo thumbnails.
            viewHolder.im_add.setLayoutParams(para_img);
            viewHolder.im_add.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // In edit mode getCount includes the add tile. With 4 photos it returns 5 and
                    // the toast shows; with 3 photos it returns 4 and the listener runs. The count
                    // is read at tap time, so this listener, set once at inflation, stays current.
                    if (CrmCusGenjinAddPhotoAdapter.this.getCount() > 4) {
                        ToastUtil.getInstance((Activity) mContext).show("最多只能添加4张图片");
                    } else {
                        if (onListener != null) {
                            onListener.setOnListener();
                        }
                    }

                }
            });

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // All three visibilities are set on every bind because a recycled holder may come from the
        // other kind of tile.
        if (viewType == 0) {// 最后一条是添加
            viewHolder.im_add.setVisibility(View.VISIBLE);
            viewHolder.im_view.setVisibility(View.GONE);
            viewHolder.imageView.setVisibility(View.GONE);
        }
        if (viewType == 1) {
            if ("1".equals(type)) {// 查看时不显示删除按钮
                viewHolder.im_view.setVisibility(View.GONE);
            } else {
                viewHolder.im_view.setVisibility(View.VISIBLE);
            }
            viewHolder.im_add.setVisibility(View.GONE);
            viewHolder.imageView.setVisibility(View.VISIBLE);
            photo = getItem(position);
            // A photo with no path shows the local gallery placeholder instead of loading an
            // image.
            if (TextUtils.isEmpty(photo.getFilePath())) {
                viewHolder.imageView
                        .setImageResource(R.drawable.signin_local_gallry);
            } else {
                ImageLoader.getInstance().displayImage(
                        photo.getFilePath(), viewHolder.imageView,
                        InstantMessageApplication.userLogoDisplayImgOption);
            }
            // Set on every bind rather than at inflation, because the captured photo changes when
            // the view is reused for another position.
            viewHolder.im_view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    CrmCusGenjinAddPhotoAdapter.this.deleteObj(photo);
                }
            });
        }

        return convertView;
    }

}
