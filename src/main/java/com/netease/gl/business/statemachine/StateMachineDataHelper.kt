/*
 * Keeps an in-memory cache of state-machine status entries for followed users and game-role
 * friends, and answers lookups against it. loadStateMachineData picks a path based on isIMV2. One
 * path makes a single merged request; the other zips the follow stream with the game-role-friend
 * stream. Both filter uids through privacy options and request statuses, and each successful
 * result replaces currentStateMachineData. The lookup, icon, nick and summary helpers all read
 * that list. Permission state lives in stateActiveStatus, which is filled by isOpenPermission, by
 * setOpenPermission or by a SecrecyOptionChangeEvent, and onAuth resets the per-account caches.
 */
package com.netease.gl.business.statemachine

import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import com.netease.gl.ImSdks
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.helper.minor.MinorHelper
import com.netease.gl.serviceconfig.game.AppInfoEntity
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicenet.proto.result.GLProtoResult
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.gl.serviceuser.bean.follow.FollowInfo
import com.netease.gl.serviceuser.bean.statemachine.ActNoticeInfo
import com.netease.gl.serviceuser.bean.statemachine.StateMachineInfo
import com.netease.gl.serviceuser.bean.statemachine.UserPostFeedInfo
import com.netease.gl.servicefeed.user.event.SecrecyOptionChangeEvent
import com.netease.xcrash.Util
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 状态机数据
 */
object StateMachineDataHelper {
  /**
   * Registration happens once, when the object is first touched, so onEvent receives
   * SecrecyOptionChangeEvent only after some caller has accessed StateMachineDataHelper.
   */
  init {
    EventbusUtil.register(this)
  }

  /**
   * 最近消息对应的状态机map
   */
  val currentRecentMsgStateMachineMap: MutableMap<String, StateMachineInfo?> = LinkedHashMap()

  /**
   * 状态机缓存数据
   */
  private val currentStateMachineData = CopyOnWriteArrayList<StateMachineInfo>()

  /**
   * 用户最新一条动态map
   */
  val currentUserLatestFeedMap: MutableMap<String, UserPostFeedInfo?> = LinkedHashMap()

  /**
   * 拉取的feed数据缓存
   */
  val feedCacheMap: MutableMap<String, FeedEntity> = LinkedHashMap()

  /**
   * 状态机活动通知map
   */
  val currentStateMachineNoticeMap: MutableMap<String, ActNoticeInfo?> = LinkedHashMap()

  /**
   * 游戏信息缓存
   */
  val gameAppInfoCacheMap: ConcurrentHashMap<String, AppInfoEntity> = ConcurrentHashMap()

  private const val REQUEST_SIZE = 20
  private const val REQUEST_SECRECY_ITEM_MAX_COUNT = 50 // 隐私选项查询单次最大uid数量

  /**
   * 按隐私选项过滤uid列表
   */
  private fun getEnableUidList(uidList: List<String>?): Observable<List<String>> {
    // Null or empty input returns an empty list without calling the repository.
    if (uidList.isNullOrEmpty()) {
      return Observable.just(emptyList())
    }
    val uInfoRepo = RepoHelper.getUInfoRepo() ?: return Observable.just(emptyList())
    // Keeps only uids whose secrecy item option equals a fixed value, and drops items with a null
    // uid; the result follows the repository's list order.
    return uInfoRepo.getSecrecyItemListByUidList(Util.d(""), uidList)
        .map { list ->
          list.filter { Util.d("") == it.option }.mapNotNull { it.uid }
        }
  }

  private const val TAG = ""
  /**
   * 获取所有关注的uid
   */
  private fun getFollows(): Observable<List<String>> {
    // 建立关注关系的好友+关注的玩家
    val followRepo = RepoHelper.getUserRepos()?.followRepo ?: return Observable.just(emptyList())
    // sortWith mutates the emitted follow list in place before uids are extracted.
    return followRepo.followedInfo
        .map { list ->
          // 互相关注的用户排在前面，其余按更新时间倒序
          list.sortWith(compareBy<FollowInfo> { if (it.follow.isEachFollow) 0 else 1 }.thenByDescending { it.follow.updateTime })
          // Follows with a null uid are dropped after sorting; only the first 50 survivors reach
          // the privacy filter, so later follows are never checked even if many of the first 50
          // are filtered out.
          list.mapNotNull { it.uinfo.uid }
        }.flatMap {
          // 调用隐私屏蔽过滤
          getEnableUidList(it.take(REQUEST_SECRECY_ITEM_MAX_COUNT))
        }
  }

  /**
   * 获取关注的好友的状态机数据
   */
  private fun loadFollowStateMachineData(): Observable<List<StateMachineInfo>> {
    // The privacy-filtered list is cut again to followRequestTotalCount; isCache=true only affects
    // the log line.
    return getFollows()
        .flatMap { loadFollowStateMachineDataRemote(it.take(followRequestTotalCount), true) }
  }

  /**
   * 批量获取关注用户的状态机数据
   */
  private fun loadFollowStateMachineDataRemote(uidList: List<String>, isCache: Boolean = false): Observable<List<StateMachineInfo>> {
    LogUtil.d(Util.d(""), Util.d("") + isCache + Util.d("") + uidList.toString())
    val appKeyConfigList = StateMachineConfigHelper.getAppKeyConfigList()
    // Returns an empty list without a request when there are no uids or no configured app keys.
    if (uidList.isNullOrEmpty() || appKeyConfigList.isNullOrEmpty()) {
      return Observable.just(emptyList())
    }
    // A missing stateMachineRepo or a null specific payload both become an empty list, so
    // downstream zip still gets an emission.
    val statusObservable: Observable<List<StateMachineInfo>> = Sdks.serviceUserSdk.uInfoRepos().stateMachineRepo
        ?.batchGetStatus(appKeyConfigList, uidList)
        ?.map { it.specific ?: emptyList() }
        ?: Observable.just(emptyList())
    return statusObservable
        .doOnNext { list ->
          val onlineStatus = StateMachineConfigHelper.getOnlineStatus()
          list.forEach {
            val uid = it.userInfo?.uid
            // isOnline is set only for entries with a non-blank uid; the others keep their
            // existing value.
            if (!uid.isNullOrBlank()) {
              it.isOnline = onlineStatus.contains(it.status)
            }
          }
        }
  }

  /**
   * Under IMV2 the game-role friend stream is skipped entirely.
   */
  fun loadStateMachineData(): Observable<List<StateMachineInfo>> {
    if (Sdks.serviceConfigSdk.abtestHelper().isIMV2) {
      return loadStateMachineDataV2()
    }
    // zip pairs the first emission of each stream, so the result waits for both; if either
    // completes without emitting, nothing is emitted.
    return Observable.zip(loadFollowStateMachineData(), loadGameRoleFriendStateMachineData(),
        BiFunction { uidData: List<StateMachineInfo>, gameData: List<StateMachineInfo> ->
          // 合并关注好友与游戏角色好友的数据，按uid去重
          val resultList = ArrayList<StateMachineInfo>()
          // distinctBy keeps the first entry per uid, and all entries with a null uid collapse
          // into one.
          val uidDistinct = uidData.distinctBy { it.userInfo?.uid }
          resultList.addAll(uidDistinct)
          gameData.forEach {
            val gameUid = it.userInfo?.uid
            // Searching uidData finds the first match, which is the same object distinctBy kept,
            // so role info lands on the entry in resultList. Game entries with a null uid are
            // always appended.
            val gameItem = uidData.find { gameUid != null && it.userInfo?.uid == gameUid }
            if (gameItem == null) {
              resultList.add(it)
            } else {
              gameItem.friendRoleInfo = it.friendRoleInfo
              gameItem.masterRoleInfo = it.masterRoleInfo
            }
          }
          // 根据在线状态排序
          if (resultList.size > 1) {
            // The sort is stable and true sorts first: [A offline, B online, C online] becomes [B,
            // C, A].
            resultList.sortByDescending { it.isOnline }
          }
          return@BiFunction resultList.toList()
        })
        .doOnNext {
          // The cache is replaced only when the zip emits, so a failed load leaves the previous
          // data in place.
          currentStateMachineData.clear()
          currentStateMachineData.addAll(it)
        }
  }

  private fun loadStateMachineDataV2(): Observable<List<StateMachineInfo>> {
    val appKeyConfigList = StateMachineConfigHelper.getAppKeyConfigList()
    return getFollows()
        .map { it.take(followRequestTotalCount) }
        .flatMap { uidList ->
          if (uidList.isEmpty() || appKeyConfigList.isEmpty()) {
            return@flatMap Observable.just(emptyList())
          }
          val statusObservable: Observable<List<StateMachineInfo>> = Sdks.serviceUserSdk.uInfoRepos().stateMachineRepo
              ?.getFriendsStatusMerged(appKeyConfigList, uidList)
              ?.map { it.specific ?: emptyList() }
              ?: Observable.just(emptyList())
          return@flatMap statusObservable
              .doOnNext {
                val onlineStatus = StateMachineConfigHelper.getOnlineStatus()
                it.forEach {
                  it.isOnline = onlineStatus.contains(it.status)
                  // isGameFriend here comes from statusType matching a fixed value, not from
                  // follow state as in the non-V2 path.
                  it.isGameFriend = it.statusType == Util.d("")
                }
                // App info is cached for every configured app key, not only those present in the
                // results.
                appKeyConfigList.forEach {
                  val appInfo = Sdks.serviceConfigSdk.appInfoManager().getAppInfoByKey(it)
                  if (appInfo != null) gameAppInfoCacheMap[it] = appInfo
                }
              }
        }.doOnNext {
          currentStateMachineData.clear()
          currentStateMachineData.addAll(it)
        }
  }

  /**
   * Read once on first use, so config changes made later in the process are not picked up.
   */
  private val followRequestTotalCount by lazy {
    // 状态机会话列表展示最大数量，后台配置
    StateMachineConfigHelper.getStatusGLFriendShowCount()
  }

  /**
   * 置顶最近一次状态机游戏
   */
  private fun getTopAppKeyList(): Observable<List<String>> {
    // Returns an empty list when nobody is logged in. Every key must be configured and is added
    // once, in order. For example, active role A, last square game B, recent games [B, C, D] and
    // top-N 2 give [A, B].
    return Rx2Creator.createObservable {
      val loggedInEntity = RepoHelper.getAuthRepo()?.loggedInEntity ?: return@createObservable emptyList()

      val appKeyConfigList = StateMachineConfigHelper.getAppKeyConfigList()
      val appKeyList = ArrayList<String>()

      // 第一步取第一个活跃角色所在的游戏
      val defaultRole = RepoHelper.getUInfoRepo()?.getActiveRolesSync(loggedInEntity.uid)?.firstOrNull()
      defaultRole?.appKey?.takeIf { it.isNotEmpty() && appKeyConfigList.contains(it) }?.let {
        appKeyList.add(it)
      }
      // 第二步取最近一次进入的游戏广场对应的游戏
      val lastSquareId = Sdks.serviceFeedSdk.squareCache().lastGameSquareId
      val lastGameAppInfo = Sdks.serviceConfigSdk.appInfoManager().getAppInfoBySquareId(lastSquareId)
      lastGameAppInfo?.appKey?.takeIf { it.isNotEmpty() && appKeyConfigList.contains(it) }?.let {
        if (!appKeyList.contains(it)) {
          appKeyList.add(it)
        }
      }
      // 第三步追加最近玩过的游戏列表
      RepoHelper.getUInfoRepo()?.getRecentGameListSync(loggedInEntity)?.forEach {
        if (it.isNotEmpty() && appKeyConfigList.contains(it) && !appKeyList.contains(it)) {
          appKeyList.add(it)
        }
      }
      return@createObservable appKeyList.take(StateMachineConfigHelper.getTopNCount())
    }
  }

  /**
   * Returns true if the last game square id is a configured square, or if the current role's
   * appKey is a configured app key.
   */
  private fun includeEnableGame(): Boolean {
    // 在游戏身份广场，或者游戏内
    val gameSquareConfigList = StateMachineConfigHelper.getSquareConfigList()
    val lastId = Sdks.serviceFeedSdk.squareCache().lastGameSquareId
    if (!gameSquareConfigList.isNullOrEmpty() && !lastId.isNullOrEmpty()) {
      if (gameSquareConfigList.contains(lastId)) {
        return true
      }
    }
    val appKeyConfigList = StateMachineConfigHelper.getAppKeyConfigList()
    val currentAppKey = Sdks.serviceIMSdk.getCurrentRole()
    if (currentAppKey != null && !appKeyConfigList.isNullOrEmpty()) {
      if (appKeyConfigList.contains(currentAppKey.appKey)) {
        return true
      }
    }
    return false
  }

  private const val KEY_STATE_MACHINE_MODULE_EMPTY_CLK_CONFIRM = ""

  /**
   * 获取置顶游戏下游戏好友的状态机数据
   */
  fun loadGameRoleFriendStateMachineData(): Observable<List<StateMachineInfo>> {
    return getTopAppKeyList()
        .flatMap { appKeyList ->
          if (appKeyList.isEmpty()) {
            // No top app keys means no friend-status request.
            return@flatMap Observable.just(emptyList<StateMachineInfo>())
          }
          val statusObservable: Observable<List<StateMachineInfo>> = Sdks.serviceUserSdk.uInfoRepos().stateMachineRepo
              ?.getFriendsStatus(appKeyList)
              ?.map { it.specific ?: emptyList() }
              ?: Observable.just(emptyList())
          return@flatMap statusObservable
              .doOnNext {
                val onlineStatus = StateMachineConfigHelper.getOnlineStatus()
                it?.forEach {
                  it.isOnline = onlineStatus.contains(it.status)
                  val uid = it.userInfo?.uid
                  // 未关注的用户才视为游戏好友
                  it.isGameFriend = !(uid?.let { Sdks.serviceUserSdk.followedDataCache().getIsFollow(it) } ?: false)
                }
                // Only the top app keys are cached here, unlike the V2 path.
                appKeyList.forEach {
                  val appInfo = Sdks.serviceConfigSdk.appInfoManager().getAppInfoByKey(it)
                  if (appInfo != null) gameAppInfoCacheMap[it] = appInfo
                }
              }
        }
  }

  /**
   * 获取模块展示的状态机数据，数量受配置限制
   */
  fun loadStateMachineModule(): Observable<List<StateMachineInfo>> {
    // The full merged list is still cached by loadStateMachineData; only the emission is
    // truncated.
    return loadStateMachineData()
        .map { it.take(moduleTotalCount) }
  }

  val maxShowCount: Int
    get() = moduleTotalCount

  private val moduleTotalCount by lazy {
    // Defaults to 10 when the chat-tab config extension is missing; like followRequestTotalCount,
    // it is computed only once.
    StateMachineConfigHelper.getStatusListChatTabExt()?.totalCount ?: 10
  }

  /**
   * 清除最近消息对应的游戏角色Map
   */
  fun clearRecentMsgStateMachineMap() {
    currentRecentMsgStateMachineMap.clear()
  }

  /**
   * 获取状态机摘要描述
   * @param stateMachineInfo 状态机数据
   * @param includeStatusStr 是否包含状态文案
   * @param includeGameName 是否包含游戏名
   * @param includeRole 是否包含角色名
   */
  fun getStateInfoSummary(stateMachineInfo: StateMachineInfo, includeStatusStr: Boolean, includeGameName: Boolean, includeRole: Boolean): String {
    // Parts are added in the order role name, status text, game name, server name, and blank
    // values are skipped. The server name is always added, whatever the flags. For example, only
    // includeStatusStr set, with status "Online" and server "S1", gives "Online", the separator,
    // then "S1".
    val tempList = ArrayList<String?>()
    if (includeRole) {
      // 角色名
      stateMachineInfo.realRoleInfo?.name?.takeIf { it.isNotBlank() }?.let {
        tempList.add(it)
      }
    }
    if (includeStatusStr) {
      // 状态文案
      stateMachineInfo.statusStr?.takeIf { it.isNotBlank() }?.let {
        tempList.add(it)
      }
    }
    if (includeGameName) {
      // 游戏名
      stateMachineInfo.gameName?.takeIf { it.isNotBlank() }?.let {
        tempList.add(it)
      }
    }
    // 区服名
    stateMachineInfo.realRoleInfo?.serverName?.takeIf { it.isNotBlank() }?.let {
      tempList.add(it)
    }
    return tempList.joinToString(Util.d(""))
  }

  /**
   * 获取缓存的状态机数据
   */
  val stateMachineCacheData: List<StateMachineInfo>
    get() {
      // Returns the backing list itself, so a reference held across a load shows the new contents.
      return currentStateMachineData
    }

  /**
   * 获取状态机图标，游戏好友且支持游戏聊天的，优先使用他的目标角色头像，否则使用用户头像
   */
  fun getStateMachineIcon(stateMachineInfo: StateMachineInfo): String? {
    // The friend role icon is used only when both checks pass, and falls back to the user icon if
    // it is null.
    return if (isFriendRole(stateMachineInfo) && isSupportGameChat(stateMachineInfo)) {
      stateMachineInfo.friendRoleInfo?.icon ?: stateMachineInfo.icon
    } else {
      stateMachineInfo.icon
    }
  }

  /**
   * 根据uid获取对应缓存的状态机数据
   */
  fun getStateMachineInfo(uid: String?): StateMachineInfo? {
    // Lookup order is the recent-message map first, then the loaded list; null or empty uid
    // returns null.
    if (uid.isNullOrEmpty()) {
      return null
    }
    val infoInRecent = currentRecentMsgStateMachineMap[uid]
    if (infoInRecent != null) {
      return infoInRecent
    }
    if (Sdks.serviceConfigSdk.abtestHelper().isIMV2) {
      // Under IMV2, entries whose statusType matches a fixed value are skipped for this uid.
      return currentStateMachineData.find { it.userInfo?.uid == uid && it.statusType != Util.d("") }
    }
    return currentStateMachineData.find {
      it.userInfo?.uid == uid
    }
  }

  /**
   * 根据游戏角色获取缓存的状态机数据
   */
  fun getStateMachineInfoByRole(appKey: String?, server: String?, roleId: String?): StateMachineInfo? {
    // All three fields must match exactly, and nulls match nulls. An entry with a null
    // realRoleInfo therefore matches only when all three arguments are null.
    return currentStateMachineData.find {
      it.realRoleInfo?.appKey == appKey &&
          it.realRoleInfo?.roleId == roleId &&
          it.realRoleInfo?.server == server
    }
  }

  /**
   * 获取带限制的状态机数据
   * @return target list
   */
  val stateMachineModuleCacheData: List<StateMachineInfo>
    get() {
      return currentStateMachineData.take(moduleTotalCount)
    }

  /**
   * 获取状态机昵称，游戏好友优先使用他的目标角色名称，否则使用用户昵称
   */
  fun getStateMachineNick(stateMachineInfo: StateMachineInfo): String? {
    // The friend role name falls back to the user nickname if it is null.
    return if (isFriendRole(stateMachineInfo)) {
      stateMachineInfo.friendRoleInfo?.name ?: stateMachineInfo.nickName
    } else {
      stateMachineInfo.nickName
    }
  }

  /**
   * The key combines a fixed prefix with the current uid, so the flag is per account; it reads
   * false until hasConfirm() stores true under the same key.
   */
  val hasConfirm: Boolean
    get() {
      val key = Util.d("") + RepoHelper.getUid()
      return Sdks.serviceCacheSdk.appConfig.getBooleanBlock(key, false) ?: false
    }

  fun hasConfirm() {
    val key = Util.d("") + RepoHelper.getUid()
    Sdks.serviceCacheSdk.appConfig.put(key, true)
  }

  /**
   * Exposes the raw cached status, which is null until a result or event has set it, and after
   * onAuth.
   */
  val openPermission: String?
    get() = stateActiveStatus

  fun isFriendRole(stateMachineInfo: StateMachineInfo?): Boolean {
    val statusType = stateMachineInfo?.statusType
    // A non-empty statusType alone decides the result. Otherwise the entry needs a friendRoleInfo
    // with both appKey and server non-null.
    return if (!statusType.isNullOrEmpty()) {
      statusType == Util.d("")
    } else {
      stateMachineInfo?.friendRoleInfo?.appKey != null && stateMachineInfo.friendRoleInfo?.server != null
    }
  }

  /**
   * 判断开启游戏状态权限
   */
  private var openPermissionObservable: Observable<GLResult<Boolean>>? = null

  /**
   * Volatile because isOpenPermission reads it outside the lock that setOpenPermission uses.
   */
  @Volatile
  private var stateActiveStatus: String? = null // 开启的状态
  fun getOpenPermissionObservable(): Observable<GLResult<Boolean>>? {
    return openPermissionObservable
  }

  fun setOpenPermissionObservable(openPermissionObservable: Observable<GLResult<Boolean>>?) {
    this.openPermissionObservable = openPermissionObservable
  }

  fun isOpenPermission(): Observable<GLResult<Boolean>> {
    // A known status is answered immediately as SUCCESS, with the Boolean derived by comparing it
    // to a fixed value.
    if (!stateActiveStatus.isNullOrEmpty()) {
      return Observable.just(GLResult(GLProtoResult.SUCCESS, Util.d("") == stateActiveStatus))
    }
    var observable = openPermissionObservable
    if (observable == null) {
      val uInfoRepo = RepoHelper.getUInfoRepo() ?: return Observable.just(GLResult(GLProtoResult.UNKNOWN, false))
      // take(1).cache() makes all subscribers share one request and its first result.
      observable = uInfoRepo.getSecrecyOptionResult(Util.d(""))
          .doOnNext { result ->
            if (result.isSuccess) {
              val openPermission = result.specific
              // On success the payload is asserted non-null; a null payload throws inside the
              // stream and reaches subscribers as an error.
              setOpenPermission(openPermission!!)
            } else {
              stateActiveStatus = null
            }
            // Clearing the shared field after the first result means the next call either hits
            // stateActiveStatus or starts a fresh request.
            openPermissionObservable = null
          }.take(1).cache()
      openPermissionObservable = observable
    }
    // The request only starts when a caller subscribes.
    return observable!!
  }

  fun setOpenPermission(open: Boolean) {
    // Stores one of two fixed values, which isOpenPermission maps back to a Boolean.
    synchronized(this) {
      stateActiveStatus = if (open) {
        Util.d("")
      } else {
        Util.d("")
      }
    }
  }

  fun onAuth() {
    // Clears the per-account caches. The feed maps, the app info cache and any pending permission
    // observable are left as they are.
    currentRecentMsgStateMachineMap.clear()
    currentStateMachineData.clear()
    stateActiveStatus = null
    currentStateMachineNoticeMap.clear()
  }

  fun isStateMachineEnable(): Boolean {
    // Both checks must pass: not in minor mode, and matched by the ab-test flag.
    return !MinorHelper.isMinorMode() && ImSdks.serviceConfigSdk.abtestHelper().isStateMachineMatch
  }

  fun isStateMachineEnableWithGame(): Boolean {
    // Adds the game-context check from includeEnableGame on top of the basic enable check.
    return isStateMachineEnable() && includeEnableGame()
  }

  fun isStateMachineGuideEnable(): Boolean {
    // A missing config entry yields false.
    val config = Sdks.serviceConfigSdk.configManager().getConfigEntity(AppProfile.getContext(), 259)
    return config?.value == Util.d("")
  }

  /**
   * Delivered on the main thread; only state-machine options update the permission status.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onEvent(event: SecrecyOptionChangeEvent) {
    if (event.isStateMachineOption()) {
      setOpenPermission(event.option)
    }
  }

  fun isSupportGameChat(stateMachineInfo: StateMachineInfo?): Boolean {
    val friendAppkey = stateMachineInfo?.friendRoleInfo?.appKey
    val friendServer = stateMachineInfo?.friendRoleInfo?.server
    val masterRoleInfo = stateMachineInfo?.masterRoleInfo
    // Needs a non-empty friend appKey and server, and a master role with the same appKey. The app
    // info for that key must also already be cached and report chat support on the friend's
    // server; otherwise the result is false.
    if (!friendAppkey.isNullOrEmpty() && !friendServer.isNullOrEmpty() &&
        !masterRoleInfo?.appKey.isNullOrEmpty() && friendAppkey == masterRoleInfo?.appKey) {
      // 好友角色与自己角色同一游戏时，看该游戏在好友区服是否支持聊天
      gameAppInfoCacheMap[friendAppkey]?.let {
        if (it.gameConfig?.supportChat(friendServer) == true) {
          return true
        }
      }
    }
    return false
  }
}
