/*
 * Declares a FileProvider subclass that adds no behaviour of its own.
 */
package com.welrivo.smart.alban.function.files.ui

import androidx.core.content.FileProvider

class FMFileProvider : FileProvider()
