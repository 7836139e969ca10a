package com.netease.gl.serviceappwidget.custom.model

import com.netease.xcrash.Util

/**
 * 没有登陆状态下的异常
 */
class UnLoginException(val guideUrl: String?, val background: String?, val widgetId: String?, val appKey: String?, val widgetPreId: String?) :
    IllegalStateException(Util.d(""))
