/*
 * Builds the list of red-packet video tasks for one circle. queryRedPackTask is the public entry
 * and drives a chain of steps: resolve the activity config, fetch activity info, possibly bind the
 * circle's game role to the activity, then fetch task and draw data in parallel and flatten them
 * into ITask items. Activity info is read from and written to RedPackVideoActCache, so calls with
 * fromCache can skip the network. hideActForAbt is reset at the start of every query.
 */
package com.netease.gl.compfeed.immerseVideo.viewmodel

import android.util.Pair
import com.netease.gl.compfeed.discovery.springRedPacket.helper.RedPackVideoActCache
import com.netease.gl.compfeed.discovery.springRedPacket.model.RedPackActInfoWrap
import com.netease.gl.compfeed.discovery.springRedPacket.model.RedPackActTaskResultWrap
import com.netease.gl.service.base.base.GLViewModel
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceact.bean.act.draw.ActDrawInfo
import com.netease.gl.serviceact.bean.act.immerse.ActCommonInfoResult
import com.netease.gl.serviceact.bean.act.immerse.ITask
import com.netease.gl.serviceact.bean.act.immerse.SpringVideoAct
import com.netease.gl.servicenet.proto.result.GLProtoResult
import com.netease.gl.servicenet.proto.result.GLResult
import io.reactivex.Observable
import io.reactivex.functions.BiFunction

class VideoRedPackTaskRepository(private val viewModel: GLViewModel) {

    // AB实验导致的活动入口隐藏标记
    var hideActForAbt = false
        /**
         * Only this class writes the flag, and queryRedPackTask sets it back to false before each
         * query.
         */
        private set

    @Suppress("SameParameterValue")
    private fun queryRedPackActInfo(actConfig: SpringVideoAct, fromCache: Boolean)
            : Observable<GLResult<Pair<String, RedPackActInfoWrap>>> {

        // A null actId becomes an empty key, used for both the cache lookup and the request.
        val pageId = actConfig.actId ?: ""

        if (fromCache) {
            RedPackVideoActCache.getActInfoCache(pageId)?.let {
                // A cache hit returns a success result with no network call and skips the cache
                // write below.
                return Observable.just(GLResult(GLProtoResult.SUCCESS, Pair(pageId, it)))
            }
        }

        return viewModel.userRepos.actRepo.getActInfo(pageId, null).flatMap {
            // Keeps only modules with asType 4 whose asId appears in any of the config's task,
            // immersive or milestone id lists; modules without an asId are dropped, and a null
            // moduleList gives a null task list.
            val taskList = it.moduleList?.filter { m ->
                m.asType == 4
            }?.filter { m ->
                val id = m.asId ?: return@filter false
                actConfig.taskIds?.contains(id) == true
                        || actConfig.immersiveAsId?.contains(id) == true
                        || actConfig.milestoneIds?.contains(id) == true
            }?.map { m -> m.asId ?: "" }
            // Stays null when no module matches drawModuleId, which later makes
            // queryRedPackTaskInfo skip the draw request.
            val drawInfo = it.moduleList?.find { m -> m.asId == actConfig.drawModuleId }
            val wrap = RedPackActInfoWrap(
                taskList,
                it.actRoleInfo,
                drawInfo,
                it.actLink,
                it.appKey
            )
            Observable.just(GLResult(it.result, Pair(pageId, wrap)))
        }.doOnNext {
            if (it.isSuccess) {
                // Only successful results are written to the cache; a failed request does not
                // touch it here.
                RedPackVideoActCache.addActInfoCache(pageId, it.specific!!.second!!)
            }
        }
    }

    private fun queryRedPackActTask(
        circleId: String,
        pageId: String?,
        ignoreLogin: Boolean,
        fromCache: Boolean
    ): Observable<GLResult<Pair<String, RedPackActTaskResultWrap>>> {
        // 从缓存读活动配置
        val configObv = if (!pageId.isNullOrEmpty() && ignoreLogin) {
            // Taken only when pageId is non-empty and ignoreLogin is true, so the config is looked
            // up by activity id instead of by circle.
            Observable.just(RedPackVideoActCache.getActConfigByActId(pageId))
        } else {
            // ignoreLogin is passed as the fromCache flag, so a cached circle config is reused
            // only when login is ignored.
            queryRedPackTaskConfig(circleId, ignoreLogin)
        }
        return configObv.flatMap {
            // Step1: 查询活动信息
            queryRedPackActInfo(it, fromCache)
        }.flatMap { result ->
            // Step2: 查询游戏角色数据
            val actId = RedPackVideoActCache.globalActId()
            // Role binding is skipped when this activity's page id equals the global activity id.
            val isSameAct = actId == result.specific?.first

            if (result.isSuccess && result.specific != null && !isSameAct) {
                // 查询圈子对应的角色信息
                val circleRoleEntity = VideoTaskUtils.queryCircleRoleEntity(circleId)
                val actRoleInfo = result.specific!!.second
                // Binds only when the circle has a role, that role differs from the one on the
                // activity, and the activity has an appKey; for example circle role r2 against
                // activity role r1 triggers a bind.
                if (circleRoleEntity?.roleId != null
                    && actRoleInfo.actRoleInfo?.roleId != circleRoleEntity.roleId
                    && !actRoleInfo.appKey.isNullOrEmpty()
                ) {
                    // 角色不一致，自动绑定圈子角色
                    val actBindRoleResult = RepoHelper.getActRepo()?.actBindRoleSync(
                        result.specific!!.first,
                        circleRoleEntity.appKey,
                        circleRoleEntity.nick,
                        circleRoleEntity.roleId,
                        circleRoleEntity.server
                    )
                    // 自动绑定成功
                    if (actBindRoleResult?.result?.isSuccess == true) {
                        // After a successful bind, both the cached info and the current result get
                        // the circle role, so later cached reads see it too.
                        RedPackVideoActCache.getActInfoCache(result.specific!!.first)?.let {
                            it.actRoleInfo = circleRoleEntity // 替换缓存里的角色数据
                        }
                        result.specific!!.second.actRoleInfo = circleRoleEntity
                    }
                }
            }
            Observable.just(result)
        }.flatMap { result ->
            // Step3: 查询活动任务数据
            if (result.isSuccess && result.specific != null) {
                // On success the pair carries circleId, not the page id, as its first element.
                queryRedPackTaskInfo(result.specific!!.first, result.specific!!.second).map { wrap ->
                    if (wrap.isSuccess()) {
                        GLResult<Pair<String, RedPackActTaskResultWrap>>(wrap.getProtoResult(), Pair(circleId, wrap))
                    } else {
                        // A failed task query keeps its proto result but has no payload.
                        GLResult<Pair<String, RedPackActTaskResultWrap>>(wrap.getProtoResult(), null)
                    }
                }
            } else {
                Observable.just(GLResult<Pair<String, RedPackActTaskResultWrap>>(result.result, null))
            }
        }
    }

    private fun queryRedPackTaskConfig(
        circleId: String,
        fromCache: Boolean
    ): Observable<SpringVideoAct> {
        // 缓存里面匹配对应的活动配置
        if (fromCache) {
            RedPackVideoActCache.getActConfig(circleId)?.let {
                return Observable.just(it)
            }
        }
        // Requests the config for this single circle and takes the first entry returned.
        return RedPackVideoActCache.queryRedPackVideoActConfig(mutableListOf(circleId)).map { it.first() }
    }

    @Suppress("SameParameterValue")
    private fun queryRedPackTaskInfo(
        pageId: String,
        wrap: RedPackActInfoWrap
    ): Observable<RedPackActTaskResultWrap> {
        val resultWrap = RedPackActTaskResultWrap()
        val taskResultObv = viewModel.userRepos.actRepo.getActTaskInfo(
            pageId, wrap.asIdList, RepoHelper.getUid()
        ).flatMap {
            Observable.just(GLResult<ActCommonInfoResult>(it.result, it.actCommonInfoResult))
        }
        // With no draw module, a placeholder UNKNOWN result with an empty ActDrawInfo is used, so
        // zip still has a second value to pair with.
        val drawResultObv = if (wrap.drawActInfo == null) {
            Observable.just(
                GLResult(
                    GLProtoResult.UNKNOWN,
                    ActDrawInfo()
                )
            )
        } else {
            viewModel.userRepos.actRepo.getActDrawInfo(pageId, wrap.drawActInfo!!.asId, wrap.drawActInfo!!.asType)
        }
        // zip emits once both requests have emitted and stores each result in the same resultWrap.
        return Observable.zip(
            taskResultObv,
            drawResultObv,
            BiFunction { taskResult: GLResult<ActCommonInfoResult>, drawResult: GLResult<ActDrawInfo> ->
                resultWrap.actCommonTask = taskResult
                resultWrap.actDraw = drawResult
                resultWrap
            }
        )
    }

    fun queryRedPackTask(
        circleId: String,
        pageId: String?,
        ignoreLogin: Boolean,
        fromCache: Boolean
    ): Observable<List<ITask>> {
        hideActForAbt = false
        return queryRedPackActTask(circleId, pageId, ignoreLogin, fromCache).map { result ->
            val list = mutableListOf<ITask>()
            // A failed result yields an empty list instead of an error.
            if (result.isSuccess) {
                val taskWrap = result.specific!!.second
                // Only task list entries that implement ITask are kept.
                taskWrap.actCommonTask?.specific?.taskList?.forEach {
                    if (it is ITask) {
                        list.add(it)
                    }
                }
                // Any non-null draw payload is appended after the tasks, so it ends the list.
                taskWrap.actDraw?.specific?.let { list.add(it) }
            }
            list
        }
    }
}
