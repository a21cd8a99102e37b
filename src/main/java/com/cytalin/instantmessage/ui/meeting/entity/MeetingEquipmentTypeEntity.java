/*
 * Adds no fields to LabelValueEntity; it is only a separate type.
 */
package com.cytalin.instantmessage.ui.meeting.entity;

import com.cytalin.instantmessage.ui.crm.model.LabelValueEntity;

public class MeetingEquipmentTypeEntity extends LabelValueEntity {
}
