/*
 * Shows the creator-sync entrance only when a per-user boolean stored in shared preferences is
 * true, and hides it for logged-out users. The item starts hidden, and its visibility is rechecked
 * on init, when the user id changes, and on each PostSyncThirdEvent delivered on the main thread.
 * EventBus registration happens in onInit and is undone in onClear, so events only arrive between
 * those two calls. An exposure log is sent only when the item turns from hidden to shown.
 */
package com.netease.gl.self.entrance.controller

import android.content.Context

import com.netease.gl.R
import com.netease.gl.compfeed.feed.post.event.PostSyncThirdEvent
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.self.config.ZenroTro
import com.netease.gl.self.entrance.EntranceHost
import com.netease.gl.self.utils.SelfPageLogHelper
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.util.GlSharePreferencesUtil
import com.netease.gl.serviceuser.proto.model.UserInfo
import com.netease.xcrash.Util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SyncCreatedWorkController(config: ZenroTro.ItemConfig, entranceHost: EntranceHost) :
    EntranceItemController(config, entranceHost) {

    /**
     * Starts as null, so the first user info received always differs from it and triggers a
     * visibility check.
     */
    private var currentUid: String? = null

    init {
        defaultIconRedId = R.drawable.ic_sync_created_work
        enable = false
    }

    override fun onInit(beforeUpdateController: EntranceItemController?) {
        super.onInit(beforeUpdateController)
        checkVisible()
        EventbusUtil.register(this)
    }

    override fun onClear() {
        super.onClear()
        EventbusUtil.unregister(this)
    }

    override fun onUnAuth() {
        super.onUnAuth()
        enable = false
    }

    override fun onUserInfoUpdated(userInfo: UserInfo) {
        // Rechecks only on a real uid change, so repeated updates for the same user do not reread
        // preferences.
        if (currentUid != userInfo.uid) {
            currentUid = userInfo.uid
            checkVisible()
        }
    }

    override fun enter(context: Context) {
        super.enter(context)
        SelfPageLogHelper.logClkCreatorCenterEntrance(entranceHost.hostPageId)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: PostSyncThirdEvent) {
        checkVisible()
    }

    private fun checkVisible() {
        // Logged-out users get the item hidden at once, without launching a coroutine or reading
        // preferences.
        if (!RepoHelper.isLogined()) {
            enable = false
            notifyUpdate()
            return
        }

        CoroutineScope(Dispatchers.Main).launch {
            // Kept so the exposure log below fires only on a transition, not on every recheck.
            val lastEnable = enable
            // 用enable来记录是否要展示这个入口
            enable = GlSharePreferencesUtil.getBoolean(
                AppProfile.getContext(),
                Util.d("") + RepoHelper.getUid(),
                false
            )

            notifyUpdate()
            // Example: hidden then true logs once; true then true, or true then false, logs
            // nothing.
            if (lastEnable.not() && enable) {
                SelfPageLogHelper.logExpCreatorCenterEntrance(entranceHost.hostPageId)
            }
        }
    }
}
