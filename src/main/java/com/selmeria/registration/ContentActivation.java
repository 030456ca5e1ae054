/*
 * Turns a scratch-card code into plain text and drives its activation checks and licence storage
 * through asynchronous database tasks. conversionToPlainText unscrambles the 20 characters with a
 * permutation picked by the digit at index 12, maps the characters at nine fixed positions back to
 * digits through a lookup row picked by the digit at index 19, and starts a
 * ScratchCardIDValidation whose callback reports Valid, NotValid or Exists to the
 * ActivationService. insertActivatedLicenceInfo takes text that is already decoded, repeats the
 * existence check and, for a new card, builds and inserts a LicenceInformation record. Results
 * reach the caller only through activationService callbacks, since the work runs on background
 * tasks.
 */
package com.selmeria.registration;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;
import android.widget.Toast;

import java.math.BigInteger;
import java.util.Calendar;

import net.sqlcipher.database.SQLiteDatabase;

public class ContentActivation {
	/**
	 * Index in the cipher text whose digit selects the jumbling permutation.
	 */
	private static final int JUMMBLED_POSITION = 12;
	/**
	 * Indices in the unjumbled text whose characters are mapped back to digits through the lookup
	 * row.
	 */
	private static int[] replacepositions = { 1, 3, 5, 7, 9, 11, 13, 16, 17 };
	/**
	 * Index in the unjumbled text whose digit selects the lookup row.
	 */
	private static final int LOOKUP_POSITION = 19;
	private char[] mCypherTextCharArray;
	private String mScratchCardPlainText;
	private ScretchCardDecorder mDecorder;
	private LookUpTable mLookUpTable;
	private Jumbling mJumbling;
	/**
	 * When set, replaces the decoder's validity as the expiry date stored by setLicenceInfo.
	 */
	public String rDays = null;
	private Context mContext;
	private String cipherText;
	private Cursor c1;
	private SQLiteDatabase mInternalDatabase;
	private ActivationService activationService;

	public ContentActivation(Context mContext, String cipherText,
			SQLiteDatabase mInternalDatabase,
			ActivationService activationService) throws CustomExceptions {

		// IdealLicense must have been initialised, giving DATABASE_PATH a value, before
		// construction; otherwise no field is set and a CustomExceptions is thrown.
		if (IdealLicense.DATABASE_PATH != null) {

			this.mContext = mContext;
			this.cipherText = cipherText;
			this.mInternalDatabase = mInternalDatabase;

			this.activationService = activationService;
		} else
			throw new CustomExceptions(
					"Ideal License Not Initialized Properlly");

	}

	public ScretchCardDecorder getDecorder() {
		return mDecorder;
	}

	public String conversionToPlainText() {
		// Characters up to index 19 are read, so the cipher text is expected to hold at least 20
		// characters.
		mCypherTextCharArray = cipherText.toCharArray();
		mJumbling = new Jumbling();
		// A non-digit at index 12 means the code cannot be decoded: the service hears NotValid and
		// the method returns the previous plain text, null on a fresh object.
		if (Character.isDigit(Character.valueOf(
				mCypherTextCharArray[JUMMBLED_POSITION]).charValue())) {

			int num = Integer.parseInt(Character.valueOf(
					mCypherTextCharArray[JUMMBLED_POSITION]).toString());
			char[] mPlaintextCharArray = new char[20];

			for (int i = 0; i < 20; i++) {
				// Scatters rather than gathers: cipher character i moves to the slot the
				// permutation gives for i, so if the permutation's entry 0 is 5, cipher[0] lands
				// at plain[5].
				mPlaintextCharArray[mJumbling.getJumbalingArray(num)[i]] = mCypherTextCharArray[i];
			}

			mLookUpTable = new LookUpTable();
			// If index 19 is not a digit, the method returns without setting the plain text or
			// notifying the service.
			if (Character.isDigit(Character.valueOf(
					mPlaintextCharArray[LOOKUP_POSITION]).charValue())) {
				int lookupnum = Integer.parseInt(Character.valueOf(
						mPlaintextCharArray[LOOKUP_POSITION]).toString());
				char[] lookup = mLookUpTable.getLookup(lookupnum);
				int i = 0;
				while (i < replacepositions.length) {

					// Each substituted character becomes the digit of its index in the lookup row,
					// k + 48 turning index 7 into '7'; a character not found in the row is left
					// unchanged.
					char ch = mPlaintextCharArray[replacepositions[i]];

					for (int k = 0; k < lookup.length; k++) {
						if (lookup[k] == ch) {
							mPlaintextCharArray[replacepositions[i]] = (char) (k + 48);
							break;
						}
					}
					i++;
				}
				// The decoded text and decoder are kept in fields, where the validation callback
				// and getHashSeparatedCode read them.
				mScratchCardPlainText = new String(mPlaintextCharArray);
				mDecorder = new ScretchCardDecorder(mScratchCardPlainText);
				// Without a service the existence check is skipped, since its callback reports
				// only to the service.
				if (activationService != null) {
					new ScratchCardIDValidation(
							mContext,
							"boolean",
							new ScratchCardIDValidationServiceImpl(),
							mInternalDatabase, mDecorder.getLicenedNumber())
							.execute();
				}

			}
		} else {
			if (activationService != null) {
				activationService.activationComplete("NotValid");
			}
		}
		return mScratchCardPlainText;
	}

	public String getPlaintext() {
		return mScratchCardPlainText;

	}

	/**
	 * Reads mDecorder, so it needs a successful decode or insertActivatedLicenceInfo first.
	 */
	public String getHashSeparatedCode() {
		return textSubstitution(mScratchCardPlainText);
	}

	private String textSubstitution(String text) {
		String decimal = "" + Util.getDeviceUniqueId(mContext);

		BigInteger bi = Util.fetchSDCardID(mContext);

		// Joins licence number, device id and SD-card id with '#', for example 123#456#789; a null
		// id is written as the text null by string concatenation.
		String mText = "" + mDecorder.getLicenedNumber() + "#" + decimal + "#"
				+ bi;
		return mText;
	}

	/**
	 * Returns true if the string is a numeric.
	 * 
	 * @param str
	 * @return boolean
	 */
	public static boolean isNumeric(String str) {
		try {
			// Accepts anything Double parses, such as 12, -3.5, 1e3 or NaN; letters or an empty
			// string give false.
			Double.valueOf(str).doubleValue();
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	public void insertActivatedLicenceInfo(String plainText) {
		this.mScratchCardPlainText = plainText;
		// Unlike conversionToPlainText, the text is taken as already decoded and the insert-path
		// validation always runs, so activationService has to be set for its callback.
		mDecorder = new ScretchCardDecorder(mScratchCardPlainText);

		new ScratchCardIDValidation(mContext, "boolean",
				new ScratchCardIDValidationForInsertServiceImpl(),
				mInternalDatabase, mDecorder.getLicenedNumber()).execute();

	}

	/**
	 * Loads the first licence row stored for a subject into a LicenceInformation, or returns null
	 * when there is none; the codes 3 and 2 are recorded only on the response object, which the
	 * caller never sees.
	 */
	private LicenceInformation getActivatedRecords(int subject_id) {

		QueryCreator creator = new QueryCreator(mContext,
				mInternalDatabase);

		DBResponse response = creator.getRecords(new LicenceInformation(),
				null, "subject_id=" + subject_id, null);

		LicenceInformation licenceInformation = null;
		Cursor cursor = null;
		if ((cursor = response.cursor) == null) {

			response.ElearningException = new ElearningExceptions(mContext,
					3);
		}

		if (cursor.getCount() <= 0) {

			response.ElearningException = new ElearningExceptions(mContext,
					2);

		}

		// Only the first row is read, with each column looked up by name.
		if (cursor.moveToFirst()) {
			licenceInformation = new LicenceInformation();

			licenceInformation.setDuration(cursor.getInt(cursor
					.getColumnIndex("duration")));
			licenceInformation.setMedium_id(cursor.getInt(cursor
					.getColumnIndex("medium_id")));
			licenceInformation.setStandard_id(cursor.getInt(cursor
					.getColumnIndex("standard_id")));
			licenceInformation.setRegistered_day(cursor.getInt(cursor
					.getColumnIndex("registered_day")));
			licenceInformation.setProduct_id(cursor.getInt(cursor
					.getColumnIndex("product_id")));
			licenceInformation.setStatus(cursor.getInt(cursor
					.getColumnIndex("status")));
			licenceInformation.setSubject_id(cursor.getString(cursor
					.getColumnIndex("subject_id")));
			licenceInformation.setScratch_card_id(cursor.getString(cursor
					.getColumnIndex("scratch_card_id")));
			licenceInformation.setSdcard_id(cursor.getString(cursor
					.getColumnIndex("sdcard_id")));
			licenceInformation.setRegistered_datetime(cursor.getString(cursor
					.getColumnIndex("registered_datetime")));
			licenceInformation.setExpiry_date(cursor.getString(cursor
					.getColumnIndex("expiry_date")));
			licenceInformation.setDevice_id(cursor.getString(cursor
					.getColumnIndex("device_id")));

			int standardId = cursor.getInt(cursor
					.getColumnIndex("standard_id"));
			int duration = cursor.getInt(cursor
					.getColumnIndex("duration"));

			cursor.close();

			response.cursor.close();
			return licenceInformation;
		} else {

			int standardId = cursor.getInt(cursor
					.getColumnIndex("standard_id"));
			int duration = cursor.getInt(cursor
					.getColumnIndex("duration"));
			cursor.close();

			response.cursor.close();
			return null;
		}
	}

	/**
	 * Builds the licence record from the decoded card plus device and SD-card ids, then inserts it
	 * on a background task whose callback reports ALL on success.
	 */
	private void setLicenceInfo() {

		final LicenceInformation licenceInformation = new LicenceInformation();

		licenceInformation.setDuration(mDecorder.getValidityInt());
		licenceInformation.setProduct_id(mDecorder.getProductIDInt());
		licenceInformation.setDevice_id(Util.getDeviceUniqueId(mContext));
		licenceInformation.setDuration(mDecorder.getValidityInt());
		// rDays, when set, takes priority over the validity decoded from the card.
		licenceInformation.setExpiry_date(rDays == null ? mDecorder
				.getValidity() : rDays);
		licenceInformation.setMedium_id(1);
		licenceInformation.setStandard_id(mDecorder.getSTStandardId());
		// Registration time is stored as epoch milliseconds in text form; the medium id and
		// registered day are fixed at 1.
		licenceInformation.setRegistered_datetime(""
				+ Calendar.getInstance().getTimeInMillis());
		licenceInformation.setRegistered_day(1);
		licenceInformation.setScratch_card_id(mDecorder.getLicenedNumber());
		licenceInformation.setSdcard_id(HardwareUtils.getSDCARDiD());
		licenceInformation.setStatus(1);
		licenceInformation.setSubject_id(mDecorder.getSubjectStandardID());

		new InsertImpl(licenceInformation, mContext,
				"boolean",
				new LicenceInformationInsertionImplList(), mInternalDatabase)
				.execute();
	}

	// Converts a decimal value to base 62.
	private String fromDecimalToOtherBase(long mValue) {
		// Takes the remainder mod 62 as the next digit and prepends it: 125 gives remainder 1,
		// then 2 mod 62 gives 2, so "21"; zero yields "0".
		String mConverted;
		mConverted = "";
		if (mValue == 0L)
			mConverted = "0";
		else
			mConverted = "";
		for (; mValue != 0L; mValue /= 62L) {
			int mRemainder = (int) (mValue % 62L);
			mConverted = ""
					+ "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz".substring(mRemainder, mRemainder + 1)
					+ mConverted;
		}

		return mConverted;
	}

	/*
	 * ScratchCardID validation Service Impl.
	 */

	class ScratchCardIDValidationServiceImpl implements ServiceInterface {

		/**
		 * Result of the existence check started by conversionToPlainText: a new card is Valid only
		 * if its decoded text parses as a number, otherwise NotValid; a stored card gives Exists
		 * and a toast. Non-Boolean results are ignored, so the service hears nothing then.
		 */
		@Override
		public void onComplete(Object result) {

			if (result instanceof Boolean) {
				Boolean isNotPresent = (Boolean) result; // false = exist, true
				// =
				// 'not exist'

				if (isNotPresent) {
					if (isNumeric(mScratchCardPlainText)) {
						activationService.activationComplete("Valid");

					} else {
						activationService.activationComplete("NotValid");
					}
				} else if (result instanceof ElearningExceptions) {
					Log.e("Exception",
							"" + ((ElearningExceptions) result).description);

				} else if (isNotPresent == false) {
					activationService.activationComplete("Exists");
					Log.e("Exception", "scratch card id exists");
					Toast.makeText(mContext, "ScratchCard Already Activated",
							Toast.LENGTH_LONG).show();
				}
			}
		}
	}

	class LicenceInformationInsertionImpl implements ServiceInterface {

		/**
		 * Reports ALL only when the insert succeeded and c1 sits on its last row.
		 */
		@Override
		public synchronized void onComplete(Object result) {
			if (result instanceof Boolean) {
				Boolean isInserted = (Boolean) result;

				if (isInserted) {
					if (c1.isLast()) {
						activationService.activationComplete("ALL");

					}
				} else if (result instanceof ElearningExceptions) {
					Log.e("Error",
							"" + ((ElearningExceptions) result).description);

				}
			}
		}
	}

	class LicenceInformationUpdateImpl implements ServiceInterface {

		/**
		 * Same as the insertion callback, but for an update result: ALL only on success with c1 on
		 * its last row.
		 */
		@Override
		public synchronized void onComplete(Object result) {
			if (result instanceof Boolean) {
				Boolean isUpdated = (Boolean) result;

				if (isUpdated) {
					if (c1.isLast()) {
						activationService.activationComplete("ALL");

					}
				} else if (result instanceof ElearningExceptions) {
					Log.e("Error",
							"" + ((ElearningExceptions) result).description);

				}
			}
		}

	}

	class ValidationResultService implements ServiceInterface {

		/**
		 * A String array result has element 6 overwritten with "10" before being passed on; an
		 * error result shows a toast and is logged.
		 */
		@Override
		public void onComplete(Object result) {

			if (result instanceof String[]) {

				String mData[] = (String[]) result;

				mDecorder.getValidity();
				mData[6] = "10";

				activationService.activationComplete(mData);
			} else if (result instanceof ElearningExceptions) {

				Toast.makeText(mContext, "Enter valid scratchcard",
						Toast.LENGTH_LONG).show();
				Log.e("", "" + ((ElearningExceptions) result).description);
			}
		}
	}

	class ScratchCardIDValidationForInsertServiceImpl implements
			ServiceInterface {

		/**
		 * For a new card, reports DontExist, starts the insert through setLicenceInfo, then
		 * reports Valid or NotValid by whether the text is numeric, so one check can bring several
		 * callbacks, with ALL arriving later from the insert.
		 */
		@Override
		public void onComplete(Object result) {
			if (result instanceof Boolean) {
				Boolean isNotPresent = (Boolean) result; // false = exist, true
				// =
				// 'not exist'

				if (isNotPresent) {
					// Rebuilt from the current text because setLicenceInfo reads the decoder.
					mDecorder = new ScretchCardDecorder(mScratchCardPlainText);
					activationService.activationComplete("DontExist");
					setLicenceInfo();

					if (isNumeric(mScratchCardPlainText)) {
						activationService.activationComplete("Valid");
					} else {
						activationService.activationComplete("NotValid");
					}
				} else if (result instanceof ElearningExceptions) {
					Log.e("Exception",
							"" + ((ElearningExceptions) result).description);

				} else if (isNotPresent == false) {

					activationService.activationComplete("Exists");
				}
			}
		}

	}

	class LicenceInformationInsertionImplList implements ServiceInterface {

		/**
		 * Reports ALL on each successful insert, with no check on c1.
		 */
		@Override
		public synchronized void onComplete(Object result) {
			if (result instanceof Boolean) {
				Boolean isInserted = (Boolean) result;

				if (isInserted) {

					activationService.activationComplete("ALL");

				} else if (result instanceof ElearningExceptions) {
					Log.e("Error",
							"" + ((ElearningExceptions) result).description);

				}
			}
		}
	}

	class LicenceInformationUpdateImplList implements ServiceInterface {

		/**
		 * Reports ALL on each successful update, with no check on c1.
		 */
		@Override
		public synchronized void onComplete(Object result) {
			if (result instanceof Boolean) {
				Boolean isUpdated = (Boolean) result;

				if (isUpdated) {

					activationService.activationComplete("ALL");

				} else if (result instanceof ElearningExceptions) {
					Log.e("Error",
							"" + ((ElearningExceptions) result).description);

				}
			}
		}
	}
}
