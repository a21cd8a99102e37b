/*
 * Callback with one method that hands over two strings, numberes and detail.
 */
package com.cytalin.instantmessage.ui.my.myinterface;

public interface MyTaskChangeListener {
	void setMytaskchange(String numberes,String detail);
}
