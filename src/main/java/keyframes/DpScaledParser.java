/*
 * Multiplies a number by the scale and returns a boxed float; 4 at scale 2.5 gives 10.0. A value
 * that is not a number throws ClassCastException.
 */
package keyframes;

import java.util.function.BiFunction;

/** Reads a number scaled to dp. */
public final class DpScaledParser implements BiFunction<Object, Float, Object> {
    public static final DpScaledParser INSTANCE = new DpScaledParser();

    @Override
    public Object apply(Object value, Float scale) {
        return ((Number) value).floatValue() * scale;
    }
}
