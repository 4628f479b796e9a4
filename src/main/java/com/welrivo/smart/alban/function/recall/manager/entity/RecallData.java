/*
 * Parcelable record of everything one recall alert needs: function type, scene, content entity,
 * launch Intent, icon, optional trigger extras, chosen UI template, original alert type, launch
 * style string and trigger code. type, content, icon and uiTemplate are non-final and can be
 * reassigned after construction; the rest are fixed. writeToParcel flattens the fields in
 * declaration order with the content entity written inline, and equals and hashCode cover all ten
 * fields.
 */
package com.welrivo.smart.alban.function.recall.manager.entity;

import kotlin.jvm.internal.Intrinsics;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import bitmap.cache.ParcelCreator;

import com.welrivo.smart.alban.function.base.FunctionType;

public final class RecallData implements Parcelable {
    /**
     * Built as ParcelCreator(20); its reads must follow writeToParcel's order field for field.
     */
    public static final Parcelable.Creator<RecallData> CREATOR = new ParcelCreator(20);
    public FunctionType type;
    public final String scene;
    public RecallContentEntity content;
    public final Intent intent;
    public int icon;
    public final Bundle triggerExtras;
    public String uiTemplate;
    public final int originalAlertType;
    public final String launchStyle;
    public final int trigger;

    /**
     * Among the reference parameters only bundle, stored as triggerExtras, may be null.
     */
    public RecallData(FunctionType type, String scene, RecallContentEntity content, Intent intent, int icon, Bundle bundle, String uiTemplate, int originalAlertType, String launchStyle, int trigger) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(scene, "scene");
        Intrinsics.checkNotNullParameter(content, "content");
        Intrinsics.checkNotNullParameter(intent, "intent");
        Intrinsics.checkNotNullParameter(uiTemplate, "uiTemplate");
        Intrinsics.checkNotNullParameter(launchStyle, "launchStyle");
        this.type = type;
        this.scene = scene;
        this.content = content;
        this.intent = intent;
        this.icon = icon;
        this.triggerExtras = bundle;
        this.uiTemplate = uiTemplate;
        this.originalAlertType = originalAlertType;
        this.launchStyle = launchStyle;
        this.trigger = trigger;
    }

    @Override
    public final int hashCode() {
        // The hash reads type, content, icon and uiTemplate, so reassigning one of them on an
        // instance already used as a hash-set element or map key leaves it in the wrong bucket.
        int partial = androidx.compose.animation.a_2.c(this.icon, (this.intent.hashCode() + ((this.content.hashCode() + androidx.compose.animation.a_2.g(this.scene, this.type.hashCode() * 31, 31)) * 31)) * 31, 31);
        Bundle bundle = this.triggerExtras;
        // A null triggerExtras contributes 0, and trigger is added last through Integer.hashCode,
        // which is the int value itself.
        return Integer.hashCode(this.trigger) + androidx.compose.animation.a_2.g(this.launchStyle, androidx.compose.animation.a_2.c(this.originalAlertType, androidx.compose.animation.a_2.g(this.uiTemplate, (partial + (bundle == null ? 0 : bundle.hashCode())) * 31, 31), 31), 31);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("RecallData(type=");
        sb.append(this.type);
        sb.append(", scene=");
        sb.append(this.scene);
        sb.append(", content=");
        sb.append(this.content);
        sb.append(", intent=");
        sb.append(this.intent);
        sb.append(", icon=");
        sb.append(this.icon);
        sb.append(", triggerExtras=");
        sb.append(this.triggerExtras);
        sb.append(", uiTemplate=");
        sb.append(this.uiTemplate);
        sb.append(", originalAlertType=");
        sb.append(this.originalAlertType);
        sb.append(", launchStyle=");
        sb.append(this.launchStyle);
        sb.append(", trigger=");
        return androidx.compose.animation.a_2.t(sb, this.trigger, ')');
    }

    @Override
    public final boolean equals(Object o) {
        boolean launchStyleEqual;
        if (this == o) {
            return true;
        }
        if (!(o instanceof RecallData)) {
            return false;
        }
        RecallData recallData = (RecallData) o;
        // type is an enum, so an identity comparison is enough.
        if (this.type != recallData.type) {
            return false;
        }
        if (!Intrinsics.areEqual(this.scene, recallData.scene)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.content, recallData.content)) {
            return false;
        }
        // Android's Intent and Bundle do not override equals, so this check and the triggerExtras
        // one pass only for the same instance, or for two null extras.
        if (!Intrinsics.areEqual(this.intent, recallData.intent)) {
            return false;
        }
        if (this.icon != recallData.icon) {
            return false;
        }
        if (!Intrinsics.areEqual(this.triggerExtras, recallData.triggerExtras)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.uiTemplate, recallData.uiTemplate)) {
            return false;
        }
        if (this.originalAlertType != recallData.originalAlertType) {
            return false;
        }
        if (!Intrinsics.areEqual(this.launchStyle, recallData.launchStyle)) {
            launchStyleEqual = false;
        } else {
            launchStyleEqual = true;
        }
        if (!launchStyleEqual) {
            return false;
        }
        if (this.trigger == recallData.trigger) {
            return true;
        }
        return false;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // type travels as its enum constant name, so the reader has to map the name back and
        // renaming a FunctionType constant changes the written form.
        out.writeString(this.type.name());
        out.writeString(this.scene);
        // The content entity is written inline through its own writeToParcel with no class marker,
        // so the reader must read its fields at exactly this position.
        this.content.writeToParcel(out, flags);
        out.writeParcelable(this.intent, flags);
        out.writeInt(this.icon);
        // writeBundle also accepts a null triggerExtras.
        out.writeBundle(this.triggerExtras);
        out.writeString(this.uiTemplate);
        out.writeInt(this.originalAlertType);
        out.writeString(this.launchStyle);
        out.writeInt(this.trigger);
    }
}
