/*
 * Plugs a licence insert into BaseAsyncDBOperation: the row given to the constructor is written
 * with the shared queryCreator in runQuery.
 */
package com.selmeria.registration;

import android.content.Context;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * Stores a licence row and hands the service Boolean true once it is stored.
 */
public class InsertImpl extends BaseAsyncDBOperation {

	private final LicenceInformation licenceInformation;

	public InsertImpl(LicenceInformation licenceInformation, Context context, String mode,
			ServiceInterface serviceInterface, SQLiteDatabase database) {
		super(context, mode, serviceInterface, database);
		this.licenceInformation = licenceInformation;
	}

	@Override
	void runQuery() {
		// QueryCreator.insert leaves the row id as the result code, or an ElearningExceptions with
		// code 1 when the id is below 1.
		dbResponse = queryCreator.insert(licenceInformation);
	}

	@Override
	Integer setResult() {
		return SUCCESS_CODE;
	}

	@Override
	void updateView(Integer mode) {
		serviceInterface.onComplete(true);
	}
}
