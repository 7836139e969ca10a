package com.netease.gl.session.base.adapter.vh

import android.content.Context

import com.netease.gl.glbase.dialog.CommonDialog
import com.netease.gl.im.R
import com.netease.xcrash.Util

fun showChangeTeamDialog(
    context: Context?,
    s: String = Util.d(""),
    sureCallback: () -> Unit
) {
    context?.let {
        val dialog = CommonDialog(it)
        dialog.setContent(s)
        dialog.setLeftAction(Util.d("")) {
            dialog.dismiss()
        }
        dialog.setRightAction(Util.d("")) {
            sureCallback.invoke()
            dialog.dismiss()
        }
        dialog.setContentTextSize(15)
        dialog.setContentTextColor(R.color.color_333440)
        dialog.setRightTextSize(16)
        dialog.setLeftTextSize(16)
        dialog.setLeftTextColor(R.color.color_a3a0ac)
        dialog.setRightTextColor(R.color.color_4C97F0)
        dialog.show()
    }


}
