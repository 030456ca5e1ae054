/*
 * Runs Pdfdecrypt off the UI thread behind a progress dialog that the user cannot cancel, writing
 * its output under the app cache. The path of that output goes to the DecryptionListener, or null
 * if the work threw. A failure is also recorded as a Crashlytics key and an Answers custom event.
 * The dialog is dismissed on completion and on both cancellation callbacks.
 */
package com.vuforia.samples.VuforiaSamples.ui.ActivityList;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.vuforia.samples.VuforiaSamples.ui.ActivityList.util.DecryptionListener;
import com.vuforia.samples.VuforiaSamples.ui.ActivityList.util.Pdfdecrypt;

import java.io.File;

public class BackgroundTask extends AsyncTask<String, Void, String>{
    private ProgressDialog dialog;
    private Context activity;
    private String assetFilePath;
    private File file;
    private DecryptionListener afterDepricatedListener;
    private Pdfdecrypt pdfDecrypt;


    /**
     * The constructor runs on the caller's thread, so the external "PkGujarati" directory is
     * created before the task is executed.
     */
    public BackgroundTask(Activity activity,String assetFilePath,DecryptionListener afterDepricatedListener) {
        dialog = new ProgressDialog(activity);
        this.activity = activity;
        new File(Environment.getExternalStorageDirectory()+ File.separator + "PkGujarati").mkdirs();
        this.assetFilePath =assetFilePath;
        file = new File(activity.getCacheDir(),assetFilePath);
        this.afterDepricatedListener = afterDepricatedListener;
    }

    @Override
    protected void onCancelled() {
        dismissProgress();
        super.onCancelled();
    }


    @Override
    protected void onCancelled(String s) {
        dismissProgress();
        super.onCancelled(s);
    }

    @Override
    protected void onPreExecute() {
        // The dialog cannot be closed by back or outside taps, so it closes only through
        // dismissProgress.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setMessage("Please wait content is being loaded...");
        dialog.show();
    }

    @Override
    protected void onPostExecute(String filePath) {
        dismissProgress();
        if(null!=afterDepricatedListener){
            afterDepricatedListener.onDecryption(filePath);
        }
        super.onPostExecute(filePath);
    }

    @Override
    protected String doInBackground(String... params) {
        pdfDecrypt = new Pdfdecrypt();
        try {
            // Argument layout: slots 0 and 1 both hold the asset path, slot 2 holds the absolute
            // destination, and slot 3 stays null.
            String[] args = new String[4];
            args[0] =  assetFilePath;

            Log.d("File Path :",args[0]);
            args[1] = assetFilePath;

            Log.d("File Path :",args[1]);
            // The destination mirrors the asset path under the cache directory, so folders in the
            // asset path become folders in the cache; the parent folder is created when the file
            // is missing.
            File file = new File(activity.getCacheDir(),this.assetFilePath);
            if(!file.exists()){
                file.getParentFile().mkdirs();
            }
            args[2] = file.getAbsolutePath();

            Log.d("File Path :",args[2]);

            pdfDecrypt.main(args);
                Log.e(getClass().getSimpleName(),"Decrypted File ::"+false);
                // Whenever main returns without throwing, the task reports the destination path.
                return file.getAbsolutePath();

        } catch (Exception e) {
            e.printStackTrace();
            PDFPKGujErrorEvent("" + e.getMessage());

        }
        return null;
    }



    /**
     * The dismiss is wrapped in a try because dismissing a dialog whose window is already gone can
     * throw.
     */
    private void dismissProgress(){
        try {
            if(null!=dialog&&dialog.isShowing()){
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The message arrives as "" plus getMessage(), so a null message is recorded as the text
     * "null".
     */
    private void PDFPKGujErrorEvent(String message) {
        Crashlytics.setString("CHAPTER_ID", assetFilePath);
        Answers.getInstance().logCustom(new CustomEvent("IBookARErrorEvent")
                .putCustomAttribute("CHAPTER_ID", assetFilePath)
                .putCustomAttribute("message", message)
                );
    }

}
