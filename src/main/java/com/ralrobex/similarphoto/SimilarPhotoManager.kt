package com.ralrobex.similarphoto

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.provider.MediaStore
import java.io.File
import java.io.IOException
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import photo.SimilarPhotoItem

/**
 * Finds groups of photos that look alike. Each photo's pixels are reduced to a 64-bit difference
 * hash (9x8 grey levels, one bit per neighbour comparison); photos whose hashes differ in at most
 * [MAX_DISTANCE] bits fall into one group. In each group the best photo comes first: the sharpest,
 * then the one with most pixels, then the largest file.
 */
class SimilarPhotoManager {
    val listeners: MutableList<ScanCallback> = CopyOnWriteArrayList()

    @Volatile
    var context: Context? = null

    /** The groups of the last scan, or null before the first scan ended. */
    @Volatile
    var groups: List<GoodsPhotoInfo>? = null

    private val executor = Executors.newSingleThreadExecutor()

    /** Hands the last result to the listeners, or scans when there is none yet. */
    fun init(context: Context) {
        this.context = context.applicationContext
        val last = groups
        if (last == null) {
            scan(context)
        } else {
            listeners.forEach { it.onScanSuccess(last) }
        }
    }

    fun attach(context: Context) {
        this.context = context.applicationContext
    }

    /** Scans the device's photos in the background and tells the listeners. */
    fun scan(context: Context) {
        val appContext = context.applicationContext
        this.context = appContext
        executor.execute {
            listeners.forEach { it.onScanStart() }
            val result = try {
                findGroups(loadPhotos(appContext))
            } catch (e: Exception) {
                e.printStackTrace()
                emptyList()
            }
            groups = result
            listeners.forEach { it.onScanSuccess(result) }
            listeners.forEach { it.onScanEnd() }
        }
    }

    /** Drops the photos from the last result; groups left with one photo are no longer groups. */
    fun deletePhotos(context: Context, photos: List<SimilarPhotoItem>) {
        val paths = photos.map { it.path }.toSet()
        val last = groups ?: return
        val result = ArrayList<GoodsPhotoInfo>()
        for (group in last) {
            val items = ArrayList(group.items.filter { it.path !in paths })
            if (items.size > 1) {
                result.add(GoodsPhotoInfo(group.groupId, items))
            }
        }
        groups = result
    }

    private fun loadPhotos(context: Context): List<SimilarPhotoItem> {
        val photos = ArrayList<SimilarPhotoItem>()
        val projection = arrayOf("_id", "_data", "_size", "datetaken", "date_modified")
        context.contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, null)?.use { cursor ->
            val idIndex = cursor.getColumnIndex("_id")
            val dataIndex = cursor.getColumnIndex("_data")
            val takenIndex = cursor.getColumnIndex("datetaken")
            val modifiedIndex = cursor.getColumnIndex("date_modified")
            while (cursor.moveToNext()) {
                val path = cursor.getString(dataIndex) ?: continue
                val file = File(path)
                if (!file.isFile || file.length() == 0L) continue
                val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
                try {
                    decode(file, bounds)
                } catch (e: IOException) {
                    continue
                }
                if (bounds.outWidth <= 0 || bounds.outHeight <= 0) continue
                val options = BitmapFactory.Options().apply {
                    inSampleSize = sampleSize(bounds.outWidth, bounds.outHeight, 64)
                }
                val bitmap = try {
                    decode(file, options) ?: continue
                } catch (e: IOException) {
                    continue
                }
                val hash = differenceHash(bitmap)
                val sharpness = sharpness(bitmap)
                bitmap.recycle()
                photos.add(
                    SimilarPhotoItem(
                        bounds.outWidth, bounds.outHeight, path,
                        if (idIndex >= 0) cursor.getLong(idIndex) else 0L, file.length(),
                        if (takenIndex >= 0) cursor.getLong(takenIndex) else 0L,
                        if (modifiedIndex >= 0) cursor.getLong(modifiedIndex) else file.lastModified(),
                        hash, sharpness, 0L
                    )
                )
            }
        }
        return photos
    }

    companion object {
        const val MAX_DISTANCE = 10

        /** The manager the app shares (also reached as s_2.v()). */
        @JvmStatic
        val instance: SimilarPhotoManager by lazy { SimilarPhotoManager() }

        /** Decodes through a buffered stream, so the bytes are read as a stream, not by descriptor. */
        fun decode(file: File, options: BitmapFactory.Options): Bitmap? =
            file.inputStream().buffered().use { BitmapFactory.decodeStream(it, null, options) }

        fun sampleSize(width: Int, height: Int, target: Int): Int {
            var sample = 1
            while (width / (sample * 2) >= target && height / (sample * 2) >= target) {
                sample *= 2
            }
            return sample
        }

        private fun grey(pixel: Int): Int =
            (Color.red(pixel) * 299 + Color.green(pixel) * 587 + Color.blue(pixel) * 114) / 1000

        /** Bit i is set when pixel i of a 9x8 grey copy is brighter than its right neighbour. */
        fun differenceHash(bitmap: Bitmap): Long {
            val small = Bitmap.createScaledBitmap(bitmap, 9, 8, true)
            var hash = 0L
            var bit = 0
            for (y in 0 until 8) {
                for (x in 0 until 8) {
                    if (grey(small.getPixel(x, y)) > grey(small.getPixel(x + 1, y))) {
                        hash = hash or (1L shl bit)
                    }
                    bit++
                }
            }
            if (small !== bitmap) small.recycle()
            return hash
        }

        /** Variance of the Laplacian of a 32x32 grey copy: blurred photos score low. */
        fun sharpness(bitmap: Bitmap): Long {
            val small = Bitmap.createScaledBitmap(bitmap, 32, 32, true)
            val grey = Array(32) { y -> IntArray(32) { x -> grey(small.getPixel(x, y)) } }
            if (small !== bitmap) small.recycle()
            var sum = 0.0
            var sumSquares = 0.0
            var count = 0
            for (y in 1 until 31) {
                for (x in 1 until 31) {
                    val laplacian = (4 * grey[y][x] - grey[y - 1][x] - grey[y + 1][x] - grey[y][x - 1] - grey[y][x + 1]).toDouble()
                    sum += laplacian
                    sumSquares += laplacian * laplacian
                    count++
                }
            }
            val mean = sum / count
            return (sumSquares / count - mean * mean).toLong()
        }

        /**
         * Joins photos whose hashes are at most MAX_DISTANCE bits apart (and photos joined through
         * them), keeps groups of two or more, best photo first.
         */
        fun findGroups(photos: List<SimilarPhotoItem>): List<GoodsPhotoInfo> {
            val parent = IntArray(photos.size) { it }
            fun root(i: Int): Int {
                var r = i
                while (parent[r] != r) r = parent[r]
                return r
            }
            for (i in photos.indices) {
                for (j in i + 1 until photos.size) {
                    if (java.lang.Long.bitCount(photos[i].hash xor photos[j].hash) <= MAX_DISTANCE) {
                        parent[root(j)] = root(i)
                    }
                }
            }
            val byRoot = LinkedHashMap<Int, ArrayList<SimilarPhotoItem>>()
            for (i in photos.indices) {
                byRoot.getOrPut(root(i)) { ArrayList() }.add(photos[i])
            }
            val best = compareByDescending<SimilarPhotoItem> { it.sharpness }
                .thenByDescending { it.width.toLong() * it.height }
                .thenByDescending { it.size }
            val groups = ArrayList<GoodsPhotoInfo>()
            for (members in byRoot.values) {
                if (members.size < 2) continue
                val groupId = groups.size
                val items = ArrayList(members.sortedWith(best).map {
                    SimilarPhotoItem(it.width, it.height, it.path, it.id, it.size, it.dateTaken, it.dateModified,
                        it.hash, it.sharpness, groupId.toLong())
                })
                groups.add(GoodsPhotoInfo(groupId, items))
            }
            return groups
        }
    }
}
