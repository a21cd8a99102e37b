/*
 * Holds a list of contract tasks from a server reply. Each ResultList entry carries the task's
 * key, form name and type, creator and creation time, plus an optional card id. All values are
 * Strings with getters only.
 */
package com.cytalin.instantmessage.ui.newcontract.response;

import com.cytalin.instantmessage.base.BaseResponse;

import java.util.List;

/**
 * A contract's or everyone's contract tasks; a task with no cardId can make its card.
 */
public class ContractTaskListResponse extends BaseResponse {
    private List<ResultList> resultList;

    public List<ResultList> getResultList() {
        return resultList;
    }

    /**
     * One task row. It shares its simple name with other ResultList types in the app, so imports
     * must pick the right package.
     */
    public static class ResultList {
        private String keyId;
        private String formName;
        private String formTypeName;
        private String createTime;
        private String createUserName;
        /**
         * Null or empty when the task has no card yet, which is the case the class comment says
         * can make one.
         */
        private String cardId;

        public String getKeyId() {
            return keyId;
        }

        public String getFormName() {
            return formName;
        }

        public String getFormTypeName() {
            return formTypeName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getCreateUserName() {
            return createUserName;
        }

        public String getCardId() {
            return cardId;
        }
    }
}
