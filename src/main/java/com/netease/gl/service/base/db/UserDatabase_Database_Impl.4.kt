package com.netease.gl.service.base.db

import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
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
import com.netease.gl.service.base.db.dao.FollowDao_Impl
import com.netease.gl.service.base.db.dao.GameChatConfigDao
import com.netease.gl.service.base.db.dao.GameChatConfigDao_Impl
import com.netease.gl.service.base.db.dao.GameGuildApplyDao
import com.netease.gl.service.base.db.dao.GameGuildApplyDao_Impl
import com.netease.gl.service.base.db.dao.GameGuildTeamInfoDao
import com.netease.gl.service.base.db.dao.GameGuildTeamInfoDao_Impl
import com.netease.gl.service.base.db.dao.GenerateAiImageHistoryDao
import com.netease.gl.service.base.db.dao.GenerateAiImageHistoryDao_Impl
import com.netease.gl.service.base.db.dao.GroupNotificationDao
import com.netease.gl.service.base.db.dao.GroupNotificationDao_Impl
import com.netease.gl.service.base.db.dao.GroupTopExpDao
import com.netease.gl.service.base.db.dao.GroupTopExpDao_Impl
import com.netease.gl.service.base.db.dao.JsSelectPictureIdDao
import com.netease.gl.service.base.db.dao.JsSelectPictureIdDao_Impl
import com.netease.gl.service.base.db.dao.NewUnlockMedalDao
import com.netease.gl.service.base.db.dao.NewUnlockMedalDao_Impl
import com.netease.gl.service.base.db.dao.NotificationAQDao
import com.netease.gl.service.base.db.dao.NotificationAQDao_Impl
import com.netease.gl.service.base.db.dao.NotificationDao
import com.netease.gl.service.base.db.dao.NotificationDao_Impl
import com.netease.gl.service.base.db.dao.RecentContactDao
import com.netease.gl.service.base.db.dao.RecentContactDao_Impl
import com.netease.gl.service.base.db.dao.RoleExtraInfoDao
import com.netease.gl.service.base.db.dao.RoleExtraInfoDao_Impl
import com.netease.gl.service.base.db.dao.SettingsAQDao
import com.netease.gl.service.base.db.dao.SettingsAQDao_Database_0_Impl
import com.netease.gl.service.base.db.dao.SettingsDao
import com.netease.gl.service.base.db.dao.SettingsDao_Database_0_Impl
import com.netease.gl.service.base.db.dao.SyncDao
import com.netease.gl.service.base.db.dao.SyncDao_Impl
import com.netease.gl.service.base.db.dao.TopicDao
import com.netease.gl.service.base.db.dao.TopicDao_Impl
import com.netease.gl.service.base.db.dao.UserInfoAQDao
import com.netease.gl.service.base.db.dao.UserInfoAQDao_Impl
import com.netease.gl.service.base.db.dao.UserInfoDao
import com.netease.gl.service.base.db.dao.UserInfoDao_Impl
import com.netease.gl.service.base.db.dao.UserInfoTestDao
import com.netease.gl.service.base.db.dao.UserInfoTestDao_Impl
import com.netease.gl.serviceim.dao.ImUserProfileDao
import com.netease.gl.serviceim.dao.ImUserProfileDao_Impl
import com.netease.gl.servicemusic.dao.MusicDao
import com.netease.gl.servicemusic.dao.MusicDao_Impl

import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet

class UserDatabase_Database_Impl : UserDatabase.Database() {
  private val _userInfoDao: Lazy<UserInfoDao> = lazy {
    UserInfoDao_Impl(this)
  }

  private val _feedDraftDao: Lazy<FeedDraftDao> = lazy {
    FeedDraftDao_Impl(this)
  }

  private val _userInfoTestDao: Lazy<UserInfoTestDao> = lazy {
    UserInfoTestDao_Impl(this)
  }

  private val _followDao: Lazy<FollowDao> = lazy {
    FollowDao_Impl(this)
  }

  private val _syncDao: Lazy<SyncDao> = lazy {
    SyncDao_Impl(this)
  }

  private val _feedDao: Lazy<FeedDao> = lazy {
    FeedDao_Impl(this)
  }

  private val _musicDao: Lazy<MusicDao> = lazy {
    MusicDao_Impl(this)
  }

  private val _topicDao: Lazy<TopicDao> = lazy {
    TopicDao_Impl(this)
  }

  private val _recentContactDao: Lazy<RecentContactDao> = lazy {
    RecentContactDao_Impl(this)
  }

  private val _settingsDao: Lazy<SettingsDao> = lazy {
    SettingsDao_Database_0_Impl(this)
  }

  private val _notificationDao: Lazy<NotificationDao> = lazy {
    NotificationDao_Impl(this)
  }

  private val _gameChatConfigDao: Lazy<GameChatConfigDao> = lazy {
    GameChatConfigDao_Impl(this)
  }

  private val _roleExtraInfoDao: Lazy<RoleExtraInfoDao> = lazy {
    RoleExtraInfoDao_Impl(this)
  }

  private val _groupNotificationDao: Lazy<GroupNotificationDao> = lazy {
    GroupNotificationDao_Impl(this)
  }

  private val _jsSelectPictureIdDao: Lazy<JsSelectPictureIdDao> = lazy {
    JsSelectPictureIdDao_Impl(this)
  }

  private val _doNotDisturbDao: Lazy<DoNotDisturbDao> = lazy {
    DoNotDisturbDao_Impl(this)
  }

  private val _gameGuildApplyDao: Lazy<GameGuildApplyDao> = lazy {
    GameGuildApplyDao_Impl(this)
  }

  private val _gameGuildTeamInfoDao: Lazy<GameGuildTeamInfoDao> = lazy {
    GameGuildTeamInfoDao_Impl(this)
  }

  private val _newUnlockMedalDao: Lazy<NewUnlockMedalDao> = lazy {
    NewUnlockMedalDao_Impl(this)
  }

  private val _groupTopExpDao: Lazy<GroupTopExpDao> = lazy {
    GroupTopExpDao_Impl(this)
  }

  private val _imUserProfileDao: Lazy<ImUserProfileDao> = lazy {
    ImUserProfileDao_Impl(this)
  }

  private val _feedHistoryDao: Lazy<FeedHistoryDao> = lazy {
    FeedHistoryDao_Impl(this)
  }

  private val _generateAiImageHistoryDao: Lazy<GenerateAiImageHistoryDao> = lazy {
    GenerateAiImageHistoryDao_Impl(this)
  }

  public override fun getRequiredTypeConverters(): MutableMap<Class<*>, List<Class<*>>> {
    val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 85821, arrayOf<Class<*>>(), Map::class.java)
    if (result.isSupported) return result.result as MutableMap<Class<*>, List<Class<*>>>
    val _typeConvertersMap: MutableMap<Class<*>, List<Class<*>>> = HashMap()
    _typeConvertersMap[UserInfoDao::class.java] = UserInfoDao_Impl.getRequiredConverters()
    _typeConvertersMap[UserInfoAQDao::class.java] = UserInfoAQDao_Impl.getRequiredConverters()
    _typeConvertersMap[FeedDraftDao::class.java] = FeedDraftDao_Impl.getRequiredConverters()
    _typeConvertersMap[UserInfoTestDao::class.java] = UserInfoTestDao_Impl.getRequiredConverters()
    _typeConvertersMap[FollowDao::class.java] = FollowDao_Impl.getRequiredConverters()
    _typeConvertersMap[FollowAQDao::class.java] = FollowAQDao_Impl.getRequiredConverters()
    _typeConvertersMap[SyncDao::class.java] = SyncDao_Impl.getRequiredConverters()
    _typeConvertersMap[FeedDao::class.java] = FeedDao_Impl.getRequiredConverters()
    _typeConvertersMap[MusicDao::class.java] = MusicDao_Impl.getRequiredConverters()
    _typeConvertersMap[TopicDao::class.java] = TopicDao_Impl.getRequiredConverters()
    _typeConvertersMap[FeedAQDao::class.java] = FeedAQDao_Impl.getRequiredConverters()
    _typeConvertersMap[RecentContactDao::class.java] = RecentContactDao_Impl.getRequiredConverters()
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
    _typeConvertersMap[ImUserProfileDao::class.java] = ImUserProfileDao_Impl.getRequiredConverters()
    _typeConvertersMap[FeedHistoryDao::class.java] = FeedHistoryDao_Impl.getRequiredConverters()
    _typeConvertersMap[GenerateAiImageHistoryDao::class.java] = GenerateAiImageHistoryDao_Impl.getRequiredConverters()
    _typeConvertersMap[AdDataDao::class.java] = AdDataDao_Impl.getRequiredConverters()
    _typeConvertersMap[ComicColumnHistoryDao::class.java] = ComicColumnHistoryDao_Impl.getRequiredConverters()
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecs(): MutableSet<Class<out AutoMigrationSpec?>> {
    val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 85822, arrayOf<Class<*>>(), Set::class.java)
    if (result.isSupported) return result.result as MutableSet<Class<out AutoMigrationSpec?>>
    val _autoMigrationSpecsSet: MutableSet<Class<out AutoMigrationSpec?>> = HashSet()
    return _autoMigrationSpecsSet
  }

  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec?>, AutoMigrationSpec?>): MutableList<Migration> {
    val result = PatchProxy.proxy(arrayOf<Any>(autoMigrationSpecs), this, changeQuickRedirect, false, 85823, arrayOf<Class<*>>(Map::class.java), List::class.java)
    if (result.isSupported) return result.result as MutableList<Migration>
    val _autoMigrations: MutableList<Migration> = ArrayList()
    return _autoMigrations
  }

  public override fun userInfoDao(): UserInfoDao {
    val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 85824, arrayOf<Class<*>>(), UserInfoDao::class.java)
    return if (result.isSupported) result.result as UserInfoDao
    else _userInfoDao.value
  }

  public override fun feedDraftDao(): FeedDraftDao {
    val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 85826, arrayOf<Class<*>>(), FeedDraftDao::class.java)
    return if (result.isSupported) result.result as FeedDraftDao
    else _feedDraftDao.value
  }

  public override fun userInfoTestDao(): UserInfoTestDao {
    val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 85827, arrayOf<Class<*>>(), UserInfoTestDao::class.java)
    return if (result.isSupported) result.result as UserInfoTestDao
    else _userInfoTestDao.value
  }

  public override fun followDao(): FollowDao {
    val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 85828, arrayOf<Class<*>>(), FollowDao::class.java)
    return if (result.isSupported) result.result as FollowDao
    else _followDao.value
  }

  public override fun syncDao(): SyncDao {
    val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 85830, arrayOf<Class<*>>(), SyncDao::class.java)
    return if (result.isSupported) result.result as SyncDao
    else _syncDao.value
  }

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

  public override fun recentContactDao(): RecentContactDao {
    val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 85835, arrayOf<Class<*>>(), RecentContactDao::class.java)
    return if (result.isSupported) result.result as RecentContactDao
    else _recentContactDao.value
  }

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

  public override fun generateAiImageHistoryDao(): GenerateAiImageHistoryDao {
    val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 85856, arrayOf<Class<*>>(), GenerateAiImageHistoryDao::class.java)
    return if (result.isSupported) result.result as GenerateAiImageHistoryDao
    else _generateAiImageHistoryDao.value
  }

  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }
}
