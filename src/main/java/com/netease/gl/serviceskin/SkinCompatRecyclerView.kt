/*
 * Makes a RecyclerView follow skin changes through a background helper. The constructor loads
 * background attributes, setBackgroundResource passes each new id to the helper, and applySkin
 * reapplies the background.
 */
package com.netease.gl.serviceskin

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import skin.support.widget.SkinCompatBackgroundHelper
import skin.support.widget.SkinCompatSupportable

open class SkinCompatRecyclerView: androidx.recyclerview.widget.RecyclerView, SkinCompatSupportable {

    /**
     * An override called from within the super constructor would see this field still null, and
     * the safe calls below tolerate that.
     */
    private val mBackgroundTintHelper: SkinCompatBackgroundHelper = SkinCompatBackgroundHelper(this)

    /**
     * Generates the one-, two- and three-argument constructors that Java callers and layout
     * inflation use.
     */
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : super(context, attrs, defStyle) {
        mBackgroundTintHelper.loadFromAttributes(attrs, defStyle)
    }

    override fun setBackgroundResource(resid: Int) {
        super.setBackgroundResource(resid)
        mBackgroundTintHelper?.onSetBackgroundResource(resid)
    }

    override fun applySkin() {
        mBackgroundTintHelper?.applySkin()
    }
}
