/*
 * Implements QQ third-party login on top of ShareSDK. authorize confirms or starts QQ
 * authorization and reports the outcome through postAuthResult. The blocking methods then exchange
 * the stored QQ token with the OAuth repository. findGLAuthBlock records the server uid and the
 * matching local AuthEntity in lastBindUid and lastThirdAuth. injectGlLoginProtoParams needs both
 * of them, so it can only return true after a successful findGLAuthBlock. removeAccount clears the
 * uid and the ShareSDK account.
 */
package com.netease.gl.serviceaccount.third.platform

import androidx.annotation.WorkerThread
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.tencent.qq.QQ
import com.google.gson.JsonObject
import com.mob.MobSDK
import com.netease.gl.serviceaccount.component.Sdks
import com.netease.gl.serviceaccount.db.entity.AuthEntity
import com.netease.gl.serviceaccount.event.ThirdAuthChangedEvent
import com.netease.gl.serviceaccount.model.ThirdAuthType
import com.netease.gl.serviceaccount.proto.auth.GLAuth
import com.netease.gl.serviceaccount.repo.AuthRepoHelper
import com.netease.gl.serviceoauth.model.ThirdExtInfo
import com.netease.xcrash.Util

class QQAuthPlatform : ThirdAuthPlatform(ThirdAuthType.QQ) {

    /**
     * Set only by findGLAuthBlock; together with lastBindUid it decides isValidThirdAuth.
     */
    private var lastThirdAuth: AuthEntity? = null
    private var lastBindUid = ""

    init {
        // A granted privacy result is submitted only when the status equals -1, before any
        // ShareSDK platform is used.
        if (MobSDK.getPrivacyGrantedStatus() == -1) {
            MobSDK.submitPolicyGrantResult(true)
        }
    }

    override fun authorize() {
        val qqPlatform = ShareSDK.getPlatform(QQ.NAME)
        qqPlatform?.run {
            // A still-valid authorization reports Success at once without opening QQ; a missing
            // platform reports Fail instead.
            if (isAuthValid) {
                //已经授权
                postAuthResult(ThirdAuthChangedEvent.Result.Success)
            } else {
                //未授权，去授权
                qqPlatform.platformActionListener = object : PlatformActionListener {
                    // Each ShareSDK outcome maps onto exactly one auth result event.
                    @WorkerThread
                    override fun onComplete(platform: Platform, action: Int, data: HashMap<String, Any?>?) {
                        postAuthResult(ThirdAuthChangedEvent.Result.Success)
                    }

                    override fun onError(platform: Platform, action: Int, throwable: Throwable) {
                        postAuthResult(ThirdAuthChangedEvent.Result.Fail)
                    }

                    override fun onCancel(platform: Platform, action: Int) {
                        postAuthResult(ThirdAuthChangedEvent.Result.Cancel)
                    }
                }
                //关闭SSO
                qqPlatform.SSOSetting(false)
                qqPlatform.authorize()
            }
        } ?: run {
            postAuthResult(ThirdAuthChangedEvent.Result.Fail)
        }
    }

    @WorkerThread
    override fun bindThirdAuthBlock(): ThirdExtInfo? {
        // A missing or empty token returns null without calling the server; a bind result with a
        // blank uid is also treated as failure and posts no bind event.
        return getValidToken()?.takeIf { !it.isEmpty() }?.let { authToken ->
            Sdks.serviceOAuthSdk.oAuthRepo?.thirdBindQQBlock(null, authToken)?.let { bindRes ->
                if ((bindRes.uid ?: "").isBlank()) {
                    return@let null
                }
                postNewBindEvent(bindRes)
                return@let bindRes
            }
        }
    }

    @WorkerThread
    override fun findGLAuthBlock(): AuthEntity? {
        // The uid from the QQ auth call selects the local AuthEntity, which can still be null for
        // a non-blank uid and then makes isValidThirdAuth false.
        getValidToken()?.takeIf { !it.isEmpty() }?.let { authToken ->
            lastBindUid = Sdks.serviceOAuthSdk.oAuthRepo?.thirdAuthQQBlock(authToken)?.uid ?: ""
            if (lastBindUid.isNotBlank()) {
                lastThirdAuth = AuthRepoHelper.getAuthRepo()?.getAuthEntityByUid(lastBindUid)
                return lastThirdAuth
            }
        }

        // Every failing path clears both fields, so a stale earlier lookup cannot enable
        // injectGlLoginProtoParams.
        lastBindUid = ""
        lastThirdAuth = null

        return null
    }

    @WorkerThread
    override fun bindAuthAfterGlLoginBlock(glAuthed: GLAuth.Authed?): ThirdExtInfo? {
        // Unlike bindThirdAuthBlock, a result with a blank uid is still returned and no bind event
        // is posted; lastBindUid is overwritten, possibly with empty.
        return getValidToken()?.takeIf { !it.isEmpty() }?.let { authToken ->
            val bindRes = Sdks.serviceOAuthSdk.oAuthRepo?.thirdBindQQBlock(glAuthed, authToken)
            lastBindUid = bindRes?.uid ?: ""
            bindRes
        }
    }

    override fun injectGlLoginProtoParams(params: JsonObject): Boolean {
        return getValidToken()?.let { authToken ->
            if (isValidThirdAuth() && authToken.isNotEmpty()) {
                params.addProperty(Util.d(""), Util.d(""))
                val thirdParamObj = JsonObject()
                thirdParamObj.addProperty(Util.d(""), authToken)
                params.add(Util.d(""), thirdParamObj)
                return true
            } else {
                return false
            }
        } ?: false
    }

    override fun removeAccount() {
        // lastThirdAuth is kept, but an empty lastBindUid already makes isValidThirdAuth false.
        super.removeAccount()
        lastBindUid = ""
        ShareSDK.getPlatform(QQ.NAME)?.db?.removeAccount()
    }

    private fun isValidThirdAuth(): Boolean {
        return lastThirdAuth != null && lastBindUid.isNotBlank()
    }

    private fun getValidToken(): String? {
        // Null means the platform is missing or its authorization is invalid; empty means it is
        // valid but no token is stored, so callers check both.
        return ShareSDK.getPlatform(QQ.NAME)?.takeIf { it.isAuthValid }?.let { qqPlatform ->
            qqPlatform.db.token ?: ""
        }
    }
}
