/*
 * Enqueues the delegate asynchronously, handing MatrixCallback the caller's callback together with
 * the call and both prebuilt instances, so results reach the callback through MatrixCallback.
 */
package com.zenralix.matrix.api

import com.google.protobuf.nano.MessageNano
import retrofit2.Callback

class MatrixCallEnqueue(
    private val call: MatrixCall,
    private val responseInstance: MatrixResponse<MessageNano?>,
    private val callback: Callback<MatrixResponse<MessageNano?>>,
    private val successInstance: MessageNano
) {
    fun run() {
        call.delegate.enqueue(
            MatrixCallback(
                responseInstance,
                callback,
                call,
                successInstance
            )
        )
    }
}
