package com.netease.gl.service.base.db

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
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
  private val _messageDao: Lazy<MessageDao> = lazy  {
    createMessageDao(this@ChatDatabase_Database_Impl)
  }


  private val _sessionDao: Lazy<SessionDao> = lazy  {
    createSessionDao(this@ChatDatabase_Database_Impl)
  }


  private val _chatRoleDao: Lazy<ChatRoleDao> = lazy  {
    createChatRoleDao(this@ChatDatabase_Database_Impl)
  }


  private val _gangDao: Lazy<GangDao> = lazy  {
    createGangDao(this@ChatDatabase_Database_Impl)
  }


  private val _teamApplyRecordDao: Lazy<TeamApplyRecordDao> = lazy  {
    createTeamApplyRecordDao(this@ChatDatabase_Database_Impl)
  }


  private val _teamSystemMessageDao: Lazy<TeamSystemMessageDao> = lazy  {
    createTeamSystemMessageDao(this@ChatDatabase_Database_Impl)
  }


  private val _teamDao: Lazy<TeamDao> = lazy  {
    createTeamDao(this@ChatDatabase_Database_Impl)
  }


  private val _teamMemberDao: Lazy<TeamMemberDao> = lazy  {
    createTeamMemberDao(this@ChatDatabase_Database_Impl)
  }


  private val _revokeMessageDao: Lazy<RevokeMessageDao> = lazy  {
    createRevokeMessageDao(this@ChatDatabase_Database_Impl)
  }


  private val _chatOnlineStateDao: Lazy<ChatOnlineStateDao> = lazy  {
    createChatOnlineStateDao(this@ChatDatabase_Database_Impl)
  }


  private val _chatReadStateDao: Lazy<ChatReadStateDao> = lazy  {
    createChatReadStateDao(this@ChatDatabase_Database_Impl)
  }


  private val _gangRoleDao: Lazy<GangRoleDao> = lazy  {
    createGangRoleDao(this@ChatDatabase_Database_Impl)
  }


  private val _announcementDao: Lazy<AnnouncementDao> = lazy  {
    createAnnouncementDao(this@ChatDatabase_Database_Impl)
  }


  private val _chatSquareUserLevelDao: Lazy<ChatSquareUserLevelDao> = lazy  {
    createChatSquareUserLevelDao(this@ChatDatabase_Database_Impl)
  }


  private val _appAlertDao: Lazy<AppAlertDao> = lazy  {
    createAppAlertDao(this@ChatDatabase_Database_Impl)
  }


  private val _chatRoomMsgDao: Lazy<ChatRoomMsgDao> = lazy  {
    createChatRoomMsgDao(this@ChatDatabase_Database_Impl)
  }


  private val _chatTabFolderDao: Lazy<ChatTabFolderDao> = lazy  {
    createChatTabFolderDao(this@ChatDatabase_Database_Impl)
  }


  private val _chatRoomMsgRecordDao: Lazy<ChatRoomMsgRecordDao> = lazy  {
    createChatRoomMsgRecordDao(this@ChatDatabase_Database_Impl)
  }


  private val _chatRoomDao: Lazy<ChatRoomDao> = lazy  {
    createChatRoomDao(this@ChatDatabase_Database_Impl)
  }


  private val _chatroomMemberProfileDao: Lazy<ChatroomMemberProfileDao> = lazy  {
    createChatroomMemberProfileDao(this@ChatDatabase_Database_Impl)
  }


  private val _chatRoomChannelDao: Lazy<ChatRoomChannelDao> = lazy  {
    createChatRoomChannelDao(this@ChatDatabase_Database_Impl)
  }


  private val _chatEntitySenderDao: Lazy<ChatEntitySenderDao> = lazy  {
    createChatEntitySenderDao(this@ChatDatabase_Database_Impl)
  }


  private val _chatroomRecentSessionDao: Lazy<ChatroomRecentSessionDao> = lazy  {
    createChatroomRecentSessionDao(this@ChatDatabase_Database_Impl)
  }


  private val _gameGroupDao: Lazy<GameGroupDao> = lazy  {
    createGameGroupDao(this@ChatDatabase_Database_Impl)
  }


  private val _chatRoomChannelGroupDao: Lazy<ChatRoomChannelGroupDao> = lazy  {
    createChatRoomChannelGroupDao(this@ChatDatabase_Database_Impl)
  }


  private val _channelVisitInfoDao: Lazy<ChannelVisitInfoDao> = lazy  {
    createChannelVisitInfoDao(this@ChatDatabase_Database_Impl)
  }


  private val _chatRoomJoinGuideDao: Lazy<ChatRoomJoinGuideDao> = lazy  {
    createChatRoomJoinGuideDao(this@ChatDatabase_Database_Impl)
  }


  private val _chatRoomRecentVisitGuideDao: Lazy<ChatRoomRecentVisitGuideDao> = lazy  {
    createChatRoomRecentVisitGuideDao(this@ChatDatabase_Database_Impl)
  }


  private val _chatRoomRedPacketStateDao: Lazy<ChatRoomRedPacketStateDao> = lazy  {
    createChatRoomRedPacketStateDao(this@ChatDatabase_Database_Impl)
  }


  private val _chatWeworkSessionDao: Lazy<ChatWeworkSessionDao> = lazy  {
    createChatWeworkSessionDao(this@ChatDatabase_Database_Impl)
  }


  private val _messageColumnDao: Lazy<MessageColumnDao> = lazy  {
    createMessageColumnDao(this@ChatDatabase_Database_Impl)
  }


  private val _teamVoteDao: Lazy<TeamVoteDao> = lazy  {
    createTeamVoteDao(this@ChatDatabase_Database_Impl)
  }


  private val _functionServiceDao: Lazy<FunctionServiceDao> = lazy  {
    createFunctionServiceDao(this@ChatDatabase_Database_Impl)
  }


  companion object {
    // Hot-fix hook: when set, PatchProxy may redirect the DAO factories below
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }

  private fun createMessageDao(impl: ChatDatabase_Database_Impl): MessageDao_Impl {
    val changeQuickRedirect = ChatDatabase_Database_Impl.changeQuickRedirect
    val cs: Array<Class<*>?> = arrayOf(ChatDatabase_Database_Impl::class.java)
    val result = PatchProxy.proxy(arrayOf(impl), null, changeQuickRedirect, true, 85541, cs, MessageDao_Impl::class.java)
    return if (result.isSupported) {
      result.result as MessageDao_Impl
    } else MessageDao_Impl(impl)
  }

  private fun createSessionDao(impl: ChatDatabase_Database_Impl): SessionDao_Impl {
    val changeQuickRedirect = ChatDatabase_Database_Impl.changeQuickRedirect
    val cs: Array<Class<*>?> = arrayOf(ChatDatabase_Database_Impl::class.java)
    val result = PatchProxy.proxy(arrayOf(impl), null, changeQuickRedirect, true, 85542, cs, SessionDao_Impl::class.java)
    return if (result.isSupported) {
      result.result as SessionDao_Impl
    } else SessionDao_Impl(impl)
  }

  private fun createChatRoleDao(impl: ChatDatabase_Database_Impl): ChatRoleDao_Impl {
    val changeQuickRedirect = ChatDatabase_Database_Impl.changeQuickRedirect
    val cs: Array<Class<*>?> = arrayOf(ChatDatabase_Database_Impl::class.java)
    val result = PatchProxy.proxy(arrayOf(impl), null, changeQuickRedirect, true, 85543, cs, ChatRoleDao_Impl::class.java)
    return if (result.isSupported) {
      result.result as ChatRoleDao_Impl
    } else ChatRoleDao_Impl(impl)
  }

  private fun createGangDao(impl: ChatDatabase_Database_Impl): GangDao_Impl {
    val changeQuickRedirect = ChatDatabase_Database_Impl.changeQuickRedirect
    val cs: Array<Class<*>?> = arrayOf(ChatDatabase_Database_Impl::class.java)
    val result = PatchProxy.proxy(arrayOf(impl), null, changeQuickRedirect, true, 85544, cs, GangDao_Impl::class.java)
    return if (result.isSupported) {
      result.result as GangDao_Impl
    } else GangDao_Impl(impl)
  }

  private fun createTeamApplyRecordDao(impl: ChatDatabase_Database_Impl): TeamApplyRecordDao_Impl {
    val changeQuickRedirect = ChatDatabase_Database_Impl.changeQuickRedirect
    val cs: Array<Class<*>?> = arrayOf(ChatDatabase_Database_Impl::class.java)
    val result = PatchProxy.proxy(arrayOf(impl), null, changeQuickRedirect, true, 85545, cs, TeamApplyRecordDao_Impl::class.java)
    return if (result.isSupported) {
      result.result as TeamApplyRecordDao_Impl
    } else TeamApplyRecordDao_Impl(impl)
  }

  private fun createTeamSystemMessageDao(impl: ChatDatabase_Database_Impl): TeamSystemMessageDao_Impl {
    val changeQuickRedirect = ChatDatabase_Database_Impl.changeQuickRedirect
    val cs: Array<Class<*>?> = arrayOf(ChatDatabase_Database_Impl::class.java)
    val result = PatchProxy.proxy(arrayOf(impl), null, changeQuickRedirect, true, 85546, cs, TeamSystemMessageDao_Impl::class.java)
    return if (result.isSupported) {
      result.result as TeamSystemMessageDao_Impl
    } else TeamSystemMessageDao_Impl(impl)
  }

  private fun createTeamDao(impl: ChatDatabase_Database_Impl): TeamDao_Impl {
    val changeQuickRedirect = ChatDatabase_Database_Impl.changeQuickRedirect
    val cs: Array<Class<*>?> = arrayOf(ChatDatabase_Database_Impl::class.java)
    val result = PatchProxy.proxy(arrayOf(impl), null, changeQuickRedirect, true, 85547, cs, TeamDao_Impl::class.java)
    return if (result.isSupported) {
      result.result as TeamDao_Impl
    } else TeamDao_Impl(impl)
  }

  private fun createTeamMemberDao(impl: ChatDatabase_Database_Impl): TeamMemberDao_Impl {
    val changeQuickRedirect = ChatDatabase_Database_Impl.changeQuickRedirect
    val cs: Array<Class<*>?> = arrayOf(ChatDatabase_Database_Impl::class.java)
    val result = PatchProxy.proxy(arrayOf(impl), null, changeQuickRedirect, true, 85548, cs, TeamMemberDao_Impl::class.java)
    return if (result.isSupported) {
      result.result as TeamMemberDao_Impl
    } else TeamMemberDao_Impl(impl)
  }

  private fun createRevokeMessageDao(impl: ChatDatabase_Database_Impl): RevokeMessageDao_Impl {
    val changeQuickRedirect = ChatDatabase_Database_Impl.changeQuickRedirect
    val cs: Array<Class<*>?> = arrayOf(ChatDatabase_Database_Impl::class.java)
    val result = PatchProxy.proxy(arrayOf(impl), null, changeQuickRedirect, true, 85549, cs, RevokeMessageDao_Impl::class.java)
    return if (result.isSupported) {
      result.result as RevokeMessageDao_Impl
    } else RevokeMessageDao_Impl(impl)
  }

  private fun createChatOnlineStateDao(impl: ChatDatabase_Database_Impl): ChatOnlineStateDao_Impl {
    val changeQuickRedirect = ChatDatabase_Database_Impl.changeQuickRedirect
    val cs: Array<Class<*>?> = arrayOf(ChatDatabase_Database_Impl::class.java)
    val result = PatchProxy.proxy(arrayOf(impl), null, changeQuickRedirect, true, 85550, cs, ChatOnlineStateDao_Impl::class.java)
    return if (result.isSupported) {
      result.result as ChatOnlineStateDao_Impl
    } else ChatOnlineStateDao_Impl(impl)
  }

  private fun createChatReadStateDao(impl: ChatDatabase_Database_Impl): ChatReadStateDao_Impl {
    val changeQuickRedirect = ChatDatabase_Database_Impl.changeQuickRedirect
    val cs: Array<Class<*>?> = arrayOf(ChatDatabase_Database_Impl::class.java)
    val result = PatchProxy.proxy(arrayOf(impl), null, changeQuickRedirect, true, 85551, cs, ChatReadStateDao_Impl::class.java)
    return if (result.isSupported) {
      result.result as ChatReadStateDao_Impl
    } else ChatReadStateDao_Impl(impl)
  }

  private fun createGangRoleDao(impl: ChatDatabase_Database_Impl): GangRoleDao_Impl {
    val changeQuickRedirect = ChatDatabase_Database_Impl.changeQuickRedirect
    val cs: Array<Class<*>?> = arrayOf(ChatDatabase_Database_Impl::class.java)
    val result = PatchProxy.proxy(arrayOf(impl), null, changeQuickRedirect, true, 85552, cs, GangRoleDao_Impl::class.java)
    return if (result.isSupported) {
      result.result as GangRoleDao_Impl
    } else GangRoleDao_Impl(impl)
  }

  private fun createAnnouncementDao(impl: ChatDatabase_Database_Impl): AnnouncementDao_Impl {
    val changeQuickRedirect = ChatDatabase_Database_Impl.changeQuickRedirect
    val cs: Array<Class<*>?> = arrayOf(ChatDatabase_Database_Impl::class.java)
    val result = PatchProxy.proxy(arrayOf(impl), null, changeQuickRedirect, true, 85553, cs, AnnouncementDao_Impl::class.java)
    return if (result.isSupported) {
      result.result as AnnouncementDao_Impl
    } else AnnouncementDao_Impl(impl)
  }

  private fun createChatSquareUserLevelDao(impl: ChatDatabase_Database_Impl): ChatSquareUserLevelDao_Impl {
    val changeQuickRedirect = ChatDatabase_Database_Impl.changeQuickRedirect
    val cs: Array<Class<*>?> = arrayOf(ChatDatabase_Database_Impl::class.java)
    val result = PatchProxy.proxy(arrayOf(impl), null, changeQuickRedirect, true, 85554, cs, ChatSquareUserLevelDao_Impl::class.java)
    return if (result.isSupported) {
      result.result as ChatSquareUserLevelDao_Impl
    } else ChatSquareUserLevelDao_Impl(impl)
  }

  private fun createAppAlertDao(impl: ChatDatabase_Database_Impl): AppAlertDao_Impl {
    val changeQuickRedirect = ChatDatabase_Database_Impl.changeQuickRedirect
    val cs: Array<Class<*>?> = arrayOf(ChatDatabase_Database_Impl::class.java)
    val result = PatchProxy.proxy(arrayOf(impl), null, changeQuickRedirect, true, 85555, cs, AppAlertDao_Impl::class.java)
    return if (result.isSupported) {
      result.result as AppAlertDao_Impl
    } else AppAlertDao_Impl(impl)
  }

  private fun createChatRoomMsgDao(impl: ChatDatabase_Database_Impl): ChatRoomMsgDao_Impl {
    val changeQuickRedirect = ChatDatabase_Database_Impl.changeQuickRedirect
    val cs: Array<Class<*>?> = arrayOf(ChatDatabase_Database_Impl::class.java)
    val result = PatchProxy.proxy(arrayOf(impl), null, changeQuickRedirect, true, 85556, cs, ChatRoomMsgDao_Impl::class.java)
    return if (result.isSupported) {
      result.result as ChatRoomMsgDao_Impl
    } else ChatRoomMsgDao_Impl(impl)
  }

  private fun createChatTabFolderDao(impl: ChatDatabase_Database_Impl): ChatTabFolderDao_Impl {
    val changeQuickRedirect = ChatDatabase_Database_Impl.changeQuickRedirect
    val cs: Array<Class<*>?> = arrayOf(ChatDatabase_Database_Impl::class.java)
    val result = PatchProxy.proxy(arrayOf(impl), null, changeQuickRedirect, true, 85557, cs, ChatTabFolderDao_Impl::class.java)
    return if (result.isSupported) {
      result.result as ChatTabFolderDao_Impl
    } else ChatTabFolderDao_Impl(impl)
  }

  private fun createChatroomRecentSessionDao(impl: ChatDatabase_Database_Impl): ChatroomRecentSessionDao_Impl {
    val changeQuickRedirect = ChatDatabase_Database_Impl.changeQuickRedirect
    val cs: Array<Class<*>?> = arrayOf(ChatDatabase_Database_Impl::class.java)
    val result = PatchProxy.proxy(arrayOf(impl), null, changeQuickRedirect, true, 85563, cs, ChatroomRecentSessionDao_Impl::class.java)
    return if (result.isSupported) {
      result.result as ChatroomRecentSessionDao_Impl
    } else ChatroomRecentSessionDao_Impl(impl)
  }

  private fun createGameGroupDao(impl: ChatDatabase_Database_Impl): GameGroupDao_Impl {
    val changeQuickRedirect = ChatDatabase_Database_Impl.changeQuickRedirect
    val cs: Array<Class<*>?> = arrayOf(ChatDatabase_Database_Impl::class.java)
    val result = PatchProxy.proxy(arrayOf(impl), null, changeQuickRedirect, true, 85564, cs, GameGroupDao_Impl::class.java)
    return if (result.isSupported) {
      result.result as GameGroupDao_Impl
    } else GameGroupDao_Impl(impl)
  }

  private fun createChatRoomMsgRecordDao(impl: ChatDatabase_Database_Impl): ChatRoomMsgRecordDao_Impl {
    val changeQuickRedirect = ChatDatabase_Database_Impl.changeQuickRedirect
    val cs: Array<Class<*>?> = arrayOf(ChatDatabase_Database_Impl::class.java)
    val result = PatchProxy.proxy(arrayOf(impl), null, changeQuickRedirect, true, 85558, cs, ChatRoomMsgRecordDao_Impl::class.java)
    return if (result.isSupported) {
      result.result as ChatRoomMsgRecordDao_Impl
    } else ChatRoomMsgRecordDao_Impl(impl)
  }

  private fun createChatRoomDao(impl: ChatDatabase_Database_Impl): ChatRoomDao_Impl {
    val changeQuickRedirect = ChatDatabase_Database_Impl.changeQuickRedirect
    val cs: Array<Class<*>?> = arrayOf(ChatDatabase_Database_Impl::class.java)
    val result = PatchProxy.proxy(arrayOf(impl), null, changeQuickRedirect, true, 85559, cs, ChatRoomDao_Impl::class.java)
    return if (result.isSupported) {
      result.result as ChatRoomDao_Impl
    } else ChatRoomDao_Impl(impl)
  }

  private fun createChatroomMemberProfileDao(impl: ChatDatabase_Database_Impl): ChatroomMemberProfileDao_Impl {
    val changeQuickRedirect = ChatDatabase_Database_Impl.changeQuickRedirect
    val cs: Array<Class<*>?> = arrayOf(ChatDatabase_Database_Impl::class.java)
    val result = PatchProxy.proxy(arrayOf(impl), null, changeQuickRedirect, true, 85560, cs, ChatroomMemberProfileDao_Impl::class.java)
    return if (result.isSupported) {
      result.result as ChatroomMemberProfileDao_Impl
    } else ChatroomMemberProfileDao_Impl(impl)
  }

  private fun createChatRoomChannelDao(impl: ChatDatabase_Database_Impl): ChatRoomChannelDao_Impl {
    val changeQuickRedirect = ChatDatabase_Database_Impl.changeQuickRedirect
    val cs: Array<Class<*>?> = arrayOf(ChatDatabase_Database_Impl::class.java)
    val result = PatchProxy.proxy(arrayOf(impl), null, changeQuickRedirect, true, 85561, cs, ChatRoomChannelDao_Impl::class.java)
    return if (result.isSupported) {
      result.result as ChatRoomChannelDao_Impl
    } else ChatRoomChannelDao_Impl(impl)
  }

  private fun createChatEntitySenderDao(impl: ChatDatabase_Database_Impl): ChatEntitySenderDao_Impl {
    val changeQuickRedirect = ChatDatabase_Database_Impl.changeQuickRedirect
    val cs: Array<Class<*>?> = arrayOf(ChatDatabase_Database_Impl::class.java)
    val result = PatchProxy.proxy(arrayOf(impl), null, changeQuickRedirect, true, 85562, cs, ChatEntitySenderDao_Impl::class.java)
    return if (result.isSupported) {
      result.result as ChatEntitySenderDao_Impl
    } else ChatEntitySenderDao_Impl(impl)
  }

  private fun createTeamVoteDao(impl: ChatDatabase_Database_Impl): TeamVoteDao_Impl {
    val changeQuickRedirect = ChatDatabase_Database_Impl.changeQuickRedirect
    val cs: Array<Class<*>?> = arrayOf(ChatDatabase_Database_Impl::class.java)
    val result = PatchProxy.proxy(arrayOf(impl), null, changeQuickRedirect, true, 85572, cs, TeamVoteDao_Impl::class.java)
    return if (result.isSupported) {
      result.result as TeamVoteDao_Impl
    } else TeamVoteDao_Impl(impl)
  }

  private fun createChatRoomChannelGroupDao(impl: ChatDatabase_Database_Impl): ChatRoomChannelGroupDao_Impl {
    val changeQuickRedirect = ChatDatabase_Database_Impl.changeQuickRedirect
    val cs: Array<Class<*>?> = arrayOf(ChatDatabase_Database_Impl::class.java)
    val result = PatchProxy.proxy(arrayOf(impl), null, changeQuickRedirect, true, 85565, cs, ChatRoomChannelGroupDao_Impl::class.java)
    return if (result.isSupported) {
      result.result as ChatRoomChannelGroupDao_Impl
    } else ChatRoomChannelGroupDao_Impl(impl)
  }

  private fun createChannelVisitInfoDao(impl: ChatDatabase_Database_Impl): ChannelVisitInfoDao_Impl {
    val changeQuickRedirect = ChatDatabase_Database_Impl.changeQuickRedirect
    val cs: Array<Class<*>?> = arrayOf(ChatDatabase_Database_Impl::class.java)
    val result = PatchProxy.proxy(arrayOf(impl), null, changeQuickRedirect, true, 85566, cs, ChannelVisitInfoDao_Impl::class.java)
    return if (result.isSupported) {
      result.result as ChannelVisitInfoDao_Impl
    } else ChannelVisitInfoDao_Impl(impl)
  }

  private fun createChatRoomJoinGuideDao(impl: ChatDatabase_Database_Impl): ChatRoomJoinGuideDao_Impl {
    val changeQuickRedirect = ChatDatabase_Database_Impl.changeQuickRedirect
    val cs: Array<Class<*>?> = arrayOf(ChatDatabase_Database_Impl::class.java)
    val result = PatchProxy.proxy(arrayOf(impl), null, changeQuickRedirect, true, 85567, cs, ChatRoomJoinGuideDao_Impl::class.java)
    return if (result.isSupported) {
      result.result as ChatRoomJoinGuideDao_Impl
    } else ChatRoomJoinGuideDao_Impl(impl)
  }

  private fun createChatRoomRecentVisitGuideDao(impl: ChatDatabase_Database_Impl): ChatRoomRecentVisitGuideDao_Impl {
    val changeQuickRedirect = ChatDatabase_Database_Impl.changeQuickRedirect
    val cs: Array<Class<*>?> = arrayOf(ChatDatabase_Database_Impl::class.java)
    val result = PatchProxy.proxy(arrayOf(impl), null, changeQuickRedirect, true, 85568, cs, ChatRoomRecentVisitGuideDao_Impl::class.java)
    return if (result.isSupported) {
      result.result as ChatRoomRecentVisitGuideDao_Impl
    } else ChatRoomRecentVisitGuideDao_Impl(impl)
  }

  private fun createChatRoomRedPacketStateDao(impl: ChatDatabase_Database_Impl): ChatRoomRedPacketStateDao_Impl {
    val changeQuickRedirect = ChatDatabase_Database_Impl.changeQuickRedirect
    val cs: Array<Class<*>?> = arrayOf(ChatDatabase_Database_Impl::class.java)
    val result = PatchProxy.proxy(arrayOf(impl), null, changeQuickRedirect, true, 85569, cs, ChatRoomRedPacketStateDao_Impl::class.java)
    return if (result.isSupported) {
      result.result as ChatRoomRedPacketStateDao_Impl
    } else ChatRoomRedPacketStateDao_Impl(impl)
  }

  private fun createChatWeworkSessionDao(impl: ChatDatabase_Database_Impl): ChatWeworkSessionDao_Impl {
    val changeQuickRedirect = ChatDatabase_Database_Impl.changeQuickRedirect
    val cs: Array<Class<*>?> = arrayOf(ChatDatabase_Database_Impl::class.java)
    val result = PatchProxy.proxy(arrayOf(impl), null, changeQuickRedirect, true, 85570, cs, ChatWeworkSessionDao_Impl::class.java)
    return if (result.isSupported) {
      result.result as ChatWeworkSessionDao_Impl
    } else ChatWeworkSessionDao_Impl(impl)
  }

  private fun createMessageColumnDao(impl: ChatDatabase_Database_Impl): MessageColumnDao_Impl {
    val changeQuickRedirect = ChatDatabase_Database_Impl.changeQuickRedirect
    val cs: Array<Class<*>?> = arrayOf(ChatDatabase_Database_Impl::class.java)
    val result = PatchProxy.proxy(arrayOf(impl), null, changeQuickRedirect, true, 85571, cs, MessageColumnDao_Impl::class.java)
    return if (result.isSupported) {
      result.result as MessageColumnDao_Impl
    } else MessageColumnDao_Impl(impl)
  }

  private fun createFunctionServiceDao(impl: ChatDatabase_Database_Impl): FunctionServiceDao_Impl {
    val changeQuickRedirect = ChatDatabase_Database_Impl.changeQuickRedirect
    val cs: Array<Class<*>?> = arrayOf(ChatDatabase_Database_Impl::class.java)
    val result = PatchProxy.proxy(arrayOf(impl), null, changeQuickRedirect, true, 85573, cs, FunctionServiceDao_Impl::class.java)
    return if (result.isSupported) {
      result.result as FunctionServiceDao_Impl
    } else FunctionServiceDao_Impl(impl)
  }

}
