package com.selmeria.registration;

import android.database.Cursor;

/**
 * A database result: a result code below 1 is a failure, which ElearningException describes.
 */
public class DBResponse {

	public long resultCode;
	public Cursor cursor;
	public ElearningExceptions ElearningException;

	public DBResponse(ElearningExceptions elearningException) {
		this.ElearningException = elearningException;
	}

	public DBResponse(long resultCode, Cursor cursor) {
		this.resultCode = resultCode;
		this.cursor = cursor;
	}
}
