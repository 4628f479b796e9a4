/*
 * Value type keyed by an image path, whose header map is built lazily from PreloadImageBeanHeader
 * on first access. equals, hashCode and toString use only path, so two beans with the same path
 * are equal even though each holds its own Lazy.
 */
package com.welrivo.smart.alban.function.recall.manager.entity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class PreloadImageBean {
    public final String path;
    public final Lazy<java.util.Map<String, String>> header;

    public PreloadImageBean(String path) {
        // A null path is rejected here, which lets hashCode call path.hashCode() without its own
        // null check.
        Intrinsics.checkNotNullParameter(path, "path");
        this.path = path;
        this.header = (Lazy) LazyKt.lazy(PreloadImageBeanHeader.INSTANCE);
    }

    @Override
    public final String toString() {
        return androidx.compose.animation.a_2.u(new StringBuilder("PreloadImageBean(path="), this.path, ')');
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PreloadImageBean)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.path, ((PreloadImageBean) o).path)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.path.hashCode();
    }
}
