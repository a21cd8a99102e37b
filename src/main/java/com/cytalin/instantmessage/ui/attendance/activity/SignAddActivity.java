/*
 * Form for submitting one sign-in. It receives the server time, location name, address and
 * coordinates from SignActivity as extras and shows them with the organisation name. The user adds
 * a remark and photos through AddImgShowView, whose camera stamps the time and place as a
 * watermark. Saving posts all of it in one request. A valid response returns RESULT_OK and closes
 * the screen, which makes SignActivity refresh.
 */
package com.cytalin.instantmessage.ui.attendance.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.config.HttpConfig;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.tools.ShareInfo;
import com.cytalin.instantmessage.ui.attendance.response.SignListModel;
import com.cytalin.instantmessage.ui.attendance.view.AddImgShowView;
import com.cytalin.instantmessage.ui.crm.model.common.UploadFile;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.customview.loading.UniversalLoadingView;
import com.cytalin.unificationmanagement.library.utils.CalendarUtil;

import java.util.List;
import java.util.Map;

public class SignAddActivity extends BaseActivity implements View.OnClickListener {

    private TextView time;
    private TextView locationText;
    private TextView organText;
    private EditText commentEdit;
    private UniversalLoadingView loadingView;

    private AddImgShowView addImgShowView;

    /**
     * Server time received from SignActivity. It feeds the watermark and the "HH:mm" time label.
     */
    private String systemDate;
    private String locationName;
    private String locationAddr;
    /**
     * locationX holds the latitude string and locationY the longitude, matching how SignActivity
     * fills them.
     */
    private String locationX;
    private String locationY;
    private String organName;
    private String comment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_sign);
        setImmergeState();
        setActionBarTitle("签到");
        setLeftIcon(R.drawable.back, this);

        Intent intent = getIntent();
        systemDate = intent.getStringExtra("systemDate");
        locationName = intent.getStringExtra("locationName");
        locationX = intent.getStringExtra("locationX");
        locationY = intent.getStringExtra("locationY");
        locationAddr= intent.getStringExtra("locationAddr");
        organName = ShareInfo.newInstance(this).getString("corname");
        // The extras must be read before initView, because initView uses systemDate and
        // locationName for the watermark and the time label.
        initView();
        logic();
    }

    private void logic() {
        locationText.setText(locationName);
        organText.setText(organName);
    }

    private void initView() {
        loadingView = (UniversalLoadingView) findViewById(R.id.loadingView);
        commentEdit = (EditText) findViewById(R.id.edit_view);
        organText = (TextView) findViewById(R.id.organText);
        time = (TextView) findViewById(R.id.time);
        locationText = (TextView) findViewById(R.id.locationName);
        findViewById(R.id.text_save).setOnClickListener(this);
        addImgShowView= (AddImgShowView) findViewById(R.id.addimage);
        addImgShowView.setBaseUrl(HttpConfig.ATTENDANCE_IP);
        addImgShowView.setWaterCamera(true);
        addImgShowView.setWaterCameraInfo(systemDate,locationName);
        // Shows only the hours and minutes of the server time passed in, not the device clock.
        time.setText(CalendarUtil.StringFormat(systemDate, "HH:mm"));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_icon:
                finish();
                break;
            case R.id.text_save:
                getSignAddList();
                break;
        }
    }

    /**
     * Builds the request from the shared base parameters, the organisation id, the location
     * fields, the remark and a comma-joined list of uploaded file ids.
     */
    private void getSignAddList() {
        loadingView.postLoadState(UniversalLoadingView.State.LOADING);
        Map<String, String> map = InstantMessageApplication.getInstance()
                .getParams_2();
        InstantMessageApplication.getInstance().getorganid(map);
        // The remark is read when save is tapped, so any edit made up to that moment is sent.
        comment=commentEdit.getText().toString();
        map.put("locationName", locationName);
        map.put("locationAddr", locationAddr);
        // X is sent as locationLat and Y as locationLon, matching the latitude/longitude order
        // SignActivity used.
        map.put("locationLat", locationX);
        map.put("locationLon", locationY);
        map.put("remarks",comment);
        // Joins the ids with commas and no trailing comma. For example, ids a, b, c give "a,b,c".
        // A null or empty list leaves "", which is still sent as fileId.
        String fileIds="";
        List<UploadFile> uploadFiles=addImgShowView.getAllData();
        if(uploadFiles!=null){
            for(int x=0;x<uploadFiles.size();x++){
                if(x==(uploadFiles.size()-1)){
                    fileIds+=uploadFiles.get(x).fileId;
                }else{
                    fileIds+=uploadFiles.get(x).fileId+",";
                }
            }
        }


        map.put("fileId", fileIds);
        new Request<SignListModel>().loadDataPost(HttpConfig.SIGN_DETAIL_CLOCK,
                SignListModel.class, null, map, new Request.OnNetWorkListener<SignListModel>() {
                    @Override
                    public void onSuccess(SignListModel object) {
                        // The loading view is hidden before the response is checked, so a rejected
                        // response leaves the form usable.
                        loadingView.postLoadState(UniversalLoadingView.State.GONE);
                        signAddListSuccess(object);
                    }

                    @Override
                    public void onError() {
                        loadingView.postLoadState(UniversalLoadingView.State.LOADING_FALIED);
                        signAddListSuccess(null);
                    }
                });
    }

    /**
     * A valid response shows a success toast, sets RESULT_OK and finishes. An invalid one shows
     * the server message and keeps the form open. A null one shows a generic toast. In both
     * failure cases save can be tapped again.
     */
    private void signAddListSuccess(SignListModel obj) {
        if (null != obj) {
            if (obj.isVaild()) {
                ToastUtil.getInstance(this).show("签到成功");
                setResult(RESULT_OK);
                finish();
            } else {
                ToastUtil.getInstance(this).show(obj.getMsg());
            }
        }else{
            ToastUtil.getInstance(this).show("数据获取失败");
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for the image-list request code is handed to addImgShowView, which
        // receives the chosen images.
        if (resultCode == RESULT_OK) {
            // 选择图片返回
            if (requestCode == AddImgShowView.REQUESTCODE_FROM_IMAGE_LIST) {
                addImgShowView.selectImageCallBack(requestCode, data);
            }
        }
    }
}
