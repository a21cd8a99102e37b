package com.cytalin.instantmessage.ui.groupchat.group.entity;

import com.cytalin.instantmessage.ui.announcement.entity.BoardAnn;

/**
 * 群公告，与圈子公告同字段
 */
public class GroupResultList extends BoardAnn {
}
