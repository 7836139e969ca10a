/*
 * A constraint-layout Group that applies none of its layout features to the views it references,
 * but sets a typeface on each referenced TextView once it is attached to a window. The font path
 * comes from the fg_font attribute. The cached font is used if present; otherwise the font loads
 * in a coroutine on the view tree's lifecycle scope or, when there is no lifecycle owner, through
 * an Rx subscription that is disposed on detach. updateFont records each TextView's hash code, so
 * a view is styled at most once per FontGroup.
 */
package com.netease.gl.compfeed.creation.catalog.u5party.view

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks

import io.reactivex.disposables.Disposable

import java.util.HashSet

import kotlinx.coroutines.launch

class FontGroup @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    Group(context, attrs) {
    /**
     * Read once from XML in init; a null or blank value turns font loading off.
     */
    private var fontPath: String?
    private val hasSet = HashSet<Int>()

    private var disposable: Disposable? = null
    private fun updateFont(typeface: Typeface?) {
        for (view in getViews()) {
            val textView = view as? TextView ?: continue
            // Tracked by hash code rather than by reference, so a view already styled is skipped
            // even if a later load brings a different typeface.
            if (hasSet.contains(textView.hashCode())) {
                continue
            }
            hasSet.add(textView.hashCode())
            textView.setTypeface(typeface)
        }
    }

    init {
        val array =
            context.obtainStyledAttributes(attrs, R.styleable.FontGroup, 0, 0)
        fontPath = array.getString(R.styleable.FontGroup_fg_font)
        array.recycle()
    }

    /**
     * These empty overrides stop the base Group from applying its layout features, such as
     * visibility, to the referenced views.
     */
    override fun applyLayoutFeatures() {}
    override fun applyLayoutFeatures(container: ConstraintLayout?) {}
    /**
     * Returns an empty array when the parent is not a ConstraintLayout or the base lookup gives
     * null, so updateFont can loop without null checks.
     */
    fun getViews(): Array<View?> {
        val container = parent as? ConstraintLayout
        return if (null != container) {
            super.getViews(container) ?: arrayOfNulls(0)
        } else {
            arrayOfNulls(0)
        }
    }

    override fun getViews(container: ConstraintLayout): Array<View?> {
        return super.getViews(container)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        fontPath?.takeUnless { it.isBlank() }?.let {
            val path = it
            Sdks.serviceAssetsSdk.font().getCachedFont(path)
                ?.let {
                    updateFont(it)
                } ?: run {
                // The return inside this block leaves onAttachedToWindow, so the Rx fallback below
                // runs only when no lifecycle owner is found; the coroutine follows the owner's
                // lifecycle, not this view's detach.
                findViewTreeLifecycleOwner()?.lifecycleScope?.run {
                    launch {
                        val typeface =
                        Sdks.serviceAssetsSdk.font().loadPathFontKWithKey(path)
                        updateFont(typeface)
                    }
                    return
                }
                disposable = Sdks.serviceAssetsSdk.font().loadPathFontRxWithKey(path) { typeface  ->
                    updateFont(typeface)
                }
            }
        }

    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Only a live Rx subscription is disposed here; a coroutine load started in
        // onAttachedToWindow is not cancelled on detach.
        if (null != disposable && !disposable!!.isDisposed) {
            disposable?.dispose()
            disposable = null
        }
    }
}
