/*
 * Reacts once to an auth result for the key card: it detaches itself, then hides the card and its
 * entrance unless the state is Auth. After that it either posts the key view init event at once
 * or, if the config has not been read yet, waits for the e-key switch LiveData. That wait has a
 * 3000 ms fallback on the fragment handler. The ConfigResultObserver and ConfigTimeoutRunnable it
 * builds each hold what they need to cancel the other.
 */
package com.netease.gl.selfv2.card.mkey

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.app.Sdks
import com.netease.gl.self.ui.event.SelfCardEvent
import com.netease.gl.selfv2.card.mkey.MkeyAbilityCardV2.RefreshKeyViewTimeoutRunnable
import com.netease.gl.service.base.util.OrderEventHelper
import com.netease.gl.service.base.agreement.AgreementHelper.MyTabInitKeyViewEvent
import com.netease.gl.serviceaccount.proto.auth.GLAuthState
import com.netease.xcrash.Util

class AuthStateObserver(private val authResult: LiveData<GLAuthState<Any>>, private val card: MkeyAbilityCardV2) : Observer<GLAuthState<Any>?> {
    override fun onChanged(glAuthState: GLAuthState<Any>?) {
        // If a Robust patch is set through changeQuickRedirect and handles this method, PatchProxy
        // runs it and reports isSupported, so the body below is skipped.
        if (PatchProxy.proxy(arrayOf<Any?>(glAuthState),this,
                changeQuickRedirect,false,84609,
                arrayOf<Class<*>?>(GLAuthState::class.java),Void.TYPE
            ).isSupported) {
            return
        }
        // Removing itself first makes this a one-shot observer, so later auth updates do not rerun
        // the card setup.
        authResult.removeObserver(this)
        // A null state counts as not authorized, the same as any state other than Auth.
        if (!(glAuthState != null && glAuthState.getState() == GLAuthState.State.Auth)) {
            card.setCardVisibility(false)
            card.eventDispatcher.postEntranceEvent(SelfCardEvent.HIDE_MKEY_ENTRANCE)
        }
        if (!card.isReadConfig) {
            val configResult = Sdks.serviceConfigSdk.configState().eKeySwitchLd
            val timeoutRunnable: RefreshKeyViewTimeoutRunnable = ConfigTimeoutRunnable(configResult)
            val observer = ConfigResultObserver(card, timeoutRunnable, configResult)
            configResult.observeForever(observer)
            // Assigned after construction so that on timeout the runnable can detach this observer
            // from the LiveData.
            timeoutRunnable.observer = observer
            card.fragment.handler.postDelayed(timeoutRunnable, 3000)
        } else {
            // With the config already read there is nothing to wait for, so the init event goes
            // out at once.
            OrderEventHelper.getInstance().toDo(MyTabInitKeyViewEvent(), Util.d(""))
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
