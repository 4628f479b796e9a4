/*
 * Text-change callback that stores each new review string in the fragment's reviewText state.
 */
package com.welrivo.smart.alban.function.rateus

class ReviewTextChangeHandler(private val f: RateUsDialogFragment): (String) -> Unit {
    override fun invoke(it: String) {
        f.reviewText.value = it
    }

}
