/*
 * Decides whether to show the glog tip popup, and records when it was shown and whether it was
 * clicked, using values stored through PostFeedPreferencesHelper. isNeedShow first checks the
 * stored values synchronously. If they allow it, it asks for the selected square's config and
 * answers true only when that config lists at least one glog topic. The answer arrives later as a
 * single value in a LiveData, so callers must observe it rather than read it on return.
 * showGlogTipsNow and clickGlogTips write the values that checkClickedAndShowTime reads.
 */
package com.netease.gl.compfeed.feed.post.util;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.circle.helper.FeedTabSelectStateRecorder;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.feed.post.helper.PostFeedPreferencesHelper;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.xcrash.Util;

public class PostGlogPopupWindowTipsHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    // 获取当前选中的大厅
    private static LiveData<AppConfigEntity> getCurrentSelectedSquare() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true, 53297, new Class[]{}, LiveData.class);
        if (result.isSupported) {
            return (LiveData) result.result;
        }
        // Resolves the selected square in two steps: a stored setting gives the square id, and
        // that id is looked up in the square cache. A setting key is used only when the selected
        // tab type is 1; any other type, or no home repository, posts null.
        MutableLiveData<AppConfigEntity> queryConfigLiveData = new MutableLiveData<>();
        String currentSquareId = "";
        if (FeedTabSelectStateRecorder.getInstance().getCurrentSelectedType() == 1) {
            currentSquareId = Util.d("");
        }
        if (RepoHelper.getHomeRepo() != null && !TextUtils.isEmpty(currentSquareId)) {
            LiveData<String> currentSquareIdLiveData = RepoHelper.getHomeRepo().querySetting(currentSquareId);
            // observeForever must be called on the main thread. The observer removes itself after
            // the first value, so only one result is forwarded and the observer does not stay
            // registered. An empty id posts null.
            currentSquareIdLiveData.observeForever(new Observer<String>() {
                @Override
                public void onChanged(@Nullable String s) {
                    if (TextUtils.isEmpty(s)) {
                        queryConfigLiveData.postValue(null);
                    } else {
                        queryConfigLiveData.postValue(Sdks.serviceFeedSdk.squareCache().getSquareFromCache(s));
                    }
                    currentSquareIdLiveData.removeObserver(this);
                }
            });
        } else {
            queryConfigLiveData.postValue(null);
        }
        return queryConfigLiveData;
    }

    public static LiveData<Boolean> isNeedShow(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 53295, new Class[]{Context.class}, LiveData.class);
        if (result.isSupported) {
            return (LiveData) result.result;
        }
        // postValue is used on every path, so even the immediate false is delivered later on the
        // main thread, not at the moment this method returns.
        MutableLiveData<Boolean> isNeedShowLiveData = new MutableLiveData<>();
        if (!checkClickedAndShowTime(context)) {
            isNeedShowLiveData.postValue(false);
        } else {
            LiveData<AppConfigEntity> currentSelectedSquareLiveData = getCurrentSelectedSquare();
            currentSelectedSquareLiveData.observeForever(new Observer<AppConfigEntity>() {
                @Override
                public void onChanged(@Nullable AppConfigEntity appConfigEntity) {
                    // Detaches on the first value, so this observer answers only once.
                    currentSelectedSquareLiveData.removeObserver(this);
                    // A null config, a null topic list and an empty topic list all lead to false.
                    if (appConfigEntity == null || appConfigEntity.getGlogTopics() == null || appConfigEntity.getGlogTopics().size() <= 0) {
                        isNeedShowLiveData.postValue(false);
                    } else {
                        isNeedShowLiveData.postValue(true);
                    }
                }
            });
        }
        return isNeedShowLiveData;
    }

    // 检查点击时间和点击状态
    private static boolean checkClickedAndShowTime(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 53296, new Class[]{Context.class}, boolean.class);
        if (result.isSupported) {
            return (boolean) result.result;
        }
        // Returns false when there is no context or the tip was already clicked. Otherwise it
        // returns true unless the recorded display time is more than 168 hours old.
        if (context == null) {
            return false;
        } else {
            boolean isClick = PostFeedPreferencesHelper.getBoolean(context, Util.d(""), false);
            if (isClick) {
                return false;
            } else {
                long showTime = PostFeedPreferencesHelper.getLong(context, Util.d(""), 0);
                // 非第一次显示时需要检查时间
                if (showTime != 0) {
                    long currentTime = System.currentTimeMillis();
                    if ((float) (currentTime - showTime) / 1000 / 60 / 60 > 7 * 24) {
                        return false;
                    }
                }
                return true;
            }
        }
    }

    // 记录显示时间
    public static void showGlogTipsNow(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 53299, new Class[]{Context.class}, void.class);
        if (result.isSupported) {
            return;
        }
        if (context != null) {
            // Overwrites the stored time with the current time on each call, so the 168-hour
            // window counts from the most recent call.
            PostFeedPreferencesHelper.putLong(context, Util.d(""), System.currentTimeMillis());
        }
    }

    // 记录点击
    public static void clickGlogTips(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 53298, new Class[]{Context.class}, void.class);
        if (result.isSupported) {
            return;
        }
        if (context != null) {
            // Once this is set, checkClickedAndShowTime returns false from then on, whatever the
            // display time; nothing here resets it.
            PostFeedPreferencesHelper.putBoolean(context, Util.d(""), true);
        }
    }
}
