/*
 * Serves as the Parcelable.Creator for many unrelated classes, chosen by the type given to the
 * constructor. createFromParcel and newArray switch on the same values, so each type yields both
 * its objects and arrays of that class. Each case reads fields in a fixed order that must match
 * what the target class writes, and the parcel is read sequentially, so one mismatch shifts every
 * later read. Type 0 rebuilds CacheKey. Any type without its own case, such as 11 or a negative
 * value, falls to the default and builds ParcelState.
 */
package bitmap.cache;

import kotlin.jvm.internal.Intrinsics;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.material.datepicker.u_2;
import com.welrivo.smart.alban.function.base.FunctionType;
import com.welrivo.smart.alban.function.clean.result.CleanResultCodeHeader;
import com.welrivo.smart.alban.function.clean.result.CleanResultCountHeader;
import com.welrivo.smart.alban.function.clean.result.CleanResultHeader;
import com.welrivo.smart.alban.function.clean.result.CleanResultNumberHeader;
import com.welrivo.smart.alban.function.clean.result.CleanResultRecallHeader;
import com.welrivo.smart.alban.function.clean.result.CleanResultSizedHeader;
import com.welrivo.smart.alban.function.clean.result.CleanResultTextHeader;
import com.welrivo.smart.alban.function.recall.manager.entity.RecallContentEntity;
import com.welrivo.smart.alban.function.recall.manager.entity.RecallData;
import com.welrivo.smart.alban.function.similarphoto.adapter.PhotoEntity;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import bundle.BundleParcel;
import app.ads.tracking.CursorRow;
import parcelstate.ParcelState;
import photo.SimilarPhotoGroup;
import photo.SimilarPhotoItem;
import viewstate.ViewSavedState;
import widgetstate.WidgetSavedState;

public final class ParcelCreator implements Parcelable.Creator {
    /**
     * Fixed for the life of the instance; it selects the branch used by both switch statements.
     */
    public final int type;

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        // One shared loop counter starting at 0; each case that loops uses it in a single loop
        // only, so it never needs resetting.
        int i2 = 0;
        switch (this.type) {
            case 0:
                String readString = parcel.readString();
                // Throws if the key string is null, so a CacheKey is never rebuilt without a key.
                Intrinsics.checkNotNull(readString);
                int readInt = parcel.readInt();
                // A parcel holding "img", 1, "w", "100" gives key "img" and one pair w=100. The
                // LinkedHashMap keeps pairs in parcel order, and a negative count makes its
                // constructor throw.
                LinkedHashMap linkedHashMap = new LinkedHashMap(readInt);
                while (i2 < readInt) {
                    String readString2 = parcel.readString();
                    Intrinsics.checkNotNull(readString2);
                    String readString3 = parcel.readString();
                    Intrinsics.checkNotNull(readString3);
                    linkedHashMap.put(readString2, readString3);
                    i2++;
                }
                return new CacheKey(readString, linkedHashMap);
            case 1:
                // Reading is left to the class's own constructor that takes the parcel.
                return new com.airbnb.lottie.g_2(parcel);
            case 2:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // The first int is passed on as the group's first value, and the second is the
                // item count. The items follow directly, each read by SimilarPhotoItem.CREATOR, so
                // with a count of 2 two items are read back to back.
                int readInt2 = parcel.readInt();
                int readInt3 = parcel.readInt();
                // A negative count makes the ArrayList constructor throw before the loop could run
                // without end on the != test.
                ArrayList arrayList = new ArrayList(readInt3);
                while (i2 != readInt3) {
                    arrayList.add(SimilarPhotoItem.CREATOR.createFromParcel(parcel));
                    i2++;
                }
                return new SimilarPhotoGroup(readInt2, arrayList);
            case 3:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // Reads two ints, a string and seven longs in that order; arguments are evaluated
                // left to right, so the constructor's argument order is the parcel order.
                return new SimilarPhotoItem(parcel.readInt(), parcel.readInt(), parcel.readString(), parcel.readLong(), parcel.readLong(), parcel.readLong(), parcel.readLong(), parcel.readLong(), parcel.readLong(), parcel.readLong());
            case 4:
                return new WidgetSavedState(parcel);
            case 5:
                return new ViewSavedState(parcel);
            case 6:
                // The parcel holds three u_2 values, then a datepicker.b, then an int. The b is
                // read inline inside the argument list, which still runs after the three earlier
                // reads, and the third u_2 is passed as the fourth argument, after the b.
                ClassLoader classLoader = u_2.class.getClassLoader();
                Parcelable readParcelable = parcel.readParcelable(classLoader);
                ClassLoader classLoader2 = u_2.class.getClassLoader();
                Parcelable readParcelable2 = parcel.readParcelable(classLoader2);
                ClassLoader classLoader3 = u_2.class.getClassLoader();
                Parcelable readParcelable3 = parcel.readParcelable(classLoader3);
                ClassLoader classLoader4 = com.google.android.material.datepicker.b.class.getClassLoader();
                return new com.google.android.material.datepicker.c((u_2) readParcelable, (u_2) readParcelable2, (com.google.android.material.datepicker.b) parcel.readParcelable(classLoader4), (u_2) readParcelable3, parcel.readInt());
            case 7:
                return new com.google.android.material.datepicker.e_2(parcel.readLong());
            case 8:
                // The two ints go to the static factory u_2.a instead of a constructor.
                return u_2.a(parcel.readInt(), parcel.readInt());
            case 9:
                return new com.google.android.material.timepicker.g_2(parcel);
            case 10:
                // validateObjectHeader returns the position where this object ends. The loop reads
                // field headers until that point, keeps field id 2 as the bundle and skips all
                // others. The bundle stays null if field 2 is absent, and a repeated field 2 keeps
                // the last value. ensureAtEnd then checks that reading stopped exactly at the end.
                int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
                Bundle bundle = null;
                while (parcel.dataPosition() < validateObjectHeader) {
                    int readHeader = SafeParcelReader.readHeader(parcel);
                    if (SafeParcelReader.getFieldId(readHeader) != 2) {
                        SafeParcelReader.skipUnknownField(parcel, readHeader);
                    } else {
                        bundle = SafeParcelReader.createBundle(parcel, readHeader);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
                return new BundleParcel(bundle);
            case 12:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                return new CleanResultCodeHeader(parcel.readInt());
            case 13:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                return new CleanResultTextHeader(parcel.readString(), parcel.readInt());
            case 14:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                return new CleanResultCountHeader(parcel.readInt(), parcel.readInt());
            case 15:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                return new CleanResultSizedHeader(parcel.readLong(), parcel.readInt());
            case 16:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                return new CleanResultNumberHeader(parcel.readString(), parcel.readInt());
            case 17:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // The int is read and dropped only to move the parcel position past it;
                // CleanResultHeader takes no arguments.
                parcel.readInt();
                return new CleanResultHeader();
            case 18:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                return new CleanResultRecallHeader(parcel.readInt());
            case 19:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // The layout is six strings, two string lists, an int count followed by that many
                // ints, three strings, and a parcelable loaded with RecallContentEntity's class
                // loader. A count of 2 reads two ints, for example 4 and 9, into the integer list.
                String readString4 = parcel.readString();
                String readString5 = parcel.readString();
                String readString6 = parcel.readString();
                String readString7 = parcel.readString();
                String readString8 = parcel.readString();
                String readString9 = parcel.readString();
                ArrayList<String> createStringArrayList = parcel.createStringArrayList();
                ArrayList<String> createStringArrayList2 = parcel.createStringArrayList();
                int readInt4 = parcel.readInt();
                ArrayList arrayList2 = new ArrayList(readInt4);
                while (i2 != readInt4) {
                    arrayList2.add(Integer.valueOf(parcel.readInt()));
                    i2++;
                }
                String readString10 = parcel.readString();
                String readString11 = parcel.readString();
                String readString12 = parcel.readString();
                ClassLoader classLoader5 = RecallContentEntity.class.getClassLoader();
                return new RecallContentEntity(readString4, readString5, readString6, readString7, readString8, readString9, createStringArrayList, createStringArrayList2, arrayList2, readString10, readString11, readString12, parcel.readParcelable(classLoader5));
            case 20:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // Enum.valueOf throws for a name that is not a FunctionType constant, and for a
                // null string.
                FunctionType valueOf = FunctionType.valueOf(parcel.readString());
                String readString13 = parcel.readString();
                // The nested entity is read inline through its CREATOR, with no class name in
                // front, so the writer must write it the same way at this position.
                RecallContentEntity recallContentEntity = RecallContentEntity.CREATOR.createFromParcel(parcel);
                ClassLoader classLoader6 = RecallData.class.getClassLoader();
                Intent intent = (Intent) parcel.readParcelable(classLoader6);
                int readInt5 = parcel.readInt();
                ClassLoader classLoader7 = RecallData.class.getClassLoader();
                Bundle readBundle = parcel.readBundle(classLoader7);
                String readString14 = parcel.readString();
                int readInt6 = parcel.readInt();
                // After the Intent come an int, a Bundle, a string and an int; the final string
                // and int are read last because arguments are evaluated left to right.
                return new RecallData(valueOf, readString13, recallContentEntity, intent, readInt5, readBundle, readString14, readInt6, parcel.readString(), parcel.readInt());
            case 21:
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // Each flag is stored as an int, where any nonzero value means true: ints 1 and 0
                // give true and false. They are followed by a SimilarPhotoItem read with
                // PhotoEntity's class loader.
                return new PhotoEntity(parcel.readInt() != 0, parcel.readInt() != 0, (SimilarPhotoItem) parcel.readParcelable(PhotoEntity.class.getClassLoader()));
            case 22:
                return new CursorRow(parcel);
            default:
                return new ParcelState(parcel);
        }
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        // The mapping must match createFromParcel exactly, so that type 11 and unknown types also
        // get ParcelState arrays; a negative length throws NegativeArraySizeException.
        switch (this.type) {
            case 0:
                return new CacheKey[i];
            case 1:
                return new com.airbnb.lottie.g_2[i];
            case 2:
                return new SimilarPhotoGroup[i];
            case 3:
                return new SimilarPhotoItem[i];
            case 4:
                return new WidgetSavedState[i];
            case 5:
                return new ViewSavedState[i];
            case 6:
                return new com.google.android.material.datepicker.c[i];
            case 7:
                return new com.google.android.material.datepicker.e_2[i];
            case 8:
                return new u_2[i];
            case 9:
                return new com.google.android.material.timepicker.g_2[i];
            case 10:
                return new BundleParcel[i];
            case 12:
                return new CleanResultCodeHeader[i];
            case 13:
                return new CleanResultTextHeader[i];
            case 14:
                return new CleanResultCountHeader[i];
            case 15:
                return new CleanResultSizedHeader[i];
            case 16:
                return new CleanResultNumberHeader[i];
            case 17:
                return new CleanResultHeader[i];
            case 18:
                return new CleanResultRecallHeader[i];
            case 19:
                return new RecallContentEntity[i];
            case 20:
                return new RecallData[i];
            case 21:
                return new PhotoEntity[i];
            case 22:
                return new CursorRow[i];
            default:
                return new ParcelState[i];
        }
    }

    public ParcelCreator(int i) {
        this.type = i;
    }
}
