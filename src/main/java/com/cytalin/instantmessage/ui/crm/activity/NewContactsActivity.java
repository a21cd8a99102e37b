/*
 * Collects a new CRM contact from a form, builds a ContactItemModel from it and posts it as JSON
 * to the contact-creation endpoint. The repeatable contact-method and address rows are backed by
 * contactInfoList and addressInfoList, and contactInfo() and addressInfo() rebuild their
 * containers from those lists after each add, delete or selection. Pickers reply in one of two
 * ways: through categoryItemCallBack, keyed by a request string, or through onActivityResult,
 * keyed by a request code. The row a picker targets is stored in contactInfoPosition or
 * addressInfoPosition before it opens. Saving reads every field and list at the moment the
 * right-hand title button is tapped.
 */
package com.cytalin.instantmessage.ui.crm.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.google.gson.Gson;
import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.base.BaseDialog;
import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.base.NewSelectDateDialog;
import com.cytalin.instantmessage.config.HttpConfig;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.tools.IntentRequestCode;
import com.cytalin.instantmessage.ui.addressbook.tree.bean.Node;
import com.cytalin.instantmessage.ui.attendance.activity.LocationSharpTuningActivity;
import com.cytalin.instantmessage.ui.card.entity.FileList;
import com.cytalin.instantmessage.ui.crm.home.dialog.CrmSelectCategoryDialog;
import com.cytalin.instantmessage.ui.crm.home.dialog.CrmThreeAddressDialog;
import com.cytalin.instantmessage.ui.crm.home.model.AddressInfoModel;
import com.cytalin.instantmessage.ui.crm.home.model.ContactInfoModel;
import com.cytalin.instantmessage.ui.crm.home.view.CrmAddressInfoView;
import com.cytalin.instantmessage.ui.crm.home.view.CrmContactInfoView;
import com.cytalin.instantmessage.ui.crm.home.view.CrmTitleView;
import com.cytalin.instantmessage.ui.crm.model.ContactItemModel;
import com.cytalin.instantmessage.ui.crm.model.SelectType;
import com.cytalin.instantmessage.ui.crm.model.SocietyResourceEntity;
import com.cytalin.instantmessage.ui.crm.model.common.UploadFile;
import com.cytalin.instantmessage.ui.crm.view.CrmAddFileView;
import com.cytalin.instantmessage.ui.crm.view.CrmAddImgShowView;
import com.cytalin.instantmessage.ui.destboard.eventbus.PandaEventBusObject;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.utils.StringUtils;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewContactsActivity extends BaseActivity implements View.OnClickListener, CrmSelectCategoryDialog.CategoryListener {

    private ImageView mArrow;
    private CrmTitleView mRole, mSex, mBirthday, mIntimacy,mShzy;
    private EditText mCusName, mCusPhone, mNickname, mDepartment, mTitle, mInterest, mRemark;
    View gengduoRoot;
    private CrmSelectCategoryDialog dialog;
    private LinearLayout mXiangxiroot, mZhuyinLL;
    private CrmAddImgShowView mAddimage;
    private TextView moreText;
    private LinearLayout zhuyinLL;
    private CrmTitleView cusCategory;
    /**
     * Category id from the launching Intent's "contactclassid" extra; copied unchanged into
     * crmContactClassContact on save, and null if the extra is absent.
     */
    private String contactclassid;
    /**
     * Models behind the address rows; position i in the list matches child i of the container,
     * because the container is always rebuilt from the list.
     */
    private List<AddressInfoModel> addressInfoList = new ArrayList<>();
    /**
     * Models behind the contact-method rows, kept in the same list-to-view order as
     * addressInfoList.
     */
    private List<ContactInfoModel> contactInfoList = new ArrayList<>();
    /**
     * Reused across save taps; save clears its address, resource, file and image lists before
     * refilling them, so a second tap after a failed request does not duplicate entries.
     */
    private ContactItemModel contactItemModel = new ContactItemModel();
    private LinearLayout contactInfo;
    private LinearLayout addressInfo;
    /**
     * Index of the contact row whose type picker is open; written in select() and read when
     * categoryItemCallBack gets "contactInfoSelect".
     */
    int contactInfoPosition = 0;
    /**
     * Index of the address row that opened the map picker; read when INTENT_REQUEST_1010 returns.
     */
    int addressInfoPosition = 0;
    /**
     * Static, so all instances share it; onCreate replaces it with an empty map each time.
     */
    public static Map<String, Node> cyrMap;//参与人
    /**
     * Request code for ContactShehuiSourceActivity; a RESULT_OK reply replaces
     * resourceEntityArrayList.
     */
    public static int SHEHUI_RESOURCE = 1002;
    private CrmAddImgShowView addImgShowView;
    private CrmAddFileView addfile;
    /**
     * Nothing here assigns it, so the save request sends it as an empty string.
     */
    private String contactId = "";
    /**
     * Social resources returned by the resource screen; sent back to that screen as its starting
     * list and turned into CrmContactRes entries on save.
     */
    private List<SocietyResourceEntity> resourceEntityArrayList = new ArrayList<>();
    private CrmTitleView shzy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_contact);
        // Read before any view is built, so the id is set whenever save runs.
        contactclassid = getIntent().getStringExtra("contactclassid");
        setImmergeState();
        cyrMap = new HashMap<>();
        // initView must run before onClickListener, because onClickListener dereferences the views
        // that initView looks up.
        initView();
        onClickListener();

    }


    /**
     * Registers this activity as the click handler for the pickers and the attachment and camera
     * buttons; every click lands in onClick and is switched by view id.
     */
    private void onClickListener() {
        mRole.setOnClickListener(this);
        mSex.setOnClickListener(this);
        mBirthday.setOnClickListener(this);
        mIntimacy.setOnClickListener(this);
        findViewById(R.id.attachment).setOnClickListener(this);
        findViewById(R.id.camera).setOnClickListener(this);
    }

    /**
     * Looks up the views, wires the remaining click targets and seeds each dynamic section with
     * one row whose left-icon flag is true. It then draws both sections.
     */
    private void initView() {
        setActionBarTitle("新增联系人");
        setLeftIcon(R.drawable.back, this);
        setRightText("保存", true, this);
        addfile = (CrmAddFileView) findViewById(R.id.addfile);
        addImgShowView = (CrmAddImgShowView) findViewById(R.id.addimage);
        addImgShowView.setBaseUrl(HttpConfig.CRM_IP);
        mCusName = (EditText) findViewById(R.id.cusName);
        mArrow = (ImageView) findViewById(R.id.arrow);
        mCusPhone = (EditText) findViewById(R.id.cusPhone);
        mXiangxiroot = (LinearLayout) findViewById(R.id.xiangxiroot);
        mSex = (CrmTitleView) findViewById(R.id.sex);
        mNickname = (EditText) findViewById(R.id.nickname);
        mDepartment = (EditText) findViewById(R.id.department);
        mTitle = (EditText) findViewById(R.id.mtitle);
        mRole = (CrmTitleView) findViewById(R.id.role);
        mIntimacy = (CrmTitleView) findViewById(R.id.intimacy);
        mBirthday = (CrmTitleView) findViewById(R.id.birthday);
        mZhuyinLL = (LinearLayout) findViewById(R.id.zhuyinLL);
        mInterest = (EditText) findViewById(R.id.interest);
        mShzy = (CrmTitleView) findViewById(R.id.shzy);
        mAddimage = (CrmAddImgShowView) findViewById(R.id.addimage);
        mRemark = (EditText) findViewById(R.id.remark);
        gengduoRoot = findViewById(R.id.gengduoRoot);
        cusCategory = (CrmTitleView) findViewById(R.id.cusCategory);


        zhuyinLL = (LinearLayout) findViewById(R.id.zhuyinLL);
        moreText = (TextView) findViewById(R.id.more_text);
        shzy = (CrmTitleView) findViewById(R.id.shzy);
        this.findViewById(R.id.show_more).setOnClickListener(this);
        cusCategory.setOnClickListener(this);

        shzy.setOnClickListener(this);
        // The extra-details block starts hidden; the show_more toggle in onClick flips it.
        gengduoRoot.setVisibility(View.GONE);
        // Clearing first keeps each list to exactly one seeded row if initView runs again.
        contactInfoList.clear();
        addressInfoList.clear();
        contactInfoList.add(new ContactInfoModel(true, new SelectType("企业电话", "1")));
        addressInfoList.add(new AddressInfoModel(true));
        contactInfo();
        addressInfo();
    }

    /**
     * Removes every child and adds one CrmContactInfoView per model, so view order mirrors list
     * order. Each row's listener captures its model, its view and its index finalX at build time,
     * which is why every list change calls this method again to refresh those captures.
     */
    public void contactInfo() {
        contactInfo = (LinearLayout) findViewById(R.id.contact_info);
        contactInfo.removeAllViews();
        //循环遍历联系方式列表,为每一条添加视图
        for (int x = 0; x < contactInfoList.size(); x++) {
            final ContactInfoModel infoModel = contactInfoList.get(x);
            final CrmContactInfoView view = new CrmContactInfoView(this);
            view.setLefticon(infoModel.leftIconStatus);
            view.setLeftText(infoModel.getSelectType().getLabelName());
            view.setEditHint("请输入" + infoModel.getSelectType().getLabelName());
            // Restores typed text after a rebuild; the text lives in the model through
            // afterTextChanged, not in the discarded view.
            if (!TextUtils.isEmpty(infoModel.getEditContent())) {
                view.setEditContent(infoModel.getEditContent());
            }
            // Copied to a final local so the anonymous listener can capture it; for example, the
            // third row stores 2, and its select() writes 2 into contactInfoPosition.
            final int finalX = x;
            view.setContactInfoViewListener(new CrmContactInfoView.ContactInfoViewListener() {
                @Override
                public void add() {
                    // New rows pass false for the left-icon flag, so only the seeded first row
                    // carries true; the type defaults to the same label and value pair as the
                    // seed.
                    contactInfoList.add(new ContactInfoModel(false, new SelectType("企业电话", "1")));
                    contactInfo();
                }

                @Override
                public void delete() {
                    // Removes the view and the model, then rebuilds so the remaining rows
                    // capture their current indices.
                    contactInfo.removeView(view);
                    contactInfoList.remove(infoModel);
                    contactInfo();
                }

                @Override
                public void select() {
                    // The dialog replies asynchronously with request string "contactInfoSelect",
                    // so the row index must be remembered here.
                    contactInfoPosition = finalX;
                    dialog = new CrmSelectCategoryDialog(NewContactsActivity.this, "crm_contact_info", "contactInfoSelect");
                    dialog.setCategoryListener(NewContactsActivity.this);
                    dialog.show();
                }


                @Override
                public void afterTextChanged(String editContent) {
                    // Keeps the model in step with each edit, so save and later rebuilds see the
                    // current text.
                    infoModel.setEditContent(editContent);
                }
            });
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(params);
            //添加视图
            contactInfo.addView(view);
        }
    }

    /**
     * Rebuilds the address container from addressInfoList in the same way contactInfo() does; a
     * row with no region picked shows the prompt text instead of an address.
     */
    public void addressInfo() {
        addressInfo = (LinearLayout) findViewById(R.id.address_info);
        addressInfo.removeAllViews();
        //循环遍历地址列表,为每一条添加视图
        for (int x = 0; x < addressInfoList.size(); x++) {
            final AddressInfoModel addressInfoModel = addressInfoList.get(x);
            final CrmAddressInfoView view = new CrmAddressInfoView(this);
            view.setLefticon(addressInfoModel.isLeftIconStatus());
            view.setStreet(addressInfoModel.getStreet());
            if (!TextUtils.isEmpty(addressInfoModel.getAddress())) {
                view.setText(addressInfoModel.getAddress());
            } else {
                view.setText("请选择省/市/区");
            }

            final int finalX = x;
            view.setContactInfoViewListener(new CrmAddressInfoView.ContactInfoViewListener() {
                @Override
                public void add() {
                    // Added rows use the no-argument constructor, unlike the seeded row, which is
                    // built with true.
                    addressInfoList.add(new AddressInfoModel());
                    addressInfo();
                }

                @Override
                public void delete() {
                    addressInfo.removeView(view);
                    addressInfoList.remove(addressInfoModel);
                    addressInfo();
                }

                @Override
                public void selectAddress() {
                    // The region callback writes into this row's captured model and updates its
                    // view directly, without a full rebuild.
                    CrmThreeAddressDialog addressDialog = new CrmThreeAddressDialog(NewContactsActivity.this, "");
                    addressDialog.setCrmAddressSelectListener(new CrmThreeAddressDialog.CrmAddressSelectListener() {
                        @Override
                        public void callback(String address, String pid, String cid, String did) {
                            addressInfoModel.setAddress(address);
                            addressInfoModel.setProvinceId(pid);
                            addressInfoModel.setCityId(cid);
                            addressInfoModel.setDistrictId(did);
                            view.setText(address);
                        }
                    });
                    addressDialog.show();
                }

                @Override
                public void location() {
                    // The map picker returns through onActivityResult, which holds no reference to
                    // this row, so its index is stored here.
                    addressInfoPosition = finalX;
                    startActivityForResult(new Intent(NewContactsActivity.this, LocationSharpTuningActivity.class), IntentRequestCode.INTENT_REQUEST_1010);
                }

                @Override
                public void afterTextChanged(String tv) {
                    addressInfoModel.setStreet(tv);
                }
            });
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(params);
            //添加视图
            addressInfo.addView(view);
        }
    }

    @Override
    public void onClick(View view) {
        // Dispatches on view id; ids with no case are ignored.
        switch (view.getId()) {
            case R.id.left_icon:
                finish();
                break;
            case R.id.right_text:
                setContactDataSave();
                break;
            case R.id.show_more:
                // The toggle state is read from the label text itself, so these strings must match
                // the ones set in both branches exactly.
                if (moreText.getText().toString().equals("添加更多信息")) {
                    moreText.setText("收起更多消息");
                    gengduoRoot.setVisibility(View.VISIBLE);
                } else {
                    moreText.setText("添加更多信息");
                    gengduoRoot.setVisibility(View.GONE);
                }
                break;
            case R.id.attachment:
                addfile.setonclicklistener();
                break;
            case R.id.camera:
                addImgShowView.addPic();
                break;
            case R.id.shzy:
                Intent shehui = new Intent(this, ContactShehuiSourceActivity.class);
                // Passes the current list as a Serializable so the resource screen starts from
                // earlier entries.
                shehui.putExtra("resourceList",(Serializable)resourceEntityArrayList);
                startActivityForResult(shehui,SHEHUI_RESOURCE);
                break;
            case R.id.cusCategory:
                // Request string "allCusList" routes the reply to cusCategory in
                // categoryItemCallBack.
                dialog = new CrmSelectCategoryDialog(this, "allCusList", "allCusList");
                dialog.setCategoryListener(this);
                dialog.show();
                break;
            case R.id.jzds:
                Intent jzds = new Intent(this, TongYeCompeteActivity.class);
                startActivityForResult(jzds, IntentRequestCode.INTENT_REQUEST_1000);
                break;
            case R.id.birthday:
                // The date result is used as both label and value, so the birthday saved is the
                // displayed string.
                NewSelectDateDialog dateDialog = new NewSelectDateDialog(this, StringUtils.getStringById(this, R.string.select_time));
                dateDialog.tipShow(new BaseDialog.TipCallBack() {
                    @Override
                    public void tipCallBack(Object result) {
                        mBirthday.setSelectType(new SelectType((String) result, (String) result));
                    }
                });
                break;
            case R.id.sex:
                // Each picker gets a dictionary key and a request string; categoryItemCallBack
                // matches only on the request string.
                dialog = new CrmSelectCategoryDialog(this, "crm_sex", "sex");
                dialog.setCategoryListener(this);
                dialog.show();
                break;
            case R.id.role:
                dialog = new CrmSelectCategoryDialog(this, "crm_role_relation", "role");
                dialog.setCategoryListener(this);
                dialog.show();
                break;
            case R.id.intimacy:
                dialog = new CrmSelectCategoryDialog(this, "crm_intimacy", "mIntimacy");
                dialog.setCategoryListener(this);
                dialog.show();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every branch requires RESULT_OK, so a cancelled picker leaves the state unchanged.
        if (requestCode == IntentRequestCode.INTENT_REQUEST_1010 && resultCode == Activity.RESULT_OK) {//地图定位
            if (data != null) {
                PoiInfo poiInfo = data.getParcelableExtra("poiInfo");
                // Skips the update if the row was deleted while the map was open; for example, a
                // stored index of 2 with only two rows left is ignored.
                if (addressInfoList.size() > addressInfoPosition && poiInfo != null) {
                    AddressInfoModel model = addressInfoList.get(addressInfoPosition);
                    model.setStreet(poiInfo.name);
                    // Coordinates are stored as strings by joining the double with an empty
                    // string.
                    model.setLng(poiInfo.location.longitude + "");
                    model.setLat(poiInfo.location.latitude + "");
                    // Rebuilds so the row shows the new street.
                    addressInfo();
                }
            }
        } else if (requestCode == CrmAddImgShowView.REQUESTCODE_FROM_IMAGE_LIST && resultCode == Activity.RESULT_OK) {//获取图片
            addImgShowView.selectImageCallBack(requestCode, data);
        } else if (requestCode == IntentRequestCode.INTENT_REQUEST_1009 && resultCode == Activity.RESULT_OK) {//获取文件
            addfile.selectFileCallBack(requestCode, data);
        } else if (requestCode == SHEHUI_RESOURCE && resultCode == Activity.RESULT_OK) {//社会资源
            // Replaces the whole list with the returned one rather than merging the two.
            resourceEntityArrayList = (List<SocietyResourceEntity>) data.getSerializableExtra("resourceList");
        }
    }

    /**
     * Returns early with a toast if the name or phone is empty, before any request is made.
     * Otherwise it copies every field and list into contactItemModel, serialises the model with
     * Gson into the "item" parameter and posts it.
     */
    private void setContactDataSave() {
        // Base request parameters come from the application; getorganid then adds the organisation
        // id.
        Map<String, String> params = InstantMessageApplication.instance.getParams_2();
        InstantMessageApplication.getInstance().getorganid(params);
        params.put("contactId", contactId);
        String cusName = mCusName.getText().toString();
        if (TextUtils.isEmpty(cusName)) {
            ToastUtil.getInstance(this).show("请输入客户姓名");
            return;
        }
        String cusTelepone = mCusPhone.getText().toString();
        if (TextUtils.isEmpty(cusTelepone)) {
            ToastUtil.getInstance(this).show("请输入客户手机号");
            return;
        }
        //联系人分类id
        contactItemModel.crmContactClassContact.contactClassId = contactclassid;
        contactItemModel.crmContact.contactName = cusName;//姓名
        contactItemModel.crmContact.tel = cusTelepone;//手机号码
        contactItemModel.crmContact.contactAlias = mNickname.getText().toString();//昵称
        contactItemModel.crmContact.dept = mDepartment.getText().toString();//部门
        contactItemModel.crmContact.title = mTitle.getText().toString();//职位
        contactItemModel.crmContact.interests = mInterest.getText().toString();//兴趣爱好
        contactItemModel.crmContact.remark = mRemark.getText().toString();//备注
        // Each picker field is copied only when a selection exists; otherwise the model keeps the
        // value it already held.
        if (cusCategory.getSelectType() != null) {
            try {
                contactItemModel.crmContact.customerId = cusCategory.getSelectType().getLabelValue();//客户选择的列表id值
            } catch (Exception e) {
            }
        }
        if (mRole.getSelectType() != null) {
            try {
                contactItemModel.crmContact.role = mRole.getSelectType().getLabelValue();//角色
            } catch (Exception e) {
            }
        }
        if (mSex.getSelectType() != null) {
            try {
                contactItemModel.crmContact.sex = mSex.getSelectType().getLabelValue();//性别
            } catch (Exception e) {
            }
        }
        if (mBirthday.getSelectType() != null) {
            try {
                contactItemModel.crmContact.birthday = mBirthday.getSelectType().getLabelValue();//生日
            } catch (Exception e) {
            }
        }
        if (mIntimacy.getSelectType() != null) {
            try {
                contactItemModel.crmContact.frequently = mIntimacy.getSelectType().getLabelValue();//亲密度
            } catch (Exception e) {
            }
        }

        //联系方式信息
        if (contactInfoList != null && contactInfoList.size() > 0) {
            // Rows whose type lacks a label name or value are skipped; the typed text is sent as
            // it is, even when empty.
            contactItemModel.crmContactType.clear();
            for (int x = 0; x < contactInfoList.size(); x++) {
                SelectType selectType = contactInfoList.get(x).getSelectType();
                if (selectType != null && !TextUtils.isEmpty(selectType.getLabelName()) && !TextUtils.isEmpty(selectType.getLabelValue())) {
                    contactItemModel.crmContactType.add(new ContactItemModel.CrmContactType(selectType.getLabelValue(), contactInfoList.get(x).getEditContent()));
                }
            }
        }
        //地址信息
        contactItemModel.crmContactAddress.clear();
        if (addressInfoList != null && addressInfoList.size() > 0) {
            for (int x = 0; x < addressInfoList.size(); x++) {
                AddressInfoModel model = addressInfoList.get(x);
                // Every address row is sent, including one whose region was never picked, with
                // whatever ids, street and coordinates its model holds.
                final ContactItemModel.CrmContactAddress address = new ContactItemModel.CrmContactAddress(model.getProvinceId(), model.getCityId(), model.getDistrictId(), model.getStreet(), model.getLng(), model.getLat());
                contactItemModel.crmContactAddress.add(address);
            }
        }
        //社会资源
        contactItemModel.crmContactRes.clear();
        for (SocietyResourceEntity resource : resourceEntityArrayList) {
            contactItemModel.crmContactRes.add(new ContactItemModel.CrmContactRes(resource.getName(), resource.getRelationShip(), resource.getPhone(), resource.getDiscription()));
        }
        //附件
        contactItemModel.appUploadFile.clear();
        // Files and images are sent as ids, names and sizes read from the two attachment views.
        List<FileList> uploadFiles = addfile.getAllData();
        if (uploadFiles != null && uploadFiles.size() > 0) {
            for (int x = 0; x < uploadFiles.size(); x++) {
                final FileList fileList = uploadFiles.get(x);
                contactItemModel.appUploadFile.add(new ContactItemModel.AppUploadFile(fileList.getFileId(), fileList.getFileName(), fileList.getFileSize()));
            }

        }
        //图片
        contactItemModel.appUploadImg.clear();
        List<UploadFile> uploadImages = addImgShowView.getAllData();
        if (uploadImages != null && uploadImages.size() > 0) {
            for (int x = 0; x < uploadImages.size(); x++) {
                final UploadFile uploadFile = uploadImages.get(x);
                contactItemModel.appUploadImg.add(new ContactItemModel.AppUploadImg(uploadFile.getFileId(), uploadFile.getFileName(), uploadFile.getFileSize()));
            }
        }
        Gson gson = new Gson();
        // The whole model travels as one JSON string inside a form field.
        String item = gson.toJson(contactItemModel);
        params.put("item", item);
        new Request<BaseResponse>().loadDataPost(HttpConfig.CRM_NEW_CONTACT, BaseResponse.class, null, params, new Request.OnNetWorkListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse object) {
                if (object != null) {
                    // Only a valid response shows success, posts CRM_CONTACT_LIST_UPDATE on the
                    // default EventBus and closes the screen; otherwise the screen stays open.
                    if (object.isVaild()) {
                        ToastUtil.getInstance(NewContactsActivity.this).show("添加成功");
                        final PandaEventBusObject eventBusObject = new PandaEventBusObject(null, PandaEventBusObject.CRM_CONTACT_LIST_UPDATE);
                        EventBus.getDefault().post(eventBusObject);
                        finish();
                    }
                } else {
                    ToastUtil.getInstance(NewContactsActivity.this).show("数据请求错误");
                }
            }

            @Override
            public void onError() {
                ToastUtil.getInstance(NewContactsActivity.this).show("数据请求错误");
            }
        });
    }

    @Override
    public void categoryItemCallBack(String requestCode, String returnStr, String returnCode) {
        if (requestCode.equals("role")) {
            mRole.setSelectType(new SelectType(returnStr, returnCode));
        } else if (requestCode.equals("sex")) {
            mSex.setSelectType(new SelectType(returnStr, returnCode));
        } else if (requestCode.equals("mIntimacy")) {
            mIntimacy.setSelectType(new SelectType(returnStr, returnCode));
        } else if (requestCode.equals("contactInfoSelect")) {//联系方式
            if (contactInfoList != null && contactInfoList.size() > contactInfoPosition) {
                contactInfoList.get(contactInfoPosition).setSelectType(new SelectType(returnStr, returnCode));
                contactInfo();
            }
        } else if (requestCode.equals("allCusList")) {//客户目录列表
            cusCategory.setSelectType(new SelectType(returnStr, returnCode));
        }
    }
}
