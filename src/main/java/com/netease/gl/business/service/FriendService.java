/*
 * Reads blacklist and do-not-disturb (mute) state for chat peers from the user-info repository
 * returned by RepoHelper, writes mute settings through it, and passes mute changes on to
 * registered observers. Every method except the constructor first calls PatchProxy; if that
 * reports isSupported, the proxy's result is returned and the normal body is skipped. Lookups come
 * in two forms: LiveData versions that post a single value later, and blocking versions that query
 * on the calling thread. The setMessageNotify variants and setWechatMessageNotify report through a
 * RequestCallback and, only on a true result, call notifyMuteList, which sends a
 * MuteListChangedNotify to each observer added through observeMuteListChangedNotify on the main
 * thread.
 */
package com.netease.gl.business.service;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.WorkerThread;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum;
import com.netease.gl.coreim.chat.common.interfaces.Observer;
import com.netease.gl.coreim.chat.common.interfaces.RequestCallback;
import com.netease.gl.coreim.chat.common.model.MuteListChangedNotify;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.serviceim.service.IFriendService;
import com.netease.gl.serviceuser.db.entity.BlacklistEntity;
import com.netease.gl.serviceuser.repo.UInfoRepo;
import com.netease.xcrash.Util;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

public class FriendService extends BaseService implements IFriendService {
    private static final String TAG = "";
    /**
     * Checked at the top of each method through PatchProxy.proxy; each call passes its own integer
     * id, argument values and argument types.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context mContext;

    /**
     * Holds the observers registered through observeMuteListChangedNotify, which hands the list to
     * updateObserver. notifyMuteList reads it only on the main thread.
     */
    private List<Observer<MuteListChangedNotify>> muteList;

    public FriendService(Context context) {
        mContext = context;
        muteList = new ArrayList<>();
    }

    /**
     * volatile, so a thread that sees a non-null value in the unlocked check also sees a fully
     * built instance.
     */
    private static volatile FriendService sInstance;

    public static FriendService getInstance() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 9152, new Class[0], FriendService.class);
        if (proxyResult.isSupported) {
            return (FriendService) proxyResult.result;
        }
        // Double-checked locking: the check outside the lock skips synchronisation once the
        // instance exists, and the check inside stops two racing threads from each building one.
        if (sInstance == null) {
            synchronized (FriendService.class) {
                if (sInstance == null) {
                    sInstance = new FriendService(AppProfile.getContext());
                }
            }
        }

        return sInstance;
    }

    /**
     * Called after a successful mute change. The observers run later, not before this method
     * returns, because the loop is posted to the main thread.
     */
    private void notifyMuteList(final SessionTypeEnum sessionType, final String sessionId, final boolean mute) {
        if (PatchProxy.proxy(new Object[]{sessionType, sessionId, new Byte(mute ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 9161, new Class[]{SessionTypeEnum.class, String.class, boolean.class}, void.class).isSupported) {
            return;
        }
        AndroidSchedulers.mainThread().scheduleDirect(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9170, new Class[0], void.class).isSupported) {
                    return;
                }
                // A new MuteListChangedNotify is built for each observer, so no two observers
                // receive the same event object.
                if (muteList != null) {
                    for (int i = 0; i < muteList.size(); i++) {
                        Observer<MuteListChangedNotify> observer = muteList.get(i);
                        observer.onEvent(new MuteListChangedNotify(sessionType, sessionId, mute));
                    }
                }
            }
        });
    }

    @Override
    public LiveData<Boolean> isInBlackList(String uid) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uid}, this, changeQuickRedirect, false, 9154, new Class[]{String.class}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }
        // The result starts empty and gets exactly one value, posted when the repository LiveData
        // first emits.
        MutableLiveData<Boolean> result = new MutableLiveData<>();
        final LiveData<BlacklistEntity> entityLiveData = RepoHelper.getUInfoRepo().queryBlackListAsync(uid);
        // observeForever needs no lifecycle owner, so the observer stays registered until
        // onChanged removes it.
        entityLiveData.observeForever(new androidx.lifecycle.Observer<BlacklistEntity>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(BlacklistEntity o) {
                if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 9168, new Class[]{BlacklistEntity.class}, void.class).isSupported) {
                    return;
                }
                // The observer is removed on the first value, so later changes to that blacklist
                // entry do not update the result. A missing entity (null) becomes false and any
                // entity becomes true.
                entityLiveData.removeObserver(this);
                result.postValue(o != null);
            }
        });
        return result;
    }

    @Override
    public boolean isInBlackListBlock(String uid) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uid}, this, changeQuickRedirect, false, 9153, new Class[]{String.class}, boolean.class);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // Blocking version of isInBlackList: the uid is blacklisted exactly when the repository
        // returns a non-null entity.
        return RepoHelper.getUInfoRepo().queryBlackList(uid) != null;
    }

    @Override
    public void addToBlackList(String account, RequestCallback<Void> callback) {
        if (PatchProxy.proxy(new Object[]{account, callback}, this, changeQuickRedirect, false, 9156, new Class[]{String.class, RequestCallback.class}, void.class).isSupported) {
            return;
        }
        callback.onSuccess(null);
    }

    @Override
    public void removeFromBlackList(String account, RequestCallback<Void> callback) {
        if (PatchProxy.proxy(new Object[]{account, callback}, this, changeQuickRedirect, false, 9155, new Class[]{String.class, RequestCallback.class}, void.class).isSupported) {
            return;
        }
        callback.onSuccess(null);
    }

    @Override
    public LiveData<Boolean> isNeedMessageNotifyLocal(String uid) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uid}, this, changeQuickRedirect, false, 9163, new Class[]{String.class}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }
        MutableLiveData<Boolean> mutableLiveData = new MutableLiveData<>();
        // When uid equals the value returned by Util.d, notifications are reported as wanted
        // without querying the repository.
        if (TextUtils.equals(uid, Util.d(""))) {
            mutableLiveData.postValue(true);
            return mutableLiveData;
        }
        final UInfoRepo uInfoRepo = RepoHelper.getUInfoRepo();
        // With no repository, this reports false, meaning no notification, and nothing is queued.
        if (uInfoRepo == null) {
            mutableLiveData.postValue(false);
            return mutableLiveData;
        }
        // The query runs on the database IO executor, and postValue lets the result be set from
        // that thread.
        RepoHelper.getProfile().getExecutors().databaseIO().execute(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9171, new Class[0], void.class).isSupported) {
                    return;
                }
                // Notifications are wanted when no local do-not-disturb record exists for the uid.
                // For example, a null record gives true and any record gives false.
                mutableLiveData.postValue(uInfoRepo.queryDoNotDisturbLocalBlock(uid) == null);
            }
        });
        return mutableLiveData;
    }

    /**
     * Same rules as isNeedMessageNotifyLocal, but the query runs on the calling thread. The
     * WorkerThread annotation marks that it should not run on the main thread.
     */
    @Override
    @WorkerThread
    public boolean isNeedMessageNotifyLocalBlock(String uid) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uid}, this, changeQuickRedirect, false, 9162, new Class[]{String.class}, boolean.class);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        if (TextUtils.equals(uid, Util.d(""))) {
            return true;
        }
        UInfoRepo uInfoRepo = RepoHelper.getUInfoRepo();
        if (uInfoRepo == null) {
            return false;
        } else {
            return uInfoRepo.queryDoNotDisturbLocalBlock(uid) == null;
        }
    }

    @Override
    @SuppressLint("CheckResult")
    public void setMessageNotify(final String uid, final boolean notify, final SessionTypeEnum sessionTypeEnum, final RequestCallback<Void> callback) {
        if (PatchProxy.proxy(new Object[]{uid, new Byte(notify ? (byte) 1 : (byte) 0), sessionTypeEnum, callback}, this, changeQuickRedirect, false, 9160, new Class[]{String.class, boolean.class, SessionTypeEnum.class, RequestCallback.class}, void.class).isSupported) {
            return;
        }

        UInfoRepo uInfoRepo = RepoHelper.getUInfoRepo();
        // If the repository is missing, this fails at once with code -1, and neither the
        // repository nor the observers are touched.
        if (uInfoRepo == null) {
            callback.onFailed(-1);
            return;
        }

        // Scheduling comes from Rx2Schedulers.observableIoToMain. Each emitted value is handled by
        // the lambda, and errors go to callback.onException.
        uInfoRepo.rxDoNotDisturbState(uid, notify, sessionTypeEnum)
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe(success -> {
                    if (PatchProxy.proxy(new Object[]{callback, sessionTypeEnum, uid, new Byte(notify ? (byte) 1 : (byte) 0), success}, this, changeQuickRedirect, false, 9165, new Class[]{RequestCallback.class, SessionTypeEnum.class, String.class, boolean.class, Boolean.class}, void.class).isSupported) {
                        return;
                    }
                    // A null or false result counts as failure (-1). Only a true result reaches
                    // onSuccess and the observer notification.
                    if (success != null && success) {
                        callback.onSuccess(null);
                        // The callback is told of success before the mute observers are notified,
                        // and those observers run on a later main-thread pass.
                        notifyMuteList(sessionTypeEnum,uid,notify);
                    } else {
                        callback.onFailed(-1);
                    }
                }, callback::onException);
    }

    /**
     * Updates nothing in the repository; it only sends the given mute state to the registered
     * observers.
     */
    @Override
    public void setGameMessageNotify(SessionTypeEnum typeEnum, String uid, boolean notify) {
        if (PatchProxy.proxy(new Object[]{typeEnum, uid, new Byte(notify ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 9158, new Class[]{SessionTypeEnum.class, String.class, boolean.class}, void.class).isSupported) {
            return;
        }
        notifyMuteList(typeEnum, uid, notify);
    }

    /**
     * The callback gets -1 when the repository is missing or the result is not true, and gets
     * onException on an error.
     */
    @Override
    @SuppressLint("CheckResult")
    public void setMessageNotify(final String uid, final boolean notify, boolean isLocal, final RequestCallback<Void> callback) {
        if (PatchProxy.proxy(new Object[]{uid, new Byte(notify ? (byte) 1 : (byte) 0), new Byte(isLocal ? (byte) 1 : (byte) 0), callback}, this, changeQuickRedirect, false, 9157, new Class[]{String.class, boolean.class, boolean.class, RequestCallback.class}, void.class).isSupported) {
            return;
        }

        UInfoRepo uInfoRepo = RepoHelper.getUInfoRepo();
        if (uInfoRepo == null) {
            callback.onFailed(-1);
            return;
        }

        // subscribeOn runs the repository call on the IO scheduler, and observeOn makes the lambda
        // and the error handler run on the main thread.
        uInfoRepo.setDoNotDisturbState(uid, notify, isLocal)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success -> {
                    if (PatchProxy.proxy(new Object[]{uInfoRepo, uid, new Byte(notify ? (byte) 1 : (byte) 0), callback, success}, this, changeQuickRedirect, false, 9167, new Class[]{UInfoRepo.class, String.class, boolean.class, RequestCallback.class, Boolean.class}, void.class).isSupported) {
                        return;
                    }
                    // On success the observers are told with SessionTypeEnum.P2P, whatever isLocal
                    // was.
                    if (success != null && success) {
                        uInfoRepo.setDoNotDisturbState(uid, notify, false);
                        callback.onSuccess(null);
                        notifyMuteList(SessionTypeEnum.P2P,uid,notify);
                    } else {
                        callback.onFailed(-1);
                    }
                }, callback::onException);
    }

    /**
     * Same flow as setMessageNotify with a session type, with the type fixed to
     * SessionTypeEnum.WXScrmP2P for both the repository write and the observer notification.
     */
    @SuppressLint("CheckResult")
    @Override
    public void setWechatMessageNotify(String uid, boolean notify, RequestCallback<Void> callback) {
        if (PatchProxy.proxy(new Object[]{uid, new Byte(notify ? (byte) 1 : (byte) 0), callback}, this, changeQuickRedirect, false, 9159, new Class[]{String.class, boolean.class, RequestCallback.class}, void.class).isSupported) {
            return;
        }

        final UInfoRepo uInfoRepo = RepoHelper.getUInfoRepo();
        if (uInfoRepo == null) {
            callback.onFailed(-1);
            return;
        }

        uInfoRepo.rxDoNotDisturbState(uid, notify, SessionTypeEnum.WXScrmP2P)
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe(success -> {
                    if (PatchProxy.proxy(new Object[]{callback, uid, new Byte(notify ? (byte) 1 : (byte) 0), success}, this, changeQuickRedirect, false, 9166, new Class[]{RequestCallback.class, String.class, boolean.class, Boolean.class}, void.class).isSupported) {
                        return;
                    }
                    if (success != null && success) {
                        callback.onSuccess(null);
                        notifyMuteList(SessionTypeEnum.WXScrmP2P,uid,notify);
                    } else {
                        callback.onFailed(-1);
                    }
                }, callback::onException);
    }

    /**
     * register true adds the observer to muteList and false removes it. The list change itself is
     * done by updateObserver, not shown here.
     */
    @Override
    public void observeMuteListChangedNotify(Observer<MuteListChangedNotify> observer, boolean register) {
        if (PatchProxy.proxy(new Object[]{observer, new Byte(register ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 9164, new Class[]{Observer.class, boolean.class}, void.class).isSupported) {
            return;
        }
        updateObserver(muteList, observer, register);
    }
}
