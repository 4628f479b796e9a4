/*
 * Immutable value for one guide row: an id, a string resource id for the title, a scanning flag
 * and a result text. New rows start scanning with an empty result. withScanResult makes a finished
 * copy. equals and hashCode use all four fields, so two beans with the same values are equal and
 * hash alike.
 */
package com.welrivo.smart.alban.function.splash.guide;

import kotlin.jvm.internal.Intrinsics;

public final class NoobGuideBean {

    public final int id;
    /**
     * A string resource id, which GuideAdapter passes to getString.
     */
    public final int title;
    public final boolean scanIng;
    public final String scanResult;

    public NoobGuideBean(int id, int title) {
        // Passes an empty result and scanning true. Note that this constructor takes the result
        // before the flag, unlike the field order.
        this(id, title, "", true);
    }

    @Override
    public String toString() {
        return "NoobGuideBean(id=" + this.id + ", title=" + this.title + ", scanIng=" + this.scanIng + ", scanResult=" + this.scanResult + ')';
    }

    public NoobGuideBean(int id, int title, String scanResult, boolean scanIng) {
        // A null scanResult throws here, so hashCode and equals can use it without a check.
        Intrinsics.checkNotNullParameter(scanResult, "scanResult");
        this.id = id;
        this.title = title;
        this.scanIng = scanIng;
        this.scanResult = scanResult;
    }

    public static NoobGuideBean withScanResult(NoobGuideBean bean, String scanResult) {
        // The copy keeps id and title, sets the new result and always turns scanning off. The
        // input bean is left as it was.
        return new NoobGuideBean(bean.id, bean.title, scanResult, false);
    }

    public final int hashCode() {
        int result = this.id;
        result = result * 31 + this.title;
        result = result * 31 + (this.scanIng ? 1 : 0);
        // For example, id 1, title 2, scanIng false and result "a" (hash 97) give (1*31+2)=33,
        // then 33*31+0=1023, then 1023*31+97=31810.
        result = result * 31 + this.scanResult.hashCode();
        return result;
    }

    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof NoobGuideBean)) {
            return false;
        }
        NoobGuideBean bean = (NoobGuideBean)object;
        if (this.id != bean.id) {
            return false;
        }
        if (this.title != bean.title) {
            return false;
        }
        if (this.scanIng != bean.scanIng) {
            return false;
        }
        if (!Intrinsics.areEqual(this.scanResult, bean.scanResult)) {
            return false;
        }
        return true;
    }

}
