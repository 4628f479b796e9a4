package fcm.nano;

import com.zenralix.matrix.nano.NanoMessage;
import com.zenralix.matrix.nano.NanoMessage.Tag;

/**
 * tool-api/update-client-info: the push token, the Firebase installation id and the zone offset.
 */
public interface Fcm {

    final class UpdateClientInfoRequest extends NanoMessage {
        @Tag(1) public String fcmToken = "";
        @Tag(2) public String firebaseAppInstanceId = "";
        @Tag(3) public long timeZone;
    }
}
