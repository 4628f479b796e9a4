package functions;

/** A one-argument callback (a Kotlin Function1). */
public interface OneArgFunction extends kotlin.jvm.functions.Function1<Object, Object> {
}
