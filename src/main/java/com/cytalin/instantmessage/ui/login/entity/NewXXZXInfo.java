/*
 * Plain holder for three strings: an inbound host path, an outbound host path and a key id. Each
 * has a getter and setter with no checks or defaults, so a field that is never set reads as null.
 */
package com.cytalin.instantmessage.ui.login.entity;

public class NewXXZXInfo {
    private String inHostPath;

    private String outHostPath;
    private String keyId;

    public String getInHostPath() {
        return inHostPath;
    }

    public void setInHostPath(String inHostPath) {
        this.inHostPath = inHostPath;
    }

    public String getOutHostPath() {
        return outHostPath;
    }

    public void setOutHostPath(String outHostPath) {
        this.outHostPath = outHostPath;
    }

    public String getKeyId() {
        return keyId;
    }

    public void setKeyId(String keyId) {
        this.keyId = keyId;
    }
}
