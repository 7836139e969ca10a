package com.netease.gl.servicefeed.user.repo;

import com.netease.gl.serviceuser.repo.UInfoRepo;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import com.meituan.robust.ChangeQuickRedirect;
import com.netease.gl.coreim.chat.common.interfaces.RequestCallback;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.service.base.cache.ChatroomBotCache;
import com.netease.gl.service.base.cache.RobotCache;
import com.netease.gl.service.base.proto.bot.BotInfoListProto;
import com.netease.gl.service.base.proto.bot.BotListProto;
import com.netease.gl.service.base.repo.imp.UserRepoImp;
import com.netease.gl.service.sdk.base.NeteaseJ2CProtect;
import com.netease.gl.servicefeed.user.cache.UserInfoCache;
import com.netease.gl.servicefeed.user.db.entity.BlacklistEntity;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.gl.servicefeed.user.proto.GetRegisteredGameListProto;
import com.netease.gl.servicefeed.user.proto.PersonalInfoUrlProto;
import com.netease.gl.servicefeed.user.proto.QueryUserInfoByNickProto;
import com.netease.gl.servicefeed.user.proto.ReportUserProto;
import com.netease.gl.servicefeed.user.proto.ReportWxSubscribeMsgAuthProto;
import com.netease.gl.servicefeed.user.proto.blacklist.BlackListRemoveProto;
import com.netease.gl.serviceuser.proto.model.UserInfo;
import com.netease.gl.servicefeed.user.proto.model.UserInfoPojoDbFull;
import com.netease.gl.servicefeed.user.proto.model.UserSnsInfoFullEntity;
import com.netease.gl.serviceim.business.chatroom.model.bot.BotMeta;
import com.netease.gl.serviceim.business.team.model.BotInfo;
import com.netease.gl.serviceim.business.team.model.TeamBotInfo;
import com.netease.gl.servicenet.proto.GLProtoExecutor;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import io.reactivex.Observable;

@NeteaseJ2CProtect
public class UInfoRepoImp extends UserRepoImp implements UInfoRepo{
    public static ChangeQuickRedirect changeQuickRedirect;

    ////////////////////////////////////////户信息////////////////////////////////////////////
    @Override
    public LiveData<GLResult<List<? extends UserInfo>>> queryUserInfoByNick(String query, int offset) {
        MutableLiveData<GLResult<List<? extends UserInfo>>> data = new MutableLiveData<>();
        final LiveData<QueryUserInfoByNickProto> liveData = protoExecutor.execute(new QueryUserInfoByNickProto(query, offset),
                new GLProtoExecutor.Callback<QueryUserInfoByNickProto>() {
                    @Override
                    public void onPostExecute(QueryUserInfoByNickProto queryUserInfoByNickProto) {
                        if (queryUserInfoByNickProto.getResult().isSuccess()) {
                            updateUserInfos(queryUserInfoByNickProto.getUserInfoList());
                        }
                    }
                });
        liveData.observeForever(new Observer<QueryUserInfoByNickProto>() {
            @Override
            public void onChanged(@Nullable QueryUserInfoByNickProto queryUserInfoByNickProto) {
                liveData.removeObserver(this);
                UserInfoCache.getInstance().addUsersCache(queryUserInfoByNickProto.getUserInfoList());
                data.postValue(new GLResult<>(queryUserInfoByNickProto.getResult(), queryUserInfoByNickProto.getUserInfoList()));
            }
        });
        return data;
    }

    @Override
    public final LiveData<List<UserInfoPojoDbFull>> queryUserInfoByUids(final Set<String> uids) {
        final MutableLiveData<List<UserInfoPojoDbFull>> data = new MutableLiveData<>();
        executors.diskIO().execute(new Runnable() {
            @Override
            public void run() {
                data.postValue(queryUserInfoByUidsBlock(uids));
            }
        });
        return data;
    }

    @WorkerThread
    @Override
    public List<UserInfoPojoDbFull> queryUserInfoByUidsBlock(Set<String> uids) {
        List<UserInfoPojoDbFull> lists = new ArrayList<>();
        try {
            if (uids != null){
                // query in batches of at most 512 uids
                Set<String> uidsQ = new HashSet<>();
                for (String uid: uids){
                    uidsQ.add(uid);
                    if (uidsQ.size() >= 512){
                        try {
                            lists.addAll(database.userInfoAQDao().queryFullSource(uidsQ));
                        }catch (IllegalStateException exception){
                            exception.printStackTrace();
                        }
                        uidsQ.clear();
                    }
                }

                if (uidsQ.size() > 0){
                    try {
                        lists.addAll(database.userInfoAQDao().queryFullSource(uidsQ));
                    }catch (IllegalStateException exception){
                        exception.printStackTrace();
                    }
                    uidsQ.clear();
                }

            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return lists;
    }

    @Override
    public Observable<List<UserInfo>> queryUserInfoFull(Set<String> uids) {
        return Rx2Creator.createObservable(() -> database.userInfoAQDao().queryFullSource(uids))
                .map(pojoDbFulls -> {
                    List<UserInfo> displays = new ArrayList<>();
                    for (UserInfoPojoDbFull pojo: pojoDbFulls){
                        displays.add(pojo.toDisplay());
                    }
                    return displays;
                });
    }

    @Override
    public LiveData<List<UserInfoPojoDbFull>> queryUserInfos(Set<String> uids) {
        return queryUserInfoByUids(uids);
    }

    @WorkerThread
    @Override
    public List<UserInfoEntity> queryUserInfosSync(Set<String> uids) {
        List<UserInfoEntity> ret = null;
        try {
            ret = database.userInfoDao().queryRaw(uids);
        }catch (Exception ex){
            Log.e(getClass().getSimpleName(), Util.d(""), ex);
        }
        return ret;
    }

    @WorkerThread
    @Override
    public UserInfoEntity queryUserInfoSync(String uid) {
        UserInfoEntity ret = null;
        try {
            ret = database.userInfoDao().queryRaw(uid);
        }catch (Exception ex){
            Log.e(getClass().getSimpleName(), Util.d(""), ex);
        }
        return ret;
    }

    @Override
    public LiveData<UserSnsInfoFullEntity> queryUserSnsInfo(String uid) {
        return database.userInfoDao().queryUserSnsInfo(uid);
    }

    @WorkerThread
    @Override
    public UserSnsInfoFullEntity queryUserSnsInfoSync(String uid) {
        return database.userInfoDao().queryUserSnsInfoSync(uid);
    }

    @Override
    public MutableLiveData<Pair<Boolean, Integer>> removeFromBlackList(final String uid) {
        MutableLiveData<Pair<Boolean, Integer>> data = new MutableLiveData<>();
        if (TextUtils.isEmpty(uid))
            data.setValue(new Pair<>(false, null));
        else
        com.netease.gl.service.base.componnet.Sdks.serviceIMSdk.friendService().removeFromBlackList(uid, new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                LiveData<BlackListRemoveProto> liveData = protoExecutor.execute(new BlackListRemoveProto(uid));
                liveData.observeForever(new Observer<BlackListRemoveProto>() {
                    @Override
                    public void onChanged(@Nullable BlackListRemoveProto blackListRemoveProto) {
                        liveData.removeObserver(this);
                        if (blackListRemoveProto != null) {
                            try {
                                if (blackListRemoveProto.getResult().isSuccess()){
                                    data.setValue(new Pair<>(true, null));
                                    executors.diskIO().execute(() -> {
                                        database.blacklistDao().delete(new BlacklistEntity(uid));

                                        LogUtil.d(Util.d(""), Util.d("") + uid);

                                    });
                                }else{
                                    data.setValue(new Pair<>(false, null));
                                }
                            }catch (Exception e){
                                data.setValue(new Pair<>(false, null));
                            }
                        }
                    }
                });
            }

            @Override
            public void onFailed(int i) {
                data.setValue(new Pair<>(false, i));
            }

            @Override
            public void onException(Throwable throwable) {
                data.setValue(new Pair<>(false, null));
            }
        });
        return data;
    }

    @Override
    public MutableLiveData<GLResult<String>> reportUser(final String uid, final String source, final int type, final String memo, final List<String> labels, final String roomId, final String teamId, final String mid, final List<String> urls, final String nickNameCN, final String nickEn, final String reason) {
        MutableLiveData<GLResult<String>> data = new MutableLiveData<>();
        final LiveData<ReportUserProto> liveData = protoExecutor.execute(new ReportUserProto(uid, source, type, memo, labels, roomId, teamId, mid, urls, nickNameCN, nickEn, reason));
        liveData.observeForever(new Observer<ReportUserProto>() {
            @Override
            public void onChanged(@Nullable ReportUserProto queryUserInfoByNickProto) {
                liveData.removeObserver(this);
                data.postValue(new GLResult<>(queryUserInfoByNickProto.getResult(), ""));
            }
        });
        return data;
    }

    @Override
    public Observable<GLResult> reportWxSubscribeMsgAuth(String app, String open, String template, int authType, String scence, String scneceValue, String nonce, String timestamp, String signature) {
        return protoExecutor.rxExecute(new ReportWxSubscribeMsgAuthProto(app, open, template, authType, scence, scneceValue, nonce, timestamp, signature))
                .map(goodCommentProto -> goodCommentProto.getResult());
    }

    @Nullable
    @Override
    @WorkerThread
    public List<BotInfo> requestBotInfoList(List<String> idList) {
        if (CollectionUtil.isEmpty(idList)) return null;
        BotListProto proto = protoExecutor.executeSynchronous(new BotListProto(idList));
        if (proto.getResult().isSuccess()) {
            List<BotInfo> botList = proto.getBotList();
            if (CollectionUtil.isNoEmpty(botList)) {
                insertBotList(botList);
                RobotCache.getInstance().updateBotList(botList);
            }
            return botList;
        }
        return null;
    }

    @Nullable
    @Override
    @WorkerThread
    public List<TeamBotInfo> requestBotInfoListSync(String teamId, List<String> idList) {
        if (CollectionUtil.isEmpty(idList)) return null;
        BotInfoListProto proto = protoExecutor.executeSynchronous(new BotInfoListProto(teamId, idList));
        if (proto.getResult().isSuccess()) {
            if (CollectionUtil.isNoEmpty(proto.getOnlyBotInfoList())){
                List<BotInfo> onlyBotInfoList = proto.getOnlyBotInfoList();
                insertBotList(onlyBotInfoList);
                RobotCache.getInstance().updateBotList(onlyBotInfoList);
            }

            return proto.getTeamBotInfoList();
        }
        return null;
    }

    @Nullable
    @WorkerThread
    public List<BotMeta> requestChatroomBotInfoList(List<String> idList) {
        if (CollectionUtil.isEmpty(idList)) return null;
        BotListProto proto = protoExecutor.executeSynchronous(new BotListProto(idList));
        if (proto.getResult().isSuccess()) {
            List<BotMeta> botList = new ArrayList<>();
            for (BotInfo bi: proto.getBotList()){
                botList.add(new BotMeta(bi.botId, bi.brief, null,null, bi.icon, bi.name, bi.squareIds, bi.welcomeText, bi.authorityList));
            }
            if (CollectionUtil.isNoEmpty(botList)) {
                ChatroomBotCache.updateCache(botList);
            }
            return botList;
        }

        return null;
    }

    @Override
    public Observable<String> requestPersonalInfoUrl() {
        return protoExecutor.rxExecute(new PersonalInfoUrlProto())
                .map(personalInfoUrlProto -> personalInfoUrlProto.getUrl());
    }

    @Override
    public LiveData<GLResult<List<GetRegisteredGameListProto.RegisteredGameEntity>>> requestRegisteredGameList() {
        MutableLiveData<GLResult<List<GetRegisteredGameListProto.RegisteredGameEntity>>> data = new MutableLiveData<>();
        final LiveData<GetRegisteredGameListProto> liveData = protoExecutor.execute(new GetRegisteredGameListProto());
        liveData.observeForever(new Observer<GetRegisteredGameListProto>() {
            @Override
            public void onChanged(GetRegisteredGameListProto getBlackListProto) {
                liveData.removeObserver(this);
                data.postValue(new GLResult<>(getBlackListProto.getResult(), getBlackListProto.getRegisteredGameList()));
            }
        });
        return data;
    }

}
