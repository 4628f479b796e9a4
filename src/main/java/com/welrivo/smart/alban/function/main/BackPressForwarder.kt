/*
 * Forwards each invocation to the wrapped onBackPress lambda.
 */
package com.welrivo.smart.alban.function.main

private class BackPressForwarder(private val onBackPress: () -> Unit) : () -> Unit {
  override fun invoke() = onBackPress()
}
