package com.netease.gl.business.home.privateteammessage.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

class PrivateTeamRecyclerView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0) : RecyclerView(context, attributeSet, defStyle) {
    // An exact height is measured as an upper bound so the list can wrap its content.
    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        val heightMode = MeasureSpec.getMode(heightSpec)
        val heightSize = MeasureSpec.getSize(heightSpec)
        if (heightMode == MeasureSpec.EXACTLY) {
            super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.AT_MOST))
        } else {
            super.onMeasure(widthSpec, heightSpec)
        }
    }
}
