/*
 * Collects the fields for a new board (title, type, intro, ownership, organization, board and card
 * visibility) and posts them to the board-create endpoint. Every choice except the two text fields
 * comes back from a picker screen through onActivityResult, keyed by its own request code, which
 * stores the value and shows its label. On start the user's organization list is fetched, and its
 * size decides whether ownership defaults to organization with the first organization preselected,
 * or stays personal. checkData must pass before createBoard builds the request, and the screen
 * closes only on a valid response.
 */
package com.cytalin.instantmessage.ui.board.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.tools.IntentRequestCode;
import com.cytalin.instantmessage.ui.board.response.CreateBoardResponse;
import com.cytalin.instantmessage.ui.login.entity.BelongOrganEntity;
import com.cytalin.instantmessage.ui.login.response.BelongOrganResponse;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.utils.StringUtils;
import com.cytalin.unificationmanagement.library.utils.UIHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CreateBoardActivity extends BaseActivity {

	private String boardTitle, boardIntro, boardTeam;
	/**
	 * boardVisibility and cardVisibility start at "1" and "0" and are sent as visibleRange and
	 * taskVisible unless a picker returns another value; deskId comes from the launching intent
	 * and may be null.
	 */
	private String boardType, boardVisibility = "1", cardVisibility = "0",
			deskId;

	private String organId;// 隶属组织id

	private String boardBelong = "1";// 1.个人,2.组织

	private EditText edit_board_title, edit_board_intro;
	private TextView tv_board_type, tv_board_visibility,
			tv_board_card_visibility;
	private TextView tv_board_belong;

	private LinearLayout linear_organ;
	private TextView tv_board_belong_organ;

	/**
	 * Organizations the user belongs to, replaced only by a valid getOrganInfo response;
	 * setOrganInfo preselects entry 0 from it when ownership is "2".
	 */
	private List<BelongOrganEntity> organList = new ArrayList<BelongOrganEntity>();

	private Map<String, String> params;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.create_board_layout);
		setImmergeState();
		deskId = this.getIntent().getStringExtra("deskId");
		params = InstantMessageApplication.instance.getParams_2();
		initView();
		setListener();
		// The organization request is sent last, after initView has looked up the views its
		// callback updates.
		getOrganInfo();

	}

	private void initView() {
		setActionBarTitle(R.string.Create_Job_board);
		edit_board_title = (EditText) this.findViewById(R.id.edit_board_title);
		tv_board_type = (TextView) this.findViewById(R.id.tv_board_type);
		tv_board_visibility = (TextView) this
				.findViewById(R.id.tv_board_visibility);
		tv_board_card_visibility = (TextView) this
				.findViewById(R.id.tv_board_card_visibility);
		edit_board_intro = (EditText) this.findViewById(R.id.edit_board_intro);

		tv_board_belong = (TextView) this.findViewById(R.id.tv_board_belong);

		linear_organ = (LinearLayout) this.findViewById(R.id.linear_organ);
		tv_board_belong_organ = (TextView) this
				.findViewById(R.id.tv_board_belong_organ);
	}

	private void setListener() {
		setLeftIcon(R.drawable.back, new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				CreateBoardActivity.this.finish();
			}
		});
		setRightText(this.getResources().getString(R.string.ok),
				Boolean.valueOf(true), new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						createBoard();
					}
				});

	}

	/**
	 * 设置看板可见范围
	 */
	public void boardvisibility(View v) {
		Intent it = new Intent(this, BoardVisibilitySettingActivity.class);
		// Sends both the current range and the current ownership; the picked range comes back
		// under INTENT_REQUEST_1000.
		it.putExtra("visible", boardVisibility);
		it.putExtra("boardBelong", boardBelong);
		this.startActivityForResult(it, IntentRequestCode.INTENT_REQUEST_1000);
	}

	/**
	 * 卡片可显示的人员
	 */
	public void cardvisibility(View v) {

		Intent it = new Intent(this, BoardCardVisibilitySettingActivity.class);
		it.putExtra("visible", cardVisibility);
		this.startActivityForResult(it, IntentRequestCode.INTENT_REQUEST_1017);

	}

	/**
	 * 看板类型
	 */
	public void boardtype(View v) {
		Intent it = new Intent(this, BoardTypeListActivity.class);
		it.putExtra("typeValue", boardType);
		this.startActivityForResult(it, IntentRequestCode.INTENT_REQUEST_1001);
	}

	/**
	 * 设置看板隶属
	 * 
	 * @param v
	 */
	public void boardbelong(View v) {
		Intent it = new Intent(this, BoardBelongSettingActivity.class);
		it.putExtra("boardBelong", boardBelong);
		this.startActivityForResult(it, IntentRequestCode.INTENT_REQUEST_1026);
	}

	/**
	 * 设置看板隶属组织
	 * 
	 * @param v
	 */
	public void boardOrgan(View v) {
		Intent it = new Intent(this, BoardOrganListActivity.class);
		it.putExtra("organId", organId);
		this.startActivityForResult(it, IntentRequestCode.INTENT_REQUEST_1027);
	}

	private boolean checkData() {

		// Checks run in order and only the first failure is toasted, so an empty title with no
		// type shows only the title message. An organization id is required only when ownership is
		// "2". The intro is read and true returned only once every check passes.
		boolean m = false;

		boardTitle = edit_board_title.getText().toString();
		if (StringUtils.isEmpty(boardTitle)) {
			ToastUtil.getInstance(this).show(R.string.create_board_edit_hint);
		} else if (StringUtils.isEmpty(boardType)) {
			ToastUtil.getInstance(this).show(R.string.error_toast_board_type);
		} else if (StringUtils.isEmpty(boardBelong)) {// 未设置看板隶属时提示
			ToastUtil.getInstance(this)
					.show(R.string.error_toast_board_belong);
		} else if ("2".equals(boardBelong) && StringUtils.isEmpty(organId)) {
			ToastUtil.getInstance(this).show(R.string.error_toast_board_organ);
		} else {

			boardIntro = edit_board_intro.getText().toString();
			m = true;
		}

		return m;

	}

	private void createBoard() {
		if (checkData()) {

			// Required keys are always set, while organId, teamId, intro and deskId are added only
			// when they apply; for example, a personal board with an empty intro sends neither
			// organId nor intro.
			params = InstantMessageApplication.instance.getParams_2();
			params.put("title", boardTitle);
			params.put("type", boardType);
			params.put("boardBelong", boardBelong);
			if ("2".equals(boardBelong))
				params.put("organId", organId);

			if (!StringUtils.isEmpty(boardTeam))
				params.put("teamId", boardTeam);
			params.put("visibleRange", boardVisibility);
			params.put("taskVisible", cardVisibility);
			if (!StringUtils.isEmpty(boardIntro))
				params.put("intro", boardIntro);

			if (!StringUtils.isEmpty(deskId))
				params.put("deskId", deskId);

			// The loading dialog shown here is hidden in boardlistSuccess, which both the success
			// and the error callback reach.
			UIHelper.showDialogForLoading(CreateBoardActivity.this, null, false);
			Request<CreateBoardResponse> request = new Request<>();
			request.loadDataPost("/api/board/boardCreate.json", CreateBoardResponse.class,
					null, params, new Request.OnNetWorkListener<CreateBoardResponse>() {

						@Override
						public void onSuccess(CreateBoardResponse object) {
							boardlistSuccess(object);
						}

						@Override
						public void onError() {
							boardlistSuccess(null);
						}
					});
		}
	}

	/**
	 * Both callbacks land here, and null means the request failed. A valid response closes
	 * the screen, and the failure toast keeps the form open for a retry.
	 */
	private void boardlistSuccess(CreateBoardResponse object) {
		UIHelper.hideDialogForLoading();
		if (object == null || !object.isVaild()) {
			ToastUtil.getInstance(this)
					.show(R.string.error_toast_create_board);
		} else {
			this.finish();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results other than RESULT_OK, such as backing out of a picker, leave every stored value
		// and label unchanged.
		if (resultCode == RESULT_OK) {

			if (requestCode == IntentRequestCode.INTENT_REQUEST_1026) {
				// 看板隶属
				boardBelong = data.getStringExtra("boardBelong");
				String boardBelongTitle = data.getStringExtra("boardBelongTitle");
				tv_board_belong.setText(boardBelongTitle);

				// Re-applies the organization views for the new ownership; choosing organization
				// resets organId to the first listed organization, replacing any earlier
				// organization pick.
				setOrganInfo();
			}
			if (requestCode == IntentRequestCode.INTENT_REQUEST_1000) {
				// 看板可显示的人
				boardVisibility = data.getStringExtra("visible");
				String visibleTitle = data.getStringExtra("visibleTitle");
				tv_board_visibility.setText(visibleTitle);
			}

			if (requestCode == IntentRequestCode.INTENT_REQUEST_1017) {
				// 卡片可显示的人
				cardVisibility = data.getStringExtra("visible");
				String visibleTitle = data.getStringExtra("visibleTitle");
				tv_board_card_visibility.setText(visibleTitle);
			}

			if (requestCode == IntentRequestCode.INTENT_REQUEST_1001) {
				boardType = data.getStringExtra("typeValue");
				String typeLabel = data.getStringExtra("typeLabel");
				tv_board_type.setText(typeLabel);
			}
			if (requestCode == IntentRequestCode.INTENT_REQUEST_1027) {
				// 看板隶属组织
				organId = data.getStringExtra("organId");
				String organIdLabel = data.getStringExtra("organIdLabel");
				tv_board_belong_organ.setText(organIdLabel);

			}

			// 团队
			if (requestCode == IntentRequestCode.INTENT_REQUEST_1002) {
				boardTeam = data.getStringExtra("teamKeyId");

			}
		}
	}

	private void getOrganInfo() {

		// This local map shadows the params field of the same name.
		Map<String, String> params = InstantMessageApplication.instance
				.getParams_2();
		Request<BelongOrganResponse> request = new Request<BelongOrganResponse>();
		request.loadDataPost("/api/organ/getMemberCompany.json",
				BelongOrganResponse.class, null, params,
				new Request.OnNetWorkListener<BelongOrganResponse>() {

					@Override
					public void onSuccess(BelongOrganResponse obj) {
						getOrganSuccess(obj);
					}

					@Override
					public void onError() {
						getOrganSuccess(null);
					}
				});
	}

	private void getOrganSuccess(BelongOrganResponse obj) {

		// On failure or an invalid response the list keeps its contents, which on first load are
		// empty, so showOrganView still runs and ownership falls back to personal.
		if (obj != null && obj.isVaild()) {
			organList.clear();
			organList.addAll(obj.getResultList());
		}
		showOrganView();
	}

	/**
	 * 当前用户有一个组织或者多个组织时才显示组织选择
	 */
	private void showOrganView() {
		// Any non-empty list, whether one organization or many, sets ownership to "2"; an empty
		// list sets "1".
		if (organList.size() > 1) {
			boardBelong = "2";
		} else if (organList.size() == 1) {
			boardBelong = "2";
		} else {
			boardBelong = "1";
		}

		setOrganInfo();

	}

	private void setOrganInfo() {
		// There are three states. If organizations exist and ownership is "2", the organization
		// row shows entry 0 and is clickable only when there is more than one, so a list of 1
		// leaves it fixed. If organizations exist but ownership is personal, the row is hidden and
		// organId cleared. If there are no organizations, organId is also cleared and the
		// ownership row becomes unclickable, leaving personal as the only option.
		if (organList.size() >= 1) {
			if ("2".equals(boardBelong)) {
				organId = organList.get(0).getKeyId();
				tv_board_belong_organ.setText(organList.get(0).getOrgan_name());
				tv_board_belong.setClickable(true);
				tv_board_belong.setText("组织");
				if (organList.size() == 1) {
					tv_board_belong_organ.setClickable(false);
				} else {
					tv_board_belong_organ.setClickable(true);
				}
				linear_organ.setVisibility(View.VISIBLE);
			} else {
				linear_organ.setVisibility(View.GONE);
				tv_board_belong.setClickable(true);
				organId = null;
				tv_board_belong.setText("个人");
			}
		} else {
			linear_organ.setVisibility(View.GONE);
			tv_board_belong.setClickable(false);
			organId = null;
			tv_board_belong.setText("个人");

		}
	}
}
