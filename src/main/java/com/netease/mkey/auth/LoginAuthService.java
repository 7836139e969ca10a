/*
 * Bound service through which another app asks for an OTP upload over AIDL. uploadOtp runs on a
 * binder thread: it resolves the caller's package from its uid, parses the query values from the
 * data string, and computes the caller's APK signature MD5. It then registers the callback and
 * posts a message, so the rest of the work runs on the handler's thread. beginUpload applies a
 * per-package rate limit and rejects the request when a launch gesture is set or the key is not
 * active; otherwise it chains CheckApkSignTask and UploadOtpTask on the thread pool. Each outcome
 * goes through response to the registered callbacks whose getId matches the product id, and those
 * callbacks are then unregistered.
 */
package com.netease.mkey.auth;

import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteCallbackList;
import android.os.RemoteException;

import androidx.annotation.Nullable;

import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.mkey.core.StInfo;
import com.netease.gl.mkey.util.Utils;
import com.netease.gl.servicedebug.disklog.sdk.wrapper.AbsNimLog;
import com.netease.mkey.Const;
import com.netease.mkey.ILoginAuthService;
import com.netease.mkey.ILoginAuthServiceCallback;
import com.netease.mkey.MkeyManager;
import com.netease.mkey.R;
import com.netease.mkey.core.EkeyApi;
import com.netease.mkey.core.EkeyDb;
import com.netease.mkey.core.OtpLib;
import com.netease.mkey.widget.FrequencyLimitor;

public class LoginAuthService extends Service {

    /**
     * Key prefix for FrequencyLimitor. The caller's package name is appended, so each app is
     * limited separately.
     */
    private static final String FREQUENCY_EVENT_UPLOAD_OTP = LoginAuthService.class.getName() + "upload_otp";

    private EkeyDb mEkeyDb;
    /**
     * Callbacks of pending requests. response picks them by product id and unregisters each one
     * after delivering its result.
     */
    private RemoteCallbackList<ILoginAuthServiceCallback> mCallbacks = new RemoteCallbackList<ILoginAuthServiceCallback>();

    /**
     * Rebuilds Params from the Bundle that uploadOtp filled, so beginUpload runs on this handler's
     * looper and not on the binder thread.
     */
    private final Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case Msg.BEGIN_UPLOAD:
                    beginUpload(new Params(msg.getData().getString(ParamKey.URS), msg.getData().getString(ParamKey.PID), msg.getData().getString(ParamKey.UUID), msg.getData().getString(ParamKey.SIGN),
                            msg.getData().getString(ParamKey.APK_SIGN),msg.getData().getString(ParamKey.PACKAGE_NAME)));
                    break;
                default:
                    super.handleMessage(msg);
            }
        }

    };

    private final ILoginAuthService.Stub mBinder = new ILoginAuthService.Stub() {

        @Override
        public void uploadOtp(String data, ILoginAuthServiceCallback callback) throws RemoteException {
            // Every rejection before registration is thrown back to the caller as a
            // SecurityException, and no callback is invoked.
            if (data == null || callback == null) {
                throw new SecurityException("invalid params");
            }

            int uid = Binder.getCallingUid();
            PackageManager pm = getPackageManager();
            // Several packages can share one uid; only the first is used for the signature and the
            // rate-limit key.
            String[] pkgName = pm.getPackagesForUid(uid);
            if (pkgName == null || pkgName.length == 0) {
                throw new SecurityException("resolve package name failed");
            }

            Params params = parseArgs(data);
            if (params == null) {
                throw new SecurityException("wrong data format");
            }
            params.packageName = pkgName[0];

            // The signature is computed from the resolved package rather than taken from the data
            // string, which is why parseArgs leaves apkSign and packageName null.
            params.apkSign = Utils.getAppSignatureMD5(LoginAuthService.this, params.packageName);
            if (params.apkSign == null) {
                throw new SecurityException("can't get apk signature");
            }

            // The callback is registered before the message is posted, so response can find it
            // when the task chain ends.
            mCallbacks.register(callback);
            Message msg = Message.obtain(mHandler, Msg.BEGIN_UPLOAD);
            Bundle bundle = new Bundle();
            bundle.putString(ParamKey.URS, params.urs);
            bundle.putString(ParamKey.UUID, params.uuid);
            bundle.putString(ParamKey.PID, params.pid);
            bundle.putString(ParamKey.SIGN, params.sign);
            bundle.putString(ParamKey.APK_SIGN, params.apkSign);
            bundle.putString(ParamKey.PACKAGE_NAME, params.packageName);

            msg.setData(bundle);
            msg.sendToTarget();
        }
    };

    private void beginUpload(Params params) {
        // The event is built with the arguments 1 and 5000L and added under the package-scoped key
        // on every call, then tried under the same key. A refused try reports code 7.
        FrequencyLimitor.FrequencyEvent frequencyEvent = new FrequencyLimitor.FrequencyEvent(
                FREQUENCY_EVENT_UPLOAD_OTP+params.packageName, 1, 5000L);
        FrequencyLimitor.addFrequencyEvent(frequencyEvent);
        if (!FrequencyLimitor.tryExecute(FREQUENCY_EVENT_UPLOAD_OTP + params.packageName)) {
            response(params.pid, 7, Const.LoginAuthInfo.TOO_FREQUENT);
        } else {
            // A stored launch pattern reports code 10 without contacting the server.
            if (mEkeyDb != null && mEkeyDb.getLaunchPattern() != null) {
                response(params.pid, 10, Const.LoginAuthInfo.LOCKED_BY_GESTURE);
            } else {
                if (checkIfActivate()) {
                    new CheckApkSignTask(params).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } else {
                    response(params.pid, 1, Const.LoginAuthInfo.DE_ACTIVATE);
                }
            }
        }
    }

    private boolean checkIfActivate() {
        // True only when the key is activated and OTP is not disabled. mEkeyDb is set in onCreate.
        return mEkeyDb.isActivated() && !mEkeyDb.isOtpDisabled();
    }

    /**
     * Expects a URI string whose query carries urs, pid, uuid and sign. If any one is missing the
     * result is null, and uploadOtp turns that into an exception.
     */
    private Params parseArgs(String data) {
        Params params = null;
        Uri uri = Uri.parse(data);
        if (uri != null) {
            String urs = uri.getQueryParameter("urs");
            String pid = uri.getQueryParameter("pid");
            String uuid = uri.getQueryParameter("uuid");
            String sign = uri.getQueryParameter("sign");
            if (urs != null && pid != null && uuid != null && sign != null) {
                params = new Params(urs, pid, uuid, sign, null, null);
            }
        }
        return params;
    }

    private void response(String productId, int resultCode, String info) {
        String pid = null;
        // Walks all registered callbacks and compares each getId with productId. Every matching
        // callback receives the result, and non-matching ones stay registered for their own
        // results. A callback that throws RemoteException is skipped.
        int n = mCallbacks.beginBroadcast();
        for (int i = 0; i < n; i++) {
            try {
                pid = mCallbacks.getBroadcastItem(i).getId();
                if (pid != null && pid.equals(productId)) {
                    mCallbacks.getBroadcastItem(i).onResult(resultCode, info);
                    // Unregistering after delivery means each callback receives at most one
                    // result.
                    mCallbacks.unregister(mCallbacks.getBroadcastItem(i));
                }

            } catch (RemoteException e) {
                // The RemoteCallbackList will take care of removing the
                // dead object for us.
            }
        }
        // Must pair with beginBroadcast above, even when no callback matched.
        mCallbacks.finishBroadcast();

    }

    public LoginAuthService() {

    }

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        AbsNimLog.i("service", getClass().getSimpleName() + " onBind()");
        return mBinder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mEkeyDb = MkeyManager.instance().getEkeyDb();
        AbsNimLog.i("service", getClass().getSimpleName() + " onCreate()");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // kill drops every registered callback. Removing queued BEGIN_UPLOAD messages stops
        // beginUpload from running after destroy.
        mCallbacks.kill();
        mHandler.removeMessages(Msg.BEGIN_UPLOAD);
        AbsNimLog.i("service", getClass().getSimpleName() + " onDestroy()");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            AbsNimLog.i("service", getClass().getSimpleName() + " onStartCommand(), action = " + intent.getAction());
        }
        // The system does not restart the service after it is killed.
        return START_NOT_STICKY;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        AbsNimLog.i("service", getClass().getSimpleName() + " onUnbind()");
        return super.onUnbind(intent);
    }

    public class UploadOtpTask extends AsyncTask<Void, Void, StInfo<String>> {
        private Params mParams;
        private EkeyApi mEkeyApi;

        public UploadOtpTask(Params params) {
            mParams = params;
        }

        @Override
        protected StInfo<String> doInBackground(Void... arg0) {
            // The OTP comes from the serial, seed and server time offset. time uses the same
            // offset: local epoch seconds 1000 with an offset of 20 gives 980.
            String otp = OtpLib.getInstance().getOtpString(mEkeyDb.getServerTimeOffset(), mEkeyDb.getEkeySn(),
                    mEkeyDb.getEkeySeed());
            long time = System.currentTimeMillis() / 1000 - mEkeyDb.getServerTimeOffset();
            mEkeyApi = new EkeyApi(LoginAuthService.this, mEkeyDb.getServerTimeOffset());
            return mEkeyApi.uploadOtp(mEkeyDb.getAppSn(), mParams.urs, mParams.uuid, mParams.pid, mParams.sign,
                    otp, time, mParams.apkSign);
        }

        @Override
        protected void onPostExecute(StInfo<String> result) {
            super.onPostExecute(result);
            // 65537 and 65542 report code 1 and 600 reports code 2. Other failures report 9 with
            // the server's message. Success reports 0 with the localized success string.
            if (!result.success) {

                if (result.st == 65537L || result.st == 65542L) {
                    response(mParams.pid, 1, Const.LoginAuthInfo.DE_ACTIVATE);
                } else if (result.st == 600L) {
                    response(mParams.pid, 2, Const.LoginAuthInfo.URS_NOT_BOUND);
                } else {
                    response(mParams.pid, 9, result.err_msg);
                }

            } else {
                response(mParams.pid, 0,
                        AppProfile.getContext().getString(R.string.compmkey_login_auth_service_successful_operation));
            }
        }

    }

    public class CheckApkSignTask extends AsyncTask<Void, Void, StInfo<String>> {
        private Params mParams;
        private EkeyApi mEkeyApi;

        public CheckApkSignTask(Params params) {
            mParams = params;
        }

        @Override
        protected StInfo<String> doInBackground(Void... arg0) {
            mEkeyApi = new EkeyApi(LoginAuthService.this, mEkeyDb.getServerTimeOffset());
            // Asks the server whether the caller's APK signature is accepted for the product. The
            // upload task starts only when this check succeeds.
            return mEkeyApi.checkOtpClient(mParams.pid, mParams.apkSign);
        }

        @Override
        protected void onPostExecute(StInfo<String> result) {
            super.onPostExecute(result);
            if (!result.success) {
                // All three statuses report code 3 with the same invalid-sign text.
                if (result.st == 11002L || result.st == 11006L
                        || result.st == 4112L) {
                    response(mParams.pid, 3, Const.LoginAuthInfo.INVALID_SIGN);
                } else {
                    response(mParams.pid, 9, result.err_msg);
                }
            } else {
                new UploadOtpTask(mParams).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }
    }


    /**
     * Request values. urs, pid, uuid and sign come from the data string; apkSign and packageName
     * are filled by uploadOtp.
     */
    public static final class Params {
        public String urs;
        public String pid;
        public String uuid;
        public String sign;
        public String apkSign;
        public String packageName;

        public Params(String urs, String pid, String uuid, String sign, String apkSign,String packageName) {
            this.urs = urs;
            this.pid = pid;
            this.uuid = uuid;
            this.sign = sign;
            this.apkSign = apkSign;
            this.packageName = packageName;
        }
    }

    public static class Msg {
        /**
         * Sole message code handled by mHandler; onDestroy also removes it.
         */
        public static final int BEGIN_UPLOAD = 0;

        private Msg() {
        }
    }

    /**
     * Bundle keys shared by uploadOtp, which writes them, and mHandler, which reads them.
     */
    public static final class ParamKey {
        public static final String URS = "urs";
        public static final String PID = "pid";
        public static final String UUID = "uuid";
        public static final String SIGN = "sign";
        public static final String APK_SIGN = "apk_sign";
        public static final String PACKAGE_NAME = "package_name";
    }


}
