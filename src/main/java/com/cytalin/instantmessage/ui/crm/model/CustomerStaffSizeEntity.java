/*
 * Inherits label and value only; no members of its own are added.
 */
package com.cytalin.instantmessage.ui.crm.model;

public class CustomerStaffSizeEntity extends LabelValueEntity {
}
