/*
 * Groups a title with a list of UploadFile items; both start non-null, the title empty and the
 * list an empty ArrayList.
 */
package com.cytalin.instantmessage.ui.crm.model.common;

import java.util.ArrayList;
import java.util.List;

/**
 * @Title:CommonUploadImageModel
 * @Description:上传图片的公共model
 */

public class CommonUploadImageModel {
    public String title = "";
    public List<UploadFile> uploadFiles = new ArrayList<>();

    public CommonUploadImageModel() {

    }

    /**
     * Passing null here replaces the empty-string default with null.
     */
    public CommonUploadImageModel(String title) {
        this.title = title;
    }
}
