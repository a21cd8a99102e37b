/*
 * Form screen that creates an asset ledger entry, or, when launched with type "updata", loads an
 * existing asset by id and saves it back with its key. On start it requests the asset source and
 * asset type lists and keeps them in fields; these are handed to the picker screen when the
 * matching row is tapped. Picker, contact and date choices are stored as the selection of each row
 * view, and uploaded attachments go into the grid adapter. Save gathers all of this into one JSON
 * item plus an optional file list for a single POST. A successful save closes the screen, and
 * failures show a toast.
 */
package com.cytalin.instantmessage.ui.assets.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.base.BaseDialog;
import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.base.SelectDateDialog;
import com.cytalin.instantmessage.config.HttpConfig;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.network.UpdateFileCommonTask;
import com.cytalin.instantmessage.tools.IntentRequestCode;
import com.cytalin.instantmessage.ui.addressbook.Contacts_Activity;
import com.cytalin.instantmessage.ui.addressbook.tree.bean.Node;
import com.cytalin.instantmessage.ui.assets.entity.AssetFileEntity;
import com.cytalin.instantmessage.ui.assets.entity.AssetTypeList;
import com.cytalin.instantmessage.ui.assets.entity.CreateAssetEntity;
import com.cytalin.instantmessage.ui.assets.response.AssetTypeListResponse;
import com.cytalin.instantmessage.ui.assets.response.AssetsDetailResponse;
import com.cytalin.instantmessage.ui.attachment.UploadFileResponse;
import com.cytalin.instantmessage.ui.attachment.activity.FilePickActivity;
import com.cytalin.instantmessage.ui.crm.adapter.CommonFileAddAdapter;
import com.cytalin.instantmessage.ui.crm.model.common.UploadFile;
import com.cytalin.instantmessage.ui.crm.view.NewTitleView;
import com.cytalin.instantmessage.ui.crm.view.TitleEditAlignLeftView;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.GridViewForScrollView;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.utils.StringUtils;
import com.cytalin.unificationmanagement.library.utils.UIHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AssetCreateActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Picker rows, each holding a selected label name and label value set through setSelectType;
     * getjson reads these selections back.
     */
    private NewTitleView asset_type, asset_from, asset_department, asset_people, asset_by_time;
    /**
     * Free-text rows, read as plain text when the JSON item is built.
     */
    private TitleEditAlignLeftView asset_name, asset_model, asset_sum, asset_address, asset_contact, asset_phone, asset_supplier;
    private EditText edittext;
    private LinearLayout linear_open;
    private TextView tv_save;
    /**
     * "updata" switches the screen to edit mode; any other value, including null, means create.
     */
    private String type;
    private String assetId;

    /**
     * Source list from the last source request, or null before it returns or after an error; it is
     * passed unchanged to the picker.
     */
    private AssetTypeListResponse assetform;

    private AssetTypeListResponse assettype;


    private GridViewForScrollView gridview;
    private CommonFileAddAdapter commonFileAddAdapter;
    /**
     * Attachment entries from the loaded detail; null until getDetail succeeds.
     */
    private List<AssetFileEntity> list = null;


    /**
     * Read in onActivityResult after the contacts screen returns: adminUser for the administrator
     * row and assetUser for the user row. The paramKey strings sent to that screen match these
     * field names.
     */
    public static Map<String, Node> adminUser;
    public static Map<String, Node> assetUser;


    /**
     * Request codes that tell the two picker results apart in onActivityResult; they must differ
     * from each other and from the IntentRequestCode values used in the same method.
     */
    public static final int ASSET_FORM = 2;
    public static final int ASSET_TYPE = 1;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.create_assets_activity);
        type = getIntent().getStringExtra("type");
        assetId = getIntent().getStringExtra("assetsid");
        // Recreated on each create so that entries left from an earlier instance of this screen
        // are not picked up.
        adminUser = new HashMap<>();
        assetUser = new HashMap<>();
        setActionBarTitle("新增资产台账");
        setLeftIcon(R.drawable.back, new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                AssetCreateActivity.this.finish();
            }
        });
        // Save runs addAsset, which validates first and sends nothing when validation fails.
        setRightText("保存", true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addAsset();
            }
        });
        // initView must run before getAssetDetail, because the detail callback writes into the
        // views found there.
        initView();
        if ("updata".equals(type)) {
            getAssetDetail();
            // Edit mode opens the extra fields expanded, so the toggle label starts as the
            // collapse text.
            linear_open.setVisibility(View.VISIBLE);
            tv_save.setText("收起更多信息");
        }
        // Both lists load in the background. If the user opens a picker before its list arrives,
        // the picker receives null and shows an empty list.
        Assetformlist();
        Assettypelist();
    }


    private void initView() {
        gridview = (GridViewForScrollView) findViewById(R.id.gridview);
        commonFileAddAdapter = new CommonFileAddAdapter(AssetCreateActivity.this);
        gridview.setAdapter(commonFileAddAdapter);

        linear_open = (LinearLayout) findViewById(R.id.linear_open);
        tv_save = (TextView) findViewById(R.id.tv_save);
        asset_name = (TitleEditAlignLeftView) findViewById(R.id.asset_name);
        asset_model = (TitleEditAlignLeftView) findViewById(R.id.asset_model);
        asset_type = (NewTitleView) findViewById(R.id.asset_type);
        asset_from = (NewTitleView) findViewById(R.id.asset_form);
        asset_sum = (TitleEditAlignLeftView) findViewById(R.id.asset_sum);
        asset_address = (TitleEditAlignLeftView) findViewById(R.id.asset_address);
        asset_department = (NewTitleView) findViewById(R.id.asset_department);
        asset_people = (NewTitleView) findViewById(R.id.asset_people);
        asset_by_time = (NewTitleView) findViewById(R.id.asset_by_time);
        asset_contact = (TitleEditAlignLeftView) findViewById(R.id.asset_contact);
        asset_phone = (TitleEditAlignLeftView) findViewById(R.id.asset_phone);
        asset_supplier = (TitleEditAlignLeftView) findViewById(R.id.asset_supplier);
        edittext = (EditText) findViewById(R.id.edit_note);
        tv_save.setOnClickListener(this);
        asset_type.setOnClickListener(this);
        asset_from.setOnClickListener(this);
        asset_by_time.setOnClickListener(this);
        asset_people.setOnClickListener(this);
        asset_department.setOnClickListener(this);


        // Delete removes the tapped attachment only from the local grid. Add opens the file
        // picker, and onActivityResult uploads the file it returns.
        commonFileAddAdapter.setPhotoAddListener(new CommonFileAddAdapter.PhotoAddListener() {
            @Override
            public void delFile(int position) {
                commonFileAddAdapter.delete(position);
            }

            @Override
            public void addFile() {
                startFilePick();
            }
        });
    }


    private void startFilePick() {
        Intent intent = new Intent(this, FilePickActivity.class);
        // The chosen path comes back in the result extra "data" under this request code.
        startActivityForResult(intent, IntentRequestCode.INTENT_REQUEST_1034);
    }


    /**
     * 请求资产来源
     */
    private void Assetformlist() {
        Map<String, String> params = InstantMessageApplication.getInstance().getParams_2();
        InstantMessageApplication.getInstance().getorganid(params);

        new Request<AssetTypeListResponse>().loadDataGet(HttpConfig.ASSET_SOURCE, AssetTypeListResponse.class, params, new Request.OnNetWorkListener<AssetTypeListResponse>() {
            @Override
            public void onSuccess(AssetTypeListResponse object) {
                assetformlistSuccess(object);
            }

            @Override
            public void onError() {
                // A failed request stores null, and the list is requested only in onCreate, so the
                // source picker stays empty until the screen is created again.
                assetformlistSuccess(null);
            }
        });
    }

    private void assetformlistSuccess(AssetTypeListResponse object) {

        assetform = object;
    }

    /**
     * 请求资产类型
     */
    private void Assettypelist() {
        Map<String, String> params = InstantMessageApplication.getInstance().getParams_2();
        InstantMessageApplication.getInstance().getorganid(params);

        new Request<AssetTypeListResponse>().loadDataGet(HttpConfig.ASSET_TYPE, AssetTypeListResponse.class, params, new Request.OnNetWorkListener<AssetTypeListResponse>() {
            @Override
            public void onSuccess(AssetTypeListResponse object) {
                assettypelistSuccess(object);
            }

            @Override
            public void onError() {
                // The type list is handled the same way: an error leaves it null.
                assettypelistSuccess(null);
            }
        });
    }

    private void assettypelistSuccess(AssetTypeListResponse object) {
        assettype = object;
    }

    /**
     * 新增资产台账
     */

    private void addAsset() {
        Map<String, String> params = InstantMessageApplication.getInstance().getParams_2();
        InstantMessageApplication.getInstance().getorganid(params);
        // getjson returns an empty string when the name is missing or the amount does not parse.
        // The check below then stops the save, and the toast shown by getjson is the only
        // feedback.
        String item = getjson();

        if (!StringUtils.isEmpty(item)) {
            params.put("item", item);

            //保存文件集合
            List<Map<String, String>> fileItems = new ArrayList<Map<String, String>>();
            // The adapter list holds both the files loaded from the detail and the files uploaded
            // in this session, so an edit resends the existing attachments together with any new
            // ones.
            for (UploadFile file : commonFileAddAdapter.getList()) {
                Map<String, String> fileItem = new HashMap<String, String>();
                fileItem.put("fileId", file.getFileId());
                fileItem.put("fileName", file.getFileName());
                fileItems.add(fileItem);
            }
            // With no attachments the fileItems parameter is left out instead of being sent as an
            // empty array. For example, two files give a JSON array of two objects, each with
            // fileId and fileName.
            if (fileItems.size() > 0) {
                String fileItemsJson = new Gson().toJson(fileItems);
                params.put("fileItems", fileItemsJson);
            }

            // Both callbacks go through onsuccess; the error path passes null.
            new Request<BaseResponse>().loadDataPost(HttpConfig.ASSET_ADD_NEW, BaseResponse.class, null, params, new Request.OnNetWorkListener<BaseResponse>() {
                @Override
                public void onSuccess(BaseResponse object) {
                    onsuccess(object);
                }

                @Override
                public void onError() {

                    onsuccess(null);
                }
            });
        }
    }

    /**
     * Null means the request itself failed and gives a generic network toast. A response that is
     * not valid shows the server's message and keeps the form open for another try. Only a valid
     * response closes the screen.
     */
    private void onsuccess(BaseResponse object) {
        if (object != null) {
            if (object.isVaild()) {
                AssetCreateActivity.this.finish();
            } else {
                ToastUtil.getInstance(AssetCreateActivity.this).show(object.getMsg());
            }
        } else {
            ToastUtil.getInstance(AssetCreateActivity.this).show("网络连接失败");
        }

    }

    private String getjson() {
        CreateAssetEntity entity = new CreateAssetEntity();
        // In edit mode the loaded asset id is sent as the key id; create mode leaves it unset.
        if ("updata".equals(type)) {
            entity.setKeyId(assetId);
        }
        String item = "";
        // Name is the only required field, and an empty name stops here before any other field is
        // read.
        if (!StringUtils.isEmpty(asset_name.getText().toString())) {
            entity.setName(asset_name.getText().toString());
        } else {
            ToastUtil.showToast(context, "请输入产品名称");
            return item;
        }

        // When no type is picked, the value "01" is sent, so the type is never empty in the JSON.
        if (asset_type.getSelectType() != null && !StringUtils.isEmpty(asset_type.getSelectType().getLabelValue())) {
            entity.setAssetType(asset_type.getSelectType().getLabelValue());
        } else {
            entity.setAssetType("01");
        }

        if (!StringUtils.isEmpty(asset_model.getText().toString())) {
            entity.setModel(asset_model.getText().toString());
        }
        if (asset_from.getSelectType() != null && !StringUtils.isEmpty(asset_from.getSelectType().getLabelValue())) {
            entity.setSource(asset_from.getSelectType().getLabelValue());
        }
        // Empty text skips the amount. For example, "12.5" becomes 12.5, while "12,5" throws
        // NumberFormatException; that is caught here, so the method shows a toast and returns "",
        // just as for a missing name.
        if (!StringUtils.isEmpty(asset_sum.getText().toString())) {
            try {
                Double bouble = Double.parseDouble(asset_sum.getText().toString());
                entity.setAmount(bouble);
            } catch (Exception e) {
                ToastUtil.showToast(this, "请输入正确的金额类型");
                return "";
            }

        }
        if (!StringUtils.isEmpty(asset_address.getText().toString())) {
            entity.setStockPlace((asset_address.getText().toString()));
        }
        if (asset_department.getSelectType() != null && !StringUtils.isEmpty(asset_department.getSelectType().getLabelValue())) {
            entity.setAssetUser(asset_department.getSelectType().getLabelValue());
        }
        if (asset_people.getSelectType() != null && !StringUtils.isEmpty(asset_people.getSelectType().getLabelValue())) {
            entity.setAdministrator(asset_people.getSelectType().getLabelValue());
        }
        // The check uses the label value but stores the label name. The date dialog and getDetail
        // both set the two to the same date string, so on those paths they agree.
        if (asset_by_time.getSelectType() != null && !StringUtils.isEmpty(asset_by_time.getSelectType().getLabelValue())) {
            entity.setBuyTime(asset_by_time.getSelectType().getLabelName());
        }
        if (!StringUtils.isEmpty(asset_contact.getText().toString())) {
            entity.setContactUser(asset_contact.getText().toString());
        }
        if (!StringUtils.isEmpty(asset_phone.getText().toString())) {
            entity.setContactPhone(asset_phone.getText().toString());
        }
        if (!StringUtils.isEmpty(asset_supplier.getText().toString())) {
            entity.setSupplier(asset_supplier.getText().toString());
        }

        if (!StringUtils.isEmpty(edittext.getText().toString())) {
            entity.setRemark(edittext.getText().toString());
        }

        // Gson leaves out null fields by default, so optional fields that were never set and hold
        // null do not appear in the item.
        item = new Gson().toJson(entity);

        return item;
    }

    @Override
    public void onClick(View v) {
        Intent it;
        switch (v.getId()) {
            // Toggles the optional section and swaps the label between the expand and collapse
            // texts.
            case R.id.tv_save:
                if (linear_open.getVisibility() == View.VISIBLE) {
                    linear_open.setVisibility(View.GONE);
                    tv_save.setText("添加更多信息");
                } else {
                    linear_open.setVisibility(View.VISIBLE);
                    tv_save.setText("收起更多信息");
                }
                break;
            case R.id.asset_type:
                // The cached list goes to the picker as its "asset" extra; the tapped entry comes
                // back under request code ASSET_TYPE.
                startActivityForResult(new Intent(this, AssetAddPuchActivity.class).putExtra("asset", assettype).putExtra("title", "资产类型"), ASSET_TYPE);
                break;
            case R.id.asset_form:
                startActivityForResult(new Intent(this, AssetAddPuchActivity.class).putExtra("asset", assetform).putExtra("title", "资产来源"), ASSET_FORM);
                break;
            case R.id.asset_department:
                // paramKey carries "assetUser", the name of the map that is read back when
                // INTENT_REQUEST_1063 returns.
                it = new Intent(this, Contacts_Activity.class);
                Bundle bundle2 = new Bundle();
                bundle2.putString("paramKey", "assetUser");
                it.putExtra("bundle", bundle2);
                startActivityForResult(it, IntentRequestCode.INTENT_REQUEST_1063);
                break;
            case R.id.asset_people:
                // Same flow with "adminUser" and INTENT_REQUEST_1064, which fills the
                // administrator row.
                it = new Intent(this, Contacts_Activity.class);
                Bundle bundle = new Bundle();
                bundle.putString("paramKey", "adminUser");
                it.putExtra("bundle", bundle);
                startActivityForResult(it, IntentRequestCode.INTENT_REQUEST_1064);
                break;
            case R.id.asset_by_time:
                SelectDateDialog dialog = new SelectDateDialog(context, "购买时间");
                dialog.tipShow(new BaseDialog.TipCallBack() {
                    @Override
                    public void tipCallBack(Object object) {
                        // The dialog result is turned into text and used as both label name and
                        // value, which is why getjson can store the name after checking the value.
                        String str = object.toString();
                        asset_by_time.setSelectType(str, str);

                    }
                });
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Screens closed without RESULT_OK are ignored, so any earlier selection stays in place.
        if (resultCode == RESULT_OK) {
            if (requestCode == ASSET_FORM) {
                AssetTypeList asset = (AssetTypeList) data.getSerializableExtra("data");
                // The entry's key becomes the shown name, and its value becomes the selected value
                // that getjson sends.
                asset_from.setSelectType(asset.getKey().toString(), asset.getValue().toString());
            }
            if (requestCode == ASSET_TYPE) {
                AssetTypeList asset = (AssetTypeList) data.getSerializableExtra("data");
                asset_type.setSelectType(asset.getKey().toString(), asset.getValue().toString());
            }

            if (requestCode == IntentRequestCode.INTENT_REQUEST_1064){
                List<Node> selectedList = new ArrayList<>();
                // HashMap iteration order is unspecified, so if the map holds several contacts the
                // row takes whichever comes first. An empty map leaves the row unchanged.
                for (String key : adminUser.keySet()) {
                    selectedList.add(adminUser.get(key));
                }
                if (selectedList.size() > 0) {
                    asset_people.setSelectType(selectedList.get(0).getName(), selectedList.get(0).getMemberId());
                }
            }

            if (requestCode == IntentRequestCode.INTENT_REQUEST_1063 ){
                List<Node> selectedList = new ArrayList<>();
                for (String key : assetUser.keySet()) {
                    selectedList.add(assetUser.get(key));
                }
                if (selectedList.size() > 0) {
                    asset_department.setSelectType(selectedList.get(0).getName(), selectedList.get(0).getMemberId());
                }
            }

                // 从文件选择中返回
                if (requestCode == IntentRequestCode.INTENT_REQUEST_1034) {
                    // The returned path is uploaded at once, and the loading dialog stays up until
                    // the task reports back.
                    String path = data.getStringExtra("data");

                    new NetWorkUploadOriginal(HttpConfig.ASSET_UPLOAD_FILE, InstantMessageApplication.getInstance().getParams_2(), path, false).execute();


                }

        }

    }

    /**
     * Upload task for one attachment. The constructor shows a loading dialog and both outcomes
     * hide it. Only a valid response adds the file to the grid; anything else shows the
     * upload-failed toast.
     */
    private class NetWorkUploadOriginal extends UpdateFileCommonTask {
        public NetWorkUploadOriginal(String url, Map<String, String> param, String uploadFile, boolean isCompress) {
            super(AssetCreateActivity.this, url, param, "filename", "file", uploadFile, isCompress);
            UIHelper.showDialogForLoading(AssetCreateActivity.this, null, false);
        }

        @Override
        public void onSuccess(UploadFileResponse response) {
            UIHelper.hideDialogForLoading();
            if (response != null && response.isVaild()) {
                // 插入上传的文件
                UploadFile file = new UploadFile();
                file.setFileId(response.getFileId());
                file.setFileName(fileName);
                // 上传后获取到的文件路径
                file.setFilePath(HttpConfig.ASSET_IP + response.getUrl());

                commonFileAddAdapter.addData(file);
            } else {
                ToastUtil.getInstance(AssetCreateActivity.this).show("附件上传失败");
            }
        }

        @Override
        public void onError(UploadFileResponse response) {
            UIHelper.hideDialogForLoading();
            ToastUtil.getInstance(AssetCreateActivity.this).show("附件上传失败");
        }
    }

    /**
     * Turns the loaded attachment entries into grid items, building each URL as ASSET_IP +
     * "/api/upload/img/" + fileId; for fileId "42" the URL ends in "/api/upload/img/42". Clearing
     * first keeps a second load from duplicating the grid. A null list changes nothing.
     */
    private void setData() {
        if (list != null) {
            List<UploadFile> fileList = new ArrayList<>();
            for (AssetFileEntity assetFile : list) {
                UploadFile file = new UploadFile(assetFile.getFileName(), HttpConfig.ASSET_IP + "/api/upload/img/" + assetFile.getFileId(), assetFile.getFileId());
                fileList.add(file);
            }
            commonFileAddAdapter.clear();
            commonFileAddAdapter.addData(fileList);

        }
    }

    /**
     * 获取资产详情数据
     */
    private void getAssetDetail() {
        // Adds the asset id to the base parameters so the detail request returns the asset being
        // edited.
        Map<String, String> params = InstantMessageApplication.instance.getParams_2();
        InstantMessageApplication.getInstance().getorganid(params);
        params.put("assetId", assetId);

        new Request<AssetsDetailResponse>().loadDataGet(HttpConfig.ASSET_DETAIL_HEADER, AssetsDetailResponse.class, params, new Request.OnNetWorkListener<AssetsDetailResponse>() {
            @Override
            public void onSuccess(AssetsDetailResponse object) {
                getDetail(object);
            }

            @Override
            public void onError() {
                getDetail(null);
            }
        });
    }

    private void getDetail(AssetsDetailResponse object) {
        // Only a valid response fills the form. On an error or an invalid response no toast is
        // shown, and the fields keep whatever the user has typed in the meantime.
        if (object != null && object.isVaild()) {
            asset_name.setText(object.getAssetInfo().getName());
            asset_model.setText(object.getAssetInfo().getModel());
            // Picker fields keep the loaded values as their selection, which getjson sends again.
            asset_type.setSelectType(object.getAssetInfo().getAssetType(), object.getAssetInfo().getAssetType());
            asset_from.setSelectType(object.getAssetInfo().getSource(), object.getAssetInfo().getSource());
            asset_sum.setText((object.getAssetInfo().getAmount()));
            asset_address.setText(object.getAssetInfo().getStockPlaceName());
            // The user and administrator rows show the names but keep the ids as values, the same
            // pair that a contacts pick sets.
            asset_department.setSelectType(object.getAssetInfo().getAssetUserName(), object.getAssetInfo().getAssetUser());
            asset_people.setSelectType(object.getAssetInfo().getAdministratorName(), object.getAssetInfo().getAdministrator());
            asset_by_time.setSelectType(object.getAssetInfo().getBuyTime(), object.getAssetInfo().getBuyTime());
            asset_contact.setText((object.getAssetInfo().getContractUser()));
            asset_phone.setText((object.getAssetInfo().getContractPhone()));
            asset_supplier.setText((object.getAssetInfo().getSupplier()));
            edittext.setText((object.getAssetInfo().getRemark()));
            // setData reads this field, so it must be assigned before setData is called.
            list = object.getAssetInfo().getFileItems();
            setData();
        }
    }

}
