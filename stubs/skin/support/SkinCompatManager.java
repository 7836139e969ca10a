/*
 * Stand-in for the skin-support library's SkinCompatManager (Android-skin-support, not served by Maven
 * Central): keeps the view inflaters and skin loader strategies it is given, loads a skin through its
 * strategy on a background thread and reads a skin package's name and resources. No layout inflater factory
 * is installed, so views already shown are not re-skinned; SkinCompatResources answers with the loaded skin.
 */
package skin.support;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

import skin.support.app.SkinLayoutInflater;
import skin.support.content.res.SkinCompatResources;

public class SkinCompatManager {

    /** A way of loading a skin and of mapping the app's resources to the skin's. */
    public interface SkinLoaderStrategy {
        /** Loads the skin; answers its name, "" for the default skin, or null if it could not be loaded. */
        String loadSkinInBackground(Context context, String skinName);

        String getTargetResourceEntryName(Context context, String skinName, int resId);

        ColorStateList getColor(Context context, String skinName, int resId);

        Drawable getDrawable(Context context, String skinName, int resId);

        int getType();
    }

    public interface SkinLoaderListener {
        void onStart();

        void onSuccess();

        void onFailed(String errMsg);
    }

    private static volatile SkinCompatManager sInstance;

    private final Context mAppContext;
    private final List<SkinLayoutInflater> mInflaters = new ArrayList<>();
    private final SparseArray<SkinLoaderStrategy> mStrategies = new SparseArray<>();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private boolean mSkinStatusBarColorEnable = true;
    private boolean mSkinWindowBackgroundEnable = true;

    private SkinCompatManager(Context context) {
        mAppContext = context.getApplicationContext();
    }

    public static SkinCompatManager withoutActivity(Application application) {
        if (sInstance == null) {
            synchronized (SkinCompatManager.class) {
                if (sInstance == null) {
                    sInstance = new SkinCompatManager(application);
                }
            }
        }
        return sInstance;
    }

    public static SkinCompatManager getInstance() {
        return sInstance;
    }

    public SkinCompatManager addInflater(SkinLayoutInflater inflater) {
        mInflaters.add(inflater);
        return this;
    }

    public SkinCompatManager addStrategy(SkinLoaderStrategy strategy) {
        mStrategies.put(strategy.getType(), strategy);
        return this;
    }

    public SparseArray<SkinLoaderStrategy> getStrategies() {
        return mStrategies;
    }

    public SkinCompatManager setSkinStatusBarColorEnable(boolean enable) {
        mSkinStatusBarColorEnable = enable;
        return this;
    }

    public SkinCompatManager setSkinWindowBackgroundEnable(boolean enable) {
        mSkinWindowBackgroundEnable = enable;
        return this;
    }

    /** Loads the skin with the strategy of that type off the main thread; the listener hears on the main thread. */
    public void loadSkin(final String skinName, final SkinLoaderListener listener, int strategy) {
        final SkinLoaderStrategy loader = mStrategies.get(strategy);
        if (listener != null) {
            listener.onStart();
        }
        if (loader == null) {
            if (listener != null) {
                listener.onFailed("no skin loader strategy of type " + strategy);
            }
            return;
        }
        new Thread(() -> {
            String loaded;
            try {
                loaded = loader.loadSkinInBackground(mAppContext, skinName);
            } catch (RuntimeException e) {
                loaded = null;
            }
            if (loaded != null && loaded.isEmpty()) {
                SkinCompatResources.getInstance().reset();
            }
            final boolean ok = loaded != null;
            if (listener != null) {
                mMainHandler.post(() -> {
                    if (ok) {
                        listener.onSuccess();
                    } else {
                        listener.onFailed("skin not loaded: " + skinName);
                    }
                });
            }
        }, "skin-loader").start();
    }

    public void restoreDefaultTheme() {
        SkinCompatResources.getInstance().reset();
    }

    /** The package name of the skin package (an APK) at that path, or null. */
    public String getSkinPackageName(String skinPkgPath) {
        PackageInfo info = mAppContext.getPackageManager().getPackageArchiveInfo(skinPkgPath, 0);
        return info == null ? null : info.packageName;
    }

    /** The resources of the skin package (an APK) at that path, or null. */
    public Resources getSkinResources(String skinPkgPath) {
        PackageManager pm = mAppContext.getPackageManager();
        PackageInfo info = pm.getPackageArchiveInfo(skinPkgPath, 0);
        if (info == null || info.applicationInfo == null) {
            return null;
        }
        info.applicationInfo.sourceDir = skinPkgPath;
        info.applicationInfo.publicSourceDir = skinPkgPath;
        try {
            return pm.getResourcesForApplication(info.applicationInfo);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
