/*
 * Wraps the text unchanged in a new Spannable from the platform factory; the context argument is
 * not read.
 */
package com.cytalin.easemob.chatuidemo.utils;

import android.content.Context;
import android.text.Spannable;

/**
 * 消息文字转为可显示表情的Spannable（本应用未带表情图片，文字原样显示）
 */
public class SmileUtils {
	public static Spannable getSmiledText(Context context, CharSequence text) {
		return Spannable.Factory.getInstance().newSpannable(text);
	}
}
