/*
 * Wraps each request in a proto object and runs it through the inherited protoExecutor, either as
 * an RxJava Observable via rxExecute or on the calling thread via executeSynchronous. Many methods
 * first hand their arguments to PatchProxy.proxy; when the returned PatchProxyResult reports
 * isSupported, its result object is cast and returned, and no proto is built at all. Where the
 * return type is a GLResult, the answered proto is unpacked into its status from getResult and one
 * payload getter, often through the small private static helpers. The class declares no fields, so
 * calls share only inherited pieces such as protoExecutor, changeQuickRedirect and getUid.
 */
package com.netease.gl.serviceact.repo;

import com.netease.gl.serviceact.proto.act.WatchTimeReportProto;
import com.netease.gl.serviceact.proto.act.WatchTimeWidgetProto;
import com.netease.gl.serviceact.proto.act.welfare.GetShowFirstChargeProto;
import com.netease.gl.serviceact.proto.act.immerse.GetMilestoneInfoProto;
import com.netease.gl.serviceact.bean.act.immerse.ActMilestoneInfo;
import com.netease.gl.serviceact.bean.act.nsh.NshAchievementsContentEntity;
import com.netease.gl.servicefeed.feed.proto.NshAchievementsContentProto;
import com.netease.gl.serviceact.proto.act.welfare.CumulativeLoginInfoProto;
import com.netease.gl.serviceact.bean.act.incentive.IncentiveTask;
import com.netease.gl.serviceact.proto.ActIncomeProto;
import com.netease.gl.serviceact.proto.act.immerse.GetActivitySettingProto;
import com.netease.gl.serviceact.proto.act.immerse.ImmerseVideoTaskProto;
import com.netease.gl.serviceact.proto.act.incentive.ApplyIncentiveTaskProto;
import com.netease.gl.serviceact.proto.act.incentive.DoIncentiveTaskProto;
import com.netease.gl.serviceact.proto.act.incentive.IncentiveConfigProto;
import com.netease.gl.serviceact.proto.act.incentive.IncentiveSingleTaskInfoProto;
import com.netease.gl.serviceact.proto.act.incentive.IncentiveTaskProto;
import com.netease.gl.serviceact.proto.act.incentive.QueryCurrencyPendantStatusProto;
import com.netease.gl.serviceact.proto.act.incentive.ReportIncentiveWatchTimeProto;
import com.netease.gl.serviceact.proto.act.incentive.WelfareReversalAbtestProto;
import com.netease.gl.serviceact.proto.act.welfare.PreCheckCpsDownloadTaskForNoRoleProto;
import com.netease.gl.servicefeed.feed.bean.ReversalAbtestInfo;
import incentive.DoAndGrantTaskRequest;
import java.util.Map;
import com.netease.gl.serviceact.proto.act.immerse.ActBindRoleProto;
import com.netease.gl.serviceact.bean.act.draw.ActDrawInfo;
import com.netease.gl.serviceact.bean.act.drink.ActDrinkInfoResult;
import com.netease.gl.serviceact.bean.act.flatbread.ActFlatbreadInfoResult;
import com.netease.gl.serviceact.proto.act.draw.ActLuckDrawProto;
import com.netease.gl.serviceact.bean.act.signin.ActSignInInfo;
import com.netease.gl.serviceact.bean.act.sleep.ActSleepInfoResult;
import com.netease.gl.serviceact.proto.act.flatbread.ActUserFlatBreadBalance;
import com.netease.gl.serviceact.proto.act.immerse.ActWinPrizeRecordProto;
import com.netease.gl.serviceact.proto.act.immerse.ActWinRewardRecordProto;
import com.netease.gl.serviceact.proto.act.drink.ApplyDrinkTaskPrizeProto;
import com.netease.gl.serviceact.proto.act.sleep.ApplySleepTaskPrizeProto;
import com.netease.gl.serviceact.proto.act.immerse.ApplyTaskPrizeProto;
import com.meituan.robust.ChangeQuickRedirect;
import com.netease.gl.serviceact.proto.act.flatbread.ConfirmFlatbreadGiftProto;
import com.netease.gl.serviceact.bean.act.immerse.ContactInfo;
import com.netease.gl.serviceact.proto.act.welfare.CumulativeLoginConfigProto;
import com.netease.gl.serviceact.proto.act.welfare.CumulativeLoginGrantPrizeProto;
import com.netease.gl.serviceact.proto.act.immerse.DoActTaskProto;
import com.netease.gl.serviceact.proto.act.signin.DoContinueSignInProto;
import com.netease.gl.serviceact.proto.act.signin.DoContinueSignInV2Proto;
import com.netease.gl.serviceact.proto.act.immerse.DoMilestoneNodeProto;
import com.netease.gl.serviceact.bean.act.immerse.DoMilestoneNodeResult;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.gl.serviceact.proto.act.draw.GetActDrawInfoProto;
import com.netease.gl.serviceact.proto.act.drink.GetActDrinkInfoProto;
import com.netease.gl.serviceact.proto.act.flatbread.GetActFlatbreadInfoProto;
import com.netease.gl.serviceact.proto.act.immerse.GetActInfoProto;
import com.netease.gl.serviceact.proto.act.sleep.GetActSleepInfoProto;
import com.netease.gl.serviceact.proto.act.immerse.GetActTaskInfoProto;
import com.netease.gl.serviceact.proto.act.signin.GetContinueSignInInfoProto;
import com.netease.gl.serviceact.proto.act.signin.GetContinueSignInInfoProtoV2;
import com.netease.gl.serviceact.proto.act.flatbread.GetFlatbreadBalanceDetailProto;
import com.netease.gl.serviceact.proto.act.immerse.GetModulePrizeListDimenRole;
import com.netease.gl.serviceact.proto.act.immerse.GetModulePrizeListDimenUser;
import com.netease.gl.serviceact.proto.act.welfare.GetWelfareInfoProto;
import com.netease.gl.serviceact.proto.act.welfare.GetWelfareRecordProto;
import com.netease.gl.serviceact.model.ModulePrizeListData;
import io.reactivex.Observable;
import com.netease.gl.serviceact.bean.act.immerse.PaintedEggTaskApplyInfo;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.serviceact.proto.act.seckill.SeckillInfoProto;
import com.netease.gl.serviceact.bean.act.seckill.SeckillInfoResult;
import com.netease.gl.serviceact.bean.act.signin.SignInWinPrizeResult;
import com.netease.gl.serviceact.bean.act.signin.SignInWinPrizeResultV2;
import io.reactivex.ObservableSource;
import com.netease.gl.serviceact.proto.act.sleep.StartSleepTaskProto;
import com.netease.gl.serviceact.bean.act.signin.TaskContinueSignInInfo;
import com.netease.gl.serviceact.proto.act.xyq.UpsertContactInfoProto;
import com.netease.gl.serviceact.bean.act.welfare.WelfareInfoResult;
import com.netease.gl.serviceact.bean.act.draw.WinActDrawInfo;
import com.netease.gl.serviceact.bean.act.immerse.WinPrizeRecordEntity;
import com.netease.gl.serviceact.bean.act.xyq.XyqCheckInInfo;
import com.netease.gl.serviceact.proto.act.xyq.XyqCheckInInfoProto;
import com.netease.gl.serviceact.proto.act.xyq.XyqCheckInProto;
import com.netease.gl.serviceact.proto.act.xyq.XyqCheckInResultProto;
import com.netease.gl.serviceact.bean.act.xyq.XyqLuckDrawInfo;
import com.netease.gl.serviceact.proto.act.xyq.XyqLuckDrawInfoProto;
import com.netease.gl.serviceact.proto.act.xyq.XyqLuckDrawProto;
import com.netease.gl.serviceact.proto.act.xyq.XyqLuckDrawResultProto;

import com.netease.gl.service.base.repo.UserRepo;
import com.netease.gl.service.base.repo.UserRepos;
import com.netease.gl.service.base.repo.imp.UserRepoImp;
import com.netease.gl.service.sdk.base.NeteaseJ2CProtect;
import com.netease.gl.serviceact.proto.act.draw.GetActMultiDrawInfoProto;
import com.netease.gl.serviceact.proto.act.immerse.GetPaintedEggTaskApplyInfoProto;
import com.netease.gl.serviceact.proto.act.nsh.DailyAchievementDataProto;
import com.netease.gl.serviceact.proto.act.nsh.NshAchievementsGetModuleDataProto;
import com.netease.gl.serviceact.proto.act.preguild.NshPreGuildComponentStatusProto;
import com.netease.gl.serviceact.proto.act.preguild.NshPreGuildGlobalConfigProto;
import com.netease.gl.serviceact.proto.act.preguild.NshPreGuildMyGuildProto;
import com.netease.gl.serviceact.proto.act.preguild.PreBuildNotifyProto;
import com.netease.gl.serviceact.proto.act.u5.U5ChallengeInfoProto;
import com.netease.gl.serviceact.proto.act.u5.U5ChallengeRecordProto;
import com.netease.gl.serviceact.bean.act.nsh.NshAchievementGetModuleEntity;
import com.netease.gl.serviceact.bean.act.nsh.NshPreGuildStatus;
import com.netease.gl.serviceact.bean.act.preguild.GamePreGuildGlobalConfig;
import com.netease.gl.serviceact.bean.act.preguild.GamePreGuildInfo;
import com.netease.gl.serviceact.bean.act.preguild.PreBuildNotifyEntity;
import com.netease.gl.serviceact.bean.act.u5.U5ChallengeInfo;
import com.netease.gl.serviceact.bean.act.u5.U5ChallengeRecord;
import com.netease.gl.serviceact.proto.act.nsh.DailyTaskDataProto;

import java.util.ArrayList;
import java.util.List;


/**
 * Each method builds one proto from its arguments and hands it to protoExecutor.
 */
@NeteaseJ2CProtect
public class ActRepoImp extends UserRepoImp implements ActRepo, UserRepo {
    /**
     * Adds no state of its own; both arguments go unchanged to the UserRepoImp constructor, and
     * everything below relies on what that superclass provides.
     */
    public ActRepoImp(UserRepoImp imp, UserRepos repos) {
        super(imp, repos);
    }

    // The act calls below build the same protos as before and hand them to protoExecutor.
    public Observable<GetActInfoProto> getActInfo(String appKey, List<Integer> actTypes) {
        // The stream item is the GetActInfoProto itself, so subscribers read status and data from
        // the proto. getActInfoBlock sends the same request but returns on the calling thread.
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{appKey, actTypes}, this, changeQuickRedirect, false, 95602,
                new Class[]{String.class, List.class}, Observable.class);
        // The request path runs only when PatchProxy declines. A supported result short-circuits
        // it and is cast to a raw Observable with no check of its element type.
        if (!patchResult.isSupported) {
            return protoExecutor.rxExecute(new GetActInfoProto(appKey, actTypes));
        }
        return (Observable) patchResult.result;
    }

    /**
     * All seven arguments reach the DoActTaskProto constructor in the order they arrive, and the
     * proto itself is emitted, so the caller inspects its result.
     */
    public Observable<DoActTaskProto> doTask(String ngPushToken, String appKey, String actId, String taskId, int mainTaskId, String version, int curSeasonNO) {
        // mainTaskId and curSeasonNO are boxed with Integer.valueOf to fit the Object array, while
        // the Class array still names int.class so it matches the primitive parameters.
        PatchProxyResult patchResult = PatchProxy.proxy(
                new Object[]{ngPushToken, appKey, actId, taskId, Integer.valueOf(mainTaskId), version, Integer.valueOf(curSeasonNO)},
                this, changeQuickRedirect, false, 95606,
                new Class[]{String.class, String.class, String.class, String.class, int.class, String.class, int.class},
                Observable.class);
        if (!patchResult.isSupported) {
            return protoExecutor.rxExecute(new DoActTaskProto(ngPushToken, appKey, actId, taskId, mainTaskId, version, curSeasonNO));
        }
        return (Observable) patchResult.result;
    }

    /**
     * Same proxy-then-proto flow as getActInfo, written as one conditional expression. The raw
     * cast applies only to the supported branch.
     */
    public Observable<ApplyTaskPrizeProto> applyTaskPrize(String taskId, String prizeId, String gameId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{taskId, prizeId, gameId}, this, changeQuickRedirect, false, 95605, new Class[]{String.class, String.class, String.class}, Observable.class);
        return proxyResult.isSupported ? (Observable) proxyResult.result : this.protoExecutor.rxExecute(new ApplyTaskPrizeProto(taskId, prizeId, gameId));
    }

    /**
     * Overload keyed by game code alone. mapContinueSignInInfoResult turns the answered proto into
     * a GLResult holding status plus a TaskContinueSignInInfo.
     */
    public Observable<GLResult<TaskContinueSignInInfo>> getContinueSignInInfo(String gameCode) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{gameCode}, this, changeQuickRedirect, false, 95646, new Class[]{String.class}, Observable.class);
        if (patchResult.isSupported) {
            return (Observable) patchResult.result;
        }
        // The payload from getInfo is passed on whatever the status is. querySeckillInfo, by
        // contrast, withholds its payload when the call did not succeed.
        return protoExecutor.rxExecute(new GetContinueSignInInfoProto(gameCode)).map(result -> {
            return mapContinueSignInInfoResult(result);
        });
    }

    /**
     * Role-scoped overload that builds the V2 proto from gameCode and roleId and yields
     * ActSignInInfo. Java picks between the two overloads purely by argument count.
     */
    public Observable<GLResult<ActSignInInfo>> getContinueSignInInfo(String gameCode, String roleId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{gameCode, roleId}, this, changeQuickRedirect, false, 95647, new Class[]{String.class, String.class}, Observable.class);
        if (result.isSupported) {
            return (Observable) result.result;
        }
        return protoExecutor.rxExecute(new GetContinueSignInInfoProtoV2(gameCode, roleId)).map(v -> {
            return mapActSignInInfoResult(v);
        });
    }

    /**
     * Observable twin of getActTaskInfoBlock. Both build GetActTaskInfoProto from the same three
     * arguments and differ only in rxExecute versus executeSynchronous.
     */
    public Observable<GetActTaskInfoProto> getActTaskInfo(String uid, List<String> roleList, String zoneId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uid, roleList, zoneId}, this, changeQuickRedirect, false, 95600, new Class[]{String.class, List.class, String.class}, Observable.class);
        if (proxyResult.isSupported) {
            return (Observable) proxyResult.result;
        }
        GetActTaskInfoProto actTaskInfoProto = new GetActTaskInfoProto(uid, roleList, zoneId);
        return protoExecutor.rxExecute(actTaskInfoProto);
    }

    /**
     * Blocking counterpart of actBindRole: the caller's thread waits inside executeSynchronous and
     * then receives the executed ActBindRoleProto.
     */
    public ActBindRoleProto actBindRoleSync(String appKey, String server, String roleId, String roleName, String roleToken) {
        // The last PatchProxy argument is ActBindRoleProto.class rather than Observable.class
        // because this method returns the proto directly, and the cast below relies on that.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{appKey, server, roleId, roleName, roleToken}, this, changeQuickRedirect, false, 95612, new Class[]{String.class, String.class, String.class, String.class, String.class}, ActBindRoleProto.class);
        if (proxyResult.isSupported) {
            return (ActBindRoleProto) proxyResult.result;
        }

        return protoExecutor.executeSynchronous(new ActBindRoleProto(appKey, server, roleId, roleName, roleToken));
    }

    /**
     * Besides prizeId and contactInfo, the upsert proto gets getUid() from the superclass, read at
     * the moment of the call. The answered proto is then turned into one GLResult carrying
     * getPrizeInfo.
     */
    public Observable<GLResult<WinPrizeRecordEntity>> updateWinPrizeRecord(String prizeId, ContactInfo contactInfo) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{prizeId, contactInfo}, this, changeQuickRedirect, false, 95609, new Class[]{String.class, ContactInfo.class}, Observable.class);
        if (proxyResult.isSupported) {
            return (Observable) proxyResult.result;
        }
        // The anonymous Function is raw, so RxJava invokes apply(Object). That bridge casts to
        // UpsertContactInfoProto and delegates to the typed overload further down.
        return this.protoExecutor.rxExecute(new UpsertContactInfoProto(prizeId, contactInfo, getUid())).flatMap(new io.reactivex.functions.Function() {
            // Static hook field read by the PatchProxy checks inside this anonymous class. It
            // shadows, and is separate from, the changeQuickRedirect used by the outer methods.
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Object apply(Object o) throws Exception {
                // The Object overload has its own proxy check. If that check is not supported, the
                // call falls through to apply(UpsertContactInfoProto), which runs a second check
                // before building the result.
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 95968, new Class[]{Object.class}, Object.class);
                return proxyResult.isSupported ? proxyResult.result : apply((UpsertContactInfoProto) o);
            }

            public ObservableSource<GLResult<WinPrizeRecordEntity>> apply(UpsertContactInfoProto upsertContactInfoProto) throws Exception {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{upsertContactInfoProto}, this, changeQuickRedirect, false, 95967, new Class[]{UpsertContactInfoProto.class}, ObservableSource.class);
                if (proxyResult.isSupported) {
                    return (ObservableSource) proxyResult.result;
                }
                // Observable.just emits exactly one GLResult and completes, so this flatMap acts
                // like a map over the single answered proto.
                return Observable.just(new GLResult<>(upsertContactInfoProto.getResult(), upsertContactInfoProto.getPrizeInfo()));
            }
        });
    }

  /**
   * Paged query with no PatchProxy step. page and pageSize are forwarded unvalidated, and the
   * proto itself is the stream item.
   */
  public Observable<ActWinRewardRecordProto> getWinActPrizeRecord(String platCode, int page, int pageSize) {
    return protoExecutor.rxExecute(new ActWinRewardRecordProto(platCode, page, pageSize));
  }

    /**
     * No PatchProxy step here. The GLResult is built inline rather than through a static helper,
     * with getBalanceDetail as the payload.
     */
    public Observable<GLResult<ActUserFlatBreadBalance>> getFlatbreadBalanceDetail(String appkey, String tabId) {
        return protoExecutor.rxExecute(new GetFlatbreadBalanceDetailProto(appkey, tabId))
                .map(protoResult -> new GLResult<>(protoResult.getResult(), protoResult.getBalanceDetail()));
    }

    /**
     * The executed CumulativeLoginGrantPrizeProto is emitted as is. Here uid and channel come from
     * the caller, not from getUid().
     */
    public Observable<CumulativeLoginGrantPrizeProto> getCumulativeLoginGrantPrize(String gameCode, int prizeId, String roleId, String uid, String channel) {
        // prizeId is boxed twice: new Integer for the proxy array, whose Class entry Integer.TYPE
        // is the same as int.class, and Integer.valueOf for the proto constructor.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{gameCode, new Integer(prizeId), roleId, uid, channel}, this, changeQuickRedirect, false, 95642, new Class[]{String.class, Integer.TYPE, String.class, String.class, String.class}, Observable.class);
        if (result.isSupported) {
            return (Observable) result.result;
        }
        return this.protoExecutor.rxExecute(new CumulativeLoginGrantPrizeProto(gameCode, Integer.valueOf(prizeId), roleId, uid, channel));
    }

    /**
     * Blocking form: the PatchProxy return type is GetActTaskInfoProto.class to match the
     * non-Observable result, and the caller waits for executeSynchronous.
     */
    public GetActTaskInfoProto getActTaskInfoBlock(String uid, List<String> roleList, String zoneId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uid, roleList, zoneId}, this, changeQuickRedirect, false, 95601, new Class[]{String.class, List.class, String.class}, GetActTaskInfoProto.class);
        if (proxyResult.isSupported) {
            return (GetActTaskInfoProto) proxyResult.result;
        }
        GetActTaskInfoProto actTaskInfoProto = new GetActTaskInfoProto(uid, roleList, zoneId);
        return protoExecutor.executeSynchronous(actTaskInfoProto);
    }

    /**
     * Blocking call with no PatchProxy step. The proto class is written fully qualified because it
     * is not imported. asType is an int here, whereas preCheckCpsDownloadTaskForNoRole takes it as
     * an Integer.
     */
    public com.netease.gl.serviceact.proto.act.immerse.GetCompletedUnAppliedInfosProto getCompletedUnAppliedInfosBlock(String actId, List<String> asIdList, int asType, String deviceFingerprint) {
        return protoExecutor.executeSynchronous(new com.netease.gl.serviceact.proto.act.immerse.GetCompletedUnAppliedInfosProto(actId, asIdList, asType, deviceFingerprint));
    }

    public Observable<GLResult<ActFlatbreadInfoResult>> getActFlatbreadInfo(String appKey, List<String> roleIds) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{appKey, roleIds}, this, changeQuickRedirect, false, 95625,
                new Class[]{String.class, List.class}, Observable.class);
        if (!patchResult.isSupported) {
            // wrapActFlatbreadInfoResult pairs the status with getActFlatbreadInfoResult, once for
            // each proto the executor emits.
            return protoExecutor.rxExecute(new GetActFlatbreadInfoProto(appKey, roleIds)).map(proto -> wrapActFlatbreadInfoResult(proto));
        }
        return (Observable) patchResult.result;
    }

    public Observable<GLResult<ActDrawInfo>> getActDrawInfo(String appKey, String actId, int version) {
        // version is boxed with Integer.valueOf only for the proxy argument array; the
        // GetActDrawInfoProto constructor receives the primitive.
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{appKey, actId, Integer.valueOf(version)}, this, changeQuickRedirect,
                false, 95631, new Class[]{String.class, String.class, int.class}, Observable.class);
        if (!patchResult.isSupported) {
            return protoExecutor.rxExecute(new GetActDrawInfoProto(appKey, actId, version)).map(proto -> wrapActDrawInfoResult(proto));
        }
        return (Observable) patchResult.result;
    }

    /**
     * Asynchronous form of actBindRoleSync with identical arguments. The stream item is the proto,
     * so the caller reads the bind outcome from it.
     */
    public Observable<ActBindRoleProto> actBindRole(String appKey, String server, String roleId, String roleName, String roleToken) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{appKey, server, roleId, roleName, roleToken}, this, changeQuickRedirect, false, 95611, new Class[]{String.class, String.class, String.class, String.class, String.class}, Observable.class);
        if (proxyResult.isSupported) {
            return (Observable) proxyResult.result;
        }

        return protoExecutor.rxExecute(new ActBindRoleProto(appKey, server, roleId, roleName, roleToken));
    }

    /**
     * The xyq methods come in two sets of three. The Result variants emit the raw proto, while the
     * Info and action variants wrap one payload getter in a GLResult.
     */
    public Observable<XyqLuckDrawResultProto> xyqWelfareLuckDrawResult(String uniqueRoleRid, String timelineId, String clientType) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uniqueRoleRid, timelineId, clientType}, this, changeQuickRedirect, false, 95620, new Class[]{String.class, String.class, String.class}, Observable.class);
        return proxyResult.isSupported ? (Observable) proxyResult.result : this.protoExecutor.rxExecute(new XyqLuckDrawResultProto(uniqueRoleRid, timelineId, clientType));
    }

    public Observable<GLResult<XyqLuckDrawInfo>> xyqWelfareLuckDrawInfo(String uniqueRoleRid, String roleOpenId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uniqueRoleRid, roleOpenId}, this, changeQuickRedirect, false, 95622, new Class[]{String.class, String.class}, Observable.class);
        // The payload comes from getCheckInInfo on XyqLuckDrawInfoProto and is typed as
        // XyqLuckDrawInfo through the method's return type.
        return proxyResult.isSupported ? (Observable) proxyResult.result : this.protoExecutor.rxExecute(new XyqLuckDrawInfoProto(uniqueRoleRid, roleOpenId)).map(proto -> new GLResult<>(proto.getResult(), proto.getCheckInInfo()));
    }

    public Observable<GLResult<String>> xyqWelfareLuckDraw(String uniqueRoleRid, String roleOpenId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uniqueRoleRid, roleOpenId}, this, changeQuickRedirect, false, 95619, new Class[]{String.class, String.class}, Observable.class);
        // The luck-draw action's GLResult carries a String from getSignDate rather than a
        // structured object.
        return proxyResult.isSupported ? (Observable) proxyResult.result : this.protoExecutor.rxExecute(new XyqLuckDrawProto(uniqueRoleRid, roleOpenId)).map(proto -> new GLResult<>(proto.getResult(), proto.getSignDate()));
    }

    public Observable<XyqCheckInResultProto> xyqWelfareCheckInResult(String uniqueRoleRid, String timelineId, String clientType) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uniqueRoleRid, timelineId, clientType}, this, changeQuickRedirect, false, 95618, new Class[]{String.class, String.class, String.class}, Observable.class);
        // Same three-argument shape as xyqWelfareLuckDrawResult; timelineId and clientType go
        // straight to the proto.
        return proxyResult.isSupported ? (Observable) proxyResult.result : this.protoExecutor.rxExecute(new XyqCheckInResultProto(uniqueRoleRid, timelineId, clientType));
    }

    public Observable<GLResult<XyqCheckInInfo>> xyqWelfareCheckInInfo(String uniqueRoleRid, String roleOpenId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uniqueRoleRid, roleOpenId}, this, changeQuickRedirect, false, 95621, new Class[]{String.class, String.class}, Observable.class);
        // Check-in counterpart of xyqWelfareLuckDrawInfo, reading the same-named getCheckInInfo
        // getter from its own proto type.
        return proxyResult.isSupported ? (Observable) proxyResult.result : this.protoExecutor.rxExecute(new XyqCheckInInfoProto(uniqueRoleRid, roleOpenId)).map(proto -> new GLResult<>(proto.getResult(), proto.getCheckInInfo()));
    }

    public Observable<GLResult<String>> xyqWelfareCheckIn(String uniqueRoleRid, String roleOpenId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uniqueRoleRid, roleOpenId}, this, changeQuickRedirect, false, 95617, new Class[]{String.class, String.class}, Observable.class);
        // Like xyqWelfareLuckDraw, the check-in action's payload is the String from getSignDate.
        return proxyResult.isSupported ? (Observable) proxyResult.result : this.protoExecutor.rxExecute(new XyqCheckInProto(uniqueRoleRid, roleOpenId)).map(proto -> new GLResult<>(proto.getResult(), proto.getSignDate()));
    }

    /**
     * The StartSleepTaskProto itself is emitted; id and value are forwarded in that order with no
     * checks.
     */
    public Observable<StartSleepTaskProto> startSleep(String id, String value) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{id, value}, this, changeQuickRedirect, false, 95628, new Class[]{String.class, String.class}, Observable.class);
        return proxyResult.isSupported ? (Observable) proxyResult.result : protoExecutor.rxExecute(new StartSleepTaskProto(id, value));
    }

    public Observable<GLResult<SeckillInfoResult>>  querySeckillInfo(String roleUid, String serverId) {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[]{roleUid, serverId}, this, changeQuickRedirect, false, 95635, new Class[]{String.class, String.class}, Observable.class);
        if (redirect.isSupported) {
            return (Observable) redirect.result;
        }
        // Only this method gates the payload on status. With getResult().isSuccess() true, the
        // GLResult holds getSeckillInfoResult; with it false, the payload is null, so a failed
        // call never exposes seckill data.
        return protoExecutor.rxExecute(new SeckillInfoProto(roleUid,serverId)).map(proto -> new GLResult<>(proto.getResult(),proto.getResult().isSuccess()?proto.getSeckillInfoResult():null));
    }

  /**
   * page is a String here, unlike the int page and pageSize of getWinActPrizeRecord. The proto is
   * the stream item.
   */
  public Observable<ActWinPrizeRecordProto> getWinPrizeRecord(String actId, String page) {
    return protoExecutor.rxExecute(new ActWinPrizeRecordProto(actId, page));
  }

  /**
   * Blocking and without a PatchProxy step: the caller's thread waits for executeSynchronous and
   * gets the executed GetWelfareRecordProto.
   */
  public GetWelfareRecordProto getWelfareRecord(String userId, String gameId, String serverId, String type) {
    return protoExecutor.executeSynchronous(new GetWelfareRecordProto(userId, gameId, serverId, type));
  }

  /**
   * Parameters are gameId, serverId, userId, whereas getWelfareRecord takes userId first. The
   * proto constructor here receives that same gameId-first order.
   */
  public Observable<GLResult<WelfareInfoResult>> getWelfareInfo(String gameId, String serverId, String userId) {
    return protoExecutor.rxExecute(new GetWelfareInfoProto(gameId, serverId, userId))
        .flatMap(new io.reactivex.functions.Function<GetWelfareInfoProto, ObservableSource<GLResult<WelfareInfoResult>>>() {
          @Override
          public ObservableSource<GLResult<WelfareInfoResult>> apply(GetWelfareInfoProto proto) throws Exception {
            return Observable.just(
                new GLResult<WelfareInfoResult>(proto.getResult(), proto.getWelfareInfoResult()));
          }
        });
  }

    /**
     * The list from getApplyInfoList is handed on as the GLResult payload without copying or
     * filtering in this method.
     */
    public Observable<GLResult<List<PaintedEggTaskApplyInfo>>> getPaintedEggTaskApplyInfo(String appKey, String eggId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{appKey, eggId}, this, changeQuickRedirect, false, 95610, new Class[]{String.class, String.class}, Observable.class);
        if (result.isSupported) {
            return (Observable) result.result;
        }
        return protoExecutor.rxExecute( new GetPaintedEggTaskApplyInfoProto(appKey, eggId))
                .flatMap(new io.reactivex.functions.Function<GetPaintedEggTaskApplyInfoProto, ObservableSource<GLResult<List<PaintedEggTaskApplyInfo>>>>() {
                    // Static hook field for the proxy check in apply below; it belongs to this
                    // anonymous class, not to ActRepoImp.
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public ObservableSource<GLResult<List<PaintedEggTaskApplyInfo>>> apply(GetPaintedEggTaskApplyInfoProto getPaintedEggTaskApplyInfoProto) throws Exception {
                        PatchProxyResult applyResult = PatchProxy.proxy(new Object[]{getPaintedEggTaskApplyInfoProto}, this, changeQuickRedirect, false, 95969, new Class[]{GetPaintedEggTaskApplyInfoProto.class}, ObservableSource.class);
                        if (applyResult.isSupported) {
                            return (ObservableSource) applyResult.result;
                        }
                        return Observable.just(new GLResult<>(getPaintedEggTaskApplyInfoProto.getResult(), getPaintedEggTaskApplyInfoProto.getApplyInfoList()));
                    }
                });
    }

    /**
     * User-dimension lookup. It takes the same arguments and yields the same
     * List<ModulePrizeListData> type as the role-dimension method below; only the proto class
     * differs.
     */
    public Observable<GLResult<List<ModulePrizeListData>>> getModulePrizeListDimenUser(String actId, List<String> asIdList) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{actId, asIdList}, this, changeQuickRedirect, false, 95639, new Class[]{String.class, List.class}, Observable.class);
        if (proxyResult.isSupported) {
            return (Observable) proxyResult.result;
        }
        return this.protoExecutor.rxExecute(new GetModulePrizeListDimenUser(actId, asIdList)).map(user -> toModulePrizeListDimenUserResult(user));
    }

    /**
     * Role-dimension variant, unpacked by toModulePrizeListDimenRoleResult from
     * GetModulePrizeListDimenRole.
     */
    public Observable<GLResult<List<ModulePrizeListData>>> getModulePrizeListDimenRole(String actId, List<String> asIdList) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{actId, asIdList}, this, changeQuickRedirect, false, 95640, new Class[]{String.class, List.class}, Observable.class);
        if (proxyResult.isSupported) {
            return (Observable) proxyResult.result;
        }
        return this.protoExecutor.rxExecute(new GetModulePrizeListDimenRole(actId, asIdList)).map(role -> toModulePrizeListDimenRoleResult(role));
    }

    /**
     * The CumulativeLoginConfigProto itself is emitted for a game code, with no unpacking.
     */
    public Observable<CumulativeLoginConfigProto> getCumulativeLoginConfig(String gameCode) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{gameCode}, this, changeQuickRedirect, false, 95641, new Class[]{String.class}, Observable.class);
        if (result.isSupported) {
            return (Observable) result.result;
        }
        return this.protoExecutor.rxExecute(new CumulativeLoginConfigProto(gameCode));
    }

    /**
     * toActSleepInfoResult pairs the status with getActSleepInfoResult for each emitted proto.
     */
    public Observable<GLResult<ActSleepInfoResult>> getActSleepInfo(String uid, List<String> roleIdList) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uid, roleIdList}, this, changeQuickRedirect, false, 95624, new Class[]{String.class, List.class}, Observable.class);
        if (proxyResult.isSupported) {
            return (Observable) proxyResult.result;
        }
        return protoExecutor.rxExecute(new GetActSleepInfoProto(uid, roleIdList))
                .map(getActSleepInfoProto -> toActSleepInfoResult(getActSleepInfoProto));
    }

    public Observable<GLResult<List<ActDrawInfo>>> getActMultiDrawInfo(String uid, List<String> roleList, int multiDraw) {
        // multiDraw is boxed with new Integer for the proxy array and matched by Integer.TYPE,
        // while the proto constructor receives the primitive.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uid, roleList, new Integer(multiDraw)}, this, changeQuickRedirect, false, 95632, new Class[]{String.class, List.class, Integer.TYPE}, Observable.class);
        if (proxyResult.isSupported) {
            return (Observable) proxyResult.result;
        }
        return protoExecutor.rxExecute(new GetActMultiDrawInfoProto(uid, roleList, multiDraw))
                .map(getActMultiDrawInfoProto -> toActMultiDrawInfoResult(getActMultiDrawInfoProto));
    }

    /**
     * Blocking twin of getActInfo. The PatchProxy return type is GetActInfoProto.class, so a
     * supported result is cast to the proto directly.
     */
    public GetActInfoProto getActInfoBlock(String appKey, List<Integer> actTypes) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{appKey, actTypes}, this, changeQuickRedirect, false, 95603,
                new Class[]{String.class, List.class}, GetActInfoProto.class);
        if (!patchResult.isSupported) {
            return protoExecutor.executeSynchronous(new GetActInfoProto(appKey, actTypes));
        }
        return (GetActInfoProto) patchResult.result;
    }

    /**
     * ts is forwarded as a String without parsing, alongside appKey and roleIds.
     */
    public Observable<GLResult<ActDrinkInfoResult>> getActDrinkInfo(String appKey, List<String> roleIds, String ts) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{appKey, roleIds, ts}, this, changeQuickRedirect, false, 95623,
                new Class[]{String.class, List.class, String.class}, Observable.class);
        if (!patchResult.isSupported) {
            return protoExecutor.rxExecute(new GetActDrinkInfoProto(appKey, roleIds, ts)).map(proto -> wrapActDrinkInfoResult(proto));
        }
        return (Observable) patchResult.result;
    }

    /**
     * wrapMilestoneNodeResult pairs the status with getDoMilestoneNodeResult.
     */
    public Observable<GLResult<DoMilestoneNodeResult>> doMilestoneNode(String appKey, String nodeId) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{appKey, nodeId}, this, changeQuickRedirect, false, 95638,
                new Class[]{String.class, String.class}, Observable.class);
        if (!patchResult.isSupported) {
            return protoExecutor.rxExecute(new DoMilestoneNodeProto(appKey, nodeId)).map(proto -> wrapMilestoneNodeResult(proto));
        }
        return (Observable) patchResult.result;
    }

    /**
     * token and eventId go to the V2 proto, and wrapContinueSignInV2Result reads getSignInResult
     * as the payload.
     */
    public Observable<GLResult<SignInWinPrizeResultV2>> doContinueSignInV2(String token, String eventId) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{token, eventId}, this, changeQuickRedirect, false, 95649,
                new Class[]{String.class, String.class}, Observable.class);
        if (!patchResult.isSupported) {
            return protoExecutor.rxExecute(new DoContinueSignInV2Proto(token, eventId)).map(proto -> wrapContinueSignInV2Result(proto));
        }
        return (Observable) patchResult.result;
    }

    /**
     * This single-argument sign-in has no PatchProxy step and builds its GLResult inline from
     * getSignInWinPrizeResult.
     */
    public Observable<GLResult<SignInWinPrizeResult>> doContinueSignIn(String openId) {
        return protoExecutor.rxExecute(new DoContinueSignInProto(openId)).map(glProtoResult -> new GLResult<>(glProtoResult.getResult(), glProtoResult.getSignInWinPrizeResult()));
    }

    /**
     * No PatchProxy step; the ConfirmFlatbreadGiftProto itself is the stream item.
     */
    public Observable<ConfirmFlatbreadGiftProto> confirmFlatbreadGift(String openId, String roleId){
        return protoExecutor.rxExecute(new ConfirmFlatbreadGiftProto(openId, roleId));
    }

    /**
     * Takes a list of userIds, whereas applyDrinkReward takes a single roleId with roleArea. Both
     * emit the executed proto.
     */
    public Observable<ApplySleepTaskPrizeProto> applySleepReward(String taskId, String prizeId, List<String> userIds) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{taskId, prizeId, userIds}, this, changeQuickRedirect, false, 95629, new Class[]{String.class, String.class, List.class}, Observable.class);
        return proxyResult.isSupported ? (Observable) proxyResult.result : this.protoExecutor.rxExecute(new ApplySleepTaskPrizeProto(taskId, prizeId, userIds));
    }

    public Observable<ApplyDrinkTaskPrizeProto> applyDrinkReward(String taskId, String prizeId, String roleId, String roleArea) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{taskId, prizeId, roleId, roleArea}, this, changeQuickRedirect, false, 95630, new Class[]{String.class, String.class, String.class, String.class}, Observable.class);
        return proxyResult.isSupported ? (Observable) proxyResult.result : this.protoExecutor.rxExecute(new ApplyDrinkTaskPrizeProto(taskId, prizeId, roleId, roleArea));
    }

    /**
     * The int parameter i sits third, between server and roleId, and is boxed with Integer.valueOf
     * for the proxy array. drawParam1 and drawParam2 keep their order into ActLuckDrawProto.
     */
    public Observable<GLResult<WinActDrawInfo>> actLuckDrawInfo(String appKey, String server, int i, String roleId, String drawParam1, String drawParam2) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{appKey, server, Integer.valueOf(i), roleId, drawParam1, drawParam2}, this, changeQuickRedirect, false, 95633, new Class[]{String.class, String.class, Integer.TYPE, String.class, String.class, String.class}, Observable.class);
        if (proxyResult.isSupported) {
            return (Observable) proxyResult.result;
        }
        return protoExecutor.rxExecute(new ActLuckDrawProto(appKey, server, i, roleId, drawParam1, drawParam2)).map(v -> {
            return toWinActDrawInfoResult(v);
        });
    }

    /**
     * Each helper builds a GLResult from getResult plus one payload getter. They are static
     * because they read nothing from the instance, and the lambdas above call them once per
     * emitted proto.
     */
    private static GLResult<WinActDrawInfo> toWinActDrawInfoResult(ActLuckDrawProto proto) {
        return new GLResult<>(proto.getResult(), proto.getWinDrawInfo());
    }
    /**
     * Used by the gameCode-only overload; the V2 helper below reads the same-named getInfo from a
     * different proto type.
     */
    private static GLResult<TaskContinueSignInInfo> mapContinueSignInInfoResult(GetContinueSignInInfoProto proto) {
        return new GLResult<>(proto.getResult(), proto.getInfo());
    }
    private static GLResult<ActSignInInfo> mapActSignInInfoResult(GetContinueSignInInfoProtoV2 proto) {
        return new GLResult<>(proto.getResult(), proto.getInfo());
    }
    private static GLResult<ActSleepInfoResult> toActSleepInfoResult(GetActSleepInfoProto proto) {
        return new GLResult<>(proto.getResult(), proto.getActSleepInfoResult());
    }
    private static GLResult<List<ActDrawInfo>> toActMultiDrawInfoResult(GetActMultiDrawInfoProto proto) {
        return new GLResult<>(proto.getResult(), proto.getActDrawInfoList());
    }
    /**
     * The role and user helpers read an identically named getPrizeList from two different proto
     * classes.
     */
    private static GLResult<List<ModulePrizeListData>> toModulePrizeListDimenRoleResult(GetModulePrizeListDimenRole proto) {
        return new GLResult<>(proto.getResult(), proto.getPrizeList());
    }
    private static GLResult<List<ModulePrizeListData>> toModulePrizeListDimenUserResult(GetModulePrizeListDimenUser proto) {
        return new GLResult<>(proto.getResult(), proto.getPrizeList());
    }
    private static GLResult<ActDrawInfo> wrapActDrawInfoResult(GetActDrawInfoProto proto) {
        return new GLResult<>(proto.getResult(), proto.getActDrawInfo());
    }
    private static GLResult<ActDrinkInfoResult> wrapActDrinkInfoResult(GetActDrinkInfoProto proto) {
        return new GLResult<>(proto.getResult(), proto.getActDrinkInfoResult());
    }
    private static GLResult<ActFlatbreadInfoResult> wrapActFlatbreadInfoResult(GetActFlatbreadInfoProto proto) {
        return new GLResult<>(proto.getResult(), proto.getActFlatbreadInfoResult());
    }
    /**
     * The V2 sign-in payload comes from getSignInResult, not getSignInWinPrizeResult as in
     * doContinueSignIn.
     */
    private static GLResult<SignInWinPrizeResultV2> wrapContinueSignInV2Result(DoContinueSignInV2Proto proto) {
        return new GLResult<>(proto.getResult(), proto.getSignInResult());
    }
    private static GLResult<DoMilestoneNodeResult> wrapMilestoneNodeResult(DoMilestoneNodeProto proto) {
        return new GLResult<>(proto.getResult(), proto.getDoMilestoneNodeResult());
    }

    // The incentive, welfare and reversal calls: each runs one proto of serviceact's own.
    public IncentiveTaskProto loadIncentiveTaskInfoSync(String squareId, List<IncentiveTask.Type> types) {
        // Blocking twin of loadIncentiveTaskInfo; both build IncentiveTaskProto from squareId and
        // the list of task types.
        return protoExecutor.executeSynchronous(new IncentiveTaskProto(squareId, types));
    }

    public Observable<IncentiveTaskProto> loadIncentiveTaskInfo(String squareId, List<IncentiveTask.Type> types) {
        return protoExecutor.rxExecute(new IncentiveTaskProto(squareId, types));
    }

    public Observable<IncentiveConfigProto> loadIncentiveTaskConfig(String squareId) {
        // The IncentiveConfigProto itself is emitted for a square id.
        return protoExecutor.rxExecute(new IncentiveConfigProto(squareId));
    }

    public Observable<GLResult<IncentiveTask>> loadIncentiveSingleTask(String squareId, String type) {
        // type is a String here, while the list loaders take IncentiveTask.Type values. The
        // payload is getIncentiveTask.
        return protoExecutor.rxExecute(new IncentiveSingleTaskInfoProto(squareId, type))
                .map(proto -> new GLResult<>(proto.getResult(), proto.getIncentiveTask()));
    }

    public ReportIncentiveWatchTimeProto reportIncentiveWatchTimeSync(String squareId, String taskId, String type, int watchTime, String tag, Integer incentiveVersion) {
        // incentiveVersion is a boxed Integer, so callers may pass null; it is forwarded to the
        // proto untouched, along with watchTime and tag.
        return protoExecutor.executeSynchronous(new ReportIncentiveWatchTimeProto(squareId, taskId, type, watchTime, tag, incentiveVersion));
    }

    public ApplyIncentiveTaskProto applyIncentiveTaskSync(String squareId, String appKey, String taskId, String taskType, List<String> feedIdList, int currentProgress, String tag, Integer incentiveVersion) {
        // Arguments reach the proto constructor in the order they arrive, squareId first. The
        // caller waits for the executed proto.
        return protoExecutor.executeSynchronous(new ApplyIncentiveTaskProto(squareId, appKey, taskId, taskType, feedIdList, currentProgress, tag, incentiveVersion));
    }

    public DoIncentiveTaskProto doIncentiveTaskSync(String squareId, String appKey, String taskId, String taskType, List<String> feedIdList, int currentProgress, String tag, Integer incentiveVersion) {
        // The constructor receives appKey first and squareId second, the reverse of this method's
        // parameter order, whereas applyIncentiveTaskSync and grantTask keep squareId first.
        return protoExecutor.executeSynchronous(new DoIncentiveTaskProto(appKey, squareId, taskId, taskType, feedIdList, currentProgress, tag, incentiveVersion));
    }

    public DoAndGrantTaskRequest grantTask(String squareId, String appKey, String taskId, String taskType, List<String> feedIdList, int currentProgress, String tag, Integer incentiveVersion) {
        // Runs a DoAndGrantTaskRequest on the calling thread with the same eight arguments,
        // squareId first, and returns the executed request object.
        return protoExecutor.executeSynchronous(new DoAndGrantTaskRequest(squareId, appKey, taskId, taskType, feedIdList, currentProgress, tag, incentiveVersion));
    }

    public Observable<QueryCurrencyPendantStatusProto> getCurrencyPendantStatus(String currencyType) {
        // The QueryCurrencyPendantStatusProto itself is emitted for the given currency type.
        return protoExecutor.rxExecute(new QueryCurrencyPendantStatusProto(currencyType));
    }

    /**
     * Emits nothing when the answer holds no reversal info, so a blocking first with a default
     * gives the default.
     */
    public Observable<ReversalAbtestInfo> getWelfareReversalState(String uid, String deviceId) {
        // Only null is filtered out. The proto's own status from getResult is not checked, so any
        // non-null reversal result passes through to the map.
        return protoExecutor.rxExecute(new WelfareReversalAbtestProto(uid, deviceId))
                .filter(proto -> proto.getReversalResult() != null)
                .map(WelfareReversalAbtestProto::getReversalResult);
    }

    /**
     * Runs a proto the caller has already built, so every request field is set outside this
     * method. The value returned is what executeSynchronous gives back for it.
     */
    public GetActivitySettingProto getActivitySetting(GetActivitySettingProto proto) {
        return protoExecutor.executeSynchronous(proto);
    }

    public Observable<ImmerseVideoTaskProto> loadImmerseVideoTask(String squareId) {
        // The ImmerseVideoTaskProto itself is emitted for a square id.
        return protoExecutor.rxExecute(new ImmerseVideoTaskProto(squareId));
    }

    public Observable<Map<String, Object>> loadDailyTaskDataMap(String appKey, String roleId, String server) {
        // Subscribers see only the map from getGameDailyTaskDataMap, not the status. Under RxJava
        // 2, a null from that getter ends the stream with a NullPointerException instead of an
        // item.
        return protoExecutor.rxExecute(new DailyTaskDataProto(appKey, roleId, server))
                .map(DailyTaskDataProto::getGameDailyTaskDataMap);
    }

    public Observable<Map<String, Object>> loadDailyAchievementDataMap(String appKey, String roleId, String server) {
        // Same shape as loadDailyTaskDataMap but reads getGameBattleDataMap, with the same rule
        // that a null map becomes an error.
        return protoExecutor.rxExecute(new DailyAchievementDataProto(appKey, roleId, server))
                .map(DailyAchievementDataProto::getGameBattleDataMap);
    }

    public Observable<Boolean> preCheckCpsDownloadTaskForNoRole(String actId, String asId, Integer asType, String deviceFingerprint, String scene) {
        // Collapses the answer to a Boolean that is true exactly when getResult().isSuccess(), so
        // every failure reason maps to false.
        return protoExecutor.rxExecute(new PreCheckCpsDownloadTaskForNoRoleProto(actId, asId, asType, deviceFingerprint, scene))
                .map(proto -> proto.getResult().isSuccess());
    }

    public Observable<GLResult<Long>> rxActIncome(String actId) {
        // The payload is the Long from getTotal, paired with the status in a GLResult.
        return protoExecutor.rxExecute(new ActIncomeProto(actId))
                .map(proto -> new GLResult<>(proto.getResult(), proto.getTotal()));
    }

    public CumulativeLoginInfoProto getCumulativeLoginInfoSync(String cumulativeLoginConfigId, String appKey, String server, String roleId) {
        // Blocking call: the caller waits for the executed CumulativeLoginInfoProto built from the
        // four arguments.
        return protoExecutor.executeSynchronous(new CumulativeLoginInfoProto(cumulativeLoginConfigId, appKey, server, roleId));
    }

    public Observable<List<NshAchievementsContentEntity>> loadNshAchievementsContent(List<String> moduleScenes, String moduleType, String roleId, String server, String squareId) {
        // A null content list is replaced with a new empty ArrayList, so subscribers always
        // receive a list and RxJava 2's no-null rule for map is not triggered here.
        return protoExecutor.rxExecute(new NshAchievementsContentProto(moduleScenes, moduleType, roleId, server, squareId))
                .map(proto -> proto.getContentList() != null ? proto.getContentList() : new ArrayList<NshAchievementsContentEntity>());
    }

    public Observable<List<NshAchievementsContentEntity>> loadNshAchievementsContent(String moduleType, String roleId, String server, String squareId) {
        // Delegates with moduleScenes set to null, so the five-argument path, including its
        // empty-list fallback, applies.
        return loadNshAchievementsContent(null, moduleType, roleId, server, squareId);
    }

    public Observable<NshAchievementGetModuleEntity> loadNshAchievementGetModuleData(String roleId, String server) {
        // Here getResult returns the module entity itself, not a status as in the GLResult
        // methods, so the method reference yields NshAchievementGetModuleEntity.
        return protoExecutor.rxExecute(new NshAchievementsGetModuleDataProto(roleId, server))
                .map(NshAchievementsGetModuleDataProto::getResult);
    }

    public Observable<kotlin.Pair<Boolean, NshPreGuildStatus>> getNshPreGuildComponentStatusRx(String appKey) {
        // Pairs getShow with the status. A null getPreGuildStatus becomes new
        // NshPreGuildStatus(null), so the Pair's second value is never null.
        return protoExecutor.rxExecute(new NshPreGuildComponentStatusProto(appKey))
                .map(proto -> new kotlin.Pair<>(proto.getShow(), proto.getPreGuildStatus() != null
                        ? proto.getPreGuildStatus() : new NshPreGuildStatus(null)));
    }

    public Observable<GamePreGuildGlobalConfig> getNshPreGuildGlobalConfigRx(String appKey) {
        // Emits only getConfig. Under RxJava 2, a null from it turns into an error rather than an
        // item.
        return protoExecutor.rxExecute(new NshPreGuildGlobalConfigProto(appKey))
                .map(NshPreGuildGlobalConfigProto::getConfig);
    }

    public Observable<GamePreGuildInfo> getNshPreGuildMyGuildRx(String appKey) {
        // Emits only getInfo, with the same null-becomes-error rule as the config call.
        return protoExecutor.rxExecute(new NshPreGuildMyGuildProto(appKey))
                .map(NshPreGuildMyGuildProto::getInfo);
    }

    public Observable<PreBuildNotifyEntity> loadPreBuildNotify(String appKey) {
        // Emits only getPreBuildNotify, dropping the proto's status.
        return protoExecutor.rxExecute(new PreBuildNotifyProto(appKey))
                .map(PreBuildNotifyProto::getPreBuildNotify);
    }

    public Observable<U5ChallengeInfo> u5ChallengeInfoRx(String actId) {
        // Emits getChallengeInfo alone, while u5ChallengeRecordRx keeps the status in a GLResult.
        return protoExecutor.rxExecute(new U5ChallengeInfoProto(actId))
                .map(U5ChallengeInfoProto::getChallengeInfo);
    }

    public Observable<GLResult<U5ChallengeRecord>> u5ChallengeRecordRx(String actId) {
        return protoExecutor.rxExecute(new U5ChallengeRecordProto(actId))
                .map(proto -> new GLResult<>(proto.getResult(), proto.getChallengeRecord()));
    }

    public WatchTimeReportProto reportWatchTimeSync(String squareId, int watchTime, String source, String tag, long localTimestamp) {
        // Blocking. watchTime is an int and localTimestamp a long, both forwarded unchanged with
        // source and tag.
        return protoExecutor.executeSynchronous(new WatchTimeReportProto(squareId, watchTime, source, tag, localTimestamp));
    }

    public Observable<WatchTimeWidgetProto> loadWatchTimeWidget(String squareId, String source) {
        // The WatchTimeWidgetProto itself is emitted for the square id and source.
        return protoExecutor.rxExecute(new WatchTimeWidgetProto(squareId, source));
    }

    public Observable<Boolean> showFirstCharge(String appKey, String roleId, String server, String taskId) {
        // Emits only the flag from getShowFirstCharge. If that getter yields null, RxJava 2's map
        // ends the stream with an error.
        return protoExecutor.rxExecute(new GetShowFirstChargeProto(appKey, roleId, server, taskId))
                .map(GetShowFirstChargeProto::getShowFirstCharge);
    }

    public Observable<GLResult<ActMilestoneInfo>> getMilestoneInfo(String actId, String asId) {
        // Wraps the proto's getActInfo as the ActMilestoneInfo payload alongside the status.
        return protoExecutor.rxExecute(new GetMilestoneInfoProto(actId, asId))
                .map(proto -> new GLResult<>(proto.getResult(), proto.getActInfo()));
    }
}
