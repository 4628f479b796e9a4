/*
 * Builds a container view for a given context and attaches the ad fragment to it. The container is
 * a FrameLayout that fills the parent's width and wraps its height. It is a (Context) ->
 * FrameLayout function, so it can be handed to any API that expects a view factory of that shape.
 */
package com.welrivo.smart.alban.function.ads.compose

import android.content.Context
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.welrivo.smart.alban.R

internal class AdFragmentLayoutFactory(
    private val fragmentManager: FragmentManager,
    private val adsFragment: Fragment
) : (Context) -> FrameLayout {
    override fun invoke(ctx: Context): FrameLayout {
        val ll = FrameLayout(ctx).apply {
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
            // The fragment transaction below targets this id, so the container must carry it
            // before the add is committed.
            id = R.id.bi
        }
        // commitAllowingStateLoss lets the add go through even after the fragment manager has
        // saved its state; the transaction can then be lost if that state is later restored.
        fragmentManager.beginTransaction().add(ll.id, adsFragment).commitAllowingStateLoss()

        return ll
    }
}
