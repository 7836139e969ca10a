package com.netease.gl.serviceh5.jssdk

/**
 * One page document of a web view as a peer of native messages: it says whether it is live, which
 * document it is, and takes the messages posted to it.
 */
interface JsDocumentAdapter {

    fun isActive(): Boolean

    fun getDocumentId(): String?

    fun acceptsMessage(payload: String?): Boolean

    fun postMessage(payload: String?): Boolean

    fun invalidate(reason: String?)

    /** What the document tells its owner; the owner decides what to do with it. */
    interface JsDocumentListener
}
