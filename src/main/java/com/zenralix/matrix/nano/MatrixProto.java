/*
 * Declares the envelope messages of server calls as NanoMessage subclasses. A request wraps the
 * device record, the client record, an API version, and the call's own message as encoded bytes in
 * data. A response returns a status, error text and the encoded answer in data. The parseFrom
 * helpers decode a whole byte array into a fresh message through MessageNano.mergeFrom.
 * PolicyRequest is a separate body holding a version and a string map.
 */
package com.zenralix.matrix.nano;

import com.zenralix.matrix.nano.NanoMessage.Tag;
import java.util.HashMap;
import java.util.Map;

/**
 * The envelope of every request to the app's server and its answer, with the device and client
 * records sent along. Each field's tag is its @Tag (see NanoMessage).
 */
public interface MatrixProto {

    final class HttpProtoRequest extends NanoMessage {
        @Tag(1) public DeviceInfo deviceInfo;
        @Tag(2) public ClientInfo clientInfo;
        @Tag(3) public int apiVersion;
        /**
         * Holds another message already encoded, so the envelope needs no knowledge of its type.
         * An empty array is the default and is not written.
         */
        @Tag(4) public byte[] data = new byte[0];

        public static HttpProtoRequest parseFrom(byte[] bytes) throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            return mergeFrom(new HttpProtoRequest(), bytes);
        }
    }

    final class HttpProtoResponse extends NanoMessage {
        /**
         * Status 0 is the default and is never put on the wire, so a response without field 1
         * decodes as status 0.
         */
        @Tag(1) public int status;
        @Tag(2) public String error = "";
        @Tag(3) public byte[] data = new byte[0];

        public static HttpProtoResponse parseFrom(byte[] bytes) throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            return mergeFrom(new HttpProtoResponse(), bytes);
        }
    }

    final class ClientInfo extends NanoMessage {
        @Tag(1) public String channel = "";
        @Tag(2) public String installer = "";
        @Tag(3) public int versionCode;
        @Tag(4) public String pkgName = "";
        @Tag(5) public String versionName = "";
        @Tag(6) public long firstUseTime;
        @Tag(7) public long firstOpenUiTime;
        @Tag(8) public long firstInstallTime;
        @Tag(9) public long lastUpdateTime;
        @Tag(10) public String mediaSource = "";
        @Tag(11) public String campaignID = "";
    }

    /**
     * Any field left at 0 or empty is not written and decodes on the other side as absent.
     */
    final class DeviceInfo extends NanoMessage {
        @Tag(1) public String osType = "";
        @Tag(2) public String osVersion = "";
        @Tag(3) public String deviceId = "";
        @Tag(4) public int userGroupId;
        @Tag(5) public String netCarrier = "";
        @Tag(6) public int networkType;
        @Tag(7) public String vendor = "";
        @Tag(8) public String model = "";
        @Tag(9) public String product = "";
        @Tag(10) public String brand = "";
        @Tag(11) public String fingerprint = "";
        @Tag(12) public int width;
        @Tag(13) public int height;
        @Tag(14) public String uniqueId = "";
        @Tag(15) public String sdkInt = "";
        @Tag(16) public String gaid = "";
        @Tag(17) public String languageCode = "";
        @Tag(18) public String countryCode = "";
        @Tag(19) public int telephonyState;
        @Tag(20) public int simState;
        @Tag(21) public String distinctId = "";
        @Tag(22) public int adb;
        @Tag(23) public int vpn;
    }

    /** The body of tool-api/get-policy: the stored policy version and the config's params. */
    final class PolicyRequest extends NanoMessage {
        /**
         * A version of 0 is not sent, so the request then carries only params.
         */
        @Tag(1) public long version;
        /**
         * Each map entry goes out as its own field-2 record, holding the key at tag 1 and the
         * value at tag 2.
         */
        @Tag(2) public Map<String, String> params = new HashMap<>();
    }
}
