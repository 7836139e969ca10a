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

@Suppress("RedundantVisibilityModifier")
public class UserDatabase_Database_Impl : UserDatabase.Database() {
  private val _userInfoDao: Lazy<UserInfoDao> = lazy {
    _userInfoDaoLambda0(this)
  }


  private val _userInfoAQDao: Lazy<UserInfoAQDao> = lazy {
    _userInfoAQDaoLambda1(this)
  }


  private val _feedDraftDao: Lazy<FeedDraftDao> = lazy {
    _feedDraftDaoLambda2(this)
  }


  private val _userInfoTestDao: Lazy<UserInfoTestDao> = lazy {
    _userInfoTestDaoLambda3(this)
  }


  private val _followDao: Lazy<FollowDao> = lazy {
    _followDaoLambda4(this)
  }


  private val _followAQDao: Lazy<FollowAQDao> = lazy {
    _followAQDaoLambda5(this)
  }


  private val _syncDao: Lazy<SyncDao> = lazy {
    _syncDaoLambda6(this)
  }


  private val _feedDao: Lazy<FeedDao> = lazy {
    _feedDaoLambda7(this)
  }


  private val _musicDao: Lazy<MusicDao> = lazy {
    _musicDaoLambda8(this)
  }


  private val _topicDao: Lazy<TopicDao> = lazy {
    _topicDaoLambda9(this)
  }


  private val _feedAQDao: Lazy<FeedAQDao> = lazy {
    _feedAQDaoLambda10(this)
  }


  private val _recentContactDao: Lazy<RecentContactDao> = lazy {
    _recentContactDaoLambda11(this)
  }


  private val _settingsDao: Lazy<SettingsDao> = lazy {
    _settingsDaoLambda12(this)
  }


  private val _settingsAQDao: Lazy<SettingsAQDao> = lazy {
    _settingsAQDaoLambda13(this)
  }


  private val _notificationDao: Lazy<NotificationDao> = lazy {
    _notificationDaoLambda14(this)
  }


  private val _notificationAQDao: Lazy<NotificationAQDao> = lazy {
    _notificationAQDaoLambda15(this)
  }


  private val _gameChatConfigDao: Lazy<GameChatConfigDao> = lazy {
    _gameChatConfigDaoLambda16(this)
  }


  private val _roleExtraInfoDao: Lazy<RoleExtraInfoDao> = lazy {
    _roleExtraInfoDaoLambda17(this)
  }


  private val _groupNotificationDao: Lazy<GroupNotificationDao> = lazy {
    _groupNotificationDaoLambda18(this)
  }


  private val _cartoonDao: Lazy<CartoonDao> = lazy {
    _cartoonDaoLambda19(this)
  }


  private val _jsSelectPictureIdDao: Lazy<JsSelectPictureIdDao> = lazy {
    _jsSelectPictureIdDaoLambda20(this)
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


  private val _gameGuildApplyDao: Lazy<GameGuildApplyDao> = lazy {
    _gameGuildApplyDaoLambda24(this)
  }


  private val _gameGuildTeamInfoDao: Lazy<GameGuildTeamInfoDao> = lazy {
    _gameGuildTeamInfoDaoLambda25(this)
  }


  private val _newUnlockMedalDao: Lazy<NewUnlockMedalDao> = lazy {
    _newUnlockMedalDaoLambda26(this)
  }


  private val _cCLiveNotifyDao: Lazy<CCLiveNotifyDao> = lazy {
    _cCLiveNotifyDaoLambda27(this)
  }


  private val _groupTopExpDao: Lazy<GroupTopExpDao> = lazy {
    _groupTopExpDaoLambda28(this)
  }


  private val _botInfoDao: Lazy<BotInfoDao> = lazy {
    _botInfoDaoLambda29(this)
  }


  private val _imUserProfileDao: Lazy<ImUserProfileDao> = lazy {
    _imUserProfileDaoLambda30(this)
  }


  private val _feedHistoryDao: Lazy<FeedHistoryDao> = lazy {
    _feedHistoryDaoLambda31(this)
  }


  private val _generateAiImageHistoryDao: Lazy<GenerateAiImageHistoryDao> = lazy {
    _generateAiImageHistoryDaoLambda32(this)
  }


  private val _adDataDao: Lazy<AdDataDao> = lazy {
    _adDataDaoLambda33(this)
  }


  private val _comicColumnHistoryDao: Lazy<ComicColumnHistoryDao> = lazy {
    _comicColumnHistoryDaoLambda34(this)
  }

  private fun _feedDraftDaoLambda2(impl: UserDatabase_Database_Impl): FeedDraftDao_Impl {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(impl), null, changeQuickRedirect,
        true, 85861, arrayOf<Class<*>>(UserDatabase_Database_Impl::class.java),
        FeedDraftDao_Impl::class.java)
    return if (result.isSupported) result.result as FeedDraftDao_Impl else FeedDraftDao_Impl(impl)
  }

  private fun _followAQDaoLambda5(impl: UserDatabase_Database_Impl): FollowAQDao_Impl {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(impl), null, changeQuickRedirect,
        true, 85864, arrayOf<Class<*>>(UserDatabase_Database_Impl::class.java),
        FollowAQDao_Impl::class.java)
    return if (result.isSupported) result.result as FollowAQDao_Impl else FollowAQDao_Impl(impl)
  }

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

  private fun _cartoonDaoLambda19(impl: UserDatabase_Database_Impl): CartoonDao_Impl {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(impl), null, changeQuickRedirect,
        true, 85878, arrayOf<Class<*>>(UserDatabase_Database_Impl::class.java),
        CartoonDao_Impl::class.java)
    return if (result.isSupported) result.result as CartoonDao_Impl else CartoonDao_Impl(impl)
  }

  private fun _blacklistDaoLambda21(impl: UserDatabase_Database_Impl): BlacklistDao_Impl {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(impl), null, changeQuickRedirect,
        true, 85880, arrayOf<Class<*>>(UserDatabase_Database_Impl::class.java),
        BlacklistDao_Impl::class.java)
    return if (result.isSupported) result.result as BlacklistDao_Impl else BlacklistDao_Impl(impl)
  }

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

  private fun _comicColumnHistoryDaoLambda34(impl: UserDatabase_Database_Impl):
      ComicColumnHistoryDao_Impl {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(impl), null, changeQuickRedirect,
        true, 85893, arrayOf<Class<*>>(UserDatabase_Database_Impl::class.java),
        ComicColumnHistoryDao_Impl::class.java)
    return if (result.isSupported) result.result as ComicColumnHistoryDao_Impl else
        ComicColumnHistoryDao_Impl(impl)
  }

  public companion object {
    @JvmField
    public var changeQuickRedirect: ChangeQuickRedirect? = null
  }
}
