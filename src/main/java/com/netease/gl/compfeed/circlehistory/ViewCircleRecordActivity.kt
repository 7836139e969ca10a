package com.netease.gl.compfeed.circlehistory

import android.content.Context
import android.widget.TextView
import com.netease.gl.compfeed.R

fun updateEditButton(context: Context, view: TextView, isShowSelectedModel : Boolean){
    if (isShowSelectedModel) {
        view.text = context.getString(R.string.cancel)
    } else {
        view.text = context.getString(R.string.edit)
    }
}
