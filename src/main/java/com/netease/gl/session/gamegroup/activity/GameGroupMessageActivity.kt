/*
 * Chat-room screen for a game group session, reusing the gang chat screen with a group fragment,
 * the GameGroup session type and no group rank. start and startFloat build the launch intent; the
 * float variant adds a true boolean extra and a bottom-to-top transition. requestMembers and
 * loadGang fill the inherited chatRoleList and gameGroup holders. loadGang then triggers initSign,
 * which resolves a square id for checkSignStatus.
 */
package com.netease.gl.session.gamegroup.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import com.netease.gl.business.gamegroup.widget.GlGameGroupSessionCustomization
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum
import com.netease.gl.coreim.chat.common.interfaces.SimpleCallback
import com.netease.gl.coreim.chat.common.model.RequestCallbackWrapper
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.im.R
import com.netease.gl.servicefeed.sdk.Sdks
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity
import com.netease.gl.serviceim.business.game.model.GameGroupEntity
import com.netease.gl.serviceim.cache.GangDataCache
import com.netease.gl.session.gamegroup.fragment.GameGangMessageFragment
import com.netease.gl.session.gamegroup.fragment.GameGroupMessageFragment
import com.netease.xcrash.Util

/**
 * 聊天室界面
 */
class GameGroupMessageActivity : GameGangMessageActivity() {
    companion object {
        @JvmStatic
        fun start(context: Context, contactId: String?) {
            val intent = Intent()
            intent.putExtra(Util.d(""), contactId)

            val sessionCustomization = GlGameGroupSessionCustomization()
            intent.putExtra(Util.d(""), sessionCustomization)

            intent.setClass(context, GameGroupMessageActivity::class.java)

            // SINGLE_TOP with CLEAR_TOP reuses an existing instance of this screen in the task and
            // clears screens above it, rather than stacking a second copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            context.startActivity(intent)
        }

        fun startFloat(context: Context, contactId: String?) {
            val intent = Intent()
            intent.putExtra(Util.d(""), contactId)

            val sessionCustomization = GlGameGroupSessionCustomization()
            intent.putExtra(Util.d(""), sessionCustomization)

            intent.putExtra(Util.d(""), true)
            intent.setClass(context, GameGroupMessageActivity::class.java)

            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            context.startActivity(intent)
            // overridePendingTransition needs an Activity, so a launch from any other Context
            // keeps the default animation.
            if (context is Activity) {
                context.overridePendingTransition(
                    R.anim.activity_open_from_bottom,
                    R.anim.activity_exit_from_top
                )
            }
        }
    }

    override fun getGameGangMessageFragment(): GameGangMessageFragment {
        return GameGroupMessageFragment()
    }

    override fun getSessionType(): SessionTypeEnum {
        return SessionTypeEnum.GameGroup
    }

    override fun requestMembers() {
        Sdks.serviceIMSdk.msgService()
            .getGameGroupMembers(sessionId,
                object : RequestCallbackWrapper<List<ChatRoleEntity>>() {
                    override fun onResult(
                        code: Int,
                        result: List<ChatRoleEntity>?,
                        error: Throwable?
                    ) {
                        // A null result posts an empty list whatever the code or error, so
                        // observers always get a list and a failure looks like a group with no
                        // members.
                        if (result != null) {
                            chatRoleList.postValue(result)
                        } else {
                            chatRoleList.postValue(ArrayList())
                        }
                    }
                })
    }

    override fun supportGroupRank(): Boolean {
        return false
    }

    override fun loadGang() {
        // The cached group is keyed by the peer role's app key, server and role; the group is
        // queried only on a cache miss.
        val entity = GangDataCache.getInstance().getGameGroup(
            sessionPeerRole.appKey, sessionPeerRole.server,
            sessionPeerRole.role
        )
        if (entity != null) {
            // gangEntity is set before initSign because initSign reads its app key.
            gangEntity = entity
            gameGroup.postValue(entity)
            initSign()
        } else {
            GangDataCache.getInstance().queryGameGroup(
                sessionPeerRole.appKey, sessionPeerRole.server,
                sessionPeerRole.role,
                object : SimpleCallback<GameGroupEntity> {
                    override fun onResult(
                        success: Boolean,
                        result: GameGroupEntity?,
                        code: Int
                    ) {
                        // A null result leaves gangEntity and gameGroup unchanged and skips
                        // initSign, so the sign status is not checked.
                        if (result == null) {
                            return
                        }
                        gangEntity = result
                        gameGroup.postValue(result)

                        initSign()
                    }
                }
            )
        }
    }

    @SuppressLint("CheckResult")
    fun initSign() {
        val activity = this@GameGroupMessageActivity
        addDispose(
            Rx2Creator.createObservable {
                // Resolves gangEntity's app key to app info, then its game config's square id,
                // then that square's cached id; a null at any step makes the returned value null.
                val entity = Sdks.serviceConfigSdk.appInfoManager().getAppInfoByKey(gangEntity?.appKey)
                val squareId = entity?.gameConfig?.squareId
                return@createObservable Sdks.serviceFeedSdk.squareCache().getSquare(squareId)?.id
            }.compose(Rx2Schedulers.observableIoToMain())
                .subscribe { appId: String? ->
                    activity.checkSignStatus(appId)
                })
    }
}
