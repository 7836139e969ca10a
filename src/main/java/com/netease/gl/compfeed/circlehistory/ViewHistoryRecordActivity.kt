package com.netease.gl.compfeed.circlehistory

import android.content.Context
import android.widget.TextView
import com.netease.gl.compfeed.R

fun updateEditButton(context: Context, rightAction: TextView, isInEditModel: Boolean) {
    if (isInEditModel) {
        rightAction.text = context.getString(R.string.cancel)
    } else {
        rightAction.text = context.getString(com.netease.gl.compfeed.R.string.edit)
    }
}
