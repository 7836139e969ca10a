/*
 * Exposes phone-login type queries through PhoneLoginHelperSdk as one shared object that passes
 * calls on to PhoneLoginHelper, after first letting PatchProxy supply a result when a patch
 * reports isSupported. Access goes through sInstance, which asks the proxy on each read and
 * otherwise returns a lazily created, cached instance.
 */
package com.netease.gl.serviceaccount.trans

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.serviceaccount.account.PhoneLoginHelperSdk
import com.netease.gl.serviceaccount.helper.PhoneLoginHelper
import com.netease.gl.serviceaccount.model.AuthType

class PhoneLoginHelperTrans private constructor() : PhoneLoginHelperSdk {
    companion object {
        // Hotfix hook: when a patch is loaded, PatchProxy supplies the result instead of the original code
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        private val sInstanceDelegate = lazy {
            val patch = PatchProxy.proxy(arrayOf<Any>(), null,changeQuickRedirect,true,99645,arrayOf<Class<*>>(),PhoneLoginHelperTrans::class.java)
            if (patch.isSupported) patch.result as PhoneLoginHelperTrans else PhoneLoginHelperTrans()
        }
        val sInstance : PhoneLoginHelperTrans
            get() {
                val patch = PatchProxy.proxy(arrayOf<Any>(), this,changeQuickRedirect,false,99646,arrayOf<Class<*>>(),PhoneLoginHelperTrans::class.java)
                if (patch.isSupported){
                    return patch.result as PhoneLoginHelperTrans
                }else {
                    return sInstanceDelegate.value
                }
            }
    }

    override fun getPhoneLoginType(authType: AuthType?): Int {
        
    // authType may be null and is forwarded unchanged, while the class array still records
    // AuthType as the declared parameter.
    val patch = PatchProxy.proxy(arrayOf(authType), this,changeQuickRedirect,false,99643,arrayOf<Class<*>>(AuthType::class.java),Integer.TYPE)
    if (patch.isSupported){
        return patch.result as Int
    }else {
        return PhoneLoginHelper.getPhoneLoginType(authType)
    }}

    override fun isMobilePwdLogin(type: Int): Boolean {
        
    val loginType = type
    // type is boxed into the argument array, with Integer.TYPE giving its primitive declaration.
    // The Boolean result is unboxed, so a supported patch must not return null.
    val patch = PatchProxy.proxy(arrayOf(loginType), this,changeQuickRedirect,false,99644,arrayOf<Class<*>>(Integer.TYPE),java.lang.Boolean.TYPE)
    if (patch.isSupported){
        return patch.result as Boolean
    }else {
        return PhoneLoginHelper.isMobilePwdLogin(loginType)
    }}

}
