/*
 * Holds one match schedule entry that Gson fills from JSON and that Android passes between
 * components as a Parcelable or a Serializable. The companion object is both the Parcel creator
 * and the source of the live-room and share URLs built from a ccId. getShareLink wraps
 * getCCLiveUrl, which puts the host chosen by the SDK's test flag in front of the ccId.
 * writeToParcel and the Parcel constructor must keep the same field order. equals, hashCode and
 * toString list the properties by hand, so a new property has to be added to each of them.
 */
package com.netease.gl.coreim.chat.common.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.netease.gl.serviceim.sdk.Sdks
import com.netease.xcrash.StringDecrept
import com.netease.xcrash.Util
import java.io.Serializable
import java.net.URLEncoder

/**
 * 赛程信息
 */
data class MsgScheduleInfo(
    @SerializedName("contest")
    val contest: MsgContestInfo? = null,
    @SerializedName("fightType")
    val fightType: String? = null,
    @SerializedName("fightTypeDesc")
    val fightTypeDesc: String? = null,
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("outcome")
    val outcome: MsgOutcomeInfo? = null,
    // NOT_START：未开始，ONGOING：进行中，END：已结束
    @SerializedName("scheduleStatus")
    val scheduleStatus: String? = null,
    @SerializedName("startTime")
    val startTime: Long = 0L,
    @SerializedName("itemList")
    val teams: List<MsgScheduleTeamInfo>? = null,
    @SerializedName("appKey")
    val appKey: String? = null,
    @SerializedName("gameName")
    val gameName: String? = null,
    @SerializedName("gameIcon")
    val gameIcon: String? = null,
    @SerializedName("contestBackground")
    val contestBackground: String? = null,
    @SerializedName("anchorName")
    val anchorName: String? = null,
    @SerializedName("liveTitle")
    val liveTitle: String? = null,
    @SerializedName("ccId")
    var ccId: String? = null,
    @SerializedName("roomId")
    var roomId: String? = null,
    @SerializedName("channelId")
    var channelId: String? = null,
) : Serializable, Parcelable {

    /**
     * Serves as the Parcel creator and also holds the constants, the Gson list type and the URL
     * helpers, so instance methods reach the helpers through CREATOR.
     */
    companion object CREATOR : Parcelable.Creator<MsgScheduleInfo> {

        const val FIGHT_TYPE_GROUP = "GROUP_BATTLE"
        const val FIGHT_TYPE_SCORE = "BATTLE_SCORE"
        const val FIGHT_TYPE_BATTLE = "BATTLE"

        const val STATUS_NOT_START = "NOT_START"
        const val STATUS_ONGOING = "ONGOING"
        const val STATUS_END = "END"

        /**
         * Captures the generic List<MsgScheduleInfo> type for Gson, which a plain class literal
         * would lose to erasure.
         */
        val LIST_TYPE_TOKEN: TypeToken<List<MsgScheduleInfo>> = object : TypeToken<List<MsgScheduleInfo>>() {}

        private val CC_HOST_TEST = StringDecrept.de("")
        private val CC_HOST = StringDecrept.de("")

        /**
         * Returns null for a null or empty url; otherwise it URL-encodes the url with the charset
         * name that Util.d returns.
         */
        private fun encodeUrl(url: String?) =
            if (url.isNullOrEmpty()) null else URLEncoder.encode(url, Util.d(""))

        /**
         * Puts the text from Util.d in front of the encoded url, so the whole live URL is carried
         * as one encoded component after that prefix.
         */
        private fun getUlink(url: String?) =
            (Util.d("") + encodeUrl(url))

        /**
         * The host is chosen on every call, so it follows the SDK build config's isTest flag at
         * call time rather than at class load.
         */
        fun getCCHost() = if (Sdks.serviceBaseSdk.buildConfigHelper().isTest()) {
            CC_HOST_TEST
        } else {
            CC_HOST
        }

        /**
         * A null or empty ccId gives "" rather than a bare host; otherwise the result is the host,
         * then the ccId, then the text from Util.d.
         */
        fun getCCLiveUrl(ccId: String?) =
            if (ccId.isNullOrEmpty()) "" else (getCCHost() + ccId + Util.d(""))

        /**
         * Chains getCCLiveUrl into getUlink, so the share link wraps the host-specific live URL.
         */
        fun getShareLink(ccId: String?) = getUlink(getCCLiveUrl(ccId))

        /**
         * Delegates to the Parcel constructor, which reads the fields in the same order that
         * writeToParcel writes them.
         */
        override fun createFromParcel(parcel: Parcel): MsgScheduleInfo = MsgScheduleInfo(parcel)

        override fun newArray(size: Int): Array<MsgScheduleInfo?> = arrayOfNulls(size)
    }

    // roomId and channelId are not parcelled and stay null here
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(MsgContestInfo::class.java.classLoader),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(MsgOutcomeInfo::class.java.classLoader),
        parcel.readString(),
        parcel.readLong(),
        parcel.createTypedArrayList(MsgScheduleTeamInfo),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    fun getScheduleId() = id

    // 赛程日历文本展示使用
    fun getCalendarDesc() = fightTypeDesc

    fun getShareTitle(): String {
        // A null or empty fightTypeDesc becomes "", so the title can end with the contest name and
        // a trailing space.
        val desc = if (fightTypeDesc.isNullOrEmpty()) {
            null
        } else {
            fightTypeDesc
        } ?: ""
        return Util.d("")+ contest?.contestName + " " + desc
    }

    fun getBattleStr(): String? {
        var battleStr: String? = ""
        // Only a fightType equal to the value from Util.d builds a matchup; any other type returns
        // the starting empty string, not null.
        if (fightType == Util.d("")) {
            battleStr = teams?.let { teams ->
                if (teams.size < 2) {
                    // With fewer than two teams the result is null, so callers get "" for other
                    // fight types and null for a short team list.
                    return@let null
                }
                // Only the first two teams are used; for example, teams A, B and C give A and B
                // joined by the separator from Util.d.
                return@let teams.take(2).map { scheduleTeam -> scheduleTeam.name }
                    .joinToString(Util.d(""))
            }
        }
        return battleStr
    }

    /**
     * These instance shortcuts pass this entry's ccId, which is a var, so the link reflects its
     * current value.
     */
    fun getShareLink() = CREATOR.getShareLink(ccId)

    fun getCCLiveUrl() = CREATOR.getCCLiveUrl(ccId)

    override fun describeContents(): Int {
        return 0
    }

    /**
     * This order must match the Parcel constructor field by field; teams is written with
     * writeTypedList and read back by createTypedArrayList, with the companion as creator.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(contest, flags)
        parcel.writeString(fightType)
        parcel.writeString(fightTypeDesc)
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeParcelable(outcome, flags)
        parcel.writeString(scheduleStatus)
        parcel.writeLong(startTime)
        parcel.writeTypedList(teams)
        parcel.writeString(appKey)
        parcel.writeString(gameName)
        parcel.writeString(gameIcon)
        parcel.writeString(contestBackground)
        parcel.writeString(anchorName)
        parcel.writeString(liveTitle)
        parcel.writeString(ccId)
    }

    /**
     * Compares all eighteen properties, including roomId and channelId, so an instance rebuilt
     * from a Parcel equals its source only when those two are null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is MsgScheduleInfo) return false

        return contest == other.contest &&
                fightType == other.fightType &&
                fightTypeDesc == other.fightTypeDesc &&
                id == other.id &&
                name == other.name &&
                outcome == other.outcome &&
                scheduleStatus == other.scheduleStatus &&
                startTime == other.startTime &&
                teams == other.teams &&
                appKey == other.appKey &&
                gameName == other.gameName &&
                gameIcon == other.gameIcon &&
                contestBackground == other.contestBackground &&
                anchorName == other.anchorName &&
                liveTitle == other.liveTitle &&
                ccId == other.ccId &&
                roomId == other.roomId &&
                channelId == other.channelId
    }

    /**
     * Folds the same eighteen properties in the order equals uses, with a multiplier of 31 and 0
     * for null, so equal objects get equal hashes.
     */
    override fun hashCode(): Int {
        var result = contest?.hashCode() ?: 0
        result = 31 * result + (fightType?.hashCode() ?: 0)
        result = 31 * result + (fightTypeDesc?.hashCode() ?: 0)
        result = 31 * result + (id?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (outcome?.hashCode() ?: 0)
        result = 31 * result + (scheduleStatus?.hashCode() ?: 0)
        result = 31 * result + startTime.hashCode()
        result = 31 * result + (teams?.hashCode() ?: 0)
        result = 31 * result + (appKey?.hashCode() ?: 0)
        result = 31 * result + (gameName?.hashCode() ?: 0)
        result = 31 * result + (gameIcon?.hashCode() ?: 0)
        result = 31 * result + (contestBackground?.hashCode() ?: 0)
        result = 31 * result + (anchorName?.hashCode() ?: 0)
        result = 31 * result + (liveTitle?.hashCode() ?: 0)
        result = 31 * result + (ccId?.hashCode() ?: 0)
        result = 31 * result + (roomId?.hashCode() ?: 0)
        result = 31 * result + (channelId?.hashCode() ?: 0)
        return result
    }

    /**
     * Builds the text from labels returned by Util.d placed between all the properties, including
     * roomId and channelId, which are not parcelled.
     */
    override fun toString(): String {
        return (Util.d("") + contest +
                Util.d("") + fightType + Util.d("") + fightTypeDesc +
                Util.d("") + id + Util.d("") + name + Util.d("") + outcome +
                Util.d("") + scheduleStatus + Util.d("") + startTime + Util.d("") + teams +
                Util.d("") + appKey + Util.d("") + gameName + Util.d("") + gameIcon +
                Util.d("") + contestBackground + Util.d("") + anchorName +
                Util.d("") + liveTitle + Util.d("") + ccId + Util.d("") + roomId + Util.d("") + channelId + ")")
    }
}
