/*
 * Tracks whether the mobile/email entry should show a red dot. query returns false unless the user
 * is logged in with mobile auth, returns the cached flag once a query has emitted, and otherwise
 * reuses a pending repository request. onAuthEvent resets all state and queries again on login;
 * clean only hides the dot.
 */
package com.netease.gl.servicefeed.user.helper

import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceaccount.model.AuthType
import com.netease.gl.serviceuser.helper.IMobileEmailRedDotHelper
import io.reactivex.schedulers.Schedulers
import io.reactivex.Observable
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 手机邮箱入口的小红点
 */
object MobileEmailRedDotHelper : IMobileEmailRedDotHelper {
    /**
     * Set only while a request is pending; it is cleared on emission or error, so the next call
     * after a failure starts a new request.
     */
    private var queryingObservable: Observable<Boolean>? = null
    private var hasRedRot = AtomicBoolean(false)
    private var isQueried = AtomicBoolean(false)

    private fun reset() {
        isQueried.set(false)
        hasRedRot.set(false)
        queryingObservable = null
    }

    //清除 只是清除red dot展示，但queried flag 任然true，只有当切换了登录方式、再次查询才是false
    override fun clean() {
        hasRedRot.set(false)
    }

    override fun onAuthEvent(authed: Boolean) {
        reset()
        if (authed) {
            query()?.subscribe()
        }
    }

    override fun query(): Observable<Boolean>? {
        return if (!RepoHelper.isLogined()) {
            Observable.just(false)
        } else if (RepoHelper.getAuthRepo()?.loggedInEntity?.authType != AuthType.Mobile.raw) {
            Observable.just(false)
        } else if (isQueried.get()) {
            Observable.just(hasRedRot.get())
        } else {
            queryingObservable ?: run {
                queryingObservable = RepoHelper.getUInfoRepo()?.mobileEmailEntryUnRead?.map {
                    val result = it.specific
                    // Emits true only when the response succeeded and its count is non-null and
                    // above zero; a count of 0 gives false.
                    it.isSuccess && result != null && result > 0
                }?.doOnNext {
                    hasRedRot.set(it)
                    isQueried.set(true)
                    queryingObservable = null
                }?.doOnError {
                    queryingObservable = null
                }?.replay(1)?.refCount()?.subscribeOn(Schedulers.newThread())
                queryingObservable
            }
        }
    }
}
