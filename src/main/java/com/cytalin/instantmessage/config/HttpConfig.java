/*
 * Collects the endpoint paths that the app's HTTP code requests, as static String fields grouped
 * by module, plus one init method for each module whose paths depend on a host. Final fields are
 * fixed strings, mostly relative paths under "/api/" and a few absolute addresses, and no method
 * here changes them. Module fields are built as host field + base segment + path, and Java runs
 * those field initializers once, in textual order, when the class loads. At that moment every host
 * field still holds "", so until an init method runs these fields hold host-less paths such as
 * "/api/oa/day/save.json", and fields declared without an initializer are null. The required order
 * is to assign a module's host field (ATTENDANCE_IP, LOG_IP, CRM_IP and the like) and then call
 * that module's init method, which recomputes the private base string and reassigns the module's
 * fields from it; calling the method again after changing the host rebuilds them.
 */
package com.cytalin.instantmessage.config;

/**
 * Every member is static, so all callers share one set of endpoint fields, and an init method
 * changes what any later read of those fields returns.
 */
public class HttpConfig {
    /**
     * Unlike most paths here it has no leading slash, so when it is joined by plain concatenation
     * the separator has to come from the string in front of it. It is final and no init method
     * touches it.
     */
    public static final String ISLINECONNECTED = "api/datacenter/isLineConnected";


    /**
     * Starts as the bare "/api/" prefix, so at class load the DOCUMENT_ fields below are
     * host-less; for example DOCUMENT_GETSENDDOCLIST is "/api/official/docSend/getSendDocList".
     * Being private, it changes only through initDocument, which sets it to APP_IP15 + "/api/"
     * before rebuilding every DOCUMENT_ field.
     */
    private static String DOCUMENT_BASE_URL = "/api/";// 公文
    //发文代办已办列表
    public static String DOCUMENT_GETSENDDOCLIST = DOCUMENT_BASE_URL +"official/docSend/getSendDocList";
    //通过发文id获取审批意见列表
    public static String DOCUMENT_GETSENDDOCAPPROVERLIST = DOCUMENT_BASE_URL +"official/docSend/getSendDocApproverList";
    //通过发文id获取读者列表
    public static String DOCUMENT_GETSENDDOCREADLIST = DOCUMENT_BASE_URL +"official/docSend/getSendDocReadList";
    //通过发文id获取查看发文详情
    public static String DOCUMENT_GETSENDDOCDETAIL = DOCUMENT_BASE_URL +"official/docSend/getSendDocReadList";
    //保存发文
    public static String DOCUMENT_GETSAVESENDDOC = DOCUMENT_BASE_URL +"official/docSend/saveSendDoc";
    //提交
    public static String DOCUMENT_GETSTARTSENDPROCESS = DOCUMENT_BASE_URL +"official/docSend/startSendProcess";
    //填写意见
    public static String DOCUMENT_GETPUBLISHREADSUGGEST = DOCUMENT_BASE_URL +"official/docSend/publishReadSuggest";
    //获取发文详情 审核
    public static String DOCUMENT_GETSENDAPPROVEDOCDETAIL = DOCUMENT_BASE_URL +"official/docSend/getSendApproveDocDetail";
    //通过审核 驳回
    public static String DOCUMENT_GETAPPROVESENDDOC = DOCUMENT_BASE_URL +"official/docSend/approveSendDoc";
    //申请阅读
    public static String DOCUMENT_GETREADSENDDOC = DOCUMENT_BASE_URL +"official/docSend/readSendDoc";
    //删除发文
    public static String DOCUMENT_GETDELETESENDDOC = DOCUMENT_BASE_URL +"official/docSend/deleteSendDoc";
    //删除流程
    public static String DOCUMENT_GETDELETEPROCLNS = DOCUMENT_BASE_URL +"official/docSend/deleteProcIns";
    //获取可以选择的流程数据
    public static String DOCUMENT_GETPROCESSSELECT = DOCUMENT_BASE_URL +"official/common/processSelect";

    //ip地址
    public static String APP_IP1 = "";
    /**
     * These host fields start empty, are public and mutable, and nothing in this class assigns
     * them. APP_IP1 through APP_IP4, APP_IP6, APP_IP7, APP_IP10, APP_IP11 and APP_IP20 are not
     * read anywhere in this class, so setting them changes no endpoint held here.
     */
    public static String APP_IP2 = "";
    public static String APP_IP3 = "";
    public static String APP_IP4 = "";
    /**
     * Read twice: once by the ATTENDANCE_BASE_URL initializer at class load, while it is still
     * empty, and again each time initkaoqin runs. Assigning it has no effect on any attendance
     * endpoint until initkaoqin is called afterwards.
     */
    public static String ATTENDANCE_IP = "";// 考勤地址
    public static String APP_IP6 = "";
    public static String APP_IP7 = "";
    /**
     * Feeds APPROVAL_BASE_URL with two different suffixes. The class-load initializer appends
     * "/mobile/api/" and initshenpi appends "/api/". With APPROVAL_IP set to "h",
     * APPROVAL_MYAPPROVEHIS moves from "/mobile/api/mobile/approval/myApproveHis" at load to
     * "h/api/mobile/approval/myApproveHis" after the call.
     */
    public static String APPROVAL_IP = "";// 审批地址
    /**
     * Only initthelog reads this after class load. It appends "/api/", the same suffix the field
     * initializer uses, so the log endpoints before and after that call differ only by this host
     * prefix.
     */
    public static String LOG_IP = "";// 日志地址
    public static  String APP_IP10 = "";
    public static  String APP_IP11 = "";
    /**
     * Host for the contract endpoints. The CONTRACT_BASE_URL initializer appends "/api" but
     * inithetong appends "/mobile". None of the CONTRACT_ fields has an initializer, so they stay
     * null until inithetong runs.
     */
    public static  String APP_IP12 = "";// 合同地址
    /**
     * Host for the asset endpoints. The ASSET_BASE_URL initializer reads it at class load, while
     * it is still empty, and initzichan reads it again but appends "/api/" where the initializer
     * appended "/api".
     */
    public static  String ASSET_IP = "";// 固资地址
    /**
     * No method in this class reads this field, so assigning it moves no endpoint held here.
     */
    public static  String MEETING_IP = "";// 会议地址
    /**
     * Host for the document endpoints. Only initDocument reads it; the DOCUMENT_ field
     * initializers use the fixed "/api/" prefix instead.
     */
    public static  String APP_IP15 = "";
    /**
     * Host for the CRM endpoints, and only initCrmHttp reads it. The CRM field initializers use
     * CRM_BASE_URL, which starts empty, so before that call they hold paths with no "/api" prefix
     * at all, such as "/crm/index/indexData".
     */
    public static String CRM_IP = "";// crm地址
    public static String APP_IP20 = "";
    /**
     * Host for the organization endpoints. initOrgan appends nothing to it, so each organization
     * path carries its own leading segment: host "h" gives
     * "h/facade/organ/mobile/addOrganManager".
     */
    public static String ORGAN_IP = "";// 组织架构地址


    /**
     * The BOARD_DESK group is final, relative and reads no host field, so no init method affects
     * it. Any host has to be added by the code that issues the request.
     */
    public static final String BOARD_DESK = "/api/desk/deskList.json";
    public static final String BOARD_DESK_CREATE = "/api/desk/createDesk.json";
    public static final String BOARD_DESK_DEL = "/api/desk/deleteDesk.json";
    public static final String BOARD_DESK_INFO_UPDATE = "/api/desk/updateDesk.json";
    /**
     * Maps to the deskRefresh action. Changing a desk's details goes through
     * BOARD_DESK_INFO_UPDATE, which uses updateDesk.
     */
    public static final String BOARD_DESK_UPDATE = "/api/desk/deskRefresh.json";



    /**
     * Final and empty, so it can never carry a host, and concatenating it with a path returns the
     * path unchanged.
     */
    public static final String GUIDE_BASE_URL = "";


    /**
     * Evaluated at class load after ATTENDANCE_IP, which is still empty then, so this starts as
     * "/api/". None of the attendance fields declared below uses it in an initializer, so it only
     * matters once initkaoqin reassigns it and builds them.
     */
    private  static  String ATTENDANCE_BASE_URL = ATTENDANCE_IP + "/api/";
    /**
     * Starts as "/mobile/api/" and is replaced by APPROVAL_IP + "/api/" in initshenpi. Approval
     * fields built at load keep the old prefix unless that method reassigns them.
     */
    private  static  String APPROVAL_BASE_URL = APPROVAL_IP + "/mobile/api/";// 审批相关
    /**
     * Starts as "/api/" and initthelog reassigns it with the same suffix. Every field in the log
     * group is built from it, both at load and in that method.
     */
    private  static  String THELOG_BASE_URL = LOG_IP + "/api/";// 日记
    /**
     * Equals ORGAN_IP with no suffix. That is empty at class load, so the organization fields
     * declared after the CRM block start as bare paths such as "/facade/organ/mobile/organDelete".
     */
    private  static  String ORGAN_BASE_URL = ORGAN_IP;// 组织架构
    /**
     * No initializer reads this first value. inithetong overwrites it with APP_IP12 + "/mobile"
     * before any CONTRACT_ field is assigned.
     */
    private  static  String CONTRACT_BASE_URL = APP_IP12 + "/api";// 合同
    /**
     * Starts as "/api" with no trailing slash, so at load the asset paths, which begin with "/",
     * give values such as "/api/asset/assetMine/assetMineList". initzichan later replaces it with
     * ASSET_IP + "/api/".
     */
    private  static  String ASSET_BASE_URL = ASSET_IP + "/api";// 固资

    //考勤
    public static String PERSON_SIGN_HISTORY;
    /**
     * This field and the other attendance fields declared without an initializer are null, not
     * empty, until initkaoqin assigns them. In Java, concatenating a null String field with other
     * text yields the letters "null" rather than throwing an exception.
     */
    public static String SIGN_DETAIL_CLOCK;
    public static String SIGN_LIST;
    public static String SIGN_FOOT_MARK_LIST_BY_TEAM;
    public static String SIGN_FOOT_MARK_DISTRIBUTION_FOR_MAP;
    public static String SIGN_KAOQIN_GROUP_FOR_LOCATION_IMG;
    public static String GETTIME;
    public static String CHECKIN;
    public static String CHECKOUT;
    public static String KAOQIN_TAB_LIST;
    public static String UPDATE_CHECKOUT;
    public static String SIGN_PERSON_MORE_DISCRTION_DETAIL;
    public static String SIGN_BU_KA_WORKRANK;
    public static String SIGN_BU_KA_APPROVALDETAIL;
    public static String SIGN_BU_KA_APPROVETASK;
    public static String SIGN_BU_KA_CREATE;
    public static String SIGN_BU_KA_LIST;
    public static String SIGN_BU_QIAN_CREATE;
    public static String SIGN_BU_QIAN_DETAIL;
    public static String APPLY_CAR_LIST;
    public static String APPLY_CAR_DETAIL;
    public static String LEAVE_TYPE_LIST;
    public static String ATTENDANCE_SCEDU;
    public static String ATTENDANCE_DAKA;
    public static String ATTENDANCE_UPDATE_DAKA;
    public static String ATTENDANCE_BANCI_CREATE;
    public static String ATTENDANCE_BANCI_UPDATE;
    public static String ATTENDANCE_BANCI_LIST;
    public static String ATTENDANCE_BANCI_DETAIL;
    public static String ATTENDANCE_BANCI_DEL;
    public static String KAOQIN_WAIT_APPROVAL_LIST;
    public static String KAOQIN_DONE_APPROVAL_LIST;
    public static String KAOQIN_COPY_TO_ME_APPROVAL_LIST;
    public static String KAOQIN_MY_CREATED_APPROVAL_LIST;
    /**
     * From here to STATISTIC_ATTEND_GROUP_LIST the fields start as empty strings rather than null.
     * initkaoqin fills them, except APPROVAL_TYPE_LIST, which initshenpi fills. GETORGANLIST is
     * one of several fields initkaoqin assigns twice with identical text.
     */
    public static String GETORGANLIST = "";
    public static String GETATTGROUPCONFIG = "";
    public static String SAVEATTGROUPCOMFIG = "";
    public static String DELATTGROUPCOMFIG = "";
    public static String ATTENDANCEMEMBER = "";
    public static String ATTENDANCEMEMBERMONTH = "";
    public static String MYMONTHCOUNT = "";
    public static String DAYCOUNTHOSELIST = "";
    public static String DAY_STATISTIC_PROGRESS = "";
    public static String MONTHCOUNTLIST = "";
    public static String EARLYRANKLIST = "";
    public static String DILIGENCERANKLIST = "";
    public static String LATERANKLIST = "";
    public static String DAY_LATERANKLIST = "";
    public static String CREAT_SUPPLEMENT = "";
    public static String ATTENDANCEGROUPINFO = "";
    public static String SYS_RESOURCE_LIST = "";
    public static String SIGN_CARD_LIST = "";
    public static String SIGN_DETAIL = "";
    public static String SIGN_CREATE_FILE = "";
    public static String SIGN_DELETE_FILE = "";
    public static String SIGN_FOOT_MARK_DETAIL = "";
    public static String CREATE_LEAVEAPPLY = "";
    public static String CREATE_BUSSINESSTRIPAPPLY = "";
    public static String CREATE_GOOUTAPPLY = "";
    public static String CREATE_EXTRAWORKAPPLY = "";
    public static String GETEXTRAWORKAPPLYLIST = "";
    public static String GETGOOUTAPPLYLIST = "";
    public static String GETBUSINESSTRIPAPPLYLIST = "";
    public static String GETLEAVEAPPLYLIST = "";
    /**
     * initkaoqin assigns this twice with different paths. The later assignment, ending in
     * "attendance/memberApply/getSupplementApplyList", is the value left once the method returns.
     */
    public static String GETSUPPLEMENTAPPLYLIST = "";
    public static String SIGN_BUQIAN_LIST = "";
    public static String GETEXTRAWORKAPPLYFORM = "";
    public static String GETGOOUTAPPLYFORM = "";
    public static String GETBUSINESSAPPLYFORM = "";
    public static String GETLEAVEAPPLYFORM = "";
    public static String GETSUPPLEMENTAPPLYFORM = "";
    public static String SUPPLEMENT_FORM_BY_DAKA = "";
    public static String GETSUPPLEMENTCARLIST = "";
    public static String GETSUPPLEMENTCAR = "";
    public static String GETSUPPLEMENTAPPROVETASK = "";
    public static String GETLEAVEAPPROVETASK = "";
    public static String GETBUSINESSAPPROVETASK = "";
    public static String CAR_APPROVAL = "";
    public static String SIGN_APPROVAL = "";
    public static String GETBOARDLIST = "";
    public static String GETBUSINESSTRIPAPPLY = "";
    public static String GETLEAVEINFO = "";
    public static String MYBUKAMONTHCOUNT = "";
    /**
     * Although it sits among the attendance fields, initshenpi assigns it from the approval base,
     * so it stays empty until that method runs; with APPROVAL_IP "h" it becomes
     * "h/api/mobile/approval/getFlowList".
     */
    public static String APPROVAL_TYPE_LIST = "";
    public static String NEWGETSUPPLEMENTAPPLYLIST = "";
    public static String SIGN_BU_KA_APPROVE_SIGN = "";
    public static String INSERTATTENDANCEGROUP = "";
    public static String UPDATE_ATTENDANCEGROUP_MEMS = "";
    public static String UPDATE_ATTENDANCEGROUP_RULE = "";
    public static String ATTENDANCEGROUP_LIST = "";
    public static String ATTENDANCEGROUP_DETAIL = "";
    public static String ATTENDANCEGROUP_DEL = "";
    public static String ATTENDANCE_TIME_AXIS = "";
    public static String ATTENDANCE_JIABAN = "";
    /**
     * initkaoqin builds this from the attendance base, not the approval base, with the same path
     * as GETBOARDLIST. After that call both fields name one endpoint.
     */
    public static String APPROVALBOARDLIST = "";
    public static String STATISTIC_ATTEND_GROUP_LIST = "";

    //审批
    public static String APPROVAL_HAVEDONEFORM = APPROVAL_BASE_URL + "/mobile/approval/HaveDoneForm";
    /**
     * Built at class load as "/mobile/api/" + "mobile/approval/myApproveHis". initshenpi rebuilds
     * this field and the other mobile/approval fields from its new base.
     */
    public static String APPROVAL_MYAPPROVEHIS = APPROVAL_BASE_URL + "mobile/approval/myApproveHis";
    public static String APPROVAL_MYAPPROVETASK = APPROVAL_BASE_URL + "mobile/approval/myApproveTask";
    public static String APPROVAL_MYCCFORM = APPROVAL_BASE_URL + "mobile/approval/myCcForm";
    public static String APPROVAL_MYCCTASK = APPROVAL_BASE_URL + "mobile/approval/myCcTask";
    public static String APPROVAL_MYSTARTTASK = APPROVAL_BASE_URL + "mobile/approval/myStartTask";
    public static String APPROVAL_MYSTARTTASKFORM = APPROVAL_BASE_URL + "mobile/approval/myStartTaskForm";
    public static String APPROVAL_TASKAPPROVALFORM = APPROVAL_BASE_URL + "mobile/approval/taskApprovalForm";
    public static String APPROVAL_TASKCLAIMFORM = APPROVAL_BASE_URL + "mobile/approval/taskClaimForm";
    public static String APPROVAL_CATEGORYLIST = APPROVAL_BASE_URL + "mobile/approval/categoryList";
    public static String APPROVAL_OPENSTARTFLOWFORM = APPROVAL_BASE_URL + "mobile/approval/openStartFlowForm";
    public static String APPROVAL_URGE = APPROVAL_BASE_URL + "mobile/approval/urge";
    public static String APPROVAL_ABORTTASK = APPROVAL_BASE_URL + "mobile/approval/abortTask";
    public static String APPROVAL_APPROVETASK = APPROVAL_BASE_URL + "mobile/approval/approveTask";
    public static String APPROVAL_FORWARDTASK = APPROVAL_BASE_URL + "mobile/approval/forwardTask";
    public static String APPROVAL_REJECTTASK = APPROVAL_BASE_URL + "mobile/approval/rejectTask";
    public static String APPROVAL_STARTPROCESSINSTANCE = APPROVAL_BASE_URL + "mobile/approval/startProcessInstance";
    public static String APPROVAL_TOCLAIM = APPROVAL_BASE_URL + "mobile/approval/toClaim";
    /**
     * Ends with a slash, so text a caller appends becomes the last path segment. initshenpi does
     * not reassign this field or any approval field after it down to APPROVAL_MODIFYASSIGNEE, so
     * they keep the "/mobile/api/" prefix computed at load, whatever APPROVAL_IP holds.
     */
    public static String APPROVAL_FORMITEM_LIST = APPROVAL_BASE_URL + "act/query/getActStartFormProperty/";
    public static String APPROVAL_UPDATE_FORMITEM_LIST = APPROVAL_BASE_URL + "form/formUpdateInit.json";
    public static String APPROVAL_CREATE = APPROVAL_BASE_URL + "act/run/startProcess";
    public static String APPROVAL_UPDATE = APPROVAL_BASE_URL + "form/formUpdate.json";
    public static String GETMYSTARTCOMPLETE = APPROVAL_BASE_URL + "act/query/getMyStartCompleteProcessList";
    public static String GETMYSTARTRUNNING = APPROVAL_BASE_URL + "act/query/getMyStartRunningProcessList";
    public static String APPROVAL_LIST_WAIT = APPROVAL_BASE_URL + "act/query/getMyUndoProcessList";
    public static String APPROVAL_LIST_DONE = APPROVAL_BASE_URL + "act/query/getMyJoinedHistoryProcessVoList";
    public static String APPROVAL_LIST_SIGNED = APPROVAL_BASE_URL + "act/query/getMyUnClaimProcessList";
    public static String APPROVAL_CREATE_BY_MY = APPROVAL_BASE_URL + "form/getMyFormList.json";
    /**
     * Also ends with a slash: appended text lands directly after "getActStartFormByInstantId/".
     * APPROVAL_ACTTASKBYID below follows the same pattern after "getActTaskFormByTaskId/".
     */
    public static String APPROVAL_DETAIL = APPROVAL_BASE_URL + "act/query/getActStartFormByInstantId/";
    public static String APPROVAL_COMPLETETASK = APPROVAL_BASE_URL + "act/run/completeTask";
    public static String APPROVAL_ACTTASKBYID = APPROVAL_BASE_URL + "act/query/getActTaskFormByTaskId/";
    public static String APPROVAL_CLAIMTASK = APPROVAL_BASE_URL + "act/run/claimTask";
    public static String APPROVAL_MODIFYASSIGNEE = APPROVAL_BASE_URL + "act/run/modifyAssignee";

    //日志
    public static String DAYWRITE = THELOG_BASE_URL + "oa/day/getDailyCardList.json";
    /**
     * At class load this is "/api/oa/day/save.json". After LOG_IP is set to "h" and initthelog
     * runs, it becomes "h/api/oa/day/save.json".
     */
    public static String DAYSAVE = THELOG_BASE_URL + "oa/day/save.json";
    public static String DAYUPDATE = THELOG_BASE_URL + "oa/day/update.json";
    public static String DAYLIST = THELOG_BASE_URL + "oa/day/dayList.json";
    public static String OTHERDAYLIST = THELOG_BASE_URL + "oa/day/otherDayList.json";
    public static String DAYDELETE = THELOG_BASE_URL + "oa/day/delete.json";
    public static String DAYMYEDITFORM = THELOG_BASE_URL + "oa/day/dayMyEditForm.json";
    public static String DAYSAVECOMMENT = THELOG_BASE_URL + "oa/day/saveComment.json";
    public static String GETAUTHORITYVIEWUSER = THELOG_BASE_URL + "oa/day/getAuthorityViewUser.json";
    public static String HALFYEARSAVE = THELOG_BASE_URL + "oa/halfYear/save.json";
    public static String HALFYEARUPDATE = THELOG_BASE_URL + "oa/halfYear/update.json";
    public static String MINEHALFYEARREPORT = THELOG_BASE_URL + "oa/halfYear/mineHalfYearReport.json";
    public static String OTHERHALFYEARREPORT = THELOG_BASE_URL + "oa/halfYear/otherHalfYearReport.json";
    public static String HALFYEARMYEDITFORM = THELOG_BASE_URL + "oa/halfYear/myEditForm.json";
    public static String HALFYEARDELETE = THELOG_BASE_URL + "oa/halfYear/delete.json";
    public static String HALFYEARSAVECOMMENT = THELOG_BASE_URL + "oa/halfYear/saveComment.json";
    public static String MONTHSAVE = THELOG_BASE_URL + "oa/month/save.json";
    public static String MONTHUPDATE = THELOG_BASE_URL + "oa/month/update.json";
    public static String MONTHMONTHREPORT = THELOG_BASE_URL + "oa/month/mineMonthReport.json";
    public static String OTHERMONTHREPORT = THELOG_BASE_URL + "oa/month/otherMonthReport.json";
    public static String MONTHMYDEITFORM = THELOG_BASE_URL + "oa/month/myEditForm.json";
    public static String MONTHDELETE = THELOG_BASE_URL + "oa/month/delete.json";
    public static String MONTHSAVECOMMENT = THELOG_BASE_URL + "oa/month/saveComment.json";
    public static String SEASONSAVE = THELOG_BASE_URL + "oa/season/save.json";
    public static String SEASONUPDATE = THELOG_BASE_URL + "oa/season/update.json";
    public static String SEASONMINESEASONREPORT = THELOG_BASE_URL + "oa/season/mineSeasonReport.json";
    public static String SEASONOTHERSEASONREPORT = THELOG_BASE_URL + "oa/season/otherSeasonReport.json";
    public static String SEASONMYEDITFORM = THELOG_BASE_URL + "oa/season/myEditForm.json";
    public static String SEASONSAVECOMMENT = THELOG_BASE_URL + "oa/season/saveComment.json";
    public static String SEASONDELETE = THELOG_BASE_URL + "oa/season/delete.json";
    public static String MINEWEEKREPORT = THELOG_BASE_URL + "oa/week/mineWeekReport.json";
    public static String WEEKSAVE = THELOG_BASE_URL + "oa/week/save.json";
    public static String WEEKUPDATE = THELOG_BASE_URL + "oa/week/update.json";
    public static String OHTERWEEKREPORT = THELOG_BASE_URL + "oa/week/otherWeekReport.json";
    public static String WEEKMYEDITFORM = THELOG_BASE_URL + "oa/week/myEditForm.json";
    public static String WEEKDELETE = THELOG_BASE_URL + "oa/week/delete.json";
    public static String WEEKSAVECOMMENT = THELOG_BASE_URL + "oa/week/saveComment.json";
    public static String MINEYEAREPORT = THELOG_BASE_URL + "oa/year/mineYearReport.json";
    public static String YEARSAVE = THELOG_BASE_URL + "oa/year/save.json";
    public static String YEARUPDATE = THELOG_BASE_URL + "oa/year/update.json";
    public static String YEARMYEDITFORM = THELOG_BASE_URL + "oa/year/myEditForm.json";
    public static String YEARDELETE = THELOG_BASE_URL + "oa/year/delete.json";
    public static String YEAROYHERREPORT = THELOG_BASE_URL + "oa/year/otherYearReport.json";
    public static String YEARSAVECOMMENT = THELOG_BASE_URL + "oa/year/saveComment.json";
    /**
     * The export endpoints carry no ".json" suffix, unlike the other log endpoints. Day and season
     * use their own action names (exportDayOthers, exportSeasonOther), while week, month,
     * half-year and year share exportOther.
     */
    public static String OA_DAY_EXPORTOTHER = THELOG_BASE_URL + "oa/day/exportDayOthers";
    public static String OA_WEEK_EXPORTOTHER = THELOG_BASE_URL + "oa/week/exportOther";
    public static String OA_MONTH_EXPORTOTHER = THELOG_BASE_URL + "oa/month/exportOther";
    public static String OA_SEASON_EXPORTOTHER = THELOG_BASE_URL + "oa/season/exportSeasonOther";
    public static String OA_HALFYEAR_EXPORTOTHER = THELOG_BASE_URL + "oa/halfYear/exportOther";
    public static String OA_YEAR_EXPORTOTHER = THELOG_BASE_URL + "oa/year/exportOther";

    //固资
    public static String ASSET_UPLOAD_FILE = ASSET_BASE_URL + "/upload/upload";
    /**
     * Each path in the asset group begins with a slash because the load-time base "/api" has none.
     * initzichan reassigns every field in this group from its new base.
     */
    public static String ASSET_MY_LIST = ASSET_BASE_URL + "/asset/assetMine/assetMineList";
    public static String ASSET_LEDGER_LIST = ASSET_BASE_URL + "/asset/assetLedger/assetLedgerList";
    public static String ASSET_MSG_LIST = ASSET_BASE_URL + "/asset/assetTask/taskList";
    public static String ASSET_TASK_INFO = ASSET_BASE_URL + "/asset/assetTask/taskInfo";
    public static String ASSET_TASK_CREATE = ASSET_BASE_URL + "/asset/assetTask/createCardInfo";
    public static String ASSET_DETAIL_BASE_INFO = ASSET_BASE_URL + "/asset/assetLedger/getAssetInfo";
    public static String ASSET_ADD_NEW = ASSET_BASE_URL + "/asset/assetLedger/insertAsset";
    /**
     * ASSET_TYPE and ASSET_GET_FILTER_TYPE_LIST hold the same path, both at load and after
     * initzichan. Editing one without the other makes callers of the two fields reach different
     * endpoints.
     */
    public static String ASSET_TYPE = ASSET_BASE_URL + "/asset/assetFilter/assetType";
    public static String ASSET_CHANGELIST = ASSET_BASE_URL + "assetLedger/assetChangeList";
    public static String ASSET_COUNTLIST = ASSET_BASE_URL + "/asset/assetCount/assetCountList";
    public static String ASSET_DETAILCOUNTTITLE = ASSET_BASE_URL + "/asset/assetCount/assetCountTitle";
    public static String ASSET_SOURCE = ASSET_BASE_URL + "/asset/assetFilter/assetSource";
    public static String ASSET_UNCOUNTLIST = ASSET_BASE_URL + "/asset/assetCount/assetUncountList";
    public static String ASSET_COUNTSTATUS = ASSET_BASE_URL + "/asset/assetCount/setAssetCountStatus";
    public static String ASSET_FINISHCOUNT = ASSET_BASE_URL + "/asset/assetCount/finishAssetCount";
    public static String ASSET_USUALLIST = ASSET_BASE_URL + "/asset/assetCount/assetUsualList";
    public static String ASSET_UNUSUALLIST = ASSET_BASE_URL + "/asset/assetCount/assetUnusualList";
    public static String ASSET_ASSETUSEINFO = ASSET_BASE_URL + "/asset/assetCount/getCountAssetUseInfo";
    public static String ASSET_UNDATAUSEINFO = ASSET_BASE_URL + "/asset/assetCount/updateCountAssetUseInfo";
    public static String ASSET_ASSETCOUNTEDLIST = ASSET_BASE_URL + "/asset/assetCount/assetCountedList";
    public static String ASSET_BARCODE = ASSET_BASE_URL + "/asset/assetLedger/getAssetInfoByBarcode";
    public static String ASSET_DETAIL_ALLOCATION_LIST = ASSET_BASE_URL + "/asset/assetLedger/assetReturnList";
    public static String ASSET_DETAIL_FIX_LIST = ASSET_BASE_URL + "/asset/assetLedger/assetRepairList";
    public static String ASSET_GET_FORM = ASSET_BASE_URL + "/asset/assetTask/createAssetTask";
    public static String ASSET_SAVE_FORM = ASSET_BASE_URL + "/asset/assetTask/saveAssetTaskFormItem";
    public static String ASSET_GET_FILTER_STATUS_LIST = ASSET_BASE_URL + "/asset/assetFilter/assetStatus";
    public static String ASSET_FORMTYPE = ASSET_BASE_URL + "/asset/assetFilter/assetFormType";
    public static String ASSET_GET_FILTER_TYPE_LIST = ASSET_BASE_URL + "/asset/assetFilter/assetType";
    public static String ASSET_MSG_FILTER_TYPE_LIST = ASSET_BASE_URL + "/asset/assetFilter/assetTaskStatus";
    public static String ASSET_DETAIL_HEADER = ASSET_BASE_URL + "asset/assetLedger/getAssetInfo";
    /**
     * Same path as ASSET_ASSETUSEINFO, and ASSET_USEINFOUPDATA below matches ASSET_UNDATAUSEINFO.
     * Each pair is kept equal in both the field initializers and initzichan.
     */
    public static String ASSET_USEINFO = ASSET_BASE_URL + "/asset/assetCount/getCountAssetUseInfo";
    public static String ASSET_USEINFOUPDATA = ASSET_BASE_URL + "/asset/assetCount/updateCountAssetUseInfo";
    public static String ASSET_DEL = ASSET_BASE_URL + "/asset/assetLedger/deleteAsset";
    public static String ASSET_ADD_STATISTICS = ASSET_BASE_URL + "/asset/assetStatistics/findAssetAddUsed";
    public static String ASSET_SCRAP_STATISTICS = ASSET_BASE_URL + "/asset/assetStatistics/findAssetScrapUsed";
    public static String ASSET_FIX_STATISTICS = ASSET_BASE_URL + "/asset/assetStatistics/findAssetRepairUsed";
    public static String ASSET_ADD_LIST_BY_TIME = ASSET_BASE_URL + "/asset/assetStatistics/findAssetAddData";
    public static String ASSET_SCRAP_LIST_BY_TIME = ASSET_BASE_URL + "/asset/assetStatistics/findAssetScrapData";
    public static String ASSET_FIX_LIST_BY_TIME = ASSET_BASE_URL + "/asset/assetStatistics/findAssetRepairData";

    //合同
    public static String CONTRACT_MAGEMENT_LIST;
    /**
     * Null until inithetong runs. That method gives it the same path as
     * CONTRACT_DICT_LIST_CONTRACTTYPE, so the two fields name one endpoint.
     */
    public static String CONTRACT_TYPE;
    public static String CONTRACT_BASE_INFO;
    public static String CONTRACT_TASK_GENERATION;
    public static String CONTRACT_TASK_LIST;
    public static String CONTRACT_TASK_DETAIL;
    public static String CONTRACT_TASK_SHAIXUAN;
    public static String CONTRACT_TASK_DETAIL_CUSTOMER;
    public static String CONTRACT_LIST_DETAIL;
    public static String CONTRACT_DICT_LIST_OURTYPE;
    public static String CONTRACT_DICT_LIST_CONTRACTTYPE;
    public static String CONTRACT_DICT_LIST_BALANCETYPE;
    public static String CONTRACT_DICT_LIST_INVOCETYPE;

    /**
     * Recomputes the document base from APP_IP15 and reassigns each DOCUMENT_ field with the same
     * path text used at class load, so only the host prefix changes. With APP_IP15 = "h",
     * DOCUMENT_GETPROCESSSELECT moves from "/api/official/common/processSelect" to
     * "h/api/official/common/processSelect".
     */
    public static void initDocument() {
        // Has to come first because every reassignment below reads it. If APP_IP15 is still empty,
        // this yields "/api/", the value the base had at load, so an early call leaves every
        // DOCUMENT_ field as it was.
        DOCUMENT_BASE_URL = APP_IP15 + "/api/";
        DOCUMENT_GETSENDDOCLIST = DOCUMENT_BASE_URL +"official/docSend/getSendDocList";
        DOCUMENT_GETSENDDOCAPPROVERLIST = DOCUMENT_BASE_URL +"official/docSend/getSendDocApproverList";
        DOCUMENT_GETSENDDOCREADLIST = DOCUMENT_BASE_URL +"official/docSend/getSendDocReadList";
        DOCUMENT_GETSENDDOCDETAIL = DOCUMENT_BASE_URL +"official/docSend/getSendDocReadList";
        DOCUMENT_GETSAVESENDDOC = DOCUMENT_BASE_URL +"official/docSend/saveSendDoc";
        DOCUMENT_GETSTARTSENDPROCESS = DOCUMENT_BASE_URL +"official/docSend/startSendProcess";
        DOCUMENT_GETPUBLISHREADSUGGEST = DOCUMENT_BASE_URL +"official/docSend/publishReadSuggest";
        DOCUMENT_GETSENDAPPROVEDOCDETAIL = DOCUMENT_BASE_URL +"official/docSend/getSendApproveDocDetail";
        DOCUMENT_GETAPPROVESENDDOC = DOCUMENT_BASE_URL +"official/docSend/approveSendDoc";
        DOCUMENT_GETREADSENDDOC = DOCUMENT_BASE_URL +"official/docSend/readSendDoc";
        DOCUMENT_GETDELETESENDDOC = DOCUMENT_BASE_URL +"official/docSend/deleteSendDoc";
        DOCUMENT_GETDELETEPROCLNS = DOCUMENT_BASE_URL +"official/docSend/deleteProcIns";
        DOCUMENT_GETPROCESSSELECT = DOCUMENT_BASE_URL +"official/common/processSelect";
    }

    /**
     * Rebuilds the organization fields from ORGAN_IP. Each gets the same path text as its field
     * initializer, so with ORGAN_IP = "h", DEL_CHILD_ORGAN moves from
     * "/facade/organ/mobile/organDelete" to "h/facade/organ/mobile/organDelete". Appending ""
     * leaves ORGAN_IP unchanged.
     */
    public static void initOrgan() {
        ORGAN_BASE_URL = ORGAN_IP + "";
        // The fields assigned here are declared later in the class. A method body may name them
        // because it only runs when called, and by then class initialization has already given
        // them their load-time values.
        UPDATAPPORGAN = ORGAN_BASE_URL+"/facade/xxzx/updateCurrentOrganRootId.json";
        // 添加机构管理员
        ORGAN_MANGER = ORGAN_BASE_URL + "/facade/organ/mobile/addOrganManager";
        // 机构管理查询
        ORGAN_BYORGANNAME = ORGAN_BASE_URL + "/facade/organ/mobile/getOrganByOrganName";

        // 机构管理员列表
        ORGAN_ORGANMANAGERLIST = ORGAN_BASE_URL + "/facade/organ/mobile/organManagerList";
        //查询机构
        ORGAN_COMPANYLIST = ORGAN_BASE_URL +"/organ/companyList.json";
        // 申请加入机构
        ORGAN_MEMBERAPPLY = ORGAN_BASE_URL +"organ/memberApply.json";

        ORGAN_COMPANYINVITELIST = ORGAN_BASE_URL +"/facade/organ/mobile/companyInviteList";

        //邀请加入机构
        ORGAN_MEMBERINVITE= ORGAN_BASE_URL +"/facade/organ/mobile/organInvitePass";

        // 取消邀请加入机构
        ORGAN_ORGANMEMBERINVITECANCLE = ORGAN_BASE_URL +"/facade/organ/mobile/organInviteCancle";


        // 加入机构审批
        APPLAYLIST = ORGAN_BASE_URL +"/facade/organ/mobile/memberApplyList.json";

        // 获取加入机构的数量
        ADD_ORGAN_LIST = ORGAN_BASE_URL +"/facade/organ/mobile/getApplyListCount";

        // 获取加入机构审批列表
        ADD_ORGAN_APPROVAL_LIST = ORGAN_BASE_URL +"/facade/organ/mobile/organMemberApplyList.json";

        // 新建总机构
        CREATE_ORGAN = ORGAN_BASE_URL + "/facade/organ/mobile/userRegisterCompany";

        // 新建子机构
        CREATE_CHILD_ORGAN = ORGAN_BASE_URL + "/facade/organ/mobile/organCreate.json";

        // 查询机构信息
        FIND_ORGAN_INFO = ORGAN_BASE_URL + "/facade/organ/mobile/findOrganNodeList.json";

        // 获取机构成员信息
        GET_ORGAN_MEM_INFO = ORGAN_BASE_URL + "/facade/organ/mobile/getOrganUser";

        // 删除机构成员
        DEL_ORGAN_MEM = ORGAN_BASE_URL + "/facade/organ/mobile/organUserDelete";

        // 删除子机构
        DEL_CHILD_ORGAN = ORGAN_BASE_URL + "/facade/organ/mobile/organDelete";

        // 获取调动部门列表机构树
        FOR_MEM_ORGAN_LIST_TREE = ORGAN_BASE_URL + "/facade/organ/mobile/getOrganForOrganUserUpdate";

        // 调整父机构列表
        FOR_ORGAN_ORGAN_LIST_TREE = ORGAN_BASE_URL + "/facade/organ/mobile/getOrganForOrganUpdate";

        // 更新机构成员信息
        UPDATE_ORGAN_MEM_INFO = ORGAN_BASE_URL + "/facade/organ/mobile/organUserUpdate";

        // 更新机构信息
        UPDATE_ORGAN_INFO = ORGAN_BASE_URL + "/facade/organ/mobile/organUpdate";


        // 从通讯录邀请添加
        ORGAN_ADD_FROM_CONTACTS = ORGAN_BASE_URL + "/facade/organ/mobile/contactsList";

        // 通过手机号搜索加入构架成员
        ORGAN_ADD_FROM_CONTACTS_SEARCH = ORGAN_BASE_URL + "/facade/organ/mobile/memberSearchByMobile";

        // 直接添加机构成员
        ORGAN_ADD_MEM = ORGAN_BASE_URL + "/facade/organ/mobile/organUserInvite";

        // 是否同意申请加入机构成员
        ORGAN_ADD_MEM_PASS = ORGAN_BASE_URL + "/facade/organ/mobile/organMemberApplyPass";

        // 忽略申请加入机构成员
        ORGAN_ADD_MEM_CANCEL = ORGAN_BASE_URL + "/facade/organ/mobile/organMemberApplyCancle";

    }

    /**
     * Rebuilds the attendance base from ATTENDANCE_IP and then assigns the attendance fields,
     * which are null or empty until this runs. GETTIME, CHECKIN, CHECKOUT, KAOQIN_TAB_LIST,
     * UPDATE_CHECKOUT, GETORGANLIST, GETATTGROUPCONFIG, SAVEATTGROUPCOMFIG, CREAT_SUPPLEMENT and
     * GETSUPPLEMENTAPPLYLIST are each assigned twice, and the later assignment is what remains.
     * With ATTENDANCE_IP = "h", CHECKIN ends as "h/api/attendance/checkin".
     */
    public static void initkaoqin() {
        // Reassigned first because every line below reads it. Before this line runs, the base
        // still holds "/api/" or the host from an earlier call.
        ATTENDANCE_BASE_URL = ATTENDANCE_IP + "/api/";
        // 个人历史打卡记录
        PERSON_SIGN_HISTORY = ATTENDANCE_BASE_URL + "signin/getMemberSigninList.json";
        //个人详情打卡
        SIGN_DETAIL_CLOCK = ATTENDANCE_BASE_URL + "signin/createSignin.json";
        //打卡列表
        SIGN_LIST = ATTENDANCE_BASE_URL + "signin/signinIndex.json";
        //某个团队的打卡列表
        SIGN_FOOT_MARK_LIST_BY_TEAM = ATTENDANCE_BASE_URL + "signin/getTeamSigninList.json";
        SIGN_FOOT_MARK_DISTRIBUTION_FOR_MAP = ATTENDANCE_BASE_URL + "signin/getMemberSigninFootList.json";
        SIGN_KAOQIN_GROUP_FOR_LOCATION_IMG = ATTENDANCE_BASE_URL + "signin/getTeamSigninFootList.json";//某个周期团队的打卡列表，地图显示

        // This block is repeated later in the method with identical text, so the first values are
        // overwritten by the same strings and reordering the two blocks does not change the
        // result.
        GETTIME = ATTENDANCE_BASE_URL + "attendance/getTime";
        CHECKIN = ATTENDANCE_BASE_URL + "attendance/checkin";
        CHECKOUT = ATTENDANCE_BASE_URL + "attendance/checkout";
        KAOQIN_TAB_LIST = ATTENDANCE_BASE_URL + "attendance/attendanceInfoList";
        UPDATE_CHECKOUT = ATTENDANCE_BASE_URL + "attendance/updateCheckout";

        //***********************个人签到详情*************************
        SIGN_PERSON_MORE_DISCRTION_DETAIL = ATTENDANCE_BASE_URL + "signin/getSigninInfo.json";

        //***********************补卡*************************

        APPROVALBOARDLIST = ATTENDANCE_BASE_URL + "attendance/attendanceGroupInfo/getBoardList";

        // 个人考勤详情
        SIGN_BU_KA_WORKRANK = ATTENDANCE_BASE_URL + "supplement/supplementApply/getWorkInfo";
        SIGN_BU_KA_APPROVALDETAIL = ATTENDANCE_BASE_URL + "supplement/supplementApply/supplementApplyForm";

        // Built from the attendance base, not APPROVAL_BASE_URL, so it follows ATTENDANCE_IP even
        // though its path names an approval action. SIGN_BU_KA_APPROVE_SIGN below works the same
        // way.
        SIGN_BU_KA_APPROVETASK = ATTENDANCE_BASE_URL + "approve/approveTask";
        SIGN_BU_KA_CREATE = ATTENDANCE_BASE_URL + "supplement/supplementApply/createSupplementApply";
        NEWGETSUPPLEMENTAPPLYLIST = ATTENDANCE_BASE_URL + "supplement/supplementApply/getSupplementApplyList";
        SIGN_BU_KA_APPROVE_SIGN = ATTENDANCE_BASE_URL + "approve/sign";


        //***********************考勤设置*************************
        //考勤组列表
        ATTENDANCEGROUPINFO = ATTENDANCE_BASE_URL + "attendance/attendanceGroupInfo/getAttendanceGroupList.json";
        //将指定成员移到指定考勤组
        UPDATE_ATTENDANCEGROUP_MEMS = ATTENDANCE_BASE_URL + "attendgroup/updateAttendgroupMember.json";
        //更新考勤组规则
        UPDATE_ATTENDANCEGROUP_RULE = ATTENDANCE_BASE_URL + "attendgroup/updateAttendgroupRule.json";

        // With ATTENDANCE_IP "h" this gives "h/api/attendanceGroupInfo/getOrganList.json". The
        // repeat further down uses the same text, so the value does not change.
        GETORGANLIST = ATTENDANCE_BASE_URL
                + "attendanceGroupInfo/getOrganList.json";
        GETATTGROUPCONFIG = ATTENDANCE_BASE_URL
                + "attendance/attendanceGroupInfo/getAttendanceGroupConfig.json";
        SAVEATTGROUPCOMFIG = ATTENDANCE_BASE_URL
                + "attendance/attendanceGroupInfo/insertAttendanceGroupConfig.json";
        // Assigned only here, unlike the three group-config fields just above, which the method
        // sets again with the same strings.
        DELATTGROUPCOMFIG = ATTENDANCE_BASE_URL
                + "attendance/attendanceGroupInfo/deleteAttendanceGroup.json";
        //创建补卡规则
        CREAT_SUPPLEMENT = ATTENDANCE_BASE_URL + "attendance/memberApply/createSupplementApply.json";

        // Second assignment of GETTIME and the next four fields. Each uses text identical to the
        // earlier block, so the values stay the same.
        GETTIME = ATTENDANCE_BASE_URL+"attendance/getTime";
        CHECKIN = ATTENDANCE_BASE_URL+"attendance/checkin";
        CHECKOUT = ATTENDANCE_BASE_URL+"attendance/checkout";
        KAOQIN_TAB_LIST = ATTENDANCE_BASE_URL
                + "attendance/attendanceInfoList";
        UPDATE_CHECKOUT = ATTENDANCE_BASE_URL+"attendance/updateCheckout";
        //考勤设置考勤组列表
        ATTENDANCEGROUP_LIST = ATTENDANCE_BASE_URL+"attendgroup/getAttendgroupList.json";
        //考勤设置考勤组详情
        ATTENDANCEGROUP_DETAIL = ATTENDANCE_BASE_URL+"attendgroup/getAttendgroupInfo.json";
        //考勤设置考勤组删除
        ATTENDANCEGROUP_DEL = ATTENDANCE_BASE_URL+"attendgroup/deleteAttendgroup.json";
        //考勤设置考勤组新建
        INSERTATTENDANCEGROUP = ATTENDANCE_BASE_URL+"attendgroup/createAttendgroup.json";
        // Repeats the group-config assignments from above with the same strings. The final values
        // are unchanged as long as either copy remains.
        GETORGANLIST = ATTENDANCE_BASE_URL
                + "attendanceGroupInfo/getOrganList.json";
        GETATTGROUPCONFIG = ATTENDANCE_BASE_URL
                + "attendance/attendanceGroupInfo/getAttendanceGroupConfig.json";
        SAVEATTGROUPCOMFIG = ATTENDANCE_BASE_URL
                + "attendance/attendanceGroupInfo/insertAttendanceGroupConfig.json";
        // Second assignment of CREAT_SUPPLEMENT, with the same text as the first.
        CREAT_SUPPLEMENT = ATTENDANCE_BASE_URL +
                "attendance/memberApply/createSupplementApply.json";
        /**
         * ***********************************固点打卡**********************************************
         */
        //系统资源列表
        SYS_RESOURCE_LIST = ATTENDANCE_BASE_URL + "attendance/outsideInfo/sysResourcesList.json";
        SIGN_CARD_LIST = ATTENDANCE_BASE_URL + "card/myCardL"+"ATTENDANCE_BASE_URL"+"json";
        //固点详情
        SIGN_DETAIL = ATTENDANCE_BASE_URL + "attendance/outsideInfo/getOutsideDetial.json";
        //创建固点
        SIGN_CREATE_FILE = ATTENDANCE_BASE_URL + "outsideFile/outsideFileCreate.json";
        //删除固点日志
        SIGN_DELETE_FILE = ATTENDANCE_BASE_URL + "outsideFile/outsideFileDelete.json";
        //签到足迹详情
        SIGN_FOOT_MARK_DETAIL = ATTENDANCE_BASE_URL + "attendance/outsideInfo/getFootmarkDetail.json";

        /**
         * **************************************个人申请**********************************************************
         */

        //创建请假申请
        CREATE_LEAVEAPPLY = ATTENDANCE_BASE_URL + "leave/leaveApply/createLeaveApply";
        //创建出差申请
        CREATE_BUSSINESSTRIPAPPLY = ATTENDANCE_BASE_URL + "businessTrip/tripApply/createBusinessTripApply";
        //创建外出申请
        CREATE_GOOUTAPPLY = ATTENDANCE_BASE_URL + "out/outApply/createOutApply";
        //创建加班申请
        CREATE_EXTRAWORKAPPLY = ATTENDANCE_BASE_URL + "extraWork/extraWorkApply/createExtraWorkApply";
        //获取加班申请列表
        GETEXTRAWORKAPPLYLIST = ATTENDANCE_BASE_URL
                + "extraWork/extraWorkApply/getExtraWorkApplyList";
        //获取外出申请列表
        GETGOOUTAPPLYLIST = ATTENDANCE_BASE_URL
                + "out/outApply/getOutApplyList";
        //获取出差申请列表
        GETBUSINESSTRIPAPPLYLIST = ATTENDANCE_BASE_URL
                + "businessTrip/tripApply/getBusinessTripApplyList";
        //获取请假申请列表
        GETLEAVEAPPLYLIST = ATTENDANCE_BASE_URL
                + "leave/leaveApply/getLeaveApplyList";
        //获取补卡申请列表
        GETSUPPLEMENTAPPLYLIST = ATTENDANCE_BASE_URL
                + "attendance/memberApply/createSupplementApply";
        SIGN_BUQIAN_LIST = ATTENDANCE_BASE_URL
                + "attendance/memberApply/getSignApplyList";
        // 用车申请
        APPLY_CAR_LIST = ATTENDANCE_BASE_URL + "attendance/memberApply/carList";

        //获取加班申请详情
        GETEXTRAWORKAPPLYFORM = ATTENDANCE_BASE_URL
                + "extraWork/extraWorkApply/extraWorkApplyForm";
        //获取外出申请详情
        GETGOOUTAPPLYFORM = ATTENDANCE_BASE_URL
                + "out/outApply/outApplyForm";
        //获取出差申请详情
        GETBUSINESSAPPLYFORM = ATTENDANCE_BASE_URL
                + "businessTrip/tripApply/businessApplyForm";
        //获取请假申请详情
        GETLEAVEAPPLYFORM = ATTENDANCE_BASE_URL
                + "leave/leaveApply/leaveApplyForm";
        //获取补卡申请详情
        GETSUPPLEMENTAPPLYFORM =  ATTENDANCE_BASE_URL
                + "attendance/memberApply/supplementApplyForm.json";
        //根据打卡信息获取补卡记录
        SUPPLEMENT_FORM_BY_DAKA = ATTENDANCE_BASE_URL
                + "attendance/memberApply/supplementForm";
        // 用车申请列表
        GETSUPPLEMENTCARLIST = ATTENDANCE_BASE_URL + "attendance/memberApply/getVehicleApplyList";
        //创建用车申请
        GETSUPPLEMENTCAR = ATTENDANCE_BASE_URL + "attendance/memberApply/createVehicleApply";
        //获取补卡的审批任务
        GETSUPPLEMENTAPPROVETASK = ATTENDANCE_BASE_URL + "attendance/memberApply/supplementApproveTask";
        //获取请假的审批任务
        GETLEAVEAPPROVETASK = ATTENDANCE_BASE_URL + "attendance/memberApply/leaveApproveTask";
        //获取出差的审批任务
        GETBUSINESSAPPROVETASK = ATTENDANCE_BASE_URL + "attendance/memberApply/businessApproveTask";
        //获取车辆的审批任务
        CAR_APPROVAL = ATTENDANCE_BASE_URL + "attendance/memberApply/vehicleApproveTask";
        //获取补签的审批任务
        SIGN_APPROVAL = ATTENDANCE_BASE_URL + "attendance/memberApply/signApproveTask";

        //创建补签申请
        SIGN_BU_QIAN_CREATE = ATTENDANCE_BASE_URL + "attendance/memberApply/createSignApply";
        // 补签详情
        SIGN_BU_QIAN_DETAIL = ATTENDANCE_BASE_URL + "attendance/memberApply/signApplyForm";
        // 用车详情
        APPLY_CAR_DETAIL = ATTENDANCE_BASE_URL + "attendance/memberApply/vehicleApplyForm";

        //获取消息中心我的统计月统计
        MYMONTHCOUNT = ATTENDANCE_BASE_URL
                + "statistics/statisticsUser.json";
        //获取消息中心对成员的考勤情况
        DAYCOUNTHOSELIST = ATTENDANCE_BASE_URL
                + "statistics/statisticsIndex.json";
        DAY_STATISTIC_PROGRESS = ATTENDANCE_BASE_URL
                + "statistics/statisticsDay.json";

        GETBOARDLIST = ATTENDANCE_BASE_URL
                + "attendance/attendanceGroupInfo/getBoardList";
        GETBUSINESSTRIPAPPLY = ATTENDANCE_BASE_URL
                + "attendance/memberAttendance/getBusinessTripInfo.json";
        GETLEAVEINFO = ATTENDANCE_BASE_URL
                + "attendance/memberAttendance/getLeaveInfo.json";

        // Same path as MYMONTHCOUNT, so after this call both fields name the statisticsUser
        // endpoint.
        MYBUKAMONTHCOUNT = ATTENDANCE_BASE_URL
                + "statistics/statisticsUser.json";
        SIGN_BU_KA_LIST = ATTENDANCE_BASE_URL + "attendance/memberApply/logList";
        // This second assignment replaces the "createSupplementApply" path given earlier in this
        // method. After initkaoqin, GETSUPPLEMENTAPPLYLIST is base +
        // "attendance/memberApply/getSupplementApplyList"; moving the earlier line below this one
        // would change that result.
        GETSUPPLEMENTAPPLYLIST =ATTENDANCE_BASE_URL
                + "attendance/memberApply/getSupplementApplyList";
        MONTHCOUNTLIST = ATTENDANCE_BASE_URL
                + "statistics/statisticsMonth.json";
        EARLYRANKLIST = ATTENDANCE_BASE_URL
                + "statistics/rankEarly.json";
        DILIGENCERANKLIST = ATTENDANCE_BASE_URL
                + "statistics/rankOver.json";
        LATERANKLIST = ATTENDANCE_BASE_URL
                + "statistics/rankLate.json";

        DAY_LATERANKLIST = ATTENDANCE_BASE_URL
                + "statistics/rankLateDay.json";

        LEAVE_TYPE_LIST = ATTENDANCE_BASE_URL
                + "leave/leaveApply/leaveTypeList";
        // 获取考勤组成员/机构人员列表
        ATTENDANCEMEMBER = ATTENDANCE_BASE_URL +
                "statistics/statisticsDayItem.json";
        // 获取月考勤
        ATTENDANCEMEMBERMONTH = ATTENDANCE_BASE_URL +
                "statistics/statisticsMonthItem.json";

        //获取考勤信息
        ATTENDANCE_SCEDU = ATTENDANCE_BASE_URL + "attendance/attendanceIndex.json";
        //打卡
        ATTENDANCE_DAKA = ATTENDANCE_BASE_URL + "attendance/punshClock.json";
        //更新打卡
        ATTENDANCE_UPDATE_DAKA = ATTENDANCE_BASE_URL + "attendance/updatePunshClock.json";
        //创建班次
        ATTENDANCE_BANCI_CREATE = ATTENDANCE_BASE_URL + "attendgroup/createWorkrank.json";
        //更新班次
        ATTENDANCE_BANCI_UPDATE = ATTENDANCE_BASE_URL + "attendgroup/updateWorkrank.json";
        //获取班次列表
        ATTENDANCE_BANCI_LIST = ATTENDANCE_BASE_URL + "attendgroup/getWorkrankList.json";
        //班次详情
        ATTENDANCE_BANCI_DETAIL = ATTENDANCE_BASE_URL + "attendgroup/getWorkrankInfo.json";
        //班次删除
        ATTENDANCE_BANCI_DEL = ATTENDANCE_BASE_URL + "attendgroup/deleteWorkrank.json";
        //考勤时间轴
        ATTENDANCE_TIME_AXIS = ATTENDANCE_BASE_URL + "timeaxis/timeAxis.json";
        //加班规则列表
        ATTENDANCE_JIABAN = ATTENDANCE_BASE_URL + "attendgroup/getRuleList.json";

        STATISTIC_ATTEND_GROUP_LIST = ATTENDANCE_BASE_URL + "attendgroup/getList.json";

        //我的待审批列表
        KAOQIN_WAIT_APPROVAL_LIST = ATTENDANCE_BASE_URL + "approve/myTodoRecord.json";
        //我的已审批列表
        KAOQIN_DONE_APPROVAL_LIST = ATTENDANCE_BASE_URL + "approve/myHaveDoneRecord.json";
        //抄送给我的审批列表
        KAOQIN_COPY_TO_ME_APPROVAL_LIST = ATTENDANCE_BASE_URL + "approve/myCcRecord.json";
        //我发起的审批列表
        KAOQIN_MY_CREATED_APPROVAL_LIST = ATTENDANCE_BASE_URL + "approve/myStartRecord.json";
    }

    /**
     * Replaces the approval base with APPROVAL_IP + "/api/" and rebuilds APPROVAL_TYPE_LIST and
     * the mobile/approval endpoints. The act/query, act/run and form endpoints among the approval
     * fields are not touched, so after this call they still begin with the "/mobile/api/" prefix
     * from class load, while the fields rebuilt here begin with the APPROVAL_IP host. With
     * APPROVAL_IP = "h", APPROVAL_URGE becomes "h/api/mobile/approval/urge".
     */
    public static void initshenpi() {
        // The suffix differs from the field initializer's "/mobile/api/", so this call changes
        // more than the host: APPROVAL_MYCCTASK goes from "/mobile/api/mobile/approval/myCcTask"
        // to host + "/api/mobile/approval/myCcTask".
        APPROVAL_BASE_URL = APPROVAL_IP + "/api/";
        // The only assignment of this field in the class, which is why it stays empty until
        // initshenpi runs.
        APPROVAL_TYPE_LIST = APPROVAL_BASE_URL+ "mobile/approval/getFlowList";
        //已办任务表单
        APPROVAL_HAVEDONEFORM = APPROVAL_BASE_URL+"mobile/approval/HaveDoneForm";
        //审批历史
        APPROVAL_MYAPPROVEHIS = APPROVAL_BASE_URL+"mobile/approval/myApproveHis";
        //待我审批的任务
        APPROVAL_MYAPPROVETASK = APPROVAL_BASE_URL+"mobile/approval/myApproveTask";
        //抄送我的任务表单
        APPROVAL_MYCCFORM = APPROVAL_BASE_URL+"mobile/approval/myCcForm";
        //抄送我的任务列表
        APPROVAL_MYCCTASK = APPROVAL_BASE_URL+"mobile/approval/myCcTask";
        //我发起的任务列表
        APPROVAL_MYSTARTTASK = APPROVAL_BASE_URL+"mobile/approval/myStartTask";
        //我发起的任务表单
        APPROVAL_MYSTARTTASKFORM = APPROVAL_BASE_URL+"mobile/approval/myStartTaskForm";
        //动态表单
        APPROVAL_TASKAPPROVALFORM = APPROVAL_BASE_URL+"mobile/approval/taskApprovalForm";
        //待签收任务表单
        APPROVAL_TASKCLAIMFORM =  APPROVAL_BASE_URL+"mobile/approval/taskClaimForm";
        //流程分类列表
        APPROVAL_CATEGORYLIST = APPROVAL_BASE_URL+"mobile/approval/categoryList";
        //打开发起流程的表单
        APPROVAL_OPENSTARTFLOWFORM = APPROVAL_BASE_URL+"mobile/approval/openStartFlowForm";
        //催办
        APPROVAL_URGE = APPROVAL_BASE_URL+"mobile/approval/urge";
        //作废
        APPROVAL_ABORTTASK = APPROVAL_BASE_URL+"mobile/approval/abortTask";
        //同意
        APPROVAL_APPROVETASK = APPROVAL_BASE_URL+"mobile/approval/approveTask";
        //转办
        APPROVAL_FORWARDTASK = APPROVAL_BASE_URL+"mobile/approval/forwardTask";
        //驳回
        APPROVAL_REJECTTASK =APPROVAL_BASE_URL+ "mobile/approval/rejectTask";
        //启动流程实例
        APPROVAL_STARTPROCESSINSTANCE =  APPROVAL_BASE_URL+"mobile/approval/startProcessInstance";
        //拾取
        APPROVAL_TOCLAIM = APPROVAL_BASE_URL+"mobile/approval/toClaim";
    }

    /**
     * Replaces the asset base with ASSET_IP + "/api/" and reassigns the asset endpoints. Every
     * field in the asset group is rebuilt here, so, unlike the approval module, no asset field
     * keeps its class-load value after the call.
     */
    public static void initzichan() {
        // Has to run before the reassignments below, since each one reads the new base.
        ASSET_BASE_URL = ASSET_IP + "/api/";
        //资产头部信息
        ASSET_DETAIL_HEADER = ASSET_BASE_URL + "asset/assetLedger/getAssetInfo";
        //上传文件
        ASSET_UPLOAD_FILE = ASSET_BASE_URL + "/upload/upload";
        //我的资产列表
        ASSET_MY_LIST = ASSET_BASE_URL + "/asset/assetMine/assetMineList";
        //资产台账中的资产列表
        ASSET_LEDGER_LIST = ASSET_BASE_URL + "/asset/assetLedger/assetLedgerList";
        //消息中心的列表
        ASSET_MSG_LIST = ASSET_BASE_URL + "/asset/assetTask/taskList";
        //消息中心卡片详情
        ASSET_TASK_INFO = ASSET_BASE_URL + "/asset/assetTask/taskInfo";
        //生成消息任务
        ASSET_TASK_CREATE = ASSET_BASE_URL + "/asset/assetTask/createCardInfo";
        //固资详情基本信息
        ASSET_DETAIL_BASE_INFO = ASSET_BASE_URL + "/asset/assetLedger/getAssetInfo";
        //新增增加新的固资
        ASSET_ADD_NEW = ASSET_BASE_URL + "/asset/assetLedger/insertAsset";
        //获取固资筛选的类型
        ASSET_TYPE = ASSET_BASE_URL + "/asset/assetFilter/assetType";
        //固资详情变更列表
        ASSET_CHANGELIST = ASSET_BASE_URL + "/asset/assetLedger/assetChangeList";
        //固资盘点列表
        ASSET_COUNTLIST = ASSET_BASE_URL + "/asset/assetCount/assetCountList";

        //固资盘点详情
        ASSET_DETAILCOUNTTITLE = ASSET_BASE_URL + "/asset/assetCount/assetCountTitle";
        //固资的来源
        ASSET_SOURCE = ASSET_BASE_URL + "/asset/assetFilter/assetSource";
        //未盘点列表
        ASSET_UNCOUNTLIST = ASSET_BASE_URL + "/asset/assetCount/assetUncountList";

        //已盘点 列表
        ASSET_ASSETCOUNTEDLIST = ASSET_BASE_URL + "/asset/assetCount/assetCountedList";
        //正常列表
        ASSET_USUALLIST = ASSET_BASE_URL + "/asset/assetCount/assetUsualList";
        //完成盘点
        ASSET_FINISHCOUNT = ASSET_BASE_URL + "/asset/assetCount/finishAssetCount";

        //设置盘点状态
        ASSET_COUNTSTATUS = ASSET_BASE_URL + "/asset/assetCount/setAssetCountStatus";
        //异常列表
        ASSET_UNUSUALLIST = ASSET_BASE_URL + "/asset/assetCount/assetUnusualList";
        //获取不同使用状态信息
        ASSET_ASSETUSEINFO = ASSET_BASE_URL + "/asset/assetCount/getCountAssetUseInfo";
        //更新资产固资使用信息
        ASSET_UNDATAUSEINFO = ASSET_BASE_URL + "/asset/assetCount/updateCountAssetUseInfo";
        //扫码
        ASSET_BARCODE = ASSET_BASE_URL + "/asset/assetLedger/getAssetInfoByBarcode";
        //调配记录列表接口
        ASSET_DETAIL_ALLOCATION_LIST = ASSET_BASE_URL + "/asset/assetLedger/assetReturnList";

        //维修记录列表接口
        ASSET_DETAIL_FIX_LIST = ASSET_BASE_URL + "/asset/assetLedger/assetRepairList";

        //创建资产任务
        ASSET_GET_FORM = ASSET_BASE_URL + "/asset/assetTask/createAssetTask";

        //保存表单动态数据
        ASSET_SAVE_FORM = ASSET_BASE_URL + "/asset/assetTask/saveAssetTaskFormItem";

        //获取筛选的状态列表
        ASSET_GET_FILTER_STATUS_LIST = ASSET_BASE_URL + "/asset/assetFilter/assetStatus";

        //获取筛选的类型列表
        ASSET_GET_FILTER_TYPE_LIST = ASSET_BASE_URL + "/asset/assetFilter/assetType";

        //获取消息表单的筛选类型列表
        ASSET_MSG_FILTER_TYPE_LIST = ASSET_BASE_URL + "/asset/assetFilter/assetTaskStatus";
        ASSET_FORMTYPE = ASSET_BASE_URL + "/asset/assetFilter/assetFormType";
        //添加资产 获取固资的使用状态
        ASSET_USEINFO = ASSET_BASE_URL + "/asset/assetCount/getCountAssetUseInfo";
        //添加资产卡片更新资产的使用状态
        ASSET_USEINFOUPDATA = ASSET_BASE_URL + "/asset/assetCount/updateCountAssetUseInfo";

        //删除固资
        ASSET_DEL = ASSET_BASE_URL + "/asset/assetLedger/deleteAsset";
        //新增固资
        ASSET_ADD_STATISTICS = ASSET_BASE_URL + "/asset/assetStatistics/findAssetAddUsed";

        //报废固资
        ASSET_SCRAP_STATISTICS = ASSET_BASE_URL + "/asset/assetStatistics/findAssetScrapUsed";
        //维修固资
        ASSET_FIX_STATISTICS = ASSET_BASE_URL + "/asset/assetStatistics/findAssetRepairUsed";
        //新增固资列表
        ASSET_ADD_LIST_BY_TIME = ASSET_BASE_URL + "/asset/assetStatistics/findAssetAddData";
        //报废固资列表
        ASSET_SCRAP_LIST_BY_TIME = ASSET_BASE_URL + "/asset/assetStatistics/findAssetScrapData";
        //维修列表
        ASSET_FIX_LIST_BY_TIME = ASSET_BASE_URL + "/asset/assetStatistics/findAssetRepairData";
    }

    //日志模块
    public static void initthelog() {
        // Uses the same suffix as the class-load initializer. While LOG_IP is still empty, this
        // call leaves every log endpoint unchanged; after LOG_IP = "h", MONTHSAVE becomes
        // "h/api/oa/month/save.json".
        THELOG_BASE_URL = LOG_IP + "/api/";
        DAYWRITE = THELOG_BASE_URL + "oa/day/getDailyCardList.json";
        DAYSAVE = THELOG_BASE_URL + "oa/day/save.json";
        DAYUPDATE = THELOG_BASE_URL + "oa/day/update.json";
        DAYLIST = THELOG_BASE_URL + "oa/day/dayList.json";
        OTHERDAYLIST = THELOG_BASE_URL + "oa/day/otherDayList.json";
        DAYDELETE = THELOG_BASE_URL + "oa/day/delete.json";
        DAYMYEDITFORM = THELOG_BASE_URL + "oa/day/dayMyEditForm.json";
        DAYSAVECOMMENT = THELOG_BASE_URL + "oa/day/saveComment.json";
        GETAUTHORITYVIEWUSER  = THELOG_BASE_URL + "oa/day/getAuthorityViewUser.json";
        HALFYEARSAVE = THELOG_BASE_URL + "oa/halfYear/save.json";
        HALFYEARUPDATE = THELOG_BASE_URL + "oa/halfYear/update.json";
        MINEHALFYEARREPORT = THELOG_BASE_URL + "oa/halfYear/mineHalfYearReport.json";
        OTHERHALFYEARREPORT = THELOG_BASE_URL + "oa/halfYear/otherHalfYearReport.json";
        HALFYEARMYEDITFORM = THELOG_BASE_URL + "oa/halfYear/myEditForm.json";
        HALFYEARDELETE = THELOG_BASE_URL + "oa/halfYear/delete.json";
        HALFYEARSAVECOMMENT = THELOG_BASE_URL + "oa/halfYear/saveComment.json";
        MONTHSAVE = THELOG_BASE_URL + "oa/month/save.json";
        MONTHUPDATE = THELOG_BASE_URL + "oa/month/update.json";
        MONTHMONTHREPORT = THELOG_BASE_URL + "oa/month/mineMonthReport.json";
        OTHERMONTHREPORT = THELOG_BASE_URL + "oa/month/otherMonthReport.json";
        MONTHMYDEITFORM = THELOG_BASE_URL + "oa/month/myEditForm.json";
        MONTHDELETE = THELOG_BASE_URL + "oa/month/delete.json";
        MONTHSAVECOMMENT = THELOG_BASE_URL + "oa/month/saveComment.json";
        SEASONSAVE = THELOG_BASE_URL + "oa/season/save.json";
        SEASONUPDATE =THELOG_BASE_URL + "oa/season/update.json";
        SEASONMINESEASONREPORT =THELOG_BASE_URL + "oa/season/mineSeasonReport.json";
        SEASONOTHERSEASONREPORT =THELOG_BASE_URL + "oa/season/otherSeasonReport.json";
        SEASONMYEDITFORM =THELOG_BASE_URL + "oa/season/myEditForm.json";
        SEASONSAVECOMMENT = THELOG_BASE_URL + "oa/season/saveComment.json";
        SEASONDELETE = THELOG_BASE_URL + "oa/season/delete.json";
        MINEWEEKREPORT = THELOG_BASE_URL + "oa/week/mineWeekReport.json";
        WEEKSAVE = THELOG_BASE_URL + "oa/week/save.json";
        WEEKUPDATE = THELOG_BASE_URL + "oa/week/update.json";
        OHTERWEEKREPORT = THELOG_BASE_URL + "oa/week/otherWeekReport.json";
        WEEKMYEDITFORM = THELOG_BASE_URL + "oa/week/myEditForm.json";
        WEEKDELETE = THELOG_BASE_URL + "oa/week/delete.json";
        WEEKSAVECOMMENT = THELOG_BASE_URL + "oa/week/saveComment.json";
        MINEYEAREPORT = THELOG_BASE_URL + "oa/year/mineYearReport.json";
        YEARSAVE = THELOG_BASE_URL + "oa/year/save.json";
        YEARUPDATE = THELOG_BASE_URL + "oa/year/update.json";
        YEARMYEDITFORM = THELOG_BASE_URL + "oa/year/myEditForm.json";
        YEARDELETE = THELOG_BASE_URL + "oa/year/delete.json";
        YEAROYHERREPORT = THELOG_BASE_URL + "oa/year/otherYearReport.json";
        YEARSAVECOMMENT = THELOG_BASE_URL + "oa/year/saveComment.json";
        // 导出日志
        OA_DAY_EXPORTOTHER = THELOG_BASE_URL + "oa/day/exportDayOthers";
        OA_WEEK_EXPORTOTHER = THELOG_BASE_URL + "oa/week/exportOther";
        OA_MONTH_EXPORTOTHER = THELOG_BASE_URL + "oa/month/exportOther";
        OA_SEASON_EXPORTOTHER = THELOG_BASE_URL + "oa/season/exportSeasonOther";
        OA_HALFYEAR_EXPORTOTHER = THELOG_BASE_URL + "oa/halfYear/exportOther";
        OA_YEAR_EXPORTOTHER = THELOG_BASE_URL + "oa/year/exportOther";

    }

    //合同模块初始化
    public static void inithetong() {
        // Uses "/mobile" rather than the "/api" of the field initializer, and each contract path
        // adds its own leading slash. With APP_IP12 = "h", CONTRACT_MAGEMENT_LIST becomes
        // "h/mobile/contractInfo/getContractList".
        CONTRACT_BASE_URL = APP_IP12 + "/mobile";
        CONTRACT_MAGEMENT_LIST = CONTRACT_BASE_URL + "/contractInfo/getContractList";
        CONTRACT_TYPE = CONTRACT_BASE_URL + "/contractDict/getContractTypeSelect";
        CONTRACT_BASE_INFO = CONTRACT_BASE_URL + "/contractInfo/contractInfo";
        CONTRACT_TASK_GENERATION = CONTRACT_BASE_URL + "/contractTask/createCard";
        CONTRACT_TASK_LIST = CONTRACT_BASE_URL + "/contractTask/getContractTaskList";
        CONTRACT_TASK_DETAIL = CONTRACT_BASE_URL + "/contractTask/getContractTaskInfo";

        CONTRACT_TASK_SHAIXUAN = CONTRACT_BASE_URL + "/contractDict/getTaskTypeSelect";
        CONTRACT_TASK_DETAIL_CUSTOMER = CONTRACT_BASE_URL + "/contractDict/getCustomerSelect";

        CONTRACT_LIST_DETAIL = CONTRACT_BASE_URL + "/contractInfo/contractDetail";

        CONTRACT_DICT_LIST_OURTYPE = CONTRACT_BASE_URL + "/contractDict/getOutTypeSelect";
        CONTRACT_DICT_LIST_CONTRACTTYPE = CONTRACT_BASE_URL + "/contractDict/getContractTypeSelect";
        CONTRACT_DICT_LIST_BALANCETYPE = CONTRACT_BASE_URL + "/contractDict/getContractBalanceSelect";
        CONTRACT_DICT_LIST_INVOCETYPE = CONTRACT_BASE_URL + "/contractDict/getContractInvoceSelect";
    }


    /**
     * Declared empty and placed above the CRM field initializers that read it, so at class load
     * they see "" and hold paths such as "/upload/upload". initCrmHttp later sets it to CRM_IP +
     * "/api".
     */
    private static String CRM_BASE_URL = "";
    /**
     * This field and the other CRM fields declared without an initializer are null until
     * initCrmHttp runs. That method gives CRM_APP_UPLOAD_FILE and CRM_UPLOAD_FILE the same value.
     */
    public static String CRM_APP_UPLOAD_FILE;
    /**
     * Its path ends in a slash, so text a caller appends becomes the final path segment.
     */
    public static String CRM_APP_SHOWIMG;
    public static String CRM_MAIN_CARD_JIANBAO;
    public static String CRM_MAIN_CARD_DAIBAN_TASK;
    public static String CRM_MAIN_JIAN_BAO_DETAIL;
    public static String CRM_MAIN_CARD_YEJI;
    public static String CRM_MAIN_CARD_BUSINESS_FUNNEL;
    public static String CRM_YEJI_DETAIL;
    public static String CRM_SALE_FUNNEL_DETAIL;
    public static String CRM_DANWEI_CUS_CATEGORY_LIST;
    /**
     * initCrmHttp gives this the same path as CRM_CUS_DETIAL, so both fields name one endpoint.
     */
    public static String CRM_DANWEI_CUS_CATEGORY_DETAIL;
    public static String CRM_DANWEI_CUS_ADDCUSTOMERADDR;
    public static String CRM_CUSTOMER_TYPE_ADD;
    public static String CRM_CUSTOMER_TYPE_DELETE;
    public static String CRM_DANWEI_CUS_LIST_BY_TAB;
    public static String CRM_SELECT_CONDITION;
    public static String CRM_NEW_DANWEI_SAVE;
    public static String CRM_DANWEI_SEARCH;
    public static String CRM_CATEGORY_LIST;
    public static String CRM_DANWEI_CHECK_NAME;
    public static String CRM_LIANXIREN_FOLLOW;
    public static String CRM_FOLLOW;
    public static String CRM_CANCEL_FOLL0W;
    public static String CRM_LIANXIREN_CANCEL_FOLL0W;
    public static String CRM_ADD_LIANXIREN_TYPE;
    public static String CRM_ADD_LIANXIREN_DELETE;
    public static String CRM_ADD_LIANXIREN_DETAIL;
    public static String CRM_ADD_LIANXIREN_COPY;
    public static String CRM_ADD_LIANXIREN_MOVE;
    public static String CRM_CUS_COPY;
    public static String CRM_XIANSUO_COPY;
    public static String CRM_XIANSUO_MOVE;
    public static String CRM_CUS_MOVE;
    public static String CRM_THREE_ADDRESS;
    public static String CRM_CONTACT_LIST;
    public static String CRM_CONTACT_FENLEI_LIST;
    public static String CRM_NEW_CONTACT;
    public static String CRM_CUS_DETIAL;
    public static String CRM_CUS_GENJIN_FILTER;
    public static String CRM_DELETE_ADDR;
    public static String CRM_SET_DEFAULT_ADDR;
    public static String CRM_SET_DEFAULT_CONTACT;
    public static String CRM_CUS_FOLLOWUP_THUMBUP;
    public static String CRM_CUS_FOLLOWUP_JURISDICTION;
    public static String CRM_CUS_FOLLOWUPDETAIL;
    public static String CRM_CUS_COMMENT;
    public static String CRM_CUS_SAVEFOLLOWUP;
    public static String CRM_CUS_CUSTCONTACTTASK;
    /**
     * Initialized at class load from the empty CRM_BASE_URL, so it is "/upload/upload" until
     * initCrmHttp runs. That method reassigns it and the other initialized CRM fields from the new
     * base.
     */
    public static String CRM_UPLOAD_FILE = CRM_BASE_URL + "/upload/upload";
    public static String CRM_DRAG_CUSTOMER = CRM_BASE_URL + "/crm/crmCustomer/dragCustomerList";
    public static String CRM_CUSTOMER_INFO = CRM_BASE_URL + "/crm/crmOrganCustomer/crmOrganCustomerDetail";

    public static String CRM_CUSTOMER_GEREN_INFO = CRM_BASE_URL + "/crm/crmMyCustomer/crmMyCustomerDetail";
    public static String CRM_CUSTOMER_TYPE = CRM_BASE_URL + "/crm/crmCustomerType/crmCustomerTypeList";
    public static String CRM_CUSTOMER_INTIMACY = CRM_BASE_URL + "/crm/crmFilter/crmIntimacyList";
    public static String CRM_CUSTOMER_INDUSTRY = CRM_BASE_URL + "/crm/crmFilter/crmIndustryList";
    public static String CRM_CUSTOMER_SRC_LIST = CRM_BASE_URL + "/crm/crmFilter/crmSrcList";
    public static String CRM_CUSTOMER_STAFF_SIZE = CRM_BASE_URL + "/crm/crmFilter/crmStaffSizeList";
    public static String CRM_PRODUCT_QUALITY_LIST = CRM_BASE_URL + "/crm/crmFilter/crmProductQualityList";
    public static String CRM_SOCIETY_RESOURCE_TYPE = CRM_BASE_URL + "/crm/crmFilter/crmSocietyResourceTypeList";
    public static String CRM_ADDRESS_TYPE = CRM_BASE_URL + "/crm/crmFilter/crmAddrTypeList";
    public static String CRM_COMPETITION = CRM_BASE_URL + "/crm/crmFilter/crmCompetitionList";
    public static String CRM_SEX_LIST = CRM_BASE_URL + "/crm/crmFilter/crmSexList";
    public static String CRM_CLUE_SRC_LIST = CRM_BASE_URL + "/crm/crmFilter/crmClueSrcList";
    public static String CRM_GENJIN_STATUS_LIST = CRM_BASE_URL + "/crm/crmFilter/crmFollowStateList";
    public static String CRM_SALE_STAGE_LIST = CRM_BASE_URL + "/crm/crmFilter/crmSaleStageList";
    public static String CRM_PURPOSE_LIST = CRM_BASE_URL + "/crm/crmFilter/crmPurposeList";

    public static String CRM_ORGANCREATE = CRM_BASE_URL + "/crm/crmOrganCustomer/crmOrganCustomerAdd";
    public static String CRM_ORGAN_CUSTOMER_EDIT = CRM_BASE_URL + "/crm/crmOrganCustomer/crmOrganCustomerEdit";
    public static String CRM_MY_CREATE = CRM_BASE_URL + "/crm/crmMyCustomer/crmMyCustomerAdd";
    public static String CRM_MY_EDIT = CRM_BASE_URL + "/crm/crmMyCustomer/crmMyCustomerEdit";
    public static String CRM_CONTACT_LIST_BY_CUSTOMER = CRM_BASE_URL + "/crm/crmContact/crmContactCustomerList";
    public static String CRM_CONTACT_ADD = CRM_BASE_URL + "/crm/crmContact/crmContactAdd";
    public static String CRM_CONTACT_CUSTOMER_LIST = CRM_BASE_URL + "/crm/crmCustomer/crmCustomerList";
    public static String CRM_CLUE_TYPE_LIST;
    public static String CRM_CLUE_TYPE_ADD;
    public static String CRM_CLUE_TYPE_DEL;
    public static String CRM_CLUE_LIST = CRM_BASE_URL + "/crm/crmClue/crmClueList";
    public static String CRM_NEW_XIANSUO;
    public static String CRM_MAIN_LIST = CRM_BASE_URL + "/crm/index/indexData";
    public static String CRM_CLUE_INFO = CRM_BASE_URL + "/crm/crmClue/crmClueDetail";
    /**
     * Before initCrmHttp this is "/crm/crmClue/saveClue", the path that method gives
     * CRM_NEW_XIANSUO. After the call it is base + "/crm/crmClue/crmClueAdd", so the action
     * changes along with the host.
     */
    public static String CRM_CLUE_ADD = CRM_BASE_URL + "/crm/crmClue/saveClue";
    public static String CRM_CLUE_EDIT = CRM_BASE_URL + "/crm/crmClue/crmClueEdit";
    /**
     * Same path as CRM_GENJIN_STATUS_LIST, both before and after initCrmHttp.
     */
    public static String CRM_FOLLOW_STATE_LIST = CRM_BASE_URL + "/crm/crmFilter/crmFollowStateList";
    public static String CRM_BUSINESS_OPPORTUNITY = CRM_BASE_URL + "/crm/crmBusiOpportunity/add";
    public static String CRM_SHANGJI_TYPE_LIST = CRM_BASE_URL + "/crm/crmBusiType/crmBusiTypeList";
    public static String CRM_SHANGJI_TYPE_ADD = CRM_BASE_URL + "/crm/crmBusiType/saveBusiType";
    public static String CRM_SHANGJI_TYPE_EDIT = CRM_BASE_URL + "/crm/crmBusiType/editBusiType";
    public static String CRM_XIANSUO_GENJIN_GOUTONG_ADD = CRM_BASE_URL + "/crm/communicate/add";
    public static String CRM_XIANSUO_GENJIN_BAIFANG_ADD = CRM_BASE_URL + "/crm/visit/add";
    public static String CRM_CUSTOMER_GENJIN_PLAN_ADD = CRM_BASE_URL + "/crm/plan/add";
    public static String CRM_CUSTOMER_GENJIN_QUOTE_ADD = CRM_BASE_URL + "/crm/quote/add";
    public static String CRM_CUSTOMER_GENJIN_ACTIVITY_ADD = CRM_BASE_URL + "/crm/activity/add";
    public static String CRM_CUSTOMER_GENJIN_BUSIDINNER_ADD = CRM_BASE_URL + "/crm/busidinner/add";
    public static String CRM_XIANSUO_GENJIN_OTHER_ADD = CRM_BASE_URL + "/crm/otherfollowup/add";
    public static String CRM_XIANSUO_SELECT_CONDITION;
    public static String CRM_XIANSUO_GENJIN_DETAIL = CRM_BASE_URL + "/crm/communicate/view";
    public static String CRM_XIANSUO_MOVE_TO_POOL = CRM_BASE_URL + "/crm/crmClue/crmClueMoveToCluePool";
    public static String CRM_XIANSUO_FOLLOW;
    public static String CRM_XIANSUO_CANCEL_FOLLOW;
    public static String CRM_XIANSUO_DETAIL = CRM_BASE_URL + "crm/crmClue/clueDetail";
    public static String CRM_CUS_DETAIL_ABOUT_LIST = CRM_BASE_URL + "/crm/crmOrganCustomer/getCustomerRelation";
    public static String CRM_LIANXIREN_DETAIL_ABOUT_LIST = CRM_BASE_URL + "/crm/crmContact/getContactRelation";
    public static String CRM_CONTACT_LIST_SELECT = CRM_BASE_URL + "/crm/crmContact/selectConditionList";
    public static String CRM_CUSTOMER_GENJIN_TRENDS = CRM_BASE_URL + "/crm/followup/list";
    public static String CRM_CUSTOMER_GENJIN_TASK_LIST = CRM_BASE_URL + "/crm/crmCustContactTask/crmCustContactTaskList";
    public static String CRM_SHANGJI_INFO = CRM_BASE_URL + "/crm/crmBusiOpportunity/view";
    public static String CRM_GENJIN_GOUTONG_CUSTOMER_LIST = CRM_BASE_URL + "/crm/communicate/init";
    public static String CRM_CUSTOMER_MOVE_POOL = CRM_BASE_URL + "/crm/crmCustPool/moveToCustPool";
    /**
     * Same path as CRM_XIANSUO_GENJIN_DETAIL ("/crm/communicate/view" after the base), before and
     * after initCrmHttp.
     */
    public static String CRM_CUSTOMER_GOUTONG_GENJIN_DETAIL = CRM_BASE_URL + "/crm/communicate/view";
    public static String CRM_CUSTOMER_BAIFANG_GENJIN_DETAIL = CRM_BASE_URL + "/crm/visit/view";
    public static String CRM_CUSTOMER_FANGAN_GENJIN_DETAIL = CRM_BASE_URL + "/crm/plan/view";
    public static String CRM_CUSTOMER_BAOJIA_GENJIN_DETAIL = CRM_BASE_URL + "/crm/quote/view";
    public static String CRM_CUSTOMER_ACTIVITY_GENJIN_DETAIL = CRM_BASE_URL + "/crm/activity/view";
    public static String CRM_CUSTOMER_YANQING_GENJIN_DETAIL = CRM_BASE_URL + "/crm/busidinner/view";
    public static String CRM_CUSTOMER_OTHER_GENJIN_DETAIL = CRM_BASE_URL + "/crm/otherfollowup/view";
    public static String CRM_GENJIN_CREATE_TASK = CRM_BASE_URL + "/crm/followup/createRelationTask";
    public static String CRM_XIANSUO_MOVETOXIANSUOCHI = CRM_BASE_URL + "crm/crmCluePool/moveToCluePool";
    /**
     * Sets the CRM base to CRM_IP + "/api" and then assigns the CRM endpoints. Fields declared
     * without an initializer get their first non-null value here, and initialized ones are
     * overwritten using the new base. With CRM_IP = "h", CRM_MAIN_LIST moves from
     * "/crm/index/indexData" to "h/api/crm/index/indexData". No other code in this class reads
     * CRM_IP.
     */
    public static void initCrmHttp(){
        // The suffix has no trailing slash, and each path assigned below supplies its own leading
        // slash, for example "h" + "/api" + "/crm/followup/list".
        CRM_BASE_URL = CRM_IP + "/api";
        //上传文件地址
        CRM_APP_UPLOAD_FILE = CRM_BASE_URL+"/upload/upload";
        // 查看图片
        CRM_APP_SHOWIMG = CRM_BASE_URL+"/api/upload/img/";
        //获取简报卡片数量
        CRM_MAIN_CARD_JIANBAO = CRM_BASE_URL+"/crm/index/indexBriefReportQuery";
        // 待办任务 获取待办卡片数量和待办任务列表
        CRM_MAIN_CARD_DAIBAN_TASK = CRM_BASE_URL+"/crm/index/indexWaitDoTaskQuery";
        //简报详情
        CRM_MAIN_JIAN_BAO_DETAIL = CRM_BASE_URL + "/crm/index/indexBriefReportDetail";
        //首页 获取业绩卡片数据
        CRM_MAIN_CARD_YEJI = CRM_BASE_URL + "/crm/index/indexSalePerformanceQuery";
        //首页 获取商机漏斗卡片数据
        CRM_MAIN_CARD_BUSINESS_FUNNEL = CRM_BASE_URL + "/crm/index/indexSaleStageQuery";
        //业绩详情
        CRM_YEJI_DETAIL = CRM_BASE_URL + "/crm/index/indexSalePerformanceDetail";
        //销售状态详情
        CRM_SALE_FUNNEL_DETAIL = CRM_BASE_URL + "/crm/index/indexSaleStageDetail";
        //获取客户分类
        CRM_DANWEI_CUS_CATEGORY_LIST = CRM_BASE_URL + "/crm/crmOrganCustomer/getOrganCustomerType";
        //客户详情
        CRM_DANWEI_CUS_CATEGORY_DETAIL = CRM_BASE_URL + "/crm/crmOrganCustomer/findCustomerDetail";
        //新增地址
        CRM_DANWEI_CUS_ADDCUSTOMERADDR = CRM_BASE_URL + "/crm/crmOrganCustomer/addCustomerAddr";
        //新增分类
        CRM_CUSTOMER_TYPE_ADD = CRM_BASE_URL + "/crm/crmCustomerCategory/saveCustomerCategory";
        //分类删除
        CRM_CUSTOMER_TYPE_DELETE = CRM_BASE_URL + "/crm/crmCustomerCategory/deleteCustomerCategory";
        //客户列表
        CRM_DANWEI_CUS_LIST_BY_TAB = CRM_BASE_URL + "/crm/crmOrganCustomer/crmOrganCustomerList";
        //获取下拉数据
        CRM_SELECT_CONDITION = CRM_BASE_URL + "/crm/crmOrganCustomer/getSelectCondition";
        //新建单位
        CRM_NEW_DANWEI_SAVE = CRM_BASE_URL + "/crm/crmOrganCustomer/crmOrganSave";
        //单位列表搜索
        CRM_DANWEI_SEARCH = CRM_BASE_URL + "/crm/crmOrganCustomer/searchOrganCustomer";
        //单位搜索列表 单位分类列表
        CRM_CATEGORY_LIST = CRM_BASE_URL + "/crm/crmOrganCustomer/getOtherType";
        //公司名称是否重复
        CRM_DANWEI_CHECK_NAME = CRM_BASE_URL + "/crm/crmOrganCustomer/checkCustomerName";
        //关注联系人
        CRM_LIANXIREN_FOLLOW = CRM_BASE_URL + "/crm/crmContact/attentionContact";
        //关注客户
        CRM_FOLLOW = CRM_BASE_URL + "/crm/crmCustomer/attentionCustomer";
        //取消关注客户
        CRM_CANCEL_FOLL0W = CRM_BASE_URL + "/crm/crmCustomer/cancelAttentionCustomer";
        //取消关注联系人
        CRM_LIANXIREN_CANCEL_FOLL0W = CRM_BASE_URL + "/crm/crmContact/cancelAttentionContact";
        //新增联系人分类
        CRM_ADD_LIANXIREN_TYPE = CRM_BASE_URL + "/crm/crmContactClass/saveContactClass";
        //联系人分类删除
        CRM_ADD_LIANXIREN_DELETE = CRM_BASE_URL + "/crm/crmContactClass/deleteContactClass";
        //联系人详情
        CRM_ADD_LIANXIREN_DETAIL = CRM_BASE_URL + "/crm/crmContact/detail";
        //联系人复制
        CRM_ADD_LIANXIREN_COPY = CRM_BASE_URL + "/crm/crmContact/copyContact";
        //联系人移动
        CRM_ADD_LIANXIREN_MOVE = CRM_BASE_URL + "/crm/crmContact/moveContact";
        //客户复制
        CRM_CUS_COPY = CRM_BASE_URL + "/crm/crmCustomer/copyDefinedCustomer";
        //线索复制
        CRM_XIANSUO_COPY = CRM_BASE_URL + "/crm/crmClue/copyClue";
        //线索移动
        CRM_XIANSUO_MOVE = CRM_BASE_URL + "/crm/crmClue/moveClue";
        //线索移动到线索池
        CRM_XIANSUO_MOVETOXIANSUOCHI = CRM_BASE_URL + "/crm/crmCluePool/moveToCluePool";
        //客户移动
        CRM_CUS_MOVE = CRM_BASE_URL + "/crmCustomer/changeCustomerCategory";
        //地址三级联动
        CRM_THREE_ADDRESS = CRM_BASE_URL + "/crm/crmMyCustomer/getProvinceCityDistrict";
        //联系人列表
        CRM_CONTACT_LIST = CRM_BASE_URL + "/crm/crmContact/crmContactList";
        //联系人分类列表
        CRM_CONTACT_FENLEI_LIST = CRM_BASE_URL + "/crm/crmContactClass/contactClassList";
        //新建联系人
        CRM_NEW_CONTACT = CRM_BASE_URL + "/crm/crmContact/crmContactSave";
        //客户详情
        CRM_CUS_DETIAL = CRM_BASE_URL + "/crm/crmOrganCustomer/findCustomerDetail";
        //客户跟进筛选
        CRM_CUS_GENJIN_FILTER = CRM_BASE_URL + "/crm/followup/selectConditionList";
        //删除地址
        CRM_DELETE_ADDR = CRM_BASE_URL + "/crm/crmOrganCustomer/deleteCustomrAddr";
        //设置默认地址
        CRM_SET_DEFAULT_ADDR = CRM_BASE_URL + "/crm/crmOrganCustomer/setDefaultCustomerAddr";
        //设置默认联系人
        CRM_SET_DEFAULT_CONTACT = CRM_BASE_URL + "/crm/crmContact/setDefaultContact";
        //跟进点赞
        CRM_CUS_FOLLOWUP_THUMBUP = CRM_BASE_URL + "/crm/followup/thumbUp";
        //详情里的权限
        CRM_CUS_FOLLOWUP_JURISDICTION = CRM_BASE_URL + "/crm/crmCustContactTask/getJurisdiction";
        //跟进详情
        CRM_CUS_FOLLOWUPDETAIL = CRM_BASE_URL + "/crm/followup/followupDetail";
        //添加评论
        CRM_CUS_COMMENT = CRM_BASE_URL + "/crm/followup/addComment";
        //保存跟进
        CRM_CUS_SAVEFOLLOWUP = CRM_BASE_URL + "/crm/followup/saveFollowUp";
        //添加跟进任务
        CRM_CUS_CUSTCONTACTTASK = CRM_BASE_URL + "/crm/crmCustContactTask/addCustContactTask";
        //文件上传
        CRM_UPLOAD_FILE = CRM_BASE_URL+"/upload/upload";
        //拖拽排序
        CRM_DRAG_CUSTOMER = CRM_BASE_URL+"/crm/crmCustomer/dragCustomerList";
        //单位客户详情
        CRM_CUSTOMER_INFO = CRM_BASE_URL+"/crm/crmOrganCustomer/crmOrganCustomerDetail";
        // 个人客户详情
        CRM_CUSTOMER_GEREN_INFO = CRM_BASE_URL+"/crm/crmMyCustomer/crmMyCustomerDetail";
        // 客户分类
        CRM_CUSTOMER_TYPE = CRM_BASE_URL+"/crm/crmCustomerType/crmCustomerTypeList";
        // 客户亲密度
        CRM_CUSTOMER_INTIMACY = CRM_BASE_URL+"/crm/crmFilter/crmIntimacyList";
        //行业类别
        CRM_CUSTOMER_INDUSTRY = CRM_BASE_URL+"/crm/crmFilter/crmIndustryList";
        //客户来源
        CRM_CUSTOMER_SRC_LIST = CRM_BASE_URL+"/crm/crmFilter/crmSrcList";
        // 人员规模
        CRM_CUSTOMER_STAFF_SIZE = CRM_BASE_URL+"/crm/crmFilter/crmStaffSizeList";
        // 产品质量
        CRM_PRODUCT_QUALITY_LIST = CRM_BASE_URL+"/crm/crmFilter/crmProductQualityList";
        //背景资源种类
        CRM_SOCIETY_RESOURCE_TYPE = CRM_BASE_URL+"/crm/crmFilter/crmSocietyResourceTypeList";
        //地址类型
        CRM_ADDRESS_TYPE = CRM_BASE_URL+"/crm/crmFilter/crmAddrTypeList";
        //竞争对手
        CRM_COMPETITION = CRM_BASE_URL+"/crm/crmFilter/crmCompetitionList";
        //性别
        CRM_SEX_LIST = CRM_BASE_URL+"/crm/crmFilter/crmSexList";
        //线索来源
        CRM_CLUE_SRC_LIST = CRM_BASE_URL+"/crm/crmFilter/crmClueSrcList";
        //跟进状态
        CRM_GENJIN_STATUS_LIST = CRM_BASE_URL+"/crm/crmFilter/crmFollowStateList";
        //销售阶段
        CRM_SALE_STAGE_LIST = CRM_BASE_URL+"/crm/crmFilter/crmSaleStageList";
        //目的
        CRM_PURPOSE_LIST = CRM_BASE_URL+"/crm/crmFilter/crmPurposeList";
        //新建单位客户
        CRM_ORGANCREATE = CRM_BASE_URL+"/crm/crmOrganCustomer/crmOrganCustomerAdd";
        //单位客户编辑
        CRM_ORGAN_CUSTOMER_EDIT = CRM_BASE_URL+"/crm/crmOrganCustomer/crmOrganCustomerEdit";
        // 个人客户新增
        CRM_MY_CREATE = CRM_BASE_URL+"/crm/crmMyCustomer/crmMyCustomerAdd";
        //个人客户编辑
        CRM_MY_EDIT = CRM_BASE_URL+"/crm/crmMyCustomer/crmMyCustomerEdit";
        //客户下的联系人列表
        CRM_CONTACT_LIST_BY_CUSTOMER = CRM_BASE_URL+"/crm/crmContact/crmContactCustomerList";
        //新增联系人客户列表的新增联系人
        CRM_CONTACT_ADD = CRM_BASE_URL+"/crm/crmContact/crmContactAdd";
        //联系人 客户列表
        CRM_CONTACT_CUSTOMER_LIST = CRM_BASE_URL+"/crm/crmCustomer/crmCustomerList";
        //线索分类列表
        CRM_CLUE_TYPE_LIST = CRM_BASE_URL+"/crm/crmClueType/clueTypeList";
        //添加线索分类
        CRM_CLUE_TYPE_ADD = CRM_BASE_URL+"/crm/crmClueType/saveClueType";
        //删除线索分类
        CRM_CLUE_TYPE_DEL = CRM_BASE_URL+"/crm/crmClueType/deleteClueType";
        // 获取线索列表
        CRM_CLUE_LIST = CRM_BASE_URL+"/crm/crmClue/crmClueList";
        //线索新建
        CRM_NEW_XIANSUO = CRM_BASE_URL+"/crm/crmClue/saveClue";
        // 首页数据
        CRM_MAIN_LIST = CRM_BASE_URL+"/crm/index/indexData";
        // 线索详情
        CRM_CLUE_INFO = CRM_BASE_URL+"/crm/crmClue/crmClueDetail";
        // 线索新建
        CRM_CLUE_ADD = CRM_BASE_URL+"/crm/crmClue/crmClueAdd";
        //线索编辑
        CRM_CLUE_EDIT =CRM_BASE_URL+ "/crm/crmClue/crmClueEdit";
        //查询线索跟进状态列表
        CRM_FOLLOW_STATE_LIST =  CRM_BASE_URL+"/crm/crmFilter/crmFollowStateList";
        //选中建立商机
        CRM_BUSINESS_OPPORTUNITY = CRM_BASE_URL+ "/crm/crmBusiOpportunity/add";
        //商机分类列表
        CRM_SHANGJI_TYPE_LIST = CRM_BASE_URL+ "/crm/crmBusiType/crmBusiTypeList";
        //新建商机分类
        CRM_SHANGJI_TYPE_ADD = CRM_BASE_URL+ "/crm/crmBusiType/saveBusiType";
        //商机分类编辑
        CRM_SHANGJI_TYPE_EDIT = CRM_BASE_URL+ "/crm/crmBusiType/editBusiType";
        //线索跟进沟通新建
        CRM_XIANSUO_GENJIN_GOUTONG_ADD = CRM_BASE_URL+"/crm/communicate/add";
        //线索跟进拜访新建
        CRM_XIANSUO_GENJIN_BAIFANG_ADD = CRM_BASE_URL+"/crm/visit/add";
        //客户详情里的计划
        CRM_CUSTOMER_GENJIN_PLAN_ADD = CRM_BASE_URL+"/crm/plan/add";
        //客户详情里的报价
        CRM_CUSTOMER_GENJIN_QUOTE_ADD = CRM_BASE_URL+"/crm/quote/add";
        //客户详情里的活动
        CRM_CUSTOMER_GENJIN_ACTIVITY_ADD = CRM_BASE_URL+"/crm/activity/add";
        //客户详情里的商机宴请
        CRM_CUSTOMER_GENJIN_BUSIDINNER_ADD = CRM_BASE_URL+"/crm/busidinner/add";
        //客户详情里的其它
        CRM_XIANSUO_GENJIN_OTHER_ADD = CRM_BASE_URL+"/crm/otherfollowup/add";
        //线索筛选
        CRM_XIANSUO_SELECT_CONDITION = CRM_BASE_URL+"/crm/crmClue/selectConditionList";
        //线索跟进沟通详情
        CRM_XIANSUO_GENJIN_DETAIL = CRM_BASE_URL+"/crm/communicate/view";
        //线索移动到线索池
        CRM_XIANSUO_MOVE_TO_POOL = CRM_BASE_URL+"/crm/crmClue/crmClueMoveToCluePool";
        //关注线索
        CRM_XIANSUO_FOLLOW = CRM_BASE_URL+"/crm/crmClue/attentionClue";
        //取消关注线索
        CRM_XIANSUO_CANCEL_FOLLOW = CRM_BASE_URL+"/crm/crmClue/cancelAttentionClue";
        //线索详情
        CRM_XIANSUO_DETAIL = CRM_BASE_URL+"/crm/crmClue/clueDetail";
        //客户详情里的获取关联数
        CRM_CUS_DETAIL_ABOUT_LIST = CRM_BASE_URL+"/crm/crmOrganCustomer/getCustomerRelation";
        //联系人详情里的获取关联数
        CRM_LIANXIREN_DETAIL_ABOUT_LIST = CRM_BASE_URL+"/crm/crmContact/getContactRelation";
        //联系人筛选
        CRM_CONTACT_LIST_SELECT = CRM_BASE_URL+"/crm/crmContact/selectConditionList";
        //客户跟进的跟进列表
        CRM_CUSTOMER_GENJIN_TRENDS = CRM_BASE_URL+"/crm/followup/list";
        //客户跟进的任务列表
        CRM_CUSTOMER_GENJIN_TASK_LIST = CRM_BASE_URL+"/crm/crmCustContactTask/crmCustContactTaskList";
        //商机详情
        CRM_SHANGJI_INFO = CRM_BASE_URL+"/crm/crmBusiOpportunity/view";
        //客户沟通初始化
        CRM_GENJIN_GOUTONG_CUSTOMER_LIST = CRM_BASE_URL+"/crm/communicate/init";
        //客户移动到客户池
        CRM_CUSTOMER_MOVE_POOL = CRM_BASE_URL+"/crm/crmCustPool/moveToCustPool";
        //客户沟通的详情
        CRM_CUSTOMER_GOUTONG_GENJIN_DETAIL = CRM_BASE_URL+"/crm/communicate/view";
        //客户拜访的详情
        CRM_CUSTOMER_BAIFANG_GENJIN_DETAIL = CRM_BASE_URL+"/crm/visit/view";
        //客户方案的详情
        CRM_CUSTOMER_FANGAN_GENJIN_DETAIL = CRM_BASE_URL+"/crm/plan/view";
        //客户报价的详情
        CRM_CUSTOMER_BAOJIA_GENJIN_DETAIL = CRM_BASE_URL+"/crm/quote/view";
        //客户活动的详情
        CRM_CUSTOMER_ACTIVITY_GENJIN_DETAIL = CRM_BASE_URL+"/crm/activity/view";
        //客户宴请的详情
        CRM_CUSTOMER_YANQING_GENJIN_DETAIL = CRM_BASE_URL+"/crm/busidinner/view";
        //客户其他的详情
        CRM_CUSTOMER_OTHER_GENJIN_DETAIL = CRM_BASE_URL+"/crm/otherfollowup/view";
        //生成任务
        CRM_GENJIN_CREATE_TASK = CRM_BASE_URL+"/crm/followup/createRelationTask";
    }


    //组织机构
    public static String UPDATAPPORGAN = ORGAN_BASE_URL + "/facade/xxzx/updateCurrentOrganRootId.json";
    // 创建机构管理员
    public static String ORGAN_MANGER = ORGAN_BASE_URL + "/facade/organ/mobile/addOrganManager";
    // 查询机构管理员
    public static String ORGAN_BYORGANNAME = ORGAN_BASE_URL + "/facade/organ/mobile/getOrganByOrganName";

    // 机构管理员列表
    public static String ORGAN_ORGANMANAGERLIST = ORGAN_BASE_URL + "/facade/organ/mobile/organManagerList";

    //查询机构
    public static String ORGAN_COMPANYLIST = ORGAN_BASE_URL + "/organ/companyList.json";

    // 申请加入机构
    public static String ORGAN_MEMBERAPPLY = ORGAN_BASE_URL + "organ/memberApply.json";

    /**
     * Like the other organization fields here, it is built at class load from the empty
     * ORGAN_BASE_URL. It reads "/facade/organ/mobile/companyInviteList" until initOrgan prefixes
     * ORGAN_IP.
     */
    public static String ORGAN_COMPANYINVITELIST = ORGAN_BASE_URL + "/facade/organ/mobile/companyInviteList";

    //邀请加入机构
    public static String ORGAN_MEMBERINVITE = ORGAN_BASE_URL + "/facade/organ/mobile/organInvitePass";

    // 取消邀请加入机构
    public static String ORGAN_ORGANMEMBERINVITECANCLE = ORGAN_BASE_URL + "/facade/organ/mobile/organInviteCancle";


    // 加入机构审批
    public static String APPLAYLIST = ORGAN_BASE_URL + "/facade/organ/mobile/memberApplyList.json";

    // 加机构审批列表个数
    public static String ADD_ORGAN_LIST = ORGAN_BASE_URL + "/facade/organ/mobile/getApplyListCount";

    // 加机构审批列表
    public static String ADD_ORGAN_APPROVAL_LIST = ORGAN_BASE_URL + "/facade/organ/mobile/organMemberApplyList.json";

    // 新建总机构
    public static  String CREATE_ORGAN = ORGAN_BASE_URL + "/facade/organ/mobile/userRegisterCompany";

    // 新建子机构
    public static  String CREATE_CHILD_ORGAN = ORGAN_BASE_URL + "/facade/organ/mobile/organCreate.json";

    // 查看机构信息
    public static  String FIND_ORGAN_INFO = ORGAN_BASE_URL + "/facade/organ/mobile/findOrganNodeList.json";

    // 获取机构人员信息
    public static  String GET_ORGAN_MEM_INFO = ORGAN_BASE_URL + "/facade/organ/mobile/getOrganUser";

    // 删除机构成员
    public static  String DEL_ORGAN_MEM = ORGAN_BASE_URL + "/facade/organ/mobile/organUserDelete";

    // 删除子机构
    public static  String DEL_CHILD_ORGAN = ORGAN_BASE_URL + "/facade/organ/mobile/organDelete";

    // 获取更新成员部门列表
    public static  String FOR_MEM_ORGAN_LIST_TREE = ORGAN_BASE_URL + "/facade/organ/mobile/getOrganForOrganUserUpdate";

    // 调整父机构
    public static  String FOR_ORGAN_ORGAN_LIST_TREE = ORGAN_BASE_URL + "/facade/organ/mobile/getOrganForOrganUpdate";

    // 调整机构成员信息
    public static  String UPDATE_ORGAN_MEM_INFO = ORGAN_BASE_URL + "/facade/organ/mobile/organUserUpdate";

    // 调整机构信息
    public static  String UPDATE_ORGAN_INFO = ORGAN_BASE_URL + "/facade/organ/mobile/organUpdate";


    // 从联系人中添加
    public static  String ORGAN_ADD_FROM_CONTACTS = ORGAN_BASE_URL + "/facade/organ/mobile/contactsList";

    // 通过电话号码搜索添加联系人
    public static  String ORGAN_ADD_FROM_CONTACTS_SEARCH = ORGAN_BASE_URL + "/facade/organ/mobile/memberSearchByMobile";

    // 发送邀请添加机构成员
    public static  String ORGAN_ADD_MEM = ORGAN_BASE_URL + "/facade/organ/mobile/organUserInvite";

    // 同意机构申请成员
    public static  String ORGAN_ADD_MEM_PASS = ORGAN_BASE_URL + "/facade/organ/mobile/organMemberApplyPass";

    // 忽略机构申请成员
    public static  String ORGAN_ADD_MEM_CANCEL = ORGAN_BASE_URL + "/facade/organ/mobile/organMemberApplyCancle";








    /**
     * Holds the "/api/" prefix that most constants below repeat in their own text. No constant
     * references this field, so changing it would not move any of them.
     */
    public static final String PATH = "/api/";
    public static final String MYGROUP = "/api/group/mygroup.json";
    public static final String ORGAN_INFO = "/api/organ/getMemberCompany.json";
    public static final String ORGAN_LIST = "/api/organ/getOrganList.json";
    /**
     * These final "/api/organ/" paths are separate from the ORGAN_IP-based organization fields,
     * and initOrgan does not rebuild them.
     */
    public static final String ORGAN_MEMBER_LIST = "/api/organ/organUserInfo.json";


    public static final String CANCEL_ARCHIVES_BOARD = "/api/board/archivesCancle.json";
    /**
     * Unlike its neighbours, this is an absolute address with its own scheme, host and port, so no
     * host field or init method can redirect it. SENDXTX, UPDATEPASS, XXZXLOGIN and GETBYVERCODE
     * are built the same way.
     */
    public static final String REGIST = "http://service.example:8811/api/member/register.json";

    /**
     * Ends in a slash, so a caller-appended value becomes the last path segment after "img/".
     */
    public static final String APP_FILE_SHOW = "/api/upload/img/";
    public static final String GET_MEM_COMPANY_LIST = "/api//organ/getMemberCompany.json";
    public static final String BOARD_CONTACT_LIST = "/api/board/contactsList.json";
    public static final String BOARD_TYPE_LIST = "/api/dict/listBoardType.json";
    public static final String BOARD_MEMBER_LIST = "/api/board/getBoardUserList.json";
    public static final String BOARD_LABEL_LIST = "/api/board/boardLabelList.json";
    public static final String BOARD_LABEL_CREATE = "/api/board/boardLabelCreate.json";
    public static final String BOARD_LABEL_UPDATE = "/api/board/boardLabelUpdate.json";
    public static final String BOARD_LABEL_DEL = "/api/board/boardLabelDelete.json";
    public static final String BOARD_MEMBER_ROLE_UPDATE = "/api/board/updateBoardManager.json";
    public static final String BOARD_MEMBER = "/api/board/boardUser.json";
    public static final String BOARD_MEMBER_ADD = "/api/board/addBoardUser.json";
    public static final String BOARD_MEMBER_DEL = "/api/board/deleteBoardUser.json";
    public static final String BOARD_DELETE = "/api/board/boardDelete.json";
    public static final String BOARD_ACTIVITIES = "/api/board/boardActivity.json";
    public static final String BOARD_QUIT = "/api/board/quitBoard.json";
    public static final String BOARD_JOIN = "/api/board/addBoardApply.json";
    public static final String BOARD_SELECT_TEAM = "/api/team/teamList.json";
    public static final String BOARD_COLLECT = "/api/board/collect.json";
    public static final String BOARD_COLLECT_CANCEL = "/api/board/collectCancle.json";
    public static final String BOARD_AUTO_JOIN = "/api/board/autoJoin.json";
    public static final String BOARD_AUTO_JOIN_CANCEL = "/api/board/cancelAutoJoin.json";
    public static final String BOARD_FOLLOW = "/api/board/follow.json";
    public static final String BOARD_FOLLOW_CANCEL = "/api/board/followCancle.json";
    public static final String BOARD_ANNOUNCE = "/api/board/boardAnno.json";
    public static final String BOARD_ANNOUNCE_ADD = "/api/board/boardAnnoAdd.json";
    public static final String BOARD_ANNOUNCE_DEL = "/api/board/boardAnnoDel.json";
    public static final String BOARD_APPLY_LIST = "/api/board/boardApplyList.json";
    public static final String BOARD_APPLY_NEWLIST = "/api/board/getBoardApplyList.json";
    public static final String BOARD_USE_LIST = "/api/board/boardUseList.json";
    public static final String BOARD_LIST_SEARCH = "/api/board/boardSearch.json";
    public static final String BOARD_ARCHIVE = "/api/board/archives.json";
    public static final String BOARD_ARCHIVE_DEL = "/api/board/boardArchivesDelete.json";
    public static final String BOARD_APPLY_PASS = "/api/board/checkBoardApplyPass.json";
    public static final String BOARD_APPLY_REJECT = "/api/board/checkBoardApplyReject.json";
    public static final String ADD_BOARD_MEMBER = "/api/board/findBoardUser.json";

    public static final String MEMBER_SET_SECTION = "/api/contacts/groupMember.json";


    public static final String BOARD_INDUCE = "/api/board/induce.json";
    public static final String BOARD_INDUCE_CANCEL = "/api/board/induceCancle.json";
    public static final String BOARD_INDUCE_LIST = "/api/board/boardInduce.json";
    public static final String BOARD_GROUP = "/api/group/boardGroup.json";

    public static final String PERFRMANCE_MEM_INDICATOR_LIST = "/api/performance/performanceMemberIndicatorsList.json";
    public static final String PERFRMANCE_MEM_INDICATOR_DETAIL_LIST = "/api/performance/performanceIndicators.json";
    public static final String PERFRMANCE_SAVE = "/api/performance/savePerformanceIndicators.json";
    public static final String PERFRMANCE_EVALUATE_INIT = "/api/performance/performanceEvaluateInitList.json";
    public static final String PERFRMANCE_DETAIL = "/api/performance/deletePointDetail.json";
    public static final String PERFRMANCE_DETAILLIST = "/api/performance/showPointDetailList.json";
    public static final String PERFRMANCE_DETAILSAVE = "/api/performance/pointDetailSave.json";
    public static final String PERFRMANCE_RETURNTYPE = "/api/performance/pointDetailReturnType.json";
    public static final String BOARD_ADD_BOARD_TO_FOLDER = "/api/board/addFolderBoard.json";
    public static final String BOARD_DEL_FOLDER = "/api/board/folderDelete.json";
    public static final String BOARD_DEL_BOARD_FROM_FOLDER = "/api/board/delFolderBoard.json";
    public static final String BOARD_CREATE_FOLDER = "/api/board/folderCreate.json";
    public static final String BOARD_NOFOLDER_BOARDLIST = "/api/board/folderBoardNoList.json";
    public static final String BOARD_UPDATE_FOLDER = "/api/board/folderUpdate.json";
    public static final String BOARD_FOLDER_LIST = "/api/board/folderList.json";
    public static final String BOARD_BOARD_LIST_BY_FOLDER = "/api/board/folderBoardList.json";
    public static final String PERFRMANCE_RESULT = "/api/performance/performanceResultList.json";

    public static final String BOARD_CREATE = "/api/board/boardCreate.json";
    public static final String BOARD_UPDATE = "/api/board/boardUpdate.json";
    public static final String BOARD_LIST = "/api/board/boardList.json";
    public static final String BOARD_LIST_BY_CONTACT = "/api/board/getContactsBoardList.json";
    public static final String BOARD_INFO = "/api/board/boardInfo.json";
    public static final String BOARD_LIST_SEARCH_BY_CARD = "/api/board/boardSearchByCard.json";
    public static final String ORGANNODE = "/api/organ/organMemberTree.json";

    public static final String PERFRMANCE_POINTLIST = "/api/performance/performancePointList.json";

    public static final String CARD_FILE = "/api/card/cardFile.json";
    public static final String CARD_FILE_CANCEL = "/api/card/cardFileCancel.json";
    public static final String CARD_ATTACHMENT_ADD = "/api/card/cardFileCreate.json";
    public static final String CARD_ATTACHMENT_DEL = "/api/card/cardFileDelete.json";
    public static final String CARD_COMMENT_CREATE = "/api/card/cardCommCreate.json";
    public static final String CARD_COMMENT_DEL = "/api/card/cardCommDelete.json";
    public static final String CARD_ADD_USER = "/api/card/cardUserCreate.json";
    public static final String CARD_ADD_INVENTORY = "/api/card/inventoryCreate.json";
    public static final String CARD_ADD_PROGRAM = "/api/card/inventoryProgramCreate.json";
    public static final String CARD_SET_MEM_IDENTITY = "/api/card/cardUserSet.json";
    public static final String CARD_TYPE = "/api/card/cardType.json";


    public static final String PERSONAL_CARDLIST = "/api/cardstatistics/personalCardList.json";
    public static final String STATISTICS_BY_DAY = "/api/cardstatistics/getPersonalDay.json";
    public static final String STATISTICS_BY_WEEK = "/api/cardstatistics/getPersonalWeek.json";
    public static final String STATISTICS_BY_MONTH = "/api/cardstatistics/getPersonalMonth.json";
    public static final String STATISTICS_BY_BOARD = "/api/cardstatistics/getBoardMembers.json";
    public static final String STATISTICS_BY_BOARD_TYPE = "/api/cardstatistics/getBoardMembersByType.json";
    public static final String TASKMANAGEMENTDETAIL = "/api/cardstatistics/getCard.json";
    public static final String STATISTICS_BY_ORGINZED = "/api/cardstatistics/getOrganMembers.json";
    public static final String STATISTICS_BY_ORGINZED_TYPE = "/api/cardstatistics/getOrganMembersByType.json";
    public static final String PERFRMANCE_MY = "/api/performance/performanceScoreDetailList.json";

    public static final String STATISTICS_NEW_MISSION = "/api/cardstatistics/getCards.json";
    public static final String STATISTICS_NEW_MISSION_LIST = "/api/cardstatistics/getCardsList.json";
    public static final String TASKMANAGEMENT_CARDS_COUNT = "/api/cardstatistics/getCardsCount.json";
    public static final String STATISTICS_MEMBER_DETAIL = "/api/cardstatistics/getStatisticsMemberByType.json";
    public static final String CARDSTATISTICS = "/api/cardstatistics/personalEval.json";
    public static final String CARDSTATISTICS_UPDATE = "/api/cardstatistics/updatePersonalEval.json";
    public static final String CARDSTATISTICS_DELETE = "/api/cardstatistics/deletePersonalEval.json";


    public static final String CARD_INFO = "/api/card/cardInfo.json";
    public static final String CARD_UPDATE = "/api/card/cardUpdate.json";
    public static final String CARD_DELETE = "/api/card/cardDelete.json";
    public static final String CARD_DOLE = "/api/card/cardDole.json";
    public static final String CARD_DRAG = "/api/card/cardDrag.json";
    public static final String CARD_ARCHIVED_CARDS = "/api/card/archivesCard.json";
    public static final String CARD_INFO_ARCHIVED = "/api/card/cardArchiveInfo.json";
    public static final String CARD_ARCHIVEDELETE = "/api/card/cardArchiveDelete.json";
    public static final String CARD_DELETE_USER = "/api/card/cardUserDelete.json";
    public static final String CARD_LABEL_MARK = "/api/card/addCardLabel.json";
    public static final String CARD_LABEL_UNMARK = "/api/card/delCardLabel.json";
    public static final String CARD_LABEL_CREATE = "/api/card/cardLabelCreate.json";
    public static final String CARD_LABEL_LIST = "/api/card/labelList.json";
    public static final String CARD_LABEL_DEL = "/api/card/cardLabelDelete.json";
    public static final String CARD_LABEL_UPDATE = "/api/card/cardLabelUpdate.json";
    public static final String CARD_MOVE_ACTION = "/api/card/cardMove.json";
    public static final String CARD_CREATE = "/api/card/cardCreate.json";
    public static final String CARD_FINISH_PROGRAM = "/api/card/InventoryProgramFinish.json";
    public static final String CARD_FINISH_PROGRAM_CANCEL = "/api/card/InventoryProgramCancel.json";
    public static final String CARD_DEL_INVENTORY = "/api/card/inventoryDelete.json";
    public static final String CARD_UPDATE_PROGRAM = "/api/card/inventoryProgramUpdate.json";
    public static final String CARD_PROGRAM_DEL = "/api/card/InventoryProgramDelete.json";
    public static final String CARD_UPDATE_INVENTORY = "/api/card/inventoryUpdate.json";
    public static final String CARD_HIDDEN = "/api/card/cardHide.json";
    public static final String CARD_HIDDEN_CANCEL = "/api/card/cardHideCancle.json";
    public static final String CARD_HIDDEN_CARDS = "/api/card/getCardListHide.json";
    public static final String CARD_COPY = "/api/card/cardCopy.json";
    public static final String CARD_APPROVALCREATE = "/api/card/cardApprovalCreate.json";
    public static final String CARD_APPROVAL_DEL = "/api/card/cardApprovalDelete.json";
    public static final String CARD_SUBSCRIBE = "/api/card/cardSubscribe.json";
    public static final String CARD_SUBSCRIBE_CANCEL = "/api/card/cardSubscribeCancle.json";
    public static final String CARD_EVALUATE_CREATE = "/api/card/cardEvaluateCreate.json";
    public static final String CARD_EVALUATE_DEL = "/api/card/cardEvaluateDelete.json";
    /**
     * Upload actions such as this one, REPORT_FILE_UPLOAD, UPLOAD_PHOTO and UPLOAD_FILE sit
     * directly under "/api/" with no module segment. The matching create action,
     * CARD_PHOTO_CREATE, is under "/api/card/".
     */
    public static final String CARD_PHOTO_UPLOAD = "/api/cardPhotoUpload.json";
    public static final String CARD_PHOTO_CREATE = "/api/card/cardPhotoCreate.json";
    public static final String CARD_PHOTO_DEL = "/api/card/cardPhotoDelete.json";
    public static final String GROUP_DRAG = "/api/contacts/groupDrag.json";

    public static final String CARD_TASK_BEGIN = "/api/card/cardTaskBegin.json";
    public static final String CARD_TASK_END = "/api/card/cardTaskEnd.json";
    public static final String CARD_REPORT_CREATE = "/api/card/cardReportCreate.json";
    public static final String CARD_REPORT_DEL = "/api/card/cardReportDelete.json";
    public static final String CARD_REPORTUPDATE = "/api/card/reportUpdate.json";
    public static final String CARD_REPORTUPDATEINIT = "/api/card/reportUpdateInit.json";
    public static final String CARD_ALLOT = "/api/card/cardAllot.json";
    public static final String CARD_AT_MEM_LIST = "/api/card/getBoardAndCardUserList.json";
    public static final String REPORT_FILE_UPLOAD = "/api/reportFileUpload.json";
    public static final String REPORT_IMAGE_UPLOAD = "/api/reportImageUpload.json";
    public static final String REPORT_VIDEO_UPLOAD = "/api/reportVideoUpload.json";
    public static final String UPLOAD_FILE_SIGN_IMG = "/api/outsideImageUpload.json";
    public static final String UPLOAD_FILE_BOARD_IMG = "/api/boardPhotoUpload.json";

    public static final String LIST_TYPE = "/api/list/listType.json";
    public static final String LIST_CREATE = "/api/list/listCreate.json";
    public static final String LIST_UPDATE = "/api/list/listUpdate.json";
    public static final String LIST_ARCHIVE = "/api/list/listArchives.json";
    public static final String LIST_ARCHIVE_CANCEL = "/api/list/listArchivesCancle.json";
    public static final String LIST_COPY = "/api/list/listCopy.json";
    public static final String LIST_DRAG = "/api/list/listDrag.json";
    public static final String LIST_MOVE_TO_BOARD = "/api/list/listMove.json";
    public static final String LIST_SUBSCRIBE = "/api/card/listSubscribe.json";
    public static final String LIST_SUBSCRIBE_CANCEL = "/api/list/listSubscribeCancle.json";
    public static final String LIST_DELETE = "/api/list/listDelete.json";

    public static final String REPORTATTR = "/api/card/reportAttr.json";

    public static final String LIST_ITEM = "/api/list/list.json";

    public static final String ARCHIVES_BOARD_LIST = "/api/board/getArchivesList.json";

    public static final String MODIFYCARDTODO = "/api/card/modifyCardTodo.json";
    public static final String MODIFYCARDDOING = "/api/card/modifyCardDoing.json";
    public static final String MODIFYCARDEND = "/api/card/modifyCardEnd.json";
    public static final String MODIFYCARDHANG = "/api/card/modifyCardHang.json";

    public static final String UPDATECARDSTATUS ="/api/card/updateCardStatus.json" ;
    public static final String UPDATE = "/api/member/update.json";
    public static final String MYINFO = "/api/member/myinfo.json";
    public static final String SAVEPHOTO = "/api/member/savePhoto.json";
    public static final String UPLOAD_PHOTO = "/api/photoUpload.json";
    public static final String UPLOAD_FILE = "/api/fileUpload.json";

    public static final String ARCHIVECARDLISTPAGE = "/api/card/getArchiveCardListPage.json";
    public static final String CARDLISTACTIVITYPAGE = "/api/card/getCardListActivityPage.json";
    public static final String FOLLOWCARDLISTPAGE = "/api/card/getFollowCardListPage.json";
    public static final String LIST_ARCHIVED = "/api/list/archivesList.json";
    public static final String LIST_ARCHIVE_ALL_CARD = "/api/list/listCardArchives.json";
    public static final String MOVE_LIST_SELECT_BOARD = "/api/board/getListBoardList.json";
    public static final String MOVE_CARD_SELECT_LIST = "/api/list/boardList.json";
    public static final String MOVE_ALL_CARD_ACTION = "/api/list/listCardMove.json";

    public static final String NOTICE_LIST = "/api/notice/columnList.json";
    public static final String SENDXTX = "http://service.example:8811/api/member/sendXtx.json";
    /**
     * Holds the same path as LOGIN on the next line, so the two fields name one endpoint.
     */
    public static final String XTONGLOGIN = "/api/member/login.json";
    public static final String LOGIN = "/api/member/login.json";
    public static final String GROUPINFO = "/api/group/groupInfo.json";
    public static final String GROUPMEMBER = "/api/group/groupMember.json";
    public static final String GROUPQUIT = "/api/group/groupQuit.json";
    public static final String GROUPJOIN = "/api/group/groupJoin.json";
    public static final String GROUPUNDATE = "/api/group/groupMemberUpdate.json";
    public static final String GROUPANNO = "/api/group/groupAnno.json";
    public static final String ADDFRIEND = "/api/contacts/addFriend.json";
    public static final String DELETEFRIEND = "/api/contacts/deleteFriend.json";
    /**
     * Differs from GROUP_CREATE, which targets "/api/contacts/" instead of "/api/group/". The
     * near-identical names point to different modules.
     */
    public static final String GROUPCREATE = "/api/group/groupCreate.json";
    public static final String ADDTEAMMEMBER = "/api/team/addTeamMember.json";
    public static final String CREATE_TEAM = "/api/team/teamCreate.json";

    /**
     * Not the same endpoint as GROUP_UPDATE: this one is under "/api/group/" and GROUP_UPDATE is
     * under "/api/contacts/". Only the letter case and underscore tell the two names apart.
     */
    public static final String GROUPupdate = "/api/group/groupUpdate.json";
    public static final String ADDGROUPANNO = "/api/group/addGroupAnno.json";
    public static final String CARDQUERY = "/api/cardquery/cardList.json";
    public static final String UPDATEPASS = "http://service.example:8811/api/member/forgetPassword.json";
    public static final String GROUP_DELETE = "/api/contacts/groupDelete.json";
    public static final String GROUP_UPDATE = "/api/contacts/groupUpdate.json";
    /**
     * Under "/api/group/", while GROUP_DELETE above is under "/api/contacts/". The two are
     * different endpoints despite the similar names.
     */
    public static final String GROUPDELETE = "/api/group/groupDelete.json";
    public static final String ADDRESSBOOK = "/api/contacts/contactsList.json";
    public static final String GROUP_CREATE = "/api/contacts/groupCreate.json";
    public static final String CONTACTS_BY_GROUP = "/api/contacts/contactsGroupList.json";
    public static final String ADDRESSBOOKDETAIL = "/api/contacts/contactsInfo.json";
    public static final String CALENDAR = "/api/cardstatistics/getCalendar.json";

    /**
     * Unlike the final constants around it, this field and CARDLISTBYMEMBERWAIT,
     * CARDLISTBYMEMBERBEGIN, CARDLISTBYMEMBER, CARDLISTBYMEMBERTAB, GETCARDPROSONAL,
     * GETCARDPROSONALCOUNT, GET_CARD_AT_LIST, CHECKBOARDREADJURIS and GETNOTICE are mutable. Any
     * class can reassign them, though nothing in this class does.
     */
    public static String CARDLISTEXPIRE = "/api/card/getCardListExpire.json";
    public static String CARDLISTBYMEMBERWAIT = "/api/card/getCardListByMemberWait.json";
    public static String CARDLISTBYMEMBERBEGIN = "/api/card/getCardListByMemberBegin.json";
    public static String CARDLISTBYMEMBER = "/api/card/getCardListByMember.json";
    public static String CARDLISTBYMEMBERTAB = "/api/card/getCardListByMemberTab.json";
    /**
     * Final, unlike the four card-list fields just above it, so it cannot be reassigned.
     */
    public static final String CARDLISTBYMEMBEREND = "/api/card/getCardListByMemberEnd.json";
    public static String GETCARDPROSONAL = "/api/card/getCardProsonal.json";
    public static String GETCARDPROSONALCOUNT = "/api/card/getCardProsonalCount.json";

    public static final String GROUPINGLIST = "/api/contacts/groupList.json";
    public static final String TEAMCONTACT = "/api/team/contactsList.json";
    public static String GET_CARD_AT_LIST = "/api/card/getCardListByAt.json";
    public static final String CARDFOLLOW = "/api/card/cardFollow.json";
    public static final String CARDFOLLOWCANCLE = "/api/card/cardFollowCancle.json";

    public static String CHECKBOARDREADJURIS = "/api/board/checkBoardReadJuris.json";
    public static final String CARD_HANG_LIST = "/api/card/getCardListByMemberHang.json";
    /**
     * Points at a static HTML page under "/static/mobile/" rather than an "/api/" endpoint.
     * USINGHELP further down is the same kind of path.
     */
    public static final String NEWFEATURESINTRODUCTION = "/static/mobile/Newfeaturesintroduction.html";
    public static final String MYAPPLIST = "/api/application/findMyApplication.json";
    public static final String ADD_APP = "/api/application/addMyApplication.json";
    public static final String DEL_APP = "/api/application/delMyApplication.json";
    public static final String MASS_MMESSAGELIST = "/api/mass/messageList.json";

    public static final String MASS_MESSAGEREPLY = "/api/mass/messageReply.json";
    public static final String MASS_MESSAGEINFO = "/api/mass/messageInfo.json";
    public static final String MASS_CONFIRMMESSAGE = "/api/mass/confirmMessage.json";
    public static final String MASS_REMINDAGAIN = "/api/mass/remindAgain.json";
    public static final String MASS_MASSMESSAGE = "/api/mass/massMessage.json";
    public static final String MASS_DELETEMESSAGE = "/api/mass/deleteMessage.json";
    public static final String MASS_DELETEMEMBERMESSAGE = "/api/mass/deleteMemberMessage.json";
    public static final String MASS_NOCONFIRMLIST = "/api/mass/noConfirmList.json";
    public static final String MASS_CONFIRMLIST = "/api/mass/confirmList.json";
    public static final String FINDUSERCARDPARAMS = "/api/card/findUserCardParams.json";
    public static final String FINDUSERCARDLIST = "/api/card/findUserCardList.json";

    public static final String USERBOARDINFO = "/api/board/userBoardInfo.json";

    public static final String ADDCOMMENT = "/api/application/addComment.json";
    public static final String FINDAPPINFO = "/api/application/findAppInfo.json";
    public static final String LIST_APP = "/api/application/list.json";

    public static final String MEMBERSEARCH = "/api/member/memberSearch.json";

    public static final String LOGOUT = "/api/member/logout.json";
    public static final String ASSISTANTLIST = "/api/message/assistantList.json";
    public static final String ADDRESSLIST = "/api/member/getAddressList.json";
    public static final String MEMBERBYHUANXINID = "/api/member/getMemberByHuanxinId.json";
    public static final String GETPHOTOLIST = "/api/member/getPhotoList.json";

    public static final String USINGHELP = "/static/mobile/usinghelp.html";
    public static String GETNOTICE = "/api/notice/getNoticeList.json";
    public static final String TEAMLIST = "/api/team/myTeamList.json";
    public static final String TEAMMEMBER = "/api/team/teamMember.json";
    public static final String TEAMINFO = "/api/team/teamInfo.json";
    public static final String SETTEAMMANAGER = "/api/team/updateTeamManager.json";
    public static final String TEAMINFO_UPDATE = "/api/team/teamUpdate.json";

    public static final String DELETEMEMBER = "/api/team/deleteTeamMember.json";
    /**
     * An absolute base with scheme and port. The absolute endpoints in this class repeat that
     * prefix in their own literal text instead of concatenating this constant, so changing it
     * alone does not move them.
     */
    public static final String XXZX_BASIC_URL = "http://service.example:8811";
    public static final String XXZXLOGIN = "http://service.example:8811/api/member/zczxLogin.json";
    public static final String SETBOARDUSER = "/api/board/setBoardUser.json";
    public static final String GETBYVERCODE = "http://service.example:8811/api/member/vercodeValidate.json";

    //指南
    public static final String COMPASS_MY_WORK_LIST = "/api/card/getCardListCurrentDay.json";
    public static final String COMPASS_SCHEDULE_CENTER_LIST = "/api/guide/scheduleCenterListByDay";
    public static final String COMPASS_WORKPROGRAMME_LIST = "/api/guide/getGuideBoard";
    /**
     * Ends with a slash, so a value appended by a caller becomes the path segment after "get/".
     */
    public static final String COMPASS_WORKPROGRAMME_DETAIL = "/api/guide/get/";
    public static final String COMPASS_WORKPROGRAMME_SAVE = "/api/guide/save";
}
