/*
 * Describes a dynamic contract form: its task type, the files attached to it, and a list of Items.
 * Each item is one input field with its label, data type, required flag and layout size, plus a
 * list of FormOpt options for choice fields. The static codes are the values for each input kind;
 * they are public and not final, so any code can reassign them at run time.
 */
package com.cytalin.instantmessage.ui.newcontract.model;

import com.cytalin.instantmessage.base.BaseResponse;

import java.util.List;

/**
 * 合同单据内容
 */
public class ContractDynamicAddModel extends BaseResponse {

    public String taskType;
    public String taskTypeName;

    public static String STR_TYPE="1"; //文本输入
    public static String INT_TYPE="2"; //整数
    public static String DOUBLE_TYPE="3";//浮点数
    public static String TEXT_TYPE="4";//多行文本
    public static String DATE_TYPE="5";//日期
    public static String DROP_DOWN_LIST_TYPE="6";//下拉框
    public static String CHECKBOX_TYPE="7";//多选框
    public static String FILE_TYPE="20";//文件

    public List<ContractTaskFileEntity> fileList;

    public List<Items> items;
    /**
     * Items and FormOpt are inner classes, not static ones, so creating one directly needs an
     * enclosing ContractDynamicAddModel instance, as in model.new Items().
     */
    public class Items{
        public String keyId;
        public String taskId;
        public String taskType;
        public String conId;

        public String priority;
        public String attrName;
        public String attrValue;
        public String attrValueTitle;
        public String optValue;

        public String itemLabel;
        public String formItemId;//单据模板DI
        public String field;
        public String defValue;
        public String isDisplay; //是否默认显示0是1否
        public String dataType;//数据类型
        public String isCustom;

        public String isRequired;//是否必填
        public String isSingle;//静态1动态0怎么选
        public String areaRows;//多行文本输入框行数
        public String areaCols;//多行文本输入框列数（多少个字）
        public String textSize;

        public List<FormOpt> formOpt;
    }
    public class FormOpt{
        public String keyId;
        public int optionSort;//排序
        public String optionTitle;//显示名称
        public String formItemId;//单据模板属性id
        public String optionValue;
    }
}
