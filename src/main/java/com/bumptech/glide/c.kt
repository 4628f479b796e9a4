/*
 * Gathers static helpers in a companion object, attached to an abstract class whose four
 * Class-based members are left to subclasses. The helpers sort file paths by extension, keep
 * per-feature usage counts and totals in shared preferences, and wrap keyframe parsing for
 * animations. Others convert between Kotlin and Java class types, map ad error codes, score runs
 * in a byte grid, load drawables and build Retrofit clients. The preferences provider a_5 holds
 * the state that w and u share, and w reads u's old total before it writes the new one.
 * removeLocationInfo strips EXIF tags, copies the photo, deletes the original with help from
 * findImageUri and scans the copy, but stops early if stripping or copying fails.
 */
package com.bumptech.glide

import android.content.ContentResolver
import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.graphics.drawable.Drawable
import android.media.MediaScannerConnection
import android.net.Uri
import android.provider.MediaStore

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.edit
import androidx.exifinterface.media.ExifInterface
import androidx.fragment.app.Fragment

import com.google.gson.ReflectionAccessFilter

import com.zenralix.matrix.api.MatrixCallAdapterFactory
import com.zenralix.matrix.api.MatrixConverterFactory
import com.zenralix.matrix.api.MatrixHttpClients
import com.zenralix.uniads.internal.UniAdsErrorCode
import com.welrivo.smart.alban.MCApp
import com.welrivo.smart.alban.function.base.FunctionType

import animatable.KeyframedValue

import display.DisplayScale

import helpers.CompositionHelper

import imagemeta.EXIF_TAGS
import imagemeta.ScanCompletedListener
import imagemeta.StreamFiles

import keyframes.DpScaledParser
import keyframes.KeyframeListParser
import keyframes.UnitScaleParser

import matrix.ByteGrid

import prefs.PrefsProvider

import symbols.NamedSymbol

import utils.ActivityUtils

import valueparsers.SharedParsers

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.lang.reflect.Constructor
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.util.Collections
import java.util.TreeMap

import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.random.Random
import kotlin.reflect.KClass
import kotlin.reflect.jvm.internal.ReflectProperties

import kotlinx.coroutines.sync.Mutex

import retrofit2.Retrofit

abstract class c {
    companion object {
        /**
         * Indexed by the current app to get the SharedPreferences that w writes and u reads; every
         * key there carries the FunctionType identity.
         */
        val a_5 = PrefsProvider()
        val b = ActivityUtils(3)
        val c_3 = NamedSymbol("NO_OWNER", 8, 0)
        val d = NamedSymbol("ALREADY_LOCKED_BY_OWNER", 8, 0)

        /**
         * Image check: true when the path ends with any extension from r, compared
         * case-insensitively, so photo.JPG and photo.jpg both match; only the suffix is checked,
         * never the file contents.
         */
        @JvmStatic
        fun z(filePath: String): Boolean {
            val extensions = r()
            return extensions.any { filePath.endsWith(it, ignoreCase = true) }
        }

        /**
         * Video check against v; for example clip.3GPP matches through .3gpp.
         */
        @JvmStatic
        fun C(filePath: String): Boolean {
            val extensions = v()
            return extensions.any { filePath.endsWith(it, ignoreCase = true) }
        }

        /**
         * Audio check against i.
         */
        @JvmStatic
        fun x(filePath: String): Boolean {
            val extensions = i()
            return extensions.any { filePath.endsWith(it, ignoreCase = true) }
        }

        /**
         * Document and archive check against k.
         */
        @JvmStatic
        fun y(filePath: String): Boolean {
            val extensions = k()
            return extensions.any { filePath.endsWith(it, ignoreCase = true) }
        }

        fun A(filePath: String): Boolean {
            val extensions = s()
            return extensions.any { filePath.endsWith(it, ignoreCase = true) }
        }

        /**
         * Each of these five lists is built anew on every call, so a caller may change the
         * returned array without affecting later checks.
         */
        fun i():Array<String>{
            return arrayOf(".mp3", ".wav", ".wma", ".ogg", ".m4a", ".opus", ".flac", ".aac")
        }

        fun v():Array<String>{
            return arrayOf(".mp4", ".mkv", ".webm", ".avi", ".3gp", ".mov", ".m4v", ".3gpp")
        }

        fun r():Array<String>{
            return arrayOf(".jpg", ".png", ".jpeg", ".bmp", ".webp", ".heic", ".heif", ".gif", ".svg")
        }

        fun k():Array<String>{
            return arrayOf(".pdf", ".xml", ".md", ".doc", ".xls", ".ppt", ".zip", ".txt")
        }

        fun s():Array<String>{
            return arrayOf(".dng", ".orf", ".nef", ".arw", ".rw2", ".cr2", ".cr3", ".apk", ".bin", ".hprof", ".result")
        }

        /**
         * 记录功能使用情况
         */
        fun w(functionType: FunctionType, value: Long) {
            // Three separate edits, in order: the last single value, a use count read and
            // incremented (0 becomes 1 on first use), and the running total. u must be read before
            // the last edit; for example an old total of 100 and a value of 40 store 140.
            val app = ActivityUtils.currentApp()
            a_5[app].edit { putLong("key_single_func_${functionType.identity}", value) }
            var index = a_5[ActivityUtils.currentApp()].getLong("key_index_func_${functionType.identity}",0L)
            a_5[ActivityUtils.currentApp()].edit { putLong("key_index_func_${functionType.identity}", ++index) }
            val valueTotal: Long = u(functionType)
            a_5[ActivityUtils.currentApp()].edit { putLong("key_func_${functionType.identity}", value + valueTotal) }
        }

        /**
         * 获取某项功能的总的清理或优化数值
         */
        fun u(functionType: FunctionType): Long {
            // Returns 0 when w has never recorded this feature.
            val app = ActivityUtils.currentApp()
            return a_5[app].getLong("key_func_${functionType.identity}", 0L)
        }

        fun <T> D(initializer: () -> T): Lazy<T> {
            return lazy(initializer)
        }

        fun <T> E(initializer: (() -> T)?): ReflectProperties.LazySoftVal<T> {
            // A null initializer goes to a(2), which throws IllegalArgumentException naming
            // lazySoft, so callers never get a value in that case.
            if (initializer == null) {
                a(2)
                throw NullPointerException()
            }
            return ReflectProperties.LazySoftVal(null, initializer)
        }

        // Capacity for a hash map that holds the given number of entries without growing
        fun F(expectedSize: Int): Int {
            // Examples: 2 gives 3, 12 gives 12 / 0.75 + 1 = 17, 2^30 or more gives Int.MAX_VALUE,
            // and a negative size is returned unchanged.
            var capacity = expectedSize
            if (capacity >= 0) {
                if (capacity < 3) {
                    capacity++
                } else if (capacity < 1073741824) {
                    capacity = (capacity / 0.75f + 1.0f).toInt()
                } else {
                    capacity = Int.MAX_VALUE
                }
            }
            return capacity
        }

        fun <K, V> G(pair: Pair<K, V>): Map<K, V> {
            // Returns an immutable one-entry map.
            return Collections.singletonMap(pair.first, pair.second)
        }

        // Interleaves the characters of both strings; the first may be one character longer
        fun H(first: String, second: String): String {
            val difference = first.length - second.length
            // Only equal lengths, or a first string longer by one, are accepted; ab with abc
            // throws.
            if (difference < 0 || difference > 1) {
                throw IllegalArgumentException("Invalid input received")
            }
            val builder = StringBuilder(first.length + second.length)
            // Example: abc and de give adbec; at index 2 the second string has no character left,
            // so only c is added.
            for (index in first.indices) {
                builder.append(first[index])
                if (second.length > index) {
                    builder.append(second[index])
                }
            }
            return builder.toString()
        }

        fun I(baseUrl: String): Retrofit {
            // Every Retrofit built here shares MatrixHttpClients.client and uses the Matrix
            // converter and call adapter factories.
            val builder = Retrofit.Builder().baseUrl(baseUrl)
                .addConverterFactory(MatrixConverterFactory()).addCallAdapterFactory(MatrixCallAdapterFactory())
            return builder.client(MatrixHttpClients.client).build()
        }

        fun J(random: Random.Default, range: IntRange): Int {
            if (range.isEmpty()) {
                throw IllegalArgumentException("Cannot get random in empty range: $range")
            }
            val first = range.first
            val last = range.last
            // Picks a value in the closed range without overflowing last + 1. For example, 1..6
            // calls nextInt(1, 7); a range ending at Int.MAX_VALUE shifts down by one and adds 1
            // back; the full Int range uses unbounded nextInt().
            return if (last < Int.MAX_VALUE) {
                random.nextInt(first, last + 1)
            } else if (first > Int.MIN_VALUE) {
                random.nextInt(first - 1, last) + 1
            } else {
                random.nextInt()
            }
        }

        fun K(
            reader: com.airbnb.lottie.parser.moshi.b,
            composition: com.airbnb.lottie.i_2
        ): com.bumptech.glide.load.engine.bitmap_recycle.c {
            // Wraps the parsed keyframes with tag 0 at scale 1; M and N build the same wrapper
            // with tags 2 and 3.
            return com.bumptech.glide.load.engine.bitmap_recycle.c(
                KeyframeListParser.parse(
                    reader, composition, 1.0f,
                    kotlin.reflect.jvm.internal.impl.load.java.m_2.s, false
                ), 0
            )
        }

        fun L(
            reader: com.airbnb.lottie.parser.moshi.a_2,
            composition: com.airbnb.lottie.i_2,
            isDp: Boolean
        ): KeyframedValue {
            // Values are scaled by DisplayScale.dpScale() only when isDp is set, otherwise kept at
            // scale 1.
            return KeyframedValue(
                KeyframeListParser.parse(
                    reader, composition, if (isDp) DisplayScale.dpScale() else 1.0f,
                    SharedParsers.defaultParser, false
                )
            )
        }

        fun M(
            reader: com.airbnb.lottie.parser.moshi.b,
            composition: com.airbnb.lottie.i_2
        ): com.bumptech.glide.load.engine.bitmap_recycle.c {
            return com.bumptech.glide.load.engine.bitmap_recycle.c(
                KeyframeListParser.parse(reader, composition, 1.0f, UnitScaleParser.INSTANCE, false), 2
            )
        }

        fun N(
            reader: com.airbnb.lottie.parser.moshi.b,
            composition: com.airbnb.lottie.i_2
        ): com.bumptech.glide.load.engine.bitmap_recycle.c {
            // Unlike K and M, this passes the density scale, DpScaledParser and true as the last
            // flag.
            return com.bumptech.glide.load.engine.bitmap_recycle.c(
                KeyframeListParser.parse(
                    reader, composition, DisplayScale.dpScale(), DpScaledParser.INSTANCE, true
                ), 3
            )
        }

        fun <K, V> P(map: Map<out K, V>): Map<K, V> {
            // Only the first entry from the map's iterator is kept; an empty map throws
            // NoSuchElementException.
            val entry = map.entries.iterator().next()
            return Collections.singletonMap(entry.key, entry.value)
        }

        fun <K, V> Q(map: LinkedHashMap<K, V>, comparator: Comparator<in K>): TreeMap<K, V> {
            // Keys the comparator treats as equal collapse into one entry holding the value met
            // last in the LinkedHashMap's insertion order.
            val sorted = TreeMap<K, V>(comparator)
            sorted.putAll(map)
            return sorted
        }

        fun R(code: Int): UniAdsErrorCode {
            // Example: 40216 maps to NETWORK_ERROR and 402110 to TIMEOUT; any code not listed, 0
            // included, maps to INTERNAL_ERROR.
            return when (code) {
                4012, 40211, 402136 -> UniAdsErrorCode.INVALID_ARGUMENTS
                4014, 4015, 40218, 40219, 402114, 402116 -> UniAdsErrorCode.NO_FILL
                40216 -> UniAdsErrorCode.NETWORK_ERROR
                402110, 402115 -> UniAdsErrorCode.TIMEOUT
                else -> UniAdsErrorCode.INTERNAL_ERROR
            }
        }

        // Reports a null initializer passed to ReflectProperties.lazy (0) or lazySoft (1, 2)
        fun a(i: Int) {
            // Always throws; with i = 2 the message reads Argument for @NotNull parameter
            // 'initializer' of kotlin/reflect/jvm/internal/ReflectProperties.lazySoft must not be
            // null.
            val args = arrayOfNulls<Any>(3)
            args[0] = "initializer"
            args[1] = "kotlin/reflect/jvm/internal/ReflectProperties"
            if (i != 1 && i != 2) {
                args[2] = "lazy"
            } else {
                args[2] = "lazySoft"
            }
            val message = String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null", *args)
            throw IllegalArgumentException(message)
        }

        fun b(): Mutex {
            // A new, unlocked mutex on each call.
            return Mutex(false)
        }

        // Penalty for runs of five or more equal cells along rows or columns
        @Suppress("UNCHECKED_CAST")
        fun c(matrix: ByteGrid, isHorizontal: Boolean): Int {
            val outerLimit = if (isHorizontal) matrix.height else matrix.width
            val innerLimit = if (isHorizontal) matrix.width else matrix.height
            // Cells are indexed as cells[row][column]; the horizontal pass walks each row and the
            // vertical pass each column.
            val cells = matrix.cells as Array<ByteArray>
            var penalty = 0
            for (outer in 0 until outerLimit) {
                // A start value of -1 causes no miscount: a first cell of -1 raises runLength from
                // 0 to 1, the same as starting a new run.
                var previous: Byte = -1
                var runLength = 0
                for (inner in 0 until innerLimit) {
                    val current = if (isHorizontal) cells[outer][inner] else cells[inner][outer]
                    if (current == previous) {
                        runLength++
                    } else {
                        // A run is scored when it ends. For example, cells 1,1,1,1,1,1,0 score a
                        // run of 6 when the 0 arrives, passing 6, -5, 3 and the current penalty to
                        // CompositionHelper.combine.
                        if (runLength >= 5) {
                            penalty = CompositionHelper.combine(runLength, -5, 3, penalty)
                        }
                        runLength = 1
                        previous = current
                    }
                }
                // Scores a run that reaches the end of its row or column, which the inner loop
                // never closes.
                if (runLength >= 5) {
                    penalty = CompositionHelper.combine(runLength, -5, 3, penalty)
                }
            }
            return penalty
        }

        fun d(from: Number, until: Number): String {
            // Half-open notation: until is excluded.
            return "Random range is empty: [$from, $until)."
        }

        @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
        fun <K, V> e(builder: Map<K, V>): Map<K, V> {
            // Only a stdlib MapBuilder passes this cast; any other Map throws ClassCastException.
            return (builder as kotlin.collections.builders.MapBuilder<K, V>).build()
        }

        fun f(fragment: Fragment) {
            // Does nothing when the fragment is not attached to an activity.
            fragment.activity?.finish()
        }

        fun h(annotation: Annotation): KClass<out Annotation> {
            // Uses the Java annotationType(), so the result is the declared annotation type rather
            // than the runtime proxy class of the instance.
            return (annotation as java.lang.annotation.Annotation).annotationType().kotlin
        }

        fun l(resId: Int, context: Context): Drawable {
            val drawable = AppCompatResources.getDrawable(context, resId)
            // Throws IllegalStateException, with a message built from Invalid resource ID: and the
            // id, instead of returning null.
            if (drawable == null) {
                val message = CompositionHelper.concat("Invalid resource ID: ", resId)
                throw IllegalStateException(message.toString())
            }
            return drawable
        }

        fun m(filters: List<*>): ReflectionAccessFilter.FilterResult {
            val iterator = filters.iterator()
            // An empty list yields ALLOW; otherwise the first element goes to a_2.x and a
            // NullPointerException follows.
            if (iterator.hasNext()) {
                androidx.databinding.a_2.x(iterator.next())
                throw NullPointerException()
            }
            return ReflectionAccessFilter.FilterResult.ALLOW
        }

        fun findImageUri(app: MCApp, filePath: String): Uri? {
            // Looks up MediaStore image rows whose DATA column equals the given path exactly,
            // asking only for _ID.
            val projection = arrayOf(MediaStore.Images.Media._ID)
            val selection = MediaStore.Images.Media.DATA + " = ?"
            val selectionArgs = arrayOf(filePath)

            val contentResolver: ContentResolver = app.contentResolver
            val cursor: Cursor? = contentResolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection,
                selection,
                selectionArgs,
                null
            )

            // use closes the cursor on every path. A null cursor or no row returns null, and with
            // several matches only the first row is used; for example, id 42 gives
            // EXTERNAL_CONTENT_URI with /42 appended.
            cursor?.use {
                if (it.moveToFirst()) {
                    val idColumn = it.getColumnIndexOrThrow(MediaStore.Images.Media._ID)
                    val id = it.getLong(idColumn)
                    return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id)
                }
            }
            return null
        }

        /**
         * A KClass that is not a ClassBasedDeclarationContainer throws ClassCastException; a
         * primitive comes back as its primitive Class, unlike in p.
         */
        @Suppress("UNCHECKED_CAST")
        fun <T : Any> o(kClass: KClass<T>): Class<T> {
            return (kClass as ClassBasedDeclarationContainer).jClass as Class<T>
        }

        @Suppress("UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
        fun <T : Any> p(kClass: KClass<T>): Class<T> {
            val jClass = (kClass as ClassBasedDeclarationContainer).jClass
            // Reference types are returned as they are; a primitive is swapped for its wrapper, so
            // Int::class (int) gives java.lang.Integer.
            if (!jClass.isPrimitive) {
                return jClass as Class<T>
            }
            val boxed = when (jClass.name) {
                "double" -> java.lang.Double::class.java
                "int" -> java.lang.Integer::class.java
                "byte" -> java.lang.Byte::class.java
                "char" -> java.lang.Character::class.java
                "long" -> java.lang.Long::class.java
                "void" -> java.lang.Void::class.java
                "boolean" -> java.lang.Boolean::class.java
                "float" -> java.lang.Float::class.java
                "short" -> java.lang.Short::class.java
                else -> jClass
            }
            return boxed as Class<T>
        }

        /**
         * Works the other way from p: a primitive comes back unchanged and a wrapper becomes its
         * primitive, so java.lang.Integer gives int, while any other class, such as String, gives
         * null.
         */
        @Suppress("UNCHECKED_CAST")
        fun <T : Any> q(kClass: KClass<T>): Class<T>? {
            val jClass = (kClass as ClassBasedDeclarationContainer).jClass
            if (jClass.isPrimitive) {
                return jClass as Class<T>
            }
            val primitive = when (jClass.name) {
                "java.lang.Integer" -> java.lang.Integer.TYPE
                "java.lang.Float" -> java.lang.Float.TYPE
                "java.lang.Short" -> java.lang.Short.TYPE
                "java.lang.Character" -> java.lang.Character.TYPE
                "java.lang.Boolean" -> java.lang.Boolean.TYPE
                "java.lang.Byte" -> java.lang.Byte.TYPE
                "java.lang.Long" -> java.lang.Long.TYPE
                "java.lang.Void" -> java.lang.Void.TYPE
                "java.lang.Double" -> java.lang.Double.TYPE
                else -> null
            }
            return primitive as Class<T>?
        }

        /**
         * Strips EXIF tags, copies the file under a timestamped name, removes the original from
         * MediaStore and disk, then scans the copy. A photo whose tags cannot be saved is left as it is.
         */
        fun removeLocationInfo(app: MCApp, imagePath: String) {
            println("ImageMsgUtils removeLocationInfo")
            try {
                val exif = ExifInterface(imagePath)
                // Every tag in EXIF_TAGS is cleared and the original rewritten in place before any
                // copy is made, so the copy carries none of those tags.
                for (tag in EXIF_TAGS) {
                    exif.setAttribute(tag, null)
                }
                exif.saveAttributes()
            } catch (e: Exception) {
                val returnValue = kotlinx.coroutines.internal.f_2.a(e, StringBuilder("ImageMsgUtils returnValue: "))
                println(returnValue)
                e.printStackTrace()
                // Not stripped: the photo is left as it is rather than copied with its location.
                return
            }

            // Example: photo.jpg becomes photo_<millis>.jpg; a name without a dot gets _<millis> at its end.
            val name = File(imagePath).name
            val dot = name.lastIndexOf('.')
            val stamp = "_" + System.currentTimeMillis()
            val newFile = File(File(imagePath).parent, if (dot < 0) name + stamp else name.substring(0, dot) + stamp + name.substring(dot))

            // A failure while opening or copying gives false; anything but true returns before the
            // original is deleted, so the photo is not lost.
            val result = try {
                val stream = FileInputStream(File(imagePath))
                try {
                    StreamFiles.writeToFile(newFile, stream)
                } finally {
                    // Closed in finally so the stream is released even when writeToFile throws.
                    stream.close()
                }
            } catch (e: IOException) {
                false
            }

            println("rename result : $result")
            if (result != true) return

            // The MediaStore row is removed before the file; a SecurityException there is
            // swallowed and the file is still deleted.
            try {
                val uri = findImageUri(app, imagePath)
                val contentResolver: ContentResolver = app.contentResolver
                try {
                    // When no MediaStore row matches, only the file on disk is deleted.
                    if (uri != null) contentResolver.delete(uri, null, null)
                } catch (e: SecurityException) {
                    e.message
                }
                // deleteResult stays false when the file is already gone, so the printed result
                // does not tell absence apart from a failed delete.
                val file: File = File(imagePath)
                var deleteResult = false
                if (file.exists()) {
                    deleteResult = file.delete()
                }
                println("delete result: $deleteResult")
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val paths = arrayOf(newFile.absolutePath) // 更新后的文件路径列表
            // The new copy is scanned only if it exists, so it shows up in MediaStore in place of
            // the removed row.
            if (File(newFile.absolutePath).exists()) {
                MediaScannerConnection.scanFile(
                    app,
                    paths,
                    null,  // MIME 类型，根据文件类型设置，可以为 null
                    ScanCompletedListener())
            }
        }
    }

    /**
     * Four abstract members, each taking a Class, are left to subclasses; none of the companion
     * helpers call them.
     */
    abstract fun B(clazz: Class<*>): Boolean

    abstract fun j(clazz: Class<*>): Constructor<*>

    abstract fun g(
        clazz: Class<*>,
        field: Field
    ): Method?
    abstract fun t(clazz: Class<*>): Array<String>
}
