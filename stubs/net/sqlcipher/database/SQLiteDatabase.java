// Stand-in for SQLCipher's net.sqlcipher.database.SQLiteDatabase, whose package ships only Android
// native libraries. It hands every call on to android.database.sqlite.SQLiteDatabase, so the key
// is taken but nothing is encrypted.
package net.sqlcipher.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase.CursorFactory;

import java.io.File;

public class SQLiteDatabase {

	private final android.database.sqlite.SQLiteDatabase database;

	private SQLiteDatabase(android.database.sqlite.SQLiteDatabase database) {
		this.database = database;
	}

	public static SQLiteDatabase openOrCreateDatabase(File file, String password,
			CursorFactory factory) {
		return new SQLiteDatabase(
				android.database.sqlite.SQLiteDatabase.openOrCreateDatabase(file, factory));
	}

	public boolean isOpen() {
		return database.isOpen();
	}

	public void close() {
		database.close();
	}

	public void execSQL(String sql) {
		database.execSQL(sql);
	}

	public Cursor query(String table, String[] columns, String selection,
			String[] selectionArgs, String groupBy, String having, String orderBy) {
		return database.query(table, columns, selection, selectionArgs, groupBy, having, orderBy);
	}

	public long insert(String table, String nullColumnHack, ContentValues values) {
		return database.insert(table, nullColumnHack, values);
	}
}
