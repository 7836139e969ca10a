/*
 * Declares the bind-role guide contract for a square: decide from the square id and component
 * whether to show the guide, record each showing, read its config, and start role binding when it
 * is clicked.
 */
package com.netease.gl.servicefeed.feed.helper

import android.content.Context
import com.netease.gl.servicefeed.feed.bean.SquareBindRoleGuideConfig
import com.netease.gl.servicefeed.feed.bean.circle.CircleComponentEntity

interface ISquareBindRoleGuideHelper {

    /**
     * 检测 当前页 是否需要显示出圈公告
     */
    fun checkShow(
        squareId: String,
        componentEntity: CircleComponentEntity
    ): Boolean

    /**
     * 点击出圈公告后触发的行为：进入角色绑定流程
     */
    fun startBindRole(context: Context, squareId: String, pageId: String)

    /**
     * 记录一次出圈公告展示
     */
    fun updateShowRecord(squareId: String)

    /**
     * 获取出圈公告的配置
     */
    fun getConfig(squareId: String): SquareBindRoleGuideConfig?
}
