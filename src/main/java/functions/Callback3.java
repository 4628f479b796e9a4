package functions;

/** A three-argument callback (a Kotlin Function3). */
public interface Callback3 extends kotlin.jvm.functions.Function3<Object, Object, Object, Object> {
}
