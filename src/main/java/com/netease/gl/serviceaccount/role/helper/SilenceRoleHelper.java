/*
 * Singleton that decides whether to show a bind-role popup to a recently created user and caches
 * that user's silent-login role list. checkRoleBindPopupState is the entry point. It needs the
 * config switch on and resets cached state when the view model's uid changes. For a user created
 * within seven days and with no settings record from the last seven days, it queries the role list
 * or, once a query has completed, posts BindRolePopupEvent at once. querySilenceRoleInner fetches
 * and fills data, and updateLocalRecord writes the timestamp that checkLocalRecord reads to
 * suppress the popup.
 */
package com.netease.gl.serviceaccount.role.helper;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.DateUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.repo.imp.HomeRepo;
import com.netease.gl.service.base.viewmodel.DefaultViewModel;
import com.netease.gl.serviceaccount.component.Sdks;
import com.netease.gl.serviceaccount.db.entity.AuthEntity;
import com.netease.gl.serviceaccount.event.BindRolePopupEvent;
import com.netease.gl.serviceaccount.ui.role.ISilenceRoleHelper;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.gl.serviceuser.proto.model.LoginSilenceRoleEntity;
import com.netease.xcrash.Util;

import io.reactivex.functions.Function;

import io.reactivex.observers.DisposableObserver;

import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class SilenceRoleHelper implements ISilenceRoleHelper {

    public static ChangeQuickRedirect changeQuickRedirect;

    private String userInfoUid;
    /**
     * Uid that data and isEverQueryCompleted belong to; an empty or different uid on the next
     * check clears both.
     */
    private String lastUid;

    /**
     * CopyOnWriteArrayList lets queryData hand the live list to readers while a network callback
     * clears and refills it; readers may briefly see it empty between clear and addAll.
     */
    private final List<LoginSilenceRoleEntity> data = new CopyOnWriteArrayList<>();
    /**
     * Keeps querySilenceRole to one request at a time; it is released when the returned LiveData
     * first emits.
     */
    private final AtomicBoolean isQuerying = new AtomicBoolean(false);
    /**
     * Set after any successful result for the current uid, even an empty list; from then on checks
     * post the event directly instead of querying again.
     */
    private final AtomicBoolean isEverQueryCompleted = new AtomicBoolean(false);

    private static volatile SilenceRoleHelper instance = null;

    private SilenceRoleHelper() {
    }

    /**
     * Lazily creates the one shared instance on the first call.
     */
    public static synchronized SilenceRoleHelper getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 98883, new Class[]{}, SilenceRoleHelper.class);
        if (proxy.isSupported) {
            return (SilenceRoleHelper) proxy.result;
        }
        if (instance == null) {
            synchronized (SilenceRoleHelper.class) {
                if (instance == null) {
                    instance = new SilenceRoleHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Cached config decision; null means not yet read, so once a lookup succeeds the config is
     * never re-read for the life of the instance.
     */
    private Boolean rolePopupSwitch = null;

    private boolean isSwitchOpen(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 98887, new Class[]{Context.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }

        try {
            if (rolePopupSwitch == null) {
                AppConfigEntity configEntity = Sdks.serviceConfigSdk.configManager().getConfigEntity(context, 111);
                // A missing config entry caches false; only an exact match of the entry's value
                // enables the popup.
                rolePopupSwitch = configEntity != null && TextUtils.equals(configEntity.value, Util.d(""));
            }
            return rolePopupSwitch;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached only when the lookup throws; the cache stays null, so the next call tries again.
        return false;
    }

    /**
     * @param callbackObject 为 activity【context】的 viewModel 对象，用于等待回调，其他值直接被忽略
     */
    @Override
    public void checkRoleBindPopupState(Context context, Object callbackObject) {
        synchronized (this) {
            if (PatchProxy.proxy(new Object[]{context, callbackObject}, this, changeQuickRedirect, false, 98885, new Class[]{Context.class, Object.class}, Void.TYPE).isSupported) {
                return;
            }
            // Any other object, including null, is ignored without effect.
            if (callbackObject instanceof DefaultViewModel) {
                checkRoleBindPopupState(context, (DefaultViewModel) callbackObject);
            }
        }
    }

    public void checkRoleBindPopupState(Context context, DefaultViewModel viewModel) {
        synchronized (this) {
            if (PatchProxy.proxy(new Object[]{context, viewModel}, this, changeQuickRedirect, false, 98884, new Class[]{Context.class, DefaultViewModel.class}, Void.TYPE).isSupported) {
                return;
            }
            // Returning here, before the uid check, means state for a new account is not reset
            // while the switch is off.
            if (!isSwitchOpen(context)) {
                return;
            }
            // 监测账号变化，如果不同则清空 data，同时重置query状态
            if (TextUtils.isEmpty(lastUid) || !TextUtils.equals(lastUid, viewModel.getUid())) {
                lastUid = viewModel.getUid();
                data.clear();
                // Clearing the flag makes the next eligible check for this uid query again rather
                // than post the event on data from another account.
                isEverQueryCompleted.set(false);
            }

            // Without cached user info the method returns without querying; a later call is needed
            // once the info is available.
            UserInfoEntity infoEntity = Sdks.serviceUserSdk.userInfoCache().getUserInfoEntity(viewModel.getUid());
            if (infoEntity == null) {
                return;
            }

            // Both rules use seven days: the account must be that new, and no popup record may be
            // that recent.
            if (isNewUser(infoEntity) && !checkLocalRecord(viewModel, infoEntity.getUid())) {
                userInfoUid = infoEntity.getUid();
                if (!isEverQueryCompleted.get()) {
                    // The first eligible check starts a query whose success posts the event
                    // itself; later checks post it directly.
                    querySilenceRole(viewModel);
                } else {
                    EventbusUtil.post(new BindRolePopupEvent());
                }
            }
        }
    }

    @Override
    public boolean isBindRoleDataReady() {
        synchronized (this) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 98886, new Class[]{}, boolean.class);
            if (proxy.isSupported) {
                return (boolean) proxy.result;
            }
            // Reports whether a successful query completed for the current uid, not whether any
            // roles were found.
            return isEverQueryCompleted.get();
        }
    }

    /**
     * Returns the shared list itself, so callers see later refills and the clear on an account
     * change.
     */
    public List<LoginSilenceRoleEntity> queryData() {
        return data;
    }

    private void querySilenceRole(DefaultViewModel viewModel) {
        if (PatchProxy.proxy(new Object[]{viewModel}, this, changeQuickRedirect, false, 98892, new Class[]{DefaultViewModel.class}, Void.TYPE).isSupported) {
            return;
        }
        // querySilenceRole is called only from checkRoleBindPopupState under this helper's lock,
        // so this check and the set below run one caller at a time.
        if (isQuerying.get()) {
            return;
        }
        isQuerying.set(true);
        // needPostEvent is true so that a successful result posts BindRolePopupEvent.
        LiveData<List<LoginSilenceRoleEntity>> observer = querySilenceRoleInner(viewModel, true);
        // observeForever needs no lifecycle owner; the observer removes itself on the first value,
        // whether success, failed result or null error, so the flag is released and the observer
        // is not kept.
        observer.observeForever(new Observer<List<LoginSilenceRoleEntity>>() {
            @Override
            public void onChanged(List<LoginSilenceRoleEntity> loginSilenceRoleEntities) {
                if (PatchProxy.proxy(new Object[]{loginSilenceRoleEntities}, this, changeQuickRedirect, false, 98894, new Class[]{List.class}, Void.TYPE).isSupported) {
                    return;
                }
                observer.removeObserver(this);
                isQuerying.set(false);
            }
        });
    }

    /**
     * Returns a new LiveData that receives one value per result: the shared data list after any
     * GLResult, or null on error. Passing needPostEvent false refreshes data and the completion
     * flag without triggering the popup.
     */
    public LiveData<List<LoginSilenceRoleEntity>> querySilenceRoleInner(DefaultViewModel viewModel, boolean needPostEvent) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{viewModel, needPostEvent}, this, changeQuickRedirect, false, 98893, new Class[]{DefaultViewModel.class, boolean.class}, LiveData.class);
        if (proxy.isSupported) {
            return (LiveData) proxy.result;
        }
        MutableLiveData<List<LoginSilenceRoleEntity>> exposed = new MutableLiveData<>();
        // Wrapping the view model in just and flatMap moves the synchronous recent-account read
        // into the stream, so it runs under the schedulers that observableNewThreadToMain applies
        // rather than on the caller's thread.
        Observable.just(viewModel)
                .flatMap(new Function<DefaultViewModel, ObservableSource<GLResult<List<LoginSilenceRoleEntity>>>>() {
                    @Override
                    public ObservableSource<GLResult<List<LoginSilenceRoleEntity>>> apply(DefaultViewModel viewModel) throws Exception {
                        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{viewModel}, this, changeQuickRedirect, false, 98900, new Class[]{DefaultViewModel.class}, ObservableSource.class);
                        if (proxy.isSupported) {
                            return (ObservableSource) proxy.result;
                        }
                        AuthEntity recentAccountSync = viewModel.getAuthRepo().getRecentAccountSync();
                        return viewModel.getUInfoRepo().getLoginRoleListRx(recentAccountSync, false, true);
                    }
                }).compose(Rx2Schedulers.observableNewThreadToMain())
                .subscribeWith(new DisposableObserver<GLResult<List<LoginSilenceRoleEntity>>>() {
                    @Override
                    public void onNext(GLResult<List<LoginSilenceRoleEntity>> listGLResult) {
                        if (PatchProxy.proxy(new Object[]{listGLResult}, this, changeQuickRedirect, false, 98896, new Class[]{GLResult.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        if (listGLResult.isSuccess()) {
                            // A null or empty list leaves the previous data untouched but still
                            // counts as a completed query.
                            if (listGLResult.getSpecific() != null && CollectionUtil.isNoEmpty(listGLResult.getSpecific())) {
                                // Clearing before addAll replaces the list instead of appending,
                                // so repeated queries do not duplicate roles.
                                data.clear();
                                List<LoginSilenceRoleEntity> specific = listGLResult.getSpecific();
                                Sdks.serviceUserSdk.loginSilenceRoleCache().filterData(specific);
                                data.addAll(specific);
                            }
                            isEverQueryCompleted.set(true);
                            if (needPostEvent){
                                EventbusUtil.post(new BindRolePopupEvent());
                            }
                        }
                        // Posted for failed results too, so observers always get a value; it is
                        // the shared list, not a snapshot.
                        exposed.postValue(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 98897, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        dispose();
                        // null tells observers the request errored, as distinct from an empty role
                        // list.
                        exposed.postValue(null);
                    }

                    @Override
                    public void onComplete() {
                        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 98898, new Class[]{}, Void.TYPE).isSupported) {
                            return;
                        }
                        dispose();
                    }
                });
        return exposed;
    }

    /**
     * True when a uid-keyed settings entry holds a millisecond timestamp whose day count from now
     * is at most seven. An empty uid, a missing value or an unparsable value gives false. A count
     * below zero also passes, since there is no lower bound here.
     */
    private boolean checkLocalRecord(DefaultViewModel viewModel, String uid) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{viewModel, uid}, this, changeQuickRedirect, false, 98890, new Class[]{DefaultViewModel.class, String.class}, boolean.class);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        if (TextUtils.isEmpty(uid)) {
            return false;
        }
        try {
            String timeStampStr = viewModel.getHomeRepo().querySettingBlock
                    (String.format(Util.d(""), uid));
            if (timeStampStr != null && timeStampStr.length() > 0) {
                // For example, a record from three days ago gives 3 and suppresses the popup,
                // while one from ten days ago gives 10 and falls through to false.
                double delta = daysBetween(Long.parseLong(timeStampStr), System.currentTimeMillis());
                if (delta <= 7) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private static int daysBetween(long timeStamp1, long timeStamp2) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Long(timeStamp1), new Long(timeStamp2)}, null, changeQuickRedirect, true, 98888, new Class[]{Long.TYPE, Long.TYPE}, Integer.TYPE);
        if (proxy.isSupported) {
            return (int) proxy.result;
        }
        return DateUtil.daysBetween(new Date(timeStamp1), new Date(timeStamp2));
    }

    /**
     * A zero create time is treated as unknown and never counts as new; otherwise the day count
     * must lie in 0..7. For example, an account created two days ago gives 2 and returns true, and
     * one created nine days ago gives 9 and returns false.
     */
    private boolean isNewUser(UserInfoEntity entity) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 98889, new Class[]{UserInfoEntity.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        try {
            if (entity == null || entity.getCreateTime() == 0) {
                return false;
            }
            double delta = daysBetween(entity.getCreateTime(), System.currentTimeMillis());
            if (delta <= 7 && delta >= 0) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Stores the current time in milliseconds under a key built from the uid in the same way
     * checkLocalRecord builds its key, which starts the seven-day suppression. It does nothing
     * without a HomeRepo or a uid, and write failures are only printed.
     */
    @Override
    public void updateLocalRecord(String uid) {
        synchronized (this) {
            if (PatchProxy.proxy(new Object[]{uid}, this, changeQuickRedirect, false, 98891, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            HomeRepo homeRepo = RepoHelper.getHomeRepo();
            if (homeRepo == null) {
                return;
            }
            if (TextUtils.isEmpty(uid)) {
                return;
            }
            try {
                homeRepo.updateSetting
                        (String.format(Util.d(""), uid),
                                String.valueOf(System.currentTimeMillis()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
