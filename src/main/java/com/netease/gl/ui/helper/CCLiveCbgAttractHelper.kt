/*
 * Looks up a CC live room for a game app key and opens it, first through the room's own scheme in
 * an activity and otherwise through the in-app room viewer. gotoLive is the only public entry: it
 * reads the user's bound roles once, keeps those for the app key as role-id/server pairs, and
 * sends them with the page and scene data to the CC repository. A successful reply goes on to
 * startCcAppOrSdk, while failures and errors end in toasts. The object keeps no state apart from
 * its tag.
 */
package com.netease.gl.ui.helper

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import android.util.Pair

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

import com.netease.gl.app.GLActivityManager
import com.netease.gl.app.Sdks
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.util.GlToastUtil
import com.netease.gl.service.runtime.bigscenes.BigScenesManagerSdk
import com.netease.gl.servicecc.CCRoomExtParams
import com.netease.gl.servicecc.entity.CCLiveEntity
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.xcrash.Util

object CCLiveCbgAttractHelper {
    val TAG = CCLiveCbgAttractHelper::class.java.simpleName

    /**
     * The request is sent only when a CC repository exists and the CC service is enabled;
     * otherwise the call just logs. Results arrive on the main thread, so the toasts and the
     * activity start run there.
     */
    private fun getCCLiveForCbg(context: Context, appKey: String, roleList: List<Pair<String?, String?>?>?, pageUrl: String?, ccGameTypeUrl: String?, scene: String?, tagList: List<String>?) {
        val ccRepo = RepoHelper.getCCRepo()
        if (ccRepo != null && Sdks.serviceCC.isEnable) {
            ccRepo.getCCLiveForCbg(
                    appKey,
                    roleList,
                    pageUrl,
                    ccGameTypeUrl,
                    scene,
                    tagList,
            ).compose(Rx2Schedulers.observableIoToMain())?.subscribe({ result ->
                if (result.isSuccess) {
                    startCcAppOrSdk(context, result.getSpecific())
                } else {
                    GlToastUtil.toastGLResult(context, result)
                }
            }, { e -> Log.e(TAG, Util.d(""), e).also { ToastUtil.showToast(context, Util.d("")) } })
        } else {
            Log.e(TAG, Util.d(""))
        }
    }

    private fun openCcLive(context: Context, roomId: String?, channelId: String?) {
        // The room is opened only when the big-scenes check reports that it may continue; a cancel
        // leaves everything as it is.
        Sdks.serviceRuntime.bigScenesManager().checkBigScenes(context, Util.d(""), object : BigScenesManagerSdk.CheckScenesResult {
            override fun hasDisposeOtherScenesAndContinue(hasInOtherSecnes: Boolean) {
                Sdks.serviceCC.ccRouter()
                        .viewCCLiveRoom(context, roomId, channelId, -1000, Util.d(""), "", CCRoomExtParams())
            }

            override fun hasCancel() {}
        })
    }

    /**
     * A null entity ends in a toast with no fallback to the in-app room.
     */
    private fun startCcAppOrSdk(context: Context, ccLiveEntity: CCLiveEntity?) {
        if (ccLiveEntity == null) {
            ToastUtil.showToast(context, Util.d(""))
            return
        }
        try {
            // A context that is not an activity is replaced by the current activity. If that is
            // null, the !! below throws, and the catch opens the in-app room instead.
            val activity: Activity?
            activity = if (context is Activity) {
                context
            } else {
                GLActivityManager.getInstance().getCurrentActivity()
            }
            val ccIntent = Intent(Util.d(""), Uri.parse(ccLiveEntity.scheme ?: ""))
            activity!!.startActivity(ccIntent)
        } catch (e: Exception) {
            // The scheme could not be opened, so show the room inside the app instead
            openCcLive(context, ccLiveEntity.roomId ?: "", ccLiveEntity.channelId ?: "")
        }
    }

    fun gotoLive(context: Context?, appKey: String, pageUrl: String? = null, ccGameTypeUrl: String? = null, scene: String? = null, tagList: List<String>? = null) {
        if (context == null || TextUtils.isEmpty(appKey)) {
            return
        }
        val uInfoRepo = RepoHelper.getUInfoRepo()
        val bindRoles: LiveData<List<RoleEntity?>?>? = uInfoRepo?.getBindRoles(RepoHelper.getUid())
        // Without a user-info repository, the request goes out with a null role list rather than
        // an empty one.
        if (bindRoles == null) {
            getCCLiveForCbg(context, appKey, null, pageUrl, ccGameTypeUrl, scene, tagList)
        } else {
            // observeForever needs no lifecycle owner, so the observer removes itself on the first
            // value it gets. Later role changes therefore never fire new requests.
            bindRoles.observeForever(object : Observer<List<RoleEntity?>?> {
                override fun onChanged(roleEntities: List<RoleEntity?>?) {
                    bindRoles.removeObserver(this)
                    val roles: MutableList<Pair<String?, String?>?> = ArrayList()
                    if (roleEntities != null) {
                        for (entity in roleEntities) {
                            // Null entries and roles of other apps are skipped, so a user with no
                            // matching role sends an empty list. For example, roles with app keys
                            // A, B and A, with appKey A, give two pairs.
                            if (entity != null && TextUtils.equals(entity.getAppKey(), appKey)) {
                                roles.add(Pair<String?, String?>(entity.getRoleId(), entity.getServer()))
                            }
                        }
                    }
                    getCCLiveForCbg(context, appKey, roles, pageUrl, ccGameTypeUrl, scene, tagList)
                }
            })
        }
    }
}
