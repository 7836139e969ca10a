/*
 * A skin-aware CallbackFixEmotionTextView. Two helpers read background and text attributes during
 * init. Each setter override first lets the superclass apply the change, then gives the same
 * resource ids to the matching helper. applySkin replays the background helper and then the text
 * helper, so a skin switch reapplies the latest resources.
 */
package com.netease.gl.serviceskin.skin

import android.content.Context
import android.util.AttributeSet

import androidx.annotation.DrawableRes

import skinhelper.SkinBackgroundHelper
import skinhelper.SkinSupportable
import skinhelper.SkinTextHelper

import com.netease.gl.emoji.util.CallbackFixEmotionTextView

/**
 * 支持换肤的 CallbackFixEmotionTextView
 */
class SkinCallbackFixEmotionTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CallbackFixEmotionTextView(context, attrs, defStyleAttr), SkinSupportable {

    /**
     * These fields are null on the JVM until init runs, so the safe calls skip any setter reached
     * from the superclass constructor.
     */
    private val mBackgroundTintHelper: SkinBackgroundHelper?
    private val mTextHelper: SkinTextHelper?
    
    init {
        //初始化参数
        mBackgroundTintHelper = SkinBackgroundHelper(this).apply {
            loadFromAttributes(attrs, defStyleAttr)
        }
        mTextHelper = SkinTextHelper.create(this).apply {
            loadFromAttributes(attrs, defStyleAttr)
        }
    }

    /**
     * Background first, then text; each helper reapplies only what it has recorded.
     */
    override fun applySkin() {
        mBackgroundTintHelper?.applySkin()
        mTextHelper?.applySkin()
    }

    override fun setBackgroundResource(@DrawableRes resid: Int) {
        super.setBackgroundResource(resid)
        // The id is recorded after the superclass sets the background, so the helper can reload it
        // by id on a skin change.
        mBackgroundTintHelper?.onSetBackgroundResource(resid)
    }

    /**
     * Forwards to the two-argument override, so the text helper is notified for either form.
     */
    override fun setTextAppearance(resId: Int) {
        setTextAppearance(context, resId)
    }

    override fun setTextAppearance(context: Context?, resId: Int) {
        super.setTextAppearance(context, resId)

        mTextHelper?.onSetTextAppearance(context,resId)
    }

    override fun setCompoundDrawablesRelativeWithIntrinsicBounds(
        @DrawableRes start: Int,
        @DrawableRes top: Int,
        @DrawableRes end: Int,
        @DrawableRes bottom: Int
    ) {
        super.setCompoundDrawablesRelativeWithIntrinsicBounds(start, top, end, bottom)
        // The helper receives the raw ids rather than the drawables, so a later applySkin can
        // resolve them again from the new skin.
        mTextHelper?.onSetCompoundDrawablesRelativeWithIntrinsicBounds(start, top, end, bottom)
    }

    override fun setCompoundDrawablesWithIntrinsicBounds(
        @DrawableRes start: Int,
        @DrawableRes top: Int,
        @DrawableRes end: Int,
        @DrawableRes bottom: Int
    ) {
        super.setCompoundDrawablesWithIntrinsicBounds(start, top, end, bottom)
        // Follows the same order as the relative variant: the superclass applies the drawables
        // first, then the helper records the ids.
        mTextHelper?.onSetCompoundDrawablesWithIntrinsicBounds(start, top, end, bottom)
    }
}
