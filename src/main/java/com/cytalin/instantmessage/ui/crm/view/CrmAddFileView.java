/*
 * Frame view that lists attached files and lets the user add more. When the adapter relays an add
 * tap, this view opens FilePickActivity for a result; the host passes that result back through
 * selectFileCallBack, and NetWorkUploadOriginal uploads the chosen path. For a valid upload
 * response, a FileList entry with the server file ID, the name and a size label is appended to the
 * adapter, and both getList and getAllData read from it. A loading dialog appears when the upload
 * task is built and is hidden on both success and error.
 */
package com.cytalin.instantmessage.ui.crm.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.config.HttpConfig;
import com.cytalin.instantmessage.network.UpdateFileCommonTask;
import com.cytalin.instantmessage.tools.IntentRequestCode;
import com.cytalin.instantmessage.ui.approval.adapter.ApprovalAddFileShowAdapter;
import com.cytalin.instantmessage.ui.attachment.UploadFileResponse;
import com.cytalin.instantmessage.ui.attachment.activity.FilePickActivity;
import com.cytalin.instantmessage.ui.card.entity.FileList;
import com.cytalin.instantmessage.ui.crm.adapter.CrmAddFileShowAdapter;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ListViewForScrollView;
import com.cytalin.unificationmanagement.library.utils.FileUtils;
import com.cytalin.unificationmanagement.library.utils.UIHelper;

import java.io.File;
import java.text.DecimalFormat;
import java.util.List;
import java.util.Map;

/**
 * 功能描述：CRM常用文件增加界面
 */
public class CrmAddFileView extends FrameLayout implements ApprovalAddFileShowAdapter.onaddfileclickListener {
    private Context mContext;
    private ListViewForScrollView gridView;
    private TextView tv_picture;
    private CrmAddFileShowAdapter adapter;

    public CrmAddFileView(Context context) {
        super(context);
        initView(context);
    }

    public CrmAddFileView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CrmAddFileView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void initView(Context context) {
        this.mContext = context;
        inflate(getContext(), R.layout.approval_upload_file, this);
        gridView = (ListViewForScrollView) findViewById(R.id.gridview);
        tv_picture = (TextView) findViewById(R.id.tv_picture);
        adapter = new CrmAddFileShowAdapter(getContext());
        // Registers this view with the adapter as its onaddfileclickListener, so the adapter can
        // call setonclicklistener() on it.
        adapter.setonclicklistener(this);
        gridView.setAdapter(adapter);
    }

    public List<FileList> getList() {
        return adapter.getList();
    }


    @Override
    public void setonclicklistener() {
        // The context must be a FragmentActivity for the cast to succeed; the result arrives in
        // that activity's onActivityResult, which has to forward it to selectFileCallBack with
        // request code INTENT_REQUEST_1009.
        Intent intent = new Intent(getContext(), FilePickActivity.class);
        ((FragmentActivity) getContext()).startActivityForResult(intent, IntentRequestCode.INTENT_REQUEST_1009);
    }

    /**
     * 选择文件后的回调
     *
     * @param requestCode
     * @param data
     */
    public void selectFileCallBack(int requestCode, Intent data) {
        // A null Intent, or any request code other than INTENT_REQUEST_1009, is ignored, so no
        // upload starts and no dialog appears.
        if (data != null) {
            if (requestCode == IntentRequestCode.INTENT_REQUEST_1009) {
                // The picker returns a single path under the "data" extra; the file goes to
                // CRM_APP_UPLOAD_FILE with the application's shared parameters and with
                // compression off.
                String path = data.getStringExtra("data");
                new NetWorkUploadOriginal(HttpConfig.CRM_APP_UPLOAD_FILE, InstantMessageApplication.getInstance().getParams_2(), path, false).execute();
            }
        }
    }

    /**
     * 上传文件的任务
     */
    private class NetWorkUploadOriginal extends UpdateFileCommonTask {
        /**
         * The local path is kept here so that onSuccess can measure the file once the upload has
         * finished.
         */
        private String uploadFile = "";

        public NetWorkUploadOriginal(String url, Map<String, String> param, String uploadFile, boolean isCompress) {
            super(mContext, url, param, "filename", "file", uploadFile, isCompress);
            this.uploadFile = uploadFile;
            Log.e("zzzweeds","uploadFile = " +uploadFile);
            // The dialog appears in the constructor, before execute runs, and the cast assumes
            // mContext is an Activity.
            UIHelper.showDialogForLoading((Activity) mContext, null, false);
        }

        @Override
        public void onSuccess(UploadFileResponse response) {
            // The dialog is hidden before the response is checked, so it also closes when the
            // response is null or invalid.
            UIHelper.hideDialogForLoading();
            if (response != null && response.isVaild()) {
                FileList list = new FileList();
                list.setFileId(response.getFileId());
                // fileName is not declared in this class; it comes from UpdateFileCommonTask.
                list.setFileName(fileName);
                String tempCurrent = "";
                File f = new File(uploadFile);
                if (f.exists()) {
                    // The measured size is divided by 1024 and formatted with two decimals, so a
                    // size of 2560 becomes "2.50"; if the local file no longer exists the label
                    // stays empty.
                    float size = FileUtils.getFileSize(f.getPath()) / 1024f;
                    DecimalFormat d = new DecimalFormat("0.00");
                    tempCurrent = d.format(size);
                }
                Log.e("zzzweeds","tempCurrent = "+tempCurrent);
                // The label ends up as, for example, "2.50kb", or just "kb" when the file was
                // missing.
                list.setfileSize(tempCurrent + "kb");
                adapter.addData(list);
            }
        }

        @Override
        public void onError(UploadFileResponse response) {
            // On error only the dialog is closed; nothing is added to the list.
            Log.e("zzzweeds","error = ");
            UIHelper.hideDialogForLoading();
        }
    }

    /**
     * 获取底部所有选择的数据
     *
     * @return
     */
    public List<FileList> getAllData() {
        // Returns the same adapter list as getList.
        return adapter.getList();
    }
}
