/*
 * A contract for logging translation expose and click events in large scenes, with string codes
 * for scene kinds and event names.
 */
package com.netease.gl.service.runtime.bigscenes

interface BigScenesLogHelperSdk {

    fun logExposeTranslationEvent(pageId: String?, beforeType: String?, afterType: String?)

    /**
     * The click variant takes one extra option value; every argument may be null.
     */
    fun logClkTranslationEvent(pageId: String?, beforeType: String?, afterType: String?, option: String?)

    companion object {

        // Scene codes are short numeric strings, one for each scene kind.
        const val SCENES_CC_LIVE = "1"

        const val SCENES_DS_VOICE_ROOM = "2"

        const val SCENES_CLOUD_GAME = "3"

        const val SCENES_VIDEO_EDIT_SCENE = "4"

        const val EXPOSE_CCVIDEO_TRANSLATION = "expose_ccvideo_translation"

        const val CLK_CCVIDEO_TRANSLATION = "clk_ccvideo_translation"
    }
}
