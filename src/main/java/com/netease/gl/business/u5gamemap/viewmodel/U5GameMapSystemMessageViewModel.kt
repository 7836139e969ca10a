/*
 * Backs the game-map system message screen with data from repositories and with per-user flags in
 * shared preferences. Like state comes from the game-creation repo, keyed by the map and comment
 * IDs in message attachments. The daily guide counter is stored as one string, formatted date +
 * "_" + count, so the count resets when the date changes. Hint flags are stored per user and role.
 */
package com.netease.gl.business.u5gamemap.viewmodel

import android.annotation.SuppressLint
import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.LiveData
import io.reactivex.Observable
import com.netease.gl.coreim.chat.common.interfaces.IMMessage
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.service.base.base.GLViewModel
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.util.GlSharePreferencesUtil
import com.netease.gl.servicefeed.feed.model.UniversalLike
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.gl.serviceim.business.u5gamemap.attach.IGameCreationMsgAttachment
import com.netease.xcrash.Util
import java.text.SimpleDateFormat
import java.util.Date

class U5GameMapSystemMessageViewModel(val app: Application) : GLViewModel(app) {

    @SuppressLint("SimpleDateFormat")
    private val dateFormat = SimpleDateFormat(Util.d(""))


    fun getBindRolesByAppKey(): LiveData<List<RoleEntity>> {
        return userRepos.uInfoRepo.getBindRolesByAppKey(RepoHelper.getUid(), Util.d(""))
    }

    fun likeInfoObservable(list: List<IMMessage>?): Observable<List<UniversalLike>> {
        // A logged-out user or an empty or null list returns at once with an Observable of an
        // empty list, so the repo is never queried.
        val zipIds = if (RepoHelper.isLogined() && !list.isNullOrEmpty()) {
            list.map {
                val attachment = it.attachment
                val mapMsg = if (attachment is IGameCreationMsgAttachment) attachment else null
                // Messages without a game-creation attachment map to an empty string and are
                // filtered out below; for mapID 12 and commentID 7 the key is the prefix followed
                // by "12.7".
                if (mapMsg != null) Util.d("") + "${mapMsg.mapID}.${mapMsg.commentID}" else ""
            }.filter { !TextUtils.isEmpty(it) }
        } else {
            return Observable.just(emptyList())
        }
        return userRepos.gameCreationRepo.rxCommentLikeList(zipIds, Util.d(""))
    }

    fun setTodayShowGuideCount(todayShowGuideCount: Int) {
        // The key is made from the user's uid, so each user keeps a separate counter.
        GlSharePreferencesUtil.putString(
            app, Util.d("") + RepoHelper.getUid(),
            dateFormat.format(Date(System.currentTimeMillis())) + "_" + todayShowGuideCount
        )
    }

    fun getTodayShowGuideCount(): Int {
        val spValue = GlSharePreferencesUtil.getString(
            ContextProvider.getGlobalContext(),
            Util.d("") + RepoHelper.getUid(),
            null
        ) ?: return 0
        // The date is the part before the first '_' and the count the part after it; with today's
        // date and "_3" the result is 3, with yesterday's date it is 0.
        val tmp = spValue.indexOf('_')
        val time = spValue.substring(0, tmp)
        val count = spValue.substring(tmp + 1).toIntOrNull()
        // A count that is not a number also gives 0.
        return if (dateFormat.format(System.currentTimeMillis()) == time && count != null) {
            count
        } else {
            0
        }
    }

    fun hasShowGameMessageHint(roleId: String?): Boolean {
        return GlSharePreferencesUtil.getBoolean(
            ContextProvider.getGlobalContext(),
            Util.d("") + RepoHelper.getUid() + roleId,
            false
        )
    }

    fun setShowGameMessageHint(roleId: String?): Boolean {
        return GlSharePreferencesUtil.putBoolean(
            ContextProvider.getGlobalContext(),
            Util.d("") + RepoHelper.getUid() + roleId,
            true
        )
    }

}
