/*
 * Holds one notification setting that a member has for a channel or a server. Room stores it in
 * chat_room_member_profile and Gson maps it from JSON. The companion builders turn flags into a
 * value through getChannelNotifyValue or getServerNotifyValue, then pass it to createMuteProfile,
 * which fills a fresh instance. The read-only is* properties interpret value and useScope.
 */
package com.netease.gl.serviceim.business.chatroom.model

import androidx.annotation.StringDef
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.netease.xcrash.Util
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * 功能和主要方法
 *  成员配置信息，比如频道静音，服务器静音等
 */
@Entity(
    tableName = "chat_room_member_profile",
    indices = [Index(value = ["targetId", "useScope", "profileType"], unique = true)]
)
/**
 * The unique index allows at most one row per targetId, useScope and profileType triple. SQLite
 * treats NULLs as distinct, so rows with a null in any of the three never collide.
 */
class ChatroomMemberProfile {
    /**
     * Channel codes run from "0" to "3" and server codes from "0" to "1", so one string means
     * different things by scope: "1" is all-notify for a channel but mute for a server.
     */
    companion object {
        const val CHANNEL = "CHANNEL"
        const val SERVER = "SERVER"
        const val MUTE = "MUTE"
        const val ALL_NOTIFY = "ALL_NOTIFY"
        const val ONLY_AT = "ONLY_AT"

        // 折叠全部通知
        const val CHANNEL_VALUE_FOLD = "3"
        // 频道静音
        const val CHANNEL_VALUE_MUTE = "2"
        // 频道全部通知
        const val CHANNEL_VALUE_ALL = "1"
        // 频道 只接受@消息通知
        const val CHANNEL_VALUE_ONLY_AT = "0"
        // 服务器静音
        const val SERVER_VALUE_MUTE = "1"
        // 服务器不静音
        const val SERVER_VALUE_NOT_MUTE = "0"

        // 游戏房间用户选中的身份（多个身份需要选择一个）
        const val GAME_GUILD_SELECTED_ROLE = "GAME_GUILD_SELECTED_ROLE"

        // 房间成员选中的身份
        const val SELECTED_ROLE = "SELECTED_ROLE"

        // 房间成员选中的皮肤
        const val SELECTED_SKIN = "SELECTED_SKIN"

        // 房间成员身份是否显示在身份卡片中
        const val ROLE_CARD_DISPLAY = "ROLE_CARD_DISPLAY"
        // 打开身份卡片中的身份
        const val ROLE_CARD_VALUE_OPEN = "1"
        // 不显示
        const val ROLE_CARD_VALUE_CLOSE = "0"
        // 从未显示卡片
        const val ROLE_CARD_VALUE_DISMISS = "2"

        /**
         * The anonymous subclass keeps the full generic type, so Gson can parse a JSON array into
         * List<ChatroomMemberProfile>. JvmStatic exposes it to Java as a static getter.
         */
        @JvmStatic
        val LIST_TYPE_TOKEN: TypeToken<List<ChatroomMemberProfile>> = object : TypeToken<List<ChatroomMemberProfile>>() {}

        /**
         * 创建频道属性
         * [channelId] 频道id
         * [all] 全部消息通知
         * [onlyAt] 只接受@消息通知
         * [fold] 折叠通知
         */
        fun createChannelMuteProfile(channelId: String, all: Boolean = false, onlyAt: Boolean = false, fold: Boolean = false): ChatroomMemberProfile {
            // With every flag left at its default of false, the value comes from the final else
            // branch of getChannelNotifyValue.
            return createMuteProfile(channelId, Util.d(""), getChannelNotifyValue(all, onlyAt, fold))
        }

        /**
         * 创建服务器属性
         * [serverId] 服务器id
         * [isNotify] 是否通知
         */
        fun createServerMuteProfile(serverId: String, isNotify: Boolean): ChatroomMemberProfile {
            return createMuteProfile(serverId, Util.d(""), getServerNotifyValue(isNotify))
        }

        /**
         * 创建属性，主要用户数据填充
         */
        fun createMuteProfile(targetId: String, useScope: String, value: String): ChatroomMemberProfile {
            // dbid stays 0, which Room treats as unset for an autoGenerate key, so inserting the
            // result assigns a new id.
            val pro = ChatroomMemberProfile()
            pro.profileType = Util.d("")
            pro.targetId = targetId
            pro.useScope = useScope
            pro.value = value
            return pro
        }

        /**
         * 获取频道通知设置的实际值
         */
        fun getChannelNotifyValue(all: Boolean = false, onlyAt: Boolean = false, fold: Boolean = false) =
            when {
                // The first true flag wins, in the order all, onlyAt, fold: all=true with
                // fold=true takes the all branch, and all three false take the else branch.
                all -> Util.d("")
                onlyAt -> Util.d("")
                fold -> Util.d("")
                else -> Util.d("")
            }

        /**
         * 获取服务器通知设置的实际值
         */
        fun getServerNotifyValue(isNotify: Boolean) =
            if (isNotify) Util.d("") else Util.d("")

        fun getRoleSelectProfile(chatroom: Chatroom?): String {
            // A null chatroom takes the non-game branch, the same as a chatroom whose
            // isServerGameGuild is false.
            return if (chatroom != null && chatroom.isServerGameGuild) {
                // 对于游戏服
                Util.d("")
            } else {
                // 对于非游戏服
                Util.d("")
            }
        }
    }

    /** 数据库id */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    var dbid: Long = 0

    /** See [ChatroomMemberProfile.ProfileType] */
    @ProfileType
    @SerializedName("profileType")
    @ColumnInfo(name = "profileType")
    var profileType: String? = null

    /** 此属性属于哪个服务器/频道 */
    @SerializedName("targetId")
    @ColumnInfo(name = "targetId")
    var targetId: String? = null

    /** See [UseScope] */
    @UseScope
    @SerializedName("useScope")
    @ColumnInfo(name = "useScope")
    var useScope: String? = null

    /** See [ChatroomMemberProfile.ValueServer], [ChatroomMemberProfile.ValueChannel] */
    @SerializedName("value")
    @ColumnInfo(name = "value")
    var value: String? = null

    // NOTE: 以下字段不入库
    val isChannelAll: Boolean get() = value == Util.d("")

    /**
     * Each check is recomputed from value on every read and has no backing field, so Gson skips it
     * too. These checks read only value and not useScope, so because channel and server codes
     * overlap, test isChannelScope or isServerScope first.
     */
    val isChannelOnlyAt: Boolean get() = value == Util.d("")

    val isChannelFold: Boolean get() = value == Util.d("")

    val isChannelMute: Boolean get() = value == Util.d("")

    val isServerMute: Boolean get() = value == Util.d("")

    val isServerNotMute: Boolean get() = value == Util.d("")

    val isChannelScope: Boolean get() = useScope == Util.d("")

    val isServerScope: Boolean get() = useScope == Util.d("")

    /**
     * StringDef lets lint flag a useScope string outside CHANNEL and SERVER, and RUNTIME retention
     * keeps the annotation readable by reflection.
     */
    @StringDef(CHANNEL, SERVER)
    @Retention(AnnotationRetention.RUNTIME)
    annotation class UseScope

    /**
     * Only MUTE is listed, so lint accepts no other profileType constant.
     */
    @StringDef(MUTE)
    @Retention(AnnotationRetention.RUNTIME)
    annotation class ProfileType

    @StringDef(CHANNEL_VALUE_ALL, CHANNEL_VALUE_MUTE, CHANNEL_VALUE_ONLY_AT, CHANNEL_VALUE_FOLD)
    @Retention(AnnotationRetention.RUNTIME)
    annotation class ValueChannel

    @StringDef(SERVER_VALUE_MUTE, SERVER_VALUE_NOT_MUTE)
    @Retention(AnnotationRetention.RUNTIME)
    annotation class ValueServer
}
