/*
 * Groups a View with a two-slot int location array and an item width and height, all public fields
 * without behaviour.
 */
package com.cytalin.instantmessage.ui.destboard.model;

import android.view.View;

/**
 * 拖动的时候抬起手指之后，显示控件的临时操作
 */
public class DragModel {
    public View dragView;

    public int[] Location = new int[2];
    public int itemWidth;
    public int itemHeight;
}
