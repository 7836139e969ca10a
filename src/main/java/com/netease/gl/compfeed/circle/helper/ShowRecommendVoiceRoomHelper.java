/*
 * Decides whether to ask a view model for a recommended voice room in a circle, and shows a given
 * room card as an alert on the home fragment. A shared map from circle id to last request time is
 * cached in memory, tied to the user id in currUid and mirrored to a user setting as JSON.
 * checkRecommendVoiceRoom gets the last time through getVoiceRoomRecommendDialogLastReqTime, which
 * yields a cached Long, an Observable that loads the setting, or null. When that time is before
 * today's start, recordReqTime stamps the circle before reqRecommendVoiceRoom is called. show
 * builds the dialog view and posts it as an event.
 */
package com.netease.gl.compfeed.circle.helper;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.alert.RecommendRoomDialogView;
import com.netease.gl.compfeed.circle.event.ShowAlertOnHomeFragmentEvent;
import com.netease.gl.compfeed.circle.view.GetWelfareDialog;
import com.netease.gl.compfeed.circle.view.PopupWindowSwitchCircleGuide;
import com.netease.gl.compfeed.feed.list.sub.gamedetail.GameCircleFragment;
import com.netease.gl.compfeed.feed.list.sub.gamedetail.GameDetailViewModel;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.glbase.util.TimeUtil;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.helper.VoiceConfigManager;
import com.netease.gl.serviceuser.repo.UInfoRepo;
import com.netease.gl.servicenertc.proto.model.VoiceRoomCardData;
import com.netease.xcrash.Util;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;

import io.reactivex.functions.Consumer;

/**
 * 展示推荐语音房工具类
 */
public class ShowRecommendVoiceRoomHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * User id the cached map belongs to. It is set when the setting is loaded or a time is
     * recorded, and a different current uid clears the map.
     */
    private static String currUid;
    /**
     * Circle id to last request time, stored as System.currentTimeMillis values by recordReqTime.
     * It is public and static, so all callers share it.
     */
    public static Map<String, Long> lastShowVoiceRoomRecommendTime = new HashMap();

    /**
     * Returns a Disposable only when the last time has to be loaded; every other path returns
     * null. A request is considered only with a non-empty uid, count <= 0, a visible fragment,
     * duration of at least 5000 and the circle enabled by VoiceConfigManager. For example,
     * duration 4999 fails and is logged with count and duration.
     */
    @SuppressLint("CheckResult")
    public static Disposable checkRecommendVoiceRoom(final String circleId, int count, long duration, GameCircleFragment gameCircleFragment, final GameDetailViewModel gameDetailViewModel) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{circleId, Integer.valueOf(count), new Long(duration), gameCircleFragment, gameDetailViewModel}, null, changeQuickRedirect, true, 16518, new Class[]{String.class, Integer.TYPE, Long.TYPE, GameCircleFragment.class, GameDetailViewModel.class}, Disposable.class);
        if (proxy.isSupported) {
            return (Disposable) proxy.result;
        }
        if (TextUtils.isEmpty(RepoHelper.getUid())) {
            LogUtil.d(Util.d(""), Util.d(""));
            return null;
        } else if (count <= 0 && gameCircleFragment != null && gameCircleFragment.isFragmentVisible() && duration >= 5000) {
            if (!VoiceConfigManager.circleRecommendConfig(circleId)) {
                LogUtil.d(Util.d(""), Util.d(""));
                return null;
            }
            Object voiceRoomRecommendDialogLastReqTime = getVoiceRoomRecommendDialogLastReqTime(circleId);
            // A cached Long is decided at once. For example, a time from yesterday is below
            // today's begin, so now is recorded before the request is made, and later checks today
            // fall into the logging branch.
            if (voiceRoomRecommendDialogLastReqTime instanceof Long) {
                if (((Long) voiceRoomRecommendDialogLastReqTime).longValue() < TimeUtil.getTodayBegin()) {
                    recordReqTime(circleId);
                    gameDetailViewModel.reqRecommendVoiceRoom();
                    return null;
                }
                LogUtil.d(Util.d(""), Util.d(""));
                return null;
            } else if (!(voiceRoomRecommendDialogLastReqTime instanceof Observable)) {
                return null;
            } else {
                // Applies the same today's-begin test as the Long branch once the setting arrives;
                // the error consumer does nothing.
                return ((Observable) voiceRoomRecommendDialogLastReqTime).subscribe((Consumer<Long>) lastReqTime -> {
                    if (PatchProxy.proxy(new Object[]{circleId, gameDetailViewModel, lastReqTime}, null, changeQuickRedirect, true, 16519, new Class[]{String.class, GameDetailViewModel.class, Long.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (lastReqTime.longValue() < TimeUtil.getTodayBegin()) {
                        recordReqTime(circleId);
                        gameDetailViewModel.reqRecommendVoiceRoom();
                        return;
                    }
                    LogUtil.d(Util.d(""), Util.d(""));
                }, (Consumer<Throwable>) throwable -> {
                });
            }
        } else {
            LogUtil.d(Util.d(""), Util.d("") + count + Util.d("") + duration);
            return null;
        }
    }

    /**
     * Returns the cached Long when the uid equals currUid and the circle has an entry. Otherwise
     * it returns an Observable of the stored setting, or null without a uid or repo. A uid change
     * clears the cache here, but currUid is only updated when the load runs.
     */
    public static Object getVoiceRoomRecommendDialogLastReqTime(final String circleId) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{circleId}, null, changeQuickRedirect, true, 16516, new Class[]{String.class}, Object.class);
        if (proxy.isSupported) {
            return proxy.result;
        }
        String uid = RepoHelper.getUid();
        if (TextUtils.isEmpty(uid)) {
            return null;
        }
        if (TextUtils.equals(uid, currUid)) {
            Long cachedTime = lastShowVoiceRoomRecommendTime.get(circleId);
            if (cachedTime != null) {
                return cachedTime;
            }
        } else {
            lastShowVoiceRoomRecommendTime.clear();
        }
        UInfoRepo uInfoRepo = RepoHelper.getUInfoRepo();
        if (uInfoRepo != null) {
            // The load replaces the whole cache with the parsed setting and adopts the current
            // uid. A circle with no entry maps to 0L.
            return uInfoRepo.getSettingOrEmptyRx(Util.d("")).map(json -> {
                PatchProxyResult mapProxy = PatchProxy.proxy(new Object[]{circleId, json}, null, changeQuickRedirect, true, 16520, new Class[]{String.class, String.class}, Long.class);
                if (mapProxy.isSupported) {
                    return (Long) mapProxy.result;
                }
                currUid = RepoHelper.getUid();
                ShowRecommendVoiceRoomHelper.lastShowVoiceRoomRecommendTime.clear();
                Map map = (Map) JsonUtil.fromJson(json, TypeToken.getParameterized(Map.class, String.class, Long.class).getType());
                if (map != null) {
                    lastShowVoiceRoomRecommendTime.putAll(map);
                }
                Long lastTime = lastShowVoiceRoomRecommendTime.get(circleId);
                return lastTime == null ? 0L : lastTime;
            });
        }
        return null;
    }

    /**
     * Clears entries left from another uid, stamps this circle with now and writes the whole map
     * back as the JSON setting, so memory and the setting match. Without a repo, only memory is
     * updated.
     */
    public static void recordReqTime(String circleId) {
        if (PatchProxy.proxy(new Object[]{circleId}, null, changeQuickRedirect, true, 16517, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        long currentTimeMillis = System.currentTimeMillis();
        String uid = RepoHelper.getUid();
        if (!TextUtils.equals(uid, currUid)) {
            lastShowVoiceRoomRecommendTime.clear();
        }
        currUid = uid;
        lastShowVoiceRoomRecommendTime.put(circleId, Long.valueOf(currentTimeMillis));
        UInfoRepo uInfoRepo = RepoHelper.getUInfoRepo();
        if (uInfoRepo != null) {
            uInfoRepo.updateSetting(Util.d(""), JsonUtil.toJsonString(lastShowVoiceRoomRecommendTime));
        }
    }

    /**
     * Skips when the fragment is null or not visible, or while the welfare dialog or the
     * switch-circle guide popup reports itself showing. Otherwise it builds the view on the global
     * context, calls initView before bindData, and posts it for the home fragment's alert handler.
     */
    public static void show(GameCircleFragment gameCircleFragment, VoiceRoomCardData voiceRoomCardData) {
        if (PatchProxy.proxy(new Object[]{gameCircleFragment, voiceRoomCardData}, null, changeQuickRedirect, true, 16515, new Class[]{GameCircleFragment.class, VoiceRoomCardData.class}, Void.TYPE).isSupported || gameCircleFragment == null || !gameCircleFragment.isFragmentVisible() || GetWelfareDialog.isShowing || PopupWindowSwitchCircleGuide.isShowing) {
            return;
        }
        RecommendRoomDialogView recommendRoomDialogView = new RecommendRoomDialogView(ContextProvider.getGlobalContext());
        recommendRoomDialogView.initView();
        recommendRoomDialogView.bindData(voiceRoomCardData);
        EventbusUtil.post(new ShowAlertOnHomeFragmentEvent(recommendRoomDialogView));
    }
}
