/*
 * Static helpers that read device identifiers: the telephony device id, the CID of the mmcblk0
 * card read from sysfs, and the Bluetooth and Wi-Fi MAC addresses. Each call queries the platform
 * afresh and keeps no state; ContentActivation stores the card CID with a licence record.
 */
package com.selmeria.registration;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

public class HardwareUtils {

	private static final String TAG = "HardwareUtils";

	public static String getImeiNo(Context context) {
		String phoneIMEI = "";

		TelephonyManager telephonyManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);

		Log.e(TAG, "IMEI NO:: " + telephonyManager.getDeviceId());

		// A null device id becomes an empty string, so callers get "" rather than null.
		phoneIMEI = telephonyManager.getDeviceId() == null ? ""
				: telephonyManager.getDeviceId();

		return phoneIMEI;
	}

	public static String getSDCARDiD() {
		String cid = "";

		try {
			File fs1 = new File("/sys/block/mmcblk1");

			if (fs1.exists()) {
				fs1.isDirectory();
			}
			// The CID is read from mmcblk0 by running cat in a subprocess; only the first output
			// line is kept.
			String locPart = "mmcblk0";

			// now grab the CID
			Process process = Runtime.getRuntime().exec(
					"cat /sys/block/" + locPart + "/device/cid");
			BufferedReader br = new BufferedReader(new InputStreamReader(
					process.getInputStream()));

			cid = br.readLine();
		} catch (IOException e) {
			e.printStackTrace();
			// An I/O failure returns null, and output with no line also gives null from readLine.
			cid = null;
		}
		return cid;
	}

	public static String getBluetoothMacAddress() {
		String bluetoothMacAddress = "";
		BluetoothAdapter mBluetoothAdapter = BluetoothAdapter
				.getDefaultAdapter();
		// A device without a Bluetooth adapter gets an empty string rather than null.
		if (mBluetoothAdapter == null) {
			Log.d("TAG", "device does not support bluetooth");
			return bluetoothMacAddress;
		}

		// get bluetooth mac address
		bluetoothMacAddress = mBluetoothAdapter.getAddress();
		return bluetoothMacAddress;
	}

	public static String getWifimacAddress(Context context) {
		WifiManager wimanager = (WifiManager) context
				.getSystemService(Context.WIFI_SERVICE);

		// Returns the MAC address the platform reports for the current Wi-Fi connection.
		String macAddress = wimanager.getConnectionInfo().getMacAddress();

		return macAddress;
	}

}
