/*
 * Parcelable record of one recall message: id, title and body text, the positive and negative
 * labels, an optional icon URL, notification and dialog template lists, integer modes, action,
 * language, regexScene and an optional extra Parcelable. Instances are compared field by field and
 * flattened by writeToParcel in one fixed order, which any reader of the parcel has to mirror.
 * getStyles and getUiTemplate both hand out the notification template list itself.
 */
package com.welrivo.smart.alban.function.recall.manager.entity;

import kotlin.jvm.internal.Intrinsics;
import android.os.Parcel;
import android.os.Parcelable;

import bitmap.cache.ParcelCreator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class RecallContentEntity implements Parcelable {
    /**
     * Built as ParcelCreator(19); whatever it reads back has to follow writeToParcel's field order
     * exactly.
     */
    public static final Parcelable.Creator<RecallContentEntity> CREATOR = new ParcelCreator(19);
    public final String contentId;
    public final String title;
    public final String content;
    public final String positive;
    public final String negative;
    public final String iconUrl;
    public final List<String> notificationTemplate;
    public final List<String> dialogTemplate;
    public final List<Integer> mode;
    public final String action;
    public final String language;
    public final String regexScene;
    public final Parcelable extra;

    /**
     * iconUrl, mode and extra are the only reference parameters not checked, and every other null
     * throws at once; mode must still be non-null before parceling, because writeToParcel calls
     * size() on it.
     */
    public RecallContentEntity(String contentId, String title, String content, String positive, String negative, String iconUrl, ArrayList notificationTemplate, ArrayList dialogTemplate, List mode, String action, String language, String regexScene, Parcelable extra) {
        Intrinsics.checkNotNullParameter(contentId, "contentId");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(content, "content");
        Intrinsics.checkNotNullParameter(positive, "positive");
        Intrinsics.checkNotNullParameter(negative, "negative");
        Intrinsics.checkNotNullParameter(notificationTemplate, "notificationTemplate");
        Intrinsics.checkNotNullParameter(dialogTemplate, "dialogTemplate");
        Intrinsics.checkNotNullParameter(action, "action");
        Intrinsics.checkNotNullParameter(language, "language");
        Intrinsics.checkNotNullParameter(regexScene, "regexScene");
        this.contentId = contentId;
        this.title = title;
        this.content = content;
        this.positive = positive;
        this.negative = negative;
        this.iconUrl = iconUrl;
        this.notificationTemplate = notificationTemplate;
        this.dialogTemplate = dialogTemplate;
        this.mode = mode;
        this.action = action;
        this.language = language;
        this.regexScene = regexScene;
        this.extra = extra;
    }

    /** The notification templates this content may show in (RecallAlertManager picks one). */
    @SuppressWarnings("unchecked")
    public final List<String> getStyles() {
        // Returns the stored list itself, not a copy, so callers share the very list that equals
        // and hashCode read.
        return (List<String>) notificationTemplate;
    }

    /** The UI templates this content may show in (the heads-up loop rotates among them). */
    public final List<String> getUiTemplate() {
        // Resolves to notificationTemplate through getStyles; dialogTemplate is never consulted
        // here.
        return getStyles();
    }

    @Override
    public final int hashCode() {
        // Folds the fields outward starting from contentId; only the nullable iconUrl and extra
        // need explicit checks below, and each adds 0 when null.
        int partial = androidx.compose.animation.a_2.g(this.negative, androidx.compose.animation.a_2.g(this.positive, androidx.compose.animation.a_2.g(this.content, androidx.compose.animation.a_2.g(this.title, this.contentId.hashCode() * 31, 31), 31), 31), 31);
        String string = this.iconUrl;
        int hash;
        if (string == null) {
            hash = 0;
        } else {
            hash = string.hashCode();
        }
        hash = androidx.compose.animation.a_2.g(this.regexScene, androidx.compose.animation.a_2.g(this.language, androidx.compose.animation.a_2.g(this.action, androidx.compose.material.a_2.e(this.mode, androidx.compose.material.a_2.e(this.dialogTemplate, androidx.compose.material.a_2.e(this.notificationTemplate, (partial + hash) * 31, 31), 31), 31), 31), 31), 31);
        Parcelable parcelable = this.extra;
        return hash + (parcelable == null ? 0 : parcelable.hashCode());
    }

    @Override
    public final int describeContents() {
        // 0 declares that no file descriptors are among the parceled contents.
        return 0;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RecallContentEntity)) {
            return false;
        }
        RecallContentEntity recallContentEntity = (RecallContentEntity) o;
        // areEqual treats two nulls as equal, so a pair of null iconUrl or null extra values
        // matches, and the lists compare element by element through List.equals.
        if (!Intrinsics.areEqual(this.contentId, recallContentEntity.contentId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, recallContentEntity.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.content, recallContentEntity.content)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.positive, recallContentEntity.positive)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.negative, recallContentEntity.negative)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.iconUrl, recallContentEntity.iconUrl)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.notificationTemplate, recallContentEntity.notificationTemplate)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.dialogTemplate, recallContentEntity.dialogTemplate)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.mode, recallContentEntity.mode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.action, recallContentEntity.action)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.language, recallContentEntity.language)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.regexScene, recallContentEntity.regexScene)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.extra, recallContentEntity.extra)) {
            return false;
        }
        return true;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("RecallContentEntity(contentId=");
        sb.append(this.contentId);
        sb.append(", title=");
        sb.append(this.title);
        sb.append(", content=");
        sb.append(this.content);
        sb.append(", positive=");
        sb.append(this.positive);
        sb.append(", negative=");
        sb.append(this.negative);
        sb.append(", iconUrl=");
        sb.append(this.iconUrl);
        sb.append(", notificationTemplate=");
        sb.append(this.notificationTemplate);
        sb.append(", dialogTemplate=");
        sb.append(this.dialogTemplate);
        sb.append(", mode=");
        sb.append(this.mode);
        sb.append(", action=");
        sb.append(this.action);
        sb.append(", language=");
        sb.append(this.language);
        sb.append(", regexScene=");
        sb.append(this.regexScene);
        sb.append(", extra=");
        sb.append(this.extra);
        sb.append(')');
        return sb.toString();
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.contentId);
        out.writeString(this.title);
        out.writeString(this.content);
        out.writeString(this.positive);
        out.writeString(this.negative);
        out.writeString(this.iconUrl);
        // writeStringList records each list's size before its strings, so an empty template list
        // still writes its count.
        out.writeStringList(this.notificationTemplate);
        out.writeStringList(this.dialogTemplate);
        List list = this.mode;
        // mode goes out as its size followed by each value, so [1, 3] is written as 2, 1, 3; the
        // reader must take the count first.
        out.writeInt(list.size());
        Iterator it = list.iterator();
        while (it.hasNext()) {
            // Every element is unboxed through Number, so each entry of mode has to be non-null.
            out.writeInt(((Number) it.next()).intValue());
        }
        out.writeString(this.action);
        out.writeString(this.language);
        out.writeString(this.regexScene);
        // extra goes last through writeParcelable, which accepts null and records the object's
        // class so that it can be recreated.
        out.writeParcelable(this.extra, flags);
    }
}
