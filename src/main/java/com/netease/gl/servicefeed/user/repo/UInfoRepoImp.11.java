package com.netease.gl.servicefeed.user.repo;

import com.netease.gl.serviceuser.repo.UInfoRepo;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.coreim.chat.common.interfaces.SimpleCallback;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.service.base.repo.imp.UserRepoImp;
import com.netease.gl.service.sdk.base.NeteaseJ2CProtect;
import com.netease.gl.servicefeed.component.Sdks;
import com.netease.gl.servicefeed.feed.bean.ActDrawInfo;
import com.netease.gl.servicefeed.feed.bean.ActDrinkInfoResult;
import com.netease.gl.servicefeed.feed.bean.ActFlatbreadInfoResult;
import com.netease.gl.servicefeed.feed.bean.RecommendUserEntity;
import com.netease.gl.servicefeed.feed.bean.SignInWinPrizeResultV2;
import com.netease.gl.servicefeed.feed.bean.discovery.DoMilestoneNodeResult;
import com.netease.gl.servicefeed.feed.proto.DoActTaskProto;
import com.netease.gl.servicefeed.feed.proto.DoContinueSignInV2Proto;
import com.netease.gl.servicefeed.feed.proto.GetActDrawInfoProto;
import com.netease.gl.servicefeed.feed.proto.GetActDrinkInfoProto;
import com.netease.gl.servicefeed.feed.proto.GetActFlatbreadInfoProto;
import com.netease.gl.servicefeed.feed.proto.GetActInfoProto;
import com.netease.gl.servicefeed.feed.proto.act.DoMilestoneNodeProto;
import com.netease.gl.servicefeed.user.cache.ChatRoleDataCache;
import com.netease.gl.servicefeed.user.db.entity.AccessConfigEntity;
import com.netease.gl.servicefeed.user.proto.FeedbackProto;
import com.netease.gl.servicefeed.user.proto.GetGuildApplyListProto;
import com.netease.gl.servicefeed.user.proto.GetUserInfosProto;
import com.netease.gl.servicefeed.user.proto.NgpushExitProto;
import com.netease.gl.servicefeed.user.proto.SocialRelationBatchProto;
import com.netease.gl.servicefeed.user.proto.SocialRelationPageProto;
import com.netease.gl.serviceim.business.game.event.GameSystemGangManageNotificationEvent;
import com.netease.gl.serviceim.business.game.gamegroup.model.GuildApplyEntity;
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.servicenet.proto.GLProtoExecutor;
import com.netease.gl.servicenet.proto.result.GLProtoResult;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.xcrash.Util;
import java.util.List;
import io.reactivex.Observable;

@NeteaseJ2CProtect
public class UInfoRepoImp extends UserRepoImp implements UInfoRepo {
    // Hot-patch dispatch target consulted through PatchProxy at the start of each method
    public static ChangeQuickRedirect changeQuickRedirect;
    private String ngPushToken;
    private AccessConfigEntity accessConfigEntity;

    @Override
    public AccessConfigEntity getAccessConfigEntity() {
        return accessConfigEntity;
    }

    @Override
    public LiveData<GLResult<Boolean>> feedback(String category, String type, String roleInfo, String contact, String content, String picUrl, String phoneModel) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{category, type, roleInfo, contact, content, picUrl, phoneModel}, this, changeQuickRedirect, false, 95354,
                new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class}, LiveData.class);
        if (!patchResult.isSupported) {
            MutableLiveData<GLResult<Boolean>> result = new MutableLiveData<>();
            FeedbackProto proto = new FeedbackProto(category, type, roleInfo, contact, content, picUrl, phoneModel);
            LiveData<FeedbackProto> liveData = protoExecutor.execute(proto);
            liveData.observeForever(new Observer<FeedbackProto>() {
                @Override
                public void onChanged(@Nullable FeedbackProto feedbackProto) {
                    liveData.removeObserver(this);
                    if (feedbackProto == null || !feedbackProto.getResult().isSuccess()) {
                        result.postValue(new GLResult<>(new GLProtoResult(-1, ""), false));
                    } else {
                        result.postValue(new GLResult<>(feedbackProto.getResult(), true));
                    }
                }
            });
            return result;
        }
        return (LiveData) patchResult.result;
    }

    @Override
    public void fetchChatRoleDetailInfo(RoleEntity role) {
        if (!PatchProxy.proxy(new Object[]{role}, this, changeQuickRedirect, false, 95490,
                new Class[]{RoleEntity.class}, void.class).isSupported) {
            ChatRoleDataCache.getInstance().fetchChatRoleRemote(role.getAppKey(), role.getServer(), role.getRoleId(), new SimpleCallback<ChatRoleEntity>() {
                @Override
                public void onResult(boolean success, ChatRoleEntity roleEntity, int code) {
                    if (roleEntity == null) {
                        return;
                    }
                    if (!Util.d("").equals(role.getAppKey()) || !roleEntity.isOrgMaster()) {
                        return;
                    }
                    String ownerId = role.getCompositeRoleKey();
                    Sdks.getServiceIMSdk().getGameGangLogHelper().logMyRole(role, Util.d(""));
                    LiveData<Integer> result = fetchNewGuildApply(ownerId);
                    result.observeForever(new Observer<Integer>() {
                        @Override
                        public void onChanged(@Nullable Integer integer) {
                            result.removeObserver(this);
                            if (integer > 0) {
                                EventbusUtil.post(new GameSystemGangManageNotificationEvent(2, integer.intValue()));
                            }
                        }
                    });
                }
            });
        }
    }

    @Override
    public LiveData<Boolean> fetchNewGuildApplyAgainInMessage(final String ownerId) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{ownerId}, this, changeQuickRedirect, false, 95488,
                new Class[]{String.class}, LiveData.class);
        if (!patchResult.isSupported) {
            MutableLiveData<Boolean> result = new MutableLiveData<>();
            GetGuildApplyListProto proto = new GetGuildApplyListProto();
            LiveData<GetGuildApplyListProto> liveData = protoExecutor.execute(proto);
            liveData.observeForever(new Observer<GetGuildApplyListProto>() {
                @Override
                public void onChanged(@Nullable GetGuildApplyListProto proto) {
                    liveData.removeObserver(this);
                    Sdks.getServiceIMSdk().getGameGangLogHelper().logGetGuildApplyList(proto);
                    if (proto != null) {
                        List<GuildApplyEntity> applyEntities = proto.getGuildApplyList();
                        Sdks.getServiceIMSdk().getGameGangLogHelper().logGetGuildApplyList(applyEntities, proto, ownerId);
                        if (applyEntities != null && !applyEntities.isEmpty()) {
                            for (GuildApplyEntity applyEntity : applyEntities) {
                                applyEntity.ownerId = ownerId;
                            }
                            executors.diskIO().execute(new Runnable() {
                                @Override
                                public void run() {
                                    database.guildApplyDao().deleteAll();
                                    database.guildApplyDao().insert(applyEntities);
                                    result.postValue(true);
                                }
                            });
                        } else {
                            executors.diskIO().execute(new Runnable() {
                                @Override
                                public void run() {
                                    database.guildApplyDao().deleteAll();
                                    result.postValue(true);
                                }
                            });
                        }
                    } else {
                        result.postValue(false);
                    }
                }
            });
            return result;
        }
        return (LiveData) patchResult.result;
    }

    @Override
    public LiveData<Integer> fetchNewGuildApply(String ownerId) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{ownerId}, this, changeQuickRedirect, false, 95487,
                new Class[]{String.class}, LiveData.class);
        if (!patchResult.isSupported) {
            MutableLiveData<Integer> result2 = new MutableLiveData<>();
            GetGuildApplyListProto proto = new GetGuildApplyListProto();
            LiveData<GetGuildApplyListProto> liveData = protoExecutor.execute(proto);
            liveData.observeForever(new Observer<GetGuildApplyListProto>() {
                @Override
                public void onChanged(@Nullable GetGuildApplyListProto proto) {
                    liveData.removeObserver(this);
                    Sdks.getServiceIMSdk().getGameGangLogHelper().logGetGuildApplyList(proto);
                    if (proto != null) {
                        List<GuildApplyEntity> applyEntities = proto.getGuildApplyList();
                        Sdks.getServiceIMSdk().getGameGangLogHelper().logGetGuildApplyList(applyEntities, proto, ownerId);
                        if (applyEntities != null && !applyEntities.isEmpty()) {
                            for (GuildApplyEntity applyEntity : applyEntities) {
                                applyEntity.ownerId = ownerId;
                            }
                            executors.diskIO().execute(new Runnable() {
                                @Override
                                public void run() {
                                    database.guildApplyDao().insert(applyEntities);
                                    int count = database.guildApplyDao().queryGuildApplyUnread(ownerId);
                                    result2.postValue(count);
                                }
                            });
                        } else {
                            result2.postValue(0);
                        }
                    }
                }
            });
            return result2;
        }
        return (LiveData) patchResult.result;
    }

    @Override
    public final Observable<GLResult<List<RecommendUserEntity>>> fetchSocialRelationPage(int size) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{Integer.valueOf(size)}, this, changeQuickRedirect, false,
                95536, new Class[]{int.class}, Observable.class);
        if (!patchResult.isSupported) {
            return protoExecutor.rxExecute(new SocialRelationPageProto(0L, size))
                    .f0(proto -> wrapSocialRelationPageResult(proto))
                    .q(Rx2Schedulers.observableIoToMain());
        }
        return (Observable) patchResult.result;
    }

    @Override
    public final Observable<GLResult<List<RecommendUserEntity>>> fetchSocialRelationPage(List<String> tag, String squareId, int offset, int limit) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{tag, squareId, Integer.valueOf(offset), Integer.valueOf(limit)}, this,
                changeQuickRedirect, false, 95535, new Class[]{List.class, String.class, int.class, int.class}, Observable.class);
        if (!patchResult.isSupported) {
            return protoExecutor.rxExecute(new SocialRelationPageProto(offset, limit)
                    .setSquareId(squareId)
                    .setTag(tag)).f0(proto -> wrapTaggedSocialRelationPageResult(proto))
                    .q(Rx2Schedulers.observableIoToMain());
        }
        return (Observable) patchResult.result;
    }

    @Override
    public final Observable<GLResult<List<RecommendUserEntity>>> fetchSocialRelationBatch(List<String> tag, String squareId, String tagId, int limit) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{tag, squareId, tagId, Integer.valueOf(limit)}, this,
                changeQuickRedirect, false, 95534, new Class[]{List.class, String.class, String.class, int.class},
                Observable.class);
        if (!patchResult.isSupported) {
            return protoExecutor.rxExecute(new SocialRelationBatchProto(tag, squareId, tagId, limit))
                    .f0(proto -> wrapSocialRelationBatchResult(proto))
                    .q(Rx2Schedulers.observableIoToMain());
        }
        return (Observable) patchResult.result;
    }

    @Override
    public Observable<GLResult<ActDrinkInfoResult>> getActDrinkInfo(String appKey, List<String> roleIds, String ts) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{appKey, roleIds, ts}, this, changeQuickRedirect, false, 95623,
                new Class[]{String.class, List.class, String.class}, Observable.class);
        if (!patchResult.isSupported) {
            return protoExecutor.rxExecute(new GetActDrinkInfoProto(appKey, roleIds, ts)).f0(proto -> wrapActDrinkInfoResult(proto));
        }
        return (Observable) patchResult.result;
    }

    @Override
    public Observable<GLResult<ActFlatbreadInfoResult>> getActFlatbreadInfo(String appKey, List<String> roleIds) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{appKey, roleIds}, this, changeQuickRedirect, false, 95625,
                new Class[]{String.class, List.class}, Observable.class);
        if (!patchResult.isSupported) {
            return protoExecutor.rxExecute(new GetActFlatbreadInfoProto(appKey, roleIds)).f0(proto -> wrapActFlatbreadInfoResult(proto));
        }
        return (Observable) patchResult.result;
    }

    @Override
    public GetActInfoProto getActInfoBlock(String appKey, List<Integer> actTypes) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{appKey, actTypes}, this, changeQuickRedirect, false, 95603,
                new Class[]{String.class, List.class}, GetActInfoProto.class);
        if (!patchResult.isSupported) {
            return protoExecutor.executeSynchronous(new GetActInfoProto(appKey, actTypes));
        }
        return (GetActInfoProto) patchResult.result;
    }

    @Override
    public Observable<GetActInfoProto> getActInfo(String appKey, List<Integer> actTypes) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{appKey, actTypes}, this, changeQuickRedirect, false, 95602,
                new Class[]{String.class, List.class}, Observable.class);
        if (!patchResult.isSupported) {
            return protoExecutor.rxExecute(new GetActInfoProto(appKey, actTypes));
        }
        return (Observable) patchResult.result;
    }

    @Override
    public Observable<DoActTaskProto> doTask(String ngPushToken, String appKey, String actId, String taskId, int mainTaskId, String version, int curSeasonNO) {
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

    @Override
    public Observable<GLResult<ActDrawInfo>> getActDrawInfo(String appKey, String actId, int version) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{appKey, actId, Integer.valueOf(version)}, this, changeQuickRedirect,
                false, 95631, new Class[]{String.class, String.class, int.class}, Observable.class);
        if (!patchResult.isSupported) {
            return protoExecutor.rxExecute(new GetActDrawInfoProto(appKey, actId, version)).f0(proto -> wrapActDrawInfoResult(proto));
        }
        return (Observable) patchResult.result;
    }

    @Override
    public GetUserInfosProto executeGetUserInfosProto(List<String> accounts) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{accounts}, this, changeQuickRedirect, false, 95486,
                new Class[]{List.class}, GetUserInfosProto.class);
        if (!patchResult.isSupported) {
            GetUserInfosProto proto = protoExecutor.executeSynchronous(new GetUserInfosProto(accounts, 0));
            if (proto.getResult().isSuccess()) {
                updateUserInfos(proto.getUserInfos());
            }
            return proto;
        }
        return (GetUserInfosProto) patchResult.result;
    }

    @Override
    public void exitNgpushProto() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95438, new Class[0], void.class).isSupported) {
            String ngToken = ngPushToken;
            if (ngToken == null || ngToken.equals(Util.d("")) || ngToken.isEmpty()) {
                return;
            }
            Sdks.getServiceLogSdk().serviceHelper().sendDBLogsForSocket();
            protoExecutor.execute(new NgpushExitProto(ngToken), new GLProtoExecutor.Callback<NgpushExitProto>() {
                @Override
                public void onPostExecute(NgpushExitProto proto) {
                    super.onPostExecute(proto);
                    proto.getResult().isSuccess();
                }
            });
        }
    }

    @Override
    public Observable<GLResult<DoMilestoneNodeResult>> doMilestoneNode(String appKey, String nodeId) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{appKey, nodeId}, this, changeQuickRedirect, false, 95638,
                new Class[]{String.class, String.class}, Observable.class);
        if (!patchResult.isSupported) {
            return protoExecutor.rxExecute(new DoMilestoneNodeProto(appKey, nodeId)).f0(proto -> wrapMilestoneNodeResult(proto));
        }
        return (Observable) patchResult.result;
    }

    @Override
    public Observable<GLResult<SignInWinPrizeResultV2>> doContinueSignInV2(String token, String eventId) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{token, eventId}, this, changeQuickRedirect, false, 95649,
                new Class[]{String.class, String.class}, Observable.class);
        if (!patchResult.isSupported) {
            return protoExecutor.rxExecute(new DoContinueSignInV2Proto(token, eventId)).f0(proto -> wrapContinueSignInV2Result(proto));
        }
        return (Observable) patchResult.result;
    }
}
