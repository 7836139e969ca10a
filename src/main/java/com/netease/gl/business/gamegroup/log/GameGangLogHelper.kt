/*
 * Turns guild-application activity into analytics events sent through the shared event tracker:
 * fetched list responses, locally held lists, single applications, accept/reject requests and
 * their results, and the caller's own role. Every method reports under the one event name held in
 * LOG_EVENT, so events differ only by their attribute keys and values. API responses are reduced
 * to their execution time plus a JSON string of the result, and nullable fields are flattened to
 * empty strings. Most events also carry the current epoch-millisecond time. The tracking calls run
 * inside try blocks whose catch discards any exception, so logging never interrupts the caller.
 */
package com.netease.gl.business.gamegroup.log

import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceim.business.game.gamegroup.interfaces.IGameGangLogHelper
import com.netease.gl.serviceim.business.game.gamegroup.model.GuildApplyEntity
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.gl.servicelog.Sdks
import com.netease.gl.servicenet.proto.GLApiProto
import com.netease.xcrash.StringDecrept
import com.netease.xcrash.Util

/**
 * 日志工具
 */
object GameGangLogHelper: IGameGangLogHelper {

    /**
     * Evaluated once when the object is first initialized and shared by every method as the event
     * name; an exception thrown here would surface at object initialization rather than inside the
     * methods' try blocks.
     */
    val LOG_EVENT = StringDecrept.de("")

    /**
     * Passes the array's toString(), its compact JSON text under Gson, as the third positional
     * argument between two Util.d values, with the current time last.
     */
    override fun logGetGuildApplyList(jsonArray: com.google.gson.JsonArray) {
        try {
            jsonArray?.let {
                Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
                    LOG_EVENT,
                    Util.d(""),
                    it.toString(),
                    Util.d(""),
                    System.currentTimeMillis().toString()
                )
            } ?: run {
                Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
                    LOG_EVENT,
                    Util.d(""),
                    Util.d(""),
                    Util.d(""),
                    System.currentTimeMillis().toString()
                )
            }
        } catch (e: Exception) {
            // no-op
        }
    }

    /**
     * Same argument layout as the JsonArray overload; only the Gson element type differs, so each
     * JSON shape gets its own overload.
     */
    override fun logGetGuildApplyList(jsonObject: com.google.gson.JsonObject) {
        try {
            jsonObject?.let {
                Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
                    LOG_EVENT,
                    Util.d(""),
                    it.toString(),
                    Util.d(""),
                    System.currentTimeMillis().toString()
                )
            } ?: run {
                Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
                    LOG_EVENT,
                    Util.d(""),
                    Util.d(""),
                    Util.d(""),
                    System.currentTimeMillis().toString()
                )
            }
        } catch (e: Exception) {
            // no-op
        }
    }

    /**
     * Gson's JsonPrimitive.toString() yields JSON form, so a string primitive abc is sent with its
     * quotes, as "abc", while the number 5 is sent as 5.
     */
    override fun logGetGuildApplyList(jsonPrimitive: com.google.gson.JsonPrimitive) {
        try {
            jsonPrimitive?.let {
                Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
                    LOG_EVENT,
                    Util.d(""),
                    it.toString(),
                    Util.d(""),
                    System.currentTimeMillis().toString()
                )
            } ?: run {
                Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
                    LOG_EVENT,
                    Util.d(""),
                    Util.d(""),
                    Util.d(""),
                    System.currentTimeMillis().toString()
                )
            }
        } catch (e: Exception) {
            // no-op
        }
    }

    /**
     * 记录接口耗时与返回结果
     */
    override fun logGetGuildApplyList(proto: GLApiProto) {
        try {
            // Response time taken from the proto and logged as decimal text, e.g. 120L becomes
            // "120".
            val businessCost = proto?.executeTimeMillis ?: 0L
            val resultStr = proto?.let {
                // A missing result becomes "" rather than the text "null", so no map value is ever
                // null.
                if (proto.result != null) JsonUtil.toJsonString(proto.result) else ""
            } ?: ""
            // Keys come from Util.d; if two calls returned the same key, the later put would
            // overwrite the earlier value in the HashMap.
            val map: MutableMap<String, String> = HashMap()
            map[Util.d("")] = businessCost.toString()
            map[Util.d("")] = resultStr
            map[Util.d("")] = System.currentTimeMillis().toString()
            // Both key and value come from Util.d, so this entry is a fixed pair that is identical
            // on every call rather than per-call data.
            map[Util.d("")] = Util.d("")
            Sdks.serviceLogSdk.eventTracker().trackEvent(LOG_EVENT, map)
        } catch (e: Exception) {
            // no-op
        }
    }

    /**
     * 记录获取到的申请列表及接口结果
     */
    override fun logGetGuildApplyList(
        guildApplyList: List<GuildApplyEntity>?,
        proto: GLApiProto,
        ownerId: String
    ) {
        try {
            // A null list and an empty list both become "", so the event cannot tell them apart; a
            // list of two entries becomes a two-element JSON array string.
            val applyListStr = guildApplyList?.let {
                if (it.isNotEmpty()) JsonUtil.toJsonString(it) else ""
            } ?: ""
            val businessCost = proto?.executeTimeMillis ?: 0L
            val resultStr = proto?.let {
                if (proto.result != null) JsonUtil.toJsonString(proto.result) else ""
            } ?: ""

            // Combines the fetched list with the same cost and result fields logged by the
            // proto-only overload, plus the owner id.
            val map: MutableMap<String, String> = HashMap()
            map[Util.d("")] = applyListStr
            map[Util.d("")] = businessCost.toString()
            map[Util.d("")] = resultStr
            map[Util.d("")] = ownerId ?: ""
            map[Util.d("")] = System.currentTimeMillis().toString()
            map[Util.d("")] = Util.d("")
            Sdks.serviceLogSdk.eventTracker().trackEvent(LOG_EVENT, map)
        } catch (e: Exception) {
            // no-op
        }
    }

    /**
     * 记录单条申请的信息
     */
    override fun logHandleGuildApply(applyEntity: GuildApplyEntity) {
        if (applyEntity == null) return
        try {
            val map: MutableMap<String, String> = HashMap()
            // Every string field of the application falls back to "" so the map holds only
            // non-null strings.
            map[Util.d("")] = applyEntity.appKey ?: ""
            map[Util.d("")] = applyEntity.ownerId ?: ""
            map[Util.d("")] = applyEntity.applyMessage ?: ""
            map[Util.d("")] = applyEntity.occupId ?: ""
            map[Util.d("")] = applyEntity.occupName ?: ""
            map[Util.d("")] = applyEntity.roleId ?: ""
            map[Util.d("")] = applyEntity.roleName ?: ""
            map[Util.d("")] = applyEntity.server ?: ""
            // applyTime is converted with toString() and has no empty-string fallback, unlike the
            // fields above.
            map[Util.d("")] = applyEntity.applyTime.toString()
            map[Util.d("")] = System.currentTimeMillis().toString()
            map[Util.d("")] = Util.d("")
            Sdks.serviceLogSdk.eventTracker().trackEvent(LOG_EVENT, map)
        } catch (e: Exception) {
            // no-op
        }
    }

    /**
     * 记录本地申请列表
     */
    override fun logLocalGuildApplyList(guildApplyList: List<GuildApplyEntity>?, ownerId: String) {
        try {
            // Same list flattening as the fetched-list overload; no response data is included
            // because this records a list held locally.
            val applyListStr = guildApplyList?.let {
                if (it.isNotEmpty()) JsonUtil.toJsonString(it) else ""
            } ?: ""

            val map: MutableMap<String, String> = HashMap()
            map[Util.d("")] = applyListStr
            map[Util.d("")] = ownerId ?: ""
            map[Util.d("")] = System.currentTimeMillis().toString()
            map[Util.d("")] = Util.d("")
            Sdks.serviceLogSdk.eventTracker().trackEvent(LOG_EVENT, map)
        } catch (e: Exception) {
            // no-op
        }
    }

    /**
     * 记录通过/拒绝申请接口的结果
     */
    override fun logHandleGuildApplyResult(proto: GLApiProto, appkey: String, isAccept: Boolean?, roleId: String?, server: String?) {
        try {
            val businessCost = proto?.executeTimeMillis ?: 0L
            val resultStr = proto?.let {
                if (proto.result != null) JsonUtil.toJsonString(proto.result) else ""
            } ?: ""

            val map: MutableMap<String, String> = HashMap()
            map[Util.d("")] = businessCost.toString()
            map[Util.d("")] = resultStr
            map[Util.d("")] = appkey ?: ""
            // Keeps three states apart: true gives "true", false gives "false", and null gives "".
            map[Util.d("")] = isAccept?.toString() ?: ""
            map[Util.d("")] = roleId ?: ""
            map[Util.d("")] = server ?: ""
            map[Util.d("")] = System.currentTimeMillis().toString()
            map[Util.d("")] = Util.d("")
            Sdks.serviceLogSdk.eventTracker().trackEvent(LOG_EVENT, map)
        } catch (e: Exception) {
            // no-op
        }
    }

    /**
     * 记录通过/拒绝申请的请求参数
     */
    override fun logRequestHandleGuildApply(appkey: String, isAccept: Boolean?, roleId: String?, server: String?) {
        // Takes the same four request fields as logHandleGuildApplyResult, minus the proto, so the
        // request event and its result event carry matching appkey, isAccept, roleId and server
        // values.
        try {
            val map: MutableMap<String, String> = HashMap()
            map[Util.d("")] = appkey ?: ""
            map[Util.d("")] = isAccept?.toString() ?: ""
            map[Util.d("")] = roleId ?: ""
            map[Util.d("")] = server ?: ""
            map[Util.d("")] = System.currentTimeMillis().toString()
            map[Util.d("")] = Util.d("")
            Sdks.serviceLogSdk.eventTracker().trackEvent(LOG_EVENT, map)
        } catch (e: Exception) {
            // no-op
        }
    }

    /**
     * 记录自己的角色信息
     */
    override fun logMyRole(roleEntity: RoleEntity?, location: String) {
        try {
            // Only a present role produces the full map; a null role falls through to the short
            // attribute event below, which carries neither location nor time.
            roleEntity?.let {
                val map: MutableMap<String, String> = HashMap()
                map[Util.d("")] = it.uid ?: ""
                map[Util.d("")] = it.appKey ?: ""
                map[Util.d("")] = it.roleId ?: ""
                map[Util.d("")] = it.serverName ?: ""
                map[Util.d("")] = it.server ?: ""
                map[Util.d("")] = it.orgId ?: ""
                map[Util.d("")] = it.orgName ?: ""
                map[Util.d("")] = it.compositeRoleKey ?: ""
                // The caller-supplied location is stored alongside the role fields, so the same
                // role logged from different places yields separate, distinguishable events.
                map[Util.d("")] = location ?: ""
                map[Util.d("")] = System.currentTimeMillis().toString()
                // Unlike the other map events, this one has no fixed Util.d pair; its last entry
                // is the timestamp.
                Sdks.serviceLogSdk.eventTracker().trackEvent(LOG_EVENT, map)
            } ?: Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
                LOG_EVENT,
                Util.d(""),
                Util.d("")
            )

        } catch (e: Exception) {
            // no-op
        }
    }
}
