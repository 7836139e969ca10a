/*
 * Keeps one app-wide expanded/collapsed flag for the incentive task entry. The flag is backed by a
 * user setting in the user-info repository and mirrored to LiveData for observers. On first access
 * the object registers for EventBus events and loads the setting, and each AuthEvent reloads it so
 * it follows the current account. onClickClose persists false only after the user confirms in a
 * dialog, and saveEntryExpandSilently persists a value without notifying observers.
 */
package com.netease.gl.compfeed.immerseVideo.incentiveTask

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import tracking.ViewClickTracker

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.R
import com.netease.gl.glbase.dialog.CommonDialog
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceaccount.event.AuthEvent
import com.netease.xcrash.Util

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

object IncentiveTaskExpandHelper {
    private const val INCENTIVE_TASK_ENTRY_EXPAND_KEY = ""
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
    private val _isExpandLd = MutableLiveData<Boolean>()
    val isExpandLd: LiveData<Boolean> = _isExpandLd
    /**
     * Synchronous copy of the flag, starting as true. Because updates go through postValue,
     * observers of isExpandLd may briefly see the old value after this field has changed.
     */
    var isExpand = true

    private fun initEntryExpand() {
        // Each method first offers the call to PatchProxy, and it skips its own body when the
        // returned result reports isSupported.
        if (!PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 61320,
                arrayOf<Class<*>?>(), Void.TYPE).isSupported) {
            // A missing setting means expanded
            isExpand = RepoHelper.getUInfoRepo()?.getSettingSync(Util.d(INCENTIVE_TASK_ENTRY_EXPAND_KEY))?.toBoolean()
                ?: true
            // Stored text other than "true" (case ignored) reads as false through
            // String.toBoolean. postValue lets this run off the main thread.
            _isExpandLd.postValue(isExpand)
        }
    }

    fun onClickClose(context: Context) {
        if (!PatchProxy.proxy(arrayOf<Any?>(context), this, changeQuickRedirect, false, 61321,
                arrayOf<Class<*>?>(Context::class.java), Void.TYPE).isSupported) {
            val dialog = CommonDialog(context)
            dialog.setDarkMode(true)
            dialog.setContent(Util.d(""))
            dialog.setContentTextColor(R.color.color_A8A8A8)
            dialog.setContentTextSize(16)
            dialog.setContentFakeBoldText(true)
            dialog.setLeftTextColor(R.color.color_A8A8A8)
            // The left action only dismisses, so the stored flag is left unchanged.
            dialog.setLeftAction(Util.d(""), {
                ViewClickTracker.trackClick(it)
                dialog.dismiss()
            })
            // Only this action collapses the entry, and it goes through saveEntryExpand so
            // observers are notified.
            dialog.setRightAction(Util.d(""), R.color.color_FA4A4A, {
                ViewClickTracker.trackClick(it)
                saveEntryExpand(false)
                dialog.dismiss()
            })
            dialog.show()
        }
    }

    /**
     * Initializers run in source order, so this block must stay below the LiveData field. Moved
     * higher, postValue would run on a null _isExpandLd.
     */
    init {
        EventbusUtil.register(this)
        initEntryExpand()
    }

    fun saveEntryExpand(isExpand: Boolean) {
        if (!PatchProxy.proxy(arrayOf<Any?>(if (isExpand) 1.toByte() else 0.toByte()), this, changeQuickRedirect,
                false, 61322, arrayOf<Class<*>?>(Boolean::class.javaPrimitiveType), Void.TYPE).isSupported) {
            // With no repository, nothing is stored, but the in-memory flag and the LiveData still
            // change.
            RepoHelper.getUInfoRepo()?.updateSetting(Util.d(INCENTIVE_TASK_ENTRY_EXPAND_KEY), isExpand.toString())
            this.isExpand = isExpand
            _isExpandLd.postValue(isExpand)
        }
    }

    /**
     * Same as saveEntryExpand, but with no post, so isExpandLd keeps its old value until the next
     * reload or save.
     */
    fun saveEntryExpandSilently(isExpand: Boolean) {
        if (!PatchProxy.proxy(arrayOf<Any?>(if (isExpand) 1.toByte() else 0.toByte()), this, changeQuickRedirect,
                false, 61323, arrayOf<Class<*>?>(Boolean::class.javaPrimitiveType), Void.TYPE).isSupported) {
            RepoHelper.getUInfoRepo()?.updateSetting(Util.d(INCENTIVE_TASK_ENTRY_EXPAND_KEY), isExpand.toString())
            this.isExpand = isExpand
        }
    }

    /**
     * Runs on the main thread after an auth change and reloads the flag for the new account.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: AuthEvent) {
        if (!PatchProxy.proxy(arrayOf<Any?>(event), this, changeQuickRedirect, false, 61324,
                arrayOf<Class<*>?>(AuthEvent::class.java), Void.TYPE).isSupported) {
            initEntryExpand()
        }
    }
}
