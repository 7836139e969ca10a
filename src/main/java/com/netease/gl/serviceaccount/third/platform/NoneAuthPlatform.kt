package com.netease.gl.serviceaccount.third.platform

import com.netease.gl.serviceaccount.db.entity.AuthEntity
import com.netease.gl.serviceaccount.event.ThirdAuthChangedEvent
import com.netease.gl.serviceaccount.model.ThirdAuthType
import com.netease.gl.serviceaccount.proto.auth.GLAuth
import com.netease.gl.serviceoauth.model.ThirdExtInfo

/**
 * 无三方平台：没有可授权的账号，授权请求直接回调失败
 */
class NoneAuthPlatform : ThirdAuthPlatform(ThirdAuthType.None) {

    override fun authorize() {
        postAuthResult(ThirdAuthChangedEvent.Result.Fail)
    }

    override fun findGLAuthBlock(): AuthEntity? = null

    override fun bindAuthAfterGlLoginBlock(glAuthed: GLAuth.Authed?): ThirdExtInfo? = null
}
