package com.netease.gl.mkey.core

import android.content.Context

/**
 * Keeps the time the privacy terms were last updated, so the key asks for consent again.
 */
interface IUpdatePrivacyHelper {
    fun setPrivacyUpdateTime(context: Context?, updateTime: Long?)
}
