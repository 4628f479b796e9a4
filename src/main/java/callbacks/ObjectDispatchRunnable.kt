/*
 * Runs one of a fixed set of actions on obj, chosen by index, so one Runnable type carries many
 * different deferred tasks. Each branch casts obj to the type it needs, so pairing an index with
 * an object of another type throws ClassCastException when run() executes. Indices 0 to 20 and 28
 * pass obj to a static method. Indices 21 to 27 hold inline logic: a dispatcher step, two ad SDK
 * start-ups, a preload refresh, a layout request, an activity close and a foreground-service
 * check. Any other index, including a negative one, goes to BiddingBaseManager.a.
 */
package callbacks

import admob.AdmobInitListener
import admob.AdmobProvider
import android.app.ActivityManager
import android.content.Context
import android.net.Network
import android.view.View
import android.webkit.WebView
import applovin.AppLovinInitListener
import applovin.AppLovinProvider
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkInitializationConfiguration
import com.facebook.ads.AudienceNetworkAds
import com.google.android.gms.ads.MobileAds
import com.google.firebase.crashlytics.internal.common.d
import com.inmobi.media.I6
import com.inmobi.media.Ic
import com.inmobi.media.J2
import com.inmobi.media.K1
import com.inmobi.media.K9
import com.inmobi.media.N
import com.inmobi.media.O0
import com.inmobi.media.S2
import com.inmobi.media.a2_2
import com.inmobi.media.cd
import com.inmobi.media.d4_2
import com.inmobi.media.dd
import com.inmobi.media.o0
import com.inmobi.media.q1_2
import com.inmobi.media.s1_2
import com.inmobi.media.u2_2
import com.inmobi.unifiedId.InMobiUnifiedIdInterface
import com.inmobi.unifiedId.InMobiUnifiedIdService
import com.inmobi.unifiedId.InMobiUserDataModel
import com.zenralix.uniads.proto.nano.UniAdsProto.AdmobProviderParams
import com.welrivo.smart.alban.function.ads.AdsLoaderControl
import com.welrivo.smart.alban.function.ads.compose.findAndroidComposeView
import com.welrivo.smart.alban.function.clean.notification.MaxCNotificationAccessGuideActivity
import com.welrivo.smart.alban.function.fcm.MaxCFcmMessagingService
import com.welrivo.smart.alban.function.service.MaxCleanService
import com.unity3d.ads.IUnityAdsTokenListener
import com.unity3d.services.ads.UnityAdsImplementation
import com.unity3d.services.ads.gmascar.managers.BiddingBaseManager
import common.AdsBaseHolder
import dispatch.PendingDispatcher
import facebook.AudienceNetworkInitListener
import org.json.JSONObject

class ObjectDispatchRunnable(
    val obj: Any,
    val index: Int
) : Runnable {

    override fun run() {
        when (index) {
            0 -> I6.a(obj as I6)
            1 -> Ic.a(obj as Ic)
            2 -> J2.a(obj as J2)
            3 -> K1.a(obj as K1)
            4 -> K9.b(obj as JSONObject)
            5 -> N.a(obj as N)
            6 -> O0.a(obj as O0)
            7 -> S2.b(obj as Network)
            8 -> a2_2.a(obj as WebView)
            9 -> com.inmobi.media.b.b(obj as com.inmobi.media.b)
            10 -> cd.a(obj as dd)
            11 -> d4_2.a(obj as d4_2)
            12 -> com.inmobi.media.f1_2.b(obj as com.inmobi.media.k_2)
            13 -> com.inmobi.media.f1_2.b(obj as String)
            14 -> com.inmobi.media.j1_2.a(obj as com.inmobi.media.j1_2)
            15 -> com.inmobi.media.n0_2.a(obj as o0)
            16 -> q1_2.a(obj as q1_2)
            17 -> s1_2.a(obj as s1_2)
            18 -> u2_2.a(obj as List<*>)
            19 -> InMobiUnifiedIdService.a(obj as InMobiUserDataModel)
            20 -> InMobiUnifiedIdService.b(obj as InMobiUnifiedIdInterface)
            21 -> {
                val dispatcher = obj as PendingDispatcher
                // idle is set before dispatch() runs, and only when nothing is pending. A nonzero
                // count leaves idle as it was rather than clearing it.
                if (dispatcher.pending == 0) {
                    dispatcher.idle = true
                }
                dispatcher.dispatch()
            }
            22 -> {
                val loader = obj as AdsBaseHolder
                val adsBase = loader.adsBase as AdmobProvider
                val application = adsBase.application
                // Audience Network is started here whenever it is not yet initialized. This check
                // runs before the once-only guard, so it also happens on runs that later return
                // early.
                if (!AudienceNetworkAds.isInitialized(application)) {
                    AudienceNetworkAds.buildInitSettings(application)
                        .withInitListener(AudienceNetworkInitListener())
                        .initialize()
                }
                val adsBase1 = loader.adsBase as AdmobProvider
                // only the first caller proceeds with the initialization
                synchronized(adsBase1) {
                    // getAndSet inside the lock lets exactly one run per provider flip initCalled.
                    // Every later run for that provider returns from run() here without touching
                    // initializing.
                    if (adsBase1.initCalled.getAndSet(true)) {
                        return
                    }
                    adsBase1.initializing = true
                }
                // A config without admob settings falls back to a default AdmobProviderParams,
                // which the init listener then receives.
                val admobParams: AdmobProviderParams =
                    if (adsBase1.config.hasAdmob()) adsBase1.config.admob else AdmobProviderParams()
                val requestConfiguration = MobileAds.getRequestConfiguration();
                MobileAds.setRequestConfiguration(requestConfiguration.toBuilder().build());

                MobileAds.initialize(adsBase1.application, AdmobInitListener(adsBase1, admobParams))
            }
            23 -> {
                val loader = obj as AdsBaseHolder
                val adsBase = loader.adsBase as AppLovinProvider
                val application = adsBase.application
                if (!AudienceNetworkAds.isInitialized(application)) {
                    AudienceNetworkAds.buildInitSettings(application)
                        .withInitListener(AudienceNetworkInitListener())
                        .initialize()
                }
                val adsBase1 = loader.adsBase as AppLovinProvider
                // only the first caller proceeds with the initialization
                synchronized(adsBase1) {
                    if (adsBase1.initCalled.getAndSet(true)) {
                        return
                    }
                    adsBase1.initializing = true
                }
                // The configuration takes the app id from params and names "max" as the mediation
                // provider.
                val initialize =
                    AppLovinSdkInitializationConfiguration.builder(
                        adsBase1.params.appId,
                        adsBase1.application
                    )
                        .setMediationProvider("max")
                        .build()
                val instance = AppLovinSdk.getInstance(adsBase1.application)
                // sdk is assigned even when getInstance yields null. In that case initialize is
                // skipped while initCalled stays true, so this branch never retries for that
                // provider.
                adsBase1.sdk = instance
                instance?.initialize(
                    initialize,
                    AppLovinInitListener(adsBase1)
                )
            }
            24 -> {
                val loaderControl = obj as AdsLoaderControl
                // Preloads are reset before the preloader map is refreshed, and the splash preload
                // is attempted last.
                loaderControl.resetPreloads()
                loaderControl.refreshPreloaderMap()
                loaderControl.preloadSplashIfForeground()
            }
            25 -> {
                val findAndroidComposeView =
                    findAndroidComposeView((obj as View).getParent())
                findAndroidComposeView?.requestLayout()
            }
            26 -> (obj as MaxCNotificationAccessGuideActivity).run {
                // d.S receives the event name and a one-entry map before the activity finishes.
                d.S(
                    null,
                    "event_authority_dialog_close",
                    linkedMapOf("authority" to "notification_manage")
                )
                finish()
            }
            27 -> (obj as MaxCFcmMessagingService).run {
                // Int.MAX_VALUE sets no practical cap on how many running services are listed.
                val iter = (getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).getRunningServices(
                                Int.MAX_VALUE
                ).iterator()
                var fgsOn = false
                while (iter.hasNext()){
                    val it = iter.next()
                    // fgsOn becomes true only for a MaxCleanService entry running in the
                    // foreground. The scan stops at the first such match, and with no match false
                    // is passed.
                    if (it.service.className == MaxCleanService::class.java.name && it.foreground) {
                        fgsOn = true
                        break
                    }
                }
                d.S(null, "event_fgs_stat", linkedMapOf("fgsOn" to fgsOn))
            }
            // Index 28 hands obj to UnityAdsImplementation.b as a token listener.
            28 -> UnityAdsImplementation.b(obj as IUnityAdsTokenListener)
            else ->
                BiddingBaseManager.a(obj as BiddingBaseManager)
        }
    }
}
