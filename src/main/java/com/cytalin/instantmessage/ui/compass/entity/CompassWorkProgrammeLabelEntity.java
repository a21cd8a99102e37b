/*
 * A CardLabel subclass with no fields or methods of its own.
 */
package com.cytalin.instantmessage.ui.compass.entity;

import com.cytalin.instantmessage.ui.card.entity.CardLabel;

public class CompassWorkProgrammeLabelEntity extends CardLabel {
}
