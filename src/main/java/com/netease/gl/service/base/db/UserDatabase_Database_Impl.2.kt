package com.netease.gl.service.base.db

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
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

// Factory functions that create each data access object of the database.
// Each one first lets a hot patch supply the object through PatchProxy.
@Suppress("UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION")
internal class UserDatabase_Database_Impl : UserDatabase.Database() {
  private fun createSyncDao(): SyncDao_Impl {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf(this,), null, changeQuickRedirect, true, 85865, arrayOf<Class<*>>(UserDatabase_Database_Impl::class.java), SyncDao_Impl::class.java)
    return if (result.isSupported) {
        result.result as SyncDao_Impl
    } else {
        SyncDao_Impl(this)
    }
  }

  private fun createMusicDao(): MusicDao_Impl {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf(this,), null, changeQuickRedirect, true, 85867, arrayOf<Class<*>>(UserDatabase_Database_Impl::class.java), MusicDao_Impl::class.java)
    return if (result.isSupported) {
        result.result as MusicDao_Impl
    } else {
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

  companion object {
    @JvmField
    public var changeQuickRedirect: ChangeQuickRedirect? = null
  }
}
