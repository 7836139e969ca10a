package com.netease.gl.serviceim.business.cbg


/**
 * Implemented by CbgMessageHelper.
 */
interface ICbgMessageHelper {
    fun addCbgContact(contactId: String?)

    fun isCbgContact(arr: List<String?>?, listener: ((List<String>) -> Unit)?)
}
