/*
 * A LabelValueEntity subtype with no fields of its own added.
 */
package com.cytalin.instantmessage.ui.crm.model;

public class PurposeEntity extends LabelValueEntity {
}
