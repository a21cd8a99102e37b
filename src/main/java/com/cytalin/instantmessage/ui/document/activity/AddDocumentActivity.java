/*
 * Form screen for drafting an outgoing document, either started as a process or saved as a draft.
 * Both buttons post the same field values, the process id from the launching intent and the JSON
 * of the uploaded attachments; only the endpoint differs. Attachments come from FilePickActivity:
 * onActivityResult uploads the picked path through NetWorkUploadOriginal, and a successful upload
 * adds a FromItem to fromitem and to the list adapter. Only files whose upload succeeded before
 * the user taps start or save are sent.
 */
package com.cytalin.instantmessage.ui.document.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.config.HttpConfig;
import com.cytalin.instantmessage.config.MeetingHttpConfig;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.network.UpdateFileCommonTask;
import com.cytalin.instantmessage.tools.IntentRequestCode;
import com.cytalin.instantmessage.ui.attachment.UploadFileResponse;
import com.cytalin.instantmessage.ui.attachment.activity.FilePickActivity;
import com.cytalin.instantmessage.ui.document.adapter.DocumentDetailAdapter2;
import com.cytalin.instantmessage.ui.document.entity.FromItem;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ListViewForScrollView;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.utils.UIHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AddDocumentActivity extends BaseActivity {

    /**
     * Shows the uploaded attachments in the on-screen list and is kept in step with fromitem.
     */
    private DocumentDetailAdapter2 adapter2;
    private EditText edit_FWDW;// 发文单位
    private EditText edit_NGR;// 拟稿人
    private EditText edit_FWH;// 发文号
    private EditText edit_BT;// 标题
    private EditText edit_FS;// 份数
    private EditText edit_ZHS;// 主回送
    private EditText edit_CHS;// 抄回送
    private TextView text_save;// 保存草稿
    private TextView text_start;// 发起流程
    private TextView text_DOCCODE;// 文号字
    private TextView text_NAME;// 年份
    private TextView text_MJ;// 密级
    private TextView text_HJ;// 缓急
    private ListViewForScrollView listviewfile;
    private LinearLayout linear_file;
    /**
     * Attachments uploaded so far; filled only on upload success and sent as the Item parameter.
     */
    private List<FromItem> fromitem;
    private String filestr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.document_add_activity);
        setActionBarTitle("发文拟稿");
        setLeftIcon(R.drawable.back, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // initview must run first, because listenger attaches click handlers to the views it looks
        // up.
        initview();
        listenger();
    }

    private void initview() {
        listviewfile = (ListViewForScrollView) findViewById(R.id.listview_attachment_file);
        edit_FWDW = (EditText) findViewById(R.id.edit_FWDW);
        edit_NGR = (EditText) findViewById(R.id.edit_NGR);
        edit_FWH = (EditText) findViewById(R.id.edit_FWH);
        edit_BT = (EditText) findViewById(R.id.edit_BT);
        edit_FS = (EditText) findViewById(R.id.edit_FS);
        edit_ZHS = (EditText) findViewById(R.id.edit_ZHS);
        edit_CHS = (EditText) findViewById(R.id.edit_CHS);
        text_save = (TextView) findViewById(R.id.text_SAVE);
        text_start = (TextView) findViewById(R.id.text_START);
        text_DOCCODE = (TextView) findViewById(R.id.text_DOCCODE);
        text_NAME = (TextView) findViewById(R.id.text_NAME);
        text_MJ = (TextView) findViewById(R.id.text_MJ);
        text_HJ = (TextView) findViewById(R.id.text_HJ);
        // Starts empty, so a form sent without uploads carries an empty JSON array as Item.
        fromitem = new ArrayList<FromItem>();
        adapter2 = new DocumentDetailAdapter2(context);
        listviewfile.setAdapter(adapter2);
        linear_file = (LinearLayout) findViewById(R.id.linear_file);
    }

    private void listenger() {
        linear_file.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startFilePick();
            }
        });
        text_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addDocument();
            }
        });
        text_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SaveDocument();
            }
        });
    }

    // 发起
    private void addDocument() {
        // Base request parameters from the application, to which every form field is added as
        // plain text.
        Map<String, String> params = InstantMessageApplication.getInstance().getParams_2();
        params.put("name", text_NAME.getText().toString());
        params.put("docCode", text_DOCCODE.getText().toString());
        params.put("docSendUnit", edit_FWDW.getText().toString());
        params.put("docSendNum", edit_FWH.getText().toString());
        params.put("secLevel", text_MJ.getText().toString());
        params.put("urgency", text_HJ.getText().toString());
        params.put("title", edit_BT.getText().toString());
        params.put("docCopies", edit_FS.getText().toString());
        params.put("mainReceiver", edit_ZHS.getText().toString());
        params.put("copyReceiver", edit_CHS.getText().toString());
        // DocumentApprovalActivity sets this extra when it opens this screen; getStringExtra gives
        // null if the extra is absent.
        params.put("processDefId", getIntent().getStringExtra("procDefId"));
        params.put("Item", getJson());
        new Request<BaseResponse>().loadDataPost(HttpConfig.DOCUMENT_GETSTARTSENDPROCESS,
                BaseResponse.class, null, params, new Request.OnNetWorkListener<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse object) {
                        onsuccess(object);
                    }

                    @Override
                    public void onError() {
                        // Errors are reported to the user directly.
                        ToastUtil.getInstance(AddDocumentActivity.this).show("发起失败，请检查网络后重试");
                    }
                });
    }

    private void onsuccess(BaseResponse object) {
        if (object != null && object.isVaild()) {

        }
    }

    // 保存
    private void SaveDocument() {
        Map<String, String> params = InstantMessageApplication.getInstance().getParams_2();
        // The same form fields and attachments as addDocument sends.
        params.put("name", text_NAME.getText().toString());
        params.put("docCode", text_DOCCODE.getText().toString());
        params.put("docSendUnit", edit_FWDW.getText().toString());
        params.put("docSendNum", edit_FWH.getText().toString());
        params.put("secLevel", text_MJ.getText().toString());
        params.put("urgency", text_HJ.getText().toString());
        params.put("title", edit_BT.getText().toString());
        params.put("docCopies", edit_FS.getText().toString());
        params.put("mainReceiver", edit_ZHS.getText().toString());
        params.put("copyReceiver", edit_CHS.getText().toString());
        params.put("processDefId", getIntent().getStringExtra("procDefId"));
        params.put("Item", getJson());
        // Posted to the draft-save endpoint instead of the start-process one; the fields are
        // otherwise identical.
        new Request<BaseResponse>().loadDataPost(HttpConfig.DOCUMENT_GETSAVESENDDOC,
                BaseResponse.class, null, params, new Request.OnNetWorkListener<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse object) {
                        onSaveSuccess(object);
                    }

                    @Override
                    public void onError() {
                        ToastUtil.getInstance(AddDocumentActivity.this).show("保存失败，请检查网络后重试");
                    }
                });
    }

    private void onSaveSuccess(BaseResponse object) {
        if (object != null && object.isVaild()) {

        }
    }

    /**
     * Serializes fromitem with Gson, so each uploaded file becomes one object in a JSON array, and
     * keeps the text in filestr.
     */
    private String getJson() {
        Gson gson = new Gson();
        filestr = gson.toJson(fromitem);
        return filestr;
    }

    private void startFilePick() {
        Intent intent = new Intent(this, FilePickActivity.class);
        // The request code lets onActivityResult recognise this pick.
        startActivityForResult(intent, IntentRequestCode.INTENT_REQUEST_1034);
    }

    private void uplode() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked; if the picker returns no Intent, data is null and the
        // resulting exception is swallowed by the empty catch, so no upload starts.
        if (requestCode == IntentRequestCode.INTENT_REQUEST_1034) {
            try {
                // The picked file's path arrives in the extra named data.
                String path = data.getStringExtra("data");
                // Sends the file with a fresh set of base parameters and compression turned off.
                NetWorkUploadOriginal upload = new NetWorkUploadOriginal(
                        MeetingHttpConfig.MEET_UPLOAD_FILE, InstantMessageApplication.getInstance()
                                .getParams_2(), path, false);
                upload.execute();
            } catch (Exception e) {
            }

        }
    }

    /**
     * 上传文件
     */
    private class NetWorkUploadOriginal extends UpdateFileCommonTask {

        /**
         * Shows a loading dialog as soon as it is built; onSuccess and onError both hide it, so
         * each upload pairs one show with one hide.
         */
        public NetWorkUploadOriginal(String url, Map<String, String> param, String uploadFile,
                boolean isCompress) {
            super(AddDocumentActivity.this, url, param, "filename", "file", uploadFile, isCompress);
            UIHelper.showDialogForLoading(AddDocumentActivity.this, null, false);
        }

        @Override
        public void onSuccess(UploadFileResponse response) {
            UIHelper.hideDialogForLoading();
            // Only a valid response adds an attachment; an invalid one is dropped without notice.
            if (response != null && response.isVaild()) {
                FromItem file = new FromItem();
                file.setFileId(response.getFileId());
                // fileName is inherited from the base upload task.
                file.setFileName(fileName);
                // The returned url is appended to MEETING_IP with no separator added, so any slash
                // must already be in one of them.
                file.setFilepath(HttpConfig.MEETING_IP + response.getUrl());
                // Added to both lists so that what is sent as Item matches what the user sees.
                fromitem.add(file);
                adapter2.addData(file);
                adapter2.notifyDataSetChanged();
            }
        }

        @Override
        public void onError(UploadFileResponse response) {
            // A failed upload only closes the dialog; fromitem and the list stay unchanged.
            UIHelper.hideDialogForLoading();
        }
    }
}
