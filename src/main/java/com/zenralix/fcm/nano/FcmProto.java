package com.zenralix.fcm.nano;

import com.zenralix.matrix.nano.NanoMessage;
import com.zenralix.matrix.nano.NanoMessage.Tag;

/**
 * tool-api/fcm/fcm-token: the push token sent for high-priority pushes.
 */
public interface FcmProto {

    final class FcmTokenRequest extends NanoMessage {
        @Tag(1) public String token = "";
    }

    final class FcmTokenResponse extends NanoMessage {
        @Tag(1) public int result;
    }
}
