/*
 * A LabelValueEntity subtype adding no fields, used as its own list type.
 */
package com.cytalin.instantmessage.ui.crm.model;

public class CustomerSrcEntity extends LabelValueEntity {
}
