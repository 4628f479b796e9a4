/*
 * Binds recall content entries to rows and tracks one highlighted entry. setData makes the first
 * entry the selection, hands its templates to the activity's spinners, then passes the list on.
 * bindItem paints the selected row with the highlight colour, fills the text fields, builds an
 * info line with the mode list as JSON and requests the icon from its URL.
 */
package com.welrivo.smart.alban.function.recall;

import android.graphics.Color;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import coil.i_2;
import coil.request.h_2;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.welrivo.smart.alban.R;
import com.welrivo.smart.alban.function.base.BaseItemBinder;
import com.welrivo.smart.alban.function.recall.manager.entity.RecallContentEntity;

import java.io.IOException;
import java.io.StringWriter;
import java.util.List;

import kotlin.collections.a0_2;

import layoutbinding.RecallItemBinding;

import support.KotlinSupport;

public final class RecallAdapter extends BaseItemBinder {

    public final MaxCRContentUtilActivity activity;
    public final int highlightColor;
    /**
     * Entry shown highlighted; null when the list is null or empty.
     */
    public RecallContentEntity selectedItem;

    public RecallAdapter(MaxCRContentUtilActivity activity) {
        super(R.layout.ai);
        KotlinSupport.checkNotNullParameter(activity, "activity");
        this.activity = activity;
        this.selectedItem = null;
        // Opaque ARGB colour used as the highlighted row background.
        this.highlightColor = Color.parseColor("#FFDD2727");
        setOnItemClickListener(new androidx.core.view.inputmethod.a_2(this, 25));
    }

    @Override
    public final void setData(List data) {
        // Reset first so an empty or null list clears any earlier highlight; in that case the
        // spinners are not rebound and keep what they last showed.
        this.selectedItem = null;
        if (!(data == null || data.isEmpty())) {
            // The first entry is highlighted and drives both template spinners
            RecallContentEntity recallContentEntity = (RecallContentEntity) data.get(0);
            this.selectedItem = recallContentEntity;
            int initialIndex = MaxCRContentUtilActivity.INITIAL_INDEX;
            this.activity.bindBodySpinner(recallContentEntity.dialogTemplate);
            this.activity.bindTitleSpinner(recallContentEntity.notificationTemplate);
        }
        // Runs after selectedItem is updated, so any binding it triggers compares against the new
        // selection.
        super.setData(data);
    }

    @Override
    public final void bindItem(ViewDataBinding binding, Object item) {
        String modeJson;
        RecallItemBinding itemBinding = (RecallItemBinding) binding;
        RecallContentEntity data = (RecallContentEntity) item;
        KotlinSupport.checkNotNullParameter(data, "item");
        // The highlight follows KotlinSupport.areEqual with selectedItem; the else branch resets
        // the background so a binding that showed the highlight before loses it.
        if (KotlinSupport.areEqual(data, this.selectedItem)) {
            itemBinding.getRoot().setBackgroundColor(this.highlightColor);
        } else {
            itemBinding.getRoot().setBackgroundResource(R.color.w8);
        }
        itemBinding.tvContentId.setText(data.contentId);
        itemBinding.tvTitle.setText(data.title);
        itemBinding.tvContent.setText(data.content);
        itemBinding.tvPositive.setText(data.positive);
        itemBinding.tvNegative.setText(data.negative);
        StringBuilder builder = new StringBuilder("action = ");
        builder.append(data.action);
        builder.append(", language = ");
        builder.append(data.language);
        builder.append(", mode = ");
        List modes = data.mode;
        // A null mode list leaves nothing after "mode = ". Otherwise Gson writes the list with its
        // runtime class, so a list of "a" and "b" becomes ["a","b"].
        if (modes == null) {
            modeJson = "";
        } else {
            Gson gson = new Gson();
            Class type = modes.getClass();
            StringWriter stringWriter = new StringWriter();
            try {
                gson.toJson(modes, type, gson.newJsonWriter(stringWriter));
            } catch (IOException e) {
                throw new JsonIOException(e);
            }
            modeJson = stringWriter.toString();
            KotlinSupport.checkNotNullExpressionValue(modeJson, "toJson(...)");
        }
        builder.append(modeJson);
        builder.append(", scene = ");
        itemBinding.tvInfo.setText(androidx.compose.animation.a_2.u(builder, data.regexScene, ','));
        itemBinding.tvNotificationTemplates.setText(a0_2.J0(data.notificationTemplate, "\n", null, null, MaxCRContentUtilActivity$Adapter$convert$ntp$1.INSTANCE, 30));
        itemBinding.tvDialogTemplates.setText(a0_2.J0(data.dialogTemplate, "\n", null, null, MaxCRContentUtilActivity$Adapter$convert$dtp$1.INSTANCE, 30));
        ImageView ivIcon = itemBinding.ivIcon;
        KotlinSupport.checkNotNullExpressionValue(ivIcon, "ivIcon");
        // Builds a request on the view's context with iconUrl and ivIcon as the target, then hands
        // it to the loader obtained for that context.
        i_2 imageLoader = coil.a_2.C(ivIcon.getContext());
        h_2 requestBuilder = new h_2(ivIcon.getContext());
        requestBuilder.c = data.iconUrl;
        requestBuilder.b(ivIcon);
        imageLoader.b(requestBuilder.a());
    }
}
