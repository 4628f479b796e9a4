/*
 * Static callbacks that move Adjust events into coroutine code: attributions are offered to a
 * producer channel, and deep links are passed on from the main dispatcher when the owner has a
 * cache.
 */
package com.zenralix.attribute

import android.net.Uri
import com.adjust.sdk.AdjustAttribution
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.launch

class AdjustFlowCallbacks {

  companion object {
      @JvmStatic
      fun sendAttribution(producer: ProducerScope<AdjustAttribution>, attr: AdjustAttribution) {
          // trySend never suspends, and its result is ignored, so a closed or full channel
          // silently drops the attribution.
          producer.trySend(attr)
      }

      @JvmStatic
      fun handleDeeplink(owner: AttributionUtils, uri: Uri): Boolean {
          uri.toString()

          CoroutineScope(Dispatchers.Main).launch {
              if (owner.cache != null) {
                  val params = LinkedHashMap<String, String>()
                  params["uri"] = uri.toString()
                  com.google.firebase.crashlytics.internal.common.d.S(null, "launch_received_deeplink", params)
              }
          }
          // Returns true at once, before the launched coroutine has checked the cache.
          return true
      }
  }
}
