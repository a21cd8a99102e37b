/*
 * Carries one follow-up record from the server: the record itself, its image files, its comments,
 * its likes, the two counters and the caller's like flag. Each nested type holds the rows of one
 * list. None of the fields has an initializer, so any list the payload leaves out stays null.
 * Comment and like authors accept either of two JSON keys, so the same class reads both payload
 * shapes.
 */
package com.cytalin.instantmessage.ui.crm.response;

import com.cytalin.instantmessage.base.BaseResponse;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One follow-up record with its images, comments and likes, and whether the user liked it ("1").
 */
public class CrmCusGenjinDetailResponse extends BaseResponse {

    /**
     * The counters are kept as strings, exactly as sent. They are public fields without getters,
     * so callers read them directly.
     */
    public String commentNum;
    public String thumbNum;
    private String hasThumbUp;
    private CrmFollowupInfo crmFollowupInfo;
    private List<ImgList> imgList;
    private List<CommentList> commentList;
    private List<ThumbList> thumbList;

    public String getHasThumbUp() {
        return hasThumbUp;
    }

    public CrmFollowupInfo getCrmFollowupInfo() {
        return crmFollowupInfo;
    }

    public List<ImgList> getImgList() {
        return imgList;
    }

    public List<CommentList> getCommentList() {
        return commentList;
    }

    public List<ThumbList> getThumbList() {
        return thumbList;
    }

    public static class CrmFollowupInfo implements Serializable {
        public String title;
        public String contactName;
        public String createTime;
        public String content;
        public String followTypeLabel;
    }

    public static class ImgList implements Serializable {
        private String fileId;
        private String fileName;
        private String fileSize;
        private String createTime;

        public String getFileId() {
            return fileId;
        }

        public String getFileName() {
            return fileName;
        }

        public String getFileSize() {
            return fileSize;
        }

        public String getCreateTime() {
            return createTime;
        }
    }

    public static class CommentList implements Serializable {
        /**
         * Gson fills this from ownerName or from createUserName. If both keys appear, the one
         * processed last wins.
         */
        @SerializedName(value = "ownerName", alternate = "createUserName")
        private String ownerName;
        private String content;
        private String createTime;

        public String getOwnerName() {
            return ownerName;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }
    }

    public static class ThumbList implements Serializable {
        /**
         * A like entry's realName maps here under the same alternate-key rule.
         */
        @SerializedName(value = "ownerName", alternate = "realName")
        private String ownerName;

        public String getOwnerName() {
            return ownerName;
        }
    }
}
