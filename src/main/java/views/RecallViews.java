/*
 * Builds the RemoteViews for a recall notification from RecallData. Both layouts go through build:
 * it sets the title, the text and the icon. The expanded layout then adds the positive button's
 * label. Views are created under the app context's package, so the layout ids come from this app.
 */
package views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.RemoteViews;

import com.welrivo.smart.alban.R;
import com.welrivo.smart.alban.function.recall.manager.entity.RecallData;

import utils.ActivityUtils;

/**
 * The recall notification's views: the collapsed one (icon, title, text) and the expanded one (the
 * same with the positive button). Every template shows in these two layouts.
 */
public final class RecallViews {
    private RecallViews() {
    }

    public static RemoteViews buildCollapsed(String uiTemplate, RecallData data, Drawable icon) {
        return build(R.layout.server_recall_collapsed, data, icon);
    }

    public static RemoteViews buildExpanded(String uiTemplate, RecallData data, Drawable icon) {
        // Expanded is the shared base plus the button text, data.content.positive.
        RemoteViews views = build(R.layout.server_recall_expanded, data, icon);
        views.setTextViewText(R.id.server_recall_button, data.content.positive);
        return views;
    }

    private static RemoteViews build(int layout, RecallData data, Drawable icon) {
        // The package name decides where the system host looks up the layout resource.
        Context context = ActivityUtils.getAppContext();
        RemoteViews views = new RemoteViews(context.getPackageName(), layout);
        views.setTextViewText(R.id.server_recall_title, data.content.title);
        views.setTextViewText(R.id.server_recall_text, data.content.content);
        // A given Drawable takes priority over data.icon. When there is no Drawable and data.icon
        // is 0, the icon view keeps whatever the layout sets.
        if (icon != null) {
            views.setImageViewBitmap(R.id.server_recall_icon, toBitmap(icon));
        } else if (data.icon != 0) {
            views.setImageViewResource(R.id.server_recall_icon, data.icon);
        }
        return views;
    }

    private static Bitmap toBitmap(Drawable drawable) {
        // A BitmapDrawable's existing bitmap is passed on directly, with no drawing.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // A drawable without an intrinsic size is drawn at 96 by 96. For example, a ColorDrawable
        // reports -1 for width and height. A 48 by 32 drawable keeps 48 by 32.
        int w = Math.max(1, drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : 96);
        int h = Math.max(1, drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : 96);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // draw paints inside the drawable's bounds, so the bounds are set to cover the whole new
        // bitmap.
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }
}
