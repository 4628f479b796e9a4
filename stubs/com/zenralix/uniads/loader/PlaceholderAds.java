// Stand-in for the ad networks under the ad mediation SDK: every request is filled with a plain
// placeholder (a view labelled "Ad", or a plain full-screen window labelled "Ad" with a close control)
// that reports shown, a tap as a click, and closed.
package com.zenralix.uniads.loader;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zenralix.uniads.UniAds;
import com.zenralix.uniads.proto.nano.UniAdsProto;

import java.util.UUID;

import core.WaterfallAd;
import w5.AdsPresenter;
import w5.ExpressAd;
import y5.ViewFragment;

/**
 * Stand-in for the ad networks: fills every request with a plain placeholder. An express ad is a
 * view labelled "Ad" (in a fragment when asked for one); a full-screen ad is a full-screen window
 * labelled "Ad" that closes on its close control or by itself after CLOSE_AFTER_MS. A tap on the
 * label reports a click. A placeholder stays valid for 60 s.
 */
public final class PlaceholderAds {
    public static final long TTL_MS = 60000L;
    public static final long CLOSE_AFTER_MS = 5000L;

    private PlaceholderAds() {
    }

    public static WaterfallAd create(Context context, UniAds.AdsType type, UUID uuid, UniAdsProto.AdsPage page,
                                     UniAdsProto.AdsPlacement placement, boolean inFragment) {
        WaterfallAd ad;
        if (type == UniAds.AdsType.NATIVE_EXPRESS || type == UniAds.AdsType.BANNER_EXPRESS || type == UniAds.AdsType.DRAW_EXPRESS) {
            ad = new Express(context, type, uuid, page, placement, inFragment);
        } else {
            ad = new Standalone(type, uuid, page, placement);
        }
        ad.expireTime = SystemClock.elapsedRealtime() + TTL_MS;
        return ad;
    }

    /** A view labelled "Ad". */
    public static final class Express extends WaterfallAd implements ExpressAd, View.OnAttachStateChangeListener {
        private final UniAds.AdsType type;
        private final TextView view;
        private final boolean inFragment;
        private Fragment fragment;
        private boolean shown;

        Express(Context context, UniAds.AdsType type, UUID uuid, UniAdsProto.AdsPage page, UniAdsProto.AdsPlacement placement, boolean inFragment) {
            super(uuid, page, placement);
            this.type = type;
            this.inFragment = inFragment;
            view = new TextView(context);
            view.setText("Ad");
            view.setGravity(Gravity.CENTER);
            view.setTextColor(Color.BLACK);
            view.setBackgroundColor(Color.rgb(0xE0, 0xE0, 0xE0));
            view.setMinHeight((int) (48 * context.getResources().getDisplayMetrics().density));
            view.addOnAttachStateChangeListener(this);
            view.setOnClickListener(v -> notifyClick());
        }

        @Override
        public View getView() {
            return inFragment ? null : view;
        }

        @Override
        public Fragment getFragment() {
            if (!inFragment) return null;
            if (fragment == null) fragment = ViewFragment.create(view);
            return fragment;
        }

        @Override
        public UniAds.AdsType getAdsType() {
            return type;
        }

        @Override
        public UniAds.AdsProvider getAdsProvider() {
            return UniAds.AdsProvider.NONE;
        }

        @Override
        public void onViewAttachedToWindow(View v) {
            if (!shown) {
                shown = true;
                notifyShow();
            }
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
        }
    }

    /**
     * Shows the full-screen placeholder over the activity: shown runs when it appears, clicked on a tap
     * on its label, closed when it closes.
     */
    public static void showFullScreen(Activity activity, Runnable shown, Runnable clicked, Runnable closed) {
        Dialog window = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        TextView label = new TextView(activity);
        label.setText("Ad");
        label.setGravity(Gravity.CENTER);
        label.setOnClickListener(v -> clicked.run());
        Button close = new Button(activity);
        close.setText("Close");
        close.setOnClickListener(v -> window.dismiss());
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(close, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        layout.addView(label, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        window.setContentView(layout);
        window.setOnShowListener(d -> shown.run());
        window.setOnDismissListener(d -> closed.run());
        window.show();
        new Handler(Looper.getMainLooper()).postDelayed(window::dismiss, CLOSE_AFTER_MS);
    }

    /** A full-screen placeholder, shown once. */
    public static final class Standalone extends WaterfallAd implements AdsPresenter {
        private final UniAds.AdsType type;

        Standalone(UniAds.AdsType type, UUID uuid, UniAdsProto.AdsPage page, UniAdsProto.AdsPlacement placement) {
            super(uuid, page, placement);
            this.type = type;
        }

        @Override
        public void show(Activity activity) {
            WaterfallAd.setCurrentActivity(activity);
            destroyed = true;
            showFullScreen(activity, this::notifyShow, this::notifyClick, this::notifyClose);
        }

        @Override
        public UniAds.AdsType getAdsType() {
            return type;
        }

        @Override
        public UniAds.AdsProvider getAdsProvider() {
            return UniAds.AdsProvider.NONE;
        }
    }
}
