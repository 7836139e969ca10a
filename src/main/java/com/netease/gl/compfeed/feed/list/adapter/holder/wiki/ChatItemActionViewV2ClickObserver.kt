/*
 * Reacts once to the apply-to-join flag for a ChatItemActionViewV2 and dispatches to chat, apply
 * or join on that view for the given team. The observer removes itself on the first delivered
 * value, so it must be registered again for each click.
 */
package com.netease.gl.compfeed.feed.list.adapter.holder.wiki

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.coreim.chat.team.constant.VerifyTypeEnum
import com.netease.gl.coreim.chat.team.interfaces.Team

class ChatItemActionViewV2ClickObserver internal constructor(
    internal val isApplyJoinGroup : LiveData<Boolean>,
    internal val team: Team,
    internal val view: ChatItemActionViewV2,
) : Observer<Boolean> {
    override fun onChanged(aBoolean: Boolean?) {
        if (PatchProxy.proxy(arrayOf<Any?>(aBoolean), this, changeQuickRedirect, false, 41474, arrayOf<Class<*>>(Boolean::class.javaObjectType), Void.TYPE).isSupported) {
            return
        }
        // Done before any branch so that a value delivered again by LiveData, such as on
        // re-subscription, cannot repeat the action.
        isApplyJoinGroup.removeObserver(this)
        // Example: a member team with a flag of true still opens chat. For a non-member, true or
        // null only unsubscribes.
        if (team.isMyTeam) {
            //已加入，进入聊天
            view.onClickToChat(team)
        } else if (aBoolean != null && !aBoolean) {
            // Free and Private both call onClickToJoin. Apply calls onClickToApply, and any other
            // verify type is ignored.
            if (team.verifyType == VerifyTypeEnum.Apply) {
                //申请加入
                view.onClickToApply(team)
            } else if (team.verifyType == VerifyTypeEnum.Free) {
                //自由加入
                view.onClickToJoin(team)
            } else if (team.verifyType == VerifyTypeEnum.Private) {
                //私有
                view.onClickToJoin(team)
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
