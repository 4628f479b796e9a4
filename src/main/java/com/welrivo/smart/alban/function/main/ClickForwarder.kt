/*
 * Forwards each invocation to the wrapped click lambda.
 */
package com.welrivo.smart.alban.function.main

private class ClickForwarder(private val click: () -> Unit) : () -> Unit {
  override fun invoke() = click()
}
