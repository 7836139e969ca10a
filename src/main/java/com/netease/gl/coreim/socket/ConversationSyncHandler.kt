/*
 * Every packet routed here triggers a conversation sync on the conversation service, and the JSON
 * payload is never read.
 */
package com.netease.gl.coreim.socket

import eh.JsonHandler
import org.json.JSONObject
import yq.AppConfigCenter

class ConversationSyncHandler internal constructor() : JsonHandler {
    override fun handle(json: JSONObject) {
        AppConfigCenter.services().conversationService().syncConversations()
    }
}
