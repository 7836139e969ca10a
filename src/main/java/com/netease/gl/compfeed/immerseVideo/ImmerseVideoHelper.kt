package com.netease.gl.compfeed.immerseVideo

import com.netease.gl.compfeed.immerseVideo.incentiveTask.IncentiveTaskSwitchHelper
import com.netease.gl.serviceact.bean.act.immerse.ImmerseVideoAct
import java.util.concurrent.ConcurrentHashMap

/**
 * Looks up the immersive video activity of a square in [ImmerseVideoTaskCache], and holds the per-record
 * session objects that the stream's task flows share.
 */
object ImmerseVideoHelper {

    private val session = ConcurrentHashMap<String, Any>()

    @JvmStatic
    fun getInstance(): ImmerseVideoHelper = this

    /** The immersive video activity cached for the square, null when none is. */
    fun getAct(squareId: String?): ImmerseVideoAct? = ImmerseVideoTaskCache.immerseVideoTaskCache[squareId]

    /** The activity whose tasks the square's stream counts: the square's own. */
    fun getTaskAct(squareId: String?): ImmerseVideoAct? = getAct(squareId)

    /** As [getTaskAct], but in the public scene the public scene's square decides. */
    @JvmStatic
    fun getTaskActForScene(squareId: String?, isPublic: Boolean): ImmerseVideoAct? =
        getTaskAct(if (isPublic) IncentiveTaskSwitchHelper.getPublicSceneSquareId() else squareId)

    /** Objects that one task flow keeps by record id for the next step of the same flow. */
    @JvmStatic
    fun getSession(): MutableMap<String, Any> = session

    /**
     * Whether the definition choice (remembered and panel-picked definitions) may change the played url.
     * No setting of the program turns it off: the media page's definition scene alone decides.
     */
    @JvmStatic
    fun isDefinitionSwitchEnabled(): Boolean = true
}
