/*
 * Posted on the fragment handler by AuthStateObserver with a 3000 ms delay. If no config value has
 * cancelled it by then, it detaches the waiting observer and posts the key view init event,
 * leaving the card's switch flags as they were.
 */
package com.netease.gl.selfv2.card.mkey

import androidx.lifecycle.MutableLiveData
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.selfv2.card.mkey.MkeyAbilityCardV2.RefreshKeyViewTimeoutRunnable
import com.netease.gl.service.base.util.OrderEventHelper
import com.netease.gl.service.base.agreement.AgreementHelper.MyTabInitKeyViewEvent
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.xcrash.Util

/** Stops waiting for the e-key switch config and goes on with the key view init. */
class ConfigTimeoutRunnable(private val configResult: MutableLiveData<AppConfigEntity>) : RefreshKeyViewTimeoutRunnable() {
    override fun run() {
        if (PatchProxy.proxy(arrayOf<Any?>(),this,
                changeQuickRedirect,false,84613,
                arrayOf<Class<*>?>(),Void.TYPE
            ).isSupported) {
            return
        }
        val observer = this.observer
        // A null observer only skips the removal; the init event is still posted.
        observer?.let { configResult.removeObserver(it) }
        OrderEventHelper.getInstance().toDo(MyTabInitKeyViewEvent(), Util.d(""))
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
