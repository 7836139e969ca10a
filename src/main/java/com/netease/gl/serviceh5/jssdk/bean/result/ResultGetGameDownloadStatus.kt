/*
 * Models a game's download and update status as Gson reads it from JSON, with details of an
 * installed copy nested in InstalledInfo. Every field is nullable and starts as null, so keys
 * missing from the JSON stay null. Both classes are Serializable, so instances can pass through
 * Java serialization.
 */
package com.netease.gl.serviceh5.jssdk.bean.result

import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.netease.gl.serviceh5.jssdk.bean.Result

import java.io.Serializable

class ResultGetGameDownloadStatus: Serializable {

  @SerializedName("appKey")
  var appKey: String? = null

  @SerializedName("status")
  var status: String? = null

  @SerializedName("latestVersion")
  var latestVersion: String? = null

  @SerializedName("latestVersionCode")
  var latestVersionCode: String? = null

  @SerializedName("needUpdate")
  var needUpdate: Boolean? = null

  @SerializedName("updateType")
  var updateType: String? = null

  @SerializedName("updateUrl")
  var updateUrl: String? = null

  @SerializedName("installedInfo")
  var installedInfo: InstalledInfo? = null

  /**
   * Reads the JSON key spelled exactly downlodUrl, so renaming that key string would leave this
   * field unfilled.
   */
  @SerializedName("downlodUrl")
  var downlodUrl: String? = null

  @SerializedName("packageSize")
  var packageSize: Long? = null

  @SerializedName("updatePackageSize")
  var updatePackageSize: Long? = null

  class InstalledInfo: Serializable {

    @SerializedName("name")
    var name: String? = null

    @SerializedName("version")
    var version: String? = null

    @SerializedName("versionCode")
    var versionCode: String? = null

    @SerializedName("isLatestVersion")
    var isLatestVersion: Boolean? = null

    @SerializedName("isGodlikeCpsPackage")
    var isGodlikeCpsPackage: Boolean? = null

    @SerializedName("channelId")
    var channelId: String? = null
  }

  companion object {
    /**
     * JvmField exposes the token as a plain static field, so Java callers read it without going
     * through the Companion.
     */
    @JvmField
    val RESULT_TYPE_TOKEN: TypeToken<Result<ResultGetGameDownloadStatus>> = object : TypeToken<Result<ResultGetGameDownloadStatus>>() {}
  }
}
