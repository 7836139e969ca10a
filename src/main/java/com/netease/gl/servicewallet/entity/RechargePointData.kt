/*
 * Holds one first-recharge tier: an account (urs), an amount and optional server-supplied
 * first-login and first-charge flags. It can pass between components through Java serialization or
 * Parcelable. The parcel constructor reads fields in the same order that writeToParcel writes
 * them, and CREATOR rebuilds instances through that constructor.
 */
package com.netease.gl.servicewallet.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.netease.xcrash.Util
import java.io.Serializable

/**
 * 首冲的档位数据
 */
data class RechargePointData(
    @field:SerializedName("urs")
    var urs: String,

    @field:SerializedName("amount")
    val amount: Int,

    /**
     * 由服务端辅助确定的首登信息{为null意味着服务端没有提供, 此时端上需要自行代做处理}
     */
    @field:SerializedName("firstLogin")
    var firstLogin: Boolean? = null,

    /**
     * 由服务端辅助确定的首冲信息{为null意味着服务端没有提供, 此时端上需要自行代做处理}
     */
    @field:SerializedName("firstCharge")
    var firstCharge: Boolean? = null
) : Serializable, Parcelable {

    /**
     * Reads must mirror writeToParcel: string, amount, then the two flags as ints where only 1
     * gives true; a missing string becomes empty.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readInt() == 1,
        parcel.readInt() == 1
    )

    /**
     * Equality is identity only, so two instances with identical fields are unequal.
     */
    override fun equals(other: Any?) = (this === other)

    /**
     * Combines fields with multiplier 31, null flags counting 0; with urs hash h, amount 6 and
     * both flags null the result is 29791h + 5766.
     */
    override fun hashCode() : Int {
        var result = urs.hashCode()
        result = 31 * result + amount
        result = 31 * result + (firstLogin?.hashCode() ?: 0)
        result = 31 * result + (firstCharge?.hashCode() ?: 0)
        return result
    }

    /**
     * A null flag means the server gave no answer, and it is then treated as true.
     */
    fun isFirstLoginCompat(): Boolean {
        return firstLogin ?: true
    }

    fun isFirstRechargeCompat(): Boolean {
        return firstCharge ?: true
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(urs)
        dest.writeInt(amount)
        dest.writeInt(if (firstLogin == true) 1 else 0)
        dest.writeInt(if (firstCharge == true) 1 else 0)
    }

    override fun toString(): String {
        return "${Util.d("")}$urs${Util.d("")}$amount${Util.d("")}$firstLogin${Util.d("")}$firstCharge)"
    }

    companion object CREATOR: Parcelable.Creator<RechargePointData> {
        override fun createFromParcel(parcel: Parcel): RechargePointData {
            return RechargePointData(parcel)
        }

        override fun newArray(size: Int): Array<RechargePointData?> {
            return arrayOfNulls(size)
        }
    }

}
