/*
 * Keeps two separate observer lists of GroupMemberProfile listeners, one for the group chat page
 * and one for the group info tab, and sends each dispatched enter effect only to the matching
 * list. Registering, unregistering and dispatching all go through the inherited updateObserver and
 * dispatchEvent helpers.
 */
package com.netease.gl.business.service

import com.netease.gl.coreim.chat.common.interfaces.Observer
import com.netease.gl.serviceim.business.system.model.GroupMemberProfile

object GroupEnterEffectManager : BaseService() {

    private val mGroupTabEnterEffectObservers: MutableList<Observer<GroupMemberProfile>> = mutableListOf()
    private val mGroupEnterEffectObservers: MutableList<Observer<GroupMemberProfile>> = mutableListOf()

    /**
     * 分发进房动效
     */
    fun dispatchGroupEnterEffect(msg: GroupMemberProfile?) {
        // Unlike the tab variant, this one accepts a null profile and passes it on unchanged.
        dispatchEvent(mGroupEnterEffectObservers, msg)
    }

    /**
     * 分发群信息Tab进房动效
     */
    fun dispatchGroupTabEnterEffect(enterEffect: GroupMemberProfile) {
        dispatchEvent(mGroupTabEnterEffectObservers, enterEffect)
    }

    /**
     * 注册或反注册 群聊页面进房动效的观察者
     */
    fun registerGroupEnterEffectObserver(observer: Observer<GroupMemberProfile>, reg: Boolean) {
        updateObserver(mGroupEnterEffectObservers, observer, reg)
    }

    /**
     * 注册或反注册 群聊Tab页面进房动效的观察者
     */
    fun registerGroupTabEnterEffectObserver(observer: Observer<GroupMemberProfile>, reg: Boolean) {
        updateObserver(mGroupTabEnterEffectObservers, observer, reg)
    }
}
