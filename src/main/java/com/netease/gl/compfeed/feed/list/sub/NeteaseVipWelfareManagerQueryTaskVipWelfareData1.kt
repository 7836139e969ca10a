/*
 * Fetches the task block for actId and asIdList for the current uid. It turns qualifying tasks
 * into NeteaseVipWelfareData entries whose prizes are narrowed to the user's current VIP level.
 * The result is Pair(true, list) when the proto reports success, and Pair(false, null) otherwise.
 */
package com.netease.gl.compfeed.feed.list.sub

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceuser.proto.model.NeteaseVipInfoWrapper
import java.util.concurrent.Callable

class NeteaseVipWelfareManagerQueryTaskVipWelfareData1(
    private val actId: String,
    private val asIdList: List<String>,
    private val vipInfo: NeteaseVipInfoWrapper
): Callable<Pair<Boolean, List<NeteaseVipWelfareData>?>> {

    override fun call(): Pair<Boolean, List<NeteaseVipWelfareData>?> = PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 42387, arrayOf<Class<*>>(), Pair::class.java).let { if (it.isSupported) it.result as Pair<Boolean, List<NeteaseVipWelfareData>?> else {
        val proto = RepoHelper.getActRepo()?.getActTaskInfoBlock(actId, asIdList, RepoHelper.getUid())
        // A missing repository, proto or result all count as failure, because only an explicit
        // true passes the == true check.
        if(proto?.result?.isSuccess == true){
            val ret = ArrayList<NeteaseVipWelfareData>()
            proto
                .actCommonInfoResult
                ?.taskList
                ?.filterNotNull()
                ?.forEach { task ->
                    if((task.xyExperienceCardVisible || vipInfo.isVipUpwardExperience() == true) && task.doTaskType == 0x1){
                        // When currentLv is null, every task is skipped, so success can come with
                        // an empty list.
                        vipInfo.currentLv?.let { curLv ->
                            // keep only the prizes offered at the user's current VIP level
                            val data = NeteaseVipWelfareData(actId, task.asId, 4, task.prizeList?.filter { prize -> prize.bdUserLevels?.contains(curLv) == true }.orEmpty().toList(), task).apply {
                                applied = task.isTaskAcquired()
                            }
                            ret += data
                        }
                    }
                }
            Pair(true, ret.toList())
        }else{
            Pair(false, null)
        }
    } }

    companion object {

        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
