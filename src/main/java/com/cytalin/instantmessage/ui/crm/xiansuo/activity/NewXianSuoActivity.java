/*
 * Collects a new CRM lead on one screen and posts it to the server as JSON. The screen takes a
 * required name and phone, optional text fields, editable lists of contact rows and address rows,
 * a source, a type, social resources, attachments and photos. Startup builds one default contact
 * row and one default address row and starts loading the type list in the background. Row views
 * are rebuilt from the two model lists, and dialogs or child screens write their picks back into
 * those models. A stored row index identifies the row for the pickers that return through
 * categoryItemCallBack or onActivityResult. Saving copies every model into the long-lived
 * XianSuoDetail object, serializes it and posts it, and a valid reply broadcasts an update event
 * and closes the screen.
 */
package com.cytalin.instantmessage.ui.crm.xiansuo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.google.gson.Gson;
import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.config.HttpConfig;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.tools.IntentRequestCode;
import com.cytalin.instantmessage.ui.addressbook.tree.bean.Node;
import com.cytalin.instantmessage.ui.assets.entity.AssetTypeList;
import com.cytalin.instantmessage.ui.assets.response.AssetTypeListResponse;
import com.cytalin.instantmessage.ui.attendance.activity.LocationSharpTuningActivity;
import com.cytalin.instantmessage.ui.card.entity.FileList;
import com.cytalin.instantmessage.ui.crm.activity.ContactShehuiSourceActivity;
import com.cytalin.instantmessage.ui.crm.activity.CrmCusPuchActivity;
import com.cytalin.instantmessage.ui.crm.activity.TongYeCompeteActivity;
import com.cytalin.instantmessage.ui.crm.home.dialog.CrmSelectCategoryDialog;
import com.cytalin.instantmessage.ui.crm.home.dialog.CrmThreeAddressDialog;
import com.cytalin.instantmessage.ui.crm.home.model.AddressInfoModel;
import com.cytalin.instantmessage.ui.crm.home.model.ContactInfoModel;
import com.cytalin.instantmessage.ui.crm.home.view.CrmAddressInfoView;
import com.cytalin.instantmessage.ui.crm.home.view.CrmContactInfoView;
import com.cytalin.instantmessage.ui.crm.home.view.CrmTitleView;
import com.cytalin.instantmessage.ui.crm.model.ContactItemModel;
import com.cytalin.instantmessage.ui.crm.model.ImgList;
import com.cytalin.instantmessage.ui.crm.model.SelectType;
import com.cytalin.instantmessage.ui.crm.model.SocietyResourceEntity;
import com.cytalin.instantmessage.ui.crm.model.common.UploadFile;
import com.cytalin.instantmessage.ui.crm.view.CrmAddFileView;
import com.cytalin.instantmessage.ui.crm.view.CrmAddImgShowView;
import com.cytalin.instantmessage.ui.crm.xiansuo.response.XianSuoDetailResponse;
import com.cytalin.instantmessage.ui.crm.xiansuo.response.XianSuoTypeResponse;
import com.cytalin.instantmessage.ui.destboard.eventbus.PandaEventBusObject;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewXianSuoActivity extends BaseActivity implements View.OnClickListener, CrmSelectCategoryDialog.CategoryListener {
    private CrmSelectCategoryDialog dialog;
    private EditText mCusName;
    private EditText mCusPhone;
    private EditText cusunit;
    private EditText mNickname;
    private EditText mDepartment;
    private EditText mTitle;
    private CrmTitleView xiansuo_type;
    private CrmTitleView mShzy;
    private CrmAddImgShowView mAddimage;
    private EditText mRemark;
    private CrmTitleView xiansuo_from;
    private ImageView mArrow;
    private CrmAddFileView addfile;
    private CrmAddImgShowView addImgShowView;
    private LinearLayout contactInfo;
    private LinearLayout addressInfo;
    private List<AddressInfoModel> addressInfoList = new ArrayList<>();
    private List<ContactInfoModel> contactInfoList = new ArrayList<>();
    private XianSuoDetailResponse XianSuoDetail = new XianSuoDetailResponse();
    private String contactclassid;
    /**
     * Row index remembered when a contact row opens its type dialog; categoryItemCallBack reads it
     * when the dialog returns.
     */
    int contactInfoPosition = 0;
    /**
     * Row index remembered when an address row opens the location screen; the INTENT_REQUEST_1010
     * result reads it.
     */
    int addressInfoPosition = 0;
    /**
     * Sent unchanged as the contactId parameter; nothing on this screen assigns it, so the empty
     * string is what is posted.
     */
    private String contactId = "";
    /**
     * Stays null until the type screen returns, and save only sets a type id when this is
     * non-null.
     */
    private AssetTypeList selectType;
    private TextView moreText;
    View gengduoRoot;
    /**
     * Request code for the social resource screen, matched in onActivityResult.
     */
    public static int SHEHUI_RESOURCE = 1002;
    public static Map<String, Node> cyrMap;
    private List<AssetTypeList> XiansuoTypelist = new ArrayList<>();
    /**
     * Stays null until the type list loads, so opening the type screen before that passes a null
     * extra.
     */
    private AssetTypeListResponse assetTypeListResponse;
    /**
     * The social resources chosen so far; it is handed to the resource screen and is replaced
     * wholesale by that screen's result.
     */
    private List<SocietyResourceEntity> resourceEntityArrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_xiansuo);
        this.contactclassid = getIntent().getStringExtra("contactclassid");
        setImmergeState();
        cyrMap = new HashMap<>();
        initView();
        // Starts an asynchronous request; the screen is usable before the type list arrives.
        getXianSuoTypeList();
        onClickListener();
    }

    private void onClickListener() {
        findViewById(R.id.attachment).setOnClickListener(this);
        findViewById(R.id.camera).setOnClickListener(this);
    }

    private void initView() {
        setActionBarTitle("新增线索");
        setLeftIcon(R.drawable.back, this);
        setRightText("保存", true, this);
        addfile = (CrmAddFileView) findViewById(R.id.addfile);
        addImgShowView = (CrmAddImgShowView) findViewById(R.id.addimage);
        addImgShowView.setBaseUrl(HttpConfig.CRM_IP);
        mCusName = (EditText) findViewById(R.id.cusName); //客户名称
        mArrow = (ImageView) findViewById(R.id.arrow);
        mCusPhone = (EditText) findViewById(R.id.cusPhone); //客户手机号
        cusunit = (EditText) findViewById(R.id.cusunit);
        mNickname = (EditText) findViewById(R.id.nickname); //昵称
        mDepartment = (EditText) findViewById(R.id.department); //部门
        mTitle = (EditText) findViewById(R.id.mtitle); //职务
        xiansuo_type = (CrmTitleView) findViewById(R.id.xiansuo_type); //线索类型
        mShzy = (CrmTitleView) findViewById(R.id.shzy); //社会资源
        mAddimage = (CrmAddImgShowView) findViewById(R.id.addimage);
        mRemark = (EditText) findViewById(R.id.remark); //备注
        gengduoRoot = findViewById(R.id.gengduoRoot);
        xiansuo_from = (CrmTitleView) findViewById(R.id.xiansuo_from);
        moreText = (TextView) findViewById(R.id.more_text);
        findViewById(R.id.show_more).setOnClickListener(this);

        xiansuo_from.setOnClickListener(this);
        xiansuo_type.setOnClickListener(this);
        mShzy.setOnClickListener(this);

        gengduoRoot.setVisibility(View.GONE);
        //默认有一条联系方式和一条地址
        contactInfoList.clear();
        addressInfoList.clear();
        // The default contact row starts as type value "1", and this label also forms its input
        // hint.
        contactInfoList.add(new ContactInfoModel(true, new SelectType("企业电话", "1")));
        addressInfoList.add(new AddressInfoModel(true));
        contactInfo();
        addressInfo();
    }


    /**
     * 联系方式
     */
    public void contactInfo() {
        // Each rebuild clears the container and makes a fresh view per model. Typed text survives
        // only because afterTextChanged keeps storing it into the model, which the next rebuild
        // reads back.
        contactInfo = (LinearLayout) findViewById(R.id.contact_info);
        contactInfo.removeAllViews();
        for (int x = 0; x < contactInfoList.size(); x++) {
            ContactInfoModel infoModel = contactInfoList.get(x);
            final CrmContactInfoView view = new CrmContactInfoView(this);
            view.setLefticon(infoModel.leftIconStatus);

            view.setLeftText(infoModel.getSelectType().getLabelName());
            view.setEditHint("请输入" + infoModel.getSelectType().getLabelName());
            // Empty content is not pushed into the view, so a new row shows its hint instead.
            if (!TextUtils.isEmpty(infoModel.getEditContent())) {
                view.setEditContent(infoModel.getEditContent());
            }
            view.setContactInfoViewListener(new CrmContactInfoView.ContactInfoViewListener() {

                @Override
                public void add() {
                    // New rows reuse the default type and are appended at the end, and a full
                    // rebuild renders them.
                    contactInfoList.add(new ContactInfoModel(false, new SelectType("企业电话", "1")));
                    contactInfo();
                }

                @Override
                public void delete() {
                    // Removes the view and the model directly without rebuilding. Other rows keep
                    // their views, so select() looks its row up by model.
                    contactInfo.removeView(view);
                    contactInfoList.remove(infoModel);
                }

                @Override
                public void select() {
                    // The index is looked up at click time because deletions shift positions
                    // without rebuilding the list.
                    contactInfoPosition = contactInfoList.indexOf(infoModel);
                    // The last argument is the tag that comes back as requestCode in
                    // categoryItemCallBack, where it selects the contact-row branch.
                    dialog = new CrmSelectCategoryDialog(NewXianSuoActivity.this, "crm_contact_info", "contactInfoSelect");
                    dialog.setCategoryListener(NewXianSuoActivity.this);
                    dialog.show();
                }

                @Override
                public void afterTextChanged(String editContent) {
                    // Keeps the model in step with the text field, which is what save and later
                    // rebuilds read.
                    infoModel.setEditContent(editContent);
                }
            });
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(params);
            contactInfo.addView(view);
        }
    }


    /**
     * 联系地址
     */
    public void addressInfo() {
        addressInfo = (LinearLayout) findViewById(R.id.address_info);
        addressInfo.removeAllViews();
        for (int x = 0; x < addressInfoList.size(); x++) {
            final AddressInfoModel addressInfoModel = addressInfoList.get(x);
            final CrmAddressInfoView view = new CrmAddressInfoView(this);
            // Mirrors the contact rows: the street comes from the model and survives rebuilds
            // through afterTextChanged.
            view.setLefticon(addressInfoModel.isLeftIconStatus());
            view.setStreet(addressInfoModel.getStreet());
            // With no region chosen yet the row shows the prompt text rather than an empty label.
            if (!TextUtils.isEmpty(addressInfoModel.getAddress())) {
                view.setText(addressInfoModel.getAddress());
            } else {
                view.setText("请选择省/市/区");
            }
            view.setContactInfoViewListener(new CrmAddressInfoView.ContactInfoViewListener() {

                @Override
                public void add() {
                    addressInfoList.add(new AddressInfoModel());
                    addressInfo();
                }

                @Override
                public void delete() {
                    // As with contact rows, the removal skips a rebuild, so the remaining views
                    // keep their captured models.
                    addressInfo.removeView(view);
                    addressInfoList.remove(addressInfoModel);
                }

                @Override
                public void selectAddress() {
                    CrmThreeAddressDialog addressDialog = new CrmThreeAddressDialog(NewXianSuoActivity.this, "");
                    // The dialog callback writes straight into this row's captured model and view,
                    // so no index or rebuild is needed here.
                    addressDialog.setCrmAddressSelectListener(new CrmThreeAddressDialog.CrmAddressSelectListener() {

                        @Override
                        public void callback(String address, String provinceId, String cityId, String districtId) {
                            addressInfoModel.setAddress(address);
                            addressInfoModel.setProvinceId(provinceId);
                            addressInfoModel.setCityId(cityId);
                            addressInfoModel.setDistrictId(districtId);
                            view.setText(address);
                        }
                    });
                    addressDialog.show();
                }

                @Override
                public void location() {
                    // The location screen's reply carries no row identity, so the index is stored
                    // here and used when its result arrives.
                    addressInfoPosition = addressInfoList.indexOf(addressInfoModel);
                    startActivityForResult(new Intent(NewXianSuoActivity.this, LocationSharpTuningActivity.class), IntentRequestCode.INTENT_REQUEST_1010);
                }

                @Override
                public void afterTextChanged(String string) {
                    addressInfoModel.setStreet(string);
                }
            });
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(params);
            addressInfo.addView(view);
        }
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.left_icon:
                finish();
                break;
            // The right-hand title text is the save button and runs validation and the request.
            case R.id.right_text://保存新增线索
                setContactDataSave();
                break;
            case R.id.show_more:
                // The label text itself is the toggle state: matching the first string expands the
                // extra section, and anything else collapses it.
                if (moreText.getText().toString().equals("添加更多信息")) {
                    moreText.setText("收起更多消息");
                    gengduoRoot.setVisibility(View.VISIBLE);
                } else {
                    moreText.setText("添加更多信息");
                    gengduoRoot.setVisibility(View.GONE);
                }
                break;
            case R.id.xiansuo_from: //线索来源
                dialog = new CrmSelectCategoryDialog(NewXianSuoActivity.this, "crm_customer_src", "cusResource");
                dialog.setCategoryListener(NewXianSuoActivity.this);
                dialog.show();
                break;
            case R.id.xiansuo_type: //线索类型
                // Passes the converted type list; the picked AssetTypeList comes back under
                // INTENT_REQUEST_1012.
                startActivityForResult(new Intent(NewXianSuoActivity.this,
                        CrmCusPuchActivity.class).putExtra("asset", assetTypeListResponse), IntentRequestCode.INTENT_REQUEST_1012);
                break;
            case R.id.attachment:
                addfile.setonclicklistener();
                break;
            case R.id.camera:
                addImgShowView.addPic();
                break;
            case R.id.shzy: //社会资源
                intent = new Intent(this, ContactShehuiSourceActivity.class);
                // The current selections are sent along so the resource screen starts from them.
                intent.putExtra("resourceList", (Serializable) resourceEntityArrayList);
                startActivityForResult(intent, SHEHUI_RESOURCE);
                break;
            case R.id.jzds:
                startActivityForResult(new Intent(this, TongYeCompeteActivity.class), IntentRequestCode.INTENT_REQUEST_1000);
                break;
            case R.id.sex:
                dialog = new CrmSelectCategoryDialog(NewXianSuoActivity.this, "crm_sex", "sex");
                dialog.setCategoryListener(NewXianSuoActivity.this);
                dialog.show();
                break;
            case R.id.role:
                dialog = new CrmSelectCategoryDialog(NewXianSuoActivity.this, "crm_role_relation", "role");
                dialog.setCategoryListener(NewXianSuoActivity.this);
                dialog.show();
                break;
            case R.id.intimacy:
                dialog = new CrmSelectCategoryDialog(NewXianSuoActivity.this, "crm_intimacy", "mIntimacy");
                dialog.setCategoryListener(NewXianSuoActivity.this);
                dialog.show();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == IntentRequestCode.INTENT_REQUEST_1010 && resultCode == RESULT_OK) {
            if (data != null) {
                PoiInfo poiInfo = data.getParcelableExtra("poiInfo");
                // The row may have been deleted while the location screen was open. For example,
                // an index of 2 with only 2 rows left fails this check and the result is dropped.
                if (addressInfoList.size() > addressInfoPosition) {
                    if (poiInfo != null) {
                        AddressInfoModel model = addressInfoList.get(addressInfoPosition);
                        // The place name replaces the typed street, and the coordinates are stored
                        // as strings made by concatenating each double with an empty string.
                        model.setStreet(poiInfo.name);
                        model.setLng(poiInfo.location.longitude + "");
                        model.setLat(poiInfo.location.latitude + "");
                        // Rebuilds so the row view shows the new street, since the model was
                        // changed without touching its view.
                        addressInfo();
                    }
                }
            }
        } else if (requestCode == CrmAddImgShowView.REQUESTCODE_FROM_IMAGE_LIST && resultCode == RESULT_OK) {
            // Image and file picks are handed back to the views that started them, which keep
            // their own lists for save.
            addImgShowView.selectImageCallBack(requestCode, data);
        } else if (requestCode == IntentRequestCode.INTENT_REQUEST_1009 && resultCode == RESULT_OK) { //其他文件
            addfile.selectFileCallBack(requestCode, data);
        } else if (requestCode == SHEHUI_RESOURCE && resultCode == RESULT_OK) { //社会资源
            // Replaces the whole list with the returned one, so deselections made on that screen
            // also take effect.
            resourceEntityArrayList = (List<SocietyResourceEntity>) data.getSerializableExtra("resourceList");
        } else if (requestCode == IntentRequestCode.INTENT_REQUEST_1012 && resultCode == RESULT_OK) { //线索类型
            // A result with no data leaves an empty AssetTypeList, not null, so save still calls
            // getValue on it.
            this.selectType = new AssetTypeList();
            if (data != null) {
                this.selectType = (AssetTypeList) data.getSerializableExtra("data");
            }
        }
    }

    /**
     * 新增线索-添加数据
     */
    private void setContactDataSave() {
        // The parameter map comes from the application and is filled further before the item is
        // added.
        Map<String, String> params = InstantMessageApplication.instance.getParams_2();
        InstantMessageApplication.getInstance().getorganid(params);
        params.put("contactId", contactId);
        String name = mCusName.getText().toString();
        // Name is checked before phone, and either failure returns before anything is posted or
        // changed in XianSuoDetail.
        if (TextUtils.isEmpty(name)) {
            ToastUtil.getInstance(this).show("请输入客户姓名");
            return;
        }
        String phone = mCusPhone.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.getInstance(this).show("请输入客户手机号");
            return;
        }
        XianSuoDetail.getCrmClue().setCustomerName(name);
        XianSuoDetail.getCrmClue().setTel(phone);
        XianSuoDetail.getCrmClue().setRealName(mNickname.getText().toString());
        XianSuoDetail.getCrmClue().setDept(mDepartment.getText().toString());
        XianSuoDetail.getCrmClue().setTitle(mTitle.getText().toString());
        XianSuoDetail.getCrmClue().setRemark(mRemark.getText().toString());

        // Source is optional; any exception while reading its value is swallowed, so the lead is
        // saved without a source.
        if (xiansuo_from.getSelectType() != null) {
            try {
                XianSuoDetail.getCrmClue().setSrc(xiansuo_from.getSelectType().getLabelValue());
            } catch (Exception ignored) {
            }
        }
        if (selectType != null) {
            XianSuoDetail.getCrmClue().setClueTypeId(selectType.getValue());
        }
        //添加联系方式
        XianSuoDetail.getCrmClueContactType().clear();
        // Every contact row is sent, including rows whose content is still empty.
        for (ContactInfoModel info : contactInfoList) {
            XianSuoDetail.getCrmClueContactType().add(new ContactItemModel.CrmContactType(info.getSelectType().getLabelValue(), info.getEditContent()));
        }
        //添加地址信息
        XianSuoDetail.getCrmClueAddress().clear();
        // Each address row becomes one entry, even one with no region chosen, in which case its
        // ids are whatever the model holds.
        if (addressInfoList != null && addressInfoList.size() > 0) {
            for (int x = 0; x < addressInfoList.size(); x++) {
                AddressInfoModel model = addressInfoList.get(x);
                XianSuoDetailResponse.CrmClueAddress address = new XianSuoDetailResponse.CrmClueAddress(model.getDistrictId(), model.getProvinceId(), model.getCityId(),
                        model.getStreet(), model.getLng(), model.getLat());
                // Appends to the lists held by the XianSuoDetail field. That object lives as long
                // as the activity, so each list is cleared before it is filled.
                XianSuoDetail.getCrmClueAddress().add(address);
            }
        }
        //添加社会资源
        XianSuoDetail.getCrmClueRes().clear();
        // Each chosen resource is copied field by field into the request's resource list.
        for (SocietyResourceEntity resource : resourceEntityArrayList) {
            XianSuoDetail.getCrmClueRes().add(new ContactItemModel.CrmContactRes(resource.getName(), resource.getRelationShip(), resource.getPhone(), resource.getDiscription()));
        }
        //添加附件
        XianSuoDetail.getAppUploadFile().clear();
        // Attachments and photos are both sent as ImgList entries carrying only id, name and size,
        // so only already-uploaded file ids travel with the lead.
        List<FileList> uploadFiles = addfile.getAllData();
        if (uploadFiles != null && uploadFiles.size() > 0) {
            for (int x = 0; x < uploadFiles.size(); x++) {
                FileList fileList = uploadFiles.get(x);
                XianSuoDetail.getAppUploadFile().add(new ImgList(fileList.getFileId(), fileList.getFileName(), fileList.getFileSize()));
            }
        }
        //添加照片
        XianSuoDetail.getAppUploadImg().clear();
        List<UploadFile> uploadImages = addImgShowView.getAllData();
        if (uploadImages != null && uploadImages.size() > 0) {
            for (int x = 0; x < uploadImages.size(); x++) {
                UploadFile uploadFile = uploadImages.get(x);
                XianSuoDetail.getAppUploadImg().add(new ImgList(uploadFile.getFileId(), uploadFile.getFileName(), uploadFile.getFileSize()));
            }
        }
        // The whole detail object, with all the lists rebuilt above, is serialized into a single
        // item parameter.
        Gson gson = new Gson();
        String item = gson.toJson(XianSuoDetail);
        params.put("item", item);

        Request<BaseResponse> request = new Request<BaseResponse>();
        request.loadDataPost(HttpConfig.CRM_NEW_XIANSUO, BaseResponse.class, null, params, new Request.OnNetWorkListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse object) {
                // Only a valid response closes the screen. An invalid but non-null response leaves
                // it open and shows an error toast.
                if (object != null) {
                    if (object.isVaild()) {
                        ToastUtil.getInstance(NewXianSuoActivity.this).show("添加成功");
                        // Other screens listening on the default EventBus get this update event
                        // before the screen closes.
                        PandaEventBusObject eventBusObject = new PandaEventBusObject("1", PandaEventBusObject.CRM_DANWEI_CUS_UPDATE_DATA);
                        EventBus.getDefault().post(eventBusObject);
                        finish();
                    } else {
                        ToastUtil.getInstance(NewXianSuoActivity.this).show("数据请求错误");
                    }
                } else {
                    ToastUtil.getInstance(NewXianSuoActivity.this).show("数据请求错误");
                }
            }

            @Override
            public void onError() {
                // Network failure shows the same error toast and keeps all entered data on screen
                // for another try.
                ToastUtil.getInstance(NewXianSuoActivity.this).show("数据请求错误");
            }
        });
    }

    @Override
    public void categoryItemCallBack(String requestCode, String label, String value) {
        // Dispatches on the tag given when each dialog was created; tags without a branch here are
        // ignored.
        if (requestCode.equals("contactInfoSelect")) {
            // Guards against the remembered index being past the end after deletions, for example
            // index 1 when only one row is left.
            if (contactInfoList != null && contactInfoList.size() > contactInfoPosition) {
                contactInfoList.get(contactInfoPosition).setSelectType(new SelectType(label, value));
                // Rebuilds so the row's label and the hint built from it show the new type; typed
                // content is kept because it lives in the model.
                contactInfo();
            }
        } else if (requestCode.equals("cusResource")) {
            // The source view keeps the label and value pair, which save reads through
            // getSelectType.
            xiansuo_from.setSelectType(new SelectType(label, value));
        }
    }

    /**
     * 获取线索类型
     */
    private void getXianSuoTypeList() {
        Map<String, String> params = InstantMessageApplication.instance.getParams_2();
        Request<XianSuoTypeResponse> request = new Request<>();
        request.loadDataPost(HttpConfig.CRM_CLUE_TYPE_LIST, XianSuoTypeResponse.class, null, params,
                new Request.OnNetWorkListener<XianSuoTypeResponse>() {
                    @Override
                    public void onSuccess(final XianSuoTypeResponse object) {
                        xiansuoTypeSuccess(object);
                    }

                    @Override
                    public void onError() {
                        // A failed request is handled like an invalid reply, so the type list
                        // simply stays unset.
                        xiansuoTypeSuccess(null);
                    }
                });
    }

    private void xiansuoTypeSuccess(final XianSuoTypeResponse object) {
        if (object != null && object.isVaild()) {
            // Each clue type becomes a key and value pair, with the type name as key and its clue
            // type id as value. The list is then wrapped in an AssetTypeListResponse, the form the
            // type screen is given.
            for (int i = 0; i < object.getCrmClueTypeList().size(); i++) {
                AssetTypeList select = new AssetTypeList();
                select.setKey(object.getCrmClueTypeList().get(i).getTypeName());
                select.setValue(object.getCrmClueTypeList().get(i).getClueTypeId());
                XiansuoTypelist.add(select);
            }
            assetTypeListResponse = new AssetTypeListResponse();
            assetTypeListResponse.setDictList(XiansuoTypelist);
        }
    }
}
