/*
 * Handles one result of the silent-login role query. It keeps up to ten roles from a successful
 * list and marks each kept role checked. Only the first kept role also gets needActive. Roles that
 * pass the activity's auth check are kept only while key activation is on, and then get a fresh
 * OTP cipher. The kept roles open the perfect-information page.
 */
package com.netease.gl.ui.activity;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.netease.gl.app.Sdks;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.gl.serviceuser.proto.model.LoginSilenceRoleEntity;

import java.util.ArrayList;
import java.util.List;

public class RoleListObserver implements Observer<GLResult<List<LoginSilenceRoleEntity>>> {
    final GuidanceActivity activity;
    final MutableLiveData liveData;

    RoleListObserver(GuidanceActivity activity, MutableLiveData liveData) {
        this.activity = activity;
        this.liveData = liveData;
    }

    @Override
    public void onChanged(GLResult<List<LoginSilenceRoleEntity>> result) {
        // Removing the observer first means a later emission cannot open the page twice; it is
        // removed even when the result failed.
        liveData.removeObserver(this);
        if (result.isSuccess() && result.getSpecific() != null) {
            List<LoginSilenceRoleEntity> data = result.getSpecific();
            List<LoginSilenceRoleEntity> newData = new ArrayList<>();
            boolean hasInvited = false;
            int size = 0;
            // size counts kept roles, not scanned ones. For example, with 15 roles where indexes 0
            // and 1 are skipped, the loop stops after index 11 with 10 kept.
            for (int i = 0; i < data.size() && size < 10; i++) {
                LoginSilenceRoleEntity item = data.get(i);
                if (GuidanceActivity.checkAuthInfo(activity, item)) {
                    if(!Sdks.compMKeySdk.isKeyActivation()) {
                        continue;
                    }
                    item.cipher = Sdks.getServiceAccount().ui().generateOtpCipher();
                }

                // needActive goes to the first role actually kept, even when earlier roles were
                // skipped.
                if (!hasInvited) {
                    hasInvited = true;
                    item.needActive = true;
                }
                item.setChecked(true); // 默认选择
                newData.add(item);
                size++;
            }

            // Nothing is launched when the list was empty or every role was filtered out.
            if (CollectionUtil.isNoEmpty(newData)) {
                Sdks.getServiceAccount().ui().startPerfectInformationActivity(activity, (ArrayList<?>) newData);
            }
        }
    }
}
