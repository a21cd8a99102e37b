package com.cytalin.instantmessage.ui.assistant.entity;

/**
 * The board as its settings screen shows it.
 */
public class BoardInfo {
    private String title;
    private String intro;
    private String createName;

    public String getTitle() {
        return title;
    }

    public String getIntro() {
        return intro;
    }

    public String getCreateName() {
        return createName;
    }
}
