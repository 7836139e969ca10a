/*
 * Connects a guest app running in the virtual client to the host's sandbox services by reacting to
 * application and activity lifecycle callbacks. When the guest application is created, the
 * delegate stores its package and Application, initializes the binder client and builds the
 * play-time helper. The activity callbacks count started activities, track the latest started or
 * resumed activity and send numbered messages to the main side. Because the helper is created in
 * afterApplicationCreate, that callback has to run before any afterActivityOnStart or
 * afterActivityOnStop.
 */
package com.netease.gl.sandbox.delegate;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;

import com.elrozo.virtual.client.VClient;
import com.elrozo.virtual.client.core.AppCallback;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.sandbox.GLFebase;
import com.netease.gl.sandbox.floatview.FloatViewManager;
import com.netease.gl.sandbox.helper.SandboxPlayTimeHelper;
import com.netease.gl.sandbox.helper.U5SandboxCustomize;
import com.netease.gl.sandbox.ipc.SandboxBinderClient;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.xcrash.Util;

public class VAComponentDelegate implements AppCallback {
    /**
     * Host-side Application from the constructor, which is used for the play-time helper and the
     * floating view and is returned by getHostContext, unlike mApplication, which holds the
     * guest's Application.
     */
    private Application hostApplication;
    private Application mApplication;
    private String mPackageName;
    private SandboxPlayTimeHelper mSandboxPlayTimeHelper;
    private String TAG = Util.d("");
    private boolean isResume;
    private Activity mCurrentActivity;

    public VAComponentDelegate(Application hostApplication) {
        this.hostApplication = hostApplication;
    }

    @Override
    public void beforeStartApplication(String packageName, String processName, Context context) {
        // Loads the plugin for the guest package with the supplied context before the guest
        // Application exists.
        Sdks.serviceGameCenterSdk.getLd2PluginManager().loadPlugin(context, packageName);
    }

    /**
     * Activities started but not yet stopped, so a value above zero means the guest is in the
     * foreground.
     */
    private int mActivityCount = 0;

    @Override
    public void afterApplicationCreate(String packageName, String processName, Application application) {
        LogUtil.d(TAG, Util.d("") + packageName + Util.d("") + application.getPackageName());
        mPackageName = packageName;
        mApplication = application;
        SandboxBinderClient.INSTANCE.init();
        mSandboxPlayTimeHelper = new SandboxPlayTimeHelper(hostApplication, packageName);
        GLFebase.afterApplicationCreate(packageName, application, processName);
    }

    @Override
    public void beforeApplicationCreate(String packageName, String processName, Application application) {

    }

    @Override
    public void beforeActivityOnCreate(Activity activity) {
        // Closes the activity before its onCreate only when the device manufacturer, the current
        // guest package and the activity class all match fixed values.
        if (Build.MANUFACTURER.equalsIgnoreCase(Util.d("")) && VClient.get().getCurrentPackage().equals(Util.d("")) && activity.getClass().getName().equals(Util.d(""))) {
            activity.finish();
        }
    }

    @Override
    public void afterActivityOnCreate(Activity activity) {
        LogUtil.d(TAG, Util.d("") + activity.getClass().getName());
        U5SandboxCustomize.INSTANCE.handleScheme(activity);
    }

    @Override
    public void beforeActivityOnStart(Activity activity) {

    }

    @Override
    public void afterActivityOnStart(Activity activity) {
        // The timer starts only on the transition from 0 to 1; with activities A then B, A's start
        // begins timing and B's start only raises the count to 2.
        if (mActivityCount == 0){
            mSandboxPlayTimeHelper.start();
        }
        mActivityCount++;
        mCurrentActivity = activity;
    }

    @Override
    public void beforeActivityOnResume(Activity activity) {

    }

    @Override
    public void afterActivityOnResume(Activity activity) {
        LogUtil.d(TAG, Util.d("") + activity.getClass().getName());
        mCurrentActivity = activity;
        FloatViewManager.INSTANCE.handleFloatingView(hostApplication, activity);
    }

    @Override
    public void beforeActivityOnStop(Activity activity) {

    }

    @Override
    public void afterActivityOnStop(Activity activity) {
        mActivityCount--;
        // With A and B started the count is 2, so stopping A gives 1 and stopping B gives 0, which
        // releases the timer and sends message 5 with the stopping activity's package.
        if (mActivityCount <= 0){
            mSandboxPlayTimeHelper.release();
            SandboxBinderClient.INSTANCE.sendMsgToMain(5, activity.getPackageName());
        }
    }

    @Override
    public void beforeActivityOnDestroy(Activity activity) {
        // A later start or resume replaces mCurrentActivity, so destroying an older activity sends
        // no message 9.
        if (mCurrentActivity == activity){
            mCurrentActivity = null;
            LogUtil.d(TAG, Util.d(""));
            SandboxBinderClient.INSTANCE.sendMsgToMain(9, "");
        }
    }

    @Override
    public void afterActivityOnDestroy(Activity activity) {
        LogUtil.d(TAG, Util.d("") + activity.getClass().getName());
    }

    public Application getApplication(){
        return mApplication;
    }

    public String getPackageName(){
        return mPackageName;
    }

    public Activity getCurrentActivity() {
        return mCurrentActivity;
    }

    public Context getHostContext(){
        return hostApplication;
    }

    public boolean isAppOnForeground(){
        return mActivityCount > 0;
    }
}
