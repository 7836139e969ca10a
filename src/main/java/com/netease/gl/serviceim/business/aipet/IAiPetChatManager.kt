package com.netease.gl.serviceim.business.aipet


/**
 * Implemented by AIPetChatManager.
 */
interface IAiPetChatManager {

}
