package com.netease.gl.serviceskin.skin.inflater

import android.content.Context
import android.util.AttributeSet

import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes

import com.netease.gl.glbase.ui.widget.supportEmojiTextView.EllipsisTextView

import mi.BackgroundTintHelper
import mi.Skinnable
import mi.TextHelper

class SkinEllipsisTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : EllipsisTextView(context, attrs, defStyleAttr), Skinnable {

    private val mBackgroundTintHelper = BackgroundTintHelper(this)
    private val mTextHelper: TextHelper?

    init {
        mBackgroundTintHelper.loadAttrs(attrs, defStyleAttr)
        mTextHelper = TextHelper.create(this)
        mTextHelper.loadAttrs(attrs, defStyleAttr)
    }

    override fun applySkin() {
        mBackgroundTintHelper?.applySkin()
        mTextHelper?.applySkin()
    }

    override fun setBackgroundResource(@DrawableRes resId: Int) {
        super.setBackgroundResource(resId)
        mBackgroundTintHelper?.onBackgroundResourceChanged(resId)
    }

    override fun setTextAppearance(@StyleRes resId: Int) {
        setTextAppearance(context, resId)
    }

    override fun setTextAppearance(context: Context, @StyleRes resId: Int) {
        super.setTextAppearance(context, resId)

        mTextHelper?.onTextAppearanceChanged(context, resId)
    }

    override fun setCompoundDrawablesRelativeWithIntrinsicBounds(
        @DrawableRes start: Int,
        @DrawableRes top: Int,
        @DrawableRes end: Int,
        @DrawableRes bottom: Int
    ) {
        super.setCompoundDrawablesRelativeWithIntrinsicBounds(start, top, end, bottom)

        mTextHelper?.onCompoundDrawablesRelativeChanged(start, top, end, bottom)
    }

    override fun setCompoundDrawablesWithIntrinsicBounds(
        @DrawableRes left: Int,
        @DrawableRes top: Int,
        @DrawableRes right: Int,
        @DrawableRes bottom: Int
    ) {
        super.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom)
        mTextHelper?.onCompoundDrawablesChanged(left, top, right, bottom)
    }
    
}
