/*
 * Screen for composing a follow-up record for the customer passed in as "item" and submitting it.
 * Each picker (contact, follow-up category, location, image, file) is opened with
 * startActivityForResult under its own request code, and onActivityResult stores what comes back
 * in fields. Images and files are uploaded as soon as they are picked. Each successful upload adds
 * an entry to an adapter for display and an ImgList entry to imglist or filelist for submission.
 * Submitting runs saveData to gather those fields into a SaveFollowUp serialized with Gson, then
 * sends it as the "item" parameter. On a valid response the screen posts an EventBus event and
 * closes.
 */
package com.cytalin.instantmessage.ui.crm.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.google.gson.Gson;
import com.cytalin.easemob.chatuidemo.widget.EaseSwitchButton;
import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.base.BaseDialog;
import com.cytalin.instantmessage.base.SelectDateDialogInCenter;
import com.cytalin.instantmessage.config.HttpConfig;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.network.UpdateFileCommonTask;
import com.cytalin.instantmessage.tools.location.Location;
import com.cytalin.instantmessage.ui.assets.view.LeftTxtRightIconView;
import com.cytalin.instantmessage.ui.attachment.UploadFileResponse;
import com.cytalin.instantmessage.ui.attachment.activity.FilePickActivity;
import com.cytalin.instantmessage.ui.attachment.activity.ImagePickerActivity;
import com.cytalin.instantmessage.ui.crm.adapter.CrmCusGenjinFileAdapter;
import com.cytalin.instantmessage.ui.crm.model.CrmCategoryListModel;
import com.cytalin.instantmessage.ui.crm.model.CrmLocation;
import com.cytalin.instantmessage.ui.crm.model.DanweiItemModel;
import com.cytalin.instantmessage.ui.crm.model.ImgList;
import com.cytalin.instantmessage.ui.crm.model.SaveFollowUp;
import com.cytalin.instantmessage.ui.crm.model.common.UploadFile;
import com.cytalin.instantmessage.ui.crm.view.NewTitleView;
import com.cytalin.instantmessage.ui.destboard.eventbus.PandaEventBusObject;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.GridViewForScrollView;
import com.cytalin.unificationmanagement.library.customview.ListViewForScrollView;
import com.cytalin.unificationmanagement.library.utils.CalendarUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 新增跟进记录activity
 */

public class CreateCrmCusGenjinActivity extends BaseActivity implements View.OnClickListener, CrmCusGenjinAddPhotoAdapter.onCrmAddPhotoListener {
    /**
     * Request codes that onActivityResult switches on. They must stay distinct, and
     * CRMCUS_LOCATION is shared by both location buttons, so both land in the same result branch.
     */
    private static final int CRMCUS = 0;

    private static final int CRMCUS_LOCATION = 1;

    private static final int CRMCUS_TYPE = 2;

    private static final int ADDPHOTO = 3;

    private static final int ADDFILE = 4;

    //编辑跟进记录的tag
    private String type;

    /**
     * Must be non-null with a non-null crmCustomer. initView reads its customerName and saveData
     * reads its id, with no check in either place.
     */
    private DanweiItemModel item;

    //所选联系人的id
    private String contactId;

    private EaseSwitchButton switchGenjinCreateTask;
    private LinearLayout linear_select_genjin_type;
    private LeftTxtRightIconView xiala_cus_type;
    private NewTitleView use_car_location;
    private TextView tv_genjin_type;
    private LinearLayout linear_task;

    private ImageView iv_genjin_img;
    private ImageView iv_genjin_file;
    private EditText edit_genjin_content;
    private EditText edit_genjin_title;
    private LinearLayout linear_start_time;
    private LinearLayout linear_name;
    private LinearLayout linear_tixing;
    private TextView text_time;
    private TextView text_name;
    private TextView text_tixing;
    private GridViewForScrollView gridview;
    private ListViewForScrollView listview;
    private ImageView tvGenjinLoaction;
    private CrmCusGenjinFileAdapter fileadapter;
    /**
     * Upload metadata submitted with the record. It starts empty and only grows when a file upload
     * succeeds; photos go to imglist instead.
     */
    private List<ImgList> filelist = new ArrayList<ImgList>();
    private CrmCusGenjinAddPhotoAdapter photoadapter;
    private List<ImgList> imglist = new ArrayList<ImgList>();
    /**
     * Written by either the location picker result or the BD listener, whichever runs last.
     * saveData skips the location fields while it is null.
     */
    private CrmLocation locations;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.create_genjin_record_activity);
        setImmergeState();
        type = getIntent().getStringExtra("type");
        // Converts the serialized extra through DanweiItemModel.of. The same item is later
        // forwarded to the contact picker.
        item = DanweiItemModel.of(getIntent().getSerializableExtra("item"));
        initView();
        if ("updata".equals(type)) { //修改跟进记录

        }
        setListener();
    }

    private void initView() {
        setActionBarTitle("新增跟进记录");
        tvGenjinLoaction = (ImageView) findViewById(R.id.tv_genjin_loaction);
        switchGenjinCreateTask = (EaseSwitchButton) findViewById(R.id.switch_genjin_create_task);
        linear_select_genjin_type = (LinearLayout) findViewById(R.id.linear_select_genjin_type);
        xiala_cus_type = (LeftTxtRightIconView) findViewById(R.id.xiala_cus_type);
        use_car_location = (NewTitleView) findViewById(R.id.use_car_location);
        tv_genjin_type = (TextView) findViewById(R.id.tv_genjin_type);
        linear_task = (LinearLayout) findViewById(R.id.linear_task);
        iv_genjin_img = (ImageView) findViewById(R.id.iv_genjin_img);
        iv_genjin_file = (ImageView) findViewById(R.id.iv_genjin_file);
        edit_genjin_content = (EditText) findViewById(R.id.edit_genjin_content);
        edit_genjin_title = (EditText) findViewById(R.id.edit_genjin_title);
        linear_start_time = (LinearLayout) findViewById(R.id.linear_start_time);
        linear_name = (LinearLayout) findViewById(R.id.linear_name);
        linear_tixing = (LinearLayout) findViewById(R.id.linear_tixing);
        text_time = (TextView) findViewById(R.id.text_time);
        text_name = (TextView) findViewById(R.id.text_name);
        text_tixing = (TextView) findViewById(R.id.tv_tixing);
        gridview = (GridViewForScrollView) findViewById(R.id.gridview);
        listview = (ListViewForScrollView) findViewById(R.id.listview);
        photoadapter = new CrmCusGenjinAddPhotoAdapter(context, "0");
        fileadapter = new CrmCusGenjinFileAdapter(context);
        gridview.setAdapter(photoadapter);
        listview.setAdapter(fileadapter);
        // The header shows the customer's name, which is why item and item.crmCustomer must exist
        // before this runs.
        use_car_location.setTitle(item.crmCustomer.customerName);
    }

    private void update() {
    }

    /**
     * Must run after initView: it attaches listeners to views that initView looks up, and calling
     * it first would dereference null fields.
     */
    private void setListener() {
        setLeftText("取消", this);
        setRightText("提交", true, this);
        tvGenjinLoaction.setOnClickListener(this);
        switchGenjinCreateTask.setOnClickListener(this);
        linear_select_genjin_type.setOnClickListener(this);
        xiala_cus_type.setOnClickListener(this);
        use_car_location.setOnClickListener(this);
        iv_genjin_img.setOnClickListener(this);
        iv_genjin_file.setOnClickListener(this);
        linear_start_time.setOnClickListener(this);
        linear_name.setOnClickListener(this);
        linear_tixing.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_text:    //取消
                finish();
                break;
            case R.id.right_text:    //提交
                saveFollowUp();
                break;
            case R.id.use_car_starttime:     //选择位置
                Intent text_it = new Intent(this, CrmCusLocationInfoActivity.class);
                startActivityForResult(text_it, CRMCUS_LOCATION);
                break;

            case R.id.xiala_cus_type: //联系人
                // Forwards item to the contact list. Its answer comes back under CRMCUS with the
                // chosen contact in the "model" extra.
                Intent intent0 = new Intent(this, CrmCusListActivity.class).putExtra("item", item);
                startActivityForResult(intent0, CRMCUS);
                break;
            case R.id.linear_select_genjin_type: //跟进类型
                Intent genjinTypeIntent = new Intent(this, CrmCusGenjinTypeListActivity.class);
                startActivityForResult(genjinTypeIntent, CRMCUS_TYPE);
                break;
            case R.id.tv_genjin_loaction:  //定位
                Intent it = new Intent(this, CrmCusLocationInfoActivity.class);
                startActivityForResult(it, CRMCUS_LOCATION);
                break;
            case R.id.iv_genjin_img: //上传图片
                Intent intent = new Intent(this, ImagePickerActivity.class);
                // Requests single selection, but the ADDPHOTO branch still loops over a list of
                // paths, so each returned path gets its own upload.
                intent.putExtra("singleSelect", true);
                startActivityForResult(intent, ADDPHOTO);
                break;
            case R.id.iv_genjin_file: //上传文件
                Intent intent2 = new Intent(this, FilePickActivity.class);
                startActivityForResult(intent2, ADDFILE);
                break;
            case R.id.switch_genjin_create_task: //创建提醒
                // Flips the switch, then reads the new state back. The reminder section is shown
                // only while the switch ends up open.
                switchGenjinCreateTask.setSwitchStatus(!switchGenjinCreateTask.isSwitchOpen());
                if (switchGenjinCreateTask.isSwitchOpen()) {
                    linear_task.setVisibility(View.VISIBLE);
                } else {
                    linear_task.setVisibility(View.GONE);
                }
                break;
            case R.id.linear_start_time:    //时间选择
                SelectDateDialogInCenter datedialog = new SelectDateDialogInCenter(context, "开始时间");
                datedialog.tipShow(new BaseDialog.TipCallBack() {
                    @Override
                    public void tipCallBack(Object result) {
                        // The chosen date is shown as the dialog's result text, via toString.
                        text_time.setText(result.toString());
                    }
                });
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled pickers change nothing here.
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case CRMCUS:
                    // Shows the contact's name and keeps its id for saveData. A later pick
                    // overwrites both.
                    DanweiItemModel.CrmCusContact model = (DanweiItemModel.CrmCusContact) data.getSerializableExtra("model");
                    xiala_cus_type.setTextData(model.contactName);
                    contactId = model.id;
                    break;
                case CRMCUS_LOCATION:
                    // Replaces any location produced by the BD listener, so the most recent source
                    // wins.
                    locations = (CrmLocation) data.getSerializableExtra("location");
                    break;
                case CRMCUS_TYPE:
                    // Keeps the whole category object: its label is displayed here, and its value
                    // becomes followupType in saveData.
                    this.list = (CrmCategoryListModel.CrmCategoryList) data.getSerializableExtra("type");
                    tv_genjin_type.setText(list.label);
                    break;
                case ADDPHOTO:
                    List<String> pathList = new ArrayList<String>();
                    pathList = data.getStringArrayListExtra("data");
                    for (String file : pathList) {
                        // Each path starts its own upload with compression on. A successful one
                        // adds both a preview and an imglist entry.
                        new NetWorkUploadFile(InstantMessageApplication.getInstance().getParams_2(),
                                file, true).execute();
                    }
                    break;
                case ADDFILE:
                    String files = data.getStringExtra("data");
                    // The file picker returns one path as a plain string. It is uploaded without
                    // compression, and on success it lands in filelist.
                    new NetWorkUploadFile1(InstantMessageApplication.getInstance().getParams_2(),
                            files, false).execute();
                    break;
            }
        }
    }

    @Override
    public void setOnListener() {
        Intent intent = new Intent(this, ImagePickerActivity.class);
        intent.putExtra("singleSelect", true);
        startActivityForResult(intent, ADDPHOTO);
    }

    private void saveFollowUp() {
        // getorganid receives the params map before "item" is added. The request then carries
        // whatever it puts there along with the JSON from saveData.
        Map<String, String> params = InstantMessageApplication.instance.getParams_2();
        InstantMessageApplication.getInstance().getorganid(params);
        params.put("item", saveData());

        new Request<CrmCategoryListModel>()
                .loadDataGet(HttpConfig.CRM_CUS_SAVEFOLLOWUP, CrmCategoryListModel.class, params,
                        new Request.OnNetWorkListener<CrmCategoryListModel>() {
                            @Override
                            public void onSuccess(CrmCategoryListModel object) {
                                CreateCrmCusGenjinActivity.this.success(object);
                            }

                            @Override
                            public void onError() {
                                // A network error is routed to success(null). That fails the
                                // validity check, so the screen stays open and the user can submit
                                // again.
                                CreateCrmCusGenjinActivity.this.success(null);
                            }
                        });
    }

    /**
     * Finishes only for a non-null response that passes isVaild. Before closing, it posts a
     * CRM_DANWEI_CUS_UPDATE_GENJIN event on the default EventBus; an invalid response leaves the
     * screen as it is with no message.
     */
    private void success(CrmCategoryListModel object) {
        if (object != null && object.isVaild()) {
            EventBus.getDefault().post(new PandaEventBusObject(PandaEventBusObject.CRM_DANWEI_CUS_UPDATE_GENJIN));
            finish();
        }
    }

    /**
     * The follow-up category picked under CRMCUS_TYPE. It is null until a pick comes back, and
     * saveData then leaves followupType unset.
     */
    private CrmCategoryListModel.CrmCategoryList list;

    private BDLocation dblocation;
    /**
     * Each fix builds a fresh CrmLocation from its city, address and district, replacing any
     * earlier picker result. It then calls destory on location to stop further updates.
     */
    private BDLocationListener listener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            dblocation = bdLocation;
            locations = new CrmLocation();
            locations.setCity(dblocation.getCity());
            locations.setCustAddress(dblocation.getAddress().address);
            locations.setDistrict(dblocation.getDistrict());
            if (dblocation != null) {
                location.destory();
            }

        }
    };
    private Location location;

    /**
     * Builds the submitted JSON from the current screen state. Customer id, content and title are
     * always set, and content and title are empty strings when the boxes are blank. Location and
     * category are copied only when present. File and image lists are set only when non-empty, so
     * with one uploaded image and no files, imgList holds one entry and fileList keeps
     * SaveFollowUp's own default.
     */
    private String saveData() {
        SaveFollowUp savefollowup = new SaveFollowUp();
        savefollowup.getCrmFollowup().setCustomerId(item.crmCustomer.id);
        savefollowup.getCrmFollowup().setContactId(contactId);
        if (locations != null) {
            savefollowup.getCrmFollowup().setCity(locations.getCity());
            savefollowup.getCrmFollowup().setDistrict(locations.getDistrict());
            savefollowup.getCrmFollowup().setCustAddress(locations.getCustAddress());
        }
        if (list != null && list.getValue() != null) {
            savefollowup.getCrmFollowup().setFollowupType(list.getValue());
        }
        savefollowup.getCrmFollowup().setContent(edit_genjin_content.getText().toString());
        savefollowup.getCrmFollowup().setTitle(edit_genjin_title.getText().toString());
        if (filelist != null && filelist.size() > 0) {
            savefollowup.setFileList(filelist);
        }
        if (imglist != null && imglist.size() > 0) {
            savefollowup.setImgList(imglist);
        }
        return new Gson().toJson(savefollowup);
    }

    /**
     * 上传图片
     */
    private class NetWorkUploadFile extends UpdateFileCommonTask {
        public NetWorkUploadFile(Map<String, String> param, String uploadFile, boolean isCompress) {
            super(CreateCrmCusGenjinActivity.this, HttpConfig.CRM_UPLOAD_FILE, param, "filename", "file", uploadFile, isCompress);
        }

        @Override
        public void onSuccess(UploadFileResponse response) {
            if (response != null && response.isVaild()) {

                UploadFile file = new UploadFile();
                file.setFileId(response.getFileId());
                file.setFilePath(HttpConfig.CRM_IP + response.getUrl());
                photoadapter.addData(file);

                ImgList list = new ImgList();
                list.setFileId(response.getFileId());
                list.setFileName(response.getFileName());
                list.setFileSize(response.getFileSize());

                imglist.add(list);
            }
        }

        @Override
        public void onError(UploadFileResponse response) {

        }
    }

    /**
     * 上传文件
     */
    private class NetWorkUploadFile1 extends UpdateFileCommonTask {
        public NetWorkUploadFile1(Map<String, String> param, String uploadFile, boolean isCompress) {
            super(CreateCrmCusGenjinActivity.this, HttpConfig.CRM_UPLOAD_FILE, param, "filename", "file", uploadFile, isCompress);
        }

        @Override
        public void onSuccess(UploadFileResponse response) {
            if (response != null && response.isVaild()) {

                UploadFile file = new UploadFile();
                file.setFileId(response.getFileId());
                file.setFilePath(HttpConfig.CRM_IP + response.getUrl());
                file.setFileName(response.getFileName());
                file.setFileSize(response.getFileSize());
                file.setFileTime(CalendarUtil.getCurrentDate("yyyy-MM-dd HH:mm:ss"));
                fileadapter.addData(file);

                ImgList list = new ImgList();
                list.setFileId(response.getFileId());
                list.setFileName(response.getFileName());
                list.setFileSize(response.getFileSize());

                filelist.add(list);
            }
        }

        @Override
        public void onError(UploadFileResponse response) {

        }
    }


}
