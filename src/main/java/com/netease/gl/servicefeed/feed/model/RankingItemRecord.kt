/*
 * Holds one ranking entry's counts, comment text and object identifiers, and passes it between
 * Android components through a Parcel or through Java serialization. The secondary constructor and
 * writeToParcel must handle the ten fields in the same order with matching read and write calls,
 * because a Parcel carries no field names. CREATOR is what the platform calls to rebuild an
 * instance from that stream. equals and hashCode both cover the same ten fields, so equal records
 * hash alike.
 */
package com.netease.gl.servicefeed.feed.model

import android.os.Parcel
import android.os.Parcelable
import com.netease.xcrash.Util
import java.io.Serializable

/**
 * 排行榜的的数据
 */
data class RankingItemRecord(
        val commentCount: Int?,
        val favCount: Int?,
        val guideCount: Int?,
        val hotComment: String?,
        val lastCommentFeedId: String?,
        val likeCount: Int?,
        val objectId: String?,
        val objectType: String?,
        val excellentCommentList : String?,
        val officialCommentList : List<String>?
) : Parcelable,Serializable {

    /**
     * Reads the fields back in exactly the order writeToParcel wrote them. readValue returns null
     * where writeValue stored a null, and the safe cast keeps that null instead of throwing, so a
     * missing count comes back as null rather than 0.
     */
    constructor(parcel: Parcel) : this(
            parcel.readValue(Int::class.java.classLoader) as? Int,
            parcel.readValue(Int::class.java.classLoader) as? Int,
            parcel.readValue(Int::class.java.classLoader) as? Int,
            parcel.readString(),
            parcel.readString(),
            parcel.readValue(Int::class.java.classLoader) as? Int,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.createStringArrayList()) {
    }

    /**
     * The Int? counts use writeValue because it writes a type tag that can express null, which
     * plain writeInt cannot. Moving any line here breaks the constructor above.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(commentCount)
        parcel.writeValue(favCount)
        parcel.writeValue(guideCount)
        parcel.writeString(hotComment)
        parcel.writeString(lastCommentFeedId)
        parcel.writeValue(likeCount)
        parcel.writeString(objectId)
        parcel.writeString(objectType)
        parcel.writeString(excellentCommentList)
        // A null list is written as a null marker that createStringArrayList reads back as null,
        // while an empty list comes back empty.
        parcel.writeStringList(officialCommentList)
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {

        // && binds tighter than ||, so this reads as identity, or same type with every field
        // equal. The is check also smart-casts other so its fields can be compared.
        return this === other || other is RankingItemRecord
                &&   commentCount == other.commentCount
                &&         favCount == other.favCount
                &&        guideCount == other.guideCount
                &&        hotComment == other.hotComment
                && lastCommentFeedId == other.lastCommentFeedId
                &&        likeCount == other.likeCount
                &&         objectId == other.objectId
                &&       objectType == other.objectType
                && excellentCommentList == other.excellentCommentList
                && officialCommentList == other.officialCommentList
    }

    override fun hashCode(): Int {

        // Folds the fields in declaration order as h = h * 31 + fieldHash, counting null as 0. An
        // Int's hash is its own value, so counts add their raw number. For example, commentCount 2
        // and favCount 3 give 2*31+3 = 65 after two steps. Int arithmetic wraps on overflow.
        return (commentCount ?: 0).hashCode()
                              .times(  31)
                              .plus(favCount ?: 0)
                              .times(     31)
                              .plus(guideCount ?: 0)
                              .times(         31)
                              .plus(hotComment?.hashCode() ?: 0)
                              .times(                31)
                              .plus(lastCommentFeedId?.hashCode() ?: 0)
                              .times(                         31)
                              .plus(    likeCount ?: 0)
                              .times(                          31)
                              .plus(  objectId?.hashCode() ?: 0)
                              .times(                           31)
                              .plus(objectType?.hashCode() ?: 0)
                              .times(                            31)
                              .plus(excellentCommentList?.hashCode() ?: 0)
                              .times(                            31)
                              .plus(officialCommentList?.hashCode() ?: 0)
    }

    /**
     * Builds the text by concatenation, putting a separator string from Util.d before each field
     * and closing with ")". Null fields print as "null".
     */
    override fun toString() = (Util.d("") + commentCount + Util.d("")
                                                            +         favCount + Util.d("")
                                                            +        guideCount + Util.d("")
                                                            +        hotComment + Util.d("")
                                                            + lastCommentFeedId + Util.d("")
                                                            +        likeCount + Util.d("")
                                                            +         objectId + Util.d("")
                                                            +       objectType + Util.d("")
                                                            + excellentCommentList + Util.d("")
                                                            + officialCommentList + ")")

    /**
     * Naming the companion CREATOR makes Kotlin expose it as the static CREATOR field that
     * Parcelable unmarshalling looks up.
     */
    companion object CREATOR : Parcelable.Creator<RankingItemRecord> {
        override fun createFromParcel(parcel: Parcel): RankingItemRecord {
            return RankingItemRecord(parcel)
        }

        override fun newArray(size: Int): Array<RankingItemRecord?> {
            return arrayOfNulls(size)
        }
    }
}
