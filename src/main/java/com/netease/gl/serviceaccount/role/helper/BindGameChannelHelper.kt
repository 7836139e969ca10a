/*
 * Decides whether the game-role screen should offer binding a role through the app's distribution
 * channel, based on flags and the selected game held by GameRoleViewModel. canBindGameChannel
 * reads the selected game's bind config and checks it against the uid captured at construction and
 * the channel from getAppChannel. Each setter and method first calls PatchProxy.proxy and, when
 * that reports isSupported, uses the proxied outcome instead of its own body.
 */
package com.netease.gl.serviceaccount.role.helper

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceaccount.component.Sdks
import com.netease.gl.serviceaccount.role.viewmodel.GameRoleViewModel
import com.netease.gl.serviceconfig.game.AppInfoEntity

class BindGameChannelHelper(context: GLActivity,mViewModel: GameRoleViewModel) {
    //GL-Patch开始
companion object{
    /**
     * Static, so one value is shared by all instances and passed to every PatchProxy.proxy call
     * here.
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
    //GL-Patch结束
    var context: GLActivity = context
        set(value) {
            //GL-Patch开始
            if (PatchProxy.proxy(
                    arrayOf<Any>(value), this, changeQuickRedirect, false, 98787,
                    arrayOf<Class<*>>(GLActivity::class.java), Void.TYPE
                ).isSupported
            ) {
                // The assignment is skipped, so the field keeps its previous value.
                return
            }
            //GL-Patch结束
            field = value
        }
    var mViewModel: GameRoleViewModel = mViewModel
        set(value) {
            //GL-Patch开始
            if (PatchProxy.proxy(
                    arrayOf<Any>(value), this, changeQuickRedirect, false, 98788,
                    arrayOf<Class<*>>(GameRoleViewModel::class.java), Void.TYPE
                ).isSupported
            ) {
                return
            }
            //GL-Patch结束
            field = value
        }
    /**
     * Read once at construction, so a later uid change is not seen by canBindGameChannel.
     */
    val mCurrentUid: String = RepoHelper.getUid()

    fun getAppChannel(): String? {
        //GL-Patch开始
        val result = PatchProxy.proxy(
            arrayOf<Any>(), this, changeQuickRedirect, false, 98789,
            arrayOf<Class<*>>(), String::class.java
        )
        if (result.isSupported) {
            return result.result as String?
        }
        //GL-Patch结束
        return appChannelLazy
    }

    /**
     * Computed at most once per instance, on the first getAppChannel call, and then cached for
     * this helper's lifetime.
     */
    private val appChannelLazy by lazy {
        //GL-Patch开始
        var result = PatchProxy.proxy(
            arrayOf<Any>(), null, changeQuickRedirect, true, 98791,
            arrayOf<Class<*>>(), String::class.java
        )
        if (result.isSupported) {
            return@lazy result.result as String?
        }
        //GL-Patch结束
        Sdks.serviceBaseSdk.channelGetterHelper().getChannel(AppProfile.getContext())
    }


    fun canBindGameChannel(): AppInfoEntity.BindRoleConfigItem? {
        //GL-Patch开始
        val result = PatchProxy.proxy(
            arrayOf<Any>(), this, changeQuickRedirect, false, 98790,
            arrayOf<Class<*>>(), AppInfoEntity.BindRoleConfigItem::class.java
        )
        if (result.isSupported) {
            return result.result as AppInfoEntity.BindRoleConfigItem?
        }
        //GL-Patch结束
        if (mViewModel.hideOtherBind || mViewModel.isOnlyCurrAccount()) {
            return null
        }

        // A null selected game, value or bindRoleConfig falls through to the final null.
        mViewModel.selectGame?.value?.let { game ->
            game.bindRoleConfig?.let {
                // Comparing with false rejects a missing item: null == false is false, so only a
                // non-null item that is not empty passes.
                if (it.channelBindRoleConfigItem?.isTypeForEmpty() == false &&
                    !it.isGameAuthCloseChannel(mCurrentUid, getAppChannel())
                ) {
                    return it.channelBindRoleConfigItem
                }
            }

        }
        return null
    }
}
