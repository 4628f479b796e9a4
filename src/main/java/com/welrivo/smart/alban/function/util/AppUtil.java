/*
 * Static helpers that read storage and memory figures, format byte counts, convert JSON into plain
 * collections, and handle dialogs, toasts and the status bar. getStorageInfo reads StatFs counts
 * and passes them to buildStorageInfo, which runs formatBytes on used, total and free. The split
 * and format size methods are a separate pair of formatters, and buildSizeSpan styles the binary
 * one. toList and toMap call each other to walk nested JSON, and autoAlert and showToast pass
 * their work as coroutine blocks, with GlobalScope and a dispatcher, to f.e_2.W.
 */
package com.welrivo.smart.alban.function.util;

import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageItemInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.StatFs;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;

import com.welrivo.smart.alban.function.main.MaxCMainActivity;

import java.io.BufferedReader;
import java.io.FileReader;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;

import kotlin.text.Regex;
import kotlin.text.t_2;

import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Dispatchers;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class AppUtil {
    public static a9.d scope;

    /**
     * Hands a TesterUtil$autoAlert$1 block holding the activity, together with GlobalScope and the
     * IO dispatcher, to f.e_2.W.
     */
    public static void autoAlert(MaxCMainActivity context) {
        f.e_2.W(GlobalScope.INSTANCE, Dispatchers.getIO(), null, new TesterUtil$autoAlert$1(context, null), 2);
    }

    /**
     * The percentage uses integer division, so it rounds down: 48,000,000,000 used of
     * 64,000,000,000 gives 75, and 1 of 3 gives 33. A total of zero or less yields 0 instead of
     * dividing by zero.
     */
    public static StorageUsage buildStorageInfo(long total, long free, long use) {
        return new StorageUsage(formatBytes(use), formatBytes(total), formatBytes(free), total <= 0 ? 0 : (int) ((use * 100) / total));
    }

    // Formats the size both in decimal (1000) and in binary (1024) units.
    public static StorageItem formatBytes(long bytes) {
        FormattedSize decimalSize;
        FormattedSize binarySize;
        // Locale.US symbols keep the decimal separator a dot on every device locale, and the
        // pattern always prints one fractional digit, so 1,536 bytes becomes 1.5 KB.
        DecimalFormat decimalFormat = new DecimalFormat("0.0", DecimalFormatSymbols.getInstance(Locale.US));
        if (bytes < 0L) {
            decimalSize = new FormattedSize("0", "B");
        } else if (((float) bytes) < 1000.0f) {
            decimalSize = new FormattedSize(String.valueOf(bytes), "B");
        } else if (((float) bytes) < 1000000.0f) {
            String value = decimalFormat.format(Float.valueOf(((float) bytes) / 1000.0f));
            decimalSize = new FormattedSize(value, "KB");
        } else if (((float) bytes) > 1.0E12f && ((float) bytes) < 1.0E9f) {
            String value = decimalFormat.format(Float.valueOf(((float) bytes) / 1.0E9f));
            decimalSize = new FormattedSize(value, "GB");
        } else if (((float) bytes) < 1.0E9f) {
            String value = decimalFormat.format(Float.valueOf(((float) bytes) / 1000000.0f));
            decimalSize = new FormattedSize(value, "MB");
        } else {
            String value = decimalFormat.format(Float.valueOf(((float) bytes) / 1.0E9f));
            decimalSize = new FormattedSize(value, "GB");
        }
        // The binary side repeats the ladder with 1024-based steps, and both results travel in the
        // returned StorageItem with the raw count.
        DecimalFormat binaryFormat = new DecimalFormat("0.0", DecimalFormatSymbols.getInstance(Locale.US));
        if (bytes < 0) {
            binarySize = new FormattedSize("0", "B");
        } else if (((float) bytes) < 1024.0f) {
            binarySize = new FormattedSize(String.valueOf(bytes), "B");
        } else if (((float) bytes) < 1048576.0f) {
            String value = binaryFormat.format(Float.valueOf(((float) bytes) / 1024.0f));
            binarySize = new FormattedSize(value, "KB");
        } else if (((float) bytes) > 1048576000.0f && ((float) bytes) < 1.0737418E9f) {
            String value = binaryFormat.format(Float.valueOf(((float) bytes) / 1.0737418E9f));
            binarySize = new FormattedSize(value, "GB");
        } else if (((float) bytes) < 1.0737418E9f) {
            String value = binaryFormat.format(Float.valueOf(((float) bytes) / 1048576.0f));
            binarySize = new FormattedSize(value, "MB");
        } else {
            String value = binaryFormat.format(Float.valueOf(((float) bytes) / 1.0737418E9f));
            binarySize = new FormattedSize(value, "GB");
        }
        return new StorageItem(bytes, decimalSize, binarySize);
    }

    public static final void dismissDialog(AlertDialog alertDialog) {
        if (alertDialog == null) {
            return;
        }
        // Every Throwable is swallowed, including the NullPointerException that checkNotNull
        // throws when the dialog has no window.
        try {
            Window window = alertDialog.getWindow();
            Intrinsics.checkNotNull(window);
            // Only windows of type 1003 get the finishing check, and the context is unwrapped just
            // one ContextWrapper level, so an activity wrapped more deeply is not found and the
            // dismiss goes ahead.
            if (window.getAttributes().type == 1003) {
                Context context = alertDialog.getContext();
                if (context instanceof ContextWrapper) {
                    context = ((ContextWrapper) context).getBaseContext();
                }
                if (context instanceof Activity) {
                    if (((Activity) context).isFinishing()) {
                        return;
                    }
                }
            }
            // Listeners are cleared only when the dialog was showing; a hidden dialog keeps them.
            if (alertDialog.isShowing()) {
                alertDialog.dismiss();
                alertDialog.setOnDismissListener(null);
                alertDialog.setOnShowListener(null);
                alertDialog.setOnKeyListener(null);
                alertDialog.setOnCancelListener(null);
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * Joins number and unit with no space: 1,536 bytes gives 1.5KB, or 2KB in integer mode.
     */
    public static final String formatSizeBinary(long bytes, boolean integerMode) {
        String[] splitSizeBinary = splitSizeBinary(bytes, integerMode);
        return splitSizeBinary[0] + splitSizeBinary[1];
    }

    public static String[] splitSizeBinary(long size, boolean integerMode) {
        // Integer mode uses the default locale's symbols, while the one-decimal format forces
        // Locale.US. Grouping is off, so large KB or MB figures print without separators.
        DecimalFormat decimalFormat = integerMode ? new DecimalFormat("0") : new DecimalFormat("0.0", new DecimalFormatSymbols(Locale.US));
        decimalFormat.setGroupingUsed(false);
        if (size <= 0) {
            return new String[]{"0", "B"};
        }
        if (size < 1024) {
            return new String[]{decimalFormat.format(size), "B"};
        }
        // The KB step ends at 1,024,000 rather than 1,048,576, so 1,024,000 bytes already prints
        // 1.0 MB.
        if (size < 1024000) {
            return new String[]{decimalFormat.format(size / 1024.0f), "KB"};
        }
        if (size < 1048576000) {
            // Shifting right by 10 drops the sub-KB remainder before dividing: 5,242,880 bytes
            // becomes 5120, then 5.0 MB.
            return new String[]{decimalFormat.format((size >> 10) / 1024.0f), "MB"};
        }
        // GB always keeps one decimal, whatever integerMode is: 3,221,225,472 bytes shifts to
        // 3072, then prints 3.0 GB.
        DecimalFormat gigabyteFormat = new DecimalFormat("0.0", new DecimalFormatSymbols(Locale.US));
        return new String[]{gigabyteFormat.format((size >> 20) / 1024.0f), "GB"};
    }

    /**
     * Joins number and unit with no space: 2,500,000 bytes gives 2.5MB, or 2MB in integer mode,
     * because DecimalFormat rounds half to even.
     */
    public static String formatSizeDecimal(long bytes, boolean integerMode) {
        String[] splitSizeDecimal = splitSizeDecimal(bytes, integerMode);
        return splitSizeDecimal[0] + splitSizeDecimal[1];
    }

    public static String[] splitSizeDecimal(long size, boolean integerMode) {
        DecimalFormat decimalFormat;
        if (integerMode) {
            decimalFormat = new DecimalFormat("0", DecimalFormatSymbols.getInstance(Locale.US));
        } else {
            decimalFormat = new DecimalFormat("0.0", DecimalFormatSymbols.getInstance(Locale.US));
        }
        decimalFormat.setGroupingUsed(false);
        if (size <= 0) {
            return new String[]{"0", "B"};
        }
        if (size < 1000) {
            return new String[]{decimalFormat.format(size), "B"};
        }
        if (size < 1000000) {
            return new String[]{decimalFormat.format(size / 1000.0f), "KB"};
        }
        if (size < 1000000000) {
            // The MB and GB steps divide the float directly with no shift, so 1,234,567 bytes
            // gives 1.2 MB.
            return new String[]{decimalFormat.format((1.0f * ((float) size)) / 1000000), "MB"};
        }
        DecimalFormat gigabyteFormat = new DecimalFormat("0.0", DecimalFormatSymbols.getInstance(Locale.US));
        return new String[]{gigabyteFormat.format((1.0f * ((float) size)) / 1000000000), "GB"};
    }

    /**
     * Returns an empty string when the package is not installed. A null packageName fails
     * checkNotNull, and that NullPointerException is not caught here.
     */
    public static CharSequence getAppLabel(Context context, String packageName) {
        CharSequence charSequence = "";
        try {
            PackageManager packageManager = context.getPackageManager();
            Intrinsics.checkNotNull(packageName);
            PackageItemInfo applicationInfo = packageManager.getApplicationInfo(packageName, 128);
            return applicationInfo.loadLabel(packageManager);
        } catch (PackageManager.NameNotFoundException ignored) {
            return charSequence;
        }
    }

    /**
     * The external root is used only when its state is mounted; any exception while building that
     * StatFs is swallowed and leaves statFs null.
     */
    public static StorageUsage getStorageInfo() {
        StatFs statFs = null;
        try {
            if (Intrinsics.areEqual(Environment.getExternalStorageState(), "mounted")) {
                statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
            }
        } catch (Exception ignored) {
        }
        // Falls back to the data partition when external storage is unavailable.
        if (statFs == null) {
            statFs = new StatFs(Environment.getDataDirectory().getPath());
        }
        long blockCountLong = statFs.getBlockCountLong();
        long blockSizeLong = statFs.getBlockSizeLong();
        long totalBytes = blockCountLong * blockSizeLong;
        long availableBlockSize = statFs.getBlockSizeLong();
        // Only blocks available to apps count as free, so used, which is total minus free,
        // includes blocks the file system holds in reserve.
        long freeBytes = statFs.getAvailableBlocksLong() * availableBlockSize;
        return buildStorageInfo(totalBytes, freeBytes, totalBytes - freeBytes);
    }

    // Reads the /proc/meminfo entry starting with the key, in bytes, or -1 on failure.
    public static long getMemInfoValue(String key) {
        // Reads lines until t_2.i0 accepts one for the key. At end of file the null line fails
        // checkNotNull, and the method returns -1.
        try {
            BufferedReader bufferedReader = new BufferedReader(new FileReader("/proc/meminfo"));
            String readLine;
            do {
                readLine = bufferedReader.readLine();
            } while (readLine != null && !t_2.i0(readLine, key, false));
            bufferedReader.close();
            Intrinsics.checkNotNull(readLine);
            // "MemTotal:   3900000 kB" splits on whitespace, the second token is taken as kB and
            // multiplied by 1024, giving 3,993,600,000.
            Object[] array = new Regex("\\s+").split(readLine, 0).toArray(new String[0]);
            long parseLong = Long.parseLong(((String[]) array)[1]);
            return parseLong * 1024;
        } catch (Throwable ignored) {
            return -1L;
        }
    }

    /**
     * A null activity or window leaves everything unchanged; otherwise flag value 1024 goes to the
     * decor view and the status bar colour becomes 0, fully transparent.
     */
    public static final void hideStatusBar(Activity activity) {
        if (activity != null && activity.getWindow() != null) {
            activity.getWindow().getDecorView().setSystemUiVisibility(1024);
            activity.getWindow().setStatusBarColor(0);
        }
    }

    /**
     * Builds text such as "5.0 MB" from the binary one-decimal format; the sizes are in dp because
     * each span's second argument is true.
     */
    public static SpannableStringBuilder buildSizeSpan(int numSize, int unitSize, long size) {
        String[] splitSizeBinary = splitSizeBinary(size, false);
        String str = splitSizeBinary[0] + " " + splitSizeBinary[1];
        if (str.length() == 0) {
            return null;
        }
        // The unit starts at the first uppercase letter.
        int unitStart = -1;
        for (int index = 0; index < str.length(); index++) {
            char charValue = str.charAt(index);
            // The range 'A' up to but not including '[' is exactly A to Z, so the number span
            // covers "5.0 " including the space, and the unit span covers "MB".
            if ('A' <= charValue && charValue < '[') {
                unitStart = index;
                break;
            }
        }
        if (unitStart < 0) {
            return null;
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(str);
        spannableStringBuilder.setSpan(new AbsoluteSizeSpan(numSize, true), 0, unitStart, 33);
        spannableStringBuilder.setSpan(new AbsoluteSizeSpan(unitSize, true), unitStart, str.length(), 33);
        return spannableStringBuilder;
    }

    /**
     * Walks the array in index order and turns nested containers into lists and maps.
     * JSONObject.NULL entries stay as that object, since they are not null and pass checkNotNull.
     */
    public static ArrayList toList(JSONArray jsonArray) throws JSONException {
        ArrayList arrayList = new ArrayList();
        int length = jsonArray.length();
        int index = 0;
        while (index < length) {
            Object item = jsonArray.get(index);
            if (item instanceof JSONArray) {
                item = toList((JSONArray) item);
            } else if (item instanceof JSONObject) {
                item = toMap((JSONObject) item);
            }
            Intrinsics.checkNotNull(item);
            arrayList.add(item);
            index++;
        }
        return arrayList;
    }

    /**
     * Keeps the order in which keys() yields the keys and recurses through toList and itself, so a
     * JSON tree of any depth becomes plain maps and lists.
     */
    public static LinkedHashMap toMap(JSONObject jsonObject) throws JSONException {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        Iterator keys = jsonObject.keys();
        while (keys.hasNext()) {
            String key = (String) keys.next();
            Object value = jsonObject.get(key);
            if (value instanceof JSONObject) {
                value = toMap((JSONObject) value);
            } else if (value instanceof JSONArray) {
                value = toList((JSONArray) value);
            }
            Intrinsics.checkNotNull(key);
            Intrinsics.checkNotNull(value);
            linkedHashMap.put(key, value);
        }
        return linkedHashMap;
    }

    /**
     * Checks for a finishing activity both before and after loading the string and skips empty
     * text, then hands a Toaster$toast$1 block, GlobalScope and the main dispatcher to f.e_2.W.
     */
    public static void showToast(int messageId, Context context) {
        if ((context instanceof Activity) && ((Activity) context).isFinishing()) {
            return;
        }
        String string = context.getString(messageId);
        if (!TextUtils.isEmpty(string)) {
            if ((context instanceof Activity) && ((Activity) context).isFinishing()) {
                return;
            }
            f.e_2.W(GlobalScope.INSTANCE, Dispatchers.getMain(), null, new Toaster$toast$1(context, string, null), 2);
        }
    }
}
