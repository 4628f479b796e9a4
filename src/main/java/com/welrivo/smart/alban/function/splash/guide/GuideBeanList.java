/*
 * Wraps one raw ArrayList, created empty, in a public final field.
 */
package com.welrivo.smart.alban.function.splash.guide;

import java.util.ArrayList;

public final class GuideBeanList {

    public final ArrayList beans = new ArrayList();

}
