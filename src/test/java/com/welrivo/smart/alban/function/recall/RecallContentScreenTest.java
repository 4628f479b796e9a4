/*
 * Drives the recall test screen from end to end: it fills the app's kept server contents and the
 * global ads scene list, opens the content screen from the test screen, and checks that the
 * scene's single server content is listed and selected, and that Send posts a recall notification
 * carrying it. The shared helpers runFor and recallNotifications read RecallNotificationTest.app,
 * so the test assigns it before anything else.
 */
package com.welrivo.smart.alban.function.recall;

import static com.welrivo.smart.alban.function.recall.RecallNotificationTest.recallNotifications;
import static com.welrivo.smart.alban.function.recall.RecallNotificationTest.runFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.welrivo.smart.alban.R;
import com.welrivo.smart.alban.function.clean.MaxCCleanActivity;
import com.welrivo.smart.alban.function.recall.manager.RecallPolicyParser;
import com.welrivo.smart.alban.function.recall.manager.entity.RecallContentEntity;
import com.zenralix.matrix.server.MatrixServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import prefs.PreferenceFactory;
import prefstore.PreferencePage;
import utils.ActivityUtils;

/** The recall test screen opens the content screen: a scene's server contents are listed and Send posts one. */
@RunWith(RobolectricTestRunner.class)
public class RecallContentScreenTest {
    @Test
    public void sceneContentsAreListedAndSendPostsTheSelected() throws Exception {
        RecallNotificationTest.app = ApplicationProvider.getApplicationContext();
        shadowOf(RecallNotificationTest.app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        MatrixServer.start().reset();
        // Idling the main looper lets the app's start work that is queued there finish before the
        // test reaches the recall singletons.
        shadowOf(Looper.getMainLooper()).idle();
        // The app has kept the server's contents; the global ads config names the scenes.
        RecallPolicyParser.getInstance().refresh();
        // Polls at most 50 times in steps of 100 ms, about 5 s of main-looper time, and stops as
        // soon as the repository holds the server's notification infos.
        for (int i = 0; i < 50 && ActivityUtils.recallRepository().getNotificationInfos().isEmpty(); i++) runFor(100);
        // commit writes synchronously, so the scene list is stored before the test screen reads
        // it.
        PreferenceFactory.getInstance(RecallNotificationTest.app).getPreferences("GlobalAds").edit()
                .putString("scenes", PreferencePage.encodeStringArray(new String[]{"$screen_off$_test", "$unlock$_test"})).commit();

        MaxCRecallTestActivity testScreen = Robolectric.buildActivity(MaxCRecallTestActivity.class).setup().get();
        testScreen.findViewById(R.id.xh).performClick();
        // The click only records the start; the content screen is built by hand from the recorded
        // Intent.
        Intent open = shadowOf(testScreen).getNextStartedActivity();
        MaxCRContentUtilActivity page = Robolectric.buildActivity(MaxCRContentUtilActivity.class, open).setup().get();
        // The adapter fills in the background; this waits at most 30 steps of 100 ms for its first
        // item.
        for (int i = 0; i < 30 && page.getContentAdapter().getItemCount() == 0; i++) runFor(100);

        assertEquals(1, page.getContentAdapter().getItemCount());
        // Send posts selectedItem, so this fixes which content the notification must carry.
        assertEquals("c_junk_1", page.getContentAdapter().selectedItem.contentId);

        page.getBinding().sendButton.performClick();
        for (int i = 0; i < 50 && recallNotifications().isEmpty(); i++) runFor(100);

        assertEquals(1, recallNotifications().size());
        Intent tap = shadowOf(recallNotifications().get(0).contentIntent).getSavedIntent();
        assertEquals(MaxCCleanActivity.class.getName(), tap.getStringExtra("key_recall_target_activity"));
        assertEquals("Junk files found", ((RecallContentEntity) tap.getParcelableExtra("key_content_extra")).title);
    }
}
