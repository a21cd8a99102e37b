/*
 * A response holding the follow-up list. Each entry is read-only: id, title, contact name,
 * creation time and content, all strings.
 */
package com.cytalin.instantmessage.ui.crm.model;

import com.cytalin.instantmessage.base.BaseResponse;

import java.util.List;

public class CrmCusGenjinList extends BaseResponse {

    /**
     * Null if the response lacked the list; getFollowupList returns it as is, so callers check for
     * null.
     */
    private List<FollowUpList> followupList;

    public List<FollowUpList> getFollowupList() {
        return followupList;
    }

    public static class FollowUpList {
        private String followupId;
        private String title;
        private String contactName;
        /**
         * Stays a plain string. No date parsing or formatting happens in this class.
         */
        private String createTime;
        private String content;

        public String getFollowupId() {
            return followupId;
        }

        public String getTitle() {
            return title;
        }

        public String getContactName() {
            return contactName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getContent() {
            return content;
        }
    }
}
