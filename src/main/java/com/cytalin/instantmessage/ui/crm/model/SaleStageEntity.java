/*
 * Only label and value, inherited; exists as a separate choice type.
 */
package com.cytalin.instantmessage.ui.crm.model;

public class SaleStageEntity extends LabelValueEntity {
}
