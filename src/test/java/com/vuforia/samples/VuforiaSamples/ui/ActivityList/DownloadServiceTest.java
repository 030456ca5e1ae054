/*
 * Tests DownloadService against the shadowed DownloadManager, using its static queue, index and
 * download list. setUp resets that static state so each test starts empty. start fills the list
 * from pairs of name and temp file and starts the service. mark sets the status of the first
 * queued request, and receive sends a completion broadcast to the service's own receiver. The
 * tests cover queuing, moving a finished file, stopping with nothing queued, and reporting a
 * failure.
 */
package com.vuforia.samples.VuforiaSamples.ui.ActivityList;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.vuforia.samples.VuforiaSamples.ui.ActivityList.util.DownloadModel;
import com.vuforia.samples.VuforiaSamples.ui.ActivityList.util.PrefrenceHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class DownloadServiceTest {
    private Application app;
    private DownloadManager dm;
    private File dir;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        dm = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        dir = app.getExternalFilesDir(null);
        // These fields are static, so values left by an earlier test would leak into the next one
        // without this reset.
        DownloadService.myQueue = null;
        DownloadService.index = 0;
        DownloadService.downloadList = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /**
     * Arguments come in pairs of name and temp file name. The URL and final path use the pair's
     * start index i, so the first pair ends at final/0 and the second at final/2.
     */
    private DownloadService start(String... nameAndTemp) {
        for (int i = 0; i < nameAndTemp.length; i += 2) {
            DownloadModel m = new DownloadModel();
            m.url = "http://localhost/" + i;
            m.name = nameAndTemp[i];
            m.tempPath = new File(dir, nameAndTemp[i + 1]).getPath();
            m.localPath = new File(dir, "final/" + i).getPath();
            DownloadService.downloadList.add(m);
        }
        // Start flags 0 and start id 1; queuing happens inside startCommand.
        return Robolectric.buildService(DownloadService.class).create().startCommand(0, 1).get();
    }

    private long mark(int status) {
        // The first queued id; giving its shadow request a status makes the next receive see it as
        // finished or failed.
        long id = DownloadService.myQueue.get(0);
        shadowOf(shadowOf(dm).getRequest(id)).setStatus(status);
        return id;
    }

    private void receive(DownloadService s) {
        // The receiver is an inner class, so it is built on this service instance.
        s.new MyDownloadReceiver().onReceive(app, new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void queuesEachDownloadWithDestinationAndTitle() {
        // A null name makes the title come from the temp file name without its _tmp ending, so
        // b.pdf_tmp gives b.pdf.
        start("Rhyme", "a_tmp", null, "b.pdf_tmp");
        long a = DownloadService.myQueue.get(0), b = DownloadService.myQueue.get(1);
        DownloadManager.Request ra = shadowOf(dm).getRequest(a), rb = shadowOf(dm).getRequest(b);
        assertEquals(Uri.fromFile(new File(dir, "a_tmp")), shadowOf(ra).getDestination());
        assertEquals("Rhyme", shadowOf(ra).getTitle());
        assertEquals("b.pdf", shadowOf(rb).getTitle());
        // Download ids are saved comma-joined in queue order.
        assertEquals(a + "," + b, PrefrenceHelper.getDownloadIDs(app));
    }

    @Test
    public void completedDownloadMovesFileAndNotifies() throws Exception {
        DownloadService s = start("Rhyme", "a_tmp");
        File temp = new File(dir, "a_tmp");
        Files.write(temp.toPath(), "pdf".getBytes());
        final boolean[] notified = {false};
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent i) {
                notified[0] = true;
            }
        }, new IntentFilter(DownloadService.ACTION_NOTIFY));
        // On success the temp file is moved to final/0, its saved path mapping is removed, a local
        // ACTION_NOTIFY broadcast is sent, and the queue empties.
        mark(DownloadManager.STATUS_SUCCESSFUL);
        receive(s);
        assertFalse(temp.exists());
        assertEquals("pdf", new String(Files.readAllBytes(new File(dir, "final/0").toPath())));
        assertNull(PrefrenceHelper.getActualPath(app, temp.getAbsolutePath()));
        assertTrue(notified[0]);
        assertTrue(DownloadService.myQueue.isEmpty());
    }

    @Test
    public void serviceWithNothingQueuedStopsCleanly() {
        // An empty download list must get through create, start and destroy without throwing.
        Robolectric.buildService(DownloadService.class).create().startCommand(0, 1).destroy();
    }

    @Test
    public void failedDownloadShowsItsReason() {
        DownloadService s = start("Rhyme", "a_tmp");
        long id = mark(DownloadManager.STATUS_FAILED);
        // The reason is read before receive, because receive removes the request.
        String reason = DownloadService.CheckDwnloadStatus(dm, id);
        receive(s);
        // A failed download with no reason text gives just the prefix, which is also the toast
        // text.
        assertEquals("FAILED: ", reason);
        assertEquals(reason, ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(dm).getRequest(id));
    }
}
