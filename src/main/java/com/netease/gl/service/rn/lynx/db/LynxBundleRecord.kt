package com.netease.gl.service.rn.lynx.db

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 一个已下载的 Lynx 页面包：bundleName 为其 url 的 md5，lastActiveTime 为最近使用的时间（久未使用的包会被清理）
 */
@Entity(tableName = "lynx_bundle_record")
class LynxBundleRecord {
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0

    var bundleName: String? = null

    var bundleUrl: String? = null

    var lastActiveTime: Long = 0
}
