/*
 * A Member subclass with no fields or methods of its own.
 */
package com.cytalin.instantmessage.ui.compass.entity;

import com.cytalin.instantmessage.ui.card.entity.Member;

public class CompassWorkProgrammeJoinUserEntity extends Member {
}
