/*
 * Inherits only label and value; a distinct type for these choices.
 */
package com.cytalin.instantmessage.ui.crm.model;

public class IntimacyEntity extends LabelValueEntity {
}
