package com.ralrobex.similarphoto

/**
 * Told about a similar-photo scan: its start, the groups it found (best photo first) and its end.
 */
interface ScanCallback {
    fun onScanStart()

    fun onScanEnd()

    fun onScanSuccess(data: List<GoodsPhotoInfo?>)
}
