/*
 * Label and value only, inherited unchanged; its own type for this list.
 */
package com.cytalin.instantmessage.ui.crm.model;

public class SexEntity extends LabelValueEntity {
}
