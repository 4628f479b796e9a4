// Stand-in for the ad mediation SDK core: its UniAdsProto nano messages (ads configuration, pages,
// placements, provider parameters), with the fields the app uses.
package com.zenralix.uniads.proto.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Messages of the ads configuration: the providers with their parameters and the ad pages.
 */
public interface UniAdsProto {

    final class AdsProviderParams extends MessageNano {
        public int provider;
        public String appId = "";
        /** The AdMob section: set only when the config has one. */
        public AdmobProviderParams admob;

        public boolean hasAdmob() {
            return admob != null;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (provider != 0) output.writeInt32(1, provider);
            if (!appId.equals("")) output.writeString(2, appId);
        }

        @Override
        protected int computeSerializedSize() {
            int size = 0;
            if (provider != 0) size += CodedOutputByteBufferNano.computeInt32Size(1, provider);
            if (!appId.equals("")) size += CodedOutputByteBufferNano.computeStringSize(2, appId);
            return size;
        }

        @Override
        public AdsProviderParams mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: return this;
                    case 8: provider = input.readInt32(); break;
                    case 18: appId = input.readString(); break;
                    default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                }
            }
        }
    }

    final class AdsPage extends MessageNano {
        public String name = "";
        /** The page's waterfall, in order. */
        public AdsPlacement[] placements = new AdsPlacement[0];

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!name.equals("")) output.writeString(1, name);
            for (AdsPlacement p : placements) output.writeMessage(2, p);
        }

        @Override
        protected int computeSerializedSize() {
            int size = name.equals("") ? 0 : CodedOutputByteBufferNano.computeStringSize(1, name);
            for (AdsPlacement p : placements) size += CodedOutputByteBufferNano.computeMessageSize(2, p);
            return size;
        }

        @Override
        public AdsPage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: return this;
                    case 10: name = input.readString(); break;
                    case 18: {
                        AdsPlacement p = new AdsPlacement();
                        input.readMessage(p);
                        placements = java.util.Arrays.copyOf(placements, placements.length + 1);
                        placements[placements.length - 1] = p;
                        break;
                    }
                    default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                }
            }
        }
    }

    final class AdsConfiguration extends MessageNano {
        public int apiVersion;
        public long version;
        public String targetPackage = "";
        public AdsProviderParams[] providers = new AdsProviderParams[0];
        public AdsPage[] pages = new AdsPage[0];

        public static AdsConfiguration parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new AdsConfiguration(), data);
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (apiVersion != 0) output.writeInt32(1, apiVersion);
            if (version != 0L) output.writeInt64(2, version);
            if (!targetPackage.equals("")) output.writeString(3, targetPackage);
            if (providers != null) for (AdsProviderParams p : providers) if (p != null) output.writeMessage(4, p);
            if (pages != null) for (AdsPage p : pages) if (p != null) output.writeMessage(5, p);
        }

        @Override
        protected int computeSerializedSize() {
            int size = 0;
            if (apiVersion != 0) size += CodedOutputByteBufferNano.computeInt32Size(1, apiVersion);
            if (version != 0L) size += CodedOutputByteBufferNano.computeInt64Size(2, version);
            if (!targetPackage.equals("")) size += CodedOutputByteBufferNano.computeStringSize(3, targetPackage);
            if (providers != null) for (AdsProviderParams p : providers) if (p != null) size += CodedOutputByteBufferNano.computeMessageSize(4, p);
            if (pages != null) for (AdsPage p : pages) if (p != null) size += CodedOutputByteBufferNano.computeMessageSize(5, p);
            return size;
        }

        @Override
        public AdsConfiguration mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: return this;
                    case 8: apiVersion = input.readInt32(); break;
                    case 16: version = input.readInt64(); break;
                    case 26: targetPackage = input.readString(); break;
                    case 34: {
                        AdsProviderParams p = new AdsProviderParams();
                        input.readMessage(p);
                        AdsProviderParams[] a = java.util.Arrays.copyOf(providers, providers.length + 1);
                        a[providers.length] = p;
                        providers = a;
                        break;
                    }
                    case 42: {
                        AdsPage p = new AdsPage();
                        input.readMessage(p);
                        AdsPage[] a = java.util.Arrays.copyOf(pages, pages.length + 1);
                        a[pages.length] = p;
                        pages = a;
                        break;
                    }
                    default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                }
            }
        }
    }

    /** AdMob provider settings. */
    final class AdmobProviderParams extends MessageNano {
        @Override
        public AdmobProviderParams mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return skipAll(this, input);
        }
    }

    /** A placement's id, price and network (a UniAds.AdsProvider value). */
    final class BaseParams extends MessageNano {
        public String placementId = "";
        public int ecpm;
        public int provider;

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!placementId.equals("")) output.writeString(1, placementId);
            if (ecpm != 0) output.writeInt32(2, ecpm);
            if (provider != 0) output.writeInt32(3, provider);
        }

        @Override
        protected int computeSerializedSize() {
            int size = placementId.equals("") ? 0 : CodedOutputByteBufferNano.computeStringSize(1, placementId);
            if (ecpm != 0) size += CodedOutputByteBufferNano.computeInt32Size(2, ecpm);
            if (provider != 0) size += CodedOutputByteBufferNano.computeInt32Size(3, provider);
            return size;
        }

        @Override
        public BaseParams mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: return this;
                    case 10: placementId = input.readString(); break;
                    case 16: ecpm = input.readInt32(); break;
                    case 24: provider = input.readInt32(); break;
                    default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                }
            }
        }
    }

    /** One placement of a page: its base params (the network's own params are not read here). */
    final class AdsPlacement extends MessageNano {
        public BaseParams base = new BaseParams();
        public NativeExpressParams nativeExpress;
        public RewardParams rewardVideo;

        public NativeExpressParams getNativeExpress() {
            return nativeExpress;
        }

        public RewardParams getRewardVideo() {
            return rewardVideo;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            output.writeMessage(1, base);
        }

        @Override
        protected int computeSerializedSize() {
            return CodedOutputByteBufferNano.computeMessageSize(1, base);
        }

        @Override
        public AdsPlacement mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: return this;
                    case 10: input.readMessage(base); break;
                    default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                }
            }
        }
    }

    final class TradPlusNativeExpressParams extends MessageNano {
        public boolean tradPlusClientRTB;

        @Override
        public TradPlusNativeExpressParams mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return skipAll(this, input);
        }
    }

    final class NativeExpressParams extends MessageNano {
        public TradPlusNativeExpressParams tradPlusNativeExpressParams;

        @Override
        public NativeExpressParams mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return skipAll(this, input);
        }
    }

    final class MediaCacheParams extends MessageNano {
        @Override
        public MediaCacheParams mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return skipAll(this, input);
        }
    }

    final class TradPlusRewardParams extends MessageNano {
        public boolean tradPlusClientRTB;

        @Override
        public TradPlusRewardParams mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return skipAll(this, input);
        }
    }

    final class RewardParams extends MessageNano {
        public MediaCacheParams mediaCacheParams;
        public TradPlusRewardParams tradPlusRewardParams;

        @Override
        public RewardParams mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return skipAll(this, input);
        }
    }

    /**
     * Each message parsed through this helper keeps its defaults (null sections, false flags) in
     * this stub, since every field in the input is skipped, where a generated message would set
     * the fields it declares.
     */
    static <T extends MessageNano> T skipAll(T message, CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0 || !WireFormatNano.parseUnknownField(input, tag)) return message;
        }
    }
}
