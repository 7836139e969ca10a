/*
 * Exposes one-tap login operations through OneKeyLoginHelperSdk as one shared object that passes
 * each call on to OneKeyLoginHelper. Each call first lets PatchProxy supply a result; only when
 * the result is not supported does the helper run. Results come back as LiveData, an RxJava
 * Observable or plain values. The only shared state is changeQuickRedirect and the lazily created
 * instance, which is built and cached exactly as in the other transfer classes.
 */
package com.netease.gl.serviceaccount.trans

import android.app.Activity
import android.util.Pair
import androidx.lifecycle.LiveData
import io.reactivex.Observable
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.serviceaccount.account.OneKeyLoginHelperSdk
import com.netease.gl.serviceaccount.helper.OneKeyLoginHelper
import com.netease.gl.serviceaccount.model.URSAuth

class OneKeyLoginHelperTrans private constructor() : OneKeyLoginHelperSdk {


    companion object {
        // Hotfix hook: when a patch is loaded, PatchProxy supplies the result instead of the original code
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Once this block succeeds, its value is cached, so only sInstance's own proxy check can
         * substitute a patched object later.
         */
        private val sInstanceDelegate = lazy {
            val patch = PatchProxy.proxy(arrayOf<Any>(), null,changeQuickRedirect,true,99641,arrayOf<Class<*>>(),OneKeyLoginHelperTrans::class.java)
            if (patch.isSupported) patch.result as OneKeyLoginHelperTrans else OneKeyLoginHelperTrans()
        }
        val sInstance : OneKeyLoginHelperTrans
            get() {
                val patch = PatchProxy.proxy(arrayOf<Any>(), this,changeQuickRedirect,false,99642,arrayOf<Class<*>>(),OneKeyLoginHelperTrans::class.java)
                if (patch.isSupported){
                    return patch.result as OneKeyLoginHelperTrans
                }else {
                    return sInstanceDelegate.value
                }
            }
    }


    override fun doLogin(): LiveData<Pair<URSAuth, String>> {

    // The cast to LiveData<Pair<URSAuth, String>> is unchecked. At runtime only the LiveData class
    // is verified, so a patch emitting different Pair contents fails later, when an observer reads
    // a value.
    val patch = PatchProxy.proxy(arrayOf<Any>(), this,changeQuickRedirect,false,99640,arrayOf<Class<*>>(),LiveData::class.java)
    if (patch.isSupported){
        return patch.result as LiveData<Pair<URSAuth, String>>
    }else {
        return OneKeyLoginHelper.doLogin()
    }}

    override fun getLink(operatorType: Int): String {
        
    val type = operatorType
    // operatorType is boxed to an Integer inside the argument array, while Integer.TYPE records
    // its primitive int declaration.
    val patch = PatchProxy.proxy(arrayOf(type), this,changeQuickRedirect,false,99637,arrayOf<Class<*>>(Integer.TYPE),String::class.java)
    if (patch.isSupported){
        return patch.result as String
    }else {
        return OneKeyLoginHelper.getLink(type)
    }}

    override fun getMobile(): String {
        
    val patch = PatchProxy.proxy(arrayOf<Any>(), this,changeQuickRedirect,false,99635,arrayOf<Class<*>>(),String::class.java)
    if (patch.isSupported){
        return patch.result as String
    }else {
        return OneKeyLoginHelper.getMobile()
    }}

    override fun getOperatorType(activity: Activity): Int {
        
    // The Int result is unboxed from the patch result, so a supported patch returning null throws
    // here.
    val patch = PatchProxy.proxy(arrayOf(activity), this,changeQuickRedirect,false,99636,arrayOf<Class<*>>(Activity::class.java),Integer.TYPE)
    if (patch.isSupported){
        return patch.result as Int
    }else {
        return OneKeyLoginHelper.getOperatorType(activity)
    }}

    override val phoneNumber: LiveData<Pair<Boolean, String?>>
        get() {
    // Although phoneNumber is a property, its getter calls PatchProxy on every read and otherwise
    // calls OneKeyLoginHelper.getPhoneNumber(), so nothing is cached in this class between reads.
    val patch = PatchProxy.proxy(arrayOf<Any>(), this,changeQuickRedirect,false,99638,arrayOf<Class<*>>(),LiveData::class.java)
    if (patch.isSupported){
        return patch.result as LiveData<Pair<Boolean, String?>>
    }else {
        return OneKeyLoginHelper.getPhoneNumber()
    }}

    override fun getPhoneNumberRx(): Observable<Pair<Boolean, String?>> {
        
    // The same erased-generic caveat as in doLogin applies: only the Observable class is checked,
    // not its Pair type arguments.
    val patch = PatchProxy.proxy(arrayOf<Any>(), this,changeQuickRedirect,false,99639,arrayOf<Class<*>>(),Observable::class.java)
    if (patch.isSupported){
        return patch.result as Observable<Pair<Boolean, String?>>
    }else {
        return OneKeyLoginHelper.getPhoneNumberRx()
    }}
}
