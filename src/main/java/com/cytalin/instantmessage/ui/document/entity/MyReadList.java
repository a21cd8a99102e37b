package com.cytalin.instantmessage.ui.document.entity;

/**
 * One document to read.
 */
public class MyReadList {
    private String keyId;

    public String getKeyId() {
        return keyId;
    }
}
