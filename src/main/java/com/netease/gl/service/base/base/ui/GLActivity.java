/*
 * Base activity that sets the status bar color on create, reports window size changes to
 * subclasses, and offers fragment transaction helpers and a lifecycle-bound disposable container.
 * It also queues APK install paths: paths from onEvent are queued, then handed to the
 * InstallApkCallback once package installs are allowed. That happens at once, after the permission
 * request is granted, or when request code 18 returns to onActivityResult. Subscriptions added
 * through addDispose are cleared in onDestroy, and finish reports the activity to
 * BaseActivityManager.
 */
package com.netease.gl.service.base.base.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.CallSuper;
import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.netease.gl.glbase.ui.window.AdaptiveWindowState;
import com.netease.gl.glbase.ui.window.WindowEnvironmentOwner;

import com.netease.gl.glbase.statusbar.StatusbarHelper;
import com.netease.gl.glbase.util.ListUtils;
import com.netease.gl.glbase.util.SkinUtils;
import com.netease.gl.modulebase.R;
import com.netease.gl.service.base.base.BaseActivityManager;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.service.base.util.BetaLogoFilter;
import com.netease.gl.serviceupdate.event.InstallApkEvent;
import com.netease.permission.GLPermissionManager;
import com.netease.permission.PermissionConfig;
import com.netease.permission.SimpleResultCall;
import com.netease.xcrash.Util;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public abstract class GLActivity extends BaseAuthActivity implements BetaLogoFilter {

    static {
        // Runs once, when the class is initialised and before any instance inflates a layout, so
        // vector drawables can be loaded from resources in every subclass.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    private static final int INSTALL_APK_REQUEST = 18;
    private static final int MANAGER_UNKNOW_SOURCE_RQUEST = 19;
    protected final CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    private InstallApkCallback install;
    /**
     * Evaluated during construction, so a subclass override of getStatusBarColor runs before that
     * subclass's own fields are set and should return a fixed resource id.
     */
    @ColorRes protected int currentStatusColor = getStatusBarColor();


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the color chosen at construction; setSystemBarColor also writes it back into
        // currentStatusColor.
        setSystemBarColor(this, currentStatusColor);
        windowEnvironmentOwner = new WindowEnvironmentOwner(this);
        windowEnvironmentOwner.getWindowEnvState().observe(this, envState -> {
            AdaptiveWindowState windowState = envState.getWindowState();
            // lastAdaptiveWindowState starts null, and equals(null) is false by contract, so the
            // first emitted state always reaches onAdaptiveLayoutChanged. Later emissions equal to
            // the last one are dropped.
            if (!windowState.equals(lastAdaptiveWindowState)) {
                lastAdaptiveWindowState = windowState;
                onAdaptiveLayoutChanged(windowState);
            }
        });
    }

    private WindowEnvironmentOwner windowEnvironmentOwner;
    private AdaptiveWindowState lastAdaptiveWindowState;

    /** The window size and insets of this activity; null before onCreate. */
    public WindowEnvironmentOwner getWindowEnvironmentOwner() {
        return windowEnvironmentOwner;
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Null until onCreate has run; otherwise the owner is asked to refresh for the new
        // configuration, which can lead to a new state for the observer set up in onCreate.
        if (windowEnvironmentOwner != null) {
            windowEnvironmentOwner.update();
        }
    }

    @Nullable
    private GLSecondaryPaneHostBinding secondaryPaneHost;

    /** The host of this activity's secondary pane; null unless it is an IGLSecondaryPaneHostOwner. */
    @Nullable
    public IGLSecondaryPaneHost getSecondaryPaneHost() {
        // Built on the first call and cached. The spec is passed as a lambda, so it is fetched
        // from the owner whenever the binding calls it, not fixed at creation.
        if (secondaryPaneHost == null && this instanceof IGLSecondaryPaneHostOwner) {
            IGLSecondaryPaneHostOwner owner = (IGLSecondaryPaneHostOwner) this;
            secondaryPaneHost = new GLSecondaryPaneHostBinding(getSupportFragmentManager(), () -> owner.getSecondaryPaneHostSpec());
        }
        return secondaryPaneHost;
    }

    /** The view of this activity that lays itself out by the window's width; null for none. */
    @Nullable
    public View getAdaptiveLayoutView() {
        return null;
    }

    /** Whether this activity lays itself out for wide and folded windows. */
    public boolean usesAdaptiveWindow() {
        return false;
    }

    /** Called with the window size after onCreate and each time the size changes. */
    protected void onAdaptiveLayoutChanged(@NonNull AdaptiveWindowState state) {
    }

    public int getStatusBarColor(){
        // Default for the field initializer above; overrides pick another color resource.
        return R.color.gl_colorPrimary;
    }

    public void addDispose(Disposable disposable) {
        // Null disposables are ignored; everything added is cleared in onDestroy.
        if (disposable == null) return;
        mCompositeDisposable.add(disposable);
    }

    public final void addFragment(int containViewId, GLFragment fragment) {
        // Runs the add synchronously and allows state loss, so the fragment is attached when this
        // returns, even after onSaveInstanceState.
        getSupportFragmentManager().beginTransaction().add(containViewId, fragment)
                .commitNowAllowingStateLoss();
    }

    public final void addFragment(int containViewId, GLFragment fragment, String tag) {
        // Skips when this fragment is already added or another fragment holds the tag, so repeated
        // calls do not add duplicates.
        if (fragment.isAdded() || getSupportFragmentManager().findFragmentByTag(tag) != null) {
            return;
        }
        getSupportFragmentManager().beginTransaction().add(containViewId, fragment, tag)
                .commitNowAllowingStateLoss();
    }


    public final void addFragment(int containViewId, GLFragment fragment, Lifecycle.State state, String tag) {
        // setMaxLifecycle caps the new fragment: with STARTED, for example, it is never resumed
        // until the cap is raised.
        getSupportFragmentManager().beginTransaction()
                .add(containViewId, fragment, tag)
                .setMaxLifecycle(fragment, state)
                .commitNowAllowingStateLoss();
    }

    public final void replaceFragment(int containViewId, GLFragment fragment) {
        try {
            // When the fragment's simple name contains the string returned by Util.d, an ordinary
            // asynchronous commit is used instead. An exception thrown by this check falls through
            // to the immediate commit below.
            if (null != fragment && fragment.getClass().getSimpleName().contains(Util.d(""))) {
                getSupportFragmentManager().beginTransaction().replace(containViewId, fragment).commit();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        getSupportFragmentManager().beginTransaction().replace(containViewId, fragment)
                .commitNowAllowingStateLoss();
    }

    public final void replaceFragment(int containViewId, GLFragment fragment, String tag) {
        try {
            // Same name check and fallback as the two-argument replaceFragment.
            if (null != fragment && fragment.getClass().getSimpleName().contains(Util.d(""))) {
                getSupportFragmentManager().beginTransaction().replace(containViewId, fragment, tag).commit();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        getSupportFragmentManager().beginTransaction().replace(containViewId, fragment, tag)
                .commitNowAllowingStateLoss();
    }

    public final void replaceFragment(int containViewId, GLFragment fragment, Lifecycle.State state){
        try {
            // Same name check and fallback, here keeping the lifecycle cap on both paths.
            if (null != fragment && fragment.getClass().getSimpleName().contains(Util.d(""))) {
                getSupportFragmentManager().beginTransaction()
                        .replace(containViewId, fragment)
                        .setMaxLifecycle(fragment, state)
                        .commit();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        getSupportFragmentManager().beginTransaction()
                .replace(containViewId, fragment)
                .setMaxLifecycle(fragment, state)
                .commitNowAllowingStateLoss();
    }

    public final void addFragmentToBackStack(int containViewId, GLFragment fragment) {
        // Back-stack transactions use commitAllowingStateLoss because FragmentManager rejects
        // commitNow for a transaction added to the back stack. The entry is named by the
        // fragment's simple class name.
        getSupportFragmentManager().beginTransaction().add(containViewId, fragment)
                .addToBackStack(fragment.getClass().getSimpleName())
                .commitAllowingStateLoss();
    }

    public final void replaceFragmentToBackStack(int containViewId,
                                                 GLFragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(containViewId, fragment)
                .addToBackStack(fragment.getClass().getSimpleName())
                .commitAllowingStateLoss();
    }

    public final void hideFragment(GLFragment fragment) {
        getSupportFragmentManager().beginTransaction().hide(fragment).commitNowAllowingStateLoss();
    }

    public final void showFragment(GLFragment fragment) {
        getSupportFragmentManager().beginTransaction().show(fragment).commitNowAllowingStateLoss();
    }

    public final Fragment findFragment(String tag) {
        return getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Override
    public void onDestroy() {
        // Clearing disposes every subscription added through addDispose before the superclass
        // tears down.
        mCompositeDisposable.clear();
        super.onDestroy();
    }

    @Override
    @CallSuper
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 18 flushes the queued install paths whatever the result code; codes 68 and
        // 69 are handed to the game-center request helper.
        switch (requestCode) {
            case INSTALL_APK_REQUEST:
                installApkList();
                break;
            case 68:
                Sdks.serviceGameCenterSdk.gameRequestHelper().handleRequestPermission(this);
                break;
            case 69:
                Sdks.serviceGameCenterSdk.gameRequestHelper().handleInstallResult(this, resultCode);
                break;
            default:
                break;
        }
    }

    /**
     * Pending APK paths, emptied by installApkList.
     */
    private List<String> mInstallApkList = new ArrayList<>();

    public void onEvent(InstallApkEvent install) {
        if (install != null) {
            // A null event adds nothing but still goes on to flush paths already queued.
            ListUtils.addIfNotContain(mInstallApkList, install.path);
        }
        // From Android 8.0, installing packages needs the unknown-sources grant, so the queue is
        // flushed only when canRequestPackageInstalls is true or after the permission request is
        // granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (getPackageManager().canRequestPackageInstalls()) {
                installApkList();
            } else {
                GLPermissionManager.get().inject(this).request(new SimpleResultCall() {
                    @Override
                    public void granted() {
                        installApkList();
                    }

                    @Override
                    public void denied(boolean forever) {

                    }
                }, new PermissionConfig.Builder()
                        .addPermission(Util.d(""))
                        .setShowSysSettingDialog(false)
                        .setShowInstructionDialog(false)
                        .build());
            }

        } else {
            installApkList();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Reported after super.finish, so the manager sees an activity already marked as
        // finishing.
        BaseActivityManager.getInstance().onActivityFinish(this);
    }

    private void installApkList() {
        if (mInstallApkList != null && mInstallApkList.size() > 0) {
            for (String path : mInstallApkList) {
                // Each path is handed to the callback as a File. With no callback set nothing is
                // installed, yet the queue is still cleared below, so those paths are dropped.
                if (install != null) install.install(new File(path), this);
            }
            mInstallApkList.clear();
        }
    }

    public interface InstallApkCallback {
        void install(File file, GLActivity activity);
    }

    public void setInstallCallback(InstallApkCallback installCallback) {
        install = installCallback;
    }

    public boolean isTransparent(@ColorRes int color) {
        // Resolves the resource through SkinUtils and counts only alpha 0 as transparent; for
        // example, 0x80000000 has alpha 128 and returns false.
        if (Color.alpha(SkinUtils.getColor(this, color)) == 0) {
            return true;
        }
        return false;
    }

    public boolean isFullScreen() {
        // FLAG_FULLSCREEN is 0x400, which is 1024, so the masked value equals 1024 exactly when
        // the flag is set.
        if ((getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == 1024) {
            return true;
        }
        return false;
    }

    /**
     * 设置状态栏的背景颜色
     *
     * @param bgColorId
     */
    public static void setSystemBarColor(GLActivity glActivity, @ColorRes int bgColorId) {
        // Stores the resource id first, so currentStatusColor holds the last color applied. The
        // indicator color is always gl_colorPrimary, whatever bgColorId is.
        glActivity.currentStatusColor = bgColorId;
        int bgColor = SkinUtils.getColor(glActivity, bgColorId);
        int indicatorColor = SkinUtils.getColor(glActivity, R.color.gl_colorPrimary);
        StatusbarHelper.setStatusBarColor(glActivity, bgColor, indicatorColor);
    }

    @Override
    public boolean filterBetaLogo() {
        return false;
    }

}
