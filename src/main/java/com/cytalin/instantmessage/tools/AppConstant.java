/*
 * Collects shared constants: upload type strings for images and files, an update address, group
 * and child tags for expandable lists, and card name and description sizes.
 */
package com.cytalin.instantmessage.tools;

public final class AppConstant {
    // 上传类型， 图片上传
    public static final String UPLOAD_TYPE_IMG = "img";
    // 上传类型， 文件上传
    public static final String UPLOAD_TYPE_FILE = "file";
    public static final String APP_UPDATE_URL_COMPANY = "https://www.pgyer.com/YOUR_APP_KEY";

    public static final int EXPANDLIST_GROUP_TAG = 1;

    public static final int EXPANDLIST_CHILD_TAG = 2;

    public static final int CARD_NAME_SIZE = 50;

    public static final int CARD_DESC_SIZE = 256;
}
