/*
 * Runs a background Android service that keeps the locally stored key serial, seed and remote
 * configuration current, and pushes change notices to bound clients over a Messenger. The action
 * of each start intent chooses the work. The seed-check action runs an RxJava chain that queries
 * the server, resyncs the server time offset and, when the server says so, requests a new seed.
 * Other actions initialise Krypto and MyInfoStore, and for the config or launch actions they also
 * start an AsyncTask that fetches and caches configuration. Results are written to the EkeyDb
 * obtained from MkeyManager, and clients registered through MessengerHandler receive integer-coded
 * messages via sendToClients.
 */
package com.netease.mkey.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.mkey.core.Logging;
import com.netease.gl.mkey.core.StInfo;
import com.netease.gl.mkey.util.FetchUrlException;
import com.netease.gl.mkey.util.Utils;
import com.netease.gl.servicedebug.disklog.sdk.wrapper.AbsNimLog;
import com.netease.mkey.MkeyManager;
import com.netease.mkey.core.DataStructure;
import com.netease.mkey.core.EkeyApi;
import com.netease.mkey.core.EkeyDb;
import com.netease.mkey.core.Krypto;
import com.netease.mkey.core.MyInfoStore;
import com.netease.mkey.core.OtpLib;
import com.netease.mkey.util.TempStorage;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class MessengerService extends Service {
    public static final String ACTION_CHECK_UPDATE_SEED = "com.netease.mkey.MessengerService.ACTION_CHECK_UPDATE";
    public static final String ACTION_UPDATE_CONFIG = "com.netease.mkey.MessengerService.ACTION_UPDATE_CONFIG";
    public static final String ACTION_LAUNCH = "com.netease.mkey.MessengerService.ACTION_LAUNCH";
    /**
     * Minimum gap between seed checks, 60,000 ms; onStartCommand drops seed-check requests that
     * arrive sooner.
     */
    private static final long CHECK_SEED_INTERVAL_MILLIS = 1000 * 60;
    /**
     * Cache lifetime for the fetched configuration, 7 hours by default; it is static and
     * overwritten from the server's query config in onPostExecute, so the new value applies to
     * every later task in the process.
     */
    private static long CONFIG_UPDATE_INTERVAL_MILLIS = 7 * 60 * 60 * 1000L;
    /**
     * Quiet time slots, starting with one slot from 22:00 to 8:00; onPostExecute replaces the
     * whole list with the server's slots.
     */
    private static ArrayList<DataStructure.TimeSlot> CONFIG_UPDATE_FORBIDDEN_TIME = new ArrayList<>();

    static {
        CONFIG_UPDATE_FORBIDDEN_TIME.add(DataStructure.TimeSlot.getInst("22:00", "8:00"));
    }

    /**
     * The cached configuration and the elapsedRealtime stamp that governs its reuse; GetConfigTask
     * reads and writes both only while holding mConfigurationUpdateLock.
     */
    private DataStructure.Configuration mConfiguration = null;
    private long mConfigurationUpdateTime = 0;
    private final Object mConfigurationUpdateLock = new Object();
    private final Messenger mMessenger = new Messenger(new MessengerHandler());
    /**
     * Messengers of bound clients; MessengerHandler adds and removes them, and sendToClients drops
     * any whose send throws RemoteException.
     */
    private final ArrayList<Messenger> mClients = new ArrayList<>();
    private final CompositeDisposable mDisposables = new CompositeDisposable();
    /**
     * Starts ten days (864,000,000 ms) in the past so the first check passes the interval test:
     * -864,000,000 + 60,000 is below any elapsedRealtime value, which is never negative.
     */
    private long mLastCheckedTimeSeed = -1000 * 60 * 60 * 24 * 10L;

    private void checkUpdateSeed() {
        Disposable disposable = Observable.create(new ObservableOnSubscribe<EkeyApi.CheckSeedInfo>() {
            @Override
            public void subscribe(ObservableEmitter<EkeyApi.CheckSeedInfo> e) throws Exception {
                // When the key is not activated the stream completes empty, so map and the
                // subscriber never run and mLastCheckedTimeSeed stays unchanged.
                if (!getEkeyDb().isActivated()) {
                    e.onComplete();
                } else {
                    EkeyApi api = new EkeyApi(getApplicationContext(), getEkeyDb().getServerTimeOffset());
                    StInfo<EkeyApi.CheckSeedInfo> checkSeedInfo = api.checkEkeySeed(getEkeyDb().getAppSn());
                    // A failed check also emits nothing, so the throttle stamp is not set and the
                    // next request is not held back by the interval.
                    if (checkSeedInfo.success) {
                        e.onNext(checkSeedInfo.data);
                    }
                    e.onComplete();
                }
            }
        }).map(new Function<EkeyApi.CheckSeedInfo, StInfo<EkeyApi.ClaimedEkeyInfo>>() {
            @Override
            public StInfo<EkeyApi.ClaimedEkeyInfo> apply(EkeyApi.CheckSeedInfo checkSeedInfo) throws Exception {
                // The throttle stamp is set only once a successful check reply has arrived.
                mLastCheckedTimeSeed = SystemClock.elapsedRealtime();
                long serverTimeOffset = OtpLib.getInstance().getServerTimeOffset(checkSeedInfo.serverTime);
                // The offset is stored before the update branch reads it back, so the OTP and the
                // timestamp below use the freshly synced value.
                getEkeyDb().setServerTimeOffset(serverTimeOffset);
                StInfo<EkeyApi.ClaimedEkeyInfo> result;
                if (!checkSeedInfo.needUpdate) {
                    // A failure result makes the subscriber skip the branch that stores a new
                    // serial and seed.
                    result = new StInfo<EkeyApi.ClaimedEkeyInfo>().failure("no need to update");
                } else {
                    EkeyApi api = new EkeyApi(getApplicationContext(), getEkeyDb().getServerTimeOffset());
                    // The OTP is built from the stored serial and seed at the synced server time,
                    // and that same server time is sent as a string beside it.
                    String otp = OtpLib.getInstance().getOtpString(getEkeyDb().getServerTimeOffset(), getEkeyDb().getEkeySn(), getEkeyDb().getEkeySeed());
                    long currentTime = OtpLib.getInstance().getServerTime(getEkeyDb().getServerTimeOffset());
                    result = api.updateEkeySeed(getEkeyDb().getAppSn(), getEkeyDb().getEkeySn(), otp, String.valueOf(currentTime));
                }
                return result;
            }
        }).compose(Rx2Schedulers.observableNewThreadToMain())
                .subscribe(new Consumer<StInfo<EkeyApi.ClaimedEkeyInfo>>() {
                    @Override
                    public void accept(StInfo<EkeyApi.ClaimedEkeyInfo> st) throws Exception {
                        if (st.success) {
                            // Serial and seed are stored before clients are notified, so a client
                            // reacting to the message reads the new values.
                            getEkeyDb().setEkeySn(st.data.ekeySn);
                            getEkeyDb().setEkeySeed(st.data.ekeySeed);
                            notifyEkeySeedChanged();
                        } else if (st.st == 65543L) {
                            // On status 65543 the error message goes to bound clients at once;
                            // with no client bound, the whole result is kept in TempStorage under
                            // "claimed_info" instead.
                            if (mClients.size() > 0) {
                                notifyAppDeactivated(st.err_msg);
                            } else {
                                TempStorage.set("claimed_info", st);
                            }
                        }
                    }
                });
        // Tracked so that onDestroy can dispose the chain; once disposed, a CompositeDisposable
        // also disposes anything added to it later.
        mDisposables.add(disposable);
    }

    private EkeyApi getEkeyApi() {
        return new EkeyApi(this, getEkeyDb().getServerTimeOffset());
    }

    private EkeyDb getEkeyDb() {
        return MkeyManager.instance().getEkeyDb();
    }

    private void notifyAppDeactivated(String msg) {
        // The text travels in obj, and sendToClients copies obj along with the what code to each
        // client.
        Message m = Message.obtain(null, 30);
        m.obj = msg;
        sendToClients(m);
    }

    private void notifyEkeySeedChanged() {
        sendToClients(Message.obtain(null, 40));
    }

    private void notifyNewFeaturesUpdates() {
        sendToClients(Message.obtain(null, 14));
    }

    private void notifyOtpRefreshLimitChanged() {
        sendToClients(Message.obtain(null, 16));
    }

    /**
     * This and the other two static request methods catch Throwable around startService, so a
     * refused start is only printed and never reaches the caller.
     */
    public static void requestCheckUpdateEkeySeed(Context context) {
        try {
            final Intent intent = new Intent(context, MessengerService.class);
            intent.setAction(ACTION_CHECK_UPDATE_SEED);
            context.startService(intent);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static void requestConfigUpdate(Context context) {
        try {
            final Intent intent = new Intent(context, MessengerService.class);
            intent.setAction(ACTION_UPDATE_CONFIG);
            context.startService(intent);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static void requestLaunch(Context context) {
        try {
            final Intent intent = new Intent(context, MessengerService.class);
            intent.setAction(ACTION_LAUNCH);
            context.startService(intent);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void sendToClients(Message m) {
        // Walks the list backwards so that removing a dead client by index cannot shift an
        // unvisited entry into a slot already passed.
        for (int i = mClients.size() - 1; i >= 0; i--) {
            try {
                // Each client gets its own Message copy, because one Message instance must not be
                // queued for more than one target.
                Message m1 = Message.obtain();
                m1.copyFrom(m);
                mClients.get(i).send(m1);
            } catch (RemoteException e) {
                mClients.remove(i);
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        AbsNimLog.i("service", this.getClass().getSimpleName() + " onBind()");
        // The only path into mClients: clients send register and unregister messages to
        // MessengerHandler through this binder.
        return mMessenger.getBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AbsNimLog.i("service", this.getClass().getSimpleName() + " onCreate()");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing here stops a pending seed check from writing to EkeyDb or messaging clients
        // after the service is gone.
        if (!mDisposables.isDisposed()) {
            mDisposables.dispose();
        }
        AbsNimLog.i("service", this.getClass().getSimpleName() + " onDestroy()");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent does nothing, and START_NOT_STICKY below keeps the system from recreating
        // the service after a kill unless starts are pending.
        if (intent != null) {
            String action = intent.getAction();
            AbsNimLog.i("service", this.getClass().getSimpleName() + " onStartCommand(), action = " + action);
            if (TextUtils.equals(ACTION_CHECK_UPDATE_SEED, action)) {
                // Example: after a check stamped at elapsedRealtime 100,000, requests are ignored
                // until the clock passes 160,000.
                if (mLastCheckedTimeSeed + CHECK_SEED_INTERVAL_MILLIS < SystemClock.elapsedRealtime()) {
                    checkUpdateSeed();
                }
            } else {
                // Every other action, including a null one, runs the initialisation in
                // runFetchers; only the config and launch actions also fetch configuration.
                runFetchers(TextUtils.equals(ACTION_UPDATE_CONFIG, action) || TextUtils.equals(ACTION_LAUNCH, action));
            }
        }
        return START_NOT_STICKY;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        AbsNimLog.i("service", this.getClass().getSimpleName() + " onUnbind()");
        return super.onUnbind(intent);
    }

    /**
     * Initialises Krypto and MyInfoStore with this service as context, then starts a GetConfigTask
     * on the shared thread pool, where concurrent tasks may run in parallel and then queue at the
     * lock.
     */
    public void runFetchers(boolean updateConfig) {
        Krypto.initialize(MessengerService.this);
        MyInfoStore.init(MessengerService.this);
        getEkeyDb().getAppSn();
        if (updateConfig) {
            new GetConfigTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * Fetches configuration off the main thread behind a time-based cache, then applies it to
     * EkeyDb, OtpLib and the static interval fields in onPostExecute on the main thread.
     */
    public final class GetConfigTask extends AsyncTask<Void, Void, DataStructure.Configuration> {
        private GetConfigTask() {}

        @Override
        protected DataStructure.Configuration doInBackground(Void... params) {
            String appSn = getEkeyDb().getAppSn();
            // Without an app serial nothing is fetched, and onPostExecute returns at once on the
            // null result.
            if (appSn == null) {
                return null;
            }
            // The lock serialises tasks from the pool, so a task that waited here usually finds
            // the cache just filled and returns it without a fetch.
            synchronized (mConfigurationUpdateLock) {
                // A null cache is always refetched, whatever the stamp says.
                if (mConfiguration != null && SystemClock.elapsedRealtime() - mConfigurationUpdateTime < CONFIG_UPDATE_INTERVAL_MILLIS) {
                    return mConfiguration;
                }
                try {
                    final long current = SystemClock.elapsedRealtime();
                    final long retryInterval = CONFIG_UPDATE_INTERVAL_MILLIS / 10L;
                    String result = getEkeyApi().getConfiguration();
                    // A null parse result still gets a stamp, but the null test above forces a
                    // refetch on the next run.
                    mConfiguration = Utils.jsonLoads(result, DataStructure.Configuration.class);
                    if (mConfiguration != null) {
                        mConfiguration = mConfiguration.getCompat();
                    }
                    // Back-dating the stamp by a tenth of the interval makes the cache expire
                    // early: with 7 h (25,200,000 ms) the retry interval is 2,520,000 ms, so a
                    // refetch happens after 6.3 h.
                    mConfigurationUpdateTime = current - retryInterval;
                    return mConfiguration;
                } catch (FetchUrlException e) {
                    // On a fetch error the stamp is left alone, and the previous configuration,
                    // possibly null, is returned and applied again.
                    Logging.logStackTrace(e);
                }
                return mConfiguration;
            }
        }

        @Override
        protected void onPostExecute(DataStructure.Configuration c) {
            super.onPostExecute(c);
            if (c == null) {
                return;
            }
            if (c.query != null) {
                if (c.query.config != null) {
                    CONFIG_UPDATE_INTERVAL_MILLIS = c.query.config.intervalMillis;
                    CONFIG_UPDATE_FORBIDDEN_TIME = c.query.config.quiet;
                }
            }
            if (c.gameEvent != null) {
                if (c.gameEvent.urlPrefix != null) {
                    if (!c.gameEvent.urlPrefix.equals(getEkeyDb().getAlarmUrlPrefix())) {
                        getEkeyDb().setAlarmUrlPrefix(c.gameEvent.urlPrefix);
                    }
                }
            }
            if (c.gmNewFeatures != null) {
                // Each feature's flag is written once per game id, and clients are notified once
                // after the loop, even when the list is empty.
                for (DataStructure.Configuration.GmNewFeature newFeature : c.gmNewFeatures) {
                    for (String gameId : newFeature.gameIds) {
                        getEkeyDb().setGmFeatureNewIconShow(newFeature.featureId, gameId, newFeature.version, newFeature.enable);
                    }
                }
                notifyNewFeaturesUpdates();
            }
            if (c.ecardConfig != null) {
                // Only the value 1 enables pro points; any other number disables them.
                getEkeyDb().setEcardProPointEnabled(c.ecardConfig.proEnabled == 1);
            }
            if (c.webApiAlarm != null) {
                getEkeyDb().setAlarmApiConfig(c.webApiAlarm);
            }
            if (c.webApiImageUpload != null) {
                getEkeyDb().setImageUploadApiConfig(c.webApiImageUpload);
            }
            if (c.webApiApps != null) {
                getEkeyDb().setWebApiPackageConfig(c.webApiApps);
            }
            if (c.webApiDownloads != null) {
                getEkeyDb().setWebApiDownloadConfig(c.webApiDownloads);
            }
            if (c.webApiExternals != null) {
                getEkeyDb().setWebApiExternalConfig(c.webApiExternals);
            }
            if (c.warningMsgApi != null) {
                getEkeyDb().setWarningMsgApiConfig(c.warningMsgApi);
            }
            if (c.accountAppealConfig != null) {
                getEkeyDb().setAccountAppealConfig(c.accountAppealConfig);
            }
            if (c.otpConfig != null) {
                // Clients are told only when the refresh limit actually changes, but the full OTP
                // config is stored either way.
                if (OtpLib.getInstance().getRefreshLimit() != c.otpConfig.refreshLimit) {
                    OtpLib.getInstance().setRefreshLimit(c.otpConfig.refreshLimit);
                    notifyOtpRefreshLimitChanged();
                }
                getEkeyDb().setOtpConfig(c.otpConfig);
            }
        }
    }

    /**
     * The default Handler constructor binds to the looper of the thread that creates the service,
     * which for a service is the main thread.
     */
    public class MessengerHandler extends Handler {
        MessengerHandler() {}

        @Override
        public void handleMessage(Message msg) {
            // Code 1 registers msg.replyTo and code 2 unregisters it; ArrayList keeps duplicates,
            // so a client registered twice gets each notice twice until it is removed as many
            // times.
            switch (msg.what) {
                case 1:
                    mClients.add(msg.replyTo);
                    break;
                case 2:
                    mClients.remove(msg.replyTo);
                    break;
                default:
                    super.handleMessage(msg);
                    break;
            }
        }
    }
}
