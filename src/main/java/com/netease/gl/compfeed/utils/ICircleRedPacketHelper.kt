/*
 * Contract for circle red-packet features. A packet is started from a SquarePacketParam, either
 * directly or after opening its square. A per-square enabled flag is changed by toggleEnableState
 * and read by isEnabled. The contract also covers role selection dialogs and the intake of
 * real-time packet data as a String.
 */
package com.netease.gl.compfeed.utils

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.netease.gl.servicefeed.feed.model.redpacket.SquarePacketParam
import com.netease.gl.serviceim.business.game.model.RoleEntity

/**
 * 圈子抢坑相关功能实现
 *
 */
interface ICircleRedPacketHelper {

    /**
     * 打开指定圈子的抢坑
     */
    fun startCircleRedPacket(context: Context, param: SquarePacketParam)

    /**
     * 打开指定圈子的抢坑
     */
    fun startRedPacketAfterOpenSquare(context: Context, param: SquarePacketParam)

    /**
     * 是否打开指定圈子的抢坑
     */
    fun isEnabled(squareId: String): Boolean

    /**
     * 切换打开 指定圈子的抢坑
     */
    fun toggleEnableState(squareId: String, enable: Boolean) : Boolean

    /**
     * 显示角色列表弹窗
     */
    fun showSquareRoleSelectDialog(activity: FragmentActivity, squareId: String, callback: (RoleEntity) -> Unit)

    /**
     * This is the Fragment-hosted overload of the dialog above; the chosen RoleEntity is passed to
     * callback.
     */
    fun showSquareRoleSelectDialog(fragment: Fragment, squareId: String, callback: (RoleEntity) -> Unit)

    /**
     * 接收实时抢坑数据
     */
    fun receiveRealTimePackets(data: String)
}
