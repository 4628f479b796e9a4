package com.welrivo.smart.alban.function.main.utils;

import functions.LaunchCallback;

/**
 * The default launch callback of jumpFunctionAct (flag 64): nothing more to do once the page is
 * open.
 */
public final class FunctionRouteHelper$jumpFunctionAct$1 implements LaunchCallback {
    public static final FunctionRouteHelper$jumpFunctionAct$1 INSTANCE = new FunctionRouteHelper$jumpFunctionAct$1();

    @Override
    public void invoke() {
    }
}
