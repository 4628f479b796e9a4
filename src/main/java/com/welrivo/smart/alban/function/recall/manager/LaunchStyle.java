/*
 * Holds which channels a recall launch uses, as the notification, dialog and fsiDialog strings,
 * and derives one tracking value from them. getStyleKey delegates to getShowAndClickTrackValue,
 * which looks only at notification and dialog. equals and hashCode cover all three fields and
 * tolerate nulls.
 */
package com.welrivo.smart.alban.function.recall.manager;

import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;

public final class LaunchStyle {
    public final String notification;
    public final String dialog;
    public final String fsiDialog;

    public LaunchStyle(String notification, String dialog, String fsiDialog) {
        this.notification = notification;
        this.dialog = dialog;
        this.fsiDialog = fsiDialog;
    }

    /** The launch's style key as events and intents carry it: the show-and-click track value. */
    public final String getStyleKey() {
        // Two instances that differ only in fsiDialog therefore share a style key, while equals
        // still tells them apart.
        return getShowAndClickTrackValue();
    }

    // Joins the non-empty launch channels (notification, dialog) into one tracking value
    public final String getShowAndClickTrackValue() {
        ArrayList list = new ArrayList();
        int zero = 0;
        String notification = this.notification;
        // The ternary yields 0 only when notification is non-null and non-empty, so both null and
        // "" leave the label out.
        if ((notification != null && notification.length() != 0 ? 0 : 1) == 0) {
            list.add("notification");
        }
        String dialog = this.dialog;
        // Same test for dialog: with notification "a" and dialog "" the list holds just
        // "notification", and with both empty the list stays empty.
        if ((dialog == null || dialog.length() == 0 ? 1 : zero) == 0) {
            list.add("dialog");
        }
        // The labels, always in notification-then-dialog order, go together with
        // ShowAndClickTrackValueTransform to build the returned string; fsiDialog never enters it.
        return kotlin.collections.a0_2.J0(list, null, null, null, ShowAndClickTrackValueTransform.INSTANCE, 31);
    }

    @Override
    public final String toString() {
        return androidx.compose.animation.a_2.u(new StringBuilder("LaunchStyle(notification=").append(this.notification)
                .append(", dialog=").append(this.dialog).append(", fsiDialog="), this.fsiDialog, ')');
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LaunchStyle)) {
            return false;
        }
        LaunchStyle launchStyle = (LaunchStyle) o;
        // Intrinsics.areEqual is null-safe, so two nulls match and a null never matches a non-null
        // string.
        if (!Intrinsics.areEqual(this.notification, launchStyle.notification)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.dialog, launchStyle.dialog)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.fsiDialog, launchStyle.fsiDialog)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hashCode = 0;
        String string = this.notification;
        int fieldHash;
        if (string == null) {
            fieldHash = 0;
        } else {
            fieldHash = string.hashCode();
        }
        // Fields fold as ((n * 31) + d) * 31 + f, with a null field counting as 0; all three null
        // gives 0, and so does fsiDialog "" alone, since "".hashCode() is 0.
        int partial = fieldHash * 31;
        String string2 = this.dialog;
        if (string2 == null) {
            fieldHash = 0;
        } else {
            fieldHash = string2.hashCode();
        }
        String string3 = this.fsiDialog;
        if (string3 != null) {
            hashCode = string3.hashCode();
        }
        return ((partial + fieldHash) * 31) + hashCode;
    }
}
