/*
 * Collects a new card's name, description, type, planned begin and end times and working hours,
 * then posts them with the board and list ids to the card-create endpoint. The type list is
 * fetched as soon as the view is built, and its first entry is preselected. Type, times and hours
 * come from child dialogs; each is opened after hiding this one and answers through a TipCallBack
 * that shows it again. A successful create posts an EventBus event and closes the dialog.
 */
package com.cytalin.instantmessage.ui.card.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseDialog;
import com.cytalin.instantmessage.base.EventBusObject;
import com.cytalin.instantmessage.base.SelectDateDialogInCenter;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.network.Request.OnNetWorkListener;
import com.cytalin.instantmessage.ui.card.entity.CardType;
import com.cytalin.instantmessage.ui.card.response.CardCreateResponse;
import com.cytalin.instantmessage.ui.card.response.CardTypeResponse;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.utils.CalendarUtil;
import com.cytalin.unificationmanagement.library.utils.DisplayUtil;
import com.cytalin.unificationmanagement.library.utils.StringUtils;
import com.cytalin.unificationmanagement.library.utils.UIHelper;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.Map;

public class CreateCardDialog extends BaseDialog {
	private TextView tv_cancel;
	private TextView tv_create_card;
	private EditText edit_create_card_name;
	private EditText edit_create_card_desc;
	private ImageView image_clear;
	private LinearLayout linear_card_type;
	private TextView tv_type;
	/**
	 * Current type choice. The type fetch sets it only while it is still null, the picker callback
	 * replaces it, and it is handed to CardTypeListDialog when the picker opens.
	 */
	private CardType selectedType;
	private TextView tv_working_hour;
	private LinearLayout linear_card_hour;
	private TextView tv_begin_time;
	private LinearLayout linear_card_begin;
	private TextView tv_end_time;
	private LinearLayout linear_card_end;
	private String boardId;
	private String listId;
	/**
	 * Value of the chosen type, sent as cardType. createCard refuses to submit while it is null or
	 * empty, which holds until the type fetch succeeds or the user picks a type.
	 */
	private String typeValue;

	public CreateCardDialog(Context context,String boardId,String listId,String input){
		super(context, R.layout.create_card_dialog, R.style.gray_bg_style, Gravity.CENTER, false, true);
		this.boardId=boardId;
		this.listId=listId;
	}
	
	@Override
	public void initView(View view) {
		image_clear=(ImageView) view.findViewById(R.id.image_clear);
		linear_card_type=(LinearLayout) view.findViewById(R.id.linear_card_type);
		tv_cancel=(TextView) view.findViewById(R.id.tv_cancel);
		tv_create_card=(TextView) view.findViewById(R.id.tv_create_card);
		
		edit_create_card_name=(EditText) view.findViewById(R.id.edit_create_card_name);
		edit_create_card_desc=(EditText) view.findViewById(R.id.edit_create_card_desc);
		tv_working_hour=(TextView) view.findViewById(R.id.tv_working_hour);
		linear_card_hour=(LinearLayout) view.findViewById(R.id.linear_card_hour);
		
		tv_type=(TextView) view.findViewById(R.id.tv_type);
		
		tv_begin_time=(TextView) view.findViewById(R.id.tv_begin_time);
		
		linear_card_begin=(LinearLayout) view.findViewById(R.id.linear_card_begin);
		tv_end_time=(TextView) view.findViewById(R.id.tv_end_time);
		
		linear_card_end=(LinearLayout) view.findViewById(R.id.linear_card_end);
		// Listeners are attached before the type fetch starts. A type the user picks before the
		// fetch returns is kept, as handled in getCardType.
		setListener();
		getCardType();
	}

	private void setListener() {
		
		InstantMessageApplication.getInstance().showSoftKeyboard(edit_create_card_name);
		//添加卡片
		tv_create_card.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				createCard();
			}
		});
		//取消
		tv_cancel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				tipClose();
			}
		});
	
		image_clear.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				edit_create_card_name.setText("");
			}
		});
		
		// The pickers below follow one pattern: hide this dialog, show the child, and call tipShow
		// first in the callback so the form reappears whatever the child returns. A callback that
		// skipped tipShow would leave the form hidden.
		linear_card_type.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//隐藏主对话框
				tipHide();
				final CardTypeListDialog typeDialog=new CardTypeListDialog(mContext,selectedType);
				typeDialog.tipShow(new TipCallBack() {
			
					@Override
					public void tipCallBack(Object obj) {
						tipShow();//展示主界面
						// A null result keeps the previous type. Otherwise the label and typeValue
						// are updated together, so the value sent matches the title shown.
						if (obj!=null) {
							selectedType=(CardType) obj;
							tv_type.setText(selectedType.getTypeTitle());
							typeValue=selectedType.getTypeValue();
						}
					}
				});
			}
		});
		
		linear_card_begin.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				tipHide();
				SelectDateDialogInCenter selectDialog=new SelectDateDialogInCenter(mContext, "开始时间",CalendarUtil.getCurrentDate("yyyy-MM-dd 08:00:00") );
				selectDialog.tipShow(new TipCallBack() {
		
					@Override
					public void tipCallBack(Object obj) {
						tipShow();//展示主界面
						// Casting null gives null, so only a non-null string replaces the label.
						// createCard later reads this label's text as planBegin.
						String returnTime=(String)obj;
						if (returnTime!=null) {
							tv_begin_time.setText(returnTime);
						}
					}
				});
			}
		});
		
		linear_card_end.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				tipHide();
				SelectDateDialogInCenter selectDialog=new SelectDateDialogInCenter(mContext, "结束时间",CalendarUtil.getCurrentByString() );
				selectDialog.tipShow(new TipCallBack() {
					
					@Override
					public void tipCallBack(Object obj) {
						tipShow();//展示主界面
						String returnTime=(String)obj;
						if (returnTime!=null) {
							tv_end_time.setText(returnTime);
						}
					}
				});
			}
		});
		
		linear_card_hour.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				tipHide();
				InPutWorkHourDialog inputHourDialog=new InPutWorkHourDialog(mContext);
				inputHourDialog.tipShow(new TipCallBack() {
					
					@Override
					public void tipCallBack(Object obj) {
						tipShow();//展示主界面
						// InPutWorkHourDialog returns null from its back button, which keeps the
						// current hours. An empty string from confirming an empty field does
						// replace the label.
						String inputHourString=(String)obj;
						if (inputHourString!=null) {
							tv_working_hour.setText(inputHourString);
						}
						
					}
				});
			}
		});
	}

	
	//创建卡片
	private void createCard(){
		Map<String,String> params=InstantMessageApplication.instance.getParams_2();
		// Checks run in order: a blank name is rejected first, then a missing type. Each failure
		// shows a toast and sends nothing.
		String title=edit_create_card_name.getText().toString();
		if (StringUtils.isBlank(title)) {
			ToastUtil.getInstance((Activity)mContext).show("请输入任务名称");
		}else {
			String cardDesc=edit_create_card_desc.getText().toString();
			// Hours and times are read from the labels' text, so whatever they show is what gets
			// sent, including any text they start with.
			String workingHour=tv_working_hour.getText().toString();
			String beginTime=tv_begin_time.getText().toString();
			String endTime=tv_end_time.getText().toString();
			if (StringUtils.isEmpty(typeValue)) {
				ToastUtil.getInstance((Activity)mContext).show("请选择任务类型");
			}else {
				params.put("cardType", typeValue);
				params.put("cardDesc", cardDesc);
				params.put("planBegin", beginTime);
				params.put("planEnd", endTime);
				params.put("planUsed", workingHour);
				params.put("cardName", title);
				params.put("boardId", boardId);
				params.put("listId", listId);
				// The loading dialog is dismissed in both onSuccess and onError. A null response
				// only dismisses it and leaves the form open for another try.
				UIHelper.showDialogForLoading((Activity)mContext, null, false);
				Request<CardCreateResponse> request=new Request<>();
				request.loadDataPost("/api/card/cardCreate.json", CardCreateResponse.class, null, params, new OnNetWorkListener<CardCreateResponse>() {
					
					@Override
					public void onSuccess(CardCreateResponse object) {
						UIHelper.hideDialogForLoading();
						if (object!=null) {
							if (object.isVaild()) {
								// The event is posted before closing, so any subscriber matching
								// "update_card_list" can reload the cards. An invalid response
								// shows the server message and keeps the form open.
								EventBus.getDefault().post(new EventBusObject("update_card_list"));
								tipClose();
							}else {
								ToastUtil.getInstance((Activity)mContext).show(object.getMsg());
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
	} 
	//获取卡片类型
	private void getCardType(){
		Map<String,String> params=InstantMessageApplication.instance.getParams_2();
		Request<CardTypeResponse> request=new Request<>();
		request.loadDataPost("/api/card/cardType.json", CardTypeResponse.class, null, params, new OnNetWorkListener<CardTypeResponse>() {
			
			@Override
			public void onSuccess(CardTypeResponse obj) {
				// Only a valid response is used. After an error or an invalid reply, the type
				// label stays as it was, and unless the user picks a type, createCard refuses to
				// submit.
				if (obj!=null&&obj.isVaild()) {
					List<CardType>     list=obj.getResultList();
					if (list.size()>0&&selectedType==null) {
						// If this response arrives after the user has already picked a type, the
						// pick is kept. An empty list also keeps the current selection.
						selectedType=list.get(0);
					}
					if (selectedType!=null) {
						tv_type.setText(selectedType.getTypeTitle());
						typeValue=selectedType.getTypeValue();
					}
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
		// The window is 75% of the screen width, truncated by the int cast: 810 px on a 1080 px
		// wide screen. Its height follows the content.
		windowParams.width = (int) (DisplayUtil.widthPixels * 0.75);//设置窗口的宽度
		windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;//设置窗口的高度
		return windowParams;
	}

}
