package com.netease.gl.serviceim.business.game.gamegroup.interfaces

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.netease.gl.serviceim.business.game.gamegroup.model.GuildApplyEntity
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.gl.servicenet.proto.GLApiProto

/**
 * 公会日志的统一处理
 */
interface IGameGangLogHelper {
    /**
     * 打印我在聊天浮层拉取的角色信息
     * @param roleEntity
     * @param location 不同处理的位置标识
     */
    fun logMyRole(roleEntity: RoleEntity?, location: String)

    /**
     * 同意或拒绝公会申请的日志
     * @param isAccept true 同意申请 false 拒绝申请 null  获取申请列表
     * @param roleId
     * @param server
     */
    fun logRequestHandleGuildApply(appkey: String, isAccept: Boolean?, roleId: String?, server: String?)

    /**
     * 同意或拒绝公会申请的结果日志
     * @param isAccept true 同意申请 false 拒绝申请 null  获取申请列表
     * @param proto
     */
    fun logHandleGuildApplyResult(proto: GLApiProto, appkey: String, isAccept: Boolean?, roleId: String?, server: String?)

    /**
     * 获取公会申请返回原始数据
     * @param jsonObject
     */
    fun logGetGuildApplyList(jsonObject: JsonObject)

    /**
     * 获取公会申请返回原始数据
     * @param jsonArray
     */
    fun logGetGuildApplyList(jsonArray: JsonArray)


    /**
     * 获取公会申请返回原始数据
     * @param jsonPrimitive
     */
    fun logGetGuildApplyList(jsonPrimitive: JsonPrimitive)

    fun logGetGuildApplyList(proto: GLApiProto)

    /**
     * 获取公会申请第一条详情
     * @param guildApplyList
     * @param proto
     * @param ownerId
     */
    fun logGetGuildApplyList(guildApplyList: List<GuildApplyEntity>?, proto: GLApiProto, ownerId: String)

    /**
     * 保存了公会申请第一条详情
     * @param applyEntity
     */
    fun logHandleGuildApply(applyEntity: GuildApplyEntity)

    /**
     * 当前变量中保存的公会申请信息
     * @param guildApplyList
     * @param ownerId
     */
    fun logLocalGuildApplyList(guildApplyList: List<GuildApplyEntity>?, ownerId: String)
}
