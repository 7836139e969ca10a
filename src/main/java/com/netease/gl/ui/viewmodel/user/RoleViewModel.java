package com.netease.gl.ui.viewmodel.user;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.netease.gl.service.base.base.GLViewModel;

/**
 * The role screens' shared view model: RoleManageFragment reloads its list each time a role update
 * is reported here.
 */
public class RoleViewModel extends GLViewModel {

    private final MutableLiveData<Object> roleUpdated = new MutableLiveData<>();

    public RoleViewModel(Application application) {
        super(application);
    }

    public LiveData<Object> getRoleUpdated() {
        return roleUpdated;
    }
}
