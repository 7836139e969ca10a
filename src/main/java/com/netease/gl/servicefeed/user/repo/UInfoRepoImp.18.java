package com.netease.gl.servicefeed.user.repo;

import com.netease.gl.serviceuser.repo.UInfoRepo;
import androidx.annotation.Nullable;
import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.LiveDatas;
import com.netease.gl.service.base.repo.imp.UserRepoImp;
import com.netease.gl.service.sdk.base.NeteaseJ2CProtect;
import com.netease.gl.servicecc.entity.CCLiveStatuesEntity;
import com.netease.gl.servicefeed.feed.bean.SeckillGrabResult;
import com.netease.gl.servicefeed.feed.bean.WelfareInfoResult;
import com.netease.gl.servicefeed.feed.proto.GameRoleAddAchievementProto;
import com.netease.gl.servicefeed.feed.proto.GetWelfareInfoProto;
import com.netease.gl.servicefeed.feed.proto.GetWelfareRecordProto;
import com.netease.gl.servicefeed.feed.proto.GetYiWanTuanTaskListProto;
import com.netease.gl.servicefeed.feed.proto.SeckillGrabPrizeProto;
import com.netease.gl.servicefeed.feed.proto.act.ActWinPrizeRecordProto;
import com.netease.gl.servicefeed.feed.proto.act.ActWinRewardRecordProto;
import com.netease.gl.servicefeed.user.bean.qrcode.UrsQrcodePreLoginEntity;
import com.netease.gl.servicefeed.user.cache.UserInfoCache;
import com.netease.gl.servicefeed.user.db.entity.AccessConfigEntity;
import com.netease.gl.servicefeed.user.db.entity.JsSelectPictureIdEntity;
import com.netease.gl.servicefeed.user.db.entity.sns.LocationPoint;
import com.netease.gl.servicefeed.user.event.ToastGetUserDetailFailedEvent;
import com.netease.gl.servicefeed.user.proto.GetRoleListProto;
import com.netease.gl.servicefeed.user.proto.GetUserDetailProto;
import com.netease.gl.servicefeed.user.proto.GetUserInfosProto;
import com.netease.gl.servicefeed.user.proto.GetUserSnsInfoProto;
import com.netease.gl.servicefeed.user.proto.GrowUpConfigProto;
import com.netease.gl.servicefeed.user.proto.HandleGuildApplyProto;
import com.netease.gl.servicefeed.user.proto.VipCurrencyInfoProto;
import com.netease.gl.servicefeed.user.proto.model.RoleAuthInfo;
import com.netease.gl.serviceuser.proto.model.UserInfo;
import com.netease.gl.servicefeed.user.proto.model.UserSnsInfoFullEntity;
import com.netease.gl.servicefeed.user.proto.qrcode.UrsQrcodePreLoginProto;
import com.netease.gl.serviceim.business.team.model.BotInfo;
import com.netease.gl.servicenet.proto.GLProtoExecutor;
import com.netease.gl.servicenet.proto.result.GLResult;

import rxschedulers.RxSchedulers;

import java.util.ArrayList;
import java.util.List;
import io.reactivex.Observable;
import io.reactivex.SingleSource;


/**
 * User repository that sends network protos through protoExecutor and writes to the local
 * database. Results come back as LiveData that fires once, as Rx streams, or as a proto returned
 * directly.
 */
@NeteaseJ2CProtect
public class UInfoRepoImp extends UserRepoImp implements UInfoRepo {
  @Nullable
  private AccessConfigEntity accessConfigEntity;
  private boolean isNewUser;
  /**
   * Set from isNewUser in init; kept separate so it can change on its own.
   */
  private boolean isNewUserForAvatar = false;
  private boolean needSyncFavEmoji = false;
  private List<String> loginUserTopicList = new ArrayList<>();
  /**
   * Both chains are built from the same two functions and differ only in their order.
   * getUserSnsInfo picks one by byProtoFirst.
   */
  LiveDatas.Chain<String, UserSnsInfoFullEntity> getUserSnsInfoProtoQueryChain =
      LiveDatas.chain(new Function[]{getUserSnsInfoProtoFunction, queryUserSnsInfoFunction});
  LiveDatas.Chain<String, UserSnsInfoFullEntity> getUserSnsInfoQueryProtoChain =
      LiveDatas.chain(new Function[]{queryUserSnsInfoFunction, getUserSnsInfoProtoFunction});

  /**
   * The callback stores the details or posts a failure event. The observer below caches the info
   * and hands it to the caller.
   */
  @Override
  public LiveData<UserInfo> getUserDetailsProtoReal(String uid, LocationPoint point) {
    MutableLiveData<UserInfo> result = new MutableLiveData<>();
    LiveData<GetUserDetailProto> liveData =
            protoExecutor.execute(new GetUserDetailProto(uid, point),
                    new GLProtoExecutor.Callback<GetUserDetailProto, GLResult<UserInfo>>() {
                      @Override
                      public void onPostExecute(GetUserDetailProto proto) {
                        if (proto.getResult().isSuccess()) {
                          UserInfo info = proto.getUserInfo();
                          updateUserInfo(info);
                        } else {
                          EventbusUtil.post(new ToastGetUserDetailFailedEvent(uid, proto.getResult().getMessage()));
                        }
                      }
                    });
    // observeForever needs no lifecycle owner, so the observer removes itself on the first value.
    // Otherwise it would stay registered and run again on every later change.
    liveData.observeForever(new Observer<GetUserDetailProto>() {
      @Override
      public void onChanged(GetUserDetailProto proto) {
        liveData.removeObserver(this);
        // Runs whether or not the request succeeded, so the value cached and posted is whatever
        // the proto holds.
        UserInfo info = proto.getUserInfo();
        UserInfoCache.getInstance().addUserCache(info);
        // postValue can be called from any thread. If several posts happen before the main thread
        // runs, only the last is delivered.
        result.postValue(info);
      }
    });
    return result;
  }

  @Override
  public final LiveData<UserInfo> getUserInfoByNick(String nickName) {
    return getUserInfoByNickProto(nickName);
  }
  @Override
  public Observable<List<? extends UserInfo>> getUserInfosAndSquareData(List<String> userIds, int topN, String from) {
    return protoExecutor.rxExecute(new GetUserInfosProto(userIds, topN, from))
        .G0(RxSchedulers.c())
        .f0(proto -> proto.getSortUserInfoList());
  }

  @Override
  public Observable<GLResult<UrsQrcodePreLoginEntity>> getUserQrcodeLoginInfo(String ursToken, String sdkId, String deviceId,
      String appVersion, String token) {
    return protoExecutor.rxExecute(new UrsQrcodePreLoginProto(ursToken, sdkId, deviceId, appVersion, token))
        .f0(proto -> {
          GLResult<UrsQrcodePreLoginEntity> entity = proto.getResult();
          // Extra fields from the proto are copied onto the data only when data exists. Otherwise
          // the result is returned with its data still null.
          if (null != entity.getData()) {
            UrsQrcodePreLoginEntity data = entity.getData();
            data.errorNum = proto.getErrorNum();
            data.isInWhiteList = proto.isInWhiteList();
            data.footTitle = proto.getFootTitle();
            data.footUrl = proto.getFootUrl();
            // Sets the same result object back on the proto, so the next line returns the
            // filled-in data.
            proto.setResult(entity);
          }
          return proto.getResult();
        }).G0(RxSchedulers.d());
  }
  @Override
  public LiveData<GLResult<GetRoleListProto>> getUserRoleListProto(RoleAuthInfo authInfo, String openId,
                     String mediaChannelID) {
    MutableLiveData<GLResult<GetRoleListProto>> result = new MutableLiveData<>();
    LiveData<GetRoleListProto> liveData = protoExecutor.execute(new GetRoleListProto(authInfo, openId,
        mediaChannelID));
    liveData.observeForever(new Observer<GetRoleListProto>() {
      @Override
      public void onChanged(@Nullable GetRoleListProto proto) {
        liveData.removeObserver(this);
        // The proto itself is wrapped as the data, next to its own result status.
        result.postValue(new GLResult<>(proto.getResult(), proto));
      }
    });
    return result;
  }

  @Override
  public final LiveData<UserSnsInfoFullEntity> getUserSnsInfo(String uid, boolean byProtoFirst) {
    // true uses the chain that starts with the proto function; false starts with the query
    // function.
    LiveDatas.Chain<String, UserSnsInfoFullEntity> chain = byProtoFirst ?
        getUserSnsInfoProtoQueryChain : getUserSnsInfoQueryProtoChain;
    return chain.getLiveData(uid);
  }

  @Override
  public Observable<GetUserSnsInfoProto> getUserSnsInfoObservable(String userId) {
    return protoExecutor.rxExecute(new GetUserSnsInfoProto(userId));
  }

  @Override
  public final LiveData<UserSnsInfoFullEntity> getUserSnsInfoProto(String uid) {
    MutableLiveData<UserSnsInfoFullEntity> result = new MutableLiveData<>();
    LiveData<GetUserSnsInfoProto> liveData =
        protoExecutor.execute(new GetUserSnsInfoProto(uid), new GLProtoExecutor.Callback<GetUserSnsInfoProto,
            UserSnsInfoFullEntity>() {
          @Override
                public void onPostExecute(GetUserSnsInfoProto proto) {
                  if (proto.getResult().isSuccess()) {
                    updateUserSnsInfo(proto.getUserSnsInfoFullEntity());
                  }
                }
              });
    liveData.observeForever(new Observer<GetUserSnsInfoProto>() {
      @Override
      public void onChanged(@Nullable GetUserSnsInfoProto proto) {
        liveData.removeObserver(this);
        // A null proto gives the caller a null value rather than no value.
        result.postValue(proto != null ? proto.getUserSnsInfoFullEntity() : null);
      }
    });
    return result;
  }

  @Override
  public Observable<VipCurrencyInfoProto> getVipCurrencyInfo(String userId) {
    return protoExecutor.rxExecute(new VipCurrencyInfoProto(userId));
  }

  @Override
  public Observable<GLResult<WelfareInfoResult>> getWelfareInfo(String gameId, String serverId, String userId) {
    return protoExecutor.rxExecute(new GetWelfareInfoProto(gameId, serverId, userId))
        .P(new io.reactivex.functions.Function<GetWelfareInfoProto, SingleSource<GLResult<WelfareInfoResult>>>() {
          @Override
          public SingleSource<GLResult<WelfareInfoResult>> apply(GetWelfareInfoProto proto) throws Exception {
            return Observable.flatMap(
                new GLResult<WelfareInfoResult>(proto.getResult(), proto.getWelfareInfoResult()));
          }
        });
  }

  @Override
  public GetWelfareRecordProto getWelfareRecord(String userId, String gameId, String serverId, String type) {
    // Returns the proto to the caller directly, not as a LiveData or stream.
    return protoExecutor.executeSynchronous(new GetWelfareRecordProto(userId, gameId, serverId, type));
  }

  @Override
  public Observable<ActWinRewardRecordProto> getWinActPrizeRecord(String platCode, int page, int pageSize) {
    return protoExecutor.rxExecute(new ActWinRewardRecordProto(platCode, page, pageSize));
  }

  @Override
  public Observable<ActWinPrizeRecordProto> getWinPrizeRecord(String actId, String page) {
    return protoExecutor.rxExecute(new ActWinPrizeRecordProto(actId, page));
  }

  @Override
  public Observable<GetYiWanTuanTaskListProto> getYiWanTuanTaskList() {
    return protoExecutor.rxExecute(new GetYiWanTuanTaskListProto());
  }

  @Override
  public GetYiWanTuanTaskListProto getYiWanTuanTaskListProtoSync() {
    return protoExecutor.executeSynchronous(new GetYiWanTuanTaskListProto());
  }

  @Override
  public final LiveData<GLResult<Integer>> gmAddAchievement(final String roleId) {
    MutableLiveData<GLResult<Integer>> result = new MutableLiveData<>();
    LiveData<GameRoleAddAchievementProto> liveData =
        protoExecutor.execute(new GameRoleAddAchievementProto(roleId));
    liveData.observeForever(new Observer<GameRoleAddAchievementProto>() {
      @Override
      public void onChanged(@Nullable GameRoleAddAchievementProto proto) {
        liveData.removeObserver(this);
        result.postValue(new GLResult<Integer>(proto.getResult(), proto.getCode()));
      }
    });
    return result;
  }

  @Override
  public Observable<GLResult<SeckillGrabResult>> grabSeckill(String id) {
    return protoExecutor.rxExecute(new SeckillGrabPrizeProto(id)).f0(
       new io.reactivex.functions.Function<SeckillGrabPrizeProto, GLResult<SeckillGrabResult>>() {
         @Override
         public GLResult<SeckillGrabResult> apply(SeckillGrabPrizeProto proto) throws Exception {
          // Status and grab result are passed on together, so callers check the status before
          // using the data.
          GLResult result = new GLResult<SeckillGrabResult>(proto.getResult(), proto.getGrabResult());
          return result;
     }});
  }

  @Override
  public Observable<GrowUpConfigProto> growUpConfigProtoProtoObservable() {
    return protoExecutor.rxExecute(new GrowUpConfigProto());
  }

  @Override
  public LiveData<HandleGuildApplyProto> handleGuideApply(String userId, boolean agree, String guildId, String gid) {
    return protoExecutor.execute(new HandleGuildApplyProto(userId, agree, guildId,gid));
  }

  @Override
  public final void init(final UserInfo userInfo) {
    // A null user leaves all login state unchanged.
    if (null == userInfo) return;
    // With no uinfo, both flags are false.
    isNewUser = userInfo.getUinfo() != null && userInfo.getUinfo().isNew();
    isNewUserForAvatar = isNewUser;
    needSyncFavEmoji = userInfo.getUinfo() != null && userInfo.getUinfo().isNeedSyncFavEmoji();
    // Cleared before the new topics are added, so topics from an earlier login do not build up.
    cleanLoginUserTopicCache();
    if (userInfo.getUinfo() != null) {
      loginUserTopicList.addAll(userInfo.getUinfo().getTopicList());
      accessConfigEntity = userInfo.getUinfo().getAccessConf();
    }

    // The fields above are set on the calling thread, so they are readable as soon as init
    // returns. The save and sync run afterwards on the disk thread, in that order.
    executors.diskIO().execute(new Runnable() {
      @Override
      public void run() {
        updateUserInfo(userInfo);
        syncLoginUserInfo();
      }
    });
  }


  @Override
  public void insertBotList(final List<BotInfo> botInfoList) {
    // Delete first, then insert: the table ends up holding exactly botInfoList. In the reverse
    // order the new rows would be wiped.
    executors.diskIO().execute(() -> {
      database.botUserInfoDao().deleteAll();
      database.botUserInfoDao().insertUser(botInfoList);
    });
  }

  @Override
  public void insertCcLiveIsOn(final CCLiveStatuesEntity entity) {
    executors.diskIO().execute(new Runnable() {
      @Override
      public void run() {
        database.ccLiveNotifyDao().insert(entity);
      }
    });
  }

  @Override
  public long insertJsPictureId(JsSelectPictureIdEntity jsSelectPictureIdEntity) {
    // Runs on the calling thread, unlike the other inserts here, because the inserted value is
    // returned to the caller.
    return database.jsSelectPictureIdDao().insertJsPictureId(jsSelectPictureIdEntity);
  }

}
