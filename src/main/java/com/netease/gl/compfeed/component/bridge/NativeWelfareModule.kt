/*
 * Connects Lynx pages to native welfare features: looking up member (vip) state, claiming rewards,
 * listing vip welfares that can still be claimed, and opening the reward list screen. Each bridge
 * method parses its JSON param into a request, then works through RxJava streams or coroutines
 * launched on the main dispatcher, and answers the page through its Lynx Callback with a string
 * built by X5WebUtils.result2String. applyReward picks a path by the view type derived from the
 * gift config. Most of its paths pass through VideoWelfareEntranceHelper first, then
 * applyRewardInner, which joins bag claims with vip welfare claims, and end in onAppliedReward,
 * which posts an event and shows the success dialog.
 */
package com.netease.gl.compfeed.component.bridge

import android.content.Context
import android.content.DialogInterface
import android.text.TextUtils
import com.google.gson.reflect.TypeToken
import com.lynx.jsbridge.LynxMethod
import com.lynx.jsbridge.LynxModule
import com.lynx.react.bridge.Callback
import com.lynx.tasm.behavior.LynxContext
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.welfarearea.WelfareAreaFloatActivity
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.component.bridge.request.LynxApplyRewardRequest
import com.netease.gl.compfeed.component.bridge.request.LynxGetVipWelfareRewardInfoRequest
import com.netease.gl.compfeed.component.bridge.request.LynxShowRewardListDialogRequest
import com.netease.gl.compfeed.component.bridge.result.LynxVipInfoResult
import com.netease.gl.compfeed.component.bridge.result.LynxVipWelfareResult
import com.netease.gl.compfeed.component.bridge.result.toLynxVipWelfareListResult
import com.netease.gl.compfeed.discovery.vip.GiftConfig
import com.netease.gl.compfeed.entity.VipWelfareRewardInfo
import com.netease.gl.compfeed.exoplayer.videostream.VideoParamHelper
import com.netease.gl.compfeed.feed.list.dialog.GiftRewardApplySuccess4ComponentWelfare
import com.netease.gl.compfeed.feed.list.sub.NeteaseVipWelfareData
import com.netease.gl.compfeed.feed.list.sub.NeteaseVipWelfareManager
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.ComponentTypeHelper
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.model.CompWelfareVipConfig
import com.netease.gl.compfeed.immerseVideo.helper.VideoWelfareEntranceHelper
import com.netease.gl.compfeed.utils.IncentiveChannelMapper
import com.netease.gl.compfeed.utils.VideoParamLog
import com.netease.gl.coreim.chat.common.interfaces.SimpleCallback
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.util.ActivityUtils
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder
import com.netease.gl.serviceaccount.ui.AccountUiSdk
import com.netease.gl.serviceact.bean.act.immerse.IReward
import com.netease.gl.serviceuser.proto.model.NeteaseVipInfoWrapper
import com.netease.gl.servicegamecenter.bean.AccumulatedRewardResult
import com.netease.gl.servicegamecenter.bean.RewardInfo
import com.netease.gl.servicegamecenter.event.RewardApplySuccessEvent
import com.netease.gl.servicegamecenter.proto.ApplyRewardV2Proto
import com.netease.gl.serviceh5.jssdk.X5WebUtils
import com.netease.gl.serviceh5.jssdk.bean.Result
import com.netease.xcrash.Util
import io.reactivex.Observable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONObject
import kotlin.coroutines.resume

class NativeWelfareModule(context: Context) : LynxModule(context) {
    private fun getContext(): Context {
        // Assumes the module was created with a LynxContext; any other context makes this cast
        // throw ClassCastException.
        return (mContext as LynxContext).b()
    }

    @LynxMethod
    fun getVipInfo(param: String?, callback: Callback) {
        // Logs the raw param before parsing, so a malformed request still shows up in the log.
        val logStr = Util.d("") + param
        LogUtil.i(Util.d(""), logStr)
        // Any parse failure (null or non-JSON param, or a missing key) leaves reqSquareId null;
        // the lookup then runs with an empty-string key, because getNeteaseVipInfoAsync applies
        // orEmpty().
        val reqSquareId = try {
            val paramJson = JSONObject(param ?: "")
            paramJson.getString(Util.d(""))
        } catch (e: Exception) {
            null
        }
        val logStr2 = Util.d("") + reqSquareId
        LogUtil.i(Util.d(""), logStr2)
        // The coroutine runs on the main dispatcher, so the Lynx callback fires on the main thread
        // once the suspending lookup returns.
        CoroutineScope(Dispatchers.Main).launch {
            val vipWrapper = getNeteaseVipInfoAsync(reqSquareId)
            val vipInfo = vipWrapper.toLynxVipInfoResult(reqSquareId)
            // Keeps the converted info only when its squareId equals the requested one; otherwise
            // the page still receives a SUCCESS result, with null data, just as it does when the
            // lookup itself fails.
            val finalInfo = vipInfo?.takeIf { it.squareId == reqSquareId }
            val rspLog = Util.d("") + JsonUtil.toJsonString(vipInfo) + Util.d("") + JsonUtil.toJsonString(finalInfo)
            LogUtil.i(Util.d(""), rspLog)
            val result = Result.SUCCESS(finalInfo)
            callback.invoke(X5WebUtils.result2String(result, LynxVipInfoResult.RESULT_TYPE_TOKEN))
        }
    }

    /**
     * Claims every bag id and every vip welfare in parallel and hands the combined outcome to
     * applyCallback as (cdKey, bag reward infos, vip rewards) with code 200. Success is never
     * reported through funcCallback; the caller's applyCallback answers the page. funcCallback
     * only receives error 40002, either when a bag claim hits one of the listed failure codes or
     * when the stream fails.
     */
    private fun applyRewardInner(
        rewardBagIds: List<String>?,
        vipWelfareDataList: List<NeteaseVipWelfareData>?,
        appKey: String?,
        roleId: String?,
        server: String?,
        funcCallback: Callback,
        applyCallback: SimpleCallback<Triple<String?, List<RewardInfo>, List<IReward>>>
    ) {
        // Each id becomes one applyReward4List call, and collect folds all answers into a single
        // AccumulatedRewardResult. For example, bags A and B returning 2 and 1 reward infos, with
        // only B carrying a non-empty cdKey, give 3 infos and one accumulated cdKey. An empty id
        // list still emits the empty accumulator.
        val welfareObservable = Observable.fromIterable(rewardBagIds)
            .flatMap { id ->
                RepoHelper.getGameCenterRepo()
                    ?.applyReward4List(appKey, id, roleId, server)
            }
            .collect({ AccumulatedRewardResult() }, { t, s ->
                if (ApplyRewardV2Proto.isApplyingFail(s.result.code)
                    || ApplyRewardV2Proto.isRoleCountLimit(s.result.code)
                    || ApplyRewardV2Proto.isLevelNotReach(s.result.code)
                    || ApplyRewardV2Proto.isRiskAccountAlert(s.result.code)) {
                    ToastUtil.showToast(AppProfile.getContext(), s.result.message)
                    // Throwing here ends the collect with an error, which makes the zip below fail
                    // and sends error 40002 through funcCallback. The toast above has already
                    // shown the server message by then.
                    throw Exception(Util.d(""))
                }
                // Answers with a null reward list add nothing, and empty cdKeys are skipped, so
                // they never reach the accumulated key.
                s.rewardInfoList?.let { t.rewardInfoList.addAll(it) }
                s.rewardCdKey?.takeIf { it.isNotEmpty() }?.apply {
                    t.accumulateCdKey(this)
                }
            })
            .toObservable()

        // A failed vip batch becomes an empty list, so vip errors never block the bag rewards;
        // only bag failures reach the error path.
        val vipWelfaresObservable = NeteaseVipWelfareManager.applyVipWelfareRewardBatch(vipWelfareDataList)
            .onErrorReturn { listOf() }

        // zip waits for one emission from each side and pairs them, so applyCallback fires once,
        // after both the bag claims and the vip claims have finished.
        val disposable = Observable
            .zip(welfareObservable, vipWelfaresObservable) { t1, t2 -> Pair(t1, t2) }
            .compose(Rx2Schedulers.observableIoToMain())
            .subscribe({ pair ->
                if (pair != null) {
                    val welfaresResult = pair.first.rewardInfoList
                    val vipRewardsResult = pair.second
                    // Passes the accumulated cdKey, the collected bag reward infos and the vip
                    // rewards; callers choose which of the second or third element to show.
                    applyCallback.onResult(true, Triple(pair.first.getCdKey(), welfaresResult, vipRewardsResult), 200)
                } else {
                    funcCallback.invoke(X5WebUtils.result2String(Result.ERROR(40002, Util.d("")), object : TypeToken<Result<String>>() {}))
                }
            }, {
                funcCallback.invoke(X5WebUtils.result2String(Result.ERROR(40002, Util.d("")), object : TypeToken<Result<String>>() {}))
            })
    }

    /**
     * Without a login, opens the login screen. Otherwise opens game selection for appKey, letting
     * the user pick a role. The caller has already reported an error to the page before this runs.
     */
    private fun loginOrBindRole(context: Context, appKey: String?) {
        if (!RepoHelper.isLogined()) {
            val sdk: AccountUiSdk = Sdks.serviceAccountSdk.ui()
            val builder = LoginIntentBuilder.with(context)
            sdk.startLogin(builder)
        } else {
            Sdks.serviceAccountSdk.ui().startSelectGameActivityWithAppKey(context, appKey, Util.d(""))
        }
    }

    /**
     * Finishes a successful claim. Callers pass the rewards to display, plus optional vip rewards
     * and a gift config for the dialog. isBindRole picks the dialog type, but no call in this
     * class sets it, so the NORMAL type is used.
     */
    private fun onAppliedReward(
        rewardList: List<IReward>?,
        appKey: String?,
        cdKey: String?,
        pageId: String?,
        squareId: String?,
        dialogExt: String?,
        vipList: List<IReward>? = null,
        giftConfig: GiftConfig? = null,
        isBindRole: Boolean = false,
    ) {
        // The success event is posted before the empty check, so listeners hear about every
        // successful claim, even one that returns no rewards to show.
        EventbusUtil.post(RewardApplySuccessEvent())
        // With no rewards, nothing is shown; the page has already been told of success.
        if (rewardList.isNullOrEmpty()) {
            return
        }
        val dialog = GiftRewardApplySuccess4ComponentWelfare(
            getContext(),
            null,
            if (isBindRole) {
                GiftRewardApplySuccess4ComponentWelfare.Companion.TYPE.BIND_ROLE
            } else {
                GiftRewardApplySuccess4ComponentWelfare.Companion.TYPE.NORMAL
            },
            pageId,
            rewardList,
            dialogExt,
            appKey,
            cdKey = cdKey,
            squareId = squareId
        )
        // vipList and giftConfig are non-null only on the 1002/1004 path, which is the only caller
        // that passes them.
        dialog.setVipWelfare(vipList, giftConfig)
        dialog.setOnDismissListener(object : DialogInterface.OnDismissListener {
            override fun onDismiss(dialog: DialogInterface?) {
            }
        })
        dialog.show()
    }

    /**
     * Claims the rewards described by an LynxApplyRewardRequest. The path depends on the view type
     * that configTypeToViewTypeRedBook returns for the gift config type: 1001, 1025, 1028,
     * 1002/1004 and 1005/1006 each have their own branch, and any other type gets error 40002.
     * Successful paths answer SUCCESS before showing the reward dialog.
     */
    @LynxMethod
    fun applyReward(param: String?, callback: Callback) {
        // An unparsable param gives a null request, which is answered with error 40021 and goes no
        // further.
        val request = JsonUtil.fromJson(param, LynxApplyRewardRequest::class.java)
        val logStr = Util.d("") + param
        LogUtil.i(Util.d(""), logStr)
        if (request == null) {
            LogUtil.i(Util.d(""), Util.d(""))
            callback.invoke(X5WebUtils.result2String(Result.ERROR(40021, Util.d("")), object : TypeToken<Result<String>>() {}))
            return
        }
        // The page id comes from the first visible page item when there is one, else from the
        // context, and is passed on to the dialog and the video helper.
        val fragments = ActivityUtils.getCurrentVisiblePageItem(getContext())
        val fragment = fragments.firstOrNull()
        val pageId = if (fragment != null) PageUtils.findPageId(fragment) else PageUtils.findPageId(getContext())
        val neteaseVipInfo = request.vipInfo?.toNeteaseVipInfoWrapper()
        // lv is the current vip level from the request's vip info; vipShowGetText is set only when
        // both that level and the CompWelfareVipConfig parsed from extString are present.
        val lv = neteaseVipInfo?.currentLv
        val vipConfig = JsonUtil.fromJson(request.giftConfig?.extString, CompWelfareVipConfig::class.java)
        val vipShowGetText = if (lv != null && vipConfig != null) vipConfig.getGiftGetText(lv) else null
        // Pushes the video stream log parameters that match the gift component's view type
        val pushVideoParam: () -> Unit = {
            val viewType = ComponentTypeHelper.configTypeToViewTypeRedBook(request.giftConfig?.type)
            when (viewType) {
                1002 -> {
                    VideoParamHelper.pushVideoParam(IncentiveChannelMapper.createWeekTaskVideoParamLog())
                }
                1004 -> {
                    VideoParamHelper.pushVideoParam(IncentiveChannelMapper.createMonthTaskVideoParamLog())
                }
                else -> {
                    VideoParamHelper.pushVideoParam(
                        VideoParamLog().apply {
                            situation = Util.d("")
                            firstVideoEntrance = Util.d("")
                            secondVideoEntrance = when (viewType) {
                                1005, 1006 -> Util.d("")
                                1028 -> Util.d("")
                                else -> Util.d("")
                            }
                            dataSource = Util.d("")
                        }
                    )
                }
            }
        }

        // Uses the request's appKey when given, else the appKey of the cached game for squareId;
        // it stays null when neither exists.
        val appKey = request.appKey ?: run {
            val game = Sdks.serviceGameCenterSdk.gameCenterCache().getBySquareId(request.squareId)
            game?.appKey
        }

        // View type 1001 claims only the bag ids, with no vip welfare and no video step.
        if (ComponentTypeHelper.configTypeToViewTypeRedBook(request.giftConfig?.type) == 1001) {
            LogUtil.i(Util.d(""), Util.d(""))
            // The claim is sent with request.appKey as received, while the dialog gets the
            // resolved appKey.
            applyRewardInner(request.rewardBagIds, null, request.appKey, request.roleId, request.server, callback,
                object : SimpleCallback<Triple<String?, List<RewardInfo>, List<IReward>>> {
                    override fun onResult(success: Boolean, result: Triple<String?, List<RewardInfo>, List<IReward>>?, code: Int) {
                        callback.invoke(X5WebUtils.result2String(Result.SUCCESS(), object : TypeToken<Result<String>>() {}))
                        onAppliedReward(result?.second, appKey, result?.first, pageId, request.squareId, request.giftConfig?.extString)
                    }
                })
        } else if (ComponentTypeHelper.configTypeToViewTypeRedBook(request.giftConfig?.type) == 1025) {
            LogUtil.i(Util.d(""), Util.d(""))
            // View type 1025 asks the act repo for the cumulative-login prize for the config value
            // and cumulativeDay. When the repo is null, the ?.let skips everything and the
            // callback is never invoked.
            RepoHelper.getActRepo()?.getCumulativeLoginGrantPrize(request.giftConfig?.value, request.cumulativeDay, appKey, request.server, request.roleId)?.compose(Rx2Schedulers.observableIoToMain())?.let {
                val disposable = it.subscribe({ applyWelfareRep ->
                    if (applyWelfareRep.result.isSuccess) {
                        // Each prize becomes a RewardInfo of its id, name and icon, so the shared
                        // dialog can show it; a null prize list gives null, and onAppliedReward
                        // then shows nothing.
                        val rewardInfo = applyWelfareRep.prizeList?.map { prizeInfo ->
                            RewardInfo(prizeInfo.prizeId, prizeInfo.prizeName, prizeInfo.icon, null)
                        }

                        LogUtil.i(Util.d(""), Util.d(""))
                        callback.invoke(X5WebUtils.result2String(Result.SUCCESS(), object : TypeToken<Result<String>>() {}))
                        // The dialog is shown from a coroutine on the main dispatcher.
                        CoroutineScope(Dispatchers.Main).launch {
                            onAppliedReward(rewardInfo, appKey, null, pageId, request.squareId, request.giftConfig?.extString)
                        }
                    } else {
                        // The server message is toasted only when present; the page gets error
                        // 40002 either way.
                        if (!TextUtils.isEmpty(applyWelfareRep.result.message)) {
                            ToastUtil.showToast(AppProfile.getContext(), applyWelfareRep.result.message)
                        }
                        LogUtil.i(Util.d(""), Util.d(""))
                        callback.invoke(X5WebUtils.result2String(Result.ERROR(40002, Util.d("")), object : TypeToken<Result<String>>() {}))
                    }
                }, {
                    LogUtil.i(Util.d(""), Util.d(""))
                    callback.invoke(X5WebUtils.result2String(Result.ERROR(40002, Util.d("")), object : TypeToken<Result<String>>() {}))
                })
            }
        } else if (ComponentTypeHelper.configTypeToViewTypeRedBook(request.giftConfig?.type) == 1028) {
            // View type 1028 needs vip info; without it, the page gets error 40002 and no query is
            // made.
            if (request.vipInfo == null) {
                LogUtil.i(Util.d(""), Util.d(""))
                callback.invoke(X5WebUtils.result2String(Result.ERROR(40002, Util.d("")), object : TypeToken<Result<String>>() {}))
            } else {
                LogUtil.i(Util.d(""), Util.d(""))
                val disposable = NeteaseVipWelfareManager.query(
                    request.squareId,
                    request.vipInfo.toNeteaseVipInfoWrapper(),
                    true,
                    vipConfig?.getModuleIds()
                )
                    .compose(Rx2Schedulers.observableIoToMain())
                    .subscribe({ list ->
                        val vipWelfareList = list?.filter { !it.rewardList.isNullOrEmpty() }
                        // Welfares without rewards are dropped first, so only those with rewards
                        // give their asId to the VipWelfareRewardInfo handed to the video helper.
                        val asIds = vipWelfareList?.mapNotNull { it.asId }
                        val info = VipWelfareRewardInfo(request.squareId, asIds, 1, vipShowGetText)
                        CoroutineScope(Dispatchers.Main).launch {
                            // checkAndGotoVideoStreamBySquareId takes two callbacks: the first
                            // claims the filtered vip welfares, and the second only answers
                            // SUCCESS to the page, with no claim.
                            VideoWelfareEntranceHelper.checkAndGotoVideoStreamBySquareId(getContext(), request.squareId, pageId, info, pushVideoParam,
                                {
                                    // An empty bag list makes the bag side emit its empty
                                    // accumulator, so only vip welfares are claimed.
                                    applyRewardInner(listOf(), vipWelfareList, request.appKey, request.roleId, request.server, callback,
                                        object : SimpleCallback<Triple<String?, List<RewardInfo>, List<IReward>>> {
                                            override fun onResult(success: Boolean, result: Triple<String?, List<RewardInfo>, List<IReward>>?, code: Int) {
                                                callback.invoke(X5WebUtils.result2String(Result.SUCCESS(), object : TypeToken<Result<String>>() {}))
                                                // Shows the third element, the vip rewards, since no
                                                // bags were claimed.
                                                onAppliedReward(result?.third, request.appKey, result?.first, pageId, request.squareId, request.giftConfig?.extString)
                                            }
                                        })
                                },
                                {
                                    callback.invoke(X5WebUtils.result2String(Result.SUCCESS(), object : TypeToken<Result<String>>() {}))
                                })
                        }
                    }, {
                        LogUtil.i(Util.d(""), Util.d(""))
                        callback.invoke(X5WebUtils.result2String(Result.ERROR(40002, Util.d("")), object : TypeToken<Result<String>>() {}))
                    })
            }
        } else if (
            ComponentTypeHelper.configTypeToViewTypeRedBook(request.giftConfig?.type) == 1002
            || ComponentTypeHelper.configTypeToViewTypeRedBook(request.giftConfig?.type) == 1004
        ) {
            LogUtil.i(Util.d(""), Util.d(""))
            // Reads the module ids from extString and splits them on a separator. A blank or
            // non-JSON extString makes JSONObject throw, giving null and then an empty list. A
            // missing key gives the empty string from optString, which splits into a one-element
            // list.
            val vipModuleId = try {
                JSONObject(request.giftConfig?.extString ?: "").optString(Util.d(""))
            } catch (e: Exception) {
                null
            }?.split(Util.d("")) ?: listOf()
            // Queries the vip welfares and the square's gift config in parallel; a null squareId
            // queries the config with an empty string.
            val disposable = Observable.zip(NeteaseVipWelfareManager.query(
                request.squareId,
                request.vipInfo?.toNeteaseVipInfoWrapper(),
                false,
                vipModuleId,
                true
            ), NeteaseVipWelfareManager.queryGiftConfig(request.squareId ?: ""),
                {
                        // Pairs the welfares with the gift config for the current level lv.
                        vips, config ->
                    Pair(vips, config.getGiftConfig(lv))
                }
            ).compose(Rx2Schedulers.observableIoToMain())
                .subscribe(
                    { pair ->
                        val vipList = pair.first
                        val giftConfig = pair.second
                        // Only welfares that carry rewards are claimed and listed in the helper
                        // info.
                        val vipWelfareList = vipList.filter { !it.rewardList.isNullOrEmpty() }
                        val asIds = vipWelfareList.mapNotNull { it.asId }
                        val info = VipWelfareRewardInfo(request.squareId, asIds, 1, vipShowGetText)
                        LogUtil.i(Util.d(""), Util.d(""))
                        CoroutineScope(Dispatchers.Main).launch {
                            VideoWelfareEntranceHelper.checkAndGotoVideoStreamBySquareId(getContext(), request.squareId, pageId, info, pushVideoParam,
                                {
                                    // Claims the request's bag ids (an empty list when null)
                                    // together with the filtered vip welfares, using the resolved
                                    // appKey.
                                    applyRewardInner(request.rewardBagIds ?: listOf(), vipWelfareList, appKey, request.roleId, request.server, callback,
                                        object : SimpleCallback<Triple<String?, List<RewardInfo>, List<IReward>>> {
                                            override fun onResult(success: Boolean, result: Triple<String?, List<RewardInfo>, List<IReward>>?, code: Int) {
                                                callback.invoke(X5WebUtils.result2String(Result.SUCCESS(), object : TypeToken<Result<String>>() {}))
                                                // Only this path shows the vip rewards and gift
                                                // config in the dialog, next to the bag rewards.
                                                onAppliedReward(result?.second, appKey, result?.first, pageId, request.squareId, request.giftConfig?.extString, result?.third, giftConfig)
                                            }
                                        })
                                },
                                {
                                    callback.invoke(X5WebUtils.result2String(Result.SUCCESS(), object : TypeToken<Result<String>>() {}))
                                })
                        }
                    }
                ) {
                    // If either query fails, the flow still goes through the video helper, with
                    // null info and bag ids only, so the page can still claim its bags.
                    LogUtil.i(Util.d(""), Util.d(""))
                    CoroutineScope(Dispatchers.Main).launch {
                        VideoWelfareEntranceHelper.checkAndGotoVideoStreamBySquareId(getContext(), request.squareId, pageId, null, pushVideoParam,
                            {
                                applyRewardInner(request.rewardBagIds ?: listOf(), null, appKey, request.roleId, request.server, callback,
                                    object : SimpleCallback<Triple<String?, List<RewardInfo>, List<IReward>>> {
                                        override fun onResult(success: Boolean, result: Triple<String?, List<RewardInfo>, List<IReward>>?, code: Int) {
                                            callback.invoke(X5WebUtils.result2String(Result.SUCCESS(), object : TypeToken<Result<String>>() {}))
                                            onAppliedReward(result?.second, appKey, result?.first, pageId, request.squareId, request.giftConfig?.extString)
                                        }
                                    })
                            },
                            {
                                callback.invoke(X5WebUtils.result2String(Result.SUCCESS(), object : TypeToken<Result<String>>() {}))
                            })
                    }
                }

        } else if (
            ComponentTypeHelper.configTypeToViewTypeRedBook(request.giftConfig?.type) == 1005
            || ComponentTypeHelper.configTypeToViewTypeRedBook(request.giftConfig?.type) == 1006
        ) {
            // View types 1005 and 1006 skip vip entirely and go straight to the video helper with
            // null info.
            CoroutineScope(Dispatchers.Main).launch {
                VideoWelfareEntranceHelper.checkAndGotoVideoStreamBySquareId(getContext(), request.squareId, pageId, null, pushVideoParam,
                    {
                        LogUtil.i(Util.d(""), Util.d(""))
                        // A blank roleId is answered with error 40002 first, and then
                        // loginOrBindRole starts login or role selection.
                        if (request.roleId.isNullOrBlank()) {
                            LogUtil.i(Util.d(""), Util.d(""))
                            callback.invoke(X5WebUtils.result2String(Result.ERROR(40002, Util.d("")), object : TypeToken<Result<String>>() {}))
                            loginOrBindRole(getContext(), appKey)
                        } else if (request.rewardBagIds.isNullOrEmpty()) {
                            LogUtil.i(Util.d(""), Util.d(""))
                            callback.invoke(X5WebUtils.result2String(Result.ERROR(40002, Util.d("")), object : TypeToken<Result<String>>() {}))
                        } else {
                            applyRewardInner(request.rewardBagIds, null, appKey, request.roleId, request.server, callback,
                                object : SimpleCallback<Triple<String?, List<RewardInfo>, List<IReward>>> {
                                    override fun onResult(success: Boolean, result: Triple<String?, List<RewardInfo>, List<IReward>>?, code: Int) {
                                        callback.invoke(X5WebUtils.result2String(Result.SUCCESS(), object : TypeToken<Result<String>>() {}))
                                        onAppliedReward(result?.second, appKey, result?.first, pageId, request.squareId, request.giftConfig?.extString)
                                    }
                                })
                        }
                    },
                    {
                        LogUtil.i(Util.d(""), Util.d(""))
                        callback.invoke(X5WebUtils.result2String(Result.SUCCESS(), object : TypeToken<Result<String>>() {}))
                    })
            }
        } else {
            LogUtil.i(Util.d(""), Util.d(""))
            callback.invoke(X5WebUtils.result2String(Result.ERROR(40002, Util.d("")), object : TypeToken<Result<String>>() {}))
        }
    }

    /**
     * Returns the vip welfares the page asked for that are still claimable. Missing request, vip
     * info or module ids are answered with error 40021, and a failed query with error 40002.
     */
    @LynxMethod
    fun getVipWelfareRewardInfo(param: String?, callback: Callback) {
        val logStr = Util.d("") + param
        LogUtil.i(Util.d(""), logStr)
        val request = JsonUtil.fromJson(param, LynxGetVipWelfareRewardInfoRequest::class.java)
        if (request == null || request.vipInfo == null || request.moduleIds.isNullOrEmpty()) {
            LogUtil.i(Util.d(""), Util.d(""))
            val errResult = X5WebUtils.result2String(
                Result.ERROR(40021, Util.d("")), object : TypeToken<Result<String>>() {}
            )
            callback.invoke(errResult)
            return
        }
        // The query is built inside flatMap after the seed emits, so it runs within the composed
        // stream. The result keeps only welfares whose asId is among the requested module ids and
        // that are not yet applied. For example, ids [a, b] against welfares a (applied), b and c
        // leave only b.
        val disposable = Rx2Creator.createObservable { true }
            .flatMap { NeteaseVipWelfareManager.query(request.squareId, request.roleEntity, request.vipInfo.toNeteaseVipInfoWrapper(), true) }
            .compose(Rx2Schedulers.observableIoToMain())
            .subscribe(
                { welfareList ->
                    val rspResult = welfareList?.filter { request.moduleIds.contains(it.asId) && !it.applied }?.toLynxVipWelfareListResult()
                    val rspLog = Util.d("") + JsonUtil.toJsonString(rspResult)
                    LogUtil.i(Util.d(""), rspLog)
                    val succResult = X5WebUtils.result2String(
                        Result.SUCCESS(rspResult), LynxVipWelfareResult.RESULT_TYPE_TOKEN
                    )
                    callback.invoke(succResult)
                }, {
                    LogUtil.i(Util.d(""), Util.d(""))
                    callback.invoke(X5WebUtils.result2String(
                        Result.ERROR(40002, Util.d("")), object : TypeToken<Result<String>>() {}
                    ))
                })
    }

    /**
     * Opens the reward list screen for the gift config's items. This method never invokes the
     * callback, not on success and not when the request fails to parse.
     */
    @LynxMethod
    fun showRewardListDialog(param: String?, callback: Callback) {
        LogUtil.i(Util.d(""), Util.d("") + param)
        val request = JsonUtil.fromJson(param, LynxShowRewardListDialogRequest::class.java)
        // A param that does not parse gives a null request, and nothing happens.
        request?.let {
            val fragments = ActivityUtils.getCurrentVisiblePageItem(getContext())
            val fragment = fragments.firstOrNull()
            val pageId = if (fragment != null) PageUtils.findPageId(fragment) else PageUtils.findPageId(getContext())
            // The activity is started from the main dispatcher, with the resolved page id and
            // squareId.
            CoroutineScope(Dispatchers.Main).launch {
                WelfareAreaFloatActivity.start(getContext(), request.giftConfig?.itemList, request.giftConfig?.extString, null, request.squareId, pageId, true)
            }
        }
    }

    /** The member state of the square: the vip cache's first answer, null when it fails. */
    private suspend fun getNeteaseVipInfoAsync(squareId: String?): NeteaseVipInfoWrapper? =
        suspendCancellableCoroutine { cont ->
            val disposable = Sdks.serviceUserSdk.neteaseVipCache().getVipInfoObserver(squareId.orEmpty())
                .take(1)
                .subscribe({ cont.resume(it) }, { cont.resume(null) }, { if (cont.isActive) cont.resume(null) })
            // Disposing on cancellation stops the cache subscription. The completion handler
            // checks isActive because take(1) completes right after its single onNext, and a
            // second resume of the continuation would throw.
            cont.invokeOnCancellation { disposable.dispose() }
        }

    companion object {
        private const val TAG = "NativeWelfareModule"
    }
}

/** The page's form of the member state, as [VipInfoObserver] gives it, for the square asked about. */
private fun NeteaseVipInfoWrapper?.toLynxVipInfoResult(squareId: String?): LynxVipInfoResult? =
    this?.let { LynxVipInfoResult(it.neteaseVipInfo?.currentLv ?: "", it.isVip, it.experienceCardInfo, squareId) }
