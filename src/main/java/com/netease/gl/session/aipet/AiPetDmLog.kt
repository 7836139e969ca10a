/*
 * Sends tracking events for taps and message exposures on the pet chat page. Click events share
 * one private builder, which attaches the square id and pet uid taken from the bot currently held
 * by AiPetData. Those ids stay null until a bot has been loaded. Each public click method supplies
 * only a click type, the content and an optional content type.
 */
package com.netease.gl.session.aipet

import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.servicelog.interfaces.IEventTracker
import com.netease.xcrash.Util

object AiPetDmLog {

    private fun clkChattingPetPage(pageId: String?, clickType: String, clickContent: String?, contentType: String? = null) {
        val properties = IEventTracker.MapBuilder().apply {
            put(Util.d(""), pageId)
            put(Util.d(""), clickContent)
            put(Util.d(""), getSquareId())
            put(Util.d(""), clickType)
            put(Util.d(""), getPetUid())
            // The content-type key is added only when a value is given; the two button events pass
            // none.
            if (contentType.isNullOrEmpty().not()) {
                put(Util.d(""), contentType)
            }
        }
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), properties.build())
    }

    fun clkMonologue(pageId: String, urlContent: String?) {
        clkChattingPetPage(pageId, Util.d(""), urlContent, Util.d(""))
    }

    fun clkRandomTopicContent(pageId: String?, content: String?) {
        clkChattingPetPage(pageId, Util.d(""), content, Util.d(""))
    }
    
    fun clkRecommendContent(pageId: String?, content: String?) {
        clkChattingPetPage(pageId, Util.d(""), content, Util.d(""))
    }

    fun clkButtonMonologue(pageId: String, buttonContent: String?) {
        clkChattingPetPage(pageId, Util.d(""), buttonContent)
    }

    fun clkButtonTopic(pageId: String, buttonContent: String?) {
        clkChattingPetPage(pageId, Util.d(""), buttonContent)
    }

    /**
     * Exposure events leave out the bot ids and hand every argument to the builder unchanged.
     */
    fun expChattingPetMsg(pageId: String?, content: String?, contentType: String?, sendType: String?, sessionType: String?) {
        val properties = IEventTracker.MapBuilder().apply {
            put(Util.d(""), contentType)
            put(Util.d(""), content)
            put(Util.d(""), sendType)
            put(Util.d(""), sessionType)
            put(Util.d(""), pageId)
        }
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), properties.build())
    }

    /**
     * Null while no bot is loaded, because it reads the current value of chatBotLD.
     */
    fun getPetUid(): String? {
        return AiPetData.getChatBotModel()?.uid
    }

    fun getSquareId(): String? {
        return AiPetData.getChatBotModel()?.squareId
    }
}
