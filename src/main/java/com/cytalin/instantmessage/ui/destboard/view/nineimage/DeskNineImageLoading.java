/*
 * Loads the image of each list entry that has a URI, one at a time, into an off-screen ImageView,
 * then packs the results into one composite bitmap for a grid. The constructor gathers the
 * non-empty URIs and starts the first load with this object as the listener. Each finish, failure
 * or cancel moves index on and starts the next load. After the last one, load() builds a square
 * thumbnail per entry and hands the combined bitmap to the listener. The shared map collects
 * loaded bitmaps by URI, and each entry's key picks which bitmap it gets.
 */
package com.cytalin.instantmessage.ui.destboard.view.nineimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.ui.destboard.model.FolderPlaceModel;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 九宫格 图片回调 测量大小
 */
public class DeskNineImageLoading implements ImageLoadingListener {

    /**
     * Receives the finished composite; when it is null the result is dropped.
     */
    DeskNineImageLoadingListener loadingListener;
    /**
     * Size of the canvas passed to BitmapUtil.getCombineBitmaps for the combined bitmap.
     */
    private int backBitmapWidth;
    private int backBitmapHeiht;
    private ImageView mImageView;
    private List<FolderPlaceModel> mList;
    private Map<String, Bitmap> map;
    private Context mContext;
    /**
     * Layout slot for each list entry, matched by index; it needs at least as many items as mList
     * or load() fails on get(i).
     */
    private List<BitmapUtil.InnerBitmapEntity> myBitmapEntities;
    /**
     * Position in uriData of the load in flight; all loads are done once it reaches
     * uriData.size(). Example: three entries, two of them with URIs, give loads at 0 and 1, and
     * index 2 then triggers load().
     */
    private int index = 0;
    private List<String> uriData = new ArrayList<String>();
    /**
     * Off-screen load target that copies the real view's layout params, so the loads do not change
     * the shown ImageView.
     */
    private ImageView tempImage;

    public DeskNineImageLoading(Context context, ImageView imageView,
            List<FolderPlaceModel> list, List<BitmapUtil.InnerBitmapEntity> myBitmapEntities,
            Map<String, Bitmap> map, DeskNineImageLoadingListener loadingListener, int width,
            int height) {

        this.map = map;
        this.backBitmapWidth = width;
        this.backBitmapHeiht = height;
        this.loadingListener = loadingListener;
        this.mImageView = imageView;
        this.mList = list;
        this.mContext = context;
        this.myBitmapEntities = myBitmapEntities;
        tempImage = new ImageView(imageView.getContext());
        tempImage.setLayoutParams(imageView.getLayoutParams());
        uriData.clear();
        for (int x = 0; x < mList.size(); x++) {
            FolderPlaceModel folderPlaceModel = mList.get(x);
            if (!TextUtils.isEmpty(folderPlaceModel.getUri())) {
                uriData.add(folderPlaceModel.getUri());
            }
        }
        // With no non-empty URI nothing is loaded, so load() and the listener are never reached.
        if (uriData.size() > 0) {
            // Only this first call passes display options; the follow-up calls in the callbacks
            // pass none.
            ImageLoader.getInstance().displayImage(uriData.get(0), tempImage,
                    InstantMessageApplication.userLogoDisplayImgOption, this);
        }
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
        // A cancelled load is treated like a failure: no bitmap is stored and the chain moves on.
        index++;
        if (index < uriData.size()) {
            ImageLoader.getInstance().displayImage(uriData.get(index), tempImage, this);

        } else {
            load();
        }
    }

    @Override
    public void onLoadingComplete(String uri, View view, Bitmap bitmap) {
        if (bitmap != null) {
            for (int x = 0; x < mList.size(); x++) {
                if (uri.equals(mList.get(x).getUri()) && !uri.equals(mList.get(x).key)) {
                    // key is set only for an entry whose image arrived, one entry per load of
                    // that URI, taking the first entry with that URI not yet keyed.
                    mList.get(x).key = uri;
                    break;
                }
            }
            // Stored by URI only when a bitmap arrived, so entries sharing a URI read the same
            // bitmap.
            map.put(uri, bitmap);
        }

        index++;
        if (index < uriData.size()) {
            ImageLoader.getInstance().displayImage(uriData.get(index), tempImage, this);

        } else {
            load();
        }
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        index++;
        if (index < uriData.size()) {
            ImageLoader.getInstance().displayImage(uriData.get(index), tempImage, this);

        } else {
            load();
        }
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {

    }

    /**
     * Each thumbnail is cut square using the entity's width for both sides, so an entity 60 wide
     * gives a 60 by 60 thumbnail.
     */
    private void load() {
        Bitmap[] mBitmaps = new Bitmap[mList.size()];
        for (int i = 0; i < mBitmaps.length; i++) {
            mBitmaps[i] = ThumbnailUtils.extractThumbnail(map.get(mList.get(i).key),
                    (int) myBitmapEntities.get(i).width, (int) myBitmapEntities.get(i).width);
        }
        Bitmap combineBitmap = BitmapUtil.getCombineBitmaps(backBitmapWidth, backBitmapHeiht,
                myBitmapEntities, mBitmaps);
        if (loadingListener != null) {
            loadingListener.onBitmap(combineBitmap);
        }
    }

    public interface DeskNineImageLoadingListener {
        void onBitmap(Bitmap bitmap);
    }

}
