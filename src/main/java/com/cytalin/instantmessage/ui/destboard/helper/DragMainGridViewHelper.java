package com.cytalin.instantmessage.ui.destboard.helper;

import android.app.Dialog;

/**
 * The menu open over the board desk (a folder's boards), closed when the desk is left.
 */
public class DragMainGridViewHelper {

    public static Dialog mSubDialog;
}
