// Stand-in for Lottie's keyframes parser, an internal of a library in the build, which the app's
// merged helper (com.bumptech.glide.c) calls under this name.
package keyframes;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiFunction;

/**
 * Reads the keyframes of an animated value. The reader is a list of numbers here (the animation
 * reader of the library is not available); each becomes one keyframe value.
 */
public final class KeyframeListParser {
    private KeyframeListParser() {
    }

    public static List<Object> parse(Object reader, Object composition, float scale, BiFunction<Object, Float, Object> parser, boolean multiDimensional) {
        List<Object> keyframes = new ArrayList<>();
        if (reader instanceof List) {
            for (Object value : (List<?>) reader) {
                keyframes.add(parser.apply(value, scale));
            }
        }
        return keyframes;
    }
}
