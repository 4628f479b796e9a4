package com.welrivo.smart.alban.function.main

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Reads and taps a Compose screen through its semantics tree (no compose ui-test on the classpath). */
object ComposeNodes {
    fun idle(ms: Long = 100) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun roots(view: View, out: MutableList<ViewRootForTest>) {
        if (view is ViewRootForTest) out.add(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) roots(view.getChildAt(i), out)
    }

    private fun nodes(node: SemanticsNode, out: MutableList<SemanticsNode>) {
        out.add(node)
        node.children.forEach { nodes(it, out) }
    }

    fun allNodes(root: View): List<SemanticsNode> {
        val owners = mutableListOf<ViewRootForTest>()
        roots(root, owners)
        val out = mutableListOf<SemanticsNode>()
        owners.forEach { nodes(it.semanticsOwner.rootSemanticsNode, out) }
        return out
    }

    fun texts(root: View): List<String> =
        allNodes(root).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    fun hasText(activity: Activity, text: String) = texts(activity.window.decorView).any { it == text }

    /** Taps the clickable node (merged) whose texts include text. */
    fun click(root: View, text: String) {
        val node = allNodes(root).firstOrNull { n ->
            n.config.getOrNull(SemanticsActions.OnClick) != null &&
                n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text }
        } ?: throw AssertionError("no clickable \"$text\" in ${texts(root)}")
        node.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }
}
