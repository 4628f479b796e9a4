package animatable;

import java.util.List;

/** An animated value given by its keyframes. */
public final class KeyframedValue {
    public final List<?> keyframes;

    public KeyframedValue(List<?> keyframes) {
        this.keyframes = keyframes;
    }
}
