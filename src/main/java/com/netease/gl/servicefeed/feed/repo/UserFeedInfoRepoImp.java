/*
 * Turns requests for a user's feed-related data into repository calls: each method builds one
 * request object from its arguments, hands it to the inherited protoExecutor, and reshapes the
 * reply for the caller. Most methods return RxJava streams, mapped either to a single value or to
 * a GLResult that pairs the request's result status with a payload. A few return LiveData, or run
 * the request synchronously on the calling thread. getUserInfosAndSquareData also writes the users
 * it fetches into the feed repository's cache, and the three Cbg recommend queries share one path
 * that parses JSON from the reply.
 */
package com.netease.gl.servicefeed.feed.repo;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import io.reactivex.Single;
import io.reactivex.Observable;

import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.repo.UserRepos;
import com.netease.gl.service.base.repo.imp.UserRepoImp;
import com.netease.gl.service.sdk.base.NeteaseJ2CProtect;
import com.netease.gl.servicefeed.feed.bean.cbg.CbgEquipInfo;
import com.netease.gl.servicefeed.feed.bean.u5map.U5CreatorCardEntity;
import com.netease.gl.servicefeed.feed.bean.u5map.U5MapEntity;
import com.netease.gl.servicefeed.feed.bean.u5map.U5NotifySetting;
import com.netease.gl.servicefeed.feed.model.U5RoleData;
import com.netease.gl.servicefeed.feed.proto.CbgEquipUrlProto;
import com.netease.gl.servicefeed.feed.proto.CheckIsKolProto;
import com.netease.gl.servicefeed.feed.proto.GenerateImgProto;
import com.netease.gl.servicefeed.feed.proto.GenerateRankingImgProto;
import com.netease.gl.servicefeed.feed.proto.GetCbgEquipByIdProto;
import com.netease.gl.servicefeed.feed.proto.GetMobileEmailMsgEntryProto;
import com.netease.gl.servicefeed.feed.proto.GetYiWanTuanTaskListProto;
import com.netease.gl.servicefeed.feed.proto.YiWanTuanWhiteUserCheckProto;
import com.netease.gl.servicefeed.feed.proto.creation.GetCreatorCardByRoleProto;
import com.netease.gl.servicefeed.feed.proto.creation.U5CreatorCardProto;
import com.netease.gl.servicefeed.feed.proto.u5map.U5GameRoleDataProto;
import com.netease.gl.servicefeed.feed.proto.u5map.U5MapListByUserProto;
import com.netease.gl.servicefeed.feed.proto.u5map.U5MapMyListProto;
import com.netease.gl.servicefeed.feed.proto.u5map.U5MapUserListExistProto;
import com.netease.gl.servicefeed.feed.proto.u5map.U5NotifyGetProto;
import com.netease.gl.servicefeed.feed.proto.u5map.U5NotifySetProto;
import com.netease.gl.serviceim.net.CbgRecommendEquipProto;
import com.netease.gl.servicenet.proto.exception.CommonProtoException;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.gl.serviceuser.bean.cbg.CbgRecommendData;
import com.netease.gl.serviceuser.proto.GetSquareFollowStateProto;
import com.netease.gl.serviceuser.proto.GetUserInfosProto;
import com.netease.gl.serviceuser.proto.VipCurrencyInfoProto;
import com.netease.gl.serviceuser.proto.model.UserInfo;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.schedulers.Schedulers;

@NeteaseJ2CProtect
public class UserFeedInfoRepoImp extends UserRepoImp implements UserFeedInfoRepo {
    private static final String TAG = "UInfoRepo";
    private List<String> loginUserTopicList;

    /**
     * Hands the existing repo and the repos bundle to UserRepoImp, which supplies the
     * protoExecutor used by every method here; the topic list starts empty.
     */
    public UserFeedInfoRepoImp(UserRepoImp imp, @NonNull UserRepos userRepos){
        super(imp, userRepos);
        loginUserTopicList = new ArrayList<>();
    }

    /**
     * Final and empty, so subclasses cannot override it and calling it with any UserInfo changes
     * nothing.
     */
    @Override
    public final void init(UserInfo userInfo) {
    }

    @Override
    public LiveData<CbgEquipUrlProto> getCbgInfo(String equipId) {
        // Only a non-empty id is trimmed, so " 123 " becomes "123", while null or "" reaches the
        // request unchanged; getCbgEquipById and getCbgInfoSync pass their id through without
        // trimming.
        if (!TextUtils.isEmpty(equipId))
            equipId = equipId.trim();
        CbgEquipUrlProto cbgEquipUrlProto = new CbgEquipUrlProto(equipId);
        return protoExecutor.execute(cbgEquipUrlProto);
    }

    @Override
    public Observable<GetCbgEquipByIdProto> getCbgEquipById(String equipId){
        GetCbgEquipByIdProto cbgEquipUrlProto = new GetCbgEquipByIdProto(equipId);
        return protoExecutor.rxExecute(cbgEquipUrlProto);
    }

    @Override
    public CbgEquipInfo getCbgInfoSync(String equipId) {
        CbgEquipUrlProto cbgEquipUrlProto = new CbgEquipUrlProto(equipId);
        // Runs the request on the calling thread and reads cbgEquipInfo straight from the returned
        // proto, unlike getCbgInfo, which hands back LiveData.
        CbgEquipUrlProto equipUrlProto = protoExecutor.executeSynchronous(cbgEquipUrlProto);
        CbgEquipInfo cbgInfoToolItem = equipUrlProto.cbgEquipInfo;
        return cbgInfoToolItem;
    }

    @Override
    public Single<GLResult<GetSquareFollowStateProto>> getFollowState(String squareId){
        GetSquareFollowStateProto getFollowStateProto = new GetSquareFollowStateProto(squareId);
        // rx2Execute yields a Single, and the map wraps the reply's result status together with
        // the whole proto, so callers can check success before reading the follow state.
        return protoExecutor.rx2Execute(getFollowStateProto)
                .map(proto -> new GLResult<>(proto.getResult(), proto));
    }

    @Override
    public Observable<GenerateImgProto> getGenerateImage(String cText, String cImgId){
        GenerateImgProto generateImgProto = new GenerateImgProto(cText, cImgId);
        return protoExecutor.rxExecute(generateImgProto);
    }

    @Override
    public Observable<GenerateRankingImgProto> getGenerateRankingImage(String rankId, String selectType, String tabSelect, String cUrl){
        GenerateRankingImgProto generateRankingImgProto = new GenerateRankingImgProto(rankId, selectType, tabSelect, cUrl);
        return protoExecutor.rxExecute(generateRankingImgProto);
    }

    @Override
    public Observable<GLResult<Integer>> getMobileEmailEntryUnRead(){
        GetMobileEmailMsgEntryProto getMobileEmailMsgEntryProto = new GetMobileEmailMsgEntryProto();
        // Pairs the request status with the unread count; subscribeOn starts a new thread for each
        // subscription, so the caller's thread does not run the request.
        return protoExecutor.rxExecute(getMobileEmailMsgEntryProto)
                .map(proto -> new GLResult<>(proto.getResult(), proto.getUnReadCount())).subscribeOn(Schedulers.newThread());
    }

    @Override
    public Observable<U5CreatorCardEntity> getU5CreatorCard(String squareId){
        U5CreatorCardProto u5CardProto = new U5CreatorCardProto(squareId);
        return protoExecutor.rxExecute(u5CardProto)
                .map(U5CreatorCardProto::getU5CardEntity);
    }

    @Override
    public Observable<U5CreatorCardEntity> getU5CreatorCardByRole(String gameId, String squareId, String serverId, String roleId){
        GetCreatorCardByRoleProto u5CardProto = new GetCreatorCardByRoleProto(gameId, squareId, serverId, roleId);
        // Gives the same entity type as getU5CreatorCard, but looks the card up by game, square,
        // server and role.
        return protoExecutor.rxExecute(u5CardProto)
                .map(GetCreatorCardByRoleProto::getU5CardEntity);
    }

    @Override
    public Observable<GLResult<List<U5MapEntity>>> getU5MapListByUid(String squareId, int skip, int limit){
        // isMineId picks the request: for the user's own id no squareId is sent, and for anyone
        // else the id goes with the request. In both branches skip and limit are passed on
        // unchanged and the reply becomes a GLResult of its map list.
        if(RepoHelper.isMineId(squareId)){
            U5MapMyListProto u5MapMyListProto = new U5MapMyListProto(skip, limit);
            return protoExecutor.rxExecute(u5MapMyListProto)
                    .map(proto -> new GLResult<>(proto.getResult(),
                            proto.getMaps()));
        }else{
            U5MapListByUserProto u5MapListByUserProto = new U5MapListByUserProto(squareId, skip, limit);
            return protoExecutor.rxExecute(u5MapListByUserProto)
                    .map(proto ->
                           new GLResult<>(proto.getResult(),
                                   proto.getMaps()));
        }

    }

    @Override
    public Observable<U5RoleData> getU5RoleData(@NonNull String gameId, @NonNull String roleId){
        U5GameRoleDataProto u5GameRoleDataProto = new U5GameRoleDataProto(Util.d(""), gameId, roleId);
        return protoExecutor.rxExecute(u5GameRoleDataProto)
                .map(U5GameRoleDataProto::getU5RoleData);
    }

    @Override
    public Observable<U5NotifySetting> getU5RoleNotifySetting(@NonNull String gameId){
        U5NotifyGetProto u5NotifyGetProto = new U5NotifyGetProto(gameId);
        return protoExecutor.rxExecute(u5NotifyGetProto)
                .map(proto -> {
                    // On success a missing setting is replaced by a new U5NotifySetting carrying
                    // gameId, so subscribers never get a null value. On failure the throw inside
                    // map ends the stream with onError, carrying the server's code and message.
                    if (proto.getResult().isSuccess()) {
                        return proto.getNotifyResult() != null ? proto.getNotifyResult() : new U5NotifySetting(Util.d(""), null, gameId);
                    } else {
                        throw new CommonProtoException(proto.getResult().getCode(), proto.getResult().getMessage());
                    }
                });
    }

    @Override
    public Observable<List<? extends UserInfo>> getUserInfosAndSquareData(List<String> squareIdList, int oftenFlag, @Nullable String topicId){
        GetUserInfosProto getUserInfosProto = new GetUserInfosProto(squareIdList, oftenFlag, topicId);
        return protoExecutor.rxExecute(getUserInfosProto)
                .subscribeOn(Schedulers.io())
                .map(proto -> {
                    if (proto != null) {
                        if (proto.getUserInfos() != null) {
                            FeedRepo feedRepo = RepoHelper.getFeedRepo();
                            if (feedRepo != null) {
                                feedRepo.updateUserAndRoleCache(proto.getUserInfos(), topicId);
                            }
                            return proto.getUserInfos();
                        }
                    }
                    return new ArrayList<>(0);
                });
    }

    @Override
    public Observable<VipCurrencyInfoProto> getVipCurrencyInfo(@NonNull String gameId){
        VipCurrencyInfoProto vipCurrencyInfoProto = new VipCurrencyInfoProto(gameId);
        // Emits the whole proto, so callers read the currency fields from it.
        return protoExecutor.rxExecute(vipCurrencyInfoProto);
    }

    @Override
    public Observable<GetYiWanTuanTaskListProto> getYiWanTuanTaskList(){
        GetYiWanTuanTaskListProto getYiWanTuanTaskListProto = new GetYiWanTuanTaskListProto();
        return protoExecutor.rxExecute(getYiWanTuanTaskListProto);
    }

    @Override
    public GetYiWanTuanTaskListProto getYiWanTuanTaskListProtoSync(){
        GetYiWanTuanTaskListProto getYiWanTuanTaskListProto = new GetYiWanTuanTaskListProto();
        // Blocking counterpart of getYiWanTuanTaskList, returning the filled proto directly
        // instead of a stream.
        return protoExecutor.executeSynchronous(getYiWanTuanTaskListProto);
    }

    @Override
    public Observable<Boolean> isShowEasePlayTeamEntrance(){
        CheckIsKolProto checkIsKolProto = new CheckIsKolProto();
        // Reduces the check reply to a single flag and, like getMobileEmailEntryUnRead, subscribes
        // on a new thread.
        return protoExecutor.rxExecute(checkIsKolProto)
                .map(CheckIsKolProto::isShowEasePlayTeamEntrance)
                .subscribeOn(Schedulers.newThread());
    }

    @Override
    public Observable<Boolean> isYiWanTuanWhiteListUser(){
        YiWanTuanWhiteUserCheckProto yiWanTuanWhiteUserCheckProto = new YiWanTuanWhiteUserCheckProto();
        // Emits only the white-list flag from the reply, with no status attached.
        return protoExecutor.rxExecute(yiWanTuanWhiteUserCheckProto).map(YiWanTuanWhiteUserCheckProto::getWhiteListUser);
    }

    @Override
    public Observable<GLResult<CbgRecommendData>> queryCbgRecommend(String gameId, String squareId) {
        CbgRecommendEquipProto proto = new CbgRecommendEquipProto(gameId,squareId);
        // Parses only when the recommend result is non-null and non-empty. Any exception while
        // parsing is printed and data stays null, so subscribers get a GLResult with the reply
        // status and a null payload rather than an error.
        return protoExecutor.rxExecute(proto).flatMap(recommendProto -> {
            CbgRecommendData data = null;
            try {
                if (recommendProto.getRecommendResult() != null && recommendProto.getRecommendResult().size() > 0)
                    data = JsonUtil.fromJson(recommendProto.getRecommendResult(), CbgRecommendData.class);
            } catch (Throwable t) {
                t.printStackTrace();
            }
            return Observable.just(new GLResult<>(recommendProto.getResult(), data));
        });
    }

    @Override
    public Observable<GLResult<CbgRecommendData>> queryCbgRecommendByGame(String gameId) {
        // Sends an empty square id, so the query is keyed by game alone.
        return queryCbgRecommend(gameId, "");
    }

    @Override
    public Observable<GLResult<CbgRecommendData>> queryCbgRecommendBySquare(String squareId) {
        // Sends an empty game id, so the query is keyed by square alone.
        return queryCbgRecommend("", squareId);
    }

    @Override
    public Observable<Boolean> setU5RoleNotifySetting(@NonNull U5NotifySetting u5NotifySetting){
        U5NotifySetProto u5NotifySetProto = new U5NotifySetProto(u5NotifySetting);
        return protoExecutor.rxExecute(u5NotifySetProto)
                .map(proto -> proto.getResult().isSuccess());
    }

    @Override
    public Observable<GLResult<Boolean>> userHasU5Map(String squareId){
        U5MapUserListExistProto u5MapUserListExistProto = new U5MapUserListExistProto(squareId);
        // Pairs the existence flag with the request status, so a failed request can be told apart
        // from a plain false.
        return protoExecutor.rxExecute(u5MapUserListExistProto)
                .map(proto -> new GLResult<>(proto.getResult(),
                        proto.getExist()));
    }
}
