/*
 * Every click, whatever the view, hands d.U the file-delete-dialog cancel event name, the key
 * "type" and the photo privacy track source.
 */
package com.welrivo.smart.alban.function.photoprivacy;

import android.view.View;

public final class PhotoPrivacyClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View v) {
        com.google.firebase.crashlytics.internal.common.d.U("event_file_delete_dialog_cancel", "type", com.welrivo.smart.alban.function.base.FunctionType.PHOTO_PRIVACY.getTrackSource());
    }
}
