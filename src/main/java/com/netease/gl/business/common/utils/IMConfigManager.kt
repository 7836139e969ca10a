/*
 * Supplies the IM layer with login, auth and environment state read from RepoHelper, Sdks and the
 * service config. getAuthConfig fills in credentials only when the auth repository reports
 * verified auth. getWebSocketUrl reads config entity 31 and returns an empty string, with a
 * warning, when that entity is missing. isPrivilegeEmotion builds a one-property JSON object,
 * rewrites its text with a regex, drops the outer characters and tests whether the content
 * contains the result.
 */
package com.netease.gl.business.common.utils

import android.text.TextUtils
import android.util.Log
import com.google.gson.JsonObject
import com.netease.gl.coreim.socket.model.AuthConfig
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.im.R
import com.netease.gl.service.base.base.GLAppProfile
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceim.api.IConfigManager
import com.netease.xcrash.Util
import java.util.regex.Pattern

/**
 * 服务实现
 */
object IMConfigManager : IConfigManager {
    override fun hasVerifyAuth(): Boolean {
        var hasVerifyAuth = false
        // False both when there is no auth repository and when the repository reports no verified
        // auth.
        if (RepoHelper.getAuthRepo() != null && RepoHelper.getAuthRepo()!!
                .isHasVerifyAuth
        ) {
            hasVerifyAuth = true
        }
        return hasVerifyAuth
    }

    override fun isLogined(): Boolean {
        return RepoHelper.isLogined()
    }

    override fun onReceiveMessage(msg: String) {
    }

    override fun isTestEnv(): Boolean {
        // Throws if the base SDK or its build config helper is absent, because of the !!
        // operators.
        return Sdks.serviceBaseSdk!!.buildConfigHelper()!!.isTest
    }

    override fun getUid(): String {
        return RepoHelper.getUid().orEmpty()
    }

    override fun getNick(): String {
        return RepoHelper.getNick().orEmpty()
    }

    override fun getWebSocketUrl(): String {
        val webSocketUrl = Sdks.serviceConfigSdk!!.configManager()
            .getConfigEntity(GLAppProfile.getContext(), 31)
        // A missing entity and an empty value both give an empty string, so callers must handle an
        // empty URL.
        return if (webSocketUrl == null || TextUtils.isEmpty(webSocketUrl.value)) {
            Log.w(
                Util.d(""),
                AppProfile.getContext()
                    .getString(R.string.service_god_like_chat_helper_configuration_is_empty__)
            )
            ""
        } else {
            webSocketUrl.value ?: ""
        }
    }

    override fun getAuthConfig(): AuthConfig {
        var authConfig: AuthConfig? = null
        if (RepoHelper.getAuthRepo() != null && RepoHelper.getAuthRepo()!!.isHasVerifyAuth) {
            authConfig = AuthConfig()
            authConfig.hasAuthed = true
            val entity =
                if (RepoHelper.getAuthRepo() != null) RepoHelper.getAuthRepo()!!.loggedInEntity else null
            // With no logged-in entity the config still reports hasAuthed true, but uid and token
            // are left unset.
            if (entity != null) {
                authConfig.uid = entity.uid
                authConfig.token = entity.token ?: ""
            }
        }
        // Not verified: an empty config (hasAuthed false).
        return authConfig ?: AuthConfig()
    }

    override fun isPrivilegeEmotion(content: String): Boolean {
        val json = JsonObject()
        json.addProperty(Util.d(""), Util.d(""))
        var str: String = Pattern.compile(Util.d("")).matcher(json.toString())
            .replaceAll(Util.d(""))
        // substring(1, length - 1) removes the first and last characters and needs the rewritten
        // text to be at least two characters long.
        str = str.substring(1, str.length - 1)
        return content != null && content.contains(str)
    }
}
