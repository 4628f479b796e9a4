/*
 * Uploads batches of event records to a server path ending in "sync" and keeps property JSON files
 * on disk. The constructor derives the upload URL and creates a single-worker executor. It
 * resolves the four property files, queues message 2 on the handler field for 30 seconds later and
 * registers for connectivity broadcasts. Static helpers take the manager as a parameter:
 * fillIdentity stamps identity ids from shared preferences, loadBacklog reads up to 50 stored
 * records, and sendCompressed gzips, Base64-encodes and posts a batch. The other helpers merge or
 * compare JSON, add numbers and read or write JSON files atomically.
 */
package analytics.tracker;

import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AtomicFile;
import android.util.Pair;
import android.util.SparseArray;

import backlog.RateUsBinding;

import batch.GuideBinding;

import com.bumptech.glide.l_2;

import filelock.CleanServiceStarter;

import app.http.ProtoHttp;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPOutputStream;

import jsoncompare.JsonComparator;

import org.json.JSONException;
import org.json.JSONObject;
import org.skyscreamer.jsonassert.JSONCompareMode;

import receiver.ConnectivityReceiver;

public final class DataSyncManager {
    /**
     * Plain file names resolved under the app's private files directory by getFileStreamPath in
     * the constructor.
     */
    private static final String CONFIG_FILE = "td_config.json";
    private static final String EVENT_PROPERTIES_FILE = "td_event_properties.json";
    private static final String USER_PROPERTIES_FILE = "td_user_properties.json";
    private static final String USER_ONCE_PROPERTIES_FILE = "td_user_once_properties.json";
    public final Context context;
    public final String appName;
    public final RateUsBinding fileStorage;
    public final ThreadPoolExecutor executor;
    public final ConnectivityManager connectivityManager;
    public final CleanServiceStarter configStore;
    public final CleanServiceStarter networkClient;
    public final com.blankj.utilcode.util.c handler = new com.blankj.utilcode.util.c(this, Looper.getMainLooper(), 4);
    public final File configFile;
    public final File propertiesFile;
    public final File userPropertiesFile;
    public final File onceUserPropertiesFile;
    public final String serverUrl;
    public final l_2 retryHandler;

    public DataSyncManager(Context context, String serverUrl, String appName, RateUsBinding fileStorage, CleanServiceStarter networkClient) {
        ConnectivityReceiver listener = new ConnectivityReceiver(this, 4);
        this.retryHandler = new l_2(this, 10);
        this.context = context;
        this.connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Appends one path segment "sync" to whatever base URL is given, keeping its scheme, host
        // and existing path.
        this.serverUrl = Uri.parse(serverUrl).buildUpon().appendPath("sync").build().toString();
        this.appName = appName;
        this.fileStorage = fileStorage;
        this.configStore = (CleanServiceStarter) fileStorage.store;
        this.networkClient = networkClient;
        // Core size 0 with an unbounded queue and a maximum of 1 means at most one worker runs
        // queued tasks in order. The 5000-nanosecond keep-alive lets that worker end almost as
        // soon as the queue is empty.
        this.executor = new ThreadPoolExecutor(0, 1, 5000L, TimeUnit.NANOSECONDS, new LinkedBlockingQueue());
        this.configFile = context.getFileStreamPath(CONFIG_FILE);
        this.propertiesFile = context.getFileStreamPath(EVENT_PROPERTIES_FILE);
        this.userPropertiesFile = context.getFileStreamPath(USER_PROPERTIES_FILE);
        this.onceUserPropertiesFile = context.getFileStreamPath(USER_ONCE_PROPERTIES_FILE);
        // The first message 2 is queued here with a 30000 ms delay, so it cannot be delivered
        // before the constructor has returned.
        handler.sendEmptyMessageDelayed(2, 30000L);
        // The receiver is registered on the passed context and is not unregistered anywhere in
        // this class.
        context.registerReceiver(listener, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public static void fillIdentity(DataSyncManager manager, JSONObject payload) {
        // Identity is filled only when the payload has no #distinct_id, so an existing
        // #distinct_id also blocks adding #account_id and the install flag.
        if (!payload.has("#distinct_id")) {
            // Spaces are stripped from the app name, so "My App" and "MyApp" read the same
            // preferences file.
            String prefsName = "com.thinkingdata.analyse" + manager.appName.replace(" ", "");
            SharedPreferences sp = manager.context.getSharedPreferences(prefsName, Context.MODE_MULTI_PROCESS);
            String distinctId = sp.getString("identifyID", null);
            if (!TextUtils.isEmpty(distinctId)) {
                try {
                    payload.put("#distinct_id", distinctId);
                } catch (JSONException ignored) {
                }
            }
            String accountId = sp.getString("loginID", null);
            if (!TextUtils.isEmpty(accountId)) {
                try {
                    payload.put("#account_id", accountId);
                } catch (JSONException ignored) {
                }
            }
            // The install flag depends only on whether a named database file exists for this app,
            // not on any stored value.
            if (manager.context.getDatabasePath("thinkingdata").exists()) {
                try {
                    payload.put("install_event_reported", true);
                } catch (JSONException ignored) {
                }
            }
        }
    }

    public static JSONObject copyJson(JSONObject json) {
        JSONObject copy;
        try {
            // Round-trips through a string to get a deep copy; if parsing fails the caller gets an
            // empty object rather than null.
            copy = new JSONObject(json.toString());
        } catch (JSONException ignored) {
            copy = new JSONObject();
        }
        return copy;
    }

    public static GuideBinding loadBacklog(DataSyncManager manager) {
        GuideBinding backlog = null;
        RateUsBinding storage = manager.fileStorage;
        SparseArray files = new SparseArray();
        // Only files whose names parse as integers are kept, keyed by that number. SparseArray
        // orders its keys ascending, so files "3", "10", "7" are visited as 3, 7, 10.
        File[] listFiles = ((File) storage.directory).listFiles();
        if (listFiles != null) {
            int length = listFiles.length;
            for (int i = 0; i < length; i++) {
                File file = listFiles[i];
                try {
                    files.put(Integer.parseInt(file.getName()), file);
                } catch (Throwable ignored) {
                }
            }
        }
        if (files.size() != 0) {
            GuideBinding info = new GuideBinding();
            for (int i2 = 0; i2 < files.size(); i2++) {
                // Stops once 50 records are collected. A file whose read throws has already been
                // added to files, so files can list more entries than records.
                if (((List) info.records).size() >= 50) {
                    break;
                }
                try {
                    File file2 = (File) files.valueAt(i2);
                    ((List) info.files).add(file2);
                    HttpResult record = RateUsBinding.readResult(file2);
                    ((List) info.records).add(record);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
            // Returns null when the directory cannot be listed, holds no numerically named files,
            // or yields no entries.
            if (!((List) info.files).isEmpty()) {
                backlog = info;
            }
        }
        return backlog;
    }

    public static boolean isSameJson(JSONObject obj1, JSONObject obj2) {
        boolean same = false;
        try {
            // NON_EXTENSIBLE mode fails when either side has fields the other lacks. A
            // JSONException during comparison counts as not equal.
            same = new JsonComparator(JSONCompareMode.NON_EXTENSIBLE).compare(obj1, obj2).passed;
        } catch (JSONException ignored) {
        }
        return same;
    }

    public static Number addNumbers(Object a, Object b) {
        // A non-Number operand is treated as absent. Two non-numbers give 0, and one number alone
        // is returned unchanged.
        if (!(a instanceof Number)) {
            return !(b instanceof Number) ? 0 : (Number) b;
        }
        if (!(b instanceof Number)) {
            return (Number) a;
        }
        Number numberA = (Number) a;
        Number numberB = (Number) b;
        // The wider type wins: Integer 2 plus Double 1.5 gives Double 3.5. Short and byte sums are
        // promoted by Java to int and come back as Integer, and a long sum wraps on overflow.
        if ((a instanceof Double) || (b instanceof Double)) {
            return numberA.doubleValue() + numberB.doubleValue();
        }
        if ((a instanceof Float) || (b instanceof Float)) {
            return numberA.floatValue() + numberB.floatValue();
        }
        if ((a instanceof Long) || (b instanceof Long)) {
            return numberA.longValue() + numberB.longValue();
        }
        if ((a instanceof Integer) || (b instanceof Integer)) {
            return numberA.intValue() + numberB.intValue();
        }
        if ((a instanceof Short) || (b instanceof Short)) {
            return numberA.shortValue() + numberB.shortValue();
        }
        return numberA.byteValue() + numberB.byteValue();
    }

    /**
     * Base keys are copied first and override keys second, so on a shared key the override value
     * wins. A null overrides returns a shallow copy of base.
     */
    public static JSONObject mergeProperties(DataSyncManager manager, JSONObject overrides, JSONObject base) {
        JSONObject result = new JSONObject();
        Iterator<String> baseKeys = base.keys();
        while (baseKeys.hasNext()) {
            String key = baseKeys.next();
            try {
                result.put(key, base.get(key));
            } catch (JSONException ignored) {
            }
        }
        if (overrides != null) {
            Iterator<String> overrideKeys = overrides.keys();
            while (overrideKeys.hasNext()) {
                String key = overrideKeys.next();
                try {
                    result.put(key, overrides.get(key));
                } catch (JSONException ignored) {
                }
            }
        }
        return result;
    }

    // A zero count or a failed compression is reported as handled.
    public static boolean sendCompressed(DataSyncManager manager, String data, int id) {
        Pair response;
        // The id is the record count sent in the TA-Integration-Count header.
        if (id != 0) {
            try {
                ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                GZIPOutputStream gzipStream = null;
                try {
                    gzipStream = new GZIPOutputStream(buffer);
                    gzipStream.write(data.getBytes());
                    // The stream is closed before reading the buffer so the gzip trailer is
                    // written. The finally block closes it again when an earlier step threw.
                    gzipStream.close();
                    data = new String(Base64.encode(buffer.toByteArray()));
                } finally {
                    if (gzipStream != null) {
                        gzipStream.close();
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
                return true;
            }
            HashMap<String, String> headers = new HashMap<>();
            headers.put("TA-Integration-Type", "Java");
            headers.put("TA-Integration-Version", "1.0.4");
            headers.put("TA-Integration-Count", Integer.toString(id));
            headers.put("TA-Integration-Extra", "Android");
            String serverUrl = manager.serverUrl;
            // Both the payload and body use the platform default charset, and the Base64 text is
            // posted as text/plain.
            byte[] body = data.getBytes();
            response = null;
            try {
                response = ProtoHttp.postRequest(serverUrl, headers, "text/plain", body, null);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Success needs HTTP 200 and a JSON body whose "code" is 0. Any other status, an
            // IOException, a null body or an unparseable body returns false.
            if (response != null && (Integer) response.first == HttpURLConnection.HTTP_OK) {
                if (response.second != null) {
                    try {
                        if (new JSONObject(new String((byte[]) response.second)).getInt("code") == 0) {
                            return true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            return false;
        }
        return true;
    }

    public static void writeJsonFile(File file, JSONObject json) {
        // AtomicFile writes through a separate file and swaps it in on finishWrite, so a failed
        // write leaves the previous content readable; failWrite discards the partial output.
        AtomicFile atomicFile = new AtomicFile(file);
        try {
            FileOutputStream fileOutputStream = atomicFile.startWrite();
            try {
                fileOutputStream.write(json.toString().getBytes());
                atomicFile.finishWrite(fileOutputStream);
            } catch (Throwable ex) {
                atomicFile.failWrite(fileOutputStream);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static JSONObject readJsonFile(File file) {
        AtomicFile atomicFile = new AtomicFile(file);
        JSONObject result;
        try {
            // A missing, unreadable or malformed file yields an empty JSONObject instead of an
            // exception.
            result = new JSONObject(new String(atomicFile.readFully()));
        } catch (Throwable ignored) {
            result = new JSONObject();
        }
        return result;
    }
}
