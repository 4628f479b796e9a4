/*
 * Acts as a ScanCallback for SimilarPhotoManager and turns scan results into PhotoGroup lists,
 * exposed through the groups LiveData, with a separate empty flag. Each SimilarPhotoGroup becomes
 * a PhotoGroup of PhotoEntity wrappers that start unchecked and not best, and the list is passed
 * through e_2.m before posting. deleteSelect removes the chosen photos through the manager, the
 * file system and MediaStore on the IO dispatcher, then shows a toast on the main thread.
 */
package com.welrivo.smart.alban.function.similarphoto

import android.os.Build
import android.provider.MediaStore
import android.view.View
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.bumptech.glide.e_2
import com.ralrobex.similarphoto.ScanCallback
import com.ralrobex.similarphoto.SimilarPhotoManager
import com.welrivo.smart.alban.function.base.BaseViewModel
import com.welrivo.smart.alban.R
import com.welrivo.smart.alban.function.similarphoto.adapter.PhotoEntity
import com.welrivo.smart.alban.function.similarphoto.adapter.PhotoGroup
import photo.SimilarPhotoGroup
import photo.SimilarPhotoItem
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SimilarPhotoViewModel : BaseViewModel(), ScanCallback {
  val groups = MutableLiveData<ArrayList<PhotoGroup>>()

  /** Null until a scan succeeds, so observers cannot tell empty from non-empty before that. */
  val empty = MutableLiveData<Boolean>(null)

  override fun onScanStart() {
  }

  override fun onScanEnd() {
  }

  override fun onCleared() {
    super.onCleared()
    // A cleared model receives no further scan results.
    SimilarPhotoManager.instance.listeners.remove(this)
  }

  /**
   * Holds only the application context inside the background job. For each item, the file is
   * deleted and then its MediaStore row is deleted, matched on the DATA path. Exceptions are
   * swallowed per item, so one bad path does not stop the rest.
   */
  fun deleteSelect(activity: MaxCSimilarPhotoActivity, list: List<SimilarPhotoItem>) {
    val appContext = activity.applicationContext
    viewModelScope.launch(Dispatchers.IO) {
      SimilarPhotoManager.instance.deletePhotos(appContext, list)
      // 顺便把文件系统里的文件清理一下
      val contentResolver = appContext.contentResolver
      list.forEach {
        val file = File(it.path)
        try {
          file.delete()
          contentResolver.delete(
              MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
              MediaStore.Images.Media.DATA + "=?",
              arrayOf(it.path))
        } catch (e: Exception) {
        }
      }
      // The toast is built and shown on the main thread after all deletions finish.
      withContext(Dispatchers.Main) {
        val toast = Toast.makeText(appContext, appContext.resources.getText(R.string.na), Toast.LENGTH_SHORT)
        val view = toast.view
        val safeContext = a9.c(appContext, toast)
        // On API 25 the toast view gets a wrapped context through reflection
        if (Build.VERSION.SDK_INT == 25) {
          try {
            val declaredField = View::class.java.getDeclaredField("mContext")
            declaredField.isAccessible = true
            declaredField.set(view, safeContext)
          } catch (e: Throwable) {
            e.printStackTrace()
          }
        }
        a9.d(appContext, toast).show()
      }
    }
  }

  override fun onScanSuccess(itemList: List<SimilarPhotoGroup?>) {
    // postValue, so the flag can be set from the scan's thread.
    empty.postValue(itemList.isEmpty())
    // The empty flag is taken from the raw list, but null groups are dropped here. A result
    // holding only nulls therefore reports not empty while groups receives an empty list.
    viewModelScope.launch {
      val data = ArrayList<PhotoGroup>()
      itemList.filterNotNull().forEach {
        val itemCollection = ArrayList<PhotoEntity>()
        it.items.forEach {
          val item = PhotoEntity(false, false, it)
          itemCollection.add(item)
        }
        e_2.m(itemCollection)
        val name = it.groupId
        data.add(PhotoGroup(itemCollection, name))
      }
      groups.postValue(data)
    }
  }
}
