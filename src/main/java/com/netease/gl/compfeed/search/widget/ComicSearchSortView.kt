package com.netease.gl.compfeed.search.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.netease.xcrash.Util

/**
 * The sort bar of the comic search tab: one label per sort type (comprehensive, hottest, latest);
 * a tap selects it and tells the listener, which reloads the results in that order.
 */
class ComicSearchSortView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /** [rankMode]: the order the search request asks for; [displayName]: the label and log value. */
    enum class SortType(val rankMode: String, val displayName: String) {
        COMPREHENSIVE(Util.d(""), Util.d("")),
        HOTTEST(Util.d(""), Util.d("")),
        LATEST(Util.d(""), Util.d(""))
    }

    private var currentSortType = SortType.COMPREHENSIVE
    private var onSortChangeListener: (() -> Unit)? = null
    private val labels = LinkedHashMap<SortType, TextView>()

    val currentSortDisplayName: String
        get() = currentSortType.displayName

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        SortType.values().forEach { type ->
            val label = TextView(context).apply {
                text = type.displayName
                gravity = Gravity.CENTER
                setOnClickListener { select(type) }
            }
            labels[type] = label
            addView(label, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
        refreshLabels()
    }

    fun setOnSortChangeListener(listener: (() -> Unit)?) {
        onSortChangeListener = listener
    }

    fun getCurrentSortType(): SortType = currentSortType

    private fun select(type: SortType) {
        if (type == currentSortType) return
        currentSortType = type
        refreshLabels()
        onSortChangeListener?.invoke()
    }

    private fun refreshLabels() {
        labels.forEach { (type, label) ->
            val selected = type == currentSortType
            label.isSelected = selected
            label.typeface = if (selected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        }
    }
}
