/*
 * Adds nothing to LabelValueEntity; a separate type for address-type choices.
 */
package com.cytalin.instantmessage.ui.crm.model;

public class AddressTypeEntity extends LabelValueEntity {
}
