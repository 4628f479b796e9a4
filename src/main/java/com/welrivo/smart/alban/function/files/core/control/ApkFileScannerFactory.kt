/*
 * A singleton function object that builds a fresh ApkFileScanner on every invocation.
 */
package com.welrivo.smart.alban.function.files.core.control

import com.welrivo.smart.alban.function.files.core.utils.ApkFileScanner

internal object ApkFileScannerFactory : () -> ApkFileScanner {

    override fun invoke(): ApkFileScanner = ApkFileScanner()
}
