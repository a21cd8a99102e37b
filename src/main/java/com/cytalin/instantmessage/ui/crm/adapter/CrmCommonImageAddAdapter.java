/*
 * Shows picked images as a grid of cells, each with a delete icon, backed by a list of UploadFile
 * items. getView inflates or reuses a row and loads the image from filePath with the shared
 * ImageLoader display options. It then sets the row height to the available width divided by the
 * column count. A tap on the delete icon calls the base delete for that position and then reports
 * the same position through PhotoAddListener.delFile. The width is read from the default display
 * in the constructor and can be replaced with setFrameLayoutViewWidth.
 */
package com.cytalin.instantmessage.ui.crm.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.crm.model.common.UploadFile;
import com.cytalin.instantmessagetest.R;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 图片添加删除适配器
 *
 */
public class CrmCommonImageAddAdapter extends MyBaseAdapter<UploadFile> {
    /**
     * Number of cells per row; it divides the width when each cell is sized, so it must not be
     * zero.
     */
    private int columnCount = 5;
    /**
     * Total width shared by one row of cells, taken from the default display at construction
     * unless replaced later.
     */
    private int screenWidth;
    /**
     * Optional callback; while it is null, deletions are not reported to anyone.
     */
    private PhotoAddListener photoAddListener;

    public void setPhotoAddListener(PhotoAddListener photoAddListener) {
        this.photoAddListener = photoAddListener;
    }

    public CrmCommonImageAddAdapter(Context context) {
        super(context);
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        screenWidth = wm.getDefaultDisplay().getWidth();
    }


    /**
     * Runs the other constructor first so the display width is read, then overrides the default of
     * 5 columns.
     */
    public CrmCommonImageAddAdapter(Context context, int columnCount) {
        this(context);
        this.columnCount = columnCount;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        FileHolder fileHolder;
        if (convertView == null) {
            fileHolder = new FileHolder();
            convertView = mInflater.inflate(R.layout.common_img_add_item, parent, false);
            fileHolder.iv_file_del = (ImageView) convertView.findViewById(R.id.iv_file_del);
            fileHolder.iv_file_img = (ImageView) convertView.findViewById(R.id.iv_file_img);
            convertView.setTag(fileHolder);
        } else {
            fileHolder = (FileHolder) convertView.getTag();
        }
        // Scale type and delete visibility are set on every bind because a recycled row may come
        // from any earlier position.
        fileHolder.iv_file_img.setScaleType(ImageView.ScaleType.CENTER_CROP);
        fileHolder.iv_file_del.setVisibility(View.VISIBLE);
        final UploadFile file = getItem(position);

        // The listener is rebuilt on every bind, so a recycled row deletes the position it now
        // shows, not the one it was created for.
        fileHolder.iv_file_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delete(position);
                if (photoAddListener != null) {
                    photoAddListener.delFile(position);
                }
            }
        });

        ImageLoader.getInstance().displayImage(file.filePath, fileHolder.iv_file_img,
                InstantMessageApplication.imgDisplayImgOption);

        // 每行显示 columnCount 张图片，按宽度计算条目高度
        ViewGroup.LayoutParams params = convertView.getLayoutParams();
        // With a 1080 px width and 5 columns each row is 216 px tall; integer division drops any
        // remainder, so 1080 / 7 gives 154. The params come from inflating the row against parent.
        params.height = screenWidth / columnCount;
        return convertView;
    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public View convertToView(int position, View convertView, ViewGroup parent) {
        // Binding happens in the overridden getView above, so this only hands back the view it is
        // given.
        return convertView;
    }

    private static final class FileHolder {
        ImageView iv_file_img;
        ImageView iv_file_del;
    }

    /**
     * This adapter calls only delFile, after its own delete, with the deleted position.
     */
    public interface PhotoAddListener {
        void addFile();

        void delFile(int position);
    }

    /**
     * 设置图片显示布局的宽度， 也是图片控件的宽度
     *
     * @param width
     */
    public void setFrameLayoutViewWidth(int width) {
        // No refresh is triggered here; the new width affects row heights from the next getView
        // call on.
        this.screenWidth = width;
    }
}
