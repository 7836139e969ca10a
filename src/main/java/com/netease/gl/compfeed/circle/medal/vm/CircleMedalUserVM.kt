/*
 * Wraps two UInfoRepo requests, the circle medal info of a target user in a square and that
 * target's follow state, as Singles with the Rx2Schedulers transformer applied. The view model
 * keeps no subscriptions, so callers pass in the repository and must subscribe to and dispose the
 * returned Singles themselves. Each method first offers the call to PatchProxy and returns that
 * result instead when it is supported.
 */
package com.netease.gl.compfeed.circle.medal.vm

import android.app.Application
import io.reactivex.Single
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.base.GLViewModel
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.gl.serviceuser.proto.CircleMedalUserInfoProto
import com.netease.gl.serviceuser.proto.GetSquareFollowStateProto
import com.netease.gl.serviceuser.repo.UInfoRepo

class CircleMedalUserVM(application: Application) : GLViewModel(application) {

    fun getCircleMedalInfo(repo: UInfoRepo, squareId: String, targetId: String): Single<GLResult<CircleMedalUserInfoProto>> {

        val proxyResult = PatchProxy.proxy(arrayOf(repo, squareId, targetId), this, changeQuickRedirect, false, 18049, arrayOf(UInfoRepo::class.java, String::class.java, String::class.java), Single::class.java)
        if (proxyResult.isSupported) {
            // The cast to Single is checked at runtime, but the generic result type is not.
            return proxyResult.result as Single<GLResult<CircleMedalUserInfoProto>>
        }

        // The composed Single is returned without being subscribed, so nothing is tracked for
        // onCleared here.
        return repo.getCircleMedalInfo(squareId, targetId).compose(Rx2Schedulers.flowableIoToMain())
    }

    fun getFollowState(repo: UInfoRepo, targetId: String): Single<GLResult<GetSquareFollowStateProto>> {

        val proxyResult = PatchProxy.proxy(arrayOf(repo, targetId), this, changeQuickRedirect, false, 18050, arrayOf(UInfoRepo::class.java, String::class.java), Single::class.java)
        if (proxyResult.isSupported) {
            return proxyResult.result as Single<GLResult<GetSquareFollowStateProto>>
        }

        return repo.getFollowState(targetId).compose(Rx2Schedulers.flowableIoToMain())
    }

    companion object {
        /**
         * Both methods pass this field to PatchProxy. It stays null unless it is assigned from
         * outside.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
