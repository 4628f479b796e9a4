/*
 * Handles clicks on the similar-photo list screen, choosing what to do by the code it was built
 * with: 0 closes the activity, 1 asks for confirmation, 2 toggles selection across all groups, and
 * any other code deletes the checked photos. The confirmation dialog gets a new listener with code
 * 3, so deletion runs only after the user confirms. Selection and deletion both change the
 * PhotoGroup and PhotoEntity objects in the activity's adapter data in place. They then refresh
 * the child and group adapters and call updateSelectionState.
 */
package com.welrivo.smart.alban.function.similarphoto

import android.view.View
import androidx.recyclerview.widget.DiffUtil
import com.bumptech.glide.e_2
import com.google.firebase.crashlytics.internal.common.d
import com.welrivo.smart.alban.R
import com.welrivo.smart.alban.function.dialog.CancelAction
import com.welrivo.smart.alban.function.files.ui.ConfirmDialog
import com.welrivo.smart.alban.function.similarphoto.adapter.PhotoDiffCallback
import com.welrivo.smart.alban.function.similarphoto.adapter.PhotoEntity
import com.welrivo.smart.alban.function.similarphoto.adapter.PhotoGroup
import com.welrivo.smart.alban.function.similarphoto.adapter.PhotoGroupDiffCallback
import photo.SimilarPhotoItem

class SimilarPhotoClickListener(
  private val activity: MaxCSimilarPhotoActivity,
  private val action: Int
) : View.OnClickListener {


  override fun onClick(view:View) {
    when (action) {
      0 -> activity.finish()
      1 -> showConfirmDialog()
      2 -> totalSelect(view)
      else -> doDelete()
    }
  }

  /**
   * Snapshots every group, strips checked photos group by group, and pushes a diff per child list
   * and one for the group list. It then hands the removed items to the view model and to the
   * activity.
   */
  private fun doDelete() {
    val groups = activity.adapter
    val list = mutableListOf<SimilarPhotoItem>()

    //拷贝一份新数据 用来比较
    val oldList = (groups.data as MutableList<PhotoGroup>).mapTo(ArrayList()) {
      val items = it.photos
        .mapTo(ArrayList()) { d ->
          PhotoEntity(d.isBest, d.isChecked, d.info)
        }
      PhotoGroup(items, it.groupId)
    }

    // A list iterator lets emptied groups be removed mid-loop. Reading nextIndex before next()
    // gives the group's current position: if group 0 is emptied and removed, the following group
    // reports index 0, matching its new place in the adapter.
    val iterator = (groups.data as MutableList<PhotoGroup>).listIterator()
    while (iterator.hasNext()) {
      val groupPosition = iterator.nextIndex()
      val group = iterator.next()
      val innerList = mutableListOf<SimilarPhotoItem>()
      val innerIt = group.photos.iterator()
      // Per-group copy taken before removal, so the child diff compares the old photos with those
      // that remain.
      val oldPhotos = group.photos.mapTo(ArrayList()) {
        PhotoEntity(it.isBest, it.isChecked, it.info)
      }
      var needCalculateBest = false
      while (innerIt.hasNext()) {
        val photo = innerIt.next()
        if (photo.isChecked) {
          innerList.add(photo.info)
          if (photo.isBest) {
            needCalculateBest = true
          }
          innerIt.remove()
        }
      }
      //删除的是best item 则计算一下下一个best
      if (needCalculateBest) {
        e_2.m(group.photos)
      }
      // A child diff is sent only when the group keeps photos and lost some. A fully emptied group
      // is dropped below and handled by the group-level diff instead.
      if (group.photos.size > 0 && innerList.size > 0) {
        val adapter = groups.getChildAdapter(groupPosition)
        val diffCallback = PhotoDiffCallback(oldPhotos, group.photos)
        adapter?.setDiffNewData(
            DiffUtil.calculateDiff(
                diffCallback,
                false),
            group.photos as MutableList<Any>)
      }
      list.addAll(innerList)
      if (group.photos.size == 0) {
        iterator.remove()
      }
    }
    // Compares the pre-delete snapshot with the pruned live list, so removed groups and changed
    // groups both animate.
    val groupDiffCallback = PhotoGroupDiffCallback(oldList, (groups.data as MutableList<PhotoGroup>))
    groups.setDiffNewData(
        DiffUtil.calculateDiff(groupDiffCallback, false),
        groups.data)
    // The removed items go to the view model, and the totals and selection state are recomputed.
    // After the event is logged, the activity is given a copy of the list.
    activity.viewModel.deleteSelect(activity, list)
    activity.calcTotalSize((groups.data as MutableList<PhotoGroup>))
    activity.updateSelectionState()
    d.U(
      "event_file_delete_dialog_confirm",
      "type",
      MaxCSimilarPhotoActivity.trackSource
    )
    activity.launchToResult(ArrayList(list))
  }

  /**
   * Counts checked photos across all groups for the dialog text. For example, two groups with 2
   * and 3 checked photos give 5.
   */
  private fun showConfirmDialog() {
    val trackSource: String = MaxCSimilarPhotoActivity.trackSource
    d.U("event_file_delete_click", "type", trackSource)
    d.U("event_file_delete_dialog_show", "type", trackSource)
    var count = 0
    val iterator = (activity.adapter.data as MutableList<PhotoGroup>).listIterator()
    while (iterator.hasNext()) {
      iterator.nextIndex()
      val next = iterator.next()
      count += next.photos.count {
        it.isChecked
      }
    }
    ConfirmDialog.showConfirmDialog(
      activity, activity.getString(R.string.dy, count),
      activity.getString(R.string.dx), SimilarPhotoClickListener(activity, 3), CancelAction(2))
  }


  /**
   * The clicked view's tag must hold a Boolean, or the cast throws. When it is true, every checked
   * photo is unchecked. Otherwise each unchecked photo that is not best is checked, so select-all
   * leaves each group's best photo out. Only groups whose flags changed have their child rows and
   * group row refreshed.
   */
  private fun totalSelect(view: View) {
    val isFullSelect = view.tag as Boolean
    val adapter = activity.adapter
    (adapter.data as MutableList<PhotoGroup>).forEachIndexed { index, group ->
      var needNotify = false
      if (isFullSelect) {
        group.photos.forEach { photo ->
          if (photo.isChecked) {
            photo.isChecked = !photo.isChecked
            needNotify = true
          }
        }
      } else {
        group.photos.forEach { photo ->
          if (!photo.isChecked && !photo.isBest) {
            photo.isChecked = true
            needNotify = true
          }
        }
      }
      if (needNotify) {
        val childAdapter = adapter.getChildAdapter(index)
        childAdapter?.notifyItemRangeChanged(0, group.photos.size)
        adapter.notifyItemChanged(index)
      }
    }
    activity.updateSelectionState()
  }
}
