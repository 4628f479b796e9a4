/*
 * Collects device and app properties once at construction, then builds a property map for each
 * event by layering those presets, the device id, values read on each call (language, network,
 * time zone, carrier) and finally the caller's own properties. Static helpers recursively turn
 * Maps, Collections, arrays and Dates into org.json objects and arrays, formatting dates with the
 * given SimpleDateFormat. The constructor also creates two lock files in the app's files directory
 * and a storage object that shares the backlog lock.
 */
package analytics.tracker;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.LocaleList;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Array;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import backlog.RateUsBinding;

import callback.SdkCallback;

import device.DeviceUtils;

import filelock.CleanServiceStarter;

import kotlinx.coroutines.e0_2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class EventTracker {
    public final HashMap presetProperties;
    public final Context context;
    public String deviceId;
    public static EventTracker instance;
    public final CleanServiceStarter backlogLock;
    public final CleanServiceStarter uploadLock;
    public final RateUsBinding storage;
    public final ArrayList pendingEvents;
    public DataSyncManager uploader;
    public final cn.thinkingdata.tga.javasdk.a_2 sender;

    public EventTracker(Context context) {
        SdkCallback listener = new SdkCallback(this, 15);
        this.context = context;
        this.sender = new cn.thinkingdata.tga.javasdk.a_2(listener);
        HashMap presets = androidx.databinding.a_2.q("#os", "Android");
        String processName = "";
        // API 28 and up ask Application directly. Older versions scan running processes for this
        // pid, and the name stays empty if none matches or the lookup throws.
        if (Build.VERSION.SDK_INT >= 28) {
            processName = Application.getProcessName();
        } else {
            try {
                int myPid = android.os.Process.myPid();
                ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                if (manager != null) {
                    List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = manager.getRunningAppProcesses();
                    if (runningAppProcesses != null) {
                        Iterator<ActivityManager.RunningAppProcessInfo> it = runningAppProcesses.iterator();
                        while (true) {
                            if (it.hasNext()) {
                                ActivityManager.RunningAppProcessInfo process = it.next();
                                if (process != null && process.pid == myPid) {
                                    processName = process.processName;
                                    break;
                                }
                            } else {
                                break;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        presets.put("#bundle_id", processName);
        presets.put("#os_version", Build.VERSION.RELEASE);
        presets.put("#manufacturer", Build.MANUFACTURER);
        presets.put("#device_model", Build.MODEL);
        // Index 0 is stored as width and index 1 as height.
        int[] displaySize = DeviceUtils.getScreenSize(context);
        presets.put("#screen_width", displaySize[0]);
        presets.put("#screen_height", displaySize[1]);
        String versionName = null;
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Throwable ignored) {
        }
        // Stored as null when the package lookup throws.
        presets.put("#app_version", versionName);
        this.presetProperties = presets;
        // Called again on every buildProperties, so an empty id is looked up again later instead
        // of being kept.
        ensureDeviceId();

        File backlogLockFile = context.getFileStreamPath("td_backlog.lock");
        // Each lock file is created if missing before it is wrapped. A creation failure is only
        // logged, and construction goes on.
        if (!backlogLockFile.exists()) {
            try {
                backlogLockFile.createNewFile();
            } catch (IOException e2) {
                e2.printStackTrace();
            }
        }
        backlogLock = new CleanServiceStarter(backlogLockFile);

        File uploadLockFile = context.getFileStreamPath("td_event_uploader.lock");
        if (!uploadLockFile.exists()) {
            try {
                uploadLockFile.createNewFile();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
        uploadLock = new CleanServiceStarter(uploadLockFile);

        // The storage shares backlogLock, so backlog access through it uses the same lock file.
        storage = new RateUsBinding(context, backlogLock);

        pendingEvents = new ArrayList();
    }

    /**
     * Checks run in order Date, Map, Collection, non-array, array. A List is therefore handled as
     * a Collection, and null goes to JSONObject.wrap.
     */
    public static void addToJsonArray(JSONArray jsonArray, Object value, SimpleDateFormat dateFormat) {
        if (value instanceof Date) {
            jsonArray.put(dateFormat.format((Date) value));
        } else if (value instanceof Map) {
            jsonArray.put(toJsonObject((Map) value, dateFormat));
        } else if (value instanceof Collection) {
            JSONArray array = new JSONArray();
            for (Object obj : (Collection) value) {
                addToJsonArray(array, obj, dateFormat);
            }
            jsonArray.put(array);
        } else if (value == null || !value.getClass().isArray()) {
            jsonArray.put(JSONObject.wrap(value));
        } else {
            jsonArray.put(toJsonArray(value, dateFormat));
        }
    }

    public static JSONArray toJsonArray(Object value, SimpleDateFormat dateFormat) {
        JSONArray array = new JSONArray();
        // Reflection reads both object and primitive arrays, so int[]{1, 2} becomes [1,2].
        int length = Array.getLength(value);
        for (int i = 0; i < length; i++) {
            addToJsonArray(array, Array.get(value, i), dateFormat);
        }
        return array;
    }

    public static JSONObject toJsonObject(Map map, SimpleDateFormat dateFormat) {
        JSONObject json = new JSONObject();
        // Keys are cast to String without a check. An entry whose put throws JSONException, such
        // as a non-finite double, is silently dropped.
        for (Map.Entry<String, Object> entry : ((Map<String, Object>) map).entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            if (value instanceof Date) {
                try {
                    json.put(key, dateFormat.format((Date) value));
                } catch (JSONException ignored) {
                }
            } else if (value instanceof Map) {
                try {
                    json.put(key, toJsonObject((Map) value, dateFormat));
                } catch (JSONException ignored) {
                }
            } else if (value instanceof Collection) {
                try {
                    JSONArray array = new JSONArray();
                    for (Object obj : (Collection) value) {
                        addToJsonArray(array, obj, dateFormat);
                    }
                    json.put(key, array);
                } catch (JSONException ignored) {
                }
            } else if (value == null || !value.getClass().isArray()) {
                try {
                    json.put(key, JSONObject.wrap(value));
                } catch (JSONException ignored) {
                }
            } else {
                try {
                    json.put(key, toJsonArray(value, dateFormat));
                } catch (JSONException ignored) {
                }
            }
        }
        return json;
    }

    public final HashMap buildProperties(HashMap properties) {
        // Starts from a copy of the presets, so per-event values never change the shared preset
        // map.
        HashMap merged = new HashMap(presetProperties);
        ensureDeviceId();
        if (!TextUtils.isEmpty(deviceId)) {
            merged.put("#device_id", deviceId);
        }
        Context context = this.context;
        HashMap dynamicProperties = new HashMap();
        dynamicProperties.put("#system_language", LocaleList.getDefault().get(0).getLanguage());
        String carrierName = "NULL";
        try {
            // A result of 0 means the permission is granted. Without it the network type stays the
            // literal "NULL".
            if (context.checkPermission("android.permission.ACCESS_NETWORK_STATE", android.os.Process.myPid(), android.os.Process.myUid()) == 0) {
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                // Network type 1 is Wi-Fi; when Wi-Fi is not connected or connecting, the type
                // comes from DeviceUtils using the telephony and connectivity services.
                NetworkInfo networkInfo = connectivityManager != null ? connectivityManager.getNetworkInfo(1) : null;
                if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
                    carrierName = "WIFI";
                } else {
                    carrierName = DeviceUtils.getNetworkType(context, (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE), connectivityManager);
                }
            }
        } catch (Exception ignored) {
        }
        dynamicProperties.put("#network_type", carrierName);
        Date date = new Date();
        TimeZone timeZone = TimeZone.getDefault();
        if (timeZone == null) {
            timeZone = TimeZone.getDefault();
        }
        // Milliseconds divided by 3,600,000 give hours as a double, so a +5:30 zone gives 19800000
        // / 3.6E06 = 5.5.
        dynamicProperties.put("#zone_offset", timeZone.getOffset(date.getTime()) / 3.6E06);
        // The carrier is computed only while static field c_3 is null. After the first call even
        // an empty result is reused for every later event.
        if (com.google.firebase.crashlytics.internal.common.d.c_3 == null) {
            String carrier = "";
            if (context.getPackageManager().hasSystemFeature("android.hardware.telephony")) {
                try {
                    // The SIM operator code is preferred and the operator name is the fallback.
                    // Each is read only with READ_PHONE_STATE granted, and otherwise counts as
                    // empty.
                    String simOperator = ContextCompat.checkSelfPermission(context, "android.permission.READ_PHONE_STATE") == 0 ? ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimOperator() : "";
                    if (!TextUtils.isEmpty(simOperator)) {
                        carrier = simOperator;
                    } else {
                        String networkOperatorName = ContextCompat.checkSelfPermission(context, "android.permission.READ_PHONE_STATE") == 0 ? ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimOperatorName() : "";
                        if (!TextUtils.isEmpty(networkOperatorName)) {
                            carrier = networkOperatorName;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            com.google.firebase.crashlytics.internal.common.d.c_3 = carrier;
        }
        dynamicProperties.put("#carrier", com.google.firebase.crashlytics.internal.common.d.c_3);
        merged.putAll(dynamicProperties);
        // Caller properties are merged last, so they override any preset or dynamic key of the
        // same name.
        merged.putAll(properties);
        return merged;
    }

    public final void ensureDeviceId() {
        // The id is fetched only while empty. A non-empty id is cached in the field for the
        // object's lifetime.
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = e0_2.r(context);
        }
    }
}
