/*
 * A LabelValueEntity subtype with nothing added; a distinct type for these choices.
 */
package com.cytalin.instantmessage.ui.crm.model;

public class SocietyResourceTypeEntity extends LabelValueEntity {
}
