/*
 * Image view that registers itself with the grey-mode service as soon as it is constructed.
 */
package com.netease.gl.compfeed.circle.view

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.appcompat.widget.AppCompatImageView

import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.glbase.grey.IGreyItem

class SquareHeaderBgView @JvmOverloads constructor(
    context: Context, attr: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attr, defStyleAttr), IGreyItem {

    init {
        Sdks.serviceGreymodeSdk.makeGrey(this)
    }

    /**
     * Grey mode applies to this image view itself.
     */
    override fun getGreyView(): View {
        return this
    }
}
