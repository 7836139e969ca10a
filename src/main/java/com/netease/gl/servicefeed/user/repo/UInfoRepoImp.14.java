package com.netease.gl.servicefeed.user.repo;


import com.netease.gl.serviceuser.repo.UInfoRepo;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.service.base.repo.imp.UserRepoImp;
import com.netease.gl.service.sdk.base.NeteaseJ2CProtect;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.serviceconfig.game.HonorMedalInfo;
import com.netease.gl.servicefeed.component.Sdks;
import com.netease.gl.servicefeed.feed.proto.ActUserFlatBreadBalance;
import com.netease.gl.servicefeed.feed.proto.GetFlatbreadBalanceDetailProto;
import com.netease.gl.servicefeed.user.bean.GameConfigEntity;
import com.netease.gl.servicefeed.user.bean.GameMedalCardEntity;
import com.netease.gl.servicefeed.user.cache.ChatRoleDataCache;
import com.netease.gl.servicefeed.user.cache.CurrentRoleDataCache;
import com.netease.gl.servicefeed.user.cache.GameFriendDataCache;
import com.netease.gl.servicefeed.user.db.entity.AccessConfigEntity;
import com.netease.gl.servicefeed.user.helper.GameUtils;
import com.netease.gl.servicefeed.user.proto.FrameByIdProto;
import com.netease.gl.servicefeed.user.proto.GetGameConfProto;
import com.netease.gl.servicefeed.user.proto.GetGameFriendProto;
import com.netease.gl.servicefeed.user.proto.GetGmSdkTokenProto;
import com.netease.gl.servicefeed.user.proto.GetMedalDetailProto;
import com.netease.gl.servicefeed.user.proto.GetMedalRecordProto;
import com.netease.gl.servicefeed.user.proto.GetMyHonorProto;
import com.netease.gl.servicefeed.user.proto.GetSquareFollowStateProto;
import com.netease.gl.servicefeed.user.proto.gamemap.GetHighLightOfRoleProto;
import com.netease.gl.servicefeed.user.proto.model.HonorMedalRecord;
import com.netease.gl.serviceim.business.friendbehavior.FriendBehaviorEntityWrap;
import com.netease.gl.serviceim.business.game.event.ChatRoleFetchedEvent;
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity;
import com.netease.gl.serviceim.business.game.model.GameFriendInfo;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.serviceim.net.FriendBehaviorProto;
import com.netease.gl.serviceim.net.GameFriendInfoListProto;
import com.netease.gl.servicenet.proto.GLProtoExecutor;
import com.netease.gl.servicenet.proto.result.GLProtoResult;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.xcrash.Util;

import io.reactivex.schedulers.Schedulers;
import java.util.Collections;
import java.util.List;

import vb.c_2;
import io.reactivex.Observable;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

@NeteaseJ2CProtect
public class UInfoRepoImp extends UserRepoImp implements UInfoRepo {
    private AccessConfigEntity accessConfigEntity;

    /**
     * Each call creates a new LiveData that stays empty until the disk read finishes. postValue is
     * used because the value is set from the disk IO thread, not the main thread.
     */
    @Override
    public final MutableLiveData<AppConfigEntity> getFeedbackConfigCache() {
        MutableLiveData<AppConfigEntity> liveData = new MutableLiveData<>();
        getExecutors().diskIO().execute(new Runnable() {
            @Override
            public void run() {
                AppConfigEntity entity = Sdks.getServiceConfigSdk()
                        .configManager().getConfigEntity(AppProfile.getContext(), 29);
                liveData.postValue(entity);
            }
        });
        return liveData;
    }


    /**
     * Wraps the balance with the request status, so callers can check the status before reading
     * the balance.
     */
    @Override
    public Observable<GLResult<ActUserFlatBreadBalance>> getFlatbreadBalanceDetail(String appkey, String tabId) {
        return protoExecutor.rxExecute(new GetFlatbreadBalanceDetailProto(appkey, tabId))
                .f0(protoResult -> new GLResult<>(protoResult.getResult(), protoResult.getUserFlatBreadBalance()));
    }

    /**
     * The proto itself is the data, so callers read the follow state from its fields.
     */
    @Override
    public c_2<GLResult<GetSquareFollowStateProto>> getFollowState(String tabId) {
        return protoExecutor.rx2Execute(new GetSquareFollowStateProto(tabId))
                .w(protoResult -> new GLResult<>(protoResult.getResult(), protoResult));
    }

    /**
     * The result is posted once, after the first emission of the request LiveData. The observer
     * removes itself on that first call, so later emissions are ignored and the request LiveData
     * no longer holds the observer. A null proto is not handled here.
     */
    @Override
    public LiveData<GLResult<FrameByIdProto.FrameInfo>> getFrameInfoProto(String frameId){
        MutableLiveData<GLResult<FrameByIdProto.FrameInfo>> config = new MutableLiveData<>();
        LiveData<FrameByIdProto> frameByIdProto = protoExecutor.execute(new FrameByIdProto(frameId), new GLProtoExecutor.Callback<FrameByIdProto>());
        frameByIdProto.observeForever(new Observer<FrameByIdProto>() {
            @Override
            public void onChanged(FrameByIdProto proto) {
                // Removing before posting keeps this a one-shot listener. observeForever is not
                // bound to a lifecycle, so without the removal the observer would stay registered.
                frameByIdProto.removeObserver(this);
                config.postValue(new GLResult<>(proto.getResult(),proto.getFrameInfo()));
            }
        });
        return config;
    }

    /**
     * Pairs the behaviour wrapper with the request status. No null check is made on the wrapper.
     */
    @Override
    public Observable<GLResult<FriendBehaviorEntityWrap>> getFriendBehaviorData() {
        return protoExecutor.rxExecute(new FriendBehaviorProto())
                .f0(friendBehaviorProto -> new GLResult<>(friendBehaviorProto.getResult()
                        , friendBehaviorProto.getEntityWrap()));
    }

    /**
     * Falls back to a fixed default while no access config is held.
     */
    @Override
    public String getGameCenterAccess() {
        return accessConfigEntity != null ? accessConfigEntity.getGameCenterAccess() : Util.d("vamosw==\n");
    }

    /**
     * The config is keyed by the serverId argument, not by anything in the response. It is stamped
     * with the local time at which the response was mapped, then stored through the game DAO
     * before being returned. Every subscriber therefore receives a config that has already been
     * written.
     */
    @Override
    public Observable<GameConfigEntity> getGameConf(final String serverId) {
        return protoExecutor.rxExecute(new GetGameConfProto(serverId))
                .f0(proto -> {
                    GameConfigEntity config = new GameConfigEntity();
                    config.setServerId(serverId);
                    config.setWelfareConfigStatus(proto.getWelfareStatus());
                    config.setWelfareConfigUrl(proto.getWelfareConfigUrl());
                    config.setAttentionConfigStatus(proto.getAttentionStatus());
                    config.setAttentionConfigUrl(proto.getAttentionConfigUrl());
                    // The update time is the device clock at mapping time, not a server value.
                    config.setUpdateTime(System.currentTimeMillis());
                    config.setChargeRuleConfigStatus(proto.getChargeRuleStatus());
                    config.setChargeRuleConfigUrl(proto.getChargeRuleConfigUrl());
                    config.setBabyConfig(proto.getBabyConfig());
                    config.setHotNewsDataWrap(proto.getHotNewsDataWrap());
                    config.setZeroAccountWrap(proto.getZeroAccountWrap());
                    config.setGameRules(proto.getGameRules());
                    config.setPlayerBindStatus(proto.getPlayerBindStatus());
                    config.setPlayerBindBindWrap(proto.getPlayerBindBindWrap());
                    config.setPlayerBindShowType(proto.getPlayerBindShowType());
                    config.setPlayerBindDes(proto.getPlayerBindDes());
                    config.setPlayerBindWebUrl(proto.getPlayerBindWebUrl());
                    config.setOutFunctionConfig(proto.getOutFunctionConfig());
                    config.setMapStatus(proto.getMapStatus());
                    config.setMapUrl(proto.getMapUrl());
                    config.setBadgeFunctionWrap(proto.getBadgeFunctionWrap());
                    config.setChannelAuthorize(proto.getChannelAuthorize());
                    config.setAddGameRoleTipWrap(proto.getAddGameRoleTipWrap());
                    config.setMiniConfig(proto.getMiniConfig());
                    config.setChangeGameRoleGuideWrap(proto.getChangeGameRoleGuideWrap());
                    config.setContactCustomServiceWrap(proto.getContactCustomServiceWrap());
                    config.setWeappConsultWrap(proto.getWeappConsultWrap());
                    config.setSmallGame(proto.getSmallGame());
                    config.setShareResultWrapName(proto.getShareResultWrapName());
                    config.setShareResultWrapTitle(proto.getShareResultWrapTitle());
                    config.setShareResultWrapDescription(proto.getShareResultWrapDescription());
                    config.setItemCategory(proto.getItemCategory());
                    config.setBannerWrap(proto.getBannerWrap());
                    config.setHonorMedalInfos(proto.getHonorMedalInfos());
                    config.setMinProgramBindWrap(proto.getMinProgramBindWrap());
                    config.setRecyclingStatus(proto.getRecyclingStatus());
                    config.setRecyclingValueDescribeThumb(proto.getRecyclingValueDescribeThumb());
                    config.setRecyclingValueDescribeSimple(proto.getRecyclingValueDescribeSimple());
                    config.setRecyclingValueDescribeDetail(proto.getRecyclingValueDescribeDetail());
                    config.setRecyclingActivityProto(proto.getRecyclingActivityProto());
                    config.setServerStatusProto(proto.getServerStatusProto());
                    config.setFeedbackCategoryProtos(proto.getFeedbackCategoryProtos());
                    config.setBuffAdUrl(proto.getBuffAdUrl());
                    config.setVrConfig(proto.getVrConfigFirst());
                    config.setVrHubConfig(proto.getVrHubConfig());
                    config.setVrConfigs(proto.getVrConfigs());
                    config.setReportTypeList(proto.getReportTypeList());
                    config.setAdConfigProto(proto.getAdConfigProto());
                    config.setAccountItemConfigList(proto.accountItemConfigList);
                    config.setEndfieldConfigEntities(proto.getEndfieldConfigEntityList());
                    config.setFeedbackTipsStatus(proto.getFeedbackTipsStatus());
                    config.setMarsTreeVo(proto.getMarsTreeVo());
                    config.setSpecialArea(proto.getSpecialArea());
                    config.setDns(proto.getDns());
                    config.setIssueTags(proto.getIssueTags());
                    config.setAccountGuide(proto.getAccountGuide());
                    config.setPropInfos(proto.getPropInfos());
                    config.setWechatMiniList(proto.getWechatMiniList());
                    config.setCfgWeal(proto.getCfgWeal());

                    // The insert runs inside the mapping step, on every emission. If it throws,
                    // the error replaces the config in the stream.
                    getGameDAO().insertGameConf(config);
                    return config;
                });
    }

    /**
     * Emits null when the request produced no proto. There is no status in that case, so callers
     * cannot tell a failed request from an empty record.
     */
    @Override
    public LiveData<HonorMedalRecord> getHonorMedalRecord(String uid) {
        MutableLiveData<HonorMedalRecord> record = new MutableLiveData<>();
        LiveData<GetMedalRecordProto> medalRecordProto = protoExecutor.execute(new GetMedalRecordProto(uid));
        medalRecordProto.observeForever(new Observer<GetMedalRecordProto>() {
            @Override
            public void onChanged(GetMedalRecordProto proto) {
                medalRecordProto.removeObserver(this);
                // setValue is allowed here because LiveData delivers observeForever callbacks on
                // the main thread.
                record.setValue(proto != null ? proto.getMedalRecord() : null);
            }
        });
        return record;
    }

    /**
     * Unlike getHonorMedalRecord, this emits the record directly with no status.
     */
    @Override
    public Observable<HonorMedalRecord> getHonorMedalRecordRx(String uid) {
        return protoExecutor.rxExecute(new GetMedalRecordProto(uid))
                .f0(proto -> proto.getMedalRecord());
    }

    /**
     * Data is attached only when both the proto and its honor list are present. Otherwise the
     * result carries just a status, with UNKNOWN used when the proto itself is null.
     */
    @Override
    public LiveData<GLResult<List<HonorMedalInfo>>> getHonorList(String uid, String sdk) {
        MutableLiveData<GLResult<List<HonorMedalInfo>>> honorList = new MutableLiveData<>();
        LiveData<GetMedalDetailProto> medalDetailProto = protoExecutor.execute(new GetMedalDetailProto(uid, sdk));
        medalDetailProto.observeForever(new Observer<GetMedalDetailProto>() {
            @Override
            public void onChanged(GetMedalDetailProto proto) {
                medalDetailProto.removeObserver(this);
                if (proto != null && proto.getHonorList() != null) {
                    honorList.setValue(new GLResult<>(proto.getResult(), proto.getHonorList()));
                } else {
                    honorList.setValue(new GLResult<>(proto != null ? proto.getResult() : GLProtoResult.UNKNOWN));
                }
            }
        });
        return honorList;
    }

    /**
     * Emits the honor list directly. The status and the null-list case are not checked here,
     * unlike getHonorList.
     */
    @Override
    public Observable<List<HonorMedalInfo>> getHonorListRx(String uid, String sdk) {
        return protoExecutor.rxExecute(new GetMedalDetailProto(uid, sdk))
                .f0(proto -> proto.getHonorList());
    }

    @Override
    public Observable<List<GameMedalCardEntity>> getHyHonorSquareMedals(final String uid, final int page, final int pageSize) {
        return protoExecutor.rxExecute(new GetMyHonorProto(uid, page, pageSize))
                .f0(proto -> proto.getMedalDatas());
    }

    /**
     * Caches and stores the friend list only when the request succeeds. The caller always receives
     * a result with a non-null list, even when that list is empty.
     */
    @Override
    public final Observable<GLResult<List<ChatRoleEntity>>> getGameFriend(String appKey, String uid, String serverId) {
        return protoExecutor.rxExecute(new GetGameFriendProto(appKey, uid, serverId))
                .J(new Consumer<GetGameFriendProto>() {
                    @Override
                    public void accept(GetGameFriendProto getGameFriendProto) throws Exception {
                        if (getGameFriendProto != null && getGameFriendProto.getResult().isSuccess()) {
                            List<ChatRoleEntity> friends = getGameFriendProto.getGameFriendEntities();
                            // The caches and the persisted chat roles are updated before the event
                            // is posted. Listeners reacting to ChatRoleFetchedEvent can then read
                            // the new friends.
                            GameFriendDataCache.getInstance().setGameFriends(CurrentRoleDataCache.getInstance().getMyCurrentRole(), friends, getGameFriendProto.getFriendlinessList());
                            com.netease.gl.service.base.componnet.Sdks.serviceIMSdk.msgService().saveChatRole(friends);
                            ChatRoleDataCache.getInstance().addOrUpdateChatRole(friends);
                            EventbusUtil.post(new ChatRoleFetchedEvent(null));
                        }
                    }
                }).f0(new Function<GetGameFriendProto, GLResult<List<ChatRoleEntity>>>() {

                    @Override
                    public GLResult<List<ChatRoleEntity>> apply(GetGameFriendProto getGameFriendProto) throws Exception {

                        List<ChatRoleEntity> result = getGameFriendProto.getGameFriendEntities();
                        // A null or empty list is replaced by an empty list, so subscribers never
                        // see null data.
                        if (result == null || result.isEmpty()) {
                            return new GLResult<>(getGameFriendProto.getResult(), Collections.emptyList());
                        } else {
                            return new GLResult<>(getGameFriendProto.getResult(), result);
                        }
                    }
                }).G0(Schedulers.newThread());
    }

    @Override
    public Observable<GLResult<GameFriendInfo>> getGameFriendInfo(String roleId, String gameId, String serverId) {
        return protoExecutor.rxExecute(new GameFriendInfoListProto(roleId, gameId, serverId))
                .f0(gameFriendInfoListProto -> new GLResult<>(gameFriendInfoListProto.getResult(),
                        gameFriendInfoListProto.getGameFriendInfo()));

    }

    /**
     * Two requests run in sequence. The friend list comes first, then the first emission of the
     * active roles for the current uid. Friends are cached only when an active role exists, the
     * list is non-null and GameUtils reports friend support for that role's app key and server.
     * Every other case yields an empty list with the request's status.
     */
    @Override
    public LiveData<GLResult<List<ChatRoleEntity>>> getGameFriendProto() {
        MutableLiveData<GLResult<List<ChatRoleEntity>>> friends = new MutableLiveData<>();
        LiveData<GetGameFriendProto> gameFriendProto = protoExecutor.execute(new GetGameFriendProto());
        gameFriendProto.observeForever(new Observer<GetGameFriendProto>() {
            @Override
            public void onChanged(@Nullable GetGameFriendProto getGameFriendProto) {
                gameFriendProto.removeObserver(this);
                if (getGameFriendProto != null) {
                    List<ChatRoleEntity> gameFriendList = getGameFriendProto.getGameFriendEntities();
                    List friendlinessList = getGameFriendProto.getFriendlinessList();
                    LiveData<List<RoleEntity>> activeRoles = UInfoRepoImp.this.getActiveRoles(UInfoRepoImp.this.getUid());
                    activeRoles.observeForever(new Observer<List<RoleEntity>>() {
                        @Override
                        public void onChanged(@Nullable List<RoleEntity> list) {
                            activeRoles.removeObserver(this);
                            // Only the first active role is used. With no roles, appKey stays null
                            // and the empty-list branch is taken.
                            String appKey = list != null && !list.isEmpty() ? list.get(0).getAppKey() : null;
                            String server = list != null && !list.isEmpty() ? list.get(0).getServer() : null;
                            if (appKey != null && gameFriendList != null
                                    && GameUtils.getInstance().isGameSupportFriend(appKey, server)) {
                                String serverName = list.get(0).getServerName();
                                // Friends without a server take the first active role's app key and server
                                for (ChatRoleEntity entity : gameFriendList) {
                                    // Every friend's app key is overwritten, even one that already
                                    // had a value. Server and server name are filled only when the
                                    // friend has no server, so an explicit server is kept.
                                    entity.setAppKey(appKey);
                                    if (TextUtils.isEmpty(entity.getServer())) {
                                        entity.setServer(server);
                                        entity.setServerName(serverName);
                                    }
                                }
                                // As in getGameFriend, the caches and persisted roles are written
                                // before the event and before the LiveData value is set. Observers
                                // of both then see consistent cached data.
                                GameFriendDataCache.getInstance().setGameFriends(CurrentRoleDataCache.getInstance().getMyCurrentRole(), gameFriendList, friendlinessList);
                                com.netease.gl.service.base.componnet.Sdks.serviceIMSdk.msgService().saveChatRole(gameFriendList);
                                ChatRoleDataCache.getInstance().addOrUpdateChatRole(gameFriendList);
                                EventbusUtil.post(new ChatRoleFetchedEvent(null));
                                friends.setValue(new GLResult<>(getGameFriendProto.getResult(), gameFriendList));
                            } else {
                                friends.setValue(new GLResult<>(getGameFriendProto.getResult(), Collections.emptyList()));
                            }
                        }
                    });
                } else {
                    friends.setValue(new GLResult<>(getGameFriendProto.getResult(), Collections.emptyList()));
                }
            }
        });
        return friends;
    }

    /**
     * Emits only the token field of the response.
     */
    @Override
    public Observable<String> getGmSdkToken() {
        return protoExecutor.rxExecute(new GetGmSdkTokenProto())
                .f0(getGmSdkTokenProto -> getGmSdkTokenProto.gmToken);
    }

    @Override
    public Observable<GLResult<List<GetHighLightOfRoleProto.GameRoleResponse>>> getHighLightOfRoleProto(List<GetHighLightOfRoleProto.GameRoleRequests> list) {
        return protoExecutor.rxExecute(new GetHighLightOfRoleProto(list))
                .f0(new Function<GetHighLightOfRoleProto, GLResult<List<GetHighLightOfRoleProto.GameRoleResponse>>>() {
                    @Override
                    public GLResult<List<GetHighLightOfRoleProto.GameRoleResponse>> apply(GetHighLightOfRoleProto proto) throws Exception {
                        return new GLResult<>(proto.getResult(), proto.getResponses());
                    }
                })
                .G0(executors.networkIOScheduler());
    }
}
