/*
 * Adapts ChannelMemberListActivity.onRemoveClick into a one-argument function object. The generic
 * invoke casts its argument to ChatroomMember and forwards it to the typed invoke. The typed
 * invoke calls the method on the bound activity. Each step first offers the call to PatchProxy and
 * returns early when a patch handles it.
 */
package com.netease.gl.business.channel.activity

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.serviceim.business.chatroom.model.ChatroomMember
import com.netease.xcrash.Util
import kotlin.jvm.internal.FunctionReferenceImpl

// Bound reference to ChannelMemberListActivity.onRemoveClick
internal class ChannelMemberRemoveRef(any: Any?) :
    FunctionReferenceImpl(1, any, ChannelMemberListActivity::class.java, Util.d(""), Util.d(""), 0),
    Function1<Any?, Any?> {

    /**
     * A patched result is returned unchanged. Otherwise the argument must be a non-null
     * ChatroomMember or the cast throws, and the call returns Unit.
     */
    override fun invoke(p1: Any?): Any? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(p1), this, changeQuickRedirect, false, 1634, arrayOf<Class<*>>(Any::class.java), Any::class.java)
        if (result.isSupported) {
            return result.result
        }
        invoke(p1 as ChatroomMember)
        return Unit
    }

    /**
     * The receiver is the constructor argument, so it must be a ChannelMemberListActivity or the
     * cast throws.
     */
    fun invoke(member: ChatroomMember) {
        PatchProxy.proxy(arrayOf<Any?>(member), this, changeQuickRedirect, false, 1633, arrayOf<Class<*>>(ChatroomMember::class.java), Void.TYPE).let {
            if (it.isSupported) {
                return
            }
        }
        (receiver as ChannelMemberListActivity).onRemoveClick(member)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
