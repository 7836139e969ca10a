/*
 * Holds one ranking entry and carries it between Android components as a Parcelable. The Parcel
 * constructor and writeToParcel must keep the same field order, and the CREATOR companion calls
 * that constructor to rebuild instances. equals and hashCode both cover all seventeen properties,
 * while the extra getters derive display flags and text from the stored fields.
 */
package com.netease.gl.servicefeed.feed.model

import android.os.Parcel
import android.os.Parcelable
import com.netease.xcrash.Util
import java.util.Locale

data class SquareRankingInfo(
    val banner: String?,
    val createTime: Long,
    val id: String?,
    val rankingType: String?,
    val showApp: Boolean,
    val showHot: Boolean,
    val squareId: String?,
    val styleType: String?,
    val title: String?,
    var logo: String?,
    var createType: String?,
    val groupId: String?,
    val groupName: String?,
    val rankingItems: List<SquareRankingItemInfo>?,
    val gameFriends: List<GameFriendsForRankingInfo>?,
    val tagType: String?,
    val participantCount: Long
) : Parcelable {

    /**
     * Reads the fields back in exactly the order writeToParcel writes them; a nonzero byte becomes
     * true, and the two lists are rebuilt through their item types' creators, so a change in order
     * on either side shifts every later field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.createTypedArrayList(SquareRankingItemInfo),
        parcel.createTypedArrayList(GameFriendsForRankingInfo),
        parcel.readString(),
        parcel.readLong()
    )

    /**
     * A null list goes through writeTypedList as a null marker, which createTypedArrayList turns
     * back into null, so null and empty lists survive the round trip separately.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(banner)
        parcel.writeLong(createTime)
        parcel.writeString(id)
        parcel.writeString(rankingType)
        // Booleans travel as the bytes 1 and 0, matching the nonzero test in the Parcel
        // constructor.
        parcel.writeByte(if (showApp) 1 else 0)
        parcel.writeByte(if (showHot) 1 else 0)
        parcel.writeString(squareId)
        parcel.writeString(styleType)
        parcel.writeString(title)
        parcel.writeString(logo)
        parcel.writeString(createType)
        parcel.writeString(groupId)
        parcel.writeString(groupName)
        parcel.writeTypedList(rankingItems)
        parcel.writeTypedList(gameFriends)
        parcel.writeString(tagType)
        parcel.writeLong(participantCount)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The == comparison is null-safe, so a null createType causes no exception here.
     */
    val isUserCreate: Boolean
        get() {
            return Util.d("") == createType
        }

    val isOfficialTag: Boolean
        get() = Util.d("") == tagType

    /**
     * Folds each property in declaration order with the factor 31, using 0 for nulls; logo and
     * createType are var, so changing them changes the hash of an object already used as a set
     * element or map key.
     */
    override fun hashCode(): Int {
        var result = banner?.hashCode() ?: 0
        result = result * 31 + createTime.hashCode()
        result = result * 31 + (id?.hashCode() ?: 0)
        result = result * 31 + (rankingType?.hashCode() ?: 0)
        result = result * 31 + showApp.hashCode()
        result = result * 31 + showHot.hashCode()
        result = result * 31 + (squareId?.hashCode() ?: 0)
        result = result * 31 + (styleType?.hashCode() ?: 0)
        result = result * 31 + (title?.hashCode() ?: 0)
        result = result * 31 + (logo?.hashCode() ?: 0)
        result = result * 31 + (createType?.hashCode() ?: 0)
        result = result * 31 + (groupId?.hashCode() ?: 0)
        result = result * 31 + (groupName?.hashCode() ?: 0)
        result = result * 31 + (rankingItems?.hashCode() ?: 0)
        result = result * 31 + (gameFriends?.hashCode() ?: 0)
        result = result * 31 + (tagType?.hashCode() ?: 0)
        result = result * 31 + participantCount.hashCode()
        return result
    }

    /**
     * Null when gameFriends is null or empty, or when the first friend has no icon.
     */
    val gameFriendIcon: String?
        get() = gameFriends?.firstOrNull()?.icon

    /**
     * False for both a null and an empty friend list.
     */
    val isGameFriendTag: Boolean
        get() = !gameFriends.isNullOrEmpty()

    /**
     * Zero and negative counts both give false.
     */
    val isParticipantCountTag: Boolean
        get() = participantCount > 0

    // Counts of 10000 and more are shown in units of ten thousand
    val participantCountString: String
        get() = if (participantCount < 10000) {
            // For example, 9999 is shown as "9999", and negative counts also take this branch.
            participantCount.toString()
        } else {
            // For 25000 the format receives 2.5f; Locale.ROOT keeps the decimal separator the same
            // on every device locale.
            String.format(Locale.ROOT, Util.d(""), participantCount / 10000.0f) + ""
        }


    /**
     * Lists are equal only when they match element by element in order.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SquareRankingInfo) return false
        return banner == other.banner && createTime == other.createTime && id == other.id &&
            rankingType == other.rankingType && showApp == other.showApp && showHot == other.showHot &&
            squareId == other.squareId && styleType == other.styleType && title == other.title &&
            logo == other.logo && createType == other.createType && groupId == other.groupId &&
            groupName == other.groupName && rankingItems == other.rankingItems &&
            gameFriends == other.gameFriends && tagType == other.tagType &&
            participantCount == other.participantCount
    }

    /**
     * Android looks up this CREATOR to rebuild instances; newArray returns an array filled with
     * nulls.
     */
    companion object CREATOR : Parcelable.Creator<SquareRankingInfo> {
        override fun createFromParcel(parcel: Parcel): SquareRankingInfo {
            return SquareRankingInfo(parcel)
        }

        override fun newArray(size: Int): Array<SquareRankingInfo?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Joins a label from Util.d before each property, in declaration order, and ends with ")";
     * lists print through their own toString.
     */
    override fun toString(): String {
        return Util.d("") + banner + Util.d("") + createTime + Util.d("") + id + Util.d("") + rankingType +
            Util.d("") + showApp + Util.d("") + showHot + Util.d("") + squareId + Util.d("") + styleType +
            Util.d("") + title + Util.d("") + logo + Util.d("") + createType + Util.d("") + groupId +
            Util.d("") + groupName + Util.d("") + rankingItems + Util.d("") + gameFriends +
            Util.d("") + tagType + Util.d("") + participantCount + ")"
    }
}
