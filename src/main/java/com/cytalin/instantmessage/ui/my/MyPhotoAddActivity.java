/*
 * Lets the user pick one image, upload it, and publish it with a description to their album. The
 * adapter's add callback opens ImagePickerActivity in single-select mode. When it returns
 * RESULT_OK for ADDPHOTO, the first path is uploaded, and the returned file path and name are kept
 * in fields and shown as the only grid item. The "发布" text calls savephoto, which posts those
 * fields with the description. A valid reply sets RESULT_OK and finishes, which makes
 * MyPhotoActiviy reload its album.
 */
package com.cytalin.instantmessage.ui.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.network.UpdateFileCommonTask;
import com.cytalin.instantmessage.ui.attachment.UploadFileResponse;
import com.cytalin.instantmessage.ui.attachment.activity.ImagePickerActivity;
import com.cytalin.instantmessage.ui.card.entity.ImageList;
import com.cytalin.instantmessage.ui.my.Response.AddPhotoResponse;
import com.cytalin.instantmessage.ui.my.adapter.MyPhotoAddAdapter2;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.utils.StringUtils;
import com.cytalin.unificationmanagement.library.utils.UIHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 个人相册添加图片
 */
public class MyPhotoAddActivity extends BaseActivity implements MyPhotoAddAdapter2.onaddclickListener {
    /**
     * Request code for the image picker, checked in onActivityResult.
     */
    public static final int ADDPHOTO = 3;
    private GridView gridview;
    private EditText edittext;
    private MyPhotoAddAdapter2 adapter;
    private Map<String, String> params;
    /**
     * photopath and photoname are set only by a valid upload and stay null until then; each later
     * upload overwrites them.
     */
    private String photopath;
    private String photoname;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myphotoadd);
        setActionBarTitle("发布图片");
        setLeftIcon(R.drawable.back, onclickListener);
        setRightText("发布", true, onclickListener);
        gridview = (GridView) findViewById(R.id.gridview);
        edittext = (EditText) findViewById(R.id.edittext);
        adapter = new MyPhotoAddAdapter2(context);
        adapter.setonclicklistener(MyPhotoAddActivity.this);
        gridview.setAdapter(adapter);
    }

    /**
     * Shared by the back icon and the right-hand text, and dispatched by view id.
     */
    private View.OnClickListener onclickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.left_icon:
                    finish();
                    break;
                case R.id.right_text://保存到个人相册
                    savephoto();
                    break;
            }
        }
    };

    private void savephoto() {
        // This dialog is closed in onsuccess, whether or not the save worked.
        UIHelper.showDialogForLoading(this, "正在发布", false);
        params = InstantMessageApplication.getInstance().getParams_2();
        // If no upload has succeeded yet, name and path are left out, and the request carries only
        // the description.
        if (!StringUtils.isEmpty(photoname)) {
            params.put("photoName", photoname);
        }
        if (!StringUtils.isEmpty(photopath)) {
            params.put("photolPath", photopath);
        }
        params.put("photoDesc", edittext.getText().toString());
        params.put("memberId", "");
        Request<AddPhotoResponse> request = new Request<AddPhotoResponse>();
        request.loadDataPost("/api/member/savePhoto.json", AddPhotoResponse.class, null,
                params,
                new Request.OnNetWorkListener<AddPhotoResponse>() {
                    @Override
                    public void onSuccess(AddPhotoResponse object) {
                        onsuccess(object);
                    }

                    @Override
                    public void onError() {
                        // An error passes null, so onsuccess only closes the dialog and the screen
                        // stays open for another try.
                        onsuccess(null);
                    }
                });
    }

    private void onsuccess(AddPhotoResponse object) {
        // Only a valid reply sets RESULT_OK and finishes; the empty intent carries no data back.
        if (object != null && object.isVaild()) {
            Intent intent = new Intent();
            setResult(RESULT_OK, intent);
            finish();
        }
        UIHelper.hideDialogForLoading();
    }

    /**
     * 选择图片后上传
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case ADDPHOTO:
                    List<String> img = new ArrayList<>();
                    // The picker returns paths as a string list under "data". Only index 0 is
                    // uploaded, which matches the single-select request.
                    img = data.getStringArrayListExtra("data");
                    Map<String, String> param = InstantMessageApplication.getInstance().getParams_2();
                    param.put("fileType", "2");
                    NetWork_UploadImage_PHOTO task = new NetWork_UploadImage_PHOTO(
                            "/api/fileUpload.json", param, img.get(0));
                    task.execute();
                    break;
            }
        }
    }

    @Override
    public void setonclicklistener() {
        Intent addphoto = new Intent(MyPhotoAddActivity.this, ImagePickerActivity.class);
        // Asks the picker for a single image, so only one path comes back.
        addphoto.putExtra("singleSelect", true);
        startActivityForResult(addphoto, ADDPHOTO);
    }

    /**
     * 上传图片
     */
    private class NetWork_UploadImage_PHOTO extends UpdateFileCommonTask {
        public NetWork_UploadImage_PHOTO(String url, Map<String, String> param, String path) {
            // The upload opens its own loading dialog here; onSuccess or onError closes it.
            super(MyPhotoAddActivity.this, url, param, null, "upload", path, true);
            UIHelper.showDialogForLoading(MyPhotoAddActivity.this, "正在上传", false);
        }

        @Override
        public void onSuccess(UploadFileResponse response) {
            if (response != null && response.isVaild()) {
                // These fields are what savephoto later sends as the photo's name and path.
                photopath = response.getFilePath();
                photoname = response.getFileName();
                ImageList imageList=new ImageList();
                imageList.setFileName(photoname);
                imageList.setFilePath(photopath);
                // Clearing first keeps the grid showing only the latest uploaded image.
                adapter.clear();
                adapter.addData(imageList);
            }
            UIHelper.hideDialogForLoading();
        }

        @Override
        public void onError(UploadFileResponse response) {
            UIHelper.hideDialogForLoading();
        }
    }
}
