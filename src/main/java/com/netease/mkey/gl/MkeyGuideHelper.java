/*
 * Decides whether to prompt the user, through a queued dialog, to activate the key in this app,
 * and shows the follow-up success dialog. A single lazily created instance holds the time of the
 * last check and the current guide dialog. showGuideToActivateIfNeed runs the ordered checks in
 * isNeedGuidActivate. If they pass, it closes any open guide dialog and offers a builder to the
 * dialog queue. When the queue invokes that builder, it creates the dialog and updates the stored
 * show record (count and time) that later checks read. Both the show record and the guide state
 * string are kept as setting blocks in the home repository.
 */
package com.netease.mkey.gl;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.text.TextUtils;
import android.text.format.DateUtils;

import androidx.fragment.app.FragmentActivity;

import com.netease.gl.glbase.build.YXFBuildInfo;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.glbase.util.TimeUtil;
import com.netease.gl.mkey.helper.IMkeyGuideHelper;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.repo.imp.HomeRepo;
import com.netease.gl.service.sdk.dialogqueue.DialogQueuePriority;
import com.netease.gl.service.sdk.dialogqueue.interfaces.IDialog;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.mkey.MkeyManager;
import com.netease.mkey.component.MKeyRouter;
import com.netease.mkey.component.Sdks;
import com.netease.mkey.gl.popup.MkeyGuideActivateSuccessDialog;
import com.netease.mkey.gl.popup.MkeyGuideToGlDialog;

import java.util.HashMap;

import callback.ActionCallback;

public class MkeyGuideHelper implements IMkeyGuideHelper {
    /**
     * Elapsed-realtime of the last check or of a dismissal with updateCheckTime; it starts at 0
     * and throttles checks to one per 3 seconds.
     */
    private long mLastShowDialogTime;
    private MkeyGuideToGlDialog mGuideDialog;
    /**
     * Builder from the last passing check; its invoke is what the dialog queue calls.
     */
    private ActionCallback<IDialog> dialogBuilder;

    /**
     * volatile so the double-checked locking in getInstance never hands out a partly constructed
     * object.
     */
    private static volatile MkeyGuideHelper instance;

    /**
     * The unsynchronized first test skips the lock once the instance exists; the second test
     * inside the lock stops two racing threads from each creating one.
     */
    public static MkeyGuideHelper getInstance() {
        if (instance == null) {
            synchronized (MkeyGuideHelper.class) {
                if (instance == null) {
                    instance = new MkeyGuideHelper();
                }
            }
        }
        return instance;
    }

    private MkeyGuideHelper() {
    }

    /**
     * True only when the comma-separated version list holds the current build name exactly. For
     * example, "a,b" matches build "b" but not " b", since entries are not trimmed. A null entry
     * or an empty list gives false.
     */
    private boolean isContainVersion(AppConfigEntity configEntity) {
        if (configEntity == null || TextUtils.isEmpty(configEntity.version)) {
            return false;
        }
        boolean result = false;
        String[] s = configEntity.version.split(",");
        String name = YXFBuildInfo.getBuildName();
        for (int i = 0; i < s.length; i++) {
            if (s[i].equals(name)) {
                return true;
            }
        }
        return result;
    }

    /**
     * A NameNotFoundException from the package lookup means not installed; other exceptions reach
     * the caller's catch.
     */
    private static boolean isMkeyInstalled(Context contextProvider) {
        try {
            PackageManager packageManager = contextProvider.getPackageManager();
            packageManager.getPackageInfo("com.netease.mkey", PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Returns true only if every check below passes in order; any exception, such as a non-numeric
     * part in config 126, gives false.
     */
    private boolean isNeedGuidActivate(Context context) {
        try {
            long elapsedRealtime = SystemClock.elapsedRealtime();
            // Within 3 seconds of the last check or dismissal this returns false. The timestamp is
            // refreshed before the remaining checks, so a check that fails later still restarts
            // the window.
            if (elapsedRealtime - mLastShowDialogTime < 3 * DateUtils.SECOND_IN_MILLIS) {
                return false;
            }
            mLastShowDialogTime = elapsedRealtime;
            if (MkeyManager.instance().isKeyActivation()) {
                return false;
            }
            AppConfigEntity appConfigEntity = Sdks.serviceConfigSdk.configManager().getConfigEntity(context, 5);
            //按照版本判断是否弹窗
            if (isContainVersion(appConfigEntity) && appConfigEntity != null && ("-1".equals(appConfigEntity.getValue()) || "0".equals(appConfigEntity.getValue()))) {
                return false;
            }

            if (!isMkeyInstalled(context)) {
                return false;
            }
            appConfigEntity = Sdks.serviceConfigSdk.configManager().getConfigEntity(context, 126);
            if (appConfigEntity == null || appConfigEntity.getValue() == null) {
                return false;
            }
            // Config 126 holds "count|days": count is how many times the guide may be built, and
            // days is the minimum gap since the last one.
            String[] split = appConfigEntity.getValue().split("\\|");
            if (split.length < 2) {
                return false;
            }
            // Worked example with "3|7": with no record the guide shows. With sum 2 and a last
            // time 8 days ago it shows. With sum 3, or a last time 6 days ago, it does not. A
            // count of 0 or less turns it off.
            int sum = Integer.valueOf(split[0]);
            if (sum <= 0) {
                return false;
            }
            HomeRepo homeRepo = RepoHelper.getHomeRepo();
            if (homeRepo == null) {
                return false;
            }
            String record = homeRepo.querySettingBlock("Mkey_Guide_Activate_Record");
            // No record means the guide was never built, so the gap is not checked.
            if (record == null) {
                return true;
            }
            MkeyGuideActivateRecord json = JsonUtil.fromJson(record, MkeyGuideActivateRecord.class);
            // A record that does not parse into an object gives false.
            if (json == null) {
                return false;
            }
            if (sum <= json.sum) {
                return false;
            }
            int day = Integer.valueOf(split[1]);
            long now = TimeUtil.getNow_millisecond();
            if (now - json.lastTime < day * DateUtils.DAY_IN_MILLIS) {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    @Override
    public void dismissGuildDialog(boolean updateCheckTime) {
        if (mGuideDialog != null) {
            mGuideDialog.dismiss();
            mGuideDialog.cancel();
        }
        if (updateCheckTime) {
            mLastShowDialogTime = SystemClock.elapsedRealtime();
        }
    }

    @Override
    public boolean isGuideActivityCompleted() {
        HomeRepo homeRepo = RepoHelper.getHomeRepo();
        if (homeRepo == null) {
            return false;
        }
        String s = homeRepo.querySettingBlock("Mkey_Guide_State");
        return TextUtils.equals(s, "GuideActivateCompleted");
    }

    @Override
    public void showGuideToActivateIfNeed(FragmentActivity activity) {
        if (isNeedGuidActivate(activity)) {
            // Passing false closes the earlier guide dialog without restarting the throttle.
            dismissGuildDialog(false);
            // Dialog creation and the record update happen only when the queue invokes this
            // builder, not at check time.
            dialogBuilder = () -> {
                mGuideDialog = new MkeyGuideToGlDialog(activity);
                mGuideDialog.setCallBack(new MkeyGuideToGlDialog.CallBack() {
                    @Override
                    public void onClickClose() {
                    }

                    @Override
                    public void onClickMigrate() {
                        // The calling activity's simple class name is passed as requestMigrate to
                        // the welcome screen, which starts in a new task with "mine" as its
                        // target.
                        HashMap<String, String> map = new HashMap<>();
                        map.put("requestMigrate", activity.getClass().getSimpleName());
                        MKeyRouter.router.startWelcomeActivityNewTask(activity, "mine", map);

                    }
                });
                try {
                    HomeRepo homeRepo = RepoHelper.getHomeRepo();
                    if (homeRepo != null) {
                        String record = homeRepo.querySettingBlock("Mkey_Guide_Activate_Record");
                        MkeyGuideActivateRecord json = null;
                        if (record != null) {
                            json = JsonUtil.fromJson(record, MkeyGuideActivateRecord.class);
                        }
                        // The first build sets sum to 1 and later builds add 1. For example, {sum
                        // 2} becomes {sum 3} with lastTime set to now, and isNeedGuidActivate
                        // compares these against the config.
                        if (json == null) {
                            json = new MkeyGuideActivateRecord();
                            json.sum = 1;
                        } else {
                            json.sum = json.sum + 1;
                        }
                        json.lastTime = TimeUtil.getNow_millisecond();
                        homeRepo.updateSetting("Mkey_Guide_Activate_Record", JsonUtil.toJsonString(json));
                    }
                } catch (Exception e) {
                    // If writing the record fails, the dialog is still returned and can be shown.
                    e.printStackTrace();
                }

                return mGuideDialog;
            };
            // Queued at this dialog's priority and tied to the given activity.
            Sdks.serviceQueueDialog.offer(DialogQueuePriority.MkeyGuideToGlDialog, dialogBuilder::invoke, activity);
        }
    }

    @Override
    public void showGuideUseDialog(Context context) {
        MkeyGuideActivateSuccessDialog dialog = new MkeyGuideActivateSuccessDialog(context);
        dialog.show();
        HomeRepo homeRepo = RepoHelper.getHomeRepo();
        if (homeRepo != null) {
            homeRepo.updateSetting("Mkey_Guide_State", "GuideToUse");
        }
    }

    /**
     * JSON shape of the show record: sum is how many times the guide was built, and lastTime is
     * the wall-clock millis of the latest build.
     */
    public class MkeyGuideActivateRecord {
        public int sum;
        public long lastTime;
    }
}
