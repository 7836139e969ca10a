/*
 * An environment check singleton for the app. getEnvInfos reports root, emulator, debugger and
 * hook findings as EnvInfo objects. startDebugMonitor hands its settings to native code, which
 * sends its findings back through dm to the stored callback. Work that can fail is run through
 * syncAction, which keeps a per-version counter in SharedPreferences. After a run that never
 * finished, later calls under the same version are skipped. init must be called first, because it
 * supplies both the context returned to native code and the preferences used by that guard.
 */
package com.netease.epay.brick.seclib;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 环境监测器
 */
public class Reh {

    static {
        // A library load failure is only printed, so the class still initializes.
        try {
            System.loadLibrary("sec-lib");
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    private Reh() {
    }


    /**
     * Created eagerly when the class loads and returned by getReh.
     */
    private static Reh helper = new Reh();
    private Context context;




    public static Reh getReh() {
        return helper;
    }

    /**
     * Set only by startDebugMonitor and read by dm.
     */
    private DebugCallback debugCallback;

    /**
     * 记录下API当前版本与异常次数
     */
    private static final String KEY_SDK_VERSION = "key_sdk_version";
    private static final String KEY_EXCEPTION_COUNT = "key_exception_count";
    /**
     * Stays null until init is given a non-null context. Until then, syncAction runs its actions
     * without the counter guard.
     */
    private SharedPreferences rehSp;

    /**
     * Works under a lock on the class. A counter of 1 is written and committed before the action
     * runs and set back to 0 after it returns. If the process dies, or the action throws, the
     * counter stays at 1. Every later call with the same stored version then returns at once
     * without running its action.
     */
    private void syncAction(Runnable action) {

        synchronized (Reh.class) {
            String currentVer = "1.0.9";
            int curCount = 0;
            if (rehSp != null) {
                String cachedVer = rehSp.getString(KEY_SDK_VERSION, "");
                // The counter is trusted only when it was stored under the current version. A new
                // version string starts again from 0 and is written along with the counter.
                if (currentVer.equals(cachedVer)) {
                    curCount = rehSp.getInt(KEY_EXCEPTION_COUNT, 0);
                    //只允许异常的情况下一次
                    if (curCount > 0) {
                        return;
                    }
                }
                SharedPreferences.Editor editor = rehSp.edit();
                if (!currentVer.equals(cachedVer)) {
                    editor.putString(KEY_SDK_VERSION, currentVer);
                }
                curCount += 1;
                editor.putInt(KEY_EXCEPTION_COUNT, curCount);
                editor.commit();
            }
            // When the action throws, the exception leaves this method and the decrement below
            // never runs.
            action.run();
            if (rehSp != null) {

                SharedPreferences.Editor editor = rehSp.edit();
                curCount -= 1;
                editor.putInt(KEY_EXCEPTION_COUNT, curCount);
                editor.commit();
            }
        }
    }

    public List<EnvInfo> getEnvInfos(final Throwable throwable, final String[] whiteList) {


        // A one-element array lets the anonymous Runnable hand back its result. If syncAction
        // skips the action, the caller gets the empty list set up here.
        final List<EnvInfo>[] result = new List[]{new ArrayList<EnvInfo>()};
        syncAction(new Runnable() {
            @Override
            public void run() {
                String content = gRei(throwable, whiteList);
                result[0] = EnvInfo.toEnvInfoList(content);
            }
        });
        return result[0];

    }


    public void init(Context context) {
        this.context = context;
        if (context != null) {
            Context ctx = context.getApplicationContext();
            this.context = ctx;
            // The preferences come from the context that was passed in, while the stored context
            // is the application context.
            rehSp = context.getSharedPreferences("epay_reh_sp", Context.MODE_PRIVATE);
        }
    }

    /**
     * 开启调试检测
     *
     * @param debugMonitorConfig 调试监测器配置
     */
    public void startDebugMonitor(final DebugMonitorConfig debugMonitorConfig) {
        // A null config falls back to the default config. A null callback keeps any callback set
        // earlier, instead of clearing it.
        final DebugMonitorConfig cfg = debugMonitorConfig == null ? DebugMonitorConfig.defaultConfig() : debugMonitorConfig;
        syncAction(new Runnable() {
            @Override
            public void run() {
                if (cfg.callback != null) {
                    debugCallback = cfg.callback;
                }
                onDm(cfg.timeGap, cfg.isExitIfDebugged, cfg.selfPtrace, cfg.traceIdThreshold);
            }
        });

    }

    /**
     * 关闭调试监测
     */
    public void stopDebugMonitor() {
        // Not run through syncAction, so stopping is never blocked by the counter guard.
        offDm();
    }

    //-----------------Keep for Native-------------------

    /**
     * The environment findings as a JSON array of {"type", "flag"}: root (an su binary on the
     * device), simulator (an emulator build), debug (a debugger attached) and hook (a frame of a
     * hook framework in the throwable's stack). The sec-lib native library is not shipped, so this
     * is done in Java.
     */
    @Keep
    private String gRei(Throwable throwable, String[] whiteList) {
        boolean root = false;
        // Any one of these folders holding an "su" file marks the device as rooted, and the search
        // stops at the first match.
        for (String dir : new String[]{"/system/bin/", "/system/xbin/", "/sbin/", "/su/bin/", "/vendor/bin/"}) {
            if (new java.io.File(dir + "su").exists()) {
                root = true;
                break;
            }
        }
        // Any one of these build-property matches counts as an emulator.
        boolean simulator = android.os.Build.FINGERPRINT.startsWith("generic")
                || android.os.Build.HARDWARE.contains("goldfish")
                || android.os.Build.HARDWARE.contains("ranchu")
                || android.os.Build.MODEL.contains("Emulator");
        boolean debug = android.os.Debug.isDebuggerConnected();
        boolean hook = false;
        if (throwable != null) {
            for (StackTraceElement element : throwable.getStackTrace()) {
                // Class names are lowercased first, so "de.robv.android.Xposed..." also matches
                // "xposed".
                String name = element.getClassName().toLowerCase();
                if (name.contains("xposed") || name.contains("substrate")) {
                    hook = true;
                    break;
                }
            }
        }
        org.json.JSONArray result = new org.json.JSONArray();
        try {
            result.put(new JSONObject().put("type", "root").put("flag", root ? "1" : "0"));
            result.put(new JSONObject().put("type", "simulator").put("flag", simulator ? "1" : "0"));
            result.put(new JSONObject().put("type", "debug").put("flag", debug ? "1" : "0"));
            result.put(new JSONObject().put("type", "hook").put("flag", hook ? "1" : "0"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // With only a debugger attached, the result is four objects in the order root, simulator,
        // debug and hook, with flags "0", "0", "1" and "0".
        return result.toString();
    }


    @Keep
    private Context gCtx() {
        return context;
    }

    /**
     * A null message is ignored. Bad JSON is printed and dropped, and valid JSON is parsed even
     * when there is no callback to receive it.
     */
    @Keep
    private void dm(String message) {
        if (message != null) {
            JSONObject obj;
            try {
                obj = new JSONObject(message);
                if (debugCallback != null) {
                    debugCallback.onMessage(EnvInfo.toEnvInfo(obj));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 开启native线程监测调试
     *
     * @param timeGap           监测时间间隔
     * @param isExitIfDebugged  发现调试立即退出
     * @param selfPtrace        是否自身ptrace监测
     * @param traceIdThreshold  ptrace阈值
     */
    @Keep
    private native void onDm(int timeGap, boolean isExitIfDebugged, boolean selfPtrace, int traceIdThreshold);

    /**
     * 关闭native监测线程
     */
    @Keep
    private native void offDm();
}
