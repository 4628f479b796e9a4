/*
 * Passes the clean screen's banner container from the fragment's binding to e_2.x, so the binding
 * must already exist.
 */
package com.welrivo.smart.alban.function.clean

import com.bumptech.glide.e_2

class CleanCleanFragmentShowBannerAds<VM : CleanViewModel>(
    private val fragment: CleanCleanFragment<VM>
) : () -> Unit {
    override fun invoke() {
        val adBannerLayout = fragment.binding.adBannerLayout
        e_2.x(adBannerLayout)
    }
}
