package layoutbinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrivo.smart.alban.R;

/**
 * Binding of the quit-offer dialog (dialog_back_app_intercept): offer image and text, the action
 * and "just quit" buttons, and the native ad slot with its divider.
 */
public class DialogBackAppInterceptBinding extends PlainBinding {
    public final ImageView imgCircle;
    public final TextView tvDesc;
    public final TextView tvAction;
    public final TextView tvJust;
    public final View dividerAd;
    public final FrameLayout adBannerLayout;
    public final ImageView adLottie;

    public DialogBackAppInterceptBinding(View root, Object component) {
        super(root, component);
        imgCircle = root.findViewById(R.id.img_circle);
        tvDesc = root.findViewById(R.id.tv_desc);
        tvAction = root.findViewById(R.id.tv_action);
        tvJust = root.findViewById(R.id.tv_just);
        dividerAd = root.findViewById(R.id.divider_ad);
        adBannerLayout = root.findViewById(R.id.ad_banner_layout);
        adLottie = root.findViewById(R.id.ad_lottie);
    }

    @Override
    protected void bindViews() {
    }
}
