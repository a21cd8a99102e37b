/*
 * Backs a grid of attachment images (`UploadFile`) that always ends with one extra add cell. Image
 * cells load a thumbnail from the file path through Universal Image Loader and show a delete icon.
 * The add cell asks `PhotoAddListener.addFile` for another file until 9 images exist. Edit mode
 * hides or shows the add and delete controls, and each cell's height is the width divided by the
 * column count.
 */
package com.cytalin.instantmessage.ui.attachment.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.crm.model.common.UploadFile;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 作用 : 一体化附件图片上传
 */
public class NewCommonImageAddAdapter extends MyBaseAdapter<UploadFile> {

    /**
     * Built once on first use and shared; each bind builds options from it. RGB_565 uses half the
     * memory of ARGB_8888.
     */
    DisplayImageOptions.Builder option;
    public DisplayImageOptions.Builder getChatDisplayImageOptionsBuilder() {
        if (option == null) {
            option = new DisplayImageOptions.Builder()
                    .showImageForEmptyUri(null) // resource or drawable
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .considerExifParams(true)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .resetViewBeforeLoading(true);
        }
        return option;
    }

    /**
     * Starts as the display width; `setFrameLayoutViewWidth` can replace it with a container
     * width.
     */
    private int screenWidth;

    /**
     * With the default 5 columns, a 1080 px width gives 216 px cells.
     */
    private int columnCount = 5;

    private PhotoAddListener photoAddListener;

    public void setPhotoAddListener(PhotoAddListener photoAddListener) {
        this.photoAddListener = photoAddListener;
    }

    private boolean isEditImg = true;

    public void setEditImg(boolean editImg) {
        isEditImg = editImg;
        // Redraws so that the add cell and the delete icons follow the new mode.
        notifyDataSetChanged();
    }

    public NewCommonImageAddAdapter(Context context) {
        super(context);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        screenWidth = wm.getDefaultDisplay().getWidth();
    }

    public NewCommonImageAddAdapter(Context context, int columnCount) {
        this(context);
        this.columnCount = columnCount;
    }

    @Override
    public int getCount() {
        // One cell more than the list holds, for the add cell; a null list yields only the add
        // cell.
        return list != null ? list.size() + 1 : 1;
    }

    @Override
    public UploadFile getItem(int position) {
        // The last position has no file and returns null; every other position indexes the list
        // directly.
        return position == getCount() - 1 ? null : list.get(position);
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is the trailing add cell and type 1 is an image, so recycled views are reused
        // within the same role.
        return position == getCount() - 1 ? 0 : 1;
    }

    @Override
    public View convertToView(final int position, View view, ViewGroup parent) {
        int type = getItemViewType(position);
        FileHolder holder = null;
        if (view == null) {
            holder = new FileHolder();
            view = mInflater.inflate(R.layout.common_img_add_item, parent, false);
            holder.iv_file_del = (ImageView) view.findViewById(R.id.iv_file_del);
            holder.iv_file_img = (ImageView) view.findViewById(R.id.iv_file_img);
            view.setTag(holder);
        } else {
            holder = (FileHolder) view.getTag();
        }
        if (type == 0) {
            holder.iv_file_del.setVisibility(View.GONE);
            holder.iv_file_img.setImageResource(R.drawable.camera);
            holder.iv_file_img.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            holder.iv_file_img.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (photoAddListener != null) {
                        // the last cell is the add button, not an image
                        if (getCount() - 1 >= 9) {
                            ToastUtil.getInstance((Activity) mContext).show("最多只能添加9张图片");
                        } else {
                            photoAddListener.addFile();
                        }

                    }
                }
            });
            if (isEditImg) {
                holder.iv_file_img.setVisibility(View.VISIBLE);
            } else {
                // Outside edit mode the add cell shows nothing.
                holder.iv_file_img.setVisibility(View.GONE);
            }
        } else {
            holder.iv_file_img.setScaleType(ImageView.ScaleType.CENTER_CROP);
            holder.iv_file_del.setVisibility(View.VISIBLE);

            // Never null here, because type 1 excludes the last position.
            UploadFile item = getItem(position);
            // The listener is rebound on every bind, so a recycled view deletes its current
            // position.
            holder.iv_file_del.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    delete(position);
                }
            });
            // The `file:/` prefix makes ImageLoader read the path from local storage.
            ImageLoader.getInstance().displayImage("file:/" + item.getFilePath(), holder.iv_file_img, getChatDisplayImageOptionsBuilder().build());
            if (isEditImg) {
                holder.iv_file_del.setVisibility(View.VISIBLE);
            } else {
                holder.iv_file_del.setVisibility(View.GONE);
            }
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Makes the cell height match one column's width, for example 1080 / 5 = 216 px; the
        // change applies on the next layout pass.
        params.height = screenWidth / columnCount;

        return view;
    }

    private static final class FileHolder {
        ImageView iv_file_img;
        ImageView iv_file_del;
    }

    public interface PhotoAddListener {
        void addFile();

        void delFile(int position);
    }

    /**
     * Only views bound after this call use the new width, so follow it with `notifyDataSetChanged`
     * if cells are already shown.
     */
    public void setFrameLayoutViewWidth(int f) {
        this.screenWidth = f;
    }
}
