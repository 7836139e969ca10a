/*
 * Joins a batch of default chatrooms once, guarded by a mark kept in the home repo's settings. If
 * the stored mark already matches the marker value the call throws. Otherwise it sends one
 * batch-join request, registers each returned room with the repo, and sets a boolean preference
 * for it keyed by its server ID. It then writes the marker so that later calls throw.
 */
package com.netease.gl.repo

import android.text.TextUtils
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.util.GlSharePreferencesUtil
import com.netease.gl.serviceim.business.chatroom.model.Chatroom
import com.netease.gl.serviceim.net.chatroom.ChatroomBatchJoinDefaultProto
import com.netease.gl.servicenet.proto.exception.CommonProtoException
import com.netease.xcrash.Util
import java.util.concurrent.Callable

class BatchJoinDefaultChatroomCallable<V>(private val squareIds: List<String>, private val repo: ChatroomRepoImp) :
    Callable<List<Chatroom>> {

    override fun call(): List<Chatroom> {
        val homeRepo = RepoHelper.getHomeRepo()
        val settingKey = Util.d("")
        val cacheMark = homeRepo?.querySettingBlock(settingKey)
        val settingValue = Util.d("")
        // Abort when the stored setting already holds the expected value
        if (TextUtils.equals(cacheMark, settingValue)) {
            throw IllegalStateException(Util.d(""))
        }

        // Duplicate IDs collapse here, so ["a", "a", "b"] sends two IDs, and the request order
        // follows the HashSet rather than the input list.
        val dedupIds = HashSet(squareIds)
        val joinProto = repo.protoExecutor.executeSynchronous(ChatroomBatchJoinDefaultProto(ArrayList(dedupIds)))
        // A failed result throws before any room is recorded or the marker is written, so a later
        // call can still try again.
        if (!joinProto.result.isSuccess) throw CommonProtoException(joinProto.result.code, joinProto.result.message)

        joinProto.chatRoomList?.forEach {
            repo.onJoinChatRoom(it, true)
            GlSharePreferencesUtil.putBoolean(repo.context, it.serverId + Util.d(""), true)
        }

        // The marker is written only after every returned room is handled, and it is skipped when
        // the home repo is null.
        RepoHelper.getHomeRepo()?.updateSetting(settingKey, settingValue)
        return joinProto.chatRoomList ?: ArrayList()
    }
}
