package com.selmeria.registration;

import android.content.Context;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * Hands the service Boolean true when the scratch card is not in the licence table yet, and false
 * when it is.
 */
public class ScratchCardIDValidation extends BaseAsyncDBOperation {

	private final String scratchCardId;

	public ScratchCardIDValidation(Context context, String mode, ServiceInterface serviceInterface,
			SQLiteDatabase database, String scratchCardId) {
		super(context, mode, serviceInterface, database);
		this.scratchCardId = scratchCardId;
	}

	@Override
	void runQuery() {
		dbResponse = queryCreator.getRecords(new LicenceInformation(), null,
				"scratch_card_id = ?", new String[] { scratchCardId });
	}

	@Override
	Integer setResult() {
		int count = dbResponse.cursor.getCount();
		dbResponse.cursor.close();
		return count == 0 ? SUCCESS_CODE : FAILURE_CODE;
	}

	@Override
	void updateView(Integer mode) {
		serviceInterface.onComplete(mode == SUCCESS_CODE);
	}
}
