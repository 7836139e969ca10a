/*
 * Exposes a debug launcher for the hotfix screen, which takes a View, and access to the patch
 * manager.
 */
package com.netease.gl.servicehotfix

import android.view.View

interface ServiceHotfixSdk {
    fun debugStartHotfixActivity(view: View)

    fun glPatchManager(): GlPatchManagerSdk
}
