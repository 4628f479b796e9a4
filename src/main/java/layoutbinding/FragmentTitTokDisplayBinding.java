package layoutbinding;

import android.view.View;

/**
 * The mapper's name for the fragment_tit_tok_display binding.
 */
public class FragmentTitTokDisplayBinding extends TikTokCleanDisplayBinding {
    public FragmentTitTokDisplayBinding(View root, Object component) {
        super(root, component);
    }
}
