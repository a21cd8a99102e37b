/*
 * Shows files read-only: each row loads the image at filePath and, when one is present, the file
 * name. A default image resource, changeable through setDefaultImg, is shown when the path is
 * empty or loading fails. Rows keep their views in a tagged holder for recycling.
 */
package com.cytalin.instantmessage.ui.crm.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.crm.model.common.UploadFile;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.StringUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class CommonFileShowAdapter extends MyBaseAdapter<UploadFile> {

    /**
     * Default row layout; a layout passed to the two-argument constructor must provide iv_file_img
     * and tv_file_name.
     */
    private int layoutId = R.layout.common_user_avator_show;
    /**
     * Used both for an empty path and for a failed load.
     */
    private int defaultResId = R.drawable.signin_local_gallry;

    public CommonFileShowAdapter(Context context) {
        super(context);
    }

    public CommonFileShowAdapter(Context context, int layoutId) {
        this(context);
        this.layoutId = layoutId;
    }

    @Override
    public View convertToView(int position, View convertView, ViewGroup parent) {
        FileHolder fileHolder;
        if (convertView == null) {
            fileHolder = new FileHolder();
            convertView = mInflater.inflate(layoutId, null);
            fileHolder.iv_file_img = (ImageView) convertView.findViewById(R.id.iv_file_img);
            fileHolder.tv_file_name = (TextView) convertView.findViewById(R.id.tv_file_name);
            convertView.setTag(fileHolder);
        } else {
            fileHolder = (FileHolder) convertView.getTag();
        }
        UploadFile file = getItem(position);
        // Loads the image from filePath with the app-wide display options and this adapter's default image.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cloneFrom(InstantMessageApplication.imgDisplayImgOption)
                .showImageForEmptyUri(defaultResId)
                .showImageOnFail(defaultResId)
                .build();
        // The options are rebuilt on every bind, so a later setDefaultImg reaches each row the
        // next time it is bound.
        ImageLoader.getInstance().displayImage(file.filePath, fileHolder.iv_file_img, options);
        // An empty name hides the text view instead of showing a blank line.
        if (StringUtils.isEmpty(file.fileName)) {
            fileHolder.tv_file_name.setVisibility(View.GONE);
        } else {
            fileHolder.tv_file_name.setVisibility(View.VISIBLE);
            fileHolder.tv_file_name.setText(file.fileName);
        }
        return convertView;
    }
    /**
     * Changes only the field; rows already on screen keep their image until they are bound again.
     */
    public void setDefaultImg(int resId) {
        this.defaultResId = resId;
    }

    private static final class FileHolder {
        ImageView iv_file_img;
        TextView tv_file_name;
    }
}
