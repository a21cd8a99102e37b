package com.cytalin.instantmessage.ui.attendance.entity;

import com.cytalin.instantmessage.ui.crm.model.LabelValueEntity;

/**
 * 请假类型: 名称和编码
 */
public class LeaveTypeEntity extends LabelValueEntity {
}
