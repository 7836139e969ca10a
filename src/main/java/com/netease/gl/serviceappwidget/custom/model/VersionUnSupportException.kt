package com.netease.gl.serviceappwidget.custom.model

/**
 * 当前版本不适合
 */
class VersionUnSupportException(msg: String, val background: String?) : IllegalStateException(msg)
