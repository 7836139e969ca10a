package com.netease.gl.servicefeed.user.repo;


import com.netease.gl.serviceuser.repo.UInfoRepo;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import androidx.lifecycle.MutableLiveData;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.service.base.proto.StrategyIntersectionProto;
import com.netease.gl.service.base.repo.imp.UserRepoImp;
import com.netease.gl.service.base.util.GlSharePreferencesUtil;
import com.netease.gl.serviceaccount.db.entity.AuthEntity;
import com.netease.gl.service.sdk.base.NeteaseJ2CProtect;
import com.netease.gl.servicefeed.feed.proto.GetActDrinkInfoProto;
import com.netease.gl.servicefeed.feed.proto.GetActFlatbreadInfoProto;
import com.netease.gl.servicefeed.feed.proto.GetActMultiDrawInfoProto;
import com.netease.gl.servicefeed.feed.proto.GetActSleepInfoProto;
import com.netease.gl.servicefeed.feed.proto.GetBnGameListProto;
import com.netease.gl.servicefeed.feed.proto.GetContinueSignInInfoProto;
import com.netease.gl.servicefeed.feed.proto.GetContinueSignInInfoProtoV2;
import com.netease.gl.servicefeed.feed.proto.GetFlatbreadBalanceDetailProto;
import com.netease.gl.servicefeed.feed.proto.GetMobileEmailMsgEntryProto;
import com.netease.gl.servicefeed.feed.proto.GetModulePrizeListDimenRole;
import com.netease.gl.servicefeed.feed.proto.GetModulePrizeListDimenUser;
import com.netease.gl.servicefeed.feed.proto.act.GetMilestoneInfoProto;
import com.netease.gl.servicefeed.user.bean.GameConfigEntity;
import com.netease.gl.servicefeed.user.cache.LoginRoleListCache;
import com.netease.gl.servicefeed.user.db.entity.AdminSyncFeedEntity;
import com.netease.gl.servicefeed.user.db.entity.DoNotDisturbEntity;
import com.netease.gl.servicefeed.user.event.MuteInitResultEvent;
import com.netease.gl.servicefeed.user.proto.CheckCommandProto;
import com.netease.gl.servicefeed.user.proto.CircleMedalUserInfoProto;
import com.netease.gl.servicefeed.user.proto.GetAllMuteProto;
import com.netease.gl.servicefeed.user.proto.GetBindRolePwdProto;
import com.netease.gl.servicefeed.user.proto.GetBindingListByAccountProto;
import com.netease.gl.servicefeed.user.proto.GetGameConfProto;
import com.netease.gl.servicefeed.user.proto.GetGmSdkTokenProto;
import com.netease.gl.servicefeed.user.proto.GetLoginRoleListProto;
import com.netease.gl.servicefeed.user.proto.GetMedalDetailProto;
import com.netease.gl.servicefeed.user.proto.GetMedalRecordProto;
import com.netease.gl.servicefeed.user.proto.GetMyHonorProto;
import com.netease.gl.servicefeed.user.proto.GetNotifyConfCCLiveProto;
import com.netease.gl.servicefeed.user.proto.GetSquareFollowStateProto;
import com.netease.gl.servicefeed.user.proto.gamemap.GetMaxLoginDaysProto;
import com.netease.gl.servicefeed.user.proto.model.HonorMedalRecord;
import com.netease.gl.servicefeed.user.proto.model.MuteEntity;
import com.netease.gl.serviceim.net.FriendBehaviorProto;
import com.netease.gl.serviceim.net.GameFriendInfoListProto;
import com.netease.gl.servicenet.proto.result.GLProtoResult;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.List;

@NeteaseJ2CProtect
public class UInfoRepoImp extends UserRepoImp implements UInfoRepo {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static List lambdaGetAllMute(GetAllMuteProto proto) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{proto}, null, changeQuickRedirect, true, 95737,
                new Class[]{GetAllMuteProto.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        return proto != null && CollectionUtil.isNoEmpty(proto.getMuteList())
                ? proto.getMuteList() : new ArrayList<MuteEntity>();
    }

    private static HonorMedalRecord lambdaGetHonorMedalRecordRx(GetMedalRecordProto proto) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{proto}, null, changeQuickRedirect, true, 95724,
                new Class[]{GetMedalRecordProto.class}, HonorMedalRecord.class);
        if (result.isSupported) {
            return (HonorMedalRecord) result.result;
        }
        if (proto == null) {
            throw new IllegalStateException();
        }
        if (proto.getMedalRecord() == null) {
            throw new IllegalStateException();
        }
        return proto.getMedalRecord();
    }

    private static List lambdaGetHyHonorSquareMedals(GetMyHonorProto proto) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{proto}, null, changeQuickRedirect, true, 95723,
                new Class[]{GetMyHonorProto.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        return proto != null && proto.getMyHonorSquareMedals() != null
                ? proto.getMyHonorSquareMedals() : new ArrayList<>();
    }

    private static List lambdaGetHonorListRx(GetMedalDetailProto proto) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{proto}, null, changeQuickRedirect, true, 95722,
                new Class[]{GetMedalDetailProto.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        if (proto == null) {
            throw new IllegalStateException();
        }
        if (proto.getHonorList() == null) {
            throw new IllegalStateException();
        }
        return proto.getHonorList();
    }

    private static GLResult lambdaGetLoginRoleListRxByAppKey(GetLoginRoleListProto proto) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{proto}, null, changeQuickRedirect, true, 95726,
                new Class[]{GetLoginRoleListProto.class}, GLResult.class);
        if (result.isSupported) {
            return (GLResult) result.result;
        }
        return new GLResult<>(proto.getResult(), proto.getRoleList());
    }

    private static GLResult lambdaGetLoginRoleListRx(AuthEntity currentUser, String filter, boolean crossDimensionMigration,
                                                     GetLoginRoleListProto proto) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(
                new Object[]{currentUser, filter, new Byte(crossDimensionMigration ? (byte) 1 : (byte) 0), proto},
                null, changeQuickRedirect, true, 95727,
                new Class[]{AuthEntity.class, String.class, boolean.class, GetLoginRoleListProto.class}, GLResult.class);
        if (result.isSupported) {
            return (GLResult) result.result;
        }
        if (proto.getResult().isSuccess() && currentUser != null) {
            LoginRoleListCache.INSTANCE.addLoginRoleList(currentUser.getUid(), proto.getRoleList());
        }

        LoginRoleListCache.INSTANCE.setQueryState(filter, false);

        return new GLResult<>(proto.getResult(), LoginRoleListCache.INSTANCE.getLoginRoleList(filter, crossDimensionMigration, false));
    }

    private static GLResult lambdaGetActMultiDrawInfo(GetActMultiDrawInfoProto proto) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{proto}, null, changeQuickRedirect, true, 95683,
                new Class[]{GetActMultiDrawInfoProto.class}, GLResult.class);
        if (result.isSupported) {
            return (GLResult) result.result;
        }
        return new GLResult<>(proto.getResult(), proto.getActDrawInfoList());
    }

    private static GLResult lambdaGetActSleepInfo(GetActSleepInfoProto proto) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{proto}, null, changeQuickRedirect, true, 95687,
                new Class[]{GetActSleepInfoProto.class}, GLResult.class);
        if (result.isSupported) {
            return (GLResult) result.result;
        }
        return new GLResult<>(proto.getResult(), proto.getActSleepInfoResult());
    }

    private static GLResult lambdaGetActDrinkInfo(GetActDrinkInfoProto proto) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{proto}, null, changeQuickRedirect, true, 95688,
                new Class[]{GetActDrinkInfoProto.class}, GLResult.class);
        if (result.isSupported) {
            return (GLResult) result.result;
        }
        return new GLResult<>(proto.getResult(), proto.getActDrinkInfoResult());
    }

    private static GLResult lambdaGetActFlatbreadInfo(GetActFlatbreadInfoProto proto) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{proto}, null, changeQuickRedirect, true, 95686,
                new Class[]{GetActFlatbreadInfoProto.class}, GLResult.class);
        if (result.isSupported) {
            return (GLResult) result.result;
        }
        return new GLResult<>(proto.getResult(), proto.getActFlatbreadInfoResult());
    }

    private static GLResult lambdaGetFlatbreadBalanceDetail(GetFlatbreadBalanceDetailProto proto) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{proto}, null, changeQuickRedirect, true, 95685,
                new Class[]{GetFlatbreadBalanceDetailProto.class}, GLResult.class);
        if (result.isSupported) {
            return (GLResult) result.result;
        }
        return new GLResult<>(proto.getResult(), proto.getBalanceDetail());
    }

    private static GLResult lambdaGetMobileEmailEntryUnRead(GetMobileEmailMsgEntryProto proto) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{proto}, null, changeQuickRedirect, true, 95669,
                new Class[]{GetMobileEmailMsgEntryProto.class}, GLResult.class);
        if (result.isSupported) {
            return (GLResult) result.result;
        }
        return new GLResult<>(proto.getResult(), proto.getUnReadCount());
    }

    private static GLResult lambdaGetMilestoneInfo(GetMilestoneInfoProto proto) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{proto}, null, changeQuickRedirect, true, 95679,
                new Class[]{GetMilestoneInfoProto.class}, GLResult.class);
        if (result.isSupported) {
            return (GLResult) result.result;
        }
        return new GLResult<>(proto.getResult(), proto.getActInfo());
    }

    private static GLResult lambdaGetModulePrizeListDimenUser(GetModulePrizeListDimenUser proto) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{proto}, null, changeQuickRedirect, true, 95677,
                new Class[]{GetModulePrizeListDimenUser.class}, GLResult.class);
        if (result.isSupported) {
            return (GLResult) result.result;
        }
        return new GLResult<>(proto.getResult(), proto.getPrizeList());
    }

    private static GLResult lambdaGetModulePrizeListDimenRole(GetModulePrizeListDimenRole proto) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{proto}, null, changeQuickRedirect, true, 95676,
                new Class[]{GetModulePrizeListDimenRole.class}, GLResult.class);
        if (result.isSupported) {
            return (GLResult) result.result;
        }
        return new GLResult<>(proto.getResult(), proto.getPrizeList());
    }

    private static GLResult lambdaGetFriendBehaviorData(FriendBehaviorProto proto) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{proto}, null, changeQuickRedirect, true, 95664,
                new Class[]{FriendBehaviorProto.class}, GLResult.class);
        if (result.isSupported) {
            return (GLResult) result.result;
        }
        return new GLResult<>(proto.getResult(), proto.getFriendBehaviorData());
    }

    private GLResult lambdaGetBdResult(StrategyIntersectionProto proto) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{proto}, this, changeQuickRedirect, false, 95705,
                new Class[]{StrategyIntersectionProto.class}, GLResult.class);
        if (result.isSupported) {
            return (GLResult) result.result;
        }
        if (!proto.getResult().isSuccess()) {
            return new GLResult<>(GLProtoResult.UNKNOWN);
        }

        addBdCache(proto.getIdIsExists());

        return new GLResult<>(GLProtoResult.SUCCESS, proto.getIdIsExists());
    }

    private static String lambdaGetGmSdkToken(GetGmSdkTokenProto proto) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{proto}, null, changeQuickRedirect, true, 95693,
                new Class[]{GetGmSdkTokenProto.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return proto.getResult().isSuccess() ? proto.getGmSdkToken() : "";
    }

    private static void lambdaGetCheckCommandProtoError(MutableLiveData data, Throwable throwable) throws Exception {
        if (PatchProxy.proxy(new Object[]{data, throwable}, null, changeQuickRedirect, true, 95708,
                new Class[]{MutableLiveData.class, Throwable.class}, void.class).isSupported) {
            return;
        }
        data.postValue(null);
    }

    private void lambdaGetMuteListFromDB(MutableLiveData data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 95730,
                new Class[]{MutableLiveData.class}, void.class).isSupported) {
            return;
        }
        try {
            List<DoNotDisturbEntity> entities = database.doNotDisturbDao().queryAll();
            data.postValue(entities);
        } catch (Exception e) {
            Log.e(Util.d(""), Util.d(""), e);
            data.postValue(null);
        }
    }

    private void lambdaGetMuteListFromNet(MutableLiveData data, GetAllMuteProto proto) throws Exception {
        if (PatchProxy.proxy(new Object[]{data, proto}, this, changeQuickRedirect, false, 95736,
                new Class[]{MutableLiveData.class, GetAllMuteProto.class}, void.class).isSupported) {
            return;
        }
        List<MuteEntity> mutes = null;
        List<DoNotDisturbEntity> entities = null;
        List<AdminSyncFeedEntity> adminSyncEntities = null;
        if (proto.getResult().isSuccess()) {
            mutes = proto.getMuteList();
            entities = new ArrayList<>();
            adminSyncEntities = new ArrayList<>();
            final DoNotDisturbEntity doNotDisturbEntity
                    = database.doNotDisturbDao().query(Util.d(""));
            database.doNotDisturbDao().deleteAll();
            final List<String> muteChessRoomIdList = new ArrayList<>();
            if (mutes != null && mutes.size() > 0) {
                for (MuteEntity muteEntity : mutes) {
                    if (muteEntity != null && (muteEntity.isMuted() || muteEntity.isTeamAssistant())) {
                        entities.add(new DoNotDisturbEntity(muteEntity.getTargetId(), muteEntity.updateTime, muteEntity.userProfileType));
                        muteChessRoomIdList.add(muteEntity.getTargetId());
                    } else if (muteEntity != null && muteEntity.isAdminSyncFeed()) {
                        adminSyncEntities.add(new AdminSyncFeedEntity(muteEntity.getTargetId(), muteEntity.updateTime, muteEntity.value));
                    }
                }

                database.doNotDisturbDao().insertAll(entities);
                database.adminSyncFeedDao().insertAll(adminSyncEntities);
                EventbusUtil.post(new MuteInitResultEvent(muteChessRoomIdList));
            }

            // the entity stored under this key survives the reset of the table
            if (doNotDisturbEntity != null) {
                database.doNotDisturbDao().insert(doNotDisturbEntity);
            }
        }
        data.postValue(Pair.create(entities, adminSyncEntities));
    }

    private void lambdaGetCCLiveNotifyListFromDB(MutableLiveData data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 95716,
                new Class[]{MutableLiveData.class}, void.class).isSupported) {
            return;
        }
        try {
            List<GlccLiveNotifyEntity> entities = database.ccLiveNotifyDao().queryAll();
            data.postValue(entities);
        } catch (Exception e) {
            data.postValue(null);
        }
    }

    private static CheckCommandProto lambdaGetCheckCommandProto(CheckCommandProto checkCommandProto) throws Exception {
        return checkCommandProto;
    }

    private static void lambdaGetCheckCommandProtoPost(MutableLiveData data, CheckCommandProto checkCommandProto) throws Exception {
        if (PatchProxy.proxy(new Object[]{data, checkCommandProto}, null, changeQuickRedirect, true, 95709,
                new Class[]{MutableLiveData.class, CheckCommandProto.class}, void.class).isSupported) {
            return;
        }
        data.postValue(checkCommandProto);
    }

    private static GLResult lambdaGetCircleMedalInfo(CircleMedalUserInfoProto proto) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{proto}, null, changeQuickRedirect, true, 95718,
                new Class[]{CircleMedalUserInfoProto.class}, GLResult.class);
        if (result.isSupported) {
            return (GLResult) result.result;
        }
        return new GLResult<>(proto.getResult(), proto);
    }

    private static GLResult lambdaGetFollowState(GetSquareFollowStateProto proto) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{proto}, null, changeQuickRedirect, true, 95717,
                new Class[]{GetSquareFollowStateProto.class}, GLResult.class);
        if (result.isSupported) {
            return (GLResult) result.result;
        }
        return new GLResult<>(proto.getResult(), proto);
    }

    private static void lambdaGetLiveNotifyConfPost(MutableLiveData data, GetNotifyConfCCLiveProto proto) throws Exception {
        if (PatchProxy.proxy(new Object[]{data, proto}, null, changeQuickRedirect, true, 95732,
                new Class[]{MutableLiveData.class, GetNotifyConfCCLiveProto.class}, void.class).isSupported) {
            return;
        }
        data.postValue(proto);
    }

    private static void lambdaGetLiveNotifyConfError(MutableLiveData data, Throwable e) throws Exception {
        if (PatchProxy.proxy(new Object[]{data, e}, null, changeQuickRedirect, true, 95731,
                new Class[]{MutableLiveData.class, Throwable.class}, void.class).isSupported) {
            return;
        }
        data.postValue(null);
    }

    private static GLResult lambdaGetGameFriendInfo(GameFriendInfoListProto proto) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{proto}, null, changeQuickRedirect, true, 95668,
                new Class[]{GameFriendInfoListProto.class}, GLResult.class);
        if (result.isSupported) {
            return (GLResult) result.result;
        }
        return new GLResult<>(proto.getResult(), proto.getGameFriendInfo());
    }

    private static GLResult lambdaGetBindRolePwd(GetBindRolePwdProto proto) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{proto}, null, changeQuickRedirect, true, 95701,
                new Class[]{GetBindRolePwdProto.class}, GLResult.class);
        if (result.isSupported) {
            return (GLResult) result.result;
        }
        return new GLResult<>(proto.getResult(), proto.getBindRolePwdEntity());
    }

    private static GLResult lambdaGetBnGameList(GetBnGameListProto proto) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{proto}, null, changeQuickRedirect, true, 95671,
                new Class[]{GetBnGameListProto.class}, GLResult.class);
        if (result.isSupported) {
            return (GLResult) result.result;
        }
        return new GLResult<>(proto.getResult(), proto.getBnGameList());
    }

    private static GLResult lambdaGetContinueSignInInfo(GetContinueSignInInfoProto proto) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{proto}, null, changeQuickRedirect, true, 95675,
                new Class[]{GetContinueSignInInfoProto.class}, GLResult.class);
        if (result.isSupported) {
            return (GLResult) result.result;
        }
        return new GLResult<>(proto.getResult(), proto.getInfo());
    }

    private static GLResult lambdaGetContinueSignInInfoV2(GetContinueSignInInfoProtoV2 proto) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{proto}, null, changeQuickRedirect, true, 95674,
                new Class[]{GetContinueSignInInfoProtoV2.class}, GLResult.class);
        if (result.isSupported) {
            return (GLResult) result.result;
        }
        return new GLResult<>(proto.getResult(), proto.getInfo());
    }

    private static GLResult lambdaGetBindingListByMyAccount(GetBindingListByAccountProto proto) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{proto}, null, changeQuickRedirect, true, 95765,
                new Class[]{GetBindingListByAccountProto.class}, GLResult.class);
        if (result.isSupported) {
            return (GLResult) result.result;
        }
        return new GLResult<>(proto.getResult(), proto.getRoleEntities());
    }

    private static Integer lambdaGetMaxLoginDays(GetMaxLoginDaysProto proto) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{proto}, null, changeQuickRedirect, true, 95769,
                new Class[]{GetMaxLoginDaysProto.class}, Integer.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return Integer.valueOf(proto.getMaxDays());
    }

    private GameConfigEntity lambdaGetGameConf(String role, GetGameConfProto proto) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{role, proto}, this, changeQuickRedirect, false, 95748,
                new Class[]{String.class, GetGameConfProto.class}, GameConfigEntity.class);
        if (result.isSupported) {
            return (GameConfigEntity) result.result;
        }
        if (!proto.getResult().isSuccess()) throw new IllegalStateException(Util.d(""));

        final GameConfigEntity configEntity = proto.getGameConfigEntity();
        if (TextUtils.equals(role, Util.d("")) && configEntity != null) {
            GlSharePreferencesUtil.putBoolean(context, Util.d(""), TextUtils.equals(configEntity.getOption(), Util.d("")));
        }

        return proto.getGameConfigEntity();
    }

}
