package com.netease.gl.serviceaccount.ui.role;

import android.content.Context;
import androidx.lifecycle.LiveData;
import com.netease.gl.service.base.viewmodel.DefaultViewModel;
import com.netease.gl.serviceuser.proto.model.LoginSilenceRoleEntity;
import java.util.List;

public interface ISilenceRoleHelper {

    void checkRoleBindPopupState(Context context, Object callbackObject);

    void checkRoleBindPopupState(Context context, DefaultViewModel viewModel);

    boolean isBindRoleDataReady();

    List<LoginSilenceRoleEntity> queryData();

    LiveData<List<LoginSilenceRoleEntity>> querySilenceRoleInner(DefaultViewModel viewModel, boolean needPostEvent);

    void updateLocalRecord(String uid);
}
