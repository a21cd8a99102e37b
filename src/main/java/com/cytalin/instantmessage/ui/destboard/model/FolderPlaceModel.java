/*
 * Describes one cell of a composite image: key identifies the cell, isGuiDang selects which
 * placeholder is used, and uri holds the image source for cells that are not isGuiDang.
 */
package com.cytalin.instantmessage.ui.destboard.model;

/**
 * 九宫格布局的 控制类
 */
public class FolderPlaceModel {
    /**
     * Neither constructor sets key; FolderView assigns the cell index as a string and uses it as
     * the bitmap map key.
     */
    public String key;
    public boolean isGuiDang;
    public String uri;

    public FolderPlaceModel() {
    }

    /**
     * Leaves key null, so callers that index bitmaps by key set it afterwards.
     */
    public FolderPlaceModel(boolean isGuiDang, String uri) {
        this.isGuiDang = isGuiDang;
        this.uri = uri;
    }

    public boolean isGuiDang() {
        return isGuiDang;
    }

    public void setGuiDang(boolean guiDang) {
        isGuiDang = guiDang;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }
}
