/*
 * Finds the leave dialog's five views by id in the constructor; there is no inflate method, so the
 * caller supplies the inflated root. bindViews is empty, so the buttons and ad slot are driven
 * directly through the fields.
 */
package layoutbinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrivo.smart.alban.R;

/**
 * Binding of the leave-function dialog (dialog_back_intercept): cancel and confirm buttons and the
 * native ad slot with its divider.
 */
public class DialogBackInterceptBinding extends PlainBinding {
    public final TextView btnCancel;
    public final TextView btnConfirm;
    public final View dividerAd;
    public final FrameLayout adBannerLayout;
    public final ImageView adLottie;

    public DialogBackInterceptBinding(View root, Object component) {
        super(root, component);
        btnCancel = root.findViewById(R.id.btn_cancel);
        btnConfirm = root.findViewById(R.id.btn_confirm);
        // divider_ad, ad_banner_layout and ad_lottie are the same ids
        // DialogBackAppInterceptBinding looks up for its ad slot.
        dividerAd = root.findViewById(R.id.divider_ad);
        adBannerLayout = root.findViewById(R.id.ad_banner_layout);
        adLottie = root.findViewById(R.id.ad_lottie);
    }

    @Override
    protected void bindViews() {
    }
}
