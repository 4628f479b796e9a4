/*
 * Converts a number to a boxed float and ignores the scale; 4 at scale 2.5 gives 4.0. A value that
 * is not a number throws ClassCastException.
 */
package keyframes;

import java.util.function.BiFunction;

/** Reads a number as is. */
public final class UnitScaleParser implements BiFunction<Object, Float, Object> {
    public static final UnitScaleParser INSTANCE = new UnitScaleParser();

    @Override
    public Object apply(Object value, Float scale) {
        return ((Number) value).floatValue();
    }
}
