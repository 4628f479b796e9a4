package com.welrivo.smart.alban.function.recall;

import static com.welrivo.smart.alban.function.recall.RecallNotificationTest.awaitOne;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.welrivo.smart.alban.function.recall.manager.entity.RecallContentEntity;
import com.zenralix.matrix.server.MatrixServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The phone's screen-off broadcast, from the app's start: DeviceStateMonitor hears it, the global
 * ads SDK sends it as a trigger, and the recall notification shows the server's content. A class of
 * its own: the monitor is registered by the process's first app.
 */
@RunWith(RobolectricTestRunner.class)
public class RecallBroadcastTest {
    @Test
    public void screenOffBroadcastPostsTheServersContent() throws Exception {
        RecallNotificationTest.app = ApplicationProvider.getApplicationContext();
        shadowOf(RecallNotificationTest.app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        MatrixServer server = MatrixServer.start();
        server.reset();
        shadowOf(Looper.getMainLooper()).idle();

        RecallNotificationTest.app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));

        Intent tap = shadowOf(awaitOne().contentIntent).getSavedIntent();
        assertEquals("Junk files found", ((RecallContentEntity) tap.getParcelableExtra("key_content_extra")).title);
        assertTrue(server.paths.toString(), server.paths.stream().anyMatch(p -> p.endsWith("/tool-api/notification")));
    }
}
