/*
 * Groups event action strings into nested constant holders, one for each area: approval list and
 * detail updates, board desk updates and sign list updates. Every value is a distinct string, so
 * actions can be told apart with equals.
 */
package com.cytalin.instantmessage.tools;

/**
 * 总线操作对象范围定义
 * 
 */
public final class BusEventActionType {
    /**
     * 审批
     * 
     */
    public static final class ApprovalBusEventAction {
        public static final String APPROVAL_BUSEVENT_UPDATE_LIST = "approval_update_list";
        public static final String APPROVAL_BUSEVENT_UPDATE_DETAIL = "approval_update_detail";
        
    }
    
    public static final class BoardDeskEventAction {
        public static final String BOARD_DESK_BUSEVENT_UPDATE_DESK = "board_desk_update";
        
    }
    
    public static final class SignBusEventAction {
        public static final String SIGN_BUSEVENT_UPDATE_SIGNLIST = "sign_update_list";
    }

}
