/*
 * Keeps the state of one game install in a shared singleton across activity results: the game, the
 * APK path, whether an install should follow the VPN prompt, and the install task id. Callers set
 * the public fields before the handlers run. handleRequestVpn reacts to the VPN permission result
 * by starting GameVpnService or by launching the installer directly. handleRequestPermission
 * re-posts an install event once package installs are allowed. handleInstallResult logs the
 * outcome and stops the VPN service; on success it also saves the installed version, posts a
 * success event, may delete the APK and marks a stored URL.
 */
package com.netease.gl.servicegamecenter.vpn;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.coreim.utils.MD5;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.InstallUtil;
import com.netease.gl.glbase.util.file.FileUtil;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.util.GlSharePreferencesUtil;
import com.netease.gl.servicebase.R;
import com.netease.gl.serviceconfig.game.GameInfoEntity;
import com.netease.gl.servicegamecenter.downloader.GLGameDownloader;
import com.netease.gl.servicegamecenter.event.GameInstallSuccessEvent;
import com.netease.gl.servicegamecenter.event.InstallGameEvent;
import com.netease.gl.servicegamecenter.log.InstallGameLogUtils;
import com.netease.xcrash.Util;

import com.netease.gl.glbase.util.rxjava.RxSchedulers;

import java.util.HashMap;
import java.util.Map;

public class GameRequestHelper {

    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "GameRequestHelper";

    private static GameRequestHelper sINSTANCE;
    public GameInfoEntity gameInfoEntity;
    public boolean sToInstall;
    public boolean userClickToInstall = false;
    public boolean vpnOpen = false;
    public boolean vpnAuth = false;
    public String requestInstallApkPath;
    private Map<String, Boolean> mInstallResult = new HashMap<>();
    private String mInstallId;
    private boolean mIsIncreaseUpdate;

    /**
     * Created lazily, with a second null check inside the class lock so concurrent first calls do
     * not build two instances.
     */
    public static GameRequestHelper getInstance() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 99056, new Class[0], GameRequestHelper.class);
        if (proxyResult.isSupported) {
            return (GameRequestHelper) proxyResult.result;
        }
        if (sINSTANCE == null) {
            synchronized (GameRequestHelper.class) {
                if (sINSTANCE == null) {
                    sINSTANCE = new GameRequestHelper();
                }
            }
        }
        return sINSTANCE;
    }

    public void handleRequestPermission(Activity context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 99057, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        // Below Android O there is no unknown-sources permission to query, and without an APK path
        // there is nothing to install.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || TextUtils.isEmpty(requestInstallApkPath)) {
            return;
        }

        // The event is posted only when the permission has been granted; if it is still denied,
        // nothing happens here.
        if (context.getPackageManager().canRequestPackageInstalls()) {
            EventbusUtil.post(new InstallGameEvent(requestInstallApkPath, gameInfoEntity));
        }
    }


    public void handleInstallResult(Activity context, int resultCode) {
        if (PatchProxy.proxy(new Object[]{context, new Integer(resultCode)}, this, changeQuickRedirect, false, 99058, new Class[]{Activity.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        LogUtil.d(Util.d(""), Util.d("") + resultCode + Util.d("") + mInstallId);
        // The cancel path runs whatever the task id is and does not record the id, so a later
        // result for the same task is still processed.
        if (resultCode == Activity.RESULT_CANCELED) {
            //取消安装
            InstallGameLogUtils.INSTANCE.logInstallEnd(GameRequestHelper.getInstance().gameInfoEntity, Util.d(""), mIsIncreaseUpdate);
            GameVpnService.stop(context);
            GLGameDownloader.getInstance().installCancel();
            return;
        }
        // The result is processed when no id is set, or when the id has no recorded result. The id
        // is stored as true afterwards, so a repeated callback for the same non-null id is
        // ignored, while with a null id every call passes.
        if (mInstallId == null || mInstallResult.get(mInstallId) == null) {
            // RESULT_FIRST_USER is reported as a corrupted package; any code other than this, OK
            // or cancel only reaches the VPN stop and the record below.
            if (resultCode == Activity.RESULT_FIRST_USER) {
                ToastUtil.showToast(context, context.getString(R.string.installation_package_corrupted));
                InstallGameLogUtils.INSTANCE.logInstallEnd(GameRequestHelper.getInstance().gameInfoEntity, Util.d(""), mIsIncreaseUpdate);
            } else if (resultCode == Activity.RESULT_OK) {
                //安装成功
                if (RepoHelper.getHomeRepo() != null && gameInfoEntity != null) {
                    RepoHelper.getHomeRepo().saveInstalledGame(gameInfoEntity.getSquareId(), gameInfoEntity.getCombinedVersion());
                }
                GameInstallSuccessEvent event = new GameInstallSuccessEvent(gameInfoEntity);
                EventbusUtil.post(event);
                // The preference defaults to true, so the APK is deleted unless the flag was
                // stored as false.
                boolean deleteKey = GlSharePreferencesUtil.getBoolean(context, Util.d(""), true);
                if (deleteKey) {
                    //如果共享参数值没有就删除安装包
                    LogUtil.d(Util.d(""), Util.d(""));
                    // The deletion is handed to Rx2Creator on the IO scheduler, and the lambda
                    // reads requestInstallApkPath when it executes, not when it is created.
                    Rx2Creator.createObservableTask(() -> {
                        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 99062, new Class[0], Boolean.class);
                        if (proxyResult.isSupported) {
                            return (Boolean) proxyResult.result;
                        }
                        FileUtil.deleteFile(requestInstallApkPath);
                        return Boolean.TRUE;
                    }, RxSchedulers.io());
                }
                handleInterceptUrlInstall(context);
                InstallGameLogUtils.INSTANCE.logInstallEnd(GameRequestHelper.getInstance().gameInfoEntity, Util.d(""), mIsIncreaseUpdate);
            }
            // Reached after success, after a corrupted package and after any other non-cancel
            // code.
            GameVpnService.stop(context);
            mInstallResult.put(mInstallId, true);
        }
    }

    /**
     * Reads a URL saved under a key built from the game's square id and, if it is present, stores
     * true under a key built from its MD5 hash; a null game or an empty URL leaves the preferences
     * unchanged.
     */
    private void handleInterceptUrlInstall(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 99059, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        if (gameInfoEntity != null) {
            String urlForShortPath = GlSharePreferencesUtil.getString(context, String.format(Util.d(""), gameInfoEntity.getSquareId()), "");
            if (!TextUtils.isEmpty(urlForShortPath)) {
                String shortUrl = MD5.getStringMD5(urlForShortPath);
                GlSharePreferencesUtil.putBoolean(context, String.format(Util.d(""), shortUrl), true);
            }
        }
    }

    public void handleRequestVpn(Activity context, int resultCode) {
        if (PatchProxy.proxy(new Object[]{context, new Integer(resultCode)}, this, changeQuickRedirect, false, 99060, new Class[]{Activity.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // vpnAuth is set on the singleton, which is this same object when the call comes through
        // getInstance; the service and downloader are prepared only when an install is pending.
        if (resultCode == Activity.RESULT_OK) {
            GameRequestHelper.getInstance().vpnAuth = true;
            if (sToInstall) {
                GameVpnService.start(context, true);
                GLGameDownloader.getInstance().beforeGameInstall(gameInfoEntity);
            }
            GameVpnLogHelper.resultGameVpnConnectPopups(Util.d(""));
        } else {
            // On refusal the current time is saved to preferences and, if an install is pending,
            // the installer is launched without the VPN.
            GlSharePreferencesUtil.putLong(AppProfile.getContext(), Util.d(""), System.currentTimeMillis());
            if (sToInstall) {
                InstallUtil.installApk(context, requestInstallApkPath, 69);
                InstallGameLogUtils.INSTANCE.logInstallCreateTask(gameInfoEntity);
                GLGameDownloader.getInstance().beforeGameInstall(gameInfoEntity);
            }
            GameVpnLogHelper.resultGameVpnConnectPopups(Util.d(""));
        }
    }

    /**
     * This must be set before the install result arrives, because handleInstallResult uses it as
     * the key for its record of handled tasks.
     */
    public void setInstallTaskId(String id) {
        mInstallId = id;
    }

    /**
     * The Boolean is unboxed into a primitive, so passing null throws a NullPointerException.
     */
    public void setIsIncreaseUpdate(Boolean isIncreaseUpdate) {
        if (PatchProxy.proxy(new Object[]{isIncreaseUpdate}, this, changeQuickRedirect, false, 99061, new Class[]{Boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        mIsIncreaseUpdate = isIncreaseUpdate;
    }
}
