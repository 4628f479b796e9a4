/*
 * Fetches notifications for the user's language and returns either ExpressAds wrapping the
 * response or a Failure holding any Exception raised on the way.
 */
package com.welrivo.smart.alban.function.api

import android.content.res.Resources

import com.zenralix.notification.nano.RecallProto.NotificationRequest
import com.zenralix.notification.nano.RecallProto.NotificationResponse

import app.tracker.EventTracker

internal suspend fun requestServerNotification(): Any {
    return try {
        val request = NotificationRequest()
        // A saved locale_language preference wins, and when it is null or empty the language of
        // the first system locale is used.
        var languageCode = EventTracker.sp.getString("locale_language", "")
        if (languageCode.isNullOrEmpty()) {
            languageCode = Resources.getSystem().configuration.locales.get(0).language
        }
        request.languageCode = languageCode
        println("recall notification:  request.languageCode:" + request.languageCode)
        val result = NotificationRepo.getNotification(request)
        // An unsuccessful result or missing data throws with the error message, which the catch
        // below turns into a Failure.
        if (!result.isSuccess || result.successData == null) throw Exception(result.errorMsg)
        else {
            val data = result.successData!! as NotificationResponse
            for (payload in data.notifications) {
                println("recall notification:  payload:" + payload.content + " " + payload.title + " " + payload.language + " " + payload.desc)
            }
            ExpressAds(data)
        }
    } catch (e: Exception) {

        Failure<NotificationResponse>(e)
    }
}
