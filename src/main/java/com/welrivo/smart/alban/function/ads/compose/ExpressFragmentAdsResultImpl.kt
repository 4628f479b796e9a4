/*
 * Holds the outcome of one fragment express ad load as Compose state. A result or an error is
 * recorded at most once, guarded by isResultSet. Loading, failure, success, blacklist and
 * load-failure flags are derived from result and error, so readers recompose when either one
 * changes.
 */
package com.welrivo.smart.alban.function.ads.compose

import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import w5.ExpressAd

class ExpressFragmentAdsResultImpl : ExpressFragmentAdsResult {
    var result = mutableStateOf<ExpressAd?>(null)
        private set
    var error = mutableStateOf<Exception?>(null)
    val isLoading = derivedStateOf {
        result.value == null || result.value is EmptyExpressAd
    }
    var isComplete = false
    val isResultSet = mutableStateOf(false)

    /**
     * The method locks the instance monitor, which is the same one loadExpressFragmentAds uses
     * when it records an error. As a result, only the first of setResult and the error path takes
     * effect.
     */
    @Synchronized
    fun setResult(r: ExpressAd?) {
        if (isResultSet.value) {
            return
        }
        result.value = r
        isComplete = true
        isResultSet.value = true

    }

    /**
     * A null result counts as neither failure nor success. Before anything is recorded, isFailure
     * and isSuccess are both false unless error is set.
     */
    val isFailure = derivedStateOf { error.value != null || result.value?.isEmpty == true }

    val isSuccess = derivedStateOf { result.value?.isEmpty == false }

    val isOnTheBlackList = derivedStateOf { error.value is BlackListException }

    /**
     * This is true only when the recorded error is a LoadAdFail. A BlackListException sets
     * isOnTheBlackList instead.
     */
    val isLoadAdFail: State<Boolean> =
        derivedStateOf { error.value != null && error.value is LoadAdFail }

    val isSuccess2: Boolean
        get() = isSuccess.value

    override val value: ExpressAd?
        get() = result.value
}
