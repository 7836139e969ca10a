/*
 * Static helpers that decide whether to show the VPN guide dialog, request the VPN permission and
 * report user status. checkVpnGuideDialog opens GameVpnGuideDialogFragment only after an activity
 * check, a channel hide check, a stored agreement flag and a TIME_NOT_SHOW quiet period all pass.
 * requestVpn either launches the system consent screen or, when consent already exists, sets
 * GameRequestHelper's vpnAuth and posts GameVpnPermissionOkEvent. State shared with later steps
 * (sToInstall, vpnAuth) is held on the GameRequestHelper singleton. checkUserStatus reads config
 * and channel inside an Rx observable and sends the result to GameVpnLogHelper.
 */
package com.netease.gl.servicegamecenter.vpn;

import android.app.Activity;
import android.content.Intent;
import android.net.VpnService;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.service.base.helper.MarketChannelHelper;
import com.netease.gl.service.base.util.GlSharePreferencesUtil;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.serviceconfig.game.GameInfoEntity;
import com.netease.gl.servicegamecenter.Sdks;
import com.netease.gl.servicegamecenter.event.CommentClickListener;
import com.netease.gl.servicegamecenter.event.GameVpnPermissionOkEvent;
import com.netease.xcrash.Util;

import io.reactivex.disposables.Disposable;

public class GameVpnHelper {

    /**
     * 259200000 ms = 259200 s = 72 hours, that is three days.
     */
    public static final long TIME_NOT_SHOW = 259200000L;

    /**
     * 上报用户状态
     */
    public static Disposable checkUserStatus() {
        // The lookup runs on the schedulers from observableIoToMain; subscribe has no handlers,
        // and the returned Disposable lets the caller cancel it.
        return Rx2Creator.createObservable(() -> {
            String result = null;
            boolean userAgreed = GlSharePreferencesUtil.getBoolean(AppProfile.getContext(), Util.d(""), false);
            boolean isIn = false;
            boolean hideGameCenter = MarketChannelHelper.hideGameCenter(Util.d(""));
            AppConfigEntity entity = Sdks.getServiceConfigSdk().configManager().getConfigEntity(AppProfile.getContext(), 49);
            String divider = Util.d("");
            String enableValue = Util.d("");
            // The config counts only when its value equals enableValue and its content is
            // non-empty. Content is split into entries, each one a pair of channel and result
            // joined by divider. Example: when the current channel equals the first part of an
            // entry, its second part becomes result.
            if (entity != null && entity.getValue() != null && enableValue.equals(entity.getValue()) && !TextUtils.isEmpty(entity.content)) {
                String channel = com.netease.gl.servicenet.Sdks.serviceBaseSdk.channelGetterHelper().getChannel(AppProfile.getContext());
                String[] split = entity.content.split(Util.d(""));
                if (!TextUtils.isEmpty(channel) && split.length > 0) {
                    for (String s : split) {
                        if (!TextUtils.isEmpty(s)) {
                            String[] split1 = s.split(divider);
                            // Entries that do not split into exactly two parts are skipped; break
                            // makes the first matching channel win.
                            if (split1.length == 2 && split1[0] != null && split1[1] != null) {
                                if (channel.equals(split1[0])) {
                                    result = split1[1];
                                    isIn = true;
                                    break;
                                }
                            }
                        }
                    }
                }
            }
            // With no match, result falls back to a fixed value.
            if (!isIn) {
                result = Util.d("");
            }
            // The reported channel text is a prefix, divider and result, where the prefix is
            // enableValue only on a match.
            GameVpnLogHelper.checkUserStatus(userAgreed, (isIn ? enableValue : Util.d("")) + divider + result, hideGameCenter);
            return true;
        }).compose(Rx2Schedulers.observableIoToMain()).subscribe();
    }

    public static boolean isVpnReqEnabled(Activity activity) {
        // A null activity, a null from prepare or any throwable all count as enabled, so a failure
        // never reports the request as blocked.
        if (activity == null) return true;
        try {
            return VpnService.prepare(activity) == null;
        } catch (Throwable throwable) {
            return true;
        }
    }


    public static void requestVpn(Activity activity, boolean toInstall) {
        if (activity == null) return;
        try {
            // Stored before prepare, so the flag is set on both the consent path and the
            // already-granted path.
            GameRequestHelper.getInstance().sToInstall = toInstall;
            Intent intent = VpnService.prepare(activity);
            if (intent != null) {
                // The user's answer comes back to the activity's onActivityResult with request
                // code 81.
                activity.startActivityForResult(intent, 81);
            } else {
                // Consent already exists, so the permission is marked and announced at once,
                // without a screen.
                GameRequestHelper.getInstance().vpnAuth = true;
                EventbusUtil.post(new GameVpnPermissionOkEvent());
            }
        } catch (Exception e) {
        }
    }

    /**
     * 展示dialog弹窗
     *
     * @param toInstall 是否在拉起权限后跳转安装
     */
    public static void showVpnGuideDialog(FragmentActivity activity, boolean toInstall, CommentClickListener listener) {
        // Passes no game entity, so the dialog shows the default icon and fallback name.
        GameVpnGuideDialogFragment.show(activity, toInstall, null, listener);
    }

    /**
     * 满足条件时展示加速引导弹窗
     *
     * @return true 表示已展示弹窗
     */
    public static boolean checkVpnGuideDialog(FragmentActivity activity, boolean toInstall, GameInfoEntity entity) {
        // The checks run in order and the first one that fails returns false without showing
        // anything.
        if (activity == null) return false;
        if (MarketChannelHelper.hideGameCenter(Util.d(""))) return false;
        if (GlSharePreferencesUtil.getBoolean(AppProfile.getContext(), Util.d(""), false)) return false;
        if (isUserDenyAndInNotShowStage()) return false;
        GameVpnGuideDialogFragment.show(activity, toInstall, entity);
        return true;
    }


    /**
     * 是否配置隐藏
     *
     * @return true  走游戏中心渠道，隐藏功能
     */
    public static boolean isGameVpnConfigToHide() {
        return MarketChannelHelper.hideGameCenter(Util.d(""));
    }

    public static boolean isUserAgreed() {
        try {
            // A failure while reading preferences is treated as not agreed.
            return GlSharePreferencesUtil.getBoolean(AppProfile.getContext(), Util.d(""), false);
        } catch (Exception e) {
        }
        return false;
    }

    public static boolean isUserDenyAndInNotShowStage() {
        // The default of 0 means no time was stored, so the difference far exceeds the window and
        // the result is false. Example: a time saved two days ago gives 172800000 < 259200000, so
        // true; a saved time in the future gives a negative difference and also true.
        long l = GlSharePreferencesUtil.getLong(AppProfile.getContext(), Util.d(""), 0L);
        return System.currentTimeMillis() - l < TIME_NOT_SHOW;
    }
}
