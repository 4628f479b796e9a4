package model

/**
 * A part of a clean group: type 0 images, 1 videos, 2 other files, with their total size.
 * Starts checked.
 */
class CleanSubGroup(
    val type: Int,
    val size: Long,
    val sizeText: String,
    val files: ArrayList<ScanFile>,
    val index: Int,
) {
    var checked: Boolean = true
}
