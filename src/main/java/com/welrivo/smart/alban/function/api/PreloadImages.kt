/*
 * Starts loading every image in the set through one shared Coil loader, attaching each item's
 * headers to its request.
 */
package com.welrivo.smart.alban.function.api

import coil.ImageLoader
import coil.decode.r_2
import coil.request.ImageRequest

import com.welrivo.smart.alban.function.recall.manager.entity.PreloadImageBean

import utils.ActivityUtils

internal suspend fun preloadImageSet(request: Set<PreloadImageBean>) {
    val app = ActivityUtils.getApp()
    val loader = ImageLoader.Builder(app)
        .components {
            add(r_2())
        }.build()

    for (item in request) {
        val imgRequest = ImageRequest.Builder(app)
            .data(item.path)
        // A header that addHeader rejects is skipped silently, so the other headers and the
        // request still go ahead.
        for ((k, v) in item.header.value) {
            try {
                imgRequest.addHeader(k, v)
            } catch (e: Exception) {
            }
        }

        loader.enqueue(imgRequest.build())
    }

}
