/*
 * Loads a video feed for one square and hands it back as LiveData. A Callable first resolves a
 * RoleEntity from the square's app info and a stored user id, falling back to an empty role. The
 * next step adds the logged-in main account, or an empty string, and requests the stream from the
 * feed repo. On success, the response's ad cards replace the inherited recommendCards, and the
 * feed entities are hooked and filtered before being posted. On error, an UNKNOWN result is posted
 * instead.
 */
package com.netease.gl.compfeed.cbg.viewmodel

import android.app.Application
import android.util.Pair
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.FeedVideoStreamViewModel
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceaccount.db.entity.AuthEntity
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdCard
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.gl.servicenet.proto.result.GLProtoResult
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.xcrash.Util
import java.util.concurrent.Callable

class CbgVideoStreamViewModel(
    application: Application
) : FeedVideoStreamViewModel(application) {

    /**
     * Each call creates a new LiveData, so callers must observe the returned instance, and the
     * subscription is registered through addDispose.
     */
    fun fetchData(
        squareId: String,
        product: String
    ): LiveData<GLResult<List<IFeed>>> {
        val liveData: MutableLiveData<GLResult<List<IFeed>>>
        liveData = MutableLiveData()
        addDispose(
            Rx2Creator.createObservable(
                Callable {
                    // Fall back to an empty role when no bound role can be found
                    val result = RoleEntity()
                    val appInfoEntity =
                        Sdks.serviceConfigSdk.appInfoManager()
                            .getAppInfoBySquareId(squareId)
                    // The setting key is built by formatting squareId into a decoded pattern; a
                    // null result means no user id is stored for this square.
                    val uId = RepoHelper.getUInfoRepo().getSettingSync(
                        String.format(
                            Util.d(""),
                            squareId
                        )
                    )
                    // Both app info and a user id are needed for the query; if either is missing,
                    // the empty RoleEntity is used, so roleId and server come from its defaults.
                    val roleEntity: RoleEntity? =
                        if (appInfoEntity != null && uId != null) {
                            RepoHelper.getUInfoRepo()
                                .queryRoleSync(
                                    appInfoEntity.appKey,
                                    uId
                                )
                        } else {
                            null
                        }
                    roleEntity ?: result
                }
            )
                .flatMap { roleEntity: RoleEntity ->
                    var account = ""
                    // Account stays the empty string when not logged in or when mainAccount is
                    // null.
                    if (RepoHelper.isLogined()) {
                        val entity: AuthEntity? =
                            RepoHelper.getAuthRepo().getLoggedInEntity()
                        val mainAccount = entity?.mainAccount
                        if (mainAccount != null) {
                            account = mainAccount
                        }
                    }
                    RepoHelper.getFeedRepo()
                        .rxCbgVideoStream(product, account, roleEntity.roleId,
                            roleEntity.server)
                }
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe(
                    { result: GLResult<Pair<List<FeedEntity>, List<AdCard>>> ->
                        val feedList: List<FeedEntity>?
                        val feedEntities = result.specific
                        // A null payload yields an empty list, so the posted result still carries
                        // a list.
                        feedList =
                            if (feedEntities != null) feedEntities.first else null
                        val data: List<FeedEntity> = feedList ?: arrayListOf()
                        // Clearing runs before the null check, so a response without a payload
                        // leaves recommendCards empty; the local val shadows the field, hence
                        // this.recommendCards.
                        recommendCards.clear()
                        val recommendCards = result.specific
                        recommendCards?.second?.let {
                            this.recommendCards.addAll(
                                it
                            )
                        }
                        val feedWrapper: MutableList<IFeed> = ArrayList()
                        // Entities for which filterFeedValid returns null are dropped; for
                        // example, five hooked entities with two rejected post three.
                        for (feedEntity in hookCurrentFetchData(data.toList())) {
                            filterFeedValid(feedEntity)?.let { feedWrapper.add(it) }
                        }
                        // The response's status code is posted along with the filtered list, even
                        // when the list is empty.
                        liveData.postValue(GLResult(result.result, feedWrapper))
                    }, { e: Throwable ->
                        e.printStackTrace()
                        // Failures post only the UNKNOWN status, with no data.
                        liveData.postValue(GLResult(GLProtoResult.UNKNOWN))
                    })
        )
        // The LiveData is returned at once, before the data arrives; it stays empty until the
        // chain posts.
        return liveData
    }
}
