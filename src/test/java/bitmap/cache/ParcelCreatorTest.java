package bitmap.cache;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import photo.SimilarPhotoItem;

@RunWith(RobolectricTestRunner.class)
public class ParcelCreatorTest {
    @Test
    public void type3RebuildsSimilarPhotoItemFieldForField() {
        SimilarPhotoItem item = new SimilarPhotoItem(4, 3, "/sdcard/DCIM/a.jpg", 7L, 2048L, 1L, 2L, 99L, 5L, 1L);
        Parcel parcel = Parcel.obtain();
        item.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);

        SimilarPhotoItem read = (SimilarPhotoItem) new ParcelCreator(3).createFromParcel(parcel);
        parcel.recycle();

        assertEquals(item, read);
        assertEquals(99L, read.hash);
        assertEquals(5L, read.sharpness);
        assertEquals(1L, read.groupId);
    }
}
