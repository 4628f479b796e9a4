/*
 * Debug screen that loads a policy preference snapshot from a .pb file. onCreate lists each .pb
 * file in the root of the app's assets as a tappable row and wires two buttons, all through
 * ActionClickListener with indexes 0, 1 and 2. Bytes come either from an asset through
 * loadFromAssets or from a picked document through onActivityResult. They then pass to applyBytes,
 * which parses them as PreferenceStorage, and on to applyStorage, which reinitialises
 * PolicyManager and replaces the stored preferences. Failures show short toasts, except a failed
 * document read, which is ignored silently.
 */
package com.zenralix.policy;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.zenralix.mpsp.nano.PreferenceProto;
import com.welrivo.smart.alban.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import kotlinx.coroutines.e0_2;

import prefs.PreferenceFactory;

import config.ActionClickListener;
import policy.PolicyConfig;
import policy.PolicyManager;

public class AdConfigurationActivity extends Activity
{
    public static final int NO_FLAGS = 0;

    public LinearLayout container;

    /**
     * Reads in 16 KiB chunks until read returns a non-positive count. For example, a 40,000-byte
     * stream read in full chunks takes reads of 16384, 16384 and 7232 bytes, then -1. An exception
     * stops reading and returns the bytes gathered so far, never null.
     */
    public static byte[] readAll(final InputStream inputStream) {
        final byte[] array = new byte[16384];
        final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        try {
            while (true) {
                final int read = inputStream.read(array);
                if (read <= 0) {
                    break;
                }
                byteArrayOutputStream.write(array, 0, read);
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        return byteArrayOutputStream.toByteArray();
    }

    /**
     * Added to container below any rows already there, with wrap-content width, unlike the
     * full-width file rows.
     */
    public final void showMissingPbNotice() {
        final TextView view = new TextView(this);
        view.setText("assets目录下没有pb文件");
        view.setTextSize(2, 16.0f);
        final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
        layoutParams.setMargins((int) e0_2.m(16, this), (int) e0_2.m(8, this), (int) e0_2.m(16, this), (int) e0_2.m(8, this));
        this.container.addView(view, layoutParams);
    }

    /**
     * An empty name only shows a toast. Open or close failures are caught as IOException, while
     * readAll already absorbs read errors.
     */
    public final void loadFromAssets(final String s) {
        try {
            if (TextUtils.isEmpty(s)) {
                Toast.makeText(this, "没有找到改pb", Toast.LENGTH_SHORT).show();
                return;
            }
            final InputStream open = getAssets().open(s);
            final byte[] all = readAll(open);
            open.close();
            if (all != null) {
                this.applyBytes(all);
                return;
            }
            Toast.makeText(this, "没有找到改pb", Toast.LENGTH_SHORT).show();
        }
        catch (IOException ex) {
            Toast.makeText(this, "加载失败", Toast.LENGTH_SHORT).show();
        }
    }

    public final void applyBytes(final byte[] array) {
        try {
            // A malformed payload raises InvalidProtocolBufferNanoException and gets its own
            // toast. Any other exception, including one from applyStorage, gets the generic
            // failure toast.
            this.applyStorage(PreferenceProto.PreferenceStorage.parseFrom(array));
        }
        catch (InvalidProtocolBufferNanoException ex) {
            Toast.makeText(this, "文件错误", Toast.LENGTH_SHORT).show();
        }
        catch (Exception ex2) {
            Toast.makeText(this, "加载失败", Toast.LENGTH_SHORT).show();
        }
    }

    public final void applyStorage(final PreferenceProto.PreferenceStorage preferenceProto$PreferenceStorage) {
        // The parsed snapshot's version is forced to -1 before it is stored.
        preferenceProto$PreferenceStorage.version = -1L;

        PolicyConfig k = new PolicyConfig();
        k.debug = true;
        k.forceUpdate = true;
        // Policy is reinitialised in debug mode with forced update and a 20,000 ms timeout before
        // the preference storage is replaced.
        k.timeoutMillis = TimeUnit.SECONDS.toMillis(20L);
        PolicyManager.init(this, new PolicyConfig(k));
        PreferenceFactory.get(this).updateStorage(preferenceProto$PreferenceStorage);
        Toast.makeText(this, "策略加载成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onActivityResult(final int n, final int n2, final Intent intent) {
        super.onActivityResult(n, n2, intent);
        // Only request code 1 with RESULT_OK (-1) is handled, and the result intent is then
        // assumed to be non-null.
        if (n == 1 && n2 == -1) {
            final Uri data = intent.getData();
            if (data != null) {
                byte[] all;
                try {
                    final InputStream openInputStream = getContentResolver().openInputStream(data);
                    all = readAll(openInputStream);
                    openInputStream.close();
                }
                catch (Exception ex) {
                    // An open or close failure drops the bytes, so nothing is applied and no toast
                    // is shown.
                    all = null;
                }
                if (all != null) {
                    this.applyBytes(all);
                }
            }
        }
    }

    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.a2);
        this.container = this.findViewById(R.id.cc);
        final LinearLayout linearLayout = this.findViewById(R.id.ft);
        final View viewById = this.findViewById(R.id.lh);
        final int n = 0;
        // Listener index 0 serves the lh button, 1 the lg button and 2 each file row.
        viewById.setOnClickListener(new ActionClickListener(this, n));
        this.findViewById(R.id.lg).setOnClickListener(new ActionClickListener(this, 1));
        try {
            boolean b = false;
            this.container.removeAllViews();
            final String[] list = getAssets().list("");
            // The .pb suffix match is case-sensitive, so a file named CONFIG.PB is not listed.
            // Each row keeps its file name as its view tag. With no match or an empty listing, the
            // notice is shown instead.
            if (list != null && list.length > 0) {
                for (final String text : list) {
                    if (text.endsWith(".pb")) {
                        b = true;
                        final TextView view = new TextView(this);
                        view.setText(text);
                        view.setTextSize(2, 16.0f);
                        view.setTag(text);
                        view.setOnClickListener(new ActionClickListener(this, 2));
                        final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
                        layoutParams.setMargins((int) e0_2.m(16, this), (int) e0_2.m(8, this), (int) e0_2.m(16, this), (int) e0_2.m(8, this));
                        this.container.addView(view, layoutParams);
                    }
                }
                if (!b) {
                    this.showMissingPbNotice();
                }
            }
            else {
                this.showMissingPbNotice();
            }
        }
        catch (IOException ex2) {}
        try {
            // Lists external storage; the entries are not used.
            for (String path : new File(Environment.getExternalStorageDirectory().getAbsolutePath()).list()) {
            }
        }
        catch (Exception ex3) {}
    }
}
