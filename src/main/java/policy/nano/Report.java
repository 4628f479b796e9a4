/*
 * Defines the nano-protobuf messages for posting one ad event and reading the server's answer.
 * Each message serializes in writeTo and computes the same byte count in computeSerializedSize. It
 * parses in mergeFrom by switching on wire tags (field number shifted left three bits, plus the
 * wire type) and skips unknown fields. AdReportRequest nests AdPaidInfo and repeated ExtraEntry
 * pairs, and AdReportResponse carries repeated KeyEvent messages, each with repeated PropertyEntry
 * pairs. The helper s turns null strings into empty ones so writers never pass null.
 */
package policy.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;

import java.io.IOException;
import java.util.Arrays;

/**
 * Ad report messages: one ad event (show/click/revenue/reward) posted to the ad-report URL, and
 * the key events the server answers with.
 */
public interface Report {

    final class AdPaidInfo extends ParcelableMessageNano {
        public String currency = "";
        /** Revenue in 1/100000 of the currency unit. */
        public long precisePrice;
        public int precisionType;

        @Override
        public void writeTo(CodedOutputByteBufferNano out) throws IOException {
            // Zero and empty values are omitted, so a reader that sees no field keeps the
            // initializer value. writeTo and computeSerializedSize must use the same conditions,
            // or the declared size will not match the bytes written.
            if (!currency.isEmpty()) out.writeString(1, currency);
            if (precisePrice != 0) out.writeInt64(2, precisePrice);
            if (precisionType != 0) out.writeInt32(3, precisionType);
        }

        @Override
        protected int computeSerializedSize() {
            int size = 0;
            if (!currency.isEmpty()) size += CodedOutputByteBufferNano.computeStringSize(1, currency);
            if (precisePrice != 0) size += CodedOutputByteBufferNano.computeInt64Size(2, precisePrice);
            if (precisionType != 0) size += CodedOutputByteBufferNano.computeInt32Size(3, precisionType);
            return size;
        }

        @Override
        public AdPaidInfo mergeFrom(CodedInputByteBufferNano in) throws IOException {
            while (true) {
                int tag = in.readTag();
                switch (tag) {
                    // Tag 0 means the input has ended, so the loop returns the filled message.
                    case 0: return this;
                    // Tag 10 is field 1 with wire type 2, length-delimited (1<<3|2). Tags 16 and
                    // 24 are fields 2 and 3 as varints (2<<3|0 and 3<<3|0).
                    case 10: currency = in.readString(); break;
                    case 16: precisePrice = in.readInt64(); break;
                    case 24: precisionType = in.readInt32(); break;
                    // parseUnknownField skips a field this message does not know. When it returns
                    // false, parsing stops and the message is returned as read so far.
                    default: if (!WireFormatNano.parseUnknownField(in, tag)) return this;
                }
            }
        }
    }

    final class AdReportRequest extends ParcelableMessageNano {
        public static final class ExtraEntry extends ParcelableMessageNano {
            public String key = "";
            public String value = "";

            @Override
            public void writeTo(CodedOutputByteBufferNano out) throws IOException {
                // Unlike the optional numeric fields, key and value are always written even when
                // empty. An empty entry still takes 4 bytes: a tag byte and a zero length byte for
                // each field.
                out.writeString(1, key == null ? "" : key);
                out.writeString(2, value == null ? "" : value);
            }

            @Override
            protected int computeSerializedSize() {
                // This uses the same null-to-empty substitution as writeTo, so the computed size
                // matches the written bytes.
                return CodedOutputByteBufferNano.computeStringSize(1, key == null ? "" : key)
                        + CodedOutputByteBufferNano.computeStringSize(2, value == null ? "" : value);
            }

            @Override
            public ExtraEntry mergeFrom(CodedInputByteBufferNano in) throws IOException {
                while (true) {
                    int tag = in.readTag();
                    switch (tag) {
                        case 0: return this;
                        case 10: key = in.readString(); break;
                        case 18: value = in.readString(); break;
                        default: if (!WireFormatNano.parseUnknownField(in, tag)) return this;
                    }
                }
            }
        }

        /** 1 show, 2 click, 3 reward verify, 4 revenue. */
        public int actionType;
        /**
         * Stays null unless set. writeTo emits field 2 only when it is non-null, and mergeFrom
         * replaces it with a fresh AdPaidInfo each time field 2 arrives.
         */
        public AdPaidInfo adPaidInfo;
        public String uuid = "";
        public int ecpm;
        public String pageName = "";
        public String placementId = "";
        public int provider;
        public String adsType = "";
        public String platform = "";
        public String tag = "";
        public long upTime;
        public String gaid = "";
        public ExtraEntry[] extra = new ExtraEntry[0];

        /**
         * Parses a complete serialized request into a new instance. Malformed bytes surface as
         * InvalidProtocolBufferNanoException.
         */
        public static AdReportRequest parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new AdReportRequest(), data);
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano out) throws IOException {
            if (actionType != 0) out.writeInt32(1, actionType);
            // writeMessage writes the tag, then the nested message's serialized size, then its
            // bytes.
            if (adPaidInfo != null) out.writeMessage(2, adPaidInfo);
            // The seven string fields (3, 5, 6, 8, 9, 10, 12) are written even when empty, while
            // numeric fields are skipped at 0. A fresh request therefore serializes to 14 bytes, 2
            // per empty string field.
            out.writeString(3, s(uuid));
            if (ecpm != 0) out.writeInt32(4, ecpm);
            out.writeString(5, s(pageName));
            out.writeString(6, s(placementId));
            if (provider != 0) out.writeInt32(7, provider);
            out.writeString(8, s(adsType));
            out.writeString(9, s(platform));
            out.writeString(10, s(tag));
            if (upTime != 0) out.writeInt64(11, upTime);
            out.writeString(12, s(gaid));
            // Null slots are skipped, and each entry goes out as its own field 13, the usual
            // encoding of a repeated message.
            if (extra != null) for (ExtraEntry e : extra) if (e != null) out.writeMessage(13, e);
        }

        @Override
        protected int computeSerializedSize() {
            int size = 0;
            if (actionType != 0) size += CodedOutputByteBufferNano.computeInt32Size(1, actionType);
            if (adPaidInfo != null) size += CodedOutputByteBufferNano.computeMessageSize(2, adPaidInfo);
            size += CodedOutputByteBufferNano.computeStringSize(3, s(uuid));
            if (ecpm != 0) size += CodedOutputByteBufferNano.computeInt32Size(4, ecpm);
            size += CodedOutputByteBufferNano.computeStringSize(5, s(pageName));
            size += CodedOutputByteBufferNano.computeStringSize(6, s(placementId));
            if (provider != 0) size += CodedOutputByteBufferNano.computeInt32Size(7, provider);
            size += CodedOutputByteBufferNano.computeStringSize(8, s(adsType));
            size += CodedOutputByteBufferNano.computeStringSize(9, s(platform));
            size += CodedOutputByteBufferNano.computeStringSize(10, s(tag));
            if (upTime != 0) size += CodedOutputByteBufferNano.computeInt64Size(11, upTime);
            size += CodedOutputByteBufferNano.computeStringSize(12, s(gaid));
            if (extra != null) for (ExtraEntry e : extra) if (e != null) size += CodedOutputByteBufferNano.computeMessageSize(13, e);
            return size;
        }

        @Override
        public AdReportRequest mergeFrom(CodedInputByteBufferNano in) throws IOException {
            while (true) {
                int tag = in.readTag();
                switch (tag) {
                    case 0: return this;
                    case 8: actionType = in.readInt32(); break;
                    case 18: adPaidInfo = new AdPaidInfo(); in.readMessage(adPaidInfo); break;
                    case 26: uuid = in.readString(); break;
                    case 32: ecpm = in.readInt32(); break;
                    case 42: pageName = in.readString(); break;
                    case 50: placementId = in.readString(); break;
                    case 56: provider = in.readInt32(); break;
                    case 66: adsType = in.readString(); break;
                    case 74: platform = in.readString(); break;
                    // this.tag is needed because the local wire-tag variable shadows the field.
                    case 82: this.tag = in.readString(); break;
                    case 88: upTime = in.readInt64(); break;
                    case 98: gaid = in.readString(); break;
                    // Tag 106 is field 13, length-delimited (13<<3|2). Each entry grows the array
                    // by one copy and is appended in wire order, so merging into a request that
                    // already has extras adds to them.
                    case 106: {
                        ExtraEntry e = new ExtraEntry();
                        in.readMessage(e);
                        extra = Arrays.copyOf(extra, extra.length + 1);
                        extra[extra.length - 1] = e;
                        break;
                    }
                    default: if (!WireFormatNano.parseUnknownField(in, tag)) return this;
                }
            }
        }
    }

    final class KeyEvent extends ParcelableMessageNano {
        public static final class PropertyEntry extends ParcelableMessageNano {
            public String key = "";
            public String value = "";

            @Override
            public void writeTo(CodedOutputByteBufferNano out) throws IOException {
                // Uses the same always-written, null-to-empty layout as ExtraEntry.
                out.writeString(1, s(key));
                out.writeString(2, s(value));
            }

            @Override
            protected int computeSerializedSize() {
                return CodedOutputByteBufferNano.computeStringSize(1, s(key)) + CodedOutputByteBufferNano.computeStringSize(2, s(value));
            }

            @Override
            public PropertyEntry mergeFrom(CodedInputByteBufferNano in) throws IOException {
                while (true) {
                    int tag = in.readTag();
                    switch (tag) {
                        case 0: return this;
                        case 10: key = in.readString(); break;
                        case 18: value = in.readString(); break;
                        default: if (!WireFormatNano.parseUnknownField(in, tag)) return this;
                    }
                }
            }
        }

        public String name = "";
        public String channel = "";
        public PropertyEntry[] property = new PropertyEntry[0];

        @Override
        public void writeTo(CodedOutputByteBufferNano out) throws IOException {
            out.writeString(1, s(name));
            out.writeString(2, s(channel));
            if (property != null) for (PropertyEntry p : property) if (p != null) out.writeMessage(3, p);
        }

        @Override
        protected int computeSerializedSize() {
            // name and channel are always counted, so an empty KeyEvent takes 4 bytes. When it is
            // nested, computeMessageSize in the response adds its tag and length byte around that.
            int size = CodedOutputByteBufferNano.computeStringSize(1, s(name)) + CodedOutputByteBufferNano.computeStringSize(2, s(channel));
            if (property != null) for (PropertyEntry p : property) if (p != null) size += CodedOutputByteBufferNano.computeMessageSize(3, p);
            return size;
        }

        @Override
        public KeyEvent mergeFrom(CodedInputByteBufferNano in) throws IOException {
            while (true) {
                int tag = in.readTag();
                switch (tag) {
                    case 0: return this;
                    case 10: name = in.readString(); break;
                    case 18: channel = in.readString(); break;
                    // Tag 26 is field 3, length-delimited. Properties build up one array copy at a
                    // time, in wire order.
                    case 26: {
                        PropertyEntry p = new PropertyEntry();
                        in.readMessage(p);
                        property = Arrays.copyOf(property, property.length + 1);
                        property[property.length - 1] = p;
                        break;
                    }
                    default: if (!WireFormatNano.parseUnknownField(in, tag)) return this;
                }
            }
        }
    }

    final class AdReportResponse extends ParcelableMessageNano {
        public KeyEvent[] keyEvents = new KeyEvent[0];

        @Override
        public void writeTo(CodedOutputByteBufferNano out) throws IOException {
            // Key events are nested messages under field 1. The response has no other fields, so
            // an empty response serializes to zero bytes.
            if (keyEvents != null) for (KeyEvent e : keyEvents) if (e != null) out.writeMessage(1, e);
        }

        @Override
        protected int computeSerializedSize() {
            int size = 0;
            if (keyEvents != null) for (KeyEvent e : keyEvents) if (e != null) size += CodedOutputByteBufferNano.computeMessageSize(1, e);
            return size;
        }

        @Override
        public AdReportResponse mergeFrom(CodedInputByteBufferNano in) throws IOException {
            while (true) {
                int tag = in.readTag();
                switch (tag) {
                    case 0: return this;
                    // Tag 10 is field 1, length-delimited. Each KeyEvent is fully parsed by
                    // readMessage before it is appended.
                    case 10: {
                        KeyEvent e = new KeyEvent();
                        in.readMessage(e);
                        keyEvents = Arrays.copyOf(keyEvents, keyEvents.length + 1);
                        keyEvents[keyEvents.length - 1] = e;
                        break;
                    }
                    default: if (!WireFormatNano.parseUnknownField(in, tag)) return this;
                }
            }
        }
    }

    /**
     * Maps null to the empty string so the output buffer never receives null. Non-null strings
     * pass through unchanged.
     */
    static String s(String value) {
        return value == null ? "" : value;
    }
}
