package com.zenralix.notification.nano;

import com.zenralix.matrix.nano.NanoMessage;

import java.util.HashMap;
import java.util.Map;

/**
 * The recall notification contents the server hands out per scene and language.
 */
public interface RecallProto {

    final class NotificationInfo extends NanoMessage {
        public String contentId = "";
        public String scene = "";
        public String title = "";
        public String content = "";
        public String desc = "";
        public String positiveBtn = "";
        public String negativeBtn = "";
        public String iconUrl = "";
        public String[] notificationTemplate = new String[0];
        public String[] dialogTemplate = new String[0];
        public int[] mode = new int[0];
        public String action = "";
        public String language = "";
        public Map<String, String> extra = new HashMap<>();
    }

    final class NotificationRequest extends NanoMessage {
        public String languageCode = "";
    }

    final class NotificationResponse extends NanoMessage {
        public NotificationInfo[] notifications = new NotificationInfo[0];
        public String[] displayedIds = new String[0];
        public long ttl;

        public NotificationResponse clear() {
            notifications = new NotificationInfo[0];
            displayedIds = new String[0];
            ttl = 0L;
            cachedSize = -1;
            return this;
        }

        public static NotificationResponse parseFrom(byte[] bytes) throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            return mergeFrom(new NotificationResponse(), bytes);
        }
    }
}
