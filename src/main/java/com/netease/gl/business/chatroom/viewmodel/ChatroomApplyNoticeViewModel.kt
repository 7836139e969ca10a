/*
 * Wraps chatroom join-request operations as RxJava Observables: listing a server's pending
 * applications, clearing the notice, applying to join, and accepting or rejecting a user's
 * application. Each method first offers the call to the Robust PatchProxy, and returns the patch's
 * result if a loaded patch reports it supported. Otherwise the call goes to
 * userRepos.chatroomRepo, with most null ids replaced by an empty string. No state is kept here,
 * and subscribing and scheduling are left to the caller.
 */
package com.netease.gl.business.chatroom.viewmodel

import android.app.Application
import io.reactivex.Observable
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.service.base.base.GLViewModel
import com.netease.gl.serviceim.business.chatroom.model.ChatroomApplyEntity
import com.netease.xcrash.Util

class ChatroomApplyNoticeViewModel(application: Application) :
    GLViewModel(application) {

    companion object {
        // Robust hot-patch redirect; when a patch is loaded, proxied calls are routed through it
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * The proxy arguments follow one shape in every method: the argument array, this instance as
     * target, false for an instance method, a method number distinct within the class, the
     * parameter types and the return type.
     */
    fun getChatroomApplyList(serverId: String?): Observable<List<ChatroomApplyEntity>> {
        val patch = PatchProxy.proxy(
            arrayOf(serverId),
            this,
            changeQuickRedirect,
            false,
            3626,
            arrayOf(String::class.java),
            Observable::class.java
        )
        // The repository result is cast to the declared list type without a runtime check on the
        // elements, because of generic erasure.
        return if (patch.isSupported) {
            patch.result as Observable<List<ChatroomApplyEntity>>
        } else userRepos.chatroomRepo.getChatroomApplyList(serverId ?: "") as Observable<List<ChatroomApplyEntity>>
    }

    fun clearChatroomApplyNotice(serverId: String?): Observable<Boolean> {
        val patch = PatchProxy.proxy(
            arrayOf(serverId),
            this,
            changeQuickRedirect,
            false,
            3625,
            arrayOf(String::class.java),
            Observable::class.java
        )
        return if (patch.isSupported) {
            patch.result as Observable<Boolean>
        } else userRepos.chatroomRepo.cleanChatroomApply(serverId ?: "")
    }

    /**
     * Only serverId is defaulted; a null remark reaches the repository as null.
     */
    fun applyJoinChatroom(serverId: String?, remark: String?): Observable<Boolean> {
        val patch = PatchProxy.proxy(
            arrayOf(serverId, remark),
            this,
            changeQuickRedirect,
            false,
            3627,
            arrayOf(String::class.java, String::class.java),
            Observable::class.java
        )
        return if (patch.isSupported) {
            patch.result as Observable<Boolean>
        } else userRepos.chatroomRepo.applyJoinChatroom(serverId ?: "", remark)
    }

    /**
     * userCid is defaulted to an empty string, but serverId is passed through as given, possibly
     * null.
     */
    fun acceptChatroomApply(userCid: String?, serverId: String?): Observable<Boolean> {
        val patch = PatchProxy.proxy(
            arrayOf(userCid, serverId),
            this,
            changeQuickRedirect,
            false,
            3628,
            arrayOf(String::class.java, String::class.java),
            Observable::class.java
        )
        return if (patch.isSupported) {
            patch.result as Observable<Boolean>
        } else userRepos.chatroomRepo.handleChatroomApply(userCid ?: "", serverId, Util.d(""))
    }

    /**
     * Same null handling as acceptChatroomApply: userCid is defaulted, and serverId is passed as
     * given.
     */
    fun rejectChatroomApply(userCid: String?, serverId: String?): Observable<Boolean> {
        val patch = PatchProxy.proxy(
            arrayOf(userCid, serverId),
            this,
            changeQuickRedirect,
            false,
            3629,
            arrayOf(String::class.java, String::class.java),
            Observable::class.java
        )
        return if (patch.isSupported) {
            patch.result as Observable<Boolean>
        } else userRepos.chatroomRepo.handleChatroomApply(userCid ?: "", serverId, Util.d(""))
    }
}
