package com.welrivo.smart.alban.function.files.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.welrivo.smart.alban.function.base.FunctionType;
import com.welrivo.smart.alban.function.clean.ActionDispatcher;
import com.welrivo.smart.alban.function.files.FakeMediaStore;
import com.welrivo.smart.alban.function.files.core.models.SelectItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Issue 12: a category lists its files, the preview pages through them, delete of two leaves the rest. */
@RunWith(RobolectricTestRunner.class)
public class FileManagerTest {

    @Test
    public void documentsListPreviewAndDelete() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FakeMediaStore.install();
        File a = FakeMediaStore.put("Documents/a.pdf", 2000);
        File b = FakeMediaStore.put("Documents/b.pdf", 3000);
        File c = FakeMediaStore.put("Download/c.pdf", 4000);

        // The intent MaxCFileManagerActivity.start builds for the documents card
        Intent intent = new Intent(app, MaxCFileManagerActivity.class)
                .putExtra("media_type", FunctionType.FILE_MANAGER_DOC).putExtra("id", -1).putExtra("source", "");
        MaxCFileManagerActivity activity = Robolectric.buildActivity(MaxCFileManagerActivity.class, intent).setup().get();
        List<SelectItem> items = awaitItems(activity, 3);
        // One tab for all plus one per top-level folder
        assertEquals(3, activity.binding.tabLayout.getTabCount());

        new ActionDispatcher(activity, 0).onIndexedResult(1, items.get(1));
        Intent preview = shadowOf(activity).getNextStartedActivity();
        MaxCFileManagerPreviewActivity previewActivity =
                Robolectric.buildActivity(MaxCFileManagerPreviewActivity.class, preview).setup().get();
        assertEquals(3, previewActivity.pagerAdapter.getCount());
        assertEquals("2/3", previewActivity.binding.pageIndicatorText.getText().toString());

        ActionDispatcher selector = new ActionDispatcher(activity, 0);
        SelectItem first = items.get(0);
        SelectItem second = items.get(1);
        selector.onResult(first);
        selector.onResult(second);
        assertEquals(2, activity.selectedItems.size());
        new FileManagerClickListener(activity, 4).onClick(activity.binding.btnDelete);
        long end = System.currentTimeMillis() + 10000;
        while ((new File(first.getItem().getPath()).exists() || new File(second.getItem().getPath()).exists())
                && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertFalse(new File(first.getItem().getPath()).exists());
        assertFalse(new File(second.getItem().getPath()).exists());
        int left = (a.exists() ? 1 : 0) + (b.exists() ? 1 : 0) + (c.exists() ? 1 : 0);
        assertEquals(1, left);
    }

    @SuppressWarnings("unchecked")
    static List<SelectItem> awaitItems(MaxCFileManagerActivity activity, int count) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (activity.adapter != null && activity.adapter.getItems().size() == count) {
                return new ArrayList<>((List<SelectItem>) activity.adapter.getItems());
            }
            Thread.sleep(50);
        }
        throw new AssertionError("items: " + activity.adapter.getItems());
    }
}
