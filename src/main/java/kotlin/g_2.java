package kotlin;

/** A lazily computed value (merged helper over Lazy). */
public interface g_2<T> extends Lazy<T> {
}
