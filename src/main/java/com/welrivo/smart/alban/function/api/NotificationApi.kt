package com.welrivo.smart.alban.function.api

import android.content.Context
import com.google.protobuf.nano.MessageNano
import com.welrivo.smart.alban.MCApp
import com.welrivo.smart.alban.function.recall.manager.entity.PreloadImageBean
import com.zenralix.matrix.api.MatrixResponse
import com.zenralix.notification.nano.RecallProto.NotificationInfo
import com.zenralix.notification.nano.RecallProto.NotificationRequest
import com.zenralix.notification.nano.RecallProto.NotificationResponse
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import retrofit2.http.Body
import retrofit2.http.POST
import java.io.File

/** The server's recall notification contents API. */
interface RecallApi {
    @POST("tool-api/notification")
    suspend fun getNotification(@Body request: NotificationRequest): MatrixResponse<NotificationResponse>
}

/** The Retrofit side of the notification repository. */
object NotificationRepo {
    private val api: RecallApi by lazy { com.bumptech.glide.c.I(MCApp.BASEURL).create(RecallApi::class.java) }

    suspend fun getNotification(request: NotificationRequest): MatrixResponse<NotificationResponse> =
        api.getNotification(request)
}

/** The repository is known by this name too. */
typealias RecallRepository = NotificationApi

/** Wraps a successful answer of requestServerNotification. */
class ExpressAds(@JvmField val value: Any?)

/** Wraps a failed answer of requestServerNotification. */
class Failure<T>(@JvmField val error: Throwable)

/**
 * The recall notification contents (the repository): the server's contents per scene and language,
 * kept in memory and in a file, and the ids already shown, so a scene's next content is a new one.
 */
class NotificationApi(private val context: Context) {
    private val mutex = Mutex()
    private val file = File(context.filesDir, "recall_notifications.pb")
    private var response: NotificationResponse? = null

    private suspend fun update(transform: suspend (NotificationResponse) -> NotificationResponse): NotificationResponse =
        mutex.withLock {
            val current = response ?: readFile()
            val next = transform(current)
            response = next
            try {
                file.writeBytes(MessageNano.toByteArray(next))
            } catch (e: Exception) {
                e.printStackTrace()
            }
            next
        }

    private fun readFile(): NotificationResponse = try {
        if (file.exists()) NotificationResponse.parseFrom(file.readBytes()) else NotificationResponse()
    } catch (e: Exception) {
        NotificationResponse()
    }

    /** Asks the server for the contents of the device's language and keeps them. */
    suspend fun loadContents(): Boolean {
        val result = requestServerNotification()
        if (result !is ExpressAds) return false
        val data = result.value as NotificationResponse
        update(updateNotificationResponse(data))
        val images = data.notifications.filter { !it.iconUrl.isNullOrEmpty() }.map { PreloadImageBean(it.iconUrl) }.toSet()
        if (images.isNotEmpty()) preloadImageSet(images)
        return true
    }

    suspend fun updateNotification() {
        loadContents()
    }

    /** The server's answer as it is, without keeping it (the test screen). */
    suspend fun fetchNotifications(): List<NotificationInfo> {
        val result = requestServerNotification()
        return ((result as? ExpressAds)?.value as? NotificationResponse)?.notifications?.toList() ?: emptyList()
    }

    /** The repository's API side (the test screen's recallRepository().api()). */
    fun api(): NotificationApi = this

    /**
     * The next content of a scene: one not shown yet (else the first of the scene), marked shown.
     * Null when the scene has no content.
     */
    suspend fun peekContent(scene: String): NotificationInfo? {
        // Nothing kept yet (first run): the server's contents are loaded first.
        if (mutex.withLock { response ?: readFile().also { response = it } }.notifications.isEmpty()) loadContents()
        val current = mutex.withLock { response ?: readFile().also { response = it } }
        val ofScene = current.notifications.filter { it.scene == scene }
        val info = ofScene.firstOrNull { it.contentId !in current.displayedIds } ?: ofScene.firstOrNull() ?: return null
        update(reportActionShow(info.contentId))
        return info
    }

    fun getNotificationInfos(): List<NotificationInfo> = (response ?: readFile().also { response = it }).notifications.toList()

    fun get_notifications(): List<NotificationInfo> = getNotificationInfos()

    /** Forgets the contents and the shown ids. */
    suspend fun clear() {
        update(clearResponse)
    }
}
