package com.netease.gl.serviceskin

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import skinwidget.BackgroundTintHelper
import skinwidget.Skinnable

open class SkinCompatRecyclerView: androidx.recyclerview.widget.RecyclerView, Skinnable {

    private val mBackgroundTintHelper: BackgroundTintHelper = BackgroundTintHelper(this)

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
