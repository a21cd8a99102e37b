/*
 * Plain holder for one statistics category and its ChildItem list. Its public fields can be set
 * directly, and expand starts false.
 */
package com.cytalin.instantmessage.ui.attendance.entity;

import java.util.List;

/**
 * 统计类别: 名称、类型、人数/天数及明细日期
 */
public class CheckTypeEntity {

    public String name;
    public String type;
    public String count;
    public List<ChildItem> list;
    public boolean expand;

    public List<ChildItem> getList() {
        return list;
    }
}
