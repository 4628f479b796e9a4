package com.welrivo.smart.alban.function.ads

import adservice.AdsService
import com.zenralix.uniads.UniAds
import com.zenralix.uniads.loader.LoadRequest
import com.zenralix.uniads.loader.WaterfallAdsLoader

/** The loader of an ad page of the ads config, or null for an empty page name. */
fun AdsService.createLoader(page: String, style: UniAds.AdsApiStyle): WaterfallAdsLoader? =
    LoadRequest.createLoader(this, page, style)
