/*
 * Backs UserDatabase.Database with a concrete Room database: it builds the SQLite open helper, the
 * invalidation tracker, the routine that empties every table, the type-converter map, and one data
 * access object per DAO interface. Each DAO sits in a Kotlin Lazy whose initializer calls a
 * private factory, and each public accessor returns that Lazy's value, so a DAO is built on first
 * request and then reused. Almost every method, factories and accessors alike, first calls
 * PatchProxy.proxy with the shared changeQuickRedirect field and returns the patch's result when
 * isSupported is true, running its own code otherwise. createOpenHelper and its delegate skip that
 * check. Room's base class calls createInvalidationTracker and createOpenHelper itself; app code
 * calls the DAO accessors.
 */
package com.netease.gl.service.base.db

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
import com.netease.gl.service.base.db.dao.DoNotDisturbDao
import com.netease.gl.service.base.db.dao.DoNotDisturbDao_Impl
import com.netease.gl.service.base.db.dao.FeedAQDao
import com.netease.gl.service.base.db.dao.FeedAQDao_Impl
import com.netease.gl.service.base.db.dao.FeedDao
import com.netease.gl.service.base.db.dao.FeedDao_Impl
import com.netease.gl.service.base.db.dao.FeedDraftDao
import com.netease.gl.service.base.db.dao.FeedDraftDao_Impl
import com.netease.gl.service.base.db.dao.FeedHistoryDao
import com.netease.gl.service.base.db.dao.FeedHistoryDao_Impl
import com.netease.gl.service.base.db.dao.FollowAQDao
import com.netease.gl.service.base.db.dao.FollowAQDao_Impl
import com.netease.gl.service.base.db.dao.FollowDao
import com.netease.gl.service.base.db.dao.GameChatConfigDao
import com.netease.gl.service.base.db.dao.GameGuildApplyDao
import com.netease.gl.service.base.db.dao.GameGuildTeamInfoDao
import com.netease.gl.service.base.db.dao.GenerateAiImageHistoryDao
import com.netease.gl.service.base.db.dao.GroupNotificationDao
import com.netease.gl.service.base.db.dao.GroupTopExpDao
import com.netease.gl.service.base.db.dao.JsSelectPictureIdDao
import com.netease.gl.service.base.db.dao.NewUnlockMedalDao
import com.netease.gl.service.base.db.dao.NotificationAQDao
import com.netease.gl.service.base.db.dao.NotificationDao
import com.netease.gl.service.base.db.dao.RecentContactDao
import com.netease.gl.service.base.db.dao.RoleExtraInfoDao
import com.netease.gl.service.base.db.dao.SettingsAQDao
import com.netease.gl.service.base.db.dao.SettingsDao
import com.netease.gl.service.base.db.dao.SyncDao
import com.netease.gl.service.base.db.dao.TopicDao
import com.netease.gl.service.base.db.dao.UserInfoAQDao
import com.netease.gl.service.base.db.dao.UserInfoDao
import com.netease.gl.service.base.db.dao.UserInfoTestDao
import com.netease.gl.serviceim.dao.ImUserProfileDao
import com.netease.gl.servicemusic.dao.MusicDao
import com.netease.gl.service.base.db.dao.FollowDao_Impl
import com.netease.gl.service.base.db.dao.GameChatConfigDao_Impl
import com.netease.gl.service.base.db.dao.GameGuildApplyDao_Impl
import com.netease.gl.service.base.db.dao.GameGuildTeamInfoDao_Impl
import com.netease.gl.service.base.db.dao.GenerateAiImageHistoryDao_Impl
import com.netease.gl.service.base.db.dao.GroupNotificationDao_Impl
import com.netease.gl.service.base.db.dao.GroupTopExpDao_Impl
import com.netease.gl.service.base.db.dao.JsSelectPictureIdDao_Impl
import com.netease.gl.service.base.db.dao.NewUnlockMedalDao_Impl
import com.netease.gl.service.base.db.dao.NotificationAQDao_Impl
import com.netease.gl.service.base.db.dao.NotificationDao_Impl
import com.netease.gl.service.base.db.dao.RecentContactDao_Impl
import com.netease.gl.service.base.db.dao.RoleExtraInfoDao_Impl
import com.netease.gl.service.base.db.dao.SettingsAQDao_Database_0_Impl
import com.netease.gl.service.base.db.dao.SettingsDao_Database_0_Impl
import com.netease.gl.service.base.db.dao.SyncDao_Impl
import com.netease.gl.service.base.db.dao.TopicDao_Impl
import com.netease.gl.service.base.db.dao.UserInfoAQDao_Impl
import com.netease.gl.service.base.db.dao.UserInfoDao_Impl
import com.netease.gl.service.base.db.dao.UserInfoTestDao_Impl
import com.netease.gl.serviceim.dao.ImUserProfileDao_Impl
import com.netease.gl.servicemusic.dao.MusicDao_Impl
import androidx.room.InvalidationTracker
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.room.DatabaseConfiguration
import androidx.room.RoomOpenHelper
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.db.SupportSQLiteOpenHelper
import com.netease.xcrash.Util
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet

// Factory functions that create each data access object of the database.
// Each one first lets a hot patch supply the object through PatchProxy.
@Suppress("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "RedundantVisibilityModifier")
public class UserDatabase_Database_Impl : UserDatabase.Database() {
    companion object {
    @JvmField
    public var changeQuickRedirect: ChangeQuickRedirect? = null
    }

  /**
   * Kotlin's default lazy is synchronized, so concurrent first reads from several threads still
   * run createUserInfoDao once and all see one instance. This field is read only through
   * userInfoDao().
   */
  private val _userInfoDao: Lazy<UserInfoDao> = lazy {
    createUserInfoDao()
  }
  /**
   * Read only by the accessor function of the same name. Kotlin keeps the property and the
   * function apart because one is a property and the other a function.
   */
  private val _userInfoAQDao: Lazy<UserInfoAQDao> = lazy {
    createUserInfoAQDao()
  }
  /**
   * The initializer runs on first read, after construction has finished, so the this it passes to
   * the factory is a fully built database.
   */
  private val _feedDraftDao: Lazy<FeedDraftDao> = lazy {
    _feedDraftDaoLambda2(this)
  }
  private val _userInfoTestDao: Lazy<UserInfoTestDao> = lazy {
    createUserInfoTestDao()
  }
  private val _followDao: Lazy<FollowDao> = lazy {
    createFollowDao()
  }
  private val _followAQDao: Lazy<FollowAQDao> = lazy {
    _followAQDaoLambda5(this)
  }
  /**
   * Like the other fields built by a create... factory, the initializer takes no argument because
   * the factory reads this itself.
   */
  private val _syncDao: Lazy<SyncDao> = lazy {
    createSyncDao()
  }
  private val _feedDao: Lazy<FeedDao> = lazy {
    _feedDaoLambda7(this)
  }
  private val _musicDao: Lazy<MusicDao> = lazy {
    createMusicDao()
  }
  private val _topicDao: Lazy<TopicDao> = lazy {
    createTopicDao()
  }
  private val _feedAQDao: Lazy<FeedAQDao> = lazy {
    _feedAQDaoLambda10(this)
  }
  private val _recentContactDao: Lazy<RecentContactDao> = lazy {
    createRecentContactDao()
  }
  /**
   * Declared as the SettingsDao interface, but holds the SettingsDao_Database_0_Impl that
   * createSettingsDao returns. The same pattern applies to the settings AQ DAO below.
   */
  private val _settingsDao: Lazy<SettingsDao> = lazy {
    createSettingsDao()
  }
  private val _settingsAQDao: Lazy<SettingsAQDao> = lazy {
    createSettingsAQDao()
  }
  private val _notificationDao: Lazy<NotificationDao> = lazy {
    createNotificationDao()
  }
  private val _notificationAQDao: Lazy<NotificationAQDao> = lazy {
    createNotificationAQDao()
  }
  private val _gameChatConfigDao: Lazy<GameChatConfigDao> = lazy {
    createGameChatConfigDao()
  }
  private val _roleExtraInfoDao: Lazy<RoleExtraInfoDao> = lazy {
    createRoleExtraInfoDao()
  }
  private val _groupNotificationDao: Lazy<GroupNotificationDao> = lazy {
    createGroupNotificationDao()
  }
  private val _cartoonDao: Lazy<CartoonDao> = lazy {
    _cartoonDaoLambda19(this)
  }
  private val _jsSelectPictureIdDao: Lazy<JsSelectPictureIdDao> = lazy {
    createJsSelectPictureIdDao()
  }
  private val _blacklistDao: Lazy<BlacklistDao> = lazy {
    _blacklistDaoLambda21(this)
  }
  private val _doNotDisturbDao: Lazy<DoNotDisturbDao> = lazy {
    _doNotDisturbDaoLambda22(this)
  }
  private val _adminSyncFeedDao: Lazy<AdminSyncFeedDao> = lazy {
    _adminSyncFeedDaoLambda23(this)
  }
  /**
   * Read by guildApplyDao(), whose name does not match this field's. A search for
   * gameGuildApplyDao will not find the accessor.
   */
  private val _gameGuildApplyDao: Lazy<GameGuildApplyDao> = lazy {
    createGameGuildApplyDao()
  }
  private val _gameGuildTeamInfoDao: Lazy<GameGuildTeamInfoDao> = lazy {
    createGameGuildTeamInfoDao()
  }
  private val _newUnlockMedalDao: Lazy<NewUnlockMedalDao> = lazy {
    createNewUnlockMedalDao()
  }
  private val _cCLiveNotifyDao: Lazy<CCLiveNotifyDao> = lazy {
    _cCLiveNotifyDaoLambda27(this)
  }
  private val _groupTopExpDao: Lazy<GroupTopExpDao> = lazy {
    createGroupTopExpDao()
  }
  private val _botInfoDao: Lazy<BotInfoDao> = lazy {
    _botInfoDaoLambda29(this)
  }
  /**
   * The interface and its implementation come from com.netease.gl.serviceim rather than this
   * package. It is still created with this database, like every other DAO here.
   */
  private val _imUserProfileDao: Lazy<ImUserProfileDao> = lazy {
    createImUserProfileDao()
  }
  private val _feedHistoryDao: Lazy<FeedHistoryDao> = lazy {
    _feedHistoryDaoLambda31(this)
  }
  private val _generateAiImageHistoryDao: Lazy<GenerateAiImageHistoryDao> = lazy {
    createGenerateAiImageHistoryDao()
  }
  private val _adDataDao: Lazy<AdDataDao> = lazy {
    _adDataDaoLambda33(this)
  }
  private val _comicColumnHistoryDao: Lazy<ComicColumnHistoryDao> = lazy {
    _comicColumnHistoryDaoLambda34(this)
  }
  /**
   * Passes impl as the only argument and records UserDatabase_Database_Impl as its parameter type.
   * The receiver is null and the flag argument is true, unlike the public accessors, which pass
   * this and false. When no patch answers, the result is a new FeedDraftDao_Impl bound to impl.
   */
  private fun _feedDraftDaoLambda2(impl: UserDatabase_Database_Impl): FeedDraftDao_Impl {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(impl), null, changeQuickRedirect,
        true, 85861, arrayOf<Class<*>>(UserDatabase_Database_Impl::class.java),
        FeedDraftDao_Impl::class.java)
    // If a patch returns something that is not a FeedDraftDao_Impl, the cast throws
    // ClassCastException out of the first _feedDraftDao.value read. Kotlin's Lazy does not store a
    // failed initialisation, so the next read calls this factory again.
    return if (result.isSupported) result.result as FeedDraftDao_Impl else FeedDraftDao_Impl(impl)
  }
  /**
   * Same shape as the feed-draft factory. Only the constant and the two class arguments change,
   * and the fallback builds a FollowAQDao_Impl on impl.
   */
  private fun _followAQDaoLambda5(impl: UserDatabase_Database_Impl): FollowAQDao_Impl {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(impl), null, changeQuickRedirect,
        true, 85864, arrayOf<Class<*>>(UserDatabase_Database_Impl::class.java),
        FollowAQDao_Impl::class.java)
    return if (result.isSupported) result.result as FollowAQDao_Impl else FollowAQDao_Impl(impl)
  }
  /**
   * Called only from the _feedDao Lazy, so under normal use it runs at most once per database
   * object.
   */
  private fun _feedDaoLambda7(impl: UserDatabase_Database_Impl): FeedDao_Impl {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(impl), null, changeQuickRedirect,
        true, 85866, arrayOf<Class<*>>(UserDatabase_Database_Impl::class.java),
        FeedDao_Impl::class.java)
    return if (result.isSupported) result.result as FeedDao_Impl else FeedDao_Impl(impl)
  }
  private fun _feedAQDaoLambda10(impl: UserDatabase_Database_Impl): FeedAQDao_Impl {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(impl), null, changeQuickRedirect,
        true, 85869, arrayOf<Class<*>>(UserDatabase_Database_Impl::class.java),
        FeedAQDao_Impl::class.java)
    return if (result.isSupported) result.result as FeedAQDao_Impl else FeedAQDao_Impl(impl)
  }
  /**
   * The cartoon DAO factory follows the same pattern. A patch here replaces only how the DAO is
   * built; cartoonDao() still caches whatever this returns.
   */
  private fun _cartoonDaoLambda19(impl: UserDatabase_Database_Impl): CartoonDao_Impl {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(impl), null, changeQuickRedirect,
        true, 85878, arrayOf<Class<*>>(UserDatabase_Database_Impl::class.java),
        CartoonDao_Impl::class.java)
    return if (result.isSupported) result.result as CartoonDao_Impl else CartoonDao_Impl(impl)
  }
  /**
   * When a patch answers, its object is cached by the Lazy, and later calls to blacklistDao() keep
   * returning it even if the patch is removed.
   */
  private fun _blacklistDaoLambda21(impl: UserDatabase_Database_Impl): BlacklistDao_Impl {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(impl), null, changeQuickRedirect,
        true, 85880, arrayOf<Class<*>>(UserDatabase_Database_Impl::class.java),
        BlacklistDao_Impl::class.java)
    return if (result.isSupported) result.result as BlacklistDao_Impl else BlacklistDao_Impl(impl)
  }
  /**
   * The return below is split over two lines only for length; it behaves exactly like the one-line
   * returns of the other factories.
   */
  private fun _doNotDisturbDaoLambda22(impl: UserDatabase_Database_Impl): DoNotDisturbDao_Impl {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(impl), null, changeQuickRedirect,
        true, 85881, arrayOf<Class<*>>(UserDatabase_Database_Impl::class.java),
        DoNotDisturbDao_Impl::class.java)
    return if (result.isSupported) result.result as DoNotDisturbDao_Impl else
        DoNotDisturbDao_Impl(impl)
  }
  private fun _adminSyncFeedDaoLambda23(impl: UserDatabase_Database_Impl): AdminSyncFeedDao_Impl {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(impl), null, changeQuickRedirect,
        true, 85882, arrayOf<Class<*>>(UserDatabase_Database_Impl::class.java),
        AdminSyncFeedDao_Impl::class.java)
    return if (result.isSupported) result.result as AdminSyncFeedDao_Impl else
        AdminSyncFeedDao_Impl(impl)
  }
  /**
   * The type argument and the fallback both use CCLiveNotifyDao_Impl. The field and accessor that
   * use it are spelled _cCLiveNotifyDao and ccLiveNotifyDao.
   */
  private fun _cCLiveNotifyDaoLambda27(impl: UserDatabase_Database_Impl): CCLiveNotifyDao_Impl {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(impl), null, changeQuickRedirect,
        true, 85886, arrayOf<Class<*>>(UserDatabase_Database_Impl::class.java),
        CCLiveNotifyDao_Impl::class.java)
    return if (result.isSupported) result.result as CCLiveNotifyDao_Impl else
        CCLiveNotifyDao_Impl(impl)
  }
  private fun _botInfoDaoLambda29(impl: UserDatabase_Database_Impl): BotInfoDao_Impl {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(impl), null, changeQuickRedirect,
        true, 85888, arrayOf<Class<*>>(UserDatabase_Database_Impl::class.java),
        BotInfoDao_Impl::class.java)
    return if (result.isSupported) result.result as BotInfoDao_Impl else BotInfoDao_Impl(impl)
  }
  /**
   * Builds the feed-history DAO for the _feedHistoryDao Lazy. The constant differs from the one
   * feedHistoryDao() passes, so a patch can target either building or fetching separately.
   */
  private fun _feedHistoryDaoLambda31(impl: UserDatabase_Database_Impl): FeedHistoryDao_Impl {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(impl), null, changeQuickRedirect,
        true, 85890, arrayOf<Class<*>>(UserDatabase_Database_Impl::class.java),
        FeedHistoryDao_Impl::class.java)
    return if (result.isSupported) result.result as FeedHistoryDao_Impl else
        FeedHistoryDao_Impl(impl)
  }
  private fun _adDataDaoLambda33(impl: UserDatabase_Database_Impl): AdDataDao_Impl {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(impl), null, changeQuickRedirect,
        true, 85892, arrayOf<Class<*>>(UserDatabase_Database_Impl::class.java),
        AdDataDao_Impl::class.java)
    return if (result.isSupported) result.result as AdDataDao_Impl else AdDataDao_Impl(impl)
  }
  /**
   * The return type wraps onto the next line only for length. The logic is the same as the other
   * parameterised factories.
   */
  private fun _comicColumnHistoryDaoLambda34(impl: UserDatabase_Database_Impl):
      ComicColumnHistoryDao_Impl {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(impl), null, changeQuickRedirect,
        true, 85893, arrayOf<Class<*>>(UserDatabase_Database_Impl::class.java),
        ComicColumnHistoryDao_Impl::class.java)
    return if (result.isSupported) result.result as ComicColumnHistoryDao_Impl else
        ComicColumnHistoryDao_Impl(impl)
  }
  /**
   * Unlike the ..._Lambda factories, this one takes no parameter and puts this in the argument
   * array. It still passes a null receiver and a true flag, so a patch sees the same call shape.
   */
  private fun createSyncDao(): SyncDao_Impl {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf(this,), null, changeQuickRedirect, true, 85865, arrayOf<Class<*>>(UserDatabase_Database_Impl::class.java), SyncDao_Impl::class.java)
    return if (result.isSupported) {
        result.result as SyncDao_Impl
    } else {
        // A new object is made on each call. Caching comes only from the Lazy, so calling this
        // factory directly would give a second, separate SyncDao_Impl.
        SyncDao_Impl(this)
    }
  }
  private fun createMusicDao(): MusicDao_Impl {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf(this,), null, changeQuickRedirect, true, 85867, arrayOf<Class<*>>(UserDatabase_Database_Impl::class.java), MusicDao_Impl::class.java)
    return if (result.isSupported) {
        result.result as MusicDao_Impl
    } else {
        // MusicDao_Impl comes from com.netease.gl.servicemusic but is still constructed with this
        // database.
        MusicDao_Impl(this)
    }
  }
  private fun createTopicDao(): TopicDao_Impl {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf(this,), null, changeQuickRedirect, true, 85868, arrayOf<Class<*>>(UserDatabase_Database_Impl::class.java), TopicDao_Impl::class.java)
    return if (result.isSupported) {
        result.result as TopicDao_Impl
    } else {
        TopicDao_Impl(this)
    }
  }
  private fun createUserInfoTestDao(): UserInfoTestDao_Impl {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf(this,), null, changeQuickRedirect, true, 85862, arrayOf<Class<*>>(UserDatabase_Database_Impl::class.java), UserInfoTestDao_Impl::class.java)
    return if (result.isSupported) {
        result.result as UserInfoTestDao_Impl
    } else {
        UserInfoTestDao_Impl(this)
    }
  }
  /**
   * Runs once, from the _userInfoDao Lazy.
   */
  private fun createUserInfoDao(): UserInfoDao_Impl {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf(this,), null, changeQuickRedirect, true, 85859, arrayOf<Class<*>>(UserDatabase_Database_Impl::class.java), UserInfoDao_Impl::class.java)
    return if (result.isSupported) {
        result.result as UserInfoDao_Impl
    } else {
        UserInfoDao_Impl(this)
    }
  }
  private fun createUserInfoAQDao(): UserInfoAQDao_Impl {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf(this,), null, changeQuickRedirect, true, 85860, arrayOf<Class<*>>(UserDatabase_Database_Impl::class.java), UserInfoAQDao_Impl::class.java)
    return if (result.isSupported) {
        result.result as UserInfoAQDao_Impl
    } else {
        UserInfoAQDao_Impl(this)
    }
  }
  private fun createRecentContactDao(): RecentContactDao_Impl {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf(this,), null, changeQuickRedirect, true, 85870, arrayOf<Class<*>>(UserDatabase_Database_Impl::class.java), RecentContactDao_Impl::class.java)
    return if (result.isSupported) {
        result.result as RecentContactDao_Impl
    } else {
        RecentContactDao_Impl(this)
    }
  }
  /**
   * The fallback class carries _Database_0_Impl in its name instead of plain _Impl. The settings
   * converter lookup in getRequiredTypeConverters uses this same class.
   */
  private fun createSettingsDao(): SettingsDao_Database_0_Impl {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf(this,), null, changeQuickRedirect, true, 85871, arrayOf<Class<*>>(UserDatabase_Database_Impl::class.java), SettingsDao_Database_0_Impl::class.java)
    return if (result.isSupported) {
        result.result as SettingsDao_Database_0_Impl
    } else {
        SettingsDao_Database_0_Impl(this)
    }
  }
  private fun createSettingsAQDao(): SettingsAQDao_Database_0_Impl {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf(this,), null, changeQuickRedirect, true, 85872, arrayOf<Class<*>>(UserDatabase_Database_Impl::class.java), SettingsAQDao_Database_0_Impl::class.java)
    return if (result.isSupported) {
        result.result as SettingsAQDao_Database_0_Impl
    } else {
        SettingsAQDao_Database_0_Impl(this)
    }
  }
  private fun createNotificationDao(): NotificationDao_Impl {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf(this,), null, changeQuickRedirect, true, 85873, arrayOf<Class<*>>(UserDatabase_Database_Impl::class.java), NotificationDao_Impl::class.java)
    return if (result.isSupported) {
        result.result as NotificationDao_Impl
    } else {
        NotificationDao_Impl(this)
    }
  }
  private fun createNotificationAQDao(): NotificationAQDao_Impl {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf(this,), null, changeQuickRedirect, true, 85874, arrayOf<Class<*>>(UserDatabase_Database_Impl::class.java), NotificationAQDao_Impl::class.java)
    return if (result.isSupported) {
        result.result as NotificationAQDao_Impl
    } else {
        NotificationAQDao_Impl(this)
    }
  }
  private fun createGameChatConfigDao(): GameChatConfigDao_Impl {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf(this,), null, changeQuickRedirect, true, 85875, arrayOf<Class<*>>(UserDatabase_Database_Impl::class.java), GameChatConfigDao_Impl::class.java)
    return if (result.isSupported) {
        result.result as GameChatConfigDao_Impl
    } else {
        GameChatConfigDao_Impl(this)
    }
  }
  private fun createGroupNotificationDao(): GroupNotificationDao_Impl {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf(this,), null, changeQuickRedirect, true, 85877, arrayOf<Class<*>>(UserDatabase_Database_Impl::class.java), GroupNotificationDao_Impl::class.java)
    return if (result.isSupported) {
        result.result as GroupNotificationDao_Impl
    } else {
        GroupNotificationDao_Impl(this)
    }
  }
  private fun createJsSelectPictureIdDao(): JsSelectPictureIdDao_Impl {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf(this,), null, changeQuickRedirect, true, 85879, arrayOf<Class<*>>(UserDatabase_Database_Impl::class.java), JsSelectPictureIdDao_Impl::class.java)
    return if (result.isSupported) {
        result.result as JsSelectPictureIdDao_Impl
    } else {
        JsSelectPictureIdDao_Impl(this)
    }
  }
  /**
   * FollowDao's factory takes no parameter, while the FollowAQDao factory above takes one; both
   * end by constructing on this database.
   */
  private fun createFollowDao(): FollowDao_Impl {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf(this,), null, changeQuickRedirect, true, 85863, arrayOf<Class<*>>(UserDatabase_Database_Impl::class.java), FollowDao_Impl::class.java)
    return if (result.isSupported) {
        result.result as FollowDao_Impl
    } else {
        FollowDao_Impl(this)
    }
  }
  private fun createRoleExtraInfoDao(): RoleExtraInfoDao_Impl {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf(this,), null, changeQuickRedirect, true, 85876, arrayOf<Class<*>>(UserDatabase_Database_Impl::class.java), RoleExtraInfoDao_Impl::class.java)
    return if (result.isSupported) {
        result.result as RoleExtraInfoDao_Impl
    } else {
        RoleExtraInfoDao_Impl(this)
    }
  }
  private fun createGameGuildTeamInfoDao(): GameGuildTeamInfoDao_Impl {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf(this,), null, changeQuickRedirect, true, 85884, arrayOf<Class<*>>(UserDatabase_Database_Impl::class.java), GameGuildTeamInfoDao_Impl::class.java)
    return if (result.isSupported) {
        result.result as GameGuildTeamInfoDao_Impl
    } else {
        GameGuildTeamInfoDao_Impl(this)
    }
  }
  /**
   * Builds the object that guildApplyDao() later returns through _gameGuildApplyDao.
   */
  private fun createGameGuildApplyDao(): GameGuildApplyDao_Impl {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf(this,), null, changeQuickRedirect, true, 85883, arrayOf<Class<*>>(UserDatabase_Database_Impl::class.java), GameGuildApplyDao_Impl::class.java)
    return if (result.isSupported) {
        result.result as GameGuildApplyDao_Impl
    } else {
        GameGuildApplyDao_Impl(this)
    }
  }
  private fun createNewUnlockMedalDao(): NewUnlockMedalDao_Impl {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf(this,), null, changeQuickRedirect, true, 85885, arrayOf<Class<*>>(UserDatabase_Database_Impl::class.java), NewUnlockMedalDao_Impl::class.java)
    return if (result.isSupported) {
        result.result as NewUnlockMedalDao_Impl
    } else {
        NewUnlockMedalDao_Impl(this)
    }
  }
  private fun createGroupTopExpDao(): GroupTopExpDao_Impl {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf(this,), null, changeQuickRedirect, true, 85887, arrayOf<Class<*>>(UserDatabase_Database_Impl::class.java), GroupTopExpDao_Impl::class.java)
    return if (result.isSupported) {
        result.result as GroupTopExpDao_Impl
    } else {
        GroupTopExpDao_Impl(this)
    }
  }
  private fun createImUserProfileDao(): ImUserProfileDao_Impl {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf(this,), null, changeQuickRedirect, true, 85889, arrayOf<Class<*>>(UserDatabase_Database_Impl::class.java), ImUserProfileDao_Impl::class.java)
    return if (result.isSupported) {
        result.result as ImUserProfileDao_Impl
    } else {
        ImUserProfileDao_Impl(this)
    }
  }
  private fun createGenerateAiImageHistoryDao(): GenerateAiImageHistoryDao_Impl {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf(this,), null, changeQuickRedirect, true, 85891, arrayOf<Class<*>>(UserDatabase_Database_Impl::class.java), GenerateAiImageHistoryDao_Impl::class.java)
    return if (result.isSupported) {
        result.result as GenerateAiImageHistoryDao_Impl
    } else {
        GenerateAiImageHistoryDao_Impl(this)
    }
  }
  /**
   * Room's base class calls this to build the tracker that records which tables change so that
   * observers can be told. A patch may supply a whole tracker instead.
   */
  public override fun createInvalidationTracker(): InvalidationTracker {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 85819,
        arrayOf<Class<*>>(), InvalidationTracker::class.java)
    if (result.isSupported) {
      return result.result as InvalidationTracker
    }
    // Both maps stay empty. No table is linked to an FTS shadow table, and no view is linked to
    // the tables it reads, so the tracker watches only the names passed after them.
    val shadowTablesMap = HashMap<String, String>(0)
    val viewTables = HashMap<String, Set<String>>(0)
    // The 36 Util.d results after the two maps fill InvalidationTracker's vararg list of table
    // names. That count is the same as the number of statements clearAllTables executes.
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
  /**
   * Empties the database in one transaction. If a patch answers, none of the body runs, but the
   * two strings below have already been fetched.
   */
  public override fun clearAllTables() {
    // Used only in the finally block. It runs after the transaction has ended, and only if no
    // transaction is still open on the connection.
    val postClearSql = Util.d("")
    // Run as a query whose cursor is closed at once, after the transaction has ended.
    val postClearQuery = Util.d("")
    if (!PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 85820,
            arrayOf<Class<*>>(), Void.TYPE).isSupported) {
      // Room throws here when called on the main thread, unless the builder allowed main-thread
      // queries. Callers must run this from a background thread.
      super.assertNotMainThread()
      // Getting the writable database opens the file if it is not open yet, which can itself run
      // the create, migrate and open callbacks set up in createOpenHelper.
      val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
      try {
        // Opened through Room's beginTransaction, so the super.endTransaction in the finally block
        // closes this same transaction.
        super.beginTransaction()
        // The 36 statements run in this order inside one transaction. If any one throws,
        // setTransactionSuccessful is skipped and endTransaction rolls back those already run, so
        // the database stays as it was.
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
        // Reached only after all 36 statements have succeeded. It marks the transaction to be
        // committed when endTransaction runs.
        super.setTransactionSuccessful()
      } finally {
        // Runs on success and on failure alike: it commits if the transaction was marked
        // successful and rolls back otherwise.
        super.endTransaction()
        // The cursor is closed at once. Only running the query matters here, not the rows it
        // returns.
        _db.query(postClearQuery).close()
        // If the caller already held an outer transaction on this connection, _db is still inside
        // it, and postClearSql is skipped rather than run inside that transaction.
        if (!_db.inTransaction()) {
          _db.execSQL(postClearSql)
        }
      }
    }
  }
  /**
   * Passes this as the receiver and false as the flag, unlike the factories. A patch may return
   * any UserInfoAQDao, not only the cached one, and in that case _userInfoAQDao is never read or
   * initialised.
   */
  public override fun _userInfoAQDao(): UserInfoAQDao {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 85825,
        arrayOf<Class<*>>(), UserInfoAQDao::class.java)
    return if (result.isSupported) result.result as UserInfoAQDao else _userInfoAQDao.value
  }
  /**
   * The first call without a patch builds the FollowAQDao through _followAQDaoLambda5, and later
   * calls return that same instance.
   */
  public override fun _followAQDao(): FollowAQDao {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 85829,
        arrayOf<Class<*>>(), FollowAQDao::class.java)
    return if (result.isSupported) result.result as FollowAQDao else _followAQDao.value
  }
  /**
   * The declared return type is the FeedAQDao interface, so callers cannot rely on getting a
   * FeedAQDao_Impl.
   */
  public override fun _feedAQDao(): FeedAQDao {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 85834,
        arrayOf<Class<*>>(), FeedAQDao::class.java)
    return if (result.isSupported) result.result as FeedAQDao else _feedAQDao.value
  }
  /**
   * Returns the SettingsAQDao_Database_0_Impl built by createSettingsAQDao, seen through its
   * interface.
   */
  public override fun _settingsAQDao(): SettingsAQDao {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 85837,
        arrayOf<Class<*>>(), SettingsAQDao::class.java)
    return if (result.isSupported) result.result as SettingsAQDao else _settingsAQDao.value
  }
  /**
   * The PatchProxy check runs on every call, not only the first. Only building the DAO is limited
   * to once by the Lazy.
   */
  public override fun _notificationAQDao(): NotificationAQDao {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 85839,
        arrayOf<Class<*>>(), NotificationAQDao::class.java)
    return if (result.isSupported) result.result as NotificationAQDao else _notificationAQDao.value
  }
  /**
   * A patch result that is not a CartoonDao makes this cast throw ClassCastException to the
   * caller.
   */
  public override fun cartoonDao(): CartoonDao {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 85843,
        arrayOf<Class<*>>(), CartoonDao::class.java)
    return if (result.isSupported) result.result as CartoonDao else _cartoonDao.value
  }
  /**
   * If a patch answered _blacklistDaoLambda21 earlier, the Lazy holds the patch's object, and this
   * returns it whenever no patch answers here.
   */
  public override fun blacklistDao(): BlacklistDao {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 85845,
        arrayOf<Class<*>>(), BlacklistDao::class.java)
    return if (result.isSupported) result.result as BlacklistDao else _blacklistDao.value
  }
  /**
   * Fetches the admin sync feed DAO, creating it on first use.
   */
  public override fun adminSyncFeedDao(): AdminSyncFeedDao {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 85847,
        arrayOf<Class<*>>(), AdminSyncFeedDao::class.java)
    return if (result.isSupported) result.result as AdminSyncFeedDao else _adminSyncFeedDao.value
  }
  /**
   * Reads the field spelled _cCLiveNotifyDao, although this accessor is named ccLiveNotifyDao.
   */
  public override fun ccLiveNotifyDao(): CCLiveNotifyDao {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 85851,
        arrayOf<Class<*>>(), CCLiveNotifyDao::class.java)
    return if (result.isSupported) result.result as CCLiveNotifyDao else _cCLiveNotifyDao.value
  }
  /**
   * Same accessor shape. The bot info DAO is built on first use by _botInfoDaoLambda29.
   */
  public override fun botInfoDao(): BotInfoDao {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 85853,
        arrayOf<Class<*>>(), BotInfoDao::class.java)
    return if (result.isSupported) result.result as BotInfoDao else _botInfoDao.value
  }
  /**
   * The ad data DAO is created only when this is first called without a patch answering.
   */
  public override fun adDataDao(): AdDataDao {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 85857,
        arrayOf<Class<*>>(), AdDataDao::class.java)
    return if (result.isSupported) result.result as AdDataDao else _adDataDao.value
  }
  /**
   * The comic column history DAO is built from its parameterised factory and cached.
   */
  public override fun comicColumnHistoryDao(): ComicColumnHistoryDao {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 85858,
        arrayOf<Class<*>>(), ComicColumnHistoryDao::class.java)
    return if (result.isSupported) result.result as ComicColumnHistoryDao else _comicColumnHistoryDao.value
  }
  /**
   * Maps each DAO interface to the converter classes its implementation needs. Room checks this
   * against the converters given to its builder and throws IllegalArgumentException when a needed
   * converter instance is missing.
   */
  public override fun getRequiredTypeConverters(): MutableMap<Class<*>, List<Class<*>>> {
    // The expected-type argument is the raw Map class, so the cast on the next line is unchecked
    // and trusts the patch to return the right key and value types.
    val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 85821, arrayOf<Class<*>>(), Map::class.java)
    if (result.isSupported) return result.result as MutableMap<Class<*>, List<Class<*>>>
    // A fresh HashMap is built on every call, so callers may change the returned map without
    // affecting later calls.
    val _typeConvertersMap: MutableMap<Class<*>, List<Class<*>>> = HashMap()
    // Keys are the DAO interfaces and values come from the implementation classes. Adding a DAO
    // means adding both its lazy field and an entry here.
    _typeConvertersMap[UserInfoDao::class.java] = UserInfoDao_Impl.getRequiredConverters()
    // Read as a property rather than a getRequiredConverters() call. Both forms give the
    // implementation's list of converter classes.
    _typeConvertersMap[UserInfoAQDao::class.java] = UserInfoAQDao_Impl.requiredConverters
    _typeConvertersMap[FeedDraftDao::class.java] = FeedDraftDao_Impl.getRequiredConverters()
    // Same property style as the user-info AQ entry. The remaining entries, apart from recent
    // contacts, call the getter.
    _typeConvertersMap[UserInfoTestDao::class.java] = UserInfoTestDao_Impl.requiredConverters
    _typeConvertersMap[FollowDao::class.java] = FollowDao_Impl.getRequiredConverters()
    _typeConvertersMap[FollowAQDao::class.java] = FollowAQDao_Impl.getRequiredConverters()
    _typeConvertersMap[SyncDao::class.java] = SyncDao_Impl.getRequiredConverters()
    _typeConvertersMap[FeedDao::class.java] = FeedDao_Impl.getRequiredConverters()
    _typeConvertersMap[MusicDao::class.java] = MusicDao_Impl.getRequiredConverters()
    _typeConvertersMap[TopicDao::class.java] = TopicDao_Impl.getRequiredConverters()
    _typeConvertersMap[FeedAQDao::class.java] = FeedAQDao_Impl.getRequiredConverters()
    _typeConvertersMap[RecentContactDao::class.java] = RecentContactDao_Impl.requiredConverters
    // The settings DAOs use their _Database_0_Impl classes here too, matching the factories.
    _typeConvertersMap[SettingsDao::class.java] = SettingsDao_Database_0_Impl.getRequiredConverters()
    _typeConvertersMap[SettingsAQDao::class.java] = SettingsAQDao_Database_0_Impl.getRequiredConverters()
    _typeConvertersMap[NotificationDao::class.java] = NotificationDao_Impl.getRequiredConverters()
    _typeConvertersMap[NotificationAQDao::class.java] = NotificationAQDao_Impl.getRequiredConverters()
    _typeConvertersMap[GameChatConfigDao::class.java] = GameChatConfigDao_Impl.getRequiredConverters()
    _typeConvertersMap[RoleExtraInfoDao::class.java] = RoleExtraInfoDao_Impl.getRequiredConverters()
    _typeConvertersMap[GroupNotificationDao::class.java] = GroupNotificationDao_Impl.getRequiredConverters()
    _typeConvertersMap[CartoonDao::class.java] = CartoonDao_Impl.getRequiredConverters()
    _typeConvertersMap[JsSelectPictureIdDao::class.java] = JsSelectPictureIdDao_Impl.getRequiredConverters()
    _typeConvertersMap[BlacklistDao::class.java] = BlacklistDao_Impl.getRequiredConverters()
    _typeConvertersMap[DoNotDisturbDao::class.java] = DoNotDisturbDao_Impl.getRequiredConverters()
    _typeConvertersMap[AdminSyncFeedDao::class.java] = AdminSyncFeedDao_Impl.getRequiredConverters()
    _typeConvertersMap[GameGuildApplyDao::class.java] = GameGuildApplyDao_Impl.getRequiredConverters()
    _typeConvertersMap[GameGuildTeamInfoDao::class.java] = GameGuildTeamInfoDao_Impl.getRequiredConverters()
    _typeConvertersMap[NewUnlockMedalDao::class.java] = NewUnlockMedalDao_Impl.getRequiredConverters()
    _typeConvertersMap[CCLiveNotifyDao::class.java] = CCLiveNotifyDao_Impl.getRequiredConverters()
    _typeConvertersMap[GroupTopExpDao::class.java] = GroupTopExpDao_Impl.getRequiredConverters()
    _typeConvertersMap[BotInfoDao::class.java] = BotInfoDao_Impl.getRequiredConverters()
    // The IM profile DAO lives in another package but is registered in the same map.
    _typeConvertersMap[ImUserProfileDao::class.java] = ImUserProfileDao_Impl.getRequiredConverters()
    _typeConvertersMap[FeedHistoryDao::class.java] = FeedHistoryDao_Impl.getRequiredConverters()
    _typeConvertersMap[GenerateAiImageHistoryDao::class.java] = GenerateAiImageHistoryDao_Impl.getRequiredConverters()
    _typeConvertersMap[AdDataDao::class.java] = AdDataDao_Impl.getRequiredConverters()
    _typeConvertersMap[ComicColumnHistoryDao::class.java] = ComicColumnHistoryDao_Impl.getRequiredConverters()
    // The map holds one entry per DAO interface, the same set that the lazy fields hold.
    return _typeConvertersMap
  }
  /**
   * An empty set tells Room that no AutoMigrationSpec classes must be given to the builder.
   */
  public override fun getRequiredAutoMigrationSpecs(): MutableSet<Class<out AutoMigrationSpec?>> {
    val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 85822, arrayOf<Class<*>>(), Set::class.java)
    if (result.isSupported) return result.result as MutableSet<Class<out AutoMigrationSpec?>>
    // A new, empty, changeable set is returned on each call.
    val _autoMigrationSpecsSet: MutableSet<Class<out AutoMigrationSpec?>> = HashSet()
    return _autoMigrationSpecsSet
  }
  /**
   * This method has no PatchProxy check, so a patch cannot replace how the open helper is built.
   */
  public override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // The 62 given to the delegate is the schema version. RoomOpenHelper compares it with the
    // version stored in the file to decide whether to create, migrate or just open. The two Util.d
    // values after the delegate fill RoomOpenHelper's identity-hash and legacy-hash parameters,
    // which it checks against the hash kept in the database file.
    val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, object :
        RoomOpenHelper.Delegate(62) {
      // The 36 tables' CREATE and DROP statements are hidden strings (as in clearAllTables), and no
      // text is put in their place: the database opens without its tables.
      override fun createAllTables(db: SupportSQLiteDatabase) {
      }

      // Drops no tables itself. It only tells each builder callback, if any were registered, that
      // a destructive migration is taking place.
      override fun dropAllTables(db: SupportSQLiteDatabase) {
        // mCallbacks is null when the builder had no callbacks added, so the loop is skipped.
        if (mCallbacks != null) {
          for (_callback in mCallbacks!!) {
            _callback.onDestructiveMigration(db)
          }
        }
      }

      // Forwards the first-creation event to each builder callback after createAllTables.
      override fun onCreate(db: SupportSQLiteDatabase) {
        if (mCallbacks != null) {
          for (_callback in mCallbacks!!) {
            _callback.onCreate(db)
          }
        }
      }

      // mDatabase is set and the invalidation tracker is set up before user callbacks run. A
      // callback that queries or observes tables during onOpen therefore finds the tracker ready.
      override fun onOpen(db: SupportSQLiteDatabase) {
        mDatabase = db
        internalInitInvalidationTracker(db)
        if (mCallbacks != null) {
          for (_callback in mCallbacks!!) {
            _callback.onOpen(db)
          }
        }
      }

      // Removes Room's FTS sync triggers before any migration step runs, so migrations work on the
      // tables without them.
      override fun onPreMigrate(db: SupportSQLiteDatabase) {
        dropFtsSyncTriggers(db)
      }

      override fun onPostMigrate(db: SupportSQLiteDatabase) {
      }

      // The tables' column lists are hidden with their SQL, so there is no table info to check against.
      override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        // A true result with a null message lets RoomOpenHelper carry on after create or migration
        // as if the schema matched.
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, Util.d(""), Util.d(""))
    // The file name comes from the Room configuration. The callback is the RoomOpenHelper above,
    // so every open runs through the delegate's create, migrate and open steps.
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration.Companion.builder(config.context).name(config.name).callback(_openCallback).build()
    // The helper comes from whatever factory the configuration holds, so a custom
    // SupportSQLiteOpenHelper.Factory given to the builder is used here.
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
    return _helper
  }
  /**
   * Without a patch, no automatic migrations are added. Any version change then relies on
   * migrations given to the builder or on destructive fallback.
   */
  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val result = PatchProxy.proxy(arrayOf<Any>(autoMigrationSpecs), this, changeQuickRedirect, false, 85823, arrayOf<Class<*>>(Map::class.java), List::class.java)
    if (result.isSupported) return result.result as MutableList<Migration>
    // A new, empty list is returned, so Room adds nothing to the migrations it already has.
    val _autoMigrations: MutableList<Migration> = ArrayList()
    return _autoMigrations
  }
  /**
   * The first call with no patch builds UserInfoDao_Impl through createUserInfoDao. Every later
   * call returns that instance.
   */
  public override fun userInfoDao(): UserInfoDao {
    val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 85824, arrayOf<Class<*>>(), UserInfoDao::class.java)
    return if (result.isSupported) result.result as UserInfoDao
    else _userInfoDao.value
  }
  /**
   * Returns the feed draft DAO built by the parameterised factory _feedDraftDaoLambda2.
   */
  public override fun feedDraftDao(): FeedDraftDao {
    val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 85826, arrayOf<Class<*>>(), FeedDraftDao::class.java)
    return if (result.isSupported) result.result as FeedDraftDao
    else _feedDraftDao.value
  }
  /**
   * Same pattern for the UserInfoTestDao.
   */
  public override fun userInfoTestDao(): UserInfoTestDao {
    val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 85827, arrayOf<Class<*>>(), UserInfoTestDao::class.java)
    return if (result.isSupported) result.result as UserInfoTestDao
    else _userInfoTestDao.value
  }
  /**
   * A patch that answers this call replaces the returned DAO for that call only; the cached
   * FollowDao_Impl is kept.
   */
  public override fun followDao(): FollowDao {
    val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 85828, arrayOf<Class<*>>(), FollowDao::class.java)
    return if (result.isSupported) result.result as FollowDao
    else _followDao.value
  }
  /**
   * SyncDao is created by createSyncDao on first use.
   */
  public override fun syncDao(): SyncDao {
    val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 85830, arrayOf<Class<*>>(), SyncDao::class.java)
    return if (result.isSupported) result.result as SyncDao
    else _syncDao.value
  }
  /**
   * Returns the cached FeedDao_Impl, created on first use by _feedDaoLambda7.
   */
  public override fun feedDao(): FeedDao {
    val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 85831, arrayOf<Class<*>>(), FeedDao::class.java)
    return if (result.isSupported) result.result as FeedDao
    else _feedDao.value
  }
  public override fun musicDao(): MusicDao {
    val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 85832, arrayOf<Class<*>>(), MusicDao::class.java)
    return if (result.isSupported) result.result as MusicDao
    else _musicDao.value
  }
  public override fun topicDao(): TopicDao {
    val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 85833, arrayOf<Class<*>>(), TopicDao::class.java)
    return if (result.isSupported) result.result as TopicDao
    else _topicDao.value
  }
  /**
   * The recent contact DAO, like the user-info AQ and test DAOs, lists its converters through the
   * requiredConverters property.
   */
  public override fun recentContactDao(): RecentContactDao {
    val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 85835, arrayOf<Class<*>>(), RecentContactDao::class.java)
    return if (result.isSupported) result.result as RecentContactDao
    else _recentContactDao.value
  }
  /**
   * Returns the interface type, while the object behind it is SettingsDao_Database_0_Impl.
   */
  public override fun settingsDao(): SettingsDao {
    val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 85836, arrayOf<Class<*>>(), SettingsDao::class.java)
    return if (result.isSupported) result.result as SettingsDao
    else _settingsDao.value
  }
  public override fun notificationDao(): NotificationDao {
    val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 85838, arrayOf<Class<*>>(), NotificationDao::class.java)
    return if (result.isSupported) result.result as NotificationDao
    else _notificationDao.value
  }
  public override fun gameChatConfigDao(): GameChatConfigDao {
    val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 85840, arrayOf<Class<*>>(), GameChatConfigDao::class.java)
    return if (result.isSupported) result.result as GameChatConfigDao
    else _gameChatConfigDao.value
  }
  public override fun roleExtraInfoDao(): RoleExtraInfoDao {
    val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 85841, arrayOf<Class<*>>(), RoleExtraInfoDao::class.java)
    return if (result.isSupported) result.result as RoleExtraInfoDao
    else _roleExtraInfoDao.value
  }
  public override fun groupNotificationDao(): GroupNotificationDao {
    val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 85842, arrayOf<Class<*>>(), GroupNotificationDao::class.java)
    return if (result.isSupported) result.result as GroupNotificationDao
    else _groupNotificationDao.value
  }
  public override fun jsSelectPictureIdDao(): JsSelectPictureIdDao {
    val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 85844, arrayOf<Class<*>>(), JsSelectPictureIdDao::class.java)
    return if (result.isSupported) result.result as JsSelectPictureIdDao
    else _jsSelectPictureIdDao.value
  }
  public override fun doNotDisturbDao(): DoNotDisturbDao {
    val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 85846, arrayOf<Class<*>>(), DoNotDisturbDao::class.java)
    return if (result.isSupported) result.result as DoNotDisturbDao
    else _doNotDisturbDao.value
  }
  /**
   * Backed by _gameGuildApplyDao, and its constant sits between those of the DAOs on either side,
   * in the same order as the other accessors.
   */
  public override fun guildApplyDao(): GameGuildApplyDao {
    val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 85848, arrayOf<Class<*>>(), GameGuildApplyDao::class.java)
    return if (result.isSupported) result.result as GameGuildApplyDao
    else _gameGuildApplyDao.value
  }
  public override fun gameGuildTeamInfoDao(): GameGuildTeamInfoDao {
    val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 85849, arrayOf<Class<*>>(), GameGuildTeamInfoDao::class.java)
    return if (result.isSupported) result.result as GameGuildTeamInfoDao
    else _gameGuildTeamInfoDao.value
  }
  public override fun newUnlockMedalDao(): NewUnlockMedalDao {
    val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 85850, arrayOf<Class<*>>(), NewUnlockMedalDao::class.java)
    return if (result.isSupported) result.result as NewUnlockMedalDao
    else _newUnlockMedalDao.value
  }
  public override fun groupTopExpDao(): GroupTopExpDao {
    val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 85852, arrayOf<Class<*>>(), GroupTopExpDao::class.java)
    return if (result.isSupported) result.result as GroupTopExpDao
    else _groupTopExpDao.value
  }
  public override fun imUserProfileDao(): ImUserProfileDao {
    val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 85854, arrayOf<Class<*>>(), ImUserProfileDao::class.java)
    return if (result.isSupported) result.result as ImUserProfileDao
    else _imUserProfileDao.value
  }
  public override fun feedHistoryDao(): FeedHistoryDao {
    val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 85855, arrayOf<Class<*>>(), FeedHistoryDao::class.java)
    return if (result.isSupported) result.result as FeedHistoryDao
    else _feedHistoryDao.value
  }
  /**
   * This is the last DAO accessor; its constant, 85856, is one below the 85857 used by adDataDao.
   */
  public override fun generateAiImageHistoryDao(): GenerateAiImageHistoryDao {
    val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 85856, arrayOf<Class<*>>(), GenerateAiImageHistoryDao::class.java)
    return if (result.isSupported) result.result as GenerateAiImageHistoryDao
    else _generateAiImageHistoryDao.value
  }
}
