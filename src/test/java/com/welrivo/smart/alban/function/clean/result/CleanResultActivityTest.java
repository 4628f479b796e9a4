/*
 * Drives the clean-result page end to end under Robolectric: a launcher call from a plain host
 * activity produces an intent, and the test builds CleanResultActivity from that intent and reads
 * its Compose UI through the semantics tree. The helpers form one path: find walks the decor view
 * for the Compose root, nodes collects its semantics nodes, texts flattens their Text values, and
 * click invokes the first matching node's onClick action. The page's steps wait on coroutine
 * delays that run on the real clock, so waitForText alternates main-looper idling with real sleeps
 * until a given text appears. open must come first, since it returns the set-up page the other
 * helpers read.
 */
package com.welrivo.smart.alban.function.clean.result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsOwnerKt;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;

import com.welrivo.smart.alban.R;
import com.welrivo.smart.alban.function.base.FunctionType;
import com.welrivo.smart.alban.function.clean.MaxCCleanActivity;
import com.welrivo.smart.alban.function.clean.notification.MaxCNotificationCleanActivity;
import com.welrivo.smart.alban.function.flowmonitor.MaxCFlowSortActivity;
import com.welrivo.smart.alban.function.main.ComposeNodes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;

@RunWith(RobolectricTestRunner.class)
public class CleanResultActivityTest {

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void resultPageShowsHeaderPerFunctionAndRoutesARecommendation() {
        Application app = ApplicationProvider.getApplicationContext();
        // The launcher takes a FragmentActivity to start from, so an empty one is built and set up
        // only to serve as that host.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        // Junk clean ends with a size header, after the cleaning step.
        CleanResultActivity junk = open(app, host, FunctionType.GARBAGE_CLEAN, new CleanResultSizedHeader(2_500_000L, R.string.kq), 0);
        // The junk page reaches its size header only after the cleaning step, so the test polls
        // for the header's label instead of reading the texts once.
        List<String> texts = waitForText(junk, app.getString(R.string.kq));
        // The 2,500,000 bytes must appear as a number node "2.5" and a separate unit node "MB";
        // this holds only for 1000-based units, since dividing by 1,048,576 would give about 2.38.
        assertTrue(texts.toString(), texts.contains("2.5") && texts.contains("MB"));
        assertTrue(texts.toString(), texts.contains(app.getString(R.string.kq)));
        // m_ is the recommendation that routes to MaxCCleanActivity (see the mapping below), so
        // the junk page must not offer it.
        assertFalse(texts.contains(app.getString(R.string.m_)));

        // A file page ends with a count header, shown at once; a tapped recommendation opens its
        // function through the router.
        CleanResultActivity files = open(app, host, FunctionType.FILE_MANAGER_IMAGE, new CleanResultCountHeader(3, R.string.a3), 2);
        texts = waitForText(files, app.getString(R.string.a3));
        assertTrue(texts.toString(), texts.contains("3"));
        assertTrue(texts.toString(), texts.contains(app.getString(R.string.a3)));
        // Takes whichever recommendation title is on screen, checking m_, then ki, and otherwise
        // m9; the same order picks the expected target below.
        String title = texts.contains(app.getString(R.string.m_)) ? app.getString(R.string.m_)
                : texts.contains(app.getString(R.string.ki)) ? app.getString(R.string.ki) : app.getString(R.string.m9);
        // The action button shows either m4 or m6, so the label is chosen from what is on screen
        // before checking that it is drawn on a button.
        String button = app.getString(texts.contains(app.getString(R.string.m4)) ? R.string.m4 : R.string.m6);
        assertTrue(ComposeNodes.drawnOnButton(files, button));
        click(files, title);
        // getNextStartedActivity removes the intent it returns, and open already took the intent
        // for the result page, so this one is the router's.
        Intent next = shadowOf(app).getNextStartedActivity();
        String expected = title.equals(app.getString(R.string.m_)) ? MaxCCleanActivity.class.getName()
                : title.equals(app.getString(R.string.ki)) ? MaxCNotificationCleanActivity.class.getName()
                : MaxCFlowSortActivity.class.getName();
        assertEquals(expected, next.getComponent().getClassName());
        // The recommend flag must be set on every route except the m9 one, which is exempt.
        assertTrue(next.getBooleanExtra("key_is_from_recommend", false) || title.equals(app.getString(R.string.m9)));
        assertTrue(files.isFinishing());
    }

    /**
     * Launches the result page for one function type, header and step, then checks that the
     * completion callback ran and that the started intent targets CleanResultActivity before
     * building the activity from it.
     */
    private static CleanResultActivity open(Application app, FragmentActivity host, FunctionType type, CleanResultHeader header, int step) {
        // A one-element array lets the lambda record the call, since a local boolean captured by a
        // lambda cannot be assigned.
        boolean[] called = {false};
        CleanResultLauncher.launch(host, type, header, false, false, step, () -> called[0] = true);
        // Gives the launcher 3 s of looper time to run its callback and start the activity before
        // anything is asserted.
        idle(3000);
        assertTrue(called[0]);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(CleanResultActivity.class.getName(), intent.getComponent().getClassName());
        CleanResultActivity page = Robolectric.buildActivity(CleanResultActivity.class, intent).setup().get();
        // Another 6 s of looper time lets the page's first steps run before the caller looks for
        // text.
        idle(6000);
        return page;
    }

    /** The page's steps wait with coroutine delays, which run on the real clock. */
    private static List<String> waitForText(FragmentActivity activity, String text) {
        List<String> texts = texts(activity);
        // At most 200 rounds, each with 100 ms of looper time and a 30 ms real sleep, so a missing
        // text fails the caller's assertion after about 20 s of looper time and at least 6 s of
        // real time.
        for (int i = 0; i < 200 && !texts.contains(text); i++) {
            idle(100);
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                // An interrupt becomes a test failure rather than a silent early return with stale
                // texts.
                throw new AssertionError(e);
            }
            texts = texts(activity);
        }
        return texts;
    }

    private static void idle(long ms) {
        // Advances in 100 ms steps, so time that is not a multiple of 100 rounds up: 250 runs
        // steps at t = 0, 100 and 200, 300 ms in all.
        for (long t = 0; t < ms; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private static List<SemanticsNode> nodes(FragmentActivity activity) {
        // find returns null when no Compose root is in the window, and assertNotNull then fails
        // before the cast result is used.
        RootForTest root = (RootForTest) find(activity.getWindow().getDecorView());
        assertNotNull(root);
        return SemanticsOwnerKt.getAllSemanticsNodes(root.getSemanticsOwner(), true, true);
    }

    private static List<String> texts(FragmentActivity activity) {
        List<String> out = new ArrayList<>();
        for (SemanticsNode node : nodes(activity)) {
            // Nodes without a Text property yield null and are skipped; a node with several text
            // parts adds each part.
            List<?> text = node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getText(), () -> null);
            if (text != null) for (Object t : text) out.add(t.toString());
        }
        return out;
    }

    private static void click(FragmentActivity activity, String label) {
        for (SemanticsNode node : nodes(activity)) {
            List<?> text = node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getText(), () -> null);
            // The label is matched as a substring of the list's string form, so the first
            // clickable node in tree order whose text contains it wins.
            if (text != null && text.toString().contains(label)
                    && node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) {
                Function0<?> action = node.getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction();
                action.invoke();
                // Idles after the click so the action's navigation and finish have run before the
                // caller checks the started intent.
                idle(500);
                return;
            }
        }
        throw new AssertionError("no clickable " + label);
    }

    /**
     * Depth-first search that returns the first view implementing RootForTest, or null when the
     * tree has none.
     */
    private static View find(View view) {
        if (view instanceof RootForTest) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
