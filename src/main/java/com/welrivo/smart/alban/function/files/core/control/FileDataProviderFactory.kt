/*
 * A singleton function object that returns a new FileDataProvider on each call.
 */
package com.welrivo.smart.alban.function.files.core.control

internal object FileDataProviderFactory : () -> FileDataProvider {

    override fun invoke(): FileDataProvider = FileDataProvider()
}
