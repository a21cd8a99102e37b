/*
 * Shows card photos in a dialog as a swipeable, zoomable pager that opens at a given index, with a
 * "current/total" title, a save button and a delete button. initView finds the views and then runs
 * setData, isDel and setListener. All of them work off currentPage, which the page listener keeps
 * in step with the pager. Delete asks for confirmation, then posts a delete request. On success it
 * removes the photo from the shared list, rebuilds the pager and posts an event so card info is
 * reloaded. Tapping a photo closes the dialog.
 */
package com.cytalin.instantmessage.ui.attachment.activity;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytalin.easemob.chatuidemo.widget.photoview.PhotoView;
import com.cytalin.easemob.chatuidemo.widget.photoview.PhotoViewAttacher;
import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseDialog;
import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.base.EventBusObject;
import com.cytalin.instantmessage.base.HintDialog;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.tools.MImageLoader;
import com.cytalin.instantmessage.ui.card.entity.CardPhoto;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.AbsPagerAdapter;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.customview.XPagerView;
import com.cytalin.unificationmanagement.library.utils.DisplayUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.Map;

/**
 * 图片显示框
 */
public class PictureShowDialog extends BaseDialog {

	/**
	 * The caller's own list object is kept, not a copy, so a successful delete also removes the
	 * item from the caller's list.
	 */
	private List<CardPhoto> list;
	/**
	 * Zero-based index of the shown photo, read by the title, save, delete and delete-button
	 * visibility logic.
	 */
	private int currentPage;
	/**
	 * Delete is offered only when this is true and the current user created the photo.
	 */
	private boolean isEditFlag;
	private SamplePagerAdapter photoListAdapter;
	private XPagerView mViewPager;
	private TextView tv_img_save;
	private TextView tv_img_del;
	private TextView textview_title;

	/**
	 * position must be a valid index into a non-empty list, because initView reads
	 * list.get(position) through isDel.
	 */
	public PictureShowDialog(Context context, List<CardPhoto> list, boolean editEnable, int position) {
		super(context, R.layout.show_picture_dialog,
				R.style.photoShowDialog, Gravity.CENTER, false, false);
		isEditFlag = editEnable;
		currentPage = position;
		this.list = list;
	}

	/***
	 * 初始化
	 */
	@Override
	public void initView(View dialog) {
		mViewPager = ((XPagerView) dialog.findViewById(R.id.mViewPager_photo));
		tv_img_save = (TextView) dialog.findViewById(R.id.tv_img_save);
		tv_img_del = (TextView) dialog.findViewById(R.id.tv_img_del);
		textview_title = (TextView) dialog.findViewById(R.id.textview_title);
		// setData installs the adapter and title first; isDel then sets delete visibility for the
		// start photo, and setListener wires the buttons and the pager.
		setData();
		isDel();
		setListener();
	}

	/**
	 * 设置数据
	 */
	private void setData() {
		photoListAdapter = new SamplePagerAdapter();
		mViewPager.setAdapter(photoListAdapter);

		// The title is 1-based, so index 0 of 3 photos reads "1/3".
		textview_title.setText((currentPage + 1) + "/" + list.size());
		mViewPager.setCurrentItem(currentPage);
	}

	/**
	 * 是否可以删除
	 */
	private void isDel(){
		CardPhoto photo = list.get(currentPage);
		// The user id is compared with equals on the left-hand value, so getUserId_2 must return a
		// non-null id.
		if (InstantMessageApplication.getInstance().getUserId_2().equals(photo.getCreateId())) {//同一个人
			if (isEditFlag) {//编辑状态
				tv_img_del.setVisibility(View.VISIBLE);
			} else {//浏览状态
				tv_img_del.setVisibility(View.GONE);
			}
		} else {
			tv_img_del.setVisibility(View.GONE);
		}
	}

	/**
	 * 删除照片
	 */
	private void delPhoto(){
		Map<String, String> params = InstantMessageApplication.instance.getParams_2();
		// The server deletes by the photo's key id, added to the app's common request parameters.
		params.put("photoId", list.get(currentPage).getKeyId());
		new Request<BaseResponse>().loadDataPost("/api/card/cardPhotoDelete.json", BaseResponse.class, null, params, new Request.OnNetWorkListener<BaseResponse>() {

			@Override
			public void onSuccess(BaseResponse object) {
				if(object != null){
					if(object.isVaild()){
						// Other screens listening for "update_cardinfo" are told that the card's
						// photos changed.
						EventBus.getDefault().post(new EventBusObject("update_cardinfo"));

						// 删除掉当前页面
						list.remove(currentPage);
						if (currentPage == 0 && list.size() == 0) {
							tipClose();
						}
						// A new adapter makes the pager rebuild its pages from the shortened list.
						mViewPager.setAdapter(new SamplePagerAdapter());
						// Worked example with 3 photos on index 2: after removal the size is 2,
						// the pager moves to index 1, the title reads "2/2" and currentPage
						// becomes 1. On index 0 the pager stays at 0, so the next photo takes its
						// place and the title reads "1/2".
						if (currentPage != 0) {
							mViewPager.setCurrentItem(currentPage - 1);
							textview_title.setText(currentPage + "/" + list.size());
							currentPage = currentPage - 1;
						}else{
							textview_title.setText((currentPage + 1) + "/" + list.size());
						}
						// isDel calls list.get, so it is skipped once the last photo is gone.
						if (list.size() > 0) {
							isDel();
						}

					}else{
						// A refused delete shows the server's message; mContext must be an
						// Activity for this cast.
						ToastUtil.getInstance((Activity)mContext).show(object.getMsg());
					}
				}
			}

			@Override
			public void onError() {

			}
		});
	}

	private void setListener(){
		// 保存
		tv_img_save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Saves the photo on the current page by handing its path to MImageLoader.
				MImageLoader.mdownloadBitmap(list.get(currentPage).getPath());
			}
		});
		// 删除按钮
		tv_img_del.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// delPhoto runs only from the confirmation callback, after the user accepts the
				// hint.
				HintDialog hintDialog = new HintDialog(mContext, "确定删除图片吗?", true);
				hintDialog.tipShow(new TipCallBack() {
					@Override
					public void tipCallBack(Object object) {
						delPhoto();
					}
				});

			}
		});
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {

			}

			@Override
			public void onPageScrolled(int current, float arg1, int arg2) {
				// The pager reports the index of the leftmost visible page while scrolling, so
				// currentPage follows the swipe as it happens.
				currentPage = current;

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
				// Each scroll-state change refreshes the title and the delete visibility for the
				// page now tracked.
				textview_title.setText((currentPage + 1) + "/" + list.size());
				isDel();
			}
		});
	}

	/**
	 * getCount reads the shared list directly, so the page count reflects removals as soon as a
	 * new adapter is set.
	 */
	class SamplePagerAdapter extends AbsPagerAdapter {

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public View instantiateItem(ViewGroup container, int position) {
			PhotoView photoView = new PhotoView(container.getContext());
			// FIT_XY stretches each image to fill the page without keeping its aspect ratio.
			photoView.setScaleType(ImageView.ScaleType.FIT_XY);
			ImageLoader
					.getInstance()
					.displayImage(list.get(position).getPath(), photoView, InstantMessageApplication.cardImgDisplayImgOption);
			container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			// Tapping either the image or the empty area around it closes the dialog.
			photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
				@Override
				public void onPhotoTap(View view, float x, float y) {
					tipClose();
				}
			});
			photoView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
				@Override
				public void onViewTap(View view, float x, float y) {
					tipClose();
				}
			});
			return photoView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// instantiateItem returns the view itself as the page key, which is why removal casts
			// it back and isViewFromObject compares by identity.
			container.removeView((View) object);

		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

	}

	@Override
	public WindowManager.LayoutParams getParams() {
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		// The width comes from the screen width stored by DisplayUtil, and the height fills the
		// window.
		lp.width = DisplayUtil.widthPixels * 1;
		lp.height = WindowManager.LayoutParams.MATCH_PARENT;
		return lp;
	}
}
