/*
 * Packages a repository fetch of the activity setting for styleId as a Callable, so an executor or
 * scheduler can run it. call delegates to fetchSetting. Both methods first ask PatchProxy, and
 * they return its result when the call is supported.
 */
package com.netease.gl.compfeed.match.viewmodel

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceact.proto.act.immerse.GetActivitySettingProto
import java.util.concurrent.Callable

/**
 * Loads the activity setting for the given skin style.
 */
class SkinConfigCallable<V>(val styleId: String) : Callable<V?> {
    override fun call(): V? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 65628,
                arrayOf<Class<*>>(), Any::class.java)
        if (result.isSupported) {
            return result.result as V?
        }
        // The cast to V is unchecked. It only fits callers whose V accepts a
        // GetActivitySettingProto or null.
        return fetchSetting() as V
    }

    fun fetchSetting(): GetActivitySettingProto? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 65627,
                arrayOf<Class<*>>(), GetActivitySettingProto::class.java)
        if (result.isSupported) {
            return result.result as GetActivitySettingProto?
        }
        // If RepoHelper.getActRepo() returns null, fetchSetting returns null without building a
        // request; otherwise the request proto carries only styleId.
        val actRepo = RepoHelper.getActRepo()
        return actRepo?.getActivitySetting(GetActivitySettingProto(styleId))
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
