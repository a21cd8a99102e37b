// Stand-in for the Easemob IM SDK's EMMessage: one chat message with its body, sender, receiver,
// time, direction, send status and extra attributes.
package com.easemob.chat;

import com.easemob.exceptions.EaseMobException;

import java.util.HashMap;
import java.util.Map;

public class EMMessage {
	public enum Type {
		TXT, IMAGE, VIDEO, LOCATION, VOICE, FILE
	}

	public enum Direct {
		SEND, RECEIVE
	}

	public enum Status {
		SUCCESS, FAIL, INPROGRESS, CREATE
	}

	public enum ChatType {
		Chat, GroupChat
	}

	public Direct direct;
	public Status status = Status.CREATE;
	private final Type type;
	private MessageBody body;
	String from;
	private String to;
	private long msgTime;
	private ChatType chatType = ChatType.Chat;
	private final Map<String, Object> attributes = new HashMap<String, Object>();

	private EMMessage(Type type, Direct direct) {
		this.type = type;
		this.direct = direct;
	}

	public static EMMessage createSendMessage(Type type) {
		EMMessage message = new EMMessage(type, Direct.SEND);
		message.from = EMChatManager.getInstance().getCurrentUser();
		message.msgTime = System.currentTimeMillis();
		return message;
	}

	EMMessage received() {
		EMMessage copy = new EMMessage(type, Direct.RECEIVE);
		copy.status = Status.SUCCESS;
		copy.body = body;
		copy.from = from;
		copy.to = to;
		copy.msgTime = msgTime;
		copy.attributes.putAll(attributes);
		return copy;
	}

	public Type getType() {
		return type;
	}

	public String getFrom() {
		return from;
	}

	public String getTo() {
		return to;
	}

	public void setTo(String to) {
		this.to = to;
	}

	public ChatType getChatType() {
		return chatType;
	}

	public void setChatType(ChatType chatType) {
		this.chatType = chatType;
	}

	public long getMsgTime() {
		return msgTime;
	}

	public void setMsgTime(long msgTime) {
		this.msgTime = msgTime;
	}

	public void addBody(MessageBody body) {
		this.body = body;
	}

	public MessageBody getBody() {
		return body;
	}

	public void setAttribute(String name, String value) {
		attributes.put(name, value);
	}

	public void setAttribute(String name, boolean value) {
		attributes.put(name, value);
	}

	public String getStringAttribute(String name) throws EaseMobException {
		Object value = attributes.get(name);
		if (value == null) {
			throw new EaseMobException("no attribute " + name);
		}
		return value.toString();
	}

	public boolean getBooleanAttribute(String name, boolean defaultValue) {
		Object value = attributes.get(name);
		return value instanceof Boolean ? (Boolean) value : defaultValue;
	}
}
