/*
 * Turns a server ThirdAccountBind record into a small value holding the resolved ThirdAuthType,
 * the raw account type and the nickname; convert is the only factory and sets nick after
 * construction.
 */
package com.netease.gl.serviceaccount.third.model

import com.netease.gl.serviceaccount.model.ThirdAuthType
import com.netease.gl.serviceoauth.model.ThirdAccountBind
import com.netease.xcrash.Util

class SimpleThirdAuthBind(val thirdAuthType: ThirdAuthType,
                          val originalAccountType: String) {

    var nick: String = ""

    companion object {

        @JvmStatic
        fun convert(thirdAccountBind: ThirdAccountBind): SimpleThirdAuthBind {
            // A null account type is stored as an empty string, so originalAccountType is never
            // null.
            val accountType = thirdAccountBind.accountType ?: ""
            return SimpleThirdAuthBind(getThirdAuthTypeByAccountType(accountType), accountType).apply {
                nick = thirdAccountBind.nick ?: ""
            }
        }

        private fun getThirdAuthTypeByAccountType(accountType: String): ThirdAuthType {
            // Compares against decoded constants in order; an account type matching neither gives
            // ThirdAuthType.None.
            return when (accountType) {
                Util.d("") -> ThirdAuthType.QQ
                Util.d("") -> ThirdAuthType.WeChat
                else -> return ThirdAuthType.None
            }
        }
    }
}
