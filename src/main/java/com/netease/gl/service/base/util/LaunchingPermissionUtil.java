/*
 * Runs a one-time startup step: the first reqPermission call checks whether two permissions are
 * granted and reads a stored setting once. It writes an empty value for that setting when it is
 * absent, and starts screenshot observation if the permissions were granted. The instance is a
 * lazily created singleton.
 */
package com.netease.gl.service.base.util;

import android.app.Activity;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.service.base.componnet.ServiceBaseRouter;
import com.netease.gl.service.base.viewmodel.DefaultViewModel;
import com.netease.permission.util.GLPermissionUtils;
import com.netease.xcrash.Util;

import io.reactivex.disposables.CompositeDisposable;

public class LaunchingPermissionUtil {

  /**
   * volatile is needed for the double-checked locking in getInstance, so other threads never see a
   * partly constructed instance.
   */
  public static volatile LaunchingPermissionUtil INSTANCE;

  public static LaunchingPermissionUtil getInstance() {
    if (INSTANCE == null) {
      synchronized (LaunchingPermissionUtil.class) {
        if (INSTANCE == null) {
          INSTANCE = new LaunchingPermissionUtil();
        }
      }
    }
    return INSTANCE;
  }

  /**
   * Read and set under this instance's lock; once true, later calls return at once, even when they
   * pass another activity.
   */
  private boolean hasCheck;

  /**
   * Initializes the push helper and, in its callback, registers push with the key manager;
   * failures at either step are only logged.
   */
  private static void initNgPush(Activity activity) {
    try {
      Sdks.servicePushSdk.ngPushHelper().init(activity,
        () -> {
          try {
            Sdks.compMkeySdk.mkeyManager().setNgPush();
          } catch (Exception e) {
            e.printStackTrace();
          }
        });
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void reqPermission(Activity activity, CompositeDisposable disposable, DefaultViewModel viewModel) {
    synchronized (this) {
      if (hasCheck) {
        return;
      }
      hasCheck = true;
      boolean hasPermission =
        GLPermissionUtils.check(activity, new String[]{Util.d(""), Util.d("")});
      LiveData<String> hasPhonePermissionReqLd =
        viewModel.getHomeRepo().querySetting(Util.d(""));
      // observeForever is used because no lifecycle owner is at hand; the observer removes itself
      // on the first value so its body runs at most once.
      hasPhonePermissionReqLd.observeForever(new Observer<String>() {
        @Override
        public void onChanged(String perm) {
          hasPhonePermissionReqLd.removeObserver(this);
          // A null value means the setting was never stored, so an empty value is written to mark
          // it.
          if (perm == null) {
            viewModel.getHomeRepo().updateSetting(Util.d(""), "");
          }
          if (hasPermission) {
            ServiceBaseRouter.router.getScreenshotHelper().observerScreenShot(activity);
          }
        }
      });
    }
  }

}
