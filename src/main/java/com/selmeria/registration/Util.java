package com.selmeria.registration;

import android.content.Context;

import java.math.BigInteger;

/**
 * The device's identifiers for the licence rows, read through HardwareUtils.
 */
public class Util {

	/** The IMEI, or the Wi-Fi MAC address when the device reports no IMEI. */
	public static String getDeviceUniqueId(Context context) {
		String imei = HardwareUtils.getImeiNo(context);
		return imei.isEmpty() ? HardwareUtils.getWifimacAddress(context) : imei;
	}

	/** The SD card's CID as a hexadecimal number; zero when it can't be read. */
	public static BigInteger fetchSDCardID(Context context) {
		String cid = HardwareUtils.getSDCARDiD();
		return cid == null ? BigInteger.ZERO : new BigInteger(cid, 16);
	}
}
