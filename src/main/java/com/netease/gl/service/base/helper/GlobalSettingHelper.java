/*
 * Keeps three user settings (auto-play, personalized recommendation and chat float notify) in
 * static in-memory caches backed by repositories from RepoHelper: HomeRepo for the first two and
 * UInfoRepo for the last. Getters return the cached string when it is set and otherwise read the
 * repository. The save and set methods write the cache first and then persist through
 * updateSetting, skipping persistence when the repository is unavailable. Auto-play is read
 * asynchronously through LiveData and the recommendation setting by a synchronous query. The
 * notify setting is read either synchronously or by a one-shot observer started from
 * initMsgFloatNotifySetting. Every method first lets PatchProxy substitute a patched result.
 */
package com.netease.gl.service.base.helper;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.service.base.helper.minor.MinorHelper;
import com.netease.gl.service.base.repo.imp.HomeRepo;
import com.netease.gl.serviceuser.repo.UInfoRepo;
import com.netease.xcrash.Util;

public class GlobalSettingHelper {

    /**
     * Cached auto-play value; null until the first repository answer or a call to
     * saveAutoPlaySetting.
     */
    private static String sAutoPlaySetting;
    /**
     * Written only by setRecommendationSetting. The repository read in
     * getPersonalizedRecommendationSetting does not fill it, so until a set call each read queries
     * the repository again.
     */
    private static String sPersonalizedRecommendationSetting;
    /**
     * Chat float-notify value shared by the synchronous getter, the one-shot observer in
     * initMsgFloatNotifySetting and the save method; whichever writes last wins.
     */
    private static String sChatNotifySetting;
    /**
     * Consulted by PatchProxy at the start of every method here; when it reports isSupported, the
     * method returns the patch's result without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean isForbidAutoPlay() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 87926, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        // getValue is read immediately. With a cached setting, the returned MutableLiveData
        // already holds the value. On a first call the value arrives later through postValue, so
        // getValue is still null and this returns false until the cache is filled.
        return Util.d("").equals(getAutoPlaySetting().getValue());
    }

    public static boolean isAutoPlayAll() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 87927, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        // Same timing rule as isForbidAutoPlay: any call made before the auto-play cache is filled
        // returns false.
        return Util.d("").equals(getAutoPlaySetting().getValue());
    }

    public static boolean isAutoPlayWifiOnly() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 87928, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        return Util.d("").equals(getAutoPlaySetting().getValue());
    }

    public static LiveData<String> getAutoPlaySetting(){
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 87923, new Class[0], LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }
        // A new LiveData is built on each call; when cached, it is created already holding the
        // value, so observers receive it without a repository round trip.
        if (sAutoPlaySetting != null) {
            return new MutableLiveData<>(sAutoPlaySetting);
        }
        MutableLiveData<String> pLd = new MutableLiveData<>();
        HomeRepo repo = RepoHelper.getHomeRepo();
        if (repo != null) {
            // observeForever registers without a lifecycle owner, which LiveData only allows on
            // the main thread, so an uncached call must come from there.
            LiveData<String> liveData = repo.querySetting(Util.d(""));
            liveData.observeForever(new Observer<String>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onChanged(String s) {
                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 87934, new Class[]{String.class}, Void.TYPE);
                    if (proxyResult.isSupported) {
                        return;
                    }
                    // Removing the observer first makes this a one-shot read: later changes to the
                    // stored setting reach neither pLd nor the cache.
                    liveData.removeObserver(this);
                    // An empty or null stored value is replaced by the decoded default before it
                    // is cached and posted.
                    sAutoPlaySetting = TextUtils.isEmpty(s) ? Util.d("") : s;
                    pLd.postValue(sAutoPlaySetting);
                }
            });
        } else {
            // Without a HomeRepo the default is posted but not cached, so the next call tries the
            // repository again.
            pLd.postValue(Util.d(""));
        }
        return pLd;
    }

    public static void saveAutoPlaySetting(String setting) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{setting}, null, changeQuickRedirect, true, 87925, new Class[]{String.class}, Void.TYPE);
        if (proxyResult.isSupported) {
            return;
        }
        // The cache is updated before persisting, so reads right after a save see the new value
        // even when no HomeRepo exists to store it.
        sAutoPlaySetting = setting;
        HomeRepo repo = RepoHelper.getHomeRepo();
        if (repo != null) {
            repo.updateSetting(Util.d(""), setting);
        }
    }

    public static boolean isPersonalizedRecommendationOn() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 87929, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        // Minor mode forces false before any setting is read, whatever the user stored.
        if (MinorHelper.isMinorMode()) {
            return false;
        }
        return Util.d("").equals(getPersonalizedRecommendationSetting());
    }

    private static String getPersonalizedRecommendationSetting() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 87924, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        if (sPersonalizedRecommendationSetting != null) {
            return sPersonalizedRecommendationSetting;
        }
        HomeRepo repo = RepoHelper.getHomeRepo();
        // Starts at the decoded default, which is kept when the repository is missing or returns
        // null.
        String newSetting = Util.d("");
        if (repo != null) {
            String setting = repo.querySettingBlock(Util.d(""));
            if (setting != null) {
                newSetting = setting;
            }
        }
        return newSetting;
    }

    public static void setRecommendationSetting(String setting) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{setting}, null, changeQuickRedirect, true, 87930, new Class[]{String.class}, Void.TYPE);
        if (proxyResult.isSupported) {
            return;
        }
        sPersonalizedRecommendationSetting = setting;
        HomeRepo repo = RepoHelper.getHomeRepo();
        if (repo != null) {
            repo.updateSetting(Util.d(""), setting);
        }
    }

    public static String getMsgFloatNotifySetting() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 87931, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        if (sChatNotifySetting != null) {
            return sChatNotifySetting;
        }
        UInfoRepo repo = RepoHelper.getUInfoRepo();
        if (repo != null) {
            // Synchronous read. A null result becomes the decoded default, so the cache is filled
            // and later calls skip the repository.
            String setting = repo.getSettingSync(Util.d(""));
            if (setting == null) {
                setting = Util.d("");
            }
            sChatNotifySetting = setting;
        }
        // With no UInfoRepo nothing is cached and this returns null, because the cache had to be
        // null to reach this point.
        return sChatNotifySetting;
    }

    public static void initMsgFloatNotifySetting() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 87933, new Class[0], Void.TYPE);
        if (proxyResult.isSupported) {
            return;
        }
        UInfoRepo repo = RepoHelper.getUInfoRepo();
        if (repo != null) {
            // observeForever needs the main thread. The observer removes itself on its first
            // value, so each call primes the cache only once.
            LiveData<String> liveData = repo.getSetting(Util.d(""));
            liveData.observeForever(new Observer<String>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onChanged(String s) {
                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 87936, new Class[]{String.class}, Void.TYPE);
                    if (proxyResult.isSupported) {
                        return;
                    }
                    liveData.removeObserver(this);
                    sChatNotifySetting = s == null ? Util.d("") : s;
                }
            });
        } else {
            // Clearing the cache makes the next getMsgFloatNotifySetting fall through to its own
            // repository lookup.
            sChatNotifySetting = null;
        }
    }

    public static void saveMsgFloatNotifySetting(String setting) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{setting}, null, changeQuickRedirect, true, 87932, new Class[]{String.class}, Void.TYPE);
        if (proxyResult.isSupported) {
            return;
        }
        // As with auto-play, the in-memory value changes even when UInfoRepo is missing and
        // nothing is persisted.
        sChatNotifySetting = setting;
        UInfoRepo repo = RepoHelper.getUInfoRepo();
        if (repo != null) {
            repo.updateSetting(Util.d(""), setting);
        }
    }


}
