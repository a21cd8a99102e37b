/*
 * Adds one nested TaskInfo to BaseResponse, carrying the task's form names, receiver, time, remark
 * and card id, all readable through getters only.
 */
package com.cytalin.instantmessage.ui.assets.response;

import com.cytalin.instantmessage.base.BaseResponse;

/**
 * An asset task with the card made from it (cardId empty until one is made).
 */
public class AssetTaskDetailResponse extends BaseResponse {
    /**
     * The only field this response adds; callers reach every task value through it.
     */
    private TaskInfo taskInfo;

    public TaskInfo getTaskInfo() {
        return taskInfo;
    }

    /**
     * Static nested class, so an instance needs no enclosing response object.
     */
    public static class TaskInfo {
        /**
         * Callers that open the card must check for the empty value before using it as an id.
         */
        private String cardId;
        private String formName;
        private String formTypeName;
        private String receiveMember;
        private String createTime;
        private String remark;

        public String getCardId() {
            return cardId;
        }

        public String getFormName() {
            return formName;
        }

        public String getFormTypeName() {
            return formTypeName;
        }

        public String getReceiveMember() {
            return receiveMember;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getRemark() {
            return remark;
        }
    }
}
