/*
 * One card on a schedule: a mobile id, a card-header marker, the card name, planned begin and end,
 * and status. All are read-only strings, so the header marker is compared as text, not as a
 * boolean.
 */
package com.cytalin.instantmessage.ui.compass.entity;

import com.cytalin.instantmessage.base.BaseEntity;

public class CompScheduleCardEntity extends BaseEntity {
    private String mobileId;
    private String isCardHeader;
    private String cardName;
    private String planBegin;
    private String planEnd;
    private String cardStatus;

    public String getMobileId() {
        return mobileId;
    }

    public String getIsCardHeader() {
        return isCardHeader;
    }

    public String getCardName() {
        return cardName;
    }

    public String getPlanBegin() {
        return planBegin;
    }

    public String getPlanEnd() {
        return planEnd;
    }

    public String getCardStatus() {
        return cardStatus;
    }
}
