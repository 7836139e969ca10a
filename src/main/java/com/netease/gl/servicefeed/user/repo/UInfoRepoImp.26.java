package com.netease.gl.servicefeed.user.repo;


import com.netease.gl.serviceuser.repo.UInfoRepo;
import android.text.TextUtils;
import android.util.Log;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.service.base.db.dao.UserInfoDao;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.repo.imp.UserRepoImp;
import com.netease.gl.service.sdk.base.NeteaseJ2CProtect;
import com.netease.gl.servicefeed.feed.bean.ContactInfo;
import com.netease.gl.servicefeed.feed.bean.WinPrizeRecordEntity;
import com.netease.gl.servicefeed.feed.bean.XyqCheckInInfo;
import com.netease.gl.servicefeed.feed.bean.XyqLuckDrawInfo;
import com.netease.gl.servicefeed.feed.proto.XyqCheckInInfoProto;
import com.netease.gl.servicefeed.feed.proto.XyqCheckInProto;
import com.netease.gl.servicefeed.feed.proto.XyqCheckInResultProto;
import com.netease.gl.servicefeed.feed.proto.XyqLuckDrawInfoProto;
import com.netease.gl.servicefeed.feed.proto.XyqLuckDrawProto;
import com.netease.gl.servicefeed.feed.proto.XyqLuckDrawResultProto;
import com.netease.gl.servicefeed.feed.proto.act.UpsertContactInfoProto;
import com.netease.gl.servicefeed.feed.proto.u5map.U5MapUserListExistProto;
import com.netease.gl.servicefeed.user.bean.UserInfoUpdate;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.gl.servicefeed.user.proto.GetMiniGmaePrizeProto;
import com.netease.gl.servicefeed.user.proto.HonorMedalWearProto;
import com.netease.gl.servicefeed.user.proto.UpdateUserInfoProto;
import com.netease.gl.servicefeed.user.proto.UpdateUserMsgConfigProto;
import com.netease.gl.servicefeed.user.proto.UploadLBSLocationProto;
import com.netease.gl.servicefeed.user.proto.VideoFeedbackProto;
import com.netease.gl.servicefeed.user.proto.model.RecordEntity;
import com.netease.gl.servicefeed.user.proto.model.SyncInfo;
import com.netease.gl.serviceuser.proto.model.UserInfo;
import com.netease.gl.servicefeed.user.proto.model.UserInfoPojo;
import com.netease.gl.servicefeed.user.proto.model.UserSnsInfoFullEntity;
import com.netease.gl.servicefeed.user.proto.neteasevip.UseBubbleProto;
import com.netease.gl.servicefeed.user.proto.neteasevip.UseEntryEffectProto;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.servicenet.proto.result.GLProtoResult;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.xcrash.Util;

import rxschedulers.RxSchedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import io.reactivex.Observable;
import io.reactivex.SingleSource;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

@NeteaseJ2CProtect
public class UInfoRepoImp extends UserRepoImp implements UInfoRepo {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final Observable<GLProtoResult> updateUserInfo(UserInfoUpdate update) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{update}, this, changeQuickRedirect, false, 95357, new Class[]{UserInfoUpdate.class}, Observable.class);
        if (proxyResult.isSupported) {
            return (Observable) proxyResult.result;
        }
        return this.protoExecutor.rxExecute(new UpdateUserInfoProto(update)).doOnNext(new Consumer() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void accept(Object o) throws Exception {
                if (!PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 96115, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    accept((UpdateUserInfoProto) o);
                }
            }

            public void accept(UpdateUserInfoProto updateUserInfoProto) throws Exception {
                if (PatchProxy.proxy(new Object[]{updateUserInfoProto}, this, changeQuickRedirect, false, 96114, new Class[]{UpdateUserInfoProto.class}, Void.TYPE).isSupported) {
                    return;
                }
                GLProtoResult result = updateUserInfoProto.getResult();
                if (result.isSuccess()) {
                    UInfoRepoImp.access$2200(UInfoRepoImp.this, updateUserInfoProto.getUpdate(), updateUserInfoProto.getUpdateTime());
                    UInfoRepoImp.this.getMyUserInfoTracker().info();
                    if (updateUserInfoProto.getUpdate() != null) {
                        RepoHelper.getAuthRepo().updateHistoryAccount(updateUserInfoProto.getUpdate().icon, updateUserInfoProto.getUpdate().nick);
                    }
                }
            }
        }).flatMap(new Function() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Object apply(Object o) throws Exception {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 96113, new Class[]{Object.class}, Object.class);
                return proxyResult.isSupported ? proxyResult.result : apply((UpdateUserInfoProto) o);
            }

            public SingleSource<GLProtoResult> apply(UpdateUserInfoProto updateUserInfoProto) throws Exception {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{updateUserInfoProto}, this, changeQuickRedirect, false, 96112, new Class[]{UpdateUserInfoProto.class}, SingleSource.class);
                if (proxyResult.isSupported) {
                    return (SingleSource) proxyResult.result;
                }
                return Observable.just(updateUserInfoProto.getResult());
            }
        }).subscribeOn(RxSchedulers.io());
    }

    @Override
    public void updateUserInfo(UserInfo info) {
        if (!PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 95385, new Class[]{UserInfo.class}, Void.TYPE).isSupported && info != null) {
            UserInfoUpdater updater = createUserInfoUpdater();
            if (updater != null) {
                updater.insert(info);
                updater.finish();
            }
        }
    }

    @Override
    public void updateUserInfos(List<? extends UserInfo> infos) {
        if (!PatchProxy.proxy(new Object[]{infos}, this, changeQuickRedirect, false, 95386, new Class[]{List.class}, Void.TYPE).isSupported && infos != null && !infos.isEmpty()) {
            UserInfoUpdater updater = createUserInfoUpdater();
            if (updater != null) {
                for (UserInfo info : infos) {
                    updater.insert(info);
                }
                updater.finish();
            }
        }
    }

    @Override
    public LiveData<GLProtoResult> updateUserMsgConfig(String uid, boolean isClassifyShow) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uid, Byte.valueOf(isClassifyShow ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 95341, new Class[]{String.class, Boolean.TYPE}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }
        final MutableLiveData<GLProtoResult> result = new MutableLiveData<>();
        final LiveData<UpdateUserMsgConfigProto> livedata = this.protoExecutor.execute(new UpdateUserMsgConfigProto(uid, isClassifyShow));
        livedata.observeForever(new Observer() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onChanged(@Nullable UpdateUserMsgConfigProto updateUserMsgConfigProto) {
                if (PatchProxy.proxy(new Object[]{updateUserMsgConfigProto}, this, changeQuickRedirect, false, 96069, new Class[]{UpdateUserMsgConfigProto.class}, Void.TYPE).isSupported) {
                    return;
                }
                livedata.removeObserver(this);
                result.postValue(updateUserMsgConfigProto != null ? updateUserMsgConfigProto.getResult() : new GLProtoResult(-1, ""));
            }

            @Override
            public void onChanged(@Nullable Object o) {
                if (!PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 96070, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    onChanged((UpdateUserMsgConfigProto) o);
                }
            }
        });
        return result;
    }

    @Override
    public void updateUserSnsInfo(UserSnsInfoFullEntity userSnsInfoFullEntity) {
        if (!PatchProxy.proxy(new Object[]{userSnsInfoFullEntity}, this, changeQuickRedirect, false, 95290, new Class[]{UserSnsInfoFullEntity.class}, Void.TYPE).isSupported && userSnsInfoFullEntity != null) {
            this.database.userInfoDao().insertUserSnsInfo(userSnsInfoFullEntity);
        }
    }

    @Override
    public Observable<GLResult<WinPrizeRecordEntity>> updateWinPrizeRecord(String prizeId, ContactInfo contactInfo) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{prizeId, contactInfo}, this, changeQuickRedirect, false, 95609, new Class[]{String.class, ContactInfo.class}, Observable.class);
        if (proxyResult.isSupported) {
            return (Observable) proxyResult.result;
        }
        return this.protoExecutor.rxExecute(new UpsertContactInfoProto(prizeId, contactInfo, getUid())).flatMap(new Function() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Object apply(Object o) throws Exception {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 95968, new Class[]{Object.class}, Object.class);
                return proxyResult.isSupported ? proxyResult.result : apply((UpsertContactInfoProto) o);
            }

            public SingleSource<GLResult<WinPrizeRecordEntity>> apply(UpsertContactInfoProto upsertContactInfoProto) throws Exception {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{upsertContactInfoProto}, this, changeQuickRedirect, false, 95967, new Class[]{UpsertContactInfoProto.class}, SingleSource.class);
                if (proxyResult.isSupported) {
                    return (SingleSource) proxyResult.result;
                }
                return Observable.just(new GLResult<>(upsertContactInfoProto.getResult(), upsertContactInfoProto.getPrizeInfo()));
            }
        });
    }

    @Override
    public Observable<Boolean> uploadLBSLocation(float latitude, float longitude) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Float(latitude), new Float(longitude)}, this, changeQuickRedirect, false, 95464, new Class[]{Float.TYPE, Float.TYPE}, Observable.class);
        if (proxyResult.isSupported) {
            return (Observable) proxyResult.result;
        }
        return this.protoExecutor.rxExecute(new UploadLBSLocationProto(latitude, longitude)).map(new Function() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Object apply(Object obj) throws Exception {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 95914, new Class[]{Object.class}, Object.class);
                if (proxyResult.isSupported) {
                    return proxyResult.result;
                }
                return apply((UploadLBSLocationProto) obj);
            }

            public Boolean apply(UploadLBSLocationProto uploadLBSLocationProto) throws Exception {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uploadLBSLocationProto}, this, changeQuickRedirect, false, 95913, new Class[]{UploadLBSLocationProto.class}, Boolean.class);
                if (proxyResult.isSupported) {
                    return (Boolean) proxyResult.result;
                } else if (uploadLBSLocationProto == null || uploadLBSLocationProto.getResult() == null || !uploadLBSLocationProto.getResult().isSuccess()) {
                    return false;
                } else {
                    return true;
                }
            }
        });
    }

    @Override
    public LiveData<GetMiniGmaePrizeProto> uploadScoreAndGetMiniGamePrice(String miniGameId, long score) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{miniGameId, new Long(score)}, this, changeQuickRedirect, false, 95502, new Class[]{String.class, Long.TYPE}, LiveData.class);
        return proxyResult.isSupported ? (LiveData) proxyResult.result : this.protoExecutor.execute(new GetMiniGmaePrizeProto(miniGameId, score));
    }

    @Override
    public LiveData<UseBubbleProto> useBubble(String bubbleTypeId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{bubbleTypeId}, this, changeQuickRedirect, false, 95498, new Class[]{String.class}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }
        return this.protoExecutor.execute(new UseBubbleProto(bubbleTypeId));
    }

    @Override
    public LiveData<UseEntryEffectProto> useEntrySpecialEffect(String effectTypeId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{effectTypeId}, this, changeQuickRedirect, false, 95499, new Class[]{String.class}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }
        return this.protoExecutor.execute(new UseEntryEffectProto(effectTypeId));
    }

    @Override
    public Observable<GLResult<Boolean>> userHasU5Map(String uid) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uid}, this, changeQuickRedirect, false, 95596, new Class[]{String.class}, Observable.class);
        return proxyResult.isSupported ? (Observable) proxyResult.result : this.protoExecutor.rxExecute(new U5MapUserListExistProto(uid)).map(proto -> _lambda$userHasU5Map$74(proto));
    }

    @Override
    public void videoFeedback(String recordInfoEntityId, String feedbackType, String feedBackContent) {
        if (PatchProxy.proxy(new Object[]{recordInfoEntityId, feedbackType, feedBackContent}, this, changeQuickRedirect, false, 95520, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        final LiveData<VideoFeedbackProto> livedata = this.protoExecutor.execute(new VideoFeedbackProto(feedbackType, feedBackContent, recordInfoEntityId));
        livedata.observeForever(new Observer() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onChanged(VideoFeedbackProto videoFeedbackProto) {
                if (!PatchProxy.proxy(new Object[]{videoFeedbackProto}, this, changeQuickRedirect, false, 95940, new Class[]{VideoFeedbackProto.class}, Void.TYPE).isSupported) {
                    livedata.removeObserver(this);
                }
            }

            @Override
            public void onChanged(Object o) {
                if (!PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 95941, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    onChanged((VideoFeedbackProto) o);
                }
            }
        });
    }

    @Override
    public LiveData<HonorMedalWearProto> wearHonorMedal(String typeId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{typeId}, this, changeQuickRedirect, false, 95515, new Class[]{String.class}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }
        return this.protoExecutor.execute(new HonorMedalWearProto(typeId));
    }

    @Override
    public Observable<GLResult<String>> xyqWelfareCheckIn(String uniqueRoleRid, String roleOpenId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uniqueRoleRid, roleOpenId}, this, changeQuickRedirect, false, 95617, new Class[]{String.class, String.class}, Observable.class);
        return proxyResult.isSupported ? (Observable) proxyResult.result : this.protoExecutor.rxExecute(new XyqCheckInProto(uniqueRoleRid, roleOpenId)).map(proto -> _lambda$xyqWelfareCheckIn$80(proto));
    }

    @Override
    public Observable<GLResult<XyqCheckInInfo>> xyqWelfareCheckInInfo(String uniqueRoleRid, String roleOpenId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uniqueRoleRid, roleOpenId}, this, changeQuickRedirect, false, 95621, new Class[]{String.class, String.class}, Observable.class);
        return proxyResult.isSupported ? (Observable) proxyResult.result : this.protoExecutor.rxExecute(new XyqCheckInInfoProto(uniqueRoleRid, roleOpenId)).map(proto -> _lambda$xyqWelfareCheckInInfo$82(proto));
    }

    @Override
    public Observable<XyqCheckInResultProto> xyqWelfareCheckInResult(String uniqueRoleRid, String timelineId, String clientType) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uniqueRoleRid, timelineId, clientType}, this, changeQuickRedirect, false, 95618, new Class[]{String.class, String.class, String.class}, Observable.class);
        return proxyResult.isSupported ? (Observable) proxyResult.result : this.protoExecutor.rxExecute(new XyqCheckInResultProto(uniqueRoleRid, timelineId, clientType));
    }

    @Override
    public Observable<GLResult<String>> xyqWelfareLuckDraw(String uniqueRoleRid, String roleOpenId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uniqueRoleRid, roleOpenId}, this, changeQuickRedirect, false, 95619, new Class[]{String.class, String.class}, Observable.class);
        return proxyResult.isSupported ? (Observable) proxyResult.result : this.protoExecutor.rxExecute(new XyqLuckDrawProto(uniqueRoleRid, roleOpenId)).map(proto -> _lambda$xyqWelfareLuckDraw$81(proto));
    }

    @Override
    public Observable<GLResult<XyqLuckDrawInfo>> xyqWelfareLuckDrawInfo(String uniqueRoleRid, String roleOpenId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uniqueRoleRid, roleOpenId}, this, changeQuickRedirect, false, 95622, new Class[]{String.class, String.class}, Observable.class);
        return proxyResult.isSupported ? (Observable) proxyResult.result : this.protoExecutor.rxExecute(new XyqLuckDrawInfoProto(uniqueRoleRid, roleOpenId)).map(proto -> _lambda$xyqWelfareLuckDrawInfo$83(proto));
    }

    @Override
    public Observable<XyqLuckDrawResultProto> xyqWelfareLuckDrawResult(String uniqueRoleRid, String timelineId, String clientType) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uniqueRoleRid, timelineId, clientType}, this, changeQuickRedirect, false, 95620, new Class[]{String.class, String.class, String.class}, Observable.class);
        return proxyResult.isSupported ? (Observable) proxyResult.result : this.protoExecutor.rxExecute(new XyqLuckDrawResultProto(uniqueRoleRid, timelineId, clientType));
    }

    public static final class UserInfoUpdater {
        public static ChangeQuickRedirect changeQuickRedirect;
        final UserInfoDao dao;
        boolean hasUid;
        final List<RecordEntity> records;
        final List<RoleEntity> roles;
        final List<UserSnsInfoFullEntity> userSnsInfoFullEntityList;
        final String uid;
        final List<UserInfoEntity> uinfos;
        final UInfoRepo.MyUserInfoTracker tracker;

        private UserInfoUpdater(UserInfoDao dao, UInfoRepo.MyUserInfoTracker tracker, String uid) {
            this.uinfos = new ArrayList();
            this.roles = new ArrayList();
            this.records = new ArrayList();
            this.userSnsInfoFullEntityList = new ArrayList();
            this.dao = dao;
            this.tracker = tracker;
            this.uid = uid;
        }

        void finish() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 96164, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            Sdks.serviceIMSdk.msgService().saveRole(this.roles);
            try {
                this.dao.insertFull(this.uinfos, this.roles, this.records, this.userSnsInfoFullEntityList);
            } catch (Exception e) {
                Log.e(UserInfoUpdater.class.getSimpleName(), Util.d(""), e);
            }
            if (this.hasUid) {
                this.hasUid = false;
                this.tracker.upToDate();
            }
        }

        // Returns a copy of the roles without null entries, or null when none remain.
        List<RoleEntity> getLegalRoles(List<RoleEntity> roles) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{roles}, this, changeQuickRedirect, false, 96165, new Class[]{List.class}, List.class);
            if (proxyResult.isSupported) {
                return (List) proxyResult.result;
            }
            if (roles == null) {
                return null;
            }
            try {
                if (roles.size() == 0) {
                    return null;
                }
                List<RoleEntity> newRoles = new ArrayList<>(roles);
                newRoles.removeAll(Collections.singleton(null));
                if (newRoles.size() == 0) {
                    return null;
                }
                return newRoles;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        void insert(SyncInfo syncInfo) {
            if (PatchProxy.proxy(new Object[]{syncInfo}, this, changeQuickRedirect, false, 96163, new Class[]{SyncInfo.class}, Void.TYPE).isSupported) {
                return;
            }
            List<UserInfoEntity> uinfos = syncInfo.getUinfos();
            if (uinfos != null) {
                this.uinfos.addAll(uinfos);
            }
            List<RoleEntity> roles = syncInfo.getRoles();
            if (roles != null) {
                this.roles.addAll(roles);
            }
            List<RecordEntity> records = syncInfo.getRecords();
            if (records != null) {
                this.records.addAll(records);
            }
        }

        void insert(UserInfo userInfo) {
            List<RoleEntity> roles;
            RecordEntity recordEntity;
            UserSnsInfoFullEntity userSnsInfoEntity;
            if (PatchProxy.proxy(new Object[]{userInfo}, this, changeQuickRedirect, false, 96162, new Class[]{UserInfo.class}, Void.TYPE).isSupported || userInfo == null) {
                return;
            }
            UserInfoEntity uinfo = userInfo.getUinfo();
            if (uinfo != null) {
                this.uinfos.add(uinfo);
                if (!this.hasUid && this.uid.equals(uinfo.getUid())) {
                    this.hasUid = true;
                }
            }
            if (!(userInfo instanceof UserInfoPojo)) {
                roles = null;
            } else {
                roles = ((UserInfoPojo) userInfo).getRoles();
            }
            List<RoleEntity> roles2 = getLegalRoles(roles);
            if (roles2 != null) {
                this.roles.addAll(roles2);
            }
            RecordEntity record = userInfo.getRecord();
            if (record == null || !isLegalRecordEntity(record)) {
                recordEntity = null;
            } else {
                recordEntity = record;
            }
            if (recordEntity != null) {
                this.records.add(recordEntity);
            }
            UserSnsInfoFullEntity userSnsInfo = userInfo.getUserSnsInfo();
            if (userSnsInfo != null) {
                if (!TextUtils.isEmpty(userSnsInfo.getUid())) {
                    userSnsInfoEntity = userSnsInfo;
                } else {
                    userSnsInfo.setUid(userInfo.getUid());
                    userSnsInfoEntity = userSnsInfo;
                }
            } else {
                userSnsInfoEntity = null;
            }
            if (userSnsInfoEntity != null) {
                this.userSnsInfoFullEntityList.add(userSnsInfoEntity);
            }
        }

        boolean isLegalRecordEntity(RecordEntity recordEntity) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{recordEntity}, this, changeQuickRedirect, false, 96166, new Class[]{RecordEntity.class}, Boolean.TYPE);
            if (proxyResult.isSupported) {
                return (Boolean) proxyResult.result;
            } else if (recordEntity == null || TextUtils.isEmpty(recordEntity.getUid())) {
                return false;
            } else {
                return true;
            }
        }
    }

}
