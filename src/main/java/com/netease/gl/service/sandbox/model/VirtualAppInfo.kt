package com.netease.gl.service.sandbox.model

import android.content.pm.PackageInfo
import android.graphics.drawable.Drawable

/** 装在沙盒中的一个游戏：包名与安装目录, and the name, icon and package info the sandbox reads for it */
data class VirtualAppInfo(
    val packageName: String?, val path: String?,
    val name: String? = null, val icon: Drawable? = null, val packageInfo: PackageInfo? = null
)
