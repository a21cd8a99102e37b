/*
 * Holds the meeting module's server endpoint URLs as mutable static strings, shared by any code
 * that reads them. They start out empty, or null for the four room-equipment fields, and get real
 * values only when initMeetHttp runs. That method builds them from the hosts in HttpConfig, so
 * HttpConfig must be set first. Calling it again rebuilds every URL from the current hosts.
 */
package com.cytalin.instantmessage.config;

public class MeetingHttpConfig {
    /**
     * Bare meeting host with no "/api" suffix, unlike MEET_BASE_URL; NEW_MEET_WEBVIEW comes from a
     * separate host, HttpConfig.APP_IP20.
     */
    public static String MEET_WEBVIEW = "";
    public static String NEW_MEET_WEBVIEW = "";
    /**
     * 会议首地址
     */
    public static String MEET_BASE_URL = "";

    /**
     * 上传文件的路径//upload/upload
     */
    public static String MEET_UPLOAD_FILE = "";

    /**
     * 会议室列表
     */
    public static String MEET_MEETING_ROOM_LIST = "";

    /**
     * 添加、修改会议室
     */
    public static String MEET_ADD_MEETROOM = "";

    /**
     * 会议室详情
     */
    public static String MEET_MEETING_ROOM_DETAIL = "";

    /**
     * 会议室删除
     */
    public static String MEET_MEETING_ROOM_DEL = "";

    /**
     * 会议室管理列表
     */
    public static String MEET_MANAGE_LIST = "";

    /**
     * 添加、修改会议管理
     */
    public static String MEET_SAVE_ADD = "";

    /**
     * 获取会议管理详情
     */
    public static String MEET_DETAIL_LIST = "";

    /**
     * 完成会议，结束会议
     */
    public static String MEETING_COMPLETE_MEETING = "";

    /**
     * 会议室使用状态
     */
    public static String MEET_USED_STATUS = "";
    /**
     * 会议管理权限判断
     */
    public static String MEET_MANAGE_JURISDICTION = "";
    /**
     * 会议类型列表
     */
    public static String MEET_TYPE_LIST = "";

    /**
     * 会议室设备列表
     */
    public static String MEET_EQUIPMENT_LIST;
    /**
     * 会议设备详情
     */
    public static String MEET_EQUIPMENT_DETAIL;
    /**
     * 会议设备删除
     */
    public static String MEET_EQUIPMENT_DEL;
    /**
     * 添加、修改设备
     */
    public static String MEET_EQUIPMENT_SAVE;
    /**
     * 设备类型列表
     */
    public static String MEET_EQUIPMENT_TYPE_LIST = "";
    /**
     * 设备单位列表
     */
    public static String MEET_EQUIPMENT_COUNT_UNIT_LIST = "";

    /**
     * 设备地点列表
     */
    public static String MEET_EQUIPMENT_POSITION_LIST = "";

    /**
     * 讨论版  列表
     */
    public static String MEETING_BOARD_LIST = "";
    /**
     * 讨论版
     */
    public static String MEETING_BY_BOARD__LIST = "";



    /**
     * Fills every URL field by plain string concatenation. Nothing is checked, so an empty or null
     * host in HttpConfig yields relative or "null"-prefixed URLs.
     */
    public static void initMeetHttp() {

        MEET_WEBVIEW = HttpConfig.MEETING_IP;
        NEW_MEET_WEBVIEW = HttpConfig.APP_IP20;

        MEET_BASE_URL = HttpConfig.MEETING_IP + "/api";

        // The only endpoint here without a ".json" suffix.
        MEET_UPLOAD_FILE = MEET_BASE_URL + "/upload/upload";

        MEET_MEETING_ROOM_LIST = MEET_BASE_URL + "/meetingRoom/meetingRoomList.json";

        MEET_MEETING_ROOM_DETAIL = MEET_BASE_URL + "/meetingRoom/getDetail.json";

        MEET_MEETING_ROOM_DEL = MEET_BASE_URL + "/meetingRoom/delete.json";

        // Room usage status sits under the "/meeting" path, not "/meetingRoom".
        MEET_USED_STATUS = MEET_BASE_URL + "/meeting/meetingRoomUsed.json";

        MEET_MANAGE_LIST = MEET_BASE_URL + "/meeting/list.json";

        MEET_MANAGE_JURISDICTION = MEET_BASE_URL + "/meeting/isMeetingManager.json";

        MEET_DETAIL_LIST = MEET_BASE_URL + "/meeting/getMeetingManage.json";

        MEETING_COMPLETE_MEETING = MEET_BASE_URL + "/meeting/complete.json";

        MEET_TYPE_LIST = MEET_BASE_URL + "/meeting/meetingType.json";

        MEET_EQUIPMENT_TYPE_LIST = MEET_BASE_URL + "/meeting/equipmentTypeList.json";

        MEET_EQUIPMENT_COUNT_UNIT_LIST = MEET_BASE_URL + "/meeting/equipmentUnitList.json";
        MEET_EQUIPMENT_POSITION_LIST = MEET_BASE_URL + "/meeting/equipmentPositionList.json";

        // The two discussion-board endpoints; the second adds "ByBoardId" to the path.
        MEETING_BOARD_LIST = MEET_BASE_URL+"/meeting/getBoardList.json";
        MEETING_BY_BOARD__LIST = MEET_BASE_URL+"/meeting/getBoardListByBoardId.json";

        MEET_SAVE_ADD = MEET_BASE_URL + "/meeting/saveMeetingManage.json";


        MEET_ADD_MEETROOM = MEET_BASE_URL + "/meetingRoom/saveMeetingRoom.json";

        // These four equipment fields have no initializer, so they read as null rather than empty
        // until this point.
        MEET_EQUIPMENT_LIST = MEET_BASE_URL + "/meetingRoomEquipment/meetingRoomEquipmentList.json";

        MEET_EQUIPMENT_DETAIL = MEET_BASE_URL + "/meetingRoomEquipment/getDetail.json";

        MEET_EQUIPMENT_SAVE = MEET_BASE_URL + "/meetingRoomEquipment/saveMeetingRoomEquipment.json";

        MEET_EQUIPMENT_DEL = MEET_BASE_URL + "/meetingRoomEquipment/delete.json";


    }
}
