package layoutbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welrivo.smart.alban.R;

/**
 * Binding of the middle-ad dialog (dialog_middle_ad): the frame the ad is shown in.
 */
public class DialogMiddleAdBinding extends PlainBinding {

    public DialogMiddleAdBinding(View root, Object component) {
        super(root, component);
    }

    public static DialogMiddleAdBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new DialogMiddleAdBinding(inflater.inflate(R.layout.bn, parent, attachToParent), null);
    }

    @Override
    protected void bindViews() {
    }
}
