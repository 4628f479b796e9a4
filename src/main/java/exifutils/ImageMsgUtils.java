package exifutils;

import androidx.exifinterface.media.ExifInterface;

/**
 * The EXIF tags the photo-privacy page looks for and strips: where the photo was taken.
 */
public final class ImageMsgUtils {
    public static final String[] exifTags = {
            ExifInterface.TAG_GPS_LATITUDE,
            ExifInterface.TAG_GPS_LATITUDE_REF,
            ExifInterface.TAG_GPS_LONGITUDE,
            ExifInterface.TAG_GPS_LONGITUDE_REF,
            ExifInterface.TAG_GPS_ALTITUDE,
            ExifInterface.TAG_GPS_ALTITUDE_REF,
            ExifInterface.TAG_GPS_TIMESTAMP,
            ExifInterface.TAG_GPS_DATESTAMP,
            ExifInterface.TAG_GPS_PROCESSING_METHOD,
            ExifInterface.TAG_GPS_AREA_INFORMATION,
    };

    private ImageMsgUtils() {
    }
}
