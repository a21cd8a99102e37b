/*
 * Shows a dimmed, cancellable panel pinned to the right edge that lists industries in a grid for
 * selection. The themed constructor records the context and screen size and sets window features.
 * onCreate inflates the layout, attaches CustomerHangyeAdapter, and starts a POST to
 * CRM_CUSTOMER_INDUSTRY; both callbacks of that request hand their result to
 * customerIndustrySuccess. show sizes and places the window each time it is shown. Reset calls the
 * adapter's resetData, and ok logs how many entries the adapter reports as selected.
 */
package com.cytalin.instantmessage.ui.crm.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.TextView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.config.HttpConfig;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.crm.adapter.CustomerHangyeAdapter;
import com.cytalin.instantmessage.ui.crm.model.IndustryEntity;
import com.cytalin.instantmessage.ui.crm.model.SelectType;
import com.cytalin.instantmessage.ui.crm.response.IndustryResponse;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.DisplayUtil;
import com.cytalin.unificationmanagement.library.utils.LogUtils;

import java.util.Map;

public class CustomDetailDialog extends Dialog{
	Context mContext;
	WindowManager mWindowManager;
	int screenWidth, screenHeight;
	private CustomerHangyeAdapter customerHangyeAdapter;
	private GridView listView;
	private TextView ok;
	private TextView reset;
	
	/**
	 * Only calls super, leaving mContext, mWindowManager and the screen sizes unset, although
	 * onCreate and show read those fields.
	 */
	public CustomDetailDialog(Context context) {
		super(context);
	}

	public CustomDetailDialog(Context context, int themeResId) {
		super(context, themeResId);
		mContext = context;
		mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		// Screen size is read once here; show reuses these stored values rather than reading the
		// display again.
		screenWidth = mWindowManager.getDefaultDisplay().getWidth();
		screenHeight =  mWindowManager.getDefaultDisplay().getHeight();
		// requestFeature must come before content is set, and here content is set later in
		// onCreate.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		setCancelable(true);
		setCanceledOnTouchOutside(true);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View v = View.inflate(mContext, R.layout.dialog_all_person, null);
		ok= (TextView) v.findViewById(R.id.ok);
		reset= (TextView) v.findViewById(R.id.reset);
		listView= (GridView) v.findViewById(R.id.list);
		customerHangyeAdapter = new CustomerHangyeAdapter(mContext);
		listView.setAdapter(customerHangyeAdapter);
		// The adapter is attached before the request starts, so customerIndustrySuccess always has
		// an adapter to fill.
		setContentView(v);
		getCustomerIndustry();
		reset.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				customerHangyeAdapter.resetData();
			}
		});
		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				LogUtils.paintE(true,"selected list size="+customerHangyeAdapter.getSelectedList().size(),this);
			}
		});
	}

	@Override
	public void show() {
		super.show();
		WindowManager.LayoutParams p = getWindow().getAttributes();
		// Height is the screen minus the status bar, e.g. 1920 − 60 = 1860 pixels. Width leaves
		// 50dp uncovered on the left, since the right gravity pins the window to the right edge.
		p.height = screenHeight - DisplayUtil.getStatusHeight(mContext);
		p.width = screenWidth - DisplayUtil.dip2px(mContext, 50);
		p.dimAmount = 0.6f;
		p.gravity = Gravity.RIGHT; // 设置重力
		getWindow().setAttributes(p);
	}
	/**
	 * 获取行业
	 */
	private void getCustomerIndustry() {
		Map<String, String> params = InstantMessageApplication.instance.getParams_2();
		Request<IndustryResponse> request = new Request<IndustryResponse>();
		request.loadDataPost(HttpConfig.CRM_CUSTOMER_INDUSTRY, IndustryResponse.class, null, params, new Request.OnNetWorkListener<IndustryResponse>() {
			@Override
			public void onError() {
				// A failed request is passed on as null, which the handler ignores, so the grid
				// keeps whatever it held before.
				customerIndustrySuccess(null);
			}
			@Override
			public void onSuccess(IndustryResponse object) {
				customerIndustrySuccess(object);
			}
		});
	}
	private void customerIndustrySuccess(IndustryResponse object){
		// Only a non-null, valid response clears the adapter and fills it with the industries.
		if (object != null && object.isVaild()) {
			customerHangyeAdapter.clear();
			for (IndustryEntity industry : object.getCrmIndustryList()) {
				customerHangyeAdapter.addData(new SelectType(industry.getLabel(), industry.getValue()));
			}
		}
	}
}
