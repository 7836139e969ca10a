/*
 * A search bar view that inflates a data-bound layout holding an edit text, a clear area and a
 * cancel label, and hands those views to the SearchViewGroup base through overridden getters and
 * listener setters. Every method reaches the views through mBinding, so initViews must run first;
 * until it does, each getter returns null and each setter does nothing. Each method with a body
 * first offers the call to Robust's PatchProxy, and the original body is skipped when a patch
 * reports that it handled the call.
 */
package com.netease.gl.compfeed.search.widget

import android.content.Context
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.databinding.WidgetSearchU5MapViewGroupBinding

class SearchU5MapViewGroup : SearchViewGroup {
    /**
     * Stays null until initViews inflates the layout, which is why every access below uses safe
     * calls instead of failing.
     */
    var mBinding: WidgetSearchU5MapViewGroupBinding? = null

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun initViews(attrs: AttributeSet?, defStyleAttr: Int) {
        // When a patch bound through changeQuickRedirect handles this call, isSupported is true
        // and nothing below runs, so no layout is inflated and mBinding stays null.
        if (PatchProxy.proxy(
                arrayOf(attrs, defStyleAttr),
                this,
                changeQuickRedirect,
                false,
                68248,
                arrayOf(AttributeSet::class.java, Int::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }

        // Inflated with attachToRoot set to false, then attached explicitly with addView, so the
        // binding root becomes a child of this view group exactly once.
        val binding = DataBindingUtil.inflate<WidgetSearchU5MapViewGroupBinding>(
            LayoutInflater.from(context),
            R.layout.widget_search_u5_map_view_group, this, false
        )
        mBinding = binding
        addView(binding?.root)

        context?.let {
            // Reads this view's XML attributes against the SearchViewGroup styleable; a default
            // style resource of 0 means only the style attribute and the theme supply fallback
            // values.
            val ta = it.obtainStyledAttributes(attrs, R.styleable.SearchViewGroup, defStyleAttr, 0)
            if (ta != null) {
                val hint = ta.getString(R.styleable.SearchViewGroup_hint)
                val cancelText = ta.getString(R.styleable.SearchViewGroup_cancel_text)
                // A missing or empty attribute leaves the text set in the layout untouched, so
                // hint="" keeps the layout's own hint.
                if (!TextUtils.isEmpty(hint)) {
                    mBinding?.searchEt?.hint = hint
                }

                if (!TextUtils.isEmpty(cancelText)) {
                    mBinding?.cancelAction?.text = cancelText
                }
                // The TypedArray goes back to the shared pool here and must not be read after
                // this.
                ta.recycle()
            }
        }
    }

    override fun addTextChangedListener(textWatcher: TextWatcher?) {
        if (PatchProxy.proxy(
                arrayOf(textWatcher),
                this,
                changeQuickRedirect,
                false,
                68250,
                arrayOf(TextWatcher::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }

        // Watchers accumulate on the edit text; calling this twice registers two watchers, and
        // nothing here removes one.
        mBinding?.searchEt?.addTextChangedListener(textWatcher)
    }

    /**
     * These getters expose the bound views to the base class and return null before initViews has
     * inflated the layout.
     */
    override fun getSearchEditText(): EditText? {
        return mBinding?.searchEt
    }

    override fun getClearLayout(): FrameLayout? {
        return mBinding?.flClear
    }

    override fun getCancelTextView(): TextView? {
        return mBinding?.cancelAction
    }

    override fun setOnClearClickListener(onClearClickListener: OnClickListener?) {
        if (PatchProxy.proxy(
                arrayOf(onClearClickListener),
                this,
                changeQuickRedirect,
                false,
                68251,
                arrayOf(View.OnClickListener::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }

        mBinding?.flClear?.setOnClickListener(onClearClickListener)
    }

    override fun setOnCancelClickListener(onCancelClickListener: OnClickListener?) {
        if (PatchProxy.proxy(
                arrayOf(onCancelClickListener),
                this,
                changeQuickRedirect,
                false,
                68252,
                arrayOf(View.OnClickListener::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }

        mBinding?.cancelAction?.setOnClickListener(onCancelClickListener)
    }

    override fun setOnEditorActionListener(onEditorActionListener: TextView.OnEditorActionListener?) {
        if (PatchProxy.proxy(
                arrayOf(onEditorActionListener),
                this,
                changeQuickRedirect,
                false,
                68249,
                arrayOf(TextView.OnEditorActionListener::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }

        mBinding?.searchEt?.setOnEditorActionListener(onEditorActionListener)
    }

    /**
     * Unlike the XML path in initViews, a null or empty hint is applied as given and clears the
     * visible hint.
     */
    override fun setSearchHint(hint: String?) {
        if (PatchProxy.proxy(
                arrayOf(hint),
                this,
                changeQuickRedirect,
                false,
                68253,
                arrayOf(String::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }

        mBinding?.searchEt?.hint = hint
    }

    /**
     * A null or empty value is applied as given here and blanks the cancel label, whereas the XML
     * attribute is skipped when empty.
     */
    override fun setCancelText(cancelText: String?) {
        if (PatchProxy.proxy(
                arrayOf(cancelText),
                this,
                changeQuickRedirect,
                false,
                68254,
                arrayOf(String::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }

        mBinding?.cancelAction?.text = cancelText
    }
}
