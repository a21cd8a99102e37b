/*
 * Response shape for a pool of clues: a list of entries, each carrying a clue's id, name, address,
 * phone and interests, plus key/value pairs for follow-up state and source.
 */
package com.cytalin.instantmessage.ui.crm.model;

import com.cytalin.instantmessage.base.BaseResponse;

import java.util.List;

public class CluePoolModel extends BaseResponse {

    public List<CluePoolList> list;

    /**
     * Non-static inner class, so each entry is tied to an enclosing CluePoolModel instance.
     */
    public class CluePoolList {
        public String address;
        public String clueId;
        public String clueName;
        ////跟进状态key
        public String followStateKey;
        ////跟进状态value
        public String followStateValue;
        public String interests;
        /////来源KEY
        public String srckey;
        ////来源value
        public String srcValue;
        public String tel;
    }
}
