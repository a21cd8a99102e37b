/*
 * Backs a photo grid where the UploadFile images come first and one extra camera cell always sits
 * at the end. getCount, getItem and getItemViewType all treat the last position as that cell: it
 * has a null item and view type 0, and every earlier position is an image with type 1. Tapping the
 * camera cell asks PhotoAddListener to add a file unless nine images are already listed. Tapping
 * an image's delete icon removes that entry through the base adapter's delete. isEditImg shows or
 * hides the camera image and the delete icons together, and every cell's height is screenWidth
 * divided by columnCount.
 */
package com.cytalin.instantmessage.ui.attendance.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.crm.model.common.UploadFile;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 带添加按钮的照片gridview数据适配器
 *
 */
public class CommonImageAddAdapter extends MyBaseAdapter<UploadFile> {

    /**
     * While null, tapping the camera cell does nothing at all, not even the nine-image toast.
     */
    private PhotoAddListener photoAddListener;

    /**
     * Divisor for the cell height in convertToView, so it must not be zero; the default is 5
     * columns.
     */
    private int columnCount = 5;

    /**
     * Starts as the full display width in pixels; setFrameLayoutViewWidth can replace it with the
     * real container width.
     */
    private int screenWidth;

    public CommonImageAddAdapter(Context mContext) {
        super(mContext);
        WindowManager wm = (WindowManager) mContext
                .getSystemService(Context.WINDOW_SERVICE);
        this.screenWidth = wm.getDefaultDisplay().getWidth();

    }

    /**
     * The delegated constructor has already read the display width; only the divisor changes here.
     */
    public CommonImageAddAdapter(Context mContext, int columnCount) {
        this(mContext);
        this.columnCount = columnCount;
    }


    public void setPhotoAddListener(PhotoAddListener photoAddListener) {
        this.photoAddListener = photoAddListener;
    }

    /**
     * Defaults to editable, so the camera cell and delete icons show until setEditImg(false) is
     * called.
     */
    private boolean isEditImg = true;

    public void setEditImg(boolean editImg) {
        isEditImg = editImg;
        // Redraws the visible cells so they pick up the new visibility at once.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // One slot more than the data for the camera cell, e.g. 3 images give 4 cells; a null list
        // still yields the single add cell.
        return list == null ? 1 : list.size() + 1;
    }

    @Override
    public UploadFile getItem(int position) {
        // The last position has no list entry, so it returns null instead of indexing past the
        // end; with a null list, position 0 also returns null.
        return position == getCount() - 1 ? null : list.get(position);
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 images, positions 0 to 2 are type 1 and position 3 is type 0; the framework then
        // only hands back a recycled view of the same type.
        return position == getCount() - 1 ? 0 : 1;
    }

    @Override
    public View convertToView(final int position, View convertView, ViewGroup parent) {
        int viewType = getItemViewType(position);
        FileHolder fileHolder;
        // The holder is built once per inflated view and kept in its tag, so later binds skip
        // findViewById.
        if (convertView == null) {
            fileHolder = new FileHolder();
            convertView = mInflater.inflate(R.layout.common_img_add_item, parent, false);
            fileHolder.iv_file_del = (ImageView) convertView.findViewById(R.id.iv_file_del);
            fileHolder.iv_file_img = (ImageView) convertView.findViewById(R.id.iv_file_img);
            convertView.setTag(fileHolder);
        } else {
            fileHolder = (FileHolder) convertView.getTag();
        }


        if (viewType == 0) {//最后一个
            fileHolder.iv_file_del.setVisibility(View.GONE);
            fileHolder.iv_file_img.setImageResource(R.drawable.camera);
            // CENTER_INSIDE shows the camera icon whole, while image cells use CENTER_CROP to fill
            // the square.
            fileHolder.iv_file_img.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            // getCount is read at click time, so the limit check sees the list as it is when
            // tapped, not as it was when the cell was drawn.
            fileHolder.iv_file_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null != photoAddListener) {
                        // getCount() includes the add cell, so it is left out of the image count.
                        // mContext must be an Activity when this toast
                        // is shown.
                        if (getCount() - 1 >= 9) {
                            ToastUtil.getInstance((Activity) mContext).show("最多只能添加9张图片");
                        } else {
                            photoAddListener.addFile();
                        }
                    }
                }
            });
            // In read-only mode the camera image is GONE, but getCount still counts the cell, so
            // an empty slot stays at the end.
            if (isEditImg) {
                fileHolder.iv_file_img.setVisibility(View.VISIBLE);
            } else {
                fileHolder.iv_file_img.setVisibility(View.GONE);
            }

        } else {//图片
            fileHolder.iv_file_img.setScaleType(ImageView.ScaleType.CENTER_CROP);
            fileHolder.iv_file_del.setVisibility(View.VISIBLE);
            // Never null here, because type 1 only covers positions below getCount() - 1.
            final UploadFile file = getItem(position);

            fileHolder.iv_file_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Uses the position captured when this cell was last bound.
                    delete(position);
                }
            });

            // Loads the image from filePath using the app-wide image display options.
            ImageLoader.getInstance().displayImage(file.filePath, fileHolder.iv_file_img, InstantMessageApplication.imgDisplayImgOption);

            // The delete icon shows only in edit mode.
            if (isEditImg) {
                fileHolder.iv_file_del.setVisibility(View.VISIBLE);
            } else {
                fileHolder.iv_file_del.setVisibility(View.GONE);
            }
        }

        //显示高度由整体宽度和列数决定
        ViewGroup.LayoutParams params = convertView.getLayoutParams();
        // E.g. a 1080 px width over 5 columns gives 216 px cells; only the height is set here.
        params.height = screenWidth / columnCount;
        return convertView;
    }



    private static final class FileHolder {
        ImageView iv_file_img;
        ImageView iv_file_del;
    }

    /**
     * Callback for the camera cell: addFile runs only when fewer than nine images are listed.
     */
    public interface PhotoAddListener {
        void addFile();


        void delFile(int position);
    }

    /**
     * Affects cells bound after this call; cells already drawn keep their height until they are
     * rebound.
     */
    public void setFrameLayoutViewWidth(int width) {
        this.screenWidth = width;
    }
}
