/*
 * Click handler that closes the dialog, which is allowed even after state is saved.
 */
package com.welrivo.smart.alban.function.rateus

class DismissAction(private val f: RateUsDialogFragment) : () -> Unit {
    override fun invoke() {
        f.dismissAllowingStateLoss()
    }
}
