package com.selmeria.registration;

import android.content.Context;

import java.io.File;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * Opens the licence database, ideal_licence.db, and keeps it open for the library's callers.
 */
public class IdealLicense {

	/** The path of ideal_licence.db; null until initialization has run. */
	public static String DATABASE_PATH;
	public static SQLiteDatabase database;

	/**
	 * Opens or creates ideal_licence.db with the given key, and its licence table. A database that
	 * an earlier call opened is closed first.
	 */
	public static void initialization(Context context, String key) {
		if (database != null) {
			database.close();
		}
		File file = context.getDatabasePath("ideal_licence.db");
		file.getParentFile().mkdirs();
		database = SQLiteDatabase.openOrCreateDatabase(file, key, null);
		database.execSQL("CREATE TABLE IF NOT EXISTS " + LicenceInformation.TABLE
				+ " (duration INTEGER, medium_id INTEGER, standard_id INTEGER,"
				+ " registered_day INTEGER, product_id INTEGER, status INTEGER,"
				+ " subject_id INTEGER, scratch_card_id TEXT, sdcard_id TEXT,"
				+ " registered_datetime TEXT, expiry_date TEXT, device_id TEXT)");
		DATABASE_PATH = file.getPath();
	}
}
