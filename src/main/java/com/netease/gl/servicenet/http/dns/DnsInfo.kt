/*
 * Records how one domain was resolved, by local DNS or HTTP DNS, with the IPs each returned and
 * the chosen IP, and carries this across Android Parcels. The Parcel constructor must read the
 * fields in the same order writeToParcel writes them.
 */
package com.netease.gl.servicenet.http.dns

import android.os.Parcel
import android.os.Parcelable
import com.netease.xcrash.Util

class DnsInfo(val domain: String) : Parcelable {
    var isHttpDns = false

    var localDnsIps: Array<String>? = emptyArray()
    var httpDnsIps: Array<String>? = emptyArray()

    var dnsIp: String? = null

    /**
     * A null domain read from the parcel becomes an empty string, while either IP array comes back
     * null if null was written.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: ""
    ) {
        // The flag travels as one byte, 1 for true and 0 for false.
        isHttpDns = parcel.readByte() != 0.toByte()
        localDnsIps = parcel.createStringArray()
        httpDnsIps = parcel.createStringArray()
        dnsIp = parcel.readString()
    }

    override fun toString(): String {
        return (Util.d("") + domain +
                Util.d("") + isHttpDns +
                Util.d("") + localDnsIps?.let { it.contentToString() } +
                Util.d("") + httpDnsIps?.let { it.contentToString() } +
                Util.d("") + dnsIp +
                ")")
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(domain)
        parcel.writeByte(if (isHttpDns) 1 else 0)
        parcel.writeStringArray(localDnsIps)
        parcel.writeStringArray(httpDnsIps)
        parcel.writeString(dnsIp)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The name CREATOR is what Android's Parcelable mechanism looks up to rebuild DnsInfo objects.
     */
    companion object CREATOR : Parcelable.Creator<DnsInfo> {
        override fun createFromParcel(parcel: Parcel): DnsInfo {
            return DnsInfo(parcel)
        }

        override fun newArray(size: Int): Array<DnsInfo?> {
            return arrayOfNulls(size)
        }
    }
}
