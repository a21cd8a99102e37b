/*
 * One field of a report form: key id, label, data type, a required marker, the current value with
 * its display title, and a list of OptionItem entries. isRequired is kept as a string, not a
 * boolean, so checking it means comparing strings.
 */
package com.cytalin.instantmessage.ui.card.entity;

import com.cytalin.instantmessage.base.BaseEntity;

import java.util.List;

public class ReportForm extends BaseEntity {
    private String keyId;
    private String itemLabel;
    private String dataType;
    private String isRequired;
    private String value;
    private String valueTitle;
    private List<OptionItem> optionList;

    public String getKeyId() {
        return keyId;
    }

    public String getItemLabel() {
        return itemLabel;
    }

    public String getDataType() {
        return dataType;
    }

    public String getIsRequired() {
        return isRequired;
    }

    public String getValue() {
        return value;
    }

    public String getValueTitle() {
        return valueTitle;
    }

    public List<OptionItem> getOptionList() {
        return optionList;
    }
}
