package fcm.nano;

import com.zenralix.matrix.nano.NanoMessage;

/**
 * tool-api/update-client-info: the push token, the Firebase installation id and the zone offset.
 */
public interface Fcm {

    final class UpdateClientInfoRequest extends NanoMessage {
        public String fcmToken = "";
        public String firebaseAppInstanceId = "";
        public long timeZone;
    }
}
