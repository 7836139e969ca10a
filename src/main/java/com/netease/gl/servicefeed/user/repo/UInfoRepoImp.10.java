package com.netease.gl.servicefeed.user.repo;

import com.netease.gl.serviceuser.repo.UInfoRepo;
import android.os.Build;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import com.netease.gl.coreim.chat.common.interfaces.RequestCallback;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.service.base.pagelife.PageLifeManager;
import com.netease.gl.service.base.repo.imp.UserRepoImp;
import com.netease.gl.service.sdk.base.NeteaseJ2CProtect;
import com.netease.gl.servicecc.entity.CCLiveStatuesEntity;
import com.netease.gl.servicefeed.component.Sdks;
import com.netease.gl.servicefeed.feed.bean.SignInWinPrizeResult;
import com.netease.gl.servicefeed.feed.proto.ConfirmFlatbreadGiftProto;
import com.netease.gl.servicefeed.feed.proto.DoContinueSignInProto;
import com.netease.gl.servicefeed.user.cache.CurrentRoleDataCache;
import com.netease.gl.servicefeed.user.db.entity.NewUnlockMedalEntity;
import com.netease.gl.servicefeed.user.db.entity.RegisteredRoleEntity;
import com.netease.gl.servicefeed.user.proto.BindUserTag;
import com.netease.gl.servicefeed.user.proto.BindUserTagProto;
import com.netease.gl.servicefeed.user.proto.CheckRegisteredRoleInfoProto;
import com.netease.gl.servicefeed.user.proto.DeleAppRoleImageProto;
import com.netease.gl.servicefeed.user.proto.model.LoginSilenceRoleEntity;
import com.netease.gl.servicefeed.user.proto.model.RoleGamePicture;
import com.netease.gl.servicefeed.user.proto.model.SyncFollows;
import com.netease.gl.servicefeed.user.proto.model.SyncInfo;
import com.netease.gl.servicefeed.user.proto.qrcode.UrsQrcodeConfirmLoginProto;
import com.netease.gl.servicefeed.user.proto.role.BindGameRoleSilentlyProto;
import com.netease.gl.servicefeed.user.proto.role.DeleteRoleProto;
import com.netease.gl.servicefeed.user.proto.urs.CheckAccessTokenProto;
import com.netease.gl.serviceim.business.game.gamegroup.model.GuildApplyEntity;
import com.netease.gl.serviceim.business.game.interfaces.Role;
import com.netease.gl.serviceim.event.BindRoleSilentEvent;
import com.netease.gl.serviceim.event.BindingRoleChangeEvent;
import com.netease.gl.serviceim.net.sticker.DelFavEmojiProto;
import com.netease.gl.servicenet.proto.GLBaseProto;
import com.netease.gl.servicenet.proto.result.GLProtoResult;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.share.sticker.model.StickerItem;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

/**
 * Repository for the signed-in user's roles, account checks and local cleanup, built on the base
 * user repository and its proto executor, database and executors.
 */
@NeteaseJ2CProtect
public class UInfoRepoImp extends UserRepoImp implements UInfoRepo {

    private List<String> loginUserTopicList = new ArrayList<>();

    @Override
    public Observable<Map<Role, Boolean>> bindRoleSilenceRx(List<LoginSilenceRoleEntity> roleIds) {
        return bindRoleSilenceRx(roleIds, false);
    }

    @Override
    public Observable<Map<Role, Boolean>> bindRoleSilenceRx(final List<LoginSilenceRoleEntity> roleEntities, boolean active) {
        // the first role becomes the active one when no role is current yet or activation is requested
        if ((CurrentRoleDataCache.getInstance().getMyCurrentRole() == null || active) && roleEntities != null && !roleEntities.isEmpty()) {
            // This mutates the caller's first entry; the flag travels into the bind request and is
            // read back from each response below to decide which role becomes current.
            roleEntities.get(0).needActive = true;
        }
        return Observable.X(roleEntities).P(roleEntity -> {
            // Each role gets its own bind request, and all are sent concurrently rather than one
            // after another.
            @SuppressWarnings("rawtypes") Observable result = protoExecutor.rxExecuteConcurrent(new BindGameRoleSilentlyProto(roleEntity));
            return result;
        }).g(roleEntities.size()).J(new Consumer<List<BindGameRoleSilentlyProto>>() {
            @Override
            public void accept(List<BindGameRoleSilentlyProto> bindGameRoleSilentlyProtos) throws Exception {
                // This local list shadows the parameter name and collects only roles whose bind
                // succeeded.
                List<Role> roleEntities = new ArrayList<>();
                boolean isRefreshCount = false;
                for (BindGameRoleSilentlyProto silentlyProto : bindGameRoleSilentlyProtos){
                    if (silentlyProto.getResult().isSuccess() && silentlyProto.getLoginSilenceRoleEntity() != null){
                        if (silentlyProto.getLoginSilenceRoleEntity().needActive) {
                            // The hook runs while the old role is still current, and the change
                            // event goes out only after the cache holds the new one.
                            beforeActiveRoleChange();
                            CurrentRoleDataCache.getInstance().setMyCurrentRole(silentlyProto.getRoleEntity());
                            EventbusUtil.post(new BindingRoleChangeEvent(0, silentlyProto.getRoleEntity()));
                        } else {
                            EventbusUtil.post(new BindRoleSilentEvent(silentlyProto.getRoleEntity()));
                        }
                        insertRole(silentlyProto.getRoleEntity());
                        roleEntities.add(silentlyProto.getRoleEntity());
                        Sdks.getServiceIMSdk().getChatRoomHelper().notifyChatroomRoleBind(silentlyProto.getRoleEntity());
                        // The current role is read after a possible switch above, so an activated
                        // role is passed as both arguments.
                        PageLifeManager.INSTANCE.onRoleChanged(silentlyProto.getRoleEntity(),
                                CurrentRoleDataCache.getInstance().getMyCurrentRole());
                        isRefreshCount = true;
                    }
                }
                if (isRefreshCount){
                    // The role count is refreshed once per batch, and only if at least one bind
                    // succeeded.
                    getMyUserInfoTracker().roleCount();
                }
                if (CollectionUtil.isNoEmpty(roleEntities)) {
                    roleSyncTip(roleEntities);
                }
            }
        })
          .P(new Function<List<BindGameRoleSilentlyProto>, ObservableSource<Map<Role, Boolean>>>() {
            @Override
            public ObservableSource<Map<Role, Boolean>> apply(
                    List<BindGameRoleSilentlyProto> bindGameRoleSilentlyProtos) throws Exception {
                // A success is keyed by the returned role and a failure by the request entity.
                // Entries that compare equal overwrite each other.
                Map<Role, Boolean> result = new HashMap<>();
                for (BindGameRoleSilentlyProto silentlyProto : bindGameRoleSilentlyProtos){
                    if (silentlyProto.getResult().isSuccess() && silentlyProto.getRoleEntity() != null){
                        result.put(silentlyProto.getRoleEntity(), true);
                    } else {
                        result.put(silentlyProto.getLoginSilenceRoleEntity(), false);
                    }
                }
                return Observable.e0(result);
            }
        });
    }

    @Override
    public GLResult bindUserTagsBlock(boolean delRepeated, String userId, List<BindUserTag> tags) {
        // The request runs on the calling thread, which waits for the reply.
        GLBaseProto proto = protoExecutor.executeSynchronous(new BindUserTagProto(delRepeated, tags, userId));
        return new GLResult(proto.getResult());
    }

    @Override
    public void checkAccessToken(String accessToken, String sessionKey, RequestCallback<String> callback) {
        String platform = Build.MODEL;
        int apiVersion = Build.VERSION.SDK_INT;
        String deviceName = Sdks.getServiceAccountSdk().devices().getDeviceName(context);
        String resolution = Sdks.getServiceAccountSdk().devices().getResolution(context);
        // The API level goes out as text, so SDK level 33 is sent as "33".
        CheckAccessTokenProto proto = new CheckAccessTokenProto(accessToken, Sdks.getServiceAccountSdk().URS().getAppId(), platform, deviceName, resolution, String.valueOf(apiVersion), sessionKey);
        protoExecutor.rxExecute(proto).G0(Schedulers.io()).C0(new Consumer<CheckAccessTokenProto>(){
            @Override
            public void accept(CheckAccessTokenProto checkAccessTokenProto) throws Exception {
                // Without a callback or a result the reply is dropped, and no callback method
                // fires.
                if (callback == null || checkAccessTokenProto == null || checkAccessTokenProto.getResult() == null){
                    return;
                }
                GLProtoResult result = checkAccessTokenProto.getResult();
                if (result.isSuccess()){
                    // A successful check hands back the ssn from the reply, not the token that was
                    // passed in.
                    callback.onSuccess(checkAccessTokenProto.getSsn());
                } else {
                    callback.onFailed(result.getCode());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (callback != null){
                    callback.onException(throwable);
                }
            }
        });
    }

    @Override
    public LiveData<GLResult<CheckRegisteredRoleInfoProto.RegisteredRoleEntity>> checkRegisteredRoleInfo(String appKey, String serverId, String roleId, String business) {
        final MutableLiveData<GLResult<CheckRegisteredRoleInfoProto.RegisteredRoleEntity>> result = new MutableLiveData<>();
        LiveData<CheckRegisteredRoleInfoProto> retProto = protoExecutor.execute(new CheckRegisteredRoleInfoProto(appKey, serverId, roleId, business));
        // This is a one-shot observer: it detaches on the first value, so later emissions from the
        // request are ignored. It needs no lifecycle owner.
        retProto.observeForever(new Observer<CheckRegisteredRoleInfoProto>() {
            @Override
            public void onChanged(CheckRegisteredRoleInfoProto s) {
                retProto.removeObserver(this);
                // postValue can be called from any thread, and observers get the value on the main
                // thread.
                result.postValue(new GLResult<>(s.getResult(), s.getRoleEntity()));
            }
        });
        return result;
    }

    @Override
    public void cleanLoginUserTopicCache() {
        if (loginUserTopicList != null) {
            loginUserTopicList.clear();
        }
    }

    @Override
    public Observable<ConfirmFlatbreadGiftProto> confirmFlatbreadGift(String openId, String roleId){
        return protoExecutor.rxExecute(new ConfirmFlatbreadGiftProto(openId, roleId));
    }

    @Override
    public Observable<GLResult> confirmUserQrcodeLogin(String tag1, String tag2,
            String tag3, String tag4, String token) {
        return protoExecutor.rxExecute(new UrsQrcodeConfirmLoginProto(tag1,tag2,tag3,tag4,token))
                .f0(glProtoResult -> new GLResult(glProtoResult.getResult()))
                .G0(Schedulers.newThread());
    }

    @Override
    public LiveData<DelFavEmojiProto> delFavEmojiProto(List<StickerItem> delStickerItems) {
        final MutableLiveData<DelFavEmojiProto> mutableLiveData = new MutableLiveData<>();
        LiveData<DelFavEmojiProto> liveData = protoExecutor.execute(new DelFavEmojiProto(delStickerItems));
        // This observer is never removed, so every value the request emits is forwarded.
        liveData.observeForever(new Observer<DelFavEmojiProto>() {
            @Override
            public void onChanged(@Nullable DelFavEmojiProto glResult) {
                mutableLiveData.postValue(glResult);
            }
        });
        return mutableLiveData;
    }

    @Override
    public LiveData<GLProtoResult> delRegisterRole(RegisteredRoleEntity entity){
        final MutableLiveData<GLProtoResult> result = new MutableLiveData<>();
        LiveData<DeleteRoleProto> retProto = protoExecutor.execute(new DeleteRoleProto(entity.getAppKey(), entity.getRoleId(), entity.getServer()));
        retProto.observeForever(new Observer<DeleteRoleProto>() {
            @Override
            public void onChanged(@Nullable DeleteRoleProto s) {
                retProto.removeObserver(this);
                result.postValue(s.getResult());
            }
        });
        return result;
    }

    @Override
    public LiveData<DeleAppRoleImageProto> deleAppRoleImage(List<RoleGamePicture> urlList, String uid, String appKey, String roleId) {
        final MutableLiveData<DeleAppRoleImageProto> mutableLiveData = new MutableLiveData<>();
        LiveData<DeleAppRoleImageProto> liveData = protoExecutor.execute(new DeleAppRoleImageProto(uid, appKey, roleId, urlList));
        liveData.observeForever(new Observer<DeleAppRoleImageProto>() {
            @Override
            public void onChanged(@Nullable DeleAppRoleImageProto glResult) {
                mutableLiveData.postValue(glResult);
            }
        });
        return mutableLiveData;
    }

    @Override
    public void deleteCCLiveNotifyListFromDbByTeamId(String ccId){
        // The delete runs on the disk executor, so this returns before the row is gone.
        executors.diskIO().execute(() -> {
            database.ccLiveNotifyDao().deleteListByTeamId(ccId);
        });
    }

    @Override
    public void deleteCcLiveIsOn(final CCLiveStatuesEntity ccLiveStatuesEntity) {
        executors.diskIO().execute(() -> {
            database.ccLiveNotifyDao().delete(ccLiveStatuesEntity);
        });
    }

    @Override
    public int deleteGuildApply(GuildApplyEntity entity) {
        // This runs on the calling thread and returns what the dao delete reports.
        return database.guildApplyDao().delete(entity);
    }

    @Override
    public void deleteSystemMessageBlock() {
        // Failures are printed and swallowed, so the caller cannot tell whether anything was
        // deleted.
        try {
            database.notificationAQDao().deleteSystemMsg();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void deleteUnlockMedal(final NewUnlockMedalEntity unlockMedalEntity) {
        executors.diskIO().execute(new Runnable() {
            @Override
            public void run() {
                database.newUnlockMedalDao().delete(unlockMedalEntity);
            }
        });
    }


    @Override
    public void dispatchUpdateCurrentRoleEntity(){
        executors.diskIOScheduler().b(new Runnable() {
            @Override
            public void run() {
                // The entity is updated before the event is posted, so listeners reacting to it
                // read fresh data. The event carries no role.
                updateCurrentRoleEntity();
                EventbusUtil.post(new BindingRoleChangeEvent(0, null));
            }
        });
    }

    @Override
    public Observable<GLResult<SignInWinPrizeResult>> doContinueSignIn(String openId) {
        return protoExecutor.rxExecute(new DoContinueSignInProto(openId)).f0(glProtoResult -> new GLResult<>(glProtoResult.getResult(), glProtoResult.getSignInResultEntity()));
    }
    @Override
    public void dispatchSyncInfo(SyncFollows syncFollows) {
        // The followed count is refreshed before the user infos are written.
        getMyUserInfoTracker().followedCount();
        updateUserInfos(syncFollows.getUserInfos());
    }

    @Override
    public void dispatchSyncInfo(final SyncInfo proto){
        if (proto == null){
            return;
        }
        // With no updater nothing is stored. finish is called only after insert.
        UserInfoUpdater updater = createUserInfoUpdater();
        if (updater != null){
            updater.insert(proto);
            updater.finish();
        }
    }
}
