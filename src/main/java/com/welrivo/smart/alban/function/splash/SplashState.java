/*
 * Abstract base for splash states; it declares no members.
 */
package com.welrivo.smart.alban.function.splash;

public abstract class SplashState {
}
