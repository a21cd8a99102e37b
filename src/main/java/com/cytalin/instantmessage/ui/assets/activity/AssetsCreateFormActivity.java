/*
 * Builds an asset task form from a field list fetched from the server, then posts the entered
 * values as JSON. onCreate reads the task type, asset ids and screen title from the intent, builds
 * the views and calls getForm, whose valid response drives initFormSuccess. That method turns each
 * field into a view chosen by its data type code, appending to listitem and viewFields in step so
 * that the same index names a view and its field. Save calls getFormJson, which walks those two
 * lists, and finishes the activity once the server accepts the form. The public static
 * currentEditFormItem and toUser are read by onActivityResult to route picked members into the
 * matching member view.
 */
package com.cytalin.instantmessage.ui.assets.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.cytalin.instantmessage.app.InstantMessageApplication;
import com.cytalin.instantmessage.base.BaseActivity;
import com.cytalin.instantmessage.base.BaseResponse;
import com.cytalin.instantmessage.base.CoustomBaseView;
import com.cytalin.instantmessage.config.HttpConfig;
import com.cytalin.instantmessage.network.Request;
import com.cytalin.instantmessage.tools.IntentRequestCode;
import com.cytalin.instantmessage.ui.addressbook.tree.bean.Node;
import com.cytalin.instantmessage.ui.approval.view.LineStyleView;
import com.cytalin.instantmessage.ui.assets.entity.AssetFormEntity;
import com.cytalin.instantmessage.ui.assets.entity.AssetFormItemJson;
import com.cytalin.instantmessage.ui.assets.response.AssetFormResponse;
import com.cytalin.instantmessage.ui.assets.view.AssetAddMemView;
import com.cytalin.instantmessage.ui.assets.view.AssetInputFieldView;
import com.cytalin.instantmessage.ui.assets.view.InitTxtFieldView;
import com.cytalin.instantmessage.ui.assets.view.Radiogroup;
import com.cytalin.instantmessage.ui.card.view.InterfaceBase;
import com.cytalin.instantmessage.ui.crm.model.SelectType;
import com.cytalin.instantmessage.ui.crm.view.NewTitleView;
import com.cytalin.instantmessage.ui.crm.view.TitleEditAlignLeftView;
import com.cytalin.instantmessagetest.R;
import com.cytalin.unificationmanagement.library.customview.ToastUtil;
import com.cytalin.unificationmanagement.library.utils.DisplayUtil;
import com.cytalin.unificationmanagement.library.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AssetsCreateFormActivity extends BaseActivity implements View.OnClickListener {

    private TitleEditAlignLeftView tev_allocation_title;
    private NewTitleView tev_form_type;//创建表单类型
    private LinearLayout linear_form;
    /**
     * Every field from the last valid response, in server order, including those whose type gets
     * no view; the separator choices look back through this list.
     */
    private List<AssetFormEntity> resultList = new ArrayList<AssetFormEntity>();
    /**
     * Views in the order they were added; entry i belongs to viewFields entry i. Because unviewed
     * types are skipped, these indexes can differ from resultList's: with types 1, 7, 5 the type 5
     * field is resultList index 2 but index 1 here.
     */
    private List<InterfaceBase> listitem = new ArrayList<InterfaceBase>();
    private List<AssetFormEntity> viewFields = new ArrayList<AssetFormEntity>();
    private String taskType;
    private String assetIds;
    private int nullIndex = -1;
    /**
     * Public and static, so code outside this activity can set it; onActivityResult matches its
     * keyId against viewFields.
     */
    public static AssetFormEntity currentEditFormItem;
    public static Map<String, Node> toUser;
    /**
     * Index into listitem and viewFields of the field being edited, or -1 when none matched.
     */
    private int editIndex = -1;
    private TextView toggle_title;
    private ImageView iv_switch_open_sound;
    private ImageView iv_switch_close_sound;
    private FrameLayout toggle_switch;
    private String optionTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.asset_apply_activity);
        // A fresh map per launch, so members stored by an earlier instance are not handed to this
        // form's member view.
        toUser = new HashMap<String, Node>();
        taskType = getIntent().getStringExtra("taskType");
        // Optional: getForm sends it only when non-empty, while getFormJson always puts it into
        // the JSON map.
        assetIds = getIntent().getStringExtra("assetsid");
        optionTitle = getIntent().getStringExtra("optionTitle");
        initView();
        setListener();
        getForm();
    }

    private void initView() {
        setActionBarTitle(optionTitle);
        tev_allocation_title = (TitleEditAlignLeftView) findViewById(R.id.tev_allocation_title);
        tev_form_type = (NewTitleView) findViewById(R.id.tev_form_type);
        linear_form = (LinearLayout) findViewById(R.id.linear_form);
        toggle_title = (TextView) findViewById(R.id.toggle_title);
        toggle_title.setText("创建关联任务");
        iv_switch_open_sound = (ImageView) findViewById(R.id.iv_switch_open_sound);
        iv_switch_close_sound = (ImageView) findViewById(R.id.iv_switch_close_sound);
        toggle_switch = (FrameLayout) findViewById(R.id.toggle_switch);
        // The switch state is which of the two images is visible; each tap swaps them, and
        // getFormJson reads the open image to set isRelaCard. The starting state comes from the
        // layout.
        toggle_switch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (iv_switch_open_sound.getVisibility() == View.VISIBLE) {
                    iv_switch_open_sound.setVisibility(View.GONE);
                    iv_switch_close_sound.setVisibility(View.VISIBLE);
                } else {
                    iv_switch_open_sound.setVisibility(View.VISIBLE);
                    iv_switch_close_sound.setVisibility(View.GONE);
                }

            }
        });

    }

    private void setListener() {
        // The back icon and the save button share onClick, which tells them apart by view id.
        setLeftIcon(R.drawable.back, this);
        findViewById(R.id.tv_save).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_icon:
                finish();
                break;
            case R.id.tv_save:
                saveForm();
                break;
            default:
                break;
        }
    }

    /**
     * 获取表单
     */
    private void getForm() {
        Map<String, String> params = InstantMessageApplication.instance.getParams_2();
        // taskType is always sent, assetIds only when non-empty, and the organ id is added after
        // both.
        params.put("taskType", taskType);
        if (!StringUtils.isEmpty(assetIds)) {
            params.put("assetIds", assetIds);
        }
        InstantMessageApplication.getInstance().getorganid(params);
        Request<AssetFormResponse> request = new Request<AssetFormResponse>();
        request.loadDataGet(HttpConfig.ASSET_GET_FORM, AssetFormResponse.class, params, new Request.OnNetWorkListener<AssetFormResponse>() {
            @Override
            public void onSuccess(AssetFormResponse object) {
                initFormSuccess(object);
            }

            @Override
            public void onError() {
                initFormSuccess(null);
            }
        });
    }

    /**
     * A null or invalid response changes nothing and shows no message. A valid one clears the
     * container and all three lists before rebuilding, so a repeated load does not stack duplicate
     * rows or leave the parallel lists out of step.
     */
    private void initFormSuccess(AssetFormResponse object) {
        if (object != null) {
            if (object.isVaild()) {
                // The form type shown comes from the response, pairing its display name with its
                // code.
                tev_form_type.setSelectType(new SelectType(object.getTaskTypeName(), object.getTaskType()));
                linear_form.removeAllViews();
                resultList.clear();
                listitem.clear();
                viewFields.clear();
                resultList.addAll(object.getItems());
                for (int i = 0; i < resultList.size(); i++) {
                    AssetFormEntity field = resultList.get(i);
                    // String switch on the type code: 1 to 4 give an input field, 5 and 6 a text
                    // field, 8 a radio group, 9 a member picker. Any other code, such as 7, gets
                    // no view and never reaches listitem or the saved JSON. A null code would
                    // throw NullPointerException, as a string switch does.
                    switch (field.getDataType()) {
                        case "1":
                            initInputFieldView(i);
                            break;
                        case "2":
                            initInputFieldView(i);
                            break;
                        case "3":
                            initInputFieldView(i);
                            break;
                        case "4":
                            initInputFieldView(i);
                            break;
                        case "5":
                            initTextFieldView(i);
                            break;
                        case "6":
                            initTextFieldView(i);
                            break;
                        case "8": //radio
                            setRadioView(i);
                            break;
                        case "9":
                            setMemView(i);
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }


    private void setMemView(int i) {
        AssetFormEntity field = resultList.get(i);
        // Every member field after the first gets a DIMEN_5DP separator; both branches add the
        // same line, whatever the previous type.
        if (i > 0) {
            AssetFormEntity fieldPre = resultList.get(i - 1);
            if (fieldPre != null) {
                if (fieldPre.getDataType().equals(field.getDataType())) {
                    LineStyleView line1 = new LineStyleView(this);
                    line1.setLine(0, DisplayUtil.dip2px(this, DisplayUtil.getDimen(this, R.dimen.DIMEN_5DP)));
                    linear_form.addView(line1.getRootView());
                } else {
                    LineStyleView line1 = new LineStyleView(this);
                    line1.setLine(0, DisplayUtil.dip2px(this, DisplayUtil.getDimen(this, R.dimen.DIMEN_5DP)));
                    linear_form.addView(line1.getRootView());
                }
            }
        }
        AssetAddMemView photoview = new AssetAddMemView(this, field);
        listitem.add(photoview);
        viewFields.add(field);
        linear_form.addView(photoview.getRootView());
    }

    /**
     * Same layout rule as setMemView, but the view is a Radiogroup, added to listitem like the
     * other field views.
     */
    private void setRadioView(int i) {
        AssetFormEntity field = resultList.get(i);
        if (i > 0) {
            AssetFormEntity fieldPre = resultList.get(i - 1);
            if (fieldPre != null) {
                if (fieldPre.getDataType().equals(field.getDataType())) {
                    LineStyleView line1 = new LineStyleView(this);
                    line1.setLine(0, DisplayUtil.dip2px(this, DisplayUtil.getDimen(this, R.dimen.DIMEN_5DP)));
                    linear_form.addView(line1.getRootView());
                } else {
                    LineStyleView line1 = new LineStyleView(this);
                    line1.setLine(0, DisplayUtil.dip2px(this, DisplayUtil.getDimen(this, R.dimen.DIMEN_5DP)));
                    linear_form.addView(line1.getRootView());
                }
            }
        }
        Radiogroup photoview = new Radiogroup(this, field);
        listitem.add(photoview);
        viewFields.add(field);
        linear_form.addView(photoview.getRootView());
    }

    private void initTextFieldView(int position) {
        AssetFormEntity field = resultList.get(position);
        // Separator before each text field but the first: the thinner DIMEN_05DP line when the
        // previous field in resultList has the same type code, otherwise DIMEN_5DP. Type 5 after
        // type 5 gets the thin line, but type 5 after type 6 gets the thick one although both are
        // text fields.
        if (position > 0) {
            AssetFormEntity fieldPre = resultList.get(position - 1);
            if (fieldPre != null) {
                // The previous field is taken from resultList, so it may be a skipped type with no
                // view of its own.
                if (fieldPre.getDataType().equals(field.getDataType())) {
                    LineStyleView line1 = new LineStyleView(this);
                    line1.setLine(0, DisplayUtil.dip2px(this, DisplayUtil.getDimen(this, R.dimen.DIMEN_05DP)));
                    linear_form.addView(line1.getRootView());
                } else {
                    LineStyleView line1 = new LineStyleView(this);
                    line1.setLine(0, DisplayUtil.dip2px(this, DisplayUtil.getDimen(this, R.dimen.DIMEN_5DP)));
                    linear_form.addView(line1.getRootView());
                }
            }
        }
        InitTxtFieldView TextfieLd = new InitTxtFieldView(this, field);
        listitem.add(TextfieLd);
        viewFields.add(field);
        linear_form.addView(TextfieLd.getRootView());
    }

    private void initInputFieldView(int position) {
        AssetFormEntity field = resultList.get(position);
        // Same separator rule as initTextFieldView: type 1 after type 1 gets DIMEN_05DP, type 1
        // after type 2 gets DIMEN_5DP.
        if (position > 0) {
            AssetFormEntity fieldPre = resultList.get(position - 1);
            if (fieldPre != null) {
                if (fieldPre.getDataType().equals(field.getDataType())) {
                    LineStyleView line1 = new LineStyleView(this);
                    line1.setLine(0, DisplayUtil.dip2px(this, DisplayUtil.getDimen(this, R.dimen.DIMEN_05DP)));
                    linear_form.addView(line1.getRootView());
                } else {
                    LineStyleView line1 = new LineStyleView(this);
                    line1.setLine(0, DisplayUtil.dip2px(this, DisplayUtil.getDimen(this, R.dimen.DIMEN_5DP)));
                    linear_form.addView(line1.getRootView());
                }
            }
        }
        AssetInputFieldView TextfieLd = new AssetInputFieldView(this, field);
        listitem.add(TextfieLd);
        viewFields.add(field);
        linear_form.addView(TextfieLd.getRootView());
    }

    /**
     * Collects task type, title, asset ids, the related-card flag and one item per shown field
     * into a map, then serializes it with Gson; the string becomes the Item parameter of saveForm.
     * HashMap gives no fixed key order in the output.
     */
    private String getFormJson() {
        Map<String, Object> json = new HashMap<String, Object>();
        json.put("taskType", taskType);//类型
        json.put("taskTitle", tev_allocation_title.getText());//任务标题
        json.put("assetIds", assetIds);//资产id
        // Open image visible means 1, otherwise 0.
        if (iv_switch_open_sound.getVisibility() == View.VISIBLE) {
            json.put("isRelaCard", "1");
        } else {
            json.put("isRelaCard", "0");
        }
        List<AssetFormItemJson> formItems = new ArrayList<AssetFormItemJson>();
        // Pairs listitem entry i with viewFields entry i, the field that produced that view.
        for (int i = 0; i < listitem.size(); i++) {
            AssetFormItemJson formItem = new AssetFormItemJson();
            // Id and label come from the paired field, the value from its view; each view must
            // also be a CoustomBaseView or the cast throws ClassCastException.
            formItem.setFormItemId(viewFields.get(i).getKeyId());
            formItem.setAttrName(viewFields.get(i).getItemLabel());
            //值为空时用显示标题代替
            if (StringUtils.isEmpty(((CoustomBaseView) listitem.get(i)).getValue())) {
                // With an empty value and display title A, both attrValue and attrValueTitle
                // become A.
                formItem.setAttrValue(((CoustomBaseView) listitem.get(i)).getValueTittle());
            } else {
                formItem.setAttrValue(((CoustomBaseView) listitem.get(i)).getValue());
            }
            formItem.setAttrValueTitle(((CoustomBaseView) listitem.get(i)).getValueTittle());
            formItems.add(formItem);
        }
        json.put("formItem", formItems);
        Gson gson = new Gson();
        return gson.toJson(json);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled. editIndex becomes the view position of the last field
        // whose keyId matches currentEditFormItem, or -1 if none match.
        if (resultCode == Activity.RESULT_OK) {
            // When currentEditFormItem is null the loop is skipped and editIndex keeps its value
            // from an earlier result.
            if (currentEditFormItem != null) {
                editIndex = -1;
                for (int i = 0; i < viewFields.size(); i++) {
                    AssetFormEntity field = viewFields.get(i);
                    if (field.getKeyId().equals(currentEditFormItem.getKeyId())) {
                        editIndex = i;
                    }
                }
            }
            switch (requestCode) {
                case IntentRequestCode.INTENT_REQUEST_1031: //添加人员
                    // Without a matching field there is no member view to update.
                    if (editIndex < 0) {
                        break;
                    }
                    List<Node> selectedList = new ArrayList<Node>();
                    // addList is called once per map entry with the list built so far: three
                    // picked members give calls with one, two, then three nodes, and an empty map
                    // gives no call. The view at editIndex must be an AssetAddMemView.
                    for (String key : toUser.keySet()) {
                        selectedList.add(toUser.get(key));
                        ((AssetAddMemView) listitem.get(editIndex)).addList(selectedList);
                    }
                    break;
            }
        }
    }

    /**
     * Posts the form JSON; a valid reply closes the screen, an invalid one shows the server
     * message, a request error shows a network message, and a null reply shows nothing.
     */
    private void saveForm() {
        Map<String, String> params = InstantMessageApplication.getInstance().getParams_2();
        params.put("Item", getFormJson());
        Request<BaseResponse> request = new Request<>();
        request.loadDataPost(HttpConfig.ASSET_SAVE_FORM, BaseResponse.class, null, params, new Request.OnNetWorkListener<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse object) {
                if (object != null) {
                    if (object.isVaild()) {
                        finish();
                    } else {
                        ToastUtil.getInstance(AssetsCreateFormActivity.this).show(object.getMsg());
                    }
                }
            }

            @Override
            public void onError() {
                ToastUtil.getInstance(AssetsCreateFormActivity.this).show("网络连接失败");
            }
        });
    }
}
