/*
 * Runs a WeChat sign-in through the WeChat SDK and the OAuth repository. authorize sends the
 * request and raises a flag, and handleWeChatOnRespEvent takes the matching reply, keeps its code
 * and posts a success, cancel or fail result. The blocking methods then trade that code for
 * tokens, look up a local auth entity by the returned uid, bind the tokens, or write them into
 * login parameters. They share lastCode, lastAuthInfo and lastThirdAuth, so findGLAuthBlock must
 * run before injectGlLoginProtoParams and bindAuthAfterGlLoginBlock can succeed.
 */
package com.netease.gl.serviceaccount.third.platform

import android.text.TextUtils

import androidx.annotation.WorkerThread

import com.google.gson.JsonObject
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.service.base.event.WeChatOnRespEvent
import com.netease.gl.serviceaccount.component.Sdks
import com.netease.gl.serviceaccount.db.entity.AuthEntity
import com.netease.gl.serviceaccount.event.ThirdAuthChangedEvent
import com.netease.gl.serviceaccount.model.ThirdAuthType
import com.netease.gl.serviceaccount.proto.auth.GLAuth
import com.netease.gl.serviceaccount.repo.AuthRepoHelper
import com.netease.gl.serviceoauth.model.ThirdAuthInfo
import com.netease.gl.serviceoauth.model.ThirdExtInfo
import com.netease.xcrash.Util
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class WeChatAuthPlatform : ThirdAuthPlatform(ThirdAuthType.WeChat) {

    /**
     * Set by authorize and cleared by the next non-null response event, so only one reply is
     * handled per request.
     */
    private var isAuthorizing: Boolean = false
    /**
     * A blank value makes bindThirdAuthBlock and findGLAuthBlock return null without calling the
     * repository.
     */
    private var lastCode: String = ""
    /**
     * Filled only by a valid exchange in findGLAuthBlock, and reset to null when that exchange
     * fails.
     */
    private var lastAuthInfo: ThirdAuthInfo? = null
    private var lastThirdAuth: AuthEntity? = null

    /**
     * Fails if any of the three tokens is null, empty or whitespace only.
     */
    private fun checkValidBindInfo(bindInfo: ThirdAuthInfo): Boolean {
        var accessToken = bindInfo.accessToken
        if (accessToken == null || accessToken.isBlank()) {
            return false
        }
        var openId = bindInfo.openId
        if (openId == null || openId.isBlank()) {
            return false
        }
        var refreshToken = bindInfo.refreshToken
        if (refreshToken == null || refreshToken.isBlank()) {
            return false
        }
        return true
    }

    private fun isValidThirdAuth(): Boolean {
        // A null lastAuthInfo gives an empty uid, so this also proves lastAuthInfo is non-null.
        return lastThirdAuth != null && lastAuthInfo?.uid.orEmpty().isNotBlank()
    }

    override fun authorize() {
        // Raised before sending, because the response handler drops events while it is false.
        isAuthorizing = true

        val req = SendAuth.Req()
        req.scope = Util.decode("")
        req.state = Util.decode("")
        WXAPIFactory.createWXAPI(ContextProvider.globalContext, Util.decode("")).sendReq(req)
    }

    override fun bindThirdAuthBlock(): ThirdExtInfo? {
        // Returns null on a blank code, a failed or invalid exchange, or a blank bound uid; only a
        // non-blank uid posts the new-bind event. lastAuthInfo is left untouched here.
        return if (lastCode.isBlank()) {
            null
        } else {
            val bindInfo = Sdks.serviceOAuthSdk.oAuthRepo?.thirdAuthWeChatBlock(lastCode)
            if (bindInfo == null || !checkValidBindInfo(bindInfo)) {
                null
            } else {
                val result =
                    Sdks.serviceOAuthSdk.oAuthRepo?.thirdBindWeChatBlock(
                        null,
                        bindInfo.accessToken,
                        bindInfo.openId,
                        bindInfo.refreshToken
                    )
                if (result?.uid.orEmpty().isBlank()) {
                    null
                } else {
                    postNewBindEvent(result)
                    result
                }
            }
        }
    }

    @WorkerThread
    override fun bindAuthAfterGlLoginBlock(glAuthed: GLAuth.Authed?): ThirdExtInfo? {
        // Works only on tokens stored by an earlier findGLAuthBlock.
        return if (lastAuthInfo == null || !checkValidBindInfo(lastAuthInfo!!)) {
            null
        } else {
            val extInfo =
                Sdks.serviceOAuthSdk.oAuthRepo?.thirdBindWeChatBlock(
                    glAuthed,
                    lastAuthInfo?.accessToken,
                    lastAuthInfo?.openId,
                    lastAuthInfo?.refreshToken
                )

            // The uid is empty when binding fails, and storing it then makes isValidThirdAuth
            // false. extInfo is returned even in that case.
            val thirdUid = extInfo?.uid.orEmpty()
            lastAuthInfo?.uid = thirdUid

            extInfo
        }
    }

    @WorkerThread
    override fun findGLAuthBlock(): AuthEntity? {
        return if (lastCode.isBlank()) {
            // Clearing here makes a later injectGlLoginProtoParams return false.
            lastAuthInfo = null
            null
        } else {
            val authInfo = Sdks.serviceOAuthSdk.oAuthRepo?.thirdAuthWeChatBlock(lastCode)
            if (authInfo == null || !checkValidBindInfo(authInfo)) {
                lastAuthInfo = null
                null
            } else {
                lastAuthInfo = authInfo
                // lastThirdAuth is overwritten even when no entity is found, so a stale match
                // never survives a new lookup.
                val authEntity = AuthRepoHelper.getAuthRepo()?.getAuthEntityByUid(authInfo.uid)
                lastThirdAuth = authEntity
                authEntity
            }
        }
    }

    fun handleWeChatOnRespEvent(event: WeChatOnRespEvent?) {
        // A null event leaves the flag raised. Any other event lowers it, even one that is not an
        // auth reply.
        if (!isAuthorizing || event == null) {
            return
        }
        isAuthorizing = false

        val resp = event.resp
        if (resp !is SendAuth.Resp) {
            return
        }
        // Only accept responses carrying the state sent with the request
        if (TextUtils.equals(
                resp.state,
                Util.decode("")
            ).not()
        ) {
            // A state mismatch also drops any code kept from an earlier success.
            lastCode = ""
            postAuthResult(ThirdAuthChangedEvent.Result.Fail)
            return
        }
        when (event.resp.errCode) {
            BaseResp.ErrCode.ERR_OK -> {
                lastCode = resp.code.orEmpty()
                postAuthResult(ThirdAuthChangedEvent.Result.Success)
            }
            // Cancel and other errors keep a previously stored code.
            BaseResp.ErrCode.ERR_USER_CANCEL -> {
                postAuthResult(ThirdAuthChangedEvent.Result.Cancel)
            }
            else -> {
                postAuthResult(ThirdAuthChangedEvent.Result.Fail)
            }
        }
    }

    override fun injectGlLoginProtoParams(params: JsonObject): Boolean {
        // The non-null assertion is reached only after isValidThirdAuth has proved lastAuthInfo
        // non-null.
        if (!isValidThirdAuth() || !checkValidBindInfo(lastAuthInfo!!)) {
            return false
        }

        // Writes one top-level property and one nested object holding the three tokens, and
        // returns true only after both are added.
        params.addProperty(Util.decode(""), Util.decode(""))

        val thirdObj = JsonObject()
        thirdObj.addProperty(Util.decode(""), lastAuthInfo?.accessToken)
        thirdObj.addProperty(Util.decode(""), lastAuthInfo?.openId)
        thirdObj.addProperty(Util.decode(""), lastAuthInfo?.refreshToken)
        params.add(Util.decode(""), thirdObj)

        return true
    }

    override fun removeAccount() {
        // Clears every piece of stored state after the base removal, so the next sign-in must
        // start again from authorize.
        super.removeAccount()
        lastCode = ""
        lastAuthInfo = null
        lastThirdAuth = null
    }

    companion object {
        private const val WE_CHAT_APP_ID = ""
        private const val WE_CHAT_LOGIN_REQ_SCOPE = "snsapi_userinfo"
        private const val WE_CHAT_LOGIN_REQ_STATE = "wechat_login_ds"
    }
}
