package com.netease.gl

import com.netease.gl.app.Sdks
import com.netease.gl.compfeed.aiassistant.AiAssistantManager

/**
 * Short paths to the program's services: the AI assistant's entry on the message page, and the
 * game (square) the user has selected.
 */
object GL {

    object ImEntry {
        fun setShowing(showing: Boolean) = AiAssistantManager.setChatVisible(showing)
    }

    object AiAssistant {
        fun imEntry(): ImEntry = ImEntry
    }

    object GameManager {
        fun getSelectedAppId(): String? = Sdks.serviceFeedSdk.squareCache().getLastGameSquareId()
    }

    object Game {
        fun gameManager(): GameManager = GameManager
    }

    @JvmStatic
    fun aiAssistant(): AiAssistant = AiAssistant

    @JvmStatic
    fun game(): Game = Game
}
