/*
 * Wraps an optional click callback as a function; invoking it does nothing when the callback is
 * null.
 */
package com.welrivo.smart.alban.function.clean.notification

class NotificationGuidePageOnContentButtonClick(private val buttonClick: (() -> Unit)?) :
    () -> Unit {

    override operator fun invoke() {
        buttonClick?.invoke()
    }
}
