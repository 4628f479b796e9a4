/*
 * Inflates the clean screen layout and binds its required child views into a
 * FragmentCleanCleanBinding. The lookups run in a fixed nested order, and each one stores its id
 * in a local variable before searching, so the first view that cannot be found is the one
 * reported. The result is either the finished binding or a NullPointerException that names the
 * missing resource.
 */
package com.welrivo.smart.alban.function.clean

import android.widget.FrameLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings

import com.airbnb.lottie.LottieAnimationView
import com.welrivo.smart.alban.R
import com.welrivo.smart.alban.function.widget.CircleProgressBar

import layoutbinding.FragmentCleanCleanBinding

class CleanCleanFragmentBinding<VM : CleanViewModel>(
    private val fragment: CleanCleanFragment<VM>
) : () -> FragmentCleanCleanBinding {
    override fun invoke(): FragmentCleanCleanBinding {
        // The view is inflated with no parent and is not attached, so the caller must add the root
        // to a container.
        val view = fragment.layoutInflater.inflate(R.layout.bw, null, false)
        // id of the view currently looked up, reported if it is missing
        var id = R.id.bh
        val adBannerLayout = ViewBindings.findChildViewById<FrameLayout>(view, R.id.bh)
        if (adBannerLayout != null) {
            id = R.id.bl
            // The Lottie view under bl must be present for binding to succeed, but it is not
            // passed into the binding.
            if (ViewBindings.findChildViewById<LottieAnimationView>(view, R.id.bl) != null) {
                id = R.id.hn
                val frameLayout = ViewBindings.findChildViewById<FrameLayout>(view, R.id.hn)
                if (frameLayout != null) {
                    id = R.id.lr
                    val animationView = ViewBindings.findChildViewById<LottieAnimationView>(view, R.id.lr)
                    if (animationView != null) {
                        id = R.id.pk
                        val progressBar = ViewBindings.findChildViewById<CircleProgressBar>(view, R.id.pk)
                        if (progressBar != null) {
                            id = R.id.u9
                            val textView = ViewBindings.findChildViewById<TextView>(view, R.id.u9)
                            if (textView != null) {
                                id = R.id.x3
                                val textView2 = ViewBindings.findChildViewById<TextView>(view, R.id.x3)
                                if (textView2 != null) {
                                    // The root is cast to ConstraintLayout, so a layout with a
                                    // different root type fails here with a ClassCastException.
                                    return FragmentCleanCleanBinding(
                                        view as ConstraintLayout,
                                        adBannerLayout,
                                        frameLayout,
                                        animationView,
                                        progressBar,
                                        textView,
                                        textView2
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // At this point id still holds the lookup that failed. For example, if bh, bl and hn
        // resolve but lr does not, the message names lr.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
