package com.netease.gl.service.sandbox.model

/** 装在沙盒中的一个游戏：包名与安装目录 */
data class VirtualAppInfo(val packageName: String?, val path: String?)
