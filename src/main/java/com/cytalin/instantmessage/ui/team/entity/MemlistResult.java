/*
 * An empty BaseEntity subclass; it adds no fields or methods.
 */
package com.cytalin.instantmessage.ui.team.entity;

import com.cytalin.instantmessage.base.BaseEntity;

public class MemlistResult extends BaseEntity {
}
