/*
 * Records a game achievement for the current user at most once per distinct formatted-date value
 * for each key. addAchievement loads the active roles, builds a settings key from the first role's
 * app key, role id, server and action, and continues only when the app key matches a fixed value.
 * It reads the last-sent timestamp stored under that key, and if canSendReq allows,
 * sendAddAchievementReq calls gmAddAchievement. On a successful reply it stores the current time
 * under the same key. Both LiveData reads use one-shot observers that remove themselves.
 */
package com.netease.gl.servicefeed.user.helper;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.servicenet.proto.result.GLProtoResult;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.xcrash.Util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import io.reactivex.functions.Consumer;

public class GameRoleAchievementHelper implements IGameRoleAchievementHelper {

    private static GameRoleAchievementHelper sInstance;

    public static GameRoleAchievementHelper getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 94460, new Class[0], GameRoleAchievementHelper.class);
        if (result.isSupported) {
            return (GameRoleAchievementHelper) result.result;
        }
        if (sInstance == null) {
            synchronized (GameRoleAchievementHelper.class) {
                if (sInstance == null) {
                    sInstance = new GameRoleAchievementHelper();
                }
            }
        }
        return sInstance;
    }

    /**
     * Returns true when no timestamp is stored yet. Otherwise it parses the stored epoch
     * milliseconds, so a non-numeric record throws NumberFormatException. Sending needs now to be
     * later than the last time and the two formatted strings to differ. With last = 5000 and now =
     * 4000 it returns false even if the strings differ, which blocks sends when the clock moves
     * backwards.
     */
    private static boolean canSendReq(String lastTimeStr, long now) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{lastTimeStr, now}, null, changeQuickRedirect, true, 94462, new Class[]{String.class, long.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (boolean) result.result;
        }

        if (TextUtils.isEmpty(lastTimeStr)) {
            return true;
        }

        // A new formatter per call avoids sharing a SimpleDateFormat, which is not thread-safe,
        // across callers.
        SimpleDateFormat DATE_FORMAT_TODAY_REMINDER = new SimpleDateFormat(DATE_FORMAT);
        long lastTime = Long.parseLong(lastTimeStr);
        String lastDateStr = DATE_FORMAT_TODAY_REMINDER.format(new Date(lastTime));

        String nowDateStr = DATE_FORMAT_TODAY_REMINDER.format(new Date(now));

        return now > lastTime && nowDateStr != null && !nowDateStr.equals(lastDateStr);

    }


    private static final String GAME_XYQ_PC = "";
    private static String DATE_FORMAT = "";

    @Override
    public void addAchievement(String action) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{action}, this, changeQuickRedirect, false, 94461, new Class[]{String.class}, Void.TYPE);
        if (result.isSupported) {
            return;
        }

        // The uid is read once on the calling thread and captured by the query lambda.
        String uid = RepoHelper.getGlobalRepos().getUid();
        // The role query is synchronous and runs through the flowableIoToMain transformer. The
        // consumer calls LiveData.observeForever, which must run on the main thread.
        Rx2Creator.createFlowable(() -> {
            PatchProxyResult roleResult = PatchProxy.proxy(new Object[]{uid}, null, changeQuickRedirect, true, 94464, new Class[]{String.class}, List.class);
            if (roleResult.isSupported) {
                return (List<RoleEntity>) roleResult.result;
            }
            return RepoHelper.getUInfoRepo().getActiveRolesSync(uid);
        })
                .compose(Rx2Schedulers.flowableIoToMain())
                .subscribe(
                        new Consumer<List<RoleEntity>>() {
                            @Override
                            public void accept(List<RoleEntity> roleEntities) throws Exception {
                                PatchProxyResult acceptResult = PatchProxy.proxy(new Object[]{roleEntities}, this, changeQuickRedirect, false, 94467, new Class[]{List.class}, Void.TYPE);
                                if (acceptResult.isSupported) {
                                    return;
                                }

                                if (roleEntities == null || roleEntities.isEmpty()) {
                                    return;
                                }

                                // Only the first active role counts toward the key and the app-key
                                // check.
                                RoleEntity roleEntity = roleEntities.get(0);
                                String gameKey = Util.d("") + roleEntity.getAppKey() + Util.d("")
                                        + roleEntity.getRoleId() + Util.d("")
                                        + roleEntity.getServer() + Util.d("")
                                        + action;

                                // Requests go ahead only for roles whose app key equals a fixed
                                // value.
                                if (TextUtils.isEmpty(gameKey) || !Util.d("").equals(roleEntity.getAppKey())) {
                                    return;
                                }

                                LiveData<String> settingData = RepoHelper.getHomeRepo().querySetting(gameKey);
                                // The stored value is read once: the observer detaches after its
                                // first callback. Left attached, it would run again on every later
                                // updateSetting for this key and could send duplicate requests.
                                settingData.observeForever(new Observer<String>() {
                                    @Override
                                    public void onChanged(@Nullable String record) {
                                        PatchProxyResult changedResult = PatchProxy.proxy(new Object[]{record}, this, changeQuickRedirect, false, 94469, new Class[]{String.class}, Void.TYPE);
                                        if (changedResult.isSupported) {
                                            return;
                                        }

                                        long now = System.currentTimeMillis();
                                        if (canSendReq(record, now)) {
                                            sendAddAchievementReq(gameKey, action, now);
                                        }

                                        // The observer is removed even when no request was sent.
                                        settingData.removeObserver(this);
                                    }
                                });
                            }
                        }, new Consumer<Throwable>() {
                            // Errors from the role query are dropped silently.
                            @Override
                            public void accept(Throwable throwable) throws Exception {

                            }
                        }
                );
    }

    /**
     * Sends the achievement request and saves now under gameKey only after a fully successful
     * reply. A failed request leaves the stored timestamp unchanged, so a later call can try
     * again.
     */
    private static void sendAddAchievementReq(String gameKey, String action, long now) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{gameKey, action, now}, null, changeQuickRedirect, true, 94463, new Class[]{String.class, String.class, long.class}, Void.TYPE);
        if (result.isSupported) {
            return;
        }
        LiveData<GLResult<Integer>> gmAddAchievement = RepoHelper.getUInfoRepo().gmAddAchievement(action);
        gmAddAchievement.observeForever(new Observer<GLResult<Integer>>() {
            @Override
            public void onChanged(@Nullable GLResult<Integer> result) {
                PatchProxyResult changedResult = PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 94471, new Class[]{GLResult.class}, Void.TYPE);
                if (changedResult.isSupported) {
                    return;
                }
                if (result != null) {
                    GLProtoResult base = result.getResult();
                    int code = result.getSpecific();
                    // The request counts as successful only when the base result succeeds and the
                    // specific code is 200.
                    if (base.isSuccess() && code == 200) {
                        // The time is stored as a decimal millisecond string, the format
                        // canSendReq parses.
                        RepoHelper.getHomeRepo().updateSetting(gameKey, "" + now);
                    }
                }
                // Detaching after the first result keeps this a one-time listener per request.
                gmAddAchievement.removeObserver(this);
            }
        });
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
