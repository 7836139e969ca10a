/*
 * Stand-in for the app-in-app sandbox engine (a host engine that is not rebuilt here): it installs and
 * runs nothing, so every query answers "not installed" / "not running".
 */
package com.elrozo.virtual.client.core;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;

import com.elrozo.virtual.client.hook.delegate.TaskDescriptionDelegate;
import com.elrozo.virtual.remote.InstalledAppInfo;
import com.elrozo.virtual.remote.VAppInstallerParams;
import com.elrozo.virtual.remote.VAppInstallerResult;

import java.util.ArrayList;
import java.util.List;

/** The sandbox engine's entry point, one per process. */
public final class VirtualCore {

    private static final VirtualCore sCore = new VirtualCore();

    private Context context;
    private SettingConfig config;
    private volatile boolean startup;
    private String processName;
    private Handler handlerASyc;
    private volatile LaunchTraceCallback launchTraceCallback;
    private AppCallback appCallback;
    private TaskDescriptionDelegate taskDescriptionDelegate;
    private AppRequestListener appRequestListener;
    private CrashHandler crashHandler;

    /** Called once per process with the kind of process it is. */
    public abstract static class VirtualInitializer {
        public void onMainProcess() {
        }

        public void onVirtualProcess() {
        }

        public void onServerProcess() {
        }
    }

    /** Receives the install and uninstall requests of sandboxed apps. */
    public interface AppRequestListener {
    }

    private VirtualCore() {
    }

    public static VirtualCore get() {
        return sCore;
    }

    public void startup(Context base, SettingConfig config) {
        Context app = base.getApplicationContext();
        this.context = app != null ? app : base;
        this.config = config;
        this.processName = readProcessName(context);
        this.startup = true;
    }

    private static String readProcessName(Context context) {
        if (Build.VERSION.SDK_INT >= 28) {
            return Application.getProcessName();
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null && am.getRunningAppProcesses() != null) {
            int pid = Process.myPid();
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        return context.getApplicationInfo().processName;
    }

    /** The engine starts no server or app processes here, so only the main process is set up. */
    public void initialize(VirtualInitializer initializer) {
        if (isMainProcess()) {
            initializer.onMainProcess();
        }
    }

    public boolean isStartup() {
        return startup;
    }

    public Context getContext() {
        return context;
    }

    public SettingConfig getConfig() {
        return config;
    }

    public String getProcessName() {
        return processName;
    }

    /** The host's own process (before startup every process counts as the main one). */
    public boolean isMainProcess() {
        return context == null || processName == null
                || processName.equals(context.getApplicationInfo().processName);
    }

    public PackageManager getPackageManager() {
        return context.getPackageManager();
    }

    public synchronized Handler getHandlerASyc() {
        if (handlerASyc == null) {
            HandlerThread thread = new HandlerThread("va-async");
            thread.start();
            handlerASyc = new Handler(thread.getLooper());
        }
        return handlerASyc;
    }

    public LaunchTraceCallback getLaunchTraceCallback() {
        return launchTraceCallback;
    }

    public void setLaunchTraceCallback(LaunchTraceCallback callback) {
        this.launchTraceCallback = callback;
    }

    public AppCallback getAppCallback() {
        return appCallback;
    }

    public void setAppCallback(AppCallback appCallback) {
        this.appCallback = appCallback;
    }

    public TaskDescriptionDelegate getTaskDescriptionDelegate() {
        return taskDescriptionDelegate;
    }

    public void setTaskDescriptionDelegate(TaskDescriptionDelegate delegate) {
        this.taskDescriptionDelegate = delegate;
    }

    public AppRequestListener getAppRequestListener() {
        return appRequestListener;
    }

    public void setAppRequestListener(AppRequestListener listener) {
        this.appRequestListener = listener;
    }

    public CrashHandler getCrashHandler() {
        return crashHandler;
    }

    public void setCrashHandler(CrashHandler crashHandler) {
        this.crashHandler = crashHandler;
    }

    /** The engine is up once startup has run. */
    public boolean isEngineLaunched() {
        return startup;
    }

    public void waitForEngine() {
    }

    /** No 32-bit extension process: nothing runs in it. */
    public boolean isRunInExtProcess(String packageName) {
        return false;
    }

    /** Whether the extension package named in the settings is installed on the device. */
    public boolean isExtPackageInstalled() {
        if (context == null || config == null || config.getExtPackageName() == null) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(config.getExtPackageName(), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Installs nothing: the result carries a failure status. */
    public VAppInstallerResult installPackage(Uri uri, VAppInstallerParams params) {
        return new VAppInstallerResult(VAppInstallerResult.STATUS_NO_ENGINE, "sandbox engine not available");
    }

    public boolean uninstallPackage(String packageName) {
        return false;
    }

    /** Null: no package is installed in the sandbox. */
    public InstalledAppInfo getInstalledAppInfo(String packageName, int flags) {
        return null;
    }

    public List<InstalledAppInfo> getInstalledApps(int flags) {
        return new ArrayList<>();
    }

    public boolean isAppInstalledAsUser(int userId, String packageName) {
        return false;
    }

    public boolean isPackageLaunchable(String packageName) {
        return false;
    }

    public boolean isAppRunning(String packageName, int userId, boolean foreground) {
        return false;
    }

    public void killApp(String packageName, int userId) {
    }

    public void killAllApps() {
    }
}
