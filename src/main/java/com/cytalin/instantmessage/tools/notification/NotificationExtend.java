package com.cytalin.instantmessage.tools.notification;

/**
 * The notification bar helper AlarmReceiver keeps; the receiver posts its notification itself.
 */
public class NotificationExtend {
}
