/*
 * Holds a wallet account's identity, linked payment-account details, balances and status, and
 * passes them between Android components as a Parcelable. writeToParcel writes the fourteen fields
 * in a fixed order, and the Parcel constructor reads them back in that same order, so the two
 * lists must always change together. The five balance and status setters, writeToParcel and
 * createFromParcel first call PatchProxy with the shared companion changeQuickRedirect. When a
 * loaded patch reports isSupported, its handling replaces the built-in body.
 */
package com.netease.gl.servicewallet.entity

import android.os.Parcel
import android.os.Parcelable
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.xcrash.Util

/**
 * The five non-null String parameters only seed the patchable properties declared below, while the
 * other parameters become plain var properties directly; the balances are kept as strings, not
 * numbers.
 */
class WalletAccount(
    var account: String?,
    var alipayAvatar: String?,
    var alipayNickName: String?,
    var alipayUserId: String?,
    availableBalance: String,
    var maskCertName: String?,
    var nick: String?,
    status: String,
    var statusReason: String?,
    totalBalance: String,
    var uid: String?,
    unconfirmedBalance: String,
    var updateTime: Long,
    withdrawMinBalance: String
) : Parcelable {
    /**
     * The new value is stored only when no patch supports the call; otherwise the patch handles it
     * and the old value stays. The same rule applies to status, totalBalance, unconfirmedBalance
     * and withdrawMinBalance.
     */
    var availableBalance: String = availableBalance
        set(value) {
            if (!PatchProxy.proxy(arrayOf<Any?>(value), this, changeQuickRedirect, false, 125543, arrayOf<Class<*>>(String::class.java), Void.TYPE).isSupported) {
                field = value
            }
        }

    var status: String = status
        set(value) {
            if (!PatchProxy.proxy(arrayOf<Any?>(value), this, changeQuickRedirect, false, 125544, arrayOf<Class<*>>(String::class.java), Void.TYPE).isSupported) {
                field = value
            }
        }

    var totalBalance: String = totalBalance
        set(value) {
            if (!PatchProxy.proxy(arrayOf<Any?>(value), this, changeQuickRedirect, false, 125545, arrayOf<Class<*>>(String::class.java), Void.TYPE).isSupported) {
                field = value
            }
        }

    var unconfirmedBalance: String = unconfirmedBalance
        set(value) {
            if (!PatchProxy.proxy(arrayOf<Any?>(value), this, changeQuickRedirect, false, 125546, arrayOf<Class<*>>(String::class.java), Void.TYPE).isSupported) {
                field = value
            }
        }

    var withdrawMinBalance: String = withdrawMinBalance
        set(value) {
            if (!PatchProxy.proxy(arrayOf<Any?>(value), this, changeQuickRedirect, false, 125547, arrayOf<Class<*>>(String::class.java), Void.TYPE).isSupported) {
                field = value
            }
        }

    /**
     * Reads must follow writeToParcel's order exactly, since one shifted read would misplace every
     * later field. A null read for a non-null String property falls back to a default (an empty
     * literal for availableBalance, a Util.d result for the other four), so those properties never
     * hold null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString() ?: "",
        parcel.readString(),
        parcel.readString(),
        parcel.readString() ?: Util.d(""),
        parcel.readString(),
        parcel.readString() ?: Util.d(""),
        parcel.readString(),
        parcel.readString() ?: Util.d(""),
        parcel.readLong(),
        parcel.readString() ?: Util.d("")
    )

    /**
     * A supported patch skips every write below. updateTime is the only long, so its readLong in
     * the Parcel constructor must stay at the same thirteenth position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (!PatchProxy.proxy(arrayOf<Any?>(parcel, Integer(flags)), this, changeQuickRedirect, false, 125548, arrayOf<Class<*>>(Parcel::class.java, Integer.TYPE), Void.TYPE).isSupported) {
            parcel.writeString(account)
            parcel.writeString(alipayAvatar)
            parcel.writeString(alipayNickName)
            parcel.writeString(alipayUserId)
            parcel.writeString(availableBalance)
            parcel.writeString(maskCertName)
            parcel.writeString(nick)
            parcel.writeString(status)
            parcel.writeString(statusReason)
            parcel.writeString(totalBalance)
            parcel.writeString(uid)
            parcel.writeString(unconfirmedBalance)
            parcel.writeLong(updateTime)
            parcel.writeString(withdrawMinBalance)
        }
    }

    /**
     * No field holds a file descriptor, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Parcelable
     * unmarshalling looks up.
     */
    companion object CREATOR : Parcelable.Creator<WalletAccount> {
        // Robust hot-patch redirect, assigned when a patch is loaded
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * A supported patch supplies the instance; otherwise the Parcel constructor rebuilds it
         * field by field.
         */
        override fun createFromParcel(parcel: Parcel): WalletAccount {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(parcel), this, changeQuickRedirect, false, 125549, arrayOf<Class<*>>(Parcel::class.java), WalletAccount::class.java)
            return if (result.isSupported) result.result as WalletAccount else WalletAccount(parcel)
        }

        /**
         * Entries start as null for the caller to fill.
         */
        override fun newArray(size: Int): Array<WalletAccount?> {
            return arrayOfNulls(size)
        }
    }
}
