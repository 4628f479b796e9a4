/*
 * Accepts the permissions flag for the scan fragment and takes no action.
 */
package com.welrivo.smart.alban.function.clean

class CleanScanFragmentOnViewCreated6<VM : CleanViewModel>(
    private val fragment: CleanScanFragment<VM>
) : (Boolean) -> Unit {
    override fun invoke(allPermissionsGranted: Boolean) {
    }
}
