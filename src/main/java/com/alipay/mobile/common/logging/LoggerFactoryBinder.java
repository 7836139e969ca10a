/*
 * Binds the logging framework once per process. It stores the application context, then may run a
 * daily signature check over configuration meta-data, collecting its steps as '^'-separated
 * key=value pairs. It then wires process info, device properties, crash handling, encryption, the
 * log context and five loggers into LoggerFactory in a fixed order. In the main process it also
 * schedules a delayed task that sends a daily usage event and a deduplicated check report. Static
 * write and mergeCalledByJni let native code feed the trace and monitor loggers, and the native
 * methods declare the entry points the other way.
 */
package com.alipay.mobile.common.logging;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alipay.fulllink.msg.FieldInfo;
import com.alipay.mobile.common.logging.api.BizType;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.logging.api.utils.PrivacyUtil;
import com.alipay.mobile.common.logging.event.ClientEventHelper;
import com.alipay.mobile.common.logging.impl.BehavorloggerImpl;
import com.alipay.mobile.common.logging.impl.EventLoggerImpl;
import com.alipay.mobile.common.logging.impl.MonitorLoggerImpl;
import com.alipay.mobile.common.logging.impl.MpaasLoggerImpl;
import com.alipay.mobile.common.logging.impl.TraceLoggerImpl;
import com.alipay.mobile.common.logging.util.ApplicationInfoProvider;
import com.alipay.mobile.common.logging.util.Base64;
import com.alipay.mobile.common.logging.util.HybridEncryption;
import com.alipay.mobile.common.logging.util.LoggingAsyncTaskExecutor;
import com.alipay.mobile.common.logging.util.LoggingSPCache;
import com.alipay.mobile.common.logging.util.LoggingUtil;
import com.alipay.mobile.common.logging.util.MD5Util;
import com.alipay.mobile.common.logging.util.ReflectUtil;
import com.alipay.mobile.common.logging.util.perf.Judge;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

@MpaasClassInfo(BundleName = "android-phone-mobilesdk-logging", ExportJarName = "unknown", Level = "lib", Product = ":android-phone-mobilesdk-logging")
public class LoggerFactoryBinder {

    /**
     * Base64 text turned into a comma-separated list by baseConvertStr during environment
     * calculation; the code needs exactly four entries and compares entries 2 and 3 with the
     * gateway meta-data values.
     */
    public static final String PUBLIC_URLS = "aHR0cHM6Ly9tcGFhcy1tYXMtbG9nZ3cuYWxpeXVuY3MuY29tLGh0dHBzOi8vY24taGFuZ3pob3UtY29tcG9uZW50LWd3LmNsb3VkLmFsaXBheS5jb20vbWd3Lmh0bSxodHRwczovL2NuLWhhbmd6aG91LW1hcy1sb2cuY2xvdWQuYWxpcGF5LmNvbSxodHRwczovL2NuLWhhbmd6aG91LWNvbXBvbmVudC1ndy5jbG91ZC5hbGlwYXkuY29tL21ndy5odG0=";

    /**
     * Read and written only inside the class lock in bind; it is set before any setup step and
     * never reset, so a bind that throws partway is not retried by later calls.
     */
    private static boolean bound = false;

    /**
     * Decodes Base64, then reads the bytes as UTF-8; returns null for null input and for any
     * decoding failure, after printing the stack trace.
     */
    public static String baseConvertStr(String encodeStr) {
        try {
            if (encodeStr != null) {
                byte[] decode = Base64.decode(encodeStr);
                return new String(decode, "utf-8");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns def when the meta-data key is missing or maps to an empty string, so callers can
     * tell "unset" from a real value only through their own default.
     */
    private static String getMetaDataOrDefault(String name, String def) {
        ApplicationInfo appInfo = ApplicationInfoProvider.getInstance().getMetaDataAppInfo();
        String value = appInfo.metaData.getString(name);
        return TextUtils.isEmpty(value) ? def : value;
    }

    /**
     * Carriage returns and line feeds are stripped first so wrapped key text still decodes; the
     * bytes are read as an X.509 public key spec for RSA, and malformed input throws to the
     * caller.
     */
    private static PublicKey parsePublicKey(String publicKey) throws Exception {
        publicKey = publicKey.replace("\r", "").replace("\n", "");
        byte[] pubkey_bytes = Base64.decode(publicKey);

        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(pubkey_bytes);
        KeyFactory keyFactory = null;
        keyFactory = KeyFactory.getInstance("RSA");
        return keyFactory.generatePublic(keySpec);
    }

    /**
     * Adds brand and ROM version to the log context's extern params, skipping empty values; it
     * needs the device property implementation and the log context both bound, which bind does
     * before calling it.
     */
    private static void addDeviceBizParams(){
        String brand = LoggerFactory.getDeviceProperty().getBrandName();
        if(!TextUtils.isEmpty(brand)){
            LoggerFactory.getLogContext().putBizExternParams("brand", brand);
        }
        String romVersion = LoggerFactory.getDeviceProperty().getRomVersion();
        if(!TextUtils.isEmpty(romVersion)){
            LoggerFactory.getLogContext().putBizExternParams("romVersion", romVersion);
        }
    }

    /**
     * Only the exact string "ONEX_CLOUD" counts as that environment; null or any other value
     * returns true.
     */
    private static boolean isNotOnexCloud(String envType){
        return !"ONEX_CLOUD".equals(envType);
    }

    /**
     * Entry point that sets up logging for the process; repeated calls only log an error and
     * return, so the first caller's context wins.
     */
    public static void bind(Context context) {
        // The whole setup runs under the class lock, so a concurrent second caller waits and then
        // takes the repeated-bind branch.
        synchronized (LoggerFactoryBinder.class) {
            if (bound) {
                Log.e("LoggerFactory", "bind repeated.");
                return;
            }
            bound = true;
            // The application context is kept when available, so what is stored for later use is
            // the process-wide context rather than the component that was passed in.
            if (context != null) {
                Context appContext = context.getApplicationContext();
                if (appContext != null) {
                    context = appContext;
                }
            }

            // Must precede every getMetaDataOrDefault and getContext call below, since both read
            // from this provider.
            ApplicationInfoProvider.getInstance().setContext(context);

            // Only the exact value "yes" disables the check; the flag is also read by the
            // scheduled task to skip the report.
            boolean deleteAnytime = "yes".equals(getMetaDataOrDefault("mpl_delete_anytime", ""));
            String lastCheckLicenseTime = "";
            String today = "";

            try {
                // Date of the last check, stored as a yyyy-MM-dd string; it is written back in the
                // finally block whenever a check runs.
                lastCheckLicenseTime = ApplicationInfoProvider.getInstance().getContext().getSharedPreferences("mpaas_crypto_plus", 0).getString("last_check_license_time", "");

                today = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis()));
                if (today == null) today = "";
            } catch (Exception e) {
                Log.e("mPaaSConfigLicense", "license fatigue error.", e);
            }
            // True when a check already ran today. If reading the stamp throws before today is
            // set, both strings stay empty and compare equal, so the check is skipped for this
            // bind.
            boolean fatigue = today.equals(lastCheckLicenseTime); // 疲劳
            long start = System.currentTimeMillis();
            // param4 collects the check's steps as "key=value^" pairs; it, cost and calcEnv are
            // final because the scheduled task reads them later, and they stay empty when the
            // check is skipped.
            final StringBuilder param4 = new StringBuilder();
            final StringBuilder cost = new StringBuilder();
            StringBuilder msg = new StringBuilder();
            final StringBuilder calcEnv = new StringBuilder();
            // Stays PRIVATE_CLOUD unless the calculation below chooses otherwise, including when
            // it throws before reaching that step.
            String env = "PRIVATE_CLOUD";
            // When skipped, no stamp is written and nothing is added to param4, so the scheduled
            // task also skips the report through the same two flags.
            if (deleteAnytime || fatigue) {
                Log.d("mPaaSConfigLicense", "do not check license, deleteAnytime: " + deleteAnytime + ", fatigue: " + fatigue);
            } else {

                boolean debuggable = ApplicationInfoProvider.getInstance().isDebuggable();

                // Records the static bound flag of MpaasLoggerImpl as read at this moment.
                param4.append("baseline=" + MpaasLoggerImpl.bound);
                param4.append("^");
                param4.append("debuggable=" + debuggable);
                param4.append("^");
                String version = "";
                String appId = "";
                String workspaceId = "";
                String packageName = "";
                String logGateway = "";
                String mpaasApi = "";
                String envTmp = "PRIVATE_CLOUD";
                String pluginExpired = "";
                String license = "";
                boolean verify = false;
                try {
                    // Each value falls back to an empty string, so a missing key shows up as
                    // "key=" in param4 and as an empty field in the digest.
                    version = getMetaDataOrDefault("mpaasConfigVersion", "");

                    appId = getMetaDataOrDefault("mobilegw.appid", "");
                    workspaceId = getMetaDataOrDefault("workspaceId", "");
                    packageName = context.getPackageName();
                    logGateway = getMetaDataOrDefault("logging.gateway", "");
                    mpaasApi = getMetaDataOrDefault("mpaasapi", "");
                    envTmp = getMetaDataOrDefault("mpaasConfigEnv", "");

                    pluginExpired = getMetaDataOrDefault("mpaasConfigPluginExpired", "");
                    license = getMetaDataOrDefault("mpaasConfigLicense", "");

                    param4.append("version=" + version);
                    param4.append("^");
                    param4.append("appId=" + appId);
                    param4.append("^");
                    param4.append("workspaceId=" + workspaceId);
                    param4.append("^");
                    param4.append("packageName=" + packageName);
                    param4.append("^");
                    param4.append("logGW=" + logGateway);
                    param4.append("^");
                    param4.append("mpaasapi=" + mpaasApi);
                    param4.append("^");
                    param4.append("env=" + envTmp);
                    param4.append("^");
                    param4.append("pluginExpired=" + pluginExpired);
                    param4.append("^");
                    // Null when the Base64 text cannot be decoded, which leads to the base64Error
                    // branch below.
                    String tmpMsg = baseConvertStr(PUBLIC_URLS);
                    // 计算运行环境：配置优先，其次按 appId 与公有云网关地址判断
                    if (!TextUtils.isEmpty(envTmp)) {
                        env = envTmp;
                        param4.append("calEnvProcess=useConfig");
                        param4.append("^");
                    } else if (!TextUtils.isEmpty(appId) && appId.startsWith("ONEX") && appId.length() == 17) {
                        env = "ONEX_CLOUD";
                        param4.append("calEnvProcess=startWithOnex_Public");
                        param4.append("^");
                    } else {
                        // Requires exactly four comma-separated entries; otherwise env keeps its
                        // PRIVATE_CLOUD default and only base64Error is recorded.
                        if (!TextUtils.isEmpty(tmpMsg) && tmpMsg.contains(",") && tmpMsg.split(",").length == 4) {
                            String[] urls = tmpMsg.split(",");
                            // Both the log gateway and the API address must equal their entries
                            // exactly, with no trimming or case folding, for ANT_CLOUD.
                            if (logGateway.equals(urls[2]) && mpaasApi.equals(urls[3])) {
                                env = "ANT_CLOUD";
                                param4.append("calEnvProcess=startWithoutOnex_Public");
                                param4.append("^");
                            } else {
                                env = "PRIVATE_CLOUD";
                                param4.append("calEnvProcess=startWithoutOnex_Private");
                                param4.append("^");
                            }
                        } else {
                            param4.append("calEnvProcess=base64Error");
                            param4.append("^");
                        }
                    }
                    // calcEnv copies the final environment so the scheduled task can apply the
                    // same ONEX_CLOUD test later.
                    calcEnv.append(env);
                    param4.append("calEnv=" + env);
                    param4.append("^");
                    // The signature is checked only for ONEX_CLOUD; every other environment
                    // records result=skip and verify stays false.
                    if(!isNotOnexCloud(env)) {
                        // 开始验证
                        if (!TextUtils.isEmpty(version) && "V_1.0".endsWith(version)) {

                            // Fields are joined with commas, including an empty fourth field; any
                            // change to field order, separators or values changes the bytes
                            // checked against the license signature.
                            final StringBuffer digest = new StringBuffer();
                            String digestType;
                            if ("PRIVATE_CLOUD".equals(env)) {
                                digest.append(version).append(',').append(appId).append(',').append(packageName).append(',').append("").append(',')
                                        .append(envTmp).append(',').append(pluginExpired);
                                digestType = "PRIVATE_CLOUD";
                            } else {
                                // This layout adds workspace id, log gateway and API address
                                // between the empty field and the environment value.
                                digest.append(version).append(',').append(appId).append(',').append(packageName).append(',').append("").append(',')
                                        .append(workspaceId).append(',').append(logGateway).append(',').append(mpaasApi).append(',')
                                        .append(envTmp).append(',').append(pluginExpired);
                                digestType = "PUBLIC_CLOUD";
                            }
                            PublicKey mPublicKey = parsePublicKey("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA0VwrpV6ux/gYVyJqRH14BVRn8fnAs4gSi3UI83/AQFVVtchNmxh5oqlsUbLYyUbL5kBrKOizoDG0l4NCnkGkzDz02QL+rgbDU4vqtqjqT40iJwUfC1sRGLj26nDQJ/Qafb0qgMkynZWoTI807tz51RnNNxYf/TDlxSxnNwbWOt1Jevv9qv/J7l+0FCwGqnfyq+p9vKMkVYRvVf4bsZoWGneZMNhEKjAGzh/0/adfU3/FgQxEWGmQSGV8PHP26zRfqCJ7dfTRs02fTcTM3EPHcmIZ2GVo0f8+qRrCXf+cEG+dT0CPKMwTQW5XU+16IIRzsgbGMfSM9AB+ut02iKHVOQIDAQAB");
                            // SHA256withRSA over the digest string's bytes in the platform default
                            // charset, checked against the Base64-decoded license value; a
                            // malformed license or key throws into the catch below.
                            Signature signature = Signature.getInstance("SHA256withRSA");
                            signature.initVerify(mPublicKey);
                            signature.update(digest.toString().getBytes());
                            verify = signature.verify(Base64.decode(license));
                            param4.append("digestProcess=" + digestType);
                            param4.append("^");
                            // msg is shown only by the warning in the finally block, and only for
                            // a debuggable app.
                            if (!verify) {
                                msg.append("您的 mPaaS Config License 验证失败").append("\n")
                                        .append("请确认您的 packageName 和您运行时的包名一致，且 Config 内容没有人为修改，请从后台配置中心从新下载 Config，并将 'com.android.boost.easyconfig:easyconfig' 升级至 2.4.3 及以上版本。");
                                param4.append("result=verify_false");
                                param4.append("^");
                            } else {
                                param4.append("result=success");
                                param4.append("^");
                            }
                        } else {
                            msg.append("您的 mPaaS Config 版本不正确，请从后台配置中心从新下载 Config，并将 'com.android.boost.easyconfig:easyconfig' 升级至 2.4.3 及以上版本。");
                            param4.append("result=version_not_match_" + version);
                            param4.append("^");
                        }
                    }else{
                        param4.append("result=skip");
                        param4.append("^");
                    }
                } catch (Exception e) {
                    verify = false;
                    msg.append("您的 mPaaS Config License 验证过程中发生意外" + e.toString() + "，请从后台配置中心从新下载 Config，并将 'com.android.boost.easyconfig:easyconfig' 升级至 2.4.3 及以上版本。");
                    param4.append("result=catch_error_" + e.toString());
                    param4.append("^");
                } finally {
                    // Warns only when the environment is ONEX_CLOUD, the signature did not verify
                    // and the app is debuggable; env can be ONEX_CLOUD here even when an exception
                    // came after it was set.
                    if (!isNotOnexCloud(env) && !verify && debuggable) {
                        // 打印警告
                        final StringBuilder tipBuilder = msg.append("\n\n").append("您可以通过工单或加入钉钉群：12345678 来获取帮助");
                        // A separate thread does the repeated logging and 3-second sleeps, so bind
                        // itself does not wait for the warning.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // Toasts must be shown from a Looper thread, so each one is posted
                                // to the main looper instead of being made on this worker thread.
                                Handler handler = new Handler(Looper.getMainLooper());
                                // Three rounds, each logging the banner and message and posting
                                // one long toast, about 9 seconds in all.
                                for (int i = 0; i < 3; i++) {

                                    Log.e("mPaaSConfigLicense", "----------请注意-----------");
                                    Log.e("mPaaSConfigLicense", "----------请注意-----------");
                                    Log.e("mPaaSConfigLicense", "----------请注意-----------");

                                    Log.e("mPaaSConfigLicense", tipBuilder.toString());

                                    Log.e("mPaaSConfigLicense", "----------请注意-----------");
                                    Log.e("mPaaSConfigLicense", "----------请注意-----------");
                                    Log.e("mPaaSConfigLicense", "----------请注意-----------");
                                    handler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast.makeText(ApplicationInfoProvider.getInstance().getContext(), tipBuilder.toString(), Toast.LENGTH_LONG).show();
                                        }
                                    });
                                    try {
                                        Thread.sleep(3000);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }

                            }
                        }).start();
                    }

                    // Elapsed milliseconds from before the check started, covering meta-data
                    // reading and verification but not the warning thread.
                    cost.append("cost=");
                    cost.append(System.currentTimeMillis() - start);

                    Log.d("mPaaSConfigLicense", "param4:" + param4.toString());
                    Log.d("mPaaSConfigLicense", cost.toString());
                    try {
                        // The stamp is written whether verification passed or failed, so any later
                        // bind on the same day sees fatigue and skips the check.
                        ApplicationInfoProvider.getInstance().getContext().getSharedPreferences("mpaas_crypto_plus", 0).edit().putString("last_check_license_time", today).apply();
                    } catch (Exception e) {
                        Log.e("mPaaSConfigLicense", "license fatigue2 error.", e);
                    }
                    // The calculated environment is stored only after a successful verification.
                    if(verify) {
                        try {
                            ApplicationInfoProvider.getInstance().getContext().getSharedPreferences("mpaas_crypto_plus", 0).edit().putString("credible_config_env",env).apply();
                        } catch (Exception e) {
                            Log.e("mPaaSConfigLicense", "license write env error.", e);
                        }
                    }
                }
            }

            // Process info is attached first because the startup reason, push, main and lite
            // process checks below all depend on it.
            ProcessInfoImpl processInfoImpl = new ProcessInfoImpl(context);
            LoggerFactory.attachProcessInfo(processInfoImpl);
            // Prepared now; the matching addStartupReasonParams call waits until the log context
            // and loggers are bound.
            processInfoImpl.prepareStartupReason();

            // Device properties are bound before addDeviceBizParams reads brand and ROM version.
            LoggerFactory.bindImpls(new DevicePropertyImpl(context));
            CrashBridge.bind();

            LoggingSPCache.createInstance(context);

            // Crash handling is set up in two phases: the handler is created here and initialized
            // only after the loggers are bound.
            CrashBridge.createExceptionHandler(context);

            HybridEncryption.createInstance(context);


            // The log context is attached and initialized before the loggers that share it are
            // constructed and bound.
            LogContextImpl logContextImpl = new LogContextImpl(context);
            LoggerFactory.attachLogContext(logContextImpl);

            logContextImpl.init();
            // All five loggers take the same log context instance.
            LoggerFactory.bind(new TraceLoggerImpl(logContextImpl), new BehavorloggerImpl(logContextImpl), new MonitorLoggerImpl(logContextImpl), new EventLoggerImpl(logContextImpl), new MpaasLoggerImpl(logContextImpl));

            CrashBridge.initExceptionHandler(context);

            processInfoImpl.addStartupReasonParams();

            // Adds the process setup timestamp to the crash header, converted to a string.
            CrashBridge.addCrashHeadInfo("processSetupTimestamp", String.valueOf(ClientEventHelper.getInstance().processSetupTimestamp));

            addDeviceBizParams();

            // The Judge instance is created in every process; the push process additionally runs
            // the judgement for processes without UI.
            Judge.getInstance(context);

            if (processInfoImpl.isPushProcess()) {
                // judgement just for no_ui application
                Judge.getInstance(context).judgeForNoneUIProcess();
            }

            // setup logging
            try {
                // Optional setup hook called by reflection; if the class is absent or the call
                // fails, the warning goes to the trace logger, which is already bound at this
                // point.
                ReflectUtil.invokeMethod("com.alipay.mobile.tianyanadapter.logging.LoggingReflectedEntry",
                        "onSetupLogging", new Class[]{Context.class}, null, new Object[]{context});
            } catch (Throwable e) {
                LoggerFactory.getTraceLogger().warn("LoggerFactory", e);
            }

            // performance plugin setup
            if (processInfoImpl.isMainProcess() || processInfoImpl.isLiteProcess()) {
                try {
                    context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                    Bundle metaData = ApplicationInfoProvider.getInstance().getMetaDataAppInfo().metaData;
                    if (metaData.getBoolean("perf_test")) {
                        ReflectUtil.invokeMethod("com.alipay.loginterceptor.LogInterceptManager",
                                "init", new Class[]{Context.class}, null, new Object[]{context});
                    }
                } catch (Throwable e) {
                    // ignore...
                }
            }


            // Baseline logging, session refresh and the delayed reporting below run only in the
            // main process.
            if (processInfoImpl.isMainProcess()) {

                String baseline = LoggerFactory.getLogContext().getMpaasBaseline();
                LoggerFactory.getTraceLogger().info("LoggerFactory", "mPaaS baseline: " + baseline);

                logContextImpl.refreshSessionId();

                final Context appContext = context;
                // Runs 3 seconds after bind on the logging executor, reading the check results
                // through the captured final builders and flags.
                LoggingAsyncTaskExecutor.schedule(new Runnable() {
                    @Override
                    public void run() {
                        String lastCheckLicenseTime = "";
                        try {
                            SharedPreferences sp = ApplicationInfoProvider.getInstance().getContext().getSharedPreferences("mpaas_crypto_plus", 0);
                            // The usage event has its own daily stamp, separate from the check
                            // stamp.
                            lastCheckLicenseTime = sp.getString("last_pv_time", "");

                            String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis()));
                            // Sends the usage event at most once per day and only after the user
                            // agreed; without agreement no stamp is written, so the event is tried
                            // again on a later bind.
                            if (PrivacyUtil.isUserAgreed(appContext) && !TextUtils.isEmpty(today) && !today.equals(lastCheckLicenseTime)) {
                                Map<String, String> param = new HashMap<>(4);
                                String mode = LoggerFactory.getLogContext().getMpaasMode();
                                // An empty mode is reported as "pb".
                                param.put("mp_mode", TextUtils.isEmpty(mode) ? "pb" : mode);
                                param.put("mp_abi", LoggerFactory.getLogContext().getProductABI());
                                ApplicationInfo applicationInfo = appContext.getApplicationInfo();
                                // Reports the target SDK level, or "unknown" when no application
                                // info is returned.
                                param.put("mp_target", applicationInfo != null ? String.valueOf(applicationInfo.targetSdkVersion) : "unknown");
                                param.put("channel", getMetaDataOrDefault("mpaas_channel", "-"));
                                LoggerFactory.getMpaasLogger().behavior("mpaas_client_pv", BizType.MPAAS_CLIENT, param);
                                sp.edit().putString("last_pv_time", today).apply();
                            }
                        } catch (Exception e) {
                            LoggerFactory.getTraceLogger().error("LoggerFactory", "mpaas client pv error ", e);
                        }
                        // The report needs user agreement and a check that actually ran in this
                        // bind; deleteAnytime or fatigue suppress it.
                        if (PrivacyUtil.isUserAgreed(appContext) && !deleteAnytime && !fatigue) {
                            try {
                                if(!isNotOnexCloud(calcEnv.toString())) {
                                    SharedPreferences sp = ApplicationInfoProvider.getInstance().getContext().getSharedPreferences("mpaas_crypto_plus", 0);
                                    String mD5CACHE = sp.getString("licenseMD5", "");
                                    String mD5 = "";
                                    // The MD5 is taken before cost is appended, so a changed
                                    // timing alone does not count as a new result; a report is
                                    // sent only when the content differs from the last one sent.
                                    String tmpMd5 = MD5Util.encrypt(param4.toString());
                                    if (tmpMd5 != null) mD5 = tmpMd5;
                                    if (!TextUtils.isEmpty(mD5CACHE) && mD5.equals(mD5CACHE)) {
                                        Log.d("mPaaSConfigLicense", "mpaas license log is same.");
                                    } else {
                                        Map<String, String> param = new HashMap<>();
                                        try {
                                            // cost is appended to param4 itself, then the text is
                                            // split on '^' and each part on '='; for example
                                            // "baseline=true^debuggable=false^cost=12" gives three
                                            // entries, and parts without '=' are dropped.
                                            String[] list = param4.append(cost.toString()).toString().split("\\^");
                                            if (list != null) {
                                                for (String str : list) {
                                                    String[] item = str.split("=");
                                                    if (item.length >= 2) {
                                                        // Only the text between the first and second '='
                                                        // becomes the value, so a value that contains '=' is
                                                        // cut at that point.
                                                        param.put(item[0], item[1]);
                                                    }
                                                }
                                            }
                                        } catch (Exception e) {
                                            Log.e("mPaaSConfigLicense", "license parse error.", e);
                                        }

                                        LoggerFactory.getMpaasLogger().behavior("mpaas_license", BizType.MPAAS_CLIENT, param);

                                        // The hash is stored only after the report is sent, so a
                                        // failure before this line leaves the old hash and the
                                        // next change is reported again.
                                        sp.edit().putString("licenseMD5", mD5).apply();
                                        Log.d("mPaaSConfigLicense", "mpaas license log recorded.");
                                    }
                                }
                            } catch (Exception e) {
                                Log.e("mPaaSConfigLicense", "mpaas license record error ", e);
                            }
                        } else {
                            Log.d("mPaaSConfigLicense", "do not record license, deleteAnytime: " + deleteAnytime + ", fatigue: " + fatigue);
                        }

                    }
                }, 3L, TimeUnit.SECONDS);


                // In debuggable builds an optional launcher is started by reflection on the
                // executor; if its class or members are absent, the error is ignored.
                if (LoggingUtil.isDebuggable(context)) {
                    LoggingAsyncTaskExecutor.execute(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Class<?> clazz = Class.forName("com.alipay.stamper.Stamper");
                                Object instance = clazz.getField("INSTANCE").get(null);
                                clazz.getMethod("launch", Context.class).invoke(instance, appContext);
                            } catch (Exception e) {
                                // ignore...
                            }
                        }
                    });
                }

                // The diagnose service is created by reflection when the app is debuggable or
                // release trace printing is enabled; any failure is ignored.
                if (LoggingUtil.isDebuggable(context) || LoggerFactory.getLogContext().isPrintTraceLogRelease()) {
                    LoggingAsyncTaskExecutor.execute(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Class.forName("com.mpaas.diagnose.DiagnoseService")
                                        .getMethod("createInstance", Context.class).invoke(null, appContext);
                            } catch (Throwable e) {
                                // ignore...
                            }
                        }
                    });

                }
            }
        }

    }

    /**
     * Logs each call at error level, then forwards scene and sample rate to the monitor logger's
     * merge, and does nothing more when no monitor logger is bound.
     */
    public static void mergeCalledByJni(String sceneID, int number){
        Log.e("LoggerFactory","mergeCalledByJni,msg: " + sceneID +" ,sampleRate: "+number);
        if(LoggerFactory.getMonitorLogger() != null){
            LoggerFactory.getMonitorLogger().mergeLog(sceneID, number);
        }
    }


    /**
     * Maps native priorities 1 to 5 onto trace levels verbose, debug, info, warn and error;
     * priority 0 or a null tag or message is dropped silently, and only warn and error pass the
     * throwable on.
     */
    public static void write(int prio, String tag, String msg, Throwable ex) {

        if (tag == null || msg == null || prio == 0) {
            return;
        }
        switch (prio) {
            case 1:
                LoggerFactory.getTraceLogger().verbose(tag, msg);
                break;
            case 2:
                LoggerFactory.getTraceLogger().debug(tag, msg);
                break;
            case 3:
                LoggerFactory.getTraceLogger().info(tag, msg);
                break;
            case 4:
                if (ex != null) {
                    LoggerFactory.getTraceLogger().warn(tag, msg, ex);
                } else {
                    LoggerFactory.getTraceLogger().warn(tag, msg);
                }
                break;
            case 5:
                if (ex != null) {
                    LoggerFactory.getTraceLogger().error(tag, msg, ex);
                } else {
                    LoggerFactory.getTraceLogger().error(tag, msg);
                }
                break;
            // Priorities outside 0 to 5 are not logged; only a generic error line is written.
            default:
                Log.e("LoggerFactory", "native log with error prio");
        }
    }


    /**
     * Declared native; calling any of these before their native library is loaded throws
     * UnsatisfiedLinkError.
     */
    public static native int nativeInit();

    public static native int nativeFree();

    /**
     * Starts a transaction from an error code, business scenario, link code and two string arrays,
     * returning an int status from native code.
     */
    public static native int linkStartTransaction(String errorCode, String bizScenario,String linkCode,String [] spmTree,String [] activeRpc);

    /**
     * Records data bytes and field infos at a numeric level within the transaction named by the
     * error code.
     */
    public static native int linkRecordTransaction(String errorCode, long level, byte[] data,List<FieldInfo> infos);

    public static native int linkEndTransaction (String errorCode);

    public static native int linkRollbackTransaction (String errorCode);


}
