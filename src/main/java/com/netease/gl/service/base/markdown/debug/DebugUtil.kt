/*
 * Debug helpers for the markdown text view, all gated by the isDebug flag. setVisualizeHint
 * toggles a per-view on/off state kept in a view tag. It then either adds visualizer spans next to
 * existing AbsoluteSizeSpan and NodeTypeInfoSpan marks, or removes only those visualizer spans
 * again. A Toast reports the new state. paintTablePlace separately fills the area a table
 * occupies, taking its Paint through tablePlacePaint so a patch can replace it. Every method first
 * defers to the Robust patch proxy.
 */
package com.netease.gl.service.base.markdown.debug

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.Spannable
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.modulebase.R
import com.netease.xcrash.Util
import kotlin.Lazy

object DebugUtil {
    /**
     * Declared false, so every method below returns without drawing, tagging or touching spans;
     * changing it turns all these debug paths on together.
     */
    private val isDebug: Boolean = false

    /**
     * Fills the band from x to x + tableWidth between top and bottom, marking where a table is
     * placed.
     */
    fun paintTablePlace(canvas: Canvas, x: Float, top: Int, bottom: Int, tableWidth: Int) {
        if (PatchProxy.proxy(
                arrayOf(canvas, x, top, bottom, tableWidth),
                this,
                changeQuickRedirect,
                false,
                88319,
                arrayOf(
                    Canvas::class.java, Float::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType
                ),
                Void.TYPE
            ).isSupported
        ) return
        if (isDebug) {
            // A new Lazy is built on each call and forced at once by tablePlacePaint, so each draw
            // gets a freshly created Paint unless a patch supplies one.
            val paint = tablePlacePaint(lazy {
                val result: PatchProxyResult = PatchProxy.proxy(
                    arrayOfNulls<Any>(
                        0
                    ), null, changeQuickRedirect, true, 88326, arrayOfNulls<Class<*>>(0), Paint::class.java
                )
                if (result.isSupported) {
                    return@lazy result.result as Paint
                }
                val p = Paint()
                // The colour string comes from Util.d; Color.parseColor throws
                // IllegalArgumentException if it is not a recognised colour.
                p.color = Color.parseColor(Util.d(""))
                p.style = Paint.Style.FILL
                p
            })
            canvas.drawRect(
                x, top.toFloat(), (x + tableWidth), bottom.toFloat(), paint
            )
        }
    }

    fun setVisualizeHint(view: View) {
        if (PatchProxy.proxy(
                arrayOf(view),
                this,
                changeQuickRedirect,
                false,
                88320,
                arrayOf<Class<*>>(View::class.java),
                Void.TYPE
            ).isSupported
        ) return
        if (!isDebug || view !is TextView) return
        // The tag holds this view's current state. A missing or non-Boolean tag counts as off, so
        // the first call enables visualization.
        val enable = !((view.getTag(R.id.tag_spacing_visualizer) as? Boolean) ?: false)
        enableSpacingVisualization(view, enable)
        // Stored after applying, so the next call flips back; the tag flips even when the text is
        // not Spannable.
        view.setTag(R.id.tag_spacing_visualizer, enable)
        Toast.makeText(
            view.context,
            if (enable) Util.d("") else Util.d(""),
            Toast.LENGTH_SHORT
        )
            .show()
    }

    /**
     * Acts only on Spannable text. For any other CharSequence the toggle still flips in
     * setVisualizeHint, but nothing changes on screen.
     */
    private fun enableSpacingVisualization(textView: TextView, enable: Boolean) {
        if (PatchProxy.proxy(
                arrayOf(textView, (if (enable) 1 else 0).toByte()),
                this,
                changeQuickRedirect,
                false,
                88321,
                arrayOf<Class<*>>(TextView::class.java, java.lang.Boolean.TYPE),
                Void.TYPE
            ).isSupported
        ) return
        if (!isDebug) return
        val text = textView.text
        if (text is Spannable) {
            // Disabling removes only the visualizer spans. The AbsoluteSizeSpan and
            // NodeTypeInfoSpan marks they are built from stay in place, so visualization can be
            // enabled again later.
            if (!enable) {
                removeAllSpacingVisualizerSpan(text)
                removeAllNodeTypeVisualizerSpan(text)
            } else {
                // Visualizer spans are added alongside the source spans over the same ranges.
                replaceAbsoluteSizeSpan2SpacingVisualizerSpan(text)
                replaceNodeTypeInfoSpan2Visualization(text)
            }
        }
    }

    private fun removeAllSpacingVisualizerSpan(text: Spannable) {
        if (PatchProxy.proxy(
                arrayOf<Any>(text),
                this,
                changeQuickRedirect,
                false,
                88322,
                arrayOf<Class<*>>(Spannable::class.java),
                Void.TYPE
            ).isSupported
        ) return
        if (!isDebug) return
        val spans =
            text.getSpans<SpacingVisualizerSpan>(0, text.length, SpacingVisualizerSpan::class.java)
        for (span in spans) {
            text.removeSpan(span)
        }
    }

    private fun removeAllNodeTypeVisualizerSpan(text: Spannable) {
        if (PatchProxy.proxy(
                arrayOf<Any>(text),
                this,
                changeQuickRedirect,
                false,
                88324,
                arrayOf<Class<*>>(Spannable::class.java),
                Void.TYPE
            ).isSupported
        ) return
        if (!isDebug) return
        val spans = text.getSpans<NodeTypeInfoVisualizerSpan>(
            0,
            text.length,
            NodeTypeInfoVisualizerSpan::class.java
        )
        for (span in spans) {
            text.removeSpan(span)
        }
    }

    private fun replaceAbsoluteSizeSpan2SpacingVisualizerSpan(text: Spannable) {
        if (PatchProxy.proxy(
                arrayOf<Any>(text),
                this,
                changeQuickRedirect,
                false,
                88323,
                arrayOf<Class<*>>(Spannable::class.java),
                Void.TYPE
            ).isSupported
        ) return
        if (!isDebug) return
        val spans = text.getSpans<AbsoluteSizeSpan>(0, text.length, AbsoluteSizeSpan::class.java)
        for (span in spans) {
            val start = text.getSpanStart(span)
            val end = text.getSpanEnd(span)
            val spaceHeight = span.size
            // Only single-character AbsoluteSizeSpans count as spacing markers. For example, a
            // span on [10, 11) with size 32 gets SpacingVisualizerSpan(32), while longer sized
            // runs are skipped.
            if (end - start != 1 || start < 0 || start >= text.length) continue
            val newSpan = SpacingVisualizerSpan(spaceHeight)
            text.setSpan(newSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    private fun replaceNodeTypeInfoSpan2Visualization(text: Spannable) {
        if (PatchProxy.proxy(
                arrayOf<Any>(text),
                this,
                changeQuickRedirect,
                false,
                88325,
                arrayOf<Class<*>>(Spannable::class.java),
                Void.TYPE
            ).isSupported
        ) return
        if (!isDebug) return
        val spans = text.getSpans(0, text.length, NodeTypeInfoSpan::class.java)
        // The array is reversed before numbering, so index 0 goes to the last span getSpans
        // returned.
        spans.reverse()
        var index = 0
        for (span in spans) {
            val start = text.getSpanStart(span)
            val end = text.getSpanEnd(span)
            val newSpan = NodeTypeInfoVisualizerSpan(index++, span.fromNodeType, span.toNodeType)
            text.setSpan(newSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    /**
     * Returns a Paint from the patch when one handles the call; otherwise it forces the lazy
     * value.
     */
    private fun tablePlacePaint(paint: Lazy<Paint>): Paint {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf(paint),
            null,
            changeQuickRedirect,
            true,
            88327,
            arrayOf(Lazy::class.java),
            Paint::class.java
        )
        if (result.isSupported) {
            return result.result as Paint
        }
        return paint.value
    }

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
