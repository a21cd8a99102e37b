/*
 * Shows the user's asset rows with serial number, name and a colored status label, plus an
 * optional select image per row. The selected key ids are kept in selectedList, which the row
 * click handlers, setSelect and getAssetIds all share. Each change to the selection posts the
 * comma-joined ids on the default EventBus under "assetmanagementactivity_myasset" and then
 * redraws the list. open and close set mode, which decides whether the select images appear, and
 * each posts its own tag.
 */
package com.cytalin.instantmessage.ui.assets.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytalin.instantmessage.base.EventBusObject;
import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.assets.entity.AssetMyEntity;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.StringUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class MyAssetsAdapter extends MyBaseAdapter<AssetMyEntity> {
	
	/**
	 * Picked key ids in click order. The row toggle checks before adding, but setSelect copies all
	 * loaded ids, duplicates included.
	 */
	private List<String> selectedList = new ArrayList<String>();
     /**
      * Rows show the select image only while this equals "open".
      */
     public String mode = "close";//默认不显示
	public MyAssetsAdapter(Context context) {
		super(context);
	}

	/**
	 * Hands out the live list; edits made through it post no event and trigger no redraw.
	 */
	public List<String> getSelectedList() {
		return selectedList;
	}
	
	@Override
	public View convertToView(int position, View convertView, ViewGroup parent) {
		MyViewHolder mHolder = null;
		if (convertView == null) {
			mHolder = new MyViewHolder();
			convertView = mInflater.inflate(R.layout.my_assets_list_item, parent, false);
			mHolder.tv_asset_no = (TextView) convertView.findViewById(R.id.tv_asset_no);
			mHolder.tv_asset_name = (TextView) convertView.findViewById(R.id.tv_asset_name);
			mHolder.tv_asset_status = (TextView) convertView.findViewById(R.id.tv_asset_status);
			mHolder.iv_item_select = (ImageView) convertView.findViewById(R.id.iv_item_select);
			convertView.setTag(mHolder);
		} else {
			mHolder = (MyViewHolder) convertView.getTag();
		}
		// The holder is kept in the row's tag, so the view lookups run only when a row is
		// inflated.
		final AssetMyEntity myAsset = getItem(position);
		mHolder.tv_asset_no.setText(myAsset.getSerialNum());
		mHolder.tv_asset_name.setText(myAsset.getName());
		// Unmatched or null codes fall to "未知", which shares the "05" background.
		String status = myAsset.getStatus();
		if("01".equals(status)){
			mHolder.tv_asset_status.setBackgroundResource(R.drawable.drawable_bule2_text_bg);
			mHolder.tv_asset_status.setText("闲置");
		}else if("02".equals(status)){
			mHolder.tv_asset_status.setBackgroundResource(R.drawable.drawable_green_text_bg);
			mHolder.tv_asset_status.setText("使用中");
		}else if("03".equals(status)){
			mHolder.tv_asset_status.setBackgroundResource(R.drawable.drawable_yellow_text_bg);
			mHolder.tv_asset_status.setText("维修中");
		}else if("04".equals(status)){
			mHolder.tv_asset_status.setBackgroundResource(R.drawable.drawable_red_text_bg);
			mHolder.tv_asset_status.setText("报废");
		}else if("05".equals(status)){
			mHolder.tv_asset_status.setBackgroundResource(R.drawable.drawable_bule_text_bg_nopading);
			mHolder.tv_asset_status.setText("丢失");
		}else{
			mHolder.tv_asset_status.setBackgroundResource(R.drawable.drawable_bule_text_bg_nopading);
			mHolder.tv_asset_status.setText("未知");
		}
		
		// Both branches set their state explicitly, so a recycled row never carries over the
		// previous asset's visibility or selection.
		if("open".equals(mode)){
			mHolder.iv_item_select.setVisibility(View.VISIBLE);
			//selected
			if (selectedList.contains(myAsset.getKeyId())) {
				mHolder.iv_item_select.setSelected(true);
			}else {
				mHolder.iv_item_select.setSelected(false);
			}
		}else{
			mHolder.iv_item_select.setVisibility(View.GONE);
		}
		// Rebound on every call so the click acts on the asset currently at this position.
		mHolder.iv_item_select.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View paramView) {
				if (selectedList.contains(myAsset.getKeyId())) {
					selectedList.remove(myAsset.getKeyId());
				}else {
					selectedList.add(myAsset.getKeyId());
				}
				EventBus.getDefault().post(new EventBusObject("assetmanagementactivity_myasset",getAssetIds()));
				notifyDataSetChanged();
			}
		});
		
		
		return convertView;
	}
	public void open(){
		mode = "open";
		EventBus.getDefault().post(new EventBusObject("assetmanagementactivity_myasset_open"));
		notifyDataSetChanged();
	}
	public void close(){
		mode = "close";
		EventBus.getDefault().post(new EventBusObject("assetmanagementactivity_myasset_close"));
		notifyDataSetChanged();
	}
	
	/**
	 * Selects every loaded item by key id and posts the result, even for an empty list.
	 */
	public void setSelect(){
		selectedList.clear();
		for (int i = 0; i < list.size(); i++) {
			selectedList.add(list.get(i).getKeyId());
		}
		EventBus.getDefault().post(new EventBusObject("assetmanagementactivity_myasset",getAssetIds()));
		notifyDataSetChanged();
	}
	/**
	 * Builds "a,b," and trims at the last comma to give "a,b"; an empty selection returns the
	 * empty buffer unchanged.
	 */
	public String getAssetIds(){
		StringBuffer buffer = new StringBuffer();
		for (String assetId:selectedList ) {
			buffer.append(assetId+",");
		}
		String assetIds =buffer.toString();
		if(!StringUtils.isEmpty(assetIds)){
			assetIds=assetIds.substring(0, assetIds.lastIndexOf(","));
		}
		return assetIds;
	}
	private final static class MyViewHolder{
		public ImageView riv_tou;
		public TextView tv_asset_no;
		public TextView tv_asset_name;
		public TextView tv_asset_status;
		public ImageView iv_item_select;
	}

	
	
}
