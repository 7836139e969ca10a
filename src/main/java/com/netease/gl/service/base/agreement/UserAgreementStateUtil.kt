/*
 * Tracks whether the user has accepted the user agreement, with an in-memory flag in front of a
 * SharedPreferences value. It also records the app version at acceptance and an agreement version
 * taken from config. `agreeUserAgreement` sets both flags and persists acceptance. Check calls
 * read preferences only until they see acceptance, then return the cached flag. `isFirstAgree`
 * lives only in memory, so `updateAgreeVersionLaunch` writes the config version only in a process
 * where `agreeUserAgreement` ran.
 */
package com.netease.gl.service.base.agreement

import android.content.Context
import android.text.TextUtils
import android.util.Log
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.util.AppUtils
import com.netease.gl.service.base.base.GLAppProfile
import com.netease.gl.service.base.util.GlSharePreferencesUtil
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.xcrash.Util

object UserAgreementStateUtil {

    /**
     * Volatile so that a `true` written on one thread is seen by checks on other threads. Nothing
     * in this object resets it to false.
     */
    @Volatile
    private var mAgree = false
    /**
     * Set only by `agreeUserAgreement`, so it starts false in every new process.
     */
    private var isFirstAgree = false

    /**
     * 保存用户已经同意了用户协议
     */
    @JvmStatic
    fun agreeUserAgreement() {
        mAgree = true
        isFirstAgree = true
        GlSharePreferencesUtil.putString(
            AppProfile.getContext(),
            Util.d(""),
            Util.d("")
        )
    }

    /**
     * 检测用户是否已经同意了用户协议
     *
     * @return 同意或者没有同意
     */
    @JvmStatic
    fun checkAgreeUserAgreement(): Boolean {
        return checkAgreeUserAgreement(AppProfile.getContext())
    }

    @JvmStatic
    fun checkAgreeUserAgreement(context: Context): Boolean {
        // While the flag is false, every call reads preferences again. Once it is true, no further
        // reads happen.
        if (!mAgree) {
            // TextUtils.equals compares null-safely, so a missing preference yields false instead
            // of throwing.
            val result = TextUtils.equals(
                Util.d(""),
                GlSharePreferencesUtil.getString(context, Util.d(""), "")
            )
            mAgree = result
        }
        return mAgree
    }

    @JvmStatic
    fun getAgreeAppVersion(): String? {
        return GlSharePreferencesUtil.getString(
            AppProfile.getContext(),
            Util.d(""),
            ""
        )
    }

    @JvmStatic
    fun getCurrentAgreeVersion(): Long {
        val agreeVersion: String = GlSharePreferencesUtil.getString(AppProfile.getContext(), Util.d(""), Util.d(""))
        // A non-numeric stored value falls back to 0: "12" gives 12, "abc" gives 0.
        return agreeVersion.toLongOrNull() ?: 0L
    }

    /**
     * 若尚未保存，则保存当前运行的APP版本
     */
    @JvmStatic
    fun saveAgreeAppVersion() {
        Log.d(
            Util.d(""),
            Util.d("")
        )
        // The read-check-write runs on the disk IO executor, so this method returns before the
        // version is saved.
        GLAppProfile.get().getExecutors().diskIO().execute {
            val context = AppProfile.getContext()
            val version =
                GlSharePreferencesUtil.getString(context, Util.d(""), "")
            Log.d(
                Util.d(""),
                Util.d("") + version
            )
            // Only an absent or empty value is filled, so the first saved version is never
            // overwritten.
            if (version.isNullOrEmpty()) {
                val appVersionName = AppUtils.getAppVersionName(context)
                GlSharePreferencesUtil.putString(
                    context,
                    Util.d(""),
                    appVersionName
                )
                Log.d(Util.d(""), Util.d("") + appVersionName)
            }
        }
    }

    /**
     * 更新用户同意协议的版本
     *
     */
    @JvmStatic
    fun updateAgreeVersion(config: AppConfigEntity) {
        // The content must parse as a Long: "3" stores the original string "3", while "v3" or null
        // writes nothing.
        val minVersionInt = config.content?.toLongOrNull()
        if (minVersionInt != null) {
            GlSharePreferencesUtil.putString(
                AppProfile.getContext(),
                Util.d(""),
                config.content
            )
        }
    }

    /**
     * 仅在本次进程中首次同意用户协议后更新协议版本
     */
    @JvmStatic
    fun updateAgreeVersionLaunch(config: AppConfigEntity) {
        if (isFirstAgree) { //首次同意才更新协议版本
            updateAgreeVersion(config)
        }
    }
}
