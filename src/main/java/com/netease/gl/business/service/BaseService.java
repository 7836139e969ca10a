/*
 * A shared base for the IM-facing services. It looks up repositories through RepoHelper, lets
 * subclasses keep their own observer lists and change them through updateObserver, and delivers
 * events to those observers on the main thread. dispatchEvent calls observers inline when already
 * on the main thread; otherwise it runs the loop through RxObservables on the Android main
 * scheduler. A too-old app version is reported by failing the callback with CODE_UPDATE and then
 * showing a toast.
 */
package com.netease.gl.business.service;

import android.content.Context;
import android.os.Looper;

import com.netease.gl.coreim.chat.common.interfaces.Observer;
import com.netease.gl.glbase.app.AppContextHolder;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.ListUtil;
import com.netease.gl.glbase.util.rxjava.RxObservables;
import com.netease.gl.modulebase.R;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.repo.imp.ChatExtRepo;
import com.netease.gl.serviceuser.repo.FollowRepo;
import com.netease.gl.serviceuser.repo.UInfoRepo;

import java.util.List;

import com.netease.gl.coreim.chat.common.interfaces.RequestCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;

public abstract class BaseService {

    public static final String APP_UPDATE_TIPS;

    static {
        // This runs when the class first loads, so AppContextHolder must already hold a context by
        // then, or loading any subclass fails.
        Context context = AppContextHolder.getContext();
        APP_UPDATE_TIPS = context.getString(R.string.service_base_service_the_current_version_is_too_low__please_update_to_latest_version_and_try_again_);

    }

    private static Boolean notifyObservers(List observers, Object result) {
        // Each entry is cast to Observer, so an entry of another type fails with
        // ClassCastException partway through the loop.
        for (Object o : observers) {
            ((Observer) o).onEvent(result);
        }
        return true;
    }

    public void updateObserver(List observers, Object ob, boolean register) {
        ListUtil.addOrRemove(observers, ob, register);
    }

    public ChatExtRepo getChatExtRepo() {
        return RepoHelper.getChatExtRepo();
    }

    public FollowRepo getFollowRepo2() {
        // Yields null when RepoHelper has no user repos, and hasFollowRepo reports that as false.
        return RepoHelper.getUserRepos() != null ? RepoHelper.getUserRepos().getFollowRepo() : null;
    }

    public UInfoRepo getUInfoRepo() {
        return RepoHelper.getUInfoRepo();
    }

    public boolean hasChatExtRepo() {
        return getChatExtRepo() != null;
    }


    public boolean hasFollowRepo() {
        return getFollowRepo2() != null;
    }

    public boolean hasUInfoRepo() {
        return getUInfoRepo() != null;
    }

    protected void dispatchEvent(List observers, Object event) {
        // A null or empty list returns before any thread check or posting.
        if (observers == null || observers.size() == 0) return;
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            // Already on the main thread: notify observers directly.
            for (Object o : observers) {
                ((Observer) o).onEvent(event);
            }
        } else {
            // Off the main thread, the list is only iterated later, on the main thread, so
            // registrations changed in between decide who gets the event.
            RxObservables.runOn(() -> notifyObservers(observers, event), AndroidSchedulers.mainThread());
        }
    }

    /**
     * Callbacks receive this value as the failure code for the update-required case, and
     * NosTransferService also passes it for every failed transfer.
     */
    public static final int CODE_UPDATE = 404;

    public void notifyUpdateRequired(RequestCallback mCallback) {
        if (mCallback != null) {
            mCallback.onFailed(CODE_UPDATE);
        }
    }

    public void showUpdateTips(Context context) {
        showUpdateTipsWithCallback(context, null);
    }

    public void showUpdateTipsWithCallback(Context context, RequestCallback mCallback) {
        // The callback is failed before the toast shows. With a null callback, as showUpdateTips
        // passes, only the toast appears.
        notifyUpdateRequired(mCallback);
        ToastUtil.show(context, APP_UPDATE_TIPS);
    }

}
