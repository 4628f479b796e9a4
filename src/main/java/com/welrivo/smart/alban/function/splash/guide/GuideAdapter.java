/*
 * Shows guide rows in a RecyclerView, each with a title, a status image and a result text. Outside
 * code fills the shared items list, and the adapter reads it by position. onCreateViewHolder
 * inflates the row and looks up its three child views. onBindViewHolder copies a NoobGuideBean
 * into the row and keeps the bean on the holder. The attach and detach callbacks use that kept
 * bean to start or stop an animation on the image while a row is still scanning.
 */
package com.welrivo.smart.alban.function.splash.guide;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.welrivo.smart.alban.R;

import java.util.ArrayList;

import databinding.ItemGuideBinding;
import kotlin.jvm.internal.Intrinsics;
public final class GuideAdapter extends RecyclerView.Adapter<GuideViewHolder> {
    /**
     * Changes to this list show only after the caller notifies the adapter, as RecyclerView
     * requires.
     */
    public final ArrayList<NoobGuideBean> items = new ArrayList<>();

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(GuideViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        NoobGuideBean bean = (NoobGuideBean) this.items.get(position);
        // Kept on the holder so onViewAttachedToWindow can tell whether the row is scanning
        // without knowing its position.
        holder.bean = bean;
        ItemGuideBinding binding = holder.binding;
        ((TextView) binding.title).setText(((LinearLayout) binding.root).getContext().getString(bean.title));

        // A scanning bean gets drawable l_ and a finished one gets l6. The result text is set in
        // both cases, and it is empty for beans built with the two-argument constructor.
        if (bean.scanIng) {
            ((ImageView) binding.image).setImageResource(R.drawable.l_);
        } else {
            ((ImageView) binding.image).setImageResource(R.drawable.l6);
        }
        ((TextView) binding.result).setText(bean.scanResult);
    }

    @Override
    public final GuideViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView adds the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cm, parent, false);
        // missingId follows the lookup in progress, so the exception names the first missing view.
        // For example, if jt is found but x6 is not, the message names x6 and title is never
        // looked up.
        int missingId = R.id.jt;
        ImageView image = (ImageView) ViewBindings.findChildViewById(view, R.id.jt);
        if (image != null) {
            missingId = R.id.x6;
            TextView result = (TextView) ViewBindings.findChildViewById(view, R.id.x6);
            if (result != null) {
                missingId = R.id.xg;
                TextView title = (TextView) ViewBindings.findChildViewById(view, R.id.xg);
                if (title != null) {
                    ItemGuideBinding binding = new ItemGuideBinding((LinearLayout) view, image, result, title);
                    return new GuideViewHolder(this, binding);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewAttachedToWindow(GuideViewHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        super.onViewAttachedToWindow(holder);
        NoobGuideBean bean = holder.bean;
        // A holder with no bean yet counts as not scanning, so its image animation is cleared.
        boolean animation = bean != null && bean.scanIng;
        if (animation) {
            GuideAdapter adapter = holder.adapter;
            adapter.getClass();
            // A new animation is loaded on each attach. The else branch matters because holders
            // are recycled, and a finished row could reuse an image that is still animating.
            Animation rotation = AnimationUtils.loadAnimation(((LinearLayout) holder.binding.root).getContext(), R.anim.o);
            ((ImageView) holder.binding.image).startAnimation(rotation);
            Intrinsics.checkNotNull(rotation);
        } else {
            ((ImageView) holder.binding.image).clearAnimation();
        }
    }

    @Override
    public final void onViewDetachedFromWindow(GuideViewHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        super.onViewDetachedFromWindow(holder);
        ((ImageView) holder.binding.image).clearAnimation();
    }

}
