package com.welrivo.smart.alban.function.main

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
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

    fun allNodes(root: View, merged: Boolean = true): List<SemanticsNode> {
        val owners = mutableListOf<ViewRootForTest>()
        roots(root, owners)
        val out = mutableListOf<SemanticsNode>()
        owners.forEach { nodes(if (merged) it.semanticsOwner.rootSemanticsNode else it.semanticsOwner.unmergedRootSemanticsNode, out) }
        return out
    }

    /** The texts one node shows. */
    fun textsOf(node: SemanticsNode): List<String> = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    fun texts(root: View): List<String> = allNodes(root).flatMap(::textsOf)

    fun hasText(activity: Activity, text: String) = texts(activity.window.decorView).any { it == text }

    /** The screen as drawn (under @GraphicsMode(NATIVE)). */
    fun draw(activity: Activity): Bitmap {
        val root = activity.window.decorView
        return Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).also { root.draw(Canvas(it)) }
    }

    /** Window bounds of the text itself (not of the clickable around it) where it is on screen (not on a pager's other page). */
    fun bounds(activity: Activity, text: String): Rect = allNodes(activity.window.decorView, merged = false)
        .filter { text in textsOf(it) }
        .map { n -> n.boundsInWindow.let { Rect(it.left.toInt(), it.top.toInt(), it.right.toInt(), it.bottom.toInt()) } }
        .first { it.left >= 0 && it.right <= activity.window.decorView.width }

    /** Whether button art is drawn behind the label: 20dp left of it the screen differs from 40dp above that point. */
    @JvmStatic
    fun drawnOnButton(activity: Activity, label: String): Boolean {
        val screen = draw(activity)
        val box = bounds(activity, label)
        val dp = activity.resources.displayMetrics.density
        val x = box.left - (20 * dp).toInt()
        return screen.getPixel(x, box.centerY()) != screen.getPixel(x, box.centerY() - (40 * dp).toInt())
    }

    /** Whether a title bar shows its title and, in the 24dp before it, its back arrow, both in color. */
    fun titleBarIn(activity: Activity, title: String, color: Int): Boolean {
        val screen = draw(activity)
        val box = bounds(activity, title)
        val dp = activity.resources.displayMetrics.density
        val arrow = Rect(box.left - (32 * dp).toInt(), box.top, box.left - (8 * dp).toInt(), box.bottom)
        return listOf(box, arrow).all { r -> (r.left until r.right).any { x -> (r.top until r.bottom).any { y -> screen.getPixel(x, y) == color } } }
    }

    /** Taps the clickable node (merged) whose texts include text. */
    fun click(root: View, text: String) {
        val node = allNodes(root).firstOrNull { n ->
            n.config.getOrNull(SemanticsActions.OnClick) != null &&
                text in textsOf(n)
        } ?: throw AssertionError("no clickable \"$text\" in ${texts(root)}")
        node.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }
}
