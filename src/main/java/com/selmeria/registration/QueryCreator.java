package com.selmeria.registration;

import android.content.Context;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * Runs the licence library's queries on the licence table.
 */
public class QueryCreator {

	private final Context context;
	private final SQLiteDatabase database;

	public QueryCreator(Context context, SQLiteDatabase database) {
		this.context = context;
		this.database = database;
	}

	/** Queries the table of the given row's kind; the cursor may be empty. */
	public DBResponse getRecords(LicenceInformation record, String[] columns, String selection,
			String[] selectionArgs) {
		return new DBResponse(1, database.query(LicenceInformation.TABLE, columns, selection,
				selectionArgs, null, null, null));
	}

	/** Stores the row; the result code is its row id. */
	public DBResponse insert(LicenceInformation licenceInformation) {
		long rowId = database.insert(LicenceInformation.TABLE, null, licenceInformation.values);
		if (rowId < 1) {
			return new DBResponse(new ElearningExceptions(context, 1, "Insert failed"));
		}
		return new DBResponse(rowId, null);
	}
}
