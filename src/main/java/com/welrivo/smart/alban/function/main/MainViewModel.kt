/*
 * Holds the main screen's state: the file-manager cards in mediaItems, a combined size text in
 * sizeTexts, app visibility flags, a day counter and three clean sizes. The init block seeds the
 * cards, attaches observers to fileControl's media lists, registers as a scan listener and starts
 * a first refresh. deal forwards a list to handData, which picks one card by its state string,
 * rewrites it through updateMediaState and feeds that card's total into updateMediaSize.
 * refreshAppState starts every load and the similar-photo scan at most once per 3 seconds.
 * refreshStats is separate and fills the counter and the clean sizes.
 */
package com.welrivo.smart.alban.function.main

import android.content.pm.PackageManager
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralrobex.similarphoto.GoodsPhotoInfo
import com.ralrobex.similarphoto.ScanCallback
import com.google.common.reflect.s_2
import com.welrivo.smart.alban.R
import com.welrivo.smart.alban.function.base.FunctionType
import com.welrivo.smart.alban.function.clean.CleanCooldown
import com.welrivo.smart.alban.function.files.core.models.Medium
import com.welrivo.smart.alban.function.main.utils.FunctionRouteHelper
import com.welrivo.smart.alban.function.main.onScanSuccess as onSimilarScanSuccess
import com.welrivo.smart.alban.function.util.AppUtil
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import app.http.AppPrefs
import utils.ActivityUtils
import java.util.Calendar
import java.util.Date

class MainViewModel : ViewModel(), ScanCallback {

/**
 * Latest total per media type as passed to updateMediaSize; the six are summed into sizeTexts.
 */
var videoSize = 0L
var imageSize = 0L
var audioSize = 0L
var docSize = 0L
var duplicateSize = 0L
var bigFileSize = 0L
/**
 * Time of the last refreshAppState call that got past the 3-second guard; starting at 0 lets the
 * first call through.
 */
var lastRefreshTime = 0L
val fileControl = s_2.C()
/**
 * Cards read by the screen; updateMediaState finds an entry by its state and writes the result
 * back by index.
 */
val mediaItems = mutableStateListOf<FileManagerFunItem>()
val loading = mutableStateOf(false)
val whatsAppVisible = mutableStateOf(true)
val tikTokVisible = mutableStateOf(true)
/**
 * Starting cards, one per state string; handData and updateMediaState match these exact strings,
 * so a renamed state stops its card from updating.
 */
val mediaTypeItems: SnapshotStateList<FileManagerFunItem> = mutableStateListOf(
FileManagerFunItem(
"media_type_image",
R.drawable.md,
R.string.gh,
arrayListOf(1)
),
FileManagerFunItem(
"media_type_similar_image",
R.drawable.n7,
R.string.nb,
arrayListOf("null")
),
FileManagerFunItem(
"media_type_video",
R.drawable.nc,
R.string.pj,
arrayListOf(2)
),
FileManagerFunItem(
"media_type_audio",
R.drawable.ku,
R.string.ac,
arrayListOf(8)
),
FileManagerFunItem(
"media_type_doc",
R.drawable.ln,
R.string.fo,
arrayListOf("null")
),
FileManagerFunItem(
"media_type_duplicate_file",
R.drawable.n3,
R.string.e_,
arrayListOf("null")
),
FileManagerFunItem(
"media_type_bigfile",
R.drawable.kz,
R.string.go,
arrayListOf("null")
),
)
// 添加状态变量存储大小文本
val sizeTexts = mutableStateListOf<String>()

/**
 * Cards are seeded before any observer is attached, so an early result still finds its entry in
 * updateMediaState.
 */
init {
mediaItems.clear()
mediaItems.addAll(mediaTypeItems)
// observeForever must run on the main thread and keeps each observer attached with no lifecycle
// owner.
fileControl.photoFiles.observeForever(MediaListObserver(this, 1))
fileControl.videoFiles.observeForever(MediaListObserver(this, 0))
fileControl.audioFiles.observeForever(MediaListObserver(this, 2))
fileControl.documentFiles.observeForever(
MediaListObserver(this, 3)
)
fileControl.duplicateFiles.observeForever(
MediaListObserver(this, 5)
)
fileControl.bigDataFiles.observeForever(
MediaListObserver(
this, 4
)
)
// 订阅 SimilarPhotoManager 扫描回调
s_2.v().listeners.add(this)
// 首次加载
refreshAppState()
}

/**
 * Set by refreshStats; the count is inclusive, so first use today gives 1.
 */
val daysSinceFirstUse = mutableIntStateOf(0)
// Placeholder type of the cards' thumbnails
val mediaLoader = MediaLoader()
// Policy pages opened from the mine page links: terms of service and privacy policy
val spEditUrl = mutableStateOf(ActivityUtils.getAppContext().getString(R.string.n5))
val spUsageUrl = mutableStateOf(ActivityUtils.getAppContext().getString(R.string.n4))

/**
 * Not throttled, unlike refresh, which goes through the 3-second guard in refreshAppState.
 */
fun load() = refreshStats()

fun refresh() = refreshAppState()

fun openFunction(context : FragmentActivity, type:FunctionType) = Companion.openFunction(context, type)
/**
 * These three are set only by refreshStats, one per clean FunctionType.
 */
val garbageCleanSize = mutableLongStateOf(0L)
val whatsAppCleanSize = mutableLongStateOf(0L)
val tikTokCleanSize = mutableLongStateOf(0L)

companion object {

// Any state string not listed, including a misspelt one, opens the image file manager.
fun toFunctionType(fileType:String) : FunctionType{
return when(fileType){
"media_type_image" ->  FunctionType.FILE_MANAGER_IMAGE
"media_type_video" ->  FunctionType.FILE_MANAGER_VIDEO
"media_type_audio" ->  FunctionType.FILE_MANAGER_AUDIO
"media_type_doc" ->  FunctionType.FILE_MANAGER_DOC
"media_type_bigfile" ->  FunctionType.FILE_MANAGER_LARGE
"media_type_duplicate_file" ->  FunctionType.FILE_MANAGER_DUPLICATE
"media_type_similar_image" ->  FunctionType.SIMILAR_PHOTO
else ->  FunctionType.FILE_MANAGER_IMAGE
}
}

// Always passes the fixed source "home" and code 112 to the route helper.
fun openFunction(context : FragmentActivity, type:FunctionType){
FunctionRouteHelper.jumpFunctionAct(context, type, "home", 112)
}

// A card's media list from FileDataProvider: its size text and thumbnails (def fills an empty card)
@JvmStatic
fun handleMedia(viewModel: MainViewModel, type: String, list: List<Medium>, def: Any) {
viewModel.viewModelScope.launch { viewModel.handDataTask(list, type, def) }
}
}

/**
 * Stores one type's total, then rebuilds the text from the sum of all six fields. A type not
 * listed, such as media_type_similar_image, sets no field and only re-renders the current sum.
 */
internal fun updateMediaSize(type:String, size: Long) {
if (type == "media_type_video") videoSize = size
if (type == "media_type_image") imageSize = size
if (type == "media_type_audio") audioSize = size
if (type == "media_type_doc") docSize = size
if (type == "media_type_duplicate_file") duplicateSize = size
if (type == "media_type_bigfile") bigFileSize = size
val totalSize = videoSize + imageSize + audioSize + docSize + duplicateSize + bigFileSize
val (numberText, unitText) = AppUtil.splitSizeBinary(totalSize, true)
// A null number or unit part becomes an empty string, so the list always ends with exactly two
// entries: number, then unit.
val newSizeTexts = arrayOf(numberText ?: "", unitText ?: "")
sizeTexts.clear()
sizeTexts.addAll(newSizeTexts)
}

/**
 * Runs in viewModelScope. Only the branch whose state equals type runs; any other type changes
 * nothing. The media argument is stored as the card's data.
 */
private fun handData(type: String, list: List<Any>, media: Any?) {
viewModelScope.launch {
val mediaList = mutableListOf<Any>()
mediaList.addAll(list)
// Each filter keeps only one element class; a list of the wrong kind for the given type leaves
// that card empty with a total of 0.
val videoFolder = mediaList.filterIsInstance<VideoFolder>()
val imageFolder = mediaList.filterIsInstance<ImageFolder>()
val audioFolder = mediaList.filterIsInstance<MusicFolder>()
val docFolder = mediaList.filterIsInstance<DocFolder>()
val filterDuplicateGroup = mediaList.filterIsInstance<DuplicateGroup>()
val filterBigData = mediaList.filterIsInstance<BigFileData>()

if (type == "media_type_video") {
videoFolder.let { folders ->
    val fileList = folders.flatMap { it.songList }
    val totalSize = fileList.sumOf { it.dataSize }
    val itemType =
        MediaTypeHelper.getItemType("media_type_video", fileList.size, totalSize)
    updateMediaState("media_type_video") { item ->
        item.apply {
            this.folders.clear()
            data = media
            this.fileList.clear()
            this.fileList.addAll(fileList)
            this.folders.addAll(folders)
            this.itemType = itemType
            isScanning = false
            updateMediaSize("media_type_video", totalSize)
        }
    }
}
} else if (type == "media_type_image") {
imageFolder.let {
    val fileList = it.flatMap { it.songList }
    val totalSize = fileList.sumOf { it.dataSize }
    val itemType =
        MediaTypeHelper.getItemType("media_type_image", fileList.size, totalSize)
    updateMediaState("media_type_image") { item ->
        item.copy(icon = R.drawable.md).apply {
            this.folders.clear()
            this.data = media
            this.fileList.clear()
            this.fileList.addAll(fileList)
            this.folders.addAll(imageFolder)
            this.itemType = itemType
            isScanning = false
            updateMediaSize("media_type_image", totalSize)
        }
    }
}

} else if (type == "media_type_audio") {
audioFolder.let {
    val fileList = it.flatMap { it.songList }
    val totalSize = fileList.sumOf { it.dataSize }
    val itemType =
        MediaTypeHelper.getItemType("media_type_audio", fileList.size, totalSize)
    updateMediaState("media_type_audio") { item ->
        item.copy(icon = R.drawable.ku).apply {
            this.folders.clear()
            this.data = media
            this.fileList.clear()
            this.fileList.addAll(fileList)
            this.folders.addAll(audioFolder)
            this.itemType = itemType
            isScanning = false
            updateMediaSize("media_type_audio", totalSize)
        }
    }
}

} else if (type == "media_type_doc") {
docFolder.let {
    val fileList = it.flatMap { it.songList }
    val totalSize = fileList.sumOf { it.dataSize }
    val itemType = MediaTypeHelper.getItemType("media_type_doc", fileList.size, totalSize)
    updateMediaState("media_type_doc") { item ->
        item.copy(icon = R.drawable.ln).apply {
            this.folders.clear()
            this.data = media
            this.fileList.clear()
            this.fileList.addAll(fileList)
            this.folders.addAll(docFolder)
            this.itemType = itemType
            isScanning = false
            updateMediaSize("media_type_doc", totalSize)
        }
    }
}

} else if (type == "media_type_duplicate_file") {
filterDuplicateGroup.let {
    var size = 0L
    // size grows as a side effect inside flatMap from each group's own totalSize, so groups of 100
    // and 50 give 150 however many files they hold.
    val fileList = it.flatMap {
        size += it.totalSize
        it.files
    }
    val itemType =
        MediaTypeHelper.getItemType("media_type_duplicate_file", fileList.size, size)
    updateMediaState("media_type_duplicate_file") { item ->
        item.copy(icon = R.drawable.n3).apply {
            this.folders.clear()
            this.data = media
            this.fileList.clear()
            this.itemType = itemType
            isScanning = false
            updateMediaSize("media_type_duplicate_file", size)
        }
    }
}

} else if (type == "media_type_bigfile") {
filterBigData.let {
    // Big files are summed directly, and the list itself becomes the card's fileList.
    val size = it.sumOf { it.dataSize }
    val itemType =
        MediaTypeHelper.getItemType("media_type_bigfile", it.size, size)
    updateMediaState("media_type_bigfile") { item ->
        item.copy(icon = R.drawable.kz).apply {
            this.folders.clear()
            this.data = media
            this.itemType = itemType
            this.fileList.clear()
            this.fileList.addAll(it)
            isScanning = false
            updateMediaSize("media_type_bigfile", size)
        }
    }
}

}
}
}

/**
 * The lambda receives the current entry and its return value replaces it.
 */
private fun updateMediaState(state: String, update: (FileManagerFunItem) -> FileManagerFunItem) {
val index = mediaItems.indexOfFirst { it.state == state }
// A state with no card is skipped, and update is never called.
if (index == -1) return
val updatedItem = update(mediaItems[index])
mediaItems[index] = updatedItem
}

/**
 * Both callbacks are part of ScanCallback; only onScanSuccess does work here.
 */
override fun onScanStart() {
}

override fun onScanEnd() {

}

/**
 * Runs on Dispatchers.IO and fills the similar-photo card from the scan groups.
 */
override fun onScanSuccess(data: List<GoodsPhotoInfo?>) {
viewModelScope.launch(Dispatchers.IO) {
var list = data.filterNotNull()
list =
list.sortedBy { it.numFiles }.filter { it.numFiles > 0 }
// The total sums fileSize over every photo in every remaining group.
val totalSize = list.flatMap { it.photoList }.sumOf { it.fileSize }
updateMediaState("media_type_similar_image") { item ->
item.copy(icon = R.drawable.n7).apply {
this.data = list
isScanning = false
updateMediaSize("media_type_similar_image", totalSize)
}
}
// The same filtered, sorted list is also handed to the imported onScanSuccess.
onSimilarScanSuccess(list)
}
}

fun refreshAppState() {
// 防抖：如果请求过于频繁，则直接返回
if (System.currentTimeMillis() - lastRefreshTime < 3000) {
return
}
lastRefreshTime = System.currentTimeMillis()
fileControl.loadBigDataFile()
fileControl.loadDuplicateMd5Medias()
fileControl.loadPhotoFile()
fileControl.loadAudioFile()
fileControl.loadVideoFile()
fileControl.loadDocumentFile()
s_2.v().scan(ActivityUtils.getAppContext())
// 加载WhatsApp
val whatsAppCooling = CleanCooldown.isWhatsAppCooling()
// While cooling, the card is hidden without checking whether the package is installed.
if (whatsAppCooling) {
whatsAppVisible.value = false
} else {
// getPackageInfo throws NameNotFoundException for a package that isn't installed; a null
// packageManager also counts as missing.
val msgStoreExists = ActivityUtils.getAppContext().packageManager?.let {
try {
it.getPackageInfo("com.whatsapp", 0)
true
} catch (e: PackageManager.NameNotFoundException) {
false
}
} ?: false
// This method only ever sets whatsAppVisible to false and never back to true.
if (!msgStoreExists) {
whatsAppVisible.value = false
}
}
val tikTokExists = ActivityUtils.getAppContext().packageManager?.let {
try {
it.getPackageInfo("com.ss.android.ugc.trill", 0)
true
} catch (e: PackageManager.NameNotFoundException) {
false
}
} ?: false
// The card is hidden only when neither of the two packages is installed.
if (!tikTokExists) {
val musicallyExists = ActivityUtils.getAppContext().packageManager?.let {
try {
it.getPackageInfo("com.zhiliaoapp.musically", 0)
true
} catch (e: PackageManager.NameNotFoundException) {
false
}
} ?: false
if (!musicallyExists) {
tikTokVisible.value = false
}
}
}

fun refreshStats() {
// Prefs are loaded before firstUseTime is read, so the value comes from storage.
AppPrefs.load(ActivityUtils.getAppContext())
val firstUseTime = AppPrefs.firstUseTime
val currentTime = System.currentTimeMillis()
val startCal = Calendar.getInstance().apply { time = Date(firstUseTime) }
val endCal = Calendar.getInstance().apply { time = Date(currentTime) }
// Example: first use on day 360 of a 365-day year, now day 5 of the next year: 5 - 360 + 1 = -354,
// and the loop adds 365 to give 11.
var days = endCal.get(Calendar.DAY_OF_YEAR) - startCal.get(Calendar.DAY_OF_YEAR) + 1
// add the length of every year passed since the first use
val yearCal = startCal.clone() as Calendar
// Each pass adds the full length of the year being left, leap years included, until the years
// match; a firstUseTime of 0 starts the count at the epoch.
while (yearCal.get(Calendar.YEAR) < endCal.get(Calendar.YEAR)) {
days += yearCal.getActualMaximum(Calendar.DAY_OF_YEAR)
yearCal.add(Calendar.YEAR, 1)
}
daysSinceFirstUse.value = days
garbageCleanSize.value = com.bumptech.glide.c.u(FunctionType.GARBAGE_CLEAN)
whatsAppCleanSize.value = com.bumptech.glide.c.u(FunctionType.WHAT_APPS_CLEAN)
tikTokCleanSize.value = com.bumptech.glide.c.u(FunctionType.TIKTOK_CLEAN)
}

// Passes the non-null entries of an observed list on to handData
private fun deal(key: String, data: Any?) {
val value = data?.let {
(it as List<*>).filterNotNull()
}
handData(key, value ?: listOf(), null)
}

override fun onCleared() {
super.onCleared()
// Removes the listener added in init, so scan results no longer reach this cleared instance.
s_2.v().listeners.remove(this)
}
}
