/*
 * Composes and publishes a board announcement with a title, a body and at most one picture.
 * Tapping the grid's add cell opens an image picker in single-select mode, and the returned file
 * is uploaded at once. On success the server path replaces the grid content and is kept in
 * photopath. Tapping the publish text checks the title and then the content, posts them with
 * boardId and any uploaded path, and on a valid reply posts an update event over EventBus and
 * closes. Loading dialogs cover both the upload and the publish request.
 */
package com.cytalin.instantmessage.ui.board.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.base.EventBusObject;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.network.UpdateFileCommonTask;
import com.cytalin.instantmessage.ui.attachment.UploadFileResponse;
import com.cytalin.instantmessage.ui.attachment.activity.ImagePickerActivity;
import com.cytalin.instantmessage.ui.card.entity.ImageList;
import com.cytalin.instantmessage.ui.my.Response.AddPhotoResponse;
import com.cytalin.instantmessage.ui.my.adapter.MyPhotoAddAdapter;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.utils.StringUtils;
import com.cytalin.unificationmanagement.library.utils.UIHelper;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BoardAnnounceReleaseActivity extends BaseActivity implements
		MyPhotoAddAdapter.onaddclickListener {

	/**
	 * Request code for the picker started by setonclicklistener and matched in onActivityResult.
	 */
	public static final int ADDPHOTO = 4;

	private GridView gridview;
	private MyPhotoAddAdapter adapter;
	private String boardId;
	private EditText title;
	private EditText content;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_release);
		setImmergeState();
		setActionBarTitle("编辑公告");
		setLeftIcon(R.drawable.back, onclickListener);
		setRightText("发布", true, onclickListener);

		title = (EditText) findViewById(R.id.et_view_title);
		content = (EditText) findViewById(R.id.et_view_content);
		gridview = (GridView) findViewById(R.id.gridview);
		boardId = getIntent().getStringExtra("boardId");
		adapter = new MyPhotoAddAdapter(this);
		adapter.setonclicklistener(this);
		gridview.setAdapter(adapter);
	}

	/**
	 * Shared by the back icon and the publish text; the view id tells them apart.
	 */
	private View.OnClickListener onclickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.left_icon:
				finish();
				break;
			case R.id.right_text:
				createBoardAnn();
				break;
			default:
				break;
			}
		}
	};

	private void createBoardAnn() {
		Map<String, String> params = InstantMessageApplication.getInstance()
				.getParams_2();
		// The picture is attached only after a successful upload; otherwise the announcement is
		// sent without imgPath.
		if (!StringUtils.isEmpty(photopath)) {
			params.put("imgPath", photopath);
		}
		String annoTitle = title.getText().toString();
		// The title is checked before the content, so an empty title shows its own prompt and
		// nothing is sent.
		if(StringUtils.isEmpty(annoTitle)){
			ToastUtil.getInstance(this).show("请输入公告标题");
		}else{
			String annoContent = content.getText().toString();
			if(StringUtils.isEmpty(annoContent)){
				ToastUtil.getInstance(this).show("请输入公告内容");
			}else{
				params.put("boardId", boardId);
				params.put("annoTitle", annoTitle);
				params.put("annoContent", annoContent);
				
				// Not cancelable; onsuccess hides it on both success and error.
				UIHelper.showDialogForLoading(this, "正在发布", false);
				
				new Request<AddPhotoResponse>()
				.loadDataPost(
						"/api/board/boardAnnoAdd.json",
						AddPhotoResponse.class,
						null,
						params,
						new Request.OnNetWorkListener<AddPhotoResponse>() {
							@Override
							public void onSuccess(AddPhotoResponse object) {
								onsuccess(object);
							}

							@Override
							public void onError() {
								onsuccess(null);
							}
						});
			}
		}
	}

	private void onsuccess(AddPhotoResponse object) {
		UIHelper.hideDialogForLoading();
		// Null means a network error and gives the generic error toast; a non-null but invalid
		// reply shows the server's message instead.
		if (object != null) {
			if (object.isVaild()) {
				// Screens listening for this key can reload the announcement list before this one
				// closes.
				EventBus.getDefault().post(
						new EventBusObject("update_board_announce_list"));
				finish();
			} else {
				ToastUtil.getInstance(this).show(object.getMsg());
			}
		} else {
			ToastUtil.getInstance(this).show(
					StringUtils.getStringById(this, R.string.error_toast));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case ADDPHOTO:
				List<String> img = new ArrayList<String>();
				// The picker runs with singleSelect, so only the first path is uploaded.
				img = data.getStringArrayListExtra("data");
				Map<String, String> param = InstantMessageApplication
						.getInstance().getParams_2();
				param.put("fileType", "2");
				NetWork_UploadImage_PHOTO nw = new NetWork_UploadImage_PHOTO(
						"/api/fileUpload.json", param, img.get(0));
				nw.execute();
				break;
			}
		}
	}

	@Override
	public void setonclicklistener() {
		Intent intent = new Intent(this, ImagePickerActivity.class);
		intent.putExtra("singleSelect", true);
		startActivityForResult(intent, BoardAnnounceReleaseActivity.ADDPHOTO);

	}

	/**
	 * Server path and name of the last successful upload; photopath is null until one succeeds.
	 */
	private String photopath,photoname;

	private class NetWork_UploadImage_PHOTO extends
			UpdateFileCommonTask {

		public NetWork_UploadImage_PHOTO(String url,
				Map<String, String> param, String uploadFile) {
			super(BoardAnnounceReleaseActivity.this, url, param, null, "upload",
					uploadFile, true);
			// The dialog opens when the task is built and is closed in onSuccess or onError.
			UIHelper.showDialogForLoading(BoardAnnounceReleaseActivity.this,
					null, false);
		}

		@Override
		public void onSuccess(UploadFileResponse response) {
			if (response != null && response.isVaild()) {
				photopath = response.getFilePath();
				photoname = response.getFileName();
				ImageList list = new ImageList();
				list.setFileName(photoname);
				list.setFilePath(photopath);
				// Clearing first keeps a single picture, so a new upload replaces the previous one
				// both in the grid and in photopath.
				adapter.clear();
				adapter.addData(list);
			}
			UIHelper.hideDialogForLoading();
		}

		@Override
		public void onError(UploadFileResponse response) {
			UIHelper.hideDialogForLoading();
		}
	}
}
