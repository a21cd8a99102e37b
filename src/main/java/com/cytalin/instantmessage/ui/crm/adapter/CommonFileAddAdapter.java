/*
 * Shows picked files as thumbnails, each with an optional name and a delete button, followed by
 * one trailing add tile. The adapter never edits its own data: add and delete taps go to a
 * PhotoAddListener, which is expected to change the list and refresh it. The add tile refuses to
 * add once nine files are present. Positions are laid out so that every index before the last maps
 * straight into the list.
 */
package com.cytalin.instantmessage.ui.crm.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.crm.model.common.UploadFile;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.utils.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

public class CommonFileAddAdapter extends MyBaseAdapter<UploadFile> {


    /**
     * Row layout; the two-argument constructor replaces it, and any replacement must hold all five
     * view ids looked up in convertToView.
     */
    private int layoutId = R.layout.common_file_add_item;
    /**
     * Receives add and delete taps; while it is null, taps on either do nothing.
     */
    private PhotoAddListener photoAddListener;

    public void setPhotoAddListener(PhotoAddListener photoAddListener) {
        this.photoAddListener = photoAddListener;
    }

    public CommonFileAddAdapter(Context context) {
        super(context);
    }

    public CommonFileAddAdapter(Context context, int layoutId) {
        this(context);
        this.layoutId = layoutId;
    }

    @Override
    public int getCount() {
        // One more than the file count, so the add tile always fits at the end; a null list still
        // yields the single tile.
        return list != null ? list.size() + 1 : 1;
    }

    @Override
    public UploadFile getItem(int position) {
        // The last position is the add tile and maps to null. With 3 files, positions 0 to 2
        // return list entries and position 3 returns null.
        return position == getCount() - 1 ? null :list.get(position);
    }

    @Override
    public int getViewTypeCount() {
        // Two view types keep add-tile views and file views in separate recycling pools, even
        // though both use the same layout.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is the add tile at the last position; type 1 is a file row.
        return position == getCount() - 1 ? 0 : 1;
    }

    @Override
    public View convertToView(final int position, View convertView, ViewGroup parent) {
        final int viewType = getItemViewType(position);
        FileHolder fileHolder;
        if (convertView == null) {
            fileHolder = new FileHolder();
            // Both view types inflate one layout and switch parts with visibility, so each branch
            // below must set every part it shows or hides.
            convertView = mInflater.inflate(layoutId, null);
            fileHolder.iv_file_del = (ImageView) convertView.findViewById(R.id.iv_file_del);
            fileHolder.iv_file_img = (ImageView) convertView.findViewById(R.id.iv_file_img);
            fileHolder.tv_file_name = (TextView) convertView.findViewById(R.id.tv_file_name);
            fileHolder.linear_file_show = (LinearLayout) convertView.findViewById(R.id.linear_file_show);
            fileHolder.iv_file_add = (ImageView) convertView.findViewById(R.id.iv_file_add);
            convertView.setTag(fileHolder);
        } else {
            fileHolder = (FileHolder) convertView.getTag();
        }
        if (viewType == 0) {
            fileHolder.iv_file_add.setVisibility(View.VISIBLE);
            fileHolder.linear_file_show.setVisibility(View.GONE);
            fileHolder.iv_file_del.setVisibility(View.GONE);
            fileHolder.iv_file_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (photoAddListener != null) {
                        // getCount() - 1 is the number of files: with 9 files the tap only shows a
                        // toast, and with 8 it calls addFile.
                        if (getCount() - 1 >= 9){
                            ToastUtil.getInstance((Activity) mContext).show("最多只能添加9张图片");
                        } else {
                            photoAddListener.addFile();
                        }
                    }
                }
            });
        } else {
            // Type 1 never covers the last position, so getItem returns a list entry here.
            final UploadFile file = getItem(position);
            fileHolder.iv_file_add.setVisibility(View.GONE);
            fileHolder.linear_file_show.setVisibility(View.VISIBLE);
            fileHolder.iv_file_del.setVisibility(View.VISIBLE);
            fileHolder.iv_file_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (photoAddListener != null) {
                        // The adapter position equals the list index, because the add tile comes
                        // after every file.
                        photoAddListener.delFile(position);
                    }
                }
            });
            // Loads filePath with the application-wide display options.
            ImageLoader.getInstance().displayImage(file.filePath, fileHolder.iv_file_img, InstantMessageApplication.imgDisplayImgOption);
            // An empty name hides the text view so the thumbnail stands alone.
            if (StringUtils.isEmpty(file.fileName)) {
                fileHolder.tv_file_name.setVisibility(View.GONE);
            } else {
                fileHolder.tv_file_name.setVisibility(View.VISIBLE);
                fileHolder.tv_file_name.setText(file.fileName);
            }
        }
        return convertView;
    }

    private static final class FileHolder {
        ImageView iv_file_del;
        ImageView iv_file_img;
        TextView tv_file_name;
        ImageView iv_file_add;
        LinearLayout linear_file_show;
    }


    /**
     * Implemented by the host, which changes the file list in response to add and delete taps.
     */
    public interface PhotoAddListener {
        void addFile();

        void delFile(int position);
    }
}
