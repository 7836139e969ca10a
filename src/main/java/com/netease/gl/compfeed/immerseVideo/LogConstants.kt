package com.netease.gl.compfeed.immerseVideo

import com.netease.xcrash.Util

/**
 * 任务弹窗打点用到的页面名、事件名与属性名。
 */
object LogConstants {
    @JvmField val PAGE_TYPE: String = Util.d("")
    @JvmField val TASK_ID: String = Util.d("")
    @JvmField val TASK_NAME: String = Util.d("")
    @JvmField val TO_ID: String = Util.d("")
    @JvmField val ACT_ID: String = Util.d("")
    @JvmField val DRINK_ID: String = Util.d("")
    @JvmField val PRIZE_ID: String = Util.d("")
    @JvmField val STATE_PROPERTY: String = Util.d("")
    @JvmField val GAME_SQUARE: String = Util.d("")
    @JvmField val SUCCESS_BOX_PAGE_NAME: String = Util.d("")
    @JvmField val SUCCESS_BOX_EVENT: String = Util.d("")
    @JvmField val SLEEP_TIME_PAGE_NAME: String = Util.d("")
    @JvmField val SLEEP_BOX_ACTION: String = Util.d("")
    @JvmField val LOG_ACTION_CLICK: String = Util.d("")
    @JvmField val LOG_DRINK_NAME: String = Util.d("")
}
