/*
 * Shows asset rows with serial number, name and a colored status label, plus an optional select
 * image per row for multi-selection. The selected key ids live in selectedList, which the row
 * click handlers, setSelect and getAssetIds all share. Each change to the selection posts the
 * comma-joined ids on the default EventBus under "assetmanagementactivity_ledgerasset" and then
 * redraws the list. open and close switch mode, which decides whether rows show the select image,
 * and each posts its own tag.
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

public class LedgerAssetsAdapter extends MyBaseAdapter<AssetMyEntity> {
	
	/**
	 * Key ids in the order they were picked. Row clicks never add an id twice, but setSelect
	 * copies every loaded key id, duplicates included.
	 */
	private List<String> selectedList = new ArrayList<String>();
     /**
      * Only the exact value "open" shows the select images; any other value hides them.
      */
     public String mode = "close";//默认不显示
	public LedgerAssetsAdapter(Context context) {
		super(context);
	}

	/**
	 * Returns the live list, so changes made through it skip both the event and the redraw.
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
		final AssetMyEntity myAsset = getItem(position);
		mHolder.tv_asset_no.setText(myAsset.getSerialNum());
		mHolder.tv_asset_name.setText(myAsset.getName());
		// Codes "01" to "05" each get their own label; any other value, null included, gets "未知"
		// with the same background as "05".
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
		
		// Visibility and selected state are both set on every bind, because a recycled row would
		// otherwise keep the state of the asset it showed before.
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
		// The listener is replaced on each bind, so it toggles the asset now at this position
		// rather than the one the recycled row first showed.
		mHolder.iv_item_select.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View paramView) {
				if (selectedList.contains(myAsset.getKeyId())) {
					selectedList.remove(myAsset.getKeyId());
				}else {
					selectedList.add(myAsset.getKeyId());
				}
				EventBus.getDefault().post(new EventBusObject("assetmanagementactivity_ledgerasset",getAssetIds()));
				notifyDataSetChanged();
			}
		});
		
		
		return convertView;
	}
	public void open(){
		mode = "open";
		EventBus.getDefault().post(new EventBusObject("assetmanagementactivity_ledgerasset_open"));
		notifyDataSetChanged();
	}
	public void close(){
		mode = "close";
		EventBus.getDefault().post(new EventBusObject("assetmanagementactivity_ledgerasset_close"));
		notifyDataSetChanged();
	}
	
	/**
	 * Replaces the selection with every loaded key id, in list order; the event is posted even
	 * when the list is empty.
	 */
	public void setSelect(){
		selectedList.clear();
		for (int i = 0; i < list.size(); i++) {
			selectedList.add(list.get(i).getKeyId());
		}
		EventBus.getDefault().post(new EventBusObject("assetmanagementactivity_ledgerasset",getAssetIds()));
		notifyDataSetChanged();
	}
	/**
	 * Joins the ids with commas and cuts the trailing one: "7" and "9" give "7,9," and then "7,9".
	 * With no selection the empty buffer is returned as is.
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
