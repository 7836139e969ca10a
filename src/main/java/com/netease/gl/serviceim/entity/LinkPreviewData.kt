/*
 * Immutable link preview record whose JSON keys are fixed by SerializedName. hashCode, equals and
 * toString are written out so each can be redirected through PatchProxy before its normal logic
 * runs. hashCode and equals use the same five properties, which keeps equal objects at equal
 * hashes.
 */
package com.netease.gl.serviceim.entity

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.xcrash.Util

data class LinkPreviewData(
  @SerializedName(value = "url")
  val url: String,
  @SerializedName(value = "title")
  val title: String?,
  @SerializedName(value = "description")
  val description: String?,
  @SerializedName(value = "faviconUrl")
  val faviconUrl: String?,
  @SerializedName(value = "isWhiteList")
  val isWhiteList: Boolean
) {
  public override fun hashCode(): Int {
    val proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, 
        changeQuickRedirect, false, 114249, arrayOf<Class<*>>(), Integer.TYPE)
    if (proxyResult.isSupported) {
      return proxyResult.result as Int
    } else {
    // Each step multiplies by 31 and adds the next property's hash, using 0 for a null property.
    // For example, url hash 1, title hash 2, two null properties and isWhiteList false (Boolean
    // hash 1237) give 1*31+2=33, then 1023, then 31713, then 31713*31+1237=984340.
    var result: Int = url.hashCode()
    result = 31 * result + (title?.hashCode() ?: 0)
    result = 31 * result + (description?.hashCode() ?: 0)
    result = 31 * result + (faviconUrl?.hashCode() ?: 0)
    result = 31 * result + isWhiteList.hashCode()
    return result
    }
  }

  public override fun equals(other: Any?): Boolean {
    val proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(other), this, 
        changeQuickRedirect, false, 114250, arrayOf<Class<*>>(Any::class.java), java.lang.Boolean.TYPE)
    if (proxyResult.isSupported) {
    return (proxyResult.result as Boolean)
  }
    // Identity short-circuits to true; null or any non-LinkPreviewData argument gives false.
    if (this === other) return true
    if (other !is LinkPreviewData) return false

    // Nullable properties compare with ==, so two null titles, descriptions or favicon URLs count
    // as equal.
    return url == other.url
        && title == other.title
        && description == other.description
        && faviconUrl == other.faviconUrl
        && isWhiteList == other.isWhiteList
  }

  public override fun toString(): String {
    val proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, 
        changeQuickRedirect, false, 114248, arrayOf<Class<*>>(), String::class.java)
    if (proxyResult.isSupported) {
    return proxyResult.result as String
    } else {
      // Interleaves Util.d strings with each property in declaration order; a null property is
      // rendered as null by string concatenation.
      return Util.d("") + url + Util.d("") + title +
          Util.d("") + description + Util.d("") + faviconUrl +
          Util.d("") + isWhiteList + ""
    }
  }

  public companion object {
    // Robust hot-patch redirect
    @JvmField
    public var changeQuickRedirect: ChangeQuickRedirect? = null
  }
}
