/*
 * Adds nothing beyond label and value; gives this code list its own type.
 */
package com.cytalin.instantmessage.ui.crm.model;

public class ProdutQualityEntity extends LabelValueEntity {
}
