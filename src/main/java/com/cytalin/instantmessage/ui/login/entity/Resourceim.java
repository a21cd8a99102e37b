package com.cytalin.instantmessage.ui.login.entity;

/**
 * The instant-messaging server's host paths in the log-in answer (resourceIm).
 */
public class Resourceim {
    private String inHostPath;
    private String outHostPath;
    private String keyId;
}
