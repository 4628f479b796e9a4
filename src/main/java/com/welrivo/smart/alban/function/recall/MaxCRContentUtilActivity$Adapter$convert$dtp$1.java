package com.welrivo.smart.alban.function.recall;

import kotlin.jvm.functions.Function1;

/** A template name as one line of the content row's template list. */
final class MaxCRContentUtilActivity$Adapter$convert$dtp$1 implements Function1<Object, CharSequence> {
    static final MaxCRContentUtilActivity$Adapter$convert$dtp$1 INSTANCE = new MaxCRContentUtilActivity$Adapter$convert$dtp$1();

    @Override
    public CharSequence invoke(Object template) {
        return String.valueOf(template);
    }
}
