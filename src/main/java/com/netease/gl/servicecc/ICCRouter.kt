/*
 * Declares page routing for CC live: the list fragment, list pages, live rooms opened through
 * several launchCCLiveRoom overloads, entry animations on image views, and live-room state
 * queries. Context parameters are nullable throughout, so every implementation has to accept a
 * missing context.
 */
package com.netease.gl.servicecc

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.fragment.app.Fragment

import com.netease.gl.servicecc.entity.CCLiveEntity
import com.netease.gl.serviceconfig.config.AppConfigEntity

/**
 *  CC播放SDK页面路由相关接口
 */
interface ICCRouter {

    /**
     * The nullable return lets an implementation supply no fragment.
     */
    fun createCCLiveListFragment(appConfigEntity: AppConfigEntity?): Fragment?

    fun isInLiveRoom(): Boolean

    /**
     * This param-object form groups the entity, motive, hint, app key and extra room params that
     * the overloads below take separately.
     */
    fun launchCCLiveRoom(context: Context?, param: LaunchCCLiveRoomParam)

    fun viewCCLiveRoom(context: Context?, roomId: String?, channelId: String?, roomType: Int, motive: String?,
                   appKey: String?, roomExtParam: CCRoomExtParams)

    fun launchCCLiveListPage(context: Context?, url: String?)

    /**
     * webView is the only non-null parameter. inRoom is a nullable Boolean, so it can be true,
     * false or absent.
     */
    fun handleWebFlowLiveWindow(
        webView: View,
        action: String?,
        roomId: String?,
        channelId: String?,
        anchorCCId: String?,
        inRoom: Boolean?,
        motive: String?,
        gameType: String?
    )

    /**
     * The shortest overload, with no hint, app key or extra params.
     */
    fun launchCCLiveRoom(context: Context?, ccLiveEntity: CCLiveEntity?, motive: String?)

    fun launchCCLiveRoom(context: Context?, ccLiveEntity: CCLiveEntity?, hint: String?, motive: String?, appKey: String?)

    fun playEntryAnim(viewGroup: ViewGroup?, imageView: ImageView?, isInFeed: Boolean)

    fun playEntryIconAnim(imageView: ImageView?, isInFeed: Boolean)

    fun playEntryIconAnimAfterName(imageView: ImageView?, isInFeed: Boolean)

    fun exitLiveRoom()

    /**
     * Differs from the five-argument overload only by the needEnterAnim flag.
     */
    fun launchCCLiveRoom(context: Context?, ccLiveEntity: CCLiveEntity?, hint: String?, motive: String?, appKey: String?, needEnterAnim: Boolean)

    /**
     * Adds CCRoomExtParams, which is non-null, unlike the other arguments.
     */
    fun launchCCLiveRoom(context: Context?, ccLiveEntity: CCLiveEntity?, hint: String?, motive: String?, appKey: String?, roomExtParam: CCRoomExtParams)

    fun isCCLiveRoomActivity(activity: Activity?): Boolean
    fun atUserFromGameCard(godLikeUid: String?)

}
