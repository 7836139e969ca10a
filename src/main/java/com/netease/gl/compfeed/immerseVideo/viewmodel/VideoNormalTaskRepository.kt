/*
 * Loads the task state of a square's immersive video activity in three network stages. First it
 * finds the square's activity, then the activity's module ids, then it fetches several per-module
 * task details in parallel. queryActivityTask drives this chain, and queryImmerseVideoTask and
 * queryActInfo read and fill the shared ImmerseVideoTaskCache along the way. The common task info
 * from a successful run is kept per square in actCommonInfoMap, so getCurrentActCommonInfoResult
 * can read it later without a request. Sources that have no ids, or that lite mode skips, emit
 * placeholder results with UNKNOWN status, and a separate welfare query resolves an app key and a
 * role before it fetches welfare info.
 */
package com.netease.gl.compfeed.immerseVideo.viewmodel

import android.text.TextUtils
import android.util.Pair
import io.reactivex.Observable
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.immerseVideo.ImmerseHashMapCache
import com.netease.gl.compfeed.immerseVideo.ImmerseVideoTaskCache
import com.netease.gl.compfeed.immerseVideo.helper.VideoWelfareEntranceHelper
import com.netease.gl.compfeed.immerseVideo.model.ActInfoWrap
import com.netease.gl.compfeed.immerseVideo.model.ActTaskResultWrap
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.service.base.base.GLViewModel
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceact.bean.act.drink.ActDrinkInfoResult
import com.netease.gl.serviceact.bean.act.flatbread.ActFlatbreadInfoResult
import com.netease.gl.serviceact.bean.act.immerse.ActCommonInfoResult
import com.netease.gl.serviceact.bean.act.signin.ActSignInInfo
import com.netease.gl.serviceact.bean.act.immerse.ActTaskInfo
import com.netease.gl.serviceact.bean.act.immerse.ImmerseVideoAct
import com.netease.gl.serviceact.bean.act.immerse.PaintedEggTaskApplyInfo
import com.netease.gl.serviceact.bean.act.sleep.ActSleepInfoResult
import com.netease.gl.serviceact.bean.act.welfare.WelfareInfoResult
import com.netease.gl.serviceact.proto.act.flatbread.ActUserFlatBreadBalance
import com.netease.gl.servicenet.proto.result.GLProtoResult
import com.netease.gl.servicenet.proto.result.GLResult
import java.util.concurrent.ConcurrentHashMap

/**
 * The viewmodel supplies every actRepo call, while the game-info and role repositories are used
 * only by queryWelfareTask.
 */
class VideoNormalTaskRepository constructor(private val viewmodel: GLViewModel, private val taskGameInfoRepository: VideoTaskGameInfoRepository, private val taskRoleRepository: VideoTaskRoleRepository) {

    /**
     * Keyed by squareId and written only by queryActivityTask's doOnNext, and a concurrent map
     * lets getCurrentActCommonInfoResult read it while the Rx chain writes.
     */
    private val actCommonInfoMap = ConcurrentHashMap<String, ActCommonInfoResult>()

    /**
     * Gives null for a null squareId or for a square that has had no successful queryActivityTask,
     * otherwise the value stored last, which is never refreshed here.
     */
    fun getCurrentActCommonInfoResult(squareId: String?): ActCommonInfoResult? {
        if (squareId == null) {
            return null
        }
        return actCommonInfoMap.get(squareId)
    }

    /**
     * Zips six Observables into one ActTaskResultWrap, and zip emits only after every source has
     * emitted. That is why each optional source falls back to Observable.just of a placeholder
     * rather than an empty stream, which would stop the zip from emitting. Lite mode replaces
     * drink and sleep with placeholders.
     */
    private fun queryTaskInfo(squareId: String, actId: String, wrap: ActInfoWrap, lite: Boolean): Observable<ActTaskResultWrap> {
        val actTaskResultWrap = ActTaskResultWrap()
        // The common task detail is always requested, using asIdList and the current uid, and the
        // proto's result status is carried into the GLResult.
        val actCommonTaskDetail = viewmodel
                .userRepos
                .actRepo
                .getActTaskInfo(actId, wrap.asIdList, RepoHelper.getUid())
                .flatMap { proto ->
                    return@flatMap Observable.just(GLResult<ActCommonInfoResult>(proto.result, proto.actCommonInfoResult))
                }
        val actDrinkInfo = getActDrinkInfo(squareId, lite, actId, wrap.drinkAsIdList)
        // The sleep request runs only when lite is false and the list holds at least one id, and
        // that check is what makes the following !! hold.
        val actSleepInfo = if (lite || wrap.sleepAsIdList.isNullOrEmpty()) {
            Observable.just(GLResult(GLProtoResult.UNKNOWN, ActSleepInfoResult(null)))
        } else {
            viewmodel
                    .userRepos
                    .actRepo
                    .getActSleepInfo(actId, wrap.sleepAsIdList!!)
        }
        // Only the first flatbread id is used, so a null or empty list, or an empty first id as in
        // ["", "x"], skips both flatbread requests.
        val flatbreadAsId = wrap.flatbreadAsIdList?.getOrNull(0)
        val actFlatDreadInfo = if (!flatbreadAsId.isNullOrEmpty()) {
            viewmodel.userRepos.actRepo.getActFlatbreadInfo(actId, listOf(flatbreadAsId))
        } else {
            Observable.just(GLResult(GLProtoResult.UNKNOWN, ActFlatbreadInfoResult(null)))
        }
        // The balance is fetched separately with the same id and is attached to the info result
        // inside the zip.
        val actflatbreadBalance = if (!flatbreadAsId.isNullOrEmpty()) {
            viewmodel.userRepos.actRepo.getFlatbreadBalanceDetail(actId, flatbreadAsId)
        } else {
            Observable.just(GLResult<ActUserFlatBreadBalance>(GLProtoResult.UNKNOWN, null))
        }
        // Sign-in likewise uses only the first id in the list and falls back to a null-valued
        // UNKNOWN result.
        val signInAdId = wrap.signInAdIdList?.getOrNull(0)
        val signInResult = if (!signInAdId.isNullOrEmpty()) {
            viewmodel.userRepos.actRepo.getContinueSignInInfo(actId, signInAdId)
        } else {
            Observable.just(GLResult<ActSignInInfo>(GLProtoResult.UNKNOWN, null))
        }
        return Observable.zip(actCommonTaskDetail, actDrinkInfo, actSleepInfo, actFlatDreadInfo, actflatbreadBalance, signInResult) { actCommonResult, actDrinkInfoResult, actSleepInfoResult, actFlatBreadResult, actFlatbreadBalanceResult, actSignInResult ->
            actTaskResultWrap.actCommonTask = actCommonResult
            actTaskResultWrap.actDrinkTask = actDrinkInfoResult
            actTaskResultWrap.actSleepTask = actSleepInfoResult
            // The balance is written into the first flatbread entry of the info result, so callers
            // read it through actFlatbreadTask, and it is dropped when that result or its list is
            // null or empty.
            val apiResult = actFlatBreadResult.specific as ActFlatbreadInfoResult?
            apiResult?.flatbreadInfoList?.firstOrNull()?.actUserFlatBreadBalance = actFlatbreadBalanceResult.specific as ActUserFlatBreadBalance?
            actTaskResultWrap.actFlatbreadTask = actFlatBreadResult
            actTaskResultWrap.actSignInTask = actSignInResult
            actTaskResultWrap
        }
    }

    /**
     * When immerse is true, a cached non-null act returns SUCCESS without a request, and otherwise
     * the task is loaded from the network.
     */
    fun queryImmerseVideoTask(squareId: String, immerse: Boolean): Observable<GLResult<ImmerseVideoAct>> {
        if (immerse && ImmerseVideoTaskCache.immerseVideoTaskCache.has(squareId)) {
            val res = ImmerseVideoTaskCache.immerseVideoTaskCache[squareId]
            if (res != null) {
                return Observable.just(GLResult<ImmerseVideoAct>(GLProtoResult.SUCCESS, res))
            }
        }

        return viewmodel
                .userRepos
                .actRepo
                .loadImmerseVideoTask(squareId)
                .flatMap {
                    val immerseVideoAct = it.immerseVideoActResult
                    // An act whose active flag is not true becomes null, so an inactive activity
                    // gives a result whose status comes from the response but whose specific is
                    // null.
                    val effectiveAct = if (immerseVideoAct != null && immerseVideoAct.active == true) {
                        immerseVideoAct
                    } else {
                        null
                    }
                    return@flatMap Observable.just(GLResult<ImmerseVideoAct>(it.result, effectiveAct))
                }
                .doOnNext {
                    // Every successful response is cached under squareId with its specific as it
                    // is, whether that is an act or the null from the active filter above.
                    if (it.isSuccess) {
                        (ImmerseVideoTaskCache.immerseVideoTaskCache as ImmerseHashMapCache<String, ImmerseVideoAct>).add(squareId, it.specific)
                    }
                }
    }

    /**
     * Builds an ActInfoWrap from the activity's modules, grouping asIds by asType into separate
     * lists, and a cached wrap is returned as SUCCESS when useCache is set.
     */
    fun queryActInfo(actId: String, useCache: Boolean): Observable<GLResult<Pair<String, ActInfoWrap>>> {
        if (useCache) {
            val res = ImmerseVideoTaskCache.actInfoCache[actId]
            if (res != null) {
                return Observable.just(GLResult<Pair<String, ActInfoWrap>>(GLProtoResult.SUCCESS, Pair(actId, res)))
            }
        }
        return viewmodel
                .userRepos
                .actRepo
                .getActInfo(actId, listOf<Int>(ActTaskInfo.TASK_TYPE_DAY_VIDEO_DURATION, ActTaskInfo.TASK_TYPE_UP_SCROLL))
                .flatMap {
                    // A null asId becomes "", and a null moduleList leaves every list null. For
                    // example, modules (4,"a"), (4,null) and (26,"d") give asIdList ["a",""],
                    // drinkAsIdList ["d"], and empty lists for the other types.
                    val as_list = it.moduleList?.filter { it.asType == 4 }?.map { it.asId ?: "" }
                    val as_drink_list = it.moduleList?.filter { it.asType == 26 }?.map { it.asId ?: "" }
                    val as_sleep_list = it.moduleList?.filter { it.asType == 27 }?.map { it.asId ?: "" }
                    val as_flat_bread_list = it.moduleList?.filter { it.asType == 34 }?.map { it.asId ?: "" }
                    val as_link = it.actLink
                    val app_key = it.appKey
                    val sign_ad_id_list = it.moduleList?.filter { it.asType == 40 }?.map { it.asId ?: "" }
                    val actInfoWrap = ActInfoWrap()
                    actInfoWrap.actRoleInfo = it.actRoleInfo
                    actInfoWrap.asIdList = as_list
                    actInfoWrap.drinkAsIdList = as_drink_list
                    actInfoWrap.sleepAsIdList = as_sleep_list
                    actInfoWrap.flatbreadAsIdList = as_flat_bread_list
                    actInfoWrap.actLink = as_link
                    actInfoWrap.appKey = app_key
                    actInfoWrap.signInAdIdList = sign_ad_id_list
                    return@flatMap Observable.just(GLResult(it.result, Pair(actId, actInfoWrap)))
                }
                .doOnNext {
                    // Only successful results are cached, keyed by actId, and only the wrap (the
                    // Pair's second) is stored.
                    if (it.isSuccess) {
                        (ImmerseVideoTaskCache.actInfoCache as ImmerseHashMapCache<String, ActInfoWrap>).add(actId, it.specific!!.second)
                    }
                }
    }

    /**
     * Chains square lookup, then act info, then role check, then task details. useCache controls
     * the square cache, useActCache controls the act-info cache, and lite is passed through to
     * queryTaskInfo.
     */
    fun queryActivityTask(squareId: String, useCache: Boolean, useActCache: Boolean, lite: Boolean): Observable<GLResult<Pair<String, ActTaskResultWrap>>> {
        return queryImmerseVideoTask(squareId, useCache)
                .flatMap {
                    // Going on needs a successful result with a non-null act and actId, and
                    // anything else becomes UNKNOWN with no payload.
                    if (it.isSuccess && it.specific != null && it.specific!!.actId != null) {
                        queryActInfo(it.specific!!.actId!!, useActCache)
                    } else {
                        Observable.just(GLResult<Pair<String, ActInfoWrap>>(GLProtoResult.UNKNOWN, null))
                    }
                }.flatMap {
                    if (it.isSuccess && it.specific != null) {
                        //检查当前角色信息,如果和查询到的角色信息不同,就去bind
                        val entity = VideoTaskUtils.queryCircleRoleEntity(squareId)
                        // The bind runs only when the local entity has a roleId that differs from
                        // the act's. actBindRoleSync runs on whichever thread this chain is on,
                        // and a failed or null bind leaves the role info as it is while the chain
                        // continues.
                        if (entity?.roleId != null && it.specific!!.second!!.actRoleInfo?.roleId != entity.roleId) {
                            val result = RepoHelper.getActRepo()?.actBindRoleSync(it.specific!!.first, entity.appKey, entity.nick, entity.roleId, entity.server)
                            val bindSucc = result != null && result.result != null && result.result.isSuccess
                            if (bindSucc) {
                                //角色不同,bind成功,要直接更新缓存里面的角色信息
                                val cachedActInfo = (ImmerseVideoTaskCache.actInfoCache as ImmerseHashMapCache<String, ActInfoWrap>).get(it.specific!!.first)
                                if (cachedActInfo != null) {
                                    cachedActInfo.actRoleInfo = entity
                                }
                                it.specific!!.second!!.actRoleInfo = entity
                            }
                        }
                    }
                    return@flatMap Observable.just(it)
                }.flatMap {
                    if (it.isSuccess && it.specific != null) {
                        // A failed task wrap keeps its protoResult but drops the pair, so callers
                        // should check isSuccess before they read specific.
                        queryTaskInfo(squareId, it.specific!!.first!!, it.specific!!.second!!, lite)
                                .flatMap { wrapResult: ActTaskResultWrap? ->
                                    if (wrapResult!!.isSuccess) {
                                        Observable.just(GLResult<Pair<String, ActTaskResultWrap>>(wrapResult.protoResult, Pair(it.specific!!.first, wrapResult)))
                                    } else {
                                        Observable.just(GLResult<Pair<String, ActTaskResultWrap>>(wrapResult.protoResult, null))
                                    }
                                }
                    } else {
                        // A failure from an earlier stage passes on its own status with a null
                        // payload.
                        Observable.just(GLResult<Pair<String, ActTaskResultWrap>>(it.result, null))
                    }
                }.doOnNext {
                    // The common info is stored only after a fully successful run that has a
                    // non-null common task, so earlier values stay in place when a run fails.
                    if (it.isSuccess && it.specific != null) {
                        val result = it.specific!!.second!!.actCommonTask?.specific
                        if (result != null) {
                            actCommonInfoMap.put(squareId, result)
                        }
                    }
                }
                .onErrorResumeNext(io.reactivex.functions.Function<Throwable, Observable<GLResult<Pair<String, ActTaskResultWrap>>>> {
                    // Any error from any stage, including the bind call or a cast, becomes one
                    // result with code -1 and the server_busy text, so subscribers never receive
                    // onError.
                    it.printStackTrace()
                    Observable.just(GLResult<Pair<String, ActTaskResultWrap>>(GLProtoResult(-1, AppProfile.context.getString(R.string.server_busy)), null))
                })
    }

    /**
     * Drink info is skipped when lite is true, when there are no ids, or when the product helper
     * disallows VIP tasks. Otherwise the A/B test isDrinkTaskMatch decides, and both branches emit
     * exactly one result.
     */
    private fun getActDrinkInfo(squareId: String, lite: Boolean, actId: String, drinkAsIdList: List<String>?): Observable<GLResult<ActDrinkInfoResult>> {
        return if (lite || drinkAsIdList.isNullOrEmpty() || !Sdks.serviceBaseSdk.productHelper().canShowVipTask()) {
            Observable.just(GLResult(GLProtoResult.UNKNOWN, ActDrinkInfoResult(null)))
        } else {
            Sdks.serviceConfigSdk
                    .abtestV2()
                    .isDrinkTaskMatch(squareId)
                    .flatMap {
                        return@flatMap if (it) {
                            viewmodel
                                    .userRepos
                                    .actRepo
                                    .getActDrinkInfo(actId, drinkAsIdList, squareId)
                        } else {
                            Observable.just(GLResult(GLProtoResult.UNKNOWN, ActDrinkInfoResult(null)))
                        }
                    }
        }
    }

    /**
     * Passes the call straight through with the current uid and adds no caching.
     */
    fun queryPaintedEggApplyInfo(actId: String): Observable<GLResult<MutableList<PaintedEggTaskApplyInfo>?>> {
        return viewmodel.userRepos.actRepo.getPaintedEggTaskApplyInfo(actId, RepoHelper.getUid())
    }

    /**
     * 查询福利信息
     */
    fun queryWelfareTask(squareId: String): Observable<GLResult<out WelfareInfoResult>> {
        // A square that does not qualify for the video stream yields an empty app key, and so does
        // a cached game info whose appKey is missing.
        return Rx2Creator.createObservable<String> {
            if (VideoWelfareEntranceHelper.checkGoToVideoStreamBySquareId(squareId)) {
                taskGameInfoRepository.getGameInfoByCache(squareId)?.appKey
            } else {
                ""
            }
        }.flatMap {
            // TextUtils.isEmpty treats null and "" alike, so either one gives the -1 server_busy
            // result without a network request.
            if (TextUtils.isEmpty(it)) {
                Observable.just(GLResult(GLProtoResult(-1, AppProfile.context.getString(R.string.server_busy)), null))
            } else {
                // The cached role may be absent, and then null roleId and server are passed to
                // getWelfareInfo.
                val roleEntity = taskRoleRepository.getRoleByCache(squareId)
                viewmodel
                        .userRepos
                        .actRepo
                        .getWelfareInfo(it, roleEntity?.roleId, roleEntity?.server)
            }
        }.onErrorResumeNext { it: Throwable ->
            it.printStackTrace()
            // Errors, including any thrown while the key is resolved, are mapped to the same -1
            // server_busy result used for an empty key.
            Observable.just(GLResult(GLProtoResult(-1, AppProfile.context.getString(R.string.server_busy)), null))
        }
    }
}
