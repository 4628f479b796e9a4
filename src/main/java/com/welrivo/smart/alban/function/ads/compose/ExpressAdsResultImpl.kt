/*
 * Holds the outcome of one express ad load as Compose state, so composables that read these values
 * recompose when an ad or an error arrives. setResult stores only the first result it is given.
 * The loading, failure, success and blacklist flags are all derived from result and error.
 */
package com.welrivo.smart.alban.function.ads.compose

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import w5.ExpressAd as AdResult

class ExpressAdsResultImpl : ExpressAdsResult {
    var result = mutableStateOf<AdResult?>(null)
        private set
    var error = mutableStateOf<Exception?>(null)
    val isLoading = derivedStateOf {
        val r = result.value
        r == null || r.isEmpty
    }
    var isComplete = false
    val isResultSet = mutableStateOf(false)

    /**
     * The method is synchronized together with the isResultSet check, so two concurrent callers
     * cannot both store a result. Every later call is ignored, including a call that passes null.
     */
    @Synchronized
    fun setResult(r: AdResult?) {
        if (isResultSet.value) {
            return
        }
        result.value = r
        isComplete = true
        isResultSet.value = true

    }

    /**
     * This is also true before any result arrives, because a null result has no loaded ad. Read
     * isResultSet to tell a pending load apart from a real failure.
     */
    val isFailure = derivedStateOf { error.value != null || result.value?.loadedAd() == null }

    val isSuccess = derivedStateOf { result.value?.loadedAd() != null }

    val isOnTheBlackList = derivedStateOf { error.value is BlackListException }

    val isSuccess2: Boolean
        get() = isSuccess.value

    override val value: AdResult?
        get() = result.value
}
