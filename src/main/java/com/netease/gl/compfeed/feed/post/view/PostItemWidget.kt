/*
 * Base layout for post-editor widgets. It inflates the shared item layout into itself, exposes the
 * binding to subclasses, and tracks an enabled flag with an optional disable message.
 */
package com.netease.gl.compfeed.feed.post.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.netease.gl.compfeed.databinding.ViewPostFeedItemWidgetBinding

open class PostItemWidget : ConstraintLayout {

    var disableMessage: String? = null

    var enableStatus: Boolean = false

    @JvmOverloads
    constructor(context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0) : super(context, attributeSet, defStyle) {
        // Assigned in the constructor so the non-null val is ready before subclass constructor
        // bodies, which run afterwards, use it.
        mBinding = ViewPostFeedItemWidgetBinding.inflate(layoutInflater, this, true)

        // Widgets start enabled, overriding the field's false initializer.
        enableStatus = true
    }

    private val layoutInflater: LayoutInflater by lazy {
        LayoutInflater.from(context)
    }

    val mBinding: ViewPostFeedItemWidgetBinding

    /*
    * 设置控件可用与不可用状态*/
    fun setWidgetEnable(enable: Boolean, disableMessage: String? = null) {
        // Only the opacity changes here, halved when disabled. Click listeners stay attached.
        if (enable) {
            alpha = 1.0f
        } else {
            alpha = 0.5f
        }
        enableStatus = enable
        // Overwritten on every call, so enabling with no message clears any earlier one to null.
        this.disableMessage = disableMessage
    }
}
