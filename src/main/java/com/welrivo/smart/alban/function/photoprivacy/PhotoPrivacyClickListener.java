package com.welrivo.smart.alban.function.photoprivacy;

import android.view.View;

public final class PhotoPrivacyClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View v) {
        // Every click is passed on to onCancelClick with the clicked view.
        MaxCPhotoPrivacyActivity$MainContent$1$3.onCancelClick(v);
    }
}
