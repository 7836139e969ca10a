/*
 * Shows a QR-code import entry in a post-editor widget. The constructor sets fixed icons and wires
 * two handlers. A click on the whole view runs onQrCode, then sends a click report. The close
 * button hides the info row, shows the arrow and runs onCloseListener. setData shows the row with
 * the config's tip, and the setVisibility override sends an exposure report. Both reports carry
 * the page id found from the view's context.
 */
package com.netease.gl.compfeed.feed.post.view

import android.content.Context
import android.util.AttributeSet
import androidx.core.view.isVisible
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.servicefeed.feed.model.ImportQrCodeConfig
import com.netease.xcrash.Util

class PostImportQrCodeView : PostItemWidget {

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : super(
        context,
        attrs,
        defStyle
    ) {
        mBinding.ivIcon.setImageResource(R.drawable.ic_post_widget_d90_face_title)
        mBinding.ivWidgetIcon.setImageResource(R.drawable.ic_post_widget_d90_face)
        mBinding.tvTitle.text = Util.d("")
        setOnClickListener {
            onQrCode.invoke()
            logClick()
        }
        // 关闭
        mBinding.ivClose.setOnClickListener {
            mBinding.layoutWidgetInfo.isVisible = false
            mBinding.ivArrow.isVisible = true
            onCloseListener.invoke()
        }
    }

    /**
     * Both callbacks default to no-op lambdas, so the handlers can invoke them without a null
     * check before a caller assigns them.
     */
    var onCloseListener: () -> Unit = {}
    var onQrCode: () -> Unit = {}


    private fun getPageId(): String {
        return PageUtils.findPageId(this.context)
    }

    private fun logClick() {
        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
            Util.d(""), Util.d(""),
            getPageId()
        )
    }

    private fun logExposure() {
        // 曝光上报
        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
            Util.d(""), Util.d(""),
            getPageId()
        )
    }

    /**
     * A null config still makes the row visible, with the title set from null.
     */
    fun setData(importConfig: ImportQrCodeConfig?) {
        mBinding.layoutWidgetInfo.isVisible = true
        mBinding.tvWidgetTitle.text = importConfig?.postFeedTip
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        // The exposure report fires on every call with VISIBLE, including repeated ones, not just
        // on a change from hidden.
        if (visibility == VISIBLE) {
            logExposure()
        }
    }
}
