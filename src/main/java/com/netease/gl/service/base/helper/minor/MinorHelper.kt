/*
 * Stores and reads a minor-mode password hash in shared preferences, in a slot keyed by a format
 * pattern filled with the logged-in uid or an anonymous token. Minor mode counts as on whenever
 * the current slot holds a non-empty value. Callers hash a password with getCiphertext, then store
 * it with setMinorCiphertext or compare it with checkLastMinorCiphertextSame.
 */
package com.netease.gl.service.base.helper.minor

import android.text.TextUtils
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.jobqueue.util.Base64
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.md5.MD5
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.util.GlSharePreferencesUtil
import com.netease.xcrash.StringDecrept

object MinorHelper {

    @JvmStatic
    val KEY_MINOR_CIPHER: String = StringDecrept.de("")

    @JvmStatic
    val KEY_ANONYM: String = StringDecrept.de("")

    @JvmStatic
    fun isMinorMode(): Boolean = !TextUtils.isEmpty(getMinorCiphertext())

    /**
     * 获取被设置过的未成年密码(密文)
     */
    @JvmStatic
    fun getMinorCiphertext(): String {
        // The uid fills the key only while logged in; otherwise the anonymous token does, so each
        // account and the anonymous state keep separate slots.
        val cipherKey = if (RepoHelper.isLogined()) {
            String.format(KEY_MINOR_CIPHER, RepoHelper.getUid())
        } else {
            String.format(KEY_MINOR_CIPHER, KEY_ANONYM)
        }

        return GlSharePreferencesUtil.getString(AppProfile.getContext(), cipherKey, "")
    }

    /**
     * 存储未成年密码(密文)
     */
    @JvmStatic
    fun setMinorCiphertext(uid: String? = "", cipherText: String?) {
        // The slot comes from the passed uid, not the login state, so a null or empty uid writes
        // the anonymous slot even while logged in.
        val cipherKey = if (!TextUtils.isEmpty(uid)) {
            String.format(KEY_MINOR_CIPHER, uid)
        } else {
            String.format(KEY_MINOR_CIPHER, KEY_ANONYM)
        }

        // A null cipherText stores an empty string, which isMinorMode then reads as minor mode
        // off.
        GlSharePreferencesUtil.putString(AppProfile.getContext(), cipherKey, cipherText ?: "")
    }

    @JvmStatic
    fun checkLastMinorCiphertextSame(cipherText: String?): Boolean {
        // The stored value is never null, so a null cipherText never matches.
        return TextUtils.equals(getMinorCiphertext(), cipherText)
    }

    /**
     * 将明文密码加密
     */
    @JvmStatic
    fun getCiphertext(password: String?): String {
        // Password bytes are Base64-encoded with flag 2, then MD5-hashed; a null password yields
        // an empty string.
        return if (null == password) "" else MD5.getStringMD5(Base64.encodeToString(password.toByteArray(), 2))
    }

    @JvmStatic
    fun onMinorModeChangeAfterLogin(){
        EventbusUtil.post(MinorModeChangeAfterLoginEvent())
    }
}
