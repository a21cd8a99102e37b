/*
 * Adds nothing to Member; it only gives that type a name here.
 */
package com.cytalin.instantmessage.ui.newmission.entity;

import com.cytalin.instantmessage.ui.card.entity.Member;

public class MissionMemberList extends Member {
}
