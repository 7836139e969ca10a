package com.netease.gl.serviceact.repo;

import android.util.Pair;

import com.netease.gl.service.base.repo.UserRepo;
import com.netease.gl.service.base.repo.UserRepos;
import com.netease.gl.service.base.repo.imp.UserRepoImp;
import com.netease.gl.service.sdk.base.NeteaseJ2CProtect;
import com.netease.gl.serviceact.bean.act.immerse.ImmerseActInfo;
import com.netease.gl.serviceact.bean.act.preguild.VolumeSettingParser;
import com.netease.gl.serviceact.bean.act.preguild.OnValueChange;
import com.netease.gl.serviceact.proto.act.cps.CpsInfoProto;
import com.netease.gl.serviceact.proto.act.cps.CpsRewardProto;
import com.netease.gl.serviceact.proto.act.draw.DrawQueryProto;
import com.netease.gl.serviceact.proto.act.draw.DrawTaskProto;
import com.netease.gl.serviceact.proto.act.draw.GetActMultiDrawInfoProto;
import com.netease.gl.serviceact.proto.act.flatbread.FlatbreadDetailProto;
import com.netease.gl.serviceact.proto.act.flatbread.FlatbreadInfoProto;
import com.netease.gl.serviceact.proto.act.flatbread.FlatbreadProductProto;
import com.netease.gl.serviceact.proto.act.immerse.GetPaintedEggTaskApplyInfoProto;
import com.netease.gl.serviceact.proto.act.immerse.ImmerseActivityInfoProto;
import com.netease.gl.serviceact.proto.act.immerse.ImmerseApplyProto;
import com.netease.gl.serviceact.proto.act.immerse.ImmerseCanGetProto;
import com.netease.gl.serviceact.proto.act.immerse.ImmerseGarrisonBackgroundRequest;
import com.netease.gl.serviceact.proto.act.immerse.ImmerseItemsProto;
import com.netease.gl.serviceact.proto.act.immerse.ImmerseListCheckProto;
import com.netease.gl.serviceact.proto.act.immerse.ImmersePageProto;
import com.netease.gl.serviceact.proto.act.immerse.ImmerseResultProto;
import com.netease.gl.serviceact.proto.act.immerse.ImmerseListProto;
import com.netease.gl.serviceact.proto.act.immerse.ImmerseRewardGrantProto;
import com.netease.gl.serviceact.proto.act.immerse.ImmerseTaskListProto;
import com.netease.gl.serviceact.proto.act.immerse.ImmerseDataProto;
import com.netease.gl.serviceact.proto.act.immerse.ImmerseBatchProto;
import com.netease.gl.serviceact.proto.act.immerse.ImmerseListQueryProto;
import com.netease.gl.serviceact.proto.act.immerse.ImmerseSingleProto;
import com.netease.gl.serviceact.proto.act.immerse.ImmerseThreeStrProto;
import com.netease.gl.serviceact.proto.act.nsh.DailyAchievementDataProto;
import com.netease.gl.serviceact.proto.act.nsh.DailyTaskDataProto;
import com.netease.gl.serviceact.proto.act.nsh.NshInfoProto;
import com.netease.gl.serviceact.proto.act.nsh.NshTaskProto;
import com.netease.gl.serviceact.proto.act.preguild.GamePreGuildV2EventContentProto;
import com.netease.gl.serviceact.proto.act.preguild.PreGuildApplyProto;
import com.netease.gl.serviceact.proto.act.preguild.PreGuildCallbackProto;
import com.netease.gl.serviceact.proto.act.preguild.PreGuildDetailProto;
import com.netease.gl.serviceact.proto.act.preguild.PreGuildEventProto;
import com.netease.gl.serviceact.proto.act.preguild.PreGuildListProto;
import com.netease.gl.serviceact.proto.act.preguild.PreGuildInfoProto;
import com.netease.gl.serviceact.proto.act.preguild.PreGuildNotifyProto;
import com.netease.gl.serviceact.proto.act.preguild.PreGuildPairProto;
import com.netease.gl.serviceact.proto.act.preguild.PreGuildProduceProto;
import com.netease.gl.serviceact.proto.act.preguild.PreGuildResultProto;
import com.netease.gl.serviceact.proto.act.preguild.PreGuildStateProto;
import com.netease.gl.serviceact.proto.act.preguild.PreGuildStatusProto;
import com.netease.gl.servicenet.proto.exception.CommonProtoException;

import java.util.ArrayList;
import java.util.List;

import challenge.ChallengeInfoProto;
import challenge.ChallengeQueryProto;

import ranking.ChallengeInfo;

import clue.ClueLoadProto;
import clue.CluePairProto;

import coin.CoinQueryProto;

import detail.DetailIdProto;
import detail.DetailInfoProto;
import detail.DetailListProto;
import detail.DetailPairProto;

import drink.DrinkInfoRequest;
import drink.DrinkRecordRequest;

import act.RatingsFissionConfigRequest;
import act.RatingsFissionInviteRequest;
import fission.RatingsFissionRewardRequest;

import incentive.IncentiveBoolRequest;
import incentive.IncentiveConfigRequest;
import incentive.IncentiveDailyRequest;
import incentive.IncentiveDrawRequest;
import incentive.IncentiveGrantRequest;
import incentive.IncentiveListRequest;
import incentive.IncentiveResourceRequest;
import incentive.IncentiveStatusRequest;
import incentive.IncentiveTaskRequest;
import incentive.IncentiveTransactionRequest;
import incentive.TaskInfoRequest;

import mission.MissionCheckProto;
import mission.MissionCountProto;
import mission.MissionDataProto;
import mission.MissionInfoProto;
import mission.MissionPairProto;
import mission.MissionRecordProto;
import mission.MissionReportProto;
import mission.MissionStateProto;
import mission.MissionSubmitProto;

import naming.NamingJudgeProto;
import naming.NamingKeyProto;
import naming.NamingNameProto;
import naming.NamingPairProto;
import naming.NamingSelectProto;
import naming.NamingSubmitProto;
import naming.NamingTripleProto;

import produce.ProduceDetailProto;
import produce.ProduceProto;

import resource.ResourceListProto;
import resource.ResourceQueryProto;
import resource.ResourceUpdateProto;

import api.ApiResult;

/**
 * Each method builds one proto from its arguments and hands it to protoExecutor. The request*
 * methods go through observe and return a io.reactivex.Observable, and the execute* methods go through execute and
 * return the proto cast back to its own type. Responses are reshaped only by the static helpers
 * below, and each helper keeps a different amount of the response.
 */
@NeteaseJ2CProtect
public class ActRepoImp extends UserRepoImp implements ActRepo, UserRepo {
    /**
     * Both arguments go straight to UserRepoImp. This class declares no fields of its own, so all
     * state, protoExecutor included, comes from the base class.
     */
    public ActRepoImp(UserRepoImp imp, UserRepos repos) {
        super(imp, repos);
    }

    /**
     * The result status is passed through unchanged, failures included, and the data is not
     * null-checked. Every apiResult overload in this class follows the same rule, so the caller of
     * the returned ApiResult must test the status itself.
     */
    private static ApiResult apiResult(DrawQueryProto drawQueryProto) {
        return new ApiResult<>(drawQueryProto.getResult(), drawQueryProto.getData());
    }
    private static ApiResult apiResult(DetailIdProto detailIdProto) {
        return new ApiResult<>(detailIdProto.getResult(), detailIdProto.getData());
    }
    private static ApiResult apiResult(DetailPairProto detailPairProto) {
        return new ApiResult<>(detailPairProto.getResult(), detailPairProto.getData());
    }
    private static ApiResult apiResult(ImmerseResultProto immerseResultProto) {
        return new ApiResult<>(immerseResultProto.getResult(), immerseResultProto.getData());
    }
    private static ApiResult apiResult(DrawTaskProto drawTaskProto) {
        return new ApiResult<>(drawTaskProto.getResult(), drawTaskProto.getData());
    }
    private static ApiResult apiResult(DrinkInfoRequest drinkInfoRequest) {
        return new ApiResult<>(drinkInfoRequest.getResult(), drinkInfoRequest.getData());
    }
    private static ApiResult apiResult(FlatbreadInfoProto proto) {
        return new ApiResult<>(proto.getResult(), proto.getData());
    }
    private static ApiResult apiResult(GetActMultiDrawInfoProto proto) {
        return new ApiResult<>(proto.getResult(), proto.getData());
    }
    private static ApiResult apiResult(ResourceListProto resourceListProto) {
        return new ApiResult<>(resourceListProto.getResult(), resourceListProto.getData());
    }
    /**
     * Null data becomes a new empty ArrayList, so the caller can iterate without a null check. A
     * fresh list is made on each call, so changes to one empty result never show up in another.
     * The result status is not looked at.
     */
    private static List listOrEmpty(ImmerseListProto proto) {
        if (proto.getData() != null) {
            return proto.getData();
        } else {
            return new ArrayList<>();
        }
    }
    private static ApiResult apiResult(DetailListProto proto) {
        return new ApiResult<>(proto.getResult(), proto.getData());
    }
    private static ApiResult apiResult(DetailInfoProto proto) {
        return new ApiResult<>(proto.getResult(), proto.getData());
    }
    private static ApiResult apiResult(ImmerseThreeStrProto immerseThreeStrProto) {
        return new ApiResult<>(immerseThreeStrProto.getResult(), immerseThreeStrProto.getData());
    }
    private static ApiResult apiResult(FlatbreadDetailProto proto) {
        return new ApiResult<>(proto.getResult(), proto.getData());
    }
    /**
     * Same rule as the ImmerseListProto overload: null data becomes a new empty list.
     */
    private static List listOrEmpty(GamePreGuildV2EventContentProto proto) {
        if (proto.getData() != null) {
            return proto.getData();
        } else {
            return new ArrayList<>();
        }
    }
    /**
     * Same rule as the ImmerseListProto overload: null data becomes a new empty list.
     */
    private static List listOrEmpty(PreGuildListProto proto) {
        if (proto.getData() != null) {
            return proto.getData();
        } else {
            return new ArrayList<>();
        }
    }
    /**
     * A null payload is replaced with a default-constructed VolumeSettingParser, so callers never
     * receive null. The result status is ignored.
     */
    private static VolumeSettingParser infoOrEmpty(PreGuildInfoProto proto) {
        if (proto.getData() != null) {
            return proto.getData();
        } else {
            return new VolumeSettingParser();
        }
    }
    private static ApiResult apiResult(ImmerseDataProto proto) {
        return new ApiResult<>(proto.getResult(), proto.getData());
    }
    private static ApiResult apiResult(ImmerseBatchProto proto) {
        return new ApiResult<>(proto.getResult(), proto.getData());
    }
    private static ApiResult apiResult(ImmerseListQueryProto proto) {
        return new ApiResult<>(proto.getResult(), proto.getData());
    }
    /**
     * The proto itself is not null-checked, and either half of the Pair may be null if the
     * response left it unset. No result status is carried into the Pair.
     */
    private static Pair toPair(PreGuildPairProto preGuildPairProto){
        return new Pair<>(preGuildPairProto.getFirst(), preGuildPairProto.getSecond());
    }
    private static ApiResult apiResult(IncentiveBoolRequest proto){
        return new ApiResult<>(proto.getResult(), proto.getData());
    }
    private static ApiResult apiResult(MissionCountProto proto){
        return new ApiResult<>(proto.getResult(), proto.getData());
    }
    private static ApiResult apiResult(ClueLoadProto req){
        return new ApiResult<>(req.getResult(), req.getData());
    }
    private static ApiResult apiResult(TaskInfoRequest request){
        return new ApiResult<>(request.getResult(), request.getData());
    }
    /**
     * Returns the response data, or throws when the response was not successful.
     */
    private static OnValueChange unwrapPreGuildResult(PreGuildResultProto proto) throws CommonProtoException {
        // Unlike unwrapResult, only the success flag is checked, so a successful response with
        // null data returns null instead of throwing.
        if (proto.getResult().isSuccess()) {
            return proto.getData();
        } else {
            throw new CommonProtoException(proto.getResult().getCode(), proto.getResult().getMessage());
        }
    }
    /**
     * Only the success flag survives and the response data is dropped. A failed check comes back
     * as false rather than as an exception.
     */
    private static Boolean isResultSuccess(MissionCheckProto proto) {
        return proto.getResult().isSuccess();
    }
    private static ApiResult apiResult(CluePairProto req){
        return new ApiResult<>(req.getResult(), req.getData());
    }
    private static ApiResult apiResult(CoinQueryProto getResult){
        return new ApiResult<>(getResult.getResult(), getResult.getData());
    }
    /**
     * Returns the response data, or throws when the response failed or carried no data.
     */
    private static ChallengeInfo unwrapResult(ChallengeQueryProto proto) throws CommonProtoException {
        // Success alone is not enough here. A successful response whose data is null also becomes
        // a CommonProtoException with the result's code and message, so a ChallengeInfo handed on
        // is never null.
        if (proto.getResult().isSuccess() && proto.getData() != null) {
            return proto.getData();
        } else {
            throw new CommonProtoException(proto.getResult().getCode(), proto.getResult().getMessage());
        }
    }
    private static ApiResult apiResult(ChallengeInfoProto proto) {
        return new ApiResult<>(proto.getResult(), proto.getData());
    }
    private static ApiResult apiResult(NamingPairProto proto) {
        return new ApiResult<>(proto.getResult(), proto.getData());
    }
    private static ApiResult apiResult(NamingNameProto proto) {
        return new ApiResult<>(proto.getResult(), proto.getData());
    }
    private static ApiResult apiResult(NamingKeyProto proto) {
        return new ApiResult<>(proto.getResult(), proto.getData());
    }
    private static ApiResult apiResult(NamingJudgeProto proto) {
        return new ApiResult<>(proto.getResult(), proto.getData());
    }

    @Override
    public io.reactivex.Observable requestImmerseSingle(String gameId) {
        // There is no conversion here, so the caller receives the response proto itself and must
        // check its result.
        return protoExecutor.observe(new ImmerseSingleProto(gameId));
    }

    @Override
    public io.reactivex.Observable requestImmerseListQuery(String gameId, List ids) {
        return protoExecutor.observe(new ImmerseListQueryProto(gameId, ids))
                .map(r -> apiResult((ImmerseListQueryProto) r));
    }

    @Override
    public io.reactivex.Observable requestPreGuildList(String gameId) {
        // Only the list is emitted, and it is never null (see listOrEmpty). The response status is
        // dropped.
        return protoExecutor.observe(new PreGuildListProto(gameId))
                .map(r -> listOrEmpty((PreGuildListProto) r));
    }

    @Override
    public io.reactivex.Observable requestCpsInfo(String gameId, String actId) {
        return protoExecutor.observe(new CpsInfoProto(gameId, actId));
    }

    @Override
    public io.reactivex.Observable requestNamingName(String gameId, String actId) {
        return protoExecutor.observe(new NamingNameProto(gameId, actId))
                .map(r -> apiResult((NamingNameProto) r));
    }

    @Override
    public io.reactivex.Observable requestActMultiDrawInfo(String gameId, List ids, int type) {
        return protoExecutor.observe(new GetActMultiDrawInfoProto(gameId, ids, type))
                .map(r -> apiResult((GetActMultiDrawInfoProto) r));
    }

    @Override
    public ImmerseItemsProto executeImmerseItems(String gameId, List ids, String key) {
        // The cast relies on execute handing back an object of the proto type it was given, and a
        // different type throws ClassCastException. This applies to every execute* method here.
        return (ImmerseItemsProto) protoExecutor.execute(new ImmerseItemsProto(gameId, ids, key));
    }

    @Override
    public io.reactivex.Observable requestImmerseApply(String gameId, String actId, String key, String value, String extra) {
        return protoExecutor.observe(new ImmerseApplyProto(gameId, actId, key, value, extra));
    }

    @Override
    public io.reactivex.Observable requestImmersePage(String gameId, int type, int count) {
        return protoExecutor.observe(new ImmersePageProto(gameId, type, count));
    }

    @Override
    public io.reactivex.Observable requestDrinkInfo(String gameId, List ids, String key) {
        return protoExecutor.observe(new DrinkInfoRequest(gameId, ids, key))
                .map(r -> apiResult((DrinkInfoRequest) r));
    }

    @Override
    public io.reactivex.Observable requestIncentiveStatusData(String gameId, String actId) {
        // This sends the same request as requestIncentiveStatus, but only getData() is emitted.
        // The result code and message are discarded, so callers here cannot see a failure code.
        return protoExecutor.observe(new IncentiveStatusRequest(gameId, actId))
                .map(r -> ((IncentiveStatusRequest) r).getData());
    }

    @Override
    public io.reactivex.Observable submitNaming(String gameId, ImmerseActInfo info) {
        // getUid() is evaluated when submitNaming is called, so the uid sent is the one current at
        // that moment, not at the time of the response.
        return protoExecutor.observe(new NamingSubmitProto(gameId, info, getUid())).flatMap(new io.reactivex.functions.Function() {
            // The result and data go into an ApiResult without checking the status, so a failed
            // result is wrapped the same way as a successful one and callers must read it.
            public io.reactivex.ObservableSource toResultSource(NamingSubmitProto proto) {
                return io.reactivex.Observable.just(new ApiResult<>(proto.getResult(), proto.getData()));
            }

            @Override
            public Object apply(Object o) {
                // apply receives an untyped Object. The cast assumes the upstream emits the
                // NamingSubmitProto built above and throws ClassCastException for anything else.
                return toResultSource((NamingSubmitProto) o);
            }
        });
    }

    @Override
    public io.reactivex.Observable requestTaskInfo(String gameId, String actId) {
        return protoExecutor.observe(new TaskInfoRequest(gameId, actId))
                .map(r -> apiResult((TaskInfoRequest) r));
    }

    @Override
    public io.reactivex.Observable requestPreGuildState(String gameId) {
        // Only getData() is emitted, so the result code and message are lost and the data is not
        // null-checked.
        return protoExecutor.observe(new PreGuildStateProto(gameId))
                .map(r -> ((PreGuildStateProto) r).getData());
    }

    @Override
    public MissionReportProto executeMissionReport(String gameId, String actId, String key, String value) {
        return (MissionReportProto) protoExecutor.execute(new MissionReportProto(gameId, actId, key, value));
    }

    @Override
    public io.reactivex.Observable requestMissionData(String gameId, String actId, String key, String value) {
        // Only the data is kept, and the response status is dropped.
        return protoExecutor.observe(new MissionDataProto(gameId, actId, key, value))
                .map(r -> ((MissionDataProto) r).getData());
    }

    @Override
    public io.reactivex.Observable requestNamingPair(String gameId, String actId) {
        return protoExecutor.observe(new NamingPairProto(gameId, actId))
                .map(r -> apiResult((NamingPairProto) r));
    }

    @Override
    public io.reactivex.Observable requestNamingJudge(String gameId, String actId) {
        return protoExecutor.observe(new NamingJudgeProto(gameId, actId))
                .map(r -> apiResult((NamingJudgeProto) r));
    }

    @Override
    public RatingsFissionInviteRequest executeFissionInvite(String gameId, String actId, int type, String key) {
        return (RatingsFissionInviteRequest) protoExecutor.execute(new RatingsFissionInviteRequest(gameId, actId, type, key));
    }

    @Override
    public io.reactivex.Observable requestDetailId(String gameId) {
        return protoExecutor.observe(new DetailIdProto(gameId))
                .map(r -> apiResult((DetailIdProto) r));
    }

    @Override
    public io.reactivex.Observable requestNamingKey(String gameId, String actId) {
        return protoExecutor.observe(new NamingKeyProto(gameId, actId))
                .map(r -> apiResult((NamingKeyProto) r));
    }

    @Override
    public IncentiveListRequest executeIncentiveList(String gameId, List ids) {
        // This is the execute form of requestIncentiveList and returns the filled request instead
        // of a io.reactivex.Observable.
        return (IncentiveListRequest) protoExecutor.execute(new IncentiveListRequest(gameId, ids));
    }

    @Override
    public io.reactivex.Observable requestProduceDetail(String gameId, String actId) {
        return protoExecutor.observe(new ProduceDetailProto(gameId, actId));
    }

    @Override
    public io.reactivex.Observable requestPreGuildV2EventContent(String gameId) {
        // Never null, per listOrEmpty. The response status is not passed on.
        return protoExecutor.observe(new GamePreGuildV2EventContentProto(gameId))
                .map(r -> listOrEmpty((GamePreGuildV2EventContentProto) r));
    }

    @Override
    public io.reactivex.Observable requestChallengeInfo(String gameId) {
        return protoExecutor.observe(new ChallengeInfoProto(gameId))
                .map(r -> apiResult((ChallengeInfoProto) r));
    }

    @Override
    public io.reactivex.Observable requestNshTask(String gameId, String actId, String key, String value) {
        // This shares NshTaskProto with requestNshTaskList but puts null in the id-list slot,
        // where requestNshTaskList passes its ids.
        return protoExecutor.observe(new NshTaskProto(null, gameId, actId, key, value))
                .map(r -> ((NshTaskProto) r).getData());
    }

    @Override
    public IncentiveDrawRequest executeIncentiveDraw(String gameId, String actId, String key, int type, String extra, Integer number) {
        // number is a boxed Integer and is handed to the request as is, null included.
        return (IncentiveDrawRequest) protoExecutor.execute(new IncentiveDrawRequest(gameId, actId, key, type, extra, number));
    }

    @Override
    public io.reactivex.Observable requestCluePair(String gameId, String actId) {
        return protoExecutor.observe(new CluePairProto(gameId, actId))
                .map(r -> apiResult((CluePairProto) r));
    }

    @Override
    public io.reactivex.Observable requestDetailList(String gameId) {
        return protoExecutor.observe(new DetailListProto(gameId))
                .map(r -> apiResult((DetailListProto) r));
    }

    @Override
    public io.reactivex.Observable requestNshInfo(String gameId, String actId) {
        return protoExecutor.observe(new NshInfoProto(gameId, actId))
                .map(r -> ((NshInfoProto) r).getData());
    }

    @Override
    public io.reactivex.Observable requestImmerseList(String gameId) {
        // Never null, per listOrEmpty. The response status is not passed on.
        return protoExecutor.observe(new ImmerseListProto(gameId))
                .map(r -> listOrEmpty((ImmerseListProto) r));
    }

    @Override
    public io.reactivex.Observable requestPreGuildCallback(String gameId) {
        return protoExecutor.observe(new PreGuildCallbackProto(gameId))
                .map(r -> ((PreGuildCallbackProto) r).getData());
    }

    @Override
    public io.reactivex.Observable requestImmerseThreeStr(String gameId, String actId, String key) {
        return protoExecutor.observe(new ImmerseThreeStrProto(gameId, actId, key))
                .map(r -> apiResult((ImmerseThreeStrProto) r));
    }

    @Override
    public io.reactivex.Observable requestPreGuildProduce(String gameId) {
        return protoExecutor.observe(new PreGuildProduceProto(gameId))
                .map(r -> ((PreGuildProduceProto) r).getData());
    }

    @Override
    public ImmerseListCheckProto executeImmerseListCheck(String gameId, List ids) {
        // This is the execute form of requestImmerseListCheck and returns the filled proto
        // directly.
        return (ImmerseListCheckProto) protoExecutor.execute(new ImmerseListCheckProto(gameId, ids));
    }

    @Override
    public io.reactivex.Observable requestDailyTaskData(String gameId, String actId, String key) {
        return protoExecutor.observe(new DailyTaskDataProto(gameId, actId, key))
                .map(r -> ((DailyTaskDataProto) r).getData());
    }

    @Override
    public io.reactivex.Observable requestNamingSelect(String gameId, String actId, String key) {
        return protoExecutor.observe(new NamingSelectProto(gameId, actId, key));
    }

    @Override
    public io.reactivex.Observable requestPreGuildInfo(String gameId) {
        // The emitted value is never null, per infoOrEmpty.
        return protoExecutor.observe(new PreGuildInfoProto(gameId))
                .map(r -> infoOrEmpty((PreGuildInfoProto) r));
    }

    @Override
    public io.reactivex.Observable requestIncentiveStatus(String gameId, String actId) {
        // This emits the whole IncentiveStatusRequest, status included. Use
        // requestIncentiveStatusData when only the data is wanted.
        return protoExecutor.observe(new IncentiveStatusRequest(gameId, actId));
    }

    @Override
    public ProduceProto executeProduce(String gameId, int type, String key, String value, long time) {
        return (ProduceProto) protoExecutor.execute(new ProduceProto(gameId, type, key, value, time));
    }

    @Override
    public io.reactivex.Observable requestFlatbreadInfo(String gameId, List ids) {
        return protoExecutor.observe(new FlatbreadInfoProto(gameId, ids))
                .map(r -> apiResult((FlatbreadInfoProto) r));
    }

    @Override
    public io.reactivex.Observable requestImmerseBatch(String gameId, List ids) {
        return protoExecutor.observe(new ImmerseBatchProto(gameId, ids))
                .map(r -> apiResult((ImmerseBatchProto) r));
    }

    @Override
    public io.reactivex.Observable requestPreGuildPair(String gameId) {
        // This emits a Pair rather than an ApiResult, so the response status is not passed on.
        return protoExecutor.observe(new PreGuildPairProto(gameId)).map(r -> toPair((PreGuildPairProto) r));
    }

    @Override
    public io.reactivex.Observable requestPreGuildStatus(String gameId) {
        return protoExecutor.observe(new PreGuildStatusProto(gameId))
                .map(r -> ((PreGuildStatusProto) r).getData());
    }

    @Override
    public io.reactivex.Observable requestMissionInfo(String gameId, String actId, String key) {
        return protoExecutor.observe(new MissionInfoProto(gameId, actId, key)).flatMap(new io.reactivex.functions.Function() {
            // The wrapping works as in submitNaming: result and data go into an ApiResult with no
            // status check.
            public io.reactivex.ObservableSource toResultSource(MissionInfoProto proto) {
                return io.reactivex.Observable.just(new ApiResult<>(proto.getResult(), proto.getData()));
            }

            @Override
            public Object apply(Object o) {
                // The cast assumes the upstream emits the MissionInfoProto built above.
                return toResultSource((MissionInfoProto) o);
            }
        });
    }

    @Override
    public io.reactivex.Observable requestDetailPair(String gameId, String actId) {
        return protoExecutor.observe(new DetailPairProto(gameId, actId))
                .map(r -> apiResult((DetailPairProto) r));
    }

    @Override
    public PreGuildNotifyProto executePreGuildNotify(String gameId) {
        return (PreGuildNotifyProto) protoExecutor.execute(new PreGuildNotifyProto(gameId));
    }

    @Override
    public io.reactivex.Observable requestIncentiveTransaction(String gameId) {
        return protoExecutor.observe(new IncentiveTransactionRequest(gameId));
    }

    @Override
    public IncentiveTaskRequest executeIncentiveTask(String gameId, String actId, String key, String value, List ids, int type, String extra, Integer number) {
        return (IncentiveTaskRequest) protoExecutor.execute(new IncentiveTaskRequest(actId, gameId, key, value, ids, type, extra, number));
    }

    @Override
    public io.reactivex.Observable requestImmerseActivityInfo(String gameId, String actId, String key) {
        return protoExecutor.observe(new ImmerseActivityInfoProto(gameId, actId, key));
    }

    @Override
    public io.reactivex.Observable requestDrawQuery(String gameId, String actId, int type, String key, String value, String extra) {
        return protoExecutor.observe(new DrawQueryProto(gameId, actId, type, key, value, extra))
                .map(r -> apiResult((DrawQueryProto) r));
    }

    @Override
    public io.reactivex.Observable requestFlatbreadProduct(String gameId, String actId) {
        return protoExecutor.observe(new FlatbreadProductProto(gameId, actId));
    }

    @Override
    public io.reactivex.Observable requestChallengeQuery(String gameId) {
        // The conversion lambda throws CommonProtoException on failure or on missing data, per
        // unwrapResult.
        return protoExecutor.observe(new ChallengeQueryProto(gameId))
                .map(r -> unwrapResult((ChallengeQueryProto) r));
    }

    @Override
    public io.reactivex.Observable requestImmerseCanGet(String gameId, String actId) {
        return protoExecutor.observe(new ImmerseCanGetProto(gameId, actId));
    }

    @Override
    public io.reactivex.Observable requestDetailInfo(String gameId, String actId) {
        return protoExecutor.observe(new DetailInfoProto(gameId, actId))
                .map(r -> apiResult((DetailInfoProto) r));
    }

    @Override
    public io.reactivex.Observable requestImmerseRewardGrant(String gameId, String actId, String key, String value, int type, String extra, int count) {
        return protoExecutor.observe(new ImmerseRewardGrantProto(gameId, actId, key, value, type, extra, count));
    }

    @Override
    public io.reactivex.Observable requestResourceQuery(String gameId, String actId) {
        return protoExecutor.observe(new ResourceQueryProto(gameId, actId));
    }

    @Override
    public io.reactivex.Observable requestResourceUpdate(String gameId, String actId, List ids) {
        return protoExecutor.observe(new ResourceUpdateProto(gameId, actId, ids));
    }

    @Override
    public io.reactivex.Observable requestImmerseItems(String gameId, List ids, String key) {
        // This is the observe form of executeImmerseItems. It emits the raw proto, so the caller
        // checks its result.
        return protoExecutor.observe(new ImmerseItemsProto(gameId, ids, key));
    }

    @Override
    public io.reactivex.Observable requestImmerseResult(String gameId, String actId) {
        return protoExecutor.observe(new ImmerseResultProto(gameId, actId))
                .map(r -> apiResult((ImmerseResultProto) r));
    }

    @Override
    public io.reactivex.Observable requestMissionCheck(String gameId, String actId, Integer number, String key, String value) {
        // This emits a Boolean success flag, not an ApiResult, and the response data is discarded.
        return protoExecutor.observe(new MissionCheckProto(gameId, actId, number, key, value))
                .map(r -> isResultSuccess((MissionCheckProto) r));
    }

    @Override
    public PreGuildEventProto executePreGuildEvent(String gameId) {
        return (PreGuildEventProto) protoExecutor.execute(new PreGuildEventProto(gameId));
    }

    @Override
    public io.reactivex.Observable requestDrawTask(String gameId, String actId, int type) {
        return protoExecutor.observe(new DrawTaskProto(gameId, actId, type))
                .map(r -> apiResult((DrawTaskProto) r));
    }

    @Override
    public io.reactivex.Observable requestFlatbreadDetail(String gameId, String actId) {
        return protoExecutor.observe(new FlatbreadDetailProto(gameId, actId))
                .map(r -> apiResult((FlatbreadDetailProto) r));
    }

    @Override
    public io.reactivex.Observable requestIncentiveList(String gameId, List ids) {
        return protoExecutor.observe(new IncentiveListRequest(gameId, ids));
    }

    @Override
    public RatingsFissionConfigRequest executeFissionConfig(String gameId) {
        return (RatingsFissionConfigRequest) protoExecutor.execute(new RatingsFissionConfigRequest(gameId));
    }

    @Override
    public io.reactivex.Observable requestPreGuildApply(String gameId) {
        return protoExecutor.observe(new PreGuildApplyProto(gameId))
                .map(r -> ((PreGuildApplyProto) r).getData());
    }

    @Override
    public io.reactivex.Observable requestImmerseData(String gameId, String actId) {
        return protoExecutor.observe(new ImmerseDataProto(gameId, actId))
                .map(r -> apiResult((ImmerseDataProto) r));
    }

    @Override
    public IncentiveResourceRequest executeIncentiveResource(String gameId, String actId, int type, int count, String key) {
        return (IncentiveResourceRequest) protoExecutor.execute(new IncentiveResourceRequest(gameId, actId, type, count, key));
    }

    /**
     * The ids come first in the parameter list, matching the argument order of NshTaskProto's
     * constructor.
     */
    @Override
    public io.reactivex.Observable requestNshTaskList(List ids, String gameId, String actId, String key, String value) {
        return protoExecutor.observe(new NshTaskProto(ids, gameId, actId, key, value))
                .map(r -> ((NshTaskProto) r).getData());
    }

    @Override
    public ImmerseApplyProto executeImmerseApply(String gameId, String actId, String key, String value, String extra) {
        // This is the execute form of requestImmerseApply and returns the filled proto directly.
        return (ImmerseApplyProto) protoExecutor.execute(new ImmerseApplyProto(gameId, actId, key, value, extra));
    }

    @Override
    public io.reactivex.Observable requestPreGuildResult(String gameId) {
        // A failed response becomes a CommonProtoException from unwrapPreGuildResult, while
        // successful null data passes through as null.
        return protoExecutor.observe(new PreGuildResultProto(gameId))
                .map(r -> unwrapPreGuildResult((PreGuildResultProto) r));
    }

    @Override
    public io.reactivex.Observable requestPaintedEggTaskApplyInfo(String gameId, String actId) {
        return protoExecutor.observe(new GetPaintedEggTaskApplyInfoProto(gameId, actId)).flatMap(new io.reactivex.functions.Function() {
            // The wrapping works as in submitNaming: the status is carried in the ApiResult, not
            // checked here.
            public io.reactivex.ObservableSource toResultSource(GetPaintedEggTaskApplyInfoProto proto) {
                return io.reactivex.Observable.just(new ApiResult<>(proto.getResult(), proto.getData()));
            }

            @Override
            public Object apply(Object o) {
                // The cast assumes the upstream emits the GetPaintedEggTaskApplyInfoProto built
                // above.
                return toResultSource((GetPaintedEggTaskApplyInfoProto) o);
            }
        });
    }

    @Override
    public io.reactivex.Observable requestIncentiveBool(String gameId, String actId, String key) {
        return protoExecutor.observe(new IncentiveBoolRequest(gameId, actId, key))
                .map(r -> apiResult((IncentiveBoolRequest) r));
    }

    @Override
    public ImmerseGarrisonBackgroundRequest executeImmerseGarrisonBackground(ImmerseGarrisonBackgroundRequest request) {
        // Unlike the other execute* methods, the caller builds the request, so all of its fields
        // are set outside this class.
        return (ImmerseGarrisonBackgroundRequest) protoExecutor.execute(request);
    }

    @Override
    public IncentiveGrantRequest executeIncentiveGrant(String gameId, String actId, String key, String value, List ids, int type, String extra, Integer number) {
        // number is a boxed Integer and is handed to the request as is, null included.
        return (IncentiveGrantRequest) protoExecutor.execute(new IncentiveGrantRequest(gameId, actId, key, value, ids, type, extra, number));
    }

    @Override
    public io.reactivex.Observable requestImmerseListCheck(String gameId, List ids) {
        return protoExecutor.observe(new ImmerseListCheckProto(gameId, ids));
    }

    @Override
    public MissionRecordProto executeMissionRecord(String gameId, String actId, String key, String value) {
        return (MissionRecordProto) protoExecutor.execute(new MissionRecordProto(gameId, actId, key, value));
    }

    @Override
    public io.reactivex.Observable requestDrinkRecord(String gameId, String actId, String key, String value) {
        return protoExecutor.observe(new DrinkRecordRequest(gameId, actId, key, value));
    }

    @Override
    public io.reactivex.Observable requestClueLoad(String gameId) {
        return protoExecutor.observe(new ClueLoadProto(gameId))
                .map(r -> apiResult((ClueLoadProto) r));
    }

    @Override
    public io.reactivex.Observable requestCoinQuery(String gameId) {
        return protoExecutor.observe(new CoinQueryProto(gameId))
                .map(r -> apiResult((CoinQueryProto) r));
    }

    @Override
    public io.reactivex.Observable requestNamingTriple(String gameId, String actId, String key) {
        return protoExecutor.observe(new NamingTripleProto(gameId, actId, key));
    }

    @Override
    public RatingsFissionRewardRequest executeFissionReward(String gameId, String actId, int type) {
        return (RatingsFissionRewardRequest) protoExecutor.execute(new RatingsFissionRewardRequest(gameId, actId, type));
    }

    @Override
    public io.reactivex.Observable requestIncentiveConfig(String gameId) {
        return protoExecutor.observe(new IncentiveConfigRequest(gameId));
    }

    @Override
    public io.reactivex.Observable requestResourceList(String gameId, List ids) {
        return protoExecutor.observe(new ResourceListProto(gameId, ids))
                .map(r -> apiResult((ResourceListProto) r));
    }

    @Override
    public io.reactivex.Observable requestMissionCount(String gameId, String actId, String key) {
        return protoExecutor.observe(new MissionCountProto(gameId, actId, key))
                .map(r -> apiResult((MissionCountProto) r));
    }

    @Override
    public io.reactivex.Observable requestDailyAchievementData(String gameId, String actId, String key) {
        return protoExecutor.observe(new DailyAchievementDataProto(gameId, actId, key))
                .map(r -> ((DailyAchievementDataProto) r).getData());
    }

    @Override
    public io.reactivex.Observable requestCpsReward(String gameId, String actId, String key) {
        return protoExecutor.observe(new CpsRewardProto(gameId, actId, key));
    }

    @Override
    public io.reactivex.Observable requestIncentiveDaily(String gameId) {
        return protoExecutor.observe(new IncentiveDailyRequest(gameId));
    }

    @Override
    public io.reactivex.Observable requestMissionPair(String gameId, String actId) {
        return protoExecutor.observe(new MissionPairProto(gameId, actId));
    }

    @Override
    public io.reactivex.Observable requestMissionSubmit(String gameId, int type, String key, String value, String extra) {
        return protoExecutor.observe(new MissionSubmitProto(gameId, type, key, value, extra));
    }

    @Override
    public io.reactivex.Observable requestPreGuildDetail(String gameId) {
        return protoExecutor.observe(new PreGuildDetailProto(gameId))
                .map(r -> ((PreGuildDetailProto) r).getData());
    }

    @Override
    public io.reactivex.Observable requestMissionState(String gameId) {
        return protoExecutor.observe(new MissionStateProto(gameId));
    }

    @Override
    public ImmerseTaskListProto executeImmerseTaskList(String gameId, List ids, int type, String key) {
        return (ImmerseTaskListProto) protoExecutor.execute(new ImmerseTaskListProto(gameId, ids, type, key));
    }
}
