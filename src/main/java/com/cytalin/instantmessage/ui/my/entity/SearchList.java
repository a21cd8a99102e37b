package com.cytalin.instantmessage.ui.my.entity;

import java.io.Serializable;

/**
 * Serializable, read-only id and name pair; MeetingBoardEntity extends it without changes.
 */
public class SearchList implements Serializable {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
