package com.selmeria.registration;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * The fields of a 20-character scratch-card plain text: 0-7 the card's licence number, 8-11 the
 * validity in days, 12 the jumbling digit, 13-14 the product id, 15-16 the standard id, 17-18 the
 * subject id and 19 the look-up digit.
 */
public class ScretchCardDecorder {

	private final String plainText;

	public ScretchCardDecorder(String plainText) {
		this.plainText = plainText;
	}

	public String getLicenedNumber() {
		return plainText.substring(0, 8);
	}

	public int getValidityInt() {
		return Integer.parseInt(plainText.substring(8, 12));
	}

	/** The expiry date, the validity in days from today, as yyyy-MM-dd. */
	public String getValidity() {
		Calendar expiry = Calendar.getInstance();
		expiry.add(Calendar.DAY_OF_YEAR, getValidityInt());
		return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(expiry.getTime());
	}

	public int getProductIDInt() {
		return Integer.parseInt(plainText.substring(13, 15));
	}

	public int getSTStandardId() {
		return Integer.parseInt(plainText.substring(15, 17));
	}

	public String getSubjectStandardID() {
		return plainText.substring(17, 19);
	}
}
