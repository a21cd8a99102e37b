/*
 * Shares LabelValueEntity's label and value; adds no behaviour or fields.
 */
package com.cytalin.instantmessage.ui.crm.model;

public class GenjinStatusEntity extends LabelValueEntity {
}
