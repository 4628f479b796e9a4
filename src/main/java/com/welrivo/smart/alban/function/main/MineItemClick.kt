/*
 * Adapts a click lambda into a function object that forwards each invocation unchanged.
 */
package com.welrivo.smart.alban.function.main

class MineItemClick(
    private val click: () -> Unit
) : () -> Unit {
    override fun invoke() {
        click()
    }

}
