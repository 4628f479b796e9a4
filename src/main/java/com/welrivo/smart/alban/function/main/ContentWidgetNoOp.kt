/*
 * A shared lambda object whose invocation does nothing.
 */
package com.welrivo.smart.alban.function.main

private object ContentWidgetNoOp : () -> Unit {
  override fun invoke() = Unit
}
