/*
 * Loads a video feed stream for a square and delivers it through LiveData. On an IO thread it
 * looks up the role stored for the square, then requests the stream with that role and the
 * logged-in account. The result is filtered and posted on the main thread. Each success also
 * replaces the recommend cards held by the parent view model. The subscription is passed to
 * addDispose so its lifetime follows the view model.
 */
package com.netease.gl.compfeed.cbg.zone.viewmodel

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.FeedVideoStreamViewModel
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.gl.servicenet.proto.result.GLProtoResult
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.xcrash.Util

class CbgVideoStreamViewModel(application: Application) : FeedVideoStreamViewModel(application) {

    /**
     * Every call creates a fresh LiveData, so observers of earlier calls get no later results.
     */
    fun fetchData(squareId: String?, product: String?): LiveData<GLResult<List<IFeed>>> {
        val liveData = MutableLiveData<GLResult<List<IFeed>>>()

        // Uses the role bound to the square when one is stored, otherwise an empty role
        val disposable = Rx2Creator.createObservable {
            val roleEntity: RoleEntity = RoleEntity()
            val appInfo = Sdks.serviceConfigSdk.appInfoManager().getAppInfoBySquareId(squareId)
            // The setting key is formatted with squareId, and the stored value is used as the role
            // id.
            val roleId = RepoHelper.getUInfoRepo()?.getSettingSync(String.format(Util.d(""), squareId))
            if (appInfo != null && roleId != null) {
                // A null repo or null query result falls back to the empty role.
                RepoHelper.getUInfoRepo()?.queryRoleSync(appInfo.appKey, roleId) ?: roleEntity
            } else {
                roleEntity
            }
        }.flatMap {
            // Logged-out users, or a missing auth repo or main account, send an empty identity.
            val identityId = if (RepoHelper.isLogined()) RepoHelper.getAuthRepo()?.loggedInEntity?.mainAccount else ""
            RepoHelper.getFeedRepo()?.rxCbgVideoStream(product, identityId ?: "", it.roleId, it.server)
        }.compose(Rx2Schedulers.observableIoToMain())
            .subscribe({
                val list = arrayListOf<IFeed>().apply {
                    addAll(it.specific?.first ?: arrayListOf())
                }
                // Cleared first so cards from earlier fetches never pile up, even when no new
                // cards arrive.
                getRecommendCards().clear()
                it.specific?.second?.let {
                    getRecommendCards().addAll(it)
                }
                // Feeds pass through hookCurrentFetchData, then any that filterFeedValid maps to
                // null are dropped.
                liveData.postValue(GLResult(it.result, hookCurrentFetchData(list.toMutableList()).mapNotNull {
                    filterFeedValid(it)
                }))
            }, {
                it.printStackTrace()
                // Any error in the chain posts UNKNOWN with no feed list.
                liveData.postValue(GLResult(GLProtoResult.UNKNOWN))
            })
        addDispose(disposable)

        return liveData
    }
}
