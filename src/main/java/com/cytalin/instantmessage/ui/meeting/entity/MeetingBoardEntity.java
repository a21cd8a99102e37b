/*
 * Adds nothing to SearchList; it only provides a separate type.
 */
package com.cytalin.instantmessage.ui.meeting.entity;

import com.cytalin.instantmessage.ui.my.entity.SearchList;

public class MeetingBoardEntity extends SearchList {
}
