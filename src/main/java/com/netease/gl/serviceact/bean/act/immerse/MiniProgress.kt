/*
 * Holds a progress bar's background image and text colours, and implements Serializable for Java
 * serialization.
 */
package com.netease.gl.serviceact.bean.act.immerse

import java.io.Serializable

data class MiniProgress(
    /**
     * 进度条的背景
     */
    val backgroundImage: String?,
    /**
     * 进度desc 颜色
     */
    val descColor: String?,
    /**
     * 进度 值的颜色
     */
    val valueColor: String?
):Serializable
