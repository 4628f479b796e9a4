package analytics.tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.google.firebase.crashlytics.internal.common.d;
import com.zenralix.matrix.server.MatrixServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import backlog.RateUsBinding;

/**
 * Events the app reports from its start are kept in the backlog and go to the server in batches
 * of 50 when the network comes up; a failed upload keeps them for the next run.
 */
@RunWith(RobolectricTestRunner.class)
public class DataSyncManagerTest {
    private Application app;
    private EventTracker backlog;

    @Test
    public void eventsReportedByTheAppArriveWholeAfterAFailedRun() throws Exception {
        MatrixServer server = MatrixServer.start();
        server.reset();
        app = ApplicationProvider.getApplicationContext();
        backlog = backlog();
        assertNotNull(backlog.uploader);
        for (int i = 0; i < 60; i++) {
            d.S(null, "e" + i, Collections.singletonMap("n", i));
        }

        server.failWithHttpCode = 500;
        uploadOnConnectivityChange(app);
        assertTrue(server.events.isEmpty());
        assertEquals(60, recordsLeft("e\\d+"));

        server.failWithHttpCode = 0;
        uploadOnConnectivityChange(app);
        List<JSONObject> ours = new ArrayList<>();
        for (JSONObject event : server.events) {
            if (event.getString("#event_name").matches("e\\d+")) ours.add(event);
        }
        assertEquals(60, ours.size());
        for (int i = 0; i < 60; i++) {
            assertEquals("e" + i, ours.get(i).getString("#event_name"));
            assertEquals(String.valueOf(i), ours.get(i).getJSONObject("properties").getString("n"));
            assertEquals("Android", ours.get(i).getJSONObject("properties").getString("#os"));
        }
        for (int size : server.eventBatches) assertTrue(size <= 50);
        assertEquals(0, recordsLeft("e\\d+"));
    }

    /** The backlog that MCApp's start makes when it hands the tracker its options on its init thread. */
    public static EventTracker backlog() throws InterruptedException {
        for (long end = System.currentTimeMillis() + 20000; EventTracker.instance == null && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
        }
        return EventTracker.instance;
    }

    /** Shared by the tests of tracked events: the network comes up and the backlog goes to the server. */
    public static void uploadOnConnectivityChange(Application app) throws Exception {
        EventTracker backlog = backlog();
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        // The uploader's one thread runs its tasks in order: this one ends after the upload run.
        backlog.uploader.executor.submit(() -> { }).get(20, TimeUnit.SECONDS);
    }

    /** How many events of that name the server has got. */
    public static int uploaded(MatrixServer server, String name) throws Exception {
        int n = 0;
        synchronized (server.events) {
            for (JSONObject event : server.events) if (name.equals(event.getString("#event_name"))) n++;
        }
        return n;
    }

    /** How many events whose names match are waiting in the backlog on disk. */
    public static int recordsLeft(String names) throws Exception {
        int count = 0;
        for (File file : ((File) backlog().storage.directory).listFiles()) {
            String name = new JSONObject(new String(RateUsBinding.readResult(file).data)).optString("#event_name");
            if (name.matches(names)) count++;
        }
        return count;
    }
}
