/*
 * Shows the result of a garbage scan split into five groups: each group has a row with a check
 * icon and its size, the chosen group's items fill a list, and tapping the total label starts
 * cleaning. Group and item data live in the activity-scoped GarbageViewModel. Every check change
 * updates the group's selectedSize and the view model's running size through addSize, then redraws
 * the screen via showGroupDetail. The view binding is built lazily on first use. onViewCreated
 * must create the adapter before any redraw runs, because showGroupDetail writes into it.
 */
package com.welrivo.smart.alban.function.clean.garbage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import callbacks.GarbageCallbacks
import com.welrivo.smart.alban.R
import com.welrivo.smart.alban.function.base.BaseFragment
import com.welrivo.smart.alban.function.util.AppUtil
import config.RemoteConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import layoutbinding.GarbageDisplayBinding

class GarbageDisplayFragment : BaseFragment(), GarbageItemMoveListener {
  /**
   * Scoped to the activity, so the scan groups and sizes outlive this fragment's view and are
   * shared with anything else using the activity's view model store.
   */
  val viewModel by activityViewModels<GarbageViewModel>()
  /**
   * Inflated once per fragment instance, with no parent. Each required view is looked up in turn,
   * and the first absent one breaks out to the throw below. Lookups whose result is dropped still
   * make their view mandatory.
   */
  private val binding: GarbageDisplayBinding by lazy {
    val rootView = layoutInflater.inflate(R.layout.bx, null, false)
    // Tracks the id being looked up so a missing view can be reported by name
    var missingId = R.id.d0
    // The do-while(false) runs exactly once and gives break a target, so any failed lookup skips
    // the return.
    do {
      ViewBindings.findChildViewById<ConstraintLayout>(rootView, R.id.d0) ?: break
      missingId = R.id.g2
      val extraView1 = ViewBindings.findChildViewById<View>(rootView, R.id.g2) ?: break
      missingId = R.id.g3
      val extraView2 = ViewBindings.findChildViewById<View>(rootView, R.id.g3) ?: break
      missingId = R.id.g4
      val extraView3 = ViewBindings.findChildViewById<View>(rootView, R.id.g4) ?: break
      missingId = R.id.g5
      val extraView4 = ViewBindings.findChildViewById<View>(rootView, R.id.g5) ?: break
      missingId = R.id.j_
      val ivGroup1Check = ViewBindings.findChildViewById<ImageView>(rootView, R.id.j_) ?: break
      missingId = R.id.jd
      val ivGroup3Check = ViewBindings.findChildViewById<ImageView>(rootView, R.id.jd) ?: break
      missingId = R.id.je
      val ivGroup4Check = ViewBindings.findChildViewById<ImageView>(rootView, R.id.je) ?: break
      missingId = R.id.jf
      val ivGroup2Check = ViewBindings.findChildViewById<ImageView>(rootView, R.id.jf) ?: break
      missingId = R.id.jh
      val ivGroup0Check = ViewBindings.findChildViewById<ImageView>(rootView, R.id.jh) ?: break
      missingId = R.id.ko
      val llGroup1 = ViewBindings.findChildViewById<LinearLayout>(rootView, R.id.ko) ?: break
      missingId = R.id.kp
      ViewBindings.findChildViewById<LinearLayout>(rootView, R.id.kp) ?: break
      missingId = R.id.kr
      ViewBindings.findChildViewById<LinearLayout>(rootView, R.id.kr) ?: break
      missingId = R.id.l1
      val llGroup3 = ViewBindings.findChildViewById<LinearLayout>(rootView, R.id.l1) ?: break
      missingId = R.id.l2
      ViewBindings.findChildViewById<LinearLayout>(rootView, R.id.l2) ?: break
      missingId = R.id.l3
      val llGroup4 = ViewBindings.findChildViewById<LinearLayout>(rootView, R.id.l3) ?: break
      missingId = R.id.l4
      ViewBindings.findChildViewById<LinearLayout>(rootView, R.id.l4) ?: break
      missingId = R.id.l7
      val llGroup2 = ViewBindings.findChildViewById<LinearLayout>(rootView, R.id.l7) ?: break
      missingId = R.id.l8
      ViewBindings.findChildViewById<LinearLayout>(rootView, R.id.l8) ?: break
      missingId = R.id.la
      val llGroup0 = ViewBindings.findChildViewById<LinearLayout>(rootView, R.id.la) ?: break
      missingId = R.id.lb
      ViewBindings.findChildViewById<LinearLayout>(rootView, R.id.lb) ?: break
      missingId = R.id.qi
      val rvGarbage = ViewBindings.findChildViewById<RecyclerView>(rootView, R.id.qi) ?: break
      missingId = R.id.ud
      val extraView5 = ViewBindings.findChildViewById<View>(rootView, R.id.ud) ?: break
      missingId = R.id.un
      ViewBindings.findChildViewById<ConstraintLayout>(rootView, R.id.un) ?: break
      missingId = R.id.ve
      val tvTotalSize = ViewBindings.findChildViewById<TextView>(rootView, R.id.ve) ?: break
      missingId = R.id.vf
      ViewBindings.findChildViewById<TextView>(rootView, R.id.vf) ?: break
      missingId = R.id.vk
      val tvGroup1Size = ViewBindings.findChildViewById<TextView>(rootView, R.id.vk) ?: break
      missingId = R.id.vn
      val tvGroup3Size = ViewBindings.findChildViewById<TextView>(rootView, R.id.vn) ?: break
      missingId = R.id.vo
      val tvGroup4Size = ViewBindings.findChildViewById<TextView>(rootView, R.id.vo) ?: break
      missingId = R.id.vp
      val tvGroup2Size = ViewBindings.findChildViewById<TextView>(rootView, R.id.vp) ?: break
      missingId = R.id.vq
      val tvGroup0Size = ViewBindings.findChildViewById<TextView>(rootView, R.id.vq) ?: break
      missingId = R.id.w4
      val tvGroupTitle = ViewBindings.findChildViewById<TextView>(rootView, R.id.w4) ?: break
      missingId = R.id.wr
      val tvEmptyTip = ViewBindings.findChildViewById<TextView>(rootView, R.id.wr) ?: break
      missingId = R.id.wv
      ViewBindings.findChildViewById<TextView>(rootView, R.id.wv) ?: break
      missingId = R.id.x0
      ViewBindings.findChildViewById<TextView>(rootView, R.id.x0) ?: break
      missingId = R.id.x5
      ViewBindings.findChildViewById<TextView>(rootView, R.id.x5) ?: break
      missingId = R.id.xd
      ViewBindings.findChildViewById<TextView>(rootView, R.id.xd) ?: break
      return@lazy GarbageDisplayBinding(
        rootView as ConstraintLayout, extraView1, extraView2, extraView3, extraView4,
        ivGroup1Check, ivGroup3Check, ivGroup4Check, ivGroup2Check, ivGroup0Check,
        llGroup1, llGroup3, llGroup4, llGroup2, llGroup0, rvGarbage, extraView5,
        tvTotalSize, tvGroup1Size, tvGroup3Size, tvGroup4Size, tvGroup2Size,
        tvGroup0Size, tvGroupTitle, tvEmptyTip
      )
    } while (false)
    // Only reached after a break. missingId still holds the id of the lookup that failed, and its
    // resource name goes into the message.
    val resourceName = rootView.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: ".plus(resourceName))
  }
  /**
   * Assigned in onViewCreated. showGroupDetail and the item callback both use it, so neither may
   * run before that.
   */
  private lateinit var adapter: GarbageAdapter

  companion object {
    /**
     * Joins the two parts returned by AppUtil.splitSizeDecimal into one label, without the string
     * resource used for the total label.
     */
    private fun formatSize(size: Long): String {
      val splitSizeDecimal = AppUtil.splitSizeDecimal(size, true)
      return splitSizeDecimal[0] + splitSizeDecimal[1]
    }
  }

  override fun onItemMoved(fromPosition: Int, toPosition: Int) {
    TODO("Not yet implemented")
  }

  /**
   * True when the cached size is zero or below and the remote switch is on. cachedSize must
   * already hold a value, because !! throws on null.
   */
  fun isGarbageEmpty(): Boolean {
    return viewModel.cachedSize.value!! <= 0 && RemoteConfig.getInstance().isEnabled()
  }

  /**
   * Flips a whole group. The delta passed to addSize uses selectedSize before it is overwritten. A
   * checked group of 100 with 40 selected gives addSize(-40) and selectedSize 0. An unchecked
   * group of 100 gives addSize(+100) and selectedSize 100. An index at or past the list size does
   * nothing.
   */
  fun toggleGroupChecked(groupIndex: Int) {
    val groupList = viewModel.scanGroups.value
    if (groupList != null && groupList.size > groupIndex) {
      val group = groupList[groupIndex]
      val wasChecked = group.checked
      group.checked = !wasChecked
      viewModel.addSize(if (wasChecked) -group.selectedSize else group.size)
      val checked = group.checked
      group.selectedSize = if (checked) group.size else 0L
      val children = group.children
      // Child flags are set at once on the main thread, and the panel is redrawn on Main only after
      // all of them are set. The coroutine runs in the view model's scope, not the fragment's.
      viewModel.viewModelScope.launch(Dispatchers.Main.immediate) {
        children.forEach { it.checked = checked }
        withContext(Dispatchers.Main) {
          showGroupDetail(groupIndex)
        }
      }
    }
  }

  /**
   * Redraws all five group rows and loads the chosen group's items into the list. It needs at
   * least five groups, because indexes 0 to 4 are read directly. The rows show full group sizes,
   * not selected sizes.
   */
  fun showGroupDetail(groupIndex: Int) {
    val groupList = viewModel.scanGroups.value ?: return
    val group = groupList[groupIndex]
    val imageList = group.children
    val group1 = groupList[0]
    val group2 = groupList[1]
    val group3 = groupList[2]
    val group4 = groupList[3]
    val group5 = groupList[4]
    // Group 0 maps to ivGroup0Check and tvGroup0Size, group 1 to the Group1 views, and so on. l6
    // marks a checked group and l8 an unchecked one.
    if (group1.checked) {
      binding.ivGroup0Check.setImageResource(R.drawable.l6)
    } else {
      binding.ivGroup0Check.setImageResource(R.drawable.l8)
    }
    binding.tvGroup0Size.text = formatSize(group1.size)
    if (group2.checked) {
      binding.ivGroup1Check.setImageResource(R.drawable.l6)
    } else {
      binding.ivGroup1Check.setImageResource(R.drawable.l8)
    }
    binding.tvGroup1Size.text = formatSize(group2.size)
    if (group3.checked) {
      binding.ivGroup2Check.setImageResource(R.drawable.l6)
    } else {
      binding.ivGroup2Check.setImageResource(R.drawable.l8)
    }
    binding.tvGroup2Size.text = formatSize(group3.size)
    if (group4.checked) {
      binding.ivGroup3Check.setImageResource(R.drawable.l6)
    } else {
      binding.ivGroup3Check.setImageResource(R.drawable.l8)
    }
    binding.tvGroup3Size.text = formatSize(group4.size)
    if (group5.checked) {
      binding.ivGroup4Check.setImageResource(R.drawable.l6)
    } else {
      binding.ivGroup4Check.setImageResource(R.drawable.l8)
    }
    binding.tvGroup4Size.text = formatSize(group5.size)
    // The adapter's list is replaced in place and refreshed as a whole, since the full item set
    // changes.
    adapter.selectedIndex = groupIndex
    adapter.items.clear()
    adapter.items.addAll(imageList)
    adapter.notifyDataSetChanged()
    // Only indexes 0 to 4 set a title. Any other value leaves the previous title.
    when (groupIndex) {
      0 -> binding.tvGroupTitle.setText(R.string.o9)
      1 -> binding.tvGroupTitle.setText(R.string.l3)
      2 -> binding.tvGroupTitle.setText(R.string.m1)
      3 -> binding.tvGroupTitle.setText(R.string.kp)
      4 -> binding.tvGroupTitle.setText(R.string.l4)
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // The binding is a lazy val kept for the fragment's life, so later calls return the same root
    // view instead of inflating a new one.
    return binding.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Updates the total label whenever totalSize2 changes, unless the garbage counts as empty.
    // This keeps the empty text set below from being overwritten.
    viewModel.totalSize2.observe(viewLifecycleOwner) {
      if (!isGarbageEmpty()) {
        val string = binding.tvTotalSize.resources.getString(R.string.lv, AppUtil.formatSizeDecimal(it, true))
        binding.tvTotalSize.text = string
      }
    }
    // Created before any showGroupDetail call in this method, which writes into it.
    adapter = GarbageAdapter()
    binding.rvGarbage.adapter = adapter
    // Tapping the total label starts cleaning in the view model.
    binding.tvTotalSize.setOnClickListener {
      viewModel.clean2()
    }
    // Toggles one item. The group's selectedSize moves by the item's size, floored at 0, and the
    // group counts as checked while anything in it is selected. Example: with 50 selected,
    // unchecking a 30 item leaves 20 and the group stays checked. With 20 selected, unchecking a
    // 30 item would give -10, which is floored to 0 and unchecks the group. addSize still receives
    // the unfloored delta.
    adapter.callback = GarbageCallbacks { position, groupIndex ->
      val groupList = viewModel.scanGroups.value
      if (groupList != null && groupList.size > groupIndex) {
        val children = groupList[groupIndex].children
        if (children.size > position) {
          val checked = children[position].checked
          children[position].checked = !checked
          val currentList = viewModel.scanGroups.value
          if (currentList != null) {
            val group = currentList[groupIndex]
            val size = children[position].size
            var selectedSize = group.selectedSize + (if (checked) -size else size)
            if (selectedSize < 0L) {
              selectedSize = 0L
            }
            group.selectedSize = selectedSize
            group.checked = selectedSize > 0L
            viewModel.addSize(if (checked) -size else size)
          }
        }
      }
      // Runs even when the indexes were out of range, redrawing the named group.
      showGroupDetail(groupIndex)
    }
    binding.llGroup0.setOnClickListener { showGroupDetail(0) }
    binding.llGroup1.setOnClickListener { showGroupDetail(1) }
    binding.llGroup2.setOnClickListener { showGroupDetail(2) }
    binding.llGroup3.setOnClickListener { showGroupDetail(3) }
    binding.llGroup4.setOnClickListener { showGroupDetail(4) }
    binding.ivGroup0Check.setOnClickListener { toggleGroupChecked(0) }
    binding.ivGroup1Check.setOnClickListener { toggleGroupChecked(1) }
    binding.ivGroup2Check.setOnClickListener { toggleGroupChecked(2) }
    binding.ivGroup3Check.setOnClickListener { toggleGroupChecked(3) }
    binding.ivGroup4Check.setOnClickListener { toggleGroupChecked(4) }

    // Picks the largest group to show first. The strict > keeps the first of equal sizes, and
    // starting at -1 means any non-negative size wins. An empty list leaves -1, so nothing is
    // shown.
    val groupList = viewModel.scanGroups.value
    if (groupList != null) {
      var selectIndex = -1
      var maxSize = -1L
      for (index in 0 until groupList.size) {
        val group = groupList[index]
        if (group.size > maxSize) {
          maxSize = group.size
          selectIndex = index
        }
      }
      selectIndex.takeIf { it >= 0 }?.let {
        showGroupDetail(it)
      }
      // The label is first filled from cachedSize, or 0 when unset. It is then replaced by the
      // empty text and tip when the scan found nothing and the remote switch is on.
      val totalSize = viewModel.cachedSize.value ?: 0L
      val splitSizeDecimal = AppUtil.splitSizeDecimal(totalSize, true)
      val string = binding.tvTotalSize.resources.getString(R.string.lv, splitSizeDecimal[0] + splitSizeDecimal[1])
      binding.tvTotalSize.text = string
      if (isGarbageEmpty() && RemoteConfig.getInstance().isEnabled()) {
        binding.tvTotalSize.setText(R.string.be)
        binding.tvEmptyTip.visibility = View.VISIBLE
      }
    }
  }
}
