/*
 * Shows a scene dropdown filled from the "scenes" string array in the "GlobalAds" preferences, and
 * a list of recall entities for the chosen scene. loadByScene fetches notification infos on the IO
 * dispatcher and keeps those whose scene matches. It builds entities with
 * MaxCRecallTestActivity.buildEntity and fills the adapter twice: first in fetch order, then
 * shuffled, alongside title and body spinners built from the templates. The send button passes the
 * adapter's selected entity, with titleText and subtitleText, to MaxCRecallTestActivity.remind.
 * The binding is lazy, so its first use in onCreate inflates the layout.
 */
package com.welrivo.smart.alban.function.recall

import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.LinearLayout
import android.widget.Spinner
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.viewbinding.ViewBindings
import com.welrivo.smart.alban.R
import com.welrivo.smart.alban.function.recall.manager.RecallUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import layoutbinding.ActivityContentBinding
import prefs.PreferenceFactory
import utils.ActivityUtils

/**
 * Test screen that loads the recall contents of a scene and sends the selected one.
 */
class MaxCRContentUtilActivity : AppCompatActivity() {

    /**
     * Each required child is looked up in a fixed order, and missingId is set before each lookup,
     * so the first lookup that returns null leaves missingId naming that view.
     */
    val binding by lazy {
        val view: View = layoutInflater.inflate(R.layout.ab, null, false)
        // Id of the first required child that is missing from the layout
        var missingId = R.id.pt
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.pt)
        if (recyclerView != null) {
            missingId = R.id.sc
            val bodySpinner = ViewBindings.findChildViewById<Spinner>(view, R.id.sc)
            if (bodySpinner != null) {
                missingId = R.id.sd
                val titleSpinner = ViewBindings.findChildViewById<Spinner>(view, R.id.sd)
                if (titleSpinner != null) {
                    missingId = R.id.se
                    val sceneSpinner = ViewBindings.findChildViewById<Spinner>(view, R.id.se)
                    if (sceneSpinner != null) {
                        missingId = R.id.vg
                        val sendButton = ViewBindings.findChildViewById<Button>(view, R.id.vg)
                        if (sendButton != null) {
                            return@lazy ActivityContentBinding(
                                view as LinearLayout,
                                recyclerView,
                                bodySpinner,
                                titleSpinner,
                                sceneSpinner,
                                sendButton
                            )
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its package:type/name form for the exception
        // message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    val contentAdapter = RecallAdapter(this)
    /**
     * Both texts start empty and are passed unchanged to remind, so sending before anything
     * assigns them sends empty strings.
     */
    @JvmField
    var titleText: String = ""
    @JvmField
    var subtitleText: String = ""

    companion object {
        const val INITIAL_INDEX = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Fetch scene options from the "GlobalAds" config
        val sceneOptions = PreferenceFactory.getInstance(this)
            .getPreferences("GlobalAds")
            .getStringArray("scenes", emptyArray<String>())

        // Load first scene defaults into dropdowns
        if (sceneOptions.isNotEmpty()) {
            // The raw option is not matched directly; the segment extracted by RecallUtils is what
            // loadByScene compares with each info's scene. An empty array skips the initial load
            // entirely.
            val firstScene = RecallUtils.extractDollarSegment(sceneOptions[INITIAL_INDEX])
            loadByScene(firstScene)
        }

        // Scene spinner
        binding.sceneSpinner.adapter =
            ArrayAdapter(this, R.layout.g_, sceneOptions)

        binding.sceneSpinner.onItemSelectedListener = RecallSpinnerListener(
            0,
            sceneOptions,
            this
        )

        // RecyclerView
        binding.recyclerView.apply {
            (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
            // Change animations are off, so refreshing a row with notifyItemChanged redraws it
            // without a cross-fade.
            adapter = contentAdapter
        }

        binding.sendButton.setOnClickListener { sendContent() }
    }

    private fun sendContent() {
        // With nothing selected, the click does nothing.
        val entity = contentAdapter.selectedItem ?: return
        // remind runs off the main thread in a coroutine that is cancelled when the activity's
        // lifecycle ends.
        lifecycleScope.launch(Dispatchers.IO) {
            MaxCRecallTestActivity.remind(entity, titleText, subtitleText, this@MaxCRContentUtilActivity)
        }
    }

    fun bindBodySpinner(bodies: List<String>) {
        binding.bodySpinner.adapter = ArrayAdapter(this, R.layout.g_, bodies)
        // The body listener gets slot 0 and the title listener slot 1; the listener receives the
        // activity, the list and that slot.
        binding.bodySpinner.onItemSelectedListener = ActivitySpinnerListener(
            this,
            bodies, 0,

            )
    }

    fun bindTitleSpinner(titles: List<String>) {
        binding.titleSpinner.adapter = ArrayAdapter(this, R.layout.g_, titles)
        binding.titleSpinner.onItemSelectedListener = ActivitySpinnerListener(
            this,
            titles, 1,

            )
    }

    /**
     * Matching is exact string equality on scene, not a pattern match.
     */
    fun loadByScene(regexScene: String) {
        lifecycleScope.launch(Dispatchers.IO) {
            val info = ActivityUtils.getInstance().notificationApi.getNotificationInfos().filter {
                it.scene == regexScene
            }

            val items = info.map { MaxCRecallTestActivity.buildEntity(it, this@MaxCRContentUtilActivity) }

            withContext(Dispatchers.Main) {
                // The first update shows matches in fetch order, or clears the list when nothing
                // matches.
                contentAdapter.setData(items.toMutableList())
            }

            // With no matches, the spinners keep whatever lists they held before.
            if (items.isEmpty()) return@launch
            // mutableSetOf keeps insertion order and drops duplicates. For example, two entities
            // that both carry title "A" give a single "A" in the title spinner.
            val titlesSet = mutableSetOf<String>()
            val bodiesSet = mutableSetOf<String>()
            items.forEach { item ->
                titlesSet.addAll(item.notificationTemplate)
                bodiesSet.addAll(item.dialogTemplate)
            }

            withContext(Dispatchers.Main) {

                val list = items.toMutableList()
                // The shuffle works on a copy, so items itself keeps fetch order.
                list.shuffle()
                contentAdapter.setData(list)
                bindTitleSpinner(titlesSet.toMutableList())
                bindBodySpinner(bodiesSet.toMutableList())

            }
        }
    }
}
