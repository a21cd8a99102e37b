/*
 * Creates a list on a board from a name and an optional list type. The available types are fetched
 * when the view is built, shown in an inline ListView that tapping tv_type opens and shuts, and
 * the first one is preselected. Tapping an item sets the label and typeValue and collapses the
 * list. On a valid create response the dialog closes and returns the new list's info to its
 * opener.
 */
package com.cytalin.instantmessage.ui.card.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseDialog;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.network.Request.OnNetWorkListener;
import com.cytalin.instantmessage.ui.card.entity.CardType;
import com.cytalin.instantmessage.ui.card.response.CardListResponse;
import com.cytalin.instantmessage.ui.card.response.CreateListResponse;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.utils.DisplayUtil;
import com.cytalin.unificationmanagement.library.utils.StringUtils;
import com.cytalin.unificationmanagement.library.utils.UIHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CreateListDialog extends BaseDialog {
	private TextView tv_cancel;
	private TextView tv_create_card;
	private EditText edit_create_card_name;
	private ImageView image_clear;
	private String boardId;
	private ListView listview;
	private TextView tv_type;
	/**
	 * data_list and string_list are rebuilt together from the type response and stay
	 * index-aligned, so a tapped row's adapter position is also its index in data_list.
	 */
	private List<CardType> data_list;
	private List<String>    string_list;
	private ArrayAdapter<String> arr_adapter;
	/**
	 * Selected type value. It is sent as listType only when non-empty, so a create made before any
	 * type is known goes out without one.
	 */
	private String typeValue;
	private LinearLayout check_linear;
	public CreateListDialog(Context context,String boardId,String input){
		super(context, R.layout.create_list_dialog, R.style.gray_bg_style, Gravity.CENTER, false, true);
		this.boardId=boardId;
	}
	
	@Override
	public void initView(View view) {
		image_clear=(ImageView) view.findViewById(R.id.image_clear);
		check_linear=(LinearLayout) view.findViewById(R.id.check_linear);
		tv_cancel=(TextView) view.findViewById(R.id.tv_cancel);
		tv_create_card=(TextView) view.findViewById(R.id.tv_create_card);
		
		edit_create_card_name=(EditText) view.findViewById(R.id.edit_create_card_name);
		tv_type=(TextView) view.findViewById(R.id.tv_type);
		listview=(ListView) view.findViewById(R.id.listview);
		listview.setSelector(R.color.white);
		listview.setOnItemClickListener(new OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Rows exist only after the type response has set the adapter, and data_list is
				// assigned in that same callback, so position indexes a loaded entry.
				tv_type.setText("列表类型："+data_list.get(position).getTypeTitle());
				typeValue=data_list.get(position).getTypeValue();
				listview.setVisibility(View.GONE);
			}
			
		});
		check_linear.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
			}
		});
		tv_type.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Tapping the label flips the list between GONE and VISIBLE. Picking an item also
				// hides it.
				if (listview.getVisibility()==View.GONE) {
					listview.setVisibility(View.VISIBLE);
				}else {
					listview.setVisibility(View.GONE);
				}
				
			}
		});
		CreatlistType();
		setListener();
	}

	private void setListener() {
		InstantMessageApplication.getInstance().showSoftKeyboard(edit_create_card_name);
		//添加列表
		tv_create_card.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				addList();
			}
		});
		//取消
		tv_cancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				tipClose();
			}
		});
		edit_create_card_name.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// The clear icon is shown only while the name field has text.
				if (s.length()>0) {
					image_clear.setVisibility(View.VISIBLE);
				}else {
					image_clear.setVisibility(View.GONE);
				}
			}
		});
		
	}
    //添加列表
	private void addList(){
		Map<String,String> params=InstantMessageApplication.instance.getParams_2();
		String title=edit_create_card_name.getText().toString();
		// A blank name stops here with a toast. Otherwise title and boardId are always sent, and
		// listType only when a type is known.
		if (StringUtils.isBlank(title)) {
			ToastUtil.getInstance((Activity)mContext).show("请输入列表的名字");
		}else {
			params.put("title", title);
			params.put("boardId", boardId);
			if (!StringUtils.isEmpty(typeValue)) {
				params.put("listType", typeValue);
			}
			// The loading dialog is dismissed in both callbacks. A null response only dismisses it
			// and leaves the form open.
			UIHelper.showDialogForLoading((Activity)mContext, null, false);
			Request<CreateListResponse> request=new Request<>();
			request.loadDataPost("/api/list/listCreate.json", CreateListResponse.class, null, params, new OnNetWorkListener<CreateListResponse>() {
				
				@Override
				public void onSuccess(CreateListResponse cRsponse) {
					UIHelper.hideDialogForLoading();
					if (cRsponse!=null) {
						if (cRsponse.isVaild()) {
							// Hands the created list's info to the opener's callback and closes.
							// An invalid response shows the server message instead.
							tipCloseAndReturn(cRsponse.getListInfo());
						}else {
							ToastUtil.getInstance((Activity)mContext).show(cRsponse.getMsg());
						}
					}
				}
				
				@Override
				public void onError() {
					UIHelper.hideDialogForLoading();
				}
			});
		}
	}
	private void CreatlistType(){
		Map<String,String> params=InstantMessageApplication.instance.getParams_2();
		Request<CardListResponse> request=new Request<>();
		request.loadDataPost("/api/list/listType.json", CardListResponse.class, null, params, new OnNetWorkListener<CardListResponse>() {
			
			@Override
			public void onSuccess(CardListResponse clResponse) {
				if (clResponse!=null&&clResponse.isVaild()) {
					data_list=new ArrayList<>();
					string_list=new ArrayList<>();
					data_list=clResponse.getResultList();
					// The null check in the loop condition makes a missing result list yield an
					// empty string_list and an empty adapter.
					for (int i = 0; data_list!=null&&i <data_list.size(); i++) {
						string_list.add(data_list.get(i).getTypeTitle());
					}
				 // Preselects the first type in both the label and typeValue, so a create made
				 // without opening the list still sends that type.
				 if (data_list!=null&&data_list.size()>0) {
					 tv_type.setText("列表类型："+data_list.get(0).getTypeTitle());
					 typeValue=data_list.get(0).getTypeValue();
				}
				//适配器         
				 arr_adapter= new ArrayAdapter<String>(mContext, R.layout.text_list_item, string_list);
				//设置适配器       
				listview.setAdapter(arr_adapter); 
				}
			}
			
			@Override
			public void onError() {
				
			}
		});
	}
	@Override
	public WindowManager.LayoutParams getParams() {
		WindowManager.LayoutParams windowParams = getWindow().getAttributes();//获取窗口属性
		// The window is 80% of the screen width, e.g. 864 px on a 1080 px screen. Its height wraps
		// the content.
		windowParams.width = (int) (DisplayUtil.widthPixels * 0.8);//设置窗口的宽度
		windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;//设置窗口的高度
		return windowParams;
	}

}
