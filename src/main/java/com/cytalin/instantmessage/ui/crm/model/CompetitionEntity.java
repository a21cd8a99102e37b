/*
 * Inherits label and value unchanged; exists only as a distinct type.
 */
package com.cytalin.instantmessage.ui.crm.model;

public class CompetitionEntity extends LabelValueEntity {
}
