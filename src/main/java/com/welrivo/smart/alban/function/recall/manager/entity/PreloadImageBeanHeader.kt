/*
 * Each call returns a new empty insertion-ordered map, so callers never share header state.
 */
package com.welrivo.smart.alban.function.recall.manager.entity

import java.util.LinkedHashMap

object PreloadImageBeanHeader :
    () -> Map<String, String> {
    override fun invoke(): Map<String, String> {
        return LinkedHashMap()
    }
}
