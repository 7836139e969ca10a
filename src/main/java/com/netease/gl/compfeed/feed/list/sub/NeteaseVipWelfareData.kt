/*
 * Carries one welfare entry: its act and as ids, module type, rewards, task and the extra state
 * set later. Equality compares every constructor property, including the mutable ones.
 */
package com.netease.gl.compfeed.feed.list.sub

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.serviceact.bean.act.immerse.IReward
import com.netease.gl.serviceact.bean.act.immerse.ITask
import com.netease.gl.serviceim.business.game.model.RoleEntity

/**
 * squareId, roleEntity and applied are var and can be set after construction. They take part in
 * equality, so changing one changes whether two instances are equal.
 */
public data class NeteaseVipWelfareData(public open val actId: String?, public open val asId: String?, public open val moduleType: Int?, public open val rewardList: List<IReward>?, public open val originTaskInfo: ITask? = null, public open var squareId: String? = null, public open var roleEntity: RoleEntity? = null, public open var applied: Boolean = false) {

    /**
     * Compares the eight constructor properties in declaration order and returns false at the
     * first one that differs. The rewardList comparison relies on the List's own equals.
     */
    override fun equals(other: Any?): Boolean {
        // When the proxy reports the call as supported, its result decides equality and the
        // property checks below are skipped.
        val patchRet: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(other), this, `changeQuickRedirect`, false, 42323, arrayOf<Class<*>?>(Any::class.java), Boolean::class.java)
        if (patchRet.isSupported) {
            return patchRet.result as Boolean
        }
        if (this === other) return true
        if (other !is NeteaseVipWelfareData) return false
        if (actId != other.actId) return false
        if (asId != other.asId) return false
        if (moduleType != other.moduleType) return false
        if (rewardList != other.rewardList) return false
        if (originTaskInfo != other.originTaskInfo) return false
        if (squareId != other.squareId) return false
        if (roleEntity != other.roleEntity) return false
        if (applied != other.applied) return false
        return true
    }

    companion object {
        @JvmField
        public var changeQuickRedirect: ChangeQuickRedirect? = null
    }

}
