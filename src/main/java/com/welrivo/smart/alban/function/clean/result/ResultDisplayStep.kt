/*
 * Stages of the clean result page; ResultViewModel compares the result_step extra against these
 * ordinals.
 */
package com.welrivo.smart.alban.function.clean.result

enum class ResultDisplayStep {
  CLEAN_UP,
  CLEAN_UP_OVER,
  DISPLAY_RESULT,
}
