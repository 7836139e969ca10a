/*
 * Records a game achievement for the user's first active role, sending the request only when the
 * day of month has changed since the last successful send. addAchievement loads roles on an IO
 * thread, builds a per-role settings key and reads the timestamp stored under it. canSendReq
 * judges that timestamp, and sendAddAchievementReq sends the request and, on success, writes the
 * current time back under the same key. Both LiveData observers remove themselves after their
 * first value.
 */
package com.netease.gl.serviceuser.helper;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.servicenet.proto.result.GLProtoResult;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.xcrash.Util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class GameRoleAchievementHelper implements IGameRoleAchievementHelper {
    private static GameRoleAchievementHelper sInstance;
    private static final String GAME_XYQ_PC = "";
    /**
     * This pattern keeps only the day of month, so canSendReq ignores month and year.
     */
    private static String DATE_FORMAT = "dd";

    public static GameRoleAchievementHelper getInstance() {
        if (sInstance == null) {
            synchronized (GameRoleAchievementHelper.class) {
                if (sInstance == null) {
                    sInstance = new GameRoleAchievementHelper();
                }
            }
        }
        return sInstance;
    }

    @Override
    public void addAchievement(String key) {
        String uid = RepoHelper.getGlobalRepos().getUid();
        // The role lookup is synchronous, so it runs on the IO scheduler. Results arrive on the
        // main thread, where observeForever must be called.
        Rx2Creator.createFlowable(() -> RepoHelper.getUInfoRepo().getActiveRolesSync(uid))
                .compose(Rx2Schedulers.flowableIoToMain())
                .subscribe(xyqActiveRoles -> {
                    if (xyqActiveRoles != null && !xyqActiveRoles.isEmpty()) {
                        // Only the first active role is used; a null or empty list ends the call
                        // with nothing sent.
                        RoleEntity roleEntity = xyqActiveRoles.get(0);
                        // Joins decoded constant segments with app key, role id, server and
                        // achievement key, so each role and achievement keeps its own last-send
                        // time.
                        String configKey = Util.d("") +
                                roleEntity.getAppKey() +
                                Util.d("") +
                                roleEntity.getRoleId() +
                                Util.d("") +
                                roleEntity.getServer() +
                                Util.d("") +
                                key;
                        // Only a role whose app key equals a decoded constant continues; other
                        // games get no request.
                        if (!TextUtils.isEmpty(configKey) && Util.d("").equals(roleEntity.getAppKey())) {
                            LiveData<String> liveData = RepoHelper.getHomeRepo().querySetting(configKey);
                            liveData.observeForever(new Observer<String>() {
                                @Override
                                public void onChanged(@Nullable String timeString) {
                                    long nowMills = System.currentTimeMillis();
                                    if (canSendReq(timeString, nowMills)) {
                                        sendAddAchievementReq(configKey, key, nowMills);
                                    }
                                    // Removing the observer makes this a single read; otherwise
                                    // each later change to the setting would trigger another
                                    // request.
                                    liveData.removeObserver(this);
                                }
                            });
                        }
                    }
                }, e -> {
                });
    }

    /**
     * True when nothing is stored. Otherwise the stored text is parsed as epoch milliseconds, and
     * now must be later with a different day of month: stored on day 05 and now on 06 gives true,
     * both on 06 gives false.
     */
    private static boolean canSendReq(String lastTimeString, long now) {
        boolean canSendReq = true;
        if (!TextUtils.isEmpty(lastTimeString)) {
            DateFormat format = new SimpleDateFormat(DATE_FORMAT);
            long lastTime = Long.parseLong(lastTimeString);
            String lastTimeDateString = format.format(new Date(lastTime));
            String nowDateString = format.format(new Date(now));
            if (now > lastTime && nowDateString != null &&
                    !nowDateString.equals(lastTimeDateString)) {
                canSendReq = true;
            }else{
                canSendReq = false;
            }
        }
        return canSendReq;
    }

    /**
     * Stores curTime only on proto success with a specific code of 200; a null or failed result
     * stores nothing, so a later call may retry.
     */
    private static void sendAddAchievementReq(String configKey, String key, long curTime) {
        LiveData<GLResult<Integer>> liveData = RepoHelper.getUInfoRepo().gmAddAchievement(key);
        liveData.observeForever(new Observer<GLResult<Integer>>() {
            @Override
            public void onChanged(@Nullable GLResult<Integer> result) {
                if (result != null) {
                    GLProtoResult protoResult = result.getResult();
                    int httpStatus = result.getSpecific();
                    if (protoResult.isSuccess() && httpStatus == 200) {
                        RepoHelper.getHomeRepo().updateSetting(configKey, curTime + "");
                    }
                }
                liveData.removeObserver(this);
            }
        });
    }
}
