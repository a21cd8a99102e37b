package com.cytalin.instantmessage.ui.newcontract.view;

/**
 * An item of a drag grid that can be marked for deletion.
 */
public abstract class BaseDragData {

    public abstract boolean isDelete();

    public abstract void setDelete(boolean delete);
}
