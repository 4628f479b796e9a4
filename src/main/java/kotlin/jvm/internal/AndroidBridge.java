package kotlin.jvm.internal;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Runs the Android work of the app's helpers that live in kotlin.* packages. Those classes are
 * loaded by the class loader that loads the Kotlin library, which under a test sandbox is not
 * the one that loads the Android classes; so the work is done by f.KotlinAndroid, looked up
 * through the loader of the caller's first argument (or the thread's context loader).
 */
public final class AndroidBridge {
    private AndroidBridge() {
    }

    public static Object call(String method, Object... args) {
        ClassLoader loader = args.length > 0 && args[0] != null ? args[0].getClass().getClassLoader() : null;
        if (loader == null) {
            loader = Thread.currentThread().getContextClassLoader();
        }
        if (loader == null) {
            loader = AndroidBridge.class.getClassLoader();
        }
        try {
            Class<?> impl = Class.forName("f.KotlinAndroid", true, loader);
            for (Method m : impl.getMethods()) {
                if (m.getName().equals(method) && m.getParameterCount() == args.length) {
                    return m.invoke(null, args);
                }
            }
            throw new NoSuchMethodError("f.KotlinAndroid." + method);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new IllegalStateException(cause);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
