package app.parcel;

/** Parcel helpers' holder; marker is read to make sure the class is initialized. */
public final class ParcelCodecs {
    public static final int marker = 0;

    private ParcelCodecs() {
    }
}
