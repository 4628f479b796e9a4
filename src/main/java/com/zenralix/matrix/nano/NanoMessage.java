/*
 * Serializes and parses protobuf nano messages by reflection instead of per-class code. fields()
 * lists a class's public instance fields sorted by @Tag and caches the array per class. encode
 * walks that list to write or, with a null stream, to size, giving the field at index i the wire
 * number i + 1. mergeFrom maps each incoming number back to that index, so tags must run 1..n
 * without gaps: the sort position, not the tag value, decides the number written.
 */
package com.zenralix.matrix.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;

import java.io.IOException;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Base of the hand-written nano messages: the public instance fields are the message's fields, and a
 * field's tag is its {@link Tag}, numbered from 1 without gaps. Supported field types: int, long,
 * boolean, float, double, String, byte[], a message, arrays of those (repeated) and Map<String, String>
 * (entries with key = 1, value = 2). Default values are not written, as in proto3.
 */
public abstract class NanoMessage extends ParcelableMessageNano {
    /**
     * Keyed by runtime class. A race on first use only builds an equal array twice.
     */
    private static final Map<Class<?>, Field[]> FIELDS = new ConcurrentHashMap<>();

    /** A field's tag number on the wire. */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.FIELD)
    public @interface Tag {
        int value();
    }

    private Field[] fields() {
        Field[] result = FIELDS.get(getClass());
        if (result == null) {
            ArrayList<Field> list = new ArrayList<>();
            for (Field field : getClass().getDeclaredFields()) {
                int mod = field.getModifiers();
                // Only public non-static fields count. Every counted field needs @Tag, because the
                // comparator calls value() on each field's annotation.
                if (Modifier.isPublic(mod) && !Modifier.isStatic(mod)) list.add(field);
            }
            // getDeclaredFields has no fixed order, so sorting is what ties position to tag. For
            // example, fields declared with tags 3, 1, 2 end up at indexes for tags 1, 2, 3.
            Collections.sort(list, (a, b) -> a.getAnnotation(Tag.class).value() - b.getAnnotation(Tag.class).value());
            result = list.toArray(new Field[0]);
            // Each subclass gets its own list, since the key is getClass() rather than
            // NanoMessage.
            FIELDS.put(getClass(), result);
        }
        return result;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Writing and sizing share encode, so both follow the same skip rules. That keeps the
        // length prefixes of nested messages consistent with their bytes.
        encode(output);
    }

    @Override
    protected int computeSerializedSize() {
        try {
            return encode(null);
        } catch (IOException e) {
            // Counting alone does no I/O. Wrapping the checked exception keeps the override's
            // signature.
            throw new IllegalStateException(e);
        }
    }

    /** Writes the fields to out, or only counts their size when out is null. */
    private int encode(CodedOutputByteBufferNano out) throws IOException {
        int size = 0;
        Field[] fields = fields();
        for (int i = 0; i < fields.length; i++) {
            Object value;
            try {
                value = fields[i].get(this);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            // A null field, such as an unset nested message, is skipped entirely. Primitive
            // defaults are filtered later by isDefault.
            if (value == null) continue;
            // A map becomes one MapEntry record per entry under the field's number, and an empty
            // map writes nothing. A null key becomes the text "null", and a null value becomes an
            // empty string.
            if (value instanceof Map) {
                for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                    MapEntry mapEntry = new MapEntry();
                    mapEntry.key = String.valueOf(entry.getKey());
                    mapEntry.value = entry.getValue() == null ? "" : String.valueOf(entry.getValue());
                    size += one(out, i + 1, mapEntry);
                }
            } else if (value.getClass().isArray() && !(value instanceof byte[])) {
                for (int j = 0, n = Array.getLength(value); j < n; j++) {
                    Object element = Array.get(value, j);
                    if (element != null) size += one(out, i + 1, element);
                }
            } else if (!isDefault(value)) {
                size += one(out, i + 1, value);
            }
        }
        return size;
    }

    private static boolean isDefault(Object v) {
        // Any number equal to zero is a default, so 0, 0L, 0f and 0.0 are dropped. -0.0 also
        // compares equal to 0 and is dropped.
        if (v instanceof Number) return ((Number) v).doubleValue() == 0;
        if (v instanceof Boolean) return !(Boolean) v;
        if (v instanceof String) return ((String) v).isEmpty();
        if (v instanceof byte[]) return ((byte[]) v).length == 0;
        // A non-null nested message is never default. It is written even when all its own fields
        // are defaults, as an empty length-delimited field.
        return false;
    }

    /**
     * Each branch writes only when out is set, but always returns the tag-plus-value size that
     * encode adds up. Any type other than a boxed scalar, String or byte[] is cast to MessageNano.
     */
    private static int one(CodedOutputByteBufferNano out, int tag, Object v) throws IOException {
        if (v instanceof Integer) {
            if (out != null) out.writeInt32(tag, (Integer) v);
            return CodedOutputByteBufferNano.computeInt32Size(tag, (Integer) v);
        } else if (v instanceof Long) {
            if (out != null) out.writeInt64(tag, (Long) v);
            return CodedOutputByteBufferNano.computeInt64Size(tag, (Long) v);
        } else if (v instanceof Boolean) {
            if (out != null) out.writeBool(tag, (Boolean) v);
            return CodedOutputByteBufferNano.computeBoolSize(tag, (Boolean) v);
        } else if (v instanceof Float) {
            if (out != null) out.writeFloat(tag, (Float) v);
            return CodedOutputByteBufferNano.computeFloatSize(tag, (Float) v);
        } else if (v instanceof Double) {
            if (out != null) out.writeDouble(tag, (Double) v);
            return CodedOutputByteBufferNano.computeDoubleSize(tag, (Double) v);
        } else if (v instanceof String) {
            if (out != null) out.writeString(tag, (String) v);
            return CodedOutputByteBufferNano.computeStringSize(tag, (String) v);
        } else if (v instanceof byte[]) {
            if (out != null) out.writeBytes(tag, (byte[]) v);
            return CodedOutputByteBufferNano.computeBytesSize(tag, (byte[]) v);
        } else {
            if (out != null) out.writeMessage(tag, (MessageNano) v);
            // For a nested NanoMessage, the size comes from its own getSerializedSize, which
            // recurses through encode(null).
            return CodedOutputByteBufferNano.computeMessageSize(tag, (MessageNano) v);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
        Field[] fields = fields();
        while (true) {
            int tag = input.readTag();
            // A tag of 0 means the input is used up.
            if (tag == 0) return this;
            int number = WireFormatNano.getTagFieldNumber(tag);
            // Numbers outside 1..fields.length are unknown and skipped. When skipField returns
            // false on an end-group tag, parsing stops.
            if (number < 1 || number > fields.length) {
                if (!input.skipField(tag)) return this;
                continue;
            }
            // Picks the field by position, the reverse of i + 1 in encode.
            Field field = fields[number - 1];
            Class<?> type = field.getType();
            try {
                if (Map.class.isAssignableFrom(type)) {
                    Map<String, String> map = (Map<String, String>) field.get(this);
                    // A null map field is created on the first entry. A repeated key replaces the
                    // earlier value.
                    if (map == null) {
                        map = new HashMap<>();
                        field.set(this, map);
                    }
                    MapEntry entry = new MapEntry();
                    input.readMessage(entry);
                    map.put(entry.key, entry.value);
                } else if (type.isArray() && type != byte[].class) {
                    Object old = field.get(this);
                    int n = old == null ? 0 : Array.getLength(old);
                    // Each element copies the array and adds one slot. Starting from null or
                    // empty, the first element lands at index 0, and elements keep wire order.
                    Object grown = Array.newInstance(type.getComponentType(), n + 1);
                    if (old != null) System.arraycopy(old, 0, grown, 0, n);
                    Array.set(grown, n, read(input, type.getComponentType(), null));
                    field.set(this, grown);
                } else {
                    // A scalar replaces the old value. A nested message is passed its old
                    // instance, so repeated occurrences merge into it.
                    field.set(this, read(input, type, field.get(this)));
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static Object read(CodedInputByteBufferNano in, Class<?> type, Object old) throws IOException, ReflectiveOperationException {
        if (type == int.class || type == Integer.class) return in.readInt32();
        if (type == long.class || type == Long.class) return in.readInt64();
        if (type == boolean.class || type == Boolean.class) return in.readBool();
        if (type == float.class || type == Float.class) return in.readFloat();
        if (type == double.class || type == Double.class) return in.readDouble();
        if (type == String.class) return in.readString();
        if (type == byte[].class) return in.readBytes();
        // A nested message class needs a no-argument constructor, which is reached by reflection.
        MessageNano message = old != null ? (MessageNano) old : (MessageNano) type.getDeclaredConstructor().newInstance();
        in.readMessage(message);
        return message;
    }

    /** One entry of a map field. */
    public static final class MapEntry extends NanoMessage {
        /**
         * A missing key or value decodes to these empty defaults.
         */
        @Tag(1) public String key = "";
        @Tag(2) public String value = "";
    }
}
