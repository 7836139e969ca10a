/*
 * Keeps a list of UserInfoObserver callbacks and sends user-info change events to them on the main
 * thread. registerObserver adds or removes an observer while holding the instance lock. Each
 * notifyUserInfoChanged overload builds a Runnable and posts it to a Handler bound to the main
 * looper of the given Context, so observers run later on that thread rather than on the caller's
 * thread. The observer list is the shared state: registration and posting both happen under
 * synchronized(this), and each posted task copies the list before walking it.
 */
package com.netease.gl.api.model.user;

import android.content.Context;
import android.os.Handler;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.util.ListUtils;
import com.netease.gl.serviceim.api.UserInfoObserver;
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UserInfoObservable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private List<UserInfoObserver> observers;
    private Handler uiHandler;

    public UserInfoObservable(Context context) {
        this.observers = new ArrayList();
        // The Handler is bound to the main looper, so every posted notification runs on the main
        // thread whichever thread called notify.
        this.uiHandler = new Handler(context.getMainLooper());
    }

    public void registerObserver(UserInfoObserver observer, boolean register) {
        synchronized (this) {
            // When the PatchProxy check reports the call as supported, the body is skipped; a null
            // observer is ignored.
            if (PatchProxy.proxy(new Object[]{observer, new Byte(register ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 138, new Class[]{UserInfoObserver.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            } else if (observer != null) {
                ListUtils.addOrRemove(this.observers, observer, register);
            }
        }
    }

    public void notifyUserInfoChanged(List<String> contactAccounts) {
        synchronized (this) {
            if (PatchProxy.proxy(new Object[]{contactAccounts}, this, changeQuickRedirect, false, 139, new Class[]{List.class}, Void.TYPE).isSupported) {
                return;
            }
            final List<String> contactAccounts2 = contactAccounts;
            final Handler handler = this.uiHandler;
            Runnable notifyTask = new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 141, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    // Iterates over a copy, so an observer that registers or unregisters from
                    // inside its callback does not change the list being walked.
                    for (UserInfoObserver observer : new ArrayList<>(UserInfoObservable.this.observers)) {
                        observer.onUserInfoChanged(contactAccounts2);
                    }
                }
            };
            handler.post(notifyTask);
        }
    }

    public void notifyUserInfoChanged(final ChatRoleEntity roleEntity) {
        synchronized (this) {
            if (PatchProxy.proxy(new Object[]{roleEntity}, this, changeQuickRedirect, false, 140, new Class[]{ChatRoleEntity.class}, Void.TYPE).isSupported) {
                return;
            }
            // A null role posts no task, whereas the list overload posts one even for a null list.
            if (roleEntity == null) {
                return;
            }
            final Handler handler = this.uiHandler;
            Runnable notifyTask = new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 142, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    for (UserInfoObserver observer : new ArrayList<>(UserInfoObservable.this.observers)) {
                        // The key is the app key, server and role joined with no separator, so
                        // "a1", "s2" and "r3" give "a1s2r3". Each observer receives it as a
                        // one-element list.
                        observer.onUserInfoChanged(Collections.singletonList(roleEntity.getAppKey() + roleEntity.getServer() + roleEntity.getRole()));
                    }
                }
            };
            handler.post(notifyTask);
        }
    }
}
