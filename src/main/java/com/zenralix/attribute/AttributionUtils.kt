/*
 * Builds an attribution request from device identifiers, install timestamps and an Adjust
 * attribution, and sends it to the attribute API with retries. A successful reply that carries a
 * media source becomes an AttributionInfo. Construction starts AttributionSetup on the main
 * dispatcher. The preferences store, the attribute API and the Adjust flow are each created lazily
 * by an initializer that receives this instance. getSelfAttributeWithRetry suspends, so it must be
 * called from a coroutine.
 */
package com.zenralix.attribute

import android.app.Application
import android.content.Context
import android.text.TextUtils
import coil.a_2
import com.adjust.sdk.AdjustAttribution
import com.zenralix.attribute.nano.AttributeProto
import com.zenralix.matrix.api.MatrixResponse
import java.util.Objects
import kotlin.math.pow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.e0_2
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import prefs.UserSettingsStore

class AttributionUtils(val application: Application, val clientId: String, val cache: a_2) {

    val appId = "YOUR_ADJUST_APP_TOKEN"
    /**
     * On success, both attribution objects are passed and either may be null; on failure, only a
     * Boolean flag is passed.
     */
    interface AttributionCallback {
        fun onAttributionSuccess(selfAttribution: AttributionInfo?, adjustAttribution: AdjustAttribution?)
        fun onAttributionFailure(selfAttribution: Boolean)
    }

    val context: Context = application.applicationContext

    /**
     * PreferencesInitializer builds this on the first getPreferences() call, and later calls reuse
     * the same store.
     */
    private val preferencesLazy: kotlin.Lazy<UserSettingsStore> = lazy(PreferencesInitializer(this))
    fun getPreferences(): UserSettingsStore = preferencesLazy.value

    /**
     * Reading this before anything assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var currentAttribute: AttributionInfo

    /**
     * First read inside the retry loop's try, so an exception from its initializer is caught there
     * and becomes another attempt.
     */
    private val attributeApiLazy: kotlin.Lazy<AttributeApi> = lazy(AttributeApiInitializer(this))

    val adjustFlowLazy: kotlin.Lazy<Flow<AdjustAttribution>> = lazy(AdjustFlowInitializer(this))

    init {
        // 在主线程作用域中启动协程
        CoroutineScope(Dispatchers.Main).launch {
            // Dispatchers.Main posts the start, so run() begins only after the constructor returns
            // and every field above is set.
            AttributionSetup(this@AttributionUtils).run()

        }
    }

    /**
     * 获取自建属性
     */
    suspend fun getSelfAttributeWithRetry(adjustInfo: AdjustAttribution): AttributionInfo? {
        val maxRetries = 3
        val initialWaitingTime = 3000L

        // The range is inclusive, so i runs from 0 to 3: four attempts, each followed by a wait.
        for (i in 0..maxRetries) {
            try {
                // 准备 AttributeRequest
                val request = AttributeProto.AttributeRequest().apply {
                    androidId = e0_2.q(context)
                    gaid = e0_2.w(context)
                    // TextUtils.isEmpty treats null and "" alike, so either result falls back to
                    // e0_2.v.
                    if (TextUtils.isEmpty(gaid)) {
                        gaid = e0_2.v(context)
                    }
                    e0_2.q(context)
                    e0_2.w(context)
                    // This is true only while both timestamps match, meaning the package was never
                    // updated after install. If the lookup throws, the request reports false.
                    isNewInstall = try {
                        val info = context.packageManager.getPackageInfo(context.packageName, 0)
                        info.lastUpdateTime == info.firstInstallTime
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                        false
                    }

                    // Sent as a decimal string of epoch milliseconds, or "0" if the lookup throws.
                    installTime = try {
                        context.packageManager.getPackageInfo(context.packageName, 0).firstInstallTime.toString()
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                        0.toString()
                    }

                    adjust = AttributeProto.AdjustData().apply {
                        trackerToken = adjustInfo.trackerToken
                        trackerName = adjustInfo.trackerName
                        network = adjustInfo.network
                        campaign = adjustInfo.campaign
                        adgroup = adjustInfo.adgroup
                        creative = adjustInfo.creative
                        clickLabel = adjustInfo.clickLabel
                        adid = adjustInfo.adid
                        costType = adjustInfo.costType
                        costAmount = adjustInfo.costAmount.toDouble()
                        costCurrency = adjustInfo.costCurrency
                        fbInstallReferrer = adjustInfo.fbInstallReferrer
                    }
                }

                // 调用接口
                val response: MatrixResponse<*> = attributeApiLazy.value!!.getAttribute(request)

                response.isSuccess()
                response.isNoChange()
                Objects.toString(response.successData)

                // as? yields null instead of throwing when successData is missing or of another
                // type, so such replies fall through to the retry wait.
                @Suppress("UNCHECKED_CAST")
                val attributeResponse = response.successData as? AttributeProto.AttributeResponse

                // A success without a media source counts as not ready and is retried.
                if (response.isSuccess() && attributeResponse != null) {
                    if (!attributeResponse.mediaSource.isNullOrEmpty()) {
                        // 创建 AttributionInfo 实例
                        val selfAttribution: AttributionInfo? = AttributionInfo().apply {
                            mediaSource = attributeResponse.mediaSource
                            clickTime = attributeResponse.clickTime
                            installTime = attributeResponse.installTime
                            adSiteId = attributeResponse.adSiteId
                            adPlanId = attributeResponse.adPlanId
                            adCampaignId = attributeResponse.adCampaignId
                            adCreativeId = attributeResponse.adCreativeId
                            mtParams = attributeResponse.mtParams
                            attributeResponse.extra?.forEach { entry ->
                                extra[entry.key] = entry.value
                            }
                        }
                        return selfAttribution
                    }
                } else if (response.isNoChange() && attributeResponse != null) {
                    // A no-change reply with a media source stops retrying and returns null;
                    // without one, the loop tries again.
                    if (!attributeResponse.mediaSource.isNullOrEmpty()) {
                        return null
                    }
                }

            } catch (e: Exception) {
                // 出现异常时稍后重试
            }

            // 等待指数级退避时间
            val waitTime = 2.0.pow(i).toLong() * initialWaitingTime
            // The backoff is 2^i × 3000 ms, which gives 3000, 6000, 12000 and 24000 ms. That is 45
            // s of waiting in total when every attempt fails.
            delay(waitTime)
        }

        // 如果多次重试失败，返回 null
        return null
    }
}
