/*
 * Declares the activity requests: reading activity, task, sign-in, welfare, draw and achievement
 * data, and reporting task progress, watch time and prize claims. Several operations come in
 * pairs, one emitting through an RxJava Observable and one, named Sync or Block, returning the
 * result object itself, so a caller picks by whether it wants a stream or a value. Results come
 * either as a bare proto or bean type or wrapped in GLResult, so the unwrapping step differs from
 * method to method. The interface holds no state of its own.
 */
package com.netease.gl.serviceact.repo;

import com.netease.gl.serviceact.proto.act.WatchTimeReportProto;
import com.netease.gl.serviceact.proto.act.WatchTimeWidgetProto;
import com.netease.gl.serviceact.bean.act.immerse.ActMilestoneInfo;
import com.netease.gl.serviceact.bean.act.nsh.NshAchievementsContentEntity;
import com.netease.gl.serviceact.bean.act.nsh.NshAchievementGetModuleEntity;
import com.netease.gl.serviceact.bean.act.nsh.NshPreGuildStatus;
import com.netease.gl.serviceact.bean.act.preguild.GamePreGuildGlobalConfig;
import com.netease.gl.serviceact.bean.act.preguild.GamePreGuildInfo;
import com.netease.gl.serviceact.bean.act.preguild.PreBuildNotifyEntity;
import com.netease.gl.serviceact.bean.act.u5.U5ChallengeInfo;
import com.netease.gl.serviceact.bean.act.u5.U5ChallengeRecord;
import com.netease.gl.serviceact.proto.act.welfare.CumulativeLoginInfoProto;
import com.netease.gl.serviceact.bean.act.incentive.IncentiveTask;
import com.netease.gl.serviceact.proto.act.immerse.GetActivitySettingProto;
import com.netease.gl.serviceact.proto.act.immerse.ImmerseVideoTaskProto;
import com.netease.gl.serviceact.proto.act.incentive.ApplyIncentiveTaskProto;
import com.netease.gl.serviceact.proto.act.incentive.DoIncentiveTaskProto;
import com.netease.gl.serviceact.proto.act.incentive.IncentiveConfigProto;
import com.netease.gl.serviceact.proto.act.incentive.IncentiveTaskProto;
import com.netease.gl.serviceact.proto.act.incentive.QueryCurrencyPendantStatusProto;
import com.netease.gl.serviceact.proto.act.incentive.ReportIncentiveWatchTimeProto;
import com.netease.gl.servicefeed.feed.bean.ReversalAbtestInfo;
import java.util.Map;
import com.netease.gl.serviceact.proto.act.immerse.ActBindRoleProto;
import com.netease.gl.serviceact.bean.act.draw.ActDrawInfo;
import com.netease.gl.serviceact.bean.act.drink.ActDrinkInfoResult;
import com.netease.gl.serviceact.bean.act.flatbread.ActFlatbreadInfoResult;
import com.netease.gl.serviceact.bean.act.signin.ActSignInInfo;
import com.netease.gl.serviceact.bean.act.sleep.ActSleepInfoResult;
import com.netease.gl.serviceact.proto.act.flatbread.ActUserFlatBreadBalance;
import com.netease.gl.serviceact.proto.act.immerse.ActWinPrizeRecordProto;
import com.netease.gl.serviceact.proto.act.immerse.ActWinRewardRecordProto;
import com.netease.gl.serviceact.proto.act.drink.ApplyDrinkTaskPrizeProto;
import com.netease.gl.serviceact.proto.act.sleep.ApplySleepTaskPrizeProto;
import com.netease.gl.serviceact.proto.act.immerse.ApplyTaskPrizeProto;
import com.netease.gl.serviceact.proto.act.flatbread.ConfirmFlatbreadGiftProto;
import com.netease.gl.serviceact.bean.act.immerse.ContactInfo;
import com.netease.gl.serviceact.proto.act.welfare.CumulativeLoginConfigProto;
import com.netease.gl.serviceact.proto.act.welfare.CumulativeLoginGrantPrizeProto;
import com.netease.gl.serviceact.proto.act.immerse.DoActTaskProto;
import com.netease.gl.serviceact.bean.act.immerse.DoMilestoneNodeResult;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.gl.serviceact.proto.act.immerse.GetActInfoProto;
import com.netease.gl.serviceact.proto.act.immerse.GetActTaskInfoProto;
import com.netease.gl.serviceact.proto.act.welfare.GetWelfareRecordProto;
import com.netease.gl.serviceact.model.ModulePrizeListData;
import com.netease.gl.serviceact.bean.act.immerse.PaintedEggTaskApplyInfo;
import com.netease.gl.serviceact.bean.act.seckill.SeckillInfoResult;
import com.netease.gl.serviceact.bean.act.signin.SignInWinPrizeResult;
import com.netease.gl.serviceact.bean.act.signin.SignInWinPrizeResultV2;
import com.netease.gl.serviceact.proto.act.sleep.StartSleepTaskProto;
import com.netease.gl.serviceact.bean.act.signin.TaskContinueSignInInfo;
import com.netease.gl.serviceact.bean.act.welfare.WelfareInfoResult;
import com.netease.gl.serviceact.bean.act.draw.WinActDrawInfo;
import com.netease.gl.serviceact.bean.act.immerse.WinPrizeRecordEntity;
import com.netease.gl.serviceact.bean.act.xyq.XyqCheckInInfo;
import com.netease.gl.serviceact.proto.act.xyq.XyqCheckInResultProto;
import com.netease.gl.serviceact.bean.act.xyq.XyqLuckDrawInfo;
import com.netease.gl.serviceact.proto.act.xyq.XyqLuckDrawResultProto;
import io.reactivex.Observable;

import com.netease.gl.servicenet.executor.RequestExecutor;

import java.util.List;

import incentive.DoAndGrantTaskRequest;


/**
 * Request contract for activity data, built on RequestExecutor. Most calls return Observable, but a few
 * return their own result or request type. Many methods share parameter types but in a different
 * order, so check each signature before copying arguments from a neighbouring call.
 */
public interface ActRepo extends RequestExecutor {

    /**
     * Observable form of getActInfoBlock with the same appKey and actTypes arguments; it emits
     * GetActInfoProto instead of returning it.
     */
    Observable<GetActInfoProto> getActInfo(String appKey, List<Integer> actTypes);
    /**
     * Unlike most calls here, appKey is second, after ngPushToken; actId, taskId and version are
     * strings while mainTaskId and curSeasonNO are ints.
     */
    Observable<DoActTaskProto> doTask(String ngPushToken, String appKey, String actId, String taskId, int mainTaskId, String version, int curSeasonNO);
    /**
     * Order is taskId, prizeId, gameId; applySleepReward and applyDrinkReward start with the same
     * taskId and prizeId but take different arguments after them.
     */
    Observable<ApplyTaskPrizeProto> applyTaskPrize(String taskId, String prizeId, String gameId);
    /**
     * This overload takes only gameCode and emits TaskContinueSignInInfo; the next one adds roleId
     * and emits ActSignInInfo, so the argument count decides the result type.
     */
    Observable<GLResult<TaskContinueSignInInfo>> getContinueSignInInfo(String gameCode);
    Observable<GLResult<ActSignInInfo>> getContinueSignInInfo(String gameCode, String roleId);
    /**
     * Observable form of getActTaskInfoBlock, with the same uid, roleList, zoneId order.
     */
    Observable<GetActTaskInfoProto> getActTaskInfo(String uid, List<String> roleList, String zoneId);
    /**
     * Returns the bind result directly; actBindRole takes the same five strings in the same order
     * and emits the result through an Observable.
     */
    ActBindRoleProto actBindRoleSync(String appKey, String server, String roleId, String roleName, String roleToken);
    /**
     * Sends contact details for the prize with this prizeId and emits the resulting record inside
     * a GLResult.
     */
    Observable<GLResult<WinPrizeRecordEntity>> updateWinPrizeRecord(String prizeId, ContactInfo contactInfo);
    /**
     * Paged listing with page and pageSize as ints, whereas getWinPrizeRecord takes its page as a
     * String.
     */
    Observable<ActWinRewardRecordProto> getWinActPrizeRecord(String platCode, int page, int pageSize);
    Observable<GLResult<ActUserFlatBreadBalance>> getFlatbreadBalanceDetail(String appkey, String tabId);
    /**
     * prizeId is an int here, unlike the String prize ids of the other apply calls; order is
     * gameCode, prizeId, roleId, uid, channel.
     */
    Observable<CumulativeLoginGrantPrizeProto> getCumulativeLoginGrantPrize(String gameCode, int prizeId, String roleId, String uid, String channel);
    GetActTaskInfoProto getActTaskInfoBlock(String uid, List<String> roleList, String zoneId);
    /**
     * Returns the proto directly; asType is a primitive int here, while
     * preCheckCpsDownloadTaskForNoRole takes it as a boxed Integer.
     */
    com.netease.gl.serviceact.proto.act.immerse.GetCompletedUnAppliedInfosProto getCompletedUnAppliedInfosBlock(String actId, List<String> asIdList, int asType, String deviceFingerprint);
    Observable<GLResult<ActFlatbreadInfoResult>> getActFlatbreadInfo(String appKey, List<String> roleIds);
    /**
     * version is an int here, while doTask takes its version as a String.
     */
    Observable<GLResult<ActDrawInfo>> getActDrawInfo(String appKey, String actId, int version);
    Observable<ActBindRoleProto> actBindRole(String appKey, String server, String roleId, String roleName, String roleToken);
    /**
     * The xyq calls come in two shapes: the Result methods take uniqueRoleRid, timelineId,
     * clientType and emit a proto, while the Info and action methods take uniqueRoleRid and
     * roleOpenId and emit a GLResult.
     */
    Observable<XyqLuckDrawResultProto> xyqWelfareLuckDrawResult(String uniqueRoleRid, String timelineId, String clientType);
    Observable<GLResult<XyqLuckDrawInfo>> xyqWelfareLuckDrawInfo(String uniqueRoleRid, String roleOpenId);
    /**
     * Emits the draw outcome as a GLResult holding a String, the same shape xyqWelfareCheckIn
     * uses.
     */
    Observable<GLResult<String>> xyqWelfareLuckDraw(String uniqueRoleRid, String roleOpenId);
    Observable<XyqCheckInResultProto> xyqWelfareCheckInResult(String uniqueRoleRid, String timelineId, String clientType);
    Observable<GLResult<XyqCheckInInfo>> xyqWelfareCheckInInfo(String uniqueRoleRid, String roleOpenId);
    Observable<GLResult<String>> xyqWelfareCheckIn(String uniqueRoleRid, String roleOpenId);
    Observable<StartSleepTaskProto> startSleep(String id, String value);
    Observable<GLResult<SeckillInfoResult>> querySeckillInfo(String roleUid, String serverId);
    Observable<ActWinPrizeRecordProto> getWinPrizeRecord(String actId, String page);
    /**
     * Returns the record proto directly and takes userId first, whereas getWelfareInfo takes
     * gameId, serverId, userId with userId last.
     */
    GetWelfareRecordProto getWelfareRecord(String userId, String gameId, String serverId, String type);
    Observable<GLResult<WelfareInfoResult>> getWelfareInfo(String gameId, String serverId, String userId);
    Observable<GLResult<List<PaintedEggTaskApplyInfo>>> getPaintedEggTaskApplyInfo(String appKey, String eggId);
    /**
     * Shares its argument and result types with getModulePrizeListDimenRole, so only the method
     * chosen tells the two requests apart.
     */
    Observable<GLResult<List<ModulePrizeListData>>> getModulePrizeListDimenUser(String actId, List<String> asIdList);
    Observable<GLResult<List<ModulePrizeListData>>> getModulePrizeListDimenRole(String actId, List<String> asIdList);
    Observable<CumulativeLoginConfigProto> getCumulativeLoginConfig(String gameCode);
    Observable<GLResult<ActSleepInfoResult>> getActSleepInfo(String uid, List<String> roleIdList);
    /**
     * multiDraw is an int, and the stream emits a list of ActDrawInfo rather than the single one
     * from getActDrawInfo.
     */
    Observable<GLResult<List<ActDrawInfo>>> getActMultiDrawInfo(String uid, List<String> roleList, int multiDraw);
    GetActInfoProto getActInfoBlock(String appKey, List<Integer> actTypes);
    /**
     * ts is passed as a String, not as a number.
     */
    Observable<GLResult<ActDrinkInfoResult>> getActDrinkInfo(String appKey, List<String> roleIds, String ts);
    Observable<GLResult<DoMilestoneNodeResult>> doMilestoneNode(String appKey, String nodeId);
    /**
     * The V2 call takes a token and an eventId and emits SignInWinPrizeResultV2, while
     * doContinueSignIn takes only openId and emits SignInWinPrizeResult.
     */
    Observable<GLResult<SignInWinPrizeResultV2>> doContinueSignInV2(String token, String eventId);
    Observable<GLResult<SignInWinPrizeResult>> doContinueSignIn(String openId);
    Observable<ConfirmFlatbreadGiftProto> confirmFlatbreadGift(String openId, String roleId);
    Observable<ApplySleepTaskPrizeProto> applySleepReward(String taskId, String prizeId, List<String> userIds);
    Observable<ApplyDrinkTaskPrizeProto> applyDrinkReward(String taskId, String prizeId, String roleId, String roleArea);
    /**
     * Six arguments with the int i third, between server and roleId; the two draw params are plain
     * strings.
     */
    Observable<GLResult<WinActDrawInfo>> actLuckDrawInfo(String appKey, String server, int i, String roleId, String drawParam1, String drawParam2);
    /**
     * Returns IncentiveTaskProto directly, where loadIncentiveTaskInfo with the same squareId and
     * types emits it through an Observable.
     */
    IncentiveTaskProto loadIncentiveTaskInfoSync(String squareId, List<IncentiveTask.Type> types);
    Observable<IncentiveTaskProto> loadIncentiveTaskInfo(String squareId, List<IncentiveTask.Type> types);
    Observable<IncentiveConfigProto> loadIncentiveTaskConfig(String squareId);
    /**
     * Takes the task type as a String, while the list loaders take IncentiveTask.Type values.
     */
    Observable<GLResult<IncentiveTask>> loadIncentiveSingleTask(String squareId, String type);
    /**
     * incentiveVersion is a boxed Integer, so null can be passed, while watchTime is a primitive
     * int.
     */
    ReportIncentiveWatchTimeProto reportIncentiveWatchTimeSync(String squareId, String taskId, String type, int watchTime, String tag, Integer incentiveVersion);
    /**
     * applyIncentiveTaskSync, doIncentiveTaskSync and grantTask take the same eight parameters in
     * the same order, so arguments can be forwarded unchanged between them; they differ only in
     * the type returned.
     */
    ApplyIncentiveTaskProto applyIncentiveTaskSync(String squareId, String appKey, String taskId, String taskType, List<String> feedIdList, int currentProgress, String tag, Integer incentiveVersion);
    DoIncentiveTaskProto doIncentiveTaskSync(String squareId, String appKey, String taskId, String taskType, List<String> feedIdList, int currentProgress, String tag, Integer incentiveVersion);
    /**
     * Unlike its two neighbours, it returns a DoAndGrantTaskRequest instead of a response proto.
     */
    DoAndGrantTaskRequest grantTask(String squareId, String appKey, String taskId, String taskType, List<String> feedIdList, int currentProgress, String tag, Integer incentiveVersion);
    Observable<QueryCurrencyPendantStatusProto> getCurrencyPendantStatus(String currencyType);
    Observable<ReversalAbtestInfo> getWelfareReversalState(String uid, String deviceId);
    /**
     * Takes and returns a GetActivitySettingProto, so the caller fills in a request proto and
     * reads the result from the returned object.
     */
    GetActivitySettingProto getActivitySetting(GetActivitySettingProto proto);
    Observable<ImmerseVideoTaskProto> loadImmerseVideoTask(String squareId);
    /**
     * Emits a map from String keys to Object values, so callers must cast each value;
     * loadDailyAchievementDataMap has the same arguments and result shape.
     */
    Observable<Map<String, Object>> loadDailyTaskDataMap(String appKey, String roleId, String server);
    Observable<Map<String, Object>> loadDailyAchievementDataMap(String appKey, String roleId, String server);
    /**
     * asType is a boxed Integer here, and the stream emits only a Boolean.
     */
    Observable<Boolean> preCheckCpsDownloadTaskForNoRole(String actId, String asId, Integer asType, String deviceFingerprint, String scene);
    Observable<GLResult<Long>> rxActIncome(String actId);
    /**
     * Order is config id, appKey, server, roleId, and the proto is returned directly rather than
     * through an Observable.
     */
    CumulativeLoginInfoProto getCumulativeLoginInfoSync(String cumulativeLoginConfigId, String appKey, String server, String roleId);
    /**
     * This overload adds a leading list of module scenes; the other keeps moduleType, roleId,
     * server, squareId in the same order without it.
     */
    Observable<List<NshAchievementsContentEntity>> loadNshAchievementsContent(List<String> moduleScenes, String moduleType, String roleId, String server, String squareId);
    Observable<List<NshAchievementsContentEntity>> loadNshAchievementsContent(String moduleType, String roleId, String server, String squareId);

    Observable<NshAchievementGetModuleEntity> loadNshAchievementGetModuleData(String roleId, String server);

    /** Whether the game's pre-built guild component shows, with the user's status in it. */
    Observable<kotlin.Pair<Boolean, NshPreGuildStatus>> getNshPreGuildComponentStatusRx(String appKey);

    /**
     * Emits the config bare, without a GLResult wrapper, like the other pre-guild calls that
     * follow.
     */
    Observable<GamePreGuildGlobalConfig> getNshPreGuildGlobalConfigRx(String appKey);

    Observable<GamePreGuildInfo> getNshPreGuildMyGuildRx(String appKey);

    Observable<PreBuildNotifyEntity> loadPreBuildNotify(String appKey);

    /**
     * u5ChallengeInfoRx emits U5ChallengeInfo bare, while u5ChallengeRecordRx wraps its record in
     * GLResult, so only the record call gives a result wrapper to check.
     */
    Observable<U5ChallengeInfo> u5ChallengeInfoRx(String actId);

    Observable<GLResult<U5ChallengeRecord>> u5ChallengeRecordRx(String actId);
    /**
     * localTimestamp is a long and comes last; the report proto is returned directly.
     */
    WatchTimeReportProto reportWatchTimeSync(String squareId, int watchTime, String source, String tag, long localTimestamp);
    Observable<WatchTimeWidgetProto> loadWatchTimeWidget(String squareId, String source);
    /**
     * Emits a Boolean; its appKey, roleId, server order matches loadDailyTaskDataMap, with taskId
     * added at the end.
     */
    Observable<Boolean> showFirstCharge(String appKey, String roleId, String server, String taskId);
    /**
     * Takes actId and asId as strings and wraps ActMilestoneInfo in a GLResult.
     */
    Observable<GLResult<ActMilestoneInfo>> getMilestoneInfo(String actId, String asId);
}
