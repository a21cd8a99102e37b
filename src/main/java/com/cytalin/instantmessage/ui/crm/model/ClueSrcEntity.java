/*
 * A LabelValueEntity subtype with no members, giving this list its own type.
 */
package com.cytalin.instantmessage.ui.crm.model;

public class ClueSrcEntity extends LabelValueEntity {
}
