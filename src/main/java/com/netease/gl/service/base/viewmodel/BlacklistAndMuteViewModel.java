/*
 * A view model for blacklist and mute data. Most methods simply return the user-info repository's
 * LiveData. Three methods do more: the blacklist membership check and the two paged lookups. Each
 * one observes a repository list once with observeForever and removes its observer inside the
 * first onChanged. It then publishes a derived value into a new MutableLiveData, which is returned
 * before any value has arrived. The paged lookups take one 30-entry slice of uids from a local
 * list and resolve them through the user SDK. The lookup runs on an IO thread, and its result is
 * set on the main thread.
 */
package com.netease.gl.service.base.viewmodel;

import android.app.Application;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.service.sdk.base.viewmodel.IBlacklistAndMuteViewModel;
import com.netease.gl.servicefeed.feed.db.entity.SheildEntity;
import com.netease.gl.serviceuser.db.entity.AdminSyncFeedEntity;
import com.netease.gl.serviceuser.db.entity.BlacklistEntity;
import com.netease.gl.serviceuser.db.entity.DoNotDisturbEntity;
import com.netease.gl.serviceuser.proto.BlackListGetProto;
import com.netease.gl.serviceuser.proto.model.UserInfo;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class BlacklistAndMuteViewModel extends DefaultViewModel implements IBlacklistAndMuteViewModel{
    private static final String TAG = "BlacklistAndMuteViewModel";
    /**
     * Page size for getShieldInfos: page n covers list indices n*30 through n*30+29.
     */
    public static final int SHIELD_COUNT=30;
    /**
     * Page size for getBlacklistInfos; paging works the same way as with SHIELD_COUNT.
     */
    public static final int BLACKLIST_COUNT=30;

    public BlacklistAndMuteViewModel(Application application) {
        super(application);
    }

    public MutableLiveData<Pair<Boolean, Integer>> addToBlackList(String uid) {
        return getUInfoRepo().addToBlackList(uid);
    }

    public MutableLiveData<List<BlacklistEntity>> getBlacklistFromDB() {
        return getUInfoRepo().getBlacklistFromDB();
    }

    public MutableLiveData<BlackListGetProto> getBlacklistFromNet() {
        return getUInfoRepo().getBlacklistFromNet();
    }

    public MutableLiveData<Pair<List<DoNotDisturbEntity>, List<AdminSyncFeedEntity>>> getMuteListFromNet() {
        return getUInfoRepo().getMuteListFromNet();
    }

    public MutableLiveData<List<DoNotDisturbEntity>> getMuteServiceListFromNet() {
        return getUInfoRepo().getMuteServiceListFromNet();
    }

    public MutableLiveData<List<DoNotDisturbEntity>> getMuteListFromDB() {
        return getUInfoRepo().getMuteListFromDB();
    }

    /**
     * Answers from the local database only; no network request is made.
     */
    @Override
    public LiveData isUserInBlackList(String uid) {
        return  isUserInBlackListFromDb(uid);
    }

    /**
     * The returned LiveData has no value until the database list first emits. postValue lets the
     * result be published from any thread.
     */
    public MutableLiveData<Boolean> isUserInBlackListFromDb(String uid) {
        MutableLiveData bloData=new MutableLiveData();
        final LiveData<List<BlacklistEntity>> liveData = getUInfoRepo().getBlacklistFromDB();
        liveData.observeForever(new Observer<List<BlacklistEntity>>() {
            @Override
            public void onChanged(@Nullable List<BlacklistEntity> list) {
                // Removing the observer first makes this one-shot, so later blacklist changes do
                // not update the returned LiveData.
                liveData.removeObserver(this);
                if(list==null||list.isEmpty())
                    bloData.postValue(false);
                else {
                    // Scans the whole list with no early exit. TextUtils.equals treats two nulls
                    // as equal, so a null uid matches an entry whose uid is null.
                    boolean inBlacklist=false;
                    for(BlacklistEntity blacklistEntity:list){
                        if(TextUtils.equals(blacklistEntity.uid,uid))
                            inBlacklist=true;
                    }
                    bloData.postValue(inBlacklist);
                }


            }
        });
        return bloData;
    }

    public MutableLiveData<Pair<Boolean, Integer>> removeFromBlackList(String uid) {
        return getUInfoRepo().removeFromBlackList(uid);
    }


    /**
     * 返回分页加载的黑名单数据,已经被远程查询
     * @param pageNum 分页加载的页码，每页30条
     * @return 用户信息列表
     */
    public MutableLiveData<List<? extends UserInfo>> getBlacklistInfos(final int pageNum) {
        // Raw type, so SDK results of any UserInfo subtype can be set without casting.
        final MutableLiveData boUinfosData=new MutableLiveData();
        LiveData<List<BlacklistEntity>> liveData = getUInfoRepo().getBlacklistFromDB();
        liveData.observeForever(new Observer<List<BlacklistEntity>>() {
            @Override
            public void onChanged(@Nullable List<BlacklistEntity> list) {
                final List uids =new ArrayList();

                if(list!=null) {
                    // Example: pageNum 2 gives a start index of 60. With 75 entries, indices 60 to
                    // 74 are taken, which is 15 uids. A page past the end collects no uids.
                    int index=pageNum*BLACKLIST_COUNT;
                    for(int count=0;index<list.size()&&(count<BLACKLIST_COUNT);index++,count++){
                        BlacklistEntity blackList=list.get(index);
                        uids.add(blackList.uid);
                    }
                    // An empty page publishes null, while a failed query publishes an empty list.
                    // Callers can therefore tell an exhausted list from an error.
                    if(uids.isEmpty()) {
                        boUinfosData.setValue(null);//返回空
                    } else {
                        // The query runs on IO and its result is delivered on the main thread,
                        // where setValue must be called.
                        Disposable d=Sdks.serviceUserSdk.queryUserInfoList(uids)
                                .compose(Rx2Schedulers.observableIoToMain())
                                .subscribe((uinfos) -> {
                                    boUinfosData.setValue(uinfos);//发布值
                                }, (e)->{
                                    boUinfosData.setValue(new ArrayList());//发布值
                                });
                        addDispose(d);
                    }
                }
                // If the list is null, nothing is published and the observer is still removed. The
                // returned LiveData then never receives a value.
                liveData.removeObserver(this);

            }
        });
        return boUinfosData;
    }



    /**
     * 返回分页加载的屏蔽数据,已经被远程查询
     * @param pageNum 分页加载的页码，每页30条
     * @return 用户信息列表
     */
    public MutableLiveData<List<? extends UserInfo>> getShieldInfos(final int pageNum) {
        final MutableLiveData boUinfosData=new MutableLiveData();
        // Shield entries come from the home repository instead of the user-info repository; the
        // paging, the null-versus-empty signalling and the one-shot observation match
        // getBlacklistInfos.
        LiveData<List<SheildEntity>> liveData = getHomeRepo().query();
        liveData.observeForever(new Observer<List<SheildEntity>>() {
            @Override
            public void onChanged(@Nullable List<SheildEntity> list) {
                final List uids =new ArrayList();

                if(list!=null) {
                    // Example: pageNum 0 reads indices 0 to 29, or fewer if the list is shorter.
                    int index=pageNum*SHIELD_COUNT;
                    for(int count=0;index<list.size()&&(count<SHIELD_COUNT);index++,count++){
                        SheildEntity shildEntity=list.get(index);
                        uids.add(shildEntity.uid);
                    }
                    if(uids.isEmpty()) {
                        boUinfosData.setValue(null);//返回空
                    } else {
                        Disposable d=Sdks.serviceUserSdk.queryUserInfoList(uids)
                                .compose(Rx2Schedulers.observableIoToMain())
                                .subscribe((uinfos) -> {
                                    boUinfosData.setValue(uinfos);//发布值
                                }, (e)->{
                                    boUinfosData.setValue(new ArrayList());//发布值
                                });
                        addDispose(d);
                    }
                }
                // Detaches after the first emission, so a later change to the shield table does
                // not start a second query.
                liveData.removeObserver(this);

            }
        });
        return boUinfosData;
    }


}
