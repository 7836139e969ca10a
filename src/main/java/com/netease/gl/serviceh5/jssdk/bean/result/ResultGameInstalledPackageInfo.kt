/*
 * Gson and Serializable model reporting which installed game packages were found. It holds a
 * packageList of PackageInfo entries plus summary flags across them. Every field is a nullable
 * var, so a key missing from the JSON stays null instead of reading as false.
 */
package com.netease.gl.serviceh5.jssdk.bean.result

import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.netease.gl.serviceh5.jssdk.bean.Result
import java.io.Serializable

class ResultGameInstalledPackageInfo : Serializable {

    @SerializedName("packageList")
    var packageList: List<PackageInfo>? = null

    @SerializedName("hasOfficialPackage")
    var hasOfficialPackage: Boolean? = null

    @SerializedName("hasLatestOfficialPackage")
    var hasLatestOfficialPackage: Boolean? = null

    @SerializedName("hasGodlikeCpsPackage")
    var hasGodlikeCpsPackage: Boolean? = null

    @SerializedName("hasLatestGodlikeCpsPackage")
    var hasLatestGodlikeCpsPackage: Boolean? = null

    @SerializedName("hasChannelPackage")
    var hasChannelPackage: Boolean? = null


    companion object {
        @JvmField
        val RESULT_TYPE_TOKEN = object : TypeToken<Result<ResultGameInstalledPackageInfo>>() {}
    }

    /**
     * Also implements Serializable, since Java serialization of the parent includes this list.
     */
    class PackageInfo : Serializable {

        @SerializedName("name")
        var name: String? = null

        @SerializedName("isOfficialPackage")
        var isOfficialPackage: Boolean? = null

        @SerializedName("isGodlikeCpsPackage")
        var isGodlikeCpsPackage: Boolean? = null

        @SerializedName("isChannelPackage")
        var isChannelPackage: Boolean? = null

        @SerializedName("channelId")
        var channelId: String? = null

        @SerializedName("latestVersion")
        var latestVersion: String? = null

        /**
         * Versions and version codes are kept as strings, so comparing them is textual unless
         * callers convert them.
         */
        @SerializedName("latestVersionCode")
        var latestVersionCode: String? = null

        @SerializedName("version")
        var version: String? = null

        @SerializedName("versionCode")
        var versionCode: String? = null

        @SerializedName("isLatest")
        var isLatest: Boolean? = null

    }

}
