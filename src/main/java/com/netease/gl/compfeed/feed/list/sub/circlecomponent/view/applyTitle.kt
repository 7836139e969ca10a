/*
 * Shows the countdown title either as an image sized to the given width or, as a fallback, as
 * plain text.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.view

import android.graphics.Bitmap
import android.view.View
import com.netease.xcrash.Util

fun CircleHeaderCountdownView.applyTitle(width: Int, bitmap: Bitmap?, titleText: String) {
    val title = titleText.replace(Util.d(""), "")
    // 有可能bitmap已经加载完了但是width为0
    if (width == 0 || bitmap == null) { // 数据为空，使用默认样式
        mBinding.ivTitle.visibility = View.GONE
        mBinding.tvCountdownTitle.visibility = View.VISIBLE
        mBinding.tvCountdownTitle.text = title
    } else {
        mBinding.ivTitle.visibility = View.VISIBLE
        mBinding.tvCountdownTitle.visibility = View.GONE
        // Layout width is in pixels and is written straight into the image view's params.
        mBinding.ivTitle.layoutParams.width = width
        mBinding.ivTitle.setImageBitmap(bitmap)
    }
}
