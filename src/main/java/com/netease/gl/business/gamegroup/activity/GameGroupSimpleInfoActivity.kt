/*
 * Shows a compact info page for a game group chat by reusing a gang info screen. loadGangInfo
 * parses a peer role from the session id, looks up the group in GangDataCache, sets the name and
 * title, hides the ranking section and then calls loadAvatar. requestMembers fetches the members
 * through the IM SDK and passes them to updateMember. The companion helper launches the page for a
 * result.
 */
package com.netease.gl.business.gamegroup.activity

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import com.netease.gl.coreim.chat.common.interfaces.RequestCallback
import com.netease.gl.im.R
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity
import com.netease.gl.serviceim.business.game.model.GameGroupEntity
import com.netease.gl.serviceim.business.game.utils.GlGameChatHelper
import com.netease.gl.serviceim.cache.GangDataCache
import com.netease.gl.serviceim.sdk.Sdks
import com.netease.xcrash.Util
import java.util.ArrayList

class GameGroupSimpleInfoActivity : GameGangSimpleInfoActivity() {

    companion object {

        fun startForResult(
            context: Activity?,
            p2pAccountId: String?,
            server: String?,
            guildId: String?,
            requestCode: Int
        ) {
            // With a null context nothing is launched and no error is raised.
            if (context != null) {
                val intent = Intent()
                intent.putExtra(Util.d(""), p2pAccountId)
                intent.putExtra(Util.d(""), guildId)
                intent.putExtra(Util.d(""), server)
                intent.setClass(context, GameGroupSimpleInfoActivity::class.java)
                // CLEAR_TOP with SINGLE_TOP reuses an instance of this activity already on the
                // back stack, closing the activities above it, rather than pushing a second copy.
                intent.flags = (Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                context.startActivityForResult(intent, requestCode)
            }
        }
    }

    override fun loadAvatar() {
        // The cache lookup can yield null or another entity type, and then neither image view is
        // updated.
        if (gangEntity is GameGroupEntity) {
            GLImageLoader
                .build(this)
                .displayAvatar((gangEntity as GameGroupEntity).avatar)
                .into(mBinding.includeGangInfoHeader.ivGroupIcon)

            // The same avatar URL feeds two views: the header icon through displayAvatar, and the
            // large image, which shows the default team avatar as a placeholder.
            GLImageLoader
                .build(this)
                .displayImage((gangEntity as GameGroupEntity).avatar)
                .setPlaceHolder(R.drawable.nim_team_avatar_default)
                .into(mBinding.ivGroupAvatar)
        }
    }

    override fun loadGangInfo() {
        val parseRole = GlGameChatHelper.parsePeerRole(mSessionId)
        // If parsing fails, all three lookup keys are passed as null.
        gangEntity = GangDataCache.getInstance().getGameGroup(
            parseRole?.appKey,
            parseRole?.server,
            parseRole?.role
        )

        // A null or empty name falls back to the localized group chat string, so a cache miss
        // shows that label in both the header and the title.
        var name = gangEntity?.getName()
        if (name == null)
            name = "";
        if (TextUtils.isEmpty(name))
        {
            name = ContextProvider.getGlobalContext().getString(R.string.group_chat)
        }
        mBinding.includeGangInfoHeader.tvGroupName.text = name
        mBinding.tvTitle.text = name
        mBinding.includeGangInfoBody.gangRankingLayout.visibility = View.GONE

        loadAvatar()
    }

    override fun requestMembers() {
        Sdks.serviceIMSdk.msgService().getGameGroupMembers(
            mSessionId,
            object : RequestCallback<List<ChatRoleEntity>?> {
                // Exceptions and failure codes both reach updateMember as an empty list, so the
                // member list is cleared instead of showing an error.
                override fun onException(exception: Throwable) {
                    updateMember(ArrayList<ChatRoleEntity>())
                }

                override fun onFailed(code: Int) {
                    updateMember(ArrayList<ChatRoleEntity>())
                }

                override fun onSuccess(param: List<ChatRoleEntity>?) {
                    updateMember(param)
                }
            })
    }
}
