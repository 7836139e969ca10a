package com.netease.gl.service.base.db

import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.service.base.db.dao.AnnouncementDao
import com.netease.gl.service.base.db.dao.AnnouncementDao_Impl
import com.netease.gl.service.base.db.dao.AppAlertDao
import com.netease.gl.service.base.db.dao.AppAlertDao_Impl
import com.netease.gl.service.base.db.dao.ChannelVisitInfoDao
import com.netease.gl.service.base.db.dao.ChannelVisitInfoDao_Impl
import com.netease.gl.service.base.db.dao.ChatEntitySenderDao
import com.netease.gl.service.base.db.dao.ChatEntitySenderDao_Impl
import com.netease.gl.service.base.db.dao.ChatOnlineStateDao
import com.netease.gl.service.base.db.dao.ChatOnlineStateDao_Impl
import com.netease.gl.service.base.db.dao.ChatReadStateDao
import com.netease.gl.service.base.db.dao.ChatReadStateDao_Impl
import com.netease.gl.service.base.db.dao.ChatRoleDao
import com.netease.gl.service.base.db.dao.ChatRoleDao_Impl
import com.netease.gl.service.base.db.dao.ChatRoomChannelDao
import com.netease.gl.service.base.db.dao.ChatRoomChannelDao_Impl
import com.netease.gl.service.base.db.dao.ChatRoomChannelGroupDao
import com.netease.gl.service.base.db.dao.ChatRoomChannelGroupDao_Impl
import com.netease.gl.service.base.db.dao.ChatRoomDao
import com.netease.gl.service.base.db.dao.ChatRoomDao_Impl
import com.netease.gl.service.base.db.dao.ChatRoomJoinGuideDao
import com.netease.gl.service.base.db.dao.ChatRoomJoinGuideDao_Impl
import com.netease.gl.service.base.db.dao.ChatRoomMsgDao
import com.netease.gl.service.base.db.dao.ChatRoomMsgDao_Impl
import com.netease.gl.service.base.db.dao.ChatRoomMsgRecordDao
import com.netease.gl.service.base.db.dao.ChatRoomMsgRecordDao_Impl
import com.netease.gl.service.base.db.dao.ChatRoomRecentVisitGuideDao
import com.netease.gl.service.base.db.dao.ChatRoomRecentVisitGuideDao_Impl
import com.netease.gl.service.base.db.dao.ChatRoomRedPacketStateDao
import com.netease.gl.service.base.db.dao.ChatRoomRedPacketStateDao_Impl
import com.netease.gl.service.base.db.dao.ChatSquareUserLevelDao
import com.netease.gl.service.base.db.dao.ChatSquareUserLevelDao_Impl
import com.netease.gl.service.base.db.dao.ChatTabFolderDao
import com.netease.gl.service.base.db.dao.ChatTabFolderDao_Impl
import com.netease.gl.service.base.db.dao.ChatWeworkSessionDao
import com.netease.gl.service.base.db.dao.ChatWeworkSessionDao_Impl
import com.netease.gl.service.base.db.dao.ChatroomMemberProfileDao
import com.netease.gl.service.base.db.dao.ChatroomMemberProfileDao_Impl
import com.netease.gl.service.base.db.dao.ChatroomRecentSessionDao
import com.netease.gl.service.base.db.dao.ChatroomRecentSessionDao_Impl
import com.netease.gl.service.base.db.dao.GameGroupDao
import com.netease.gl.service.base.db.dao.GameGroupDao_Impl
import com.netease.gl.service.base.db.dao.GangDao
import com.netease.gl.service.base.db.dao.GangDao_Impl
import com.netease.gl.service.base.db.dao.GangRoleDao
import com.netease.gl.service.base.db.dao.GangRoleDao_Impl
import com.netease.gl.service.base.db.dao.MessageColumnDao
import com.netease.gl.service.base.db.dao.MessageColumnDao_Impl
import com.netease.gl.service.base.db.dao.MessageDao
import com.netease.gl.service.base.db.dao.MessageDao_Impl
import com.netease.gl.service.base.db.dao.RevokeMessageDao
import com.netease.gl.service.base.db.dao.RevokeMessageDao_Impl
import com.netease.gl.service.base.db.dao.SessionDao
import com.netease.gl.service.base.db.dao.SessionDao_Impl
import com.netease.gl.service.base.db.dao.TeamApplyRecordDao
import com.netease.gl.service.base.db.dao.TeamApplyRecordDao_Impl
import com.netease.gl.service.base.db.dao.TeamDao
import com.netease.gl.service.base.db.dao.TeamDao_Impl
import com.netease.gl.service.base.db.dao.TeamMemberDao
import com.netease.gl.service.base.db.dao.TeamMemberDao_Impl
import com.netease.gl.service.base.db.dao.TeamSystemMessageDao
import com.netease.gl.service.base.db.dao.TeamSystemMessageDao_Impl
import com.netease.gl.service.base.db.dao.TeamVoteDao
import com.netease.gl.service.base.db.dao.TeamVoteDao_Impl
import com.netease.gl.serviceim.dao.FunctionServiceDao
import com.netease.gl.serviceim.dao.FunctionServiceDao_Impl

class ChatDatabase_Database_Impl : ChatDatabase.Database() {
  private val _messageDao: Lazy<MessageDao> = lazy {
    MessageDao_Impl(this)
  }

  private val _sessionDao: Lazy<SessionDao> = lazy {
    SessionDao_Impl(this)
  }

  private val _gangDao: Lazy<GangDao> = lazy {
    GangDao_Impl(this)
  }

  private val _teamApplyRecordDao: Lazy<TeamApplyRecordDao> = lazy {
    TeamApplyRecordDao_Impl(this)
  }

  private val _teamSystemMessageDao: Lazy<TeamSystemMessageDao> = lazy {
    TeamSystemMessageDao_Impl(this)
  }

  private val _teamDao: Lazy<TeamDao> = lazy {
    TeamDao_Impl(this)
  }

  private val _teamMemberDao: Lazy<TeamMemberDao> = lazy {
    TeamMemberDao_Impl(this)
  }

  private val _revokeMessageDao: Lazy<RevokeMessageDao> = lazy {
    RevokeMessageDao_Impl(this)
  }

  private val _gangRoleDao: Lazy<GangRoleDao> = lazy {
    GangRoleDao_Impl(this)
  }

  private val _gameGroupDao: Lazy<GameGroupDao> = lazy {
    GameGroupDao_Impl(this)
  }

  private val _messageColumnDao: Lazy<MessageColumnDao> = lazy {
    MessageColumnDao_Impl(this)
  }

  private val _teamVoteDao: Lazy<TeamVoteDao> = lazy {
    TeamVoteDao_Impl(this)
  }

  private val _functionServiceDao: Lazy<FunctionServiceDao> = lazy {
    FunctionServiceDao_Impl(this)
  }

  override
      fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    var changeQuickRedirect= ChatDatabase_Database_Impl.changeQuickRedirect
    var arrayOfObject = arrayOf<Any>(autoMigrationSpecs)
    var classArray = arrayOf<Class<*>>(Map::class.java)
    var proxiedResult: PatchProxyResult = PatchProxy.proxy(arrayOfObject, this, changeQuickRedirect, false, 85507, classArray, List::class.java)
    if (proxiedResult.isSupported) {
        return proxiedResult.result as List<Migration>
    }

    return ArrayList<Migration>()}

  override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    var changeQuickRedirect= ChatDatabase_Database_Impl.changeQuickRedirect
    var arrayOfObject = arrayOf<Any>()
    var classArray = arrayOf<Class<*>>()
    var proxiedResult: PatchProxyResult = PatchProxy.proxy(arrayOfObject, this, changeQuickRedirect, false, 85506, classArray, Set::class.java)
    if (proxiedResult.isSupported) {
        return proxiedResult.result as Set<Class<out AutoMigrationSpec>>
    }

    return HashSet<Class<out AutoMigrationSpec>>()}

  override fun getRequiredTypeConverters(): Map<Class<out Any>, List<Class<out Any>>> {
    var changeQuickRedirect= ChatDatabase_Database_Impl.changeQuickRedirect
    var arrayOfObject = arrayOf<Any>()
    var classArray = arrayOf<Class<*>>()
    var proxiedResult: PatchProxyResult = PatchProxy.proxy(arrayOfObject, this, changeQuickRedirect, false, 85505, classArray, Map::class.java)
    if (proxiedResult.isSupported) {
        return proxiedResult.result as Map<Class<out Any>, List<Class<out Any>>>
    }

    val _typeConvertersMap: MutableMap<Class<out Any>, List<Class<out Any>>> = HashMap()
    _typeConvertersMap.put(MessageDao::class.java, MessageDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(SessionDao::class.java, SessionDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ChatRoleDao::class.java, ChatRoleDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(GangDao::class.java, GangDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(TeamApplyRecordDao::class.java,
        TeamApplyRecordDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(TeamSystemMessageDao::class.java,
        TeamSystemMessageDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(TeamDao::class.java, TeamDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(TeamMemberDao::class.java, TeamMemberDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(RevokeMessageDao::class.java,
        RevokeMessageDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ChatOnlineStateDao::class.java,
        ChatOnlineStateDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ChatReadStateDao::class.java,
        ChatReadStateDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(GangRoleDao::class.java, GangRoleDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(AnnouncementDao::class.java,
        AnnouncementDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ChatSquareUserLevelDao::class.java,
        ChatSquareUserLevelDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(AppAlertDao::class.java, AppAlertDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ChatRoomMsgDao::class.java,
        ChatRoomMsgDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ChatTabFolderDao::class.java,
        ChatTabFolderDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ChatRoomMsgRecordDao::class.java,
        ChatRoomMsgRecordDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ChatRoomDao::class.java, ChatRoomDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ChatroomMemberProfileDao::class.java,
        ChatroomMemberProfileDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ChatRoomChannelDao::class.java,
        ChatRoomChannelDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ChatEntitySenderDao::class.java,
        ChatEntitySenderDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ChatroomRecentSessionDao::class.java,
        ChatroomRecentSessionDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(GameGroupDao::class.java, GameGroupDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ChatRoomChannelGroupDao::class.java,
        ChatRoomChannelGroupDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ChannelVisitInfoDao::class.java,
        ChannelVisitInfoDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ChatRoomJoinGuideDao::class.java,
        ChatRoomJoinGuideDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ChatRoomRecentVisitGuideDao::class.java,
        ChatRoomRecentVisitGuideDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ChatRoomRedPacketStateDao::class.java,
        ChatRoomRedPacketStateDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ChatWeworkSessionDao::class.java,
        ChatWeworkSessionDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(MessageColumnDao::class.java,
        MessageColumnDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(TeamVoteDao::class.java, TeamVoteDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(FunctionServiceDao::class.java,
        FunctionServiceDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  override fun messageDao(): MessageDao {
    var changeQuickRedirect= ChatDatabase_Database_Impl.changeQuickRedirect
    var arrayOfObject = arrayOf<Any>()
    var classArray = arrayOf<Class<*>>()
    var proxiedResult: PatchProxyResult = PatchProxy.proxy(arrayOfObject, this, changeQuickRedirect, false, 85508, classArray, MessageDao::class.java)
    if (proxiedResult.isSupported) {
        return proxiedResult.result as MessageDao
    }

    return _messageDao.value
  }

  override fun sessionDao(): SessionDao {
    var changeQuickRedirect= ChatDatabase_Database_Impl.changeQuickRedirect
    var arrayOfObject = arrayOf<Any>()
    var classArray = arrayOf<Class<*>>()
    var proxiedResult: PatchProxyResult = PatchProxy.proxy(arrayOfObject, this, changeQuickRedirect, false, 85509, classArray, SessionDao::class.java)
    if (proxiedResult.isSupported) {
        return proxiedResult.result as SessionDao
    }

    return _sessionDao.value
  }

  override fun gangDao(): GangDao {
    var changeQuickRedirect= ChatDatabase_Database_Impl.changeQuickRedirect
    var arrayOfObject = arrayOf<Any>()
    var classArray = arrayOf<Class<*>>()
    var proxiedResult: PatchProxyResult = PatchProxy.proxy(arrayOfObject, this, changeQuickRedirect, false, 85511, classArray, GangDao::class.java)
    if (proxiedResult.isSupported) {
        return proxiedResult.result as GangDao
    }

    return _gangDao.value
  }

  override fun teamApplyRecordDao(): TeamApplyRecordDao {
    var changeQuickRedirect= ChatDatabase_Database_Impl.changeQuickRedirect
    var arrayOfObject = arrayOf<Any>()
    var classArray = arrayOf<Class<*>>()
    var proxiedResult: PatchProxyResult = PatchProxy.proxy(arrayOfObject, this, changeQuickRedirect, false, 85512, classArray, TeamApplyRecordDao::class.java)
    if (proxiedResult.isSupported) {
        return proxiedResult.result as TeamApplyRecordDao
    }

    return _teamApplyRecordDao.value
  }

  override fun systemMessageDao(): TeamSystemMessageDao {
    var changeQuickRedirect= ChatDatabase_Database_Impl.changeQuickRedirect
    var arrayOfObject = arrayOf<Any>()
    var classArray = arrayOf<Class<*>>()
    var proxiedResult: PatchProxyResult = PatchProxy.proxy(arrayOfObject, this, changeQuickRedirect, false, 85513, classArray, TeamSystemMessageDao::class.java)
    if (proxiedResult.isSupported) {
        return proxiedResult.result as TeamSystemMessageDao
    }

    return _teamSystemMessageDao.value
  }

  override fun teamDao(): TeamDao {
    var changeQuickRedirect= ChatDatabase_Database_Impl.changeQuickRedirect
    var arrayOfObject = arrayOf<Any>()
    var classArray = arrayOf<Class<*>>()
    var proxiedResult: PatchProxyResult = PatchProxy.proxy(arrayOfObject, this, changeQuickRedirect, false, 85514, classArray, TeamDao::class.java)
    if (proxiedResult.isSupported) {
        return proxiedResult.result as TeamDao
    }

    return _teamDao.value
  }

  override fun teamMemberDao(): TeamMemberDao {
    var changeQuickRedirect= ChatDatabase_Database_Impl.changeQuickRedirect
    var arrayOfObject = arrayOf<Any>()
    var classArray = arrayOf<Class<*>>()
    var proxiedResult: PatchProxyResult = PatchProxy.proxy(arrayOfObject, this, changeQuickRedirect, false, 85515, classArray, TeamMemberDao::class.java)
    if (proxiedResult.isSupported) {
        return proxiedResult.result as TeamMemberDao
    }

    return _teamMemberDao.value
  }

  override fun revokeMessageDao(): RevokeMessageDao {
    var changeQuickRedirect= ChatDatabase_Database_Impl.changeQuickRedirect
    var arrayOfObject = arrayOf<Any>()
    var classArray = arrayOf<Class<*>>()
    var proxiedResult: PatchProxyResult = PatchProxy.proxy(arrayOfObject, this, changeQuickRedirect, false, 85516, classArray, RevokeMessageDao::class.java)
    if (proxiedResult.isSupported) {
        return proxiedResult.result as RevokeMessageDao
    }

    return _revokeMessageDao.value
  }

  override fun gangRoleDao(): GangRoleDao {
    var changeQuickRedirect= ChatDatabase_Database_Impl.changeQuickRedirect
    var arrayOfObject = arrayOf<Any>()
    var classArray = arrayOf<Class<*>>()
    var proxiedResult: PatchProxyResult = PatchProxy.proxy(arrayOfObject, this, changeQuickRedirect, false, 85519, classArray, GangRoleDao::class.java)
    if (proxiedResult.isSupported) {
        return proxiedResult.result as GangRoleDao
    }

    return _gangRoleDao.value
  }

  override fun gameGroupDao(): GameGroupDao {
    var changeQuickRedirect= ChatDatabase_Database_Impl.changeQuickRedirect
    var arrayOfObject = arrayOf<Any>()
    var classArray = arrayOf<Class<*>>()
    var proxiedResult: PatchProxyResult = PatchProxy.proxy(arrayOfObject, this, changeQuickRedirect, false, 85531, classArray, GameGroupDao::class.java)
    if (proxiedResult.isSupported) {
        return proxiedResult.result as GameGroupDao
    }

    return _gameGroupDao.value
  }

  override fun messageColumnDao(): MessageColumnDao {
    var changeQuickRedirect= ChatDatabase_Database_Impl.changeQuickRedirect
    var arrayOfObject = arrayOf<Any>()
    var classArray = arrayOf<Class<*>>()
    var proxiedResult: PatchProxyResult = PatchProxy.proxy(arrayOfObject, this, changeQuickRedirect, false, 85538, classArray, MessageColumnDao::class.java)
    if (proxiedResult.isSupported) {
        return proxiedResult.result as MessageColumnDao
    }

    return _messageColumnDao.value
  }

  override fun teamVoteDao(): TeamVoteDao {
    var changeQuickRedirect= ChatDatabase_Database_Impl.changeQuickRedirect
    var arrayOfObject = arrayOf<Any>()
    var classArray = arrayOf<Class<*>>()
    var proxiedResult: PatchProxyResult = PatchProxy.proxy(arrayOfObject, this, changeQuickRedirect, false, 85539, classArray, TeamVoteDao::class.java)
    if (proxiedResult.isSupported) {
        return proxiedResult.result as TeamVoteDao
    }

    return _teamVoteDao.value
  }

  override fun functionServiceDao(): FunctionServiceDao {
    var changeQuickRedirect= ChatDatabase_Database_Impl.changeQuickRedirect
    var arrayOfObject = arrayOf<Any>()
    var classArray = arrayOf<Class<*>>()
    var proxiedResult: PatchProxyResult = PatchProxy.proxy(arrayOfObject, this, changeQuickRedirect, false, 85540, classArray, FunctionServiceDao::class.java)
    if (proxiedResult.isSupported) {
        return proxiedResult.result as FunctionServiceDao
    }

    return _functionServiceDao.value
  }

  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }
}
