/*
 * Lists the theme colours, each of whose value equals its own name.
 */
package com.netease.gl.selfv2.config

import androidx.annotation.Keep

/**
 * 主题色
 */
@Keep
enum class ThemeColor(val value: String) {
    WHITE("WHITE"), BLACK("BLACK")
}
