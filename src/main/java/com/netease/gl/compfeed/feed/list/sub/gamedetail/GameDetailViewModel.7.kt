package com.netease.gl.compfeed.feed.list.sub.gamedetail

import android.util.Pair
import androidx.lifecycle.MutableLiveData
import io.reactivex.Observable
import com.netease.gl.compfeed.circle.entity.VideoModeConfigExt
import com.netease.gl.compfeed.circle.entity.WidgetConfigExt
import com.netease.gl.compfeed.circle.helper.SetParentConfigHelper
import com.netease.gl.compfeed.circle2025.entity.RedBookModeConfigExt
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.feed.list.sub.circle.fragment.CirclePageExtras
import com.netease.gl.compfeed.feed.list.sub.circle.fragment.CircleTabParams
import com.netease.gl.glbase.util.CollectionUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.viewmodel.DefaultViewModel
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.serviceconfig.config.SquareRecord
import com.netease.gl.servicefeed.feed.bean.square.SquareSignInfo
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdData
import com.netease.gl.servicegamecenter.cache.IInstalledPackagesCache
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.xcrash.Util

class GameDetailViewModel : DefaultViewModel() {

    ////////////////////////////////// header //////////////////////////////////

    val mToolsConfigLd: MutableLiveData<AppConfigEntity?> = MutableLiveData()
    private val mAdListLd: MutableLiveData<List<AdData>?> = MutableLiveData()
    private val mConfigBlockLd: MutableLiveData<Pair<AppConfigEntity?, Boolean>> = MutableLiveData()
    val mVideoCircleTabPramsLd: MutableLiveData<CircleTabParams?> = MutableLiveData()
    val mRedBookCircleTabPramsLd: MutableLiveData<CircleTabParams?> = MutableLiveData()
    val mWidgetConfigExtLd: MutableLiveData<WidgetConfigExt?> = MutableLiveData()
    val mVideoModeConfigExtLd: MutableLiveData<VideoModeConfigExt?> = MutableLiveData()
    val mRedBookModeConfigExtLd: MutableLiveData<RedBookModeConfigExt?> = MutableLiveData()
    private val bdListForUserLData: MutableLiveData<List<String>?> = MutableLiveData()
    val roleListLd: MutableLiveData<List<RoleEntity>> = MutableLiveData()
    val roleLd: MutableLiveData<RoleEntity?> = MutableLiveData()

    ////////////////////////////////// params //////////////////////////////////
    private var squareType: Int = 0
    private var config: AppConfigEntity? = null
    private var gLAds: List<AdData>? = null
    private var squareSignInfo: SquareSignInfo? = null
    private var squareRecord: SquareRecord? = null
    var params: CirclePageExtras.Params? = CirclePageExtras.Params.onlyLocation(Util.d(""))
    private var hitCache = false
    private var widgetConfigExt: WidgetConfigExt? = null

    private fun onLoadDataSuccess(pair: kotlin.Pair<AppConfigEntity, AppConfigEntity>) {
        config = pair.second
        params?.tag = pair.second.tag
        mToolsConfigLd.postValue(pair.first)

        mAdListLd.postValue(gLAds)
        updateSquareSignState(squareSignInfo)
        mConfigBlockLd.postValue(Pair(pair.second, false))
        updateSquareRecord(squareRecord)
        checkUserBindRole()
        when (squareType) {
             1 -> {
                 buildVideoCircleTabParams(pair.second)
                 buildCircleTabParams(pair.second)
            }
             2, 3 -> buildRedBookCircleTabParams(pair.second)
             else -> buildCircleTabParams(pair.second)
        }
    }

    private fun onLoadDataError(it: Throwable) {
        if (!hitCache) {
            mToolsConfigLd.postValue(null)
        }
        config = null
        mConfigBlockLd.postValue(Pair(null, false))
        mVideoCircleTabPramsLd.postValue(null)
        mRedBookCircleTabPramsLd.postValue(null)

        roleListLd.postValue(emptyList())
        roleLd.postValue(null)
        it.printStackTrace()
    }

    private fun onRedBookModeConfigLoaded(ext: RedBookModeConfigExt?) {
        mRedBookModeConfigExtLd.postValue(ext)
        LogUtil.d(Util.d(""), Util.d(""))
    }

    private fun onRedBookModeConfigError(it: Throwable) {
        it.printStackTrace()
        mRedBookModeConfigExtLd.postValue(null)
    }

    private fun applyRoleBdFilter(config: AppConfigEntity): AppConfigEntity {
        val circleSelectedRole = RepoHelper.getUInfoRepo()?.getCircleSelectedRole(params?.squareId)
        var bdListForRole = circleSelectedRole?.run {
            RepoHelper.getUInfoRepo()?.getBdListForRole(appKey, roleId, server)
        }

        if (bdListForRole == null) {
            bdListForRole = emptyList()
        }

        var bdListForUser = RepoHelper.getUInfoRepo()?.getBdListForUser()
        if (bdListForUser == null) {
            bdListForUser = emptyList()
        }
        bdListForUserLData.postValue(bdListForUser)

        val cache: IInstalledPackagesCache =
            Sdks.serviceGameCenterSdk.installedPackagesCache()
        val installPkn: Set<String> = cache.getValidPackages()
        config.itemList = filterConfigItems(
            config.itemList, bdListForUser, bdListForRole, installPkn
        )
        return config
    }

    private fun onSquareCacheLoaded(config: AppConfigEntity) {
        SetParentConfigHelper.setParentConfig(config, config)
        var entity1: AppConfigEntity = filterToolConfig(config)
        Sdks.serviceConfigSdk.abtestHelper().tryPrepareDeviceAbTestInfo()

        this.mToolsConfigLd.postValue(entity1)
        this.mConfigBlockLd.postValue(Pair(config, true))
        if (this.config == null) {
            this.config = config
        }
        when (squareType) {
            1 -> {
                buildVideoCircleTabParams(config)
                buildCircleTabParams(config)
            }
            2, 3 -> {
                buildRedBookCircleTabParams(config)
            }
            else -> buildCircleTabParams(config)
        }
        this.hitCache = true
    }

    private fun onSquareCacheError(it: Throwable) {
        it.printStackTrace()
        this.hitCache = false
    }

    /**
     * Loads the roles and replaces the updated one in [roleList].
     *
     * @return first: the updated role, or the original one if none was updated; second: the role list
     */
    private fun loadUpdatedRole(
        appKey: String,
        roleIdCache: String,
        roleList: List<RoleEntity>
    ): Observable<kotlin.Pair<RoleEntity?, List<RoleEntity>>> {
        if (CollectionUtil.isEmpty(roleList)) {
            return Observable.just(kotlin.Pair(null, emptyList()))
        }

        return Rx2Creator.createObservable(UpdatedRoleSource(appKey, this, roleIdCache, roleList))
            .flatMap {
                loadUpdatedRole(it)
            }
            .map {
                val first = it.first
                val second = it.second
                if (second != null) {
                    val updatedRoleList = getUpdatedRoleList(second, roleList) ?: emptyList()
                    kotlin.Pair(second, updatedRoleList)
                } else {
                    kotlin.Pair(first, roleList)
                }
            }
    }

    private fun onWidgetConfigLoaded(widgetConfigExt: WidgetConfigExt?) {
        this.widgetConfigExt = widgetConfigExt
        mWidgetConfigExtLd.postValue(widgetConfigExt)
        LogUtil.d(Util.d(""), Util.d(""))
    }

    private fun onVideoModeConfigLoaded(ext: VideoModeConfigExt?) {
        mVideoModeConfigExtLd.postValue(ext)
        LogUtil.d(Util.d(""), Util.d(""))
    }

    private fun onVideoModeConfigError(it: Throwable) {
        it.printStackTrace()
        mVideoModeConfigExtLd.postValue(null)
    }

    private fun toRoleResultPair(
        defaultRole: RoleEntity,
        result: GLResult<RoleEntity>
    ): kotlin.Pair<RoleEntity, RoleEntity?> {
        val roleFromSpecific = if (result.isSuccess && result.specific != null)
            result.specific as RoleEntity
        else null

        return kotlin.Pair(defaultRole, roleFromSpecific)
    }
}
