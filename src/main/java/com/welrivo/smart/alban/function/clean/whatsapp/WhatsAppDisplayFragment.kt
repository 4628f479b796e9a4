/*
 * Shows the WhatsApp clean results as two selectable groups, type defaultIndex and type 1, each
 * with a check icon and a title, plus a list of the chosen group's items and a clean button
 * labelled with the total size. The view binding is inflated lazily and fails at once, naming the
 * first required view it cannot find. Row and button clicks go to WhatsAppDisplayClickListener
 * with an action value. Item toggles arrive through onItemMoved, which updates the activity-scoped
 * view model and redraws the list and icons. Size changes reach the button through
 * FileListObserver on sizeLiveData.
 */
package com.welrivo.smart.alban.function.clean.whatsapp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.welrivo.smart.alban.R
import com.welrivo.smart.alban.function.base.BaseFragment
import com.welrivo.smart.alban.function.clean.MaxCCleanActivity
import com.welrivo.smart.alban.function.clean.garbage.GarbageItemMoveListener
import com.welrivo.smart.alban.function.util.AppUtil
import e6.WhatsAppCleanBinding
import utils.ActivityUtils
import j6.GroupAdapter
import model.CleanGroup

class WhatsAppDisplayFragment : BaseFragment(), GarbageItemMoveListener {

    /**
     * Inflated with no parent. missingId is updated before each lookup, so a null lookup leaves
     * run with that view's id still set. Views d0 and un are checked for presence but not kept in
     * the binding.
     */
    val binding  : WhatsAppCleanBinding by lazy {
        val rootView = layoutInflater.inflate(R.layout.c6, null, false)
        // Id of the first required child view that could not be found
        var missingId = R.id.d0
        run {
            if (ViewBindings.findChildViewById<ConstraintLayout>(rootView, R.id.d0) == null) return@run
            missingId = R.id.jb
            val ivCheckCache = ViewBindings.findChildViewById<ImageView>(rootView, R.id.jb) ?: return@run
            missingId = R.id.jc
            val ivCheckFile = ViewBindings.findChildViewById<ImageView>(rootView, R.id.jc) ?: return@run
            missingId = R.id.kq
            val llCache = ViewBindings.findChildViewById<LinearLayout>(rootView, R.id.kq) ?: return@run
            missingId = R.id.kw
            val llFile = ViewBindings.findChildViewById<LinearLayout>(rootView, R.id.kw) ?: return@run
            missingId = R.id.pt
            val rvList = ViewBindings.findChildViewById<RecyclerView>(rootView, R.id.pt) ?: return@run
            missingId = R.id.ud
            val divider = ViewBindings.findChildViewById<View>(rootView, R.id.ud) ?: return@run
            missingId = R.id.un
            if (ViewBindings.findChildViewById<LinearLayout>(rootView, R.id.un) == null) return@run
            missingId = R.id.ve
            val tvClean = ViewBindings.findChildViewById<TextView>(rootView, R.id.ve) ?: return@run
            missingId = R.id.vl
            val tvCacheTitle = ViewBindings.findChildViewById<TextView>(rootView, R.id.vl) ?: return@run
            missingId = R.id.vm
            val tvFileTitle = ViewBindings.findChildViewById<TextView>(rootView, R.id.vm) ?: return@run
            missingId = R.id.x7
            val tvTip = ViewBindings.findChildViewById<TextView>(rootView, R.id.x7) ?: return@run
            missingId = R.id.xg
            val tvListTitle = ViewBindings.findChildViewById<TextView>(rootView, R.id.xg) ?: return@run
            missingId = R.id.yb
            val footer = ViewBindings.findChildViewById<View>(rootView, R.id.yb) ?: return@run
            return@lazy WhatsAppCleanBinding(
                rootView as ConstraintLayout, ivCheckCache, ivCheckFile, llCache, llFile, rvList, divider,
                tvClean, tvCacheTitle, tvFileTitle, tvTip, tvListTitle, footer
            )
        }
        // Reached only when a lookup returned null; the message names the missing resource.
        throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(missingId))
    }

    /**
     * Scoped to the activity, so this fragment shares group and size state with anything else that
     * uses the activity's WhatsAppCleanViewModel.
     */
    val viewModel: WhatsAppCleanViewModel by activityViewModels()
    /**
     * Created together with the fragment and given this fragment.
     */
    val adapter = GroupAdapter(this)
    /**
     * The group whose items the list shows; it stays null until selectGroup finds a matching type.
     */
    var currentGroup: CleanGroup? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? MaxCCleanActivity)?.let { it.trackScanResult(it.functionType.trackSource) }
        // Action values: the clean button passes defaultIndex (0), the cache row passes 1 and the
        // file row passes 2; WhatsAppDisplayClickListener interprets them.
        binding.tvClean.setOnClickListener(WhatsAppDisplayClickListener(this, defaultIndex))
        binding.rvList.adapter = adapter
        // The default group is selected before the icons are drawn, so on first display the list
        // shows the items of type 0.
        selectGroup(defaultIndex)
        refreshCheckIcons()
        binding.llCache.setOnClickListener(WhatsAppDisplayClickListener(this, 1))
        binding.llFile.setOnClickListener(WhatsAppDisplayClickListener(this, 2))
        // The button is filled at once from the current value; the !! requires sizeLiveData to
        // already hold a value when the view is created.
        setTotalSize(viewModel.sizeLiveData.value!!)
        viewModel.sizeLiveData.observe(
            viewLifecycleOwner,
            FileListObserver(
                this,
                defaultIndex
            )
        )

        // With files to clean (or the config disabled), only the tip oi shows. With nothing to
        // clean and the config enabled, the button and tip are relabelled (back to home).
        if (!canCleanFree()) {
            binding.tvTip.setText(R.string.oi)
            binding.tvTip.visibility = View.VISIBLE
        } else if (ActivityUtils.getAppConfig().isEnabled()) {
            binding.tvClean.setText(R.string.be)
            binding.tvTip.setText(R.string.mr)
            binding.tvTip.visibility = View.VISIBLE
        }
    }

    override fun onItemMoved(position: Int, innerPosition: Int) {
        // Flips the single item at groups[position].items[innerPosition]. The whole list is then
        // redrawn, and the icons too, because refreshCheckIcons reads each group's checked value.
        val checked = viewModel.groups[position].items[innerPosition].checked
        viewModel.setItemChecked(position, innerPosition, !checked)
        adapter.notifyDataSetChanged()
        refreshCheckIcons()
    }

    /**
     * Linear search that returns the first index whose group type matches, or -1 when none does.
     */
    fun findGroupIndex(type: Int): Int {
        viewModel.groups.forEachIndexed { index, cleanGroup ->
            if (cleanGroup.type == type) {
                return index
            }
        }
        return -1
    }
    fun canCleanFree(): Boolean {
        // For example, totalSize4 of 0 with the config enabled gives true; 1024 gives false
        // whatever the config.
        if (viewModel.totalSize4 <= 0 && ActivityUtils.getAppConfig().isEnabled()) {
            return true
        }
        return false
    }


    fun toggleGroupSelection(type: Int) {
        // Here type is used as a position in groups, not matched against group types.
        val groupToToggle = viewModel.groups[type]
        val checked = groupToToggle.checked
        // Each item gets the opposite of the group's checked value as read before the loop, so
        // every item in the group ends in the same state.
        groupToToggle.items.forEachIndexed { innerPosition, _ ->
            viewModel.setItemChecked(type, innerPosition, !checked)
        }
        adapter.notifyDataSetChanged()
        refreshCheckIcons()
    }

    fun selectGroup(type: Int) {
        // Selecting the group already shown returns early, so its items are not submitted again.
        if (currentGroup?.type == type) {
            return
        }
        viewModel.groups.forEachIndexed { index, cleanGroup ->
            if (cleanGroup.type == type) {
                currentGroup = cleanGroup
                binding.tvListTitle.setText(
                    if (currentGroup?.type == 1) {
                        R.string.fl
                    } else {
                        R.string.ax
                    }
                )
                // The adapter gets both the type and the position of the group before its items
                // are submitted.
                adapter.selectedType = cleanGroup.type
                adapter.selectedIndex = index
                adapter.submitItems(cleanGroup.items)
                // Stops at the first match; if no group has this type, currentGroup and the list
                // stay unchanged.
                return
            }
        }
    }

    fun refreshCheckIcons() {
        viewModel.groups.forEach { group: CleanGroup ->
            val type = group.type
            // l6 marks a checked group and l8 an unchecked one.
            var checkedRes: Int = R.drawable.l6
            if (!group.checked) {
                checkedRes = R.drawable.l8
            }
            val title = group.title
            // Type 1 fills the file row and type defaultIndex fills the cache row; groups of any
            // other type change no view.
            if (type == 1) {
                binding.ivCheckFile.setImageResource(checkedRes)
                binding.tvFileTitle.text = title
            } else if (type == defaultIndex) {
                binding.ivCheckCache.setImageResource(checkedRes)
                binding.tvCacheTitle.text = title
            }
        }
    }

    fun setTotalSize(totalSize: Long) {
        // The false argument is passed through to formatSizeDecimal; the resulting text fills the
        // lv template on the clean button.
        val total = AppUtil.formatSizeDecimal(totalSize, false)
        // The raw byte count is kept in the view model alongside the formatted label.
        viewModel.displaySize = totalSize
        binding.tvClean.text = binding.tvClean.resources.getString(R.string.lv, total)
    }

    companion object {
        /**
         * Type of the group shown first, and the action value the clean button passes to its
         * listener.
         */
        const val defaultIndex = 0
    }
}
