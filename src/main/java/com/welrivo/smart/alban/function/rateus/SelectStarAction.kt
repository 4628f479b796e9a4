/*
 * Handles a tap on the star at index: it recomputes every star's selection, writes the list back
 * into the fragment's stars, and then sets the success and feedback flags from the new selected
 * count.
 */
package com.welrivo.smart.alban.function.rateus

import androidx.compose.runtime.mutableStateListOf

class SelectStarAction(
    private val f: RateUsDialogFragment,
    private val index: Int,
    private val item: StarEntity
) : () -> Unit {
    override fun invoke() {
        val tempList = mutableStateListOf<StarEntity>().apply {
            addAll(f.stars)
        }
        tempList.forEachIndexed { i, star ->
            // Tapping the only selected star (the first one) clears the rating
            if (RateUsDialogFragment.countSelected(f) == 1 && index == 0 && item.selectStatus) {
                star.selectStatus = false
            } else {
                // For example, tapping index 2 selects stars 0, 1 and 2 and clears every later
                // star.
                star.selectStatus = i <= index
            }
        }
        f.stars.apply {
            clear()
            addAll(tempList)
        }
        val count = RateUsDialogFragment.countSelected(f)
        // Zero stars hides both flags, five stars shows success only, and one to four stars show
        // both success and feedback.
        if (count <= 0) {
            f.showSuccess.value = false
            f.showFeedback.value = false
        } else if (count == 5) {
            f.showSuccess.value = true
            f.showFeedback.value = false
        } else {
            f.showSuccess.value = true
            f.showFeedback.value = true
        }
    }
}
