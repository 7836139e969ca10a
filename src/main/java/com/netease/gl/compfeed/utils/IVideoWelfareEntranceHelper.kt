package com.netease.gl.compfeed.utils

import android.content.Context
import com.netease.gl.serviceim.business.game.model.RoleEntity

/** Opens a circle's welfare video stream. */
interface IVideoWelfareEntranceHelper {
    fun checkGoToVideoStreamBySquareId(squareId: String?): Boolean

    fun checkAndGotoVideoStreamBySquareId(context: Context?, squareId: String?, pageId: String?, onNoGo: () -> Unit)

    fun goToVideoStreamAndShowTaskBySquareId(context: Context?, squareId: String?, roleEntity: RoleEntity?, pageId: String?)

    fun goToVideoStreamBySquareId(context: Context?, squareId: String?, roleEntity: RoleEntity?, pageId: String?)
}
