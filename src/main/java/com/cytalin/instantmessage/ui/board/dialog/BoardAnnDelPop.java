/*
 * Pops up a small menu for one board announcement whose delete entry posts the announcement's
 * keyId to the board announcement delete endpoint. Only a response that reports valid ends in
 * closeAndReturn(null); a null or invalid response, or a network error, ends in close instead.
 */
package com.cytalin.instantmessage.ui.board.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BasePopWindow;
import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.announcement.entity.BoardAnn;
import com.cytalin.instantmessagetest.R;

import java.util.Map;

/**
 * 公告更多
 */
public class BoardAnnDelPop extends BasePopWindow {
	
	private TextView tv_board_ann_del;//删除
	/**
	 * The announcement being acted on; its keyId is sent as annoId.
	 */
	private BoardAnn ann;
	
	public BoardAnnDelPop(Context context,BoardAnn ann) {
		super(context, R.layout.board_ann_del_layout);
		this.ann = ann;
		// Assumes initView has already set tv_board_ann_del by this point.
		setListener();
	}

	@Override
	public void initView(View view) {
		tv_board_ann_del = (TextView) view.findViewById(R.id.tv_board_ann_del);
	}
	
	private void setListener() {
		tv_board_ann_del.setOnClickListener(new View.OnClickListener() {
			/**
			 * 删除
			 */
			@Override
			public void onClick(View v) {
				delBoardAnn();
			}
		});
	}
	
	/**
	 * 删除
	 */
	private void delBoardAnn() {
		// The common request parameters come from the application, and the announcement id is
		// added on top of them.
		Map<String, String> param = InstantMessageApplication.instance.getParams_2();
		param.put("annoId", ann.getKeyId());
		Request<BaseResponse> request = new Request<BaseResponse>();
		request.loadDataPost("/api/board/boardAnnoDel.json", BaseResponse.class, null, param, new Request.OnNetWorkListener<BaseResponse>() {
			@Override
			public void onSuccess(BaseResponse object) {
				if(object != null) {
					if (object.isVaild()) {
						closeAndReturn(null);
					} else {
						close();
					}
				}else {
					close();
				}
			}
			
			@Override
			public void onError() {
				close();
			}
		});
	}
	
	@Override
	public void setLayoutParam() {
		// Fixed 160dp width with wrap-content height; outside touches and focus are enabled, and a
		// transparent background is set so the popup draws only its own layout.
		int width = mContext.getResources().getDimensionPixelOffset(R.dimen.DIMEN_160DP);
		setWidth(width);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setOutsideTouchable(true);
		setFocusable(true);
		setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.TRANSPARENT));
	}
}
