/*
 * Renders board entries as rows showing each title, with a check mark only on the row whose key id
 * equals the currently chosen entry. Setting a new chosen entry redraws the list so the mark
 * moves.
 */
package com.cytalin.instantmessage.ui.compass.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.card.entity.MoveListSelectBoardEntity;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.ViewHolder;

/**
 * 选择看板列表适配器
 * 
 */
public class CompassBoardListAdapter extends MyBaseAdapter<MoveListSelectBoardEntity> {

	/**
	 * The chosen entry is matched to rows by key id, not by reference, so a separate object for
	 * the same board still gets the mark; null means no row is marked.
	 */
	private MoveListSelectBoardEntity dictEntity;
	
	public MoveListSelectBoardEntity getDictEntity() {
		return dictEntity;
	}

	/**
	 * notifyDataSetChanged makes the visible rows rebind, so the mark moves to the new choice at
	 * once.
	 */
	public void setDictEntity(MoveListSelectBoardEntity dictEntity) {
		this.dictEntity = dictEntity;
		notifyDataSetChanged();
	}

	public CompassBoardListAdapter(Context context) {
		super(context);
	}

	@Override
	public View convertToView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.compass_boardlist_item, parent, false);
		}

		TextView tv_contract_dict_name = ViewHolder.get(convertView, R.id.tv_contract_dict_name);// 标题
		ImageView iv_contract_selected = ViewHolder.get(convertView, R.id.iv_contract_selected);// 选择状态
		
		final MoveListSelectBoardEntity dictEntity = getItem(position);
		tv_contract_dict_name.setText(dictEntity.getTitle());
		// Each branch sets visibility explicitly because a recycled row may still carry the mark
		// from an earlier position; INVISIBLE keeps the image's space, so titles stay aligned.
		if(this.dictEntity!=null){
			if(this.dictEntity.getKeyId().equals(dictEntity.getKeyId())){
				iv_contract_selected.setVisibility(View.VISIBLE);
			}else {
				iv_contract_selected.setVisibility(View.INVISIBLE);
			}
		}else {
			iv_contract_selected.setVisibility(View.INVISIBLE);
		}
		
		return convertView;
	}

}
