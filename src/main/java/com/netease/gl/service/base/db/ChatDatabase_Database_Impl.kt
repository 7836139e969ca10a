/*
 * Supplies the Room plumbing for the chat database: an open helper whose delegate creates, drops
 * and checks the tables, an InvalidationTracker, a clear-all routine, the type-converter map and
 * one accessor per DAO. Each DAO lives in a Kotlin lazy holder whose lambda calls a private
 * factory, so an accessor builds its DAO on first use and returns the same object afterwards. Most
 * methods first call PatchProxy.proxy with the companion's changeQuickRedirect. When the returned
 * PatchProxyResult reports isSupported, that result is cast and returned and the method's own body
 * never runs. SQL text, table names and column names all pass through Util.decode or Util.d before
 * Room or SQLite sees them.
 */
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
import androidx.room.InvalidationTracker
import androidx.sqlite.db.SupportSQLiteDatabase
import com.meituan.robust.PatchProxyResult
import com.netease.xcrash.Util
import kotlin.Lazy
import androidx.room.DatabaseConfiguration
import androidx.room.RoomOpenHelper
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteOpenHelper
import java.util.HashMap
import java.util.HashSet
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration

/*
 * Builds the SQLite open helper of the chat database and checks the table
 * schema when the database is validated.
 */
class ChatDatabase_Database_Impl : ChatDatabase.Database() {
    /**
     * The field sits in the companion, so one value is shared by every instance of this database
     * class. Every method below reads it again at call time rather than caching it, so a change to
     * it is seen by the next call without rebuilding the database.
     */
    companion object {
    // Hot-fix hook: when set, PatchProxy may redirect the DAO factories below
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
    }

  /**
   * Kotlin's lazy uses synchronized initialization by default, so concurrent first reads through
   * messageDao() end up with a single MessageDao_Impl. The lambda passes this database object to
   * the factory as the DAO's owner.
   */
  private val _messageDao: Lazy<MessageDao> = lazy  {
    // Runs at most once per holder when it returns normally; if the factory throws, lazy stores no
    // value and the next read of the holder runs the lambda again.
    createMessageDao(this@ChatDatabase_Database_Impl)
  }
  /**
   * Backs sessionDao() and stays unbuilt until that accessor is called without a patched answer,
   * so a run that never asks for sessions never constructs SessionDao_Impl.
   */
  private val _sessionDao: Lazy<SessionDao> = lazy  {
    createSessionDao(this@ChatDatabase_Database_Impl)
  }
  /**
   * Backs chatRoleDao(); the factory is declared to return ChatRoleDao_Impl, which this holder
   * exposes only as the ChatRoleDao interface.
   */
  private val _chatRoleDao: Lazy<ChatRoleDao> = lazy  {
    createChatRoleDao(this@ChatDatabase_Database_Impl)
  }
  /**
   * Backs gangDao(). A patched gangDao() answer bypasses this holder entirely, so the holder's DAO
   * and a patched DAO can exist side by side as two different objects.
   */
  private val _gangDao: Lazy<GangDao> = lazy  {
    createGangDao(this@ChatDatabase_Database_Impl)
  }
  /**
   * Backs teamApplyRecordDao(); nothing in this class resets the holder, so one
   * TeamApplyRecordDao_Impl is kept for the life of this database object.
   */
  private val _teamApplyRecordDao: Lazy<TeamApplyRecordDao> = lazy  {
    createTeamApplyRecordDao(this@ChatDatabase_Database_Impl)
  }
  /**
   * Backs systemMessageDao(), whose name differs from the TeamSystemMessageDao type it returns;
   * the holder's type is what ties the two together.
   */
  private val _teamSystemMessageDao: Lazy<TeamSystemMessageDao> = lazy  {
    createTeamSystemMessageDao(this@ChatDatabase_Database_Impl)
  }
  /**
   * Backs teamDao(); the value built here is what every unpatched teamDao() call returns, so all
   * such callers share one TeamDao_Impl.
   */
  private val _teamDao: Lazy<TeamDao> = lazy  {
    createTeamDao(this@ChatDatabase_Database_Impl)
  }
  /**
   * Backs teamMemberDao(); a factory that throws leaves this holder uninitialized, and the
   * accessor will call the factory again on its next unpatched call.
   */
  private val _teamMemberDao: Lazy<TeamMemberDao> = lazy  {
    createTeamMemberDao(this@ChatDatabase_Database_Impl)
  }
  /**
   * Backs revokeMessageDao(). The lambda hands the enclosing database to createRevokeMessageDao,
   * which may still return a patched object instead of a fresh RevokeMessageDao_Impl.
   */
  private val _revokeMessageDao: Lazy<RevokeMessageDao> = lazy  {
    createRevokeMessageDao(this@ChatDatabase_Database_Impl)
  }
  /**
   * Backs chatOnlineStateDao(). There are two patch points on the way to this value: one in the
   * accessor and one in createChatOnlineStateDao.
   */
  private val _chatOnlineStateDao: Lazy<ChatOnlineStateDao> = lazy  {
    createChatOnlineStateDao(this@ChatDatabase_Database_Impl)
  }
  /**
   * Backs chatReadStateDao(); once the holder has a value, later reads no longer run the factory
   * or the factory's PatchProxy check.
   */
  private val _chatReadStateDao: Lazy<ChatReadStateDao> = lazy  {
    createChatReadStateDao(this@ChatDatabase_Database_Impl)
  }
  /**
   * Backs gangRoleDao(); it is kept apart from the gangDao holder, so each of the two DAOs is
   * created independently on its own first use.
   */
  private val _gangRoleDao: Lazy<GangRoleDao> = lazy  {
    createGangRoleDao(this@ChatDatabase_Database_Impl)
  }
  /**
   * Backs announcementDao(); as with the other holders here, construction waits for the accessor's
   * first unpatched call.
   */
  private val _announcementDao: Lazy<AnnouncementDao> = lazy  {
    createAnnouncementDao(this@ChatDatabase_Database_Impl)
  }
  /**
   * Backs chatSquareUserLevelDao(); the DAO receives this database object as its only constructor
   * argument.
   */
  private val _chatSquareUserLevelDao: Lazy<ChatSquareUserLevelDao> = lazy  {
    createChatSquareUserLevelDao(this@ChatDatabase_Database_Impl)
  }
  /**
   * Only appAlertDao() reads this holder, so opening, validating or clearing the database does not
   * build the DAO.
   */
  private val _appAlertDao: Lazy<AppAlertDao> = lazy  {
    createAppAlertDao(this@ChatDatabase_Database_Impl)
  }
  /**
   * Backs chatRoomMsgDao(); its factory falls back to a plain ChatRoomMsgDao_Impl constructor call
   * when no patch answers.
   */
  private val _chatRoomMsgDao: Lazy<ChatRoomMsgDao> = lazy  {
    createChatRoomMsgDao(this@ChatDatabase_Database_Impl)
  }
  /**
   * Backs chatTabFolderDao(); the holder keeps a strong reference, so the DAO lives as long as
   * this database object does.
   */
  private val _chatTabFolderDao: Lazy<ChatTabFolderDao> = lazy  {
    createChatTabFolderDao(this@ChatDatabase_Database_Impl)
  }
  /**
   * Backs chatRoomMsgRecordDao(). It is independent of the chatRoomMsgDao holder despite the
   * similar name, so the two DAOs are built separately.
   */
  private val _chatRoomMsgRecordDao: Lazy<ChatRoomMsgRecordDao> = lazy  {
    createChatRoomMsgRecordDao(this@ChatDatabase_Database_Impl)
  }
  /**
   * Backs chatRoomDao(); concurrent first calls wait on the holder's lock rather than each
   * building its own ChatRoomDao_Impl.
   */
  private val _chatRoomDao: Lazy<ChatRoomDao> = lazy  {
    createChatRoomDao(this@ChatDatabase_Database_Impl)
  }
  /**
   * Backs chatroomMemberProfileDao() and is filled through createChatroomMemberProfileDao the
   * first time it is read.
   */
  private val _chatroomMemberProfileDao: Lazy<ChatroomMemberProfileDao> = lazy  {
    createChatroomMemberProfileDao(this@ChatDatabase_Database_Impl)
  }
  /**
   * Backs channelDao(), the accessor whose name drops the ChatRoom prefix of the
   * ChatRoomChannelDao type it returns.
   */
  private val _chatRoomChannelDao: Lazy<ChatRoomChannelDao> = lazy  {
    createChatRoomChannelDao(this@ChatDatabase_Database_Impl)
  }
  /**
   * Backs chatEntitySenderDao(); the value is typed as the interface, so callers of the accessor
   * never see ChatEntitySenderDao_Impl directly.
   */
  private val _chatEntitySenderDao: Lazy<ChatEntitySenderDao> = lazy  {
    createChatEntitySenderDao(this@ChatDatabase_Database_Impl)
  }
  /**
   * Backs chatroomRecentSessionDao(); it is unrelated to the sessionDao holder, and each of the
   * two builds its own DAO type.
   */
  private val _chatroomRecentSessionDao: Lazy<ChatroomRecentSessionDao> = lazy  {
    createChatroomRecentSessionDao(this@ChatDatabase_Database_Impl)
  }
  /**
   * Backs gameGroupDao(); like every holder here it is private, so the accessor is the only route
   * to it from outside this class.
   */
  private val _gameGroupDao: Lazy<GameGroupDao> = lazy  {
    createGameGroupDao(this@ChatDatabase_Database_Impl)
  }
  /**
   * Backs chatRoomChannelGroupDao(); it is separate from the holder behind channelDao(), so
   * reading one never builds the other.
   */
  private val _chatRoomChannelGroupDao: Lazy<ChatRoomChannelGroupDao> = lazy  {
    createChatRoomChannelGroupDao(this@ChatDatabase_Database_Impl)
  }
  /**
   * Backs channelVisitInfoDao(); the DAO is built with this database object and reused on every
   * later unpatched call.
   */
  private val _channelVisitInfoDao: Lazy<ChannelVisitInfoDao> = lazy  {
    createChannelVisitInfoDao(this@ChatDatabase_Database_Impl)
  }
  /**
   * Backs chatRoomJoinGuideDao(); construction is deferred like the others, so its cost falls on
   * whichever caller reaches the accessor first.
   */
  private val _chatRoomJoinGuideDao: Lazy<ChatRoomJoinGuideDao> = lazy  {
    createChatRoomJoinGuideDao(this@ChatDatabase_Database_Impl)
  }
  /**
   * Backs chatRoomRecentVisitGuideDao(); it stays empty for as long as every call to the accessor
   * is answered by a patch.
   */
  private val _chatRoomRecentVisitGuideDao: Lazy<ChatRoomRecentVisitGuideDao> = lazy  {
    createChatRoomRecentVisitGuideDao(this@ChatDatabase_Database_Impl)
  }
  /**
   * Backs chatRoomRedPacketStateDao(); filling it runs createChatRoomRedPacketStateDao once,
   * provided that factory returns normally.
   */
  private val _chatRoomRedPacketStateDao: Lazy<ChatRoomRedPacketStateDao> = lazy  {
    createChatRoomRedPacketStateDao(this@ChatDatabase_Database_Impl)
  }
  /**
   * Backs chatWeworkSessionDao(); the lambda's only job is to call the factory with the enclosing
   * database.
   */
  private val _chatWeworkSessionDao: Lazy<ChatWeworkSessionDao> = lazy  {
    createChatWeworkSessionDao(this@ChatDatabase_Database_Impl)
  }
  /**
   * Backs messageColumnDao(); it is separate from the messageDao holder, so each message-related
   * DAO is created on its own first use.
   */
  private val _messageColumnDao: Lazy<MessageColumnDao> = lazy  {
    createMessageColumnDao(this@ChatDatabase_Database_Impl)
  }
  /**
   * Backs teamVoteDao(); it is one of several team-related holders, each initialized independently
   * of the others.
   */
  private val _teamVoteDao: Lazy<TeamVoteDao> = lazy  {
    createTeamVoteDao(this@ChatDatabase_Database_Impl)
  }
  /**
   * Backs functionServiceDao(), the one DAO here whose interface and implementation are imported
   * from the serviceim.dao package rather than base.db.dao.
   */
  private val _functionServiceDao: Lazy<FunctionServiceDao> = lazy  {
    createFunctionServiceDao(this@ChatDatabase_Database_Impl)
  }
  /**
   * Builds the MessageDao for its lazy holder. PatchProxy receives the database as its only
   * argument, null as the receiver and true as the flag, the same shape every factory below uses.
   * If the result reports isSupported, that object is cast to MessageDao_Impl and returned.
   * Otherwise a new MessageDao_Impl is constructed around impl.
   */
  private fun createMessageDao(impl: ChatDatabase_Database_Impl): MessageDao_Impl {
    // Copies the companion field into a local, so the value handed to PatchProxy is the one read
    // at this moment.
    val changeQuickRedirect = ChatDatabase_Database_Impl.changeQuickRedirect
    // Parameter types for the proxy call; its single entry lines up with the single element of the
    // argument array passed next.
    val cs: Array<Class<*>?> = arrayOf(ChatDatabase_Database_Impl::class.java)
    // Each PatchProxy call site in this class passes its own integer constant, and no constant is
    // repeated between call sites.
    val result = PatchProxy.proxy(arrayOf(impl), null, changeQuickRedirect, true, 85541, cs, MessageDao_Impl::class.java)
    // A patched result of another type makes the cast throw ClassCastException. A null result also
    // makes it throw, because the target type is not nullable.
    return if (result.isSupported) {
      result.result as MessageDao_Impl
    } else MessageDao_Impl(impl)
  }
  /**
   * Same flow as createMessageDao: the patch is asked first, and otherwise impl is passed to a new
   * SessionDao_Impl's constructor.
   */
  private fun createSessionDao(impl: ChatDatabase_Database_Impl): SessionDao_Impl {
    val changeQuickRedirect = ChatDatabase_Database_Impl.changeQuickRedirect
    val cs: Array<Class<*>?> = arrayOf(ChatDatabase_Database_Impl::class.java)
    val result = PatchProxy.proxy(arrayOf(impl), null, changeQuickRedirect, true, 85542, cs, SessionDao_Impl::class.java)
    return if (result.isSupported) {
      result.result as SessionDao_Impl
    } else SessionDao_Impl(impl)
  }
  /**
   * Factory for the ChatRoleDao holder. Only that holder's lambda calls it, so it runs at most
   * once per database object when it returns normally.
   */
  private fun createChatRoleDao(impl: ChatDatabase_Database_Impl): ChatRoleDao_Impl {
    val changeQuickRedirect = ChatDatabase_Database_Impl.changeQuickRedirect
    val cs: Array<Class<*>?> = arrayOf(ChatDatabase_Database_Impl::class.java)
    val result = PatchProxy.proxy(arrayOf(impl), null, changeQuickRedirect, true, 85543, cs, ChatRoleDao_Impl::class.java)
    return if (result.isSupported) {
      result.result as ChatRoleDao_Impl
    } else ChatRoleDao_Impl(impl)
  }
  /**
   * Factory for the holder behind gangDao(): it asks PatchProxy with impl as the sole argument,
   * then falls back to GangDao_Impl(impl).
   */
  private fun createGangDao(impl: ChatDatabase_Database_Impl): GangDao_Impl {
    val changeQuickRedirect = ChatDatabase_Database_Impl.changeQuickRedirect
    val cs: Array<Class<*>?> = arrayOf(ChatDatabase_Database_Impl::class.java)
    val result = PatchProxy.proxy(arrayOf(impl), null, changeQuickRedirect, true, 85544, cs, GangDao_Impl::class.java)
    return if (result.isSupported) {
      result.result as GangDao_Impl
    } else GangDao_Impl(impl)
  }
  /**
   * Builds the TeamApplyRecordDao. The declared return type is the implementation class, so a
   * patch must supply a TeamApplyRecordDao_Impl or the cast fails.
   */
  private fun createTeamApplyRecordDao(impl: ChatDatabase_Database_Impl): TeamApplyRecordDao_Impl {
    val changeQuickRedirect = ChatDatabase_Database_Impl.changeQuickRedirect
    val cs: Array<Class<*>?> = arrayOf(ChatDatabase_Database_Impl::class.java)
    val result = PatchProxy.proxy(arrayOf(impl), null, changeQuickRedirect, true, 85545, cs, TeamApplyRecordDao_Impl::class.java)
    return if (result.isSupported) {
      result.result as TeamApplyRecordDao_Impl
    } else TeamApplyRecordDao_Impl(impl)
  }
  /**
   * Factory behind systemMessageDao(). A supported patch result replaces construction; otherwise
   * TeamSystemMessageDao_Impl is built with this database.
   */
  private fun createTeamSystemMessageDao(impl: ChatDatabase_Database_Impl): TeamSystemMessageDao_Impl {
    val changeQuickRedirect = ChatDatabase_Database_Impl.changeQuickRedirect
    val cs: Array<Class<*>?> = arrayOf(ChatDatabase_Database_Impl::class.java)
    val result = PatchProxy.proxy(arrayOf(impl), null, changeQuickRedirect, true, 85546, cs, TeamSystemMessageDao_Impl::class.java)
    return if (result.isSupported) {
      result.result as TeamSystemMessageDao_Impl
    } else TeamSystemMessageDao_Impl(impl)
  }
  /**
   * Builds the TeamDao. The class array names ChatDatabase_Database_Impl so the patch side can
   * match the one argument's type.
   */
  private fun createTeamDao(impl: ChatDatabase_Database_Impl): TeamDao_Impl {
    val changeQuickRedirect = ChatDatabase_Database_Impl.changeQuickRedirect
    val cs: Array<Class<*>?> = arrayOf(ChatDatabase_Database_Impl::class.java)
    val result = PatchProxy.proxy(arrayOf(impl), null, changeQuickRedirect, true, 85547, cs, TeamDao_Impl::class.java)
    return if (result.isSupported) {
      result.result as TeamDao_Impl
    } else TeamDao_Impl(impl)
  }
  /**
   * Factory behind teamMemberDao(): proxy first, and only when isSupported is false is a new
   * TeamMemberDao_Impl created.
   */
  private fun createTeamMemberDao(impl: ChatDatabase_Database_Impl): TeamMemberDao_Impl {
    val changeQuickRedirect = ChatDatabase_Database_Impl.changeQuickRedirect
    val cs: Array<Class<*>?> = arrayOf(ChatDatabase_Database_Impl::class.java)
    val result = PatchProxy.proxy(arrayOf(impl), null, changeQuickRedirect, true, 85548, cs, TeamMemberDao_Impl::class.java)
    return if (result.isSupported) {
      result.result as TeamMemberDao_Impl
    } else TeamMemberDao_Impl(impl)
  }
  /**
   * Builds the RevokeMessageDao. Because this runs inside lazy, an exception thrown here reaches
   * the caller of revokeMessageDao() and leaves the holder empty.
   */
  private fun createRevokeMessageDao(impl: ChatDatabase_Database_Impl): RevokeMessageDao_Impl {
    val changeQuickRedirect = ChatDatabase_Database_Impl.changeQuickRedirect
    val cs: Array<Class<*>?> = arrayOf(ChatDatabase_Database_Impl::class.java)
    val result = PatchProxy.proxy(arrayOf(impl), null, changeQuickRedirect, true, 85549, cs, RevokeMessageDao_Impl::class.java)
    return if (result.isSupported) {
      result.result as RevokeMessageDao_Impl
    } else RevokeMessageDao_Impl(impl)
  }
  /**
   * Factory for the ChatOnlineStateDao holder. Even when the accessor is unpatched, a patch here
   * can still substitute the object that gets cached.
   */
  private fun createChatOnlineStateDao(impl: ChatDatabase_Database_Impl): ChatOnlineStateDao_Impl {
    val changeQuickRedirect = ChatDatabase_Database_Impl.changeQuickRedirect
    val cs: Array<Class<*>?> = arrayOf(ChatDatabase_Database_Impl::class.java)
    val result = PatchProxy.proxy(arrayOf(impl), null, changeQuickRedirect, true, 85550, cs, ChatOnlineStateDao_Impl::class.java)
    return if (result.isSupported) {
      result.result as ChatOnlineStateDao_Impl
    } else ChatOnlineStateDao_Impl(impl)
  }
  /**
   * Builds the ChatReadStateDao and hands impl to the implementation's constructor when no patch
   * answers.
   */
  private fun createChatReadStateDao(impl: ChatDatabase_Database_Impl): ChatReadStateDao_Impl {
    val changeQuickRedirect = ChatDatabase_Database_Impl.changeQuickRedirect
    val cs: Array<Class<*>?> = arrayOf(ChatDatabase_Database_Impl::class.java)
    val result = PatchProxy.proxy(arrayOf(impl), null, changeQuickRedirect, true, 85551, cs, ChatReadStateDao_Impl::class.java)
    return if (result.isSupported) {
      result.result as ChatReadStateDao_Impl
    } else ChatReadStateDao_Impl(impl)
  }
  /**
   * Factory behind gangRoleDao(): the PatchProxy check comes first, then a plain
   * GangRoleDao_Impl(impl).
   */
  private fun createGangRoleDao(impl: ChatDatabase_Database_Impl): GangRoleDao_Impl {
    val changeQuickRedirect = ChatDatabase_Database_Impl.changeQuickRedirect
    val cs: Array<Class<*>?> = arrayOf(ChatDatabase_Database_Impl::class.java)
    val result = PatchProxy.proxy(arrayOf(impl), null, changeQuickRedirect, true, 85552, cs, GangRoleDao_Impl::class.java)
    return if (result.isSupported) {
      result.result as GangRoleDao_Impl
    } else GangRoleDao_Impl(impl)
  }
  /**
   * Builds the AnnouncementDao. Whatever this returns, patched or not, is what the lazy holder
   * stores and later callers reuse.
   */
  private fun createAnnouncementDao(impl: ChatDatabase_Database_Impl): AnnouncementDao_Impl {
    val changeQuickRedirect = ChatDatabase_Database_Impl.changeQuickRedirect
    val cs: Array<Class<*>?> = arrayOf(ChatDatabase_Database_Impl::class.java)
    val result = PatchProxy.proxy(arrayOf(impl), null, changeQuickRedirect, true, 85553, cs, AnnouncementDao_Impl::class.java)
    return if (result.isSupported) {
      result.result as AnnouncementDao_Impl
    } else AnnouncementDao_Impl(impl)
  }
  /**
   * Factory for the ChatSquareUserLevelDao holder, with the same one-argument proxy shape as the
   * factories above.
   */
  private fun createChatSquareUserLevelDao(impl: ChatDatabase_Database_Impl): ChatSquareUserLevelDao_Impl {
    val changeQuickRedirect = ChatDatabase_Database_Impl.changeQuickRedirect
    val cs: Array<Class<*>?> = arrayOf(ChatDatabase_Database_Impl::class.java)
    val result = PatchProxy.proxy(arrayOf(impl), null, changeQuickRedirect, true, 85554, cs, ChatSquareUserLevelDao_Impl::class.java)
    return if (result.isSupported) {
      result.result as ChatSquareUserLevelDao_Impl
    } else ChatSquareUserLevelDao_Impl(impl)
  }
  /**
   * Builds the AppAlertDao; the fallback constructor receives the same impl that was offered to
   * the patch.
   */
  private fun createAppAlertDao(impl: ChatDatabase_Database_Impl): AppAlertDao_Impl {
    val changeQuickRedirect = ChatDatabase_Database_Impl.changeQuickRedirect
    val cs: Array<Class<*>?> = arrayOf(ChatDatabase_Database_Impl::class.java)
    val result = PatchProxy.proxy(arrayOf(impl), null, changeQuickRedirect, true, 85555, cs, AppAlertDao_Impl::class.java)
    return if (result.isSupported) {
      result.result as AppAlertDao_Impl
    } else AppAlertDao_Impl(impl)
  }
  /**
   * Factory behind chatRoomMsgDao(). A supported result must be a ChatRoomMsgDao_Impl, since it is
   * cast to that class and not to the interface.
   */
  private fun createChatRoomMsgDao(impl: ChatDatabase_Database_Impl): ChatRoomMsgDao_Impl {
    val changeQuickRedirect = ChatDatabase_Database_Impl.changeQuickRedirect
    val cs: Array<Class<*>?> = arrayOf(ChatDatabase_Database_Impl::class.java)
    val result = PatchProxy.proxy(arrayOf(impl), null, changeQuickRedirect, true, 85556, cs, ChatRoomMsgDao_Impl::class.java)
    return if (result.isSupported) {
      result.result as ChatRoomMsgDao_Impl
    } else ChatRoomMsgDao_Impl(impl)
  }
  /**
   * Builds the ChatTabFolderDao: proxy first, constructor second.
   */
  private fun createChatTabFolderDao(impl: ChatDatabase_Database_Impl): ChatTabFolderDao_Impl {
    val changeQuickRedirect = ChatDatabase_Database_Impl.changeQuickRedirect
    val cs: Array<Class<*>?> = arrayOf(ChatDatabase_Database_Impl::class.java)
    val result = PatchProxy.proxy(arrayOf(impl), null, changeQuickRedirect, true, 85557, cs, ChatTabFolderDao_Impl::class.java)
    return if (result.isSupported) {
      result.result as ChatTabFolderDao_Impl
    } else ChatTabFolderDao_Impl(impl)
  }
  /**
   * Factory behind chatroomRecentSessionDao(). It runs only from its holder's lambda, on the first
   * unpatched accessor call.
   */
  private fun createChatroomRecentSessionDao(impl: ChatDatabase_Database_Impl): ChatroomRecentSessionDao_Impl {
    val changeQuickRedirect = ChatDatabase_Database_Impl.changeQuickRedirect
    val cs: Array<Class<*>?> = arrayOf(ChatDatabase_Database_Impl::class.java)
    val result = PatchProxy.proxy(arrayOf(impl), null, changeQuickRedirect, true, 85563, cs, ChatroomRecentSessionDao_Impl::class.java)
    return if (result.isSupported) {
      result.result as ChatroomRecentSessionDao_Impl
    } else ChatroomRecentSessionDao_Impl(impl)
  }
  /**
   * Builds the GameGroupDao; impl is both the proxy argument and the constructor argument.
   */
  private fun createGameGroupDao(impl: ChatDatabase_Database_Impl): GameGroupDao_Impl {
    val changeQuickRedirect = ChatDatabase_Database_Impl.changeQuickRedirect
    val cs: Array<Class<*>?> = arrayOf(ChatDatabase_Database_Impl::class.java)
    val result = PatchProxy.proxy(arrayOf(impl), null, changeQuickRedirect, true, 85564, cs, GameGroupDao_Impl::class.java)
    return if (result.isSupported) {
      result.result as GameGroupDao_Impl
    } else GameGroupDao_Impl(impl)
  }
  /**
   * Factory for the ChatRoomMsgRecordDao holder; it is independent of createChatRoomMsgDao and is
   * never called by it.
   */
  private fun createChatRoomMsgRecordDao(impl: ChatDatabase_Database_Impl): ChatRoomMsgRecordDao_Impl {
    val changeQuickRedirect = ChatDatabase_Database_Impl.changeQuickRedirect
    val cs: Array<Class<*>?> = arrayOf(ChatDatabase_Database_Impl::class.java)
    val result = PatchProxy.proxy(arrayOf(impl), null, changeQuickRedirect, true, 85558, cs, ChatRoomMsgRecordDao_Impl::class.java)
    return if (result.isSupported) {
      result.result as ChatRoomMsgRecordDao_Impl
    } else ChatRoomMsgRecordDao_Impl(impl)
  }
  /**
   * Builds the ChatRoomDao; a patch answering here decides which object the holder caches for the
   * rest of this database's life.
   */
  private fun createChatRoomDao(impl: ChatDatabase_Database_Impl): ChatRoomDao_Impl {
    val changeQuickRedirect = ChatDatabase_Database_Impl.changeQuickRedirect
    val cs: Array<Class<*>?> = arrayOf(ChatDatabase_Database_Impl::class.java)
    val result = PatchProxy.proxy(arrayOf(impl), null, changeQuickRedirect, true, 85559, cs, ChatRoomDao_Impl::class.java)
    return if (result.isSupported) {
      result.result as ChatRoomDao_Impl
    } else ChatRoomDao_Impl(impl)
  }
  /**
   * Factory behind chatroomMemberProfileDao(), following the same ask-then-construct order as the
   * rest.
   */
  private fun createChatroomMemberProfileDao(impl: ChatDatabase_Database_Impl): ChatroomMemberProfileDao_Impl {
    val changeQuickRedirect = ChatDatabase_Database_Impl.changeQuickRedirect
    val cs: Array<Class<*>?> = arrayOf(ChatDatabase_Database_Impl::class.java)
    val result = PatchProxy.proxy(arrayOf(impl), null, changeQuickRedirect, true, 85560, cs, ChatroomMemberProfileDao_Impl::class.java)
    return if (result.isSupported) {
      result.result as ChatroomMemberProfileDao_Impl
    } else ChatroomMemberProfileDao_Impl(impl)
  }
  /**
   * Builds the ChatRoomChannelDao returned by channelDao(); the fallback is
   * ChatRoomChannelDao_Impl(impl).
   */
  private fun createChatRoomChannelDao(impl: ChatDatabase_Database_Impl): ChatRoomChannelDao_Impl {
    val changeQuickRedirect = ChatDatabase_Database_Impl.changeQuickRedirect
    val cs: Array<Class<*>?> = arrayOf(ChatDatabase_Database_Impl::class.java)
    val result = PatchProxy.proxy(arrayOf(impl), null, changeQuickRedirect, true, 85561, cs, ChatRoomChannelDao_Impl::class.java)
    return if (result.isSupported) {
      result.result as ChatRoomChannelDao_Impl
    } else ChatRoomChannelDao_Impl(impl)
  }
  /**
   * Factory for the ChatEntitySenderDao holder. The single-entry class array matches the single
   * argument array.
   */
  private fun createChatEntitySenderDao(impl: ChatDatabase_Database_Impl): ChatEntitySenderDao_Impl {
    val changeQuickRedirect = ChatDatabase_Database_Impl.changeQuickRedirect
    val cs: Array<Class<*>?> = arrayOf(ChatDatabase_Database_Impl::class.java)
    val result = PatchProxy.proxy(arrayOf(impl), null, changeQuickRedirect, true, 85562, cs, ChatEntitySenderDao_Impl::class.java)
    return if (result.isSupported) {
      result.result as ChatEntitySenderDao_Impl
    } else ChatEntitySenderDao_Impl(impl)
  }
  /**
   * Builds the TeamVoteDao. A result that is supported but of the wrong class fails at the cast,
   * inside the lazy initialization.
   */
  private fun createTeamVoteDao(impl: ChatDatabase_Database_Impl): TeamVoteDao_Impl {
    val changeQuickRedirect = ChatDatabase_Database_Impl.changeQuickRedirect
    val cs: Array<Class<*>?> = arrayOf(ChatDatabase_Database_Impl::class.java)
    val result = PatchProxy.proxy(arrayOf(impl), null, changeQuickRedirect, true, 85572, cs, TeamVoteDao_Impl::class.java)
    return if (result.isSupported) {
      result.result as TeamVoteDao_Impl
    } else TeamVoteDao_Impl(impl)
  }
  /**
   * Factory behind chatRoomChannelGroupDao(): proxy with impl, then a new
   * ChatRoomChannelGroupDao_Impl when unpatched.
   */
  private fun createChatRoomChannelGroupDao(impl: ChatDatabase_Database_Impl): ChatRoomChannelGroupDao_Impl {
    val changeQuickRedirect = ChatDatabase_Database_Impl.changeQuickRedirect
    val cs: Array<Class<*>?> = arrayOf(ChatDatabase_Database_Impl::class.java)
    val result = PatchProxy.proxy(arrayOf(impl), null, changeQuickRedirect, true, 85565, cs, ChatRoomChannelGroupDao_Impl::class.java)
    return if (result.isSupported) {
      result.result as ChatRoomChannelGroupDao_Impl
    } else ChatRoomChannelGroupDao_Impl(impl)
  }
  /**
   * Builds the ChannelVisitInfoDao; only the holder's lambda calls it.
   */
  private fun createChannelVisitInfoDao(impl: ChatDatabase_Database_Impl): ChannelVisitInfoDao_Impl {
    val changeQuickRedirect = ChatDatabase_Database_Impl.changeQuickRedirect
    val cs: Array<Class<*>?> = arrayOf(ChatDatabase_Database_Impl::class.java)
    val result = PatchProxy.proxy(arrayOf(impl), null, changeQuickRedirect, true, 85566, cs, ChannelVisitInfoDao_Impl::class.java)
    return if (result.isSupported) {
      result.result as ChannelVisitInfoDao_Impl
    } else ChannelVisitInfoDao_Impl(impl)
  }
  /**
   * Factory for the ChatRoomJoinGuideDao holder, with the same patch-then-construct flow.
   */
  private fun createChatRoomJoinGuideDao(impl: ChatDatabase_Database_Impl): ChatRoomJoinGuideDao_Impl {
    val changeQuickRedirect = ChatDatabase_Database_Impl.changeQuickRedirect
    val cs: Array<Class<*>?> = arrayOf(ChatDatabase_Database_Impl::class.java)
    val result = PatchProxy.proxy(arrayOf(impl), null, changeQuickRedirect, true, 85567, cs, ChatRoomJoinGuideDao_Impl::class.java)
    return if (result.isSupported) {
      result.result as ChatRoomJoinGuideDao_Impl
    } else ChatRoomJoinGuideDao_Impl(impl)
  }
  /**
   * Builds the ChatRoomRecentVisitGuideDao; impl is the sole argument offered to the patch and to
   * the constructor.
   */
  private fun createChatRoomRecentVisitGuideDao(impl: ChatDatabase_Database_Impl): ChatRoomRecentVisitGuideDao_Impl {
    val changeQuickRedirect = ChatDatabase_Database_Impl.changeQuickRedirect
    val cs: Array<Class<*>?> = arrayOf(ChatDatabase_Database_Impl::class.java)
    val result = PatchProxy.proxy(arrayOf(impl), null, changeQuickRedirect, true, 85568, cs, ChatRoomRecentVisitGuideDao_Impl::class.java)
    return if (result.isSupported) {
      result.result as ChatRoomRecentVisitGuideDao_Impl
    } else ChatRoomRecentVisitGuideDao_Impl(impl)
  }
  /**
   * Factory behind chatRoomRedPacketStateDao(); an unsupported proxy result leads to
   * ChatRoomRedPacketStateDao_Impl(impl).
   */
  private fun createChatRoomRedPacketStateDao(impl: ChatDatabase_Database_Impl): ChatRoomRedPacketStateDao_Impl {
    val changeQuickRedirect = ChatDatabase_Database_Impl.changeQuickRedirect
    val cs: Array<Class<*>?> = arrayOf(ChatDatabase_Database_Impl::class.java)
    val result = PatchProxy.proxy(arrayOf(impl), null, changeQuickRedirect, true, 85569, cs, ChatRoomRedPacketStateDao_Impl::class.java)
    return if (result.isSupported) {
      result.result as ChatRoomRedPacketStateDao_Impl
    } else ChatRoomRedPacketStateDao_Impl(impl)
  }
  /**
   * Builds the ChatWeworkSessionDao, asking PatchProxy first as every factory here does.
   */
  private fun createChatWeworkSessionDao(impl: ChatDatabase_Database_Impl): ChatWeworkSessionDao_Impl {
    val changeQuickRedirect = ChatDatabase_Database_Impl.changeQuickRedirect
    val cs: Array<Class<*>?> = arrayOf(ChatDatabase_Database_Impl::class.java)
    val result = PatchProxy.proxy(arrayOf(impl), null, changeQuickRedirect, true, 85570, cs, ChatWeworkSessionDao_Impl::class.java)
    return if (result.isSupported) {
      result.result as ChatWeworkSessionDao_Impl
    } else ChatWeworkSessionDao_Impl(impl)
  }
  /**
   * Factory for the MessageColumnDao holder; it is independent of createMessageDao.
   */
  private fun createMessageColumnDao(impl: ChatDatabase_Database_Impl): MessageColumnDao_Impl {
    val changeQuickRedirect = ChatDatabase_Database_Impl.changeQuickRedirect
    val cs: Array<Class<*>?> = arrayOf(ChatDatabase_Database_Impl::class.java)
    val result = PatchProxy.proxy(arrayOf(impl), null, changeQuickRedirect, true, 85571, cs, MessageColumnDao_Impl::class.java)
    return if (result.isSupported) {
      result.result as MessageColumnDao_Impl
    } else MessageColumnDao_Impl(impl)
  }
  /**
   * Builds the FunctionServiceDao, whose implementation class comes from the serviceim.dao
   * package; otherwise it follows the same flow.
   */
  private fun createFunctionServiceDao(impl: ChatDatabase_Database_Impl): FunctionServiceDao_Impl {
    val changeQuickRedirect = ChatDatabase_Database_Impl.changeQuickRedirect
    val cs: Array<Class<*>?> = arrayOf(ChatDatabase_Database_Impl::class.java)
    val result = PatchProxy.proxy(arrayOf(impl), null, changeQuickRedirect, true, 85573, cs, FunctionServiceDao_Impl::class.java)
    return if (result.isSupported) {
      result.result as FunctionServiceDao_Impl
    } else FunctionServiceDao_Impl(impl)
  }
  /**
   * Supplies the tracker that follows table changes. With no patch it is built from this database,
   * an empty shadow-table map, an empty view map and the table names passed as varargs, each
   * produced by Util.decode.
   */
  public override fun createInvalidationTracker(): InvalidationTracker {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 85503, arrayOf<Class<*>>(), InvalidationTracker::class.java)
    if (result.isSupported) {
      return result.result as InvalidationTracker
    }
    // An empty map means no table is registered with a shadow table, so the tracker watches every
    // listed name as it stands.
    val _shadowTablesMap: HashMap<String, String> = HashMap(0)
    // An empty map means no view is mapped to underlying tables, so the tracker observes tables
    // only.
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
  /**
   * Empties the tables in one transaction. Without a patch it asserts it is off the main thread,
   * opens the writable database and runs the delete statements between beginTransaction and
   * setTransactionSuccessful. In the finally block it ends the transaction, runs a closing query
   * and then a follow-up statement. The two strings used in the finally block are computed before
   * the patch check, so they are prepared even when a patch takes over.
   */
  public override fun clearAllTables() {
    val closingSql = Util.decode("")
    val closingQuery = Util.decode("")
    // The body is inside this if, so a supported patch result replaces the whole routine and
    // nothing is cleared here.
    if (!PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 85504, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
      // Room's assertNotMainThread throws when called on the main thread, unless the builder
      // allowed main-thread queries.
      assertNotMainThread()
      // Opening the writable database here may create or migrate the file before any statement
      // runs.
      val _db: SupportSQLiteDatabase = openHelper.writableDatabase
      try {
        // The statements run inside one transaction, so either all of them take effect or, if one
        // throws, endTransaction rolls every one back.
        beginTransaction()
        // The thirty-three execSQL calls run strictly in the order written, one after another on
        // the same connection.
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
        // Marks success only after the last statement; an exception before this line skips it, and
        // the finally block then rolls back.
        setTransactionSuccessful()
      } finally {
        // Ends the transaction before the closing query, because the query and the follow-up
        // statement must see the committed state.
        endTransaction()
        // The cursor from the closing query is closed at once; the query is run for its effect,
        // and no rows are read.
        _db.query(closingQuery).close()
        // The follow-up statement may only run outside a transaction.
        if (!_db.inTransaction()) {
          _db.execSQL(closingSql)
        }
      }
    }
  }
  /**
   * Returns the ChatRoleDao. PatchProxy is asked with no arguments, this as the receiver and
   * false. A supported result is cast and returned on every call without touching the holder.
   * Otherwise the lazy holder's value comes back, built on first use.
   */
  public override fun chatRoleDao(): ChatRoleDao {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 85510, arrayOf<Class<*>>(), ChatRoleDao::class.java)
    return if (result.isSupported) {
        result.result as ChatRoleDao
    } else {_chatRoleDao.value
    }
  }
  /**
   * Accessor for the ChatOnlineStateDao. A patched answer is not cached, so each call asks
   * PatchProxy again before falling back to the holder.
   */
  public override fun chatOnlineStateDao(): ChatOnlineStateDao {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 85517, arrayOf<Class<*>>(), ChatOnlineStateDao::class.java)
    return if (result.isSupported) {
        result.result as ChatOnlineStateDao
    } else {_chatOnlineStateDao.value
    }
  }
  /**
   * Returns the ChatReadStateDao, either the patch's object or the single instance held by
   * _chatReadStateDao.
   */
  public override fun chatReadStateDao(): ChatReadStateDao {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 85518, arrayOf<Class<*>>(), ChatReadStateDao::class.java)
    return if (result.isSupported) {
        result.result as ChatReadStateDao
    } else {_chatReadStateDao.value
    }
  }
  /**
   * Accessor for the AnnouncementDao. The cast throws if a supported result is null or is not an
   * AnnouncementDao.
   */
  public override fun announcementDao(): AnnouncementDao {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 85520, arrayOf<Class<*>>(), AnnouncementDao::class.java)
    return if (result.isSupported) {
        result.result as AnnouncementDao
    } else {_announcementDao.value
    }
  }
  /**
   * Returns the ChatSquareUserLevelDao; the first unpatched call pays for building it, and later
   * calls only read the holder.
   */
  public override fun chatSquareUserLevelDao(): ChatSquareUserLevelDao {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 85521, arrayOf<Class<*>>(), ChatSquareUserLevelDao::class.java)
    return if (result.isSupported) {
        result.result as ChatSquareUserLevelDao
    } else {_chatSquareUserLevelDao.value
    }
  }
  /**
   * Accessor for the AppAlertDao, with the same proxy-then-holder order as chatRoleDao().
   */
  public override fun appAlertDao(): AppAlertDao {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 85522, arrayOf<Class<*>>(), AppAlertDao::class.java)
    return if (result.isSupported) {
        result.result as AppAlertDao
    } else {_appAlertDao.value
    }
  }
  /**
   * Returns the ChatRoomMsgDao; the patch check here runs before, and separately from, the one in
   * createChatRoomMsgDao.
   */
  public override fun chatRoomMsgDao(): ChatRoomMsgDao {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 85523, arrayOf<Class<*>>(), ChatRoomMsgDao::class.java)
    return if (result.isSupported) {
        result.result as ChatRoomMsgDao
    } else {_chatRoomMsgDao.value
    }
  }
  /**
   * Accessor for the ChatTabFolderDao. Unlike the factories, it passes this as the receiver and
   * false as the flag.
   */
  public override fun chatTabFolderDao(): ChatTabFolderDao {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 85524, arrayOf<Class<*>>(), ChatTabFolderDao::class.java)
    return if (result.isSupported) {
        result.result as ChatTabFolderDao
    } else {_chatTabFolderDao.value
    }
  }
  /**
   * Returns the ChatRoomMsgRecordDao from the patch or from its own holder, never from the
   * chatRoomMsgDao holder.
   */
  public override fun chatRoomMsgRecordDao(): ChatRoomMsgRecordDao {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 85525, arrayOf<Class<*>>(), ChatRoomMsgRecordDao::class.java)
    return if (result.isSupported) {
        result.result as ChatRoomMsgRecordDao
    } else {_chatRoomMsgRecordDao.value
    }
  }
  /**
   * Accessor for the ChatRoomDao. Concurrent unpatched first calls block on the holder and receive
   * the same object.
   */
  public override fun chatRoomDao(): ChatRoomDao {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 85526, arrayOf<Class<*>>(), ChatRoomDao::class.java)
    return if (result.isSupported) {
        result.result as ChatRoomDao
    } else {_chatRoomDao.value
    }
  }
  /**
   * Returns the ChatroomMemberProfileDao; with no patch it is the value of
   * _chatroomMemberProfileDao.
   */
  public override fun chatroomMemberProfileDao(): ChatroomMemberProfileDao {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 85527, arrayOf<Class<*>>(), ChatroomMemberProfileDao::class.java)
    return if (result.isSupported) {
        result.result as ChatroomMemberProfileDao
    } else {_chatroomMemberProfileDao.value
    }
  }
  /**
   * Accessor whose short name serves the ChatRoomChannelDao held by _chatRoomChannelDao.
   */
  public override fun channelDao(): ChatRoomChannelDao {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 85528, arrayOf<Class<*>>(), ChatRoomChannelDao::class.java)
    return if (result.isSupported) {
        result.result as ChatRoomChannelDao
    } else {_chatRoomChannelDao.value
    }
  }
  /**
   * Returns the ChatEntitySenderDao. A supported patch result is returned as is after the cast,
   * bypassing the holder.
   */
  public override fun chatEntitySenderDao(): ChatEntitySenderDao {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 85529, arrayOf<Class<*>>(), ChatEntitySenderDao::class.java)
    return if (result.isSupported) {
        result.result as ChatEntitySenderDao
    } else {_chatEntitySenderDao.value
    }
  }
  /**
   * Accessor for the ChatroomRecentSessionDao; the empty argument and type arrays reflect that the
   * method takes no parameters.
   */
  public override fun chatroomRecentSessionDao(): ChatroomRecentSessionDao {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 85530, arrayOf<Class<*>>(), ChatroomRecentSessionDao::class.java)
    return if (result.isSupported) {
        result.result as ChatroomRecentSessionDao
    } else {_chatroomRecentSessionDao.value
    }
  }
  /**
   * Returns the ChatRoomChannelGroupDao; reading it does not build the DAO behind channelDao().
   */
  public override fun chatRoomChannelGroupDao(): ChatRoomChannelGroupDao {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 85532, arrayOf<Class<*>>(), ChatRoomChannelGroupDao::class.java)
    return if (result.isSupported) {
        result.result as ChatRoomChannelGroupDao
    } else {_chatRoomChannelGroupDao.value
    }
  }
  /**
   * Accessor for the ChannelVisitInfoDao, following the same patch-then-holder flow as its
   * neighbours.
   */
  public override fun channelVisitInfoDao(): ChannelVisitInfoDao {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 85533, arrayOf<Class<*>>(), ChannelVisitInfoDao::class.java)
    return if (result.isSupported) {
        result.result as ChannelVisitInfoDao
    } else {_channelVisitInfoDao.value
    }
  }
  /**
   * Returns the ChatRoomJoinGuideDao; an exception thrown while building it propagates out of this
   * call and leaves the holder empty.
   */
  public override fun chatRoomJoinGuideDao(): ChatRoomJoinGuideDao {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 85534, arrayOf<Class<*>>(), ChatRoomJoinGuideDao::class.java)
    return if (result.isSupported) {
        result.result as ChatRoomJoinGuideDao
    } else {_chatRoomJoinGuideDao.value
    }
  }
  /**
   * Accessor for the ChatRoomRecentVisitGuideDao; if it is always patched, the holder is never
   * filled.
   */
  public override fun chatRoomRecentVisitGuideDao(): ChatRoomRecentVisitGuideDao {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 85535, arrayOf<Class<*>>(), ChatRoomRecentVisitGuideDao::class.java)
    return if (result.isSupported) {
        result.result as ChatRoomRecentVisitGuideDao
    } else {_chatRoomRecentVisitGuideDao.value
    }
  }
  /**
   * Returns the ChatRoomRedPacketStateDao from the patch or from the lazily built instance.
   */
  public override fun chatRoomRedPacketStateDao(): ChatRoomRedPacketStateDao {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 85536, arrayOf<Class<*>>(), ChatRoomRedPacketStateDao::class.java)
    return if (result.isSupported) {
        result.result as ChatRoomRedPacketStateDao
    } else {_chatRoomRedPacketStateDao.value
    }
  }
  /**
   * Accessor for the ChatWeworkSessionDao, the last of the accessors written in this compact form.
   */
  public override fun chatWeworkSessionDao(): ChatWeworkSessionDao {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 85537, arrayOf<Class<*>>(), ChatWeworkSessionDao::class.java)
    return if (result.isSupported) {
        result.result as ChatWeworkSessionDao
    } else {_chatWeworkSessionDao.value
    }
  }
  override
      /**
       * Builds the open helper from Room's configuration. A RoomOpenHelper wraps the delegate
       * below together with the two trailing Util.d strings in its identity-hash parameters. It is
       * placed in a SupportSQLiteOpenHelper configuration, and the configured factory creates the
       * helper. This override has no PatchProxy check of its own.
       */
      fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // The delegate is constructed with 46, which becomes the callback's version. The open helper
    // therefore creates tables on a fresh file and runs migrations when a file's stored version
    // differs.
    val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, object :
        RoomOpenHelper.Delegate(46) {
      // Called for a file with no schema yet. The statements run in the listed order, and an
      // exception from any of them is not caught here.
      override fun createAllTables(db: SupportSQLiteDatabase) {
        db.execSQL(Util.d(""))
        db.execSQL(Util.d(""))
        db.execSQL(Util.d(""))
        db.execSQL(Util.d(""))
        db.execSQL(Util.d(""))
        db.execSQL(Util.d(""))
        db.execSQL(Util.d(""))
        db.execSQL(Util.d(""))
        db.execSQL(Util.d(""))
        db.execSQL(Util.d(""))
        db.execSQL(Util.d(""))
        db.execSQL(Util.d(""))
        db.execSQL(Util.d(""))
        db.execSQL(Util.d(""))
        db.execSQL(Util.d(""))
        db.execSQL(Util.d(""))
        db.execSQL(Util.d(""))
        db.execSQL(Util.d(""))
        db.execSQL(Util.d(""))
        db.execSQL(Util.d(""))
        db.execSQL(Util.d(""))
        db.execSQL(Util.d(""))
        db.execSQL(Util.d(""))
        db.execSQL(Util.d(""))
        db.execSQL(Util.d(""))
        db.execSQL(Util.d(""))
        db.execSQL(Util.d(""))
        db.execSQL(Util.d(""))
        db.execSQL(Util.d(""))
        db.execSQL(Util.d(""))
        db.execSQL(Util.d(""))
        db.execSQL(Util.d(""))
        db.execSQL(Util.d(""))
        db.execSQL(Util.d(""))
        db.execSQL(Util.d(""))
        db.execSQL(Util.d(""))
        db.execSQL(Util.d(""))
        db.execSQL(Util.d(""))
        db.execSQL(Util.d(""))
        db.execSQL(Util.d(""))
        db.execSQL(Util.d(""))
        db.execSQL(Util.d(""))
        db.execSQL(Util.d(""))
        db.execSQL(Util.d(""))
        db.execSQL(Util.d(""))
      }

      // Drops the tables, then tells each registered callback about the destructive migration.
      // RoomOpenHelper calls this when it falls back to destroying data, and it rebuilds through
      // createAllTables afterwards.
      override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL(Util.d(""))
        db.execSQL(Util.d(""))
        db.execSQL(Util.d(""))
        db.execSQL(Util.d(""))
        db.execSQL(Util.d(""))
        db.execSQL(Util.d(""))
        db.execSQL(Util.d(""))
        db.execSQL(Util.d(""))
        db.execSQL(Util.d(""))
        db.execSQL(Util.d(""))
        db.execSQL(Util.d(""))
        db.execSQL(Util.d(""))
        db.execSQL(Util.d(""))
        db.execSQL(Util.d(""))
        db.execSQL(Util.d(""))
        db.execSQL(Util.d(""))
        db.execSQL(Util.d(""))
        db.execSQL(Util.d(""))
        db.execSQL(Util.d(""))
        db.execSQL(Util.d(""))
        db.execSQL(Util.d(""))
        db.execSQL(Util.d(""))
        db.execSQL(Util.d(""))
        db.execSQL(Util.d(""))
        db.execSQL(Util.d(""))
        db.execSQL(Util.d(""))
        db.execSQL(Util.d(""))
        db.execSQL(Util.d(""))
        db.execSQL(Util.d(""))
        db.execSQL(Util.d(""))
        db.execSQL(Util.d(""))
        db.execSQL(Util.d(""))
        db.execSQL(Util.d(""))
        // A null mCallbacks means no callbacks were registered, so only the drops happen.
        if (mCallbacks != null) {
          for (_callback in mCallbacks!!) {
            _callback.onDestructiveMigration(db)
          }
        }
      }

      // Runs after createAllTables on a new file; its only work is forwarding onCreate to each
      // registered callback.
      override fun onCreate(db: SupportSQLiteDatabase) {
        if (mCallbacks != null) {
          for (_callback in mCallbacks!!) {
            _callback.onCreate(db)
          }
        }
      }

      override fun onOpen(db: SupportSQLiteDatabase) {
        // The open database is stored first, because the tracker set up next and the callbacks
        // after it both expect this database to be usable.
        mDatabase = db
        // Lets the tracker prepare on the open connection before any callback or DAO can issue a
        // query.
        internalInitInvalidationTracker(db)
        if (mCallbacks != null) {
          // Callbacks run last, after the database reference and the tracker are both ready.
          for (_callback in mCallbacks!!) {
            _callback.onOpen(db)
          }
        }
      }

      override fun onPreMigrate(db: SupportSQLiteDatabase) {
        // Removes the FTS sync triggers Room maintains, so migrations can alter tables without
        // those triggers firing.
        dropFtsSyncTriggers(db)
      }

      // Nothing extra happens after migrations in this class.
      override fun onPostMigrate(db: SupportSQLiteDatabase) {
      }

      // Checks every expected table against the open file. For each table it fills a map of
      // expected columns, a foreign-key set and an index set, wraps them in a TableInfo and
      // compares it with TableInfo.read on the same name. The first mismatch returns an invalid
      // result, so later tables are not checked on that pass.
      override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult
          {
        // First table: 34 columns, matching the map's initial capacity. The first column is the
        // only primary key column (position 1), and 8 of the 34 columns are NOT NULL. There are
        // three indices and no foreign keys.
        val _columnsTable1: HashMap<String, TableInfo.Column> = HashMap<String,
            TableInfo.Column>(34)
        // TableInfo.Column takes a name, a declared type, notNull, a primary-key position, a
        // default value and an origin. Position 0 means the column is outside the key; 1, 2 and 3
        // give its place in a composite key. A null default means no default is expected.
        _columnsTable1.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable1.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable1.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable1.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable1.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable1.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable1.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable1.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable1.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable1.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable1.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable1.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable1.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable1.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable1.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable1.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable1.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable1.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable1.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable1.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable1.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable1.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable1.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable1.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable1.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable1.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable1.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable1.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable1.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable1.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable1.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable1.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable1.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable1.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // An empty set means the file's table must have no foreign keys either; any extra foreign
        // key there makes the comparison below fail.
        val _foreignKeysTable1: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        // The capacity of 3 matches the three Index entries added next.
        val _indicesTable1: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(3)
        // Index takes a name, a unique flag, a column list and a sort-order list of the same
        // length. This one is unique over two columns, so SQLite rejects a row that repeats both
        // values.
        _indicesTable1.add(TableInfo.Index(Util.d(""), true, listOf(Util.d(""),
            Util.d("")), listOf(Util.d(""), Util.d(""))))
        // A non-unique index over three columns, with three sort-order entries to match.
        _indicesTable1.add(TableInfo.Index(Util.d(""), false, listOf(Util.d(""),
            Util.d(""), Util.d("")), listOf(Util.d(""), Util.d(""),
            Util.d(""))))
        _indicesTable1.add(TableInfo.Index(Util.d(""), false, listOf(Util.d(""),
            Util.d(""), Util.d("")), listOf(Util.d(""), Util.d(""),
            Util.d(""))))
        // Combines the table name with the expected columns, foreign keys and indices into the
        // description the open file must match.
        val _infoTable1: TableInfo = TableInfo(Util.d(""), _columnsTable1,
            _foreignKeysTable1, _indicesTable1)
        // Reads the current shape of the same table from the open database for the comparison.
        val _existingTable1: TableInfo = TableInfo.Companion.read(db,
            Util.d(""))
        // Any difference in columns, foreign keys or indices fails here, and validation stops at
        // this table.
        if (!_infoTable1.equals(_existingTable1)) {
          // The failure text joins a Util.d prefix, the expected description, a Util.d separator
          // and the found description, so the message shows both shapes side by side.
          return RoomOpenHelper.ValidationResult(false, Util.d("")
              + _infoTable1 + Util.d("") + _existingTable1)
        }
        // Second table: 14 columns with a two-column primary key (positions 1 and 2). 8 columns
        // are NOT NULL, and there is one non-unique two-column index and no foreign keys.
        val _columnsTable2: HashMap<String, TableInfo.Column> = HashMap<String,
            TableInfo.Column>(14)
        _columnsTable2.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable2.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable2.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable2.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable2.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable2.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable2.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable2.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable2.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable2.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable2.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable2.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable2.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable2.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTable2: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesTable2: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(1)
        _indicesTable2.add(TableInfo.Index(Util.d(""), false, listOf(Util.d(""),
            Util.d("")), listOf(Util.d(""), Util.d(""))))
        val _infoTable2: TableInfo = TableInfo(Util.d(""), _columnsTable2,
            _foreignKeysTable2, _indicesTable2)
        val _existingTable2: TableInfo = TableInfo.Companion.read(db,
            Util.d(""))
        if (!_infoTable2.equals(_existingTable2)) {
          return RoomOpenHelper.ValidationResult(false, Util.d("")
              + _infoTable2 + Util.d("") + _existingTable2)
        }
        // Third table: 14 columns keyed on three columns (positions 1, 2, 3), 5 of them NOT NULL,
        // with no indices or foreign keys.
        val _columnsTable3: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(14)
        _columnsTable3.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable3.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable3.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable3.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 3, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable3.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable3.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable3.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable3.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable3.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable3.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable3.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable3.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable3.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable3.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTable3: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesTable3: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoTable3: TableInfo = TableInfo(Util.d(""), _columnsTable3,
            _foreignKeysTable3, _indicesTable3)
        val _existingTable3: TableInfo = TableInfo.Companion.read(db, Util.d(""))
        if (!_infoTable3.equals(_existingTable3)) {
          return RoomOpenHelper.ValidationResult(false, Util.d("")
              + _infoTable3 + Util.d("") + _existingTable3)
        }
        // Fourth table: 5 columns. The first three form the primary key in that order and are the
        // only NOT NULL columns.
        val _columnsTable4: HashMap<String, TableInfo.Column> = HashMap<String,
            TableInfo.Column>(5)
        _columnsTable4.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable4.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable4.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 3, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable4.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable4.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTable4: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesTable4: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoTable4: TableInfo = TableInfo(Util.d(""), _columnsTable4,
            _foreignKeysTable4, _indicesTable4)
        val _existingTable4: TableInfo = TableInfo.Companion.read(db,
            Util.d(""))
        if (!_infoTable4.equals(_existingTable4)) {
          return RoomOpenHelper.ValidationResult(false, Util.d("")
              + _infoTable4 + Util.d("") + _existingTable4)
        }
        // Fifth table: 3 columns with the first as the key. The first and third are NOT NULL and
        // the middle one is nullable.
        val _columnsTable5: HashMap<String, TableInfo.Column> = HashMap<String,
            TableInfo.Column>(3)
        _columnsTable5.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable5.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable5.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTable5: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesTable5: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoTable5: TableInfo = TableInfo(Util.d(""), _columnsTable5,
            _foreignKeysTable5, _indicesTable5)
        val _existingTable5: TableInfo = TableInfo.Companion.read(db,
            Util.d(""))
        if (!_infoTable5.equals(_existingTable5)) {
          return RoomOpenHelper.ValidationResult(false, Util.d("")
              + _infoTable5 + Util.d("") + _existingTable5)
        }
        // Sixth table: 33 columns with the first as the sole key and 18 of them NOT NULL. It has
        // two non-unique single-column indices.
        val _columnsTable6: HashMap<String, TableInfo.Column> = HashMap<String,
            TableInfo.Column>(33)
        _columnsTable6.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable6.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable6.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable6.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable6.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable6.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable6.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable6.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable6.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable6.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable6.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable6.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable6.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable6.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable6.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable6.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable6.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable6.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable6.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable6.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable6.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable6.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable6.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable6.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable6.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable6.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable6.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable6.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable6.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable6.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable6.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable6.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable6.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTable6: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesTable6: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(2)
        // Each single-column index carries a one-entry order list, kept the same length as its
        // column list.
        _indicesTable6.add(TableInfo.Index(Util.d(""), false, listOf(Util.d("")),
            listOf(Util.d(""))))
        _indicesTable6.add(TableInfo.Index(Util.d(""), false, listOf(Util.d("")),
            listOf(Util.d(""))))
        val _infoTable6: TableInfo = TableInfo(Util.d(""), _columnsTable6,
            _foreignKeysTable6, _indicesTable6)
        val _existingTable6: TableInfo = TableInfo.Companion.read(db,
            Util.d(""))
        if (!_infoTable6.equals(_existingTable6)) {
          return RoomOpenHelper.ValidationResult(false, Util.d("")
              + _infoTable6 + Util.d("") + _existingTable6)
        }
        // Seventh table: 11 columns with a composite key on the first and third columns (positions
        // 1 and 2). 7 columns are NOT NULL, and there is one non-unique two-column index.
        val _columnsTable7: HashMap<String, TableInfo.Column> = HashMap<String,
            TableInfo.Column>(11)
        _columnsTable7.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable7.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable7.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable7.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable7.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable7.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable7.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable7.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable7.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable7.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable7.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTable7: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesTable7: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(1)
        _indicesTable7.add(TableInfo.Index(Util.d(""), false, listOf(Util.d(""),
            Util.d("")), listOf(Util.d(""), Util.d(""))))
        val _infoTable7: TableInfo = TableInfo(Util.d(""), _columnsTable7,
            _foreignKeysTable7, _indicesTable7)
        val _existingTable7: TableInfo = TableInfo.Companion.read(db,
            Util.d(""))
        if (!_infoTable7.equals(_existingTable7)) {
          return RoomOpenHelper.ValidationResult(false, Util.d("")
              + _infoTable7 + Util.d("") + _existingTable7)
        }
        // Eighth table: 2 columns, a NOT NULL key and one nullable value column.
        val _columnsTable8: HashMap<String, TableInfo.Column> = HashMap<String,
            TableInfo.Column>(2)
        _columnsTable8.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable8.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTable8: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesTable8: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoTable8: TableInfo = TableInfo(Util.d(""), _columnsTable8,
            _foreignKeysTable8, _indicesTable8)
        val _existingTable8: TableInfo = TableInfo.Companion.read(db,
            Util.d(""))
        if (!_infoTable8.equals(_existingTable8)) {
          return RoomOpenHelper.ValidationResult(false, Util.d("")
              + _infoTable8 + Util.d("") + _existingTable8)
        }
        // Ninth table: 10 columns with a single-column key and 5 NOT NULL columns. It has two
        // non-unique single-column indices.
        val _columnsTable9: HashMap<String, TableInfo.Column> = HashMap<String,
            TableInfo.Column>(10)
        _columnsTable9.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable9.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable9.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable9.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable9.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable9.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable9.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable9.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable9.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable9.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTable9: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesTable9: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(2)
        _indicesTable9.add(TableInfo.Index(Util.d(""), false, listOf(Util.d("")),
            listOf(Util.d(""))))
        _indicesTable9.add(TableInfo.Index(Util.d(""), false, listOf(Util.d("")),
            listOf(Util.d(""))))
        val _infoTable9: TableInfo = TableInfo(Util.d(""), _columnsTable9,
            _foreignKeysTable9, _indicesTable9)
        val _existingTable9: TableInfo = TableInfo.Companion.read(db,
            Util.d(""))
        if (!_infoTable9.equals(_existingTable9)) {
          return RoomOpenHelper.ValidationResult(false, Util.d("")
              + _infoTable9 + Util.d("") + _existingTable9)
        }
        // Tenth table: 3 NOT NULL columns, the first two forming the key.
        val _columnsTable10: HashMap<String, TableInfo.Column> = HashMap<String,
            TableInfo.Column>(3)
        _columnsTable10.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable10.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable10.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTable10: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesTable10: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoTable10: TableInfo = TableInfo(Util.d(""), _columnsTable10,
            _foreignKeysTable10, _indicesTable10)
        val _existingTable10: TableInfo = TableInfo.Companion.read(db,
            Util.d(""))
        if (!_infoTable10.equals(_existingTable10)) {
          return RoomOpenHelper.ValidationResult(false, Util.d("")
              + _infoTable10 + Util.d("") + _existingTable10)
        }
        // Eleventh table: 4 NOT NULL columns, the first two forming the key.
        val _columnsTable11: HashMap<String, TableInfo.Column> = HashMap<String,
            TableInfo.Column>(4)
        _columnsTable11.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable11.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable11.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable11.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTable11: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesTable11: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoTable11: TableInfo = TableInfo(Util.d(""), _columnsTable11,
            _foreignKeysTable11, _indicesTable11)
        val _existingTable11: TableInfo = TableInfo.Companion.read(db,
            Util.d(""))
        if (!_infoTable11.equals(_existingTable11)) {
          return RoomOpenHelper.ValidationResult(false, Util.d("")
              + _infoTable11 + Util.d("") + _existingTable11)
        }
        // Twelfth table: 5 columns with a three-column key over the first three. The fourth column
        // is the only nullable one.
        val _columnsTable12: HashMap<String, TableInfo.Column> = HashMap<String,
            TableInfo.Column>(5)
        _columnsTable12.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable12.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable12.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 3, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable12.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable12.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTable12: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesTable12: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoTable12: TableInfo = TableInfo(Util.d(""), _columnsTable12,
            _foreignKeysTable12, _indicesTable12)
        val _existingTable12: TableInfo = TableInfo.Companion.read(db,
            Util.d(""))
        if (!_infoTable12.equals(_existingTable12)) {
          return RoomOpenHelper.ValidationResult(false, Util.d("")
              + _infoTable12 + Util.d("") + _existingTable12)
        }
        // Thirteenth table: 26 columns with a single key, 15 of them NOT NULL and 11 nullable, and
        // no indices.
        val _columnsTable13: HashMap<String, TableInfo.Column> = HashMap<String,
            TableInfo.Column>(26)
        _columnsTable13.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable13.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable13.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable13.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable13.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable13.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable13.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable13.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable13.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable13.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable13.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable13.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable13.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable13.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable13.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable13.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable13.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable13.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable13.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable13.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable13.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable13.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable13.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable13.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable13.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable13.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTable13: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesTable13: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoTable13: TableInfo = TableInfo(Util.d(""), _columnsTable13,
            _foreignKeysTable13, _indicesTable13)
        val _existingTable13: TableInfo = TableInfo.Companion.read(db,
            Util.d(""))
        if (!_infoTable13.equals(_existingTable13)) {
          return RoomOpenHelper.ValidationResult(false, Util.d("")
              + _infoTable13 + Util.d("") + _existingTable13)
        }
        // Fourteenth table: 5 columns with a two-column key on the first two, which are also the
        // only NOT NULL columns.
        val _columnsTable14: HashMap<String, TableInfo.Column> = HashMap<String,
            TableInfo.Column>(5)
        _columnsTable14.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable14.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable14.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable14.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable14.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTable14: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesTable14: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoTable14: TableInfo = TableInfo(Util.d(""), _columnsTable14,
            _foreignKeysTable14, _indicesTable14)
        val _existingTable14: TableInfo = TableInfo.Companion.read(db,
            Util.d(""))
        if (!_infoTable14.equals(_existingTable14)) {
          return RoomOpenHelper.ValidationResult(false, Util.d("")
              + _infoTable14 + Util.d("") + _existingTable14)
        }
        // Fifteenth table: 12 columns with a single key; only 3 columns are NOT NULL.
        val _columnsTable15: HashMap<String, TableInfo.Column> = HashMap<String,
            TableInfo.Column>(12)
        _columnsTable15.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable15.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable15.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable15.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable15.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable15.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable15.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable15.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable15.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable15.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable15.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable15.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTable15: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesTable15: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoTable15: TableInfo = TableInfo(Util.d(""), _columnsTable15,
            _foreignKeysTable15, _indicesTable15)
        val _existingTable15: TableInfo = TableInfo.Companion.read(db,
            Util.d(""))
        if (!_infoTable15.equals(_existingTable15)) {
          return RoomOpenHelper.ValidationResult(false, Util.d("")
              + _infoTable15 + Util.d("") + _existingTable15)
        }
        // Sixteenth table, the widest at 36 columns. Its first column is NOT NULL but has key
        // position 0; the key is the thirteenth column put into the map. 10 columns are NOT NULL.
        // The map is keyed by name, so put order does not affect the comparison.
        val _columnsTable16: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(36)
        _columnsTable16.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable16.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable16.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable16.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable16.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable16.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable16.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable16.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable16.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable16.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable16.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable16.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable16.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable16.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable16.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable16.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable16.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable16.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable16.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable16.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable16.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable16.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable16.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable16.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable16.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable16.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable16.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable16.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable16.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable16.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable16.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable16.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable16.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable16.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable16.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable16.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTable16: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesTable16: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoTable16: TableInfo = TableInfo(Util.d(""), _columnsTable16,
            _foreignKeysTable16, _indicesTable16)
        val _existingTable16: TableInfo = TableInfo.Companion.read(db, Util.d(""))
        if (!_infoTable16.equals(_existingTable16)) {
          return RoomOpenHelper.ValidationResult(false, Util.d("")
              + _infoTable16 + Util.d("") + _existingTable16)
        }
        // Seventeenth table: 10 columns with a single key and 7 NOT NULL columns.
        val _columnsTable17: HashMap<String, TableInfo.Column> = HashMap<String,
            TableInfo.Column>(10)
        _columnsTable17.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable17.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable17.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable17.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable17.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable17.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable17.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable17.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable17.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable17.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTable17: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesTable17: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoTable17: TableInfo = TableInfo(Util.d(""), _columnsTable17,
            _foreignKeysTable17, _indicesTable17)
        val _existingTable17: TableInfo = TableInfo.Companion.read(db,
            Util.d(""))
        if (!_infoTable17.equals(_existingTable17)) {
          return RoomOpenHelper.ValidationResult(false, Util.d("")
              + _infoTable17 + Util.d("") + _existingTable17)
        }
        // Eighteenth table: 15 columns with a single key. Apart from the key, only the twelfth
        // column is NOT NULL.
        val _columnsTable18: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(15)
        _columnsTable18.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable18.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable18.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable18.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable18.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable18.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable18.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable18.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable18.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable18.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable18.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable18.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable18.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable18.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable18.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTable18: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesTable18: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoTable18: TableInfo = TableInfo(Util.d(""), _columnsTable18,
            _foreignKeysTable18, _indicesTable18)
        val _existingTable18: TableInfo = TableInfo.Companion.read(db, Util.d(""))
        if (!_infoTable18.equals(_existingTable18)) {
          return RoomOpenHelper.ValidationResult(false, Util.d("")
              + _infoTable18 + Util.d("") + _existingTable18)
        }
        // Nineteenth table: 3 columns with the key first and the other two nullable.
        val _columnsTable19: HashMap<String, TableInfo.Column> = HashMap<String,
            TableInfo.Column>(3)
        _columnsTable19.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable19.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable19.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTable19: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesTable19: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoTable19: TableInfo = TableInfo(Util.d(""), _columnsTable19,
            _foreignKeysTable19, _indicesTable19)
        val _existingTable19: TableInfo = TableInfo.Companion.read(db,
            Util.d(""))
        if (!_infoTable19.equals(_existingTable19)) {
          return RoomOpenHelper.ValidationResult(false, Util.d("")
              + _infoTable19 + Util.d("") + _existingTable19)
        }
        // Twentieth table: 2 NOT NULL columns, the first being the key.
        val _columnsTable20: HashMap<String, TableInfo.Column> = HashMap<String,
            TableInfo.Column>(2)
        _columnsTable20.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable20.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTable20: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesTable20: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoTable20: TableInfo = TableInfo(Util.d(""), _columnsTable20,
            _foreignKeysTable20, _indicesTable20)
        val _existingTable20: TableInfo = TableInfo.Companion.read(db,
            Util.d(""))
        if (!_infoTable20.equals(_existingTable20)) {
          return RoomOpenHelper.ValidationResult(false, Util.d("")
              + _infoTable20 + Util.d("") + _existingTable20)
        }
        // Twenty-first table: 7 columns with the key in fifth place. Only the key and the sixth
        // column are NOT NULL.
        val _columnsTable21: HashMap<String, TableInfo.Column> = HashMap<String,
            TableInfo.Column>(7)
        _columnsTable21.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable21.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable21.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable21.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable21.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable21.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable21.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTable21: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesTable21: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoTable21: TableInfo = TableInfo(Util.d(""), _columnsTable21,
            _foreignKeysTable21, _indicesTable21)
        val _existingTable21: TableInfo = TableInfo.Companion.read(db,
            Util.d(""))
        if (!_infoTable21.equals(_existingTable21)) {
          return RoomOpenHelper.ValidationResult(false, Util.d("")
              + _infoTable21 + Util.d("") + _existingTable21)
        }
        // Twenty-second table: 5 columns, with the key first and the only NOT NULL column. One
        // unique index spans three columns.
        val _columnsTable22: HashMap<String, TableInfo.Column> = HashMap<String,
            TableInfo.Column>(5)
        _columnsTable22.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable22.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable22.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable22.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable22.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTable22: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesTable22: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(1)
        // Unique over three columns: SQLite rejects a second row that repeats all three values,
        // but allows rows that share only one or two of them.
        _indicesTable22.add(TableInfo.Index(Util.d(""), true, listOf(Util.d(""),
            Util.d(""), Util.d("")), listOf(Util.d(""), Util.d(""),
            Util.d(""))))
        val _infoTable22: TableInfo = TableInfo(Util.d(""), _columnsTable22,
            _foreignKeysTable22, _indicesTable22)
        val _existingTable22: TableInfo = TableInfo.Companion.read(db, Util.d(""))
        if (!_infoTable22.equals(_existingTable22)) {
          return RoomOpenHelper.ValidationResult(false, Util.d("")
              + _infoTable22 + Util.d("") + _existingTable22)
        }
        // Twenty-third table: 6 NOT NULL columns, the first three forming the key.
        val _columnsTable23: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(6)
        _columnsTable23.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable23.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 2, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable23.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 3, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable23.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable23.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable23.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTable23: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesTable23: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoTable23: TableInfo = TableInfo(Util.d(""), _columnsTable23,
            _foreignKeysTable23, _indicesTable23)
        val _existingTable23: TableInfo = TableInfo.Companion.read(db, Util.d(""))
        if (!_infoTable23.equals(_existingTable23)) {
          return RoomOpenHelper.ValidationResult(false, Util.d("")
              + _infoTable23 + Util.d("") + _existingTable23)
        }
        // Twenty-fourth table: a key plus one nullable column.
        val _columnsTable24: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(2)
        _columnsTable24.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable24.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTable24: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesTable24: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoTable24: TableInfo = TableInfo(Util.d(""), _columnsTable24,
            _foreignKeysTable24, _indicesTable24)
        val _existingTable24: TableInfo = TableInfo.Companion.read(db, Util.d(""))
        if (!_infoTable24.equals(_existingTable24)) {
          return RoomOpenHelper.ValidationResult(false, Util.d("")
              + _infoTable24 + Util.d("") + _existingTable24)
        }
        // Twenty-fifth table: 3 columns with the key first and the other two nullable.
        val _columnsTable25: HashMap<String, TableInfo.Column> = HashMap<String,
            TableInfo.Column>(3)
        _columnsTable25.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable25.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable25.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTable25: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesTable25: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoTable25: TableInfo = TableInfo(Util.d(""), _columnsTable25,
            _foreignKeysTable25, _indicesTable25)
        val _existingTable25: TableInfo = TableInfo.Companion.read(db,
            Util.d(""))
        if (!_infoTable25.equals(_existingTable25)) {
          return RoomOpenHelper.ValidationResult(false, Util.d("")
              + _infoTable25 + Util.d("") + _existingTable25)
        }
        // Twenty-sixth table: 4 NOT NULL columns with a single key.
        val _columnsTable26: HashMap<String, TableInfo.Column> = HashMap<String,
            TableInfo.Column>(4)
        _columnsTable26.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable26.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable26.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable26.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTable26: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesTable26: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoTable26: TableInfo = TableInfo(Util.d(""), _columnsTable26,
            _foreignKeysTable26, _indicesTable26)
        val _existingTable26: TableInfo = TableInfo.Companion.read(db,
            Util.d(""))
        if (!_infoTable26.equals(_existingTable26)) {
          return RoomOpenHelper.ValidationResult(false, Util.d("")
              + _infoTable26 + Util.d("") + _existingTable26)
        }
        // Twenty-seventh table: 3 NOT NULL columns with the first as the key; the next two checks
        // expect the same shape.
        val _columnsTable27: HashMap<String, TableInfo.Column> = HashMap<String,
            TableInfo.Column>(3)
        _columnsTable27.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable27.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable27.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTable27: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesTable27: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoTable27: TableInfo = TableInfo(Util.d(""), _columnsTable27,
            _foreignKeysTable27, _indicesTable27)
        val _existingTable27: TableInfo = TableInfo.Companion.read(db,
            Util.d(""))
        if (!_infoTable27.equals(_existingTable27)) {
          return RoomOpenHelper.ValidationResult(false, Util.d("")
              + _infoTable27 + Util.d("") + _existingTable27)
        }
        // Twenty-eighth table: 3 NOT NULL columns, the first being the key.
        val _columnsTable28: HashMap<String, TableInfo.Column> = HashMap<String,
            TableInfo.Column>(3)
        _columnsTable28.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable28.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable28.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTable28: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesTable28: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoTable28: TableInfo = TableInfo(Util.d(""), _columnsTable28,
            _foreignKeysTable28, _indicesTable28)
        val _existingTable28: TableInfo = TableInfo.Companion.read(db,
            Util.d(""))
        if (!_infoTable28.equals(_existingTable28)) {
          return RoomOpenHelper.ValidationResult(false, Util.d("")
              + _infoTable28 + Util.d("") + _existingTable28)
        }
        // Twenty-ninth table: again 3 NOT NULL columns with a single leading key.
        val _columnsTable29: HashMap<String, TableInfo.Column> = HashMap<String,
            TableInfo.Column>(3)
        _columnsTable29.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable29.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable29.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTable29: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesTable29: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoTable29: TableInfo = TableInfo(Util.d(""), _columnsTable29,
            _foreignKeysTable29, _indicesTable29)
        val _existingTable29: TableInfo = TableInfo.Companion.read(db,
            Util.d(""))
        if (!_infoTable29.equals(_existingTable29)) {
          return RoomOpenHelper.ValidationResult(false, Util.d("")
              + _infoTable29 + Util.d("") + _existingTable29)
        }
        // Thirtieth table: 8 NOT NULL columns with the first as the key.
        val _columnsTable30: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(8)
        _columnsTable30.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable30.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable30.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable30.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable30.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable30.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable30.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable30.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTable30: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesTable30: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoTable30: TableInfo = TableInfo(Util.d(""), _columnsTable30,
            _foreignKeysTable30, _indicesTable30)
        val _existingTable30: TableInfo = TableInfo.Companion.read(db, Util.d(""))
        if (!_infoTable30.equals(_existingTable30)) {
          return RoomOpenHelper.ValidationResult(false, Util.d("")
              + _infoTable30 + Util.d("") + _existingTable30)
        }
        // Thirty-first table: 4 NOT NULL columns with a single leading key.
        val _columnsTable31: HashMap<String, TableInfo.Column> = HashMap<String,
            TableInfo.Column>(4)
        _columnsTable31.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable31.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable31.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable31.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTable31: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesTable31: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoTable31: TableInfo = TableInfo(Util.d(""), _columnsTable31,
            _foreignKeysTable31, _indicesTable31)
        val _existingTable31: TableInfo = TableInfo.Companion.read(db,
            Util.d(""))
        if (!_infoTable31.equals(_existingTable31)) {
          return RoomOpenHelper.ValidationResult(false, Util.d("")
              + _infoTable31 + Util.d("") + _existingTable31)
        }
        // Thirty-second table: 11 columns with the key in sixth place; the key is the only NOT
        // NULL column.
        val _columnsTable32: HashMap<String, TableInfo.Column> = HashMap<String,
            TableInfo.Column>(11)
        _columnsTable32.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable32.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable32.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable32.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable32.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable32.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable32.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable32.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable32.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable32.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable32.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTable32: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesTable32: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoTable32: TableInfo = TableInfo(Util.d(""), _columnsTable32,
            _foreignKeysTable32, _indicesTable32)
        val _existingTable32: TableInfo = TableInfo.Companion.read(db, Util.d(""))
        if (!_infoTable32.equals(_existingTable32)) {
          return RoomOpenHelper.ValidationResult(false, Util.d("")
              + _infoTable32 + Util.d("") + _existingTable32)
        }
        // Last table: 8 columns with the key first. The first six are NOT NULL and the last two
        // are nullable.
        val _columnsTable33: HashMap<String, TableInfo.Column> = HashMap<String,
            TableInfo.Column>(8)
        _columnsTable33.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable33.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable33.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable33.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable33.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable33.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable33.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTable33.put(Util.d(""), TableInfo.Column(Util.d(""),
            Util.d(""), false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysTable33: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesTable33: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoTable33: TableInfo = TableInfo(Util.d(""), _columnsTable33,
            _foreignKeysTable33, _indicesTable33)
        val _existingTable33: TableInfo = TableInfo.Companion.read(db,
            Util.d(""))
        if (!_infoTable33.equals(_existingTable33)) {
          return RoomOpenHelper.ValidationResult(false, Util.d("")
              + _infoTable33 + Util.d("") + _existingTable33)
        }
        // Reached only after all 33 tables have matched; the message is null because a valid
        // result carries none.
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, Util.d(""), Util.d(""))
    // The SQLite configuration carries the context and file name from Room's configuration, plus
    // the callback built above.
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration.Companion.builder(config.context).name(config.name).callback(_openCallback).build()
    // The concrete helper class depends on the factory in the configuration; this method only
    // hands that factory the configuration.
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory.create(_sqliteConfig)
    return _helper
  }
  /**
   * Returns the automatic migrations. The specs map is the only argument offered to the patch,
   * typed as Map in the class array.
   */
  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    var changeQuickRedirect= ChatDatabase_Database_Impl.changeQuickRedirect
    var arrayOfObject = arrayOf<Any>(autoMigrationSpecs)
    var classArray = arrayOf<Class<*>>(Map::class.java)
    var proxiedResult: PatchProxyResult = PatchProxy.proxy(arrayOfObject, this, changeQuickRedirect, false, 85507, classArray, List::class.java)
    if (proxiedResult.isSupported) {
        return proxiedResult.result as List<Migration>
    }

    // Without a patch, a new empty ArrayList comes back whatever specs are passed in.
    return ArrayList<Migration>()}
  /**
   * Returns the spec classes automatic migrations need; without a patch, the set is empty.
   */
  override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    var changeQuickRedirect= ChatDatabase_Database_Impl.changeQuickRedirect
    var arrayOfObject = arrayOf<Any>()
    var classArray = arrayOf<Class<*>>()
    var proxiedResult: PatchProxyResult = PatchProxy.proxy(arrayOfObject, this, changeQuickRedirect, false, 85506, classArray, Set::class.java)
    if (proxiedResult.isSupported) {
        return proxiedResult.result as Set<Class<out AutoMigrationSpec>>
    }

    return HashSet<Class<out AutoMigrationSpec>>()}
  /**
   * Maps each DAO interface class to the converter classes its implementation reports. This lets
   * Room pair the DAOs with the converters it holds.
   */
  override fun getRequiredTypeConverters(): Map<Class<out Any>, List<Class<out Any>>> {
    var changeQuickRedirect= ChatDatabase_Database_Impl.changeQuickRedirect
    var arrayOfObject = arrayOf<Any>()
    var classArray = arrayOf<Class<*>>()
    var proxiedResult: PatchProxyResult = PatchProxy.proxy(arrayOfObject, this, changeQuickRedirect, false, 85505, classArray, Map::class.java)
    if (proxiedResult.isSupported) {
        return proxiedResult.result as Map<Class<out Any>, List<Class<out Any>>>
    }

    // A plain HashMap is enough here: each key below is a different class, so no put replaces an
    // earlier one.
    val _typeConvertersMap: MutableMap<Class<out Any>, List<Class<out Any>>> = HashMap()
    // The value is the list that MessageDao_Impl reports, and it is stored as returned.
    _typeConvertersMap.put(MessageDao::class.java, MessageDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(SessionDao::class.java, SessionDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ChatRoleDao::class.java, ChatRoleDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(GangDao::class.java, GangDao_Impl.getRequiredConverters())
    // Some implementations are read through a requiredConverters property and others through
    // getRequiredConverters(); both supply the list for that DAO.
    _typeConvertersMap.put(TeamApplyRecordDao::class.java,
        TeamApplyRecordDao_Impl.requiredConverters)
    _typeConvertersMap.put(TeamSystemMessageDao::class.java,
        TeamSystemMessageDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(TeamDao::class.java, TeamDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(TeamMemberDao::class.java, TeamMemberDao_Impl.requiredConverters)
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
        ChatRoomMsgRecordDao_Impl.requiredConverters)
    _typeConvertersMap.put(ChatRoomDao::class.java, ChatRoomDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ChatroomMemberProfileDao::class.java,
        ChatroomMemberProfileDao_Impl.requiredConverters)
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
        ChatWeworkSessionDao_Impl.requiredConverters)
    _typeConvertersMap.put(MessageColumnDao::class.java,
        MessageColumnDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(TeamVoteDao::class.java, TeamVoteDao_Impl.requiredConverters)
    _typeConvertersMap.put(FunctionServiceDao::class.java,
        FunctionServiceDao_Impl.requiredConverters)
    // The map is returned as built, with one entry per DAO accessor in this class.
    return _typeConvertersMap
  }
  /**
   * Same flow as the accessors above, written with named locals: read the companion field, build
   * empty argument and type arrays, ask PatchProxy, and fall back to the lazy holder.
   */
  override fun messageDao(): MessageDao {
    var changeQuickRedirect= ChatDatabase_Database_Impl.changeQuickRedirect
    var arrayOfObject = arrayOf<Any>()
    var classArray = arrayOf<Class<*>>()
    var proxiedResult: PatchProxyResult = PatchProxy.proxy(arrayOfObject, this, changeQuickRedirect, false, 85508, classArray, MessageDao::class.java)
    if (proxiedResult.isSupported) {
        return proxiedResult.result as MessageDao
    }

    // Reading value builds the MessageDao on the first unpatched call and returns the cached
    // instance after that.
    return _messageDao.value
  }
  /**
   * Returns the SessionDao, either the patched object cast to the interface or the single instance
   * from _sessionDao.
   */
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
  /**
   * Accessor for the GangDao. A supported patch result is returned on each call and is never
   * stored in the holder.
   */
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
  /**
   * Returns the TeamApplyRecordDao; the cast throws if a supported result is null or of another
   * type.
   */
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
  /**
   * Accessor named systemMessageDao that serves the TeamSystemMessageDao from
   * _teamSystemMessageDao.
   */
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
  /**
   * Returns the TeamDao; with no patch, every call shares the one instance in _teamDao.
   */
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
  /**
   * Accessor for the TeamMemberDao. A failure while building it surfaces from this call, and the
   * next call retries.
   */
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
  /**
   * Returns the RevokeMessageDao, checking the patch before reading the holder.
   */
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
  /**
   * Accessor for the GangRoleDao; it is independent of gangDao(), and each has its own holder.
   */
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
  /**
   * Returns the GameGroupDao from the patch or from the lazily built instance.
   */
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
  /**
   * Accessor for the MessageColumnDao, separate from messageDao() and its holder.
   */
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
  /**
   * Returns the TeamVoteDao; the first unpatched call runs createTeamVoteDao inside the holder.
   */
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
  /**
   * Accessor for the FunctionServiceDao. The patch is asked first, and otherwise the holder's
   * single instance is returned.
   */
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
}
