/*
 * Routes deep links with the gl scheme and migration intents to the key's screens.
 * handleMkeyRequest reads the URI host, and for migrateV2 a hex-encoded action, then calls one
 * handler per host. Query parameter names are the hex form of plain names, and their values are
 * hex-decoded before use. Several handlers branch on whether the key is activated, either opening
 * the main page or deferring work. Receiving a migration calls migrateV2, which shows a progress
 * dialog and leaves the result to MKeyRequestHelper$3.
 */
package com.netease.mkey.gl;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.dialog.CommonDialog;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.InstallUtil;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.mkey.event.JumpMkeyForMigrateEvent;
import com.netease.gl.mkey.helper.IMyInfoHelper;
import com.netease.gl.mkey.intent.MkeyMainPageIntentBuilder;
import com.netease.gl.mkey.util.Utils;
import com.netease.gl.service.base.base.BaseActivityManager;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.base.ui.GLActivity;
import com.netease.gl.service.base.event.tab.HomePageCheckoutEvent;
import com.netease.gl.service.base.log.UtmSchemeEvent;
import com.netease.gl.service.base.util.OrderEventHelper;
import com.netease.gl.service.base.util.TraceInstallUtils;
import com.netease.mkey.MkeyManager;
import com.netease.mkey.MyInfoHelper;
import com.netease.mkey.R;
import com.netease.mkey.activity.StarterForGLActivity;
import com.netease.mkey.component.MKeyRouter;
import com.netease.mkey.log.SyncLogHelper;
import com.netease.mkey.migrate.MigrateHelper;
import com.netease.mkey.sync.JumpHelper;
import com.netease.mkey.sync.MkeySyncSwitcher;
import com.netease.mkey.util.Reactivation;
import com.netease.mkey.widget.SyncTipsDialog;
import com.netease.mkey.widget.UpgradeProgressDialog;

import tracking.ViewClickTracker;

import java.util.HashMap;
import java.util.Map;

public class MKeyRequestHelper {
    private static final String TAG = "MKeyRequestHelper";
    /**
     * A null intent, missing data or another scheme does nothing. Otherwise the tracking event is
     * posted before any host check, so it is sent even for unknown hosts. A migrateV2 link with an
     * action other than check or receive also stops after that.
     */
    public static void handleMkeyRequest(final GLActivity activity, Intent intent) {
        Uri data = intent == null ? null : intent.getData();
        if (data != null && TextUtils.equals(data.getScheme(), "gl")) {
            EventbusUtil.post(new UtmSchemeEvent("13", TraceInstallUtils.getTraceInstallJson(intent.getData())));
            final String host = data.getHost();

            // Only when this activity is the task root, a checkout to the "mine" tab is handed to
            // OrderEventHelper under the "HomeFragmentInited" name.
            if (activity.isTaskRoot()) {
                HomePageCheckoutEvent e = new HomePageCheckoutEvent("mine");
                OrderEventHelper.getInstance().toDo(e, "HomeFragmentInited");
            }
            if (TextUtils.equals(host, "jumpMkey")) {
                handleJumpMKeyRequest(activity, data);
            } else if (TextUtils.equals(host, "update")) {
                MKeyRouter.router.startAboutActivity(activity);
            } else if (TextUtils.equals(host, "checkCoexist")) {
                handleCoexistCheckRequest(activity, data);
            } else if (TextUtils.equals(host, "coexistUpload")) {
                //栈顶是将军令主页时交给栈顶页面处理
                Activity activityTop = BaseActivityManager.getInstance().getCurrentActivity();
                // If the top activity is the key main page, the upload is handled there, cast to
                // GLActivity; otherwise it uses the activity that received the link.
                handleCoexistUploadRequest(MkeyMainPageHelper.INSTANCE.isMkeyMainPage(activityTop) ? (GLActivity) activityTop : activity);
            } else if (TextUtils.equals(host, "coexistSync")) {
                handleCoexistSyncRequest(activity, data);
            } else if (TextUtils.equals(host, "migrateV2")) {
                String action = getMigrateV2Action(data);
                if (TextUtils.equals(action, "check")) {
                    handleMigrateCheckRequest(activity, data);
                } else if (TextUtils.equals(action, "receive")) {
                    handleMigrateReceiveRequest(activity, data);
                }
            }
        }
    }

    /**
     * The intent must be non-null because getStringExtra is called on it directly. Nothing happens
     * unless the "requestMigrate" extra is non-empty; then the event is posted and the key is
     * opened with a "send" request and a fixed entrance.
     */
    public static void handleMkeyMigrateRequest(Activity activity, Intent intent) {
        if (!TextUtils.isEmpty(intent.getStringExtra("requestMigrate"))) {
            EventbusUtil.post(new UtmSchemeEvent("13", TraceInstallUtils.getTraceInstallJson(intent.getData())));
            Map<String, String> params = new HashMap<>();
            params.put("entrance", "(ds awake) confirm update");
            JumpHelper.jumpMkey(activity, "send", params);
        }
    }

    /**
     * The query key is the hex form of "action" and its value is hex-decoded with the platform
     * charset. If anything in that throws, the result is "", which matches neither "check" nor
     * "receive".
     */
    private static String getMigrateV2Action(Uri data) {
        String action;
        try {
            String action_hex = data.getQueryParameter(Utils.hexlify("action".getBytes()));
            byte[] action_buff = Utils.unhexlify(action_hex);
            action = new String(action_buff);
        } catch (Exception e) {
            e.printStackTrace();
            action = "";
        }
        return action;
    }

    /**
     * The LiveData observer ignores null and does nothing for false. For true it opens the main
     * page marked as from sync when the key is activated; otherwise it starts the upload jump
     * after a 1000 ms delay. The data argument is not read.
     */
    public static void handleCoexistCheckRequest(final GLActivity activity, final Uri data) {

        MkeySyncSwitcher.get().supportSyncResponseLd(activity).observe(activity, aBoolean -> {
            if (aBoolean != null) {
                if (!aBoolean.booleanValue()){
                    //同步开关未打开，清空日志标记
                } else if (MkeyManager.instance().isKeyActivation()) {
                    MkeyMainPageIntentBuilder builder = MkeyMainPageIntentBuilder.with(activity).setFromSync(true);
                    MkeyMainPageHelper.INSTANCE.start(builder);
                } else {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            JumpHelper.jumpForUpload(activity);
                        }
                    }, 1000);
                }

            }
        });

    }

    /**
     * The hex-decoded token is only logged. Any decoding failure is caught and logged, so this
     * method never throws.
     */
    public static void handleCoexistSyncRequest(GLActivity activity, Uri data) {
        if (!MkeySyncSwitcher.get().supportSyncResponse()) {
            return;
        }
        try {
            String token_hex = data.getQueryParameter(Utils.hexlify("token".getBytes()));
            final byte[] token_buff;
            token_buff = Utils.unhexlify(token_hex);
            final String tokenS = new String(token_buff);
            LogUtil.d(TAG, "handleMkeyRequest: " + tokenS);
        } catch (Throwable t) {
            Log.e(TAG, "handleMkeyRequest: ", t);
        }
    }

    public static void handleCoexistUploadRequest(final GLActivity activity) {
        // Only a true value proceeds. An activated key runs the MyInfoHelper check first, and the
        // main page opens only on onCompleted.
        MkeySyncSwitcher.get().supportSyncResponseLd(activity).observe(activity, aBoolean -> {
            if (aBoolean != null && aBoolean) {
                if (MkeyManager.instance().isKeyActivation()) {
                    MyInfoHelper helper = new MyInfoHelper(MkeyManager.instance().getEkeyDb());
                    helper.setCallback(new IMyInfoHelper.SimpleCallback() {
                        @Override
                        public void onCompleted() {
                            try {
                                MkeyMainPageIntentBuilder builder = MkeyMainPageIntentBuilder.with(activity);
                                MkeyMainPageHelper.INSTANCE.start(builder);
                            } catch (Exception e) {

                            }
                        }

                        @Override
                        public void onError(long reason, String errorMessage) {
                            // Error codes 65537 and 65541 go to the reactivation prompt; any other
                            // code shows errorMessage in a one-button alert.
                            if (reason == 65537L || reason == 65541L) {
                                Reactivation.showPrompt(false, activity, errorMessage);
                            } else {
                                CommonDialog dlg = new CommonDialog(activity);
                                dlg.buildAsAlerter(ContextProvider.getGlobalContext().getString(R.string.main_myself_fragment_error_prompt), errorMessage, ContextProvider.getGlobalContext().getString(R.string.main_myself_fragment_determine), false);
                                dlg.show();
                            }
                        }
                    });
                    helper.check(activity, true);
                } else {
                    // If the key is not activated, a tips dialog offers two actions. Both log a
                    // click and dismiss the dialog, and only the first also opens the external app
                    // by package name. The exposure is logged right after show is called.
                    final SyncTipsDialog dialog = new SyncTipsDialog();
                    dialog.setContent(AppProfile.getContext().getString(R.string.sync_mkey_not_active_tips));

                    dialog.setAction(AppProfile.getContext().getString(R.string.sync_mkey_not_active_back_tips), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ViewClickTracker.trackClick(v);
                            InstallUtil.openApp(activity, "com.netease.mkey");
                            //打开梦开的埋点
                            SyncLogHelper.clk_jjl_sync_nact_rt();
                            dialog.dismiss();
                        }
                    });
                    dialog.setSubAction(AppProfile.getContext().getString(R.string.sync_mkey_not_active_continue_tips), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ViewClickTracker.trackClick(v);
                            //继续体验的埋点
                            SyncLogHelper.clk_jjl_sync_nact_ct();
                            dialog.dismiss();
                        }
                    });
                    dialog.show(activity.getSupportFragmentManager(), "SyncTipsDialog");
                    //未激活提示的曝光埋点
                    SyncLogHelper.exp_jjl_sync_nact();
                }
            }
        });
    }

    /**
     * The host is checked again so the method can be called directly with any URI. When the key is
     * activated it opens the main page; otherwise the activationPage parameter chooses the target.
     */
    public static void handleJumpMKeyRequest(final GLActivity activity, Uri uri) {
        if(uri!=null && TextUtils.equals(uri.getHost(), "jumpMkey")){
            if(MkeyManager.instance().isKeyActivation()){
                MkeyMainPageIntentBuilder build = MkeyMainPageIntentBuilder.with(activity);
                MkeyMainPageHelper.INSTANCE.start(build);
            }else{
                String activationPage_hex = uri.getQueryParameter(Utils.hexlify("activationPage".getBytes()));
                // Only a decoded value of exactly "0" goes to the "mine" tab of the welcome flow.
                // A non-root activity is finished first. Any other value, or no parameter, starts
                // the activation starter, which is asked to open the key page once activated.
                if (activationPage_hex != null && !TextUtils.isEmpty(activationPage_hex)
                        && "0".equals(new String(Utils.unhexlify(activationPage_hex)))) {
                    if (!activity.isTaskRoot()) {
                        activity.finish();
                    }
                    MKeyRouter.router.startWelcomeActivityAndIndexToForHomePage(activity, "mine");
                } else {
                    Intent intent1 = new Intent(activity, StarterForGLActivity.class);
                    intent1.setAction("StarterForGLActivity.ACTION_TO_ACTIVATE");
                    intent1.putExtra("goto_mkeyactivity_on_activated", true);
                    activity.startActivity(intent1);
                    MkeyGuideHelper.getInstance().dismissGuildDialog(true);
                }
            }
        }
    }

    /**
     * When the key is not activated, a JumpMkeyForMigrateEvent for the same URI is handed to
     * OrderEventHelper after 1000 ms under two event names.
     */
    public static void handleMigrateCheckRequest(final GLActivity activity, final Uri data) {
        if (MkeyManager.instance().isKeyActivation()) {
            MkeyMainPageIntentBuilder builder = MkeyMainPageIntentBuilder.with(activity).setFromMigrate(true);
            MkeyMainPageHelper.INSTANCE.start(builder);
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    OrderEventHelper.getInstance().toDo(new JumpMkeyForMigrateEvent(data), "EventHandlerRegister", "HomeFragmentInited");
                }
            }, 1000);
        }
    }

    /**
     * All three parameters must decode before migrateV2 runs; any failure, including a missing
     * parameter, is caught and printed, and no migration starts.
     */
    public static void handleMigrateReceiveRequest(GLActivity activity, Uri data) {
        try {
            String token_hex = data.getQueryParameter(Utils.hexlify("token".getBytes()));
            String entrance_hex = data.getQueryParameter(Utils.hexlify("entrance".getBytes()));
            String game_hex = data.getQueryParameter(Utils.hexlify("game".getBytes()));
            byte[] token_buff = Utils.unhexlify(token_hex);
            byte[] entrance_buff = Utils.unhexlify(entrance_hex);
            byte[] game_buff = Utils.unhexlify(game_hex);
            final String token = new String(token_buff);
            final String entrance = new String(entrance_buff);
            final String game = new String(game_buff);
            migrateV2(activity, token, entrance, game);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * The dialog is shown before the migration starts, so each callback outcome has a dialog to
     * dismiss. Entrance is not given to MigrateHelper; it is kept in the callback only for reruns.
     */
    static void migrateV2(final FragmentActivity activity, final String token, final String entrance, final String game) {
        final UpgradeProgressDialog dialog = new UpgradeProgressDialog();
        dialog.show(activity.getSupportFragmentManager(), "migrate");
        MigrateHelper.getInstance().migrate(activity, token, game, new MKeyRequestHelper$3(dialog, activity, token, entrance, game));
    }

    /**
     * Two-button alert; each action has its own label and listener.
     */
    public static void showAlerter(Activity activity, CharSequence content, CharSequence action1, View.OnClickListener onAction1, CharSequence action2, View.OnClickListener onAction2, boolean centered) {
        CommonDialog dialog = new CommonDialog(activity);
        dialog.buildAsAlerter(content, action1, onAction1, action2, onAction2, centered);
        dialog.show();
    }

    /**
     * One-button alert; note that centered comes before the listener here, unlike in the other
     * overload.
     */
    public static void showAlerter(Activity activity, CharSequence content, CharSequence action, boolean centered, View.OnClickListener onAction) {
        CommonDialog dialog = new CommonDialog(activity);
        dialog.buildAsAlerter(content, action, centered, onAction);
        dialog.show();
    }
}
