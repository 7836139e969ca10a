/*
 * Holds the data shown for a red-packet activity: the id list, role, draw activity info, link and
 * app key. Instances are compared and hashed by all five fields. Each of equals, hashCode and
 * toString first offers the call to PatchProxy with the shared changeQuickRedirect, and returns
 * the patch's result when it reports support. Otherwise the method runs its own body. All fields
 * are mutable, so an instance's hash changes whenever any field is reassigned.
 */
package com.netease.gl.compfeed.discovery.springRedPacket.model

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.serviceact.bean.act.immerse.ActInfo
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.xcrash.Util

/**
 * 活动信息-数据模型包装类
 *
 */
data class RedPackActInfoWrap(
        var asIdList: List<String>?,
        var actRoleInfo: RoleEntity?,
        var drawActInfo: ActInfo?,
        var actLink: String?,
        var appKey: String?) {

    /**
     * Equal only to another RedPackActInfoWrap whose five fields are all equal. Two null fields
     * count as equal, and a null other gives false because it fails the type check.
     */
    override fun equals(other: Any?): Boolean {
        var args = arrayOfNulls<Any>(1)
        args[0] = other
        val changeQuickRedirectType = 33022
        var patchExpCls = arrayOfNulls<Class<*>>(1)
        patchExpCls[0] = Any::class.java
        val clsResultType = java.lang.Boolean.TYPE
        val hasPrevious = false
        var result = PatchProxy.proxy(args, this, changeQuickRedirect, hasPrevious, changeQuickRedirectType, patchExpCls, clsResultType)
        if (result.isSupported)
            return result.result as Boolean

        if (this === other) return true

        if (other !is RedPackActInfoWrap) {
            return false
        }

        if (asIdList != other.asIdList) return false
        if (actRoleInfo != other.actRoleInfo) return false
        if (drawActInfo != other.drawActInfo) return false
        if (actLink != other.actLink) return false
        if (appKey != other.appKey) return false

        return true
    }

    override fun hashCode(): Int {
        var result = 0
        var args = arrayOfNulls<Any>(0)
        val changeQuickRedirectType = 33021
        var patchExpCls = arrayOfNulls<Class<*>>(0)
        val clsResultType = java.lang.Integer.TYPE
        val hasPrevious = false
        var proxyResult = PatchProxy.proxy(args, this, changeQuickRedirect, hasPrevious, changeQuickRedirectType, patchExpCls, clsResultType)
        if (proxyResult.isSupported)
            return proxyResult.result as Int

        // Folds the fields in declaration order with multiplier 31, counting null as 0. If only
        // appKey is set, with hash 5, the result is 5. If only asIdList is set, with hash 1, the
        // result is 31^4 = 923521.
        result = 31 * result + (asIdList?.hashCode() ?: 0)
        result = 31 * result + (actRoleInfo?.hashCode() ?: 0)
        result = 31 * result + (drawActInfo?.hashCode() ?: 0)
        result = 31 * result + (actLink?.hashCode() ?: 0)
        result = 31 * result + (appKey?.hashCode() ?: 0)

        return result
    }

    override fun toString(): String {
        var args = arrayOfNulls<Any>(0)
        val changeQuickRedirectType = 33020
        var patchExpCls = arrayOfNulls<Class<*>>(0)
        val clsResultType = String::class.java
        val hasPrevious = false
        var result = PatchProxy.proxy(args, this, changeQuickRedirect, hasPrevious, changeQuickRedirectType, patchExpCls, clsResultType)
        if (result.isSupported)
            return result.result as String

        // Fields appear in declaration order, each after its own prefix, and the text ends with a
        // closing parenthesis.
        return Util.d("") + asIdList +
                Util.d("") + actRoleInfo +
                Util.d("") + drawActInfo +
                Util.d("") + actLink +
                Util.d("") + appKey + ")"
    }

    /**
     * Shared by every instance and passed to each PatchProxy call in this class.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
