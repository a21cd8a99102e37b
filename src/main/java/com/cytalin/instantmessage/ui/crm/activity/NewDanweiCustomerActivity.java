/*
 * Collects the details of a new unit customer on one Android screen and posts them as a single
 * JSON item to the CRM save endpoint. Contact methods and addresses live in lists of models, and
 * contactInfo and addressInfo rebuild their rows from those lists after every add, delete or
 * change, so the lists are the only source of truth. Pick-list fields are filled through
 * CrmSelectCategoryDialog, whose string key comes back to categoryItemCallBack. Longer entries
 * come back from child screens through onActivityResult, keyed by the public request codes.
 * setDanweiDataSave copies everything into danweiItemModel, serializes it with Gson and sends it.
 */
package com.cytalin.instantmessage.ui.crm.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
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
import com.cytalin.instantmessage.ui.addressbook.Contacts_Activity;
import com.cytalin.instantmessage.ui.addressbook.tree.bean.Node;
import com.cytalin.instantmessage.ui.attendance.activity.LocationSharpTuningActivity;
import com.cytalin.instantmessage.ui.card.entity.FileList;
import com.cytalin.instantmessage.ui.crm.home.dialog.CrmSelectCategoryDialog;
import com.cytalin.instantmessage.ui.crm.home.dialog.CrmThreeAddressDialog;
import com.cytalin.instantmessage.ui.crm.home.model.AddressInfoModel;
import com.cytalin.instantmessage.ui.crm.home.model.ContactBottomInfoModel;
import com.cytalin.instantmessage.ui.crm.home.model.ContactInfoModel;
import com.cytalin.instantmessage.ui.crm.home.view.CrmAddressInfoView;
import com.cytalin.instantmessage.ui.crm.home.view.CrmContactBottomInfoView;
import com.cytalin.instantmessage.ui.crm.home.view.CrmContactInfoView;
import com.cytalin.instantmessage.ui.crm.home.view.CrmTitleView;
import com.cytalin.instantmessage.ui.crm.model.CompeteEntity;
import com.cytalin.instantmessage.ui.crm.model.DanweiItemModel;
import com.cytalin.instantmessage.ui.crm.model.SelectType;
import com.cytalin.instantmessage.ui.crm.model.SocietyResourceEntity;
import com.cytalin.instantmessage.ui.crm.model.ZhuYingProductEntity;
import com.cytalin.instantmessage.ui.crm.model.common.UploadFile;
import com.cytalin.instantmessage.ui.crm.view.CrmAddFileView;
import com.cytalin.instantmessage.ui.crm.view.CrmAddImgShowView;
import com.cytalin.instantmessage.ui.destboard.eventbus.PandaEventBusObject;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.utils.DisplayUtil;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Describe：新增单位
 */
public class NewDanweiCustomerActivity extends BaseActivity implements View.OnClickListener, CrmSelectCategoryDialog.CategoryListener {

    //主营产品
    public static int ZHUYIN_PRODUCT = 1000;
    //竟争对手
    public static int COMPETE_DUISHOU = 1001;
    //社会资源
    public static int SHEHUI_RESOURCE = 1002;
    //客户参与人
    public static int CUSTOMER_JOIN_USER = 1003;
    //客户类型id
    private String customerTypeId;

    private LinearLayout addressInfo;
    private LinearLayout contactInfo;
    /**
     * Each entry backs one address row; addressInfo redraws the whole container from this list, so
     * edits must go into the models.
     */
    private List<AddressInfoModel> addressInfoList = new ArrayList<>();
    /**
     * Each entry backs one contact-method row; a row's type comes from its SelectType and its text
     * from the edit content, both read when saving.
     */
    private List<ContactInfoModel> contactInfoList = new ArrayList<>();
    /**
     * Contacts shown under the form; an entry whose isContactAdd is false stands for the name and
     * phone typed in the quick contact fields.
     */
    private List<ContactBottomInfoModel> contactBottomInfoList = new ArrayList<>();
    /**
     * These three lists are swapped for the lists returned by their editor screens and are sent to
     * those screens again, so earlier entries can be edited.
     */
    private List<ZhuYingProductEntity> zhuYingProductEntities = new ArrayList<>();
    private List<CompeteEntity> competeEntities = new ArrayList<>();
    private List<SocietyResourceEntity> resourceEntityArrayList = new ArrayList<>();
    //添加联系人布局、主营产品、竞争对手、社会资源布局
    private LinearLayout contactAddLL, zhuyinLL, competeLL, resourceLL;

    /**
     * contactName and contactPhone are the quick contact fields; "show more" turns their text into
     * a bottom contact entry.
     */
    private EditText contactName, contactPhone, cusNameEdit, beizhu;

    private CrmAddFileView addfile;//文件
    private CrmAddImgShowView addImgShowView;//图片
    /**
     * This and gengduoRoot are shown and hidden together by the show_more toggle; both start
     * hidden.
     */
    View basicDisplay;//更多栏布局
    View gengduoRoot;//更多根布局
    /**
     * Pick-list fields; each holds a SelectType whose label value is what gets saved.
     */
    private CrmTitleView cusStatus, cusResource, cusTrade, guimo, xingzhi, qinmidu, xinyongdu, jingzhengdu, zycp, jzds, shzy, cusCategory;
    private TextView moreText;//查看更多
    private CrmTitleView leader;//跟进人
    private CrmTitleView join_user;//加入人
    private CrmSelectCategoryDialog dialog;//单选分类
    /**
     * Reused across save attempts, so setDanweiDataSave clears its lists before refilling them to
     * avoid duplicate entries when save is pressed again.
     */
    private DanweiItemModel danweiItemModel = new DanweiItemModel();//提交数据的对象
    //联系方式列表、地址列表选中的位置
    int contactInfoPosition = 0;
    /**
     * Index of the row whose dialog or location screen is open, so its result can be written back
     * to the right model.
     */
    int addressInfoPosition = 0;
    //加入人名字ID
    public static Map<String, Node> customerJoinUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_danwei_customer);
        // Copied into the saved item as the customer type; stays null when the intent has no such
        // extra.
        customerTypeId = getIntent().getStringExtra("customerTypeId");

        setImmergeState();
        // The map is static, so it outlives one screen; clearing it here stops members picked for
        // an earlier customer from carrying over.
        if (customerJoinUser != null) {
            customerJoinUser.clear();
        } else {
            customerJoinUser = new HashMap<>();
        }
        // A model passed in replaces the empty default, so its existing fields are kept and the
        // form's values are laid over them on save.
        DanweiItemModel m = (DanweiItemModel) getIntent().getSerializableExtra("model");
        if (m != null) {
            danweiItemModel = m;
        }
        // initView must run first because onclickedLinstener sets listeners on fields that
        // initView assigns; in the other order those fields are still null.
        initView();
        onclickedLinstener();
    }


    /**
     * Every listener is this activity, so all taps are handled by the single switch in onClick.
     */
    private void onclickedLinstener() {
        //右侧组相机
        findViewById(R.id.camera).setOnClickListener(this);
        //右侧组附件
        findViewById(R.id.attachment).setOnClickListener(this);
        //右侧组搜索
        findViewById(R.id.search).setOnClickListener(this);
        //右侧组添加联系人
        findViewById(R.id.contact).setOnClickListener(this);
        //点击更多加入联系人
        findViewById(R.id.show_more).setOnClickListener(this);
        //主营产品
        zycp.setOnClickListener(this);
        //竟争对手
        jzds.setOnClickListener(this);
        //社会资源
        shzy.setOnClickListener(this);
        //客户类别
        cusCategory.setOnClickListener(this);
        //客户状态
        cusStatus.setOnClickListener(this);
        //客户来源
        cusResource.setOnClickListener(this);
        //客户行业
        cusTrade.setOnClickListener(this);
        //客户参与人
        join_user.setOnClickListener(this);
        //公司规模
        guimo.setOnClickListener(this);
        //公司性质
        xingzhi.setOnClickListener(this);
        //亲密度
        qinmidu.setOnClickListener(this);
        //信用度
        xinyongdu.setOnClickListener(this);
        //竞争度
        jingzhengdu.setOnClickListener(this);
    }

    /**
     * The back icon and the save text also get this activity as listener; onClick tells them apart
     * by the ids left_icon and right_text.
     */
    private void initView() {
        setActionBarTitle("新增客户");
        setLeftIcon(R.drawable.back, this);
        setRightText("保存", true, this);

        addfile = (CrmAddFileView) findViewById(R.id.addfile);
        addImgShowView = (CrmAddImgShowView) findViewById(R.id.addimage);
        addImgShowView.setBaseUrl(HttpConfig.CRM_IP);
        contactName = (EditText) findViewById(R.id.contactName);
        contactPhone = (EditText) findViewById(R.id.contactPhone);
        contactAddLL = (LinearLayout) findViewById(R.id.contactAddll);
        cusNameEdit = (EditText) findViewById(R.id.cus_name);
        basicDisplay = findViewById(R.id.basicDisplay);
        beizhu = (EditText) findViewById(R.id.beizhu);
        gengduoRoot = findViewById(R.id.gengduoRoot);
        leader = (CrmTitleView) findViewById(R.id.leader);
        join_user = (CrmTitleView) findViewById(R.id.join_user);
        cusCategory = (CrmTitleView) findViewById(R.id.cus_category);

        cusStatus = (CrmTitleView) findViewById(R.id.cusStatus);
        cusResource = (CrmTitleView) findViewById(R.id.cusResource);
        cusTrade = (CrmTitleView) findViewById(R.id.cusTrade);
        guimo = (CrmTitleView) findViewById(R.id.guimo);
        xingzhi = (CrmTitleView) findViewById(R.id.xingzhi);
        qinmidu = (CrmTitleView) findViewById(R.id.qinmidu);
        xinyongdu = (CrmTitleView) findViewById(R.id.xinyongdu);
        jingzhengdu = (CrmTitleView) findViewById(R.id.jingzhengdu);
        zhuyinLL = (LinearLayout) findViewById(R.id.zhuyinLL);
        competeLL = (LinearLayout) findViewById(R.id.competeLL);
        resourceLL = (LinearLayout) findViewById(R.id.resourceLL);
        moreText = (TextView) findViewById(R.id.more_text);
        zycp = (CrmTitleView) findViewById(R.id.zycp);
        jzds = (CrmTitleView) findViewById(R.id.jzds);
        shzy = (CrmTitleView) findViewById(R.id.shzy);

        // The extra fields start collapsed; the show_more toggle expands them.
        basicDisplay.setVisibility(View.GONE);
        gengduoRoot.setVisibility(View.GONE);

        // Both lists start with one row whose left icon flag is true, which tells the row view to
        // show its first-row icon; rows added later pass false or use the default.
        contactInfoList.clear();
        addressInfoList.clear();

        contactInfoList.add(new ContactInfoModel(true, new SelectType("企业电话", "1")));
        addressInfoList.add(new AddressInfoModel(true));

        contactInfo();
        addressInfo();

        // The follow-up person only shows a placeholder with an empty value and is not copied into
        // the saved item.
        leader.setSelectType(new SelectType("本地暂无数据", ""));

    }

    /**
     * 添加更多的联系 方式 向ContactInfoList添加数据然后调用contactInfo
     */
    public void contactInfo() {
        // Removes every row and builds one view per list entry, so after any change the rows match
        // the list order and each listener holds the current index.
        contactInfo = (LinearLayout) findViewById(R.id.contact_info);
        contactInfo.removeAllViews();
        for (int x = 0; x < contactInfoList.size(); x++) {
            ContactInfoModel infoModel = contactInfoList.get(x);
            CrmContactInfoView view = new CrmContactInfoView(this);
            view.setLefticon(infoModel.leftIconStatus);
            view.setLeftText(infoModel.getSelectType().getLabelName());
            view.setEditHint("请输入" + infoModel.getSelectType().getLabelName());
            if (!TextUtils.isEmpty(infoModel.getEditContent())) {
                view.setEditContent(infoModel.getEditContent());
            }
            // Captured so select() records which row's type is being changed; the index is only
            // valid until the next rebuild.
            final int finalX = x;
            view.setContactInfoViewListener(new CrmContactInfoView.ContactInfoViewListener() {
                @Override
                public void add() {//添加
                    // New rows default to the "企业电话" type with value "1", and the rebuild shows
                    // the extra row at once.
                    contactInfoList.add(new ContactInfoModel(false, new SelectType("企业电话", "1")));
                    contactInfo();
                }

                @Override
                public void delete() {//删除

                    // Drops this row's view and model, then rebuilds so the other rows' indices
                    // match the list.
                    contactInfo.removeView(view);
                    contactInfoList.remove(infoModel);
                    contactInfo();

                }

                @Override
                public void select() {//选择电话类型

                    // Saved before the dialog opens because the dialog's callback only gives back
                    // the chosen label and value, not the row.
                    contactInfoPosition = finalX;
                    // The key "contactInfoSelect" is what categoryItemCallBack checks to route the
                    // choice to this list rather than to a pick-list field.
                    dialog = new CrmSelectCategoryDialog(NewDanweiCustomerActivity.this, "crm_contact_info", "contactInfoSelect");
                    dialog.setCategoryListener(NewDanweiCustomerActivity.this);
                    dialog.show();
                }

                @Override
                public void afterTextChanged(String editContent) {//编辑框的变化

                    // Text goes straight into the model; without this, the next rebuild would drop
                    // what the user typed.
                    infoModel.setEditContent(editContent);
                }
            });

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(params);
            contactInfo.addView(view);
        }
    }

    /**
     * 添加更多的地址 向addressInfo添加数据然后调用addressInfo
     */
    public void addressInfo() {
        // Works like contactInfo: clears the container and draws one row per model, each listener
        // bound to its own model and index.
        addressInfo = (LinearLayout) findViewById(R.id.address_info);
        addressInfo.removeAllViews();
        for (int x = 0; x < addressInfoList.size(); x++) {
            final AddressInfoModel addressInfoModel = addressInfoList.get(x);
            final CrmAddressInfoView view = new CrmAddressInfoView(this);
            view.setLefticon(addressInfoModel.isLeftIconStatus());
            view.setStreet(addressInfoModel.getStreet());
            if (!TextUtils.isEmpty(addressInfoModel.getAddress())) {
                view.setText(addressInfoModel.getAddress());
            } else {
                // With no region chosen yet, the row shows this prompt instead of an address.
                view.setText("请选择省/市/区");
            }
            final int finalX = x;
            view.setContactInfoViewListener(new CrmAddressInfoView.ContactInfoViewListener() {
                @Override
                public void add() {//添加

                    // Added rows use the no-argument model, unlike the first row created in
                    // initView.
                    addressInfoList.add(new AddressInfoModel());
                    addressInfo();
                }

                @Override
                public void delete() {//删除

                    addressInfo.removeView(view);
                    addressInfoList.remove(addressInfoModel);
                    addressInfo();
                }

                @Override
                public void selectAddress() {//点击选择省市区

                    // The dialog's callback writes the region name and its three ids into this
                    // row's model and updates only this view, with no full rebuild.
                    CrmThreeAddressDialog addressDialog = new CrmThreeAddressDialog(NewDanweiCustomerActivity.this, "");
                    addressDialog.setCrmAddressSelectListener(new CrmThreeAddressDialog.CrmAddressSelectListener() {
                        @Override
                        public void callback(String address, String provinceId, String cityId, String districtId) {

                            // The three ids, not the displayed text, are what setDanweiDataSave
                            // sends for the address.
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
                public void location() {//定位

                    // The location screen's result carries no row index, so onActivityResult reads
                    // this field to know which model to update.
                    addressInfoPosition = finalX;
                    startActivityForResult(new Intent(NewDanweiCustomerActivity.this, LocationSharpTuningActivity.class), IntentRequestCode.INTENT_REQUEST_1010);

                }

                @Override
                public void afterTextChanged(String string) {//街道改变

                    // Keeps the street text in the model so it survives rebuilds and is included
                    // on save.
                    addressInfoModel.setStreet(string);
                }
            });

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(params);
            addressInfo.addView(view);
        }
    }

    /**
     * 联系人保存信息
     */
    public void contactBottomInfo() {
        // Rebuilds the bottom contact list from contactBottomInfoList; deleting an entry removes
        // its view and model without a full rebuild.
        final LinearLayout contactInfoLL = (LinearLayout) findViewById(R.id.contactInfoLL);
        contactInfoLL.removeAllViews();
        for (int x = 0; x < contactBottomInfoList.size(); x++) {
            final ContactBottomInfoModel infoModel = contactBottomInfoList.get(x);
            final CrmContactBottomInfoView view = new CrmContactBottomInfoView(this);
            view.setLeftName(infoModel.getLeftName());
            view.setRightPhone(infoModel.getRightPhone());
            view.setContactInfoViewListener(new CrmContactBottomInfoView.ContactBottomInfoViewListener() {
                @Override
                public void delete() {

                    // Deleting the entry made from the quick fields also empties those fields, so
                    // toggling show_more again does not add it back.
                    if (!infoModel.isContactAdd()) {
                        contactName.setText("");
                        contactPhone.setText("");
                    }
                    contactInfoLL.removeView(view);
                    contactBottomInfoList.remove(infoModel);
                }
            });
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //跳转到个人
                    ToastUtil.getInstance(NewDanweiCustomerActivity.this).show("跳转");
                }
            });

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(params);
            contactInfoLL.addView(view);
        }
    }

    @Override
    public void onClick(View v) {
        // Each case handles one clickable id registered in initView or onclickedLinstener; ids not
        // listed do nothing.
        switch (v.getId()) {
            case R.id.left_icon://返回键
                finish();
                break;
            // Save validates and posts the form; the screen closes only after the server accepts
            // it.
            case R.id.right_text://保存
                setDanweiDataSave();
                break;
            case R.id.search://搜索

                Intent searchIntent = new Intent(this, CrmDanweiSearchActivity.class);
                startActivity(searchIntent);

                break;
            case R.id.show_more:
                // The toggle state is read from the label text itself: "添加更多信息" means collapsed,
                // and any other text is treated as expanded.
                if (moreText.getText().toString().equals("添加更多信息")) {
                    moreText.setText("收起更多消息");
                    gengduoRoot.setVisibility(View.VISIBLE);
                    basicDisplay.setVisibility(View.VISIBLE);
                    contactAddLL.setVisibility(View.GONE);
                    // The quick fields are read as the section expands, so what was typed becomes
                    // a bottom contact before the quick area is hidden.
                    contactName = (EditText) findViewById(R.id.contactName);
                    contactPhone = (EditText) findViewById(R.id.contactPhone);
                    String tempName = contactName.getText().toString();
                    String tempPhone = contactPhone.getText().toString();
                    if (!TextUtils.isEmpty(tempName)) {
                        //1.判断是否已经添加了该名字
                        boolean flag = false;
                        // One entry not added via the contact screen is enough to mark the quick
                        // contact as already listed, so at most one such entry exists at a time.
                        for (ContactBottomInfoModel info : contactBottomInfoList) {
                            //出现一条不是通过添加联系人加入的，则表示已经存在相应的名字
                            if (!info.isContactAdd()) {
                                flag = true;
                            }
                        }
                        //2.如果没有添加相应的名字，则添加
                        if (!flag) {
                            // Only a non-empty name creates an entry; the phone may be empty.
                            ContactBottomInfoModel c = new ContactBottomInfoModel();
                            c.setLeftName(tempName);
                            c.setRightPhone(tempPhone);
                            contactBottomInfoList.add(c);
                            contactBottomInfo();
                        }
                    }

                } else {
                    // Collapsing shows the quick contact fields again and hides the extra
                    // sections.
                    moreText.setText("添加更多信息");
                    basicDisplay.setVisibility(View.GONE);
                    gengduoRoot.setVisibility(View.GONE);
                    contactAddLL.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.attachment://附件
                addfile.setonclicklistener();

                break;
            case R.id.camera://图片
                addImgShowView.addPic();
                break;
            case R.id.zycp:
                Intent zhuyin = new Intent(this, ZhuYingProductActivity.class);
                // The current list is passed in so the editor screen opens with the entries
                // already chosen; the result comes back under ZHUYIN_PRODUCT.
                zhuyin.putExtra("productList", (Serializable) zhuYingProductEntities);
                startActivityForResult(zhuyin, ZHUYIN_PRODUCT);

                break;
            case R.id.shzy:
                Intent shehui = new Intent(this, ShehuiSourceActivity.class);
                shehui.putExtra("resourceList", (Serializable) resourceEntityArrayList);
                startActivityForResult(shehui, SHEHUI_RESOURCE);

                break;
            case R.id.cus_category://客户类别

                // Unlike the other pick lists, this dialog gets only one string;
                // categoryItemCallBack matches its choice by the key "cus_category".
                dialog = new CrmSelectCategoryDialog(this, "cus_category");
                dialog.setCategoryListener(this);
                dialog.show();


                break;
            case R.id.cusStatus://客户状态
                // The first string names the pick list to load and the second is the key that
                // categoryItemCallBack uses to find the field to fill.
                dialog = new CrmSelectCategoryDialog(this, "crm_customer_state", "cusStatus");
                dialog.setCategoryListener(this);
                dialog.show();


                break;
            case R.id.cusResource://客户来源
                dialog = new CrmSelectCategoryDialog(this, "crm_customer_src", "cusResource");
                dialog.setCategoryListener(this);
                dialog.show();

                break;
            case R.id.cusTrade://客户行业

                dialog = new CrmSelectCategoryDialog(this, "crm_industry", "cusTrade");
                dialog.setCategoryListener(this);
                dialog.show();


                break;
            case R.id.jzds:
                Intent compete = new Intent(this, TongYeCompeteActivity.class);
                compete.putExtra("CompeteEntity", (Serializable) competeEntities);
                startActivityForResult(compete, COMPETE_DUISHOU);
                break;
            case R.id.guimo://公司规模

                dialog = new CrmSelectCategoryDialog(this, "crm_staff_size", "guimo");
                dialog.setCategoryListener(this);
                dialog.show();


                break;
            case R.id.xingzhi://公司性质
                dialog = new CrmSelectCategoryDialog(this, "crm_company_nature", "xingzhi");
                dialog.setCategoryListener(this);
                dialog.show();

                break;
            case R.id.qinmidu://公司亲密度

                dialog = new CrmSelectCategoryDialog(this, "crm_intimacy", "qinmidu");
                dialog.setCategoryListener(this);
                dialog.show();


                break;
            case R.id.xinyongdu://信用度

                dialog = new CrmSelectCategoryDialog(this, "crm_credit_type", "xinyongdu");
                dialog.setCategoryListener(this);
                dialog.show();


                break;
            case R.id.jingzhengdu://竟争度

                dialog = new CrmSelectCategoryDialog(this, "crm_competition", "jingzhengdu");
                dialog.setCategoryListener(this);
                dialog.show();


                break;
            case R.id.join_user://客户参与人
                // The contact picker gets "customer_joinuser" as paramKey inside a bundle; its
                // result is read from the static customerJoinUser map, not from the returned
                // intent.
                Intent joinIntent = new Intent(this, Contacts_Activity.class);
                Bundle bundle = new Bundle();
                bundle.putString("paramKey", "customer_joinuser");
                joinIntent.putExtra("bundle", bundle);
                startActivityForResult(joinIntent, CUSTOMER_JOIN_USER);
                break;
            case R.id.contact://添加联系人
                // Started without a result request, so nothing from the new-contact screen is read
                // back here.
                Intent contactIntent = new Intent(this, NewContactsActivity.class);
                startActivity(contactIntent);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each branch needs both its request code and RESULT_OK; cancelled editors leave the
        // current lists and views as they were.
        if ((requestCode == ZHUYIN_PRODUCT) && (resultCode == RESULT_OK)) {

            // The whole list is replaced, not merged, so the returned list must hold every entry
            // the user kept.
            zhuYingProductEntities = (List<ZhuYingProductEntity>) data.getSerializableExtra("productList");
            setZhuYinProductData();

        } else if ((requestCode == COMPETE_DUISHOU) && (resultCode == RESULT_OK)) {
            competeEntities = (List<CompeteEntity>) data.getSerializableExtra("CompeteEntity");
            setCompeteData();


        } else if ((requestCode == SHEHUI_RESOURCE) && (resultCode == RESULT_OK)) {
            resourceEntityArrayList = (List<SocietyResourceEntity>) data
                    .getSerializableExtra("resourceList");
            setSheHuiResourceData();

        } else if (requestCode == IntentRequestCode.INTENT_REQUEST_1010
                && resultCode == RESULT_OK) {//地址选择回调

            // Both the intent and the point must be present, and the saved row index must still be
            // within the list, since rows can be deleted while the location screen is open.
            if (data != null) {
                PoiInfo poiInfo = data.getParcelableExtra("poiInfo");
                if (addressInfoList.size() > addressInfoPosition && poiInfo != null) {
                    AddressInfoModel model = addressInfoList.get(addressInfoPosition);
                    model.setStreet(poiInfo.name);
                    // Coordinates are stored as decimal strings built by concatenation, as the
                    // address model holds them that way.
                    model.setLng(poiInfo.location.longitude + "");
                    model.setLat(poiInfo.location.latitude + "");
                    addressInfo();
                }

            }
        } else if ((requestCode == CrmAddImgShowView.REQUESTCODE_FROM_IMAGE_LIST)
                && (resultCode == RESULT_OK)) {//图片选择回调
            // Image and attachment results go to their own views, which keep the chosen files
            // until save reads them with getAllData.
            addImgShowView.selectImageCallBack(requestCode, data);
        } else if ((requestCode == IntentRequestCode.INTENT_REQUEST_1009)
                && (resultCode == RESULT_OK)) {//附件选择回调
            addfile.selectFileCallBack(requestCode, data);
        } else if (requestCode == CUSTOMER_JOIN_USER) {
            // Ids and names are joined with a leading comma each, then the text up to and
            // including the first comma is cut off. Example: keys "7" and "9" give ",7,9", which
            // becomes "7,9". An empty map leaves "", indexOf gives -1, and substring(0) keeps "".
            String memberIds = "";
            String memberNames = "";
            for (String key : customerJoinUser.keySet()) {
                memberIds = memberIds + "," + key;
                memberNames = memberNames + "," + customerJoinUser.get(key).getName();
            }

            // The names are the label shown to the user and the ids are the value that
            // setDanweiDataSave sends as the participant.
            SelectType joinUserType = new SelectType(memberNames.substring(memberNames.indexOf(",") + 1),memberIds.substring(memberIds.indexOf(",")+1));

            join_user.setSelectType(joinUserType);
        }
    }

    /**
     * 主营产品
     */
    public void setZhuYinProductData() {
        // The first entry fills the zycp title view; each later one adds a 1px gray divider and a
        // 45dp single-line text view with a 105dp left indent. For example, three products put the
        // first in zycp and add four views to zhuyinLL.
        if (zhuYingProductEntities != null) {
            zhuyinLL.removeAllViews();
            String str="";
            for (int x = 0; x < zhuYingProductEntities.size(); x++) {
                ZhuYingProductEntity productEntity = zhuYingProductEntities.get(x);

                // Built fresh for each entry as name、model、market force followed by "星".
                str=productEntity.getProductName() + "、"
                        + productEntity.getProductXinghao() + "、"
                        + productEntity.getMarketForce() + "星";


                if (x == 0) {
                    zycp.setSelectType(new SelectType(str, ""));
                } else {
                    View line = new View(this);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, 1);
                    line.setBackgroundResource(R.color.gray1);
                    line.setLayoutParams(params);
                    zhuyinLL.addView(line);

                    TextView textView = new TextView(this);
                    textView.setText(str);
                    textView.setSingleLine();
                    textView.setGravity(Gravity.CENTER_VERTICAL);
                    LinearLayout.LayoutParams textViewparams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            DisplayUtil.dip2px(this, 45));
                    textViewparams.setMargins(DisplayUtil.dip2px(this, 105), 0,
                            0, 0);
                    textView.setLayoutParams(textViewparams);

                    zhuyinLL.addView(textView);
                }
            }
        }
    }

    /**
     * 同业竞争
     */
    public void setCompeteData() {
        // Same layout as the product list: first entry in jzds, later entries as divider plus
        // indented text in competeLL.
        if (competeEntities != null) {
            competeLL.removeAllViews();
            for (int x = 0; x < competeEntities.size(); x++) {
                CompeteEntity competeEntity = competeEntities.get(x);
                // Shown as name、advantage、disadvantage.
                String str = competeEntity.getName() + "、"
                        + competeEntity.getAdvantage() + "、"
                        + competeEntity.getDisadvantaged();
                if (x == 0) {
                    jzds.setSelectType(new SelectType(str, ""));
                } else {
                    View line = new View(this);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, 1);
                    line.setBackgroundResource(R.color.gray1);
                    line.setLayoutParams(params);
                    competeLL.addView(line);

                    TextView textView = new TextView(this);
                    textView.setText(str);
                    textView.setSingleLine();
                    textView.setGravity(Gravity.CENTER_VERTICAL);
                    LinearLayout.LayoutParams textViewparams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            DisplayUtil.dip2px(this, 45));
                    textViewparams.setMargins(DisplayUtil.dip2px(this, 105), 0,
                            0, 0);
                    textView.setLayoutParams(textViewparams);

                    competeLL.addView(textView);
                }
            }
        }
    }

    /**
     * 设置社会资源数据
     */
    public void setSheHuiResourceData() {
        // Same layout again: first entry in shzy, the rest under resourceLL.
        if (resourceEntityArrayList != null) {
            resourceLL.removeAllViews();
            for (int x = 0; x < resourceEntityArrayList.size(); x++) {
                SocietyResourceEntity resourceEntity = resourceEntityArrayList.get(x);
                // Four parts: name、relationship、phone、description.
                String str = resourceEntity.getName() + "、"
                        + resourceEntity.getRelationShip() + "、"
                        + resourceEntity.getPhone() + "、"
                        + resourceEntity.getDiscription();

                if (x == 0) {
                    shzy.setSelectType(new SelectType(str, ""));
                } else {
                    View line = new View(this);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, 1);
                    line.setBackgroundResource(R.color.gray1);
                    line.setLayoutParams(params);
                    resourceLL.addView(line);

                    TextView textView = new TextView(this);
                    textView.setText(str);
                    textView.setSingleLine();
                    textView.setGravity(Gravity.CENTER_VERTICAL);
                    LinearLayout.LayoutParams textViewparams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            DisplayUtil.dip2px(this, 45));
                    textViewparams.setMargins(DisplayUtil.dip2px(this, 105), 0,
                            0, 0);
                    textView.setLayoutParams(textViewparams);
                    resourceLL.addView(textView);
                }
            }
        }
    }

    /**
     * Reads the whole form into danweiItemModel and posts it; nothing is sent unless the customer
     * name is filled in.
     */
    private void setDanweiDataSave() {
        // The shared request parameters come from the application and are passed to getorganid
        // before the fixed "customId" and the JSON "item" are added.
        Map<String, String> params = InstantMessageApplication.instance.getParams_2();
        InstantMessageApplication.getInstance().getorganid(params);
        params.put("customId", "1");


        String name = cusNameEdit.getText().toString();

        // An empty name stops the save with a toast; no other field is required here.
        if (TextUtils.isEmpty(name)) {
            ToastUtil.getInstance(this).show("请输入客户姓名");
            return;
        } else {
            // Runs on every save, so a second tap after a failed request writes the current values
            // again.
            danweiItemModel.crmCustomer.customerName = name;
            danweiItemModel.crmCustTypeCust.customerTypeId = customerTypeId;

            // Each pick-list value is copied only when a choice exists, and any exception while
            // reading it is dropped so that one field cannot stop the save.
            if (cusStatus.getSelectType() != null) {
                try {
                    danweiItemModel.crmCustomer.customerState = cusStatus.getSelectType().getLabelValue();
                } catch (Exception e) {

                }
            }
            if (cusResource.getSelectType() != null) {
                try {
                    danweiItemModel.crmCustomer.customerSrc = cusResource.getSelectType().getLabelValue();

                } catch (Exception e) {

                }

            }
            if (cusTrade.getSelectType() != null) {
                try {
                    danweiItemModel.crmCustomer.industry = cusTrade.getSelectType().getLabelValue();

                } catch (Exception e) {

                }
            }
            if (guimo.getSelectType() != null) {
                try {
                    danweiItemModel.crmCustomer.scale = guimo.getSelectType().getLabelValue();

                } catch (Exception e) {

                }
            }
            if (xingzhi.getSelectType() != null) {
                try {
                    danweiItemModel.crmCustomer.nature = xingzhi.getSelectType().getLabelValue();

                } catch (Exception e) {

                }
            }
            if (qinmidu.getSelectType() != null) {

                try {
                    danweiItemModel.crmCustomer.intimacy = qinmidu.getSelectType().getLabelValue();

                } catch (Exception e) {

                }
            }
            if (xinyongdu.getSelectType() != null) {
                try {
                    danweiItemModel.crmCustomer.credit = xinyongdu.getSelectType().getLabelValue();

                } catch (Exception e) {

                }
            }
            if (jingzhengdu.getSelectType() != null) {

                try {
                    danweiItemModel.crmCustomer.competitiveness = jingzhengdu.getSelectType().getLabelValue();
                } catch (Exception e) {

                }
            }

            // This list is cleared only when there are rows, while the lists below are cleared
            // every time before they are refilled.
            if (contactInfoList != null && contactInfoList.size() > 0) {
                danweiItemModel.crmOgranContact.clear();
                for (int x = 0; x < contactInfoList.size(); x++) {
                    SelectType selectType = contactInfoList.get(x).getSelectType();
                    // A row is sent only if its type has both a label and a value; its typed text
                    // is sent even when empty.
                    if (selectType != null && !TextUtils.isEmpty(selectType.getLabelName()) && !TextUtils.isEmpty(selectType.getLabelValue())) {
                        danweiItemModel.crmOgranContact.add(new DanweiItemModel.CrmOgranContact(selectType.getLabelValue(), contactInfoList.get(x).getEditContent()));
                    }
                }
            }

            // Clearing first keeps a repeated save from sending each product twice.
            danweiItemModel.crmProduct.clear();
            if (zhuYingProductEntities != null && zhuYingProductEntities.size() > 0) {
                for (int x = 0; x < zhuYingProductEntities.size(); x++) {
                    ZhuYingProductEntity productEntity = zhuYingProductEntities.get(x);
                    danweiItemModel.crmProduct.add(new DanweiItemModel.CrmProduct(productEntity.getProductName(), productEntity.getProductXinghao(), productEntity.getMarketForce()));
                }
            }

            danweiItemModel.crmTradeCompetition.clear();
            if (competeEntities != null && competeEntities.size() > 0) {
                for (int x = 0; x < competeEntities.size(); x++) {
                    CompeteEntity competeEntity = competeEntities.get(x);
                    danweiItemModel.crmTradeCompetition.add(new DanweiItemModel.CrmTradeCompetition(competeEntity.getName(), competeEntity.getAdvantage(), competeEntity.getDisadvantaged()));
                }
            }
            danweiItemModel.crmOrganRelationship.clear();
            if (resourceEntityArrayList != null && resourceEntityArrayList.size() > 0) {
                for (int x = 0; x < resourceEntityArrayList.size(); x++) {
                    SocietyResourceEntity resourceEntity = resourceEntityArrayList.get(x);
                    danweiItemModel.crmOrganRelationship.add(new DanweiItemModel.CrmOrganRelationship(resourceEntity.getName(), resourceEntity.getRelationShip(), resourceEntity.getPhone(), resourceEntity.getDiscription()));
                }
            }
            danweiItemModel.crmOrganCustomerAddr.clear();
            if (addressInfoList != null && addressInfoList.size() > 0) {
                for (int x = 0; x < addressInfoList.size(); x++) {
                    AddressInfoModel model = addressInfoList.get(x);
                    danweiItemModel.crmOrganCustomerAddr.add(new DanweiItemModel.CrmOrganCustomerAddr(model.getProvinceId(), model.getCityId(), model.getDistrictId(), model.getStreet(), model.getLng(), model.getLat()));
                }
            }
            // Only the id, name and size of each uploaded file or image are sent, taken from what
            // the two views hold now.
            danweiItemModel.fileList.clear();
            List<FileList> uploadFiles = addfile.getAllData();
            if (uploadFiles != null && uploadFiles.size() > 0) {
                for (int x = 0; x < uploadFiles.size(); x++) {
                    FileList fileList = uploadFiles.get(x);

                    danweiItemModel.fileList.add(new DanweiItemModel.UploadFileInfo(fileList.getFileId(), fileList.getFileName(), fileList.getFileSize()));
                }
            }

            danweiItemModel.imgList.clear();
            List<UploadFile> uploadImages = addImgShowView.getAllData();
            if (uploadImages != null && uploadImages.size() > 0) {
                for (int x = 0; x < uploadImages.size(); x++) {
                    UploadFile uploadFile = uploadImages.get(x);
                    danweiItemModel.imgList.add(new DanweiItemModel.UploadImageInfo(uploadFile.getFileId(), uploadFile.getFileName(), uploadFile.getFileSize()));
                }
            }
            // The remark is always overwritten, with an empty string when the field is blank.
            danweiItemModel.crmCustomer.remark = beizhu.getText().toString();
            // The participant value is the comma-joined id string built in onActivityResult from
            // customerJoinUser.
            if (join_user.getSelectType() != null) {
                try {
                    danweiItemModel.crmCustomerOwner.participant = join_user.getSelectType().getLabelValue();

                } catch (Exception e) {

                }
            }

            // The whole model, including fields set by an incoming model and not changed here,
            // becomes the single JSON string under "item".
            Gson gson = new Gson();
            String item = gson.toJson(danweiItemModel);
            params.put("item", item);

            // The Request helper posts the parameters to the save address and reports back through
            // onSuccess or onError.
            new Request<BaseResponse>().loadDataPost(HttpConfig.CRM_NEW_DANWEI_SAVE, BaseResponse.class, null, params, new Request.OnNetWorkListener<BaseResponse>() {

                @Override
                public void onSuccess(BaseResponse object) {
                    // Only a valid response shows success, notifies listeners and closes the
                    // screen; a null response shows an error, and a non-null invalid one leaves
                    // the screen open with no message.
                    if (object != null) {
                        if (object.isVaild()) {
                            ToastUtil.getInstance(NewDanweiCustomerActivity.this).show("添加成功");
                            // The event carries no data, only the type that tells subscribers the
                            // unit customer data changed.
                            PandaEventBusObject eventBusObject = new PandaEventBusObject(null, PandaEventBusObject.CRM_DANWEI_CUS_UPDATE_DATA);
                            EventBus.getDefault().post(eventBusObject);

                            finish();
                        }
                    } else {
                        ToastUtil.getInstance(NewDanweiCustomerActivity.this).show("数据请求错误");
                    }
                }


                @Override
                public void onError() {
                    // A network failure leaves the form filled in, so the user can tap save again.
                    ToastUtil.getInstance(NewDanweiCustomerActivity.this).show("数据请求错误");
                }
            });
        }
    }

    @Override
    public void categoryItemCallBack(String requestCode, String label, String value) {
        // The request code is the key given when the dialog was built in onClick or contactInfo; a
        // key not listed here changes nothing.
        if (requestCode.equals("cusStatus")) {
            cusStatus.setSelectType(new SelectType(label, value));
        } else if (requestCode.equals("cusResource")) {
            cusResource.setSelectType(new SelectType(label, value));
        } else if (requestCode.equals("cusTrade")) {
            cusTrade.setSelectType(new SelectType(label, value));
        } else if (requestCode.equals("guimo")) {
            guimo.setSelectType(new SelectType(label, value));
        } else if (requestCode.equals("xingzhi")) {
            xingzhi.setSelectType(new SelectType(label, value));
        } else if (requestCode.equals("qinmidu")) {
            qinmidu.setSelectType(new SelectType(label, value));
        } else if (requestCode.equals("xinyongdu")) {
            xinyongdu.setSelectType(new SelectType(label, value));
        } else if (requestCode.equals("jingzhengdu")) {
            jingzhengdu.setSelectType(new SelectType(label, value));
        } else if (requestCode.equals("contactInfoSelect")) {
            // The index check covers rows deleted while the dialog was open; the rebuild then
            // shows the row's new type label and hint.
            if (contactInfoList != null && contactInfoList.size() > contactInfoPosition) {
                contactInfoList.get(contactInfoPosition).setSelectType(new SelectType(label, value));
                contactInfo();
            }
        } else if (requestCode.equals("cus_category")) {
            // The category choice is shown on screen but not copied into the saved item by
            // setDanweiDataSave.
            cusCategory.setSelectType(new SelectType(label, value));
        }


    }
}
