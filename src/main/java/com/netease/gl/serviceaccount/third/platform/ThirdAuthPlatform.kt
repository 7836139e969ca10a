/*
 * Defines the contract each third-party login platform implements, plus helpers that broadcast
 * results on the event bus tagged with authType. Subclasses must implement authorize,
 * findGLAuthBlock and bindAuthAfterGlLoginBlock; the other hooks default to doing nothing,
 * returning null or returning false.
 */
package com.netease.gl.serviceaccount.third.platform

import androidx.annotation.WorkerThread
import com.google.gson.JsonObject
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.serviceaccount.db.entity.AuthEntity
import com.netease.gl.serviceaccount.event.ThirdAuthChangedEvent
import com.netease.gl.serviceaccount.event.ThirdBindChangedEvent
import com.netease.gl.serviceaccount.model.ThirdAuthType
import com.netease.gl.serviceaccount.proto.auth.GLAuth
import com.netease.gl.serviceoauth.model.ThirdExtInfo

abstract class ThirdAuthPlatform(val authType: ThirdAuthType) {

    /**
     * 请求三方授权
     */
    abstract fun authorize()

    /**
     * 检查本地是否存储了三方Auth的登录凭证：包括token及对应的uid
     */
    @WorkerThread
    abstract fun findGLAuthBlock(): AuthEntity?

    /**
     * 请求进行三方Bind
     */
    @WorkerThread
    open fun bindThirdAuthBlock(): ThirdExtInfo? {
        // Null by default, meaning the platform offers no standalone bind.
        return null
    }

    /**
     * GL账号登录验证完后，再让三方账号与之进行绑定
     */
    @WorkerThread
    abstract fun bindAuthAfterGlLoginBlock(glAuthed: GLAuth.Authed?): ThirdExtInfo?

    /**
     * 在Pb登录中，注入相关的额外参数，如WeChat的微信授权登录信息
     */
    open fun injectGlLoginProtoParams(params: JsonObject): Boolean {
        // False tells the caller that no extra login parameters were added.
        return false
    }

    /**
     * 删除三方本地的授权 -- 不校验本地状态，直接删除
     */
    open fun removeAccount() {
    }

    /**
     * 回调授权结果：成功、失败、取消
     */
    fun postAuthResult(result: ThirdAuthChangedEvent.Result) {
        // The event carries authType, so listeners can tell platforms apart.
        EventbusUtil.post(ThirdAuthChangedEvent(authType, result))
    }

    /**
     * 通知新的三方绑定
     */
    fun postNewBindEvent(bind: ThirdExtInfo?) {
        // The flag is always true here, marking a newly added bind rather than a removal.
        EventbusUtil.post(ThirdBindChangedEvent(authType, true, bind))
    }

}
