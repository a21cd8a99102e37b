/*
 * Holds two public boolean flags, isFolderDrag and isMainDrag, with no logic of its own.
 */
package com.cytalin.instantmessage.ui.destboard.model;

/**
 * 用于检测文件夹拖动效果
 */
public class DragDataModel {
    public boolean isFolderDrag;

    public boolean isMainDrag;
}
