/*
 * Single shared idle state of the splash flow.
 */
package com.welrivo.smart.alban.function.splash;

public final class SplashIdleState extends SplashState {

    public static final SplashIdleState INSTANCE = new SplashIdleState();
}
