/*
 * Message types for the recall notification exchange: a NotificationRequest carries a language
 * code, and a NotificationResponse returns NotificationInfo entries, a list of ids and a ttl.
 * Every field starts as an empty string, empty array, empty map or zero rather than null, so
 * readers can use a freshly built or parsed message without null checks.
 */
package com.zenralix.notification.nano;

import com.zenralix.matrix.nano.NanoMessage;
import com.zenralix.matrix.nano.NanoMessage.Tag;

import java.util.HashMap;
import java.util.Map;

/**
 * The recall notification contents the server hands out per scene and language.
 */
public interface RecallProto {

    final class NotificationInfo extends NanoMessage {
        @Tag(1) public String contentId = "";
        @Tag(2) public String scene = "";
        @Tag(3) public String title = "";
        @Tag(4) public String content = "";
        @Tag(5) public String desc = "";
        @Tag(6) public String positiveBtn = "";
        @Tag(7) public String negativeBtn = "";
        @Tag(8) public String iconUrl = "";
        @Tag(9) public String[] notificationTemplate = new String[0];
        @Tag(10) public String[] dialogTemplate = new String[0];
        @Tag(11) public int[] mode = new int[0];
        @Tag(12) public String action = "";
        @Tag(13) public String language = "";
        /**
         * A mutable HashMap that holds extra key and value pairs.
         */
        @Tag(14) public Map<String, String> extra = new HashMap<>();
    }

    final class NotificationRequest extends NanoMessage {
        @Tag(1) public String languageCode = "";
    }

    final class NotificationResponse extends NanoMessage {
        @Tag(1) public NotificationInfo[] notifications = new NotificationInfo[0];
        @Tag(2) public String[] displayedIds = new String[0];
        @Tag(3) public long ttl;

        /**
         * Sets every field back to its declared default and cachedSize to -1. It returns the same
         * instance so callers can chain or reuse it.
         */
        public NotificationResponse clear() {
            notifications = new NotificationInfo[0];
            displayedIds = new String[0];
            ttl = 0L;
            cachedSize = -1;
            return this;
        }

        /**
         * Always merges into a new instance, so no values carry over from earlier parses.
         * Malformed bytes surface as the checked exception.
         */
        public static NotificationResponse parseFrom(byte[] bytes) throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            return mergeFrom(new NotificationResponse(), bytes);
        }
    }
}
