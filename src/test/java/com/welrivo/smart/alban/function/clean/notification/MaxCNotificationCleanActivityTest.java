/*
 * Tests the notification clean feature through MaxCNotificationCleanerObserverService and
 * MaxCNotificationCleanActivity. With listener access, notifications added to the service's shadow
 * are listed in the details fragment under per-app header rows, and clicking the clean text
 * removes them all before the result page opens. getNotificationsByPackage leaves out ongoing
 * notifications, the app's own, and at least one other package. A posted notification with a
 * particular text is reposted on its own channel with the source's content intent. Without access
 * the guide fragment shows. The service keeps a Companion instance, which tearDown clears after
 * each test.
 */
package com.welrivo.smart.alban.function.clean.notification;

import static com.welrivo.smart.alban.function.clean.garbage.JunkCleanTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfiguration;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsOwnerKt;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.welrivo.smart.alban.R;
import com.welrivo.smart.alban.function.base.FunctionType;
import com.welrivo.smart.alban.function.clean.notification.service.MaxCNotificationCleanerObserverService;
import com.welrivo.smart.alban.function.clean.result.CleanResultRecallHeader;
import com.welrivo.smart.alban.function.main.ComposeNodes;
import com.welrivo.smart.alban.function.main.utils.FunctionRouteHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowNotificationListenerService;

import java.util.List;

import kotlin.jvm.functions.Function0;
import model.NotificationItem;

@RunWith(RobolectricTestRunner.class)
public class MaxCNotificationCleanActivityTest {
    private final Application app = ApplicationProvider.getApplicationContext();

    @After
    public void tearDown() {
        // Clears the static instance left by setupService; withoutAccessTheGuideShows depends on
        // it being null.
        MaxCNotificationCleanerObserverService.Companion.setInstance(null);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void withAccessTheScanListsNotificationsByAppAndCleanRemovesThem() throws Exception {
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        ComponentName listenerName = new ComponentName(app, MaxCNotificationCleanerObserverService.class);
        // Access is marked in two places: the NotificationManager shadow and the secure setting
        // enabled_notification_listeners, which holds the flattened component name.
        shadowOf(manager).setNotificationListenerAccessGranted(listenerName, true);
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners", listenerName.flattenToString());
        MaxCNotificationCleanerObserverService service = Robolectric.setupService(MaxCNotificationCleanerObserverService.class);
        // setupService only creates the service, so onListenerConnected is called directly to make
        // it act as connected.
        service.onListenerConnected();
        ShadowNotificationListenerService listener = shadowOf(service);
        // Three notifications from two packages: com.example.chat with ids 1 and 2, and
        // com.example.news with id 3.
        listener.addActiveNotification("com.example.chat", 1, notification("Hi"));
        listener.addActiveNotification("com.example.chat", 2, notification("Hello"));
        listener.addActiveNotification("com.example.news", 3, notification("Headline"));

        MaxCNotificationCleanActivity activity = launch();
        // Waits until the fragment in R.id.hk is a NotificationDetailsFragment with a non-empty
        // items list; an empty list counts as not ready.
        NotificationDetailsFragment details = waitFor(() -> {
            Fragment f = activity.getSupportFragmentManager().findFragmentById(R.id.hk);
            return f instanceof NotificationDetailsFragment && !((NotificationDetailsFragment) f).getItemsState().getValue().isEmpty()
                    ? (NotificationDetailsFragment) f : null;
        });
        List<NotificationItem> items = details.getItemsState().getValue();
        // 5 rows are 3 notifications plus 2 header rows, one for each package.
        assertEquals(5, items.size());
        // Each app's rows follow one header row that carries only the app.
        for (int i = 0; i < items.size(); i++) {
            NotificationItem item = items.get(i);
            if (item.getStatusBarNotification() == null) {
                String app = item.getGroup();
                int count = app.equals("com.example.chat") ? 2 : 1;
                for (int j = 1; j <= count; j++) {
                    assertEquals(app, items.get(i + j).getStatusBarNotification().getPackageName());
                }
                i += count;
            }
        }
        // The count text counts notifications, not rows, so it reads 3 rather than 5.
        assertEquals("3", details.getCountText().getValue());

        // The text is checked with ComposeNodes.drawnOnButton before clickText clicks the node
        // that carries the same text.
        assertTrue(ComposeNodes.drawnOnButton(activity, app.getString(R.string.k2)));
        clickText(details.getView(), app.getString(R.string.k2));
        // Returns Boolean.TRUE because waitFor treats null as not ready; the wait ends once the
        // service has no active notifications left.
        waitFor(() -> service.getActiveNotifications().length == 0 ? Boolean.TRUE : null);
        // Then the result page.
        Intent result = waitFor(() -> shadowOf(activity).getNextStartedActivity());
        assertEquals("com.welrivo.smart.alban.function.clean.result.CleanResultActivity", result.getComponent().getClassName());
        assertEquals(3, ((CleanResultRecallHeader) result.getParcelableExtra("clean_result_header")).titleResId);
    }

    @Test
    public void ongoingExcludedAndOwnNotificationsAreLeftOut() {
        // No listener access is set up in this test; getNotificationsByPackage is called on the
        // service directly.
        MaxCNotificationCleanerObserverService service = Robolectric.setupService(MaxCNotificationCleanerObserverService.class);
        service.onListenerConnected();
        ShadowNotificationListenerService listener = shadowOf(service);
        Notification ongoing = notification("Playing");
        // Sets the ongoing flag on top of the builder's flags, so the music notification counts as
        // ongoing.
        ongoing.flags |= Notification.FLAG_ONGOING_EVENT;
        listener.addActiveNotification("com.example.music", 1, ongoing);
        listener.addActiveNotification("com.tencent.mm", 2, notification("WeChat"));
        listener.addActiveNotification(app.getPackageName(), 3, notification("Own"));
        listener.addActiveNotification("com.example.news", 4, notification("Headline"));

        java.util.Map<String, List<NotificationItem>> byApp = service.getNotificationsByPackage();
        // Of the four packages only com.example.news is kept; the ongoing one, com.tencent.mm and
        // the app's own are all left out.
        assertEquals(java.util.Collections.singleton("com.example.news"), byApp.keySet());
        // The one news notification yields two items for its package.
        assertEquals(2, byApp.get("com.example.news").size());
    }

    @Test
    public void redPacketNotificationIsRepostedWithTheSourceIntent() {
        ComponentName listenerName = new ComponentName(app, MaxCNotificationCleanerObserverService.class);
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners", listenerName.flattenToString());
        MaxCNotificationCleanerObserverService service = Robolectric.setupService(MaxCNotificationCleanerObserverService.class);
        // The test compares this exact PendingIntent with the contentIntent of the repost.
        // FLAG_IMMUTABLE is required on API 31 and above.
        PendingIntent source = PendingIntent.getActivity(app, 7, new Intent("open.chat"), PendingIntent.FLAG_IMMUTABLE);
        Notification posted = new Notification.Builder(app, "test").setContentTitle("Friend").setContentText("[\u5fae\u4fe1\u7ea2\u5305] Best wishes")
                .setContentIntent(source).setSmallIcon(android.R.drawable.ic_dialog_info).build();
        shadowOf(service).addActiveNotification("com.tencent.mm", 1, posted);

        // The notification is read back from the service, so onNotificationPosted receives the
        // StatusBarNotification that the shadow built.
        service.onNotificationPosted(service.getActiveNotifications()[0]);

        // The repost is looked up by id 10001; if it is missing, alert is null and the next line
        // throws.
        Notification alert = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(10001);
        assertEquals("red_packet_notify_channel", alert.getChannelId());
        assertEquals(source, alert.contentIntent);
    }

    @Test
    public void withoutAccessTheGuideShows() throws Exception {
        MaxCNotificationCleanActivity activity = launch();
        // Runs pending main-looper work so fragment transactions have committed before R.id.hk is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.hk) instanceof NotificationGuideFragment);
        assertNull(MaxCNotificationCleanerObserverService.Companion.getInstance());
    }

    /**
     * Routes to the activity and checks that the started intent targets
     * MaxCNotificationCleanActivity before building the activity from that same intent;
     * getNextStartedActivity takes the intent off the queue.
     */
    private MaxCNotificationCleanActivity launch() {
        // the manager grid opens it from an activity
        FunctionRouteHelper.startFunctionPage(org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup().get(), FunctionType.NOTIFY_CLEAN, "home", false, false);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(MaxCNotificationCleanActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(MaxCNotificationCleanActivity.class, intent).setup().get();
    }

    private Notification notification(String title) {
        // Every test notification uses the test channel id, the given title and the platform's
        // info icon.
        return new Notification.Builder(app, "test").setContentTitle(title).setSmallIcon(android.R.drawable.ic_dialog_info).build();
    }

    /** Performs the click action of the Compose node showing text. */
    @SuppressWarnings("unchecked")
    private static void clickText(View root, String text) {
        // Without a Compose root there are no semantics nodes to search, so the test stops at the
        // assertion.
        ViewRootForTest compose = findComposeRoot(root);
        assertNotNull(compose);
        for (SemanticsNode node : SemanticsOwnerKt.getAllSemanticsNodes(compose.getSemanticsOwner(), true, true)) {
            SemanticsConfiguration config = node.getConfig();
            // Matches the first node in the returned order that has both text and an onClick
            // action and whose text contains the string, so a longer label that includes it also
            // matches.
            if (config.contains(SemanticsProperties.INSTANCE.getText()) && config.contains(SemanticsActions.INSTANCE.getOnClick())
                    && config.get(SemanticsProperties.INSTANCE.getText()).toString().contains(text)) {
                ((AccessibilityAction<Function0<Boolean>>) config.get(SemanticsActions.INSTANCE.getOnClick())).getAction().invoke();
                return;
            }
        }
        throw new AssertionError("no clickable " + text);
    }

    /**
     * Depth-first search that returns the first ViewRootForTest in child order, or null when the
     * tree has none.
     */
    private static ViewRootForTest findComposeRoot(View view) {
        if (view instanceof ViewRootForTest) {
            return (ViewRootForTest) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ViewRootForTest found = findComposeRoot(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

}
