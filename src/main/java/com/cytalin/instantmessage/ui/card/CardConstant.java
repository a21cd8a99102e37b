/*
 * String constants grouped by use: member identity codes, and request parameter keys naming a card
 * id, a member id and a member type.
 */
package com.cytalin.instantmessage.ui.card;

public final class CardConstant {

    public final static class MemberIdentity {
        public static final String MEM_IDENTITY_APPLYER = "4";

        public static final String MEM_IDENTITY_NORMAL = "3";// 成员
    }

    public final static class RequestParams {
        public static final String REQUESTPARAMS_CARDID = "cardId";
        public static final String REQUESTPARAMS_MEMID = "memberId";
        public static final String REQUESTPARAMS_MEMTYPE = "memberType";
    }
}
