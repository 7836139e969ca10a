package com.netease.gl.compfeed.aiassistant

import android.content.Context
import java.io.Serializable

/**
 * What the AI assistant page does when the user leaves it by back: stored in the page's arguments
 * (hence Serializable) and run with the page once its own back handling has nothing left to close.
 */
interface AIBackAction : Serializable {
    fun execute(context: Context, fragment: AIAssistantFragment)
}
