/*
 * An empty subtype of BaseEntity that adds no fields or methods.
 */
package com.cytalin.instantmessage.ui.board.entity;

import com.cytalin.instantmessage.base.BaseEntity;

public class TeamEntityCreate extends BaseEntity {
}
