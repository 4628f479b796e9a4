package valueparsers;

import keyframes.UnitScaleParser;
import java.util.function.BiFunction;

/** The value parser used when nothing more specific is asked for. */
public final class SharedParsers {
    public static final BiFunction<Object, Float, Object> defaultParser = UnitScaleParser.INSTANCE;

    private SharedParsers() {
    }
}
