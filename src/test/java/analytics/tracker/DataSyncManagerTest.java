package analytics.tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.zenralix.matrix.server.MatrixServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

/** Stored events go to the server in batches of 50 when the network comes up. */
@RunWith(RobolectricTestRunner.class)
public class DataSyncManagerTest {
    private Application app;
    private MatrixServer server;
    private EventTracker tracker;
    private File backlog;

    @Before
    public void setUp() throws Exception {
        app = ApplicationProvider.getApplicationContext();
        com.bumptech.glide.d.a = app;
        server = MatrixServer.start();
        server.reset();
        tracker = new EventTracker(app);
        backlog = (File) tracker.storage.directory;
        // 60 track events in the backlog's record format: the type code (0), then the event JSON.
        for (int i = 0; i < 60; i++) {
            try (DataOutputStream out = new DataOutputStream(new FileOutputStream(new File(backlog, String.valueOf(i))))) {
                out.writeInt(0);
                out.write(new JSONObject().put("#type", "track").put("#event_name", "e" + i)
                        .put("properties", new JSONObject().put("n", i)).toString().getBytes());
            }
        }
    }

    private void uploadOnConnectivityChange() throws Exception {
        DataSyncManager manager = new DataSyncManager(app, server.baseUrl(), "app", tracker.storage, tracker.uploadLock);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        manager.executor.shutdown();
        assertTrue(manager.executor.awaitTermination(20, TimeUnit.SECONDS));
    }

    @Test
    public void aBatchOfEventsArrivesWhole() throws Exception {
        uploadOnConnectivityChange();

        assertEquals(Arrays.asList(50, 10), server.eventBatches);
        for (int i = 0; i < 60; i++) {
            JSONObject event = server.events.get(i);
            assertEquals("e" + i, event.getString("#event_name"));
            assertEquals(i, event.getJSONObject("properties").getInt("n"));
        }
        assertEquals(0, backlog.list().length);
    }

    @Test
    public void aFailedUploadKeepsTheEventsForTheNextRun() throws Exception {
        server.failWithHttpCode = 500;
        uploadOnConnectivityChange();

        assertTrue(server.events.isEmpty());
        assertEquals(60, backlog.list().length);
    }
}
