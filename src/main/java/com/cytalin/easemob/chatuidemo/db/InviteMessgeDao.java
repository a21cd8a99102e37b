/*
 * Reads and writes rows of the invite table through the shared helper. Status is stored as the
 * ordinal of InviteMesageStatus and read back by indexing values(). time is the epoch milliseconds
 * the caller set.
 */
package com.cytalin.easemob.chatuidemo.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.cytalin.easemob.chatuidemo.domain.InviteMessage;
import com.cytalin.easemob.chatuidemo.domain.InviteMessage.InviteMesageStatus;

import java.util.ArrayList;
import java.util.List;

/**
 * 好友申请与通知表
 */
public class InviteMessgeDao {
	private final DbOpenHelper helper;

	public InviteMessgeDao(Context context) {
		helper = DbOpenHelper.getInstance(context);
	}

	public void saveMessage(InviteMessage message) {
		ContentValues values = new ContentValues();
		values.put("username", message.getFrom());
		values.put("reason", message.getReason());
		values.put("status", message.getStatus().ordinal());
		values.put("time", message.getTime());
		// insert returns the new row id, or -1 on failure, and that value is written back into the
		// message. The cast narrows the long id to int.
		message.setId((int) helper.getWritableDatabase().insert(DbOpenHelper.INVITE_TABLE, null, values));
	}

	/**
	 * 最新的在前
	 */
	public List<InviteMessage> getMessagesList() {
		List<InviteMessage> messages = new ArrayList<InviteMessage>();
		// Sorted by time and then by id, both descending, so of two rows saved in the same
		// millisecond the later one still comes first.
		Cursor cursor = helper.getReadableDatabase().query(DbOpenHelper.INVITE_TABLE, null, null, null, null, null, "time DESC, id DESC");
		try {
			while (cursor.moveToNext()) {
				InviteMessage message = new InviteMessage();
				message.setId(cursor.getInt(cursor.getColumnIndexOrThrow("id")));
				message.setFrom(cursor.getString(cursor.getColumnIndexOrThrow("username")));
				message.setReason(cursor.getString(cursor.getColumnIndexOrThrow("reason")));
				// The ordinal lookup throws an index exception if a stored number is outside the
				// enum's range.
				message.setStatus(InviteMesageStatus.values()[cursor.getInt(cursor.getColumnIndexOrThrow("status"))]);
				message.setTime(cursor.getLong(cursor.getColumnIndexOrThrow("time")));
				messages.add(message);
			}
		} finally {
			// Closed in finally, so an exception from a column lookup still releases the cursor.
			cursor.close();
		}
		return messages;
	}

	public void updateMessage(int id, ContentValues values) {
		// Changes only the columns present in values, and only for the row with that id.
		helper.getWritableDatabase().update(DbOpenHelper.INVITE_TABLE, values, "id = ?", new String[] {String.valueOf(id)});
	}

	public void deleteMessage(String from) {
		// Removes every row from that sender, not just the newest one.
		helper.getWritableDatabase().delete(DbOpenHelper.INVITE_TABLE, "username = ?", new String[] {from});
	}
}
