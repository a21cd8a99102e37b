/*
 * Plain holder for one form field: the key, label, data type, default and option values, plus its
 * list of options.
 */
package com.cytalin.instantmessage.ui.assets.entity;

import com.cytalin.instantmessage.ui.card.entity.AssetFormOpt;
import java.util.List;

/**
 * One field of an asset task form: its label, data type, default and options.
 */
public class AssetFormEntity {
    private String keyId;
    private String itemLabel;
    private String dataType;
    private String defValue;
    private String optValue;
    /**
     * The getter returns this list itself rather than a copy, so a caller's edits are visible
     * through the entity.
     */
    private List<AssetFormOpt> assetTaskFormOpt;

    public String getKeyId() {
        return keyId;
    }

    public String getItemLabel() {
        return itemLabel;
    }

    public String getDataType() {
        return dataType;
    }

    public String getDefValue() {
        return defValue;
    }

    /**
     * defValue is the only field with a setter, so it is the one value callers can replace after
     * the object is filled.
     */
    public void setDefValue(String defValue) {
        this.defValue = defValue;
    }

    public String getOptValue() {
        return optValue;
    }

    public List<AssetFormOpt> getAssetTaskFormOpt() {
        return assetTaskFormOpt;
    }
}
