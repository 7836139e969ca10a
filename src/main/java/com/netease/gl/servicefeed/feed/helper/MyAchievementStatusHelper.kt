/*
 * Caches the medal status list for the current user id, fetched from the user info repository, and
 * answers questions about the two comment achievements from that cache. fetchMyAchievementStatus
 * must succeed first; until then every query finds no list and returns false or null.
 * updateMyAchievementStatus changes a cached entry in place, so later queries see the new count
 * without a refetch. Every method first lets a patch redirect supply its result.
 */
package com.netease.gl.servicefeed.feed.helper

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.gl.serviceuser.bean.MedalStatusInfo
import com.netease.xcrash.Util
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

/**
 * 成就状态 - 数据获取以及数据缓存
 */
object MyAchievementStatusHelper: IMyAchievementStatusHelper{

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * Keyed by the uid returned when the fetch result arrives; a later successful fetch for the
     * same uid replaces the whole list, and entries for other uids are kept.
     */
    val userAchievementInfo = HashMap<String, List<MedalStatusInfo>>()

    /**
     * 获取当前用户的成就状态
     */
    override fun fetchMyAchievementStatus(): Disposable? {
        val proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 104296, arrayOfNulls<Class<*>>(0), Disposable::class.java)
        if (proxyResult.isSupported) {
            return proxyResult.result as Disposable?
        }
        // Returns null, and makes no request, when the repository or its observable is null; both
        // subscribe and observe run on io, so the cache is written off the calling thread.
        return RepoHelper.getUInfoRepo()?.myAchievementStatus
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(Schedulers.io())
            ?.subscribe(Consumer<GLResult<List<MedalStatusInfo>>> { result ->
                if (PatchProxy.proxy(arrayOf<Any?>(result), null, changeQuickRedirect, true, 104302, arrayOf<Class<*>>(GLResult::class.java), Unit::class.java).isSupported) {
                    return@Consumer
                }
                // A failed result leaves any earlier cached list untouched, and errors reach the
                // second consumer, which does nothing with them.
                if (result.isSuccess) {
                    updateAchievementInfo(result.specific)
                }
            }, Consumer<Throwable> { e ->
                if (PatchProxy.proxy(arrayOf<Any?>(e), null, changeQuickRedirect, true, 104303, arrayOf<Class<*>>(Throwable::class.java), Unit::class.java).isSupported) {
                    return@Consumer
                }
            })
    }

    private fun updateAchievementInfo(medalStatusInfoList: List<MedalStatusInfo>){
        if (PatchProxy.proxy(arrayOf<Any?>(medalStatusInfoList), this, changeQuickRedirect, false, 104298, arrayOf<Class<*>>(List::class.java), java.lang.Void.TYPE).isSupported) {
            return
        }

        // With no current uid the fetched list is dropped and nothing is cached.
        RepoHelper.getUid()?.let {
            userAchievementInfo.put(it, medalStatusInfoList)
        }
    }

    /**
     * 获取应该在“我的”界面展示的成就状态：
     * 1.第一项成就未点亮：返回第一项成就的状态
     * 2.第一项成就已点亮或不存在，第二项成就未点亮：返回第二项成就的状态
     * 3.其余情况：返回null
     */
    override fun getShouldShowMedalInfo(): MedalStatusInfo?{
        val proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 104299, arrayOfNulls<Class<*>>(0), MedalStatusInfo::class.java)
        if (proxyResult.isSupported) {
            return proxyResult.result as MedalStatusInfo?
        }

        // Null when there is no uid or nothing is cached for it, so both lookups below give null
        // and the method returns null.
        val medalList = RepoHelper.getUid()?.let {
            userAchievementInfo[it]
        }

        val firstMedal = medalList?.firstOrNull { it.identifier == Util.d("") }

        // The condition holds only for a medal that was found and is not achieved; a missing medal
        // gives null, which is not equal to false, so it goes to the else branch just like an
        // achieved one.
        return if(firstMedal?.isAchieved == false ){
            firstMedal
        }else{
            // takeIf keeps this lookup only when it found a medal that is not achieved; a missing
            // or achieved medal gives null.
            medalList?.firstOrNull { it.identifier == Util.d("") }.takeIf {
                it?.isAchieved == false
            }
        }
    }

    fun isAchievedFirstComment(): Boolean{
        val proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 104300, arrayOfNulls<Class<*>>(0), java.lang.Boolean.TYPE)
        if (proxyResult.isSupported) {
            return proxyResult.result as Boolean
        }

        val uid = RepoHelper.getUid()
        if(uid != null){
            // With no cached list or no matching medal, the elvis operator returns false.
            return userAchievementInfo[uid]?.firstOrNull { it.identifier == Util.d("") }?.isAchieved ?: false
        }

        return false
    }

    fun isAchievedNew20Comment(): Boolean{
        val proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 104301, arrayOfNulls<Class<*>>(0), java.lang.Boolean.TYPE)
        if (proxyResult.isSupported) {
            return proxyResult.result as Boolean
        }

        val uid = RepoHelper.getUid()
        if(uid != null){
            return userAchievementInfo[uid]?.firstOrNull { it.identifier == Util.d("") }?.isAchieved ?: false
        }

        return false
    }

    /**
     * 两项成就是否都已达成
     */
    fun isAllCommentAchieved(): Boolean{
        val proxyResult: PatchProxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 104297, arrayOfNulls<Class<*>>(0), java.lang.Boolean.TYPE)
        if (proxyResult.isSupported) {
            return proxyResult.result as Boolean
        }

        val uid = RepoHelper.getUid()
        if(uid != null) {
            val medalStatusList = userAchievementInfo[uid]
            val firstMedal = medalStatusList?.firstOrNull { it.identifier == Util.d("") }
            val secondMedal = medalStatusList?.firstOrNull { it.identifier == Util.d("") }
            // Both medals must be present and achieved; a missing medal counts as not achieved, so
            // an empty or absent list gives false.
            return firstMedal?.isAchieved == true && secondMedal?.isAchieved == true
        }

        return false
    }

    override fun updateMyAchievementStatus(identifier: String){
        if (PatchProxy.proxy(arrayOf<Any?>(identifier), this, changeQuickRedirect, false, 104295, arrayOf<Class<*>>(String::class.java), java.lang.Void.TYPE).isSupported) {
            return
        }

        val uid = RepoHelper.getUid()
        if(uid != null){
            // Only a medal already cached under this identifier changes; with no uid, no cache or
            // no match, the call does nothing. completeCount is set to needCount on the cached
            // object itself, and the next successful fetch replaces it.
            userAchievementInfo[uid]?.firstOrNull { identifier == it.identifier }?.let {
                //直接当做达成了
                it.completeCount = it.needCount
            }
        }

    }
}
