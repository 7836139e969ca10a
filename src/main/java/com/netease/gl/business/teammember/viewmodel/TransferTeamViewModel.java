/*
 * Holds one selected user as observable LiveData for the screen to watch; setSelected uses
 * postValue, so it may be called from any thread, and observers get the latest value on the main
 * thread.
 */
package com.netease.gl.business.teammember.viewmodel;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.netease.gl.service.base.base.GLViewModel;
import com.netease.gl.serviceuser.proto.model.UserInfo;

public class TransferTeamViewModel extends GLViewModel {

    private MutableLiveData<UserInfo> selected = new MutableLiveData<>();

    public TransferTeamViewModel(Application app) {
        super(app);
    }

    public LiveData<UserInfo> getSelected() {
        return selected;
    }

    public void setSelected(UserInfo user) {
        selected.postValue(user);
    }
}
