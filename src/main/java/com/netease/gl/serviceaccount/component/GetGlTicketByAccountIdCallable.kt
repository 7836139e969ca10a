/*
 * Looks up the login credentials for an account when only the MD5 hash of its account name is
 * known. It can run as a Callable on another thread. It checks the locally stored accounts first
 * and rebuilds a game-style or URS-style auth object from the match. If there is no match it falls
 * back to the pre-authorized account. The Boolean is true only when nothing matched and no
 * pre-authorized account exists.
 */
package com.netease.gl.serviceaccount.component

import android.text.TextUtils
import com.netease.gl.serviceaccount.db.entity.AuthEntity
import com.netease.gl.serviceaccount.helper.PreAuthAccountHelper
import com.netease.gl.serviceaccount.model.AuthType
import com.netease.gl.serviceaccount.model.GameAuth
import com.netease.gl.serviceaccount.model.URSAuth
import com.netease.gl.serviceaccount.proto.auth.AbsAuth
import com.netease.gl.serviceaccount.repo.AuthRepo
import com.netease.gl.serviceutils.MD5Util
import java.util.concurrent.Callable

class GetGlTicketByAccountIdCallable internal constructor(private val repo: AuthRepo, private val accountId: String) : Callable<Pair<Boolean, AbsAuth?>> {
    override fun call(): Pair<Boolean, AbsAuth?> {
        return resolveAuth()
    }

    fun resolveAuth(): Pair<Boolean, AbsAuth?> {
        val localEntityList = repo.accountListSync
        // accountId is compared with the MD5 of each stored account name, and the first match
        // wins.
        val localAuthEntity: AuthEntity? = localEntityList?.firstOrNull { it -> TextUtils.equals(MD5Util.getMD5Str(it.account ?: ""), accountId) }
        if (localAuthEntity != null) {
            if (localAuthEntity.isNotUrsAccount) {
                val auth: GameAuth = GameAuth.build(GameAuth.Authed.build(localAuthEntity.account, localAuthEntity.godAuthToken, localAuthEntity.authGame))
                return Pair(false, auth)
            } else {
                // The URS auth is rebuilt from the stored account, auth type, URS id and token,
                // with an empty string as the second Auth argument.
                val auth: URSAuth = URSAuth.build(URSAuth.Auth.build(localAuthEntity.account, "", AuthType.getAuthType(localAuthEntity.authType)), URSAuth.Authed.build(localAuthEntity.ursAuhtedId, localAuthEntity.ursAuthedToken))
                return Pair(false, auth)
            }
        } else {
            //本地列表中没有时，回退到预授权账号
            val godAuth = PreAuthAccountHelper.getPreAuth()
            if (godAuth != null) {
                val accountIdCheck = godAuth.account
                if (TextUtils.equals(MD5Util.getMD5Str(accountIdCheck), accountId)) {
                    return Pair(false, godAuth)
                }
            }

            // If a pre-authorized account exists but its hash differs, the result is (false,
            // null). That is kept apart from the case with no pre-authorized account at all, which
            // gives (true, null).
            return Pair(godAuth == null, null)
        }
    }
}
