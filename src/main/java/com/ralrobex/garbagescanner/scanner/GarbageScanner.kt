package com.ralrobex.garbagescanner.scanner

/**
 * The guide's junk-scan handle (NoobGuideViewModel.scanner): it only records the scan type the
 * guide asked for; the guide's device scan does not run it.
 */
class GarbageScanner(val type: Int)
