package kotlinx.coroutines;

/** A continuation a callback resumes once (merged helper). */
public interface q_2 {
    void W(Object value);
}
