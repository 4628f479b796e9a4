/*
 * Turns the wrapped Retrofit call's outcome into a MatrixResponse and always reports it through
 * the outer callback's onResponse as Response.success, naming the MatrixCall as the call.
 * Transport failures, HTTP errors and decode errors all arrive as success, so the outer callback
 * must inspect errorMsg, httpCode and status. On a 2xx reply, the body's data bytes are merged
 * into the template message, which becomes the success data.
 */
package com.zenralix.matrix.api;

import kotlin.jvm.internal.Intrinsics;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.zenralix.matrix.nano.MatrixProto;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class MatrixCallback implements Callback {
    public final MatrixResponse response;
    public final Callback callback;
    public final MatrixCall call;
    public final MessageNano template;

    public MatrixCallback(MatrixResponse matrixResponse, Callback callback, MatrixCall matrixCall, MessageNano messageNano) {
        this.response = matrixResponse;
        this.callback = callback;
        this.call = matrixCall;
        this.template = messageNano;
    }

    @Override
    public final void onFailure(Call call, Throwable throwable) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(throwable, "t");
        // getMessage may be null. httpCode is not set on this path, so it keeps whatever value the
        // MatrixResponse already holds.
        this.response.setErrorMsg(throwable.getMessage());
        MatrixCall matrixCall = this.call;
        Response success = Response.success(this.response);
        this.callback.onResponse(matrixCall, success);
    }

    @Override
    public final void onResponse(Call call, Response response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        // The HTTP reason phrase is the first errorMsg; the body's error field or the error body
        // text overwrites it later.
        this.response.setErrorMsg(response.message());
        this.response.setHttpCode(response.code());
        if (response.isSuccessful()) {
            MatrixProto.HttpProtoResponse matrixProto$HttpProtoResponse = (MatrixProto.HttpProtoResponse) response.body();
            if (matrixProto$HttpProtoResponse != null) {
                MatrixResponse matrixResponse = this.response;
                try {
                    matrixResponse.setStatus(matrixProto$HttpProtoResponse.status);
                    // mergeFrom fills this.template in place and returns it. If parsing fails,
                    // status is already set and errorMsg is replaced by a fixed marker.
                    matrixResponse.setSuccessData(MessageNano.mergeFrom(this.template, matrixProto$HttpProtoResponse.data));
                    matrixResponse.setErrorMsg(matrixProto$HttpProtoResponse.error);
                }
                catch (InvalidProtocolBufferNanoException ex) {
                    matrixResponse.setErrorMsg("InvalidProtocolBufferNanoException");
                }
            }
        }
        else {
            // For example, a 404 whose error body reads "not found" ends with httpCode 404 and
            // errorMsg "not found". If reading the body throws, the reason phrase stays.
            ResponseBody responseBody = response.errorBody();
            if (responseBody != null) {
                try {
                    MatrixResponse matrixResponse2 = this.response;
                    matrixResponse2.setErrorMsg(responseBody.string());
                }
                catch (Exception ex2) {}
            }
        }
        MatrixCall matrixCall = this.call;
        Response success = Response.success(this.response);
        this.callback.onResponse(matrixCall, success);
    }
}
