/*
 * Polls the active status of a set of user ids every 120 seconds and publishes each successful
 * result list through exposedActiveInfo. resetUid replaces the id list under the object lock, and
 * each poll reads a copy of it, so the ids can change between polls without a restart. start() is
 * ignored while a loop is running, as tracked by the isStop flag; stop() sets that flag and
 * disposes the subscription. Requests run on a new thread and results are delivered on the main
 * thread. postUserLastActive passes straight through to the repo.
 */
package com.netease.gl.ui.viewmodel.user;

import android.app.Application;
import android.text.TextUtils;
import android.util.Pair;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.service.base.base.GLViewModel;
import com.netease.gl.servicenet.proto.result.GLProtoResult;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.gl.serviceuser.proto.model.ActiveInfoEntity;
import com.netease.gl.serviceuser.repo.UInfoRepo;
import com.netease.xcrash.Util;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class UserStatusViewModel extends GLViewModel implements IUserStatusViewModel {

    public static final String TAG = "UserStatusViewModel";
    // Robust 热修复补丁入口
    public static ChangeQuickRedirect changeQuickRedirect;

    private UInfoRepo uInfoRepo; // 用户信息仓库

    /**
     * Holds the list from the most recent successful poll, written with postValue by the
     * subscriber.
     */
    private final MutableLiveData<List<ActiveInfoEntity>> exposedActiveInfo;

    /**
     * Ids to poll; it is accessed only inside synchronized(this) in resetUid and readUidList and
     * is never handed out directly.
     */
    private final List<String> mUidList; // uid list
    private Disposable mQueryStatusDisposable;

    /**
     * True when no poll loop is running; it starts true so the first start() goes ahead, and
     * takeWhile reads it on every tick.
     */
    private AtomicBoolean isStop;

    public UserStatusViewModel(Application application) {
        super(application);
        this.exposedActiveInfo = new MutableLiveData<>();
        this.mUidList = new ArrayList<>();
        this.isStop = new AtomicBoolean(true);
        // init() runs in the constructor, so uInfoRepo is set before any start().
        init();
    }

    @Override
    public void init() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 135927, new Class[]{}, void.class);
        if (patchProxyResult.isSupported) {
            return;
        }
        uInfoRepo = getUserRepos().getUInfoRepo();
    }

    @Override
    public LiveData observeUserStatus() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 135933, new Class[]{}, LiveData.class);
        if (patchProxyResult.isSupported) {
            return (LiveData<List<ActiveInfoEntity>>) patchProxyResult.result;
        }
        // Returns the same LiveData as observeExposedActiveInfo, typed through the raw interface
        // return.
        return observeExposedActiveInfo();
    }

    public MutableLiveData<List<ActiveInfoEntity>> observeExposedActiveInfo() {
        return exposedActiveInfo;
    }

    private List<String> readUidList() {
        synchronized (this) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 135931, new Class[]{}, List.class);
            if (patchProxyResult.isSupported) {
                return (List<String>) patchProxyResult.result;
            }
            // A snapshot copy lets the poll iterate over the ids while resetUid changes mUidList.
            return new ArrayList<>(mUidList);
        }
    }

    /**
     * 上报用户的状态信息.
     *
     * @return 服务器端返回结果
     */
    public final Observable<Boolean> postUserLastActive() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 135932, new Class[]{}, Observable.class);
        if (patchProxyResult.isSupported) {
            return (Observable<Boolean>) patchProxyResult.result;
        }
        return getUserRepos().getUInfoRepo().postUserLastActive();
    }

    @Override
    public void resetUid(List<String> uidList) {
        synchronized (this) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{uidList}, this, changeQuickRedirect, false, 135930, new Class[]{List.class}, void.class);
            if (patchProxyResult.isSupported) {
                return;
            }
            // A null argument leaves the poll set empty, and the running loop then takes the empty
            // fallback branch on its next tick.
            mUidList.clear();
            if (uidList != null) {
                mUidList.addAll(uidList);
            }
        }
    }

    @Override
    public void start() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 135928, new Class[]{}, void.class);
        if (patchProxyResult.isSupported) {
            return;
        }
        // A second start() while a loop is running returns here without creating another
        // subscription.
        if (isStop.get() == false) return;
        isStop.set(false);
        final List<String> requestUid = readUidList();
        // The id list is checked only once here; no loop is created when it is empty.
        if (requestUid.isEmpty()) return;
        // Initial delay 0 makes the first poll fire at once, followed by ticks at 120 s, 240 s and
        // so on.
        mQueryStatusDisposable = Observable.interval(0L, 120L, TimeUnit.SECONDS)
                .takeWhile(new io.reactivex.functions.Predicate<Long>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public boolean test(Long aLong) throws Exception {
                        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{aLong}, this, changeQuickRedirect, false, 135941, new Class[]{Long.class}, boolean.class);
                        if (patchProxyResult.isSupported) {
                            return (Boolean) patchProxyResult.result;
                        }
                        // Completes the stream on the first tick after stop() sets isStop,
                        // independent of whether the subscription was disposed.
                        return !isStop.get();
                    }
                })
                .flatMap(new Function<Long, ObservableSource<GLResult<Pair<String, List<ActiveInfoEntity>>>>>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public ObservableSource<GLResult<Pair<String, List<ActiveInfoEntity>>>> apply(Long aLong) throws Exception {
                        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{aLong}, this, changeQuickRedirect, false, 135939, new Class[]{Long.class}, ObservableSource.class);
                        if (patchProxyResult.isSupported) {
                            return (ObservableSource<GLResult<Pair<String, List<ActiveInfoEntity>>>>) patchProxyResult.result;
                        }
                        LogUtil.d(Util.d(""), Util.d(""));
                        // Ids are re-read on every tick, so a resetUid call takes effect on the
                        // next poll.
                        final List<String> requestUid = readUidList();
                        if (!requestUid.isEmpty()) {
                            return uInfoRepo.getActiveInfo(requestUid);
                        }
                        // With no ids, no request is made; a successful result with an empty list
                        // is emitted instead, with Util.d("") as its first element.
                        GLProtoResult protoResult = GLProtoResult.SUCCESS;
                        List<ActiveInfoEntity> result = new ArrayList<>();
                        Pair<String, List<ActiveInfoEntity>> specific = new Pair<>(Util.d(""), result);
                        return Observable.just(new GLResult<>(protoResult, specific));
                    }
                }).compose(Rx2Schedulers.observableNewThreadToMain())
                .subscribe(new Consumer<GLResult<Pair<String, List<ActiveInfoEntity>>>>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void accept(GLResult<Pair<String, List<ActiveInfoEntity>>> result) throws Exception {
                        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 135935, new Class[]{GLResult.class}, void.class);
                        if (patchProxyResult.isSupported) {
                            return;
                        }
                        // Failed results are dropped, so the previously published list stays in
                        // place.
                        if (result.isSuccess()) {
                            // Only the list is published; the pair's first string is used solely
                            // for the stop check that follows.
                            exposedActiveInfo.postValue(result.getSpecific().second);
                            // A match between the pair's first element and Util.d("") calls
                            // stop(), which disposes this subscription from inside its own
                            // callback.
                            if (TextUtils.equals(Util.d(""), result.getSpecific().first)) UserStatusViewModel.this.stop();
                        }
                    }
                }, new Consumer<Throwable>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 135937, new Class[]{Throwable.class}, void.class);
                        if (patchProxyResult.isSupported) {
                            return;
                        }
                        // In RxJava an error ends the interval stream; this handler only logs it
                        // and prints the trace.
                        LogUtil.d(Util.d(""), throwable.getMessage());
                        throwable.printStackTrace();
                    }
                });
    }

    @Override
    public void stop() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 135929, new Class[]{}, void.class);
        if (patchProxyResult.isSupported) {
            return;
        }
        LogUtil.d(Util.d(""), Util.d(""));
        // Setting the flag first lets takeWhile end the chain even when the disposal below is
        // skipped, and it lets start() run again.
        isStop.set(true);
        if (mQueryStatusDisposable != null && !mQueryStatusDisposable.isDisposed()) {
            mQueryStatusDisposable.dispose();
            // Clearing the handle after disposal means a later stop() skips the dispose branch.
            mQueryStatusDisposable = null;
        }
    }
}
