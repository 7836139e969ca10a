/*
 * Receives lifecycle hooks from the virtual client for a guest app running inside the host. Once
 * the guest application is created it binds the IPC client, creates the play-time helper and
 * installs the crash handler. Activity start and stop events keep a count of visible activities;
 * the first start begins play-time tracking, and the last stop ends it and sends message 5 to the
 * main process. The resumed or started activity is kept as the current one; destroying it sends
 * message 9.
 */
package sandbox.callback;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;

import com.elrozo.virtual.client.VClient;
import com.elrozo.virtual.client.core.AppCallback;
import com.netease.gl.glbase.util.log.Logger;
import com.netease.gl.sandbox.SandboxCrashReporter;
import com.netease.gl.sandbox.floatview.FloatViewManager;
import com.netease.gl.sandbox.helper.SandboxPlayTimeHelper;
import com.netease.gl.sandbox.helper.U5SandboxCustomize;
import com.netease.gl.sandbox.ipc.SandboxBinderClient;
import com.netease.gl.service.base.componnet.Sdks;

public class SandboxAppCallback implements AppCallback {
    private String TAG = "VAComponentDelegate";
    private Activity mCurrentActivity;
    /**
     * Activities started and not yet stopped; it goes up in afterActivityOnStart and down in
     * afterActivityOnStop.
     */
    private int mActivityCount = 0;
    private SandboxPlayTimeHelper mSandboxPlayTimeHelper;
    private boolean isResume;

    /**
     * The host's Application, kept apart from mApplication, which belongs to the guest.
     */
    private Application hostApplication;
    private String mPackageName;
    private Application mApplication;

    public SandboxAppCallback(Application hostApplication) {
        this.hostApplication = hostApplication;
    }

    public Activity getCurrentActivity() {
        return mCurrentActivity;
    }

    public boolean hasActiveActivities() {
        return mActivityCount > 0;
    }

    @Override
    public void afterActivityOnCreate(Activity activity) {
        Logger.log(TAG, "afterActivityOnCreate : " + activity.getClass().getName());
        U5SandboxCustomize.INSTANCE.launchU5Mini(activity);
    }

    @Override
    public void afterActivityOnDestroy(Activity activity) {
        Logger.log(TAG, "afterActivityOnDestroy : " + activity.getClass().getName());
    }

    @Override
    public void afterActivityOnResume(Activity activity) {
        Logger.log(TAG, "afterActivityOnResume : " + activity.getClass().getName());
        mCurrentActivity = activity;
        // Float views are attached to the host application and the resumed guest activity on every
        // resume.
        FloatViewManager.INSTANCE.showFloatViews(hostApplication, activity);
    }

    @Override
    public void afterActivityOnStart(Activity activity) {
        // mSandboxPlayTimeHelper is only assigned in afterApplicationCreate, so that hook must run
        // before the first activity start.
        if (mActivityCount == 0) {
            mSandboxPlayTimeHelper.start();
        }
        mActivityCount++;
        mCurrentActivity = activity;
    }

    @Override
    public void afterActivityOnStop(Activity activity) {
        mActivityCount--;
        // Uses <= 0, so tracking also stops and the message is sent if stops outnumber starts. The
        // message carries the stopping activity's package name.
        if (mActivityCount <= 0) {
            mSandboxPlayTimeHelper.stop();
            SandboxBinderClient.INSTANCE.sendMsgToMain(
                    5,
                    activity.getPackageName());
        }
    }

    @Override
    public void beforeActivityOnCreate(Activity activity) {
        // Finishes one named activity class of one guest package, and only on devices from one
        // manufacturer; the manufacturer match ignores case.
        if (Build.MANUFACTURER.equalsIgnoreCase("HUAWEI")
                && VClient.get().getCurrentPackage().equals("com.tencent.mm")
                && activity.getClass().getName()
                .equals("com.tencent.mm.ui.EmptyActivity")) {
            activity.finish();
        }
    }

    @Override
    public void beforeActivityOnDestroy(Activity activity) {
        // Only the current activity triggers this; other activities can be destroyed without
        // clearing it or sending message 9.
        if (mCurrentActivity == activity) {
            mCurrentActivity = null;
            Logger.log(TAG, "end process");
            SandboxBinderClient.INSTANCE.sendMsgToMain(
                    9,
                    "");
        }
    }

    @Override
    public void beforeActivityOnResume(Activity activity) {
    }

    @Override
    public void beforeActivityOnStart(Activity activity) {
    }

    @Override
    public void beforeActivityOnStop(Activity activity) {
    }

    /**
     * 虚拟APK进程即将启动
     *
     * @param packageName 包名
     * @param processName 进程名称
     * @param context     context
     */
    @Override
    public void beforeStartApplication(String packageName, String processName, Context context) {
    }

    @Override
    public void afterApplicationCreate(String packageName, String processName, Application application) {
        Logger.log(TAG, "afterApplicationCreate packageName : " + packageName + " processName : " + " application : " + application.getPackageName());
        this.mPackageName = packageName;
        this.mApplication = application;
        SandboxBinderClient.INSTANCE.bindClient();
        // Tracks play time for the guest package but is built with the host application as its
        // context.
        mSandboxPlayTimeHelper = new SandboxPlayTimeHelper(hostApplication, packageName);
        SandboxCrashReporter.setupCrashHandler(packageName, application, processName);
    }

    public String getPackageName() {
        return mPackageName;
    }


    @Override
    public void beforeApplicationCreate(String packageName, String processName, Application application) {
    }

    public Context getHostContext() {
        return this.hostApplication;
    }
}
