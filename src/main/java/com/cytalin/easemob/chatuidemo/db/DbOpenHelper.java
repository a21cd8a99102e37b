/*
 * Opens the "chat.db" database at version 1 and creates the contact and invite tables on first
 * use. One helper is shared per application context and is rebuilt only if a different application
 * context is passed.
 */
package com.cytalin.easemob.chatuidemo.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 本地数据库：联系人表和好友申请与通知表
 */
public class DbOpenHelper extends SQLiteOpenHelper {
	static final String USER_TABLE = "users";
	static final String INVITE_TABLE = "invite_msgs";

	private static DbOpenHelper instance;
	private final Context context;

	private DbOpenHelper(Context context) {
		super(context, "chat.db", null, 1);
		this.context = context;
	}

	static synchronized DbOpenHelper getInstance(Context context) {
		Context app = context.getApplicationContext();
		// Contexts are compared by identity. Normally a process has one application context, so
		// the helper is created once.
		if (instance == null || instance.context != app) {
			instance = new DbOpenHelper(app);
		}
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// username is the primary key, so UserDao's replace overwrites an existing contact instead
		// of adding a second row.
		db.execSQL("CREATE TABLE " + USER_TABLE + " (username TEXT PRIMARY KEY, nick TEXT, header TEXT, voipid TEXT, keyid TEXT, photopath TEXT)");
		// status holds the InviteMesageStatus ordinal, so changing the enum's order would change
		// how stored rows read back.
		db.execSQL("CREATE TABLE " + INVITE_TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, username TEXT, reason TEXT, status INTEGER, time INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
