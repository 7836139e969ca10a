/*
 * Tracks circle red packets on the client: an in-memory list of real-time packets, a set of
 * packets already claimed, cached query results and a stored per-account list of opened packet
 * ids. Real-time packets arrive as JSON in receiveRealTimePackets, are appended to the shared
 * list, and an event tells listeners to read getRealTimePackets. Claiming a packet through
 * consumePacket removes it from that list and marks it so isConsumed returns true. The query
 * builders wrap RedPacketRepo observables, serving cached successes and filtering out packets
 * whose ids saveOpenPacketRecord has stored.
 */
package com.netease.gl.compfeed.redpacket.circle

import android.annotation.SuppressLint
import android.content.Context

import androidx.annotation.WorkerThread
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import io.reactivex.Observable

import com.netease.gl.compfeed.component.FeedRouter
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.feed.list.sub.gamedetail.SquareRoleSelectDialog
import com.netease.gl.compfeed.redpacket.circle.event.ReceiveRealTimePacketEvent
import com.netease.gl.compfeed.utils.ICircleRedPacketHelper
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.repo.RedPacketRepo
import com.netease.gl.servicefeed.feed.model.redpacket.SquarePacketConfig
import com.netease.gl.servicefeed.feed.model.redpacket.SquarePacketParam
import com.netease.gl.servicefeed.feed.model.redpacket.SquareRedPacketChance
import com.netease.gl.servicefeed.feed.model.redpacket.SquareRedPacketInfo
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.gl.servicenet.proto.result.GLProtoResult
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.xcrash.Util

import java.util.concurrent.Callable
import java.util.concurrent.ConcurrentHashMap

/**
 * Singleton, so the lists, sets and caches below are shared by every caller for the life of the
 * process.
 */
object CircleRedPacketHelper : ICircleRedPacketHelper {
    /**
     * Entries are built by buildConsumedKey, so a packet claimed under one account is not reported
     * as consumed under another.
     */
    private val consumedPacketIdSet = HashSet<String>()
    private val realTimePackets = ArrayList<SquareRedPacketInfo>()
    /**
     * Each fetch clears its map before storing, so in practice these hold at most the latest
     * successful result.
     */
    private val cacheChanceProtos = ConcurrentHashMap<String, GLResult<SquareRedPacketChance>>()
    private val cacheConfigProtos = ConcurrentHashMap<String, GLResult<SquarePacketConfig>>()

    private const val KEY_OPEN_CIRCLE_RED_PACKET_RECORD = "key_open_circle_red_packet_record"

    /**
     * For uid "42" and id "p1" the key is "42_p1".
     */
    private fun buildConsumedKey(id: String?): String {
        return "${RepoHelper.getUid()}_$id"
    }

    // 获取实时红包列表
    fun getRealTimePackets(): List<SquareRedPacketInfo> {
        return realTimePackets
    }

    // 标记消息已成功领取
    fun consumePacket(id: String?) {
        if (id.isNullOrEmpty()) return
        consumedPacketIdSet.add(buildConsumedKey(id))
        // Removing through the iterator avoids a ConcurrentModificationException and drops every
        // entry sharing this id, not just the first.
        val iterator = realTimePackets.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            if (!item.id.isNullOrEmpty() && item.id == id) {
                iterator.remove()
            }
        }
    }

    // 清理实时红包列表
    fun clearRealTimePackets() {
        realTimePackets.clear()
    }

    // 检查红包是否已经被领取
    fun isConsumed(id: String?): Boolean {
        // Null or empty ids count as consumed, so callers skip packets they cannot identify.
        return if (id.isNullOrEmpty()) true else consumedPacketIdSet.contains(buildConsumedKey(id))
    }

    @WorkerThread
    override fun isEnabled(squareId: String): Boolean {
        // Returns false when the square id is empty, no user is logged in or the settings repo is
        // unavailable.
        if (!squareId.isNullOrEmpty() && RepoHelper.isLogined()) {
            val uRepo = RepoHelper.getUInfoRepo()
            if (uRepo != null) {
                val key = String.format(Util.d(""), squareId)
                return uRepo.getSettingSync(key) != Util.d("")
            }
        }
        return false
    }

    override fun toggleEnableState(squareId: String, enable: Boolean): Boolean {
        if (!squareId.isNullOrEmpty() && RepoHelper.isLogined()) {
            val uRepo = RepoHelper.getUInfoRepo()
            if (uRepo != null) {
                val value = if (enable) Util.d("") else Util.d("")
                val key = String.format(Util.d(""), squareId)
                // Returns the requested state once the setting is written, and false when nothing
                // could be written.
                uRepo.updateSetting(key, value)
                return enable
            }
        }
        return false
    }

    override fun startCircleRedPacket(context: Context, param: SquarePacketParam) {
        CircleRedPacketActivity.start(context, param)
    }

    // 跳转开圈逻辑收到的红包消息，领取并打开圈红包弹窗
    override fun startRedPacketAfterOpenSquare(context: Context, param: SquarePacketParam) {
        if (param == null || context == null) return

        val circleId = param.squareId ?: ""
        // Without a circle id the activity is started directly, skipping the welcome redirect
        // below.
        if (circleId.isEmpty()) {
            startCircleRedPacket(context, param)
            return
        }

        // Ids from the packet list take precedence; the single redPacketId is only consumed when
        // the list yields no non-empty ids.
        val redPacketIds = param.redPackets?.filter { !it.id.isNullOrEmpty() }?.map { it.id ?: "" } ?: emptyList()
        if (redPacketIds.isNotEmpty()) {
            redPacketIds.forEach { consumePacket(it) }
        } else {
            val redPacketId = param.redPacketId ?: ""
            if (redPacketId.isNotEmpty()) {
                consumePacket(redPacketId)
            }
        }

        val intent = CircleRedPacketActivity.buildIntent(context, param)
        // The intent is routed through the welcome activity, which redirects to the red packet
        // screen for this circle.
        FeedRouter.router.startWelcomeActivityAndRedirect(context, intent, CircleRedPacketActivity::class.java, circleId)
    }

    @SuppressLint("CheckResult")
    override fun receiveRealTimePackets(data: String) {
        if (data.isNullOrEmpty()) return

        val packets: List<SquareRedPacketInfo>? = JsonUtil.fromJson(data, SquareRedPacketInfo.LIST_TYPE_TOKEN)
        if (!packets.isNullOrEmpty()) {
            // Packets without ids are dropped and duplicates are removed within this batch before
            // appending to the shared list.
            realTimePackets.addAll(packets.filter { !it.id.isNullOrEmpty() }.distinctBy { it.id })
            // Posted whenever the parsed list is non-empty, even if filtering left nothing to
            // append.
            EventbusUtil.post(ReceiveRealTimePacketEvent())
        }
    }

    fun buildPacketChanceProtoOb(repo: RedPacketRepo, circleId: String?, role: RoleEntity?, cache: Boolean): Observable<GLResult<SquareRedPacketChance>> {
        // Invalid input yields an UNKNOWN result instead of an error, so subscribers get one
        // emission either way.
        if (circleId.isNullOrEmpty() || role == null || role.roleId.isNullOrEmpty()) {
            return Observable.just(GLResult(GLProtoResult.UNKNOWN))
        }
        // For uid "42", circle "c1" and role "r9" the key is "42-c1-r9".
        val cacheKey = "${RepoHelper.getUid()}-$circleId-${role.roleId}"
        if (cache) {
            val cacheResult = cacheChanceProtos[cacheKey]
            if (cacheResult != null) {
                return Observable.just(cacheResult)
            }
        }
        // Any earlier entry is discarded before the fetch, and failed results are never stored, so
        // the next cached call retries the network.
        cacheChanceProtos.clear()
        return repo.querySquarePacketChance(circleId, role.roleId, role.server)
            .doOnNext { if (it.isSuccess) cacheChanceProtos[cacheKey] = it }
    }

    fun resetProtoCache() {
        cacheChanceProtos.clear()
        cacheConfigProtos.clear()
    }

    fun buildPacketConfigProtoOb(repo: RedPacketRepo, circleId: String?, cache: Boolean): Observable<GLResult<SquarePacketConfig>> {
        if (circleId.isNullOrEmpty()) {
            return Observable.just(GLResult(GLProtoResult.UNKNOWN))
        }
        // Same caching pattern as the chance query, keyed by uid and circle only.
        val cacheKey = "${RepoHelper.getUid()}-${circleId}"
        if (cache) {
            val cacheResult = cacheConfigProtos[cacheKey]
            if (cacheResult != null) {
                return Observable.just(cacheResult)
            }
        }
        cacheConfigProtos.clear()
        return repo.rxSquarePacketConfig(circleId)
            .doOnNext { if (it.isSuccess) cacheConfigProtos[cacheKey] = it }
    }

    fun buildPacketListQueryOb(repo: RedPacketRepo, circleId: String?): Observable<List<SquareRedPacketInfo>> {
        if (circleId.isNullOrEmpty()) {
            return Observable.just(emptyList())
        }

        // The open record is read on each emission, so the mapping runs on whatever thread the
        // repo emits on, which should be a worker thread.
        return repo.querySquarePacketList(circleId).map { result ->
            val openRecord =getOpenPacketRecord()
            result.filter { !it.id.isNullOrEmpty() && !openRecord.contains(it.id) }
        }
    }

    fun formatAmount(amount: Long?): String {
        // Amounts are in hundredths: 1250 becomes 12.5, whose text is "12.5"; null is treated as
        // 0.
        var text = ((amount ?: 0L) / 100.0).toString()
        val point = Util.d("")
        if (text.endsWith(point)) {
            text = text.substringBeforeLast(point)
        }
        return text
    }

    @WorkerThread
    public fun getOpenPacketRecord(): List<String> {
        // The record is kept per uid; without a uid nothing is recorded or returned.
        val uid = RepoHelper.getUid()
        if (uid.isNullOrEmpty()) {
            return emptyList()
        }

        val key = Util.d("") + uid
        val split = Util.d("")
        // The record is stored as one delimited string, and empty segments are dropped after
        // splitting.
        return (Sdks.serviceCacheSdk.feedConfig.getStringBlock(key, "") ?: "")
            .split(split)
            .filter { it.isNotEmpty() }
    }

    public fun saveOpenPacketRecord(packetId: String?) {
        if (packetId.isNullOrEmpty()) {
            return
        }

        val uid = RepoHelper.getUid()
        if (uid.isNullOrEmpty()) {
            return
        }

        // The read, append and write run on the IO scheduler; the emitted flag and any error are
        // ignored by the empty consumers.
        Rx2Creator.createObservable(Callable {
            val key = Util.d("") + uid
            val split = Util.d("")

            val list = (Sdks.serviceCacheSdk.feedConfig.getStringBlock(key, "") ?: "")
                .split(split)
                .filter { it.isNotEmpty() }

            // An id already present is not appended again, so the record holds no duplicates.
            if (!list.contains(packetId)) {
                val newList = arrayListOf<String>()
                // Caps the record at 200: with 250 stored ids the last 199 are kept and the new id
                // makes 200.
                if (list.size >= 200) {
                    newList.addAll(list.subList(list.size - 199, list.size)) // 头部截掉数量
                } else {
                    newList.addAll(list)
                }
                newList.add(packetId)
                Sdks.serviceCacheSdk.feedConfig.put(key, newList.joinToString(Util.d("")))

                return@Callable true
            }

            return@Callable false
        } )
        .compose(Rx2Schedulers.observableIoToMain())
        .subscribe(Rx2Creator.emptyConsumer(), Rx2Creator.emptyThrowable())
    }

    override fun showSquareRoleSelectDialog(fragment: Fragment, circleId: String, callback: (RoleEntity) -> Unit) {
        // Both overloads pass an empty string as the third argument and differ only in the host
        // component.
        SquareRoleSelectDialog.show(fragment, circleId, "", callback)
    }

    override fun showSquareRoleSelectDialog(
        activity: FragmentActivity,
        circleId: String,
        callback: (RoleEntity) -> Unit
    ) {
        SquareRoleSelectDialog.show(activity, circleId, "", callback)
    }
}
