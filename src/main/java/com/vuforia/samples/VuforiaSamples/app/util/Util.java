/*
 * Copies a player APK bundled in the app's assets into the app cache on a background task, then
 * opens the system package installer on that copy or shows an error toast. A shared ProgressDialog
 * covers the copy: it is shown before the work starts and dismissed once the result arrives. The
 * class also holds a set of string key constants and a general helper that copies one asset to any
 * path and removes the target when the copy fails.
 */
package com.vuforia.samples.VuforiaSamples.app.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.AsyncTask;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.widget.Toast;

import com.pkpopup.nurseryterm.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Util {
    /**
     * MIME type for an Android package; an ACTION_VIEW intent with this type is handled by the
     * system package installer.
     */
    private final static String PACKAGE_INSTALLER = "application/vnd.android.package-archive";
	public static String PLAYER_APK_NAME = "airplayer.apk";
	public static String PLAYER_PACKAGE_NAME = "air.com.ideal.airplayerforinteractiveapp";

	/**
	 * AsyncTask steps: onPreExecute shows the dialog on the UI thread, doInBackground does the
	 * copy off it, and onPostExecute uses the Boolean to choose between the installer and the
	 * toast.
	 */
	private static class CopyZPlayerTask extends AsyncTask<Void, Void, Boolean> {
		private Context mContext;
		private ProgressDialog pd;
		// The copy stays in the app's own cache, where no other app can replace it; the installer
		// reads it through the app's file provider.
		private File mApkFile;

		public CopyZPlayerTask(Context context) {
			mContext = context;
			// The file has the asset's own name, so every install writes the same cache file, and
			// FileOutputStream truncates any earlier copy.
			mApkFile = new File(context.getCacheDir(), PLAYER_APK_NAME);
		}

		@Override
		protected void onPreExecute() {
			pd = ProgressDialog.show(mContext, mContext.getString(R.string.progress_z_player_title),
					mContext.getString(R.string.progress_z_player_description));
			super.onPreExecute();
		}

		@Override
		protected Boolean doInBackground(Void... params) {
			AssetManager assets = mContext.getAssets();
			if (!mApkFile.exists()) {
				mApkFile.getParentFile().mkdirs();
			}

			// Try-with-resources closes both streams on every path, and any exception, including a
			// missing asset, becomes a false result.
			try (InputStream in = assets.open(PLAYER_APK_NAME);
					OutputStream out = new FileOutputStream(mApkFile)) {
				byte[] buffer = new byte[1024];
				int read;
				// read returns -1 at end of stream; each pass writes only the bytes actually read,
				// in chunks of up to 1024.
				while ((read = in.read(buffer)) != -1) {
					out.write(buffer, 0, read);
				}
				out.flush();
				return true;
			} catch (Exception e) {
				return false;

			}
		}

		@Override
		protected void onPostExecute(Boolean result) {
			if (pd != null && pd.isShowing()) {
				pd.dismiss();
			}
			super.onPostExecute(result);
			if (result) {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				// getUriForFile looks up the app's FileProvider by an authority of the package
				// name plus ".fileprovider", and the cache file must lie under a path that
				// provider exposes.
				intent.setDataAndType(FileProvider.getUriForFile(mContext, mContext.getPackageName()
						+ ".fileprovider", mApkFile),
						PACKAGE_INSTALLER);
				// The read grant lets the installer open the content URI without any file
				// permission of its own.
				intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				mContext.startActivity(intent);
			} else {
				Toast.makeText(mContext, R.string.error_z_play_installtion,
						Toast.LENGTH_LONG).show();
			}
		}



	}

	/**
	 * Call this on the main thread, as AsyncTask.execute requires, with a context that can host a
	 * dialog, such as an Activity.
	 */
	public static final void installZPlayer(Context context) {
		new CopyZPlayerTask(context).execute();
	}

	/**
	 * Key constants whose stored values differ from their field names; for example, NAME holds
	 * "apk_name_path".
	 */
	public static final class Extra {
		public static final String SEMESTER_ID = "SemesterId";

		public static final String BMSID = "BMS_ID";
		public static final String SUBJECT_NAME = "SubjectName";
		public static final String SUBJECT_ID = "SUBJECT_ID";
		public static final String TOPIC_NAME = "TopicName";
		public static final String TOPIC_ID = "TopicId";
		public static final String CHAPTER_ID = "chapter_id";
		public static final String NAME = "apk_name_path";
		public static final String LAYOUT_ID = "layout_resource_id";
		public static final String LOCAL_ACTUAL_PATH = "local_main_path";
		public static final String LOCAL_PATH = "local_path_pak";
		public static final String SERVER_PATH = "server_path";
		public static final String VIEW_MODE = "view_mode";
		public static final String READ_MODE = "read_mode";
		public static final String UPDATE_DATA_DOWNLOAD = "download_done_update_ui";
		public static final String TUTORIAL_TITLE = "title";
		public static final String TUTORIAL_DESCRIPTION = "description";
		public static final String TEST_ID = "TEST_ID";
		public static final String OBTAINED_MARKS = "obtainedMarks";
		public static final String TOTAL_MARKS = "totalMarks";
		public static final String TOTAL_TIME = "total_time";
		public static final String CHAPTER_STRING = "chapterString";
		public static final String FOURCE_UPDATER_DATA_FROM_SERVER ="fourcelly_data_update";
		public static final String MORE_ACTIVATION = "more_activation";
		public static final String NAVIGATION_TEXT = "navigation_text";

	}

	/**
	 * Copies one asset to an absolute path, creating parent directories when the target is absent.
	 * It returns true only after the whole copy has been flushed and closed; on any exception it
	 * prints the trace and returns false.
	 */
	public static final boolean copyAssetFile(AssetManager mgr, String fileName, String path) {
		boolean result = false;
		try (InputStream in = mgr.open(fileName)) {
			if (in == null) {
				Log.d("Util", "ASSET FILE NOT AVAILABLE");
			}
			File file = new File(path);
			if (!file.exists()) {
				Log.d("CREATE FILE", file.getParentFile().mkdirs() + "");
			}
			try (OutputStream out = new FileOutputStream(path)) {
				byte[] buffer = new byte[1024];
				int read;
				// The loop stops when read returns -1, which is the end of the stream.
				while ((read = in.read(buffer)) > 0) {
					out.write(buffer, 0, read);
				}
				out.flush();
			}
			result = true;
		} catch (IOException e) {

			e.printStackTrace();
		} catch (Exception e) {

			e.printStackTrace();
		}

		// Deletion runs on any failure, including one before the output was opened. In that case a
		// file that already existed at path is removed as well.
		if (!result) {
			File file = new File(path);
			file.delete();
		}

		return result;
	}
}
