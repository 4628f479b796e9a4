/*
 * Collects the status-bar notifications that the observer service groups by package into one flat
 * list, and cancels every notification in that list on a shared IO scope. notificationInfoList
 * must run first, because cleanAllCleanableNotification reads cleanableNotifications and
 * groupedNotifications as that call left them. Neither path does any work past its gate when
 * s_2.F() returns false.
 */
package com.welrivo.smart.alban.function.clean.notification.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.common.reflect.s_2
import com.welrivo.smart.alban.function.clean.notification.service.MaxCNotificationCleanerObserverService
import model.NotificationItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class NotificationInfoViewModel : ViewModel() {

    val infoLiveData = MutableLiveData<Any>()
    val cleanResultLiveData = MutableLiveData<Any>()

    init {
        MutableLiveData<Boolean>().apply {
            postValue(true)
        }
    }

    var groupedNotifications: MutableMap<String, MutableList<NotificationItem>> = HashMap()
    val cleanableNotifications = ArrayList<NotificationItem>()

    /**
     * Returns the shared cleanableNotifications instance rather than a copy, so later clears and
     * refills show through to anyone holding it. An early return hands back a fresh empty list and
     * leaves the previous contents untouched.
     */
    suspend fun notificationInfoList(): MutableList<NotificationItem> {
        if (!s_2.F()) {
            return mutableListOf()
        }
        // When the service instance is null, an empty new list is returned as above.
        groupedNotifications =
            MaxCNotificationCleanerObserverService.instance?.getNotificationsByPackage()
                ?: return mutableListOf()
        cleanableNotifications.clear()
        if (groupedNotifications.isNotEmpty()) {
            // Keys are ignored and packages with an empty list add nothing, so the flat list
            // follows the map's iteration order.
            groupedNotifications.forEach { (_, value) ->
                if (value.size > 0) {
                    cleanableNotifications.addAll(value)
                }
            }
        }
        return cleanableNotifications
    }


    var isCleaning: Boolean = false

    var notificationCount: Int = 0

    /**
     * 清除所有类型的可清除通知
     */
    fun cleanAllCleanableNotification() {
        // Count is taken before the launch, so a reader right after this call sees it: the
        // notifications alone, without the one header row per app.
        if (s_2.F()) notificationCount = cleanableNotifications.size - groupedNotifications.size
        // The launch runs on the companion's shared scope rather than viewModelScope, so
        // cancelling goes on after the ViewModel is cleared. Its SupervisorJob keeps one failed
        // launch from cancelling the others.
        serviceScope.launch {
            if (s_2.F()) {
                for (notificationItem in cleanableNotifications) {
                    val statusBarNotification =
                        notificationItem.statusBarNotification
                    if (statusBarNotification != null) {
                        // The service instance is read again for each item, so once it is null the
                        // remaining cancel calls do nothing.
                        val mMaxCNotificationCleanerObserverService =
                            MaxCNotificationCleanerObserverService.instance
                        mMaxCNotificationCleanerObserverService?.cancelNotification(
                            statusBarNotification.key
                        )
                    }
                }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
    }

    companion object {
        val serviceScope by lazy {
            CoroutineScope(Dispatchers.IO + SupervisorJob())
        }
    }
}
