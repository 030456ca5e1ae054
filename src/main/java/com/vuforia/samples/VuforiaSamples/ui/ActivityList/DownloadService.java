/*
 * Queues file downloads with the Android DownloadManager and moves each finished file from a
 * temporary path to its final path. Pending entries sit in the static downloadList. onStartCommand
 * and the completion branch of MyDownloadReceiver both walk that list with the shared index and
 * listSize, calling startDownloadIfRequired until the static myQueue of download ids reaches its
 * limit. Each enqueue saves the id list to preferences through saveQueue and maps the temp path to
 * the final path, so the receiver can rebuild the queue and UpdateFileTask can find the target.
 * When a download finishes, the receiver starts UpdateFileTask to move the file, removes the id
 * and sends ACTION_NOTIFY locally; a failure is logged as a custom analytics event and shown in a
 * toast.
 */
package com.vuforia.samples.VuforiaSamples.ui.ActivityList;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.google.common.base.Joiner;
import com.google.common.io.Files;
import com.vuforia.samples.VuforiaSamples.ui.ActivityList.util.DownloadModel;
import com.vuforia.samples.VuforiaSamples.ui.ActivityList.util.FileUtilold;
import com.vuforia.samples.VuforiaSamples.ui.ActivityList.util.PrefrenceHelper;
import com.vuforia.samples.util.AppConstant;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.AsynchronousCloseException;
import java.nio.channels.ClosedByInterruptException;
import java.nio.channels.ClosedChannelException;
import java.nio.channels.FileChannel;
import java.nio.channels.NonReadableChannelException;
import java.nio.channels.NonWritableChannelException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Service that queues downloads with the Android download manager.
 */
//Download Service
public class DownloadService extends Service {
    /**
     * Suffix of temporary file names. A name ending in it is trimmed for the notification title,
     * and only paths ending in it are moved by UpdateFileTask.
     */
    public static final String TEMP = "_tmp";
    /**
     * Local broadcast action sent each time MyDownloadReceiver handles a successful download.
     */
    public static final String ACTION_NOTIFY = "download_done_update_ui";
    /**
     * Log tag also used by the static UpdateFileTask; logtag below is used only by copyFile.
     */
    private static final String TAG = "DatamanagerService";
    private static final String logtag = "DownloadService";
    /**
     * Ids returned by DownloadManager.enqueue that have not been handled yet. Its size is what the
     * start checks compare against five, and saveQueue mirrors it into preferences.
     */
    public static ArrayList<Long> myQueue = null;
    public static ArrayList<String> path = null;
    /**
     * Temp paths; UpdateFileTask removes a temp path after each move attempt, and the list is
     * cleared together with downloadList once every entry has been started.
     */
    public static ArrayList<String> listFiles = new ArrayList<String>();
    /**
     * Entries waiting to be started, walked from position index; this class only reads it and
     * clears it.
     */
    public static ArrayList<DownloadModel> downloadList;
    /**
     * Position in downloadList of the next entry to start. It advances past every entry, including
     * entries skipped for having no url.
     */
    public static int index = 0;
    /**
     * Set only in onStartCommand, so the receiver walks up to the list size seen at the last start
     * command.
     */
    public static int listSize = 0;
    /**
     * Listens for ACTION_DOWNLOAD_COMPLETE; it is registered in startDownloadIfRequired after each
     * successful enqueue.
     */
    private BroadcastReceiver downloadReceiver = new MyDownloadReceiver();
    /**
     * Guards the call in onDestroy, because unregisterReceiver throws IllegalArgumentException for
     * a receiver that was never registered.
     */
    private boolean receiverRegistered = false;

    @Override
    public IBinder onBind(Intent intent) {
        // Used only as a started service; binding is not offered, so null is returned.
        return null;
    }

    /**
     * Starts the pending entries of downloadList while the download queue is
     * below its limit; resets the list once all entries have been started.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {


        // The queue can be null before the first start; here it is created empty rather than read
        // back from preferences.
        if (myQueue == null) {
            myQueue = new ArrayList<Long>();
        }
        if (downloadList != null && downloadList.size() > 0) {
            // Snapshot of the list size; index and listSize are shared with the receiver's start
            // loop.
            listSize = downloadList.size();

            // With more than five ids queued, only a toast is shown. With exactly five, control
            // falls to the inner check below, which requires fewer than five, so nothing is
            // started either.
            if (myQueue != null && myQueue.size() > 5) {
                Toast.makeText(this, "Max Numbers of Downloading count started",
                        Toast.LENGTH_LONG).show();
            } else {
                Log.v(TAG, "Downlaod started COMMAND");
                if (myQueue != null && myQueue.size() < 5) {


                    // With Two vars inc index and repetetivelly check startDownload
                    if (index >= listSize) {
                        // Reached on the call after the last entry was started: the list,
                        // listFiles and the index are reset so a new batch can be filled in.
                        downloadList.clear();
                        listFiles.clear();
                        index = 0;
                    } else {
                        // Example: with 8 entries, an empty queue and every enqueue succeeding,
                        // entries 0 to 5 are enqueued. The loop stops with six ids queued and
                        // index at 6, so entries 6 and 7 wait for a later call.
                        while ((myQueue.size() <= 5 && index < listSize)) {

                            String urlString = downloadList.get(index).url;
                            String nameString = downloadList.get(index).name;
                            String tempPath = downloadList.get(index).tempPath;
                            String localPath = downloadList.get(index).localPath;


                            // A null name becomes empty, so startDownloadIfRequired falls back to
                            // the file name for the title.
                            if (nameString == null) {
                                nameString = "";
                            }
                            // Entries without a url are skipped, but index still moves past them.
                            if (urlString != null && !TextUtils.isEmpty(urlString)) {
                                startDownloadIfRequired(urlString, tempPath,
                                        localPath, nameString);

                            }
                            index++;
                        }
                    }
                }
            }
        }

        // START_STICKY lets the system restart the service with a null intent; the intent is never
        // read in this method.
        return START_STICKY;
    }

    /**
     * Enqueues a download into the temporary path.
     *
     * @param urlString the url to download
     * @param tempPath  the temporary file path
     * @param localPath the final file path
     * @param name      the notification title
     */
    private void startDownloadIfRequired(String urlString, String tempPath,
                                         String localPath, String name) {

        // tempPath must not be null: the File constructor throws NullPointerException here,
        // outside the try below, and the exception reaches the caller.
        File tempFile = new File(tempPath);
        long downloadReference;

        DownloadManager downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);

        //Create request for android download manager
        Uri uri = Uri.parse(urlString.replace(" ", "%20"));

        // Only spaces in the url are encoded before parsing, e.g. "a b.zip" becomes "a%20b.zip";
        // every other character is passed through as given.
        DownloadManager.Request request = new DownloadManager.Request(uri);
        try {

            // The temp file's parent directories are created first, because the download manager
            // writes straight to this destination.
            if (!tempFile.getParentFile().exists()) {
                tempFile.getParentFile().mkdirs();

            }

            // The download goes to the temp path, not to localPath; UpdateFileTask moves it once
            // the download manager reports it complete.
            request.setDestinationUri(Uri.fromFile(tempFile.getAbsoluteFile()));

            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            // Roaming is excluded, while mobile and Wi-Fi networks are both allowed.
            request.setAllowedOverRoaming(false);
            request.setAllowedNetworkTypes(
                    DownloadManager.Request.NETWORK_MOBILE
                            | DownloadManager.Request.NETWORK_WIFI);
            //Setting title of request
            if (TextUtils.isEmpty(name)) {
                String tFilename = tempFile.getName();
                // matches needs the whole name to fit the pattern, so this holds only for names
                // ending in _tmp. For example, "intro.mp4_tmp" gives the title "intro.mp4" by
                // cutting the last four characters.
                if (tFilename.matches(".*" + TEMP)) {
                    request.setTitle(tFilename.substring(0, tFilename.length() - (TEMP.length())));
                } else {
                    request.setTitle(tFilename);
                }

            } else {
                request.setTitle(name);
            }

            request.allowScanningByMediaScanner();
            //Enqueue download and save into referenceId
            downloadReference = downloadManager.enqueue(request);
            if (myQueue == null) {
                myQueue = new ArrayList<Long>();
            }

            if (listFiles == null) {
                listFiles = new ArrayList<String>();
            }
            if (downloadList == null) {
                downloadList = new ArrayList<DownloadModel>();
            }

            // The id is added only after enqueue returns, so a request that throws leaves the
            // queue size unchanged.
            myQueue.add(downloadReference);
            // The whole id list is saved after each enqueue so that fetchDownloadList can rebuild
            // it.
            saveQueue();
            // Links the absolute temp path to localPath; UpdateFileTask reads the target back
            // through getActualPath, using the path reported at completion.
            PrefrenceHelper.setActualPath(DownloadService.this,
                    tempFile.getAbsolutePath(), localPath);

            registerReceiver(downloadReceiver, new IntentFilter(
                    DownloadManager.ACTION_DOWNLOAD_COMPLETE));
            receiverRegistered = true;
        } catch (Exception e) {
            // Any failure while building or enqueuing the request is only printed. The entry is
            // not retried, and neither the queue nor the receiver registration changes.
            e.printStackTrace();
        }
    }


    @Override
    public void onDestroy() {
        Log.d("On Destroy :", "DESTROY");
        // The receiver is registered only once a download was enqueued.
        if (receiverRegistered) {
            unregisterReceiver(downloadReceiver);

        }
        super.onDestroy();
    }

    /**
     * The Class UpdateFileTask.
     */
    public static class UpdateFileTask extends AsyncTask<Void, Void, Void> {

        /**
         * The context.
         */
        private Context context;

        /**
         * The local temp file.
         */
        private String localTempFile;

        /**
         * Instantiates a new update file task.
         *
         * @param context       the context
         * @param localTempFile the local temp file
         */
        public UpdateFileTask(Context context, String localTempFile) {
            super();
            this.context = context;
            this.localTempFile = localTempFile;
        }

        /**
         * Runs off the main thread. It moves the finished temp file to the path stored for it, and
         * in every case drops the preference entry keyed by the temp path.
         */
        @Override
        protected Void doInBackground(Void... params) {
            Log.v(TAG, "DOWNLOAD COMPLETE :: " + localTempFile);

            // Only paths ending in _tmp that have a stored target are moved; any other path only
            // loses its preference key below.
            boolean istemp = localTempFile.matches(".*" + TEMP);
            String downloadedFile = PrefrenceHelper.getActualPath(context,
                    localTempFile);
            if (istemp && downloadedFile != null) {
                Log.v(TAG, "TEMP PATH :: " + localTempFile);
                Log.v(TAG, "NEW ACTUAL PATH" + downloadedFile);

                File tempFile = new File(localTempFile);

                File targetFile = new File(downloadedFile);

                // The target's parent directories are made when the target does not exist yet.
                if (!targetFile.exists()) {
                    targetFile.getParentFile().mkdirs();

                }

                // renameTo is tried first. It returns false rather than throwing, for example when
                // source and target are on different file systems.
                boolean isRenamed = tempFile
                        .renameTo(targetFile);
                if (!isRenamed) {
                    Log.v(TAG, "NOT SUCCESS TRYING AGAIN");
                    try {
                        // On API 19 and later, FileUtilold.moveFile does the fallback move; below
                        // that, Guava Files.move is used, which copies and deletes when a rename
                        // fails.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            new FileUtilold(context).moveFile(tempFile, targetFile);
                        } else
                            Files.move(tempFile, targetFile);
                        Log.v(TAG, "SUCCESS");


                        // The temp path is dropped from listFiles whether the fallback move
                        // succeeds or throws.
                        if (DownloadService.listFiles.contains(localTempFile)) {
                            DownloadService.listFiles.remove(localTempFile);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        Log.v(TAG, "NOT SUCCESS move FILES.move");
                        // A failed fallback move is reported as a custom analytics event with this
                        // message.
                        DownloadPKGujErrorEvent("NOT SUCCESS move FILES.move");
                        if (DownloadService.listFiles.contains(localTempFile)) {
                            DownloadService.listFiles.remove(localTempFile);
                        }

                    }
                } else {
                    Log.v(TAG, "Success");
                    if (DownloadService.listFiles.contains(localTempFile)) {
                        DownloadService.listFiles.remove(localTempFile);
                    }
                }
            }

            // commit writes synchronously, which is done here on the task's background thread
            // rather than in the receiver.
            SharedPreferences.Editor localEdit = PreferenceManager.getDefaultSharedPreferences(
                    context).edit();
            localEdit.remove(localTempFile);
            localEdit.commit();
            return null;
        }
    }

    /**
     * Update file.
     *
     * @param file the path of file to be update
     */
    private final void updateFile(Context context, String file) {
        // Called from the receiver, whose onReceive runs on the main thread, so the file move is
        // handed to UpdateFileTask.
        Log.v(TAG, "DOWNLOAD COMPLETE :: " + file);
        // Start the task with the context and file to be updated.
        new UpdateFileTask(context, file).execute();
    }

    /**
     * Check download status.
     *
     * @param id the id
     * @return the string
     */
    @SuppressLint("NewApi")
    public static final String CheckDwnloadStatus(DownloadManager dm, long id) {
        // This text is returned when no row matches the id or the status is not recognised. It is
        // also kept when the query throws before a status is read.
        final String error = "Download Item Not Found";
        String msg = error;
        try {
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(id);
            Cursor c = dm.query(query);
            if (c.moveToFirst()) {
                int columnIndex = c.getColumnIndex(DownloadManager.COLUMN_STATUS);
                // The reason column is read for every row but used only for paused and failed
                // rows.
                int reason = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_REASON));
                switch (c.getInt(columnIndex)) {
                    case DownloadManager.STATUS_PAUSED:
                        msg = "";
                        switch (reason) {
                            case DownloadManager.PAUSED_QUEUED_FOR_WIFI:
                                msg = "PAUSED_QUEUED_FOR_WIFI";
                                break;
                            case DownloadManager.PAUSED_UNKNOWN:
                                msg = "PAUSED_UNKNOWN";
                                break;
                            case DownloadManager.PAUSED_WAITING_FOR_NETWORK:
                                msg = "PAUSED_WAITING_FOR_NETWORK";
                                break;
                            case DownloadManager.PAUSED_WAITING_TO_RETRY:
                                msg = "PAUSED_WAITING_TO_RETRY";
                                break;
                            default:
                                break;
                        }
                        // Example: a paused row with PAUSED_WAITING_FOR_NETWORK gives "PAUSED:
                        // PAUSED_WAITING_FOR_NETWORK", while an unlisted reason leaves "PAUSED: "
                        // with nothing after it.
                        msg = "PAUSED: " + msg;
                        break;
                    case DownloadManager.STATUS_PENDING:
                        msg = "PENDING";
                        break;
                    case DownloadManager.STATUS_RUNNING:
                        msg = "RUNNING";
                        break;
                    case DownloadManager.STATUS_FAILED:
                        msg = "";
                        switch (reason) {
                            case DownloadManager.ERROR_CANNOT_RESUME:
                                msg = "ERROR_CANNOT_RESUME";
                                break;
                            case DownloadManager.ERROR_FILE_ALREADY_EXISTS:
                                msg = "ERROR_FILE_ALREADY_EXISTS";
                                break;
                            case DownloadManager.ERROR_FILE_ERROR:
                                msg = "ERROR_FILE_ERROR";
                                break;
                            case DownloadManager.ERROR_UNKNOWN:
                                msg = "ERROR_UNKNOWN";
                                break;
                            case DownloadManager.ERROR_HTTP_DATA_ERROR:
                                msg = "ERROR_HTTP_DATA_ERROR";
                                break;
                            case DownloadManager.ERROR_TOO_MANY_REDIRECTS:
                                msg = "ERROR_TOO_MANY_REDIRECTS";
                                break;
                            case DownloadManager.ERROR_INSUFFICIENT_SPACE:
                                msg = "ERROR_INSUFFICIENT_SPACE";
                                break;
                            case DownloadManager.ERROR_DEVICE_NOT_FOUND:
                                msg = "ERROR_DEVICE_NOT_FOUND";
                                break;
                            case DownloadManager.ERROR_UNHANDLED_HTTP_CODE:
                                msg = "ERROR_UNHANDLED_HTTP_CODE";
                                break;
                            default:
                                break;
                        }
                        // Failed rows follow the same pattern, e.g. "FAILED:
                        // ERROR_INSUFFICIENT_SPACE".
                        msg = "FAILED: " + msg;
                        break;
                    case DownloadManager.STATUS_SUCCESSFUL:
                        msg = "SUCCESSFUL";
                        break;
                    default:
                        msg = error;
                        break;
                }

            }
            c.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return msg;
    }

    /**
     * Copy file.
     *
     * @param src the src
     * @param dst the dst
     * @return true, if successful
     */
    public boolean copyFile(File src, File dst) {

        // Returns true only when both channels opened and transferTo returned without an
        // exception. Errors while closing are printed but do not change the result.
        FileChannel inChannel = null;
        FileChannel outChannel = null;
        try {
            try {
                inChannel = new FileInputStream(src).getChannel();
                // FileOutputStream truncates an existing dst. If src opened but dst did not, the
                // finally block still closes the input channel.
                outChannel = new FileOutputStream(dst).getChannel();
            } catch (FileNotFoundException e) {

                Log.d(logtag, "inChannel/outChannel FileNotFoundException");
                e.printStackTrace();
                return false;
            }

            try {
                // Copies from position 0 through the full source size in a single call.
                inChannel.transferTo(0, inChannel.size(), outChannel);

            } catch (IllegalArgumentException e) {
                Log.d(logtag, "TransferTo IllegalArgumentException");
                e.printStackTrace();
                return false;
            } catch (NonReadableChannelException e) {
                Log.d(logtag, "TransferTo NonReadableChannelException");
                e.printStackTrace();
                return false;
            } catch (NonWritableChannelException e) {
                Log.d(logtag, "TransferTo NonWritableChannelException");
                e.printStackTrace();
                return false;
            } catch (ClosedByInterruptException e) {
                Log.d(logtag, "TransferTo ClosedByInterruptException");
                e.printStackTrace();
                return false;
            } catch (AsynchronousCloseException e) {
                Log.d(logtag, "TransferTo AsynchronousCloseException");
                e.printStackTrace();
                return false;
            } catch (ClosedChannelException e) {
                Log.d(logtag, "TransferTo ClosedChannelException");
                e.printStackTrace();
                return false;
            } catch (IOException e) {
                Log.d(logtag, "TransferTo IOException");
                e.printStackTrace();
                return false;
            }

        } finally {
            try {
                if (inChannel != null)
                    inChannel.close();
            } catch (IOException e) {

                e.printStackTrace();
            }
            try {
                if (outChannel != null)
                    outChannel.close();
            } catch (IOException e) {

                e.printStackTrace();
            }
        }

        return true;

    }

    private void saveQueue() {
        // Example: ids 12 and 15 are stored as "12,15"; fetchDownloadList splits on the same
        // comma.
        String queueString = Joiner.on(",").join(myQueue);
        PrefrenceHelper.saveDownloadIDs(this, queueString);
    }


    private static ArrayList<Long> fetchDownloadList(Context context) {
        // Any failure, such as a value that is not a number, ends parsing and returns the ids read
        // so far, which may be none.
        ArrayList<Long> myQueueAll = new ArrayList<Long>();
        try {
            String myQueueString = PrefrenceHelper.getDownloadIDs(context);
            List<String> myQueueStringList = Arrays.asList(myQueueString
                    .split(","));
            for (String myQueueLong : myQueueStringList) {
                myQueueAll.add(Long.parseLong(myQueueLong));
            }
        } catch (Exception e) {
        }
        return myQueueAll;

    }


    /**
     * An inner, non-static class, so it can call the service's startDownloadIfRequired, updateFile
     * and onStartCommand.
     */
    public final class MyDownloadReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            DownloadManager dm = (DownloadManager) context
                    .getSystemService(Context.DOWNLOAD_SERVICE);
            // When the static queue is null, e.g. in a new process, it is rebuilt from the ids
            // saved by saveQueue.
            if (myQueue == null) {
                myQueue = fetchDownloadList(context);
            }
            if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {

                DownloadManager.Query query = new DownloadManager.Query();

                // Each queued id is queried in order, and the first one found successful or failed
                // is handled before the method returns. One broadcast therefore handles at most
                // one download, and ids still pending or running are skipped.
                for (int i = 0; i < myQueue.size(); i++) {
                    query.setFilterById(myQueue.get(i));
                    Cursor c = dm.query(query);
                    if (c != null && c.moveToFirst()) {
                        int status = c.getInt(c
                                .getColumnIndex(DownloadManager.COLUMN_STATUS));
                        if (status == DownloadManager.STATUS_SUCCESSFUL) {
                            String uriString;
                            String tempFilePath;
                            // From API 24, reading COLUMN_LOCAL_FILENAME throws a
                            // SecurityException, so the path is taken from the file URI in
                            // COLUMN_LOCAL_URI instead.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                uriString = c
                                        .getString(c
                                                .getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));

                                Uri uri = Uri.parse(uriString);
                                tempFilePath = uri.getPath();
                            } else {
                                tempFilePath = c
                                        .getString(c
                                                .getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME));
                            }
                            // Update Files
                            updateFile(context, tempFilePath);

                            // The finished id is still in myQueue at this point, so the limit
                            // checks below count it; it is removed only after this block.
                            if (downloadList != null && downloadList.size() > 0) {

                                if (myQueue != null && myQueue.size() > 5) {
                                    Toast.makeText(context,
                                            "Max Numbers of Downloading count started",
                                            Toast.LENGTH_LONG).show();
                                } else {
                                    Log.v(TAG, "Downlaod started COMMAND");
                                    if (myQueue != null && myQueue.size() < 5) {


                                        // With Two vars inc index and repetetivelly check startDownload
                                        if (index >= listSize) {
                                            downloadList.clear();
                                            listFiles.clear();
                                            index = 0;
                                        } else {
                                            // Same start loop as in onStartCommand, sharing index
                                            // and listSize with it.
                                            while ((myQueue.size() <= 5 && index < listSize)) {

                                                String urlString = downloadList
                                                        .get(index).url;
                                                String nameString = downloadList
                                                        .get(index).name;

                                                String tempPath = downloadList
                                                        .get(index).tempPath;
                                                String localPath = downloadList
                                                        .get(index).localPath;


                                                if (nameString == null) {
                                                    nameString = "";
                                                }
                                                if (urlString != null
                                                        && !TextUtils
                                                        .isEmpty(urlString)) {

                                                    startDownloadIfRequired(
                                                            urlString,
                                                            tempPath,
                                                            localPath,
                                                            nameString);
                                                }
                                                index++;

                                            }
                                        }
                                    }
                                }

                            }
                            // The id is removed from the download manager and then from myQueue by
                            // position i, using the remove(int) overload.
                            dm.remove(myQueue.get(i));
                            // Listeners registered with LocalBroadcastManager for ACTION_NOTIFY
                            // are told that a download was handled.
                            LocalBroadcastManager
                                    .getInstance(context)
                                    .sendBroadcast(
                                            new Intent(DownloadService.ACTION_NOTIFY));

                            myQueue.remove(i);
                            c.close();
                            return;
                        } else if (status == DownloadManager.STATUS_FAILED) {
                            // Text of the form "Reason: <code>:<url>", built from the reason and
                            // uri columns.
                            String errorMsg = "Reason: "
                                    + c.getInt(c
                                    .getColumnIndex(DownloadManager.COLUMN_REASON))
                                    + ":"
                                    + c.getString(c
                                    .getColumnIndex(DownloadManager.COLUMN_URI));
                            DownloadPKGujErrorEvent(errorMsg);
                            Log.i("handleData()", "Reason: "
                                    + c.getInt(c
                                    .getColumnIndex(DownloadManager.COLUMN_REASON)));
                            // The status text is read before dm.remove below, while the row still
                            // exists; afterwards the lookup would find no row and return "Download
                            // Item Not Found".
                            Toast.makeText(
                                    context,
                                    CheckDwnloadStatus(dm,
                                            myQueue.get(i)), Toast.LENGTH_LONG)
                                    .show();
                            dm.remove(myQueue.get(i));
                            myQueue.remove(i);
                            c.close();
                            // A failed entry frees its place as well, so the pending entries are
                            // started the same way as in onStartCommand.
                            onStartCommand(null, 0, 0);
                            return;
                        }
                    }
                    // The cursor for a row that was not handled is closed before the next id is
                    // queried.
                    if (c != null)
                        c.close();
                }
            } else {
                try {
                    // Any other action is handled through the download id extra on the intent.
                    // Everything in this branch is inside the try, so a missing extra or column is
                    // only printed.
                    Cursor c = dm.query(new DownloadManager.Query()
                            .setFilterById(intent.getExtras().getLong(
                                    DownloadManager.EXTRA_DOWNLOAD_ID)));

                    if (c != null && c.moveToFirst()) {

                        if (c.getInt(c
                                .getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL) {
                            String tempFilePath;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                String uriString = c
                                        .getString(c
                                                .getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));

                                Uri uri = Uri.parse(uriString);
                                tempFilePath = uri.getPath();
                            } else {
                                tempFilePath = c
                                        .getString(c
                                                .getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME));
                            }

                            // A null path is not passed to UpdateFileTask, whose regex match would
                            // throw on it.
                            if (tempFilePath != null)
                                updateFile(context, tempFilePath);

                            // Long.valueOf selects remove(Object), so the id is removed by value
                            // rather than treated as a position.
                            myQueue.remove(Long.valueOf(intent.getExtras()
                                    .getLong(DownloadManager.EXTRA_DOWNLOAD_ID)));
                        }
                    }
                    if (c != null)
                        c.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Sets the topic id as a crash-report key, then logs a custom event carrying the topic id and
     * the message. It is called for failed downloads and for failed file moves.
     */
    public static void DownloadPKGujErrorEvent(String message) {
        Crashlytics.setInt("CHAPTER_ID", AppConstant.TOPIC_ID);
        Answers.getInstance().logCustom(new CustomEvent("DownloadPKGujErrorEvent")
                .putCustomAttribute("SUBJECT_STANDARD_ID", AppConstant.TOPIC_ID)
                .putCustomAttribute("message", message));
    }

}
