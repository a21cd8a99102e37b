/*
 * Shows a centered dialog listing the boards that a list can be moved to, then moves the list when
 * the user taps a board. initView creates the adapter, wires the back button and the row taps, and
 * then requests the boards. The reply is flattened into a single list: a "part" header with its
 * boards, then a "my" header with its boards. Tapping a row that has a keyId posts a move request
 * built from the list's keyId and the board id. A valid reply broadcasts "update_card_list" on
 * EventBus and closes the dialog.
 */
package com.cytalin.instantmessage.ui.card.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseDialog;
import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.base.EventBusObject;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.card.adapter.MoveListSelectBoardListAdapter;
import com.cytalin.instantmessage.ui.card.entity.ListItemEntity;
import com.cytalin.instantmessage.ui.card.entity.MoveListSelectBoardEntity;
import com.cytalin.instantmessage.ui.card.response.MoveListSelectBoardResponse;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.utils.DisplayUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 转移列表到看板 选择
 * */
public class ListMoveSelectBoardListDialog extends BaseDialog {
	private ListView listview;
	private MoveListSelectBoardListAdapter moveListSelectBoardListAdapter;
	private ImageView iv_back;// 返回键
	/**
	 * The list being moved; its keyId is sent as listId. It is read only when a row is tapped, so
	 * it must be non-null by then.
	 */
	private ListItemEntity item;


	public ListMoveSelectBoardListDialog(Context context, ListItemEntity item) {
		super(context, R.layout.movelistselectboard,
				R.style.gray_bg_style_no_animation, Gravity.CENTER, false, true);
		this.item = item;

	}

	@Override
	public void initView(View dialog) {
		listview = (ListView) dialog.findViewById(R.id.listview_boardlist);
		iv_back = (ImageView) dialog.findViewById(R.id.iv_back);

		moveListSelectBoardListAdapter = new MoveListSelectBoardListAdapter(
				mContext);
		listview.setAdapter(moveListSelectBoardListAdapter);
		setListener();
		// Runs last because the reply callback fills moveListSelectBoardListAdapter, which must
		// already exist.
		getMoveList();

	}

	private void setListener() {
		iv_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Leaves without moving anything and hands null to tipCloseAndReturn, whereas a
				// successful move closes through tipClose.
				tipCloseAndReturn(null);
			}
		});
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Rows are flat entities, so the section header rows built in ondialogSuccess are
				// clickable items as well; having no keyId, they move nothing.
				MoveListSelectBoardEntity list = (MoveListSelectBoardEntity) parent
						.getAdapter().getItem(position);
				if (null != list && null != list.getKeyId()) {
					moveCardRequest(list.getKeyId());
				}

			}
		});
	}

	@Override
	public WindowManager.LayoutParams getParams() {
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		// Sizes the window from screen fractions. For example, a 1080x1920 screen gives 810x960.
		lp.width = (int) (DisplayUtil.widthPixels * 0.75);
		lp.height = (int) (DisplayUtil.heightPixels * 0.5);
		return lp;
	}

	/**
	 * 转移看板
	 * 
	 * @param boardId
	 *            看板id
	 * */
	private void moveCardRequest(String boardId) {
		Map<String, String> params = InstantMessageApplication.instance
				.getParams_2();
		params.put("listId", item.getKeyId());
		params.put("boardId", boardId);
		// 转移列表到看板
		new Request<BaseResponse>().loadDataPost(
				"/api/list/listMove.json",
				BaseResponse.class, null, params, new Request.OnNetWorkListener<BaseResponse>() {

					@Override
					public void onSuccess(BaseResponse object) {
						// A null reply leaves the dialog open and shows nothing; an invalid one
						// keeps it open and shows the server's message.
						if (null != object) {
							if (object.isVaild()) {
								// The event is posted before the dialog closes, so subscribers can
								// reload card lists for the new location.
								EventBus.getDefault().post(
										new EventBusObject(
												"update_card_list"));
								tipClose();
							} else {
								ToastUtil
										.getInstance(((Activity) mContext))
										.show(object.getMsg());
							}
						}
					}

					@Override
					public void onError() {
						// A network failure closes the dialog with no message, so the user gets no
						// sign that the move did not happen.
						tipClose();
					}
				});
	}

	/**
	 * 请求看板列表
	 * */
	private void getMoveList() {
		Map<String, String> params = InstantMessageApplication.instance
				.getParams_2();
		// 转移列表获取看板列表
		new Request<MoveListSelectBoardResponse>()
				.loadDataPost(
						"/api/board/getListBoardList.json",
						MoveListSelectBoardResponse.class, null, params,
						new Request.OnNetWorkListener<MoveListSelectBoardResponse>() {

							@Override
							public void onSuccess(
									MoveListSelectBoardResponse object) {
								ondialogSuccess(object);
							}

							@Override
							public void onError() {
								// Passing null makes ondialogSuccess do nothing, so the list stays
								// as it was, empty on first load.
								ondialogSuccess(null);
							}
						});
	}

	private void ondialogSuccess(MoveListSelectBoardResponse object) {
		if (null != object) {
			if (object.isVaild()) {
				// The adapter is cleared only for a valid reply, so an invalid reply keeps the
				// rows already shown.
				moveListSelectBoardListAdapter.clear();

				List<MoveListSelectBoardEntity> boardentity = new ArrayList<MoveListSelectBoardEntity>();
				// A section's header is added only when that section has boards. For example, 2
				// part boards and 0 my boards give 3 rows: the header and 2 boards.
				if (object.getPardList().size() > 0) {
					MoveListSelectBoardEntity entity = new MoveListSelectBoardEntity();

					entity.setTitle(mContext.getResources().getString(
							R.string.board_part));
					boardentity.add(entity);
					boardentity.addAll(object.getPardList());
				}

				if (object.getMyList().size() > 0) {
					MoveListSelectBoardEntity entity = new MoveListSelectBoardEntity();

					entity.setTitle(mContext.getResources().getString(
							R.string.board_my));
					boardentity.add(entity);
					boardentity.addAll(object.getMyList());
				}
				moveListSelectBoardListAdapter.addData(boardentity);

			}
		}
	}
}
