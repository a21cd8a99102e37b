/*
 * Rule record with public fields that the constructor sets to empty strings, so a fresh instance
 * reads "" rather than null for each text field until it is reassigned.
 */
package com.cytalin.instantmessage.ui.attendance.entity;

import com.cytalin.instantmessage.base.BaseEntity;

public class ExtraworkRule extends BaseEntity {
	public String workdayType;// 工作日
	public String holidayFlagName;// 节前日
	public String holidayType;// 节假休息日
	public String holidayTypeName;// 节假休息日
	public String keyId;
	public String ruleName;// 加班规则名称
	public String workdayFlag;// 工作日（0不启用1启用）
	public String workdayTypeName;// 加班时间
	public String holidayFlag;// 节前日（0不启用1启用）
	public String workdayFlagName;// 工作日
	
	/**
	 * Starts false from its initializer, independent of the constructor, and is not otherwise
	 * touched here.
	 */
	public boolean setlect = false;//本地自己添加字段
	
	public ExtraworkRule(){
		workdayType = "";
		holidayFlagName = "";
		holidayType = "";
		holidayTypeName = "";
		keyId = "";
		ruleName = "";
		workdayFlag = "";
		workdayTypeName = "";
		holidayFlag = "";
		workdayFlagName = "";
	}
}
