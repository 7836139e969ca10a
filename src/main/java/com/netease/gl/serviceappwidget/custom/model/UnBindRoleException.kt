package com.netease.gl.serviceappwidget.custom.model

import com.netease.xcrash.Util

/**
 * 没有绑定角色的状态异常
 */
class UnBindRoleException(val guideUrl: String?, val background: String?, val widgetId: String?, val appKey: String?, val widgetPreId: String?) : IllegalStateException(Util.d(""))
