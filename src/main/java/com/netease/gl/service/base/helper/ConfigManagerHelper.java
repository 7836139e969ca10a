/*
 * Answers whether a game, found by app key in the app info manager, supports chat for a given role
 * server. The LiveData form runs the blocking check on the disk IO executor and posts the result,
 * so observers get it on the main thread; the blocking form does the lookup directly and is marked
 * to run on a worker thread.
 */
package com.netease.gl.service.base.helper;

import android.text.TextUtils;

import androidx.annotation.WorkerThread;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.service.base.base.GLAppProfile;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.serviceconfig.game.AppInfoEntity;

public class ConfigManagerHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static LiveData<Boolean> isSupportGameChat(String appKey, String roleServer) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{appKey, roleServer}, null, changeQuickRedirect, true, 87897,
                new Class[]{String.class,
                        String.class}, LiveData.class);
        if (result.isSupported) {
            return (LiveData) result.result;
        }
        // Returned at once with no value yet; the answer arrives later through postValue from the
        // executor thread.
        MutableLiveData<Boolean> exposed = new MutableLiveData<>();
        GLAppProfile.get().getExecutors().diskIO().execute(new Runnable() {
            @Override
            public void run() {
                // This PatchProxy check is made against the anonymous Runnable instance, so a
                // patch can replace just the background step.
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 87898, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                exposed.postValue(isSupportGameChatBlock(appKey, roleServer));
            }
        });
        return exposed;
    }

    @WorkerThread
    public static boolean isSupportGameChatBlock(String appKey, String roleServer) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{appKey, roleServer}, null, changeQuickRedirect, true, 87896, new
                Class[]{String.class,
                        String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // An empty key, an unknown app or a missing game config each give false rather than an
        // error.
        boolean isSupport = false;
        if (!TextUtils.isEmpty(appKey)) {
            AppInfoEntity info = Sdks.serviceConfigSdk.appInfoManager().getAppInfoByKey(appKey);
            if (info != null && info.getGameConfig() != null && info.getGameConfig().supportChat(roleServer)) {
                isSupport = true;
            }
        }

        return isSupport;
    }
}
