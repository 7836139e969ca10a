package com.netease.gl.servicegamecenter.vpn

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.netease.gl.servicegamecenter.event.CommentClickListener
import io.reactivex.disposables.Disposable

/**
 * The game VPN consent and request steps, as GameVpnHelper does them.
 */
interface IGameVpnHelper {
    fun isUserDenyAndInNotShowStage(): Boolean

    fun isUserAgreed(): Boolean

    fun isGameVpnConfigToHide(): Boolean

    fun requestVpn(activity: Activity?, toInstall: Boolean)

    fun checkUserStatus(): Disposable

    fun isVpnReqEnabled(activity: Activity?): Boolean

    fun showVpnGuideDialog(activity: FragmentActivity?, toInstall: Boolean, listener: CommentClickListener)

    fun checkVpnGuideDialog(activity: FragmentActivity?, toInstall: Boolean): Boolean
}
