/*
 * Six ordered animation steps, each carrying an integer from 0 to 5.
 */
package com.welrivo.smart.alban.function.clean.result

enum class CleanAnimationStep(val value: Int) {
    STEP_NULL(0),
    STEP_1(1),
    STEP_2(2),
    STEP_3(3),
    STEP_4(4),
    STEP_FINISH(5)
}
