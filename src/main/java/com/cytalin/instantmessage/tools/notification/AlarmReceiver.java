/*
 * On each alarm broadcast, reads the serialized CardInfo extra, shows a toast and posts a
 * notification with a reminder icon and the default sound. The notification id is fixed at 1, so a
 * later alarm replaces the earlier notification instead of adding another. settext builds reminder
 * text from the card name and createSentTextMsg builds a text message; onReceive calls neither.
 */
package com.cytalin.instantmessage.tools.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.widget.Toast;

import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.cytalin.instantmessage.ui.card.entity.CardInfo;

public class AlarmReceiver extends BroadcastReceiver {
	
	/**
	 * 消息通知栏
	 */
	protected static NotificationExtend mNotificationExtend = new NotificationExtend();
	/**
	 * Replaced on every broadcast; settext reads it, so it must be set by onReceive first.
	 */
	private CardInfo CardInfo;
	
	protected boolean mNotificationShow = true;

	/**
	 * 当接到broadcast时回调此方法
	 * 
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		CardInfo = (CardInfo) intent.getSerializableExtra("cardInfo");
		Toast.makeText(context, "闹钟响了, 可以做点事情了~~", Toast.LENGTH_LONG).show();
		// 获取通知管理器对象
		NotificationManager manger = (NotificationManager)
		         context.getSystemService(Context.NOTIFICATION_SERVICE); 
		Notification notification = new Notification();
		notification.icon = android.R.drawable.ic_popup_reminder;
		notification.defaults = Notification.DEFAULT_SOUND;  // 使用默认提示音
		manger.notify(1, notification);
	}

	/**
	 * 设置通知栏内容 
	 */
	private String settext(){
		// No spans are attached, so the result equals the plain concatenated text.
		SpannableString sp=new SpannableString("("+CardInfo.getCardName()+")任务快要到期请抓紧时间完成！");
		return sp.toString();
	}
	
	private EMMessage createSentTextMsg(String from,String to) {
		EMMessage msg = EMMessage.createSendMessage(EMMessage.Type.TXT);
		// The body text ends with the current time in milliseconds.
		TextMessageBody body = new TextMessageBody("send text msg "
				+ System.currentTimeMillis());
		msg.addBody(body);
		msg.setTo(to);
		msg.setMsgTime(System.currentTimeMillis());
		return msg;
	}
}
