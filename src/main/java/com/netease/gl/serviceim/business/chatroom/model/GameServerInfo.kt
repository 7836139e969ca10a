/*
 * Carries one game server's appKey, server, server name and guild id and name. Gson reads it from
 * JSON, and it can travel through a Parcel or Java serialization. writeToParcel and the Parcel
 * constructor must keep the same field order, and CREATOR rebuilds instances through that
 * constructor. Each Parcelable method first calls PatchProxy.proxy with the shared
 * changeQuickRedirect, and when the result reports isSupported, the redirected result replaces the
 * method's own body.
 */
package com.netease.gl.serviceim.business.chatroom.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.io.Serializable

class GameServerInfo(
    @SerializedName("appKey")
    var appKey: String?,

    @SerializedName("server")
    var server: String?,

    @SerializedName("serverName")
    var serverName: String?,

    @SerializedName("gameGuildId")
    var gameGuildId:String?,

    @SerializedName("gameGuildName")
    var gameGuildName: String?,
): Parcelable, Serializable {

    /**
     * Reads the five strings in the exact order writeToParcel writes them. readString returns null
     * where null was written, so null fields survive the round trip.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()) {
    }

    /**
     * 0 declares that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        val boxedFlags = flags
        val redirect = changeQuickRedirect
        val paramTypes = arrayOf<Class<*>?>(Parcel::class.java, Int::class.javaPrimitiveType!!)
        // When the proxy reports isSupported, the redirected code takes over and none of the five
        // writes below run.
        if (!PatchProxy.proxy(arrayOf<Any>(dest, boxedFlags), this, redirect, false, 113320, paramTypes, Void.TYPE).isSupported) {
            dest.writeString(appKey)
            dest.writeString(server)
            dest.writeString(serverName)
            dest.writeString(gameGuildId)
            dest.writeString(gameGuildName)
        }
    }

    /**
     * Android looks up the companion named CREATOR to rebuild instances. JvmField makes
     * changeQuickRedirect a plain static field that the patch code can set.
     */
    companion object CREATOR : Parcelable.Creator<GameServerInfo> {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun createFromParcel(parcel: Parcel): GameServerInfo {
            val redirect = changeQuickRedirect
            val paramTypes = arrayOf<Class<*>?>(Parcel::class.java)
            val result = PatchProxy.proxy(arrayOf<Any>(parcel), this, redirect, false, 113321, paramTypes, GameServerInfo::class.java)
            return if (result.isSupported) {
                result.result as GameServerInfo
            } else GameServerInfo(parcel)
        }

        /**
         * Without a redirect, this returns an array of size nulls for the framework to fill.
         */
        override fun newArray(size: Int): Array<GameServerInfo?> {
            val boxedSize = size
            val redirect = changeQuickRedirect
            val paramTypes = arrayOf<Class<*>?>(Int::class.javaPrimitiveType)
            val result = PatchProxy.proxy(arrayOf<Any>(boxedSize), this, redirect, false, 113323, paramTypes, Array<Any>::class.java)
            return if (result.isSupported) {
                result.result as Array<GameServerInfo?>
            } else arrayOfNulls(size)
        }
    }
}
