/*
 * Migration callback that MKeyRequestHelper.migrateV2 passes to MigrateHelper.migrate. Each of the
 * three outcomes first asks the shared UpgradeProgressDialog to dismiss itself, passing true only
 * on success. It then reacts in the dialog's onCompleted listener, so every result is shown after
 * the dialog closes. Success shows a toast and later opens the main page; failure shows an alert
 * or a toast; retry hands the new token to MKeyRequestHelper$3$3.
 */
package com.netease.mkey.gl;

import android.os.Handler;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.mkey.intent.MkeyMainPageIntentBuilder;
import com.netease.gl.mkey.migrate.IMigrateHelper;
import com.netease.mkey.MkeyManager;
import com.netease.mkey.widget.UpgradeProgressDialog;

import tracking.ViewClickTracker;

public class MKeyRequestHelper$3 implements IMigrateHelper.MigrateCallback {
    /**
     * These fields keep migrateV2's arguments; MKeyRequestHelper$3$3$2 reads activity, token,
     * entrance and game back through its parent to run the migration again.
     */
    final UpgradeProgressDialog dialog;
    final FragmentActivity activity;
    final String token;
    final String entrance;
    final String game;

    MKeyRequestHelper$3(UpgradeProgressDialog dialog, FragmentActivity activity, String token, String entrance, String game) {
        this.dialog = dialog;
        this.activity = activity;
        this.token = token;
        this.entrance = entrance;
        this.game = game;
    }

    @Override
    public void onSuccess(final String info) {
        this.dialog.scheduledDismiss(true, new UpgradeProgressDialog.Listener() {
            @Override
            public void onCompleted() {
                ToastUtil.showToast(AppProfile.getContext(), info);
                (new Handler()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        MkeyManager.instance().setNgPush();
                        MkeyMainPageIntentBuilder builder = MkeyMainPageIntentBuilder.with(MKeyRequestHelper$3.this.activity).setNeedSelectStartUp(true);
                        MkeyMainPageHelper.INSTANCE.start(builder);
                    }
                }, 800L);
            }
        });
    }

    @Override
    public void onFailed(final long code, final String msg) {
        this.dialog.scheduledDismiss(false, new UpgradeProgressDialog.Listener() {
            @Override
            public void onCompleted() {
                // Only code 65537 gets a one-button alert, whose button just records the click;
                // every other code shows msg as a toast.
                if (code == 65537L) {
                    MKeyRequestHelper.showAlerter(MKeyRequestHelper$3.this.activity, "此将军令已失效，无需升级，请下载\"网易大神\"在【我】下启用将军令服务", "确定", false, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ViewClickTracker.trackClick(v);
                        }
                    });
                } else {
                    ToastUtil.showToast(AppProfile.getContext(), msg);
                }

            }
        });
    }

    @Override
    public void onRetry(final String token) {
        // Dismissal is reported as unsuccessful, and the follow-up for the retry token is left to
        // the MKeyRequestHelper$3$3 listener.
        this.dialog.scheduledDismiss(false, new MKeyRequestHelper$3$3(this, token));
    }
}
