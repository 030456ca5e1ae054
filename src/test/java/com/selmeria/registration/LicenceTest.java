/*
 * Robolectric tests for the licence code, all run against IdealLicense.database, which setUp
 * initialises after granting phone-state permission and making AsyncTasks run inline. The store
 * helper writes a licence row directly through QueryCreator. The convert helper runs a code
 * through ContentActivation, drains the main looper, and joins the results the service callback
 * collected. The tests cover open-time tracking and refusal when the clock goes back, code
 * rejection, storing an activated licence, and reading device identifiers through HardwareUtils.
 */
package com.selmeria.registration;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.SharedPreferences;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

@RunWith(RobolectricTestRunner.class)
public class LicenceTest {

	// Decodes to card 12345678 with a '-' at position 18: never a valid code.
	private static final String NOT_NUMERIC = "702005103456300837-1";

	/**
	 * Collects each single-string result the service delivers, in delivery order; convert clears
	 * it first so each call returns only its own results.
	 */
	private final List<String> answers = new ArrayList<>();
	private final ActivationService service = new ActivationService() {
		public void activationComplete(String result) {
			answers.add(result);
		}

		// The array form is ignored because no test asserts on it.
		public void activationComplete(String[] result) {
		}
	};
	private BaseLicenseApplication app;

	@Before
	public void setUp() {
		app = (BaseLicenseApplication) RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		// Running AsyncTasks on the calling thread finishes background work before the next
		// statement, so only main-looper posts still need draining.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		IdealLicense.initialization(app, "");
	}

	private void store(String card, int product) {
		LicenceInformation licence = new LicenceInformation();
		licence.setScratch_card_id(card);
		licence.setProduct_id(product);
		licence.setSubject_id("1");
		// Status 1 and a far-future expiry make the stored row count as a live licence when
		// initLicences loads it.
		licence.setStatus(1);
		licence.setExpiry_date("2999-01-01");
		new QueryCreator(app, IdealLicense.database).insert(licence);
	}

	private String convert(String code) throws CustomExceptions {
		answers.clear();
		new ContentActivation(app, code, IdealLicense.database, service).conversionToPlainText();
		// Idling the main looper delivers any callbacks posted from the task, so answers is
		// complete before it is joined.
		shadowOf(Looper.getMainLooper()).idle();
		return String.join(",", answers);
	}

	@Test
	public void initLicencesStoresOpenTimeAndRefusesClockSetBack() throws Exception {
		// With no rows stored the licence list stays empty, but the open time is still written to
		// default preferences.
		app.initLicences(1, 7);
		assertTrue(app.licences.isEmpty());
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
		assertTrue(prefs.getLong("app_last_time_open", 0) > 0);

		store("11111111", 7);
		// Setting the saved open time a minute ahead of now makes the next initLicences call see
		// the clock as having gone back.
		prefs.edit().putLong("app_last_time_open", System.currentTimeMillis() + 60000).commit();
		try {
			app.initLicences(1, 7);
			fail();
		} catch (ElearningExceptions e) {
			// Code 6 is the error initLicences raises for the rollback; the stored licence is
			// still loaded and no ideal_licence.db file exists at the database path.
			assertEquals(6, e.code);
		}
		assertEquals(1, app.licences.size());
		assertFalse(app.getDatabasePath("ideal_licence.db").exists());
	}

	@Test
	public void conversionRefusesCodes() throws Exception {
		assertEquals("NotValid", convert("ABCDEFGHIJKLMNOPQRST"));
		assertEquals("NotValid", convert(NOT_NUMERIC));
		store("12345678", 7);
		// Once a licence for the same card is stored, the same code yields Exists and a toast
		// instead of NotValid.
		assertEquals("Exists", convert(NOT_NUMERIC));
		assertEquals("ScratchCard Already Activated", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void insertActivatedLicenceInfoStoresLicence() throws Exception {
		new ContentActivation(app, "", IdealLicense.database, service)
				.insertActivatedLicenceInfo("87654321036530501024");
		shadowOf(Looper.getMainLooper()).idle();
		// One activation reports three results through the service callback, in this order.
		assertEquals(asList("DontExist", "Valid", "ALL"), answers);

		// Loading for subject 2 and product 5 finds the activated row, marks subject 2 as allowed
		// to cast, and sets a maximum expiry date.
		app.initLicences(2, 5);
		assertEquals(5, app.licences.get(0).getProduct_id());
		assertEquals(Boolean.TRUE, app.subjectToAllowCasting.get("2"));
		assertNotNull(app.maxExpiryDate);
	}

	@Test
	public void hardwareUtilsReadsHostIdentifiers() {
		// Values are injected through the shadows, and HardwareUtils must return them unchanged.
		shadowOf(app.getSystemService(TelephonyManager.class)).setDeviceId("356938035643809");
		WifiInfo info = ShadowWifiInfo.newInstance();
		shadowOf(info).setMacAddress("02:11:22:33:44:55");
		shadowOf(app.getSystemService(WifiManager.class)).setConnectionInfo(info);
		assertEquals("356938035643809", HardwareUtils.getImeiNo(app));
		assertEquals("02:11:22:33:44:55", HardwareUtils.getWifimacAddress(app));
	}
}
