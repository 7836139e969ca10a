/*
 * Holds one chat room record that Room stores in the chat_room_info table, Gson parses from JSON,
 * and Android passes between components as a Parcelable. Nearly every accessor first asks Robust's
 * PatchProxy whether a hot-fix patch handles the call. When the result reports isSupported, the
 * patch's value is returned; otherwise the local body runs. The local extension JSON string is
 * parsed lazily into a cached map, which callers then edit through putLocalExtension. Identity for
 * equals and hashCode rests on serverId alone, while equalsData compares a wider set of fields,
 * and the Parcel constructor must read fields in the exact order writeToParcel writes them.
 */
package com.netease.gl.serviceim.business.chatroom.model

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.coreim.utils.ModelConvertHelper
import com.netease.xcrash.Util
import java.io.Serializable
import java.util.LinkedHashMap
import java.util.Objects

@Entity(tableName = "chat_room_info")
@Suppress("unused", "HasPlatformType", "MemberVisibilityCanBePrivate")
class Chatroom() : Serializable, Parcelable {

    /**
     * The companion is named CREATOR so Android finds it as the Parcelable creator. It also holds
     * the server type constants and the shared patch redirect used by every PatchProxy call below.
     */
    companion object CREATOR : Parcelable.Creator<Chatroom> {

        const val SERVER_TYPE_DEFAULT = "DEFAULT"
        const val SERVER_TYPE_GAME_GUILD = "GAME_GUILD"
        const val SERVER_TYPE_SERVER = "SERVER"

        /**
         * Robust 热修复补丁入口
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Gives Gson the generic type List<Chatroom>, which erasure would otherwise lose, so a
         * JSON array can be parsed straight into chatroom objects.
         */
        val LIST_TYPE_TOKEN: TypeToken<List<Chatroom>> =
            object : TypeToken<List<Chatroom>>() {}
            get() {
                val result = PatchProxy.proxy(
                    arrayOf<Any?>(), this, changeQuickRedirect, false, 113277,
                    arrayOf<Class<*>>(), TypeToken::class.java
                )
                return if (result.isSupported) result.result as TypeToken<List<Chatroom>> else field
            }

        /**
         * Unless a patch supplies the object, builds it through the Parcel constructor, which
         * reads fields in writeToParcel's order.
         */
        override fun createFromParcel(parcel: Parcel): Chatroom? {
            val result = PatchProxy.proxy(
                arrayOf<Any?>(parcel), this, changeQuickRedirect, false, 113278,
                arrayOf<Class<*>>(Parcel::class.java), Chatroom::class.java
            )
            return if (result.isSupported) result.result as Chatroom? else Chatroom(
                parcel
            )
        }

        /**
         * Without a patch, returns an array of the requested size filled with nulls, as the
         * Parcelable contract expects; size 3 gives three null slots.
         */
        override fun newArray(size: Int): Array<Chatroom?> {
            val result = PatchProxy.proxy(
                arrayOf<Any?>(size), this, changeQuickRedirect, false, 113280,
                arrayOf<Class<*>>(Int::class.java), Array<Any>::class.java
            )
            return if (result.isSupported) result.result as Array<Chatroom?> else arrayOfNulls(
                size
            )
        }
    }


    /**
     * 房间ID
     */
    @PrimaryKey
    @field:SerializedName("serverId")
    @field:ColumnInfo(name = "serverId")
    var serverId: String = ""
        set(value) {
            // The assignment runs only when no patch takes over the call, so an active patch
            // decides whether serverId changes at all.
            if (!PatchProxy.proxy(
                    arrayOf<Any?>(value), this, changeQuickRedirect, false, 113265,
                    arrayOf<Class<*>>(String::class.java), Void.TYPE
                ).isSupported
            ) {
                field = value
            }
        }

    /**
     * 房间类型
     */
    @ServerType
    @field:SerializedName("serverType")
    @field:ColumnInfo(name = "serverType")
    var serverType: String? = Util.d("")

    /**
     * 子频道列表信息
     */
    @field:SerializedName("channelGroups")
    @field:ColumnInfo(name = "channelGroups")
    @TypeConverters(ChannelGroupListTypeConverters::class)
    var channelGroups: List<ChannelGroup>? = null

    /**
     * 房间描述
     */
    @field:SerializedName("desc")
    @field:ColumnInfo(name = "desc")
    var desc: String? = null

    /**
     * 房间图标
     */
    @field:SerializedName("icon")
    @field:ColumnInfo(name = "icon")
    var icon: String? = null

    @field:SerializedName("bgImg")
    @field:ColumnInfo(name = "bgImg")
    var bgImg: String? = null

    /**
     * 房间成员数
     */
    @field:SerializedName("memberCount")
    @field:ColumnInfo(name = "memberCount")
    var memberCount: Long? = null

    /**
     * 我的成员信息
     */
    @field:SerializedName("myMemberInfo")
    @field:ColumnInfo(name = "myMemberInfo")
    @TypeConverters(ChatRoomMemberConverters::class)
    var myInfo: ChatroomMember? = null

    /**
     * 房间名称
     */
    @field:SerializedName("name")
    @field:ColumnInfo(name = "name")
    var name: String? = null

    /**
     * 所属广场Id
     */
    @field:SerializedName("squareId")
    @field:ColumnInfo(name = "squareId")
    var squareId: String? = null

    /**
     * 本地的拓展字段值
     */
    @field:SerializedName("local_extension")
    @field:ColumnInfo(name = "local_extension")
    var localExtension: String? = null


    /**
     * 是否显示广场入口
     */
    @field:SerializedName("showSquareEntrance")
    @field:ColumnInfo(name = "showSquareEntrance")
    var showSquareEntrance: Boolean = false

    /**
     * 背景颜色
     */
    @field:SerializedName("bgColor")
    @field:ColumnInfo(name = "bgColor")
    var bgColor: String? = null

    /**
     * 游戏服务器信息
     */
    @field:SerializedName("gameServerInfo")
    @field:ColumnInfo(name = "gameServerInfo")
    @TypeConverters(GameServerInfoConverters::class)
    var gameServerInfo: GameServerInfo? = null

    /**
     * 房间在线人数
     */
    @field:SerializedName("onlineNum")
    @field:ColumnInfo(name = "onlineNum")
    var onlineNum: Int? = null


    @Ignore
    var extensionToMap: MutableMap<String, Any?>? = null

    val localExtensionMap: MutableMap<String, Any?>?
        get() {
            val result = PatchProxy.proxy(
                arrayOf<Any?>(), this, changeQuickRedirect, false, 113266,
                arrayOf<Class<*>>(), Map::class.java
            )
            return if (result.isSupported) result.result as MutableMap<String, Any?>? else run {
                // Parsing happens only while the cache is null, so later reads reuse the cached
                // map even if localExtension has been reassigned since.
                if (extensionToMap == null) {
                    extensionToMap = ModelConvertHelper.json2Map(localExtension)
                }
                // If parsing yields null, the cache becomes an empty insertion-ordered map, so
                // without a patch callers get a non-null map to write into.
                if (extensionToMap == null) {
                    extensionToMap = LinkedHashMap()
                }
                extensionToMap
            }
        }

    /**
     * Edits go into the cached map only. The localExtension string, which is what Room and the
     * parcel store, is not rewritten here.
     */
    fun putLocalExtension(key: String, value: Any?) {
        if (!PatchProxy.proxy(
                arrayOf<Any?>(key, value), this, changeQuickRedirect, false, 113267,
                arrayOf<Class<*>>(String::class.java, Any::class.java), Void.TYPE
            )
                .isSupported
        ) {
            localExtensionMap?.set(key, value)
        }
    }

    /**
     * Compares serverType with the value returned by Util.d; TextUtils.equals accepts a null
     * serverType without throwing.
     */
    val isServerServer: Boolean
        get() {
            val result = PatchProxy.proxy(
                arrayOf<Any?>(), this, changeQuickRedirect, false, 113269,
                arrayOf<Class<*>>(), Boolean::class.java
            )
            return if (result.isSupported) result.result as Boolean else TextUtils.equals(
                serverType,
                Util.d("")
            )
        }

    /**
     * Uses the same comparison style as isServerServer; its result decides which key format
     * gameServerKey builds.
     */
    val isServerGameGuild: Boolean
        get() {
            val result = PatchProxy.proxy(
                arrayOf<Any?>(), this, changeQuickRedirect, false, 113270,
                arrayOf<Class<*>>(), Boolean::class.java
            )
            return if (result.isSupported) result.result as Boolean else TextUtils.equals(
                serverType,
                Util.d("")
            )
        }

    /**
     * Without a patch, a null serverType counts as supported; otherwise serverType must match one
     * of the values returned by the Util.d calls below.
     */
    fun serverTypeSupport(): Boolean {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(), this, changeQuickRedirect, false, 113268,
            arrayOf<Class<*>>(), Boolean::class.java
        )
        return if (result.isSupported) result.result as Boolean else this.serverType == null || TextUtils.equals(
            serverType,
            Util.d("")
        ) || TextUtils.equals(
            serverType,
            Util.d("")
        )
                || TextUtils.equals(
            serverType,
            Util.d("")
        )
    }


    /**
     * Joins gameServerInfo parts with underscores, or yields null when appKey or server is
     * missing.
     */
    val gameServerKey: String?
        get() {
            val result = PatchProxy.proxy(
                arrayOf<Any?>(), this, changeQuickRedirect, false, 113271,
                arrayOf<Class<*>>(), String::class.java
            )
            return if (result.isSupported) result.result as String? else run {
                // A game guild room with all three parts, for example appKey "a", server "s" and
                // gameGuildId "g", yields "a_s_g".
                if (isServerGameGuild && gameServerInfo?.appKey != null && gameServerInfo?.server != null && gameServerInfo?.gameGuildId != null) {
                    gameServerInfo?.appKey + "_" + gameServerInfo?.server + "_" + gameServerInfo?.gameGuildId
                } else if (gameServerInfo?.appKey != null && gameServerInfo?.server != null) {
                    gameServerInfo?.appKey + "_" + gameServerInfo?.server
                } else {
                    null
                }
            }
        }

    /**
     * 在线人数是否大于0
     */
    fun hasOnlineNum(): Boolean {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(), this, changeQuickRedirect, false, 113272,
            arrayOf<Class<*>>(), Boolean::class.java
        )
        // A null onlineNum counts as 0, so null or 0 give false and 3 gives true.
        return if (result.isSupported) result.result as Boolean else (onlineNum ?: 0) > 0
    }

    /**
     * Reads fields in the exact order writeToParcel writes them, so changing one side without the
     * other shifts every later field. This constructor does not call PatchProxy itself, but the
     * serverId assignment still goes through the patched setter.
     */
    constructor(parcel: Parcel) : this() {
        serverId = parcel.readString() ?: ""
        serverType = parcel.readString()
        channelGroups = parcel.createTypedArrayList(ChannelGroup.CREATOR)
        desc = parcel.readString()
        icon = parcel.readString()
        bgImg = parcel.readString()
        // readLong always yields a number, so a memberCount that was null when written comes back
        // as 0.
        memberCount = parcel.readLong()
        myInfo = parcel.readParcelable(ChatroomMember::class.java.getClassLoader())
        name = parcel.readString()
        squareId = parcel.readString()
        localExtension = parcel.readString()
        showSquareEntrance = parcel.readByte() != 0.toByte()
        bgColor = parcel.readString()
        gameServerInfo = parcel.readParcelable(GameServerInfo::class.java.getClassLoader())
        // onlineNum likewise comes back as 0 rather than null, which hasOnlineNum treats the same
        // way.
        onlineNum = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (!PatchProxy.proxy(
                arrayOf<Any?>(parcel, flags), this, changeQuickRedirect, false, 113276,
                arrayOf<Class<*>>(Parcel::class.java, Int::class.java), Void.TYPE
            )
                .isSupported
        ) {
            parcel.writeString(serverId)
            parcel.writeString(serverType)
            parcel.writeTypedList(channelGroups)
            parcel.writeString(desc)
            parcel.writeString(icon)
            parcel.writeString(bgImg)
            // Null numbers are written as 0 because these Parcel slots are primitive; see the
            // matching reads in the Parcel constructor.
            parcel.writeLong(memberCount ?: 0L)
            parcel.writeParcelable(myInfo, flags)
            parcel.writeString(name)
            parcel.writeString(squareId)
            parcel.writeString(localExtension)
            parcel.writeByte(if (showSquareEntrance) 1 else 0)
            parcel.writeString(bgColor)
            parcel.writeParcelable(gameServerInfo, flags)
            parcel.writeInt(onlineNum ?: 0)
        }
    }

    /**
     * No file descriptors are written, so 0 is returned; this method is not routed through
     * PatchProxy.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Two chatrooms are equal when their serverId matches, whatever else differs, so collections
     * treat a refreshed copy as the same room.
     */
    override fun equals(other: Any?): Boolean {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(other), this, changeQuickRedirect, false, 113273,
            arrayOf<Class<*>>(Any::class.java), Boolean::class.java
        )
        return if (result.isSupported) result.result as Boolean else if (other is Chatroom) serverId == other.serverId else super.equals(
            other
        )
    }

    @Suppress("ConvertTwoComparisonsToRangeCheck")
    fun equalsData(other: Any?): Boolean {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(other), this, changeQuickRedirect, false, 113274,
            arrayOf<Class<*>>(Any::class.java), Boolean::class.java
        )
        return if (result.isSupported) result.result as Boolean else if (other is Chatroom) {
            (serverId == other.serverId && (channelGroups?.size == other.channelGroups?.size && desc == other.desc) && icon == other.icon) && (memberCount == other.memberCount) && (myInfo == other.myInfo) && (name == other.name) && (squareId == other.squareId)
        } else super.equals(other)
    }

    /**
     * Hashes serverId only, matching equals, so rooms that are equal share a hash code.
     */
    override fun hashCode(): Int {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(), this, changeQuickRedirect, false, 113275,
            arrayOf<Class<*>>(), Int::class.java
        )
        return if (result.isSupported) result.result as Int else Objects.hash(serverId)
    }

    /**
     * Marks serverType; runtime retention keeps the annotation visible to reflection.
     */
    @Retention(value = AnnotationRetention.RUNTIME)
    @Target(AnnotationTarget.PROPERTY, AnnotationTarget.TYPE)
    annotation class ServerType
}
