/*
 * Represents a path as UTF-8 bytes and derives its segments, its parent and a child path from
 * them. Equality, hashing and ordering all use the bytes, so sorting follows byte order, and the
 * File, Path and String forms are built from the decoded text. Root and separator handling relies
 * on constants and helpers in g_2, and f detects a leading ASCII letter followed by a colon.
 */
package okio

import okio.internal.g_2
import java.io.File
import java.nio.file.Path
import java.nio.file.Paths

class c0_2(@JvmField val a: ByteString) : Comparable<c0_2> {

    fun a(): ArrayList<ByteString> {
        val result = ArrayList<ByteString>()
        // Splitting starts at the index returned by g_2.a, or at 0 when it returns -1, and one
        // backslash at that index is skipped. Adjacent separators produce empty segments.
        var segmentStart = g_2.a(this)
        if (segmentStart == -1) {
            segmentStart = 0
        } else if (segmentStart < a.size) {
            if ((a[segmentStart] == '\\'.code.toByte())) {
                segmentStart++
            }
        }
        for (i in segmentStart until a.size) {
            if (a[i] == '/'.code.toByte() || a[i] == '\\'.code.toByte()) {
                result.add(a.substring(segmentStart, i))
                segmentStart = i + 1
            }
        }

        if (segmentStart < a.size) {
            result.add(a.substring(segmentStart, a.size))
        }

        return result
    }

    fun b(): c0_2? {
        val rootWithoutBackslash = g_2.d
        val separatorWithBackslash = g_2.a_5
        val separator = g_2.b

        // These paths have no parent.
        if (a == rootWithoutBackslash || a == separatorWithBackslash || a == separator) {
            return null
        }

        // Neither does a path ending in g_2.e, alone or after a separator.
        if (a.endsWith(g_2.e)) {
            if (a.size == 2 ||
                a.rangeEquals(a.size - 3, separatorWithBackslash, 0, 1) ||
                a.rangeEquals(a.size - 3, separator, 0, 1)
            ) {
                return null
            }
        }

        var lastSlash = a.lastIndexOf(separatorWithBackslash)
        if (lastSlash == -1) {
            lastSlash = a.lastIndexOf(separator)
        }
        // A drive letter with the last separator at index 2 gives the first three bytes as parent,
        // or null when that is the whole path. With no separator, a two-byte drive path has no
        // parent and a longer one gets its first two bytes.
        if (lastSlash == 2 && f() != null) {
            return if (a.size == 3) {
                null
            } else {
                c0_2(a.substring(0, 3))
            }
        }
        if (lastSlash == 1 && a.startsWith(separator)) {
            return null
        }
        if (lastSlash == -1 && f() != null) {
            return if (a.size == 2) {
                null
            } else {
                c0_2(a.substring(0, 2))
            }
        }
        if (lastSlash == -1) {
            return c0_2(rootWithoutBackslash)
        }
        if (lastSlash == 0) {
            return c0_2(a.substring(0, 1))
        }

        // Otherwise the parent is everything before the last separator; a separator at index 0
        // keeps just that first byte.
        return c0_2(a.substring(0, lastSlash))
    }

    fun c(child: String): c0_2 {
        val buffer = j_2().apply {
            k0(child)
        }
        return g_2.b(this, g_2.d(buffer, false), false)
    }

    override fun compareTo(other: c0_2): Int {
        return a.compareTo(other.a)
    }

    fun d(): File {
        return File(toString())
    }

    fun e(): Path {
        return Paths.get(toString())
    }

    override fun equals(other: Any?): Boolean {
        return other is c0_2 && other.a == a
    }

    override fun hashCode(): Int {
        return a.hashCode()
    }

    override fun toString(): String {
        return a.utf8()
    }

    companion object {
        init {
            kotlin.reflect.jvm.internal.impl.load.java.m_2()
        }

        @JvmField
        val b: String = File.separator
    }

    /**
     * Returns null when the bytes contain g_2.a_5. For example, bytes starting "c:" give 'c',
     * while "1:" or a single byte give null.
     */
    fun f(): Char? {
        if (a.indexOf(g_2.a_5) != -1
            || a.size < 2 || a[1] != ':'.code.toByte()
        ) {
            return null
        }
        val c = a[0].toInt().toChar()
        if (c in 'a'..'z' || c in 'A'..'Z') {
            return c
        }
        return null
    }
}
