/*
 * Lays out image children as square cells in a fixed five-column grid with 5 dp gaps, and sizes
 * its own height from the number of rows. Three setters rebuild the children: from a
 * comma-separated path string, from attachment file ids, or from full image URLs. Each image opens
 * a PictureShowDialog over all the images built in that call, starting at the tapped one. An
 * optional Listener is told after each layout that has children.
 */
package com.cytalin.instantmessage.ui.attendance.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.config.HttpConfig;
import com.cytalin.instantmessage.ui.attachment.activity.PictureShowDialog;
import com.cytalin.instantmessage.ui.attendance.entity.AllPathFileId;
import com.cytalin.instantmessage.ui.attendance.entity.OutsideAttachment;
import com.cytalin.instantmessage.ui.card.entity.CardPhoto;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.DisplayUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class KaoQinViewGroupImageView extends ViewGroup {
    /**
     * The column count is fixed at 5, because no setter changes it.
     */
    private int colum = 5;
    private Context mContext;
    /**
     * The gap is 5 dp converted to pixels, used both between columns and below each row.
     */
    private int columGap;
    Listener listener;

    public KaoQinViewGroupImageView(Context context) {
        super(context);
        init(context);
    }

    public KaoQinViewGroupImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public KaoQinViewGroupImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        // defStyleAttr is accepted but not passed on to super.
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        columGap = DisplayUtil.dip2px(mContext, 5);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        //计算出ViewGroupimageview的宽度
        int width = getMeasuredWidth();
        // Five gaps are subtracted, one per column. Example: width 500 px with a 10 px gap gives
        // (500 - 50) / 5 = 90 px per cell, and the last 10 px on the right stay empty.
        int itemWidth = (width - columGap * colum) / colum;
        int count = getChildCount();
        if (count > 0) {
            for (int x = 0; x < count; x++) {
                View child = getChildAt(x);
                // Every child is re-measured as an exact itemWidth square, which overrides the
                // sizes from measureChildren above.
                child.measure(MeasureSpec.makeMeasureSpec(itemWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(itemWidth, MeasureSpec.EXACTLY));
            }
        }
        int rowY = 0;
        //计算出有多少行，每行几个图片
        for (int x = 0; x < count; x++) {
            int quyu = x % colum;
            if (quyu == 0) {
                rowY++;
            }
        }
        //自定义viewgroup的宽度是匹配父控件的，而其高度通过计算得出
        setMeasuredDimension(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec((columGap + itemWidth) * rowY, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        if (count > 0) {
            // Starting at -1 makes the first child's increment put it in row 0.
            int rowY = -1;
            for (int x = 0; x < count; x++) {
                View child = getChildAt(x);
                int quyu = x % colum;
                if (quyu == 0) rowY++;
                // Example: child 7 with 90 px cells and 10 px gaps sits in column 2, row 1, at
                // left 200 and top 100.
                int left = quyu * (child.getMeasuredWidth() + columGap);
                int top = rowY * (child.getMeasuredHeight() + columGap);
                int right = left + child.getMeasuredWidth();
                int bottom = top + child.getMeasuredHeight();
                child.layout(left, top, right, bottom);
            }
            // Not called when there are no children.
            if (listener != null) {
                listener.onlayout();
            }
        }
    }

    private String imageDatas;

    public void setImageDatas(String imageDatas) {
        // Old images are removed first, so each call replaces the grid. A null or empty string
        // leaves it empty.
        removeAllViews();
        this.imageDatas = imageDatas;
        try {
            if (!TextUtils.isEmpty(imageDatas)) {
                List<CardPhoto> photoList = new ArrayList<>();
                // Each comma-separated entry becomes one image. If any step throws, building stops
                // and the images already added stay.
                String[] strings = imageDatas.split(",");
                for (int x = 0; x < strings.length; x++) {
                    final ImageView img = new ImageView(mContext);
                    img.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    // Entries are appended to HttpConfig.ATTENDANCE_IP, so they must be paths
                    // relative to that address.
                    String url = HttpConfig.ATTENDANCE_IP + strings[x];
                    // The default drawable stays as the background, under the loaded image.
                    img.setBackgroundResource(R.drawable.kaoqin_image_defalt);
                    ImageLoader.getInstance().displayImage(url, img, InstantMessageApplication.imgDisplayImgOption);
                    CardPhoto photo = new CardPhoto();
                    photo.setOldPhotoPath(url);
                    // The index is taken before adding, so it is the image's position within this
                    // call's photos.
                    final int index = photoList.size();
                    photoList.add(photo);
                    // photoList keeps growing after this listener is made, so a tap shows every
                    // photo. The dialog opens at the index of the tapped image.
                    img.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View paramView) {
                            new PictureShowDialog(mContext, photoList, false, index).tipShow(null);
                        }
                    });
                    addView(img);
                }
            }
        } catch (Exception e) {

        }
        requestLayout();
    }

    public Listener getListener() {
        return listener;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setImageDatas(List<OutsideAttachment> outsideAttachmentList) {

        removeAllViews();
        // A null list only clears the grid. Unlike the string setter, it then skips requestLayout.
        if (outsideAttachmentList != null) {
            try {
                List<CardPhoto> photoList = new ArrayList<>();
                for (int x = 0; x < outsideAttachmentList.size(); x++) {
                    OutsideAttachment list = outsideAttachmentList.get(x);
                    // Attachments with an empty fileId are skipped, so dialog indexes count only
                    // the images shown.
                    if (!TextUtils.isEmpty(list.getFileId())) {
                        final ImageView img = new ImageView(mContext);
                        img.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        // The URL is built as the attendance address plus "/api/upload/img/" plus
                        // the file id.
                        String url = HttpConfig.ATTENDANCE_IP + "/api/upload/img/" + list.getFileId();
                        img.setBackgroundResource(R.drawable.kaoqin_image_defalt);
                        ImageLoader.getInstance().displayImage(url, img, InstantMessageApplication.imgDisplayImgOption);
                        CardPhoto photo = new CardPhoto();
                        photo.setOldPhotoPath(url);
                        final int index = photoList.size();
                        photoList.add(photo);
                        img.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View paramView) {
                                new PictureShowDialog(mContext, photoList, false, index).tipShow(null);
                            }
                        });
                        addView(img);
                    }
                }
            } catch (Exception e) {

            }
            requestLayout();
        }
    }
    /**
     * Called from onLayout after the children are placed, and only when there is at least one.
     */
    public interface Listener {
        void onlayout();
    }


    /**
     * 直接显示图片
     */
    public void setallPathFileIdsDatas(List<AllPathFileId> allPathFileIds) {
        removeAllViews();
        if (allPathFileIds != null) {
            try {
                List<CardPhoto> photoList = new ArrayList<>();
                for (int x = 0; x < allPathFileIds.size(); x++) {
                    AllPathFileId list = allPathFileIds.get(x);
                    // Here fileId is used directly as the full image URL, with no address prefix.
                    if (!TextUtils.isEmpty(list.fileId)) {
                        final ImageView img = new ImageView(mContext);
                        img.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        img.setBackgroundResource(R.drawable.kaoqin_image_defalt);
                        ImageLoader.getInstance().displayImage(list.fileId, img, InstantMessageApplication.imgDisplayImgOption);
                        CardPhoto photo = new CardPhoto();
                        photo.setOldPhotoPath(list.fileId);
                        final int index = photoList.size();
                        photoList.add(photo);
                        img.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View paramView) {
                                new PictureShowDialog(mContext, photoList, false, index).tipShow(null);
                            }
                        });
                        addView(img);
                    }
                }
            } catch (Exception e) {

            }
            requestLayout();
        }
    }
}
