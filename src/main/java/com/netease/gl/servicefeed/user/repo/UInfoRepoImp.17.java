package com.netease.gl.servicefeed.user.repo;


import com.netease.gl.serviceuser.repo.UInfoRepo;
import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Pair;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.util.AppUtils;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.LiveDatas;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.repo.imp.UserRepoImp;
import com.netease.gl.serviceaccount.db.entity.AuthEntity;
import com.netease.gl.service.sdk.base.NeteaseJ2CProtect;
import com.netease.gl.servicefeed.component.Sdks;
import com.netease.gl.servicefeed.feed.bean.u5map.U5CreatorCardEntity;
import com.netease.gl.servicefeed.feed.bean.u5map.U5MapEntity;
import com.netease.gl.servicefeed.feed.bean.u5map.U5NotifySetting;
import com.netease.gl.servicefeed.feed.model.U5RoleData;
import com.netease.gl.servicefeed.feed.proto.GetRoleListByAccountsProto;
import com.netease.gl.servicefeed.feed.proto.u5map.U5GameRoleDataProto;
import com.netease.gl.servicefeed.feed.proto.u5map.U5MapListByUserProto;
import com.netease.gl.servicefeed.feed.proto.u5map.U5MapMyListProto;
import com.netease.gl.servicefeed.feed.proto.u5map.U5NotifyGetProto;
import com.netease.gl.servicefeed.user.db.entity.NewUnlockMedalEntity;
import com.netease.gl.servicefeed.user.db.entity.SettingEntity;
import com.netease.gl.servicefeed.user.db.entity.sns.LocationPoint;
import com.netease.gl.servicefeed.user.proto.GetCreatorCardByRoleProto;
import com.netease.gl.servicefeed.user.proto.GetRecommendProto;
import com.netease.gl.servicefeed.user.proto.GetSecrecyItemListByUidListProto;
import com.netease.gl.servicefeed.user.proto.GetSecrecyListProto;
import com.netease.gl.servicefeed.user.proto.GetSecrecyProto;
import com.netease.gl.servicefeed.user.proto.GetTemplateIconProto;
import com.netease.gl.servicefeed.user.proto.GetThirdPartyBindRoleCodeProto;
import com.netease.gl.servicefeed.user.proto.GetUsedNameProto;
import com.netease.gl.servicefeed.user.proto.U5CreatorCardProto;
import com.netease.gl.servicefeed.user.proto.UserCharacterProto;
import com.netease.gl.servicefeed.user.proto.model.GetSecrecyItemListResult;
import com.netease.gl.servicefeed.user.proto.model.SecrecyItemEntity;
import com.netease.gl.servicefeed.user.proto.model.TemplateUserIconResult;
import com.netease.gl.serviceuser.proto.model.UserInfo;
import com.netease.gl.servicefeed.user.proto.model.UserInfoPojoProto;
import com.netease.gl.servicefeed.user.proto.urs.GetShareTokenProto;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.xcrash.Util;

import com.netease.gl.glbase.util.rxjava.RxSchedulers;
import java.util.List;

import vb.ProtoObservables;
import io.reactivex.Observable;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

// Repository for user details, settings, secrecy options, roles and U5 map data.
@NeteaseJ2CProtect
public class UInfoRepoImp extends UserRepoImp implements UInfoRepo {

    /**
     * Both chains hold the same two functions in opposite order; getUserDetail picks one by
     * fromNet.
     */
    LiveDatas.Chain<String, UserInfo> getUserDetailProtoQueryChain = LiveDatas.chain(getUserDetailProtoFunction, queryUserInfoFunction);
    LiveDatas.Chain<String, UserInfo> getUserDetailQueryProtoChain = LiveDatas.chain(queryUserInfoFunction, getUserDetailProtoFunction);
    /**
     * Keyed by the uid and location together, so the same uid with a different point is a
     * different key.
     */
    LiveDatas.Chain<Pair<String, LocationPoint>, UserInfo> getUserDetailWithLocationProtoQueryChain = LiveDatas.chain(getUserDetailWithLocationProtoFunction, queryUserInfoWithLocationFunction);

    @Override
    public final boolean getRoleEver() {
        return getMyUserInfoTracker().getRoleEver();
    }

    @Override
    public GetRoleListByAccountsProto getRoleListByAccountsSync(String importAccounType, List<AuthEntity> authEntitiesList) {
        return protoExecutor.executeSynchronous(new GetRoleListByAccountsProto(importAccounType, authEntitiesList));
    }

    @Override
    public final List<RoleEntity> getRoleListSync(String appId, String imei) {
        return queryRolesSync(appId, imei);
    }

    @Override
    public LiveData<List<GetUsedNameProto.UsedName>> getUsedName() {
        MutableLiveData<List<GetUsedNameProto.UsedName>> exposed = new MutableLiveData<>();
        LiveData<GetUsedNameProto> liveData = protoExecutor.execute(new GetUsedNameProto());
        // observeForever has no lifecycle, so the observer removes itself after the first value;
        // only that first response reaches exposed.
        liveData.observeForever(new Observer<GetUsedNameProto>() {
            @Override
            public void onChanged(@Nullable GetUsedNameProto getUsedNameProto) {
                // postValue lets the callback publish from any thread.
                exposed.postValue(getUsedNameProto.getNameList());
                liveData.removeObserver(this);
            }
        });
        return exposed;
    }

    @Override
    public final Observable<Boolean> getUserCharacter() {
        // Both subscription and delivery use the background scheduler, so subscribers that touch
        // views must switch threads themselves.
        return protoExecutor.rxExecute(new UserCharacterProto()).map(UserCharacterProto::getSwitchDiscover)
                .observeOn(RxSchedulers.background()).subscribeOn(RxSchedulers.background());
    }

    @Override
    public LiveData<List<UserInfoPojoProto>> getRoleRecommend(String token) {
        MutableLiveData<List<UserInfoPojoProto>> exposed = new MutableLiveData<>();
        LiveData<GetRecommendProto> liveData = protoExecutor.execute(new GetRecommendProto(token));
        liveData.observeForever(new Observer<GetRecommendProto>() {
            @Override
            public void onChanged(@Nullable GetRecommendProto getRecommendProto) {
                // One-shot: the observer is removed before posting, so a later emission is never
                // forwarded.
                liveData.removeObserver(this);
                exposed.postValue(getRecommendProto.getUserInfos());
            }
        });
        return exposed;
    }


    @Override
    public LiveData<GetThirdPartyBindRoleCodeProto> getThirdPartyBinCode(String token) {
        MutableLiveData<GetThirdPartyBindRoleCodeProto> exposed = new MutableLiveData<>();
        LiveData<GetThirdPartyBindRoleCodeProto> liveData = protoExecutor.execute(new GetThirdPartyBindRoleCodeProto(token));
        liveData.observeForever(new Observer<GetThirdPartyBindRoleCodeProto>() {
            @Override
            public void onChanged(@Nullable GetThirdPartyBindRoleCodeProto getThirdPartyBindRoleCodeProto) {
                exposed.postValue(getThirdPartyBindRoleCodeProto);
                liveData.removeObserver(this);
            }
        });
        return liveData;
    }

    @Override
    public final LiveData<UserInfo> getUserDetail(String uid, boolean fromNet) {
        // fromNet selects the chain that starts with the proto request; otherwise the chain that
        // starts with the local query.
        return fromNet ? getUserDetailProtoQueryChain.getLiveData(uid) : getUserDetailQueryProtoChain.getLiveData(uid);
    }

    @Override
    public final LiveData<UserInfo> getUserDetailWithLocation(String uid, LocationPoint point) {
        return getUserDetailWithLocationProtoQueryChain.getLiveData(new Pair<>(uid, point));
    }

    @Override
    public final LiveData<List<RoleEntity>> getUnBindRoles(String imei) {
        return queryRoles(imei, -1);
    }

    @Override
    @WorkerThread
    public List<NewUnlockMedalEntity> getUnlockMedalBySquareId(String squareId) {
        // The DAO query runs on the calling thread, so callers must be off the main thread.
        return database.newUnlockMedalDao().querySquareId(squareId);
    }

    @Override
    public final String getSettingSync(String key) {
        SettingEntity settingEntity = database.settingsDao().load(key);
        // Null when no row exists for the key.
        return settingEntity == null ? null : settingEntity.getValue();
    }

    @Override
    public final LiveData<String> getSetting(String key) {
        MutableLiveData<String> setting = new MutableLiveData<>();
        // The read runs on the disk executor, so the returned LiveData has no value until
        // postValue lands.
        executors.diskIO().execute(new Runnable() {
            @Override
            public void run() {
                setting.postValue(getSettingSync(key));
            }
        });
        return setting;
    }


    @Override
    public final Observable<String> getSettingOrEmptyRx(String key) {
        // The database read happens here on the calling thread, before anyone subscribes; the
        // scheduler switch only affects delivery. A missing setting becomes an empty string, so
        // subscribers never see null.
        String v = getSettingSync(key);
        return Observable.just(v == null ? "" : v).compose(Rx2Schedulers.<String>observableIoToMain());
    }

    @Override
    public ProtoObservables<GetShareTokenProto> getShareTokenProto(String shareId) {
        // Device details are read fresh on every call, on the calling thread.
        String uuid = Sdks.getServiceAccountSdk().devices().getUUID(context);
        String resolution = Sdks.getServiceAccountSdk().devices().getResolution(context);
        return protoExecutor.rx2Execute(new GetShareTokenProto(Sdks.getServiceAccountSdk().URS().getAppId(),
                Sdks.getServiceAccountSdk().devices().getDeviceType(),
                Sdks.getServiceAccountSdk().devices().getMacAddr(AppProfile.getContext()),
                AppUtils.getAppVersionName(AppProfile.getContext()), resolution, shareId, uuid));
    }

    @Override
    public Observable<Boolean> getSecrecyOption(String scope) {
        return protoExecutor.rxExecute(new GetSecrecyProto(scope)).map(getSecrecyProto -> toSecrecyOption(getSecrecyProto));
    }

    @SuppressLint("CheckResult")
    @Override
    public LiveData<List<SecrecyItemEntity>> getSecrecyOptionList() {
        MutableLiveData<List<SecrecyItemEntity>> liveData = new MutableLiveData<>();
        // The Disposable is discarded, which is why CheckResult is suppressed. The mapping comes
        // after the scheduler switch, so it runs on the thread the composed stream delivers on.
        // Errors are handed to onSecrecyOptionListError together with the LiveData.
        protoExecutor.rxExecute(new GetSecrecyListProto())
                .compose(Rx2Schedulers.<GetSecrecyListProto>observableIoToMain())
                .map(getSecrecyListProto -> toSecrecyOptionList(getSecrecyListProto))
                .subscribe(liveData::postValue, throwable -> onSecrecyOptionListError(liveData, throwable));
        return liveData;
    }

    @SuppressLint("CheckResult")
    @Override
    public SecrecyItemEntity getSecrecyOptionListSync(String updateKey) {
        // Blocking request; do not call it from the main thread.
        GetSecrecyListProto getSecrecyListProto = protoExecutor.executeSynchronous(new GetSecrecyListProto());
        // A null response or an empty list falls through to return null.
        if (getSecrecyListProto != null && CollectionUtil.isNoEmpty(getSecrecyListProto.secrecyItemEntityList)) {

            for (SecrecyItemEntity entity : getSecrecyListProto.secrecyItemEntityList) {
                // The first matching entity wins. TextUtils.equals treats two nulls as equal, so a
                // null updateKey matches an entity whose key is also null.
                if (entity != null && TextUtils.equals(entity.getUpdateKey(), updateKey)) {
                    return entity;
                }
            }
        }

        // Null also when no entity has the requested update key.
        return null;
    }


    @Override
    public Observable<GLResult<Boolean>> getSecrecyOptionResult(String scope) {
        // Same request as getSecrecyOption; only the conversion differs, so the caller gets a
        // GLResult instead of a bare Boolean.
        return protoExecutor.rxExecute(new GetSecrecyProto(scope)).map(getSecrecyProto -> toSecrecyOptionResult(getSecrecyProto));
    }


    @Override
    public Observable<List<GetSecrecyItemListResult>> getSecrecyItemListByUidList(String scope, List<String> uidList) {
        return protoExecutor.rxExecute(new GetSecrecyItemListByUidListProto(scope, uidList)).map(getSecrecyListProto ->
                toSecrecyItemListResults(getSecrecyListProto)
        );
    }


    @Override
    public Observable<GLResult<TemplateUserIconResult>> getTemplateIcon(List<String> uidList) {
        return protoExecutor.rxExecute(new GetTemplateIconProto(uidList)).flatMap(new Function<GetTemplateIconProto, SingleSource<GLResult<TemplateUserIconResult>>>() {

            @Override
            public SingleSource<GLResult<TemplateUserIconResult>> apply(GetTemplateIconProto proto) throws Exception {
                // Pairs the proto's result with its icon data in one GLResult. flatMap over a
                // single just gives exactly one item per response.
                return Observable.just(new GLResult<TemplateUserIconResult>(proto.getResult(), proto.getIconResult()));
            }
        });
    }

    @Override
    public Observable<U5CreatorCardEntity> getU5CreatorCard(String missionId) {
        return protoExecutor.rxExecute(new U5CreatorCardProto(missionId)).map(U5CreatorCardProto::getU5CardEntity);
    }

    @Override
    public Observable<U5CreatorCardEntity> getU5CreatorCardByRole(String missionId, String gameId, String roleId, String texts) {
        return protoExecutor.rxExecute(new GetCreatorCardByRoleProto(missionId, gameId, roleId, texts)).map(GetCreatorCardByRoleProto::getU5CardEntity);
    }

    @Override
    public Observable<GLResult<List<U5MapEntity>>> getU5MapListByUid(String uid, int page, int limit) {
        // The current user's maps come from a request that takes no uid; any other uid goes
        // through the by-user request.
        if (RepoHelper.isMineId(uid)) {
            return protoExecutor.rxExecute(new U5MapMyListProto(page, limit)).map(u5MapMyListProto -> toMyU5MapListResult(u5MapMyListProto));
        } else {
            return protoExecutor.rxExecute(new U5MapListByUserProto(uid, page, limit)).map(u5MapListByUserProto -> toUserU5MapListResult(u5MapListByUserProto));
        }
    }

    @Override
    public Observable<U5RoleData> getU5RoleData(String avatarGuid, String roleId) {
        return protoExecutor.rxExecute(new U5GameRoleDataProto(Util.d("ick=\n"), avatarGuid, roleId)).map(proto -> toU5RoleData(proto));
    }

    @Override
    public Observable<U5NotifySetting> getU5RoleNotifySetting(String gameId) {
        // gameId is passed to the conversion as well, because the response alone is not all the
        // setting is built from.
        return protoExecutor.rxExecute(new U5NotifyGetProto(gameId)).map(proto -> toU5NotifySetting(gameId, proto));
    }
}
