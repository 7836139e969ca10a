package com.netease.gl.service.base.db

import androidx.room.InvalidationTracker
import androidx.sqlite.db.SupportSQLiteDatabase
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.service.base.db.dao.AdDataDao
import com.netease.gl.service.base.db.dao.AdDataDao_Impl
import com.netease.gl.service.base.db.dao.AdminSyncFeedDao
import com.netease.gl.service.base.db.dao.AdminSyncFeedDao_Impl
import com.netease.gl.service.base.db.dao.BlacklistDao
import com.netease.gl.service.base.db.dao.BlacklistDao_Impl
import com.netease.gl.service.base.db.dao.BotInfoDao
import com.netease.gl.service.base.db.dao.BotInfoDao_Impl
import com.netease.gl.service.base.db.dao.CCLiveNotifyDao
import com.netease.gl.service.base.db.dao.CCLiveNotifyDao_Impl
import com.netease.gl.service.base.db.dao.CartoonDao
import com.netease.gl.service.base.db.dao.CartoonDao_Impl
import com.netease.gl.service.base.db.dao.ComicColumnHistoryDao
import com.netease.gl.service.base.db.dao.ComicColumnHistoryDao_Impl
import com.netease.gl.service.base.db.dao.FeedAQDao
import com.netease.gl.service.base.db.dao.FeedAQDao_Impl
import com.netease.gl.service.base.db.dao.FollowAQDao
import com.netease.gl.service.base.db.dao.FollowAQDao_Impl
import com.netease.gl.service.base.db.dao.NotificationAQDao
import com.netease.gl.service.base.db.dao.NotificationAQDao_Impl
import com.netease.gl.service.base.db.dao.SettingsAQDao
import com.netease.gl.service.base.db.dao.SettingsAQDao_Impl
import com.netease.gl.service.base.db.dao.UserInfoAQDao
import com.netease.gl.service.base.db.dao.UserInfoAQDao_Impl
import com.netease.xcrash.Util

class UserDatabase_Database_Impl : UserDatabase.Database() {
  companion object {
    // Robust hot-patch hook; a loaded patch may take over the proxied methods below.
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }

  private val _userInfoAQDao = lazy { UserInfoAQDao_Impl(this) }

  private val _followAQDao = lazy { FollowAQDao_Impl(this) }

  private val _feedAQDao = lazy { FeedAQDao_Impl(this) }

  private val _settingsAQDao = lazy { SettingsAQDao_Impl(this) }

  private val _notificationAQDao = lazy { NotificationAQDao_Impl(this) }

  private val _cartoonDao = lazy { CartoonDao_Impl(this) }

  private val _blacklistDao = lazy { BlacklistDao_Impl(this) }

  private val _adminSyncFeedDao = lazy { AdminSyncFeedDao_Impl(this) }

  private val _cCLiveNotifyDao = lazy { CCLiveNotifyDao_Impl(this) }

  private val _botInfoDao = lazy { BotInfoDao_Impl(this) }

  private val _adDataDao = lazy { AdDataDao_Impl(this) }

  private val _comicColumnHistoryDao = lazy { ComicColumnHistoryDao_Impl(this) }

  public override fun createInvalidationTracker(): InvalidationTracker {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 85819,
        arrayOf<Class<*>>(), InvalidationTracker::class.java)
    if (result.isSupported) {
      return result.result as InvalidationTracker
    }
    val shadowTablesMap = HashMap<String, String>(0)
    val viewTables = HashMap<String, Set<String>>(0)
    return InvalidationTracker(this, shadowTablesMap, viewTables, Util.d(""),
        Util.d(""), Util.d(""), Util.d(""),
        Util.d(""), Util.d(""), Util.d(""),
        Util.d(""), Util.d(""), Util.d(""),
        Util.d(""), Util.d(""), Util.d(""),
        Util.d(""), Util.d(""), Util.d(""),
        Util.d(""), Util.d(""), Util.d(""),
        Util.d(""), Util.d(""), Util.d(""),
        Util.d(""), Util.d(""), Util.d(""),
        Util.d(""), Util.d(""), Util.d(""),
        Util.d(""), Util.d(""), Util.d(""),
        Util.d(""), Util.d(""), Util.d(""),
        Util.d(""), Util.d(""))
  }

  public override fun clearAllTables() {
    val postClearSql = Util.d("")
    val postClearQuery = Util.d("")
    if (!PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 85820,
            arrayOf<Class<*>>(), Void.TYPE).isSupported) {
      super.assertNotMainThread()
      val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
      try {
        super.beginTransaction()
        _db.execSQL(Util.d(""))
        _db.execSQL(Util.d(""))
        _db.execSQL(Util.d(""))
        _db.execSQL(Util.d(""))
        _db.execSQL(Util.d(""))
        _db.execSQL(Util.d(""))
        _db.execSQL(Util.d(""))
        _db.execSQL(Util.d(""))
        _db.execSQL(Util.d(""))
        _db.execSQL(Util.d(""))
        _db.execSQL(Util.d(""))
        _db.execSQL(Util.d(""))
        _db.execSQL(Util.d(""))
        _db.execSQL(Util.d(""))
        _db.execSQL(Util.d(""))
        _db.execSQL(Util.d(""))
        _db.execSQL(Util.d(""))
        _db.execSQL(Util.d(""))
        _db.execSQL(Util.d(""))
        _db.execSQL(Util.d(""))
        _db.execSQL(Util.d(""))
        _db.execSQL(Util.d(""))
        _db.execSQL(Util.d(""))
        _db.execSQL(Util.d(""))
        _db.execSQL(Util.d(""))
        _db.execSQL(Util.d(""))
        _db.execSQL(Util.d(""))
        _db.execSQL(Util.d(""))
        _db.execSQL(Util.d(""))
        _db.execSQL(Util.d(""))
        _db.execSQL(Util.d(""))
        _db.execSQL(Util.d(""))
        _db.execSQL(Util.d(""))
        _db.execSQL(Util.d(""))
        _db.execSQL(Util.d(""))
        _db.execSQL(Util.d(""))
        super.setTransactionSuccessful()
      } finally {
        super.endTransaction()
        _db.query(postClearQuery).close()
        if (!_db.inTransaction()) {
          _db.execSQL(postClearSql)
        }
      }
    }
  }

  public override fun _userInfoAQDao(): UserInfoAQDao {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 85825,
        arrayOf<Class<*>>(), UserInfoAQDao::class.java)
    return if (result.isSupported) result.result as UserInfoAQDao else _userInfoAQDao.value
  }

  public override fun _followAQDao(): FollowAQDao {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 85829,
        arrayOf<Class<*>>(), FollowAQDao::class.java)
    return if (result.isSupported) result.result as FollowAQDao else _followAQDao.value
  }

  public override fun _feedAQDao(): FeedAQDao {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 85834,
        arrayOf<Class<*>>(), FeedAQDao::class.java)
    return if (result.isSupported) result.result as FeedAQDao else _feedAQDao.value
  }

  public override fun _settingsAQDao(): SettingsAQDao {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 85837,
        arrayOf<Class<*>>(), SettingsAQDao::class.java)
    return if (result.isSupported) result.result as SettingsAQDao else _settingsAQDao.value
  }

  public override fun _notificationAQDao(): NotificationAQDao {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 85839,
        arrayOf<Class<*>>(), NotificationAQDao::class.java)
    return if (result.isSupported) result.result as NotificationAQDao else _notificationAQDao.value
  }

  public override fun cartoonDao(): CartoonDao {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 85843,
        arrayOf<Class<*>>(), CartoonDao::class.java)
    return if (result.isSupported) result.result as CartoonDao else _cartoonDao.value
  }

  public override fun blacklistDao(): BlacklistDao {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 85845,
        arrayOf<Class<*>>(), BlacklistDao::class.java)
    return if (result.isSupported) result.result as BlacklistDao else _blacklistDao.value
  }

  public override fun adminSyncFeedDao(): AdminSyncFeedDao {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 85847,
        arrayOf<Class<*>>(), AdminSyncFeedDao::class.java)
    return if (result.isSupported) result.result as AdminSyncFeedDao else _adminSyncFeedDao.value
  }

  public override fun ccLiveNotifyDao(): CCLiveNotifyDao {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 85851,
        arrayOf<Class<*>>(), CCLiveNotifyDao::class.java)
    return if (result.isSupported) result.result as CCLiveNotifyDao else _cCLiveNotifyDao.value
  }

  public override fun botInfoDao(): BotInfoDao {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 85853,
        arrayOf<Class<*>>(), BotInfoDao::class.java)
    return if (result.isSupported) result.result as BotInfoDao else _botInfoDao.value
  }

  public override fun adDataDao(): AdDataDao {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 85857,
        arrayOf<Class<*>>(), AdDataDao::class.java)
    return if (result.isSupported) result.result as AdDataDao else _adDataDao.value
  }

  public override fun comicColumnHistoryDao(): ComicColumnHistoryDao {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 85858,
        arrayOf<Class<*>>(), ComicColumnHistoryDao::class.java)
    return if (result.isSupported) result.result as ComicColumnHistoryDao else _comicColumnHistoryDao.value
  }
}
