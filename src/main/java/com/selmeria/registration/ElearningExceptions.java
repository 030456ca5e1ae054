package com.selmeria.registration;

import android.content.Context;

/**
 * The licence library's error. Codes: 1 a failure with its message, 2 no records, 3 no cursor,
 * 4 the database is missing or closed, 6 the device time.
 */
public class ElearningExceptions extends Exception {

	private static final String[] DESCRIPTIONS = { "", "Failure", "No records", "No cursor",
			"Database missing or closed", "", "Problem with device time." };

	public final int code;
	public String description;

	public ElearningExceptions(Context context, int code) {
		this(context, code, DESCRIPTIONS[code]);
	}

	public ElearningExceptions(Context context, int code, String description) {
		super(description);
		this.code = code;
		this.description = description;
	}
}
