/*
 * Adapts NimUIKit to the INimUiKit interface so SDK code can read user and team data and watch for
 * changes. Lookups go to NimUIKit's user-info and team providers, and observer registrations go to
 * its observables with the register flag passed through unchanged. Every method first offers the
 * call to a Robust patch through changeQuickRedirect and skips its own body when the patch handles
 * it.
 */
package com.netease.gl.component

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.api.NimUIKit
import com.netease.gl.coreim.chat.common.interfaces.SimpleCallback
import com.netease.gl.coreim.chat.team.interfaces.Team
import com.netease.gl.coreim.chat.team.interfaces.TeamDataChangedObserver
import com.netease.gl.serviceim.api.INimUiKit
import com.netease.gl.serviceim.api.UserInfoObserver

/**
 * NimUiKit for sdk
 *
 */
object NimUiKitForSdk : INimUiKit {
    /**
     * The patch hook shared by all seven methods here; each method passes a distinct number to
     * PatchProxy, from 70118 to 70124.
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * A synchronous lookup that returns whatever the provider holds for the account, typed as Any,
     * so callers must cast it themselves.
     */
    override fun getUserInfo(account: String): Any? {
        /**** RobustModify Generate Start ****/
        val patch0 = PatchProxy.proxy(arrayOf<Any>(account), this, changeQuickRedirect, false, 70119, arrayOf<Class<*>>(String::class.java), Any::class.java)
        if (patch0.isSupported) {
            return patch0.result
        }
        /**** RobustModify Generate End ****/
        return NimUIKit.getUserInfoProvider().getUserInfo(account)
    }

    /**
     * The result arrives only through callback. Because of ?., nothing happens and callback is
     * never invoked when the provider is null.
     */
    override fun getUserInfoAsync(account: String?, callback: SimpleCallback<Any>?) {
        /**** RobustModify Generate Start ****/
        val patch0 = PatchProxy.proxy(arrayOf<Any?>(account, callback), this, changeQuickRedirect, false, 70120, arrayOf<Class<*>>(String::class.java, SimpleCallback::class.java), java.lang.Void.TYPE)
        if (patch0.isSupported) {
            return
        }
        /**** RobustModify Generate End ****/
        NimUIKit.getUserInfoProvider()?.getUserInfoAsync(account, callback)
    }

    /**
     * The batch form of the lookup above, with one callback for the whole list. PatchProxy gets
     * List::class.java so the described signature matches the list parameter.
     */
    override fun getUserInfoAsync(accounts: MutableList<String>?, callback: SimpleCallback<List<Any>>?) {
        /**** RobustModify Generate Start ****/
        val patch0 = PatchProxy.proxy(arrayOf<Any?>(accounts, callback), this, changeQuickRedirect, false, 70121, arrayOf<Class<*>>(List::class.java, SimpleCallback::class.java), java.lang.Void.TYPE)
        if (patch0.isSupported) {
            return
        }
        /**** RobustModify Generate End ****/
        NimUIKit.getUserInfoProvider()?.getUserInfoAsync(accounts, callback)
    }


    /**
     * A synchronous team read that returns the provider's Team or null; searchTeam below is the
     * callback form.
     */
    override fun getTeamById(teamId: String?): Team? {
        /**** RobustModify Generate Start ****/
        val patch0 = PatchProxy.proxy(arrayOf<Any?>(teamId), this, changeQuickRedirect, false, 70123, arrayOf<Class<*>>(String::class.java), Team::class.java)
        if (patch0.isSupported) {
            return patch0.result as Team?
        }
        /**** RobustModify Generate End ****/
        return NimUIKit.getTeamProvider().getTeamById(teamId)
    }

    /**
     * The answer is delivered only through pCallback; this method itself returns nothing.
     */
    override fun searchTeam(pTeamId: String?, pCallback: SimpleCallback<Team>?) {
        /**** RobustModify Generate Start ****/
        val patch0 = PatchProxy.proxy(arrayOf<Any?>(pTeamId, pCallback), this, changeQuickRedirect, false, 70124, arrayOf<Class<*>>(String::class.java, SimpleCallback::class.java), java.lang.Void.TYPE)
        if (patch0.isSupported) {
            return
        }
        /**** RobustModify Generate End ****/
        NimUIKit.getTeamProvider().searchTeam(pTeamId, pCallback)
    }

    /**
     * UserInfo 数据同步观察者
     */
    override fun registerUserInfoObserver(observer: UserInfoObserver?, register: Boolean) {
        /**** RobustModify Generate Start ****/
        val patch0 = PatchProxy.proxy(arrayOf<Any?>(observer, (if (register) 1 else 0).toByte()), this, changeQuickRedirect, false, 70122, arrayOf<Class<*>>(UserInfoObserver::class.java, java.lang.Boolean.TYPE), java.lang.Void.TYPE)
        // The boolean goes into the argument array as a byte, 1 or 0, while the class array still
        // declares Boolean.TYPE.
        if (patch0.isSupported) {
            return
        }
        /**** RobustModify Generate End ****/
        NimUIKit.getUserInfoObservable().registerObserver(observer, register)
    }

    /**
     * 群数据变更观察者
     */
    override fun registerTeamDataChangedObserver(observer: TeamDataChangedObserver?, register: Boolean) {
        /**** RobustModify Generate Start ****/
        val patch0 = PatchProxy.proxy(arrayOf<Any?>(observer, (if (register) 1 else 0).toByte()), this, changeQuickRedirect, false, 70118, arrayOf<Class<*>>(TeamDataChangedObserver::class.java, java.lang.Boolean.TYPE), java.lang.Void.TYPE)
        // The register flag is encoded the same way here as in the user-info observer method
        // above.
        if (patch0.isSupported) {
            return
        }
        /**** RobustModify Generate End ****/
        NimUIKit.getTeamChangedObservable().registerTeamDataChangedObserver(observer, register)
    }

}
