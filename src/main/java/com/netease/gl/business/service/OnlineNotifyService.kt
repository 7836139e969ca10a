/*
 * Keeps separate observer lists for the group enter effect and the group tab enter effect, and
 * passes registration and dispatch for each to the BaseService helpers.
 */
package com.netease.gl.business.service

import com.netease.gl.coreim.chat.common.interfaces.Observer
import com.netease.gl.serviceim.business.system.model.GroupEnterEffectEntity

object OnlineNotifyService : BaseService() {

    private val mGroupTabEnterEffectObservers = mutableListOf<Observer<GroupEnterEffectEntity>>()
    private val mGroupEnterEffectObservers = mutableListOf<Observer<GroupEnterEffectEntity>>()

    /**
     * Unlike the tab variant, this accepts a null entity and passes it on to dispatchEvent
     * unchanged.
     */
    fun notifyGroupEnterEffect(msg: GroupEnterEffectEntity?) {
        dispatchEvent(mGroupEnterEffectObservers, msg)
    }

    fun notifyGroupTabEnterEffect(enterEffect: GroupEnterEffectEntity) {
        dispatchEvent(mGroupTabEnterEffectObservers, enterEffect)
    }

    /**
     * reg is passed to updateObserver together with this event's list.
     */
    fun observeGroupEnterEffect(observer: Observer<GroupEnterEffectEntity>, reg: Boolean) {
        updateObserver(mGroupEnterEffectObservers, observer, reg)
    }

    fun observeGroupTabEnterEffect(observer: Observer<GroupEnterEffectEntity>, reg: Boolean) {
        updateObserver(mGroupTabEnterEffectObservers, observer, reg)
    }

}
