/*
 * Holds the active licences, per-subject casting flags and latest expiry date for the app process,
 * and reloads them from the licence library. initLicences clears the cached data, initialises the
 * library, queries it for the selected subject and product, and then compares the current time
 * with the last open time kept in shared preferences. If the clock has not moved forward since the
 * previous run and a licence matches the product, it deletes the licence database and throws;
 * otherwise it saves the current time for the next check.
 */
package com.selmeria.registration;

import android.app.Application;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaseLicenseApplication extends Application {

	private static final String PREF_LAST_TIME_OPEN = "app_last_time_open";

	public List<LicenceInformation> licences;
	public Map<String, Boolean> subjectToAllowCasting;

	public String maxExpiryDate;

	public void initLicences(int selectedSubjectID,
			int selectedProdictID) throws ElearningExceptions {

		// Taken before loading, so the comparison and the saved value use the moment this call
		// started.
		final long currentTime = System.currentTimeMillis();
		// Defaults to 0 on the first run, so the clock check cannot trip then.
		final long lastTimeItWasOpen = PreferenceManager
				.getDefaultSharedPreferences(getApplicationContext()).getLong(
						PREF_LAST_TIME_OPEN, 0);



		clearLicenseData();

		IdealLicense.initialization(getApplicationContext(), "");
		StartupTask licenceAPI = new StartupTask(getApplicationContext(), "");

		licences = licenceAPI.getActiveLicenses(
				selectedSubjectID, selectedProdictID);
		maxExpiryDate = licenceAPI.getExpireDate();

		subjectToAllowCasting = licenceAPI.getSubjectWiseCasting();

		if (licences != null && licences.size() > 0) {
			// make a check only if any licence is applicable for this product.
			boolean issue = false;
			for (LicenceInformation licenceInformation : licences) {

				if (licenceInformation.getProduct_id() == selectedProdictID) {
					issue = true;
				}

			}

			// Equal times also fail: a stored 1000 and a current 1000 throw, as does any clock set
			// back before the last open.
			if (currentTime <= lastTimeItWasOpen && issue) {

				// Because this branch throws, the timestamp write below is skipped and the stored
				// time stays unchanged.
				getApplicationContext().deleteDatabase("ideal_licence.db");
				throw new ElearningExceptions(getApplicationContext(), 6,
						"Problem with device time.");
			}
		}

		// Reached only when no exception was thrown; commit writes the value synchronously.
		PreferenceManager
				.getDefaultSharedPreferences(getApplicationContext()).edit()
				.putLong(PREF_LAST_TIME_OPEN, currentTime).commit();
	}

	public void clearLicenseData() {

		// Existing collections are emptied in place rather than replaced, so other holders of the
		// same references see them cleared.
		if (subjectToAllowCasting == null) {
			subjectToAllowCasting = new HashMap<>();
		} else
			subjectToAllowCasting.clear();

		if (licences == null) {
			licences = new ArrayList<>();
		} else
			licences.clear();

		maxExpiryDate = null;
	}

	public void refreshLicenceData(int selectedSubjectID, int selectedProdictID)
			throws ElearningExceptions {

		clearLicenseData();

		initLicences(selectedSubjectID, selectedProdictID);
	}
}
