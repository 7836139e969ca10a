/*
 * Holds one generated AI image record: its ids, image URL, template ids and timestamps. It
 * round-trips through an Android Parcel. writeToParcel and CREATOR must handle the same eleven
 * fields in the same order and with the same types, or values shift into the wrong fields.
 * LIST_TYPE_TOKEN serves Gson list parsing, and getDayTimestampFromGenerateTime reduces the
 * generation time to its day.
 */
package com.netease.gl.servicefeed.feed.model.ai

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.reflect.TypeToken
import com.netease.xcrash.Util
import java.util.Calendar

data class UserAiImage(
    val axTaskId: String? = null,
    val createTime: Long = 0L,
    val deleteTime: Long = 0,
    val generateTime: Long = 0L,
    val id: String? = null,
    val imageUrl: String? = null,//图片地址
    val uid: String? = null,//用户id
    val updateTime: Long = 0,//最后更新时间

    val userTaskId: String? = null,//用户-任务id
    val templateId:String? = null,
    val subTemplateId:String? = null//使用的模板
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UserAiImage> {
            // Reads in exactly the order writeToParcel writes: a string, three longs, three
            // strings, a long, then three strings.
            override fun createFromParcel(parcel: Parcel) = UserAiImage(
                parcel.readString(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )

            override fun newArray(size: Int): Array<UserAiImage?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Gives Gson the List<UserAiImage> type so it can parse a JSON array of records.
         */
        val LIST_TYPE_TOKEN = object : TypeToken<List<UserAiImage>>() {}
    }

    /**
     * A generateTime of 0 counts as unset and returns 0. Any other value is cut back to midnight
     * of the same day in the default time zone. For example, 15:30:12.500 on some day becomes
     * 00:00:00.000 of that day.
     */
    fun getDayTimestampFromGenerateTime(): Long = if (generateTime == 0L) {
        0L
    } else {
        Calendar.getInstance().apply {
            timeInMillis = generateTime
            // 只取年月日
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.timeInMillis
    }

    /**
     * Returns 0 because the parcel holds only strings and longs, with no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Puts each field after a Util.d result, in declaration order.
     */
    override fun toString(): String {
        return Util.d("") + axTaskId +
            Util.d("") + createTime +
            Util.d("") + deleteTime +
            Util.d("") + generateTime +
            Util.d("") + id +
            Util.d("") + imageUrl +
            Util.d("") + uid +
            Util.d("") + updateTime +
            Util.d("") + userTaskId +
            Util.d("") + templateId +
            Util.d("") + subTemplateId +
            ")"
    }

    /**
     * This order is the parcel layout: any new field must be added at the same position in
     * createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(axTaskId)
        dest.writeLong(createTime)
        dest.writeLong(deleteTime)
        dest.writeLong(generateTime)
        dest.writeString(id)
        dest.writeString(imageUrl)
        dest.writeString(uid)
        dest.writeLong(updateTime)
        dest.writeString(userTaskId)
        dest.writeString(templateId)
        dest.writeString(subTemplateId)
    }

}
