/*
 * Makes a toolbar that lets touches on its empty areas fall through. onTouchEvent passes the event
 * to Toolbar's own handling only when isTouchOnVisibleChild finds a visible child under the point.
 * Otherwise it returns false, so the toolbar does not consume the touch. The hit test walks the
 * children recursively and reuses one Rect, hitRect, for every bounds lookup.
 */
package com.netease.gl.compfeed.widget

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.appcompat.R
import androidx.appcompat.widget.Toolbar
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class TouchTransparentToolbar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.toolbarStyle
) : Toolbar(context, attrs, defStyleAttr) {

    private val hitRect = Rect()

    /**
     * A visible leaf view under the point counts as a hit, whether or not it is clickable. A
     * visible ViewGroup counts if one of its descendants is hit, or if it is itself clickable or
     * focusable. Children are tested in index order, and the first hit wins.
     */
    private fun isTouchOnVisibleChild(viewGroup: ViewGroup, x: Int, y: Int): Boolean {
        val result = PatchProxy.proxy(
            arrayOf<Any>(viewGroup, x, y),
            this,
            changeQuickRedirect,
            false,
            69593,
            arrayOf<Class<*>?>(
                ViewGroup::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType
            ),
            Boolean::class.javaPrimitiveType
        )
        if (result.isSupported) {
            return result.result as Boolean
        }
        for (i in 0 until viewGroup.childCount) {
            val child = viewGroup.getChildAt(i)
            if (child.visibility != VISIBLE) {
                continue
            }
            child.getHitRect(hitRect)
            if (hitRect.contains(x, y)) {
                if (child !is ViewGroup) {
                    return true
                } else {
                    // Shifts the point into the child's coordinates before recursing. These values
                    // are read now because the recursive call overwrites the shared hitRect.
                    // Example: x=120 in a child whose left edge is 100 gives dx=20.
                    val dx = x - hitRect.left
                    val dy = y - hitRect.top
                    if (isTouchOnVisibleChild(child, dx, dy) || child.isClickable || child.isFocusable) {
                        return true
                    }
                }
            }
        }
        return false
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val result = PatchProxy.proxy(
            arrayOf<Any>(event),
            this,
            changeQuickRedirect,
            false,
            69592,
            arrayOf<Class<*>>(MotionEvent::class.java),
            Boolean::class.javaPrimitiveType
        )
        if (result.isSupported) {
            return result.result as Boolean
        }
        // Event coordinates are truncated to whole pixels, relative to this toolbar.
        return if (isTouchOnVisibleChild(this, event.x.toInt(), event.y.toInt())) {
            super.onTouchEvent(event)
        } else {
            false
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
