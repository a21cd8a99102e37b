/*
 * Groups string constants for the sign-in feature into nested holder classes: code values stored
 * in data, request parameter names, resource type codes and Intent extra keys. Each value is a
 * plain literal that is compared with equals or used as a map key, so changing a string changes
 * what is sent or read, not just a label. Some literals appear in more than one group, such as
 * "boardId", "outsideId", "resourceId" and "resourceType".
 */
package com.cytalin.instantmessage.ui.sign;

public final class SignConstant {

	/**
	 * 签到常量值
	 */
	public static final class constantValue {
		/**
		 * The code "01" is also resource.TYPE_CAR and SignStatus.SIGN_STATUS_START, so compare a
		 * value only against the constant of its own group.
		 */
		public static final String CONSTANT_VALUE_ATTACHEMENTTYPE = "01"; // 附件类型
																			// 01:图片
	}

	/**
	 * 签到状态
	 */
	public static final class SignStatus {
		/**
		 * Status codes are two-digit strings, not numbers, so they must be compared with equals;
		 * the three states run start, arrived, left.
		 */
		public static final String SIGN_STATUS_START = "01";// 出发
		public static final String SIGN_STATUS_ARRIVED = "02";// 到达
		public static final String SIGN_STATUS_LEAVED = "03";// 离开
	}

	/**
	 * 签到接口请求时参数key值
	 */
	public static final class requestParam {
		/**
		 * Each literal below is the exact key placed in a request parameter map, so spellings such
		 * as "markMounth" and "attachmanetType" must stay exactly as written or the receiving side
		 * will not find the value.
		 */
		public static final String REQUEST_PARAM_OUTSIDE_CLOCK_ID = "id";// 外出签到的id
		public static final String REQUEST_PARAM_OUTSIDE_ID = "outsideId";// 外出申请的id
		public static final String REQUEST_PARAM_OUTSIDE_LIST_ID = "listId";// 外出申请所在清单的id
		public static final String REQUEST_PARAM_OUTSIDE_CARDID = "cardId";// 外出签到所在看板的id
		public static final String REQUEST_PARAM_OUTSIDE_DEST = "outsideDestination";// 外出签到的目的地
		public static final String REQUEST_PARAM_OUTSIDE_RESOURCEID = "resourceId";// 资源的id
		public static final String REQUEST_PARAM_OUTSIDE_START_TIME = "outsideTime";// 外出签到的开始时间
		public static final String REQUEST_PARAM_RESOURCE_TYPE = "resourceType";// 资源的类型：01车辆
		public static final String REQUEST_PARAM_OUTSIDE_CLOCK_STATUS = "outsideStatus";// 外出签到的状态
		public static final String REQUEST_PARAM_OUTSIDE_TRACK_BOARDID = "boardId";// 轨迹签到的看板id
		/**
		 * A track can be looked up by a whole date under this key, while the detail lookup below
		 * sends the day and the month under separate keys.
		 */
		public static final String REQUEST_PARAM_OUTSIDE_TRACK_MARKDATE = "markDate"; // 查找轨迹的日期
		public static final String REQUEST_PARAM_OUTSIDE_TRACK_DETAIL_MEMID = "memberId";// 查询签到轨迹的id
		public static final String REQUEST_PARAM_OUTSIDE_TRACK_DETAIL_DAY = "markDay";// 签到轨迹的对应日（用于查询轨迹详情）
		public static final String REQUEST_PARAM_OUTSIDE_TRACK_DETAIL_MONTH = "markMounth";// 签到轨迹日期对应的月份

		public static final String REQUEST_PARAM_OUTSIDE_AFFAIR = "outsideAffair";// 外出事由（为签到到达时的内容）
		public static final String REQUEST_PARAM_OUTSIDE_CLOCK_LOCATION_X = "locationX";// 当前用户所在的横坐标
		public static final String REQUEST_PARAM_OUTSIDE_CLOCK_LOCATION_Y = "locationY";// 当前用户所在的纵坐标
		public static final String REQUEST_PARAM_OUTSIDE_CLOCK_LOCATION_NAME = "locationName";// 地址描述

		public static final String REQUEST_PARAM_OUTSIDE_REPORTITEM = "reportItem";// 工作汇报id (+多个，隔开)

		public static final String REQUEST_PARAM_OUTSIDE_ATTACHMENTPATH = "path";//附件文件路径
		/**
		 * The value sent under this key for an image is
		 * constantValue.CONSTANT_VALUE_ATTACHEMENTTYPE.
		 */
		public static final String REQUEST_PARAM_OUTSIDE_ATTACHMENTTYPE = "attachmanetType";//附件类型 01：图片
		public static final String REQUEST_PARAM_OUTSIDE_ATTACHMENTNAME = "attachmentName";// 附件名
		public static final String REQUEST_PARAM_OUTSIDE_ATTACHMENTID = "outsideAttachmentId";//外出申请上传的附件id

	}

	/**
	 * 资源类别
	 */
	public static final class resource {
		/**
		 * The code sent under REQUEST_PARAM_RESOURCE_TYPE or passed under
		 * SIGN_RESOURCE_RESOURCETYPE; it is the only resource type defined here.
		 */
		public static final String TYPE_CAR = "01";// 车辆
	}

	/**
	 * intent传值值的key
	 */
	public static final class intentParam {
		/**
		 * Keys for Intent extras passed between sign-in screens; they are separate from request
		 * keys, so an equal literal in requestParam names a different thing.
		 */
		public static final String SIGN_BOARD_ID = "boardId";// 传递看板id的key
		public static final String SIGN_BOARD_LIST = "boardList";// 传递看板应清单的数据
		public static final String SIGN_BOARD_NAME = "signBoardName";// 看板名字
		public static final String SIGN_LIST_NAME = "signListName";// 清单名字
		public static final String SIGN_LIST_ID = "signListId";// 清单id
		public static final String SIGN_CARD_ID = "signCardId";// 名片id

		public static final String SIGN_RESOURCE_RESOURCENAME = "resourceName";// 资源的名字
		public static final String SIGN_RESOURCE_RESOURCENAMEDESC = "resourceNameDesc";// 资源描述名称
		public static final String SIGN_RESOURCE_RESOURCEID = "resourceId";// 资源id（app启动外出申请时所选资源号码）
		public static final String SIGN_RESOURCE_RESOURCETYPE = "resourceType";// 资源类别（01：车辆)
		public static final String SIGN_SELECTED_MEMBER = "selectedMemberList";// 选择的成员

		public static final String SIGN_RESOURCE_RESOURCETYPENAME = "resourceTypeName";// 资源类别名词说明

		public static final String SIGN_TRACK_MEMBER_ID = "track_memberId";// 成员id
		public static final String SIGN_TRACK_MEMBER_NAME = "track_member_name";// 成员名称
		public static final String SIGN_TRACK_MEMBER_PHOTO = "track_member_photo";// 成员图片
		public static final String SIGN_TRACK_MARK_DATE = "track_mark_date";// 轨迹日期

		public static final String SIGN_OUTSIDE_ID = "outsideId";// 外出签到成功后返回的id

		/**
		 * Holds an index into the board list, not an id, so it is only valid against the same list
		 * the sender used.
		 */
		public static final String SIGN_BOARD_LIST_POSITION = "boardlist_position";// 选择外出签到后离开看板列表中的哪个看板中的数据

	};
}
