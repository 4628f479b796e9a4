package com.welrivo.smart.alban.function.clean.tiktok

import android.widget.ImageView
import android.widget.TextView
import coil.ImageLoader
import coil.request.ImageRequest
import model.CleanItem

/**
 * The TikTok video grid under the names the display fragment uses; TikTokCleanAdapter does the
 * work (thumbnails, checks, the clean button's count).
 */
class TikTokVideoAdapter : TikTokCleanAdapter() {
    var imageLoader: ImageLoader?
        get() = mImageLoader
        set(value) {
            mImageLoader = value?.let { coil.i_2(it) }
        }

    var imageRequestBlock: (ImageRequest.Builder.() -> Unit)?
        get() = mImageRequestBlock?.let { block -> { block.invoke(this) } }
        set(value) {
            mImageRequestBlock = value?.let { block -> w7.l_2 { builder -> block(builder) } }
        }

    /** The select-all check mark, kept in step with selectAll. */
    var imageView: ImageView?
        get() = imageViewGlide1
        set(value) {
            imageViewGlide1 = value
        }

    val mAllSelected: ImageView
        get() = imageViewGlide1

    var bottomButton: TextView?
        get() = mBottomBtn
        set(value) {
            mBottomBtn = value
        }

    val items: MutableList<CleanItem>
        get() = data

    fun setItems(list: List<CleanItem>) {
        h(list)
    }
}
