/*
 * Serializable holder of nullable background, tips and title strings; any may be absent.
 */
package com.netease.gl.serviceact.bean.act.immerse

import java.io.Serializable

data class BackgroundTipsAndTitle(
    val background: String?,
    val tips: String?,
    val title: String?
) :  Serializable
