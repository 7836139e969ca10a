package com.netease.gl.compfeed.immerseVideo.watchTimeTask

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.glbase.ui.util.DisplayUtil
import java.util.Locale

/**
 * 观看时长任务悬浮窗：显示累计观看时长(分:秒)，点击打开活动页 actLink。
 */
class WatchTimeTaskWidgetView(context: Context) : AppCompatTextView(context) {

    var actLink: String? = null

    init {
        gravity = Gravity.CENTER
        setTextColor(Color.WHITE)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        val padding = DisplayUtil.dp2px(context, 10f)
        setPadding(padding, 0, padding, 0)
        setBackgroundColor(0x66000000)
        setOnClickListener {
            val link = actLink
            if (!TextUtils.isEmpty(link)) {
                Sdks.serviceH5Sdk.webLaunchUtil().launch(context, link)
            }
        }
    }

    /** 更新显示的累计秒数；null 时不显示时长。 */
    fun updateTime(seconds: Long?) {
        text = if (seconds == null || seconds < 0) {
            ""
        } else {
            String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60)
        }
    }
}
