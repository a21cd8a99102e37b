/*
 * Adds nothing to GroupMemberList; it only renames it for this package.
 */
package com.cytalin.instantmessage.ui.team.entity;

import com.cytalin.instantmessage.ui.groupchat.group.entity.GroupMemberList;

public class AddBoradUser extends GroupMemberList {
}
