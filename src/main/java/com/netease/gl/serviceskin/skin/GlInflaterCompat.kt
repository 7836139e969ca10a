/*
 * A shared check that treats a context as a plugin when PluginChecker reports a plugin or the
 * plugin manager; a null context never counts.
 */
package com.netease.gl.serviceskin.skin

import android.content.Context

import com.netease.gl.plugin.base.PluginChecker

interface GlInflaterCompat {

    fun isPlugin(context: Context?): Boolean {
        return context != null && (PluginChecker.isPlugin(context) || PluginChecker.isPluginManager(context))
    }
}
