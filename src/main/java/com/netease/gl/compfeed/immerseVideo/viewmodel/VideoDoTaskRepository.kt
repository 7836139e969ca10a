/*
 * Wraps the reward and Xyq welfare activity calls used by the immersive video tasks as RxJava
 * Observables. Every method first passes its arguments to PatchProxy under its own id, and returns
 * the proxy's result when the proxy reports the call as supported; otherwise its own body runs.
 * applyRewardList runs applyReward once for each point and gathers the rewards from the successful
 * calls. The check-in and luck-draw flows each fetch the activity info, submit the action, look up
 * the result with the key the server returns, and then turn the matching rewards into RewardInfo.
 * Failures along these chains reach subscribers as XyqTaskThrowable errors.
 */
package com.netease.gl.compfeed.immerseVideo.viewmodel

import android.text.TextUtils
import io.reactivex.Observable
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.service.base.base.GLViewModel
import com.netease.gl.serviceact.bean.act.xyq.XyqCheckInInfo
import com.netease.gl.serviceact.bean.act.xyq.XyqCheckInRewards
import com.netease.gl.serviceact.bean.act.xyq.XyqLuckDrawInfo
import com.netease.gl.serviceact.bean.act.xyq.XyqLuckDrawRewards
import com.netease.gl.serviceact.proto.act.xyq.XyqCheckInResultProto
import com.netease.gl.serviceact.proto.act.xyq.XyqLuckDrawResultProto
import com.netease.gl.servicegamecenter.bean.RewardInfo
import com.netease.gl.servicegamecenter.proto.ApplyRewardV2Proto
import com.netease.xcrash.Util
import java.util.concurrent.TimeUnit

/**
 * Holds only the view model, which it uses to reach the user repositories; it keeps no state of
 * its own between calls.
 */
class VideoDoTaskRepository(private val viewModel: GLViewModel) {

    /**
     * Passes a single point straight to the game center repository's applyReward4List, with the
     * arguments unchanged.
     */
    fun applyReward(type: String?, point: String?, unionid:String?,vuuid: String?): Observable<ApplyRewardV2Proto> {
        val proxyResult: PatchProxyResult = PatchProxy.proxy(
                arrayOf(type, point,unionid, vuuid),
                this,
                changeQuickRedirect,
                false,
                62462,
                arrayOf(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java
                ),
                Observable::class.java
            )
        // The cast is unchecked, so a proxy result of another element type fails only when a
        // subscriber reads its values.
        return if (proxyResult.isSupported) {
            proxyResult.result as Observable<ApplyRewardV2Proto>
        } else viewModel.getUserRepos().gameCenterRepo.applyReward4List(type, point, unionid,vuuid)
    }

    fun applyRewardList(type: String?,pointList: List<String>?,unionid:String?, vuuid: String?): Observable<MutableList<RewardInfo>> {
        val proxyResult: PatchProxyResult = PatchProxy.proxy(
                arrayOf(type, pointList,unionid, vuuid),
                this,
                changeQuickRedirect,
                false,
                62461,arrayOf(
                    String::class.java,
                    List::class.java,
                    String::class.java,
                    String::class.java
                ),
                Observable::class.java
            )
        if (proxyResult.isSupported) {
            return proxyResult.result as Observable<MutableList<RewardInfo>>
        }
        // flatMap merges the per-point requests, so rewards can arrive in a different order from
        // pointList. collect emits one list, and only after every request completes; an error from
        // any request ends the stream without a list.
        return Observable.fromIterable(pointList).flatMap{
            applyReward(type,it,unionid, vuuid)
        }.collect({
            mutableListOf<RewardInfo>()
        },{
            // Only calls whose result is successful add rewards. For example, if point "a"
            // succeeds with two rewards and point "b" returns a failed result, the emitted list
            // holds those two rewards.
            list, task ->
            if(task.result.isSuccess){
                task.rewardInfoList?.let { list.addAll(it) }
            }
        }).toObservable()
    }

    fun xyqApplyCheckIn(activityId: String?,vuuid: String?):Observable<List<RewardInfo>>{
        val proxyResult: PatchProxyResult = PatchProxy.proxy(
                arrayOf(activityId,vuuid),
                this,
                changeQuickRedirect,
                false,
                62463,
                arrayOf(
                    String::class.java,
                    String::class.java,
                ),
                Observable::class.java
            )
        if (proxyResult.isSupported) {
            return proxyResult.result as Observable<List<RewardInfo>>
        }
        // These locals are captured by the lambdas below. The first flatMap fills them and the
        // final map reads them, so within one subscription the info step must finish before
        // rewards are filtered.
        var monthCheckInTimes = 0
        var weekCheckInTimes = 0
        val rewardsList:ArrayList<XyqCheckInRewards> = arrayListOf()
        // Both ids must be non-empty; otherwise no request is made and an error is returned
        // instead.
        return if (!TextUtils.isEmpty(activityId) && !TextUtils.isEmpty(vuuid)){
            viewModel.userRepos.actRepo.xyqWelfareCheckInInfo(activityId,vuuid)
                .flatMap{
                    if(!it.isSuccess) throw ImmerseTaskViewModel.XyqTaskThrowable(Util.d(""))
                    // A null info object counts as not signed today.
                    val checkInToday = (it.specific as XyqCheckInInfo?)?.signedToday ?: false
                    if(checkInToday) throw ImmerseTaskViewModel.XyqTaskThrowable(Util.d(""))
                    // The monthly and weekly counts fall back to 0 when the info or the field is
                    // null; the filter below adds one to each for today's check-in.
                    monthCheckInTimes = (it.specific as XyqCheckInInfo?)?.signDaysMonthly?:0
                    weekCheckInTimes = (it.specific as XyqCheckInInfo?)?.signDaysWeekly?:0
                    // Elvis binds tighter than the comparison, so a null remainDrawCount becomes 0
                    // and passes; a value of 10 or more stops the chain with an error.
                    if((it.specific as XyqCheckInInfo?)?.remainDrawCount?:0 >= 10) throw ImmerseTaskViewModel.XyqTaskThrowable(Util.d(""))
                    rewardsList.addAll((it.specific as XyqCheckInInfo).rewards)
                    viewModel.userRepos.actRepo.xyqWelfareCheckIn(activityId,vuuid)
                }
                .flatMap{
                    // A successful check-in carries a key string in specific; an empty key ends
                    // the chain, using the server message when it has one.
                    if(TextUtils.isEmpty(it.specific as String?)){
                        throw ImmerseTaskViewModel.XyqTaskThrowable(it.result.message?:Util.d(""))
                    }else{
                        xyqCheckInResult(activityId,vuuid,it.specific as String)
                    }
                }
                // code 202 means the result is still pending
                .skipWhile{
                    // skipWhile drops only the leading results with this code; once any other code
                    // has passed, later items are no longer filtered.
                    it.result.code == 202
                }
                .map{
                    if(it.result.isSuccess){
                        val list = arrayListOf<RewardInfo>()
                        // A reward whose type differs from the compared tag is always kept. A
                        // tagged reward is kept only when today's check-in makes the weekly count
                        // 3 or 7 (for example weekCheckInTimes 2 becomes 3), or makes the monthly
                        // count 30 (monthCheckInTimes 29).
                        rewardsList.filter {
                            if(!TextUtils.equals(it.type, Util.d(""))) true
                            else if((weekCheckInTimes+1==3 || weekCheckInTimes+1==7) && TextUtils.equals(it.type, Util.d(""))) true
                            else if(monthCheckInTimes+1==30 && TextUtils.equals(it.type, Util.d(""))) true
                            else false
                        }.forEach {
                            // The numeric id becomes the RewardInfo id, and the picture URL is
                            // passed through VideoTaskUtils.checkPicUrl.
                            list.add(RewardInfo(it.id.toString(),it.name,VideoTaskUtils.checkPicUrl(it.pictureUrl),""))
                        }
                        // A successful result that leaves no matching rewards is still reported as
                        // an error.
                        if(list.isNotEmpty()) list
                        else throw ImmerseTaskViewModel.XyqTaskThrowable(if(TextUtils.isEmpty(it.result.message)) Util.d("") else it.result.message)
                    }else{
                        throw ImmerseTaskViewModel.XyqTaskThrowable(if(TextUtils.isEmpty(it.result.message)) Util.d("") else it.result.message)
                    }
                }
        }else{
            // Throwing inside map delivers the error through onError when the stream is
            // subscribed, not at call time.
            Observable.just(0).map{
                throw ImmerseTaskViewModel.XyqTaskThrowable(Util.d(""))
            }
        }
    }

    fun xyqApplyLuckDraw(activityId: String?, vuuid: String?):Observable<List<RewardInfo>>{
        val proxyResult: PatchProxyResult = PatchProxy.proxy(
                arrayOf(activityId,vuuid),
                this,
                changeQuickRedirect,
                false,
                62464,
                arrayOf(
                    String::class.java,
                    String::class.java,
                ),
                Observable::class.java
            )
        if (proxyResult.isSupported) {
            return proxyResult.result as Observable<List<RewardInfo>>
        }
        val rewardsList:ArrayList<XyqLuckDrawRewards> = arrayListOf()
        return viewModel.userRepos.actRepo.xyqWelfareLuckDrawInfo(activityId,vuuid)
            .flatMap{
                if(!it.isSuccess) throw ImmerseTaskViewModel.XyqTaskThrowable(Util.d(""))
                // A null info object or a null draw count counts as 0, so a draw is submitted only
                // when at least one draw remains.
                if(((it.specific as XyqLuckDrawInfo?)?.remainDrawCount?:0) <= 0) throw ImmerseTaskViewModel.XyqTaskThrowable(Util.d(""))
                rewardsList.addAll((it.specific as XyqLuckDrawInfo).rewards)
                viewModel.userRepos.actRepo.xyqWelfareLuckDraw(activityId,vuuid)
            }
            .flatMap{
                if(TextUtils.isEmpty(it.specific as String?)){
                    throw ImmerseTaskViewModel.XyqTaskThrowable(if(TextUtils.isEmpty(it.result.message)) Util.d("") else it.result.message)
                }else{
                    xyqLuckDrawResult(activityId,vuuid,it.specific as String)
                }
            }
            // code 202 means the result is still pending
            .skipWhile{
                it.result.code == 202
            }
            .map{
                if(it.result.isSuccess){
                    val list = arrayListOf<RewardInfo>()
                    // The result names the won reward by rewardIndex; for example, a rewardIndex
                    // of 3 selects the listed reward whose index is 3, and that index also becomes
                    // the RewardInfo id.
                    val reward = rewardsList.find { reward ->
                        reward.index==it.rewardIndex
                    }
                    reward?.let {list.add(RewardInfo(reward.index.toString(),reward.name,VideoTaskUtils.checkPicUrl(reward.pictureUrl),""))}
                    // When no listed reward has that index, the list is empty and the draw is
                    // reported as an error.
                    if(list.isNotEmpty()) list
                    else throw ImmerseTaskViewModel.XyqTaskThrowable(if(TextUtils.isEmpty(it.result.message)) Util.d("") else it.result.message)
                }else{
                    throw ImmerseTaskViewModel.XyqTaskThrowable(if(TextUtils.isEmpty(it.result.message)) Util.d("") else it.result.message)
                }
            }
    }


    private fun xyqCheckInResult(activityId: String?, vuuid: String?, key: String):Observable<XyqCheckInResultProto>{
        val proxyResult: PatchProxyResult = PatchProxy.proxy(
                arrayOf(activityId,vuuid, key),
                this,
                changeQuickRedirect,
                false,
                62465,
                arrayOf(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                ),
                Observable::class.java
            )
        if (proxyResult.isSupported) {
            return proxyResult.result as Observable<XyqCheckInResultProto>
        }
        // poll once per second until success, failing on the fourth tick
        return Observable.timer(1, TimeUnit.SECONDS).flatMap{
            if(it < 3){
                viewModel.userRepos.actRepo.xyqWelfareCheckInResult(activityId,vuuid, key)
            }else{
                throw ImmerseTaskViewModel.XyqTaskThrowable(Util.d(""))
            }
        }.takeUntil{
            // A successful result is emitted and ends the stream. A pending result is emitted
            // without ending it. Any other code becomes an error carrying the server message when
            // present.
            if(it.result.isSuccess || it.result.code == 202){
                it.result.isSuccess
            }else{
                throw ImmerseTaskViewModel.XyqTaskThrowable(if(TextUtils.isEmpty(it.result.message)) Util.d("") else it.result.message)
            }
        }
    }

    private fun xyqLuckDrawResult(activityId: String?, vuuid: String?, key: String):Observable<XyqLuckDrawResultProto>{
        val proxyResult: PatchProxyResult = PatchProxy.proxy(
                arrayOf(activityId,vuuid, key),
                this,
                changeQuickRedirect,
                false,
                62466,
                arrayOf(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                ),
                Observable::class.java
            )
        if (proxyResult.isSupported) {
            return proxyResult.result as Observable<XyqLuckDrawResultProto>
        }
        // poll once per second until success, failing on the fourth tick
        return Observable.timer(1, TimeUnit.SECONDS).flatMap{
            if(it < 3){
                viewModel.userRepos.actRepo.xyqWelfareLuckDrawResult(activityId,vuuid, key)
            }else{
                throw ImmerseTaskViewModel.XyqTaskThrowable(Util.d(""))
            }
        }.takeUntil{
            // Uses the same rule as the check-in lookup: success ends the stream, the pending code
            // passes through, and other codes fail with the server message.
            if(it.result.isSuccess || it.result.code == 202){
                it.result.isSuccess
            }else{
                throw ImmerseTaskViewModel.XyqTaskThrowable(if(TextUtils.isEmpty(it.result.message)) Util.d("") else it.result.message)
            }
        }
    }

    companion object{
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? =null
    }

}
