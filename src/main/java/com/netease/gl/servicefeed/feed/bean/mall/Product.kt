/*
 * Holds one store product and lets it travel three ways: as an Android Parcel, through Java
 * serialization, and as an IFeed item in a feed list. The Parcel constructor and writeToParcel
 * must handle the fields in the same order, or every later read shifts. The IFeed methods match
 * items by id, compare a handful of visible fields for changes, and update an existing instance in
 * place from a newer one.
 */
package com.netease.gl.servicefeed.feed.bean.mall

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.google.gson.reflect.TypeToken
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed
import com.netease.gl.servicefeed.feed.model.Media
import com.netease.xcrash.Util
import java.io.Serializable

/**
 * Every field is mutable. bannerVideo has no default, so each caller must pass it, possibly as
 * null.
 */
data class Product(
    var storeId: String? = "",
    var id: String = "",
    var title: String = "",
    var subName: String = "",
    var price: Float = 0f,
    var currency: String = "",
    var bannerVideo: Media?,
    var bannerImages: MutableList<Media> = mutableListOf(),
    var buyLink: String = "",
    var commentCnt: Long = 0,
    var downloadCnt: Long = 0,
    var uid: String = "",
    var comments: List<ProductComment> = mutableListOf(),
    var feedIds: List<String> = mutableListOf(),
    var createTime: Long = 0,
    var star: Float = 0f,
    var syntheticImg: Media = Media(),
    var size: Long = 0,
    var description: ProductDescription? = null,
    var thumbnail: Media = Media(),
) : Parcelable, Serializable, IFeed {

    /**
     * Declared outside the constructor, so it is never written to the Parcel and is not part of
     * equals, hashCode or toString. A copy rebuilt from a Parcel starts with an empty list.
     */
    var evaluationList: MutableList<FeedEntity> = mutableListOf()

    /**
     * Reads fields in exactly the order writeToParcel writes them. A null string comes back as "",
     * so a null storeId becomes "" after a round trip. bannerVideo may stay null, but syntheticImg
     * and thumbnail fall back to a new Media.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readFloat(),
        parcel.readString() ?: "",
        parcel.readSerializable() as Media?,
        parcel.createTypedArrayList(Media.CREATOR) ?: mutableListOf(),
        parcel.readString() ?: "",
        parcel.readLong(),
        parcel.readLong(),
        parcel.readString() ?: "",
        parcel.createTypedArrayList(ProductComment.CREATOR) ?: mutableListOf(),
        parcel.createStringArrayList() ?: mutableListOf(),
        parcel.readLong(),
        parcel.readFloat(),
        (parcel.readSerializable() ?: Media()) as Media,
        parcel.readLong(),
        parcel.readParcelable(ProductDescription::class.java.classLoader),
        (parcel.readSerializable() ?: Media()) as Media
    )

    companion object {
        // Gives Gson the generic List<Product> type, which a plain class literal cannot carry
        // because of type erasure.
        @JvmStatic
        val LIST_TYPE_TOKEN: TypeToken<List<Product>> = object : TypeToken<List<Product>>() {}

        @JvmField
        val CREATOR = object : Parcelable.Creator<Product> {
            public override fun createFromParcel(parcel: Parcel): Product {
                return Product(parcel)
            }

            public override fun newArray(size: Int): Array<Product?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * True only when currency matches the string from Util.d(""). TextUtils.equals also counts two
     * nulls as equal.
     */
    fun isDiamond(): Boolean {
        return TextUtils.equals(
            currency,
            Util.d("")
        )
    }

    public override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(storeId)
        dest.writeString(id)
        dest.writeString(title)
        dest.writeString(subName)
        dest.writeFloat(price)
        dest.writeString(currency)
        dest.writeSerializable(bannerVideo)
        dest.writeTypedList(bannerImages)
        dest.writeString(buyLink)
        dest.writeLong(commentCnt)
        dest.writeLong(downloadCnt)
        dest.writeString(uid)
        dest.writeTypedList(comments)
        dest.writeStringList(feedIds)
        dest.writeLong(createTime)
        dest.writeFloat(star)
        dest.writeSerializable(syntheticImg)
        dest.writeLong(size)
        // Written with flags 0, and read back with ProductDescription's class loader.
        dest.writeParcelable(description, 0)
        dest.writeSerializable(thumbnail)
    }

    public override fun describeContents(): Int {
        return 0
    }

    /**
     * getViewType and getType return the same constant.
     */
    public override fun getViewType(): Int {
        return 19721
    }

    public override fun getType(): Int {
        return 19721
    }

    // First banner image, else the banner video's cover, else empty.
    fun getMediaCover(): String {
        if (bannerImages.isNotEmpty()) {
            return bannerImages.first().url
        }
        val video = bannerVideo
        return if (video != null) video.getAppendCover() else ""
    }

    fun getThumbnailUrl(): String {
        val thumb = thumbnail
        return if (thumb != null) thumb.url else ""
    }

    /**
     * The smart cast makes newData a Product, so this calls the replace(Product) overload below
     * rather than itself. Any other IFeed type is ignored.
     */
    public override fun replace(newData: IFeed) {
        if (newData is Product) {
            replace(newData)
        }
    }

    /**
     * Identity rests on id alone, so two products with the same id but different content still
     * match here.
     */
    public override fun isIdSame(newData: IFeed): Boolean {
        return if (newData is Product) {
            TextUtils.equals(id, newData.id)
        } else false
    }

    /**
     * Only title, subName, price, currency and downloadCnt are compared. A change limited to, for
     * example, comments or bannerImages reports the content as unchanged.
     */
    public override fun isContentSame(newData: IFeed): Boolean {
        return if (newData is Product) {
            TextUtils.equals(title, newData.title) && TextUtils.equals(subName, newData.subName) && price == newData.price && TextUtils.equals(currency, newData.currency) && downloadCnt == newData.downloadCnt
        } else false
    }

    /**
     * Joins a label from Util.d with each constructor field. evaluationList is left out.
     */
    public override fun toString(): String {
        return Util.d("") + storeId + Util.d("") + id + Util.d("") + title + Util.d("") + subName + Util.d("") + price + Util.d("") + currency + Util.d("") + bannerVideo + Util.d("") + bannerImages + Util.d("") + buyLink + Util.d("") + commentCnt + Util.d("") + downloadCnt + Util.d("") + uid + Util.d("") + comments + Util.d("") + feedIds + Util.d("") + createTime + Util.d("") + star + Util.d("") + syntheticImg + Util.d("") + size + Util.d("") + description + Util.d("") + thumbnail + ")"
    }

    /**
     * Folds every constructor field in with the factor 31, covering the same fields equals checks,
     * so equal objects hash alike. A null storeId or description contributes 0.
     */
    public override fun hashCode(): Int {
        var result = storeId.hashCode()
        result = 31 * result + id.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + subName.hashCode()
        result = 31 * result + price.hashCode()
        result = 31 * result + currency.hashCode()
        result = 31 * result + (bannerVideo?.hashCode() ?: 0)
        result = 31 * result + bannerImages.hashCode()
        result = 31 * result + buyLink.hashCode()
        result = 31 * result + commentCnt.hashCode()
        result = 31 * result + downloadCnt.hashCode()
        result = 31 * result + uid.hashCode()
        result = 31 * result + comments.hashCode()
        result = 31 * result + feedIds.hashCode()
        result = 31 * result + createTime.hashCode()
        result = 31 * result + star.hashCode()
        result = 31 * result + syntheticImg.hashCode()
        result = 31 * result + size.hashCode()
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + thumbnail.hashCode()
        return result
    }

    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Product) return false
        if (storeId != other.storeId) return false
        if (id != other.id) return false
        if (title != other.title) return false
        if (subName != other.subName) return false
        // compareTo is used instead of == so the result agrees with Float.hashCode: NaN equals
        // NaN, while 0f and -0f count as different.
        if (price.compareTo(other.price) != 0) return false
        if (currency != other.currency) return false
        if (bannerVideo != other.bannerVideo) return false
        if (bannerImages != other.bannerImages) return false
        if (buyLink != other.buyLink) return false
        if (commentCnt != other.commentCnt) return false
        if (downloadCnt != other.downloadCnt) return false
        if (uid != other.uid) return false
        if (comments != other.comments) return false
        if (feedIds != other.feedIds) return false
        if (createTime != other.createTime) return false
        if (star.compareTo(other.star) != 0) return false
        if (syntheticImg != other.syntheticImg) return false
        if (size != other.size) return false
        if (description != other.description) return false
        if (thumbnail != other.thumbnail) return false
        return true
    }

    /**
     * Copies only title, price, downloadCnt and thumbnail. id, subName, currency and every other
     * field keep their current values.
     */
    fun replace(obj: Product) {
        title = obj.title
        price = obj.price
        downloadCnt = obj.downloadCnt
        thumbnail = obj.thumbnail
    }
}
