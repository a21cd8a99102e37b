/*
 * Pairs two public strings: a date and its weekday label.
 */
package com.cytalin.instantmessage.ui.attendance.entity;

public class ChildItem {

    public String date;//日期
    public String week;//周一到周日

}
