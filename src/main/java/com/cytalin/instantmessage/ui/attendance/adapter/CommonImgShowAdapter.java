/*
 * Shows a read-only grid of UploadFile images in a RecyclerView, with no add cell and no delete
 * icon. Each bound cell is made square, with side screenWidth / columnCount, where screenWidth is
 * the display width unless setFrameLayoutViewWidth overrides it.
 */
package com.cytalin.instantmessage.ui.attendance.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseRecyclerViewAdapter;
import com.cytalin.instantmessage.ui.crm.model.common.UploadFile;
import com.cytalin.instantmessagetest.R;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 图片展示adapter
 */
public class CommonImgShowAdapter extends BaseRecyclerViewAdapter<UploadFile> {

    /**
     * Divisor for the cell size in onBindViewHolder, so it must not be zero.
     */
    private int columnCount = 5;//一行显示图片个数
    private int screenWidth;


    public CommonImgShowAdapter(Context mContext) {
        super(mContext);
        WindowManager wm = (WindowManager) mContext
                .getSystemService(Context.WINDOW_SERVICE);
        // The full display width in pixels, used until a container width is set.
        this.screenWidth = wm.getDefaultDisplay().getWidth();
    }

    public CommonImgShowAdapter(Context mContext, int columnCount) {
        this(mContext);
        this.columnCount = columnCount;
    }

    @Override
    public FileHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FileHolder(mInflater.inflate(R.layout.common_img_show_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        FileHolder currentHolder = (FileHolder) holder;

        UploadFile file = getItem(position);

        // CENTER_CROP fills the square cell and cuts off the image's overflow.
        currentHolder.iv_file_img.setScaleType(ImageView.ScaleType.CENTER_CROP);

        ImageLoader.getInstance().displayImage(file.filePath, currentHolder.iv_file_img, InstantMessageApplication.imgDisplayImgOption);
        //显示宽高由整体宽度和列数决定
        ViewGroup.LayoutParams params = currentHolder.rootView.getLayoutParams();
        // E.g. 720 px over 4 columns gives 180 px; the width is copied from the height so the cell
        // is square.
        params.height = screenWidth / columnCount;
        params.width = params.height;
    }


    /**
     * Keeps the root view so onBindViewHolder can resize the whole cell, not only the image.
     */
    private static final class FileHolder extends RecyclerView.ViewHolder {
        private View rootView;
        private ImageView iv_file_img;

        public FileHolder(View view) {
            super(view);
            rootView = view;
            iv_file_img = (ImageView) view.findViewById(R.id.iv_file_img);

        }
    }

    /**
     * Cells bound after this call use the new width for their size.
     */
    public void setFrameLayoutViewWidth(int with) {
        this.screenWidth = with;
    }

}
