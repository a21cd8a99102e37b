/*
 * Contract for drag entities: an integer id with getter and setter.
 */
package com.cytalin.instantmessage.ui.addressbook.drag.tool;

/** * 拖动的实体类必须要实现的方法 */
public interface IDragEntity {
	int getId();
    void setId(int id);
}
