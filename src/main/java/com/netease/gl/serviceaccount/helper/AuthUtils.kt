package com.netease.gl.serviceaccount.helper

import com.netease.gl.serviceaccount.model.AuthResult

/**
 * Reads an auth result code: the codes are those AuthResultImp turns into its messages
 * (2002/2003/2005 "the network is not effective", 609/644 "this login needs to verify SMS").
 */
object AuthUtils {

    @JvmStatic
    fun isEmpty(code: Int): Boolean = code == AuthResult.EMPTY

    @JvmStatic
    fun isNetworkError(code: Int): Boolean = code == 2002 || code == 2003 || code == 2005

    @JvmStatic
    fun isNeedSendSms(code: Int): Boolean = code == 609 || code == 644
}
