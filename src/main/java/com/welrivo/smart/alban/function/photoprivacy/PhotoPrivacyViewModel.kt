/*
 * Builds the photo-privacy screen state from the provider's photoFiles LiveData. Images with a
 * non-empty value for any tag in ImageMsgUtils.exifTags are kept, sorted, grouped by month and all
 * preselected. The observer is attached in init and detached in onCleared, and each emission
 * replaces both Compose states from a coroutine. deleteLocationInfo then passes each selected path
 * to removeLocationInfo.
 */
package com.welrivo.smart.alban.function.photoprivacy

import androidx.compose.runtime.mutableStateOf
import androidx.exifinterface.media.ExifInterface
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.common.reflect.s_2
import com.google.firebase.crashlytics.internal.common.d
import com.welrivo.smart.alban.function.base.FunctionType
import com.welrivo.smart.alban.function.clean.FunctionObserver
import com.welrivo.smart.alban.function.files.core.control.FileDataProvider
import com.welrivo.smart.alban.function.files.core.models.Medium
import exifutils.ImageMsgUtils
import utils.ActivityUtils
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class PhotoPrivacyViewModel : ViewModel() {
    val mediaController: FileDataProvider = s_2.C()
    val groupedPhotos = mutableStateOf<Map<String, List<Medium>>>(hashMapOf())
    /**
     * Changes replace the set, because mutating the held set in place would not notify Compose
     * readers.
     */
    val selectedPaths = mutableStateOf(mutableSetOf<String>())
    val emptyLiveData=MutableLiveData(false)
    val photoObserver: (MutableList<Medium>) -> Unit = { photos ->
        println("PhotoPrivacyViewModel ${photos.size}")
        viewModelScope.launch {

            // A photo is kept only if it is an image with at least one non-empty tag; a file that
            // fails to open lands in the catch and is dropped.
            val photosWithLocation = photos.filter {
                if (it.isImage()) {
                    var returnValue = false;
                    try {
                        var exif = ExifInterface(it.getPath());
                        val keyArray = ImageMsgUtils.exifTags
                        for (key in keyArray) {

                            var value = exif.getAttribute(key);
                            // Null and "" both give length 0; the loop stops at the first tag that
                            // holds any text.
                            returnValue =
                                (value?.length ?: 0) > 0;
                            println(" ImageMsgUtils ${key} value  ${value}")
                            if (returnValue) {
                                break;
                            }
                        }
                        // Only logged when none of the tags holds a value
                        if (!returnValue) {
                            println("ImageMsgUtils returnValue: ${returnValue}")
                        }
                    } catch (e: Exception) {
                        println("ImageMsgUtils returnValue excetption: ${e}")
                        e.printStackTrace()

                    }
                    returnValue
                } else {
                    false
                }
            }

            val sortedPhotos = photosWithLocation.sortedWith(com.airbnb.lottie.parser.moshi.c(11))
            if (sortedPhotos.isEmpty()) {
                emptyLiveData.postValue(true)
            }

            // mutableMapOf keeps insertion order, so the months and each month's list follow the
            // order of sortedPhotos.
            val groupedPhotos = mutableMapOf<String, MutableList<Medium>>()
            val selectedPaths = mutableSetOf<String>()
            sortedPhotos.forEach { photo ->
                selectedPaths.add(photo.getPath())
                val timestamp = photo.getTaken()
                val month =
                    SimpleDateFormat("yyyy-MM", Locale.US).format(Date(timestamp))
                println("PhotoPrivacyViewModel: ${month}")
                if (groupedPhotos.containsKey(month)) {
                    groupedPhotos[month]!!.add(photo)
                } else {
                    groupedPhotos[month] = mutableListOf(photo)
                }
            }

            // The qualifier reaches the properties shadowed by the locals; both are set only once
            // the whole batch is built.
            this@PhotoPrivacyViewModel.groupedPhotos.value = groupedPhotos
            this@PhotoPrivacyViewModel.selectedPaths.value = selectedPaths

        }

    }

    /**
     * The same instance must be kept so that removeObserver in onCleared can match it.
     */
    private val photoFilesObserver = FunctionObserver(photoObserver as (Any?) -> Any?, 7)

    init {
        // observeForever ignores lifecycles, so only the removal in onCleared stops emissions.
        mediaController.photoFiles.observeForever(photoFilesObserver)
    }

    override fun onCleared() {
        mediaController.photoFiles.removeObserver(photoFilesObserver)
        super.onCleared()
    }

    fun isAllSelected(): Boolean {
        // Compares counts only. Months of 3 and 2 photos give 5, which equals 5 selected paths, so
        // the result is true; an empty map gives false.
        val total = groupedPhotos.value.values.sumOf { it.size }
        return total != 0 && total == selectedPaths.value.size
    }

    fun toggleSelection(path: String) {

        d.U(
            "event_file_selected_click",
            "type",
            FunctionType.PHOTO_PRIVACY.trackSource
        )
        // Both branches copy the set so the state gets a new object; a path that is not in
        // groupedPhotos can still be added.
        if (selectedPaths.value.contains(path)) {
            val newSet = mutableSetOf<String>().apply {
                addAll(selectedPaths.value)
                remove(path)
            }
            selectedPaths.value = newSet
        } else {
            val newSet = mutableSetOf<String>().apply {
                addAll(selectedPaths.value)
                add(path)
            }
            selectedPaths.value = newSet
        }
    }
    /**
     * Reads the selection once at the start and never switches dispatcher, so the caller picks the
     * thread.
     */
    suspend fun deleteLocationInfo() {
        // Each path has its own try, so one failing path does not skip the paths after it.
        for (path in selectedPaths.value) {
            try {
                com.bumptech.glide.c.removeLocationInfo(
                    ActivityUtils.getMCApp(),
                    path
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }



};
