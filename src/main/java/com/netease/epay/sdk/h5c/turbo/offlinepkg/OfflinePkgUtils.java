/*
 * Builds a hidden diagnostic popup for the offline-package feature. A run of taps and then a long
 * press on a given view gathers app, SDK, offline-package and device details into one text block
 * and shows it in a message fragment. The gesture state is a single static counter shared by every
 * view passed to addEggViewClick. showEggInfoDialog fills one StringBuilder through four append
 * helpers in a fixed order. Each helper catches and logs its own exceptions, so one failing
 * section leaves the others in place.
 */
package com.netease.epay.sdk.h5c.turbo.offlinepkg;

import android.content.Context;
import android.os.Build;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.netease.epay.sdk.base.core.BaseData;
import com.netease.epay.sdk.base.ui.OnlyMessageFragment;
import com.netease.epay.sdk.base.util.LogUtil;
import com.netease.epay.sdk.base.util.LogicUtil;
import com.netease.epay.sdk.h5c.ui.H5CWebViewDelegate;

import tracking.ViewClickTracker;

import java.util.List;

public class OfflinePkgUtils {
    /**
     * Counts taps since the last long press or reset. It is static, so taps on different egg views
     * add to the same count.
     */
    private static int clickCount;

    /**
     * 输出应用信息
     */
    private static void addAppInfo(StringBuilder buffer) {
        if (buffer != null) {
            try {
                buffer.append("应用包名: ").append(BaseData.appId).append("\n");
                buffer.append("应用名称: ").append(BaseData.appNameFromSelf).append("\n");
                buffer.append("应用版本: ").append(BaseData.appVersionFromSelf).append("\n");
                buffer.append("应用版本号: ").append(BaseData.appVersionCodeFromSelf)
                        .append("\n");
            } catch (Exception e) {
                LogUtil.e(e.getMessage());
            }
        }
    }

    /**
     * 小彩蛋点击事件
     */
    public static void addEggViewClick(View eggView, H5CWebViewDelegate delegate) {
        if (eggView != null) {
            // Taps keep the count within 1..4: after a fourth tap it is 4, and a fifth tap resets
            // it to 0 and then increments it to 1. A long press therefore opens the dialog only
            // when the tap run ends at three, for example after three or seven taps.
            eggView.setOnClickListener(v -> {
                ViewClickTracker.record(v);
                // 点击三次后长按显示详细信息弹窗
                if (clickCount > 3) {
                    clickCount = 0;
                }
                clickCount++;
            });
            // Any long press clears the count, whether or not the dialog opened, and returning
            // false leaves the long-press event unconsumed.
            eggView.setOnLongClickListener(v -> {
                if (clickCount == 3) {
                    showEggInfoDialog(v, delegate.offlinePkgHitInfo());
                }
                clickCount = 0;
                return false;
            });
        }
    }

    /**
     * 输出离线包信息
     */
    private static void addOfflinePkgInfo(StringBuilder buffer, String hitInfo) {
        if (buffer != null) {
            try {
                // The header, the name/version lines and the hit line are written only when
                // queryAll returns a non-null list. An empty list still writes the header and the
                // hit line, with no package lines between them.
                List<OfflinePkgInfo> infoList = OfflinePkgInfo.queryAll();
                if (infoList != null) {
                    buffer.append("离线包信息: \n");
                    for (OfflinePkgInfo info : infoList) {
                        buffer.append("  --  ").append(info.name).append(": ")
                                .append(info.version).append("\n");
                    }
                    buffer.append("离线包命中情况: ").append(hitInfo).append("\n");
                }
            } catch (Exception e) {
                LogUtil.e(e.getMessage());
            }
        }
    }

    /**
     * 输出SDK信息
     */
    private static void addSdkInfo(StringBuilder buffer) {
        if (buffer != null) {
            try {
                // These are fixed build values written as literals; nothing is read at runtime for
                // this section.
                buffer.append("SDK版本: ").append("android7.12.28")
                        .append("\n");
                buffer.append("SDK版本号: ").append(11619)
                        .append("\n");
                buffer.append("SDK构件版本: ").append("7.12.28.0")
                        .append("\n");
                buffer.append("SDK构建号: ").append("1097")
                        .append("\n");
                buffer.append("SDK构建分支: ").append("3a9f2cb20779f18041da14cf6772c347524a1e15")
                        .append("\n");
            } catch (Exception e) {
                LogUtil.e(e.getMessage());
            }
        }
    }

    /**
     * 输出系统信息
     */
    private static void addSystemInfo(StringBuilder buffer) {
        if (buffer != null) {
            try {
                buffer.append("系统版本: ").append(Build.VERSION.RELEASE).append("\n");
                buffer.append("设备型号: ").append(Build.MODEL).append("\n");
                buffer.append("设备厂商: ").append(Build.MANUFACTURER).append("\n");
                buffer.append("设备品牌: ").append(Build.BRAND).append("\n");
            } catch (Exception e) {
                LogUtil.e(e.getMessage());
            }
        }
    }

    /**
     * 展示点击彩蛋离线包信息弹窗
     */
    private static void showEggInfoDialog(View eggView, String hitInfo) {
        // The dialog is shown only when the view's context is a FragmentActivity, which the
        // fragment helper takes. In any other context the long press shows nothing.
        Context context = eggView.getContext();
        if (context instanceof FragmentActivity) {
            StringBuilder builder = new StringBuilder();
            addAppInfo(builder);
            addSdkInfo(builder);
            addOfflinePkgInfo(builder, hitInfo);
            addSystemInfo(builder);
            LogicUtil.showFragmentKeepAll(
                    OnlyMessageFragment.getInstance(builder.toString()),
                    "AlertErrorFragment",
                    (FragmentActivity) context);
        }
    }
}
