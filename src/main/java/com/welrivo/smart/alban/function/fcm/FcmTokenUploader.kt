package com.welrivo.smart.alban.function.fcm

import com.google.firebase.analytics.FirebaseAnalytics
import utils.ActivityUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Sends a new push token to the server: the high-priority channel (tool-api/fcm/fcm-token, retried
 * by MaxCFcmMessagingService) and the client info with the app instance id
 * (tool-api/update-client-info).
 */
object FcmTokenUploader {
    @JvmStatic
    fun uploadToken(token: String) {
        CoroutineScope(Dispatchers.IO).launch {
            MaxCFcmMessagingService.requestSendFcmMessage(token)
        }
        CoroutineScope(Dispatchers.IO).launch {
            MaxCFcmMessagingService.uploadClientInfo(
                token,
                FirebaseAnalytics.getInstance(ActivityUtils.getAppContext()).appInstanceId
            )
        }
    }

    suspend fun retryUpload(token: String) {
        MaxCFcmMessagingService.requestSendFcmMessage(token)
    }
}
