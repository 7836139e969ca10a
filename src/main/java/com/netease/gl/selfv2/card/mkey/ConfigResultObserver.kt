/*
 * Handles the first e-key switch config value. It cancels the pending timeout, marks the config as
 * read, sets the card's switch flags from the value, posts the key view init event and detaches
 * itself so it runs once.
 */
package com.netease.gl.selfv2.card.mkey

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.selfv2.card.mkey.MkeyAbilityCardV2.RefreshKeyViewTimeoutRunnable
import com.netease.gl.service.base.util.OrderEventHelper
import com.netease.gl.service.base.agreement.AgreementHelper.MyTabInitKeyViewEvent
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.xcrash.Util

class ConfigResultObserver(private val card: MkeyAbilityCardV2, private val timeoutRunnable: RefreshKeyViewTimeoutRunnable, private val configResult: MutableLiveData<AppConfigEntity>) : Observer<AppConfigEntity> {
    override fun onChanged(appConfigEntity: AppConfigEntity?) {
        if (PatchProxy.proxy(arrayOf<Any?>(appConfigEntity),this,
                changeQuickRedirect,false,84611,
                arrayOf<Class<*>?>(AppConfigEntity::class.java), Void.TYPE
            ).isSupported) {
            return
        }
        // Cancelling the timeout first keeps ConfigTimeoutRunnable from posting the init event a
        // second time.
        card.fragment.handler.removeCallbacks(timeoutRunnable)
        card.isReadConfig = true
        // When isContainVersion rejects the entity, the flags keep their earlier values but the
        // init event is still posted.
        if (card.isContainVersion(appConfigEntity)) {
            // Each branch changes only the flags it names: the first match clears isEkeySwitch,
            // the second sets isForceClose, and any other value turns the switch on and clears
            // force close.
            if (Util.d("") == appConfigEntity!!.value) {
                card.isEkeySwitch = false
            } else if (Util.d("") == appConfigEntity.value) {
                card.isForceClose = true
            } else {
                card.isEkeySwitch = true
                card.isForceClose = false
            }
        }

        OrderEventHelper.getInstance().toDo(MyTabInitKeyViewEvent(), Util.d(""))
        // Needed because AuthStateObserver registers with observeForever, which is not tied to any
        // lifecycle.
        configResult.removeObserver(this)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
