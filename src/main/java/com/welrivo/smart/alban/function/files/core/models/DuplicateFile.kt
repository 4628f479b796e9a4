package com.welrivo.smart.alban.function.files.core.models

import java.io.Serializable

/**
 * One group of files with the same MD5: the first file's type, name, path and details, the
 * size of all copies, and every copy as a SelectItem.
 */
class DuplicateFile(
    val dicType: Int,
    val name: String?,
    val size: Long,
    var checked: Boolean,
    val path: String,
    val mediums: ArrayList<SelectItem>,
    val info: String?
) : Serializable {
    val type: Int
        get() = dicType

    val md5: String?
        get() = mediums.firstOrNull()?.file_md5
}
