/*
 * One option held as a title string and a value string; ReportForm keeps a list of these.
 */
package com.cytalin.instantmessage.ui.card.entity;

import com.cytalin.instantmessage.base.BaseEntity;

public class OptionItem extends BaseEntity {
    private String optionTitle;
    private String optionValue;

    public String getOptionTitle() {
        return optionTitle;
    }

    public String getOptionValue() {
        return optionValue;
    }
}
