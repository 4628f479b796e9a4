package com.zenralix.fcm.nano;

import com.zenralix.matrix.nano.NanoMessage;

/**
 * tool-api/fcm/fcm-token: the push token sent for high-priority pushes.
 */
public interface FcmProto {

    final class FcmTokenRequest extends NanoMessage {
        public String token = "";
    }

    final class FcmTokenResponse extends NanoMessage {
        public int result;
    }
}
