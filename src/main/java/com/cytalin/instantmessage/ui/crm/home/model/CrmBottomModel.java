package com.cytalin.instantmessage.ui.crm.home.model;

/**
 * A slot of the CRM bottom bar: a tile that opens cls, or an empty placeholder (isNullDate).
 */
public class CrmBottomModel extends LongDragModel {
    public boolean isNullDate;
    public boolean isSelect;
    public boolean show = true;

    public CrmBottomModel(boolean isNullDate) {
        this.isNullDate = isNullDate;
    }

    public CrmBottomModel(String name, int normalImg, int pressedImg, boolean isNullDate, Class<?> cls) {
        this.name = name;
        setNormalImg(normalImg);
        setPressedImg(pressedImg);
        this.isNullDate = isNullDate;
        setCls(cls);
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
