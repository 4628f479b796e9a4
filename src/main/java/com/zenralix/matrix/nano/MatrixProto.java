package com.zenralix.matrix.nano;

import java.util.HashMap;
import java.util.Map;

/**
 * The envelope of every request to the app's server and its answer, with the device and client
 * records sent along. Field tags follow declaration order (see NanoMessage).
 */
public interface MatrixProto {

    final class HttpProtoRequest extends NanoMessage {
        public DeviceInfo deviceInfo;
        public ClientInfo clientInfo;
        public int apiVersion;
        public byte[] data = new byte[0];

        public static HttpProtoRequest parseFrom(byte[] bytes) throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            return mergeFrom(new HttpProtoRequest(), bytes);
        }
    }

    final class HttpProtoResponse extends NanoMessage {
        public int status;
        public String error = "";
        public byte[] data = new byte[0];

        public static HttpProtoResponse parseFrom(byte[] bytes) throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
            return mergeFrom(new HttpProtoResponse(), bytes);
        }
    }

    final class ClientInfo extends NanoMessage {
        public String channel = "";
        public String installer = "";
        public int versionCode;
        public String pkgName = "";
        public String versionName = "";
        public long firstUseTime;
        public long firstOpenUiTime;
        public long firstInstallTime;
        public long lastUpdateTime;
        public String mediaSource = "";
        public String campaignID = "";
    }

    final class DeviceInfo extends NanoMessage {
        public String osType = "";
        public String osVersion = "";
        public String deviceId = "";
        public int userGroupId;
        public String netCarrier = "";
        public int networkType;
        public String vendor = "";
        public String model = "";
        public String product = "";
        public String brand = "";
        public String fingerprint = "";
        public int width;
        public int height;
        public String uniqueId = "";
        public String sdkInt = "";
        public String gaid = "";
        public String languageCode = "";
        public String countryCode = "";
        public int telephonyState;
        public int simState;
        public String distinctId = "";
        public int adb;
        public int vpn;
    }

    /** The body of tool-api/get-policy: the stored policy version and the config's params. */
    final class PolicyRequest extends NanoMessage {
        public long version;
        public Map<String, String> params = new HashMap<>();
    }
}
