/*
 * A LabelValueEntity subtype with no extra members, kept as its own type.
 */
package com.cytalin.instantmessage.ui.crm.model;

public class IndustryEntity extends LabelValueEntity {
}
