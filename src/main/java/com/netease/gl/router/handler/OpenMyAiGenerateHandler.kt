/*
 * Opens the feed SDK's my-AI-generation screen for action type 138, and gives the auth-supporting
 * base handler a login scene value through loginSceneType.
 */
package com.netease.gl.router.handler

import android.app.Activity
import android.content.Context

import com.netease.gl.app.Sdks
import com.netease.gl.router.GlRouterParams
import com.netease.gl.router.SupportAuthRouterHandler

class OpenMyAiGenerateHandler : SupportAuthRouterHandler() {

    override fun actionType(): Int {
        return 138
    }

    override fun loginSceneType(params: GlRouterParams): Int {
        return 3
    }

    override fun handleInternal(context: Context, params: GlRouterParams) {
        // The feed SDK call needs an Activity, so a non-Activity context ends handling with no
        // feedback.
        val activity = context as? Activity ?: return
        Sdks.compFeedSdk.startMyAIGenerationActivity(activity)
    }
}
