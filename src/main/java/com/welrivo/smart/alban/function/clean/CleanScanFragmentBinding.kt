/*
 * Inflates the scan screen layout and binds its banner container, image view and Lottie animation
 * view into a FragmentCleanScanBinding. Each lookup records its id before searching, so the first
 * absent view decides the NullPointerException message. Otherwise the binding is returned with the
 * root cast to ConstraintLayout.
 */
package com.welrivo.smart.alban.function.clean

import android.widget.FrameLayout
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings

import com.airbnb.lottie.LottieAnimationView
import com.welrivo.smart.alban.R

import layoutbinding.FragmentCleanScanBinding

class CleanScanFragmentBinding<VM : CleanViewModel>(
    private val fragment: CleanScanFragment<VM>
) : () -> FragmentCleanScanBinding {
    override fun invoke(): FragmentCleanScanBinding {
        // No parent is given, so the root is returned detached for the fragment to attach.
        val view = fragment.layoutInflater.inflate(R.layout.c4, null, false)
        // id of the view currently looked up, reported if it is missing
        var id = R.id.bh
        val adBannerLayout = ViewBindings.findChildViewById<FrameLayout>(view, R.id.bh)
        if (adBannerLayout != null) {
            id = R.id.bl
            if (ViewBindings.findChildViewById<LottieAnimationView>(view, R.id.bl) != null) {
                id = R.id.jm
                val imageView = ViewBindings.findChildViewById<ImageView>(view, R.id.jm)
                if (imageView != null) {
                    id = R.id.lr
                    val animationView = ViewBindings.findChildViewById<LottieAnimationView>(view, R.id.lr)
                    if (animationView != null) {
                        return FragmentCleanScanBinding(
                            view as ConstraintLayout,
                            adBannerLayout,
                            imageView,
                            animationView
                        )
                    }
                }
            }
        }
        // For example, if bh, bl and jm are found but lr is missing, id is lr here.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
