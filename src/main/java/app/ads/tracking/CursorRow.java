/*
 * Copies one Cursor row into type codes and boxed values so it can travel in a Parcel, which is
 * how queryRaw receives rows inside a Bundle. The Parcel form is the types array followed by each
 * non-null value in column order. The Parcel constructor reads them back in exactly that order, so
 * writeToParcel and that constructor must change together.
 */
package app.ads.tracking;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import bitmap.cache.ParcelCreator;

public final class CursorRow implements Parcelable {
    public static final Parcelable.Creator<CursorRow> CREATOR = new ParcelCreator(22);
    public final int[] types;
    public final Object[] values;

    /**
     * Reads every column of the cursor's current row, so the cursor must already be positioned on
     * a row.
     */
    public CursorRow(Cursor cursor) {
        int count = cursor.getColumnCount();
        this.types = new int[count];
        this.values = new Object[count];

        for (int i = 0; i < count; ++i) {
            // Codes: 0 null, 1 integer, 2 float, 3 string, 4 blob. Integer columns are read with
            // getLong and floats with getFloat.
            this.types[i] = cursor.getType(i);
            switch (this.types[i]) {
                case 0:
                    this.values[i] = null;
                    break;
                case 1:
                    this.values[i] = cursor.getLong(i);
                    break;
                case 2:
                    this.values[i] = cursor.getFloat(i);
                    break;
                case 3:
                    this.values[i] = cursor.getString(i);
                    break;
                case 4:
                    this.values[i] = cursor.getBlob(i);
            }
        }

    }

    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * Accepts only integer columns and narrows the stored long to int. For example, 4,294,967,297
     * becomes 1. A non-integer column throws IllegalArgumentException.
     */
    public final int getInt(int index) {
        if (this.types[index] != 1) {
            throw new IllegalArgumentException("Field is not integer");
        } else {
            return ((Long) this.values[index]).intValue();
        }
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // A null column writes nothing after its type code. The reader relies on that code to skip
        // it.
        dest.writeIntArray(this.types);

        for (int i = 0; i < this.types.length; ++i) {
            switch (this.types[i]) {
                case 0:
                default:
                    break;
                case 1:
                    dest.writeLong((Long) this.values[i]);
                    break;
                case 2:
                    dest.writeFloat((Float) this.values[i]);
                    break;
                case 3:
                    dest.writeString((String) this.values[i]);
                    break;
                case 4:
                    dest.writeByteArray((byte[]) this.values[i]);
            }
        }

    }

    /**
     * Rebuilds the row from the types array, whose length gives the column count, and then reads
     * each value in the order writeToParcel wrote it.
     */
    public CursorRow(Parcel in) {
        this.types = in.createIntArray();
        this.values = new Object[this.types.length];

        for (int i = 0; i < this.types.length; ++i) {
            switch (this.types[i]) {
                case 0:
                    this.values[i] = null;
                    break;
                case 1:
                    this.values[i] = in.readLong();
                    break;
                case 2:
                    this.values[i] = in.readFloat();
                    break;
                case 3:
                    this.values[i] = in.readString();
                    break;
                case 4:
                    this.values[i] = in.createByteArray();
            }
        }

    }
}
