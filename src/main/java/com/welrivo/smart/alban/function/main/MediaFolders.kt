package com.welrivo.smart.alban.function.main

/** One file of a home-card media group. */
class FolderFile(val path: String, val dataSize: Long)

/** A folder of media files, as the file-manager cards group them. */
open class MediaFolder(val name: String, val songList: List<FolderFile>)

class VideoFolder(name: String, songList: List<FolderFile>) : MediaFolder(name, songList)

class ImageFolder(name: String, songList: List<FolderFile>) : MediaFolder(name, songList)

class MusicFolder(name: String, songList: List<FolderFile>) : MediaFolder(name, songList)

class DocFolder(name: String, songList: List<FolderFile>) : MediaFolder(name, songList)

/** Files with one content; totalSize counts all of them. */
class DuplicateGroup(val files: List<FolderFile>, val totalSize: Long)

class BigFileData(val path: String, val dataSize: Long)

/** The placeholder type code a card's loader shows while it has no thumbnails (1 image, 2 video, 8 audio). */
class MediaLoader {
    val typeUri = androidx.compose.runtime.mutableIntStateOf(0)
}

object MediaTypeHelper {
    const val TYPE_EMPTY = 0
    const val TYPE_FILES = 1

    /** A card with no files, or files of no size, is empty. */
    fun getItemType(type: String, count: Int, size: Long): Int =
        if (count == 0 || size == 0L) TYPE_EMPTY else TYPE_FILES
}

/** Kotlin form of the item copy: the same item with another icon. */
fun FileManagerFunItem.copy(icon: Int = iconResId): FileManagerFunItem =
    FileManagerFunItem(id, media, showAd, icon, nameResId, content)

fun FileManagerFunItem.copyWithContent(content: String): FileManagerFunItem =
    FileManagerFunItem.copyWithContent(this, content)
