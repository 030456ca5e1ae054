/*
 * Collects one licence row's column values in a ContentValues keyed by column name;
 * QueryCreator.insert writes that map as it is, and StartupTask fills it back from a cursor row.
 */
package com.selmeria.registration;

import android.content.ContentValues;

/**
 * A row of the licence table: the setters fill its column values.
 */
public class LicenceInformation {

	public static final String TABLE = "licence_information";

	/**
	 * Package-private so QueryCreator and StartupTask can read and fill it directly; a column
	 * never set is absent from the map, so the insert stores NULL there.
	 */
	final ContentValues values = new ContentValues();

	public void setDuration(int duration) {
		values.put("duration", duration);
	}

	public void setMedium_id(int medium_id) {
		values.put("medium_id", medium_id);
	}

	public void setStandard_id(int standard_id) {
		values.put("standard_id", standard_id);
	}

	public void setRegistered_day(int registered_day) {
		values.put("registered_day", registered_day);
	}

	public void setProduct_id(int product_id) {
		values.put("product_id", product_id);
	}

	/**
	 * getAsInteger gives null for an unset product id, and unboxing that null to int throws
	 * NullPointerException.
	 */
	public int getProduct_id() {
		return values.getAsInteger("product_id");
	}

	public void setStatus(int status) {
		values.put("status", status);
	}

	public void setSubject_id(String subject_id) {
		values.put("subject_id", subject_id);
	}

	public void setScratch_card_id(String scratch_card_id) {
		values.put("scratch_card_id", scratch_card_id);
	}

	public void setSdcard_id(String sdcard_id) {
		values.put("sdcard_id", sdcard_id);
	}

	public void setRegistered_datetime(String registered_datetime) {
		values.put("registered_datetime", registered_datetime);
	}

	public void setExpiry_date(String expiry_date) {
		values.put("expiry_date", expiry_date);
	}

	public void setDevice_id(String device_id) {
		values.put("device_id", device_id);
	}
}
