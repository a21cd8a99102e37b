/*
 * Orders EMConversation objects by the time of each one's last message, compared as decimal
 * strings; both arguments must be conversations that have a last message.
 */
package com.cytalin.easemob.chatuidemo.activity;

import com.easemob.chat.EMConversation;

import java.util.Comparator;

public class sortClass implements Comparator {
    public int compare(Object o1, Object o2) {
        EMConversation user0 = (EMConversation) o1;
        EMConversation user1 = (EMConversation) o2;

        // 将时间转为字符串后按字典序比较
        return String.valueOf(user0.getLastMessage().getMsgTime()).compareTo(String.valueOf(user1.getLastMessage().getMsgTime()));

    }
}
