package model

/**
 * A group of a cleaner's result (WhatsApp: type 0 cache, 1 files) with its sub-groups; title is
 * the group's formatted size. Starts checked.
 */
class CleanGroup(
    val type: Int,
    val size: Long,
    val sizeText: String,
    val children: ArrayList<CleanSubGroup>,
    val index: Int,
) {
    var checked: Boolean = true
    val items: ArrayList<CleanSubGroup> get() = children
    val title: String get() = sizeText
}
