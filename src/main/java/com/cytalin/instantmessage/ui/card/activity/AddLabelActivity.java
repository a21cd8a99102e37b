/*
 * Lists the label history for one card and lets the user mark or unmark labels on it, create new
 * labels through a dialog, and swipe to delete labels. The adapter is the shared state: item
 * clicks, swipe deletes and request callbacks all edit its rows. The list is reloaded from the
 * server on every resume and after the create dialog reports back. Mark and unmark change a row's
 * flag before their request is sent, roll it back if the request fails, and post "update_cardinfo"
 * on EventBus when it succeeds. The intent extras are read in onCreate before any request uses
 * them.
 */
package com.cytalin.instantmessage.ui.card.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.base.BaseDialog;
import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.base.EventBusObject;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.card.adapter.CardLabelHistoryListAdapter;
import com.cytalin.instantmessage.ui.card.dialog.CardAddLabelDialog;
import com.cytalin.instantmessage.ui.card.entity.LabelHistory;
import com.cytalin.instantmessage.ui.card.response.LabelHistoryResponse;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.SwipeMenuListview.SwipeMenu;
import com.cytalin.unificationmanagement.library.customview.SwipeMenuListview.SwipeMenuCreator;
import com.cytalin.unificationmanagement.library.customview.SwipeMenuListview.SwipeMenuItem;
import com.cytalin.unificationmanagement.library.customview.SwipeMenuListview.SwipeMenuListView;
import com.cytalin.unificationmanagement.library.utils.DisplayUtil;

import de.greenrobot.event.EventBus;

import java.util.Map;

/**
 *
 * 卡片标签操作
 *
 */
public class AddLabelActivity extends BaseActivity {
	private SwipeMenuListView listview_labels;
	private CardLabelHistoryListAdapter cardLabelHistoryListAdapter;
	/**
	 * Read from the intent. cardHeaderId is sent only with the list request; cardId is sent with
	 * the list, mark and unmark requests.
	 */
	private String cardHeaderId;
	private String cardId;
	/**
	 * Used only to open the create-label dialog.
	 */
	private String boardId;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.addcardlabel);
		setImmergeState();
		// A missing extra leaves its field null, and that null is then put into the request
		// parameter maps as it is.
		cardHeaderId =getIntent().getStringExtra("cardHeaderId");
		cardId =getIntent().getStringExtra("cardId");
		boardId = getIntent().getStringExtra("boardId");
		initView();
		setListener();
	}

	private void initView(){
		setActionBarTitle(R.string.Add_tags);
		listview_labels = (SwipeMenuListView) findViewById(R.id.listview_labels);

		// Starts empty and is filled by getcardLabelList, which onResume calls.
		cardLabelHistoryListAdapter = new CardLabelHistoryListAdapter(AddLabelActivity.this);
		listview_labels.setAdapter(cardLabelHistoryListAdapter);

	}

	private void setListener(){

		setLeftIcon(R.drawable.back, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				EventBus.getDefault().post(new EventBusObject("update_cardinfo")); //更新卡片信息
				AddLabelActivity.this.finish();
			}
		});


		// 新建标签后刷新列表
		setRightIconVisibily(true,R.drawable.em_add, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog gets the board id and null as its third argument. Its callback
				// reloads the whole list, so a new label appears only after the server returns it.
				CardAddLabelDialog addLabelDialog = new CardAddLabelDialog(AddLabelActivity.this,boardId,null);
				addLabelDialog.tipShow(new BaseDialog.TipCallBack() {
					@Override
					public void tipCallBack(Object object) {
						getcardLabelList();
					}
				});

			}
		});


		// 点击切换标签的标记状态（侧滑菜单打开时忽略）
		listview_labels.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
									long id) {
				if(!listview_labels.getBool()){
					LabelHistory labelHistory = (LabelHistory) parent.getAdapter().getItem(position);
					if(labelHistory != null){
						// Only "1" counts as marked. Any other value, including null, takes the
						// else branch and marks the label.
						if("1".equals(labelHistory.getUseFlag())){
							// The flag is flipped and the list redrawn before the request returns.
							// onError in mark and unmark flips the flag back.
							labelHistory.setUseFlag("0");
							unMarkLabel(labelHistory.getLabelId());
						}else{
							labelHistory.setUseFlag("1");
							markLabel(labelHistory.getLabelId());
						}
						// The row is redrawn at once with the new flag, before the server has
						// answered.
						cardLabelHistoryListAdapter.notifyDataSetChanged();
					}
				}
			}
		});

		/**
		 * 侧滑删除
		 *
		 */
		SwipeMenuCreator creator = new SwipeMenuCreator() {
			@Override
			public void create(SwipeMenu menu) {
				// create "open" item
				SwipeMenuItem openItem = new SwipeMenuItem(AddLabelActivity.this);
				// set item background
				openItem.setBackground(new ColorDrawable(Color.rgb(0xed, 0x1c,
						0x24)));
				// set item width
				openItem.setWidth(DisplayUtil.dip2px(AddLabelActivity.this,90));
				// set item title
				openItem.setTitle("删除");
				// set item title font size
				openItem.setTitleSize(18);
				// set item title font color
				openItem.setTitleColor(Color.WHITE);
				// add to menu
				menu.addMenuItem(openItem);
			}
			@Override
			public void getView(int position, SwipeMenu menu) {

			}
		};
		// set creator
		listview_labels.setMenuCreator(creator);
		listview_labels.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {

			@Override
			public void onMenuItemClick(int position, SwipeMenu menu, int index) {
				// The creator adds exactly one menu item, the delete button, so index 0 is the
				// only case.
				switch (index) {
					case 0:
						// The delete request is sent and the row is removed locally without
						// waiting. If the request fails, delLabel reloads the list, which brings
						// the row back. The endpoint is a board-level delete keyed by label id,
						// not a card-level unmark.
						LabelHistory labelHistory = cardLabelHistoryListAdapter.getItem(position);
						delLabel(labelHistory.getLabelId());
						cardLabelHistoryListAdapter.delete(position);
						break;
				}
			}
		});

	}

	/**
	 * 标签列表
	 *
	 */
	public void getcardLabelList(){
		// The map from getParams_2 is the base set of parameters; the card keys are added on top
		// of it.
		Map<String, String> cardLabelListParams = InstantMessageApplication.instance.getParams_2();
		cardLabelListParams.put("cardId", cardId);
		cardLabelListParams.put("cardHeaderId", cardHeaderId);

		Request<LabelHistoryResponse> cardLabelListExecutors = new Request<LabelHistoryResponse>();
		cardLabelListExecutors.loadDataPost("/api/card/labelList.json", LabelHistoryResponse.class, null, cardLabelListParams, new Request.OnNetWorkListener<LabelHistoryResponse>() {
			@Override
			public void onSuccess(LabelHistoryResponse object) {
				getCardLabelListSuccess(object);
			}
			@Override
			public void onError() {
				// A failed request goes through the same handler with null, which leaves the rows
				// already shown unchanged.
				getCardLabelListSuccess(null);
			}
		});
	}
	private void getCardLabelListSuccess(LabelHistoryResponse object){
		// Only a valid response replaces the rows. A null or invalid response keeps the old list
		// instead of clearing it.
		if(object != null && object.isVaild()){
			cardLabelHistoryListAdapter.clear();
			cardLabelHistoryListAdapter.addData(object.getResultList());
		}
	}

	/**
	 * 标记标签
	 * @param labelId
	 */
	private void markLabel(final String labelId){
		Map<String, String> addCardLabelParams = InstantMessageApplication.instance.getParams_2();
		addCardLabelParams.put("cardId", cardId);
		addCardLabelParams.put("labelId", labelId);

		Request<BaseResponse> addCardLabelExecutors = new Request<BaseResponse>();
		addCardLabelExecutors.loadDataPost("/api/card/addCardLabel.json", BaseResponse.class, null, addCardLabelParams, new Request.OnNetWorkListener<BaseResponse>() {
			@Override
			public void onSuccess(BaseResponse object) {
				EventBus.getDefault().post(new EventBusObject("update_cardinfo")); //更新卡片信息
			}
			@Override
			public void onError() {
				// The click set this row to "1" before calling markLabel, so a failure puts it
				// back to "0".
				restoreUseFlag(labelId, "0");
			}
		});
	}


	/**
	 * 取消标签
	 * @param labelId
	 */
	private void unMarkLabel(final String labelId){
		Map<String, String> delCardLabelParams = InstantMessageApplication.instance.getParams_2();
		delCardLabelParams.put("labelId", labelId);
		delCardLabelParams.put("cardId", cardId);

		Request<BaseResponse> delCardLabelExecutors = new Request<BaseResponse>();
		delCardLabelExecutors.loadDataPost("/api/card/delCardLabel.json", BaseResponse.class, null, delCardLabelParams, new Request.OnNetWorkListener<BaseResponse>() {
			@Override
			public void onSuccess(BaseResponse object) {
				EventBus.getDefault().post(new EventBusObject("update_cardinfo")); //更新卡片信息
			}
			@Override
			public void onError() {
				// The click set this row to "0" before calling unMarkLabel, so a failure puts it
				// back to "1".
				restoreUseFlag(labelId, "1");
			}
		});
	}

	/**
	 * 删除标签
	 * @param labelId
	 */
	private void delLabel(String labelId){
		Map<String, String> delLabelParams = InstantMessageApplication.instance.getParams_2();
		delLabelParams.put("id", labelId);

		Request<BaseResponse> delCardLabelExecutors = new Request<BaseResponse>();
		delCardLabelExecutors.loadDataPost("/api/board/boardLabelDelete.json", BaseResponse.class, null, delLabelParams, new Request.OnNetWorkListener<BaseResponse>() {
			@Override
			public void onSuccess(BaseResponse object) {

			}
			@Override
			public void onError() {
				getcardLabelList();
			}
		});
	}



	/**
	 * Rows are found by label id rather than by position, because the list may have been reloaded
	 * or had rows deleted since the click. Every row with a matching id is updated, and a null
	 * labelId matches none. The list is redrawn even when nothing matched.
	 */
	private void restoreUseFlag(String labelId, String useFlag){
		for(int i = 0; i < cardLabelHistoryListAdapter.getCount(); i++){
			LabelHistory item = cardLabelHistoryListAdapter.getItem(i);
			if(item != null && labelId != null && labelId.equals(item.getLabelId())){
				item.setUseFlag(useFlag);
			}
		}
		cardLabelHistoryListAdapter.notifyDataSetChanged();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// This also runs on first start, right after onCreate, so the list is filled each time the
		// screen comes to the front.
		getcardLabelList();
	}

}
