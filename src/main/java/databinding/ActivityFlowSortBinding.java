/*
 * View binding for the flow screen. It looks up the toolbar, the banner container, a Lottie view,
 * a scan view and a result area with two tabs and a ViewPager, and groups the scan and result
 * views into nested holders. Every lookup runs once in the constructor, so a field is null if the
 * inflated layout lacks that id. inflate builds a FlowSortActivityBinding on layout br, with no
 * parent and a null component.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.welrivo.smart.alban.R;
import com.welrivo.smart.alban.function.widget.CommonTitleLayout;

import layoutbinding.FlowSortActivityBinding;
import layoutbinding.PlainBinding;

/**
 * Binding of the flow monitor screen (flow_sort_activity): toolbar, banner slot, the scan view and
 * the result content with its two tabs and pager.
 */
public class ActivityFlowSortBinding extends PlainBinding {
    public final CommonTitleLayout toolbar;
    public final FrameLayout adBannerLayout;
    public final LottieAnimationView adLottie;
    public final ScanLayout scanLayout;
    public final Content content;

    public ActivityFlowSortBinding(View root, Object component) {
        // The superclass gets the root and component before any lookup runs.
        super(root, component);
        toolbar = root.findViewById(R.id.flow_toolbar);
        adBannerLayout = root.findViewById(R.id.flow_ad_banner_layout);
        adLottie = root.findViewById(R.id.flow_ad_lottie);
        // Both nested holders search the same root view.
        scanLayout = new ScanLayout(root);
        content = new Content(root);
    }

    public static ActivityFlowSortBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // to its window. The result is the FlowSortActivityBinding subclass.
        return new FlowSortActivityBinding(inflater.inflate(R.layout.br, null, false), null);
    }

    /**
     * Left empty, because the constructor already does all the view lookups.
     */
    @Override
    protected void bindViews() {
    }

    /** The scanning view shown until the results are ready. */
    public static final class ScanLayout {
        /**
         * Found under the id flow_scan_view in the root layout.
         */
        public final View scanView;

        ScanLayout(View root) {
            scanView = root.findViewById(R.id.flow_scan_view);
        }
    }

    /** The result view: the mobile ("app") and Wi-Fi ("device") tabs and the pager. */
    public static final class Content {
        public final View resultView;
        public final LinearLayout appTab;
        public final LinearLayout deviceTab;
        public final TextView appTabText;
        public final TextView todayAppText;
        public final TextView deviceTabText;
        public final TextView todayDeviceText;
        public final ViewPager viewPager;
        /** The same tabs under the names the page listener uses. */
        public final LinearLayout firstTab;
        public final LinearLayout secondTab;
        public final TextView firstTabTitle;
        public final TextView firstTabSummary;
        public final TextView secondTabTitle;
        public final TextView secondTabSummary;

        /**
         * Looks up each view once under its flow_ id. The second group of fields only reuses those
         * views.
         */
        Content(View root) {
            resultView = root.findViewById(R.id.flow_result_view);
            appTab = root.findViewById(R.id.flow_app_tab);
            deviceTab = root.findViewById(R.id.flow_device_tab);
            appTabText = root.findViewById(R.id.flow_app_tab_text);
            todayAppText = root.findViewById(R.id.flow_today_app_text);
            deviceTabText = root.findViewById(R.id.flow_device_tab_text);
            todayDeviceText = root.findViewById(R.id.flow_today_device_text);
            viewPager = root.findViewById(R.id.flow_view_pager);
            // The alias fields point to the same view objects as appTab, deviceTab and their
            // texts, so changing a view through either name changes the same view.
            firstTab = appTab;
            secondTab = deviceTab;
            firstTabTitle = appTabText;
            firstTabSummary = todayAppText;
            secondTabTitle = deviceTabText;
            secondTabSummary = todayDeviceText;
        }
    }
}
