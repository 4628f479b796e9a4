/*
 * Function value that closes the file manager activity when invoked.
 */
package com.welrivo.smart.alban.function.files.ui

internal class FinishCallback(private val activity: MaxCFileManagerActivity): () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
