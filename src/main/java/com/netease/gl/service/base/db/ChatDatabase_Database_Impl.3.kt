package com.netease.gl.service.base.db

import androidx.room.InvalidationTracker
import androidx.sqlite.db.SupportSQLiteDatabase
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.service.base.db.dao.AnnouncementDao
import com.netease.gl.service.base.db.dao.AppAlertDao
import com.netease.gl.service.base.db.dao.ChannelVisitInfoDao
import com.netease.gl.service.base.db.dao.ChatEntitySenderDao
import com.netease.gl.service.base.db.dao.ChatOnlineStateDao
import com.netease.gl.service.base.db.dao.ChatReadStateDao
import com.netease.gl.service.base.db.dao.ChatRoleDao
import com.netease.gl.service.base.db.dao.ChatRoomChannelDao
import com.netease.gl.service.base.db.dao.ChatRoomChannelGroupDao
import com.netease.gl.service.base.db.dao.ChatRoomDao
import com.netease.gl.service.base.db.dao.ChatRoomJoinGuideDao
import com.netease.gl.service.base.db.dao.ChatRoomMsgDao
import com.netease.gl.service.base.db.dao.ChatRoomMsgRecordDao
import com.netease.gl.service.base.db.dao.ChatRoomRecentVisitGuideDao
import com.netease.gl.service.base.db.dao.ChatRoomRedPacketStateDao
import com.netease.gl.service.base.db.dao.ChatSquareUserLevelDao
import com.netease.gl.service.base.db.dao.ChatTabFolderDao
import com.netease.gl.service.base.db.dao.ChatWeworkSessionDao
import com.netease.gl.service.base.db.dao.ChatroomMemberProfileDao
import com.netease.gl.service.base.db.dao.ChatroomRecentSessionDao
import com.netease.xcrash.Util
import kotlin.Lazy

class ChatDatabase_Database_Impl : ChatDatabase.Database() {

  companion object {
    // Hotfix redirect consulted by every PatchProxy call in this class.
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }

  private val _chatRoleDao: Lazy<ChatRoleDao> = lazy {
    ChatRoleDao_Impl(this)
  }

  private val _chatOnlineStateDao: Lazy<ChatOnlineStateDao> = lazy {
    ChatOnlineStateDao_Impl(this)
  }

  private val _chatReadStateDao: Lazy<ChatReadStateDao> = lazy {
    ChatReadStateDao_Impl(this)
  }

  private val _announcementDao: Lazy<AnnouncementDao> = lazy {
    AnnouncementDao_Impl(this)
  }

  private val _chatSquareUserLevelDao: Lazy<ChatSquareUserLevelDao> = lazy {
    ChatSquareUserLevelDao_Impl(this)
  }

  private val _appAlertDao: Lazy<AppAlertDao> = lazy {
    AppAlertDao_Impl(this)
  }

  private val _chatRoomMsgDao: Lazy<ChatRoomMsgDao> = lazy {
    ChatRoomMsgDao_Impl(this)
  }

  private val _chatTabFolderDao: Lazy<ChatTabFolderDao> = lazy {
    ChatTabFolderDao_Impl(this)
  }

  private val _chatRoomMsgRecordDao: Lazy<ChatRoomMsgRecordDao> = lazy {
    ChatRoomMsgRecordDao_Impl(this)
  }

  private val _chatRoomDao: Lazy<ChatRoomDao> = lazy {
    ChatRoomDao_Impl(this)
  }

  private val _chatroomMemberProfileDao: Lazy<ChatroomMemberProfileDao> = lazy {
    ChatroomMemberProfileDao_Impl(this)
  }

  private val _chatRoomChannelDao: Lazy<ChatRoomChannelDao> = lazy {
    ChatRoomChannelDao_Impl(this)
  }

  private val _chatEntitySenderDao: Lazy<ChatEntitySenderDao> = lazy {
    ChatEntitySenderDao_Impl(this)
  }

  private val _chatroomRecentSessionDao: Lazy<ChatroomRecentSessionDao> = lazy {
    ChatroomRecentSessionDao_Impl(this)
  }

  private val _chatRoomChannelGroupDao: Lazy<ChatRoomChannelGroupDao> = lazy {
    ChatRoomChannelGroupDao_Impl(this)
  }

  private val _channelVisitInfoDao: Lazy<ChannelVisitInfoDao> = lazy {
    ChannelVisitInfoDao_Impl(this)
  }

  private val _chatRoomJoinGuideDao: Lazy<ChatRoomJoinGuideDao> = lazy {
    ChatRoomJoinGuideDao_Impl(this)
  }

  private val _chatRoomRecentVisitGuideDao: Lazy<ChatRoomRecentVisitGuideDao> = lazy {
    ChatRoomRecentVisitGuideDao_Impl(this)
  }

  private val _chatRoomRedPacketStateDao: Lazy<ChatRoomRedPacketStateDao> = lazy {
    ChatRoomRedPacketStateDao_Impl(this)
  }

  private val _chatWeworkSessionDao: Lazy<ChatWeworkSessionDao> = lazy {
    ChatWeworkSessionDao_Impl(this)
  }

  public override fun createInvalidationTracker(): InvalidationTracker {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 85503, arrayOf<Class<*>>(), InvalidationTracker::class.java)
    if (result.isSupported) {
      return result.result as InvalidationTracker
    }
    val _shadowTablesMap: HashMap<String, String> = HashMap(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap(0)
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, Util.decode(""), Util.decode(""),
        Util.decode(""), Util.decode(""), Util.decode(""), Util.decode(""),
        Util.decode(""), Util.decode(""), Util.decode(""),
        Util.decode(""), Util.decode(""), Util.decode(""),
        Util.decode(""), Util.decode(""),
        Util.decode(""), Util.decode(""),
        Util.decode(""), Util.decode(""),
        Util.decode(""), Util.decode(""),
        Util.decode(""), Util.decode(""),
        Util.decode(""), Util.decode(""),
        Util.decode(""), Util.decode(""),
        Util.decode(""), Util.decode(""),
        Util.decode(""), Util.decode(""),
        Util.decode(""), Util.decode(""),
        Util.decode(""))
  }

  public override fun clearAllTables() {
    val closingSql = Util.decode("")
    val closingQuery = Util.decode("")
    if (!PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 85504, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
      assertNotMainThread()
      val _db: SupportSQLiteDatabase = openHelper.writableDatabase
      try {
        beginTransaction()
        _db.execSQL(Util.decode(""))
        _db.execSQL(Util.decode(""))
        _db.execSQL(Util.decode(""))
        _db.execSQL(Util.decode(""))
        _db.execSQL(Util.decode(""))
        _db.execSQL(Util.decode(""))
        _db.execSQL(Util.decode(""))
        _db.execSQL(Util.decode(""))
        _db.execSQL(Util.decode(""))
        _db.execSQL(Util.decode(""))
        _db.execSQL(Util.decode(""))
        _db.execSQL(Util.decode(""))
        _db.execSQL(Util.decode(""))
        _db.execSQL(Util.decode(""))
        _db.execSQL(Util.decode(""))
        _db.execSQL(Util.decode(""))
        _db.execSQL(Util.decode(""))
        _db.execSQL(Util.decode(""))
        _db.execSQL(Util.decode(""))
        _db.execSQL(Util.decode(""))
        _db.execSQL(Util.decode(""))
        _db.execSQL(Util.decode(""))
        _db.execSQL(Util.decode(""))
        _db.execSQL(Util.decode(""))
        _db.execSQL(Util.decode(""))
        _db.execSQL(Util.decode(""))
        _db.execSQL(Util.decode(""))
        _db.execSQL(Util.decode(""))
        _db.execSQL(Util.decode(""))
        _db.execSQL(Util.decode(""))
        _db.execSQL(Util.decode(""))
        _db.execSQL(Util.decode(""))
        _db.execSQL(Util.decode(""))
        setTransactionSuccessful()
      } finally {
        endTransaction()
        _db.query(closingQuery).close()
        // The follow-up statement may only run outside a transaction.
        if (!_db.inTransaction()) {
          _db.execSQL(closingSql)
        }
      }
    }
  }

  public override fun chatRoleDao(): ChatRoleDao {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 85510, arrayOf<Class<*>>(), ChatRoleDao::class.java)
    return if (result.isSupported) {
        result.result as ChatRoleDao
    } else {_chatRoleDao.value
    }
  }

  public override fun chatOnlineStateDao(): ChatOnlineStateDao {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 85517, arrayOf<Class<*>>(), ChatOnlineStateDao::class.java)
    return if (result.isSupported) {
        result.result as ChatOnlineStateDao
    } else {_chatOnlineStateDao.value
    }
  }

  public override fun chatReadStateDao(): ChatReadStateDao {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 85518, arrayOf<Class<*>>(), ChatReadStateDao::class.java)
    return if (result.isSupported) {
        result.result as ChatReadStateDao
    } else {_chatReadStateDao.value
    }
  }

  public override fun announcementDao(): AnnouncementDao {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 85520, arrayOf<Class<*>>(), AnnouncementDao::class.java)
    return if (result.isSupported) {
        result.result as AnnouncementDao
    } else {_announcementDao.value
    }
  }

  public override fun chatSquareUserLevelDao(): ChatSquareUserLevelDao {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 85521, arrayOf<Class<*>>(), ChatSquareUserLevelDao::class.java)
    return if (result.isSupported) {
        result.result as ChatSquareUserLevelDao
    } else {_chatSquareUserLevelDao.value
    }
  }

  public override fun appAlertDao(): AppAlertDao {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 85522, arrayOf<Class<*>>(), AppAlertDao::class.java)
    return if (result.isSupported) {
        result.result as AppAlertDao
    } else {_appAlertDao.value
    }
  }

  public override fun chatRoomMsgDao(): ChatRoomMsgDao {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 85523, arrayOf<Class<*>>(), ChatRoomMsgDao::class.java)
    return if (result.isSupported) {
        result.result as ChatRoomMsgDao
    } else {_chatRoomMsgDao.value
    }
  }

  public override fun chatTabFolderDao(): ChatTabFolderDao {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 85524, arrayOf<Class<*>>(), ChatTabFolderDao::class.java)
    return if (result.isSupported) {
        result.result as ChatTabFolderDao
    } else {_chatTabFolderDao.value
    }
  }

  public override fun chatRoomMsgRecordDao(): ChatRoomMsgRecordDao {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 85525, arrayOf<Class<*>>(), ChatRoomMsgRecordDao::class.java)
    return if (result.isSupported) {
        result.result as ChatRoomMsgRecordDao
    } else {_chatRoomMsgRecordDao.value
    }
  }

  public override fun chatRoomDao(): ChatRoomDao {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 85526, arrayOf<Class<*>>(), ChatRoomDao::class.java)
    return if (result.isSupported) {
        result.result as ChatRoomDao
    } else {_chatRoomDao.value
    }
  }

  public override fun chatroomMemberProfileDao(): ChatroomMemberProfileDao {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 85527, arrayOf<Class<*>>(), ChatroomMemberProfileDao::class.java)
    return if (result.isSupported) {
        result.result as ChatroomMemberProfileDao
    } else {_chatroomMemberProfileDao.value
    }
  }

  public override fun channelDao(): ChatRoomChannelDao {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 85528, arrayOf<Class<*>>(), ChatRoomChannelDao::class.java)
    return if (result.isSupported) {
        result.result as ChatRoomChannelDao
    } else {_chatRoomChannelDao.value
    }
  }

  public override fun chatEntitySenderDao(): ChatEntitySenderDao {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 85529, arrayOf<Class<*>>(), ChatEntitySenderDao::class.java)
    return if (result.isSupported) {
        result.result as ChatEntitySenderDao
    } else {_chatEntitySenderDao.value
    }
  }

  public override fun chatroomRecentSessionDao(): ChatroomRecentSessionDao {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 85530, arrayOf<Class<*>>(), ChatroomRecentSessionDao::class.java)
    return if (result.isSupported) {
        result.result as ChatroomRecentSessionDao
    } else {_chatroomRecentSessionDao.value
    }
  }

  public override fun chatRoomChannelGroupDao(): ChatRoomChannelGroupDao {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 85532, arrayOf<Class<*>>(), ChatRoomChannelGroupDao::class.java)
    return if (result.isSupported) {
        result.result as ChatRoomChannelGroupDao
    } else {_chatRoomChannelGroupDao.value
    }
  }

  public override fun channelVisitInfoDao(): ChannelVisitInfoDao {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 85533, arrayOf<Class<*>>(), ChannelVisitInfoDao::class.java)
    return if (result.isSupported) {
        result.result as ChannelVisitInfoDao
    } else {_channelVisitInfoDao.value
    }
  }

  public override fun chatRoomJoinGuideDao(): ChatRoomJoinGuideDao {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 85534, arrayOf<Class<*>>(), ChatRoomJoinGuideDao::class.java)
    return if (result.isSupported) {
        result.result as ChatRoomJoinGuideDao
    } else {_chatRoomJoinGuideDao.value
    }
  }

  public override fun chatRoomRecentVisitGuideDao(): ChatRoomRecentVisitGuideDao {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 85535, arrayOf<Class<*>>(), ChatRoomRecentVisitGuideDao::class.java)
    return if (result.isSupported) {
        result.result as ChatRoomRecentVisitGuideDao
    } else {_chatRoomRecentVisitGuideDao.value
    }
  }

  public override fun chatRoomRedPacketStateDao(): ChatRoomRedPacketStateDao {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 85536, arrayOf<Class<*>>(), ChatRoomRedPacketStateDao::class.java)
    return if (result.isSupported) {
        result.result as ChatRoomRedPacketStateDao
    } else {_chatRoomRedPacketStateDao.value
    }
  }

  public override fun chatWeworkSessionDao(): ChatWeworkSessionDao {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 85537, arrayOf<Class<*>>(), ChatWeworkSessionDao::class.java)
    return if (result.isSupported) {
        result.result as ChatWeworkSessionDao
    } else {_chatWeworkSessionDao.value
    }
  }
}
