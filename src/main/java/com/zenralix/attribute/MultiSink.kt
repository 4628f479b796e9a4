/*
 * A single collector whose behaviour depends on kind. Kind 0 stores a changed AttributionInfo,
 * kind 1 passes a TriggerEvent to a function owner, kind 2 adds the value to a collection owner,
 * and any other kind increments an IntRef. The owner must have the type its kind expects, or the
 * cast throws.
 */
package com.zenralix.attribute

import coil.a_2
import com.welrivo.smart.alban.TriggerEvent
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import prefstore.PreferenceStoreEditor as AnalyticsEvent
import prefstore.PreferenceStore as AnalyticsTracker

class MultiSink(val owner: Any, val kind: Int) : FlowCollector<Any?> {
  override suspend fun emit(value: Any?) {
      when (kind) {
          0 -> {
              // A null value is ignored, and so is one equal to the current attribute.
              val it = value as AttributionInfo?
              it?.let {
                  val owner1 = owner as AttributionUtils
                  if (owner1.currentAttribute != it) {
                      owner1.currentAttribute = it

                      // getPreferences() must return a prefstore.PreferenceStore here, aliased as
                      // AnalyticsTracker, or the cast fails.
                      val preference = owner1.getPreferences() as AnalyticsTracker
                      val editor = AnalyticsEvent(preference)
                      editor.putString("media_source", it.mediaSource)
                      editor.putString("click_time", it.clickTime)
                      editor.putString("install_time", it.installTime)
                      editor.putString("ad_site_id", it.adSiteId)
                      editor.putString("ad_plan_id", it.adPlanId)
                      editor.putString("ad_campaign_id", it.adCampaignId)
                      editor.putString("ad_creative_id", it.adCreativeId)
                      editor.putString("extra_info", it.extraInfo.toString())
                      editor.putString("mt_Params", it.mtParams)
                      // Stores the write time in epoch milliseconds under previous_update_time.
                      editor.putLong(System.currentTimeMillis(), "previous_update_time")
                      // Nothing is written until save() runs; after that, a_2.F receives the new
                      // attribute if the owner has a cache.
                      editor.save()
                      if (owner1.cache != null) a_2.F(owner1.currentAttribute)
                  }
              }
          }
          1 -> {
              val it = value as TriggerEvent
              (owner as (TriggerEvent) -> Any?).invoke(it)
          }
          2 -> {
              (owner as kotlin.collections.MutableCollection<Any?>).add(value)
          }
          else -> {
              (owner as Ref.IntRef).element++
          }
      }
  }
}
