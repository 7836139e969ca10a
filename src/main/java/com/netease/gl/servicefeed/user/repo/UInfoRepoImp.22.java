package com.netease.gl.servicefeed.user.repo;

import com.netease.gl.serviceuser.repo.UInfoRepo;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.repo.imp.UserRepoImp;
import com.netease.gl.service.sdk.base.NeteaseJ2CProtect;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.serviceconfig.game.GameInfoEntity;
import com.netease.gl.servicefeed.component.Sdks;
import com.netease.gl.servicefeed.feed.bean.search.SearchAdWrapper;
import com.netease.gl.servicefeed.feed.bean.search.SearchAssociateWrapper;
import com.netease.gl.servicefeed.feed.bean.search.SearchCardWrapper;
import com.netease.gl.servicefeed.feed.cache.SquareCache;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdData;
import com.netease.gl.servicefeed.feed.proto.search.SearchAdProto;
import com.netease.gl.servicefeed.feed.proto.search.SearchCardProto;
import com.netease.gl.servicefeed.feed.proto.search.SearchDirectProto;
import com.netease.gl.servicefeed.feed.proto.search.model.SearchDirectEntity;
import com.netease.gl.servicefeed.user.db.entity.RegisteredRoleEntity;
import com.netease.gl.servicefeed.user.proto.BindUserTag;
import com.netease.gl.servicefeed.user.proto.BindUserTagProto;
import com.netease.gl.servicefeed.user.proto.DoNotDisturbProto;
import com.netease.gl.servicefeed.user.proto.GetGameServerListProto;
import com.netease.gl.servicefeed.user.proto.GetRegisteredRoleListProto;
import com.netease.gl.servicefeed.user.proto.ReviewSearchProto;
import com.netease.gl.serviceim.entity.RecentContactEntity;
import com.netease.gl.servicenet.proto.result.GLProtoResult;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.xcrash.Util;

import com.netease.gl.glbase.util.rxjava.RxSchedulers;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;
import io.reactivex.Observable;

@NeteaseJ2CProtect
public class UInfoRepoImp
    extends UserRepoImp
    implements UInfoRepo {

    @Override
    public LiveData<GLResult<List<RegisteredRoleEntity>>> requestRegisteredRoleList() {
        MutableLiveData<GLResult<List<RegisteredRoleEntity>>> liveData = new MutableLiveData<>();
        LiveData<GetRegisteredRoleListProto> protoLiveData = protoExecutor.execute(new GetRegisteredRoleListProto());
        protoLiveData.observeForever(new Observer<GetRegisteredRoleListProto>() {
            @Override
            public void onChanged(GetRegisteredRoleListProto p) {
                protoLiveData.removeObserver(this);
                GLResult<List<RegisteredRoleEntity>> result = new GLResult<>(p.getResult(), p.getRegisterRoleEntityList());
                liveData.postValue(result);
            }
        });
        return liveData;
    }

    @Override
    public LiveData<GLResult<List<GetGameServerListProto.GameServerEntity>>> requestRegisteredServerList(String gameId) {
        MutableLiveData<GLResult<List<GetGameServerListProto.GameServerEntity>>> liveData = new MutableLiveData<>();
        LiveData<GetGameServerListProto> protoLiveData = protoExecutor.execute(new GetGameServerListProto(gameId));
        protoLiveData.observeForever(new Observer<GetGameServerListProto>() {
            @Override
            public void onChanged(GetGameServerListProto p) {
                protoLiveData.removeObserver(this);
                GLResult<List<GetGameServerListProto.GameServerEntity>> result = new GLResult<>(p.getResult(), p.getGameServerList());
                liveData.postValue(result);
            }
        });
        return liveData;
    }

    @Override
    public Observable<List<GetGameServerListProto.GameServerEntity>> requestRegisteredServerListRx(String gameId) {
        return protoExecutor.rxExecute(new GetGameServerListProto(gameId)).subscribeOn(RxSchedulers.io())
                .map(p -> gameServerListOf(p));
    }

    @Override
    public ReviewSearchProto reviewSearch(String keyword) {
        return protoExecutor.executeSynchronous(new ReviewSearchProto(keyword));
    }

    @Override
    public LiveData<List<AdData>> searchAdInfo(String keyword, int page) {
        MutableLiveData<List<AdData>> liveData = new MutableLiveData<>();
        LiveData<SearchAdProto> adProtoLiveData = protoExecutor.execute(new SearchAdProto(keyword,page));
        adProtoLiveData.observeForever(new Observer<SearchAdProto>() {
            @Override
            public void onChanged(@Nullable SearchAdProto p) {
                adProtoLiveData.removeObserver(this);
                if(p!=null&&p.getResult().isSuccess()){
                    liveData.postValue(p.getList());
                }else {
                    liveData.postValue(new ArrayList<>());
                }
            }
        });
        return liveData;
    }

    @Override
    public LiveData<SearchAdWrapper> searchAdWrapper(String keyword, int page) {
        MutableLiveData<SearchAdWrapper> liveData = new MutableLiveData<>();
        LiveData<SearchAdProto> adProtoLiveData = protoExecutor.execute(new SearchAdProto(keyword, page));
        adProtoLiveData.observeForever(new Observer<SearchAdProto>() {
            @Override
            public void onChanged(@Nullable SearchAdProto p) {
                adProtoLiveData.removeObserver(this);
                SearchAdWrapper adWrapper =
                        (p!=null&& p.getResult().isSuccess()) ? new SearchAdWrapper(p.getResult(), p.getList())
                                : new SearchAdWrapper(GLProtoResult.UNKNOWN,null);
                liveData.postValue(adWrapper);
            }
        });
        return liveData;
    }

    @Override
    public LiveData<SearchAssociateWrapper> searchAssociateWrapperLiveData(String keyword, String type, String squareId,
            String extra) {
        return Transformations.switchMap(searchAssociatePage(keyword, type, squareId, extra),
                proto -> searchAssociateWrapperOf(proto));
    }

    @Override
    public LiveData<SearchCardWrapper> searchCardWrapper(String keyword, String userId) {
        MutableLiveData<SearchCardWrapper> liveData = new MutableLiveData<>();
        LiveData<SearchCardProto> protoLiveData = protoExecutor.execute(new SearchCardProto(keyword, userId));
        protoLiveData.observeForever(new Observer<SearchCardProto>() {
            @Override
            public void onChanged(@Nullable SearchCardProto p) {
                protoLiveData.removeObserver(this);
                if (p!=null&&p.getResult().isSuccess()) {
                    SearchCardWrapper wrapper = new SearchCardWrapper(p.getResult(), p.getSearchCardResult());
                    if(p.getSearchCardResult()!=null){
                        if(p.getSearchCardResult().isCardTypeLive()){
                            // live cards post their result once the live info is loaded
                            fetchLiveInfo(liveData,p.getSearchCardResult().getCcId(), wrapper);
                        } else {
                            if(p.getSearchCardResult().isCardTypeGame()){
                                String gameId = p.getSearchCardResult().getSquareId();
                                GameInfoEntity gameInfoEntity = Sdks.getServiceGameCenterSdk().gameCenterCache().getBySquareId(gameId);
                                p.getSearchCardResult().setGameInfoEntity(gameInfoEntity);
                                AppConfigEntity config = SquareCache.getInstance().getSquareFromCache(gameId);
                                if(config==null) {
                                    wrapper = new SearchCardWrapper(GLProtoResult.UNKNOWN,null);
                                } else {
                                    p.getSearchCardResult().setTitle(config.name);
                                    p.getSearchCardResult().setIcon(config.icon);
                                }
                            }
                            liveData.postValue(wrapper);
                        }
                    } else {
                        liveData.postValue(wrapper);
                    }
                } else {
                    SearchCardWrapper wrapper = new SearchCardWrapper(GLProtoResult.UNKNOWN,null);
                    liveData.postValue(wrapper);
                }
            }
        });
        return liveData;
    }

    @Override
    public final void roleCount() {
        getMyUserInfoTracker().roleCount();
    }

    @Override
    public Observable<GLResult> rxBindUserTags(boolean bind, String blogId, List<BindUserTag> tagList) {
        return protoExecutor.rxExecute(new BindUserTagProto(bind, tagList,blogId))
                .map(p -> bindUserTagsResultOf(p));
    }

    @Override
    public Observable<Boolean> rxDoNotDisturbState(String sessionId, boolean isDoNotDisturb, SessionTypeEnum sessionTypeEnum) {
        String opePath = sessionTypeEnum == SessionTypeEnum.System ? Util.decodeString("")
                : sessionTypeEnum == SessionTypeEnum.WXScrmP2P ? Util.decodeString("") : Util.decodeString("");
        return
                 protoExecutor.rxExecute(new DoNotDisturbProto(sessionId, isDoNotDisturb, opePath))
                .map(p -> doNotDisturbResultOf(isDoNotDisturb, sessionId, p));

    }

    @Override
    public void saveRecentContact(@RecentContactEntity.Type int type, String accId) {
        executors.diskIO().execute(new Runnable() {
            @Override
            public void run() {
                RecentContactEntity entity = new RecentContactEntity(accId, type);
                database.recentContactDao().insert(entity);
            }
        });
    }

    @Override
    public LiveData<List<SearchDirectEntity>> searchDirectList(String keyword, String isNew, String square_id) {
        MutableLiveData<List<SearchDirectEntity>> liveData = new MutableLiveData<>();
        protoExecutor.rxExecute(new SearchDirectProto(keyword, isNew, square_id)).subscribeOn(RxSchedulers.io())
                .subscribe(new DisposableObserver<SearchDirectProto>(){

                    @Override
                    public void onError(@NonNull Throwable e) {
                        liveData.postValue(new ArrayList<>());
                    }

                    @Override
                    public void onNext(@NonNull SearchDirectProto searchDirectProto) {
                        List<SearchDirectEntity> list = new ArrayList<>();
                        if(searchDirectProto.getResult().isSuccess()&&searchDirectProto.getList()!=null){
                            for(SearchDirectEntity item:searchDirectProto.getList()){
                                if(Util.decodeString("").equals(item.type)){
                                    // such entries are kept only when their game can be loaded
                                    if (!TextUtils.isEmpty(item.squareId) && RepoHelper.getHomeRepo() != null) {
                                        item.gameInfo = RepoHelper.getHomeRepo().loadGameByIdSync(item.squareId);
                                        if (item.gameInfo != null) {
                                            list.add(item);
                                        }
                                    }
                                } else {
                                    list.add(item);
                                }
                            }
                        }
                        liveData.postValue(list);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        return liveData;
    }

}
