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
            query()?.A0()
        }
    }

    override fun query(): Observable<Boolean>? {
        return if (!RepoHelper.isLogined()) {
            Observable.e0(false)
        } else if (RepoHelper.getAuthRepo()?.loggedInEntity?.authType != AuthType.Mobile.raw) {
            Observable.e0(false)
        } else if (isQueried.get()) {
            Observable.e0(hasRedRot.get())
        } else {
            queryingObservable ?: run {
                queryingObservable = RepoHelper.getUInfoRepo()?.mobileEmailEntryUnRead?.f0 {
                    val result = it.specific
                    it.isSuccess && result != null && result > 0
                }?.J {
                    hasRedRot.set(it)
                    isQueried.set(true)
                    queryingObservable = null
                }?.H {
                    queryingObservable = null
                }?.t0(1)?.e1()?.G0(Schedulers.newThread())
                queryingObservable
            }
        }
    }
}
