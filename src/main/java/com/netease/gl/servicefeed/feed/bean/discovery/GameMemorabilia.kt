/*
 * Models one memorabilia entry of a game as twelve nullable properties, each bound by Gson's
 * @SerializedName to a JSON key of the same name. toString, hashCode and equals each ask Robust's
 * PatchProxy first and return the patched result when isSupported holds. Otherwise they use all
 * twelve properties in declaration order, so every field affects equality and hashing. The shared
 * changeQuickRedirect in the companion is what the proxy calls receive.
 */
package com.netease.gl.servicefeed.feed.bean.discovery

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.xcrash.Util

data class GameMemorabilia(
        @SerializedName("id")
        var id: String?,
        @SerializedName("brief")
        var brief: String?,
        @SerializedName("color")
        var color: String?,
        @SerializedName("icon")
        var icon: String?,
        @SerializedName("link")
        var link: String?,
        @SerializedName("memorabiliaNodeType")
        var memorabiliaNodeType: String?,
        @SerializedName("squareId")
        var squareId: String?,
        @SerializedName("title")
        var title: String?,
        @SerializedName("subTitle")
        var subTitle: String?,
        @SerializedName("tag")
        var tag: String?,
        @SerializedName("isDefault")
        var isDefault: Boolean?,
        @SerializedName("weight")
        var weight: Int?
) {

    override fun toString(): String {
        val patchRedirect: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 103193,
                arrayOf<Class<*>>(), String::class.java)
        // The unpatched text lists the properties in declaration order, separated by Util.d output
        // and ended by a closing parenthesis.
        return if (patchRedirect.isSupported) patchRedirect.result as String else StringBuilder(Util.d("")).append(id).append(Util.d("")).append(brief).append(Util.d("")).append(color).append(Util.d("")).append(icon).append(Util.d("")).append(link).append(Util.d("")).append(memorabiliaNodeType).append(Util.d("")).append(squareId).append(Util.d("")).append(title).append(Util.d("")).append(subTitle).append(Util.d("")).append(tag).append(Util.d("")).append(isDefault).append(Util.d("")).append(weight).append(")").toString()
    }

    override fun hashCode(): Int {
        val patchRedirect: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 103194,
                arrayOf<Class<*>>(), Int::class.javaPrimitiveType)
        var result: Int
        val resultInt: Int
        if (patchRedirect.isSupported) {
            resultInt = patchRedirect.result as Int
        } else {
            // Each step multiplies by 31 and adds the next hash, with null counted as 0 and
            // overflow wrapping. With only weight = 5 set the result is 5, since an Int hashes to
            // its value. With only isDefault = true it is 1231 * 31 = 38161.
            result = id?.hashCode() ?: 0
            result = 31 * result + (brief?.hashCode() ?: 0)
            result = 31 * result + (color?.hashCode() ?: 0)
            result = 31 * result + (icon?.hashCode() ?: 0)
            result = 31 * result + (link?.hashCode() ?: 0)
            result = 31 * result + (memorabiliaNodeType?.hashCode() ?: 0)
            result = 31 * result + (squareId?.hashCode() ?: 0)
            result = 31 * result + (title?.hashCode() ?: 0)
            result = 31 * result + (subTitle?.hashCode() ?: 0)
            result = 31 * result + (tag?.hashCode() ?: 0)
            // Boolean hashes are 1231 for true and 1237 for false, so null (0), false and true all
            // give different contributions.
            result = 31 * result + (isDefault?.hashCode() ?: 0)
            result = 31 * result + (weight?.hashCode() ?: 0)
            resultInt = result
        }
        return resultInt
    }

    override fun equals(other: Any?): Boolean {
        // other is placed in the argument array so a patched equals receives the compared object.
        val patchRedirect: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(other), this, changeQuickRedirect, false, 103195,
                arrayOf<Class<*>>(Any::class.java), Boolean::class.javaPrimitiveType)
        return if (patchRedirect.isSupported) patchRedirect.result as Boolean
        else {
            if (this === other) return true
            // Comparison is field by field with ==, so isDefault null and false count as
            // different, and a non-GameMemorabilia or null argument reaches false.
            if (other is GameMemorabilia && id == other.id && brief == other.brief && color == other.color && icon == other.icon && link == other.link && memorabiliaNodeType == other.memorabiliaNodeType && squareId
                            == other.squareId && title == other.title && subTitle == other.subTitle && tag == other.tag && isDefault == other.isDefault && weight == other.weight) {
                return true
            }
            false
        }
    }

    companion object {
        // Robust hot-patch redirect
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
