/*
 * Base view model that resolves the application profile once at construction and hands its global
 * repositories, executors, current user id and user repositories to subclasses. Subscriptions
 * passed to addDispose are collected in one CompositeDisposable and disposed together when the
 * view model is cleared. A missing user repository is treated as unrecoverable: the app relaunches
 * its welcome screen and the process exits.
 */
package com.netease.gl.service.base.base;

import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;

import androidx.lifecycle.AndroidViewModel;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.app.BaseApplication;
import com.netease.gl.service.base.repo.GlobalRepos;
import com.netease.gl.service.base.repo.UserRepos;
import com.netease.gl.servicenet.executor.GLExecutors;
import com.netease.gl.ui.activity.welcome.WelcomeInitActivity;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class GLViewModel extends AndroidViewModel implements GLViewModelSdk {

    public static ChangeQuickRedirect changeQuickRedirect;
    private final GlobalRepos repos;
    private final GLAppProfile profile;
    /**
     * Once onCleared has disposed this container, RxJava disposes anything added to it afterwards
     * immediately.
     */
    private final CompositeDisposable disposableList = new CompositeDisposable();

    public GLViewModel(Application application) {
        super(application);
        // The profile is read first because repos comes from it; both stay fixed for the view
        // model's lifetime.
        profile = toProfile(application);
        this.repos = profile.getGlobalRepos();
    }

    private static GLAppProfile toProfile(Application application){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{application}, null, changeQuickRedirect, true, 85127, new Class[]{Application.class}, GLAppProfile.class);
        if(result.isSupported){
            return (GLAppProfile) result.result;
        }else {
            // A profile that is not a GLAppProfile fails here with ClassCastException during
            // construction.
            return (GLAppProfile) BaseApplication.getProfile();
        }
    }

    @Override
    public final GlobalRepos getGlobalRepos() {
        return repos;
    }

    public final GLExecutors getExecutors() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 85123, new Class[0], GLExecutors.class);
        if(result.isSupported){
            return (GLExecutors) result.result;
        }else {
            return profile.getExecutors();
        }
    }

    @Override
    public final UserRepos getUserRepos() {
       PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 85124, new Class[0], UserRepos.class);
       if(result.isSupported){
           return (UserRepos) result.result;
        }else {
           UserRepos cache = repos.getUserRepos();
           // A null user repository means no user context is loaded, so the app restarts from the
           // welcome screen instead of handing null to callers.
           if (cache == null) {
               try {
                   //重启本身
                   Application application = getApplication();
                   Intent intent = new Intent(application, WelcomeInitActivity.class);
                   // NEW_TASK is required when starting from the application context, and
                   // CLEAR_TASK removes the existing task so only the welcome screen remains.
                   intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                   getApplication().startActivity(intent);
                   // Ends the process right after queuing the restart, so normally nothing below
                   // runs.
                   System.exit(0);
               } catch (Exception e) {
                   e.printStackTrace();
               }
           }
           // Reached normally or when the restart threw; in the latter case this second read can
           // still be null.
           return repos.getUserRepos();
       }
    }

    @Override
    public final String getUid() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0],this, changeQuickRedirect, false, 85125, new Class[0], String.class);
        if(result.isSupported){
            return (String) result.result;
        }else {
            return repos.getUid();
        }
    }

    @Override
    public final boolean isMyself(String uid) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{uid}, this, changeQuickRedirect, false, 85126, new Class[]{String.class}, Boolean.TYPE);
        if(result.isSupported){
            return (Boolean) result.result;
        }else {
            // TextUtils.equals treats two nulls as equal, so isMyself(null) is true when getUid
            // also returns null, while isMyself("42") is false when the uid is "43".
            return TextUtils.equals(uid, getUid());
        }
    }

    public void addDispose(Disposable disposable) {
        if(!PatchProxy.proxy(new Object[]{disposable}, this, changeQuickRedirect, false, 85128, new Class[]{Disposable.class}, Void.TYPE).isSupported){
            // Null disposables are ignored rather than added.
            if (disposable != null) {
                disposableList.add(disposable);
            }
        }
    }

    @Override
    public void onCleared() {
        if(!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 85129, new Class[0], Void.TYPE).isSupported){
            super.onCleared();
            disposableList.dispose();
        }

    }
}
