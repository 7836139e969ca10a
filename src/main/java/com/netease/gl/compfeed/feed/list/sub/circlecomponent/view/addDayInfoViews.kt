/*
 * Fills the day row with an image per bitmap, or one text view of the day when none arrive.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.view

import android.graphics.Bitmap

fun CircleHeaderCountdownView.addDayInfoViews(bitmapList: List<Bitmap?>?, day: Long) {
    if (bitmapList.isNullOrEmpty()) { // 如果集合为空，使用默认样式
        mBinding.llDayInfo.addView(getTextView(day))
    } else {
        // Views are appended; existing children are not cleared here.
        bitmapList.forEach {
            if (it != null) {
                mBinding.llDayInfo.addView(getImageView(it))
            }
        }
    }
}
