/*
 * Observes a LiveData row id tied to a feed draft, logs the outcome once, shows a toast when an id
 * arrives, and then detaches itself.
 */
package com.netease.gl.serviceshortvideo.shortvideo.ui.activity

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.servicefeed.feed.db.entity.FeedDraftEntity
import com.netease.xcrash.Util

class ImageFactoryDraftObserver(private val result: LiveData<Long>, private val feedDraftEntity: FeedDraftEntity?, private val activity: ImageFactoryActivity) : Observer<Long> {

    override fun onChanged(rowId: Long?) {
        if (PatchProxy.proxy(arrayOf<Any?>(rowId), this, changeQuickRedirect, false, 120790, arrayOf<Class<*>>(Long::class.javaObjectType), Void.TYPE).isSupported) {
            return
        }
        // Removing itself first makes this a one-shot observer, so later emissions on the same
        // LiveData cause no further logs or toasts.
        result.removeObserver(this)
        val TAG = Util.d("")
        // A null id or -1 is treated as no row and is only logged; any other id is also reported
        // with a long toast on the activity.
        if (rowId == null || rowId == -1L) {
            // Kotlin's nullable hashCode() returns 0 when feedDraftEntity is null, so building
            // this message does not throw on a missing draft.
            LogUtil.i(TAG, Util.d("") + feedDraftEntity.hashCode())
        } else {
            LogUtil.i(TAG, Util.d("") + feedDraftEntity.hashCode())
            ToastUtil.showLongToast(activity, Util.d(""))
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
