/*
 * Shows a full-screen pop-up where the user picks a board and then one of its members, and returns
 * the choice through closeAndReturn as a BoardCallBackEntity. The constructor stores the
 * preselected board and member ids, wires the click handlers and starts loading boards. When the
 * boards arrive, the list gets a leading "-1" entry and the members of the current boardId are
 * requested. Tapping the "-1" board returns at once without a member, tapping another board
 * reloads the member list, and tapping a member returns the board and member together. The boardId
 * and memberId fields hold the current selection and are shared by the click handlers and the
 * network callbacks.
 */
package com.cytalin.instantmessage.ui.newmission.dialog;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BasePopWindow;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.board.entity.BoardMemberEntity;
import com.cytalin.instantmessage.ui.board.response.BoardMemberListResponse;
import com.cytalin.instantmessage.ui.card.entity.MoveListSelectBoardEntity;
import com.cytalin.instantmessage.ui.card.response.MoveListSelectBoardResponse;
import com.cytalin.instantmessage.ui.newmission.adapter.NewMissionBoardListAdapter;
import com.cytalin.instantmessage.ui.newmission.adapter.NewMissionBoardMemListAdapter;
import com.cytalin.instantmessage.ui.newmission.entity.BoardCallBackEntity;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.DisplayUtil;
import com.cytalin.unificationmanagement.library.utils.StringUtils;
import com.cytalin.unificationmanagement.library.utils.ViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 选择看板的弹出框
 * 
 */
public class BoardListPop extends BasePopWindow {

	private ListView listview_newmission_boardlist;// 选择看板
	private ListView listview_newmission_boardmemlist;// 看板成员
	private NewMissionBoardListAdapter newMissionBoardListAdapter;
	private NewMissionBoardMemListAdapter newMissionBoardMemListAdapter;
	private LinearLayout linear_organ_root, linear_organ;
	/**
	 * Current board id: it starts as the caller's preselection and is overwritten by each board
	 * tap. It is the key for both the member request and the board lookup when a member is tapped.
	 */
	private String boardId;
	/**
	 * Member to highlight once members load; it is replaced by the tapped member's id just before
	 * the choice is returned.
	 */
	private String memberId;

	public BoardListPop(Context context, String boardId, String memberId) {
		super(context, R.layout.newmission_board_list);
		this.boardId = boardId;
		this.memberId = memberId;
		// setListener uses the list views and root layout that initView assigns, so these calls
		// must come after super(...) has set up the layout. The listeners are attached before
		// loading starts, so rows can be tapped as soon as they appear.
		setListener();
		getboardlist();
	}

	@Override
	public void initView(View view) {
		listview_newmission_boardlist = ViewHolder.get(view, R.id.listview_newmission_boardlist);
		newMissionBoardListAdapter = new NewMissionBoardListAdapter(mContext);
		listview_newmission_boardlist.setAdapter(newMissionBoardListAdapter);
		listview_newmission_boardmemlist = ViewHolder.get(view, R.id.listview_newmission_boardmemlist);
		newMissionBoardMemListAdapter = new NewMissionBoardMemListAdapter(mContext);
		listview_newmission_boardmemlist.setAdapter(newMissionBoardMemListAdapter);
		linear_organ_root = ViewHolder.get(view, R.id.linear_organ_root);
		linear_organ = ViewHolder.get(view, R.id.linear_organ);
		// The inner panel is sized to half the screen height, e.g. 1920 px gives 960 px. The cast
		// relies on linear_organ having LinearLayout layout params.
		LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) linear_organ.getLayoutParams();
		p.height = (int) (DisplayUtil.heightPixels * 0.5);
		linear_organ.setLayoutParams(p);
	}

	private void setListener() {
		listview_newmission_boardlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View arg1, int position, long arg3) {
				MoveListSelectBoardEntity board = (MoveListSelectBoardEntity) parent.getAdapter().getItem(position);
				boardId = board.getKeyId();
				// "-1" is the synthetic all-boards row added in boardlistSuccess; it has no member
				// step, so the choice returns immediately with a fixed name.
				if ("-1".equals(boardId)) {
					BoardCallBackEntity entity = new BoardCallBackEntity();
					entity.setBoardId(boardId);
					entity.setBoardName("所有");
					closeAndReturn(entity);
				} else {
					getBoardMemberList();
				}
				// This runs in both branches, so the highlight follows the tapped row.
				newMissionBoardListAdapter.setSelectBoard(boardId);
			}
		});

		listview_newmission_boardmemlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View arg1, int position, long arg3) {
				BoardMemberEntity mem = (BoardMemberEntity) parent.getAdapter().getItem(position);
				memberId = mem.getMemberId();
				BoardCallBackEntity entity = new BoardCallBackEntity();
				entity.setBoardId(boardId);
				// The board title is looked up in the adapter by the current boardId, so the
				// member list is taken to belong to the board last tapped or preselected.
				MoveListSelectBoardEntity board = newMissionBoardListAdapter.getBoard(boardId);
				entity.setBoardName(board.getTitle());
				entity.setMemberId(memberId);
				entity.setMemberName(mem.getRealName());
				closeAndReturn(entity);
			}
		});

		// A tap on the root layout closes the window without returning a selection.
		linear_organ_root.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				close();
			}
		});
	}

	/**
	 * 看板列表
	 */
	private void getboardlist() {
		Map<String, String> params = InstantMessageApplication.instance.getParams_2();

		Request<MoveListSelectBoardResponse> boardListRequest = new Request<>();
		boardListRequest.loadDataPost("/api/board/getListBoardList.json", MoveListSelectBoardResponse.class, null, params, new Request.OnNetWorkListener<MoveListSelectBoardResponse>() {

			@Override
			public void onSuccess(MoveListSelectBoardResponse object) {
				boardlistSuccess(object);
			}

			@Override
			public void onError() {
				// A failed request goes through the same handler with null, which leaves the board
				// list as it was.
				boardlistSuccess(null);
			}
		});
	}

	/**
	 * Builds the board list in a fixed order: the all-boards row, then the response's my list,
	 * then its pard list. It then restores the highlight from boardId and requests that board's
	 * members. A null or invalid response changes nothing and sends no member request.
	 */
	private void boardlistSuccess(MoveListSelectBoardResponse object) {
		if (object != null && object.isVaild()) {

			List<MoveListSelectBoardEntity> list = new ArrayList<>();
			MoveListSelectBoardEntity boardAll = new MoveListSelectBoardEntity();
			boardAll.setKeyId("-1");
			boardAll.setTitle(StringUtils.getStringById(mContext, R.string.newmission_all_board));
			list.add(boardAll);

			list.addAll(object.getMyList());
			list.addAll(object.getPardList());
			newMissionBoardListAdapter.clear();
			newMissionBoardListAdapter.addData(list);
			newMissionBoardListAdapter.setSelectBoard(boardId);

			getBoardMemberList();

		}

	}

	private void getBoardMemberList() {
		Map<String, String> params = InstantMessageApplication.instance.getParams_2();
		// boardId is sent whenever it is non-empty, and that includes the "-1" all-boards value;
		// when it is empty, the request goes out without a board filter.
		if (!StringUtils.isEmpty(boardId)) {
			params.put("boardId", boardId);
		}

		Request<BoardMemberListResponse> memberRequest = new Request<>();
		memberRequest.loadDataPost("/api/board/getBoardUserList.json", BoardMemberListResponse.class, null, params, new Request.OnNetWorkListener<BoardMemberListResponse>() {

			@Override
			public void onSuccess(BoardMemberListResponse object) {
				getMembersSuccess(object);
			}

			@Override
			public void onError() {
				getMembersSuccess(null);
			}
		});

	}

	/**
	 * Replaces the member rows with a "-1" all-members row followed by the response's result list,
	 * then highlights memberId. On a null or invalid response the list keeps what it showed
	 * before, which can be the previous board's members.
	 */
	public void getMembersSuccess(BoardMemberListResponse object) {
		if (object != null && object.isVaild()) {

			newMissionBoardMemListAdapter.clear();
			BoardMemberEntity mem = new BoardMemberEntity();
			mem.setMemberId("-1");
			mem.setRealName(StringUtils.getStringById(mContext, R.string.newmission_all_member));
			newMissionBoardMemListAdapter.addData(mem);
			newMissionBoardMemListAdapter.addData(object.getResultList());
			newMissionBoardMemListAdapter.setSelectMember(memberId);
		}

	}

	@Override
	public void setLayoutParam() {
		// The window spans the whole screen (the factor 1 keeps the full pixel count), while
		// initView limits the visible panel to half the height.
		setWidth(DisplayUtil.widthPixels * 1);
		setHeight(DisplayUtil.heightPixels * 1);
		setOutsideTouchable(true);
		setFocusable(true);
		setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.setting));// 点击窗口外部消失
	}
}
