/*
 * Holds one card type as a typeTitle and typeValue pair, plus an isSelect flag that starts false;
 * it extends BaseResponse, whereas Card, CardInfo, CardPhoto and Member extend BaseEntity.
 */
package com.cytalin.instantmessage.ui.card.entity;

import com.cytalin.instantmessage.base.BaseResponse;

public class CardType extends BaseResponse {

    private String typeTitle;
    private String typeValue;

    public String getTypeTitle() {
        return typeTitle;
    }

    public void setTypeTitle(String typeTitle) {
        this.typeTitle = typeTitle;
    }

    public String getTypeValue() {
        return typeValue;
    }

    public void setTypeValue(String typeValue) {
        this.typeValue = typeValue;
    }

    private boolean isSelect;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
