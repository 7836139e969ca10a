/*
 * Adapts the gang message-info screen to game-group sessions by overriding its hooks.
 * loadGangEntity parses the peer role from mSessionId, looks the group up in GangDataCache, then
 * calls loadAvatar. loadAvatar shows the group avatar and resolves the bound app's square config
 * to label and wire the bound-game button. requestMembers hides the member section until the fetch
 * ends, then refreshes it with the result, or with an empty list on failure or exception. The
 * companion's start launches this screen with account, guild and server extras.
 */
package com.netease.gl.session.gamegroup.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.View
import com.netease.gl.ImSdks
import com.netease.gl.business.feed.utils.CircleJumpChatGroupHelper
import com.netease.gl.business.gamegroup.activity.GameGroupSimpleInfoActivity
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum
import com.netease.gl.coreim.chat.common.interfaces.RequestCallback
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.serviceconfig.game.AppInfoEntity
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity
import com.netease.gl.serviceim.business.game.model.GameGroupEntity
import com.netease.gl.serviceim.business.game.utils.GlGameChatHelper
import com.netease.gl.serviceim.cache.GangDataCache
import com.netease.xcrash.Util

class GameGroupMessageInfoActivity : GameGangMessageInfoActivity() {

    override fun checkGameGuildEntrance() {
        super.checkGameGuildEntrance()
        // This runs after the base class has set up the guild entrance, so the clock view stays
        // hidden for game groups.
        mBinding.gangClock.visibility = View.GONE
    }

    override fun getMemberTitle(): String = Util.d("")

    override fun getSessionType(): SessionTypeEnum? {
        return SessionTypeEnum.GameGroup
    }

    override fun initViews() {
        super.initViews()
        // Opens the simple info screen for result with REQ_GANG_INFO, passing session, server and
        // guild ids.
        mBinding.rlGangSimpleInfo.setOnClickListener { v: View? ->
            GameGroupSimpleInfoActivity.startForResult(
                this,
                mSessionId,
                mServer,
                mGuildId,
                REQ_GANG_INFO
            )
        }
    }

    @SuppressLint("CheckResult")
    override fun loadAvatar() {
        (gangEntity as? GameGroupEntity)?.let {
            GLImageLoader.build(this).displayAvatar(it.avatar).into(mBinding.ivAvatar)
        }
        // App info for mAppKey is mapped to the square config named by its game config's squareId.
        // compose applies the project's scheduler transformer before subscribe touches the views.
        val appInfoByKeyRx = Sdks.serviceConfigSdk.appInfoManager().getAppInfoByKeyRx(mAppKey)
        appInfoByKeyRx
            // resolve the app's square config from its game config
            .map { entity: AppInfoEntity ->
                ImSdks.serviceFeedSdk.squareCache().getSquare(entity.gameConfig?.squareId)!!
            }
            .compose(Rx2Schedulers.observableIoToMain())
            .subscribe { entity: AppConfigEntity ->
                mBinding.myBindGame.text = entity.name
                mBinding.myBindGame.setOnClickListener {
                    // Jumps from the game to the chat group, using the square config id and the
                    // current session.
                    CircleJumpChatGroupHelper.getInstance().jumpFromGame(this, entity.id, mSessionId)
                }
            }
    }

    override fun loadGangEntity() {
        val peer = GlGameChatHelper.parsePeerRole(mSessionId)
        GlGameChatHelper.parseMineRole(mSessionId)
        // The group is keyed by the peer's app key, server and role. loadAvatar comes after this
        // assignment, so it reads the entity just loaded.
        gangEntity = GangDataCache.getInstance()
            .getGameGroup(peer.appKey, peer.server, peer.role)
        loadAvatar()
    }

    override fun requestMembers() {
        mBinding.llGroupMembersContent.visibility = View.GONE

        Sdks.serviceIMSdk.msgService()
            .getGameGroupMembers(mSessionId, object : RequestCallback<List<ChatRoleEntity>> {
                override fun onSuccess(param: List<ChatRoleEntity>?) {
                    refreshMembers(param)
                }

                override fun onFailed(code: Int) {
                    // Failure and exception both pass an empty list, so each outcome still calls
                    // refreshMembers.
                    refreshMembers(mutableListOf())
                }

                override fun onException(exception: Throwable) {
                    refreshMembers(mutableListOf())
                }
            })
    }

    companion object {

        fun start(context: Context, p2pAccountId: String?, server: String?, guildId: String?) {
            val intent = Intent()
            intent.putExtra(Util.d(""), p2pAccountId)
            intent.putExtra(Util.d(""), guildId)
            intent.putExtra(Util.d(""), server)
            intent.setClass(context, GameGroupMessageInfoActivity::class.java)
            // With CLEAR_TOP plus SINGLE_TOP, an existing instance in the task is brought to the
            // top and given the new intent instead of being recreated.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            context.startActivity(intent)
        }
    }
}
