/*
 * Checks that loop type 3 re-posts the recall notification with a different server content. Before
 * the app's start work runs, a second screen_off content is added to the local server's English
 * list, and page_recall preferences set the loop type, two notifications per trigger and content
 * config 2. A screen_off trigger then posts one notification. After 5.5 s of main-looper time, the
 * recall notification posted at that point must carry a content id different from the first one.
 */
package com.welrivo.smart.alban.function.recall;

import static com.welrivo.smart.alban.function.recall.RecallNotificationTest.awaitOne;
import static com.welrivo.smart.alban.function.recall.RecallNotificationTest.recallNotifications;
import static com.welrivo.smart.alban.function.recall.RecallNotificationTest.runFor;
import static com.welrivo.smart.alban.function.recall.RecallNotificationTest.trigger;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.welrivo.smart.alban.function.recall.manager.entity.RecallContentEntity;
import com.zenralix.matrix.server.MatrixServer;
import com.zenralix.notification.nano.RecallProto;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import prefs.PreferenceFactory;

/** The heads-up loop (key_rc_notification_lp_type 3) re-posts the scene's next server content. */
@RunWith(RobolectricTestRunner.class)
public class RecallHeadsUpLoopTest {
    @Test
    public void headsUpLoopRepostsWithTheNextContent() throws Exception {
        RecallNotificationTest.app = ApplicationProvider.getApplicationContext();
        shadowOf(RecallNotificationTest.app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        MatrixServer server = MatrixServer.start();
        server.reset();
        // Same scene and language as a screen_off content, with its own contentId so the two posts
        // can be told apart.
        RecallProto.NotificationInfo second = new RecallProto.NotificationInfo();
        second.contentId = "c_junk_2";
        second.scene = "screen_off";
        second.title = "Free up more space";
        second.content = "Old caches are back";
        second.action = "cleaner/junk_clean";
        second.language = "en";
        second.mode = new int[]{3};
        second.notificationTemplate = new String[]{"notification_160_style1"};
        // The content must be on the server before the app fetches its contents.
        server.contents.get("en").add(second);
        PreferenceFactory.getInstance(RecallNotificationTest.app).getPreferences("page_recall").edit()
                .putInt("key_rc_notification_lp_type", 3)
                .putInt("rc_ntf_count_every_trigger", 2)
                .putInt("rc_ntf_content_config", 2)
                .putBoolean("rc_f_notify_wh_on_f", true)
                .apply();
        // The preferences are applied before this idle, so the start work queued on the main
        // looper already sees them.
        shadowOf(Looper.getMainLooper()).idle();

        trigger("screen_off");
        Notification first = awaitOne();
        String firstContent = ((RecallContentEntity) shadowOf(first.contentIntent).getSavedIntent()
                .getParcelableExtra("key_content_extra")).contentId;
        // runFor moves in 100 ms steps, so this is 55 steps, just past the 5 s minimum interval
        // named in RecallNotificationTest.
        runFor(5500);

        // get(0) throws if no recall notification is posted at this point.
        Notification next = recallNotifications().get(0);
        String nextContent = ((RecallContentEntity) shadowOf(next.contentIntent).getSavedIntent()
                .getParcelableExtra("key_content_extra")).contentId;
        assertNotEquals(firstContent, nextContent);
    }
}
