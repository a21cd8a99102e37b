/*
 * Pages through card photos in a ViewPager, building one ImageView per photo up front in setData
 * and keeping them in views by position. instantiateItem attaches the prebuilt view for a position
 * and sets a click that opens PictureActivity with the whole photo list and that position.
 * destroyItem detaches the view again. Both methods ignore positions at or past the end of views.
 */
package com.cytalin.instantmessage.ui.oldgrowthlog.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.ui.attachment.activity.PictureActivity;
import com.cytalin.instantmessage.ui.card.entity.CardPhoto;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 成长日志 相片界面适配器
 */
public class GrowthImageAdapter extends PagerAdapter {
    private List<ImageView> views=new ArrayList<>();
    private Context context;
    private OnDeletephoto OnDeletephoto;

    public void SetOnDeletephoto(GrowthImageAdapter.OnDeletephoto OnDeletephoto) {
        this.OnDeletephoto = OnDeletephoto;
    }

    public GrowthImageAdapter(Context context1) {
     	context=context1;
    }
    @Override
    public int getCount() {
        // Equals the number of photos passed to the last setData call, or 0 before any call.
        return views == null ? 0 : views.size();
    }
    private List<CardPhoto> list=new ArrayList<>();
    public void setData(List<CardPhoto> photo){
        // Keeps the caller's list itself. Any existing views are replaced by new ones.
        this.list=photo;
        views.clear();
        // Every image starts loading here, not when its page is shown. The adapter does not call
        // notifyDataSetChanged itself, so the caller must do so after setData.
        for (int i=0;i<photo.size();i++){
            ImageView iv= setImg(photo.get(i).getPhotoPath());
            views.add(iv);
        }
    }
    private ImageView setImg(String url){
        ImageView  iv=new ImageView(context);
        // The view fills the pager's height and keeps its natural width. CENTER_CROP then scales
        // the picture to cover that box and trims whatever overflows.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewPager.LayoutParams.MATCH_PARENT);
        iv.setLayoutParams(params);
        iv.setScaleType( ImageView.ScaleType.CENTER_CROP);
        ImageLoader.getInstance().displayImage(url, iv, InstantMessageApplication.cardImgDisplayImgOption);
        return iv;
    }
    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }
    @Override
    public void destroyItem(View container, final int position, Object object) {
        if (position < views.size()) {
            ((ViewPager)container).removeView(views.get(position));
        }
    }

    /**
     * 当数据发生变化的时候默认调用这个方法刷新数据，而这个方法的返回值是-2（PagerAdapter.POSITION_NONE）的时候，
     * 那么就默认会把这个布局删除掉。如果不是-2，就默认数据没有发生改变，所以布局不会进行刷新
     */
    @Override
    public int getItemPosition(Object object) {
        return views.indexOf(object);
    }

    @Override
    public Object instantiateItem(View container, final int position) {
        if (position < views.size()) {
            ImageView imageView = views.get(position);
            ((ViewPager) container).addView(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent it = new Intent(context,
                            PictureActivity.class);
                    // The cast succeeds only if the list given to setData is a Serializable type
                    // such as ArrayList. The captured position is the page that was tapped.
                    it.putExtra("listUrl", (Serializable) list);
                    it.putExtra("position", position);
                    context.startActivity(it);
                }
            });
            return views.get(position);
        } else {
            return null;
        }
    }

    public interface OnDeletephoto {
        void OnDeletephotoListener(int position);
    }

}
