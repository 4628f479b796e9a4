/*
 * Holds one shared instance of each garbage scanner, created on first access, so every caller
 * reaches the same scanner object and whatever state it keeps between scans.
 */
package com.ralrobex.garbagescanner

import com.ralrobex.garbagescanner.scanner.AdGarbageScanner
import com.ralrobex.garbagescanner.scanner.ApkFileScanner
import com.ralrobex.garbagescanner.scanner.AppCacheScanner
import com.ralrobex.garbagescanner.scanner.NormalGarbageScanner
import com.ralrobex.garbagescanner.scanner.UnloadResidueScanner

object GarbageScannerManager {

    /**
     * By default Kotlin's lazy is synchronized, so concurrent first accesses still create only one
     * scanner.
     */
    val adGarbageScanner by lazy { AdGarbageScanner() }

    val apkFileScanner by lazy { ApkFileScanner() }

    val appCacheScanner by lazy { AppCacheScanner() }

    val normalGarbageScanner by lazy { NormalGarbageScanner() }

    val unloadResidueScanner by lazy { UnloadResidueScanner() }
}
