/*
 * Holds a single composable lambda for the manager page, created once when the class loads from
 * the singleton lambda body and a fixed key.
 */
package com.welrivo.smart.alban.function.main;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ManagerPageLambdas {
    public static final ComposableLambda managerPageComposable = ComposableLambdaKt.composableLambdaInstance(1110613801, false, ComposableSingletons$ManagerPageKt$lambda_1$1.INSTANCE);
}
