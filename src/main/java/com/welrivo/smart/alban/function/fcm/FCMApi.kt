/*
 * Declares two Retrofit POST endpoints: one that asks the server for a high-priority push for a
 * token, and one that reports client info. Both are suspend functions, so callers must invoke them
 * from a coroutine.
 */
package com.welrivo.smart.alban.function.fcm

import com.zenralix.fcm.nano.FcmProto.FcmTokenRequest
import com.zenralix.fcm.nano.FcmProto.FcmTokenResponse
import com.zenralix.matrix.api.MatrixResponse
import com.zenralix.matrix.nano.MatrixProto.HttpProtoResponse
import fcm.nano.Fcm.UpdateClientInfoRequest
import retrofit2.http.Body
import retrofit2.http.POST

interface FCMApi {
    /**
     * 高优推送
     */
    @POST("tool-api/fcm/fcm-token")
    suspend fun requestFCMHighPriority(@Body request: FcmTokenRequest): MatrixResponse<FcmTokenResponse>

    /**
     * 用户上报 FCM Token
     */
    @POST("tool-api/update-client-info")
    suspend fun sendNewTokenToServer(@Body request: UpdateClientInfoRequest): MatrixResponse<HttpProtoResponse>

}
