/*
 * Plain bean for one form item's attribute. It holds six String fields with direct getters and
 * setters and no conversion, so every value, including dataType, stays text and starts as null.
 */
package com.cytalin.instantmessage.ui.assets.entity;

public class AssetFormItemJson {

    private String formItemId;
    private String attrName;
    /**
     * attrValue and attrValueTitle are independent fields, and neither setter touches the other,
     * so a caller that changes one must also set the other.
     */
    private String attrValue;
    private String attrValueTitle;
    /**
     * dataType is kept as text; no value is checked or mapped here.
     */
    private String dataType;
    private String assetId;

    public String getFormItemId() {
        return formItemId;
    }

    public void setFormItemId(String formItemId) {
        this.formItemId = formItemId;
    }

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public String getAssetId() {
        return assetId;
    }

    public void setAssetId(String assetId) {
        this.assetId = assetId;
    }

    public String getAttrName() {
        return attrName;
    }

    public void setAttrName(String attrName) {
        this.attrName = attrName;
    }

    public String getAttrValue() {
        return attrValue;
    }

    public void setAttrValue(String attrValue) {
        this.attrValue = attrValue;
    }

    public String getAttrValueTitle() {
        return attrValueTitle;
    }

    public void setAttrValueTitle(String attrValueTitle) {
        this.attrValueTitle = attrValueTitle;
    }
}
