package com.cytalin.easemob.chatuidemo.activity;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import org.robolectric.Robolectric;

/** A store of the phone (address book, media store) that answers every query with the rows a test gives. */
public class PhoneRows extends ContentProvider {
	private static Object[][] rows;
	/** The columns of a query that names none. */
	public static String[] columns;

	/** Answers the queries to this authority with these rows, in the columns each query asks for. */
	public static void serve(String authority, Object[]... given) {
		rows = given;
		Robolectric.setupContentProvider(PhoneRows.class, authority);
	}

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
		MatrixCursor cursor = new MatrixCursor(projection != null ? projection : columns);
		for (Object[] row : rows) {
			cursor.addRow(row);
		}
		return cursor;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] args) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] args) {
		return 0;
	}
}
