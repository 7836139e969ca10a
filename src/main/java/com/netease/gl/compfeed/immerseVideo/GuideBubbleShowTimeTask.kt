/*
 * When called, stores the current time in milliseconds, as a string, under the entry view's
 * guideBubbleShowTimeKey setting in the user-info repository. It returns Unit after the write, or
 * null when no repository is available.
 */
package com.netease.gl.compfeed.immerseVideo

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceuser.repo.UInfoRepo
import java.util.concurrent.Callable

/**
 * 记录引导气泡的展示时间
 */
class GuideBubbleShowTimeTask (private val entryView: TaskDrinkEntryView) : Callable<Unit?> {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun call(): Unit? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 60066, arrayOf(),
            Unit::class.java)
        // A supported PatchProxy result supplies the return value in place of the body below.
        if (result.isSupported) return result.result as Unit?
        val uInfoRepo: UInfoRepo = RepoHelper.getUInfoRepo() ?: return null
        uInfoRepo.updateSetting(entryView.guideBubbleShowTimeKey, System.currentTimeMillis().toString())
        return Unit
    }
}
