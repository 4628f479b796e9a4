/*
 * Drives a manual test screen for recall notifications. A lazily inflated binding supplies twenty
 * views, and onCreate wires them up: each button gets a RecallTestClickListener carrying its own
 * index, and the spinner lists the enabled notification styles. remindNTp fetches notification
 * policies in a lifecycle coroutine, picks one at random, builds an entity and passes it to the
 * companion's remind, which suspends on RecallDispatcher. Other helpers read a preference file
 * through PreferenceFactory and serialize it with Gson, or raise an alert through the shared
 * RecallAlertManager.
 */
package com.welrivo.smart.alban.function.recall

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.Spinner
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings

import com.google.gson.Gson
import com.google.gson.JsonIOException
import com.welrivo.smart.alban.R
import com.welrivo.smart.alban.function.recall.manager.LaunchStyle
import com.welrivo.smart.alban.function.recall.manager.RecallAlertManager
import com.welrivo.smart.alban.function.recall.manager.RecallFunctionSpec
import com.welrivo.smart.alban.function.recall.manager.RecallUtils
import com.welrivo.smart.alban.function.recall.manager.entity.RecallContentEntity
import com.welrivo.smart.alban.function.recall.manager.entity.RecallData
import com.zenralix.notification.nano.RecallProto
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

import utils.ActivityUtils

import layoutbinding.RecallTestBinding

import prefs.PreferenceFactory

import java.io.IOException
import java.io.StringWriter

import kotlinx.coroutines.launch

/**
 * The binding is created on first use, which onCreate triggers through setContentView;
 * selectedTemplate is first assigned there too.
 */
@SuppressLint("InlinedApi")
class MaxCRecallTestActivity : AppCompatActivity() {
    /**
     * Stays empty when RecallUtils.notificationEnableStyle has no entries, because onCreate
     * assigns it only for a non-empty list.
     */
    @JvmField
    var selectedTemplate: String = ""

    val binding by lazy {
        val view = layoutInflater.inflate(R.layout.ad, null, false)

        // Fails with the resource name of the first view that the layout lacks
        fun missingView(id: Int): Nothing {
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

        // The Elvis fallback stops at the first absent ID and names it in the exception; for
        // example, a layout without R.id.dd fails here before any later ID is checked.
        val actionButton8 = ViewBindings.findChildViewById<Button>(view, R.id.dd) ?: missingView(R.id.dd)
        val templateSpinner = ViewBindings.findChildViewById<Spinner>(view, R.id.sd) ?: missingView(R.id.sd)
        val textView = ViewBindings.findChildViewById<TextView>(view, R.id.uy) ?: missingView(R.id.uy)
        val actionButton11 = ViewBindings.findChildViewById<Button>(view, R.id.uz) ?: missingView(R.id.uz)
        val actionButton1 = ViewBindings.findChildViewById<Button>(view, R.id.v0) ?: missingView(R.id.v0)
        val actionButton2 = ViewBindings.findChildViewById<Button>(view, R.id.v1) ?: missingView(R.id.v1)
        val actionButton3 = ViewBindings.findChildViewById<Button>(view, R.id.v2) ?: missingView(R.id.v2)
        val actionButton4 = ViewBindings.findChildViewById<Button>(view, R.id.v3) ?: missingView(R.id.v3)
        val actionButton5 = ViewBindings.findChildViewById<Button>(view, R.id.v4) ?: missingView(R.id.v4)
        val actionButton6 = ViewBindings.findChildViewById<Button>(view, R.id.v5) ?: missingView(R.id.v5)
        val actionButton7 = ViewBindings.findChildViewById<Button>(view, R.id.v6) ?: missingView(R.id.v6)
        val actionButton12 = ViewBindings.findChildViewById<Button>(view, R.id.v7) ?: missingView(R.id.v7)
        val actionButton9 = ViewBindings.findChildViewById<Button>(view, R.id.v8) ?: missingView(R.id.v8)
        val actionButton10 = ViewBindings.findChildViewById<Button>(view, R.id.v9) ?: missingView(R.id.v9)
        val actionButton13 = ViewBindings.findChildViewById<Button>(view, R.id.v_) ?: missingView(R.id.v_)
        val actionButton14 = ViewBindings.findChildViewById<Button>(view, R.id.va) ?: missingView(R.id.va)
        val actionButton15 = ViewBindings.findChildViewById<Button>(view, R.id.vb) ?: missingView(R.id.vb)
        val actionButton16 = ViewBindings.findChildViewById<Button>(view, R.id.vc) ?: missingView(R.id.vc)
        val actionButton17 = ViewBindings.findChildViewById<Button>(view, R.id.vd) ?: missingView(R.id.vd)
        val actionButton0 = ViewBindings.findChildViewById<Button>(view, R.id.xh) ?: missingView(R.id.xh)
        // Arguments are positional, so their order must match the RecallTestBinding constructor.
        // The root cast throws ClassCastException if the layout's root is not a NestedScrollView.
        RecallTestBinding(
            view as NestedScrollView, actionButton8, templateSpinner, textView, actionButton11,
            actionButton1, actionButton2, actionButton3, actionButton4, actionButton5,
            actionButton6, actionButton7, actionButton12, actionButton9, actionButton10,
            actionButton13, actionButton14, actionButton15, actionButton16, actionButton17,
            actionButton0
        )
    }

    /**
     * Serializes each non-null value of a preference file with Gson, using the value's runtime
     * class as the type; for example, a stored Int is written as an Integer.
     */
    fun dumpPreferences(fileName: String) {
        val map: MutableMap<String, *> = PreferenceFactory.getInstance(this).getPreferences(fileName).all
        for (entry in map.entries) {
            val value = entry.value ?: continue

            val gson = Gson()
            val clazz: Class<Any> = value.javaClass
            val jsonWriter = StringWriter()
            try {
                gson.toJson(value, clazz, gson.newJsonWriter(jsonWriter))
            } catch (e: IOException) {
                // The write goes to a StringWriter, and any IOException from it surfaces as Gson's
                // unchecked JsonIOException.
                throw JsonIOException(e)
            }
            jsonWriter.toString()
        }
    }

    /**
     * Reading binding.root here performs the lazy inflation. Each listener then carries the index
     * of its button; for example, actionButton9 gets 9.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.actionButton0.setOnClickListener(RecallTestClickListener(this, 0))
        binding.actionButton9.setOnClickListener(RecallTestClickListener(this, 9))
        binding.actionButton10.setOnClickListener(RecallTestClickListener(this, 10))
        binding.actionButton11.setOnClickListener(RecallTestClickListener(this, 11))
        binding.actionButton12.setOnClickListener(RecallTestClickListener(this, 12))
        binding.actionButton13.setOnClickListener(RecallTestClickListener(this, 13))
        binding.actionButton14.setOnClickListener(RecallTestClickListener(this, 14))
        binding.actionButton15.setOnClickListener(RecallTestClickListener(this, 15))
        binding.actionButton16.setOnClickListener(RecallTestClickListener(this, 16))
        binding.actionButton17.setOnClickListener(RecallTestClickListener(this, 17))
        binding.actionButton1.setOnClickListener(RecallTestClickListener(this, 1))
        binding.actionButton2.setOnClickListener(RecallTestClickListener(this, 2))
        binding.actionButton3.setOnClickListener(RecallTestClickListener(this, 3))
        binding.actionButton4.setOnClickListener(RecallTestClickListener(this, 4))
        binding.actionButton5.setOnClickListener(RecallTestClickListener(this, 5))
        binding.actionButton6.setOnClickListener(RecallTestClickListener(this, 6))
        binding.actionButton7.setOnClickListener(RecallTestClickListener(this, 7))
        binding.actionButton8.setOnClickListener(RecallTestClickListener(this, 8))
        // With an empty style list, the spinner gets no adapter or listener. Otherwise the first
        // entry is preselected, and the String cast throws if that entry is not a String.
        val templates = RecallUtils.notificationEnableStyle
        if (templates.isNotEmpty()) {
            this.selectedTemplate = templates.first() as String
            binding.templateSpinner.adapter = ArrayAdapter<Any?>(this, R.layout.g_, templates)
            binding.templateSpinner.onItemSelectedListener = RecallSpinnerListener(1, this, templates)
        }
    }

    /** Shows a preference group's values in the result text. */
    fun showPreferenceGroup(fileName: String) {
        binding.tvResult.text = Gson().toJson(PreferenceFactory.getInstance(this).getPreferences(fileName).all)
    }

    /**
     * Runs in lifecycleScope, so the fetch and the reminder are cancelled when the activity is
     * destroyed. uiTemplate is passed as the scene, and no launch scene is given.
     */
    fun remindNTp(uiTemplate: String) {
        lifecycleScope.launch {
            // Keeps only policies whose action has an entry in RecallFunctionSpec.specs and is not
            // "news". When none remain, randomOrNull yields null and the coroutine ends without a
            // reminder.
            val policy = ActivityUtils.recallRepository().api().fetchNotifications()
                .filter { RecallFunctionSpec.specs.containsKey(it.action) }
                .filter { it.action != "news" }
                .randomOrNull() ?: return@launch
            // A null entity also ends the coroutine without a reminder.
            val recall = MaxCRecallTestActivity.buildEntity(policy, this@MaxCRecallTestActivity) ?: return@launch
            MaxCRecallTestActivity.remind(recall, uiTemplate, null, this@MaxCRecallTestActivity)
        }
    }

    companion object {
        /**
         * Forwards to the recall notifier, always passing 0 as the fifth argument.
         */
        private fun showNotification(ctx: Context, data: RecallData, launchStyle: LaunchStyle, actionConfig: RecallFunctionSpec, mode: List<Int>) {
            ActivityUtils.recallNotifier().showRecallNotification(ctx, data, launchStyle, actionConfig, 0, mode)
        }

        /**
         * Takes the RecallAlertManager held in sInstance and alerts for the template, always
         * passing 1 and null.
         */
        @JvmStatic
        fun showRecallNotice(activity: MaxCRecallTestActivity, template: String) {
            (RecallAlertManager.sInstance.value as RecallAlertManager).alert(template, 1, null, activity)
        }

        /**
         * Exposed as a static field for Java callers.
         */
        @JvmField
        val companion = RecallTestCompanion

        /** Fires one scene as a trigger would. */
        @JvmStatic
        fun testScene(activity: MaxCRecallTestActivity, scene: String) = showRecallNotice(activity, scene)

        /**
         * Delegates entirely to RecallDispatcher; remindNTp treats a null result as nothing to
         * show.
         */
        @JvmStatic
        fun buildEntity(info: RecallProto.NotificationInfo?, activity: AppCompatActivity) = RecallDispatcher.buildEntity(info, activity)

        /**
         * Hands the caller's continuation to RecallDispatcher.remind. If that returns
         * COROUTINE_SUSPENDED, this call suspends until the dispatcher resumes the continuation;
         * otherwise its return value is the result at once.
         */
        suspend fun remind(entity: RecallContentEntity, scene: String?, launchScene: String?, activity: AppCompatActivity): Any? =
            suspendCoroutineUninterceptedOrReturn { RecallDispatcher.remind(entity, scene, launchScene, activity, it) }
    }
}
