/*
 * Wraps the binder's child-adapter lookup at a fixed position as a callable function object.
 */
package com.welrivo.smart.alban.function.similarphoto.adapter

import kotlin.jvm.internal.Lambda

internal class ChangeChildStatusToUnselectAdapter(val binder: SimilarParentBinder, val position: Int) : Lambda<SimilarPhotoAdapter?>(0), () -> SimilarPhotoAdapter? {
    override fun invoke(): SimilarPhotoAdapter? {
        // Each call repeats the lookup, and callers must handle a null adapter.
        return binder.getChildAdapter(position)
    }
}
