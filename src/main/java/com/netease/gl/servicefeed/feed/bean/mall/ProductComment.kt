/*
 * Holds one user comment from a product's details so it can be used as a feed item and sent
 * through an Android Parcel. A list can match items by type and id with isIdSame, check whether
 * any shown field changed with isContentSame, and copy a newer item's fields in place with
 * replace. The Parcel constructor must read fields in exactly the order writeToParcel writes them.
 */
package com.netease.gl.servicefeed.feed.bean.mall

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed

/**
 * Description: 商品详情中的用户评论
 */
class ProductComment(
    var id: String = "",
    var uid: String = "",
    var content: String = "",//评论内容
    var nick: String = "",//用户昵称
    var icon: String = "",//用户头像
    var star: Int = 0,//评分
    var like: Long = 0,//点赞数
    var likeCnt: Long = 0,//点赞人数
    var createTime: Long = 0//创建时间
) : Parcelable, IFeed {
    /**
     * A fixed type code. getViewType returns the same value, so every comment shares one view
     * type.
     */
    override fun getType(): Int {
        return 19722
    }

    override fun getViewType(): Int {
        return type
    }

    override fun isContentSame(feed: IFeed?): Boolean {
        if (feed != null && feed is ProductComment) {
            // Compares every field, so any change, even a new like count, marks the content as
            // different. Anything that is not a ProductComment gives false.
            return TextUtils.equals(id, feed.id)
                    && TextUtils.equals(uid, feed.uid)
                    && TextUtils.equals(content, feed.content)
                    && like == feed.like
                    && likeCnt == feed.likeCnt
                    && star == feed.star
                    && createTime == feed.createTime
                    && icon == feed.icon
                    && nick == feed.nick
        }
        return false
    }

    override fun isIdSame(feed: IFeed?): Boolean {
        if (feed != null && feed is ProductComment) {
            // Both sides are ProductComment here, so their view types always match and the result
            // rests on id alone.
            if (viewType != feed.viewType) {
                return false
            } else {
                return TextUtils.equals(id, feed.id)
            }
        }
        return false
    }

    override fun replace(feed: IFeed?) {
        if (feed != null && feed is ProductComment) {
            // Copies all nine fields, so this instance stays in place but now equals feed. After
            // this, isContentSame(feed) returns true.
            this.id = feed.id
            this.like = feed.like
            this.content = feed.content
            this.star = feed.star
            this.likeCnt = feed.likeCnt
            this.createTime = feed.createTime
            this.uid = feed.uid
            this.nick = feed.nick
            this.icon = feed.icon
        }
    }

    /**
     * Reads five strings, then star as an Int, then like, likeCnt and createTime as Longs. A null
     * string becomes empty.
     */
    constructor(source: Parcel) : this(
        source.readString() ?: "",
        source.readString() ?: "",
        source.readString() ?: "",
        source.readString() ?: "",
        source.readString() ?: "",
        source.readInt(),
        source.readLong(),
        source.readLong(),
        source.readLong()
        )

    override fun describeContents() = 0

    /**
     * Write order must stay in step with the Parcel constructor. Swapping two writes of the same
     * kind would silently swap the values.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeString(uid)
        writeString(content)
        writeString(nick)
        writeString(icon)
        writeInt(star)
        writeLong(like)
        writeLong(likeCnt)
        writeLong(createTime)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductComment> = object : Parcelable.Creator<ProductComment> {
            override fun createFromParcel(source: Parcel): ProductComment = ProductComment(source)
            override fun newArray(size: Int): Array<ProductComment?> = arrayOfNulls(size)
        }
    }
}
