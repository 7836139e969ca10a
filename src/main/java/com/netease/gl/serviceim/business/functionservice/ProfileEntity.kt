/*
 * Holds one profile setting record that Gson fills from JSON through its SerializedName keys and
 * that moves between Android components as a Parcelable or Serializable. Writing to a Parcel and
 * reading from one mirror each other field by field, and equality looks only at id. The option's
 * on/off state is kept as a string in value: getOptionOn reads it and setChecked writes it. Most
 * members first ask PatchProxy and return the proxy result when isSupported is true.
 */
package com.netease.gl.serviceim.business.functionservice

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.xcrash.Util
import java.io.Serializable

class ProfileEntity() : Serializable, Parcelable {

    @SerializedName("id")
    var id: String? = null

    /**
     * name has no SerializedName, so Gson matches it by the field name itself.
     */
    var name: String? = null

    @SerializedName("targetId")
    var targetId: String? = null

    @SerializedName("uid")
    var uid: String? = null

    @SerializedName("msgType")
    var msgType: String? = null

    @SerializedName("userProfileType")
    var userProfileType: String? = null

    @SerializedName("value")
    var value: String? = null

    /**
     * The three timestamps stay 0 when the no-argument constructor is used and nothing sets them.
     */
    @SerializedName("createTime")
    var createTime: Long = 0

    @SerializedName("deleteTime")
    var deleteTime: Long = 0

    @SerializedName("updateTime")
    var updateTime: Long = 0

    companion object CREATOR : Parcelable.Creator<ProfileEntity> {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * The list token is built once and reused, so callers that parse lists of ProfileEntity
         * don't create a new anonymous TypeToken subclass on every call.
         */
        private val LIST_TYPE_TOKEN_VALUE: TypeToken<List<ProfileEntity>> =
                object : TypeToken<List<ProfileEntity>>() {}
        /**
         * Returns the cached token unless the proxy supplies a different one.
         */
        val LIST_TYPE_TOKEN: TypeToken<List<ProfileEntity>> get() = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 113532,
                arrayOf<Class<*>>(), TypeToken::class.java).run { if (isSupported) this.result as TypeToken<List<ProfileEntity>> else LIST_TYPE_TOKEN_VALUE }

        override fun createFromParcel(parcel: Parcel): ProfileEntity {
            return PatchProxy.proxy(arrayOf<Any>(parcel), this, changeQuickRedirect, false, 113533,
                    arrayOf<Class<*>>(Parcel::class.java), ProfileEntity::class.java).run { if (isSupported) this.result as ProfileEntity else ProfileEntity(parcel) }
        }

        override fun newArray(size: Int): Array<ProfileEntity?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads three longs and then seven strings in exactly the order writeToParcel writes them;
     * changing the order on one side only would shift every later field.
     */
    constructor(parcel: Parcel) : this() {
        createTime = parcel.readLong()
        deleteTime = parcel.readLong()
        updateTime = parcel.readLong()
        id = parcel.readString()
        msgType = parcel.readString()
        targetId = parcel.readString()
        uid = parcel.readString()
        userProfileType = parcel.readString()
        value = parcel.readString()
        name = parcel.readString()
    }

    /**
     * Two entities are equal when both ids are null or both ids match; name, value, the timestamps
     * and all other fields are ignored.
     */
    override fun equals(other: Any?): Boolean {
        return PatchProxy.proxy(arrayOf<Any?>(other), this, changeQuickRedirect, false, 113530,
                arrayOf<Class<*>>(Any::class.java), Boolean::class.javaPrimitiveType).run { if (isSupported) this.result as Boolean else {
            if (other is ProfileEntity) {
                val id = other.id
                if (id == null) {
                    this@ProfileEntity.id == null
                } else {
                    id == this@ProfileEntity.id
                }
            } else {
                false
            }
        }
        }

    }

    /**
     * A null name is shown as an empty string.
     */
    fun getOptionName(): String {
        return name ?: ""
    }

    /**
     * The option counts as on only when value equals the string returned by Util.d.
     */
    fun getOptionOn(): Boolean {
        return PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 113529,
                arrayOf<Class<*>>(), Boolean::class.javaPrimitiveType).run { if (isSupported) this.result as Boolean else value == Util.d("") }

    }

    /**
     * Stores into value the Util.d result chosen by isChecked; value is the field that getOptionOn
     * compares.
     */
    fun setChecked(isChecked: Boolean) {
        this.value = if (isChecked) Util.d("") else Util.d("")
    }

    override fun describeContents(): Int = 0

    /**
     * When the proxy reports isSupported, nothing is written to the parcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (!PatchProxy.proxy(arrayOf<Any>(parcel, flags), this, changeQuickRedirect, false, 113531,
                arrayOf<Class<*>?>(Parcel::class.java, Int::class.javaPrimitiveType), Void::class.javaPrimitiveType).isSupported) {
            parcel.writeLong(createTime)
            parcel.writeLong(deleteTime)
            parcel.writeLong(updateTime)
            parcel.writeString(id)
            parcel.writeString(msgType)
            parcel.writeString(targetId)
            parcel.writeString(uid)
            parcel.writeString(userProfileType)
            parcel.writeString(value)
            parcel.writeString(name)
        }
    }
}
