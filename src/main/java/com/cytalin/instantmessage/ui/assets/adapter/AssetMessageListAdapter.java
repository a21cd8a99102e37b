/*
 * Renders asset information query results, with one row per AssetMsgEntity showing task name,
 * asset type, creation time and a marker icon. On first inflation a holder caches the four child
 * views in the row's tag. Recycled rows read the views back from the tag instead of searching for
 * them again.
 */
package com.cytalin.instantmessage.ui.assets.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.assets.entity.AssetMsgEntity;
import com.cytalin.instantmessagetest.R;

/**
 * 
 *  类描述：信息查询列表适配器
 */
public class AssetMessageListAdapter extends MyBaseAdapter<AssetMsgEntity> {

	public AssetMessageListAdapter(Context context) {
		super(context);
	}

	@Override
	public View convertToView(int position, View convertView, ViewGroup parent) {
		MyViewHolder holder;
		if (convertView == null) {
			holder = new MyViewHolder();
			convertView = mInflater.inflate(R.layout.asset_info_item_layout,
					parent, false);
			holder.tv_task_name = (TextView) convertView
					.findViewById(R.id.tv_task_name);
			holder.tv_create_type = (TextView) convertView
					.findViewById(R.id.tv_create_type);
			holder.tv_create_time = (TextView) convertView
					.findViewById(R.id.tv_create_time);
			holder.iv_task_type = (ImageView) convertView
					.findViewById(R.id.iv_task_type);
			convertView.setTag(holder);
		} else {
			// The tag is only ever set to a MyViewHolder by the branch above, so the cast holds
			// for any view this adapter created.
			holder = (MyViewHolder) convertView.getTag();
		}
		AssetMsgEntity assetMsg = getItem(position);
		holder.tv_task_name.setText(assetMsg.getTaskName());
		holder.tv_create_type.setText("资产类型：" + assetMsg.getTaskType());
		holder.tv_create_time.setText("创建时间:" + assetMsg.getCreateTime());
		// Only the exact string "1" shows the icon, and null or any other value hides it. Calling
		// equals on the literal avoids dereferencing a null field.
		if ("1".equals(assetMsg.getIsRelaCard())) {
			holder.iv_task_type.setVisibility(View.VISIBLE);
		} else {
			holder.iv_task_type.setVisibility(View.GONE);
		}
		return convertView;
	}

	/**
	 * Static, so each holder keeps no reference to the adapter instance.
	 */
	private static final class MyViewHolder {
		public TextView tv_task_name;
		public TextView tv_create_type;
		public TextView tv_create_time;

		
		public ImageView iv_task_type;
	}
}
