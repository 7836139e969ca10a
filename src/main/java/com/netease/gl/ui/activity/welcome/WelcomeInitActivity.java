/*
 * Routes a launch intent to the right screen and then closes itself. onCreate stores the incoming
 * intent in webSkipIntent. If the user agreement is already accepted, it routes at once. Otherwise
 * it watches the agreement LiveData of BlockedFollowUpSend and shows the agreement dialog until a
 * true value arrives. routeLaunch branches on whether the main activity is alive: a live app gets
 * the intent forwarded as a WebSkipEvent, while a cold start opens a chosen activity with the
 * original data and extras copied in. EventBus subscribers, registered in onCreate and
 * unregistered in onDestroy, complete the agreement flow or jump straight to WelcomeActivity.
 */
package com.netease.gl.ui.activity.welcome;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.netease.gl.R;
import com.netease.gl.app.AppServiceLocator;
import com.netease.gl.app.Sdks;
import com.netease.gl.app.GLActivityManager;
import com.netease.gl.glbase.app.AppContextHolder;
import com.netease.gl.glbase.app.BaseApplication;
import com.netease.gl.glbase.util.ActivityUtils;
import com.netease.gl.glbase.util.EventBusHelper;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.glbase.util.log.Logger;
import com.netease.gl.service.base.base.GLAppProfile;
import com.netease.gl.service.base.base.GLAppProfileCreateProxy;
import com.netease.gl.service.base.util.GlSharePreferencesUtil;
import com.netease.gl.service.base.util.IntentLogUtil;
import com.netease.gl.service.base.util.NavigationBarHelper;
import com.netease.gl.service.base.util.OrderEventHelper;
import com.netease.gl.service.base.util.TraceInstallUtils;
import com.netease.gl.servicedebug.disklog.DiskLogUtil;
import com.netease.gl.servicelog.interfaces.ServiceLogger;
import com.netease.gl.serviceh5.util.ChatImage;
import com.netease.gl.ui.activity.welcome.handler.MKeyLaunchHandler;
import com.netease.gl.ui.util.agreement.AgreeUserAgreementUtil;
import com.netease.gl.ui.viewmodel.BlockedFollowUpSend;

import app.download.OperationResult;

import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import app.ui.AiChatItem;

import com.netease.gl.ui.event.WelcomeInitStopEvent;

import com.netease.gl.glbase.build.ChannelGetter;

import deeplink.DeepLinkFilter;

import com.netease.gl.ui.util.event.WebSkipEvent;

public class WelcomeInitActivity extends AppCompatActivity {
    public static final int FLAG_NONE = 0;
    /**
     * The intent being routed. It is set from getIntent in onCreate, replaced in onNewIntent and
     * cleared in onDestroy; every is... predicate returns false once it is null.
     */
    private Intent webSkipIntent;
    private Disposable disposable;
    /**
     * Assigned only in the not-yet-agreed branch of onCreate; onEvent(AiChatItem) uses it to
     * report acceptance.
     */
    private BlockedFollowUpSend mViewModel;
    private MKeyLaunchHandler mKeyHookHandler = new MKeyLaunchHandler();

    /**
     * Each flag predicate reads one boolean extra with default false, so a missing extra, a false
     * extra or a null intent all give false.
     */
    private boolean isFromFloatWindow() {
        return webSkipIntent != null && webSkipIntent.hasExtra("is_from_float_window") && webSkipIntent.getBooleanExtra("is_from_float_window", false);
    }

    private boolean isShareEntry(){
        return webSkipIntent != null && webSkipIntent.hasExtra("is_share_entry_type") && webSkipIntent.getBooleanExtra("is_share_entry_type", false);
    }

    private boolean isFromNgPush(){
        return (webSkipIntent != null && webSkipIntent.hasExtra("EXTRA_FROM_NGPUSH") && webSkipIntent.getBooleanExtra("EXTRA_FROM_NGPUSH",false));
    }

    private boolean isNtesAuthEntry() {
        return webSkipIntent != null && webSkipIntent.hasExtra("is_ntes_auth_entry") && webSkipIntent.getBooleanExtra("is_ntes_auth_entry", false);
    }

    private boolean isFromSandbox(){
        return webSkipIntent != null && webSkipIntent.hasExtra("extra_from_sandbox") && webSkipIntent.getBooleanExtra("extra_from_sandbox", false);
    }

    /**
     * True only when the data host passes ChatImage.isSupportedHost and the action query parameter
     * equals gameAuthorizeLogin. Any exception while reading the URI is printed and gives false.
     */
    private boolean isGameAuthorizeLogin() {
        if(webSkipIntent!=null){
            Uri webSkipIntentData = webSkipIntent.getData();
            try {
                if (ChatImage.isSupportedHost(webSkipIntentData != null ? webSkipIntentData.getHost() : null)) {
                    return TextUtils.equals(webSkipIntentData.getQueryParameter("action"), "gameAuthorizeLogin");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }


    /**
     * Read separately in onCreate (for the theme) and in routeLaunch, so a route delayed by the
     * agreement flow sees the value current at that time.
     */
    private boolean isMainActivityAlive() {
        return GLActivityManager.getInstance().hasMainActivity();
    }

    /**
     * Runs 500 ms after routeLaunch, through scheduleShortcutLaunch. For sandbox intents with
     * data, it appends fromShortcut=1 before dispatching, so receivers see the marked URI; for
     * example ...?id=5 becomes ...?id=5&fromShortcut=1.
     */
    private void launchFromShortcut(){
        if(isFromSandbox() && webSkipIntent != null && webSkipIntent.getData() != null) {
            Uri.Builder builder = webSkipIntent.getData().buildUpon();
            builder.appendQueryParameter("fromShortcut", "1");
            webSkipIntent.setData(builder.build());
        }
        dispatchSkipEvent();
        finish();
    }

    protected void onCreate(Bundle savedInstanceState) {
        // Recorded before super.onCreate, marking the end of application creation for the baseline
        // profile tracker.
        Sdks.getServicePerformanceSdk().getBaselineProfileTracker().recordApplicationCreateEnd();
        super.onCreate(savedInstanceState);
        // Registered before any routing so the AiChatItem and OperationResult subscribers can
        // receive events raised during the agreement flow.
        EventBusHelper.register(this);
        webSkipIntent = getIntent();
        WelcomeActivity.logIntent("WelcomeInitActivity onCreate", webSkipIntent);
        // Agreement already accepted: the theme is transparent when the main activity exists,
        // since this instance only forwards the intent and finishes.
        if (AgreeUserAgreementUtil.checkAgreeUserAgreement()){
            if (isMainActivityAlive()) {
                setTheme(R.style.TransparentActivityTheme);
            } else {
                setTheme(R.style.WelcomeActivityTheme);
            }
            Logger.info("WelcomeInit", "hotfixStatus: " + Sdks.getServiceHotfix().glPatchManager().getCurrentState());
            routeLaunch();
        }else{
            // Not yet agreed: lock portrait. If a dialog from an earlier instance is still
            // showing, relaunchAfterAgreement starts a fresh instance and finishes this one, but
            // the rest of onCreate still runs here.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            relaunchAfterAgreement();
            mViewModel = new ViewModelProvider(this).get(BlockedFollowUpSend.class);
            mViewModel.checkAgreement();
            final LiveData<Boolean> agreement = mViewModel.getAgreementLiveData();
            Logger.info("WelcomeInit","WelcomeInit: onCreate");
            // Each false or null emission shows the dialog again. The first true removes the
            // observer, so this path calls routeLaunch at most once.
            agreement.observe(this, new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean s) {
                    Logger.info("WelcomeInit","onChanged: s-"+s);
                    if (s != null && s) {
                        agreement.removeObserver(this);
                        routeLaunch();
                    }else{
                        AgreeUserAgreementUtil.getInstance().showUserAgreementDialog(WelcomeInitActivity.this);
                    }
                }
            });
        }
        DiskLogUtil.page("activity: "+ getClass().getSimpleName() + " onCreate()");
    }

    /**
     * Branches are tested in order and the first match wins. For example, on a cold start an
     * intent flagged both as a share entry and as from the sandbox takes the share path.
     */
    private void routeLaunch() {
        boolean isMainLaunch = isMainActivityAlive();
        // Stays true everywhere except the cold-start sandbox launch, which leaves this activity
        // open. Early-return branches finish on their own, except the warm sandbox branch, which
        // leaves finishing to launchFromShortcut.
        boolean needFinish = true;
        Intent intent = null;
        if (isMainLaunch) {
            // webSkipIntent is non-null here because isGameAuthorizeLogin returned true; the
            // trigger is reset before the URI goes to the transfer activity.
            if (isGameAuthorizeLogin()) { // 游戏授权登录
                AppServiceLocator.accountService().gameAuthLoginHelper().resetTrigger();
                WelcomeInitTransferActivity.start(this,webSkipIntent.getData());
                finish();
                return;
            }else if(isFromSandbox()) { // 从沙盒过来
                // Returns without finishing; the delayed launchFromShortcut dispatches and
                // finishes.
                scheduleShortcutLaunch();
                return;
            } else if (isFromFloatWindow()) { // 从悬浮窗点击的启动方式
                // A float-window click only closes this activity; nothing is dispatched.
                finish();
                return;
            } else {  // 其他启动方式，分发跳转事件
                dispatchSkipEvent();
            }
        } else {
            // Cold start: pick an activity intent, or let a helper launch something itself.
            if (isShareEntry())  // 分享入口
            {
                intent = AppServiceLocator.entryService().getShareEntryIntent(this);
            } else if (isFromNgPush()){
                intent = Sdks.getServicePushSdk().getStartNgPushReceiverActivityIntent(this);
            }else if (isNtesAuthEntry()) {
                intent = AppServiceLocator.entryService().getNtesAuthIntent(this);
            } else if (isFromSandbox()) {
                AppServiceLocator.sandboxService().launch(this,webSkipIntent);
                intent = null;
                needFinish = false;
            } else if (webSkipIntent.getData() == null && mKeyHookHandler.tryStartMkeyLauncher(this, ActivityUtils.getStartType(webSkipIntent))) {
                intent = null;
            } else {
                EventBusHelper.post(new WelcomeInitStopEvent());
                intent = new Intent(this, WelcomeActivity.class);
            }
            if (intent != null) {
                // The chosen intent receives the start type, data and extras of webSkipIntent
                // before it starts.
                startActivitySafely(intent);
            }
            // Runs on every cold-start path, including the sandbox and MKey ones.
            reportFirstInstall();
        }
        if (needFinish) {
            finish();
        }
    }

    private void scheduleShortcutLaunch() {
        // new Handler() binds to the current thread's looper, which is the main thread because
        // routeLaunch runs from onCreate or a LiveData observer.
        new Handler().postDelayed(this::launchFromShortcut, 500);
    }

    @Override
    protected void onResume() {
        super.onResume();
        applyNavigationBarMode();
    }

    private void applyNavigationBarMode() {
        NavigationBarHelper.setNavigationBarDarkMode(this,false);
    }

    /**
     * Runs on the background executor. It sends device_activation only when TraceInstallUtils
     * reports a first install and no record is stored. It then stores the JSON of the sent params
     * under the same key, so later launches skip the event.
     */
    private void reportFirstInstall() {
        GLAppProfile.get().getExecutors().backgroundExecutor().execute(new Runnable() {
            @Override
            public void run() {
                String sInstallTrack = GlSharePreferencesUtil.getString(AppContextHolder.getContext(), "device_activation", null);
                if(TraceInstallUtils.isFirstInstall() && TextUtils.isEmpty(sInstallTrack)){
                    ServiceLogger.LogEventBuilder builder = new ServiceLogger.LogEventBuilder();
                    long cur = System.currentTimeMillis();
                    builder.put("timestamp", Long.toString(cur));
                    // A new SimpleDateFormat per call, with the default locale and time zone;
                    // timestamp carries the same instant as milliseconds.
                    builder.put("date", new SimpleDateFormat("yyyy-MM-dd").format(new Date(cur)));
                    builder.put("launch_channel", ChannelGetter.getChannel(AppContextHolder.getContext()));
                    Map arrayParam = builder.build();
                    Sdks.getServiceLogSdk().eventTracker().trackEvent("device_activation", arrayParam);
                    String trackStr = JsonUtil.toJson(arrayParam);
                    GlSharePreferencesUtil.putString(AppContextHolder.getContext(), "device_activation", trackStr);
                }
            }
        });
    }

    /**
     * While the agreement dialog shows in an earlier instance, starts a fresh instance in a new
     * task with CLEAR_TOP, then finishes this one. Only the data
     * URI is carried over; extras are dropped.
     */
    private void relaunchAfterAgreement(){
        if(AgreeUserAgreementUtil.getInstance().isDialogShowing()) {
            Intent intent = new Intent(this, WelcomeInitActivity.class);
            // CLEAR_TOP removes activities stacked above an existing WelcomeInitActivity in the
            // target task.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(getIntent().getData());
            startActivity(intent);
            finish();
        }
    }

    /**
     * Overridden so every finish, including those in routeLaunch and the event handlers, runs
     * without an exit animation.
     */
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }


    /**
     * Does nothing if either intent is null. Otherwise it replaces the target's flags with
     * NEW_TASK alone and adds extra_start_type and the data URI. Because putExtras runs last, a
     * source extra named extra_start_type overwrites the computed one.
     */
    private void applyWebSkipExtras(Intent intent) {

        if(intent != null && webSkipIntent !=null) {
            ActivityUtils.StartType startType = ActivityUtils.getStartType(webSkipIntent);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("extra_start_type", startType);
            intent.setData(webSkipIntent.getData());
            if (webSkipIntent.getExtras() != null && !webSkipIntent.getExtras().isEmpty()) {
                intent.putExtras(webSkipIntent.getExtras());
            }
        }
    }

    /**
     * Any exception from copying or starting, such as no matching activity, is printed and
     * swallowed, so routing goes on and this activity still finishes.
     */
    private void startActivitySafely(Intent intent) {
        try {
            applyWebSkipExtras(intent);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    private void dispatchSkipEvent() {
        if(webSkipIntent == null ||  DeepLinkFilter.shouldIntercept(webSkipIntent.getData())){
            return;
        }
        OrderEventHelper.getInstance().toDo(new WebSkipEvent(this.webSkipIntent),"EventHandlerRegister");

        if (isShareEntry()) {
            Intent intent = AppServiceLocator.entryService().getShareEntryIntent(this);
            startActivitySafely(intent);
        }

    }

    @Override
    protected void onDestroy() {
        // Clearing webSkipIntent makes later predicate calls, such as a pending
        // launchFromShortcut, see null, so dispatchSkipEvent returns early.
        super.onDestroy();
        EventBusHelper.unregister(this);
        webSkipIntent = null;
        AgreeUserAgreementUtil.getInstance().release();
        DiskLogUtil.page("activity: "+ getClass().getSimpleName() + " onDestroy()");
    }


    /**
     * Completes initialization once the agreement is accepted. It creates the app profile, saves
     * the agreed version, notifies the view model, releases the dialog helper and starts the patch
     * manager.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode=ThreadMode.MAIN)
    public void onEvent(AiChatItem notifyFinishChat) {
        GLAppProfileCreateProxy.onCreate(BaseApplication.getApplication(), GLAppProfile.get());
        Sdks.getServicePrivacySdk().saveAgreeAppVersion();
        mViewModel.onAgreementAccepted();
        AgreeUserAgreementUtil.getInstance().release();
        Sdks.getServiceHotfix().glPatchManager().start(BaseApplication.getApplication(), true);
    }

    /**
     * Only swaps webSkipIntent and does not route. A new intent matters only if a later step, such
     * as the delayed launchFromShortcut, reads it.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        webSkipIntent = intent;
        DiskLogUtil.page("activity: "+ getClass().getSimpleName() + " onNewIntent() : " +
                IntentLogUtil.INSTANCE.logFullContent(intent));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Marks this activity visible, paired with the false call in onStop.
        GLActivityManager.getInstance().recordVisibilityBeforeInstall(this, true);
    }

    @Override
    protected void onStop() {
        super.onStop();
        GLActivityManager.getInstance().recordVisibilityBeforeInstall(this, false);
    }



    /**
     * Ignores the event's content and opens WelcomeActivity with skip_welcome true and the start
     * type of the current intent, then finishes.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode=ThreadMode.MAIN)
    public void onEvent(OperationResult operationResult) {
        Intent intent = new Intent(WelcomeInitActivity.this, WelcomeActivity.class);
        ActivityUtils.StartType startType = ActivityUtils.getStartType(webSkipIntent);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("skip_welcome", true);
        intent.putExtra("extra_start_type", startType);
        startActivity(intent);
        finish();
    }
}
