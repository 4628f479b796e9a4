/*
 * Returns the fragment's itemsState on every call, so callers always get the state object the
 * fragment updates after loading.
 */
package com.welrivo.smart.alban.function.clean.notification

import androidx.compose.runtime.MutableState
import model.NotificationItem

class NotificationItemListProvider(private val fragment: NotificationDetailsFragment): Function0<MutableState<List<NotificationItem>>> {
    override fun invoke(): MutableState<List<NotificationItem>> {
        return fragment.itemsState
    }
}
