package kotlin.reflect.jvm.internal.impl.load.java;

import java.util.function.BiFunction;

/**
 * The app's merged parser holder: s reads a number scaled by the given factor. It is a
 * java.util.function type so it can be shared with classes of any class loader.
 */
public final class m_2 {
    public static final BiFunction<Object, Float, Object> s = (value, scale) -> ((Number) value).floatValue() * scale;

    public m_2() {
    }

    /** The recall notification's expanded RemoteViews (views.RecallViews). */
    public android.widget.RemoteViews B0(String uiTemplate, com.welrivo.smart.alban.function.recall.manager.entity.RecallData data,
                                         int launchCounter, android.graphics.drawable.Drawable icon, int notifyId) {
        return views.RecallViews.buildExpanded(uiTemplate, data, icon);
    }
}
