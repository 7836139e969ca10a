/*
 * Wraps a stored AuthEntity and a scanned QR string as IQrCodeLoginData, reading device id, token,
 * type and account from the entity.
 */
package com.netease.gl.serviceqrcode.qrcode.scan.model.pc

import com.netease.gl.serviceaccount.db.entity.AuthEntity

class QrCodeLoginGlData(
    private val authEntity: AuthEntity, private val qrcodeString : String,
    private val mUUid: String?) : IQrCodeLoginData {
    fun getAuthEntity() : AuthEntity = authEntity
    override fun getDevId(): String? = authEntity.ursAuhtedId
    override fun getDisplayName(): String? = authEntity.account
    fun getMUUid(): String? = mUUid
    override fun getQrcode(): String = qrcodeString
    fun getQrcodeString(): String = qrcodeString
    override fun getToken(): String? = authEntity.ursAuthedToken
    override fun getType(): Int {
        return authEntity.authType
    }

    /**
     * A null mUUid becomes an empty string here, while getMUUid still returns the null.
     */
    override fun getUUid(): String {
        return mUUid ?: ""
    }

    /**
     * Returns the same account field as getDisplayName.
     */
    override fun getUrs(): String? = authEntity.account

}
