package com.welrivo.smart.alban.function.recall.manager;

import functions.Callback3;

/**
 * Routes the callbacks of an image request back to its RecallRequest. On success, onSuccess
 * receives the request, the result's a field and the notify id. Cancel and error both go to
 * onFailure with the request and the notify id. Start does nothing.
 */
public final class RecallImageListener implements coil.request.i_2 {
    public final RecallRequest request;
    public RecallImageListener(RecallRequest request) {
        this.request = request;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void a(coil.request.r_2 result) {
        RecallRequest request = this.request;
        Callback3 onSuccess = request.onSuccess;
        Integer notifyId = request.notifyId;
        onSuccess.invoke(request, result.a, notifyId);
    }

    @Override
    public final void onCancel() {
        RecallRequest request = this.request;
        request.onFailure.invoke(request, request.notifyId);
    }

    @Override
    public final void onError() {
        RecallRequest request = this.request;
        request.onFailure.invoke(request, request.notifyId);
    }
}
