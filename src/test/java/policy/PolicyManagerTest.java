package policy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.zenralix.matrix.server.MatrixServer;
import com.zenralix.mpsp.nano.PreferenceProto;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

import prefs.PreferenceFactory;
import prefs.PreferenceHub;

/** The policy that MCApp's start asks for, and what the app keeps of it. */
@RunWith(RobolectricTestRunner.class)
public class PolicyManagerTest {
    private Application app;
    private MatrixServer server;

    @Before
    public void setUp() throws Exception {
        app = ApplicationProvider.getApplicationContext();
        server = MatrixServer.start();
    }

    private static PreferenceProto.PreferenceItem item(String page, String key, boolean value, boolean overwrite) {
        PreferenceProto.PreferenceItem item = new PreferenceProto.PreferenceItem();
        item.page = page;
        item.key = key;
        item.valueType = PreferenceProto.PreferenceItem.TYPE_BOOLEAN;
        item.boolValue = value;
        item.overwrite = overwrite;
        return item;
    }

    private static PreferenceProto.PreferenceStorage policy(long version, PreferenceProto.PreferenceItem... items) {
        PreferenceProto.PreferenceStorage storage = new PreferenceProto.PreferenceStorage();
        storage.version = version;
        storage.list = items;
        return storage;
    }

    /** One more request on the app's policy thread; true when a new policy was stored. */
    private static Object askAgain() throws Exception {
        return PolicyManager.getInstance().requestUpdate().get(20, TimeUnit.SECONDS);
    }

    @Test
    public void policyChangeReachesThePreferencesAndTheCurrentVersionChangesNothing() throws Exception {
        // The app's start queued its request with the app's own parameters; the next one runs after it.
        askAgain();
        assertEquals(-1L, server.policyRequests.get(0).version);
        assertEquals(app.getPackageName(), server.policyRequests.get(0).params.get("pkgName"));
        assertEquals("1", server.policyRequests.get(0).params.get("uniads_api_version_code"));

        server.policy = policy(7L, item("page_default", "precise_policy", true, true),
                item("page_ads_control", "key_disable", true, false));
        askAgain();
        assertEquals(7L, PreferenceHub.getInstance(app).getVersion());
        assertTrue(PreferenceFactory.get(app).analytics().getBoolean("precise_policy", false));
        // An item not marked overwrite keeps the value the app stored first.
        assertFalse(PreferenceFactory.get(app).getPreferences("page_ads_control").getBoolean("key_disable", true));

        // The server keeps version 7 but would now turn the precise policy off: the app asks with 7
        // and keeps what it has.
        server.policy = policy(7L, item("page_default", "precise_policy", false, true));
        assertEquals(false, askAgain());
        assertEquals(7L, server.policyRequests.get(server.policyRequests.size() - 1).version);
        assertTrue(PreferenceFactory.get(app).analytics().getBoolean("precise_policy", false));
    }
}
