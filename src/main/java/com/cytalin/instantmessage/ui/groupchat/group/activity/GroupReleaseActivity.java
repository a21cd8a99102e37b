/*
 * Composes and posts a group announcement with a title, body text and one optional image. Tapping
 * the adapter's add cell calls setonclicklistener, which opens the image picker in single-select
 * mode. onActivityResult uploads the first chosen file through NetWork_UploadImage_PHOTO, whose
 * success puts the uploaded file's server path and name into the adapter in place of any earlier
 * image. Publishing runs savephoto, which checks the title and body, attaches the first adapter
 * item's path when there is one, and posts to the announcement endpoint; only a valid reply closes
 * the screen.
 */
package com.cytalin.instantmessage.ui.groupchat.group.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.network.UpdateFileCommonTask;
import com.cytalin.instantmessage.ui.attachment.UploadFileResponse;
import com.cytalin.instantmessage.ui.attachment.activity.ImagePickerActivity;
import com.cytalin.instantmessage.ui.card.entity.ImageList;
import com.cytalin.instantmessage.ui.my.adapter.MyPhotoAddAdapter;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.utils.StringUtils;
import com.cytalin.unificationmanagement.library.utils.UIHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 发布群公告
 */
public class GroupReleaseActivity extends BaseActivity implements MyPhotoAddAdapter.onaddclickListener {

    /**
     * Request code for the picker; onActivityResult matches on it.
     */
    public static final int ADDPHOTO = 4;// 添加图片
    private MyPhotoAddAdapter adapter;
    private GridView gridview;
    private EditText title;
    private EditText content;
    private String groupid;


    private View.OnClickListener onclickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.left_icon:
                    finish();
                    break;
                case R.id.right_text:
                    savephoto();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_release);
        setImmergeState();
        setActionBarTitle("编辑群公告");
        setLeftIcon(R.drawable.back, onclickListener);
        setRightText("发布", true, onclickListener);
        title = (EditText) findViewById(R.id.et_view_title);
        content = (EditText) findViewById(R.id.et_view_content);
        gridview = (GridView) findViewById(R.id.gridview);
        groupid = getIntent().getStringExtra("groupId");
        adapter = new MyPhotoAddAdapter(GroupReleaseActivity.this);
        adapter.setonclicklistener(this);
        gridview.setAdapter(adapter);
    }

    private void savephoto() {
        Map<String, String> params = InstantMessageApplication.getInstance().getParams_2();
        // The first adapter item holds the server path of the last upload; when no image has been
        // uploaded this is checked for null.
        ImageList image = adapter.getItem(0);
        String photo;
        if (image != null) {
            photo = image.getFilePath();
            // The imgPath field is sent only when the path is non-empty, so a post without an
            // image leaves it out.
            if (!StringUtils.isEmpty(photo)) {
                params.put("imgPath", photo);
            }
        }
        String ns = title.getText().toString();
        // Title and body are checked before the request is built, so an empty field only shows a
        // toast and sends nothing.
        if (StringUtils.isEmpty(ns)) {
            ToastUtil.getInstance(GroupReleaseActivity.this).show("请输入公告标题");
            return;
        }
        String ct = content.getText().toString();
        if (StringUtils.isEmpty(ct)) {
            ToastUtil.getInstance(GroupReleaseActivity.this).show("请输入公告内容");
            return;
        }
        params.put("groupId", groupid);
        params.put("annoTitle", ns);
        params.put("annoContent", ct);
        // The loading dialog shown here is hidden in onsuccess for every outcome.
        UIHelper.showDialogForLoading(this, "正在发布", false);
        new Request<BaseResponse>().loadDataPost("/api/group/addGroupAnno.json", BaseResponse.class, null, params,
                new Request.OnNetWorkListener<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse object) {
                        onsuccess(object);
                    }

                    @Override
                    public void onError() {
                        onsuccess(null);
                    }
                }
        );

    }

    private void onsuccess(BaseResponse object) {
        if (object != null) {
            if (object.isVaild()) {
                // Closing on success returns to GroupNoticeActivity, whose onResume reloads the
                // list.
                GroupReleaseActivity.this.finish();
            } else {
                ToastUtil.getInstance(GroupReleaseActivity.this).show(object.getMsg());
            }
        } else {
            ToastUtil.getInstance(GroupReleaseActivity.this).show("发布群公告失败");
        }
        UIHelper.hideDialogForLoading();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns another result code, so nothing is uploaded.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case ADDPHOTO:// 添加图片
                    List<String> photo = new ArrayList<String>();
                    // Only the first returned path is uploaded, which matches the picker's
                    // single-select mode.
                    photo = data.getStringArrayListExtra("data");
                    Map<String, String> param = InstantMessageApplication.getInstance().getParams_2();
                    param.put("fileType", "2");
                    new NetWork_UploadImage_PHOTO("/api/fileUpload.json", param, photo.get(0)).execute();
                    break;
            }
        }
    }

    private class NetWork_UploadImage_PHOTO extends UpdateFileCommonTask {

        public NetWork_UploadImage_PHOTO(String url, Map<String, String> param, String uploadFile) {
            super(GroupReleaseActivity.this, url, param, null, "upload", uploadFile, true);
            // The dialog is shown when the task is built, just before execute, and is hidden in
            // both callbacks.
            UIHelper.showDialogForLoading(GroupReleaseActivity.this, "正在上传", false);
        }

        @Override
        public void onSuccess(UploadFileResponse response) {
            String photo;
            if (response != null && response.isVaild()) {
                // Clearing first makes each new upload replace the earlier image, keeping one
                // image per announcement.
                adapter.clear();
                photo = response.getFilePath();
                String photoname = response.getFileName();
                ImageList list = new ImageList();
                list.setFileName(photoname);
                list.setFilePath(photo);
                adapter.addData(list);
            }
            UIHelper.hideDialogForLoading();
        }

        @Override
        public void onError(UploadFileResponse response) {
            // A failed upload leaves any earlier image in place.
            UIHelper.hideDialogForLoading();
        }
    }

    @Override
    public void setonclicklistener() {
        Intent intent = new Intent(GroupReleaseActivity.this, ImagePickerActivity.class);
        intent.putExtra("singleSelect", true);
        startActivityForResult(intent, ADDPHOTO);
    }
}
