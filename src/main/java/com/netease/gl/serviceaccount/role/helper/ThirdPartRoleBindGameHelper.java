/*
 * Decides whether to show a dialog guiding a user to a game's channel-conversion entrance. It
 * returns true only when a uid and conversion info exist, the guide entrance is enabled and the
 * app's current channel is not on the block list. It also needs a per-uid boolean preference to be
 * unset, a per-uid timestamp preference not to fall on today, and the game to be neither
 * downloaded nor downloading. Each failed condition returns false at once, in that order.
 */
package com.netease.gl.serviceaccount.role.helper;

import android.text.TextUtils;
import android.text.format.DateUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.service.base.util.GlSharePreferencesUtil;
import com.netease.gl.serviceaccount.component.Sdks;
import com.netease.gl.serviceconfig.game.GameInfoEntity;
import com.netease.xcrash.Util;

public class ThirdPartRoleBindGameHelper {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean shouldShowDialog(String uid, GameInfoEntity entity) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{uid, entity}, null, changeQuickRedirect, true, 98902, new Class[]{String.class, GameInfoEntity.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        if (TextUtils.isEmpty(uid) || entity == null || entity.getChannelConversionInfo() == null) {
            return false;
        }
        GameInfoEntity.ChannelConversionInfo channelConversionInfo = entity.getChannelConversionInfo();
        if (!channelConversionInfo.isGuideEntrance()) {
            return false;
        }
        // The channel lookup runs only when a block list is present; an empty list blocks no
        // channel.
        if (CollectionUtil.isNoEmpty(channelConversionInfo.getGuideEntranceBlockChannel())) {
            if (channelConversionInfo.getGuideEntranceBlockChannel()
                    .contains(Sdks.serviceBaseSdk.channelGetterHelper().getChannel(AppProfile.getContext()))) {
                return false;
            }
        }
        String key = String.format(Util.d(""), uid);
        // A stored true under this per-uid key suppresses the dialog regardless of date.
        if (GlSharePreferencesUtil.getBoolean(AppProfile.getContext(), key, Boolean.FALSE)) {
            return false;
        }

        key = String.format(Util.d(""), uid);
        // The second per-uid key holds a millisecond time; the default of 0 is far in the past, so
        // a missing entry never counts as today.
        if (DateUtils.isToday(GlSharePreferencesUtil.getLong(AppProfile.getContext(), key, 0L))) {
            return false;
        }

        // A game that is already downloaded or is in progress gets no dialog.
        if (Sdks.serviceGameCenterSdk.gameDownloader().checkApkDownloaded(entity)
                || Sdks.serviceGameCenterSdk.gameDownloader().isDownloading(entity)) {
            return false;
        }

        return true;
    }
}
