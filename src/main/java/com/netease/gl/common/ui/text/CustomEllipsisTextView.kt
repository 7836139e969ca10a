/*
 * An emoji-capable text view that takes part in skin switching and shortens its own text after
 * each measure pass. The background and text skin helpers read the XML attributes in init, and
 * applySkin re-applies them. Each background, compound drawable and text appearance setter calls
 * the superclass first and then tells the matching helper, so a later skin switch can re-apply
 * that resource. onMeasure lets the superclass measure first and then hands the view to
 * EllipsisHelper.doOmit, which may replace the text.
 */
package com.netease.gl.common.ui.text

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.DrawableRes
import androidx.emoji.widget.EmojiAppCompatTextView
import skin.support.widget.SkinCompatBackgroundHelper
import skin.support.widget.SkinCompatSupportable
import skin.support.widget.SkinCompatTextHelper

class CustomEllipsisTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    EmojiAppCompatTextView(context, attrs), SkinCompatSupportable {

    // Nullable because the super constructor may call the overridden setters before these are set
    private val mBackgroundTintHelper: SkinCompatBackgroundHelper? = SkinCompatBackgroundHelper(this)

    /**
     * Assigned in init after the background helper has loaded its attributes, so both helpers read
     * the same attrs and defStyleAttr.
     */
    private val mTextHelper: SkinCompatTextHelper?

    init {
        mBackgroundTintHelper?.loadFromAttributes(attrs, defStyleAttr)
        mTextHelper = SkinCompatTextHelper.create(this)
        mTextHelper?.loadFromAttributes(attrs, defStyleAttr)
    }

    /**
     * Re-applies the resources the helpers recorded from attributes and later setter calls.
     */
    override fun applySkin() {
        mBackgroundTintHelper?.applySkin()
        mTextHelper?.applySkin()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Runs after super.onMeasure so that lineCount and measuredWidth reflect this pass; the
        // helper reads both when deciding whether and how to cut the text.
        EllipsisHelper.doOmit(this)
    }

    override fun setBackgroundResource(@DrawableRes resId: Int) {
        super.setBackgroundResource(resId)
        mBackgroundTintHelper?.onSetBackgroundResource(resId)
    }

    override fun setCompoundDrawablesRelativeWithIntrinsicBounds(
        @DrawableRes start: Int,
        @DrawableRes top: Int,
        @DrawableRes end: Int,
        @DrawableRes bottom: Int
    ) {
        super.setCompoundDrawablesRelativeWithIntrinsicBounds(start, top, end, bottom)
        mTextHelper?.onSetCompoundDrawablesRelativeWithIntrinsicBounds(start, top, end, bottom)
    }

    override fun setCompoundDrawablesWithIntrinsicBounds(
        @DrawableRes left: Int,
        @DrawableRes top: Int,
        @DrawableRes right: Int,
        @DrawableRes bottom: Int
    ) {
        super.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom)
        mTextHelper?.onSetCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom)
    }

    override fun setTextAppearance(resId: Int) {
        // Routes the one-argument overload through the two-argument one, so the text helper is
        // notified on a single path.
        setTextAppearance(context, resId)
    }

    override fun setTextAppearance(context: Context, resId: Int) {
        super.setTextAppearance(context, resId)
        mTextHelper?.onSetTextAppearance(context, resId)
    }
}
