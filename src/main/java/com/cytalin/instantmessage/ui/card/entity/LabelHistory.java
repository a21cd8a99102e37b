/*
 * One label from a history: its label id, title and attribute, plus a use flag. Only useFlag can
 * be changed; the other three are read-only strings.
 */
package com.cytalin.instantmessage.ui.card.entity;

import com.cytalin.instantmessage.base.BaseEntity;

public class LabelHistory extends BaseEntity {
    private String labelId;
    private String labelTitle;
    private String labelAttr;
    private String useFlag;

    public String getLabelId() {
        return labelId;
    }

    public String getLabelTitle() {
        return labelTitle;
    }

    public String getLabelAttr() {
        return labelAttr;
    }

    public String getUseFlag() {
        return useFlag;
    }

    public void setUseFlag(String useFlag) {
        this.useFlag = useFlag;
    }
}
