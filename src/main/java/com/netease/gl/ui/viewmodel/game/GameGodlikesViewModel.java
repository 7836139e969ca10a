/*
 * Four independent LiveData signals for a multi-step game flow: profile confirmation, role
 * confirmation, the selected app keys and completion. Callers trigger each step with its method
 * and observe the matching getter. getProfile and getRole return the mutable holders, while the
 * other two getters return read-only views.
 */
package com.netease.gl.ui.viewmodel.game;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.netease.gl.service.base.base.GLViewModel;

import java.util.Set;

public class GameGodlikesViewModel extends GLViewModel {

    private final MutableLiveData<Object> profile = new MutableLiveData<Object>();
    private final MutableLiveData<Object> role = new MutableLiveData<Object>();
    private final MutableLiveData<Set<String>> appKeys = new MutableLiveData<>();
    private final MutableLiveData<Object> done = new MutableLiveData<Object>();

    public GameGodlikesViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<Object> getProfile() {
        return profile;
    }

    public MutableLiveData<Object> getRole() {
        return role;
    }

    public final LiveData<Set<String>> getSelectedApps() {
        return appKeys;
    }

    /**
     * Posts the view model itself as the value, so observers get a non-null marker rather than
     * data. postValue works from any thread, but several posts made before the main thread
     * dispatches collapse into one.
     */
    public final void profileOk() {
        profile.postValue(this);
    }

    public final void roleOk() {
        role.postValue(this);
    }

    /**
     * The set is stored as given, so a caller that later mutates it changes what observers see.
     */
    public final void selectApps(Set<String> keys) {
        appKeys.postValue(keys);
    }

    public final void done() {
        done.postValue(this);
    }

    public final LiveData<Object> getDone() {
        return done;
    }

}
