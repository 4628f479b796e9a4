/*
 * Hand-encodes the preference store's protobuf messages. A PreferenceStorage holds a version and a
 * list of PreferenceItem. Each item names a page and a key, a valueType and typed value slots,
 * with TimeIntervalValue nested for interval data. Each class writes only non-default fields,
 * sizes them by the same conditions, and parses by matching whole tag values in a switch while
 * skipping unknown ones. The messages do not check that only the slot named by valueType is set.
 */
package com.zenralix.mpsp.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * Messages of the MPSP preference storage: a versioned list of items, each a typed value under a
 * page and a key. valueType tells which value field holds the value (the TYPE_ constants).
 */
public interface PreferenceProto {

    /**
     * Two int64 fields. A zero in either is not written and reads back as 0.
     */
    final class TimeIntervalValue extends MessageNano {
        public long firstOccur;
        public long interval;

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (firstOccur != 0L) output.writeInt64(1, firstOccur);
            if (interval != 0L) output.writeInt64(2, interval);
        }

        @Override
        protected int computeSerializedSize() {
            int size = 0;
            if (firstOccur != 0L) size += CodedOutputByteBufferNano.computeInt64Size(1, firstOccur);
            if (interval != 0L) size += CodedOutputByteBufferNano.computeInt64Size(2, interval);
            return size;
        }

        @Override
        public TimeIntervalValue mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: return this;
                    // Case labels are full tags, field number shifted left 3 plus the wire type.
                    // So 8 is field 1 as a varint (1<<3|0), and 16 is field 2 as a varint.
                    case 8: firstOccur = input.readInt64(); break;
                    case 16: interval = input.readInt64(); break;
                    // parseUnknownField skips a field it does not know. It returns false on an
                    // end-group tag, which ends this message's parse.
                    default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                }
            }
        }
    }

    final class PreferenceItem extends MessageNano {
        /**
         * The types run from 11 to 18. A valueType of 0 is the unset default and is not written.
         */
        public static final int TYPE_BOOLEAN = 11;
        public static final int TYPE_INT = 12;
        public static final int TYPE_LONG = 13;
        public static final int TYPE_FLOAT = 14;
        public static final int TYPE_STRING = 15;
        public static final int TYPE_BYTES = 16;
        public static final int TYPE_STRING_ARRAY = 17;
        public static final int TYPE_TIME_INTERVAL = 18;

        /**
         * One shared empty array is handed out as the default of list fields. The volatile field
         * with a second check under the nano library's lock creates it at most once.
         */
        private static volatile PreferenceItem[] _emptyArray;

        public static PreferenceItem[] emptyArray() {
            if (_emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (_emptyArray == null) _emptyArray = new PreferenceItem[0];
                }
            }
            return _emptyArray;
        }

        public String page = "";
        public String key = "";
        public int valueType;
        public boolean boolValue;
        public int intValue;
        public long longValue;
        public float floatValue;
        public String stringValue = "";
        public byte[] bytesValue = WireFormatNano.EMPTY_BYTES;
        public String[] stringArrayValue = WireFormatNano.EMPTY_STRING_ARRAY;
        public boolean overwrite;
        public TimeIntervalValue timeIntervalValue;

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Fields at their defaults are skipped, proto3 style. computeSerializedSize must test
            // the same conditions, or the length prefix that PreferenceStorage writes before each
            // item would not match the item's bytes.
            if (!page.equals("")) output.writeString(1, page);
            if (!key.equals("")) output.writeString(2, key);
            if (valueType != 0) output.writeInt32(3, valueType);
            if (boolValue) output.writeBool(4, boolValue);
            if (intValue != 0) output.writeInt32(5, intValue);
            if (longValue != 0L) output.writeInt64(6, longValue);
            // This test also skips -0f, since -0f == 0f in Java.
            if (floatValue != 0f) output.writeFloat(7, floatValue);
            if (!stringValue.equals("")) output.writeString(8, stringValue);
            if (bytesValue.length != 0) output.writeBytes(9, bytesValue);
            // Each array element is its own field-10 record. Null elements are skipped here and in
            // sizing alike.
            for (String s : stringArrayValue) if (s != null) output.writeString(10, s);
            if (overwrite) output.writeBool(11, overwrite);
            // A null timeIntervalValue is left off. A non-null one is written even if both its
            // values are 0.
            if (timeIntervalValue != null) output.writeMessage(12, timeIntervalValue);
        }

        @Override
        protected int computeSerializedSize() {
            int size = 0;
            if (!page.equals("")) size += CodedOutputByteBufferNano.computeStringSize(1, page);
            if (!key.equals("")) size += CodedOutputByteBufferNano.computeStringSize(2, key);
            if (valueType != 0) size += CodedOutputByteBufferNano.computeInt32Size(3, valueType);
            if (boolValue) size += CodedOutputByteBufferNano.computeBoolSize(4, boolValue);
            if (intValue != 0) size += CodedOutputByteBufferNano.computeInt32Size(5, intValue);
            if (longValue != 0L) size += CodedOutputByteBufferNano.computeInt64Size(6, longValue);
            if (floatValue != 0f) size += CodedOutputByteBufferNano.computeFloatSize(7, floatValue);
            if (!stringValue.equals("")) size += CodedOutputByteBufferNano.computeStringSize(8, stringValue);
            if (bytesValue.length != 0) size += CodedOutputByteBufferNano.computeBytesSize(9, bytesValue);
            for (String s : stringArrayValue) if (s != null) size += CodedOutputByteBufferNano.computeStringSize(10, s);
            if (overwrite) size += CodedOutputByteBufferNano.computeBoolSize(11, overwrite);
            if (timeIntervalValue != null) size += CodedOutputByteBufferNano.computeMessageSize(12, timeIntervalValue);
            return size;
        }

        @Override
        public PreferenceItem mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: return this;
                    // Each label is number<<3 | wire type. For example, 10 is field 1
                    // length-delimited, 24 is field 3 varint, and 66 is field 8 length-delimited.
                    case 10: page = input.readString(); break;
                    case 18: key = input.readString(); break;
                    case 24: valueType = input.readInt32(); break;
                    case 32: boolValue = input.readBool(); break;
                    case 40: intValue = input.readInt32(); break;
                    case 48: longValue = input.readInt64(); break;
                    // Tag 61 is field 7 with wire type 5 (7<<3|5), the fixed 32-bit encoding a
                    // float uses.
                    case 61: floatValue = input.readFloat(); break;
                    case 66: stringValue = input.readString(); break;
                    case 74: bytesValue = input.readBytes(); break;
                    // Each field-10 record appends one string by copying the array. Three records
                    // give a length-3 array in wire order. A fresh item starts from the empty
                    // default array.
                    case 82: {
                        String[] a = new String[stringArrayValue.length + 1];
                        System.arraycopy(stringArrayValue, 0, a, 0, stringArrayValue.length);
                        a[a.length - 1] = input.readString();
                        stringArrayValue = a;
                        break;
                    }
                    case 88: overwrite = input.readBool(); break;
                    // A repeated field 12 merges into the existing TimeIntervalValue instead of
                    // replacing it.
                    case 98:
                        if (timeIntervalValue == null) timeIntervalValue = new TimeIntervalValue();
                        input.readMessage(timeIntervalValue);
                        break;
                    default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                }
            }
        }
    }

    final class PreferenceStorage extends MessageNano {
        /**
         * A version of 0 is not written and decodes as 0.
         */
        public long version;
        /**
         * Starts as the shared empty array, so a storage with no items needs no allocation.
         */
        public PreferenceItem[] list = PreferenceItem.emptyArray();

        /**
         * Decodes a complete byte array into a new storage. Malformed input throws
         * InvalidProtocolBufferNanoException.
         */
        public static PreferenceStorage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new PreferenceStorage(), data);
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (version != 0L) output.writeInt64(1, version);
            // A list set to null, and any null entries in it, are skipped. writeTo and
            // computeSerializedSize use the same checks.
            if (list != null) for (PreferenceItem item : list) if (item != null) output.writeMessage(2, item);
        }

        @Override
        protected int computeSerializedSize() {
            int size = 0;
            if (version != 0L) size += CodedOutputByteBufferNano.computeInt64Size(1, version);
            if (list != null) for (PreferenceItem item : list) if (item != null) size += CodedOutputByteBufferNano.computeMessageSize(2, item);
            return size;
        }

        @Override
        public PreferenceStorage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: return this;
                    case 8: version = input.readInt64(); break;
                    // Each field-2 record is parsed into its own new item and appended, so the
                    // list keeps the order of the encoded records.
                    case 18: {
                        PreferenceItem item = new PreferenceItem();
                        input.readMessage(item);
                        // The array grows by one per record. A list set to null is treated as
                        // empty and replaced.
                        PreferenceItem[] a = new PreferenceItem[(list == null ? 0 : list.length) + 1];
                        if (list != null) System.arraycopy(list, 0, a, 0, list.length);
                        a[a.length - 1] = item;
                        list = a;
                        break;
                    }
                    default: if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                }
            }
        }
    }
}
