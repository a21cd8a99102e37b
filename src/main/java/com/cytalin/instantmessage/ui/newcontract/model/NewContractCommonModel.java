/*
 * Describes one row of a contract form screen. The type string says which layout the row uses, and
 * the matching sub-model holds that layout's data; title, formItemId, dataType and keyId tie the
 * row to a form item. Each constructor fixes the type to match the sub-model it is given.
 * Sub-models other than the line model start as fresh empty instances.
 */
package com.cytalin.instantmessage.ui.newcontract.model;

import com.cytalin.instantmessage.ui.crm.model.CommonLineModel;
import com.cytalin.instantmessage.ui.crm.model.SelectType;
import com.cytalin.instantmessage.ui.crm.model.common.CommonCheckBoxModel;
import com.cytalin.instantmessage.ui.crm.model.common.CommonLeftTextRightIconModel;
import com.cytalin.instantmessage.ui.crm.model.common.CommonTextEditTextModel;
import com.cytalin.instantmessage.ui.crm.model.common.CommonToggleModel;
import com.cytalin.instantmessage.ui.crm.model.common.CommonUploadImageModel;

import java.util.List;

public class NewContractCommonModel {

    /**
     * The type constants are public static and not final, so they can be reassigned. The
     * four-argument constructor compares type against whatever TYPE_TEXT_EDITTEXT holds at that
     * moment.
     */
    public static String TYPE_LINE = "type_line";   //无标题 的一条线
    public static String TYPE_TEXT_ARROW = "type_text_arrow"; //文字 箭头 的布局
    public static String TYPE_TEXT_EDITTEXT = "type_text_edittext"; //文字 编辑框 的布局
    public static String TYPE_TEXT_TOGGLEBUTTON = "type_text_togglebutton"; //文字 开关按钮 的布局
    public static String TYPE_LEFT_TEXT_RIGHT_ICON = "type_left_text_right_icon"; //左文字 右图标 的布局
    public static String TYPE_CHECKBOX = "type_checkbox"; //radio Checkout 的布局
    public static String TYPE_UPLOAD_IMAGE = "type_upload_image"; //上传图片 的布局
    /**
     * No constructor sets discrption, so it stays null until assigned directly.
     */
    public String discrption; //描述
    /**
     * 子布局type
     */
    public String type = "";
    /**
     * Has no default, so it is null for every row not built with the line constructor.
     */
    public CommonLineModel lineModel;   //横线 布局的 Entity 类
    public String title = "";
    public String formItemId="";
    public String dataType="";
    public String keyId="";
    /**
     * No default: getFormOpt returns null until setFormOpt is called.
     */
    private List<ContractDynamicAddModel.FormOpt> formOpt;

    public SelectType selectType=new SelectType("","");


    public CommonToggleModel toggleModel=new CommonToggleModel(); //文字 开关按钮 布局的 Entity 类
    /**
     * Field initializers run before any constructor body, so constructors that take a model
     * replace this default after it has been built.
     */
    public CommonTextEditTextModel editTextModel=new CommonTextEditTextModel("","",""); //文字 编辑框 布局的 Entity 类
    public CommonLeftTextRightIconModel leftTextRightIconModel=new CommonLeftTextRightIconModel("",0); //左文字 右图标 布局的 Entity 类
    public CommonCheckBoxModel checkBoxModel=new CommonCheckBoxModel(); //radio Checkout 的布局
    public CommonUploadImageModel uploadImageModel=new CommonUploadImageModel();//上传图片 的布局

    public String clickType = "";  //点击事件的tag

    /**
     * Builds a separator row; only lineModel and type are set, so title stays empty.
     */
    public NewContractCommonModel(CommonLineModel lineModel) { //横线的model类
        this.lineModel = lineModel;
        type = TYPE_LINE;
    }

    /**
     * Every constructor except the line one ends its chain here, and this one sets nothing beyond
     * title and type.
     */
    public NewContractCommonModel(String title, String type) {
        this.title = title;
        this.type = type;
    }

    public NewContractCommonModel(String formItemId,String title, String type) {
        this(title, type);
        this.formItemId=formItemId;
    }

    /**
     * Replaces editTextModel with one built from title, an empty string and editTextHide only when
     * type equals TYPE_TEXT_EDITTEXT; for any other type, editTextHide is ignored. type must not
     * be null, since type.equals is called on it.
     */
    public NewContractCommonModel(String formItemId,String title, String editTextHide, String type) {
        this(formItemId,title,  type);
        if(type.equals(TYPE_TEXT_EDITTEXT)){
            editTextModel=new CommonTextEditTextModel(title,"",editTextHide);
        }
    }

    /**
     * The model must not be null, because its title is read before the chain runs. The given model
     * then replaces the default editTextModel.
     */
    public NewContractCommonModel(String formItemId,CommonTextEditTextModel model) {
        this(formItemId,model.title, TYPE_TEXT_EDITTEXT);
        editTextModel=model;
    }

    public NewContractCommonModel(CommonTextEditTextModel model) {
        this(model.title, TYPE_TEXT_EDITTEXT);
        editTextModel=model;
    }

    public NewContractCommonModel(CommonLeftTextRightIconModel model) {
        this(model.title, TYPE_LEFT_TEXT_RIGHT_ICON);
        leftTextRightIconModel=model;
    }


    public NewContractCommonModel(CommonCheckBoxModel checkBoxModel) {
        this(checkBoxModel.title, TYPE_CHECKBOX);
        this.checkBoxModel=checkBoxModel;
    }

    public NewContractCommonModel(CommonUploadImageModel uploadImageModel) {
        this(uploadImageModel.title, TYPE_UPLOAD_IMAGE);
        this.uploadImageModel=uploadImageModel;
    }

    public CommonToggleModel getToggleModel() {
        return toggleModel;
    }

    public CommonCheckBoxModel getCheckBoxModel() {
        return checkBoxModel;
    }

    public void setCheckBoxModel(CommonCheckBoxModel checkBoxModel) {
        this.checkBoxModel = checkBoxModel;
    }

    public void setToggleModel(CommonToggleModel toggleModel) {
        this.toggleModel = toggleModel;
    }

    public CommonLeftTextRightIconModel getLeftTextRightIconModel() {
        return leftTextRightIconModel;
    }

    public void setLeftTextRightIconModel(CommonLeftTextRightIconModel leftTextRightIconModel) {
        this.leftTextRightIconModel = leftTextRightIconModel;
    }

    public CommonTextEditTextModel getEditTextModel() {
        return editTextModel;
    }

    public void setEditTextModel(CommonTextEditTextModel editTextModel) {
        this.editTextModel = editTextModel;
    }

    public CommonLineModel getLineModel() {
        return lineModel;
    }

    public void setLineModel(CommonLineModel lineModel) {
        this.lineModel = lineModel;
    }


    public String getClickType() {
        return clickType;
    }

    public void setClickType(String clickType) {
        this.clickType = clickType;
    }

    public String getType() {
        return type;
    }

    /**
     * Changing type after construction does not swap the sub-model, so the row may then point at a
     * layout whose model still holds defaults.
     */
    public void setType(String type) {
        this.type = type;
    }

    public SelectType getSelectType() {
        return selectType;
    }

    public void setSelectType(SelectType selectType) {
        this.selectType = selectType;
    }

    public void setFormOpt(List<ContractDynamicAddModel.FormOpt> formOpt) {
        this.formOpt = formOpt;
    }

    public List<ContractDynamicAddModel.FormOpt> getFormOpt() {
        return formOpt;
    }

    /**
     * Unlike the other setters, setDataType and setKeyId return this, so they can be chained after
     * a constructor. For example: new NewContractCommonModel(id, title,
     * TYPE_TEXT_EDITTEXT).setDataType(code).setKeyId(key).
     */
    public NewContractCommonModel setDataType(String dataType) {
        this.dataType = dataType;
        return this;
    }

    public NewContractCommonModel setKeyId(String keyId) {
        this.keyId = keyId;
        return this;
    }
}
