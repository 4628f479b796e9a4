/*
 * Wraps an optional callback as a function that does nothing when the callback is null.
 */
package com.welrivo.smart.alban.function.clean.notification

class ButtonClickWrapper(private val buttonClick: (() -> Unit)?): Function0<Unit> {
    override fun invoke() {
        buttonClick?.invoke()
    }
}
