/*
 * Holds the detail of one contract task from a server reply. The outer object wraps a single
 * ContractTaskInfo, which has only getters. Every value, the amount and the two times included, is
 * kept as a String exactly as received, so any number or date work must parse these strings first.
 */
package com.cytalin.instantmessage.ui.newcontract.response;

import com.cytalin.instantmessage.base.BaseResponse;

/**
 * A contract task with its contract's code, name, type, amount and dates.
 */
public class ContractTaskDetailResponse extends BaseResponse {
    private ContractTaskInfo contractTaskInfo;

    public ContractTaskInfo getContractTaskInfo() {
        return contractTaskInfo;
    }

    /**
     * Read-only bag of the task and contract fields. It has no setters, so its values can only be
     * filled from outside by reflection or deserialization.
     */
    public static class ContractTaskInfo {
        private String conCode;
        private String conName;
        private String taskName;
        private String conTypeName;
        private String formTypeName;
        /**
         * Kept as text, not a number, so formatting and parsing of the amount are left to the
         * caller.
         */
        private String conAmount;
        private String startTime;
        private String endTime;

        public String getConCode() {
            return conCode;
        }

        public String getConName() {
            return conName;
        }

        public String getTaskName() {
            return taskName;
        }

        public String getConTypeName() {
            return conTypeName;
        }

        public String getFormTypeName() {
            return formTypeName;
        }

        public String getConAmount() {
            return conAmount;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }
    }
}
