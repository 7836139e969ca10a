/*
 * Builds and parses colon-separated game chat contact ids with five fields (appKey, then two
 * server/role pairs) and underscore-separated group ids. It also converts a RoleEntity to a
 * ChatRoleEntity and classifies session types, messages and recent contacts as game, gang, group
 * or system chats. For a group chat, getContactId(RoleEntity, IGameGroup) puts the group gid in
 * the third field. parsePeerRole reads arr[1] and arr[2] back as server and role, and
 * getGroupId(String) joins appKey, server and that gid with underscores. Every method except
 * isGameGang(SessionTypeEnum) and isGameGroup(SessionTypeEnum) first calls PatchProxy.proxy with
 * the shared static changeQuickRedirect, and runs its own body only when the proxy reports no
 * support.
 */
package com.netease.gl.serviceim.business.game.utils;

import android.text.TextUtils;
import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.coreim.chat.common.constant.MsgDirectionEnum;
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum;
import com.netease.gl.coreim.chat.common.interfaces.IMMessage;
import com.netease.gl.coreim.chat.common.interfaces.RecentContact;
import com.netease.gl.serviceim.business.game.attach.GameAttachment;
import com.netease.gl.serviceim.business.game.interfaces.IGameGroup;
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 游戏聊天相关工具类：contactId/groupId 的拼装与解析，以及游戏会话类型判断
 * contactId 格式：appKey:server1:role1:server2:role2
 */
public class GlGameChatHelper {

    /**
     * The contact id separator. String.split treats it as a regular expression, but ':' has no
     * special meaning there, so ids are split on each literal colon.
     */
    private static String CONTACT_ID_DIVIDER = ":";
    /**
     * Separator placed between appKey, server and gid when group ids are built.
     */
    private static String GROUP_ID_DIVIDER = "_";
    private static String TAG = "GlGameChatHelper";
    /**
     * Passed to every PatchProxy.proxy call in this class; the proxy uses it to decide whether a
     * replacement body is installed for the method being called.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 游戏会话类型
     */
    private static final List<Integer> GAME_SESSION = new ArrayList<>(Arrays.asList(
            SessionTypeEnum.Game.getValue(),
            SessionTypeEnum.GameGang.getValue(),
            SessionTypeEnum.GameGroup.getValue(),
            SessionTypeEnum.GameSystem.getValue(),
            SessionTypeEnum.GameSystemGangManageNotification.getValue()
    ));

    /**
     * Copies a RoleEntity into a new ChatRoleEntity and returns null for null input. Two fields
     * change names on the way: roleId becomes role and icon becomes avatar.
     */
    public static ChatRoleEntity fromRoleEntity(RoleEntity roleEntity) {
        // When a replacement is installed for this method, isSupported is true and its result is
        // returned instead of the code below. The same guard opens every other proxied method in
        // this class.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{roleEntity}, null,
                changeQuickRedirect, true, 113662, new Class[]{RoleEntity.class}, ChatRoleEntity.class);
        if (result.isSupported) {
            return (ChatRoleEntity) result.result;
        }
        if (roleEntity == null) {
            return null;
        }
        ChatRoleEntity chatRoleEntity = new ChatRoleEntity();
        chatRoleEntity.setAppKey(roleEntity.getAppKey());
        chatRoleEntity.setLevel(roleEntity.getLevel());
        chatRoleEntity.setNick(roleEntity.getNick());
        chatRoleEntity.setRole(roleEntity.getRoleId());
        chatRoleEntity.setServer(roleEntity.getServer());
        chatRoleEntity.setServerName(roleEntity.getServerName());
        chatRoleEntity.setAvatar(roleEntity.getIcon());
        chatRoleEntity.setRoleLevelStr(roleEntity.getRoleLevelStr());
        chatRoleEntity.setUpdateTime(roleEntity.getUpdateTime());
        return chatRoleEntity;
    }

    /**
     * Returns the first field of a five-field contact id, and "" for null or any other field
     * count. Example: "g1:s1:r1:s2:r2" gives "g1". "g1:s1:r1:s2:" gives "" because String.split
     * drops trailing empty strings and leaves four parts.
     */
    public static String getAppKey(String sessionId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{sessionId}, null,
                changeQuickRedirect, true, 113661, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (sessionId != null) {
            String[] arr = sessionId.split(CONTACT_ID_DIVIDER);
            if (arr.length == 5) {
                return arr[0]; //来源appKey
            }
        }

        return "";
    }

    /**
     * 点对点contactId
     */
    public static String getContactId(ChatRoleEntity self, ChatRoleEntity peer) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{self, peer}, null,
                changeQuickRedirect, true, 113653, new Class[]{ChatRoleEntity.class, ChatRoleEntity.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // If either role is null, logs which side was missing and returns null instead of building
        // an id.
        if (peer == null || self == null) {
            Log.d(TAG, Util.d("") + (self == null ? Util.d("") : Util.d("")));
            return null;
        }
        // Field order is the peer's appKey, self's server and role, then the peer's server and
        // role, joined by the five-string overload.
        return getContactId(peer.getAppKey(), self.getServer(), self.getRole(), peer.getServer(), peer.getRole());
    }

    /**
     * 点对群contactId
     */
    public static String getContactId(RoleEntity roleEntity, IGameGroup groupInfo) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{roleEntity, groupInfo}, null,
                changeQuickRedirect, true, 113654, new Class[]{RoleEntity.class, IGameGroup.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // A null role or group is logged and yields null, not a partial id.
        if (roleEntity == null || groupInfo == null) {
            Log.d(TAG, Util.d("") + (groupInfo == null ? Util.d("") : Util.d("")));
            return null;
        }

        // The group gid takes the place of a role id between two copies of the role's server, so
        // parsePeerRole later returns the server and gid as server and role. Example: appKey g1,
        // server s9, gid 1001, role r7 gives "g1:s9:1001:s9:r7".
        return roleEntity.getAppKey() + CONTACT_ID_DIVIDER +
                roleEntity.getServer() + CONTACT_ID_DIVIDER +
                groupInfo.getGid() + CONTACT_ID_DIVIDER +
                roleEntity.getServer() + CONTACT_ID_DIVIDER +
                roleEntity.getRoleId();
    }


    /**
     * 完整拼装contactId
     */
    public static String getContactId(String serviceAppKey, String selfServer, String selfRoleId, String peerServer, String peerRoleId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{serviceAppKey, selfServer, selfRoleId, peerServer, peerRoleId},
                null, changeQuickRedirect, true, 113652, new Class[]{String.class, String.class, String.class, String.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Plain concatenation with no checks. A null argument appears as the text "null". A value
        // containing ':' adds fields, and getAppKey and parseRole then reject the id because it no
        // longer splits into exactly five parts.
        return serviceAppKey + CONTACT_ID_DIVIDER +
                selfServer + CONTACT_ID_DIVIDER +
                selfRoleId + CONTACT_ID_DIVIDER + peerServer
                + CONTACT_ID_DIVIDER + peerRoleId;
    }

    public static String getGroupId(IGameGroup groupInfo) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{groupInfo}, null,
                changeQuickRedirect, true, 113655, new Class[]{IGameGroup.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // groupInfo is dereferenced without a null check, so callers must pass a non-null group.
        return getGroupId(groupInfo.getAppKey(), groupInfo.getServer(), groupInfo.getGid());
    }

    /**
     * 根据会话id中聊天对象的信息拼装群组id
     */
    public static String getGroupId(String sessionId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{sessionId}, null,
                changeQuickRedirect, true, 113656, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // parsePeerRole never returns null. For a null or malformed id, the entity comes back with
        // appKey, server and role unset, and those unset values are what gets joined. Example:
        // "g1:s9:1001:s9:r7" gives "g1_s9_1001", the same id getGroupId(IGameGroup) builds for
        // appKey g1, server s9, gid 1001.
        ChatRoleEntity peerRoleEntity = parsePeerRole(sessionId);
        return getGroupId(peerRoleEntity.getAppKey(), peerRoleEntity.getServer(), peerRoleEntity.getRole());
    }

    /**
     * 拼装群组id：appKey_server_gid
     */
    public static String getGroupId(String appKey, String server, String gid) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{appKey, server, gid}, null,
                changeQuickRedirect, true, 113657, new Class[]{String.class, String.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Example: g1, s9 and 1001 give "g1_s9_1001". Null arguments appear as "null" in the
        // result.
        return appKey + GROUP_ID_DIVIDER + server + GROUP_ID_DIVIDER + gid;
    }

    public static String getRevokeTipsKey(String msgId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{msgId}, null,
                changeQuickRedirect, true, 113650, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // The key is Util.d's result followed by the message id, so different message ids give
        // different keys.
        return Util.d("") + msgId;
    }

    public static String getStickerTipsKey(ChatRoleEntity selfRole) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{selfRole}, null,
                changeQuickRedirect, true, 113651, new Class[]{ChatRoleEntity.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        String key = Util.d("");
        if (selfRole != null) {
            // appKey, server and role are appended with no separator. A null selfRole leaves only
            // the base part, so every call with null gets the same key.
            key = key + selfRole.getAppKey() + selfRole.getServer() + selfRole.getRole();
        }
        return key;
    }

    /**
     * 是否是游戏帮会会话
     */
    public static boolean isGameGang(int sessionType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{sessionType}, null,
                changeQuickRedirect, true, 113670, new Class[]{int.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (boolean) result.result;
        }
        // Compares the raw int against the GameGang value only.
        return SessionTypeEnum.GameGang.getValue() == sessionType;
    }

    /**
     * 是否是游戏帮会会话
     */
    public static boolean isGameGang(SessionTypeEnum sessionTypeEnum) {
        // This overload has no patch guard. Enum constants are singletons, so == is enough, and
        // null gives false.
        return sessionTypeEnum != null && sessionTypeEnum == SessionTypeEnum.GameGang;
    }

    /**
     * 是否是游戏帮会会话
     */
    public static boolean isGameGang(IMMessage imMessage) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{imMessage}, null,
                changeQuickRedirect, true, 113676, new Class[]{IMMessage.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (boolean) result.result;
        }
        // A null message or session type gives false instead of throwing. The check compares the
        // enums' int values.
        return imMessage != null && imMessage.getSessionType() != null
                && imMessage.getSessionType().getValue() == SessionTypeEnum.GameGang.getValue();
    }

    /**
     * 是否是游戏帮会会话
     */
    public static boolean isGameGang(RecentContact recentContact) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{recentContact}, null,
                changeQuickRedirect, true, 113673, new Class[]{RecentContact.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (boolean) result.result;
        }
        // Same null-safe int comparison as the IMMessage overload, applied to a recent contact.
        return recentContact != null && recentContact.getSessionType() != null
                && recentContact.getSessionType().getValue() == SessionTypeEnum.GameGang.getValue();
    }

    /**
     * 是否是游戏帮会会话
     */
    public static boolean isGameGang(String sessionId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{sessionId}, null,
                changeQuickRedirect, true, 113679, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (boolean) result.result;
        }
        // Null or empty ids are rejected before the whole id is compared with the string from
        // Util.d. No field splitting is done here.
        if (TextUtils.isEmpty(sessionId)) return false;
        return Util.d("").equals(sessionId);
    }

    /**
     * 是否是游戏群聊
     */
    public static boolean isGameGroup(int sessionType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{sessionType}, null,
                changeQuickRedirect, true, 113671, new Class[]{int.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (boolean) result.result;
        }
        // Matches only the GameGroup value.
        return SessionTypeEnum.GameGroup.getValue() == sessionType;
    }

    /**
     * 是否是游戏群聊
     */
    public static boolean isGameGroup(SessionTypeEnum sessionType) {
        // No patch guard here. A null type gives false.
        return sessionType != null && sessionType == SessionTypeEnum.GameGroup;
    }

    /**
     * 是否是游戏群聊
     */
    public static boolean isGameGroup(IMMessage imMessage) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{imMessage}, null,
                changeQuickRedirect, true, 113677, new Class[]{IMMessage.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (boolean) result.result;
        }
        // A null message or session type short-circuits to false.
        return imMessage != null && imMessage.getSessionType() != null
                && imMessage.getSessionType().getValue() == SessionTypeEnum.GameGroup.getValue();
    }

    /**
     * 是否是游戏群聊
     */
    public static boolean isGameGroup(RecentContact recentContact) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{recentContact}, null,
                changeQuickRedirect, true, 113674, new Class[]{RecentContact.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (boolean) result.result;
        }
        return recentContact != null && recentContact.getSessionType() != null
                && recentContact.getSessionType().getValue() == SessionTypeEnum.GameGroup.getValue();
    }

    /**
     * 是否是游戏群聊
     */
    public static boolean isGameGroup(String sessionId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{sessionId}, null,
                changeQuickRedirect, true, 113680, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (boolean) result.result;
        }
        if (TextUtils.isEmpty(sessionId)) return false;
        return Util.d("").equals(sessionId);
    }

    /**
     * 是否是游戏帮会或游戏群聊
     */
    public static boolean isGameGuild(int sessionType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{sessionType}, null,
                changeQuickRedirect, true, 113668, new Class[]{int.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (boolean) result.result;
        }
        // True when sessionType equals either the GameGang value or the GameGroup value.
        return isGameGang(sessionType) || isGameGroup(sessionType);
    }

    /**
     * 是否是游戏帮会或游戏群聊
     */
    public static boolean isGameGuild(SessionTypeEnum sessionTypeEnum) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{sessionTypeEnum}, null,
                changeQuickRedirect, true, 113669, new Class[]{SessionTypeEnum.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (boolean) result.result;
        }
        return isGameGang(sessionTypeEnum) || isGameGroup(sessionTypeEnum);
    }

    /**
     * 是否是游戏帮会或游戏群聊
     */
    public static boolean isGameGuild(IMMessage imMessage) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{imMessage}, null,
                changeQuickRedirect, true, 113675, new Class[]{IMMessage.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (boolean) result.result;
        }
        // A null message or session type gives false before either helper runs. Otherwise the
        // result is the OR of the gang and group checks.
        return imMessage != null && imMessage.getSessionType() != null && (isGameGang(imMessage) || isGameGroup(imMessage));
    }

    /**
     * 是否是游戏帮会或游戏群聊
     */
    public static boolean isGameGuild(RecentContact recentContact) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{recentContact}, null,
                changeQuickRedirect, true, 113672, new Class[]{RecentContact.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (boolean) result.result;
        }
        // Same combination as the IMMessage overload, using the recent-contact checks.
        return recentContact != null && recentContact.getSessionType() != null && (isGameGang(recentContact) || isGameGroup(recentContact));
    }

    /**
     * 是否是游戏帮会或游戏群聊
     */
    public static boolean isGameGuild(String sessionId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{sessionId}, null,
                changeQuickRedirect, true, 113678, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (boolean) result.result;
        }
        // An empty id returns false. Otherwise the id must equal one of the two strings that
        // isGameGang(String) and isGameGroup(String) compare against.
        if (TextUtils.isEmpty(sessionId)) return false;
        return isGameGang(sessionId) || isGameGroup(sessionId);
    }

    /**
     * 是否是游戏聊天会话
     */
    public static boolean isGameSession(int sessionType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{sessionType}, null,
                changeQuickRedirect, true, 113665, new Class[]{int.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (boolean) result.result;
        }
        // GAME_SESSION holds the values of five session types. contains boxes the int to Integer
        // and compares with equals, so any value outside those five gives false.
        return GAME_SESSION.contains(sessionType);
    }

    /**
     * 是否是游戏聊天会话
     */
    public static boolean isGameSession(SessionTypeEnum sessionTypeEnum) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{sessionTypeEnum}, null,
                changeQuickRedirect, true, 113666, new Class[]{SessionTypeEnum.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (boolean) result.result;
        }
        // Delegates through getValue to the int overload, so the enum and int checks agree. Null
        // gives false.
        return sessionTypeEnum != null && isGameSession(sessionTypeEnum.getValue());
    }

    /**
     * 是否是游戏聊天会话
     */
    public static boolean isGameSession(IMMessage imMessage) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{imMessage}, null,
                changeQuickRedirect, true, 113664, new Class[]{IMMessage.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (boolean) result.result;
        }
        // The type is read twice, once for the null check and once for the value, so both reads
        // must agree.
        return imMessage != null && imMessage.getSessionType() != null && isGameSession(imMessage.getSessionType().getValue());
    }

    /**
     * 是否是游戏聊天会话
     */
    public static boolean isGameSession(RecentContact recentContact) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{recentContact}, null,
                changeQuickRedirect, true, 113663, new Class[]{RecentContact.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (boolean) result.result;
        }
        // A null contact or session type gives false. Otherwise the same five-type membership test
        // applies.
        return recentContact != null && recentContact.getSessionType() != null && isGameSession(recentContact.getSessionType().getValue());
    }

    /**
     * 是否是游戏系统通知消息
     */
    public static boolean isGameSystem(RecentContact recentContact) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{recentContact}, null,
                changeQuickRedirect, true, 113681, new Class[]{RecentContact.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (boolean) result.result;
        }
        // Only GameSystem matches. GameSystemGangManageNotification is in GAME_SESSION but fails
        // this check.
        return recentContact != null && recentContact.getSessionType() != null
                && recentContact.getSessionType().getValue() == SessionTypeEnum.GameSystem.getValue();
    }

    /**
     * 是否是游戏系统通知消息
     */
    public static boolean isGameSystem(String sessionId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{sessionId}, null,
                changeQuickRedirect, true, 113682, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (boolean) result.result;
        }
        // Empty ids return false. Otherwise the whole id must equal Util.d's result.
        if (TextUtils.isEmpty(sessionId)) return false;
        return Util.d("").equals(sessionId);
    }

    /**
     * 是否是收到的消息
     */
    public static boolean isReceivedMessage(IMMessage imMessage) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{imMessage}, null,
                changeQuickRedirect, true, 113667, new Class[]{IMMessage.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (boolean) result.result;
        }
        // imMessage must be non-null, because getDirect is called without a check.
        boolean isReceived = imMessage.getDirect() == MsgDirectionEnum.In;

        // 游戏消息还要看附件中的发送方标记
        if (isReceived && imMessage.getAttachment() instanceof GameAttachment) {
            // An incoming game message whose attachment marks it as sent by this side does not
            // count as received. Examples: direction In with isMsgSender true gives false, and
            // direction In with a non-game attachment gives true. Any direction other than In
            // gives false without the attachment being read.
            return isReceived && !((GameAttachment) imMessage.getAttachment()).isMsgSender();
        }

        return isReceived;
    }


    /**
     * 解析自身角色信息
     */
    public static ChatRoleEntity parseMineRole(String contactId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{contactId}, null,
                changeQuickRedirect, true, 113659, new Class[]{String.class}, ChatRoleEntity.class);
        if (result.isSupported) {
            return (ChatRoleEntity) result.result;
        }
        // Takes self's server and role from the last two fields, arr[3] and arr[4].
        return parseRole(contactId, true);
    }

    /**
     * 解析聊天对象的角色信息
     */
    public static ChatRoleEntity parsePeerRole(String contactId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{contactId}, null,
                changeQuickRedirect, true, 113658, new Class[]{String.class}, ChatRoleEntity.class);
        if (result.isSupported) {
            return (ChatRoleEntity) result.result;
        }
        // Takes the peer's server and role from arr[1] and arr[2]. For group ids built by
        // getContactId(RoleEntity, IGameGroup), these are the server and gid.
        return parseRole(contactId, false);
    }

    private static ChatRoleEntity parseRole(String contactId, boolean isSelf) {
        // The boolean is passed in the argument array as a Byte, 1 or 0, while the declared
        // parameter type stays boolean.class.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{contactId, Byte.valueOf(isSelf ? (byte) 1 : (byte) 0)}, null,
                changeQuickRedirect, true, 113660, new Class[]{String.class, boolean.class}, ChatRoleEntity.class);
        if (result.isSupported) {
            return (ChatRoleEntity) result.result;
        }
        // A new entity is always returned, never null. When contactId is null or does not split
        // into exactly five parts, no field is set on it. Example: "g1:s1:r1:s2:r2" with isSelf
        // true gives appKey g1, server s2 and role r2.
        ChatRoleEntity roleEntity = new ChatRoleEntity();
        if (contactId != null) {
            String[] arr = contactId.split(CONTACT_ID_DIVIDER);
            if (arr.length == 5) {
                roleEntity.setAppKey(arr[0]); //来源appKey
                // 自身：arr[3]服务器、arr[4]角色；聊天对象：arr[1]服务器、arr[2]角色
                roleEntity.setServer(isSelf ? arr[3] : arr[1]);
                roleEntity.setRole(isSelf ? arr[4] : arr[2]);
            }
        }
        return roleEntity;
    }
}
