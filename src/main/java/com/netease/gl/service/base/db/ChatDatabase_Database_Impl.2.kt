package com.netease.gl.service.base.db

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.service.base.db.dao.ChatRoomMsgRecordDao_Impl
import com.netease.gl.service.base.db.dao.ChatRoomRecentVisitGuideDao_Impl
import com.netease.gl.service.base.db.dao.ChatRoomRedPacketStateDao_Impl
import com.netease.gl.service.base.db.dao.ChatSquareUserLevelDao_Impl
import com.netease.gl.service.base.db.dao.ChatTabFolderDao_Impl
import com.netease.gl.service.base.db.dao.ChatWeworkSessionDao_Impl
import com.netease.gl.service.base.db.dao.ChatroomMemberProfileDao_Impl
import com.netease.gl.service.base.db.dao.ChatroomRecentSessionDao_Impl
import com.netease.gl.service.base.db.dao.GameGroupDao_Impl
import com.netease.gl.service.base.db.dao.GangDao_Impl
import com.netease.gl.service.base.db.dao.GangRoleDao_Impl
import com.netease.gl.service.base.db.dao.MessageColumnDao_Impl
import com.netease.gl.service.base.db.dao.MessageDao_Impl
import com.netease.gl.service.base.db.dao.RevokeMessageDao_Impl
import com.netease.gl.service.base.db.dao.SessionDao_Impl
import com.netease.gl.service.base.db.dao.TeamApplyRecordDao_Impl
import com.netease.gl.service.base.db.dao.TeamDao_Impl
import com.netease.gl.service.base.db.dao.TeamMemberDao_Impl
import com.netease.gl.service.base.db.dao.TeamSystemMessageDao_Impl
import com.netease.gl.service.base.db.dao.TeamVoteDao_Impl
import com.netease.gl.serviceim.dao.FunctionServiceDao_Impl

class ChatDatabase_Database_Impl : ChatDatabase.Database() {
    companion object {
        // Robust hot-patch hook: an installed patch may supply the DAO instead of the default one.
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmStatic
        private fun createGangDao(_db: ChatDatabase_Database_Impl): GangDao_Impl {
            val patchChangeQuickRedirect = changeQuickRedirect
            val patchArguments = arrayOf<Class<*>>(ChatDatabase_Database_Impl::class.java)
            val arrayObj = arrayOfNulls<Any>(1)
            arrayObj[0] = _db
            val paramsObj: Any? = null
            val patchThis = paramsObj
            val patchIsSupport = true
            val patchParamsType = patchArguments
            val patchReturnType = GangDao_Impl::class.java
            val patchProxyResult = PatchProxy.proxy(arrayObj, patchThis, patchChangeQuickRedirect, patchIsSupport, 85544, patchParamsType, patchReturnType)
            if (patchProxyResult.isSupported) {
                val patchRetObj = patchProxyResult.result
                return patchRetObj as GangDao_Impl
            }
            return GangDao_Impl(_db)
        }

        @JvmStatic
        private fun createTeamApplyRecordDao(_db: ChatDatabase_Database_Impl): TeamApplyRecordDao_Impl {
            val patchChangeQuickRedirect = changeQuickRedirect
            val patchArguments = arrayOf<Class<*>>(ChatDatabase_Database_Impl::class.java)
            val arrayObj = arrayOfNulls<Any>(1)
            arrayObj[0] = _db
            val paramsObj: Any? = null
            val patchThis = paramsObj
            val patchIsSupport = true
            val patchParamsType = patchArguments
            val patchReturnType = TeamApplyRecordDao_Impl::class.java
            val patchProxyResult = PatchProxy.proxy(arrayObj, patchThis, patchChangeQuickRedirect, patchIsSupport, 85545, patchParamsType, patchReturnType)
            if (patchProxyResult.isSupported) {
                val patchRetObj = patchProxyResult.result
                return patchRetObj as TeamApplyRecordDao_Impl
            }
            return TeamApplyRecordDao_Impl(_db)
        }

        @JvmStatic
        private fun createMessageDao(_db: ChatDatabase_Database_Impl): MessageDao_Impl {
            val patchChangeQuickRedirect = changeQuickRedirect
            val patchArguments = arrayOf<Class<*>>(ChatDatabase_Database_Impl::class.java)
            val arrayObj = arrayOfNulls<Any>(1)
            arrayObj[0] = _db
            val paramsObj: Any? = null
            val patchThis = paramsObj
            val patchIsSupport = true
            val patchParamsType = patchArguments
            val patchReturnType = MessageDao_Impl::class.java
            val patchProxyResult = PatchProxy.proxy(arrayObj, patchThis, patchChangeQuickRedirect, patchIsSupport, 85541, patchParamsType, patchReturnType)
            if (patchProxyResult.isSupported) {
                val patchRetObj = patchProxyResult.result
                return patchRetObj as MessageDao_Impl
            }
            return MessageDao_Impl(_db)
        }

        @JvmStatic
        private fun createSessionDao(_db: ChatDatabase_Database_Impl): SessionDao_Impl {
            val patchChangeQuickRedirect = changeQuickRedirect
            val patchArguments = arrayOf<Class<*>>(ChatDatabase_Database_Impl::class.java)
            val arrayObj = arrayOfNulls<Any>(1)
            arrayObj[0] = _db
            val paramsObj: Any? = null
            val patchThis = paramsObj
            val patchIsSupport = true
            val patchParamsType = patchArguments
            val patchReturnType = SessionDao_Impl::class.java
            val patchProxyResult = PatchProxy.proxy(arrayObj, patchThis, patchChangeQuickRedirect, patchIsSupport, 85542, patchParamsType, patchReturnType)
            if (patchProxyResult.isSupported) {
                val patchRetObj = patchProxyResult.result
                return patchRetObj as SessionDao_Impl
            }
            return SessionDao_Impl(_db)
        }

        @JvmStatic
        private fun createTeamDao(_db: ChatDatabase_Database_Impl): TeamDao_Impl {
            val patchChangeQuickRedirect = changeQuickRedirect
            val patchArguments = arrayOf<Class<*>>(ChatDatabase_Database_Impl::class.java)
            val arrayObj = arrayOfNulls<Any>(1)
            arrayObj[0] = _db
            val paramsObj: Any? = null
            val patchThis = paramsObj
            val patchIsSupport = true
            val patchParamsType = patchArguments
            val patchReturnType = TeamDao_Impl::class.java
            val patchProxyResult = PatchProxy.proxy(arrayObj, patchThis, patchChangeQuickRedirect, patchIsSupport, 85547, patchParamsType, patchReturnType)
            if (patchProxyResult.isSupported) {
                val patchRetObj = patchProxyResult.result
                return patchRetObj as TeamDao_Impl
            }
            return TeamDao_Impl(_db)
        }

        @JvmStatic
        private fun createTeamMemberDao(_db: ChatDatabase_Database_Impl): TeamMemberDao_Impl {
            val patchChangeQuickRedirect = changeQuickRedirect
            val patchArguments = arrayOf<Class<*>>(ChatDatabase_Database_Impl::class.java)
            val arrayObj = arrayOfNulls<Any>(1)
            arrayObj[0] = _db
            val paramsObj: Any? = null
            val patchThis = paramsObj
            val patchIsSupport = true
            val patchParamsType = patchArguments
            val patchReturnType = TeamMemberDao_Impl::class.java
            val patchProxyResult = PatchProxy.proxy(arrayObj, patchThis, patchChangeQuickRedirect, patchIsSupport, 85548, patchParamsType, patchReturnType)
            if (patchProxyResult.isSupported) {
                val patchRetObj = patchProxyResult.result
                return patchRetObj as TeamMemberDao_Impl
            }
            return TeamMemberDao_Impl(_db)
        }

        @JvmStatic
        private fun createTeamSystemMessageDao(_db: ChatDatabase_Database_Impl): TeamSystemMessageDao_Impl {
            val patchChangeQuickRedirect = changeQuickRedirect
            val patchArguments = arrayOf<Class<*>>(ChatDatabase_Database_Impl::class.java)
            val arrayObj = arrayOfNulls<Any>(1)
            arrayObj[0] = _db
            val paramsObj: Any? = null
            val patchThis = paramsObj
            val patchIsSupport = true
            val patchParamsType = patchArguments
            val patchReturnType = TeamSystemMessageDao_Impl::class.java
            val patchProxyResult = PatchProxy.proxy(arrayObj, patchThis, patchChangeQuickRedirect, patchIsSupport, 85546, patchParamsType, patchReturnType)
            if (patchProxyResult.isSupported) {
                val patchRetObj = patchProxyResult.result
                return patchRetObj as TeamSystemMessageDao_Impl
            }
            return TeamSystemMessageDao_Impl(_db)
        }

        @JvmStatic
        private fun createRevokeMessageDao(_db: ChatDatabase_Database_Impl): RevokeMessageDao_Impl {
            val patchChangeQuickRedirect = changeQuickRedirect
            val patchArguments = arrayOf<Class<*>>(ChatDatabase_Database_Impl::class.java)
            val arrayObj = arrayOfNulls<Any>(1)
            arrayObj[0] = _db
            val paramsObj: Any? = null
            val patchThis = paramsObj
            val patchIsSupport = true
            val patchParamsType = patchArguments
            val patchReturnType = RevokeMessageDao_Impl::class.java
            val patchProxyResult = PatchProxy.proxy(arrayObj, patchThis, patchChangeQuickRedirect, patchIsSupport, 85549, patchParamsType, patchReturnType)
            if (patchProxyResult.isSupported) {
                val patchRetObj = patchProxyResult.result
                return patchRetObj as RevokeMessageDao_Impl
            }
            return RevokeMessageDao_Impl(_db)
        }

        @JvmStatic
        private fun createGangRoleDao(_db: ChatDatabase_Database_Impl): GangRoleDao_Impl {
            val patchChangeQuickRedirect = changeQuickRedirect
            val patchArguments = arrayOf<Class<*>>(ChatDatabase_Database_Impl::class.java)
            val arrayObj = arrayOfNulls<Any>(1)
            arrayObj[0] = _db
            val paramsObj: Any? = null
            val patchThis = paramsObj
            val patchIsSupport = true
            val patchParamsType = patchArguments
            val patchReturnType = GangRoleDao_Impl::class.java
            val patchProxyResult = PatchProxy.proxy(arrayObj, patchThis, patchChangeQuickRedirect, patchIsSupport, 85552, patchParamsType, patchReturnType)
            if (patchProxyResult.isSupported) {
                val patchRetObj = patchProxyResult.result
                return patchRetObj as GangRoleDao_Impl
            }
            return GangRoleDao_Impl(_db)
        }

        @JvmStatic
        private fun createChatSquareUserLevelDao(_db: ChatDatabase_Database_Impl): ChatSquareUserLevelDao_Impl {
            val patchChangeQuickRedirect = changeQuickRedirect
            val patchArguments = arrayOf<Class<*>>(ChatDatabase_Database_Impl::class.java)
            val arrayObj = arrayOfNulls<Any>(1)
            arrayObj[0] = _db
            val paramsObj: Any? = null
            val patchThis = paramsObj
            val patchIsSupport = true
            val patchParamsType = patchArguments
            val patchReturnType = ChatSquareUserLevelDao_Impl::class.java
            val patchProxyResult = PatchProxy.proxy(arrayObj, patchThis, patchChangeQuickRedirect, patchIsSupport, 85554, patchParamsType, patchReturnType)
            if (patchProxyResult.isSupported) {
                val patchRetObj = patchProxyResult.result
                return patchRetObj as ChatSquareUserLevelDao_Impl
            }
            return ChatSquareUserLevelDao_Impl(_db)
        }

        @JvmStatic
        private fun createChatroomMemberProfileDao(_db: ChatDatabase_Database_Impl): ChatroomMemberProfileDao_Impl {
            val patchChangeQuickRedirect = changeQuickRedirect
            val patchArguments = arrayOf<Class<*>>(ChatDatabase_Database_Impl::class.java)
            val arrayObj = arrayOfNulls<Any>(1)
            arrayObj[0] = _db
            val paramsObj: Any? = null
            val patchThis = paramsObj
            val patchIsSupport = true
            val patchParamsType = patchArguments
            val patchReturnType = ChatroomMemberProfileDao_Impl::class.java
            val patchProxyResult = PatchProxy.proxy(arrayObj, patchThis, patchChangeQuickRedirect, patchIsSupport, 85560, patchParamsType, patchReturnType)
            if (patchProxyResult.isSupported) {
                val patchRetObj = patchProxyResult.result
                return patchRetObj as ChatroomMemberProfileDao_Impl
            }
            return ChatroomMemberProfileDao_Impl(_db)
        }

        @JvmStatic
        private fun createChatTabFolderDao(_db: ChatDatabase_Database_Impl): ChatTabFolderDao_Impl {
            val patchChangeQuickRedirect = changeQuickRedirect
            val patchArguments = arrayOf<Class<*>>(ChatDatabase_Database_Impl::class.java)
            val arrayObj = arrayOfNulls<Any>(1)
            arrayObj[0] = _db
            val paramsObj: Any? = null
            val patchThis = paramsObj
            val patchIsSupport = true
            val patchParamsType = patchArguments
            val patchReturnType = ChatTabFolderDao_Impl::class.java
            val patchProxyResult = PatchProxy.proxy(arrayObj, patchThis, patchChangeQuickRedirect, patchIsSupport, 85557, patchParamsType, patchReturnType)
            if (patchProxyResult.isSupported) {
                val patchRetObj = patchProxyResult.result
                return patchRetObj as ChatTabFolderDao_Impl
            }
            return ChatTabFolderDao_Impl(_db)
        }

        @JvmStatic
        private fun createChatRoomMsgRecordDao(_db: ChatDatabase_Database_Impl): ChatRoomMsgRecordDao_Impl {
            val patchChangeQuickRedirect = changeQuickRedirect
            val patchArguments = arrayOf<Class<*>>(ChatDatabase_Database_Impl::class.java)
            val arrayObj = arrayOfNulls<Any>(1)
            arrayObj[0] = _db
            val paramsObj: Any? = null
            val patchThis = paramsObj
            val patchIsSupport = true
            val patchParamsType = patchArguments
            val patchReturnType = ChatRoomMsgRecordDao_Impl::class.java
            val patchProxyResult = PatchProxy.proxy(arrayObj, patchThis, patchChangeQuickRedirect, patchIsSupport, 85558, patchParamsType, patchReturnType)
            if (patchProxyResult.isSupported) {
                val patchRetObj = patchProxyResult.result
                return patchRetObj as ChatRoomMsgRecordDao_Impl
            }
            return ChatRoomMsgRecordDao_Impl(_db)
        }

        @JvmStatic
        private fun createChatRoomRecentVisitGuideDao(_db: ChatDatabase_Database_Impl): ChatRoomRecentVisitGuideDao_Impl {
            val patchChangeQuickRedirect = changeQuickRedirect
            val patchArguments = arrayOf<Class<*>>(ChatDatabase_Database_Impl::class.java)
            val arrayObj = arrayOfNulls<Any>(1)
            arrayObj[0] = _db
            val paramsObj: Any? = null
            val patchThis = paramsObj
            val patchIsSupport = true
            val patchParamsType = patchArguments
            val patchReturnType = ChatRoomRecentVisitGuideDao_Impl::class.java
            val patchProxyResult = PatchProxy.proxy(arrayObj, patchThis, patchChangeQuickRedirect, patchIsSupport, 85568, patchParamsType, patchReturnType)
            if (patchProxyResult.isSupported) {
                val patchRetObj = patchProxyResult.result
                return patchRetObj as ChatRoomRecentVisitGuideDao_Impl
            }
            return ChatRoomRecentVisitGuideDao_Impl(_db)
        }

        @JvmStatic
        private fun createChatRoomRedPacketStateDao(_db: ChatDatabase_Database_Impl): ChatRoomRedPacketStateDao_Impl {
            val patchChangeQuickRedirect = changeQuickRedirect
            val patchArguments = arrayOf<Class<*>>(ChatDatabase_Database_Impl::class.java)
            val arrayObj = arrayOfNulls<Any>(1)
            arrayObj[0] = _db
            val paramsObj: Any? = null
            val patchThis = paramsObj
            val patchIsSupport = true
            val patchParamsType = patchArguments
            val patchReturnType = ChatRoomRedPacketStateDao_Impl::class.java
            val patchProxyResult = PatchProxy.proxy(arrayObj, patchThis, patchChangeQuickRedirect, patchIsSupport, 85569, patchParamsType, patchReturnType)
            if (patchProxyResult.isSupported) {
                val patchRetObj = patchProxyResult.result
                return patchRetObj as ChatRoomRedPacketStateDao_Impl
            }
            return ChatRoomRedPacketStateDao_Impl(_db)
        }

        @JvmStatic
        private fun createChatWeworkSessionDao(_db: ChatDatabase_Database_Impl): ChatWeworkSessionDao_Impl {
            val patchChangeQuickRedirect = changeQuickRedirect
            val patchArguments = arrayOf<Class<*>>(ChatDatabase_Database_Impl::class.java)
            val arrayObj = arrayOfNulls<Any>(1)
            arrayObj[0] = _db
            val paramsObj: Any? = null
            val patchThis = paramsObj
            val patchIsSupport = true
            val patchParamsType = patchArguments
            val patchReturnType = ChatWeworkSessionDao_Impl::class.java
            val patchProxyResult = PatchProxy.proxy(arrayObj, patchThis, patchChangeQuickRedirect, patchIsSupport, 85570, patchParamsType, patchReturnType)
            if (patchProxyResult.isSupported) {
                val patchRetObj = patchProxyResult.result
                return patchRetObj as ChatWeworkSessionDao_Impl
            }
            return ChatWeworkSessionDao_Impl(_db)
        }

        @JvmStatic
        private fun createMessageColumnDao(_db: ChatDatabase_Database_Impl): MessageColumnDao_Impl {
            val patchChangeQuickRedirect = changeQuickRedirect
            val patchArguments = arrayOf<Class<*>>(ChatDatabase_Database_Impl::class.java)
            val arrayObj = arrayOfNulls<Any>(1)
            arrayObj[0] = _db
            val paramsObj: Any? = null
            val patchThis = paramsObj
            val patchIsSupport = true
            val patchParamsType = patchArguments
            val patchReturnType = MessageColumnDao_Impl::class.java
            val patchProxyResult = PatchProxy.proxy(arrayObj, patchThis, patchChangeQuickRedirect, patchIsSupport, 85571, patchParamsType, patchReturnType)
            if (patchProxyResult.isSupported) {
                val patchRetObj = patchProxyResult.result
                return patchRetObj as MessageColumnDao_Impl
            }
            return MessageColumnDao_Impl(_db)
        }

        @JvmStatic
        private fun createTeamVoteDao(_db: ChatDatabase_Database_Impl): TeamVoteDao_Impl {
            val patchChangeQuickRedirect = changeQuickRedirect
            val patchArguments = arrayOf<Class<*>>(ChatDatabase_Database_Impl::class.java)
            val arrayObj = arrayOfNulls<Any>(1)
            arrayObj[0] = _db
            val paramsObj: Any? = null
            val patchThis = paramsObj
            val patchIsSupport = true
            val patchParamsType = patchArguments
            val patchReturnType = TeamVoteDao_Impl::class.java
            val patchProxyResult = PatchProxy.proxy(arrayObj, patchThis, patchChangeQuickRedirect, patchIsSupport, 85572, patchParamsType, patchReturnType)
            if (patchProxyResult.isSupported) {
                val patchRetObj = patchProxyResult.result
                return patchRetObj as TeamVoteDao_Impl
            }
            return TeamVoteDao_Impl(_db)
        }

        @JvmStatic
        private fun createFunctionServiceDao(_db: ChatDatabase_Database_Impl): FunctionServiceDao_Impl {
            val patchChangeQuickRedirect = changeQuickRedirect
            val patchArguments = arrayOf<Class<*>>(ChatDatabase_Database_Impl::class.java)
            val arrayObj = arrayOfNulls<Any>(1)
            arrayObj[0] = _db
            val paramsObj: Any? = null
            val patchThis = paramsObj
            val patchIsSupport = true
            val patchParamsType = patchArguments
            val patchReturnType = FunctionServiceDao_Impl::class.java
            val patchProxyResult = PatchProxy.proxy(arrayObj, patchThis, patchChangeQuickRedirect, patchIsSupport, 85573, patchParamsType, patchReturnType)
            if (patchProxyResult.isSupported) {
                val patchRetObj = patchProxyResult.result
                return patchRetObj as FunctionServiceDao_Impl
            }
            return FunctionServiceDao_Impl(_db)
        }

        @JvmStatic
        private fun createChatroomRecentSessionDao(_db: ChatDatabase_Database_Impl): ChatroomRecentSessionDao_Impl {
            val patchChangeQuickRedirect = changeQuickRedirect
            val patchArguments = arrayOf<Class<*>>(ChatDatabase_Database_Impl::class.java)
            val arrayObj = arrayOfNulls<Any>(1)
            arrayObj[0] = _db
            val paramsObj: Any? = null
            val patchThis = paramsObj
            val patchIsSupport = true
            val patchParamsType = patchArguments
            val patchReturnType = ChatroomRecentSessionDao_Impl::class.java
            val patchProxyResult = PatchProxy.proxy(arrayObj, patchThis, patchChangeQuickRedirect, patchIsSupport, 85563, patchParamsType, patchReturnType)
            if (patchProxyResult.isSupported) {
                val patchRetObj = patchProxyResult.result
                return patchRetObj as ChatroomRecentSessionDao_Impl
            }
            return ChatroomRecentSessionDao_Impl(_db)
        }

        @JvmStatic
        private fun createGameGroupDao(_db: ChatDatabase_Database_Impl): GameGroupDao_Impl {
            val patchChangeQuickRedirect = changeQuickRedirect
            val patchArguments = arrayOf<Class<*>>(ChatDatabase_Database_Impl::class.java)
            val arrayObj = arrayOfNulls<Any>(1)
            arrayObj[0] = _db
            val paramsObj: Any? = null
            val patchThis = paramsObj
            val patchIsSupport = true
            val patchParamsType = patchArguments
            val patchReturnType = GameGroupDao_Impl::class.java
            val patchProxyResult = PatchProxy.proxy(arrayObj, patchThis, patchChangeQuickRedirect, patchIsSupport, 85564, patchParamsType, patchReturnType)
            if (patchProxyResult.isSupported) {
                val patchRetObj = patchProxyResult.result
                return patchRetObj as GameGroupDao_Impl
            }
            return GameGroupDao_Impl(_db)
        }
    }
}
