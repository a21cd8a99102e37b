/*
 * Stores and loads contacts in the user table. Saving wipes the table and inserts the given list
 * inside one transaction, so a failure part way through leaves the old contacts untouched. Loading
 * builds a map keyed by username.
 */
package com.cytalin.easemob.chatuidemo.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.cytalin.easemob.chatuidemo.domain.User;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 联系人表
 */
public class UserDao {
	private final DbOpenHelper helper;

	public UserDao(Context context) {
		helper = DbOpenHelper.getInstance(context);
	}

	/**
	 * 保存联系人列表，替换原有的
	 */
	public void saveContactList(List<User> users) {
		SQLiteDatabase db = helper.getWritableDatabase();
		db.beginTransaction();
		try {
			// Clearing first is what makes the save a full replacement rather than a merge.
			db.delete(DbOpenHelper.USER_TABLE, null, null);
			for (User user : users) {
				ContentValues values = new ContentValues();
				values.put("username", user.getUsername());
				values.put("nick", user.getNick());
				values.put("header", user.getHeader());
				values.put("voipid", user.getVoipid());
				values.put("keyid", user.getKeyid());
				values.put("photopath", user.getPhotopath());
				// Because of replace, duplicate usernames in the list leave only the last one.
				db.replace(DbOpenHelper.USER_TABLE, null, values);
			}
			// Without this call endTransaction rolls everything back, including the delete.
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	public Map<String, User> getContactList() {
		Map<String, User> users = new HashMap<String, User>();
		Cursor cursor = helper.getReadableDatabase().query(DbOpenHelper.USER_TABLE, null, null, null, null, null, null);
		try {
			while (cursor.moveToNext()) {
				User user = new User();
				user.setUsername(cursor.getString(cursor.getColumnIndexOrThrow("username")));
				user.setNick(cursor.getString(cursor.getColumnIndexOrThrow("nick")));
				user.setHeader(cursor.getString(cursor.getColumnIndexOrThrow("header")));
				user.setVoipid(cursor.getString(cursor.getColumnIndexOrThrow("voipid")));
				user.setKeyid(cursor.getString(cursor.getColumnIndexOrThrow("keyid")));
				user.setPhotopath(cursor.getString(cursor.getColumnIndexOrThrow("photopath")));
				// Keyed by username, and HashMap does not keep the table's row order.
				users.put(user.getUsername(), user);
			}
		} finally {
			cursor.close();
		}
		return users;
	}
}
