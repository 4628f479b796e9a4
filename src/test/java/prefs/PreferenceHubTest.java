package prefs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.google.protobuf.nano.MessageNano;
import com.zenralix.mpsp.nano.PreferenceProto.PreferenceItem;
import com.zenralix.mpsp.nano.PreferenceProto.PreferenceStorage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicInteger;

import prefitem.PreferenceItemBuilder;

@RunWith(RobolectricTestRunner.class)
public class PreferenceHubTest {
    private final Context context = ApplicationProvider.getApplicationContext();

    private static PreferenceItem item(String page, String key, int type, Object value, boolean overwrite) {
        PreferenceItemBuilder builder = new PreferenceItemBuilder(0);
        builder.page = page;
        builder.key = key;
        builder.valueType = type;
        builder.value = value;
        builder.overwrite = overwrite;
        return builder.build();
    }

    private static PreferenceStorage storage(long version, PreferenceItem... items) {
        PreferenceStorage storage = new PreferenceStorage();
        storage.version = version;
        storage.list = items;
        return storage;
    }

    @Test
    public void policyOverwritesOnlyItemsMarkedOverwrite() {
        PreferenceHub hub = PreferenceHub.getInstance(context);
        // MCApp wrote the app's defaults (version -1) on its first start.
        assertEquals(-1L, hub.getVersion());
        assertFalse(PreferenceFactory.get(context).analytics().getBoolean("precise_policy", true));
        assertTrue(hub.loadedTime > 0L);

        AtomicInteger updates = new AtomicInteger();
        hub.listeners.add(updates::incrementAndGet);
        PreferenceFactory.get(context).updateStorage(storage(7L,
                item("page_default", "precise_policy", PreferenceItem.TYPE_BOOLEAN, true, true),
                item("page_ads_control", "key_disable", PreferenceItem.TYPE_BOOLEAN, true, false),
                item("page_ads_control", "key_ads", PreferenceItem.TYPE_STRING_ARRAY, new String[]{"splash", "main"}, false)));

        assertEquals(7L, hub.getVersion());
        assertEquals(1, updates.get());
        assertTrue(PreferenceFactory.get(context).analytics().getBoolean("precise_policy", false));
        UserSettingsStore ads = hub.getPreferences("page_ads_control");
        assertFalse(ads.getBoolean("key_disable", true));
        assertArrayEquals(new String[]{"splash", "main"}, ads.getStringArray("key_ads", null));
    }

    @Test
    public void keyListenerHearsOnlyItsKey() {
        UserSettingsStore page = PreferenceFactory.get(context).forScene("splash");
        AtomicInteger calls = new AtomicInteger();
        page.registerListener("key_request_notification", (sp, key) -> calls.incrementAndGet());
        new prefstore.PreferenceEditor(page).putBoolean("other", true).commit();
        new prefstore.PreferenceEditor(page).putBoolean("key_request_notification", false).commit();
        assertEquals(1, calls.get());
    }
}
