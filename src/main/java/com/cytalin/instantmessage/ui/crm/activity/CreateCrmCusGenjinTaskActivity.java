/*
 * Builds and submits a CRM follow-up task for one customer that the launching screen passes in.
 * The user types a title and description, picks start and end times in dialogs, and picks a
 * contact, a follow-up type and assignees in child screens; attaches images and files, each
 * uploaded as soon as it is picked. onActivityResult copies each child result into fields, and
 * upload callbacks record only successful uploads. On submit, saveData turns those fields into a
 * SaveCrmCustContactTask JSON string and saveFollowUp posts it; a valid reply broadcasts a refresh
 * event on EventBus and closes the screen.
 */
package com.cytalin.instantmessage.ui.crm.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.base.BaseDialog;
import com.cytalin.instantmessage.base.SelectDateDialogInCenter;
import com.cytalin.instantmessage.config.HttpConfig;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.network.UpdateFileCommonTask;
import com.cytalin.instantmessage.tools.IntentRequestCode;
import com.cytalin.instantmessage.ui.addressbook.Contacts_Activity;
import com.cytalin.instantmessage.ui.addressbook.tree.bean.Node;
import com.cytalin.instantmessage.ui.assets.view.LeftTxtRightIconView;
import com.cytalin.instantmessage.ui.attachment.UploadFileResponse;
import com.cytalin.instantmessage.ui.attachment.activity.FilePickActivity;
import com.cytalin.instantmessage.ui.attachment.activity.ImagePickerActivity;
import com.cytalin.instantmessage.ui.crm.adapter.CrmCusGenjinFileAdapter;
import com.cytalin.instantmessage.ui.crm.model.CrmCategoryListModel;
import com.cytalin.instantmessage.ui.crm.model.DanweiItemModel;
import com.cytalin.instantmessage.ui.crm.model.ImgList;
import com.cytalin.instantmessage.ui.crm.model.SaveCrmCustContactTask;
import com.cytalin.instantmessage.ui.crm.model.common.UploadFile;
import com.cytalin.instantmessage.ui.crm.view.NewTitleView;
import com.cytalin.instantmessage.ui.destboard.eventbus.PandaEventBusObject;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.GridViewForScrollView;
import com.cytalin.unificationmanagement.library.customview.ListViewForScrollView;
import com.cytalin.unificationmanagement.library.utils.CalendarUtil;
import com.cytalin.unificationmanagement.library.utils.StringUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Also listens to the photo adapter, so the adapter's add-photo callback opens the same picker as
 * the image icon.
 */
public class CreateCrmCusGenjinTaskActivity extends BaseActivity implements View.OnClickListener,
        CrmCusGenjinAddPhotoAdapter.onCrmAddPhotoListener{

    private NewTitleView use_car_location;
    private CrmCusGenjinAddPhotoAdapter photoadapter;
    private CrmCusGenjinFileAdapter fileadapter;
    private TextView text_start_time, tv_genjin_type;
    private TextView text_end_time;
    private TextView text_name;

    private ImageView iv_genjin_file, iv_genjin_img;
    private LinearLayout linear_select_genjin_type, linear_end_time, linear_start_time, linear_name;
    private LeftTxtRightIconView xiala_cus_type;
    /**
     * Request codes for startActivityForResult. They must stay distinct from each other and from
     * IntentRequestCode.INTENT_REQUEST_1031, because onActivityResult tells child screens apart by
     * the code alone.
     */
    private final static int CRMCUS = 0x0;
    private final static int CRMCUS_LOCATION = 0x01;
    private final static int CRMCUS_TYPE = 0x02;
    private final static int ADDPHOTO=0x03;
    private final static int ADDFILE=0x04;
    /**
     * Id, name and size of each successful upload, files in filelist and images in imglist.
     * Entries are only appended, one per successful upload, and saveData sends each list only when
     * it is non-empty.
     */
    private List<ImgList> filelist = new ArrayList<>();
    private List<ImgList> imglist = new ArrayList<>();
    private DanweiItemModel item;
    private ListViewForScrollView listview;
    private GridViewForScrollView gridview;
    private LinearLayout linear_task;
    private EditText edit_genjin_content ,edit_genjin_title;
    private LinearLayout linear_biaoqian,linear_tixing;
    private TextView text_tixing;
    /**
     * Follow-up type chosen on the type screen. It stays null until that screen returns a result,
     * and while null saveData leaves followupType unset.
     */
    private CrmCategoryListModel.CrmCategoryList list;
    /**
     * Assignee nodes copied from the application's static selection map each time the contacts
     * screen returns.
     */
    private List<Node> selectedList = new ArrayList<>();
    /**
     * Id of the chosen customer contact. It stays null until the contact picker returns, and
     * saveData sends it only when non-empty.
     */
    private String contactId;
    /**
     * Comma-joined member ids and names of the chosen assignees, rebuilt on every selection. sb_id
     * becomes cardUsers in the request, while sb_name is only displayed.
     */
    StringBuffer sb_id = new StringBuffer();
    StringBuffer sb_name = new StringBuffer();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.crm_cus_creat_genjin_task_activity);
        setImmergeState();
        // The caller must pass a customer (or a contact's detail) under "item". initView and
        // saveData dereference it, so a missing extra throws a NullPointerException.
        item = DanweiItemModel.of(getIntent().getSerializableExtra("item"));
        initView();
        setListener();
    }

    private void initView() {
        setActionBarTitle("新增跟进任务");
        linear_select_genjin_type = (LinearLayout) findViewById(R.id.linear_select_genjin_type);
        xiala_cus_type = (LeftTxtRightIconView) findViewById(R.id.xiala_cus_type);
        use_car_location = (NewTitleView) findViewById(R.id.use_car_location);
        tv_genjin_type = (TextView) findViewById(R.id.tv_genjin_type);
        linear_task = (LinearLayout) findViewById(R.id.linear_task);
        iv_genjin_img = (ImageView) findViewById(R.id.iv_genjin_img);
        iv_genjin_file = (ImageView) findViewById(R.id.iv_genjin_file);
        edit_genjin_content = (EditText) findViewById(R.id.edit_genjin_content);
        edit_genjin_title=(EditText)findViewById(R.id.edit_genjin_title);
        linear_start_time = (LinearLayout) findViewById(R.id.linear_start_time);
        linear_end_time = (LinearLayout) findViewById(R.id.linear_end_time);
        linear_name = (LinearLayout) findViewById(R.id.linear_name);
        linear_biaoqian = (LinearLayout) findViewById(R.id.linear_biaoqian);
        linear_tixing = (LinearLayout) findViewById(R.id.linear_tixing);
        text_start_time = (TextView) findViewById(R.id.text_start_time);
        text_end_time = (TextView) findViewById(R.id.text_end_time);
        text_name = (TextView) findViewById(R.id.text_name);
        text_tixing = (TextView) findViewById(R.id.tv_tixing);
        gridview = (GridViewForScrollView) findViewById(R.id.gridview);
        listview = (ListViewForScrollView) findViewById(R.id.listview);
        // Registering this activity lets the adapter call back into setOnListener.
        photoadapter = new CrmCusGenjinAddPhotoAdapter(context,"0");
        photoadapter.setonclicklistener(this);
        fileadapter = new CrmCusGenjinFileAdapter(context);
        // Shows the customer's name in the header view, and this is the first place item is
        // dereferenced.
        use_car_location.setTitle(item.crmCustomer.customerName);
        gridview.setAdapter(photoadapter);
        listview.setAdapter(fileadapter);
    }

    private void setListener() {
        // Left title text cancels and right title text submits; onClick tells them apart by the
        // ids left_text and right_text.
        setLeftText("取消", this);
        setRightText("提交", true, this);
        linear_select_genjin_type.setOnClickListener(this);
        xiala_cus_type.setOnClickListener(this);
        use_car_location.setOnClickListener(this);
        iv_genjin_img.setOnClickListener(this);
        iv_genjin_file.setOnClickListener(this);
        linear_start_time.setOnClickListener(this);
        linear_end_time.setOnClickListener(this);
        linear_name.setOnClickListener(this);
        linear_tixing.setOnClickListener(this);
        linear_biaoqian.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each case either handles a title-bar button, opens a child screen whose result returns
        // through onActivityResult under the matching request code, or shows a date dialog that
        // writes into a text view.
        switch (v.getId()){
            case R.id.left_text:
                finish();
                break;
            case R.id.right_text:
                saveFollowUp();
                break;
            case R.id.use_car_starttime:
                Intent text_it = new Intent(this, CrmCusLocationInfoActivity.class);
                startActivityForResult(text_it, CRMCUS_LOCATION);
                break;
            case R.id.xiala_cus_type:
                // Sends the same customer to the contact list; the chosen contact comes back under
                // CRMCUS.
                startActivityForResult(new Intent(this, CrmCusListActivity.class)
                                .putExtra("item", item),
                        CRMCUS);
                break;
            case R.id.linear_select_genjin_type:
                Intent genjinTypeIntent = new Intent(this, CrmCusGenjinTypeListActivity.class);
                startActivityForResult(genjinTypeIntent, CRMCUS_TYPE);
                break;
            case R.id.iv_genjin_img:
                Intent intent=new Intent(this, ImagePickerActivity.class);
                intent.putExtra("singleSelect",true);
                startActivityForResult(intent, ADDPHOTO);
                break;
            case R.id.iv_genjin_file:
                Intent fileIntent=new Intent(this, FilePickActivity.class);
                startActivityForResult(fileIntent, ADDFILE);
                break;
            case R.id.linear_start_time:
                // The dialog's result is stored as display text, and saveData later sends that
                // text unchanged as planBegin.
                SelectDateDialogInCenter datedialog = new SelectDateDialogInCenter(context, "开始时间");
                datedialog.tipShow(new BaseDialog.TipCallBack() {
                    @Override
                    public void tipCallBack(Object result) {
                        text_start_time.setText(result.toString());
                    }
                });
                break;
            case R.id.linear_name:
                // The contacts screen does not return the selection in the result Intent;
                // onActivityResult reads it from InstantMessageApplication.nodeStatic instead.
                Intent it = new Intent(this, Contacts_Activity.class);
                Bundle bundle = new Bundle();
                bundle.putString("paramKey", "groupSend");
                it.putExtra("bundle", bundle);
                startActivityForResult(it, IntentRequestCode.INTENT_REQUEST_1031);
                break;
            case R.id.linear_end_time:
                SelectDateDialogInCenter end_datedialog = new SelectDateDialogInCenter(context, "结束时间");
                end_datedialog.tipShow(new BaseDialog.TipCallBack() {
                    @Override
                    public void tipCallBack(Object result) {
                        text_end_time.setText(result.toString());
                    }
                });
                break;
            default:
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {


        // Canceled or failed child screens are ignored, so every field keeps its earlier value.
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case CRMCUS:
                    // The contact name is shown in the drop-down, and the contact id is kept for
                    // the request.
                    DanweiItemModel.CrmCusContact model = (DanweiItemModel.CrmCusContact)
                            data.getSerializableExtra("model");
                    xiala_cus_type.setTextData(model.contactName);
                    contactId = model.id;
                    break;
                case CRMCUS_TYPE:
                    list = (CrmCategoryListModel.CrmCategoryList) data.getSerializableExtra("type");
                    // Only the label is shown; saveData later reads the type's value.
                    tv_genjin_type.setText(list.label);
                    break;
                case IntentRequestCode.INTENT_REQUEST_1031:
                    // Clearing both the list and the buffers first makes a new pick replace the
                    // previous assignees rather than append to them.
                    selectedList.clear();
                    sb_id.setLength(0);
                    sb_name.setLength(0);
                    // The selection is read from a map held by the application, so the resulting
                    // order follows that map's key iteration.
                    Iterator iterator =  InstantMessageApplication.nodeStatic.keySet().iterator(); //先取到集合的迭代器
                    while (iterator.hasNext()){
                        String key = (String) iterator.next();
                        selectedList.add(InstantMessageApplication.nodeStatic.get(key));
                    }
                    // The last element gets no trailing comma. For example, two nodes with member
                    // ids 7 and 9 give sb_id "7,9", while one node with id 7 gives "7".
                    int  index=selectedList.size();
                    for (int i=0;i<index;i++){
                        if(i==index-1){
                            sb_id.append(selectedList.get(i).getMemberId());
                            sb_name.append(selectedList.get(i).getName());
                        }else{
                            sb_id.append(selectedList.get(i).getMemberId()+",");
                            sb_name.append(selectedList.get(i).getName()+",");
                        }
                    }
                    text_name.setText(sb_name.toString());
                    break;
                case ADDPHOTO:
                        List<String> lists=new ArrayList<>();
                        List<String>lists1=data.getStringArrayListExtra("data");
                        // Each picked path starts its own upload with compression on, and the
                        // images appear in the grid only when an upload succeeds.
                        for (final String path:lists1){
                            new NetWorkUploadFile(InstantMessageApplication.getInstance().getParams_2()
                                    , path,true).execute();
                        }
                    break;
                case ADDFILE:
                            String file=data.getStringExtra("data");
                // The file picker returns a single path, which is uploaded with compression off
                // and then listed in the file list view.
                new NetWorkUploadFile1(InstantMessageApplication.getInstance().getParams_2()
                        , file,false).execute();
                    break;
            }
        }
    }
    @Override
    public void setOnListener() {
        Intent intent=new Intent(this, ImagePickerActivity.class);
        intent.putExtra("singleSelect",true);
        startActivityForResult(intent, ADDPHOTO);
    }
    private void saveFollowUp() {
        // The request carries the application's common parameters plus the whole task serialized
        // as JSON under "item".
        Map<String, String> params = InstantMessageApplication.instance.getParams_2();
        params.put("item", saveData());

        // Both callbacks go through success. An error passes null, which leaves the screen open
        // with its inputs intact so the user can submit again.
        new Request<CrmCategoryListModel>().loadDataPost(HttpConfig.CRM_CUS_CUSTCONTACTTASK, CrmCategoryListModel.class,
                null, params,
                new Request.OnNetWorkListener<CrmCategoryListModel>() {

                    @Override
                    public void onSuccess(CrmCategoryListModel object) {
                        success(object);
                    }

                    @Override
                    public void onError() {
                        success(null);
                    }
                });
    }
    private void success(CrmCategoryListModel object) {
        // Only a non-null, valid reply posts the update event for subscribers and closes the
        // screen; any other reply does nothing.
        if (null != object && object.isVaild()) {


            EventBus.getDefault().post(new PandaEventBusObject(PandaEventBusObject.CRM_DANWEI_CUS_UPDATE_GENJIN));
            finish();
        }
    }
    private String saveData() {

        SaveCrmCustContactTask savefollowup=new SaveCrmCustContactTask();
        // The customer id is always set, which requires item and the model's crmCustContactTask to
        // be non-null.
        savefollowup.crmCustContactTask.customerId=item.crmCustomer.id;
        if(!StringUtils.isEmpty(contactId)){
            savefollowup.crmCustContactTask.contactId=contactId;
        }
        if(null != list&&list.getValue() != null){
            savefollowup.crmCustContactTask.followupType=list.getValue();
        }
        // Title, description and both times are always sent. They are empty strings when the user
        // left them blank or never picked a date.
        savefollowup.crmCardInfoVO.cardDesc=edit_genjin_content.getText().toString();
        savefollowup.crmCardInfoVO.cardName=edit_genjin_title.getText().toString();
        savefollowup.crmCardInfoVO.planBegin=text_start_time.getText().toString();
        savefollowup.crmCardInfoVO.planEnd=text_end_time.getText().toString();
        // Optional parts such as assignees and attachment lists are set only when present, and
        // otherwise keep the defaults of SaveCrmCustContactTask.
        if(!StringUtils.isEmpty(sb_id.toString())){
            savefollowup.crmCardInfoVO.cardUsers=sb_id.toString();
        }
        if(filelist!=null&&filelist.size()>0){
            savefollowup.appUploadFile=filelist;
        }

        if(imglist!=null&&imglist.size()>0){
            savefollowup.appUploadImg=imglist;
        }
        // Gson serializes the model's public field names as JSON keys, so renaming a field changes
        // the request format.
        Gson gson = new Gson();
        return gson.toJson(savefollowup);
}


    /**
     * Uploads one image to CRM_UPLOAD_FILE. On success it shows the image in the grid and records
     * its metadata in imglist.
     */
    private class NetWorkUploadFile extends UpdateFileCommonTask {
        public NetWorkUploadFile(Map<String, String> param,
                                 String uploadFile, boolean isCompress) {
            super(CreateCrmCusGenjinTaskActivity.this, HttpConfig.CRM_UPLOAD_FILE, param, "filename", "file", uploadFile, isCompress);
        }

        @Override
        public void onSuccess(UploadFileResponse response) {
            if (null != response && response.isVaild()) {
                UploadFile file = new UploadFile();

                file.setFileId(response.getFileId());
                file.setFilePath(HttpConfig.CRM_IP+response.getUrl());
                photoadapter.addData(file);
                ImgList list=new ImgList();
                list.setFileId(response.getFileId());
                list.setFileName(response.getFileName());
                list.setFileSize(response.getFileSize());
                imglist.add(list);
            }
        }

        /**
         * A failed upload is recorded nowhere, so that image is neither shown nor submitted.
         */
        @Override
        public void onError(UploadFileResponse response) {
        }
    }
    /**
     * Same upload as NetWorkUploadFile but for attachments: it also fills name, size and a time
     * for the file list, and records into filelist instead of imglist.
     */
    private class NetWorkUploadFile1 extends UpdateFileCommonTask {
        public NetWorkUploadFile1(Map<String, String> param,
                                 String uploadFile, boolean isCompress) {
            super(CreateCrmCusGenjinTaskActivity.this, HttpConfig.CRM_UPLOAD_FILE, param, "filename", "file", uploadFile, isCompress);
        }

        @Override
        public void onSuccess(UploadFileResponse response) {
            if (null != response && response.isVaild()) {
                UploadFile file = new UploadFile();

                file.setFileId(response.getFileId());
                file.setFilePath(HttpConfig.CRM_IP + response.getUrl());
                file.setFileName(response.getFileName());
                file.setFileSize(response.getFileSize());
                // The time shown is the moment the upload succeeded, formatted with the given
                // pattern, not the file's own date.
                file.setFileTime(CalendarUtil.getCurrentDate("yyyy-MM-dd HH:mm:ss"));
                fileadapter.addData(file);
                ImgList list=new ImgList();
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
