/*
 * Shows a single-choice list of CRM options and hands the picked one back to the caller. onCreate
 * reads the dataType, customerId and selecttype extras, sets the title and starts one POST request
 * chosen by dataType. Each request's listener passes the parsed response, or null on error, to a
 * matching success method. That method turns the response's entries into SelectType rows and loads
 * them into the one shared CommonAdapter. Tapping a row returns that SelectType under the
 * selecttype key with RESULT_OK and finishes; the back icon finishes without a result.
 */
package com.cytalin.instantmessage.ui.crm.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.config.HttpConfig;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.ui.crm.adapter.CommonAdapter;
import com.cytalin.instantmessage.ui.crm.model.AddressTypeEntity;
import com.cytalin.instantmessage.ui.crm.model.ClueSrcEntity;
import com.cytalin.instantmessage.ui.crm.model.CompetitionEntity;
import com.cytalin.instantmessage.ui.crm.model.CrmContactClassList;
import com.cytalin.instantmessage.ui.crm.model.CrmContactModel;
import com.cytalin.instantmessage.ui.crm.model.CrmDanweiCategoryListModel;
import com.cytalin.instantmessage.ui.crm.model.CustomerSrcEntity;
import com.cytalin.instantmessage.ui.crm.model.CustomerStaffSizeEntity;
import com.cytalin.instantmessage.ui.crm.model.CustomerTypeEntity;
import com.cytalin.instantmessage.ui.crm.model.GenjinStatusEntity;
import com.cytalin.instantmessage.ui.crm.model.IndustryEntity;
import com.cytalin.instantmessage.ui.crm.model.IntimacyEntity;
import com.cytalin.instantmessage.ui.crm.model.ProdutQualityEntity;
import com.cytalin.instantmessage.ui.crm.model.PurposeEntity;
import com.cytalin.instantmessage.ui.crm.model.SaleStageEntity;
import com.cytalin.instantmessage.ui.crm.model.SelectCustomerEntity;
import com.cytalin.instantmessage.ui.crm.model.SelectType;
import com.cytalin.instantmessage.ui.crm.model.SexEntity;
import com.cytalin.instantmessage.ui.crm.model.ShangJiEntity;
import com.cytalin.instantmessage.ui.crm.model.SocietyResourceTypeEntity;
import com.cytalin.instantmessage.ui.crm.response.AddressTypeResponse;
import com.cytalin.instantmessage.ui.crm.response.ClueSrcResponse;
import com.cytalin.instantmessage.ui.crm.response.CompetitionResponse;
import com.cytalin.instantmessage.ui.crm.response.CrmContactResponse;
import com.cytalin.instantmessage.ui.crm.response.CrmCusClassifyResponse;
import com.cytalin.instantmessage.ui.crm.response.CustomerSrcResponse;
import com.cytalin.instantmessage.ui.crm.response.CustomerStaffSizeResponse;
import com.cytalin.instantmessage.ui.crm.response.CustomerTypeResponse;
import com.cytalin.instantmessage.ui.crm.response.GenjinGouTongCustomerResponse;
import com.cytalin.instantmessage.ui.crm.response.GenjinStatusResponse;
import com.cytalin.instantmessage.ui.crm.response.IndustryResponse;
import com.cytalin.instantmessage.ui.crm.response.IntimacyResponse;
import com.cytalin.instantmessage.ui.crm.response.ProductQualityResponse;
import com.cytalin.instantmessage.ui.crm.response.PurposeResponse;
import com.cytalin.instantmessage.ui.crm.response.SaleStageResponse;
import com.cytalin.instantmessage.ui.crm.response.SelectCustomerResponse;
import com.cytalin.instantmessage.ui.crm.response.SexResponse;
import com.cytalin.instantmessage.ui.crm.response.SocietyResourceTypeResponse;
import com.cytalin.instantmessage.ui.crm.xiansuo.model.XianSuoEntity;
import com.cytalin.instantmessage.ui.crm.xiansuo.model.XianSuoTypyeEntity;
import com.cytalin.instantmessage.ui.crm.xiansuo.response.XianSuoTypeResponse;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * @描述：通用的单选页面：客户类型、客户行业、客户来源、人员规模、亲密度、产品质量等可进行单选的
 */
public class CommonSelectActivity extends Activity implements View.OnClickListener {
    /**
     * Shows the option rows. Its item click handler, attached in setListener, ends the screen with
     * the tapped row.
     */
    private ListView listView;
    /**
     * The one adapter every loader fills. Whichever response arrives clears it and adds its own
     * rows.
     */
    private CommonAdapter adapter;
    /**
     * Title bar text. onCreate sets it to the label for the chosen dataType before the request
     * goes out, so the title shows while the list is still empty.
     */
    private TextView tvTitle;
    /**
     * String code from the intent, "1" to "22", that picks both the title and the request. Any
     * other value, null included, matches no branch, so the title is left unset and no request is
     * sent.
     */
    private String dataType;
    /**
     * Customer id from the caller. The contact list request (dataType 15) sends it as a parameter.
     * Codes 21 and 22 use it as the one id to leave out of their lists. The other loaders ignore
     * it.
     */
    private String customerId;
    /**
     * Static copy of the selecttype extra, replaced on each onCreate. Being public, it is visible
     * to other classes; a tap on a row does not change it.
     */
    public static SelectType type;

    /**
     * Reads the extras, builds the views and the click listener, then runs the dataType branch.
     * Example: dataType "7" sets the title to the address type label and calls getAddressType; the
     * list stays empty until that request answers.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_type);
        // Both string extras are null when the caller omits them. With a null customerId, the
        // equals checks in codes 21 and 22 are never true, so nothing is left out.
        customerId = getIntent().getStringExtra("customerId");
        dataType = getIntent().getStringExtra("dataType");
        // The cast takes whatever Serializable the caller stored under selecttype; when the extra
        // is absent the static field becomes null.
        type = (SelectType) getIntent().getSerializableExtra("selecttype");
        // initView has to run before the branch below: the branches write to tvTitle, and the
        // responses fill the adapter that initView creates. setListener has to follow initView
        // because it needs listView to be found first.
        initView();
        setListener();
        // Comparing with "1".equals(dataType) rather than dataType.equals("1") keeps a missing
        // extra from throwing. Only one branch can match, so onCreate starts at most one request.
        if ("1".equals(dataType)) {
            tvTitle.setText("客户类型");
            // 客户类型
            getCustomerTypeList();
        } else if ("2".equals(dataType)) {
            tvTitle.setText("所属行业");
            // 获得客户行业
            getCustomerIndustry();
        } else if ("3".equals(dataType)) {
            tvTitle.setText("客户来源");
            // 获得客户来源
            getCustomerSrc();
        } else if ("4".equals(dataType)) {
            tvTitle.setText("人员规模");
            // 获得客户人员规模
            getCustomerStaff();
        } else if ("5".equals(dataType)) {
            tvTitle.setText("亲密度");
            // 获得客户亲密度
            getCustomerIntimacy();
        } else if ("6".equals(dataType)) {
            tvTitle.setText("产品质量");
            // 获得产品质量
            getProductQuality();
        } else if ("7".equals(dataType)) {
            tvTitle.setText("地址类型");
            // 获得地址类型
            getAddressType();
        } else if ("8".equals(dataType)) {
            tvTitle.setText("竞争程度");
            // 获得竞争程度
            getCompetition();
        } else if ("9".equals(dataType)) {
            tvTitle.setText("联系类型");
            // 获得联系类型
            getContactType();
        } else if ("10".equals(dataType)) {
            tvTitle.setText("社会资源类型");
            // 获得社会资源类型
            getSocietyResourceType();
        } else if ("11".equals(dataType)) {
            // Codes 11 and 20 share this title but read different data. Code 11 posts to
            // CRM_CONTACT_CUSTOMER_LIST; code 20 reads the customer list from the follow-up
            // endpoint.
            tvTitle.setText("客户");
            // 客户
            getCustomerList();
        } else if ("12".equals(dataType)) {
            tvTitle.setText("性别");
            // 性别
            getSexList();
        } else if ("13".equals(dataType)) {
            tvTitle.setText("线索来源");
        // 线索来源
            getClueSrcList();
        } else if ("14".equals(dataType)) {
            tvTitle.setText("跟进状态");
            // 跟进状态
            getGenjinStatusList();
        } else if ("15".equals(dataType)) {
            // This is the one loader whose request carries the customerId extra, so the caller
            // needs to set it for code 15.
            tvTitle.setText("联系人");
            // 联系人
            getContactList();
        } else if ("16".equals(dataType)) {
            tvTitle.setText("销售阶段");
            // 销售阶段
            saleStageList();
        } else if ("17".equals(dataType)) {
            tvTitle.setText("意向");
            // 意向
            purposeList();
        } else if ("18".equals(dataType)) {
            // Codes 18, 19 and 20 all post to CRM_GENJIN_GOUTONG_CUSTOMER_LIST with the same
            // response type. They differ only in which list of the response they turn into rows.
            tvTitle.setText("商机");
            // 商机
            genjinGouTongShangjiList();
        } else if ("19".equals(dataType)) {
            tvTitle.setText("线索");
            // 线索
            genjinGouTongXiansuoList();
        } else if ("20".equals(dataType)) {
            tvTitle.setText("客户");
            // 客户
            genjinGouTongCustomerList();
        } else if ("21".equals(dataType)) {
            // Codes 21 and 22 differ from the rest in two ways: they drop the entry whose id
            // equals customerId, and they show a toast when the request fails.
            tvTitle.setText("客户分类");
            getCrmCustomerTypeList();
        } else if ("22".equals(dataType)) {
            tvTitle.setText("线索分类");
            // 线索分类
            getXianSuoTypeList();
        }
    }

    /**
     * @描述: 获得线索分类列表
     */
    private void getXianSuoTypeList() {
        // getParams_2() supplies the base parameter map; this request adds nothing to it.
        Map<String, String> params = InstantMessageApplication.instance.getParams_2();
        // The response is parsed into XianSuoTypeResponse, and both callbacks end in
        // xiansuoTypeSuccess.
        new Request<XianSuoTypeResponse>().loadDataPost(HttpConfig.CRM_CLUE_TYPE_LIST, XianSuoTypeResponse.class,
                null, params,
                new Request.OnNetWorkListener<XianSuoTypeResponse>() {
                    @Override
                    public void onSuccess(XianSuoTypeResponse object) {
                        xiansuoTypeSuccess(object);
                    }
                    @Override
                    public void onError() {
                        // Passing null sends a network failure down the same toast path as an
                        // invalid response.
                        xiansuoTypeSuccess(null);
                    }
                });
    }
    /**
     * Checks in three levels. A null response, or one where isVaild() is false, shows the error
     * toast. A valid response with a null type list changes nothing and shows no toast. Otherwise
     * the rows are rebuilt.
     */
    private void xiansuoTypeSuccess(XianSuoTypeResponse object) {
        if (object != null) {
            if (object.isVaild()) {
                if (object.getCrmClueTypeList() != null) {
                    // 成功
                    List<SelectType> resultList = new ArrayList<SelectType>();
                    for (XianSuoTypyeEntity entry : object.getCrmClueTypeList()) {
                        // Skips the entry whose clue type id equals customerId. Example: ids "1",
                        // "3", "5" with customerId "3" give rows for "1" and "5". With customerId
                        // null no entry is skipped, because equals(null) is false.
                        if (!entry.getClueTypeId().equals(customerId)){
                            resultList.add(new SelectType(entry.getTypeName(), entry
                                    .getClueTypeId()));
                        }
                    }

                    // Clears the adapter and then hands it the new list, the same final step every
                    // loader uses. An empty resultList therefore leaves the screen empty.
                    adapter.clear();
                    adapter.addData(resultList);
                }
            } else {
                // Same message for an invalid response here and for a null one in the outer else.
                ToastUtil.getInstance(this).show("数据请求错误");
            }
        } else {
            ToastUtil.getInstance(this).show("数据请求错误");
        }
    }
    /**
     * @描述: 获得客户分类列表
     */
    private void getCrmCustomerTypeList() {
        // Customer categories use the base parameters and post to CRM_DANWEI_CUS_CATEGORY_LIST.
        Map<String, String> params = InstantMessageApplication.instance.getParams_2();
        // The parse target here is the model class CrmDanweiCategoryListModel itself, not one of
        // the Response classes the other loaders use.
        new Request<CrmDanweiCategoryListModel>().loadDataPost(HttpConfig.CRM_DANWEI_CUS_CATEGORY_LIST, CrmDanweiCategoryListModel.class,
                null, params,
                new Request.OnNetWorkListener<CrmDanweiCategoryListModel>() {
                    @Override
                    public void onSuccess(CrmDanweiCategoryListModel object) {
                        crmCustomerTypeSuccess(object);
                    }
                    @Override
                    public void onError() {
                        crmCustomerTypeSuccess(null);
                    }
                });
    }
    /**
     * Follows the same three-level check as xiansuoTypeSuccess. The list comes from the public
     * field customerTypeMap, whose elements are the nested CusTomerTypeMap type.
     */
    private void crmCustomerTypeSuccess(CrmDanweiCategoryListModel object) {
        if (object != null) {
            if (object.isVaild()) {
                if (object.customerTypeMap != null) {
                    // 成功
                    List<SelectType> resultList = new ArrayList<SelectType>();
                    for (CrmDanweiCategoryListModel.CusTomerTypeMap entry : object.customerTypeMap) {
                        // Same exclusion rule as the clue types: passing a category id through
                        // customerId removes just that category from the choices.
                        if (!entry.getCustomerTypeId().equals(customerId)){
                            resultList.add(new SelectType(entry.getTypeName(), entry
                                    .getCustomerTypeId()));
                        }
                    }

                    adapter.clear();
                    adapter.addData(resultList);
                }
            } else {
                ToastUtil.getInstance(this).show("数据请求错误");
            }
        } else {
            ToastUtil.getInstance(this).show("数据请求错误");
        }
    }

    /**
     * Looks up the title, back icon and list in activity_customer_type. It attaches a new
     * CommonAdapter and registers the activity as the back icon's click listener.
     */
    private void initView() {
        tvTitle = (TextView) findViewById(R.id.title);
        findViewById(R.id.left_icon).setOnClickListener(this);
        listView = (ListView) findViewById(R.id.listview);
        adapter = new CommonAdapter(this);
        listView.setAdapter(adapter);
    }

    private void setListener() {
        // The row is read back from the adapter by position. It is therefore the SelectType built
        // by whichever loader last filled the list.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // This local variable shadows the static field of the same name, so a tap does not
                // alter the static field.
                SelectType type = (SelectType) parent.getAdapter().getItem(position);
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // The result uses the same selecttype key that onCreate reads, so the caller
                // passes a SelectType in and reads one back under a single key.
                bundle.putSerializable("selecttype", type);
                intent.putExtras(bundle);
                // RESULT_OK together with the extras tells the caller that a row was chosen.
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * @描述: 获得客户类型列表
     */
    private void getCustomerTypeList() {
        // Customer types use the base parameters and post to CRM_CUSTOMER_TYPE.
        Map<String, String> params = InstantMessageApplication.instance.getParams_2();
        new Request<CustomerTypeResponse>().loadDataPost(HttpConfig.CRM_CUSTOMER_TYPE, CustomerTypeResponse.class,
                null, params,
                new Request.OnNetWorkListener<CustomerTypeResponse>() {
                    @Override
                    public void onSuccess(CustomerTypeResponse object) {
                        customerTypeSuccess(object);
                    }
                    @Override
                    public void onError() {
                        customerTypeSuccess(null);
                    }
                });
    }
    /**
     * Unlike codes 21 and 22, a null or invalid response here shows no toast and leaves the list
     * as it was.
     */
    private void customerTypeSuccess(CustomerTypeResponse object) {
        if (object != null && object.isVaild()) {
            //添加数据
            assembleCustomerTypeData(object.getCrmCustomerTypeList());
        }
    }
    /**
     * Uses each entry's typeName as the row label and its customerTypeId as the row id. Rows keep
     * the server's order and none are left out.
     */
    private void assembleCustomerTypeData(List<CustomerTypeEntity> list) {
        List<SelectType> resultList = new ArrayList<SelectType>();
        for (CustomerTypeEntity customerType : list) {
            SelectType selectType = new SelectType(customerType.getTypeName(), customerType.getCustomerTypeId());
            resultList.add(selectType);
        }
        adapter.clear();
        adapter.addData(resultList);
    }


    /**
     * @描述: 获得亲密度列表
     */
    private void getCustomerIntimacy() {
        // Intimacy levels post to CRM_CUSTOMER_INTIMACY with the base parameters.
        Map<String, String> params = InstantMessageApplication.instance.getParams_2();
        new Request<IntimacyResponse>().loadDataPost(HttpConfig.CRM_CUSTOMER_INTIMACY, IntimacyResponse.class,
                null, params,
                new Request.OnNetWorkListener<IntimacyResponse>() {
            @Override
            public void onSuccess(IntimacyResponse object) {
                customerIntimacySuccess(object);
            }
            @Override
            public void onError() {
                customerIntimacySuccess(null);
            }
        });
    }
    /**
     * A valid response passes getCrmIntimacyList() on; a null or invalid one is dropped without a
     * message.
     */
    private void customerIntimacySuccess(IntimacyResponse object) {
        if (object != null && object.isVaild()) {
            //添加数据
            assembleCustomerIntimacyData(object.getCrmIntimacyList());
        }
    }
    /**
     * Intimacy entries are label/value pairs: the label becomes the row text, and the value
     * becomes the row id the caller receives on selection.
     */
    private void assembleCustomerIntimacyData(List<IntimacyEntity> list) {
        List<SelectType> resultList = new ArrayList<SelectType>();
        for (IntimacyEntity intimacy : list) {
            SelectType selectType = new SelectType(intimacy.getLabel(), intimacy.getValue());
            resultList.add(selectType);
        }
        adapter.clear();
        adapter.addData(resultList);
    }


    /**
     * @描述: 获得客户行业列表
     */
    private void getCustomerIndustry() {
        // Industries post to CRM_CUSTOMER_INDUSTRY, and both callbacks feed
        // customerIndustrySuccess.
        Map<String, String> params = InstantMessageApplication.instance.getParams_2();
        new Request<IndustryResponse>().loadDataPost(HttpConfig.CRM_CUSTOMER_INDUSTRY, IndustryResponse.class,
                null, params,
                new Request.OnNetWorkListener<IndustryResponse>() {
                    @Override
                    public void onSuccess(IndustryResponse object) {
                        customerIndustrySuccess(object);
                    }
                    @Override
                    public void onError() {
                        customerIndustrySuccess(null);
                    }
                });
    }
    /**
     * Same null-or-invalid guard as the other list loaders; only a valid response reaches the
     * assembler.
     */
    private void customerIndustrySuccess(IndustryResponse object) {
        if (object != null && object.isVaild()) {
            //添加数据
            assembleCustomerIndustryData(object.getCrmIndustryList());
        }
    }
    /**
     * Each industry label/value pair becomes one row in server order. An empty list clears the
     * adapter and adds nothing.
     */
    private void assembleCustomerIndustryData(List<IndustryEntity> list) {
        List<SelectType> resultList = new ArrayList<SelectType>();
        for (IndustryEntity industry : list) {
            SelectType selectType = new SelectType(industry.getLabel(), industry.getValue());
            resultList.add(selectType);
        }
        adapter.clear();
        adapter.addData(resultList);
    }

    /**
     * @描述: 获得客户来源列表
     */
    private void getCustomerSrc() {
        // Customer sources post to CRM_CUSTOMER_SRC_LIST with the base parameters.
        Map<String, String> params = InstantMessageApplication.instance.getParams_2();
        new Request<CustomerSrcResponse>().loadDataPost(HttpConfig.CRM_CUSTOMER_SRC_LIST, CustomerSrcResponse.class,
                null, params,
                new Request.OnNetWorkListener<CustomerSrcResponse>() {
                    @Override
                    public void onSuccess(CustomerSrcResponse object) {
                        customerSrcSuccess(object);
                    }

                    @Override
                    public void onError() {
                        customerSrcSuccess(null);
                    }
                });
    }
    /**
     * Passes getCrmSrcList() on when the response is non-null and valid.
     */
    private void customerSrcSuccess(CustomerSrcResponse object) {
        if (object != null && object.isVaild()) {
            //添加数据
            assembleCustomerSrcData(object.getCrmSrcList());
        }
    }
    /**
     * Builds one row per source, with the label as text and the value as id.
     */
    private void assembleCustomerSrcData(List<CustomerSrcEntity> list) {
        List<SelectType> resultList = new ArrayList<SelectType>();
        for (CustomerSrcEntity customerSrc : list) {
            SelectType selectType = new SelectType(customerSrc.getLabel(), customerSrc.getValue());
            resultList.add(selectType);
        }
        adapter.clear();
        adapter.addData(resultList);
    }


    /**
     * @描述: 获得客户人员规模列表
     */
    private void getCustomerStaff() {
        // Staff size ranges post to CRM_CUSTOMER_STAFF_SIZE.
        Map<String, String> params = InstantMessageApplication.instance.getParams_2();
        new Request<CustomerStaffSizeResponse>().loadDataPost(HttpConfig.CRM_CUSTOMER_STAFF_SIZE, CustomerStaffSizeResponse.class,
                null, params,
                new Request.OnNetWorkListener<CustomerStaffSizeResponse>() {
                    @Override
                    public void onSuccess(CustomerStaffSizeResponse object) {
                        customerStaffSuccess(object);
                    }
                    @Override
                    public void onError() {
                        customerStaffSuccess(null);
                    }
                });
    }
    /**
     * Passes getCrmStaffSizeList() on when the response is non-null and valid.
     */
    private void customerStaffSuccess(CustomerStaffSizeResponse object) {
        if (object != null && object.isVaild()) {
            //添加数据
            assembleCustomerStaffData(object.getCrmStaffSizeList());
        }
    }
    /**
     * Row text is the size label. The row id is the entry's value, which is what the caller gets
     * back.
     */
    private void assembleCustomerStaffData(List<CustomerStaffSizeEntity> list) {
        List<SelectType> resultList = new ArrayList<SelectType>();
        for (CustomerStaffSizeEntity customerStaff : list) {
            SelectType selectType = new SelectType(customerStaff.getLabel(), customerStaff.getValue());
            resultList.add(selectType);
        }
        adapter.clear();
        adapter.addData(resultList);
    }


    /**
     * @描述: 获得产品质量列表
     */
    private void getProductQuality() {
        // Product quality options post to CRM_PRODUCT_QUALITY_LIST.
        Map<String, String> params = InstantMessageApplication.instance.getParams_2();
        new Request<ProductQualityResponse>().loadDataPost(HttpConfig.CRM_PRODUCT_QUALITY_LIST, ProductQualityResponse.class,
                null, params,
                new Request.OnNetWorkListener<ProductQualityResponse>() {
                    @Override
                    public void onSuccess(ProductQualityResponse object) {
                        productQualitySuccess(object);
                    }
                    @Override
                    public void onError() {
                        productQualitySuccess(null);
                    }
                });
    }
    /**
     * Reads getCrmProductQualityList() from a valid response; a failure leaves the list unchanged.
     */
    private void productQualitySuccess(ProductQualityResponse object) {
        if (object != null && object.isVaild()) {
            //添加数据
            assembleProductQualityData(object.getCrmProductQualityList());
        }
    }
    /**
     * Maps each ProdutQualityEntity's label and value into a row.
     */
    private void assembleProductQualityData(List<ProdutQualityEntity> list) {
        List<SelectType> resultList = new ArrayList<SelectType>();
        for (ProdutQualityEntity productQuality : list) {
            SelectType selectType = new SelectType(productQuality.getLabel(), productQuality.getValue());
            resultList.add(selectType);
        }
        adapter.clear();
        adapter.addData(resultList);
    }

    /**
     * @描述: 获得社会资源类型列表
     */
    private void getSocietyResourceType() {
        // Social resource types post to CRM_SOCIETY_RESOURCE_TYPE.
        Map<String, String> params = InstantMessageApplication.instance.getParams_2();
        new Request<SocietyResourceTypeResponse>().loadDataPost(HttpConfig.CRM_SOCIETY_RESOURCE_TYPE, SocietyResourceTypeResponse.class,
                null, params,
                new Request.OnNetWorkListener<SocietyResourceTypeResponse>() {
                    @Override
                    public void onSuccess(SocietyResourceTypeResponse object) {
                        SocietyResourceTypeSuccess(object);
                    }
                    @Override
                    public void onError() {
                        SocietyResourceTypeSuccess(null);
                    }
                });
    }
    /**
     * Called from both callbacks of getSocietyResourceType; it passes
     * getCrmSocietyResourceTypeList() on only for a valid response.
     */
    private void SocietyResourceTypeSuccess(SocietyResourceTypeResponse object) {
        if (object != null && object.isVaild()) {
            //添加数据
            assembleSocietyResourceTypeData(object.getCrmSocietyResourceTypeList());
        }
    }
    /**
     * Label becomes the row text and value the row id, in server order.
     */
    private void assembleSocietyResourceTypeData(List<SocietyResourceTypeEntity> list) {
        List<SelectType> resultList = new ArrayList<SelectType>();
        for (SocietyResourceTypeEntity resourceType : list) {
            SelectType selectType = new SelectType(resourceType.getLabel(), resourceType.getValue());
            resultList.add(selectType);
        }
        adapter.clear();
        adapter.addData(resultList);
    }

    /**
     * @描述: 获得地址类型列表
     */
    private void getAddressType() {
        // Address types post to CRM_ADDRESS_TYPE with the base parameters.
        Map<String, String> params = InstantMessageApplication.instance.getParams_2();
        new Request<AddressTypeResponse>().loadDataPost(HttpConfig.CRM_ADDRESS_TYPE, AddressTypeResponse.class,
                null, params,
                new Request.OnNetWorkListener<AddressTypeResponse>() {
                    @Override
                    public void onSuccess(AddressTypeResponse object) {
                        addressTypeSuccess(object);
                    }
                    @Override
                    public void onError() {
                        addressTypeSuccess(null);
                    }
                });
    }
    /**
     * Reads getCrmAddrTypeList() from a valid response.
     */
    private void addressTypeSuccess(AddressTypeResponse object) {
        if (object != null && object.isVaild()) {
            //添加数据
            assembleAddressTypeData(object.getCrmAddrTypeList());
        }
    }
    /**
     * One row per address type, built from its label and value.
     */
    private void assembleAddressTypeData(List<AddressTypeEntity> list) {
        List<SelectType> resultList = new ArrayList<SelectType>();
        for (AddressTypeEntity addressType : list) {
            SelectType selectType = new SelectType(addressType.getLabel(), addressType.getValue());
            resultList.add(selectType);
        }
        adapter.clear();
        adapter.addData(resultList);
    }


    /**
     * @描述: 获得联系类型列表
     */
    private void getContactType() {
        // Contact types come from CRM_CONTACT_FENLEI_LIST and are parsed as
        // CrmCusClassifyResponse.
        Map<String, String> params = InstantMessageApplication.instance.getParams_2();
        new Request<CrmCusClassifyResponse>().loadDataPost(HttpConfig.CRM_CONTACT_FENLEI_LIST, CrmCusClassifyResponse.class,
                null, params,
                new Request.OnNetWorkListener<CrmCusClassifyResponse>() {
                    @Override
                    public void onSuccess(CrmCusClassifyResponse object) {
                        contactTypeSuccess(object);
                    }
                    @Override
                    public void onError() {
                        contactTypeSuccess(null);
                    }
                });
    }
    /**
     * Reads the public field crmContactClassList directly, where most loaders here call a getter.
     */
    private void contactTypeSuccess(CrmCusClassifyResponse object) {
        if (object != null && object.isVaild()) {
            //添加数据
            assembleContactTypeData(object.crmContactClassList);
        }
    }
    /**
     * Row label is typeName and row id is contactClassId, both read as public fields of
     * CrmContactClassList.
     */
    private void assembleContactTypeData(List<CrmContactClassList> list) {
        List<SelectType> resultList = new ArrayList<SelectType>();
        for (CrmContactClassList contactType : list) {
            SelectType selectType = new SelectType(contactType.typeName, contactType.contactClassId);
            resultList.add(selectType);
        }
        adapter.clear();
        adapter.addData(resultList);
    }






    /**
     * @描述: 获得竞争程度列表
     */
    private void getCompetition() {
        // Competition levels post to CRM_COMPETITION.
        Map<String, String> params = InstantMessageApplication.instance.getParams_2();
        new Request<CompetitionResponse>().loadDataPost(HttpConfig.CRM_COMPETITION, CompetitionResponse.class,
                null, params,
                new Request.OnNetWorkListener<CompetitionResponse>() {
                    @Override
                    public void onSuccess(CompetitionResponse object) {
                        competitionSuccess(object);
                    }
                    @Override
                    public void onError() {
                        competitionSuccess(null);
                    }
                });
    }
    /**
     * Passes getCrmCompetitionList() on for a valid response.
     */
    private void competitionSuccess(CompetitionResponse object) {
        if (object != null && object.isVaild()) {
            //添加数据
            assembleCompetitionData(object.getCrmCompetitionList());
        }
    }
    /**
     * Each competition label/value pair becomes one row.
     */
    private void assembleCompetitionData(List<CompetitionEntity> list) {
        List<SelectType> resultList = new ArrayList<SelectType>();
        for (CompetitionEntity competition : list) {
            SelectType selectType = new SelectType(competition.getLabel(), competition.getValue());
            resultList.add(selectType);
        }
        adapter.clear();
        adapter.addData(resultList);
    }


    /**
     * @描述: 获得客户列表
     */
    private void getCustomerList() {
        // Customers for code 11 post to CRM_CONTACT_CUSTOMER_LIST with the base parameters only.
        Map<String, String> params = InstantMessageApplication.instance.getParams_2();
        new Request<SelectCustomerResponse>().loadDataPost(HttpConfig.CRM_CONTACT_CUSTOMER_LIST, SelectCustomerResponse.class,
                null, params,
                new Request.OnNetWorkListener<SelectCustomerResponse>() {
                    @Override
                    public void onSuccess(SelectCustomerResponse object) {
                        customerListSuccess(object);
                    }
                    @Override
                    public void onError() {
                        customerListSuccess(null);
                    }
                });
    }
    /**
     * Reads getCustomerList() from a valid response; failures are silent.
     */
    private void customerListSuccess(SelectCustomerResponse object) {
        if (object != null && object.isVaild()) {
            //添加数据
            customerListData(object.getCustomerList());
        }
    }
    /**
     * Row label is the customer name and row id is the customer id, the same mapping code 20 uses.
     */
    private void customerListData(List<SelectCustomerEntity> list) {
        List<SelectType> resultList = new ArrayList<SelectType>();
        for (SelectCustomerEntity customer : list) {
            SelectType selectType = new SelectType(customer.getCustomerName(), customer.getCustomerId());
            resultList.add(selectType);
        }
        adapter.clear();
        adapter.addData(resultList);
    }



    /**
     * @描述: 性别列表
     */
    private void getSexList() {
        // Sex options post to CRM_SEX_LIST.
        Map<String, String> params = InstantMessageApplication.instance.getParams_2();
        new Request<SexResponse>().loadDataPost(HttpConfig.CRM_SEX_LIST, SexResponse.class,
                null, params,
                new Request.OnNetWorkListener<SexResponse>() {
                    @Override
                    public void onSuccess(SexResponse object) {
                        sexListSuccess(object);
                    }
                    @Override
                    public void onError() {
                        sexListSuccess(null);
                    }
                });
    }
    /**
     * Passes getCrmSexList() on for a valid response.
     */
    private void sexListSuccess(SexResponse object) {
        if (object != null && object.isVaild()) {
            //添加数据
            sexListData(object.getCrmSexList());
        }
    }
    /**
     * Label and value of each entry become the row text and id.
     */
    private void sexListData(List<SexEntity> list) {
        List<SelectType> resultList = new ArrayList<SelectType>();
        for (SexEntity sex : list) {
            SelectType selectType = new SelectType(sex.getLabel(), sex.getValue());
            resultList.add(selectType);
        }
        adapter.clear();
        adapter.addData(resultList);
    }

    /**
     * @描述: 线索来源
     */
    private void getClueSrcList() {
        // Clue sources post to CRM_CLUE_SRC_LIST.
        Map<String, String> params = InstantMessageApplication.instance.getParams_2();
        new Request<ClueSrcResponse>().loadDataPost(HttpConfig.CRM_CLUE_SRC_LIST, ClueSrcResponse.class,
                null, params,
                new Request.OnNetWorkListener<ClueSrcResponse>() {
                    @Override
                    public void onSuccess(ClueSrcResponse object) {
                        clueListSuccess(object);
                    }
                    @Override
                    public void onError() {
                        clueListSuccess(null);
                    }
                });
    }
    /**
     * Reads getCrmClueSrcList() from a valid response.
     */
    private void clueListSuccess(ClueSrcResponse object) {
        if (object != null && object.isVaild()) {
            //添加数据
            clueListData(object.getCrmClueSrcList());
        }
    }
    /**
     * One row per clue source, from its label and value.
     */
    private void clueListData(List<ClueSrcEntity> list) {
        List<SelectType> resultList = new ArrayList<SelectType>();
        for (ClueSrcEntity clueSrc : list) {
            SelectType selectType = new SelectType(clueSrc.getLabel(), clueSrc.getValue());
            resultList.add(selectType);
        }
        adapter.clear();
        adapter.addData(resultList);
    }




    /**
     * @描述: 跟进状态
     */
    private void getGenjinStatusList() {
        // Follow-up states post to CRM_GENJIN_STATUS_LIST.
        Map<String, String> params = InstantMessageApplication.instance.getParams_2();
        new Request<GenjinStatusResponse>().loadDataPost(HttpConfig.CRM_GENJIN_STATUS_LIST, GenjinStatusResponse.class,
                null, params,
                new Request.OnNetWorkListener<GenjinStatusResponse>() {
                    @Override
                    public void onSuccess(GenjinStatusResponse object) {
                        GenjinStatusListSuccess(object);
                    }
                    @Override
                    public void onError() {
                        GenjinStatusListSuccess(null);
                    }
                });
    }
    /**
     * Called from both callbacks; it passes getCrmFollowStateList() on for a valid response.
     */
    private void GenjinStatusListSuccess(GenjinStatusResponse object) {
        if (object != null && object.isVaild()) {
            //添加数据
            GenjinStatusListData(object.getCrmFollowStateList());
        }
    }
    /**
     * Each state's label and value become one row.
     */
    private void GenjinStatusListData(List<GenjinStatusEntity> list) {
        List<SelectType> resultList = new ArrayList<SelectType>();
        for (GenjinStatusEntity genjin : list) {
            SelectType selectType = new SelectType(genjin.getLabel(), genjin.getValue());
            resultList.add(selectType);
        }
        adapter.clear();
        adapter.addData(resultList);
    }



    /**
     * crm项目特有通用分类列表 跟进  联系
     */
    public interface CategoryListener {
        void categoryItemCallBack(String first, String second, String third);
    }
    /**
     * 获得所选客户下的所有联系人
     */
    private void getContactList() {
        // Takes the base parameters and adds customerId, making this the one loader that sends an
        // extra parameter.
        Map<String, String> params = InstantMessageApplication.getInstance().getParams_2();
        params.put("customerId", customerId);
        new Request<CrmContactResponse>().loadDataPost(HttpConfig.CRM_CONTACT_LIST_BY_CUSTOMER, CrmContactResponse.class,
                null, params,
                new Request.OnNetWorkListener<CrmContactResponse>() {
                    @Override
                    public void onSuccess(CrmContactResponse object) {
                        getContactListSuccess(object);
                    }
                    @Override
                    public void onError() {
                        getContactListSuccess(null);
                    }
                });
    }

    /**
     * Reads getList() from a valid response; a failure leaves the list untouched and shows no
     * message.
     */
    private void getContactListSuccess(CrmContactResponse object) {
        if (object != null && object.isVaild()) {
            //添加数据
            contactListData(object.getList());
        }
    }

    /**
     * Maps each contact's name and id into a row for the customer given by customerId.
     */
    private void contactListData(List<CrmContactModel> list) {
        List<SelectType> resultList = new ArrayList<SelectType>();
        for (CrmContactModel contact : list) {
            SelectType selectType = new SelectType(contact.getContactName(), contact.getContactId());
            resultList.add(selectType);
        }
        adapter.clear();
        adapter.addData(resultList);
    }


    /**
     * 销售阶段列表
     */
    private void saleStageList() {
        // Sale stages post to CRM_SALE_STAGE_LIST.
        Map<String, String> params = InstantMessageApplication.getInstance().getParams_2();
        new Request<SaleStageResponse>().loadDataPost(HttpConfig.CRM_SALE_STAGE_LIST, SaleStageResponse.class,
                null, params,
                new Request.OnNetWorkListener<SaleStageResponse>() {
                    @Override
                    public void onSuccess(SaleStageResponse object) {
                        saleStageListSuccess(object);
                    }
                    @Override
                    public void onError() {
                        saleStageListSuccess(null);
                    }
                });
    }
    /**
     * Passes getCrmSaleStageList() on for a valid response.
     */
    private void saleStageListSuccess(SaleStageResponse object) {
        if (object != null && object.isVaild()) {
            saleStageListData(object.getCrmSaleStageList());
        }
    }
    /**
     * Label and value of each stage become the row text and id.
     */
    private void saleStageListData(List<SaleStageEntity> list) {
        List<SelectType> resultList = new ArrayList<SelectType>();
        for (SaleStageEntity saleStage : list) {
            SelectType selectType = new SelectType(saleStage.getLabel(), saleStage.getValue());
            resultList.add(selectType);
        }
        adapter.clear();
        adapter.addData(resultList);
    }



    /**
     * 意向
     */
    private void purposeList() {
        // Purpose options post to CRM_PURPOSE_LIST.
        Map<String, String> params = InstantMessageApplication.getInstance().getParams_2();
        new Request<PurposeResponse>().loadDataPost(HttpConfig.CRM_PURPOSE_LIST, PurposeResponse.class,
                null, params,
                new Request.OnNetWorkListener<PurposeResponse>() {
                    @Override
                    public void onSuccess(PurposeResponse object) {
                        purposeListSuccess(object);
                    }
                    @Override
                    public void onError() {
                        purposeListSuccess(null);
                    }
                });
    }
    /**
     * Reads getCrmPurposeList() from a valid response.
     */
    private void purposeListSuccess(PurposeResponse object) {
        if (object != null && object.isVaild()) {
            //添加数据
            purposeListData(object.getCrmPurposeList());
        }
    }
    /**
     * One row per purpose entry, from its label and value.
     */
    private void purposeListData(List<PurposeEntity> list) {
        List<SelectType> resultList = new ArrayList<SelectType>();
        for (PurposeEntity purpose : list) {
            SelectType selectType = new SelectType(purpose.getLabel(), purpose.getValue());
            resultList.add(selectType);
        }
        adapter.clear();
        adapter.addData(resultList);
    }



    /**
     * 客户
     */
    private void genjinGouTongCustomerList() {
        // Code 20 posts to CRM_GENJIN_GOUTONG_CUSTOMER_LIST, the same endpoint codes 18 and 19
        // use.
        Map<String, String> params = InstantMessageApplication.getInstance().getParams_2();
        new Request<GenjinGouTongCustomerResponse>().loadDataPost(HttpConfig.CRM_GENJIN_GOUTONG_CUSTOMER_LIST, GenjinGouTongCustomerResponse.class,
                null, params,
                new Request.OnNetWorkListener<GenjinGouTongCustomerResponse>() {
                    @Override
                    public void onSuccess(GenjinGouTongCustomerResponse object) {
                        genjinGouTongCustomerListSuccess(object);
                    }
                    @Override
                    public void onError() {
                        genjinGouTongCustomerListSuccess(null);
                    }
                });
    }
    /**
     * Takes getResultCustList(), the customer list of the shared response.
     */
    private void genjinGouTongCustomerListSuccess(GenjinGouTongCustomerResponse object) {
        if (object != null && object.isVaild()) {
            //添加数据
            genjinGouTongCustomerListData(object.getResultCustList());
        }
    }
    /**
     * Same name-to-label and id-to-id mapping as customerListData, applied to this response's
     * customer list.
     */
    private void genjinGouTongCustomerListData(List<SelectCustomerEntity> list) {
        List<SelectType> resultList = new ArrayList<SelectType>();
        for (SelectCustomerEntity customer : list) {
            SelectType selectType = new SelectType(customer.getCustomerName(), customer.getCustomerId());
            resultList.add(selectType);
        }
        adapter.clear();
        adapter.addData(resultList);
    }




    /**
     * 商机
     */
    private void genjinGouTongShangjiList() {
        // Code 18 reuses the endpoint and response type of code 20 and reads getResultBusiList()
        // from the response.
        Map<String, String> params = InstantMessageApplication.getInstance().getParams_2();
        new Request<GenjinGouTongCustomerResponse>().loadDataPost(HttpConfig.CRM_GENJIN_GOUTONG_CUSTOMER_LIST, GenjinGouTongCustomerResponse.class,
                null, params,
                new Request.OnNetWorkListener<GenjinGouTongCustomerResponse>() {
                    @Override
                    public void onSuccess(GenjinGouTongCustomerResponse object) {
                        genjinGouTongShangjiListSuccess(object);
                    }
                    @Override
                    public void onError() {
                        genjinGouTongShangjiListSuccess(null);
                    }
                });
    }
    /**
     * A null or invalid response is dropped without a message, as with code 20.
     */
    private void genjinGouTongShangjiListSuccess(GenjinGouTongCustomerResponse object) {
        if (object != null && object.isVaild()) {
            //添加数据
            genjinGouTongShangjiListData(object.getResultBusiList());
        }
    }
    /**
     * Builds each row from three values: title as the label, keyId as the id, and the entry's
     * customerId as the third argument, so the returned SelectType also carries that customerId.
     */
    private void genjinGouTongShangjiListData(List<ShangJiEntity> list) {
        List<SelectType> resultList = new ArrayList<SelectType>();
        for (ShangJiEntity shangji : list) {
            SelectType selectType = new SelectType(shangji.getTitle(), shangji.getKeyId(), shangji.getCustomerId());
            resultList.add(selectType);
        }
        adapter.clear();
        adapter.addData(resultList);
    }


    /**
     * 线索
     */
    private void genjinGouTongXiansuoList() {
        // Code 19 sends the same request as codes 18 and 20; only the list read from the response
        // differs.
        Map<String, String> params = InstantMessageApplication.getInstance().getParams_2();
        new Request<GenjinGouTongCustomerResponse>().loadDataPost(HttpConfig.CRM_GENJIN_GOUTONG_CUSTOMER_LIST, GenjinGouTongCustomerResponse.class,
                null, params,
                new Request.OnNetWorkListener<GenjinGouTongCustomerResponse>() {
                    @Override
                    public void onSuccess(GenjinGouTongCustomerResponse object) {
                        genjinGouTongXiansuoListSuccess(object);
                    }
                    @Override
                    public void onError() {
                        genjinGouTongXiansuoListSuccess(null);
                    }
                });
    }

    /**
     * Takes getResultClueList() from a valid response.
     */
    private void genjinGouTongXiansuoListSuccess(GenjinGouTongCustomerResponse object) {
        if (object != null && object.isVaild()) {
            //添加数据
            genjinGouTongXiansuoListData(object.getResultClueList());
        }
    }

    /**
     * The row label is the entry's customerName, not a clue title, and the row id is its clueId.
     */
    private void genjinGouTongXiansuoListData(List<XianSuoEntity> list) {
        List<SelectType> resultList = new ArrayList<SelectType>();
        for (XianSuoEntity xiansuo : list) {
            SelectType selectType = new SelectType(xiansuo.getCustomerName(), xiansuo.getClueId());
            resultList.add(selectType);
        }
        adapter.clear();
        adapter.addData(resultList);
    }




    /**
     * Handles the back icon registered in initView. Clicks from any other view reach the default
     * branch and do nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_icon:
                // Finishing without setResult leaves the caller with the default RESULT_CANCELED
                // and no selecttype extra.
                finish();
                break;
            default:
                break;
        }
    }
}
