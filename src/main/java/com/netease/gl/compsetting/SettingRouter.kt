/*
 * Holds one process-wide CompSettingRouter; reading router before it is assigned throws
 * UninitializedPropertyAccessException.
 */
package com.netease.gl.compsetting

object SettingRouter {
    lateinit var router: CompSettingRouter
}
