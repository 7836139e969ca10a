/*
 * A single selectable survey option for search: it inflates one TextView from a layout, shows the
 * option text in it and keeps the selected state in that TextView's selected flag. A click on the
 * row toggles that flag through the isOptionSelected setter, which also recolors the text and
 * reports the option and new state to an optional OnOptionChangeListener. Each member first offers
 * the call to Robust's PatchProxy and skips its own body when a patch handles it.
 */
package com.netease.gl.compfeed.search.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.compfeed.R
import com.netease.xcrash.Util
import tracking.ViewClickTracker

class SearchSurveyOptionView constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(
    context,
    attrs,
    defStyleAttr
) {

    /**
     * Setting this stores the value and shows it in the inner TextView; the getter returns the
     * stored value.
     */
    var option: String? = null
        set(value) {
            // When a loaded patch reports isSupported, the patch has handled the call and the body
            // below is skipped; every member here follows this pattern.
            if (PatchProxy.proxy(
                    arrayOf<Any?>(value),
                    this,
                    changeQuickRedirect,
                    false,
                    68166,
                    arrayOf<Class<*>>(String::class.java),
                    Void.TYPE
                ).isSupported
            ) {
                return
            }
            field = value
            textView?.text = value
        }
        get() = field

    /**
     * Backed by the TextView's selected flag, not a field: with no TextView the getter yields
     * false and the setter does nothing, not even the callback.
     */
    var isOptionSelected: Boolean
        get() {
            val result: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any?>(),
                this,
                changeQuickRedirect,
                false,
                68167,
                arrayOf<Class<*>>(),
                java.lang.Boolean.TYPE
            )
            return if (result.isSupported) {
                result.result as Boolean
            } else {
                val textView: TextView? = textView
                textView?.isSelected ?: false
            }
        }

        set(selected) {
            // Robust passes boolean arguments boxed as a Byte
            if (PatchProxy.proxy(
                    arrayOf<Any?>(if (selected) 1.toByte() else 0.toByte()),
                    this,
                    changeQuickRedirect,
                    false,
                    68169,
                    arrayOf<Class<*>>(java.lang.Boolean.TYPE),
                    Void.TYPE
                ).isSupported
            ) {
                return
            }
            val textView: TextView? = textView
            textView?.let {
                textView.isSelected = selected
                // The color comes from one of two Util.d results picked by the new state;
                // Color.parseColor throws IllegalArgumentException if that result is not a color
                // string it accepts.
                textView.setTextColor(
                    Color.parseColor(
                        if (selected) Util.d("") else Util.d("")
                    )
                )
                // Fires on every assignment, even when the state does not change, and passes the
                // current option text.
                onOptionChangeListener?.onChanged(option, selected)
            }
        }

    /**
     * Must stay declared above the init block: property initializers and init run in source order,
     * so a later initializer would reset the inflated view to null.
     */
    private var textView: TextView? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    init {
        initViews()
    }

    private fun initViews() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 68165, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        // The cast fails with ClassCastException if the layout's root is not a TextView.
        val view = LayoutInflater.from(context).inflate(
            R.layout.item_search_composite_survey_option,
            this,
            false
        ) as TextView?
        textView = view
        if (view != null) {
            addView(view)
        }
        setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Runs before the patch check, so clicks are tracked even when a patch replaces
                // the handler.
                ViewClickTracker.trackClick(view)
                if (PatchProxy.proxy(
                        arrayOf<Any?>(view),
                        this,
                        changeQuickRedirect,
                        false,
                        68170,
                        arrayOf<Class<*>>(View::class.java),
                        Void.TYPE
                    ).isSupported
                ) {
                    return
                }
                toggleOptionSelected()
            }
        })
        // Applies the unselected color at construction; the listener is still null here, so no
        // callback fires.
        isOptionSelected = false
    }

    fun toggleOptionSelected() {
        if (PatchProxy.proxy(
                arrayOf<Any?>(),
                this,
                changeQuickRedirect,
                false,
                68168,
                arrayOf<Class<*>>(),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Flips the TextView's current flag, so true becomes false, through the setter so color
        // and listener update too.
        textView?.let { isOptionSelected = !it.isSelected }
    }

    /**
     * This initializer runs after the init block, so a listener assigned during construction would
     * be cleared.
     */
    private var onOptionChangeListener: OnOptionChangeListener? = null

    fun setOnOptionChangeListener(onOptionChangeListener: OnOptionChangeListener?) {
        this.onOptionChangeListener = onOptionChangeListener
    }

    interface OnOptionChangeListener {

        fun onChanged(option: String?, isSelected: Boolean)
    }

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
