/*
 * Declares the game module's entry points as one interface. Callers can create and recognise game
 * fragments, activities and view holders, many of them passed as untyped objects. They can open
 * game detail, cooperative detail and discovery screens by squareId or context, and get red-dot
 * and lost-user helpers. A per-squareId cache of game event descriptions is read and written
 * through a get/update pair.
 */
package com.netease.gl.compfeed.game.sdk

import android.app.Activity
import android.content.Context
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.netease.gl.serviceconfig.game.GameInfoEntity

/**
 * Most checks take Any, so a caller holding an unknown fragment, context or holder gets a boolean
 * instead of needing the concrete type.
 */
interface CompfeedGameSdk {

    fun createGameFragment(): Fragment?

    fun refreshGameFragment(fragment: Any)

    fun isGameFragment(fragment: Any): Boolean

    fun isDiscoveryPageFragment(fragment: Any): Boolean

    fun isGameDetailFeedFragment(fragment: Any): Boolean

    /**
     * needAutoDownload defaults to false, so callers that only open the detail screen can omit it.
     */
    fun startGameDetailActivity(context: Context, squareId: String, needAutoDownload: Boolean = false)

    fun isGameDetailActivity(context: Context): Boolean

    /**
     * Returns Any?, so the caller must cast the result and handle null.
     */
    fun createSearchDirectGameVH(fragment: Any, parent: ViewGroup): Any?

    fun showNewGameAppointSuccessPopup(context: Context, squareId: String)

    fun getGameTabRedDotHelper(activity: FragmentActivity): IGameTabRedDotHelper

    fun getLostUserReachHelper(): ILostUserReachHelper
    fun logClkFindTopBannerButton(pageId: String, bean: Any)

    fun createGameCircleDelegateExt(fragment: Any): Any?

    // 获取当前 GameDetailActivity 展示的游戏信息
    fun getGameDetailActivityGameInfo(activity: Activity): GameInfoEntity?


    // 获取游戏活动信息
    fun getGameEventDesc(squareId: String): String?

    // 更新游戏活动缓存数据
    fun updateGameEventCache(squareId: String, desc: String)

    /**
     * 是否是合宣佣金窗口Fragment
     */
    fun isCooperativeCommissionFragment(fragment: Any): Boolean

    /**
     * 是否是合宣游戏详情Activity
     */
    fun isCooperativeGameDetailsActivity(context: Any): Boolean
    fun startCooperativeGameDetailsActivity(context: Context, squareId: String)
    fun getCooperativeGameDetailsFragment(context: Any): Any?


    /**
     * 合宣游戏详情Content VH类型
     */
    fun isCooperativeGameDetailsContentVH(context: Any): Boolean

    fun startDiscoveryZennoRioActivity(context: Context)
}
