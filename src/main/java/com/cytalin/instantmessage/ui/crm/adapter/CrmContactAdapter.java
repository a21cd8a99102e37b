/*
 * Feeds an alphabetical contact list in which letter header rows and contact rows share one
 * layout. Items marked as labels become headers that show their sort letters, and every other item
 * shows customer name, contact name and title. Every row also gets its select icon and follow
 * marker set from the model. isShowSelectButton switches the select icons on or off for all rows,
 * and clearSelectStatus resets the selection flags in the backing list. The SectionIndexer methods
 * map between list positions and the character code of an item's first sort letter.
 */
package com.cytalin.instantmessage.ui.crm.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.cytalin.instantmessage.base.MyBaseAdapter;
import com.cytalin.instantmessage.ui.crm.model.CrmContactModel;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.ViewHolder;

import java.util.List;

public class CrmContactAdapter extends MyBaseAdapter<CrmContactModel> implements SectionIndexer {

	public CrmContactAdapter(Context context) {
		super(context);
	}

	@Override
	public CrmContactModel getItem(int position) {
		return super.getItem(position);
	}

	@Override
	public int getCount(){
		return list == null ? 0 : list.size();
	}

	/**
	 * 记录是否显示选择按钮
	 */
	public boolean isShowSelectButton;
	

	/**
	 * 返回该项的类型：1 为字母标题，0 为联系人
	 */
	 public int getItemViewType(int position) {
	  // Header rows return 1 and contacts 0; together with the two types from getViewTypeCount,
	  // the list keeps separate recycle pools, so a header view is only reused for another header.
	  return getItem(position).isIslabel() ? 1 : 0;
	 }
	 
	 
	 public int getViewTypeCount() {
	  return 2; // 返回所有类型的总数
	 }

	
	
	@Override
	public View convertToView(int position, View convertView, ViewGroup parent) {
		int ItemType = getItemViewType(position);
		// A new holder is filled on every call instead of being kept in the view's tag, so the
		// lookups through ViewHolder.get run on each bind.
		ContactHolder contactHolder=new ContactHolder();
		if(convertView == null){
			// Both row kinds inflate the same layout; the switch below decides which half of it is
			// visible.
			convertView = View.inflate(mContext, R.layout.adapter_lianxiren_title, null);
		}
		contactHolder.select = ViewHolder.get(convertView, R.id.select);
		contactHolder.linear_contact_content = ViewHolder.get(convertView,R.id.linear_contact_content);
		contactHolder.tv_title = ViewHolder.get(convertView,R.id.tv_title);
		contactHolder.customer_name = ViewHolder.get(convertView,R.id.customer_name);
		contactHolder.contact_name = ViewHolder.get(convertView,R.id.contact_name);
		contactHolder.linear_contact_title = ViewHolder.get(convertView,R.id.linear_contact_title);
		contactHolder.followImg=ViewHolder.get(convertView,R.id.followImg);
		contactHolder.Text_title=ViewHolder.get(convertView, R.id.text_title);
		CrmContactModel entity = getItem(position);
		contactHolder.customer_name.setText(entity.getCustomerName());
		contactHolder.contact_name.setText(entity.getContactName());
		contactHolder.Text_title.setText(entity.getTitle());
		// 根据选中状态设置选择图标
		if (entity.isSelect()) {
	
			contactHolder.select.setBackgroundResource(R.drawable.crm_select_pressed);
		}else{
			contactHolder.select.setBackgroundResource(R.drawable.crm_select_normal);
		}

		// The flag is read at bind time, so after changing it the list has to be refreshed before
		// visible rows follow.
		if (isShowSelectButton) {
			contactHolder.select.setVisibility(View.VISIBLE);
		} else {
			contactHolder.select.setVisibility(View.GONE);
		}
		// Only the string "1" shows the follow marker; INVISIBLE keeps its space so the rest of
		// the row does not shift.
		if("1".equals(entity.getIsAttention())){
			contactHolder.followImg.setVisibility(View.VISIBLE);
		}else{
			contactHolder.followImg.setVisibility(View.INVISIBLE);
		}
		// Label rows show the sort letters as a header and hide the contact part, while contact
		// rows do the opposite; both containers are set explicitly in each case.
		switch(ItemType){
		case 1:
			contactHolder.tv_title.setText(entity.getSortLetters());
			contactHolder.linear_contact_title.setVisibility(View.VISIBLE);
			contactHolder.linear_contact_content.setVisibility(View.GONE);
			break;
		case 0:

			contactHolder.linear_contact_title.setVisibility(View.GONE);
			contactHolder.linear_contact_content.setVisibility(View.VISIBLE);
			break;
		}
		return convertView;
	}


	@Override
	public CrmContactModel[] getSections() {
		// No section objects are supplied; sections are identified only by the character codes
		// used in the two methods below.
		return null;
	}

	@Override
	public int getPositionForSection(int sectionIndex) {
		// Scans from the top and returns the first item whose upper-cased first sort letter has
		// the code sectionIndex, so 66 ('B') matches an item sorted under "b" or "B". Returns -1
		// when none match. Every item's sort letters must be non-empty because charAt(0) is read.
		for (int i = 0; i < getCount(); i++) {
            String sortStr = getItem(i).getSortLetters();
			char firstChar = sortStr.toUpperCase().charAt(0);
			if (firstChar == sectionIndex) {
				return i;
			}
		}

		return -1;
	}

	@Override
	public int getSectionForPosition(int position) {
        // Returns the code of the first sort letter as stored, without upper-casing, so "A" gives
        // 65 and "a" gives 97.
        return getItem(position).getSortLetters().charAt(0);
	}

	private String getAlpha(String str) {
		// " li" gives "L", while "3a" or a name starting with a Chinese character gives "#". The
		// trimmed string needs at least one character or substring throws.
		String sortStr = str.trim().substring(0, 1).toUpperCase();
		// 正则表达式，判断首字母是否是英文字母
		if (sortStr.matches("[A-Z]")) {
			return sortStr;
		} else {
			return "#";
		}
	}
	

	public void clearSelectStatus(){
		// Only the flags are cleared; no refresh is triggered here, so the select icons redraw
		// only when the list is next refreshed.
		List<CrmContactModel> models = this.getList();
		if(models != null){
			for(int x = 0;x< models.size();x++){
				models.get(x).setSelect(false);
			}
		}
	}

	private class ContactHolder{
		ImageView select;
		LinearLayout linear_contact_content;
		TextView tv_title;
		TextView customer_name;
		TextView contact_name;
		FrameLayout linear_contact_title;
		ImageView followImg;
		TextView Text_title;
	}
}
