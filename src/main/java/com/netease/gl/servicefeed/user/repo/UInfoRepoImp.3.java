package com.netease.gl.servicefeed.user.repo;


import com.netease.gl.serviceuser.repo.UInfoRepo;
import android.annotation.SuppressLint;
import android.text.TextUtils;
import androidx.annotation.Nullable;
import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.ListUtils;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.service.base.proto.StrategyByOptionsProto;
import com.netease.gl.service.base.repo.imp.UserRepoImp;
import com.netease.gl.service.sdk.base.NeteaseJ2CProtect;
import com.netease.gl.service.sdk.base.model.Single;
import com.netease.gl.servicecc.entity.CCLiveStatuesEntity;
import com.netease.gl.servicefeed.component.Sdks;
import com.netease.gl.servicefeed.feed.bean.search.SearchCardWrapper;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdData;
import com.netease.gl.servicefeed.feed.proto.ActLuckDrawProto;
import com.netease.gl.servicefeed.feed.proto.DoContinueSignInProto;
import com.netease.gl.servicefeed.feed.proto.DoContinueSignInV2Proto;
import com.netease.gl.servicefeed.feed.proto.GetActDrawInfoProto;
import com.netease.gl.servicefeed.feed.proto.GetShareDataByCcidProto;
import com.netease.gl.servicefeed.feed.proto.act.DoMilestoneNodeProto;
import com.netease.gl.servicefeed.user.cache.UserInfoCache;
import com.netease.gl.servicefeed.user.db.entity.InfluenceEntity;
import com.netease.gl.servicefeed.user.db.entity.sns.LocationPoint;
import com.netease.gl.servicefeed.user.proto.GetExpHomeInfoV2Proto;
import com.netease.gl.servicefeed.user.proto.GetGameGodlikesProto;
import com.netease.gl.servicefeed.user.proto.GetUserInfoByNickProto;
import com.netease.gl.servicefeed.user.proto.SocialRelationBatchProto;
import com.netease.gl.servicefeed.user.proto.SocialRelationPageProto;
import com.netease.gl.servicefeed.user.proto.model.AppUserInfos;
import com.netease.gl.servicefeed.user.proto.model.LoginSilenceRoleEntity;
import com.netease.gl.serviceuser.proto.model.UserInfo;
import com.netease.gl.servicefeed.user.proto.qrcode.UrsQrcodeConfirmLoginProto;
import com.netease.gl.servicefeed.user.proto.role.BindGameRoleSilentlyProto;
import com.netease.gl.servicenet.proto.GLProtoExecutor;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.List;
import io.reactivex.ObservableSource;

@NeteaseJ2CProtect
public class UInfoRepoImp extends UserRepoImp implements UInfoRepo {
    public static ChangeQuickRedirect changeQuickRedirect;

    private List<String> getBdListForRoleBlock(String lang, String country, String gamePlatForm) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{lang, country, gamePlatForm}, this, changeQuickRedirect, false, 95569, new Class[]{String.class, String.class, String.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        StrategyByOptionsProto proto = protoExecutor.executeSynchronous(new StrategyByOptionsProto(lang, country, gamePlatForm));
        addBdListForUserCache(proto.getUrsList());
        addBdListForRoleCache(lang, country, gamePlatForm, proto.getRoleList());
        return proto.getRoleList();
    }

    private List<String> getBdListForUserBlock() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95567, new Class[0], List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        StrategyByOptionsProto proto = protoExecutor.executeSynchronous(new StrategyByOptionsProto(null, null, null));
        addBdListForUserCache(proto.getUrsList());
        return proto.getUrsList();
    }

    private void getCardLiveEntity(MutableLiveData<SearchCardWrapper> exposed, String ccId, SearchCardWrapper cardWrapper) {
        if (PatchProxy.proxy(new Object[]{exposed, ccId, cardWrapper}, this, changeQuickRedirect, false, 95348, new Class[]{MutableLiveData.class, String.class, SearchCardWrapper.class}, void.class).isSupported) {
            return;
        }
        LiveData<GetShareDataByCcidProto> liveData = protoExecutor.execute(new GetShareDataByCcidProto(ccId));
        liveData.observeForever(new Observer<GetShareDataByCcidProto>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @SuppressLint({"CheckResult"})
            public void onChanged(@Nullable GetShareDataByCcidProto proto) {
                if (PatchProxy.proxy(new Object[]{proto}, this, changeQuickRedirect, false, 96085, new Class[]{GetShareDataByCcidProto.class}, void.class).isSupported) {
                    return;
                }
                liveData.removeObserver(this);
                if (proto != null && proto.getResult().isSuccess() && proto.getCcLiveEntity() != null && !TextUtils.isEmpty(proto.getCcLiveEntity().getChannelId()) && !TextUtils.isEmpty(proto.getCcLiveEntity().getRoomId()) && cardWrapper != null && cardWrapper.getCardResult() != null) {
                    cardWrapper.getCardResult().setCcLiveEntity(proto.getCcLiveEntity());
                }
                if (proto == null || !proto.getResult().isSuccess() || proto.getCcLiveEntity() == null || TextUtils.isEmpty(proto.getCcLiveEntity().getCcUid())) {
                    exposed.postValue(cardWrapper);
                    return;
                }
                Sdks.getServiceUserSdk().queryUserInfo(proto.getCcLiveEntity().getUid()).C0(single -> {
                    if (PatchProxy.proxy(new Object[]{cardWrapper, exposed, single}, null, changeQuickRedirect, true, 96088, new Class[]{SearchCardWrapper.class, MutableLiveData.class, Single.class}, void.class).isSupported) {
                        return;
                    }
                    UserInfo userInfo = (UserInfo) single.getData();
                    if (!(cardWrapper == null || cardWrapper.getCardResult() == null)) {
                        cardWrapper.getCardResult().setCcLiveUserInfo(userInfo);
                    }
                    exposed.postValue(cardWrapper);
                }, throwable -> {
                    if (!PatchProxy.proxy(new Object[]{exposed, cardWrapper, throwable}, null, changeQuickRedirect, true, 96087, new Class[]{MutableLiveData.class, SearchCardWrapper.class, Throwable.class}, void.class).isSupported) {
                        exposed.postValue(cardWrapper);
                    }
                });
            }
        });
    }

    private LiveData<List<AppUserInfos>> getGameGodlikesProto(List<String> gameCodes) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{gameCodes}, this, changeQuickRedirect, false, 95333, new Class[]{List.class}, LiveData.class);
        if (result.isSupported) {
            return (LiveData) result.result;
        }
        MutableLiveData<List<AppUserInfos>> exposed = new MutableLiveData<>();
        LiveData<GetGameGodlikesProto> liveData = protoExecutor.execute(new GetGameGodlikesProto(gameCodes), new GLProtoExecutor.Callback<GetGameGodlikesProto>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onPostExecute(GetGameGodlikesProto proto) {
                if (!PatchProxy.proxy(new Object[]{proto}, this, changeQuickRedirect, false, 96054, new Class[]{GetGameGodlikesProto.class}, void.class).isSupported && proto.getResult().isSuccess()) {
                    UInfoRepoImp.this.updateAppUserInfos(proto.getAppUserInfos());
                }
            }
        });
        liveData.observeForever(new Observer<GetGameGodlikesProto>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onChanged(GetGameGodlikesProto proto) {
                if (!PatchProxy.proxy(new Object[]{proto}, this, changeQuickRedirect, false, 96056, new Class[]{GetGameGodlikesProto.class}, void.class).isSupported) {
                    liveData.removeObserver(this);
                    List<AppUserInfos> appUserInfos = proto.getAppUserInfos();
                    if (appUserInfos == null) {
                        appUserInfos = new ArrayList<>();
                    }
                    exposed.postValue(appUserInfos);
                }
            }
        });
        return exposed;
    }

    private LiveData<GLResult<InfluenceEntity>> getMyInfluenceInfoProto() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95375, new Class[0], LiveData.class);
        if (result.isSupported) {
            return (LiveData) result.result;
        }
        MutableLiveData<GLResult<InfluenceEntity>> exposed = new MutableLiveData<>();
        LiveData<GetExpHomeInfoV2Proto> liveData = protoExecutor.execute(new GetExpHomeInfoV2Proto());
        liveData.observeForever(new Observer<GetExpHomeInfoV2Proto>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onChanged(GetExpHomeInfoV2Proto proto) {
                if (!PatchProxy.proxy(new Object[]{proto}, this, changeQuickRedirect, false, 95800, new Class[]{GetExpHomeInfoV2Proto.class}, void.class).isSupported) {
                    liveData.removeObserver(this);
                    exposed.postValue(new GLResult<>(proto.getResult(), proto.getInfluenceEntity()));
                }
            }
        });
        return exposed;
    }

    private LiveData<UserInfo> getUserDetailProto(String userId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{userId}, this, changeQuickRedirect, false, 95336, new Class[]{String.class}, LiveData.class);
        if (result.isSupported) {
            return (LiveData) result.result;
        }
        return getUserDetailProto(userId, null);
    }

    private LiveData<UserInfo> getUserDetailProto(String userId, LocationPoint point) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{userId, point}, this, changeQuickRedirect, false, 95337, new Class[]{String.class, LocationPoint.class}, LiveData.class);
        if (result.isSupported) {
            return (LiveData) result.result;
        }
        return Transformations.map(getUserDetailsProtoReal(userId, point), new Function<UserInfo, UserInfo>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public UserInfo apply(UserInfo input) {
                return input;
            }
        });
    }

    private LiveData<UserInfo> getUserInfoByNickProto(String nick) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{nick}, this, changeQuickRedirect, false, 95340, new Class[]{String.class}, LiveData.class);
        if (result.isSupported) {
            return (LiveData) result.result;
        }
        MutableLiveData<UserInfo> exposed = new MutableLiveData<>();
        LiveData<GetUserInfoByNickProto> liveData = protoExecutor.execute(new GetUserInfoByNickProto(nick), new GLProtoExecutor.Callback<GetUserInfoByNickProto>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onPostExecute(GetUserInfoByNickProto proto) {
                if (!PatchProxy.proxy(new Object[]{proto}, this, changeQuickRedirect, false, 96063, new Class[]{GetUserInfoByNickProto.class}, void.class).isSupported && proto.getResult().isSuccess()) {
                    UInfoRepoImp.this.updateUserInfo(proto.getUserInfo());
                }
            }
        });
        liveData.observeForever(new Observer<GetUserInfoByNickProto>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onChanged(@Nullable GetUserInfoByNickProto proto) {
                if (!PatchProxy.proxy(new Object[]{proto}, this, changeQuickRedirect, false, 96067, new Class[]{GetUserInfoByNickProto.class}, void.class).isSupported) {
                    liveData.removeObserver(this);
                    if (proto.getResult().isSuccess() && !(proto.getUserInfo() == null || proto.getUserInfo().getUinfo() == null)) {
                        UserInfoCache.getInstance().addOrUpdateUsers(proto.getUserInfo().getUinfo(), false);
                        UserInfoCache.getInstance().addUserCache(proto.getUserInfo());
                    }
                    if (proto.getResult().isSuccess()) {
                        exposed.postValue(proto.getUserInfo());
                    } else {
                        exposed.postValue(null);
                    }
                }
            }
        });
        return exposed;
    }

    @SuppressLint({"CheckResult"})
    private LiveData<List<? extends UserInfo>> getUserInfosWithEmpty(List<String> ursList) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ursList}, this, changeQuickRedirect, false, 95579, new Class[]{List.class}, LiveData.class);
        if (result.isSupported) {
            return (LiveData) result.result;
        }
        final MutableLiveData<List<? extends UserInfo>> liveData = new MutableLiveData<>();
        if (CollectionUtil.isEmpty(ursList)) {
            liveData.postValue(null);
        } else {
            Sdks.getServiceUserSdk().queryUserInfoList(ursList).q(Rx2Schedulers.observableIoToMain())
                    .C0(list -> onUserInfosWithEmptyLoaded(liveData, list),
                    throwable -> onUserInfosWithEmptyFailed(liveData, throwable));
        }
        return liveData;
    }

    private void inactiveCurrentActiveRole() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95393, new Class[0], void.class).isSupported) {
            this.database.execSQL(Util.d(""));
        }
    }

    private boolean isAdActivity(AdData ad) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ad}, this, changeQuickRedirect, false, 95349, new Class[]{AdData.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        long nowMillis = System.currentTimeMillis();
        if (ad.getStartTime() > nowMillis || ad.getEndTime() < nowMillis) {
            return false;
        }
        return true;
    }

    private static GLResult toActLuckDrawResult(ActLuckDrawProto proto) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{proto}, null, changeQuickRedirect, true, 95682, new Class[]{ActLuckDrawProto.class}, GLResult.class);
        if (result.isSupported) {
            return (GLResult) result.result;
        }
        return new GLResult(proto.getResult(), proto.getWinDrawInfo());
    }

    private ObservableSource bindGameRoleSilently(LoginSilenceRoleEntity entity) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 95762, new Class[]{LoginSilenceRoleEntity.class}, ObservableSource.class);
        if (result.isSupported) {
            return (ObservableSource) result.result;
        }
        return this.protoExecutor.rxExecute(new BindGameRoleSilentlyProto(entity));
    }

    private static GLResult toQrcodeConfirmLoginResult(UrsQrcodeConfirmLoginProto proto) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{proto}, null, changeQuickRedirect, true, 95666, new Class[]{UrsQrcodeConfirmLoginProto.class}, GLResult.class);
        if (result.isSupported) {
            return (GLResult) result.result;
        }
        return new GLResult(proto.getResult());
    }

    private void deleteCCLiveNotify(CCLiveStatuesEntity entity) {
        if (!PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 95715, new Class[]{CCLiveStatuesEntity.class}, void.class).isSupported) {
            this.database.ccLiveNotifyDao().delete(entity);
        }
    }

    private void deleteCCLiveNotifyListByTeamId(String teamId) {
        if (PatchProxy.proxy(new Object[]{teamId}, this, changeQuickRedirect, false, 95714, new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        try {
            ListUtils.foreach(this.database.ccLiveNotifyDao().queryByTeamId(teamId), entity -> deleteCCLiveNotify(entity));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static GLResult toContinueSignInResult(DoContinueSignInProto proto) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{proto}, null, changeQuickRedirect, true, 95673, new Class[]{DoContinueSignInProto.class}, GLResult.class);
        if (result.isSupported) {
            return (GLResult) result.result;
        }
        return new GLResult(proto.getResult(), proto.getSignInWinPrizeResult());
    }

    private static GLResult toContinueSignInV2Result(DoContinueSignInV2Proto proto) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{proto}, null, changeQuickRedirect, true, 95672, new Class[]{DoContinueSignInV2Proto.class}, GLResult.class);
        if (result.isSupported) {
            return (GLResult) result.result;
        }
        return new GLResult(proto.getResult(), proto.getSignInResult());
    }

    private static GLResult toMilestoneNodeResult(DoMilestoneNodeProto proto) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{proto}, null, changeQuickRedirect, true, 95678, new Class[]{DoMilestoneNodeProto.class}, GLResult.class);
        if (result.isSupported) {
            return (GLResult) result.result;
        }
        return new GLResult(proto.getResult(), proto.getDoMilestoneNodeResult());
    }

    private static GLResult toSocialRelationBatchResult(SocialRelationBatchProto proto) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{proto}, null, changeQuickRedirect, true, 95713, new Class[]{SocialRelationBatchProto.class}, GLResult.class);
        if (result.isSupported) {
            return (GLResult) result.result;
        }
        return new GLResult(proto.getResult(), proto.recommendUserList);
    }

    private static GLResult toSocialRelationPageResult(SocialRelationPageProto proto) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{proto}, null, changeQuickRedirect, true, 95712, new Class[]{SocialRelationPageProto.class}, GLResult.class);
        if (result.isSupported) {
            return (GLResult) result.result;
        }
        return new GLResult(proto.getResult(), proto.getRecommendUserList());
    }

    private static GLResult toSocialRelationPageResultV2(SocialRelationPageProto proto) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{proto}, null, changeQuickRedirect, true, 95711, new Class[]{SocialRelationPageProto.class}, GLResult.class);
        if (result.isSupported) {
            return (GLResult) result.result;
        }
        return new GLResult(proto.getResult(), proto.getRecommendUserList());
    }

    private static GLResult toActDrawInfoResult(GetActDrawInfoProto proto) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{proto}, null, changeQuickRedirect, true, 95684, new Class[]{GetActDrawInfoProto.class}, GLResult.class);
        if (result.isSupported) {
            return (GLResult) result.result;
        }
        return new GLResult(proto.getResult(), proto.getActDrawInfo());
    }

}
