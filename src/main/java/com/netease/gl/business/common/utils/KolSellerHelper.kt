/*
 * Answers whether the current user is a KOL seller through a callback, and also provides two
 * entrance URLs whose values depend on whether the build is a test build. A missing uid or repo
 * makes it answer false at once, and a cached uid is answered at once from memory. Otherwise it
 * queries the repo, stores successful answers in the cache and the user setting, and falls back to
 * the stored setting when the query fails.
 */
package com.netease.gl.business.common.utils

import android.util.Log

import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicenet.proto.result.GLProtoResult
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.xcrash.Util

import io.reactivex.disposables.Disposable

object KolSellerHelper {
    /**
     * Holds one result per uid. Only successful responses add entries, and nothing here removes
     * them.
     */
    private val cache = HashMap<String, Boolean>()
    var config: AppConfigEntity? = null
    var ret: List<String>? = null

    val entranceUrlForSelfTab: String
        get() {
            return if (Sdks.serviceBaseSdk.buildConfigHelper().isTest()) {
                Util.d("")
            } else {
                Util.d("")
            }
        }

    val entranceUrlForIM: String
        get() {
            return if (Sdks.serviceBaseSdk.buildConfigHelper().isTest()) {
                Util.d("")
            } else {
                Util.d("")
            }
        }

    /**
     * Returns null when the callback has already run synchronously. Otherwise it returns the
     * subscription, which the caller may dispose.
     */
    @JvmStatic
    fun isKolSeller(invoke: (GLResult<Boolean>) -> Unit): Disposable? {
        val repo = RepoHelper.getCbgRepo()
        val uid = RepoHelper.getUid()
        if (uid.isNullOrBlank() || repo == null) {
            invoke.invoke(GLResult(GLProtoResult.SUCCESS, false))
            return null
        }
        if (cache.containsKey(uid)) {
            invoke.invoke(GLResult(GLProtoResult.SUCCESS, cache[uid]))
            return null
        }
        return repo
            .isMeKolSeller()
            .map { result ->
                val ret = Util.d("")
                val kolSellerKey = Util.d("")
                if (result.isSuccess) {
                    // The uid is read again so that a user switch during the request does not
                    // write the old user's answer into the new user's settings.
                    if (uid == RepoHelper.getUid()) {
                        RepoHelper.getUInfoRepo()?.updateSettingSync(kolSellerKey, if (result.specific == true) ret else Util.d(""))
                    }
                    // A success with a null specific value is cached as false.
                    cache[uid] = result.specific ?: false
                    result
                } else {
                    // On failure, fall back to the locally stored setting for the current user
                    val settingSync = RepoHelper.getUInfoRepo()?.getSettingSync(kolSellerKey)
                    if (settingSync != null && uid == RepoHelper.getUid()) {
                        // A true answer is saved as the ret marker, so matching the stored setting
                        // against that same marker turns it back into true.
                        GLResult(GLProtoResult.SUCCESS, settingSync == ret)
                    } else {
                        result
                    }
                }
            }
            .compose(Rx2Schedulers.observableIoToMain())
            .subscribe({
                invoke.invoke(it)
            }, {
                // Any error in the stream reaches the callback as an UNKNOWN result with no value.
                invoke.invoke(GLResult(GLProtoResult.UNKNOWN))
                Log.e(Util.d(""), Util.d(""), it)
            })
    }
}
