/*
 * A skinnable EllipsisTextView that keeps a background-tint helper and a text helper in step with
 * the resources set on the view, so that applySkin can reapply them when the skin changes. Each
 * overridden setter first passes its arguments to PatchProxy. Only when the redirect does not
 * report the call as supported does the setter run the superclass method and then forward the same
 * ids to the matching helper. Both helpers read the XML attributes once, in init.
 */
package com.netease.gl.serviceskin.skin

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.DrawableRes
import skinhelper.BackgroundTintHelper
import skinhelper.Skinnable
import skinhelper.TextHelper
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.ui.widget.supportEmojiTextView.EllipsisTextView

class SkinEllipsisTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0):
    EllipsisTextView(context, attrs, defStyleAttr), Skinnable {

    // Overrides can run from the superclass constructor before these are set, hence the safe calls below.
    private val mBackgroundTintHelper = BackgroundTintHelper(this)
    private val mTextHelper: TextHelper

    /**
     * The background helper is built in its property initializer and loads its attributes first.
     * The text helper is then created and loaded, so both see the same attrs and defStyleAttr.
     */
    init {
        mBackgroundTintHelper.loadAttributes(attrs, defStyleAttr)
        mTextHelper = TextHelper.create(this)
        mTextHelper.loadAttributes(attrs, defStyleAttr)
    }

    override fun applySkin() {
        // The background is reapplied before the text. The whole body is skipped when the patch
        // redirect reports the call as supported.
        if (!PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 110109, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            mBackgroundTintHelper?.applySkin()
            mTextHelper?.applySkin()
        }
    }

    override fun setBackgroundResource(@DrawableRes resId: Int) {
        val argv = arrayOf<Any>(resId)
        val clazzArr = arrayOf<Class<*>>(Integer.TYPE)
        if (!PatchProxy.proxy(argv, this, changeQuickRedirect, false, 110110, clazzArr, Void.TYPE).isSupported) {
            // The superclass applies the resource first, and the helper then receives the same id,
            // so that a later applySkin can reapply it.
            super.setBackgroundResource(resId)
            mBackgroundTintHelper?.setBackgroundResource(resId)
        }
    }

    override fun setCompoundDrawablesRelativeWithIntrinsicBounds(@DrawableRes start: Int, @DrawableRes top: Int, @DrawableRes end: Int, @DrawableRes bottom: Int) {
        val argv = arrayOf<Any>(start, top, end, bottom)
        val clazzArr = arrayOf<Class<*>>(Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE)
        if (!PatchProxy.proxy(argv, this, changeQuickRedirect, false, 110113, clazzArr, Void.TYPE).isSupported) {
            // The relative and absolute compound-drawable setters each forward to their own helper
            // method. Start and end are not converted into left and right here.
            super.setCompoundDrawablesRelativeWithIntrinsicBounds(start, top, end, bottom)
            mTextHelper?.setCompoundDrawablesRelativeWithIntrinsicBounds(start, top, end, bottom)
        }
    }

    override fun setCompoundDrawablesWithIntrinsicBounds(@DrawableRes left: Int, @DrawableRes top: Int, @DrawableRes right: Int, @DrawableRes bottom: Int) {
        val argv = arrayOf<Any>(left, top, right, bottom)
        val clazzArr = arrayOf<Class<*>>(Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE)
        if (!PatchProxy.proxy(argv, this, changeQuickRedirect, false, 110114, clazzArr, Void.TYPE).isSupported) {
            super.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom)
            mTextHelper?.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom)
        }
    }

    override fun setTextAppearance(resId: Int) {
        val argv0 = arrayOf<Any>(resId)
        val clazzArr = arrayOf<Class<*>>(Integer.TYPE)
        if (!PatchProxy.proxy(argv0, this, changeQuickRedirect, false, 110111, clazzArr, Void.TYPE).isSupported) {
            // This overload delegates to the two-argument one with the view's own context, so the
            // helper is updated in one place. Both overloads run a PatchProxy check, so a single
            // call can pass through two checks.
            setTextAppearance(context, resId)
        }
    }

    override fun setTextAppearance(context: Context, resId: Int) {
        val argv0 = arrayOf<Any>(context, resId)
        val clazzArr = arrayOf<Class<*>>(Context::class.java, Integer.TYPE)
        if (!PatchProxy.proxy(argv0, this, changeQuickRedirect, false, 110112, clazzArr, Void.TYPE).isSupported) {
            super.setTextAppearance(context, resId)
            mTextHelper?.setTextAppearance(context, resId)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
