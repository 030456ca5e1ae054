package com.selmeria.registration;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Reads the licences in force from the database that IdealLicense opened. A licence is in force
 * while its status is 1 and its expiry date (yyyy-MM-dd) is today or later. The licence rows carry
 * no casting flag, so every subject that has a licence in force may cast.
 */
public class StartupTask {

	private final Context context;
	private final List<LicenceInformation> licences = new ArrayList<>();

	/** The key is the one that IdealLicense.initialization opened the database with. */
	public StartupTask(Context context, String key) {
		this.context = context;
	}

	/** The licences in force for the subject or for the product. */
	public List<LicenceInformation> getActiveLicenses(int subjectId, int productId) {
		String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
		Cursor cursor = new QueryCreator(context, IdealLicense.database).getRecords(
				new LicenceInformation(), null,
				"status = 1 AND expiry_date >= ? AND (subject_id = ? OR product_id = ?)",
				new String[] { today, "" + subjectId, "" + productId }).cursor;
		licences.clear();
		while (cursor.moveToNext()) {
			LicenceInformation licence = new LicenceInformation();
			DatabaseUtils.cursorRowToContentValues(cursor, licence.values);
			licences.add(licence);
		}
		cursor.close();
		return licences;
	}

	/** The latest expiry date among the licences found; null when there are none. */
	public String getExpireDate() {
		String latest = null;
		for (LicenceInformation licence : licences) {
			String expiry = licence.values.getAsString("expiry_date");
			if (latest == null || expiry.compareTo(latest) > 0) {
				latest = expiry;
			}
		}
		return latest;
	}

	public Map<String, Boolean> getSubjectWiseCasting() {
		Map<String, Boolean> casting = new HashMap<>();
		for (LicenceInformation licence : licences) {
			casting.put(licence.values.getAsString("subject_id"), true);
		}
		return casting;
	}
}
