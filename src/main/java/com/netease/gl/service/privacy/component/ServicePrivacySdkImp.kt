/*
 * Tracks whether the user accepted the user agreement, and which agreement and app versions were
 * accepted. These values are persisted in shared preferences under keys from Util.d. A positive
 * read or agreeUserAgreement caches acceptance in mAgree, so later checks skip preferences.
 * agreeUserAgreement also sets isFirstAgree, which gates updateAgreeVersionLaunch so the config
 * version is written only in a process where the user just agreed.
 */
package com.netease.gl.service.privacy.component

import android.content.Context
import android.text.TextUtils
import android.util.Log

import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.util.AppUtils
import com.netease.gl.service.base.base.GLAppProfile
import com.netease.gl.service.base.util.GlSharePreferencesUtil
import com.netease.gl.service.sdk.privacy.ServicePrivacySdk
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.xcrash.Util

internal class ServicePrivacySdkImp : ServicePrivacySdk {
    /**
     * Volatile so a true set on one thread is seen by checks on others. It never goes back from
     * true to false.
     */
    @Volatile
    private var mAgree = false

    private var isFirstAgree: Boolean = false
    /**
     * Reads preferences on every call and neither reads nor updates the cached mAgree flag.
     */
    override fun check(): Boolean {
        return TextUtils.equals(
            Util.d(""),
            GlSharePreferencesUtil.getString(
                AppProfile.getContext(),
                Util.d(""), ""
            )
        )
    }

    override fun checkAgreeUserAgreement(context: Context): Boolean {
        if (mAgree) {
            return true
        }
        // A false result is not cached, so the next call reads preferences again.
        mAgree = TextUtils.equals(
            Util.d(""),
            GlSharePreferencesUtil.getString(
                context,
                Util.d(""), ""
            )
        )
        return mAgree
    }

    override fun updateAgreeVersionLaunch(config: AppConfigEntity) {
        if (isFirstAgree) {
            updateAgreeVersion(config)
        }
    }

    override fun updateAgreeVersion(config: AppConfigEntity) {

        // Written only if content parses as a Long. For example, "3" is saved while "v3" or null
        // is ignored. The original string is stored, not the parsed number.
        config.content?.toLongOrNull()?.let {
            GlSharePreferencesUtil.putString(
                AppProfile.getContext(),
                Util.d(""),
                config.content
            )
        }

    }

    override fun agreeUserAgreement() {
        mAgree = true
        isFirstAgree = true
        GlSharePreferencesUtil.putString(
            AppProfile.getContext(),
            Util.d(""), Util.d("")
        )
    }

    override fun checkAgreeUserAgreement(): Boolean {
        val context = AppProfile.getContext()
        return checkAgreeUserAgreement(context)
    }

    override fun getCurrentAgreeVersion(): Long {
        val value =
            GlSharePreferencesUtil.getString(
                AppProfile.getContext(),
                Util.d(""), Util.d("")
            )
        // A missing or non-numeric stored value yields 0.
        return value.toLongOrNull() ?: 0L
    }

    override fun saveAgreeAppVersion() {
        Log.d(Util.d(""), Util.d(""))
        // Runs on the disk IO executor, so the read and the write happen after this method
        // returns.
        GLAppProfile.get().executors.diskIO().execute {

            val context = AppProfile.getContext()
            val agreedVersion = GlSharePreferencesUtil.getString(
                context,
                Util.d(""), ""
            )
            Log.d(Util.d(""), Util.d("") + agreedVersion)
            // Only the first app version is kept, and later calls leave an existing value
            // untouched.
            if (agreedVersion.isNullOrEmpty()) {
                val currentAppVersion = AppUtils.getAppVersionName(context)
                GlSharePreferencesUtil.putString(
                    context,
                    Util.d(""),
                    currentAppVersion
                )
                Log.d(Util.d(""), Util.d("") + currentAppVersion)
            }
        }
    }

    override fun getAgreeAppVersion(): String {
        return GlSharePreferencesUtil.getString(
            AppProfile.getContext(),
            Util.d(""), ""
        )
    }
}
