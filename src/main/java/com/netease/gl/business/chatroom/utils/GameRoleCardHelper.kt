/*
 * Keeps the current user's game role cards in memory and answers role lookups for channel, private
 * chat, team and server messages. The cards are held both as a sorted list and as a map from app
 * key to that card's display roles. onAuth resets state and calls init, which subscribes to the
 * chatroom repository on the IO scheduler. Each emitted list is sorted by sortGameRoleCard and
 * passed to updateList, which replaces the list and the map and posts the map to gameRoleCardLd.
 * Lookups read the map or list at call time, so they return empty or null until the first emission
 * arrives.
 */
package com.netease.gl.business.chatroom.utils

import android.text.TextUtils
import androidx.annotation.WorkerThread
import androidx.lifecycle.MutableLiveData
import com.netease.gl.ImSdks
import com.netease.gl.business.chatroom.cache.ChatroomRoleCache
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceim.api.IGameRoleCardHelper
import com.netease.gl.serviceim.business.chatroom.model.Chatroom
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.gl.serviceim.entity.chatroom.GameRoleCardEntity
import com.netease.gl.serviceim.entity.chatroom.RoleCardDisplayEntity
import com.netease.xcrash.Util
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.Collections

object GameRoleCardHelper : IGameRoleCardHelper {
    /**
     * Fed with postValue, so observers receive the map on the main thread, and only the latest of
     * several quick posts may be delivered.
     */
    val gameRoleCardLd = MutableLiveData<Map<String, List<RoleCardDisplayEntity>>>()
    /**
     * Holds the sorted list from the last emission and is null before any emission; readers go
     * through orEmpty or safe calls.
     */
    private var gameRoleCardList: List<GameRoleCardEntity>? = null // 游戏角色卡片列表
    /**
     * Rebuilt from the list on every updateList call, and set to an empty map by onUnAuth while
     * gameRoleCardList keeps its last value.
     */
    var gameRoleCardMap: Map<String, List<RoleCardDisplayEntity>>? = null//appkey-角色卡片列表
    /**
     * Holds the subscription made by init, so onUnAuth can dispose it before a new one replaces
     * it.
     */
    private var disposable: Disposable? = null

    fun onAuth() {
        // Disposing first keeps only one subscription feeding updateList after re-authentication.
        onUnAuth()
        init()
    }

    fun onUnAuth() {
        gameRoleCardMap = mutableMapOf()
        disposable?.dispose()
        disposable = null
    }

    /**
     * Null entities and null app keys are skipped, and a repeated app key overwrites the earlier
     * one: [A→[r1], A→[r2]] gives A→[r2]. Each value is the entity's own roleCardDisplayInfos list
     * object.
     */
    private fun gameRoleCardListToMap(list: List<GameRoleCardEntity>?): Map<String, List<RoleCardDisplayEntity>> {
        val map = mutableMapOf<String, List<RoleCardDisplayEntity>>()
        list?.forEach { gameRoleCardEntity ->
            gameRoleCardEntity?.let {
                gameRoleCardEntity.appKey?.apply {
                    map[this] = gameRoleCardEntity.roleCardDisplayInfos
                }
            }
        }
        return map
    }

    override fun gameRoleCardList(): List<GameRoleCardEntity> {
        // Never returns null, so callers need no null check.
        return gameRoleCardList.orEmpty()
    }

    fun getDefaultTagNameList(inAppKey: String?): List<String> {
        // inAppKey is compared by equality against each branch key in order, and the first match
        // wins. A null or unmatched key falls to else, which gives two entries; the matched
        // branches give 4, 3, 4, 4, 4 or 2 entries.
        return when (inAppKey) {
            Util.d("") -> {
                listOf(
                    Util.d(""), Util.d(""), Util.d(""), Util.d("")
                )
            }
            Util.d("") -> {
                listOf(
                    Util.d(""), Util.d(""), Util.d("")
                )
            }
            Util.d("") -> {
                listOf(
                    Util.d(""), Util.d(""), Util.d(""), Util.d("")
                )
            }
            Util.d("") -> {
                listOf(
                    Util.d(""), Util.d(""), Util.d(""), Util.d("")
                )
            }
            Util.d("") -> {
                listOf(
                    Util.d(""), Util.d(""), Util.d(""), Util.d("")
                )
            }
            Util.d("") -> {
                listOf(
                    Util.d(""), Util.d("")
                )
            }
            else -> listOf(
                Util.d(""), Util.d("")
            )
        }
    }


    /**
     * 根据appkey获取第一个角色
     */
    fun getFirstRoleByAppKey(appKey: String?): RoleCardDisplayEntity? {
        // Returns null for a null key, an unknown key or an empty list; otherwise it returns the
        // first role in the emitted order.
        return appKey?.let {
            gameRoleCardMap?.get(it)?.let { list ->
                if (list.isEmpty()) {
                    null
                } else {
                    list[0]
                }
            }
        }
    }

    /**
     * 频道发送游戏名片可用的角色
     */
    fun getRoleForChannelSendGameCard(appKey: String?): List<RoleCardDisplayEntity> {
        // A fresh list is returned, so callers can change it without touching the cached map.
        val result = mutableListOf<RoleCardDisplayEntity>()
        appKey?.run {
            gameRoleCardMap?.get(appKey)?.let {
                result.addAll(it)
            }
        }
        return result
    }

    /**
     * 私聊发送游戏名片角色
     */
    fun getRoleForP2pSendGameCard(): List<RoleCardDisplayEntity> {
        val result = mutableListOf<RoleCardDisplayEntity>()
        // Flattens every card's roles in sorted card order, e.g. cards [A:[a1,a2], B:[b1]] give
        // [a1,a2,b1]; null cards and null role lists are skipped.
        gameRoleCardList?.forEach {
            it?.roleCardDisplayInfos?.apply {
                result.addAll(this)
            }
        }
        return result
    }

    /**
     * 游戏服务器频道发送消息带的角色
     */
    @WorkerThread
    fun getRoleForSendServerMsg(chatroom: Chatroom?): RoleEntity? {
        val role = when {
            // For server or guild chatrooms, the role cached for serverId is looked up among the
            // roles under the game server's app key, matched by server and roleId. If nothing is
            // cached, both sides compare as null, and only roles with a null server and a null
            // roleId match.
            chatroom?.isServerServer ?: false || chatroom?.isServerGameGuild ?: false -> {
                val role = ChatroomRoleCache.getCacheRoleByChatroomId(chatroom!!.serverId)
                gameRoleCardMap?.get(chatroom.gameServerInfo?.appKey)
                    ?.filter {
                        TextUtils.equals(it.server, role?.server) && TextUtils.equals(
                            it.roleId,
                            role?.roleId
                        )
                    }
                    ?.takeIf {
                        it.isNotEmpty()
                    }?.get(0)
            }
            else -> {
                // For other chatrooms, the app key comes from the square ID, and the first role
                // whose visibility differs from the compared value is taken.
                val appInfo = ImSdks.serviceConfigSdk.appInfoManager()
                    .getAppInfoBySquareId(chatroom?.squareId)
                appInfo?.appKey?.run {
                    gameRoleCardMap?.get(this)
                        ?.filter {
                            !TextUtils.equals(
                                it.visibility,
                                Util.d("")
                            )
                        }
                        ?.takeIf {
                            it.isNotEmpty()
                        }?.get(0)
                }
            }
        }

        return role?.let {
            // Maps the chosen display role to the last bound role of the current uid with the same
            // app key, server and role ID; the result is null if there is none. The bind-role read
            // is synchronous, which is why this method is marked for worker threads.
            ImSdks.serviceUserSdk.uInfoRepos().uInfoRepo?.getBindRolesSync(RepoHelper.getUid())?.lastOrNull {
                TextUtils.equals(
                    role.appKey,
                    it.appKey
                ) && TextUtils.equals(role.server, it.server) && TextUtils.equals(
                    role.roleId,
                    it.roleId
                )
            }
        }
    }

    fun getRoleForServerSendChannelGameCard(appKey: String?, server: String?) =
        mutableListOf<RoleCardDisplayEntity>().apply {
            if (appKey != null) {
                gameRoleCardMap?.get(appKey)?.let {
                    // Server is compared with TextUtils.equals, so a null server selects only
                    // roles whose server is also null.
                    addAll(it.filter { role -> TextUtils.equals(role.server, server) })
                }
            }
        }

    /**
     * 组队功能需要的游戏角色卡片
     */
    fun getRoleForTeamSendGameCard(appKey: String?): List<RoleCardDisplayEntity> {
        val result = mutableListOf<RoleCardDisplayEntity>()
        // A null or empty appKey returns all roles across cards, like the private chat path;
        // otherwise it returns only that key's roles.
        if (TextUtils.isEmpty(appKey)) {
            gameRoleCardList?.forEach {
                it?.roleCardDisplayInfos?.apply {
                    result.addAll(this)
                }
            }
        } else {
            gameRoleCardMap?.get(appKey)?.let {
                result.addAll(it)
            }
        }
        return result
    }

    /**
     * Sorting runs in map after subscribeOn, so the synchronous bind-role read inside
     * sortGameRoleCard happens on the IO scheduler. Errors are printed only in test builds, and an
     * error ends the stream.
     */
    override fun init() {
        //监听角色变化
        disposable = RepoHelper.getChatroomRepo()?.getGameCardManageList()
            ?.map { list ->
                sortGameRoleCard(list.toList())
            }
            ?.subscribeOn(Schedulers.io())
            ?.subscribe({
                updateList(it)
            }, {
                if (Sdks.serviceBaseSdk.buildConfigHelper().isTest()) {
                    it.printStackTrace()
                }
            })
    }

    /**
     * 判断角色卡片是否可见
     */
    fun isRoleCardVisible(appKey: String?, roleId: String?): Boolean {
        // Returns false for empty input, an unknown key or an unknown role; otherwise it returns
        // isOpen of the first role with that ID.
        if (appKey.isNullOrEmpty() || roleId.isNullOrEmpty())
            return false
        return gameRoleCardMap?.get(appKey)?.firstOrNull {
            it.roleId == roleId
        }?.isOpen ?: false
    }

    fun updateGameRole(appKey: String?, roleId: String?, visibility: String?) {
        if (appKey.isNullOrEmpty() || roleId.isNullOrEmpty() || visibility.isNullOrEmpty())
            return

        // Visibility is changed in place, and nothing is posted to gameRoleCardLd. Map values are
        // the same list objects as the entities' role lists, so one write usually shows on both
        // sides. With repeated app keys, the map holds the later entity while firstOrNull on the
        // list finds the earlier one, so both are written.
        val roleDisplayInUse = gameRoleCardMap?.get(appKey)
        val roleDisplayInCache = gameRoleCardList?.firstOrNull {
            it?.appKey == appKey
        }?.roleCardDisplayInfos
        val roleInUse = roleDisplayInCache?.firstOrNull {
            it.roleId == roleId
        }
        val roleInCache = roleDisplayInUse?.firstOrNull {
            it.roleId == roleId
        }
        //因为使用的是同一份模型数据，所以是双向改变，以防万一对两边都进行了修改
        roleInUse?.visibility = visibility
        roleInCache?.visibility = visibility

    }

    /**
     * Called from init's subscriber on the IO thread, hence postValue rather than setValue.
     */
    override fun updateList(list: List<GameRoleCardEntity>) {
        gameRoleCardList = list
        gameRoleCardMap = gameRoleCardListToMap(list)
        gameRoleCardLd.postValue(gameRoleCardMap)
    }

    @WorkerThread
    override fun sortGameRoleCard(list: List<GameRoleCardEntity>): List<GameRoleCardEntity> {
        //为空，不走下面的逻辑
        if (list?.isEmpty() != false) {
            // Null or empty input gives an empty list without reading bound roles.
            return emptyList()
        }
        // Per app key, holds whether any matched role is bound and the latest updateTime among the
        // matched bound roles.
        val gameTimeCache = mutableMapOf<String, Pair<Boolean, Long>>()
        val allBindRoles = RepoHelper.getUInfoRepo()?.getBindRolesSync(RepoHelper.getUid())
        list.forEach { cardList ->
            cardList.roleCardDisplayInfos.forEach { displayRole ->
                allBindRoles?.forEach { bindRole ->
                    if (TextUtils.equals(
                            displayRole.roleId, bindRole.roleId
                        ) && TextUtils.equals(
                            displayRole.server, bindRole.server
                        ) && TextUtils.equals(
                            displayRole.appKey, bindRole.appKey
                        )
                    ) {
                        cardList.appKey?.let {
                            // Example: card A matches bound roles (not bound, time 100) and
                            // (bound, time 50). The entry goes (false,100) then (true,100).
                            val bindingNow = gameTimeCache[it]
                            val pair = Pair(
                                //只要其中一个角色是绑定状态，那么该卡片即为绑定状态
                                (bindingNow?.first ?: false) || bindRole.isBinding,
                                maxOf(
                                    bindRole.updateTime, bindingNow?.second ?: 0L
                                )
                            )
                            gameTimeCache[it] = pair
                        }
                    }
                }
            }
        }
        // Sorts a copy, so the list passed in keeps its order.
        return list.toMutableList().apply {
            // 绑定状态的卡片在前，其余按更新时间倒序
            Collections.sort(this) { first, second ->
                val firstState = gameTimeCache[first.appKey]
                val secondState = gameTimeCache[second.appKey]
                val firstBinding = firstState?.first ?: false
                val secondBinding = secondState?.first ?: false
                // Example: A(true,100), B(false,300), C(false,200) sort to A, B, C. Cards without
                // matched roles count as (false,0) and go last, and ties keep their incoming order
                // because Collections.sort is stable.
                if (firstBinding != secondBinding) {
                    if (firstBinding) -1 else 1
                } else {
                    (secondState?.second ?: 0L).compareTo(firstState?.second ?: 0L)
                }
            }
        }
    }

}
