/*
 * Checks app keys against a cached config list, turns a created-team response into a chat invite
 * attachment, and opens a chat picker to share it. isSupportGameFenlaRen fills the shared key list
 * on first use, shareToChat depends on createTeam2MsgAttachment, and requestRoleEntityList wraps a
 * blocking role lookup in an Observable.
 */
package com.netease.gl.business.fenlaren

import io.reactivex.Observable
import com.netease.gl.ImSdks
import com.netease.gl.business.contact.activity.ChatSelectActivity
import com.netease.gl.business.fenlaren.model.CreateGameTeamResponseJModel
import com.netease.gl.coreim.chat.common.attach.FenlaRenInviteAttachment
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.session.base.activity.BaseMessageActivity
import com.netease.xcrash.Util
import java.util.concurrent.Callable

object FenlaRenUtils {

    /**
     * Stays null while the config entity is missing, so each later call tries the lookup again
     * instead of caching an empty result.
     */
    private var supportAppKeysList: List<String>? = null

    fun isSupportGameFenlaRen(appKey: String?): Boolean {
        if (supportAppKeysList == null) {
            val runningConfig = ImSdks.serviceConfigSdk.configManager().getConfigEntity(AppProfile.getContext(), 264)
            // Keeps only the names of items whose value equals the string from Util.d, so support
            // is decided per app key name.
            supportAppKeysList = runningConfig?.itemList?.filter { it.value == Util.d("") }?.map { it.name }
        }
        return supportAppKeysList?.contains(appKey) == true
    }

    fun shareToChat(activity: BaseMessageActivity?, data: CreateGameTeamResponseJModel) {
        if (activity != null) {
            ChatSelectActivity.start(activity, createTeam2MsgAttachment(data), 1)
        }
    }

    fun requestRoleEntityList(appKey: String): Observable<List<RoleEntity>> {
        // The blocking lookup runs on each subscription; a null result from a missing repo reaches
        // subscribers as an RxJava 2 error, not as an item.
        return Observable.fromCallable(Callable {
            RepoHelper.getUInfoRepo()?.getRoleListSync(RepoHelper.getUid(), appKey)
        }).compose(Rx2Schedulers.observableIoToMain())
    }

    /**
     * Null text fields become empty strings and null counts become 0. The member count comes from
     * memberInfos size. Selected values from every rule are joined in order, so rules with [a, b]
     * and [c] give [a, b, c].
     */
    fun createTeam2MsgAttachment(response: CreateGameTeamResponseJModel): FenlaRenInviteAttachment {
        return FenlaRenInviteAttachment().apply {
            data = FenlaRenInviteAttachment.FenlaRenInfoAttachmentJModel(response.teamId ?: "",
                    response.teamName ?: "",
                    response.appKey ?: "",
                    response.memberInfos?.size ?: 0,
                    response.teamMaxMemberCount ?: 0,
                    response.memberInfos?.map { member -> FenlaRenInviteAttachment.FenlaRenAttachmentMemberJModel(member.uid ?: "", member.nick ?: "", member.icon ?: "") }
                            ?: emptyList(),
                    mutableListOf<String>().also {
                        response.selectRuleInfo?.forEach { info ->
                            it.addAll(info.selectedValues ?: emptyList())
                        }
                    })
        }
    }
}
