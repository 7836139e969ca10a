/*
 * Base launch activity that builds the welcome flow and then the home screen. onCreate gets the
 * welcome, ad and feed view models, starts config, user, report, settings and notice setup,
 * handles a comic deep link, schedules background tasks and watches sign-in together with push
 * readiness. Subclasses pass the stage LiveData to dispatchStage, which shows the welcome fragment
 * or the home fragment; the home path also handles the launch intent, saves the push token, checks
 * offline messages, requests permissions and sets up the drawer. First-install tracing reads the
 * clipboard and device data, reports them through the home repo, stores the reply and then routes
 * a link, opens a circle or wakes the "first_install_check_finish" order event. Rx subscriptions
 * are collected in mCompositeDisposable.
 */
package com.netease.gl.ui.activity.vm;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.opengl.GLES10;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import androidx.core.app.NotificationManagerCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import com.netease.gl.R;
import com.netease.gl.app.Sdks;
import com.netease.gl.app.log.ResourceNetMonitor;
import com.netease.gl.business.common.utils.ChatAdHelper;
import com.netease.gl.compfeed.circle.helper.CircleHelper;
import com.netease.gl.compfeed.circle.helper.CircleNavigator;
import com.netease.gl.compfeed.comic.navigation.ComicNavigator;
import com.netease.gl.compfeed.feed.post.util.PostLinkHelper;
import com.netease.gl.compfeed.feed.viewmodel.FeedFragmentViewModel;
import com.netease.gl.compfeed.sidebar25.GlDrawerSwitch;
import com.netease.gl.compfeed.widget.drawer.GLDrawerLayout;
import com.netease.gl.glbase.app.AppContextHolder;
import com.netease.gl.glbase.storage.GLCacheCleaner;
import com.netease.gl.glbase.storage.StorageHelper;
import com.netease.gl.glbase.util.ActivityUtils;
import com.netease.gl.glbase.util.DeviceUtils;
import com.netease.gl.glbase.util.EventBusHelper;
import com.netease.gl.serviceh5.util.UrlRouter;
import com.netease.gl.glbase.util.file.FileUtil;
import com.netease.gl.glbase.util.log.Logger;
import com.netease.gl.glbase.util.rxjava.RxObservables;
import com.netease.gl.glbase.util.rxjava.RxSchedulers;
import com.netease.gl.global.task.PushServiceTask;
import com.netease.gl.mkey.HomeTabFactory;
import com.netease.gl.router.handler.comic.OrientationHelper;
import com.netease.gl.service.base.base.BaseActivityManager;
import com.netease.gl.service.base.base.ui.GLActivity;
import com.netease.gl.service.base.event.open.OpenGameReversationDialogEvent;
import com.netease.gl.service.base.event.tab.HomePageCheckoutEvent;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.helper.minor.MinorHelper;
import com.netease.gl.service.base.log.UtmSchemeEvent;
import com.netease.gl.service.base.repo.imp.HomeRepo;
import com.netease.gl.service.base.util.OrderEventHelper;
import com.netease.gl.service.base.util.LaunchingPermissionUtil;
import com.netease.gl.service.base.util.TraceInstallUtils;
import com.netease.gl.serviceaccount.proto.auth.GLAuthState;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.ui.fragment.HomeFragment;
import com.netease.gl.ui.fragment.WelcomeFragment;
import com.netease.gl.ui.viewmodel.WelcomeAdViewModel;
import com.netease.gl.ui.viewmodel.WelcomeViewModel;

import event.GotoLinkEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import kotlin.Triple;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses supply handleIntent and handleNgPushMsg, and dispatchStage calls both with the
 * activity's current intent when it reaches the Home stage.
 */
public abstract class WelcomeActivityVM extends GLActivity {

  /**
   * Setting key under which handleTraceInstallResult stores the dispatch_square_id taken from the
   * trace-install reply.
   */
  public static final String TRACE_INSTALL_SQUARE = "trace_install_square";

  /**
   * Assigned in onCreate. Most methods here dereference it, so they must not run before onCreate.
   */
  public WelcomeViewModel viewModel;
  protected WelcomeAdViewModel adViewModel;
  protected FeedFragmentViewModel feedFragmentViewModel;
  protected GLDrawerLayout glDrawerLayout;

  /**
   * Holds the delayed timers, the push-token job and the trace-install chain, so they can be
   * disposed as a group.
   */
  protected CompositeDisposable mCompositeDisposable = new CompositeDisposable();

  /**
   * Uid for which the push token was last bound. Null means the next registerPushToken call binds
   * again.
   */
  private String lastUid;

  /**
   * Created on the first Home stage and reused on later Home dispatches, so the home state is not
   * rebuilt.
   */
  protected HomeFragment fragment;

  private void observeAuthState() {
    // In minor mode no mediator is built, so onAuthReady never fires from here and the push token
    // is not registered this way.
    if (MinorHelper.isMinorMode()) {
      return;
    }
    LiveData<GLAuthState> authLd = getDefaultViewModel().getAuthRepo().getAuthState();
    LiveData<Boolean> isLoginLd = Sdks.getServicePushSdk().ngPushHelper().getPushInitLd();
    // Each source callback rereads both current values, so whichever source changes last triggers
    // the emit. For example, auth becomes Auth while push init is still null, so nothing is
    // emitted; push init then turns true, and combineLoginState sees both values and sets true.
    MediatorLiveData<Boolean> ld = new MediatorLiveData<>();
    ld.addSource(authLd, auth -> combineAuthState(isLoginLd, authLd, ld, auth));
    ld.addSource(isLoginLd, login -> combineLoginState(isLoginLd, authLd, ld, login));
    // Bound to this activity's lifecycle. A repeated true calls registerPushToken again, and
    // lastUid stops a second bind for the same uid.
    ld.observe(this, this::onAuthReady);
  }

  private void setupDrawer() {
    // initDrawer runs before the observer is attached. Each value emitted by getUseNewDrawer adds
    // the drawer fragment again.
    viewModel.initDrawer();
    viewModel.getUseNewDrawer().observe(this, this::addDrawerFragment);
  }

  public abstract void handleNgPushMsg(Context context, Intent intent);

  public abstract void handleIntent(Intent intent);

  public void loadAd() {
    // Passes the launch intent so the ad view model can read its extras.
    adViewModel.loadAd(getIntent());
  }

  public void notifyShowAdDone() {
    adViewModel.markShowAdDone();
  }

  public void uploadInstalledGameConfig(boolean ignorePrivacyCheck) {
    HomeRepo homeRepo = getDefaultViewModel().getHomeRepo();
    // With no home repo, nothing is uploaded. The first argument is passed as null.
    if (homeRepo != null) {
      homeRepo.uploadInstalledGameConfig(null, ignorePrivacyCheck);
    }
  }

  protected void checkRemoteFilePick() {
    String uid = RepoHelper.getUid();
    TextUtils.isEmpty(uid);
  }

  private void observeAppConfig() {
    // The first non-null entry causes one refreshWelcome. The observer then removes itself, so
    // later config changes do not refresh again.
    LiveData<AppConfigEntity> entityLiveData = Sdks.getServiceConfigSdk().configManager().getConfigLd(318);
    entityLiveData.observe(this, new Observer<AppConfigEntity>() {
      @Override
      public void onChanged(AppConfigEntity entity) {
        if (entity == null) {
          return;
        }
        entityLiveData.removeObserver(this);
        refreshWelcome();
      }
    });
  }

  private void scheduleDelayedTasks() {
    // The push service task runs at once. The two timers below fire 3000 ms later.
    PushServiceTask runner = new PushServiceTask(this);
    runner.run(true);

    // observeOn moves the resource network check onto an io thread. Errors are only printed.
    mCompositeDisposable.add(Observable.timer(3000, TimeUnit.MILLISECONDS)
        .observeOn(io.reactivex.schedulers.Schedulers.io())
        .subscribe((unused) -> initAppLog(unused), Throwable::printStackTrace));

    // Same 3000 ms delay on io. initRnSdk skips the bundle check when the RN SDK is null.
    mCompositeDisposable.add(Observable.timer(3000, TimeUnit.MILLISECONDS)
        .observeOn(io.reactivex.schedulers.Schedulers.io())
        .subscribe(WelcomeActivityVM::initRnSdk, Throwable::printStackTrace));
  }

  private static void postSquareCheckoutEvent() {
    // Acts only for that product flag. It picks one of two fixed square ids by test build and
    // hands the event to OrderEventHelper under the key "HomeFragmentInited".
    if (Sdks.serviceBaseSdk.productHelper().isGodLikeLushi()) {
      String squareId = Sdks.serviceBaseSdk.buildConfigHelper().isTest() ? "5d318688550f0256f7d8018d" : "5bed591cd545681d1421bd58";
      HomePageCheckoutEvent event = new HomePageCheckoutEvent("square#1");
      event.data.put("squareId", squareId);
      OrderEventHelper.getInstance().toDo(event, "HomeFragmentInited");
    }
  }

  private void addDrawerFragment(Boolean isUseNewDrawer) {
    Logger.d("initDrawerFragment", "isUseNewDrawer -> " + isUseNewDrawer);
    // The fragment always comes from GlDrawerSwitch.createDrawerFragment; the flag is only logged.
    // The fragment is added with max state CREATED under a fixed tag.
    addFragment(R.id.fragment_drawer, GlDrawerSwitch.createDrawerFragment(), Lifecycle.State.CREATED, "GlDrawerFragment_TAG");
  }

  private void initAppLog(Long unused) {
    ResourceNetMonitor.INSTANCE.checkResourceNetInfo(this);
  }

  private static void initRnSdk(Long unused) {
    if (Sdks.serviceRnSdk != null) {
      Sdks.serviceRnSdk.checkUnuseBundle();
    }
  }

  private static void ignoreError(Throwable throwable) {

  }

  public void randomTask() {
    // After 6000 ms, runRandomCleanup runs on an io thread. Errors are printed.
    Disposable disposable = Observable.timer(6000, TimeUnit.MILLISECONDS).observeOn(io.reactivex.schedulers.Schedulers.io())
      .subscribe(l -> runRandomCleanup(l), Throwable::printStackTrace);
    mCompositeDisposable.add(disposable);
  }

  public void reportNotificationPermission(boolean ignoreAuth) {
    try {
      // Reports only when the inherited isAuth flag is set or the caller passes ignoreAuth. Any
      // exception from the notification manager or the view model is printed and swallowed.
      if (isAuth || ignoreAuth) {
        NotificationManagerCompat manager = NotificationManagerCompat.from(this);
        viewModel.reportNotificationEnabled(manager.areNotificationsEnabled());
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void runRandomCleanup(Long aLong) {
    Random random = new Random();
    // nextInt(10) gives 0 to 9. A value of 0 or 1 runs both cleanups, since it is also below 4. A
    // value of 2 or 3 runs only the content cleanup. So old-cache cleanup runs on 20% of calls,
    // content cleanup on 40%, and 4 to 9 do nothing.
    int number = random.nextInt(10); //0-9
    if (number < 2) {
      cleanOldCache();
    }
    if (number < 4) {
      cleanContentCache();
    }
  }

  public void cleanOldCache() {
    long now = System.currentTimeMillis();
    // 30*24*60*60 = 2,592,000 fits in an int, and the 1000L factor makes the product a long. 90
    // days is 7,776,000,000 ms, which would overflow an int without that L.
    GLCacheCleaner.getInstance().clearCacheBefore(now - 30 * 24 * 60 * 60 * 1000L);
    GLCacheCleaner.getInstance().clearFilesBefore(now - 90 * 24 * 60 * 60 * 1000L);
    Logger.d("GLCache", "clean cache done, cost " + (System.currentTimeMillis() - now));
  }

  public void cleanContentCache() {
    // The size is recalculated before getConsumeSize is read, so the threshold test uses a fresh
    // figure. Outdated files are deleted only when it exceeds 500.
    StorageHelper.INSTANCE.calculateSize(AppContextHolder.getContext());
    long consume = StorageHelper.INSTANCE.getConsumeSize();
    Logger.d("GLCache", "content consume size -> " + consume);
    if (consume > 500) {
      long now = System.currentTimeMillis();
      List<String> outdatedFiles = StorageHelper.INSTANCE.getOutdatedFiles();
      if (outdatedFiles != null && !outdatedFiles.isEmpty()) {
        for (String outOfDatePath : outdatedFiles) {
          try {
            // A failed delete is swallowed, so one bad path does not stop the loop over the rest.
            FileUtil.delete(new File(outOfDatePath));
          } catch (Exception e) {
          }
        }
      }
      Logger.d("GLCache", "clean cache done, cost " + (System.currentTimeMillis() - now));
    }
  }

  protected void observeAuthForLog() {
    LiveData<GLAuthState> authLd = getDefaultViewModel().getAuthRepo().getAuthState();
    authLd.observe(this, new Observer<GLAuthState>() {
      @Override
      public void onChanged(GLAuthState authState) {
        // Reads the LiveData's current value, which matches the dispatched one. pushWhenStart runs
        // on every change that leaves the state at Auth.
        GLAuthState value = authLd.getValue();
        if (value != null && value.getState() == GLAuthState.State.Auth) {
          viewModel.getUserRepos().getUsedLogRepo().pushWhenStart();
        }
      }
    });
  }

  private void handleComicIntent(Intent intent) {
    if (intent == null) {
      return;
    }
    Uri uri = intent.getData();
    // Acts only when the URI's action query is "comicNavigation" and the parsed parameters say to
    // navigate.
    if (uri != null && TextUtils.equals("comicNavigation", uri.getQueryParameter("action"))) {
      OrientationHelper.Companion companion = OrientationHelper.Companion;
      if (companion.shouldNavigate(companion.parseParams(uri))) {
        ComicNavigator.INSTANCE.navigate();
      }
    }
  }

  public void clearLastUid() {
    // After this call, the next registerPushToken binds again even for the same uid.
    lastUid = null;
  }

  protected final void dispatchStage(WelcomeViewModel.Stage stage, int container) {
    if (stage == null) {
      return;
    }
    switch (stage) {
      case Welcome:
        // Reuses the WelcomeFragment found by its simple-class-name tag, or makes a new one, so
        // recreation does not stack copies.
        WelcomeFragment welcomeFragment = (WelcomeFragment) findFragment(WelcomeFragment.class.getSimpleName());
        replaceFragment(container, welcomeFragment == null ? WelcomeFragment.newInstance() : welcomeFragment,
          WelcomeFragment.class.getSimpleName());
        break;
      case Home:
        if (fragment == null) {
          fragment = HomeFragment.newInstance(viewModel.getHomeArgs());
        }
        replaceFragment(container, fragment);
        // Runs after the home fragment is placed. handleIntent and handleNgPushMsg both receive
        // getIntent().
        handleIntent(getIntent());
        handleNgPushMsg(this, getIntent());
        scheduleSavePushToken();
        Sdks.getServicePushSdk().offlineMsgAlertHelper().checkOfflineMsg();
        LaunchingPermissionUtil.getInstance().reqPermission(this, mCompositeDisposable, getDefaultViewModel());
        setupDrawer();
        break;
      default:
        break;
    }
  }

  private static ObservableSource getPushStream(Long aLong) {
    // String.valueOf turns a null token into "null", which savePushToken then filters out.
    return Observable.fromCallable(() -> String.valueOf(Sdks.getServicePushSdk().ngPushHelper().getPushToken()));
  }

  private void savePushToken(String it) {
    if (!TextUtils.isEmpty(it) && !"null".equals(it)) {
      viewModel.bindPushToken(it);
    }
  }

  public void scheduleSavePushToken() {
    Disposable disposable = Observable.timer(5000, TimeUnit.MILLISECONDS)
      .flatMap(l -> getPushStream(l))
      .compose(RxSchedulers.ioToMain())
      .subscribe(it -> savePushToken((String) it), e -> ignoreError((Throwable) e));
    mCompositeDisposable.add(disposable);
  }

  protected final LiveData getStage() {
    return viewModel.getStageLiveData();
  }

  protected final void checkSkipWelcome() {
    // startWelcome always runs. loadAd is triggered here only when the skip_welcome extra is true.
    viewModel.startWelcome();
    if (getIntent() != null) {
      if (getIntent().hasExtra("skip_welcome") && getIntent().getBooleanExtra("skip_welcome", false)) {
        loadAd();
      }
    }
  }

  public void registerPushToken() {
    String pushToken = Sdks.getServicePushSdk().ngPushHelper().getPushToken();
    Logger.d("startNgPush", "pushToken -> "
      + (TextUtils.isEmpty(pushToken) || "null".equals(pushToken) ? pushToken : "***"));
    if (!TextUtils.isEmpty(pushToken) && !"null".equals(pushToken)) {
      // Binds once per uid. A repeat call for the same uid is skipped until clearLastUid clears
      // lastUid. The literal "null" counts as no token, and a real token is logged only as "***".
      if (!(lastUid != null && RepoHelper.getUid().equals(lastUid))) {
        lastUid = RepoHelper.getUid();
        viewModel.bindPushToken(pushToken);
      }
    }
  }

  public void syncUserMsgConfig() {
    viewModel.sync();
  }

  public void refreshWelcome() {
    viewModel.refresh();
  }

  // 已授权且推送就绪时才发出通知
  private static void combineAuthState(LiveData isLoginLd, LiveData authLd, MediatorLiveData ld, GLAuthState authState) {
    // The authState argument is not used. Both current values are read instead, and only true is
    // ever set, never false.
    Boolean login = (Boolean) isLoginLd.getValue();
    GLAuthState authState1 = (GLAuthState) authLd.getValue();
    boolean auth_ = authState1 != null && authState1.getState() == GLAuthState.State.Auth;
    boolean login_ = login != null && login;
    if (auth_ && login_) {
      ld.setValue(true);
    }
  }

  private static void combineLoginState(LiveData isLoginLd, LiveData authLiveData, MediatorLiveData ld, Boolean isLogin) {
    // Mirror of combineAuthState for push-init changes. Only the combined check decides whether to
    // emit.
    Boolean login = (Boolean) isLoginLd.getValue();
    GLAuthState authState = (GLAuthState) authLiveData.getValue();
    boolean auth_ = authState != null && authState.getState() == GLAuthState.State.Auth;
    boolean login_ = login != null && login;
    if (auth_ && login_) {
      ld.setValue(true);
    }
  }

  private void onAuthReady(Boolean authReady) {
    // The value is always true, because the mediator never sets anything else.
    registerPushToken();
  }

  public void traceFirstInstall(Uri uri) {
    // Runs on every call, before the first-install check.
    CircleHelper.INSTANCE.prepare();
    // When it is not a first install, no request is made: waiters are woken and the square event
    // is queued.
    if (!TraceInstallUtils.isFirstInstall()) {
      OrderEventHelper.getInstance().wakeUp("first_install_check_finish");
      postSquareCheckoutEvent();
      return;
    }
    // fetchInstallData runs first. observeOn moves work to the main thread for requestTraceInstall
    // (clipboard and GL reads), and the result comes back through ioToMain. Any error, including
    // the already-traced exception, goes to handleInitError, which ends the same way as the
    // not-first-install path.
    Disposable disposable = RxObservables.fromCallable(() -> fetchInstallData())
      .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
      .flatMap(it -> requestTraceInstall(it))
      .compose(RxSchedulers.ioToMain())
      .subscribe(it -> handleTraceInstallResult(it),
        e -> handleInitError(e));
    mCompositeDisposable.add(disposable);
  }

  private String fetchInstallData() {
    String installResult = queryTraceInstallSetting(getDefaultViewModel().getHomeRepo());
    // A non-empty stored trace_install means the report was already made. Throwing ends the chain
    // in handleInitError.
    if (!TextUtils.isEmpty(installResult)) {
      throw new IllegalStateException("已完成 trace_install ");
    }

    return getDeviceExtraData();
  }

  // The device's maker and model, as a JSON object's text, beside the screen and GPU figures of
  // the trace request.
  private static String getDeviceExtraData() {
    // A failed put is logged, and the JSON built so far is still returned.
    JSONObject json = new JSONObject();
    try {
      json.put("brand", Build.BRAND);
      json.put("manufacturer", Build.MANUFACTURER);
      json.put("model", Build.MODEL);
    } catch (JSONException e) {
      Logger.e("WelcomeActivityVM", "getDeviceExtraData", e);
    }
    return json.toString();
  }

  private static String queryTraceInstallSetting(HomeRepo homeRepo) {
    // Turns a null or empty setting into "", so callers only check for emptiness.
    String tmp = homeRepo.querySettingBlock("trace_install");
    return TextUtils.isEmpty(tmp) ? "" : tmp;
  }

  // 读取剪贴板与设备信息，上报安装追踪
  private ObservableSource<Triple<TraceInstallUtils.Data, String, String>> requestTraceInstall(String extraData) {
    // The log-in event and logout counter start only while the app is in the foreground.
    if (BaseActivityManager.getInstance().isAppOnForeground()) {
      Sdks.getServiceLogSdk().eventTracker().trackEvent("log_in");
      Sdks.getServiceLogSdk().serviceHelper().startLogOutCount();
    }

    ClipData clipData = PostLinkHelper.getClipBoardData(AppContextHolder.getContext(), true);

    final String htmlText;
    //noinspection ConstantConditions
    if (clipData != null && clipData.getItemCount() > 0 && clipData.getItemAt(0).getText() != null) {
      htmlText = clipData.getItemAt(0).getHtmlText();
    } else {
      htmlText = null;
    }
    TraceInstallUtils.Data data = TraceInstallUtils.parseHtmlText(htmlText);

    String clipDataStr = null;
    if (data == null) {
      //noinspection ConstantConditions
      if (clipData != null && clipData.getItemCount() > 0 && clipData.getItemAt(0).getText() != null) {
        clipDataStr = clipData.getItemAt(0).getText().toString();
      }
      data = TraceInstallUtils.parseText(clipDataStr);
    }

    // Stays "" when neither parse yields an id.
    String traceId = "";
    if (data != null && !TextUtils.isEmpty(data.id)) {
      traceId = data.id;
    }

    DisplayMetrics realMetrics = TraceInstallUtils.getRealMetrics(AppContextHolder.getContext());
    // Converts pixels to dp with two decimals. For example, 1080 px at density 2.75 gives
    // "392.73". Locale.CHINA fixes the decimal separator as '.'.
    String screenWidth = String.format(Locale.CHINA, "%.2f", realMetrics.widthPixels / realMetrics.density);
    String screenHeight = String.format(Locale.CHINA, "%.2f", realMetrics.heightPixels / realMetrics.density);
    String scaledDensity = String.valueOf(realMetrics.density);
    String osVersion = Build.VERSION.RELEASE;
    String oaid = DeviceUtils.getOaid(AppContextHolder.getContext());
    String gpuVersion = GLES10.glGetString(GLES10.GL_VERSION);
    String gpuVendor = GLES10.glGetString(GLES10.GL_VENDOR);
    String gpuRenderer = GLES10.glGetString(GLES10.GL_RENDERER);
    Observable<String> traceInstallObservable = getDefaultViewModel().getHomeRepo().traceInstallRx(traceId, screenWidth,
      screenHeight, scaledDensity, "android", osVersion, oaid, gpuVersion, gpuVendor, gpuRenderer, extraData);
    final String finalClipDataStr = clipDataStr;
    // Emits one triple once the trace request emits. Null data becomes TraceInstallUtils.empty and
    // empty clip text becomes "", because RxJava 2 cannot carry nulls.
    return Observable.zip(Observable.just(data == null ? TraceInstallUtils.empty : data),
      traceInstallObservable,
      Observable.just(TextUtils.isEmpty(finalClipDataStr) ? "" : finalClipDataStr),
      (first, second, third) -> new Triple<>(first, second, third));
  }

  private void handleTraceInstallResult(Triple<TraceInstallUtils.Data, String, String> tuple) {
    TraceInstallUtils.Data data = tuple.getFirst();
    String traceResponse = tuple.getSecond();
    String clipDataStr = tuple.getThird();

    // The reply is stored before any routing, so a later fetchInstallData sees it and stops.
    getDefaultViewModel().getHomeRepo().updateSetting("trace_install", traceResponse);
    TraceInstallUtils.logInstallFirstWithDelay(traceResponse);
    String cmd = data.qrCodeCommand;
    if (cmd != null) {
      cmd = cmd.replace('\u00A0', ' ').trim();
    }
    // The sentinel is compared by identity, so only real parsed data with a command routes here.
    if (data != TraceInstallUtils.empty && !TextUtils.isEmpty(cmd) && !TextUtils.isEmpty(cmd.trim())) {
      UrlRouter.route(this, null, data.qrCodeCommand);
      HomeTabFactory.handleClipText(this, clipDataStr);
      OrderEventHelper.getInstance().wakeUp("first_install_check_finish");
    } else {
      try {
        JSONObject jsonObject = new JSONObject(traceResponse);
        String eventAction;
        String eventValue;
        // Malformed JSON, or an event that lacks eventValue, throws. The exception is printed and
        // control falls through to the shouldJump check.
        if (jsonObject.has("data")) {
          JSONObject dataObject = jsonObject.getJSONObject("data");
          if (dataObject.has("dispatch_square_id")) {
            String squareId = dataObject.getString("dispatch_square_id");
            // The square id is stored under TRACE_INSTALL_SQUARE before the dialog event is
            // posted.
            getDefaultViewModel().getHomeRepo().updateSetting(TRACE_INSTALL_SQUARE, squareId);
            EventBusHelper.post(new OpenGameReversationDialogEvent());
          }
          if (dataObject.has("event")) {
            JSONObject eventObject = dataObject.getJSONObject("event");
            if (eventObject.has("eventAction")) {
              eventAction = eventObject.getString("eventAction");
              eventValue = eventObject.getString("eventValue");
              if (TextUtils.equals("gotoUlink", eventAction)
                || TextUtils.equals("gotoLink", eventAction)) {
                // Posted sticky, so a subscriber that registers later still receives the link. The
                // return skips the circle and jump handling.
                EventBusHelper.postSticky(new GotoLinkEvent(eventValue, SystemClock.elapsedRealtime()));
                OrderEventHelper.getInstance().wakeUp("first_install_check_finish");
                return;
              }
            }
          }
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
      boolean shouldJump;
      // When shouldJump is false, the circle opens without waking the order event. Otherwise the
      // event is woken.
      shouldJump = HomeTabFactory.shouldJump(ActivityUtils.unwrap(this));
      if (!shouldJump) {
        CircleNavigator.navigate(this);
      } else {
        OrderEventHelper.getInstance().wakeUp("first_install_check_finish");
      }
    }
  }

  private static void handleInitError(Throwable e) {
    // Same ending as a non-first install: waiters are woken and the square event is queued.
    e.printStackTrace();
    OrderEventHelper.getInstance().wakeUp("first_install_check_finish");
    postSquareCheckoutEvent();
  }

  public void loadChatAd(boolean fetchAd) {
    // ChatAdHelper::fetchAdData is passed as the fetcher. onCreate calls this with false.
    viewModel.loadChatAd(ChatAdHelper::fetchAdData, fetchAd);
  }

  protected void traceInstall(Uri uri) {
    Logger.i(TraceInstallUtils.TAG, "traceInstall: " + uri);
    // String.valueOf(null) gives "null", which is not empty. A null URI then stops at the next
    // check, because "null" starts with neither prefix.
    if (TextUtils.isEmpty(String.valueOf(uri))) {
      return;
    }
    if (!(String.valueOf(uri).startsWith("http") || String.valueOf(uri).startsWith("neteasegl"))) {
      return;
    }
    HomeRepo homeRepo = RepoHelper.getHomeRepo();
    if (homeRepo == null) {
      return;
    }
    // 跳过ticketAuthorize的执行
    if (TextUtils.equals(uri.getQueryParameter("action"), "ticketAuthorize")) {
      return;
    }
    // The query result is not read. Its arrival on the main thread triggers the UTM event.
    RxObservables.fromCallable(() -> queryTraceInstallSetting(homeRepo))
      .compose(RxSchedulers.ioToMain())
      .subscribeWith(new io.reactivex.observers.DisposableObserver() {
        @Override
        public void onNext(Object installResult) {

          String utmSource = uri.getQueryParameter("utm_source");
          String utmMedium = uri.getQueryParameter("utm_medium");
          String utmCampaign = uri.getQueryParameter("utm_campaign");
          String utmTerm = uri.getQueryParameter("utm_term");
          String utmContent = uri.getQueryParameter("utm_content");
          String source;
          if (String.valueOf(uri).startsWith("http")) {
            // The source code is "3" for web links and "15" for the app scheme.
            source = "3";
          } else {
            source = "15";
          }
          // When all five UTM parameters are empty, the shorter event constructor carrying only
          // source and trace JSON is used.
          if (TextUtils.isEmpty(utmSource) && TextUtils.isEmpty(utmMedium)
            && TextUtils.isEmpty(utmCampaign) && TextUtils.isEmpty(utmTerm)
            && TextUtils.isEmpty(utmContent)) {
            EventBusHelper.post(new UtmSchemeEvent(source, TraceInstallUtils.getTraceInstallJson(uri)));
          } else {
            EventBusHelper.post(
              new UtmSchemeEvent(utmSource, utmMedium, utmCampaign, utmTerm, utmContent, source, TraceInstallUtils.getTraceInstallJson(uri)));
          }
        }

        @Override
        public void onError(Throwable throwable) {
          throwable.printStackTrace();
        }

        @Override
        public void onComplete() {

        }
      });
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    viewModel = getViewModel(WelcomeViewModel.class);
    adViewModel = getViewModel(WelcomeAdViewModel.class);
    feedFragmentViewModel = getViewModel(FeedFragmentViewModel.class);
    feedFragmentViewModel.init();
    // Both view models exist before they are linked.
    viewModel.setAdViewModel(adViewModel);
    // Observes config before initConfig runs, so the first loaded entry triggers the refresh.
    observeAppConfig();

    viewModel.initConfig();
    viewModel.initUser();
    viewModel.initReport();

    // Only the launch intent is checked for a comic link here.
    handleComicIntent(getIntent());
    viewModel.bindActivity(this);
    viewModel.initSettings();
    viewModel.initNotice();

    loadChatAd(false);

    // Background timers and the auth/push observation are started last, once the view models are
    // set up.
    scheduleDelayedTasks();
    observeAuthState();
  }
}
