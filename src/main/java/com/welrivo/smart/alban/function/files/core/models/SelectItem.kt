package com.welrivo.smart.alban.function.files.core.models

import java.io.Serializable

/**
 * A medium in a list where it can be picked; file_md5 ties it to its duplicate group.
 */
class SelectItem @JvmOverloads constructor(
    var item: Medium,
    var checked: Boolean = false,
    var file_md5: String? = null
) : Serializable
