/*
 * Renders one card inventory as an editable title row over a collapsible container holding one
 * ProgramItem per program, plus a trailing blank program row for adding new ones. In edit mode a
 * text watcher is attached only while the title has focus; it copies non-empty text into the
 * inventory and sets updateFlag. Losing focus checks that flag and, if set, posts the new title to
 * the server. The delete icon posts a delete request, and a successful delete is announced over
 * EventBus rather than removing this view directly.
 */
package com.cytalin.instantmessage.ui.card.view;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cytalin.easemob.chatuidemo.widget.CoustomEditText;
import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.base.CoustomBaseView;
import com.cytalin.instantmessage.base.EventBusObject;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.tools.Utils;
import com.cytalin.instantmessage.ui.card.entity.CardInventory;
import com.cytalin.instantmessage.ui.card.entity.Program;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.utils.StringUtils;
import com.cytalin.unificationmanagement.library.utils.ViewHolder;

import de.greenrobot.event.EventBus;

import java.util.Map;

public class InventoryItem extends CoustomBaseView{

	private CardInventory inventory;
	
	private CoustomEditText tv_inventory_title_edit;
	
	/**
	 * 是否属于修改文本框 true 是 false否
	 */
	private boolean updateFlag = false;
	
	/**
	 *是否处于 可编辑状态
	 */
	private boolean isEditFlag = false;
	
	private ImageView id_group_list_status,iv_card_inventory_del;
	
	private LinearLayout linear_inventory_children;
	private View view;
	
	/**
	 * 更新文本改变
	 */
	private TextWatcher updateTextWatcher = new TextWatcher() {
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}
		
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}
		
		@Override
		public void afterTextChanged(Editable s) {
			if(s!=null && !StringUtils.isEmpty(s.toString())) {
				//更新清单
				inventory.setTitle(s.toString());
				updateFlag = true;
			}
		}
	};
	
	/**
	 * isEditFlag is stored before setData, which uses it for the child rows and for enabling the
	 * title; setListener runs last, so text set by setData triggers no watcher.
	 */
	public InventoryItem(Context context,CardInventory inventory,boolean isEditFlag) {
		super(context,R.layout.inventory_grouplist_item);
		this.inventory = inventory;
		this.isEditFlag = isEditFlag;
		setData();
		setListener();
	}
	
	private void setListener() {
		// The watcher lives only for one focus session, and the delete icon swaps places with the
		// expand arrow while editing; outside edit mode focus changes do nothing.
		tv_inventory_title_edit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(isEditFlag) {
					EditText et = (EditText) v;
					if(hasFocus) {
						et.addTextChangedListener(updateTextWatcher);
						iv_card_inventory_del.setVisibility(View.VISIBLE);
						id_group_list_status.setVisibility(View.GONE);
						// Reset on gaining focus so that only edits made in this session trigger
						// the update.
						updateFlag = false;
					}else {
						et.removeTextChangedListener(updateTextWatcher);
						iv_card_inventory_del.setVisibility(View.GONE);
						id_group_list_status.setVisibility(View.VISIBLE);
						// Cleared before the request so that a later focus loss without typing
						// sends nothing again.
						if(updateFlag) {
							updateFlag = false;
							//更新操作
							updateInventory(tv_inventory_title_edit.getText().toString());
						}
					}
				}
			}
		});
		
		tv_inventory_title_edit.setEditTextCallBack(new CoustomEditText.EditTextCallBack() {
			@Override
			public void callBack() {
				// Clearing focus runs the focus-lost branch above, which sends any pending title
				// update.
				tv_inventory_title_edit.clearFocus();
			}
		});
		
		id_group_list_status.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The children container and the view below it are shown or hidden together, with
				// the arrow image following the state.
				if(linear_inventory_children.getVisibility() == View.VISIBLE) {
					id_group_list_status.setImageResource(R.drawable.down);
					linear_inventory_children.setVisibility(View.GONE);
					view.setVisibility(View.GONE);
				}else {
					id_group_list_status.setImageResource(R.drawable.up);
					linear_inventory_children.setVisibility(View.VISIBLE);
					view.setVisibility(View.VISIBLE);
				}
			}
		});
		
		iv_card_inventory_del.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				delInventory(inventory.getKeyId());
			}
		});
		
	}
	
	private void setData() {
		String title = inventory.getTitle();
		// An empty title or the placeholder "新清单" shows as empty text.
		if(StringUtils.isEmpty(title) || "新清单".equals(title)) {
			title = null;
		}
		tv_inventory_title_edit.setText(title);
		
		for (Program program : inventory.getProgramList()) {
			ProgramItem programItem = new ProgramItem(context, program,isEditFlag);
			linear_inventory_children.addView(programItem.getRootView());
		}
		
		//添加 新事项 
		Program addProgram = new Program();
		addProgram.setInventoryId(inventory.getKeyId());
		ProgramItem programItem = new ProgramItem(context, addProgram,isEditFlag);
		linear_inventory_children.addView(programItem.getRootView());
		
		// A count of 1 means only the blank row exists, so the list starts collapsed; two programs
		// give 3 children and an expanded list.
		if(linear_inventory_children.getChildCount() == 1) {
			id_group_list_status.setImageResource(R.drawable.down);
			linear_inventory_children.setVisibility(View.GONE);
		}else {
			id_group_list_status.setImageResource(R.drawable.up);
			linear_inventory_children.setVisibility(View.VISIBLE);
		}
		
		if(isEditFlag) {
			Utils.setEditEnable(tv_inventory_title_edit, true);
		}else {
			Utils.setEditEnable(tv_inventory_title_edit, false);
		}
	}
	@Override
	public void initView() {
		id_group_list_status = ViewHolder.get(rootView, R.id.id_group_list_status);
		iv_card_inventory_del = ViewHolder.get(rootView, R.id.iv_card_inventory_del);
		tv_inventory_title_edit = ViewHolder.get(rootView, R.id.tv_inventory_title_edit);
		linear_inventory_children = ViewHolder.get(rootView, R.id.linear_inventory_children);
		view = ViewHolder.get(rootView, R.id.view);
	}

	@Override
	public String getTextString() {
		return null;
	}
	
	private void updateInventory(String title) {
		// Blank titles send nothing; otherwise id and title are added to the shared parameter map.
		Map<String, String> params = InstantMessageApplication.instance.getParams_2();
		if(!StringUtils.isEmpty(title)) {
			params.put("id", inventory.getKeyId());
			params.put("title", title);
			
			Request<BaseResponse> request = new Request<BaseResponse>();
			request.loadDataPost("/api/card/inventoryUpdate.json", BaseResponse.class, null, params,new Request.OnNetWorkListener<BaseResponse>() {
				@Override
				public void onSuccess(BaseResponse object) {
					if(object!=null) {
						// Only a failed response shows its message as a toast, and network errors
						// are ignored; the toast needs context to be an Activity.
						if(!object.isVaild()) {
							ToastUtil.getInstance((Activity)context).show(object.getMsg());
						}
					}
				}
				
				@Override
				public void onError() {
				}
			});
		}
	}
	
	/**
	 * Sends the inventory id to the delete endpoint; on success the posted "update_cardinfo" event
	 * lets a subscriber reload the list, and on failure the server message is toasted.
	 */
	private void delInventory(String inventoryId) {
		Map<String, String> params = InstantMessageApplication.instance.getParams_2();
		params.put("id", inventoryId);
		
		Request<BaseResponse> request = new Request<BaseResponse>();
		request.loadDataPost("/api/card/inventoryDelete.json", BaseResponse.class, null, params,new Request.OnNetWorkListener<BaseResponse>() {
			@Override
			public void onSuccess(BaseResponse object) {
				if(object!=null) {
					if(object.isVaild()) {
						//清单列表刷新
						EventBus.getDefault().post(new EventBusObject("update_cardinfo"));
					}else {
						ToastUtil.getInstance((Activity)context).show(object.getMsg());
					}
				}
			}
			
			@Override
			public void onError() {
			}
		});
	}

}
