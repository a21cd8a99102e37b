/*
 * Builds one combined image from a list of image URIs and shows it in the given ImageView. The
 * URIs are loaded one at a time into an off-screen ImageView. Each completed, failed or cancelled
 * callback stores a bitmap keyed by URI, advances i and starts the next URI, so the loads run
 * strictly in sequence. Failed or cancelled loads store a placeholder. After the last callback,
 * load crops each bitmap to its cell size from BitmapUtil's entities and merges them with
 * getCombineBitmaps.
 */
package com.cytalin.instantmessage.tools.nineimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.view.View;
import android.widget.ImageView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessagetest.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NineImageLoading implements ImageLoadingListener {
	private ImageView mImageView;
	private List<String> mList;
	private List<BitmapUtil.InnerBitmapEntity> myBitmapEntities;
	/**
	 * Keyed by URI, so duplicate URIs in the list share one entry and a later result overwrites an
	 * earlier one.
	 */
	private Map<String, Bitmap> map = new HashMap<String, Bitmap>();
	private Bitmap defaultBitmap;
	private Context mContext;
	/**
	 * Index of the next URI to load, which is also the count of callbacks received so far.
	 */
	private int i = 0;
	private ImageView tempImage;
	
	public NineImageLoading(ImageView imageView, List<String> list) {
		mImageView = imageView;
		mList = list;
		mContext = imageView.getContext();
		// One layout entry per URI; the cell widths used for cropping come from here.
		myBitmapEntities = BitmapUtil.getBitmapEntitys(mContext, list.size());
		// Placeholder for failed or cancelled loads, cropped to a square as wide as the first
		// cell.
		defaultBitmap = ThumbnailUtils.extractThumbnail(BitmapUtil.getScaleBitmap(mContext.getResources(), R.drawable.unkownfile_icon), (int)myBitmapEntities.get(0).width,	(int)myBitmapEntities.get(0).width);
		// Loads go to this unattached view, so the target view only shows the final combined
		// bitmap.
		tempImage = new ImageView(imageView.getContext());
		tempImage.setLayoutParams(imageView.getLayoutParams());
		// The list needs at least one URI for get(0). Only this first load passes the avatar
		// display options; the chained loads in the callbacks use the loader's defaults.
		ImageLoader.getInstance().displayImage(mList.get(0), tempImage, InstantMessageApplication.userLogoDisplayImgOption, this);
	}
	
	public NineImageLoading(ImageView imageview, String[] imgs){
		this(imageview, Arrays.asList(imgs));
	}
	
	@Override
	public void onLoadingCancelled(String arg0, View arg1) {
		map.put(arg0, defaultBitmap);
		System.out.println("arg0-->"+arg0);
		i++;
		if(i< mList.size()){
			ImageLoader.getInstance().displayImage(mList.get(i), tempImage, this);
		}else {
			load();
		}
	}

	@Override
	public void onLoadingComplete(String arg0, View arg1, Bitmap arg2) {
		map.put(arg0,arg2);
		System.out.println("arg0-->"+arg0);
		i++;
		if(i < mList.size()){
			ImageLoader.getInstance().displayImage(mList.get(i), tempImage, this);
		}else {
			load();
		}
	}

	@Override
	public void onLoadingFailed(String arg0, View arg1, FailReason arg2) {
		map.put(arg0,defaultBitmap);
		System.out.println("arg0-->"+arg0);
		i++;
		if(i < mList.size() ){
			ImageLoader.getInstance().displayImage(mList.get(i), tempImage, this);
		}else {
			load();
		}
	}

	@Override
	public void onLoadingStarted(String arg0, View arg1) {
		
	}
	
	private void load(){
		// Combines only once every URI has produced a callback and the count matches the number of
		// layout entries.
		if( this.i == myBitmapEntities.size()){
			Bitmap[] mBitmaps = new Bitmap[mList.size()];
				for (int i = 0; i < mBitmaps.length; i++) {
				// Each cell is a square of the entity's width, e.g. a width of 60.0 gives a 60x60
				// thumbnail.
				mBitmaps[i] = ThumbnailUtils.extractThumbnail(map.get(mList.get(i)), (int)myBitmapEntities.get(i).width,(int)myBitmapEntities.get(i).width);
			}
			Bitmap combineBitmap = BitmapUtil.getCombineBitmaps(myBitmapEntities,mBitmaps);
			mImageView.setImageBitmap(combineBitmap);
			System.out.println("组合完毕");
		}
	}

}
