/*
 * Holds the clean result page's state, filled from the launching Intent by initArguments. That
 * call reads the function type, the recall and recommend flags, the result step and an optional
 * CleanResultHeader, and each field keeps its default until it runs. showAnimation is Compose
 * state, true only when the step is CLEAN_UP or the extra is absent. Results and the recommend
 * list are LiveData for the page's observers.
 */
package com.welrivo.smart.alban.function.clean.result

import android.content.Intent
import android.os.Parcelable
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.welrivo.smart.alban.function.base.FunctionType

class ResultViewModel : ViewModel() {

  val resultLiveData = MutableLiveData<Any>()

  /** The recommended functions the page lists (a NULL entry is the ad slot). */
  val recommendListData = MutableLiveData<List<RecommendInfo>>()

  fun initArguments(intent: Intent) {
    println("vm.data initArguments $this")
    // The Intent must carry function_type, because a null extra makes this cast throw.
    functionType = intent.getSerializableExtra("function_type") as FunctionType
    isFromRecall = intent.getBooleanExtra("key_is_from_recall", false)
    isFromRecommend = intent.getBooleanExtra("key_is_from_recommend", false)
    val resultStep = intent.getIntExtra("result_step", ResultDisplayStep.CLEAN_UP.ordinal)
    // For example, a step of DISPLAY_RESULT (ordinal 2) gives false and skips the animation.
    showAnimation.value = resultStep == ResultDisplayStep.CLEAN_UP.ordinal
    println("showAnimation: ${showAnimation.value} resultStep: $resultStep")
    println("vm.data init ${intent.getParcelableExtra<Parcelable>("clean_result_header")}")
    val tempHeader = intent.getParcelableExtra<Parcelable>("clean_result_header")
    // A missing header or one of another type leaves the default CleanResultHeader in place.
    if (tempHeader !is CleanResultHeader) {
      return
    }
    header = tempHeader
  }

  var header = CleanResultHeader()

  var isFromRecall = false

  var isFromRecommend = false

  var functionType: FunctionType = FunctionType.NULL

  val showAnimation = mutableStateOf(true)

}
