package config;

import android.content.Intent;
import android.view.View;

import com.zenralix.policy.AdConfigurationActivity;

/**
 * The policy debug screen's clicks: 0 picks a .pb file (answered in onActivityResult with request
 * code 1), 1 closes the screen, 2 loads the asset named by the clicked row's tag.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final AdConfigurationActivity activity;
    public final int action;

    public ActionClickListener(AdConfigurationActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0: {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("*/*");
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                activity.startActivityForResult(intent, 1);
                break;
            }
            case 1:
                activity.finish();
                break;
            default:
                activity.loadFromAssets((String) view.getTag());
                break;
        }
    }
}
