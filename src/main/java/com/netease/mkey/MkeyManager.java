/*
 * Keeps a process-wide singleton that owns the app's key database and starts the libraries it
 * depends on. instance() builds it on first use from the application-profile context. The
 * constructor initializes Krypto and MyInfoStore, opens EkeyDb and hands it to OtpLib. It then
 * requests a seed update check, sets up the file downloader and API mode, and syncs server time.
 * All state lives in static fields, so the key getters, the lazily built image loader and splash
 * cache, and push registration share one context and one database. When construction returns
 * early, sEkeyDb stays null; isKeyActivation checks for that, but the other getters do not.
 */
package com.netease.mkey;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.build.YXFDeviceInfo;
import com.netease.gl.glbase.util.AppUtils;
import com.netease.gl.lib.filedownloader.GlFileDownloader;
import com.netease.gl.mkey.helper.IMkeyManager;
import com.netease.gl.service.base.helper.PrivacyProvider;
import com.netease.mkey.component.Sdks;
import com.netease.mkey.core.ApiSwitcher;
import com.netease.mkey.core.EkeyApi;
import com.netease.mkey.core.EkeyDb;
import com.netease.mkey.core.Krypto;
import com.netease.mkey.core.MyInfoStore;
import com.netease.mkey.core.OtpLib;
import com.netease.mkey.service.MessengerService;
import com.netease.mkey.util.SyncServerTimeHelper;
import com.netease.ps.widget.DiskCache;
import com.netease.ps.widget.ImageLoader;
import com.netease.pushclient.PushManager;

import com.jakewharton.disklrucache.DiskLruCache;
import com.netease.gl.servicenet.executor.DefaultExecutors;

public class MkeyManager implements IMkeyManager {

    private static MkeyManager sInstance;

    private MkeyManager(Context context) {

        // Returns before any setup when there is no context or the product helper reports that
        // check. The static fields then stay null.
        if (context == null || Sdks.serviceBaseSdk.productHelper().isGodLikeLushi()) {
            return;
        }
        sContext = context.getApplicationContext();
        Krypto.initialize(sContext);
        MyInfoStore.init(sContext);

        sEkeyDb = new EkeyDb(sContext);
        // Opened before OtpLib.init, which receives this database.
        sEkeyDb.open();

        try {
            OtpLib.getInstance().init(sEkeyDb);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        MessengerService.requestCheckUpdateEkeySeed(sContext);

        initFileDownloader();

        ApiSwitcher.initApiMode(sContext);

        SyncServerTimeHelper.sync(sContext);

    }

    private void initFileDownloader() {
        // The downloader is initialized only when the application context is an Application
        // instance; otherwise this step is skipped.
        if (sContext instanceof Application) {
            GlFileDownloader.init((Application) sContext, new PrivacyProvider());
        }
    }

    public static MkeyManager instance() {
        // The first check avoids locking once built, and the second, inside the lock, stops two
        // concurrent first callers from each building an instance.
        if (sInstance == null) {
            synchronized (MkeyManager.class) {
                if (sInstance == null) {
                    sInstance = new MkeyManager(AppProfile.getContext());
                }
            }
        }
        return sInstance;
    }

    @Override
    public String getAppSn() {
        return sEkeyDb.getAppSn();
    }

    public EkeyDb getEkeyDb() {
        return sEkeyDb;
    }

    @Override
    public String getEkeySeed() {
        return sEkeyDb.getEkeySeed();
    }

    @Override
    public String getEkeySn() {
        return sEkeyDb.getEkeySn();
    }

    @Override
    public Long getServerTimeOffset() {
        return sEkeyDb.getServerTimeOffset();
    }

    @Override
    public boolean isKeyActivation() {
        // Activation means app serial, key serial, seed and server time offset are all stored. The
        // null check on sEkeyDb keeps this safe to call when setup returned early.
        return sEkeyDb != null && sEkeyDb.getAppSn() != null && sEkeyDb.getEkeySn() != null && sEkeyDb.getEkeySeed() != null && sEkeyDb.getServerTimeOffset() != null;
    }

    @Override
    public boolean isOtpDisabled() {
        return sEkeyDb.isOtpDisabled();
    }

    public ImageLoader getPermanentImageLoader() {
        if (sMkeyPermanentImageLoader == null) {
            synchronized (MkeyManager.class) {
                if (sMkeyPermanentImageLoader == null) {
                    Const.CacheDesc cacheDesc = Const.CacheConfig.PERMANENT_ICON;
                    // cacheDesc.maxSize is narrowed to int for the ImageLoader constructor.
                    sMkeyPermanentImageLoader = new ImageLoader(sContext, cacheDesc.path, cacheDesc.version, (int) cacheDesc.maxSize);
                    sMkeyPermanentImageLoader.setResCache(Const.ICON_CACHE);
                }
            }
        }
        return sMkeyPermanentImageLoader;
    }

    @Override
    public void setPrimaryUrsSignature(String identify) {
        sEkeyDb.setPrimaryUrsSignature(identify);
    }

    @Override
    public void setNgPush() {
        // Registration needs an activated key and a non-empty push device id; otherwise nothing
        // happens.
        if (isKeyActivation() && !TextUtils.isEmpty(PushManager.getDevId())) {
            // register the push device id off the calling thread
            DefaultExecutors.getInstance().diskIO().execute(() -> {
                try {
                    // Uses the EkeyApi constructor without a server time offset. Any error is
                    // printed and dropped, so callers see no result.
                    new EkeyApi(AppProfile.getContext()).setNgPush(getEkeyDb().getAppSn(), AppUtils.getAppVersionName(AppProfile.getContext()), PushManager.getDevId(), YXFDeviceInfo.getDeviceId());
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            });
        }
    }


    private static Context sContext;
    private static EkeyDb sEkeyDb;
    private static ImageLoader sMkeyPermanentImageLoader;
    private static DiskLruCache mSplashCache;

    public DiskLruCache getSplashCache() {
        // Unlike the image loader, this takes the class lock on every call, not only on first
        // creation.
        synchronized (MkeyManager.class) {
            if (mSplashCache == null) {
                mSplashCache = DiskCache.getInternalDiskLruCache(sContext, Const.CacheConfig.SPLASH_ADS.path, Const.CacheConfig.SPLASH_ADS.version, Const.CacheConfig.SPLASH_ADS.maxSize);
            }
            return mSplashCache;
        }
    }
}
