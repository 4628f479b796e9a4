package com.global.ads.internal;

import com.google.protobuf.nano.MessageNano;
import com.zenralix.matrix.nano.MatrixProto;

/**
 * The server's answer to a ProtoHttp request: the envelope's status as code, its error text as
 * message, and its data decoded as the requested message class as body. No answer gives code -1.
 */
public final class RequestResult {
    public final int code;
    public final Object message;
    public final Object body;

    public RequestResult(byte[] responseBytes, Class<?> bodyClass) throws Exception {
        if (responseBytes == null) {
            code = -1;
            message = "empty response";
            body = null;
            return;
        }
        MatrixProto.HttpProtoResponse response = MatrixProto.HttpProtoResponse.parseFrom(responseBytes);
        code = response.status;
        message = response.error;
        body = MessageNano.mergeFrom((MessageNano) bodyClass.getDeclaredConstructor().newInstance(), response.data);
    }
}
