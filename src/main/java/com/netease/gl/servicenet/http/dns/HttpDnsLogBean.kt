/*
 * Describes one HTTP DNS lookup record that Room stores in the "httpDns" table and that can also
 * be passed through an Android Parcel. Each overridden method first hands its arguments to
 * PatchProxy.proxy with the shared changeQuickRedirect; when the returned result reports
 * isSupported, that result is used and the local body is skipped. The parcel carries only isDnsIp,
 * isSuccess, error, ip and host, in that order. A bean rebuilt from a parcel therefore keeps id 0
 * and gets a timeStamp taken at the moment it is rebuilt.
 */
package com.netease.gl.servicenet.http.dns

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.xcrash.Util

@Entity(tableName = "httpDns")
class HttpDnsLogBean() : Parcelable {
    /**
     * With autoGenerate, Room treats 0 as "not yet assigned" and SQLite picks the row id on
     * insert, so a new bean can be inserted without setting this.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    var id: Int = 0

    @ColumnInfo(name = "isDnsIp")
    var isDnsIp: Boolean = false// 返回的ip是否是因为返回了dns原始ip

    /**
     * Defaults to the construction time in epoch milliseconds; the DAO query both filters and
     * sorts rows by this column.
     */
    @ColumnInfo(name = "timeStamp")
    var timeStamp: Long = System.currentTimeMillis()            // 时间戳

    @ColumnInfo(name = "isSuccess")
    var isSuccess: Boolean = false                              // 是否请求成功

    @ColumnInfo(name = "error")
    var error: String? = null                                   // 失败时错误内容

    @ColumnInfo(name = "ip")
    var ip: String? = null                                      // ip

    @ColumnInfo(name = "host")
    var host: String? = null                                    // 要请求的域名

    /**
     * Fields must be read in exactly the order writeToParcel writes them, so change both together;
     * any nonzero byte reads as true.
     */
    constructor(parcel: Parcel) : this() {
        isDnsIp = parcel.readByte() != 0.toByte()
        isSuccess = parcel.readByte() != 0.toByte()
        error = parcel.readString()
        ip = parcel.readString()
        host = parcel.readString()
    }

    override fun toString(): String {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 117277, arrayOf<Class<*>>(), String::class.java)
        return if (result.isSupported) {
            result.result as String
        } else (Util.d("") + isDnsIp + Util.d("") + timeStamp
                + Util.d("") + isSuccess + Util.d("") + error + Util.d("")
                + ip + Util.d("") + host + ")")
    }

    /**
     * Booleans are written as one byte each (1 or 0) before the three nullable strings; id and
     * timeStamp are not written.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val result = PatchProxy.proxy(arrayOf<Any>(parcel, flags), this, changeQuickRedirect, false, 117276, arrayOf<Class<*>>(Parcel::class.java, Integer.TYPE), Void.TYPE)
        if (!result.isSupported) {
            parcel.writeByte(if (isDnsIp) 1 else 0)
            parcel.writeByte(if (isSuccess) 1 else 0)
            parcel.writeString(error)
            parcel.writeString(ip)
            parcel.writeString(host)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR so that a static CREATOR field exists, which Parcel looks up
     * to rebuild the bean; its changeQuickRedirect is the field the instance methods also pass to
     * PatchProxy.
     */
    companion object CREATOR : Parcelable.Creator<HttpDnsLogBean> {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        private fun createBean(parcel: Parcel): HttpDnsLogBean {
            val result = PatchProxy.proxy(arrayOf<Any>(parcel), this, changeQuickRedirect, false, 117278, arrayOf<Class<*>>(Parcel::class.java), HttpDnsLogBean::class.java)
            return if (result.isSupported) {
                result.result as HttpDnsLogBean
            } else HttpDnsLogBean(parcel)
        }

        /**
         * Goes through two proxy checks, here and in createBean, so either level can supply the
         * bean before the parcel constructor runs.
         */
        override fun createFromParcel(parcel: Parcel): HttpDnsLogBean {
            val result = PatchProxy.proxy(arrayOf<Any>(parcel), this, changeQuickRedirect, false, 117279, arrayOf<Class<*>>(Parcel::class.java), Any::class.java)
            return if (result.isSupported) {
                result.result as HttpDnsLogBean
            } else createBean(parcel)
        }

        private fun createArray(size: Int): Array<HttpDnsLogBean?> {
            return arrayOfNulls<HttpDnsLogBean>(size)
        }

        /**
         * Without a proxy result, returns an array of the requested size filled with nulls.
         */
        override fun newArray(size: Int): Array<HttpDnsLogBean?> {
            val result = PatchProxy.proxy(arrayOf<Any>(size), this, changeQuickRedirect, false, 117280, arrayOf<Class<*>>(Integer.TYPE), Array<Any>::class.java)
            return if (result.isSupported) {
                result.result as Array<HttpDnsLogBean?>
            } else createArray(size)
        }
    }
}
