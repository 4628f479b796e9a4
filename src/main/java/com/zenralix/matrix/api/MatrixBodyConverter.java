package com.zenralix.matrix.api;

import android.content.Context;

import com.google.protobuf.nano.MessageNano;
import com.zenralix.matrix.nano.MatrixProto;

import java.io.IOException;

import app.http.InfoProvider;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;

/**
 * The protobuf body converter of the server's Retrofit client (merged into com.google.common.reflect.s_2
 * in the original). Kind 0 wraps a request message into an HttpProtoRequest with the device and client info
 * (api version 2) and encodes it as ProtoHttp does; kind 1 decodes the answer's HttpProtoResponse
 * envelope, whose data MatrixCallback then decodes as messageClass.
 */
public class MatrixBodyConverter<F, T> implements Converter<F, T> {
    public final Class<?> messageClass;
    public final int kind;

    public MatrixBodyConverter() {
        this(null, -1);
    }

    public MatrixBodyConverter(Class<?> messageClass, int kind) {
        this.messageClass = messageClass;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T convert(F value) throws IOException {
        if (kind == 0) {
            Context context = com.bumptech.glide.d.a;
            MatrixProto.HttpProtoRequest request = new MatrixProto.HttpProtoRequest();
            request.deviceInfo = InfoProvider.buildDeviceInfo(context);
            request.clientInfo = InfoProvider.buildClientInfo(context);
            request.apiVersion = 2;
            request.data = MessageNano.toByteArray((MessageNano) value);
            byte[] body = kotlin.reflect.full.a_2.j(MessageNano.toByteArray(request));
            return (T) RequestBody.create(body, MediaType.get("application/x-protobuf"));
        }
        try (ResponseBody body = (ResponseBody) value) {
            return (T) MatrixProto.HttpProtoResponse.parseFrom(kotlin.reflect.full.a_2.i(body.bytes()));
        }
    }
}
