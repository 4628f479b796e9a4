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

@RunWith(RobolectricTestRunner.class)
public class PolicyManagerTest {
    private Application app;
    private MatrixServer server;

    @Before
    public void setUp() throws Exception {
        // Each test is a fresh process on a phone: no PolicyManager kept from an earlier test's app.
        java.lang.reflect.Field instance = PolicyManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        app = ApplicationProvider.getApplicationContext();
        com.bumptech.glide.d.a = app;
        server = MatrixServer.start();
        server.reset();
    }

    private static PreferenceProto.PreferenceStorage policy(long version, boolean disableAds) {
        PreferenceProto.PreferenceItem item = new PreferenceProto.PreferenceItem();
        item.page = "page_ads_control";
        item.key = "key_disable";
        item.valueType = PreferenceProto.PreferenceItem.TYPE_BOOLEAN;
        item.boolValue = disableAds;
        item.overwrite = true;
        PreferenceProto.PreferenceStorage storage = new PreferenceProto.PreferenceStorage();
        storage.version = version;
        storage.list = new PreferenceProto.PreferenceItem[]{item};
        return storage;
    }

    private void initAsTheApp() throws Exception {
        // As MCApp does: the app's own policy URL, the package as a parameter.
        PolicyConfig config = new PolicyConfig();
        config.url = "https://ad-api.vendor.example/tool-api/get-policy";
        config.timeoutMillis = TimeUnit.SECONDS.toMillis(20);
        config.params.put("pkgName", app.getPackageName());
        PolicyManager.init(app, new PolicyConfig(config));
        PolicyManager.getInstance().requestUpdate().get(20, TimeUnit.SECONDS);
    }

    @Test
    public void policyChangeReachesThePreferences() throws Exception {
        server.policy = policy(7L, true);
        initAsTheApp();

        assertEquals(7L, PreferenceHub.getInstance(app).getVersion());
        assertTrue(PreferenceFactory.get(app).getPreferences("page_ads_control").getBoolean("key_disable", false));
        assertEquals(app.getPackageName(), server.policyRequests.get(server.policyRequests.size() - 1).params.get("pkgName"));
    }

    @Test
    public void currentVersionIsAnsweredAsNoChange() throws Exception {
        server.policy = policy(8L, true);
        initAsTheApp();
        // The server keeps version 8 but would now turn ads back on: the app asks with 8 and keeps
        // what it has.
        server.policy = policy(8L, false);
        assertFalse(PolicyManager.getInstance().fetch());
        assertEquals(8L, server.policyRequests.get(server.policyRequests.size() - 1).version);
        assertTrue(PreferenceFactory.get(app).getPreferences("page_ads_control").getBoolean("key_disable", false));
    }

}
