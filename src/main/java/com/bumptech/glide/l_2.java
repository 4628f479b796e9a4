/*
 * Runs one of several small background or main-thread tasks from a single Runnable, picked by the
 * integer kind given at construction and applied to the target object stored with it. Each case
 * casts the target to the one type it expects. Two of the larger cases use several locks: one
 * syncs a remote configuration through state and config bundles on disk, and the other uploads
 * stored analytics records in batches, keeping four JSON files in step. Other cases replay queued
 * tracker options and events, log ad revenue once it passes set thresholds, close resources, or
 * drive a bottom sheet's settling. Any kind without its own case runs the private method, which
 * reports recent ad impressions to the Facebook app-event logger and to the internal tracker.
 */
package com.bumptech.glide;

import kotlinx.coroutines.CoroutineScopeKt;
import android.app.Application;
import android.content.SharedPreferences;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.PersistableBundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.customview.widget.ViewDragHelper;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.common.util.ArrayUtils;
import bottomsheet.BottomSheetBehavior;
import com.google.common.reflect.s_2;
import com.google.common.util.concurrent.t_2;
import com.zenralix.attribute.AttributionInfo;
import com.zenralix.uniads.UniAds;

import app.ads.tracking.AnalyticsTracker;
import app.ads.tracking.CursorRow;
import bottomsheet.SettlingTracker;
import analytics.tracker.DataSyncManager;
import analytics.tracker.HttpResult;
import app.tracker.EventTracker;
import executor.ExecutorThreadState;
import batch.GuideBinding;
import logutil.LogTags;
import prefs.ConfigPreferences;
import prefs.PreferencesEditor;
import prefs.TrackerObserver;
import remoteconfig.ConfigUpdater;
import remoteconfig.RemoteConfigStore;
import remoteconfig.UpdateResult;
import config.TrackerOptions;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.logging.Level;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Built with the object to act on and a kind number; run() reads both and does not change them, so
 * the same instance can be posted more than once and repeats the same task each time.
 */
public final class l_2 implements Runnable
{
    /**
     * Target of the task; run() casts it to the type its case expects, so a mismatched target
     * fails with ClassCastException only when the task runs.
     */
    public final Object b;
    /**
     * Kind number that selects the case in run(): values 0 to 12 each have a case, and any other
     * value falls to the default branch and runs a().
     */
    public final int a;

    /**
     * Nothing is checked here; the target's type and the kind are only matched against each other
     * in run().
     */
    public l_2(Object target, int kind)
    {
        this.a = kind;
        this.b = target;
    }

    /**
     * Reports ad impressions from the ads record table, but only when the attribution media source
     * is in the configured list, which defaults to the single entry "facebook". It reads a time
     * window from preferences, sends each matching row to the app-event logger and to the internal
     * key-event tracker, and then saves the window's end so the next pass starts from there. At
     * the end it may schedule another pass through the main handler.
     */
    private void a()
    {
        AnalyticsTracker tracker = (AnalyticsTracker) b;
        Application application = tracker.application;
        // Returns null when no attribution is known; the reporting then does not run at all, but
        // the reschedule check at the end still does.
        AttributionInfo attributionInfo = s_2.y(application);
        if (attributionInfo != null)
        {
            String mediaSource = attributionInfo.mediaSource;
            SharedPreferences preferences = tracker.prefs;
            String[] mediaSourceList = ((ConfigPreferences) preferences).getStringArray("ads_fb_log_media_source", new String[]{"facebook"});
            if (ArrayUtils.contains(mediaSourceList, mediaSource))
            {
                long expireTimestamp = preferences.getLong("fb_log_expire_timestamp", 0);
                long effectiveTimestamp = preferences.getLong("fb_log_effective_timestamp", 0);
                long lastQueryEndTimestamp = preferences.getLong("key_fb_log_query_end_timestamp", 0);
                // The window ends "effective" milliseconds before now, so records newer than that
                // wait for a later pass: with now at 1,000,000 and effective at 60,000, the end is
                // 940,000.
                long endTimestamp = System.currentTimeMillis() - effectiveTimestamp;
                long beginTimestamp;
                // An expire value of 0 or less sets no age limit, so the window starts at the last
                // saved end; on the first pass that is 0, which covers every stored record up to
                // the end.
                if (expireTimestamp > 0)
                {
                    // The later of the two starts wins: with end 940,000, expire 300,000 and last
                    // end 500,000 the start is max(500,000, 640,000) = 640,000, so rows older than
                    // the expire span are never reported; with last end 700,000 the start is
                    // 700,000.
                    beginTimestamp = Math.max(lastQueryEndTimestamp, endTimestamp - expireTimestamp);
                } else
                {
                    beginTimestamp = lastQueryEndTimestamp;
                }
                ArrayList<String> argList = new ArrayList();
                // The single event value "2" fills the IN (?) placeholder; the next two arguments
                // are the BETWEEN bounds, in that order.
                argList.add(String.valueOf(2));
                argList.add(String.valueOf(beginTimestamp));
                argList.add(String.valueOf(endTimestamp));
                // The result comes back as a Bundle whose "rows" entry holds the parcelable rows;
                // a null result means nothing is reported, but the saved end still moves forward
                // below.
                Bundle cursor = tracker.queryRaw("SELECT price,adsProvider,adsType FROM adsRecord WHERE event IN (?) AND timeStamp BETWEEN ? AND ?", (String[]) argList.toArray(new String[0]));
                if (cursor != null)
                {
                    // The class loader has to be set before the rows are read, so that the Bundle
                    // can unparcel CursorRow objects with the app's own classes.
                    cursor.setClassLoader(tracker.getClass().getClassLoader());
                    Parcelable[] rowList = cursor.getParcelableArray("rows");
                    if (rowList != null)
                    {
                        for (Parcelable row : rowList)
                        {
                            // Entries of any other parcelable type are skipped without error.
                            if (row instanceof CursorRow)
                            {
                                CursorRow cursorRow = (CursorRow) row;
                                // Column indexes follow the SELECT order: 0 is price, 1 is
                                // adsProvider and 2 is adsType.
                                int rawPrice = cursorRow.getInt(0);
                                UniAds.AdsProvider adsProvider = UniAds.AdsProvider.valueOf(cursorRow.getInt(1));
                                UniAds.AdsType adsType = UniAds.AdsType.valueOf(cursorRow.getInt(2));
                                try
                                {
                                    Objects.toString(adsType);
                                    Objects.toString(adsProvider);
                                    // The SDK is initialised before each row and checked
                                    // afterwards; when it is still not ready, the app event is
                                    // skipped but the internal event below is still sent.
                                    tracker.initFacebookSdk();
                                    if (FacebookSdk.isInitialized())
                                    {
                                        Bundle params = new Bundle();
                                        params.putString("fb_currency", "USD");
                                        if (adsType != null)
                                        {
                                            params.putString("ad_type", adsType.name);
                                        }
                                        if (adsProvider != null)
                                        {
                                            params.putString("ad_mediated_provider", adsProvider.name);
                                        }
                                        AppEventsLogger logger = AppEventsLogger.newLogger(application);
                                        try
                                        {
                                            // The stored integer price is scaled down by 100,000
                                            // and reported in USD: a raw price of 250,000 is
                                            // logged as 2.5. Any failure while logging is
                                            // swallowed, so the loop goes on to the next row.
                                            logger.logEvent("AdImpression", rawPrice / 100000.0, params);
                                        } catch (Exception ignored)
                                        {
                                        }
                                    }
                                } catch (Exception ignored)
                                {
                                }

                                // The internal event goes out for every CursorRow, whatever the
                                // SDK state was, with the same scaled price as a string, for
                                // example "2.5".
                                Map<String, String> extras = new HashMap<>();
                                extras.put("precisePrice", String.valueOf(rawPrice / 100000.0));
                                if (adsType != null)
                                {
                                    extras.put("adsType", adsType.name);
                                }
                                if (adsProvider != null)
                                {
                                    extras.put("adsProvider", adsProvider.name);
                                }
                                tracker.onKeyEvent("fb_ad_impression", "bi", extras);
                            }
                        }
                    }
                }
                // The end is saved even when the query gave no rows, so each window is queried
                // only once; the next pass starts at this end or later.
                PreferencesEditor editor = new PreferencesEditor((ConfigPreferences) preferences);
                editor.putLong(endTimestamp, "key_fb_log_query_end_timestamp");
                editor.apply();
            }
        }

        // The preference is read again here and is checked whatever the attribution was, so with a
        // positive effective delay the tracker's runnable is posted every 300,000 ms, which is
        // five minutes.
        if (tracker.prefs.getLong("fb_log_effective_timestamp", 0) > 0)
        {
            tracker.mainHandler.postDelayed(tracker.initRunnable, 300000L);
        }
    }

    @Override
    public final void run()
    {
        // Each case returns on its own, so no case falls through into the next.
        switch (this.a)
        {
        case 0:
            m_2 callback = (m_2) this.b;
            callback.c.h(callback);
            return;
        case 1:
            com.bumptech.glide.load.engine.d referenceQueueOwner = (com.bumptech.glide.load.engine.d) this.b;
            // This case loops for as long as its thread lives. An interrupt is restored on the
            // thread and the loop ends.
            while (true)
            {
                try
                {
                    // Every item that remove() gives back is handed to b at once. Only
                    // InterruptedException is caught, so any other exception escapes run() and
                    // ends the thread.
                    referenceQueueOwner.b((com.bumptech.glide.load.engine.c) referenceQueueOwner.d.remove());
                } catch (InterruptedException e)
                {
                    // The interrupt flag is set again before returning, so code further up the
                    // thread can still see that the thread was interrupted.
                    Thread.currentThread().interrupt();
                    return;
                }
            }
        case 2:
            // Wraps a plain Runnable so that an Exception it throws is logged instead of escaping
            // to the thread; an Error is not caught and still propagates.
            Runnable runnable = (Runnable) this.b;
            try
            {
                runnable.run();
            } catch (Exception e)
            {
                // The log line is written only when the "Executor" tag is loggable at ERROR level,
                // so on a default setup a failure can pass without any output.
                if (Log.isLoggable(LogTags.tag("Executor"), Log.ERROR))
                {
                    Log.e(LogTags.tag("Executor"), "Request threw uncaught throwable", e);
                }
            }
            return;
        case 3:
            SettlingTracker settlingTracker = (SettlingTracker) this.b;
            // The pending flag is cleared before anything else, so the call to
            // continueSettlingToState below runs with it already false.
            settlingTracker.pending = false;
            BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) settlingTracker.behavior;
            ViewDragHelper viewDragHelper = bottomSheetBehavior.M;
            // While the drag helper reports that settling is still going on, the same target state
            // is passed back to continueSettlingToState and the method returns. j is only
            // considered after settling has finished, and only when L equals 2.
            if ((viewDragHelper != null) && (viewDragHelper.continueSettling(true)))
            {
                settlingTracker.continueSettlingToState(settlingTracker.targetState);
                return;
            }
            BottomSheetBehavior bottomSheetBehavior2 = (BottomSheetBehavior) settlingTracker.behavior;
            if (bottomSheetBehavior2.L == 2)
            {
                bottomSheetBehavior2.j(settlingTracker.targetState);
                return;
            }
            return;
        case 4:
            View target = (View) this.b;
            ((InputMethodManager) target.getContext().getSystemService("input_method")).showSoftInput(target, 1);
            return;
        case 5:
            Closeable closeable = (Closeable) this.b;
            try
            {
                // A failing close() is logged at WARNING level and is not rethrown, whether it
                // throws IOException or RuntimeException; an Error still propagates.
                closeable.close();
            } catch (IOException e)
            {
                t_2.a.log(Level.WARNING, "thrown by close()", e);
            } catch (RuntimeException e)
            {
                t_2.a.log(Level.WARNING, "thrown by close()", e);
            }
            return;
        case 6:
            ((ThreadLocal) ((ExecutorThreadState) this.b).isExecutorThread).set(Boolean.TRUE);
            return;
        case 7:
            ((PreferencesEditor) this.b).preferences.cache.clear();
            return;
        case 8:
            ((ConfigUpdater) this.b).update();
            return;
        case 9:
        {
            // processLock is held for the whole update, from the first read to the result message.
            // storageLock is taken separately, in two short spans: one for the first reads and one
            // for the final writes.
            RemoteConfigStore store = (RemoteConfigStore) this.b;
            GuideBinding lock = store.processLock.acquire();
            try
            {
                GuideBinding sharedLock = new GuideBinding(store.storageLock, true, 0);
                PersistableBundle pendingConfig;
                PersistableBundle activeConfig;
                try
                {
                    // The state bundle gives the next planned update time; the config bundles are
                    // only read when that time has come.
                    PersistableBundle state = RemoteConfigStore.readBundle(store.stateFile);
                    long nextUpdateTime = store.getNextUpdateTime(state);

                    // An update goes ahead when the planned time is at most one second away, or
                    // when the update interval is 0 or less, which turns off the time check.
                    // Returning here still runs both finally blocks, so both locks are released.
                    if (nextUpdateTime - System.currentTimeMillis() > 1000L && store.config.getUpdateInterval() > 0L)
                    {
                        // Too early for an update: check again once the scheduled time has come
                        store.mTimeHandler.removeMessages(1);
                        // The delay is clamped to zero in case time has passed since the check: a
                        // planned time 10,000 ms ahead removes any queued message 1 and sends a
                        // new one 10,000 ms later.
                        store.mTimeHandler.sendEmptyMessageDelayed(1, Math.max(nextUpdateTime - System.currentTimeMillis(), 0L));
                        return;
                    }
                    pendingConfig = RemoteConfigStore.readBundle(store.pendingConfigFile);
                    activeConfig = RemoteConfigStore.readBundle(store.activeConfigFile);
                } finally
                {
                    sharedLock.release();
                }
                // Fetching and applying run with only processLock held. The success flag from
                // fetchUpdate is overwritten by what applyUpdate returns, and the elapsed time is
                // taken from the boot-relative clock.
                UpdateResult result = RemoteConfigStore.fetchUpdate(store, pendingConfig, activeConfig);
                result.success = RemoteConfigStore.applyUpdate(store, result);
                result.elapsedTime = SystemClock.elapsedRealtime();
                // Wall-clock time is taken before storageLock is acquired and is stored as the
                // previous update time, whether the update succeeded or not.
                long currentTimeMillis = System.currentTimeMillis();
                GuideBinding writeLock = store.storageLock.acquire();
                try
                {
                    // The state file is read again rather than the first read being reused, so the
                    // values written here start from the file's content at this point.
                    PersistableBundle state = RemoteConfigStore.readBundle(store.stateFile);
                    state.putLong("previous_update_time", currentTimeMillis);
                    if (result.success)
                    {
                        // On success the result is 1 and the retry count goes back to 0. The
                        // pending file is read again and merged with the active and pending
                        // bundles from before the fetch, and then all three files are written.
                        state.putInt("previous_update_result", 1);
                        state.putInt("previous_update_retry_count", 0);
                        PersistableBundle mergedPendingConfig = RemoteConfigStore.readBundle(store.pendingConfigFile);
                        RemoteConfigStore.mergeConfigs(store, activeConfig, pendingConfig, mergedPendingConfig, state);
                        RemoteConfigStore.writeBundle(store.activeConfigFile, activeConfig);
                        RemoteConfigStore.writeBundle(store.pendingConfigFile, mergedPendingConfig);
                        RemoteConfigStore.writeBundle(store.stateFile, state);
                    } else
                    {
                        // On failure the result is 0 and the retry count rises by one, for example
                        // from 2 to 3. No bundle is written to a file in this branch, and the
                        // state is only passed to saveState.
                        state.putInt("previous_update_result", 0);
                        state.putInt("previous_update_retry_count", state.getInt("previous_update_retry_count") + 1);
                    }
                    store.saveState(state, false);
                    // Message 3 carries the UpdateResult to the time handler; it is sent while
                    // storageLock is still held, just before the locks are released in reverse
                    // order.
                    store.mTimeHandler.obtainMessage(3, result).sendToTarget();
                } finally
                {
                    writeLock.release();
                }
            } finally
            {
                lock.release();
            }
        }
        return;
        case 10:
        {
            DataSyncManager dataSyncManager = (DataSyncManager) this.b;
            // With no active network, where getActiveNetworkInfo returns null, or with a network
            // that is not connected, the task does nothing.
            NetworkInfo activeNetworkInfo = dataSyncManager.connectivityManager.getActiveNetworkInfo();
            if ((activeNetworkInfo != null) && (activeNetworkInfo.isConnected()))
            {
                // The network client lock is held across every batch in the loop and is released
                // in the finally block, even when an exception ends the upload.
                GuideBinding lock = dataSyncManager.networkClient.acquire();
                try
                {
                    // The four JSON files are read once. Each batch then works on copies, so a
                    // failed batch writes nothing back and the next batch starts from the last
                    // saved state.
                    JSONObject config = DataSyncManager.readJsonFile(dataSyncManager.configFile);
                    JSONObject superProperties = DataSyncManager.readJsonFile(dataSyncManager.propertiesFile);
                    JSONObject userProperties = DataSyncManager.readJsonFile(dataSyncManager.userPropertiesFile);
                    JSONObject onceUserProperties = DataSyncManager.readJsonFile(dataSyncManager.onceUserPropertiesFile);
                    DataSyncManager.fillIdentity(dataSyncManager, config);
                    // Upload the stored events batch by batch until none are left or a step fails
                    while (true)
                    {
                        boolean installEventReported = config.optBoolean("install_event_reported", false);
                        JSONObject config2 = DataSyncManager.copyJson(config);
                        JSONObject superProperties2 = DataSyncManager.copyJson(superProperties);
                        JSONObject userProperties2 = DataSyncManager.copyJson(userProperties);
                        JSONObject onceUserProperties2 = DataSyncManager.copyJson(onceUserProperties);
                        // The config store lock is held only while the backlog is loaded, and
                        // again while its files are deleted, not during the upload itself.
                        GuideBinding lock2 = dataSyncManager.configStore.acquire();
                        GuideBinding loadEventList;
                        try
                        {
                            loadEventList = DataSyncManager.loadBacklog(dataSyncManager);
                        } finally
                        {
                            lock2.release();
                        }
                        // A null backlog means there are no stored records left, and this is the
                        // normal way the loop ends.
                        if (loadEventList == null)
                        {
                            break;
                        }
                        JSONArray eventList = new JSONArray();
                        boolean installEventAdded = false;

                        // Records are handled in the order the backlog lists them, and their code
                        // chooses the action: 1 sets the distinct id, 2 sets the account id, 3
                        // replaces the super properties and 0 is an event. Records with any other
                        // code are ignored.
                        Iterator<HttpResult> it = loadEventList.records.iterator();
                        for (; it.hasNext(); )
                        {
                            HttpResult result = (HttpResult) it.next();
                            int type = result.code;
                            byte[] bytes = result.data;
                            if (type == 1)
                            {
                                // A type-1 record is applied only while config2 has no distinct
                                // id, so the first one with non-empty bytes wins and later ones
                                // are skipped for as long as that id stays in the config.
                                boolean has = config2.has("#distinct_id");
                                if (has)
                                {
                                    continue;
                                }
                                if (bytes != null && bytes.length > 0)
                                {
                                    try
                                    {
                                        config2.put("#distinct_id", new String(bytes));
                                    } catch (JSONException ignored)
                                    {
                                    }
                                } else
                                {
                                    config2.remove("#distinct_id");
                                }
                            } else if (type == 2)
                            {
                                // Type-2 records are always applied: non-empty bytes set the
                                // account id, and null or empty bytes remove it.
                                if (bytes != null && bytes.length > 0)
                                {
                                    try
                                    {
                                        config2.put("#account_id", new String(bytes));
                                    } catch (JSONException ignored)
                                    {
                                    }
                                } else
                                {
                                    config2.remove("#account_id");
                                }
                            } else if (type == 3)
                            {
                                try
                                {
                                    // The super properties are replaced as a whole; bytes that are
                                    // not valid JSON, or null bytes, whose String constructor
                                    // throws, leave an empty object instead.
                                    superProperties2 = new JSONObject(new String(bytes));
                                } catch (Throwable localThrowable2)
                                {
                                    superProperties2 = new JSONObject();
                                }
                            } else if (type == 0)
                            {
                                JSONObject data;
                                try
                                {
                                    // An event that cannot be parsed becomes an empty object. Its
                                    // #type is then "", which matches no branch below, so it is
                                    // dropped from the batch.
                                    data = new JSONObject(new String(bytes));
                                } catch (Throwable localThrowable3)
                                {
                                    data = new JSONObject();
                                }
                                // The identity fields stored with the event are replaced by the
                                // current values from config2; an empty value in config2 leaves
                                // the event without that field.
                                data.remove("#distinct_id");
                                data.remove("#account_id");
                                String distinctId = config2.optString("#distinct_id");
                                String accountId = config2.optString("#account_id");
                                if (!TextUtils.isEmpty(distinctId))
                                {
                                    try
                                    {
                                        data.put("#distinct_id", distinctId);
                                    } catch (JSONException ignored)
                                    {
                                    }
                                }
                                if (!TextUtils.isEmpty(accountId))
                                {
                                    try
                                    {
                                        data.put("#account_id", accountId);
                                    } catch (JSONException ignored)
                                    {
                                    }
                                }
                                // Only the #type values tested below reach the batch; events of
                                // any other type are dropped, yet their files are still deleted
                                // after a successful send.
                                String type2 = data.optString("#type");
                                if (TextUtils.equals(type2, "user_set"))
                                {
                                    // Every key not already held in the set-once properties is
                                    // copied into the user properties. The event is sent only when
                                    // the user properties now differ from the copy read at the
                                    // start of the batch.
                                    JSONObject properties = data.optJSONObject("properties");
                                    if (properties != null)
                                    {
                                        Iterator<String> keys = properties.keys();
                                        for (; keys.hasNext(); )
                                        {
                                            String key = keys.next();
                                            boolean has3 = onceUserProperties2.has(key);
                                            if (!has3)
                                            {
                                                try
                                                {
                                                    userProperties2.put(key, properties.get(key));
                                                } catch (JSONException ignored)
                                                {
                                                }
                                            }
                                        }
                                        if (!DataSyncManager.isSameJson(userProperties, userProperties2))
                                        {
                                            eventList.put(data);
                                        }
                                    }
                                } else if (TextUtils.equals(type2, "user_setOnce"))
                                {
                                    // Keys already held in the set-once properties are skipped,
                                    // and the event is sent only when at least one new key was
                                    // added. With set-once {a:1}, the event {a:2, b:3} adds b and
                                    // is sent, while {a:5} adds nothing and is not sent.
                                    JSONObject properties5 = data.optJSONObject("properties");
                                    if (properties5 != null)
                                    {
                                        Iterator<String> keys = properties5.keys();
                                        boolean changed = false;
                                        for (; keys.hasNext(); )
                                        {
                                            String key = keys.next();
                                            boolean has6 = onceUserProperties2.has(key);
                                            if (!has6)
                                            {
                                                try
                                                {
                                                    onceUserProperties2.put(key, properties5.get(key));
                                                    changed = true;
                                                } catch (JSONException ignored)
                                                {
                                                }
                                            }
                                        }
                                        if (changed)
                                        {
                                            eventList.put(data);
                                        }
                                    }
                                } else if (TextUtils.equals(type2, "user_add"))
                                {
                                    JSONObject properties2 = data.optJSONObject("properties");
                                    if (properties2 != null)
                                    {
                                        Iterator<String> keys = properties2.keys();
                                        for (; keys.hasNext(); )
                                        {
                                            String key = keys.next();
                                            boolean has2 = onceUserProperties2.has(key);
                                            if (!has2)
                                            {
                                                // opt returns null for a missing key, so addNumbers
                                                // gets null as its first argument the first time a
                                                // key is added to.
                                                Object o = userProperties2.opt(key);

                                                try
                                                {
                                                    userProperties2.put(key, DataSyncManager.addNumbers(o, properties2.get(key)));
                                                } catch (JSONException ignored)
                                                {
                                                }
                                            }
                                        }
                                    }
                                    // A user_add event is sent even when it has no properties
                                    // object; the same holds for user_unset and user_append below.
                                    eventList.put(data);
                                } else if (TextUtils.equals(type2, "user_del"))
                                {
                                    // user_del is sent as it is and leaves the local user
                                    // properties unchanged.
                                    eventList.put(data);
                                } else if (TextUtils.equals(type2, "user_unset"))
                                {
                                    JSONObject properties3 = data.optJSONObject("properties");
                                    if (properties3 != null)
                                    {
                                        Iterator<String> keys = properties3.keys();
                                        for (; keys.hasNext(); )
                                        {
                                            String key = keys.next();
                                            boolean has4 = onceUserProperties2.has(key);
                                            if (!has4)
                                            {
                                                // Keys held in the set-once properties are never
                                                // removed locally.
                                                userProperties2.remove(key);
                                            }
                                        }
                                    }
                                    eventList.put(data);
                                } else if (TextUtils.equals(type2, "user_append"))
                                {
                                    JSONObject properties4 = data.optJSONObject("properties");
                                    if (properties4 != null)
                                    {
                                        Iterator<String> keys = properties4.keys();
                                        for (; keys.hasNext(); )
                                        {
                                            String key = keys.next();
                                            boolean has5 = onceUserProperties2.has(key);
                                            if (!has5)
                                            {
                                                JSONArray array = userProperties2.optJSONArray(key);
                                                try
                                                {
                                                    // getJSONArray throws when the value is not an
                                                    // array, and that key is then skipped. Appending
                                                    // [2,3] to an existing [1] gives [1,2,3], and a
                                                    // missing key starts from an empty array.
                                                    JSONArray valueArray = properties4.getJSONArray(key);
                                                    if (array == null)
                                                    {
                                                        array = new JSONArray();
                                                    }

                                                    for (int i = 0; i < valueArray.length(); i++)
                                                    {
                                                        array.put(valueArray.get(i));
                                                    }
                                                    userProperties2.put(key, array);
                                                } catch (JSONException ignored)
                                                {
                                                }
                                            }
                                        }
                                    }
                                    eventList.put(data);
                                } else if ((TextUtils.equals(type2, "track")) || (TextUtils.equals(type2, "track_update")) || (TextUtils.equals(type2, "track_overwrite")))
                                {
                                    String eventName = data.optString("#event_name");
                                    if (TextUtils.equals(eventName, "ta_app_install"))
                                    {
                                        // The install event is sent only once
                                        if (installEventReported || installEventAdded)
                                        {
                                            continue;
                                        }
                                        // installEventReported comes from the saved config and
                                        // installEventAdded from this batch; any further install
                                        // events in the same batch are dropped.
                                        installEventAdded = true;
                                    }
                                    JSONObject properties6 = data.optJSONObject("properties");
                                    try
                                    {
                                        // The event's properties are replaced by what
                                        // mergeProperties builds from them and the batch's super
                                        // properties, as changed by any type-3 records handled so
                                        // far.
                                        data.put("properties", DataSyncManager.mergeProperties(dataSyncManager, properties6, superProperties2));
                                    } catch (JSONException ignored)
                                    {
                                    }
                                    eventList.put(data);
                                }
                            }
                        }

                        boolean uploaded;

                        JSONObject flushObject = new JSONObject();
                        try
                        {
                            flushObject.put("data", eventList);
                            flushObject.put("#app_id", dataSyncManager.appName);
                            flushObject.put("#flush_time", System.currentTimeMillis());
                        } catch (JSONException e)
                        {
                            // If the flush object cannot be built, the loop ends without deleting
                            // files or writing state.
                            break;
                        }
                        // The batch is sent even when eventList is empty, which happens when every
                        // record was an identity or super-property update.
                        uploaded = DataSyncManager.sendCompressed(dataSyncManager, flushObject.toString(), eventList.length());
                        if (!uploaded)
                        {
                            // When the send fails, the batch's files are kept, none of the JSON
                            // state is written back, and no further batches are tried.
                            break;
                        }
                        GuideBinding lock3 = dataSyncManager.configStore.acquire();

                        try
                        {
                            // Files are deleted only after a successful send, so a stored record
                            // is never removed before it has been uploaded.
                            for (File file : loadEventList.files)
                            {
                                file.delete();
                            }
                        } finally
                        {
                            lock3.release();
                        }

                        // The install flag goes into config2 only after the send has succeeded, so
                        // a failed send lets the install event be tried again.
                        if (installEventAdded)
                        {
                            try
                            {
                                config2.put("install_event_reported", true);
                            } catch (JSONException ignored)
                            {
                            }
                        }

                        // Each of the four files is written only when its copy changed, and the
                        // in-memory base then becomes that copy, so the next batch starts from the
                        // saved state.
                        if (!DataSyncManager.isSameJson(config, config2))
                        {
                            DataSyncManager.writeJsonFile(dataSyncManager.configFile, config2);
                            config = config2;
                        }

                        if (!DataSyncManager.isSameJson(superProperties, superProperties2))
                        {
                            DataSyncManager.writeJsonFile(dataSyncManager.propertiesFile, superProperties2);
                            superProperties = superProperties2;
                        }

                        if (!DataSyncManager.isSameJson(userProperties, userProperties2))
                        {
                            DataSyncManager.writeJsonFile(dataSyncManager.userPropertiesFile, userProperties2);
                            userProperties = userProperties2;
                        }

                        if (!DataSyncManager.isSameJson(onceUserProperties, onceUserProperties2))
                        {
                            DataSyncManager.writeJsonFile(dataSyncManager.onceUserPropertiesFile, onceUserProperties2);
                            onceUserProperties = onceUserProperties2;
                        }
                    }
                } finally
                {
                    lock.release();
                }
            }
        }
        return;
        case 11:
        {

            EventTracker reporter = (EventTracker) this.b;
            // The coroutine scope is set before the queued options and events below are replayed.
            reporter.scope = CoroutineScopeKt.CoroutineScope(reporter.coroutineContext);
            // Queued options are applied and then cleared while the same lock is held, so none is
            // applied twice.
            synchronized (((EventTracker) this.b).pendingOptions)
            {
                Iterator<TrackerOptions> localIterator = ((EventTracker) this.b).pendingOptions.iterator();
                for (; localIterator.hasNext(); )
                {
                    TrackerOptions loaded = localIterator.next();
                    ((EventTracker) this.b).applyOptions(loaded);
                }
                ((EventTracker) this.b).pendingOptions.clear();
            }

            reporter = (EventTracker) this.b;
            synchronized (reporter.pendingEvents)
            {
                if (!reporter.pendingEvents.isEmpty())
                {
                    Iterator<String> it = reporter.pendingEvents.keySet().iterator();
                    for (; it.hasNext(); )
                    {
                        String key = it.next();
                        // A missing property map is sent as an empty map rather than null.
                        Map<String, String> props = reporter.pendingEvents.get(key);
                        if (props == null)
                        {
                            props = new HashMap<String, String>();
                        }
                        reporter.reportEvent(key, props);
                    }
                    // The queue is cleared only after every event has been reported, and still
                    // under the lock.
                    reporter.pendingEvents.clear();
                }
            }
        }
        return;
        case 12:
            AnalyticsTracker tracker = (AnalyticsTracker) ((TrackerObserver) this.b).tracker;
            SharedPreferences sharedPreferences = tracker.prefs;
            // The defaults are 35 and 60; each flag key and event name is built from its threshold
            // by buildSuffixedKey.
            int preferenceA = sharedPreferences.getInt("ltv_50_threshold", 35);
            int preferenceB = sharedPreferences.getInt("ltv_30_threshold", 60);
            String keyA = AnalyticsTracker.buildSuffixedKey(preferenceA, "key_has_log_ltv_50");
            String keyB = AnalyticsTracker.buildSuffixedKey(preferenceB, "key_has_log_ltv_30");
            String eventKeyA = AnalyticsTracker.buildSuffixedKey(preferenceA, "ltv_50");
            String eventKeyB = AnalyticsTracker.buildSuffixedKey(preferenceB, "ltv_30");
            // When both flags are already set, the sum query is skipped entirely.
            if (sharedPreferences.getBoolean(keyA, false) && sharedPreferences.getBoolean(keyB, false))
            {
                return;
            } else
            {
                ArrayList<String> argList = new ArrayList();
                argList.add(String.valueOf(2));
                // The sum covers only rows whose event is "2" and is compared with each threshold
                // times 1000 as an int: with threshold 35 the limit is 35,000, so a total of
                // 40,000 logs event A, while event B needs 60,000 under the defaults.
                int totalPrice = tracker.queryInt("SELECT SUM(price) FROM adsRecord WHERE event = ?", (String[]) argList.toArray(new String[0]));
                // Each threshold event is logged only once
                if (totalPrice >= preferenceA * 1000 && !sharedPreferences.getBoolean(keyA, false))
                {
                    // The flag is saved before the event is logged, so a second run does not log
                    // the same event again.
                    PreferencesEditor editor = new PreferencesEditor((ConfigPreferences) sharedPreferences);
                    editor.putBoolean(keyA, true);
                    editor.apply();
                    tracker.logEvent(eventKeyA);
                }
                if (totalPrice >= preferenceB * 1000 && !sharedPreferences.getBoolean(keyB, false))
                {
                    PreferencesEditor editor = new PreferencesEditor((ConfigPreferences) sharedPreferences);
                    editor.putBoolean(keyB, true);
                    editor.apply();
                    tracker.logEvent(eventKeyB);
                }
                // Once both flags are set, the content observer is unregistered and set to null,
                // which ends further runs from it. A failure to unregister is ignored, and the
                // null check stops this block from running twice.
                if (sharedPreferences.getBoolean(keyA, false) && sharedPreferences.getBoolean(keyB, false) && tracker.contentObserver != null)
                {
                    try
                    {
                        tracker.application.getContentResolver().unregisterContentObserver(tracker.contentObserver);
                    } catch (Exception ignored)
                    {
                    }
                    tracker.contentObserver = null;
                }
                return;
            }
        default:
            // Any kind outside 0 to 12, for example 13 or -1, runs a().
            this.a();
        }
    }
}
